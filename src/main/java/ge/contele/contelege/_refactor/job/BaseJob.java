/*
 * Base for queue jobs: passes Params to the queue's Job and gives subclasses an empty inject hook
 * to override.
 */
package ge.contele.contelege._refactor.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

import ge.contele.contelege._refactor.di.AppComponent;

public abstract class BaseJob extends Job {
    protected BaseJob(Params params) {
        super(params);
    }

    public void inject(AppComponent appComponent) {

    }
}
