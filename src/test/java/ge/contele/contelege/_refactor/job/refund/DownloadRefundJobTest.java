package ge.contele.contelege._refactor.job.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.birbit.android.jobqueue.RetryConstraint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadRefundJobTest {

    @Test
    public void aFailingDownloadWaitsTenSecondsBeforeItsRetry() {
        RetryConstraint retry = new DownloadRefundJob().shouldReRunOnThrowable(new Exception("offline"), 1, 20);

        assertTrue(retry.shouldRetry());
        assertEquals(10000L, retry.getNewDelayInMs().longValue());
    }
}
