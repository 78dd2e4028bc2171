/*
 * Tests refund jobs against the test backend. It covers the retry delay after a failed download,
 * and that a refund's date survives a download and a re-post unchanged under a non-UTC default
 * zone. It also checks that a photo whose file is gone is neither uploaded nor marked synced. The
 * second and third tests log in first and add jobs to the app's shared static job manager.
 */
package ge.contele.contelege._refactor.job.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.TestBackend;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.vo.Refund;
import ge.contele.contelege._refactor.vo.RefundPhoto;
import ge.contele.contelege.api.domain.refund.RefundAPI;
import ge.contele.contelege.entity.api.refund.post.PostRefund;
import ge.contele.contelege.provider.api.APIProvider;
import ge.contele.contelege.repository.local.user.UserInfoRepository;

import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadRefundJobTest extends TestBackend {

    @Test
    public void aFailingDownloadWaitsTenSecondsBeforeItsRetry() {
        // A run count of 1 out of a maximum of 20 still allows a retry.
        RetryConstraint retry = new DownloadRefundJob().shouldReRunOnThrowable(new Exception("offline"), 1, 20);

        assertTrue(retry.shouldRetry());
        assertEquals(10000L, retry.getNewDelayInMs().longValue());
    }

    @Test
    public void aDownloadedRefundKeepsItsUtcDateAndIsSentBackWithIt() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A zone with a non-zero UTC offset makes a date read or written in local time differ from
        // its UTC value; the finally block restores the previous default for the tests that
        // follow.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        try {
            TestBackend.logIn();
            // Puts the refund on the backend through the authorized API, using the token stored by
            // logIn.
            APIProvider.INSTANCE.getAuthorizedAPI(RefundAPI.Methods.class, new UserInfoRepository().getToken()).getApi()
                    .postRefunds(new PostRefund("lunch", 42.5, "2019-03-01T12:00:00.000Z", "loose", "u1", "food", "Lunch", null, null)).execute();

            ConteleGEApplication.jobManager.addJobInBackground(new DownloadRefundJob());
            Refund refund = TestBackend.waitFor(() -> new RefundModel().getLocalById("lunch"));

            // 1551441600000 is the posted UTC timestamp in epoch milliseconds; a local-time parse
            // would be off by the zone's offset.
            assertEquals(1551441600000L, refund.getDate().getTime());
            assertEquals("2019-03-01T12:00:00.000Z", PostRefund.Companion.toPostRefund(refund).getDate());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aRefundPhotoWhoseFileIsMissingIsNeitherPostedNorMarkedSynced() throws Exception {
        TestBackend.logIn();
        RefundController refundController = new RefundController((ConteleGEApplication) RuntimeEnvironment.getApplication());
        Refund refund = new Refund();
        refund.setId("r1");
        refundController.update(refund);
        RefundPhoto photo = new RefundPhoto();
        photo.refundId = refund.getLocalId();
        photo.path = "/sdcard/Pictures/receipt-gone.jpg";
        refundController.savePhoto(photo);
        AtomicInteger result = new AtomicInteger();
        ConteleGEApplication.jobManager.addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onAfterJobRun(Job job, int resultCode) {
                // compareAndSet from 0 keeps only the first result code the photo upload job
                // reports, so later retries do not change it.
                if (job instanceof UploadPhotoRefundJob) result.compareAndSet(0, resultCode);
            }
        });

        refundController.syncDirtyRefunds();
        TestBackend.waitFor(() -> result.get() != 0);

        // The job fails and stays queued for retry, while no request reached the photo endpoint
        // and the photo stays unsynced.
        assertEquals(JobManagerCallback.RESULT_FAIL_WILL_RETRY, result.get());
        assertFalse(backend.requests.toString().contains("refund-photos"));
        assertFalse(refundController.loadPhotoById(photo.id).isSync);
    }
}
