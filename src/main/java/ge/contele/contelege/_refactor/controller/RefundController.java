/*
 * Coordinates refund records and their photos. Local storage goes through RefundModel, while
 * uploads and remote deletions are queued on the JobManager. Saving a refund also announces it on
 * the default EventBus. syncDirtyRefunds re-queues work for anything still unsynced, handling
 * refunds before photos.
 */
package ge.contele.contelege._refactor.controller;

import android.os.AsyncTask;

import com.birbit.android.jobqueue.JobManager;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.job.refund.DeleteRefundJob;
import ge.contele.contelege._refactor.job.refund.UploadPhotoRefundJob;
import ge.contele.contelege._refactor.job.refund.UploadRefundJob;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.vo.Refund;
import ge.contele.contelege._refactor.vo.RefundPhoto;
import ge.contele.contelege.refunds.RefundUpdatedEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RefundController {
    @Inject
    public RefundModel refundModel;
    @Inject
    JobManager jobManager;

    public RefundController(ConteleGEApplication conteleGEApplication) {
        conteleGEApplication.getComponent().inject(this);
    }

    public void save(Refund refund) {
        // Stored before the event and the job, so the record already exists locally when listeners
        // react and when UploadRefundJob runs with its local id.
        refundModel.save(refund);
        EventBus.getDefault().post(new RefundUpdatedEvent(refund));
        jobManager.addJobInBackground(new UploadRefundJob(refund.getLocalId()));
    }

    public void update(Refund refund) {
       // Stores only; unlike save, it posts no event and queues no upload.
       refundModel.save(refund);
    }

    public void savePhoto(RefundPhoto refundPhoto) {
        refundModel.savePhoto(refundPhoto);
    }

    public List<Refund> load() {
        return refundModel.load();
    }

    public Refund loadLocalById(String id) {
        return refundModel.getLocalById(id);
    }

    public RefundPhoto loadPhotoById(String id) {
        return refundModel.getPhotoById(id);
    }

    public RefundPhoto loadPhotoByIdRefund(String idRefund) {
        return refundModel.getPhotoByIdRefund(idRefund);
    }

    public void syncDirtyRefunds() {
        // Runs on an AsyncTask so the model reads happen off the calling thread; the method
        // returns before any job is queued.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... arg0) {
                List<Refund> toUpload = refundModel.getAllDirty();
                for (Refund refund : toUpload) {
                    jobManager.addJobInBackground(new UploadRefundJob(refund.getLocalId()));
                }

                // Photos are handled only in a call that found no dirty refunds. E.g. two dirty
                // refunds give two upload jobs and leave every photo for a later call.
                if (toUpload.size() == 0) {
                    List<RefundPhoto> photos = refundModel.getDirtyPhotosRefund();
                    for (RefundPhoto photo : photos) {
                        // A photo whose refund no longer exists locally is deleted by its refund
                        // id instead of uploaded.
                        if (refundModel.getLocalById(photo.realmGet$refundId()) == null) {
                            refundModel.deletePhotoRefund(photo.realmGet$refundId());
                        } else {
                            jobManager.addJobInBackground(new UploadPhotoRefundJob(photo.realmGet$id()));
                        }

                    }
                }
                return null;
            }

        };

        task.execute();
    }

    public void deleteById(String id) {
        // Removed locally first, then DeleteRefundJob is queued with the same id.
        refundModel.deleteRefund(id);
        jobManager.addJobInBackground(new DeleteRefundJob(id));
    }

    public void deletePhotoByRefundId(String id) {
        // Deletes by the refund's id, not the photo's own id, the same key syncDirtyRefunds uses
        // for orphaned photos.
        refundModel.deletePhotoRefund(id);
    }
}
