/*
 * Refreshes the locally stored refunds from the server in a network-bound background job. Each run
 * builds an UpdateRefundInteractor from a user-info repository, a refund-fetch repository given
 * the injected context, and a local save repository, then calls update. A throw is retried with
 * exponential backoff, and cancellation does nothing.
 */
package ge.contele.contelege._refactor.job.refund;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege.interactor.refund.UpdateRefundInteractor;
import ge.contele.contelege.repository.api.refund.GetRefundsRepository;
import ge.contele.contelege.repository.local.refund.SaveRefundRepository;
import ge.contele.contelege.repository.local.user.UserInfoRepository;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DownloadRefundJob extends BaseJob {

    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(DownloadRefundJob.class.getSimpleName()).intValue();

    //@formatter:off
    @Inject transient ApiService                                 apiService;
    @Inject transient Context                                    context;
    @Inject transient EventBus eventBus;
    @Inject transient RefundModel                                refundModel;
    //@formatter:on

    public DownloadRefundJob() {
        // The job is not persisted, so a queued refresh is lost if the app process ends. The fixed
        // group runs jobs of that group one at a time, and singleInstanceBy keeps repeated
        // requests from piling up in the queue.
        super(new Params(PRIORITY)
                .requireNetwork()
                .groupBy("download_refund_job")
                .singleInstanceBy("download_refund"));

    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Repositories are created fresh on every run, so no repository instance carries over
        // between attempts.
        UpdateRefundInteractor updateRefundInteractor = new UpdateRefundInteractor(new UserInfoRepository(),
                new GetRefundsRepository(context),
                new SaveRefundRepository());
        updateRefundInteractor.update();
    }

    /**
     * Nothing is re-queued here; the next refresh depends on a new job being added.
     */
    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }
}
