/*
 * A queued background job that caps stored Fix records at 100: when it runs, it counts them inside
 * a Realm transaction and deletes the surplus. It is persistent, starts after a two-minute delay,
 * and only one instance can be queued under the "remove_fixes" key.
 */
package ge.contele.contelege._refactor.modules.Monitoring;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.vo.Fix;

import io.realm.Realm;
import io.realm.Sort;

import timber.log.Timber;

public class RemoveFixesJob extends BaseJob {

    public RemoveFixesJob() {
        // Priority is 100. delayInMs(60 * 2 * 1000) is 120000 ms, and persist keeps the queued job
        // across app restarts.
        super(
                new Params(100)
                        .delayInMs( 60 * 2 * 1000 )
                        .singleInstanceBy("remove_fixes")
                        .addTags("remove_fixes")
                        .persist()
        );
    }

    @Override
    public void inject(AppComponent component) {
        // The base class injects its own members first, then the component injects this job's.
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.i("onAdded");
    }


    @Override
    public void onRun() throws Throwable {

        Realm mRealm = null;

        try {


            // getDefaultInstance opens a reference that must be closed, which the finally block
            // does even when the transaction throws.
            mRealm = Realm.getDefaultInstance();

            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    long maxNumber = 100;

                    long currentNumber = realm.where(Fix.class)
                            .count();

                    // Example: 130 stored fixes give toRemove = 30, leaving 100 after the delete.
                    // With 100 or fewer, the guard below skips the query, so a negative limit is
                    // never used.
                    long toRemove = currentNumber - maxNumber;

                    if(currentNumber > maxNumber) {
                        realm.where(Fix.class)
                                .limit(toRemove)
                                .findAll()
                                .sort("time", Sort.ASCENDING)
                                .deleteAllFromRealm();
                    }

                }
            });

        } finally {
            if (mRealm != null) {
                mRealm.close();
            }
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }
}
