/*
 * Uploads one locally created refund, identified by its local id, in a persisted, network-bound
 * job. onRun loads the refund through RefundController and stops if it already has a server id. It
 * then checks that the refund's task or POI already exists on the server, and re-queues itself and
 * returns when it does not. Next it enqueues an UploadPhotoRefundJob when a receipt is present and
 * hands the upload to an UploadRefundInteractor built from fresh repositories. Throws are retried
 * with exponential backoff, and a cancel with reason 2 enqueues a new copy.
 */
package ge.contele.contelege._refactor.job.refund;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.Refund;
import ge.contele.contelege._refactor.vo.RefundPhoto;
import ge.contele.contelege.interactor.refund.UploadRefundInteractor;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.repository.api.refund.PostRefundRepository;
import ge.contele.contelege.repository.local.poi.LoadPoiRepository;
import ge.contele.contelege.repository.local.refund.LoadRefundRepository;
import ge.contele.contelege.repository.local.refund.SaveRefundRepository;
import ge.contele.contelege.repository.local.task.LoadTaskRepository;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UploadRefundJob extends BaseJob {

    private static final String TAG = UploadRefundJob.class.getSimpleName();

    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(UploadRefundJob.class.getSimpleName()).intValue();

    /**
     * Final and stored with the persisted job; every other instance field is transient and is
     * refilled by inject.
     */
    private final String refundLocalId;

    @Inject
    transient ApiService apiService;
    @Inject
    transient EventBus eventBus;
    @Inject
    transient JobManager jobManager;
    @Inject
    transient Context context;
    @Inject
    transient RefundController refundController;
    @Inject
    transient TaskController taskController;
    @Inject
    transient PoiModel poiModel;


    public UploadRefundJob(String refundLocalId) {
        // singleInstanceBy uses "refund" plus the local id, so id "42" gives the key "refund42",
        // and at most one waiting upload of the same refund is kept.
        super(new Params(PRIORITY)
                .requireNetwork()
                .singleInstanceBy("refund" + refundLocalId)
                .persist());
        Log.v(TAG, "job refund ok");
        this.refundLocalId = refundLocalId;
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

        Refund refund = refundController.loadLocalById(refundLocalId);


        if (refund == null) {
            throw new Error("Refund not found - " + refundLocalId);
        }


        // A refund with a server id is treated as already uploaded, and the run ends successfully.
        if (refund.getId() != null) {
            return;
        }



        if (refund.getTaskId() != null) {
            Task task = taskController.getTaskByLocalId(refund.getTaskId());
            if (task == null) {
                // A task missing locally ends the run as done, with no upload and no retry.
                return;
            }
            // && binds tighter than ||, so this re-queues when the task's POI exists without a
            // remote id, or when the task itself has no objectId, whatever the POI.
            if (task.getPoi() != null && task.getPoi().realmGet$id() == null
                    || task.objectId == null) {
                reScheduleJob();
                return;
            }
        } else if (refund.getPoiId() != null) {
            Pois poi = poiModel.getByLocalOrRemoteId(refund.getPoiId());
            // A POI that cannot be found does not block the upload; only a found POI without a
            // remote id does.
            if(poi!=null) {
                if (poi.realmGet$id() == null) {
                    reScheduleJob();
                    return;
                }
            }
        }

        if (refund.getReceipt() != null) {
            // Expects a photo row for this refund whenever a receipt is set; that photo is
            // uploaded by its own job, separate from this one.
            RefundPhoto photo = refundController.loadPhotoByIdRefund(refundLocalId);
            jobManager.addJobInBackground(new UploadPhotoRefundJob(photo.realmGet$id()));
        }

        // New repositories are built on every run, so nothing is cached between attempts.
        SaveRefundRepository saveRefundRepository = new SaveRefundRepository();
        LoadRefundRepository loadRefundRepository = new LoadRefundRepository();
        PostRefundRepository postRefundRepository = new PostRefundRepository(context);
        LoadTaskRepository loadTaskRepository = new LoadTaskRepository();
        LoadPoiRepository loadPoiRepository = new LoadPoiRepository();

        UploadRefundInteractor uploadRefundInteractor = new UploadRefundInteractor(postRefundRepository,
                loadRefundRepository, loadTaskRepository,loadPoiRepository, saveRefundRepository);

        uploadRefundInteractor.upload(refundLocalId);
    }

    /**
     * Enqueues a new copy and lets this run return normally, so the wait is handled by the new job
     * instead of by retry backoff.
     */
    private void reScheduleJob() {
        this.jobManager.addJobInBackground(new UploadRefundJob(refundLocalId));
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Re-queue the job for this cancel reason
        if (cancelReason == 2) {
            jobManager.addJobInBackground(new UploadRefundJob(refundLocalId));
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }
}
