/*
 * Uploads one locally stored refund photo, identified by its local id, in a persisted,
 * network-bound job. onRun loads the photo through RefundController and gets Base64 image data
 * either from the stored string or by JPEG-compressing the file at its path. It posts the photo
 * with that data attached, and on a 200 or 201 marks it synced and saves it. Failures throw and
 * are retried with exponential backoff, and a cancel with reason 2 enqueues a new job for the same
 * id.
 */
package ge.contele.contelege._refactor.job.refund;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege._refactor.vo.RefundPhoto;
import ge.contele.contelege.repository.image.GetQualityImageRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class UploadPhotoRefundJob extends BaseJob {
    private static final String TAG = UploadPhotoRefundJob.class.getSimpleName();

    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(UploadPhotoRefundJob.class.getSimpleName()).intValue();

    /**
     * The local id is the only job state that is persisted; the photo itself is reloaded on every
     * run.
     */
    private String photoLocalId;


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


    public UploadPhotoRefundJob(String photoLocalId) {
        // singleInstanceBy the photo id stops two waiting uploads of the same photo, and the
        // shared group makes photo uploads run one at a time.
        super(new Params(PRIORITY)
                .singleInstanceBy(photoLocalId)
                .groupBy("uploadPhotoRefundJob")
                .requireNetwork()
                .persist());
        this.photoLocalId = photoLocalId;
        Log.v(TAG, "job refund photo ok " + photoLocalId);
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {
        Log.v(TAG, "added");
    }

    @Override
    public void onRun() throws Throwable {
        Log.v(TAG, "run! " + photoLocalId);
        RefundPhoto refundPhoto = refundController.loadPhotoById(photoLocalId);
        Log.v(TAG, "is null " + refundPhoto);
        if (refundPhoto == null) {
            // A missing photo throws an Error, so the run fails instead of completing silently.
            throw new Error("Refund Photo not found - " + photoLocalId);
        }

        Response responseOne = null;
        // A photo already marked synced sends nothing, so responseOne stays null and the job
        // completes below.
        if (!refundPhoto.realmGet$isSync()) {
            String base64 ="";
            // A Base64 string already stored on the photo is reused, and the file is not read.
            if(refundPhoto.realmGet$base64() != null) {
                base64 = refundPhoto.realmGet$base64();
            } else {
                File file = new File(refundPhoto.realmGet$path());
                // If the file can't be read or decoded, base64 stays the empty string and the run
                // fails below without posting.
                if (file.canRead()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                    if (bitmap != null) {
                        // The quality is read from GetQualityImageRepository on each run and
                        // passed to JPEG compression, which expects a value from 0 to 100.
                        int transformedImageQuality = new GetQualityImageRepository().getQuality();
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, transformedImageQuality, byteArrayOutputStream);
                            byte[] b = byteArrayOutputStream.toByteArray();
                            // Base64.DEFAULT keeps padding and inserts line breaks into the
                            // encoded text.
                            base64 = Base64.encodeToString(b, Base64.DEFAULT);
                        } catch (Exception ex) {
                            // The original exception is replaced by one that carries only its
                            // message.
                            throw new Exception("Exception on compress image to base64 " + ex.getMessage());
                        }
                    }
                }
            }
            if (base64.isEmpty()) {
                throw new Exception("Photo could not be encoded - " + photoLocalId);
            }
            // The encoded string is set on the photo object, and that object is what
            // postRefundPhoto sends.
            refundPhoto.realmSet$base64(base64);
            Log.v(TAG, "receiptbase64 photo" + refundPhoto.realmGet$base64());
            responseOne = apiService.postRefundPhoto(refundPhoto).execute();
        }
        if (responseOne == null) {
            return;
        }

        // Only 200 and 201 are accepted; any other code throws an Error and the photo stays
        // unsynced.
        if (responseOne.code() != 200 && responseOne.code() != 201) {
            throw new Error("Invalid return " + Integer.toString(responseOne.code()));
        }

        // The sync flag is set and saved only after success, so a later run of this job for the
        // same photo sends nothing.
        refundPhoto.realmSet$isSync(true);
        refundController.savePhoto(refundPhoto);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Re-queue the job for this cancel reason
        if (cancelReason == 2) {
            jobManager.addJobInBackground(new UploadPhotoRefundJob(photoLocalId));
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }
}
