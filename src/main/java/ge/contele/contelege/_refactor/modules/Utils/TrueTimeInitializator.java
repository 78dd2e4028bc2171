/*
 * Synchronizes the TrueTime network clock in the background and hands out the current time,
 * falling back to the device clock when TrueTime is not ready. init queues an InitLibJob on the
 * application's job manager. The job needs network and initializes TrueTime against an NTP host,
 * caching the result in shared preferences. It retries failures with exponential backoff and
 * queues itself again when cancelled. getDate and getTime can be called at any point, before or
 * after initialization succeeds.
 */
package ge.contele.contelege._refactor.modules.Utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;
import com.instacart.library.truetime.TrueTime;

import ge.contele.contelege.ConteleGEApplication;

import java.util.Date;

import timber.log.Timber;

public class TrueTimeInitializator {

    public static boolean initiated;

    public TrueTimeInitializator() {

    }

    /**
     * This only queues the job and returns before any synchronization, so early getDate calls get
     * the device clock.
     */
    public static void init(Context context) {
        ConteleGEApplication application = (ConteleGEApplication) context.getApplicationContext();
        application.getJobManager().addJobInBackground(new InitLibJob());
    }

    public static Date getDate(Context context) {
        Date date = null;
        try {
            // TrueTime.now throws until initialization has succeeded. The catch reports that to
            // Crashlytics and substitutes the device clock, so a Date comes back either way.
            date = TrueTime.now();
        } catch (Throwable throwable) {
            Crashlytics.log(TrueTimeInitializator.class.getSimpleName() + ".getDate");
            Crashlytics.logException(new TrueTimeError("Error on get Date - Lib not initialized, using new Date()", throwable));
            date = new Date();
        } finally {
            Timber.d("init: Retuning date %s", date == null ? null : date.toString());
            return date;
        }
    }

    public static long getTime(Context context) {
        return getDate(context).getTime();
    }

    public static class InitLibJob extends Job {

        protected InitLibJob() {
            // Priority 0, runs only with network, and the single-instance id keeps at most one
            // initialization job waiting in the queue.
            super(new Params(0)
                    .requireNetwork()
                    .singleInstanceBy("init-lib-truetime"));
        }

        @Override
        public void onAdded() {
            Timber.i("onAdded");
        }

        @Override
        public void onRun() throws Throwable {
            Timber.i("onRun");
            Timber.d("onRun: Initializing Lib");
            TrueTime.build()
                    .withSharedPreferences(getApplicationContext())
                    .withNtpHost("time.google.com")
                    .withServerResponseDelayMax(500)
                    .initialize();
            Timber.d("onRun: Lib initialized");
            Timber.i("onRun done");
        }

        /**
         * A cancelled job is queued again, so initialization keeps retrying until it succeeds,
         * unless it was cancelled because a copy is already queued.
         */
        @Override
        protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
            if (cancelReason == CancelReason.SINGLE_INSTANCE_ID_QUEUED) {
                return;
            }
            ConteleGEApplication application = (ConteleGEApplication) getApplicationContext();
            application.getJobManager().addJobInBackground(new InitLibJob());
        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
            TrueTimeError error = new TrueTimeError("init: Error on Truetime initialization", throwable);
            Timber.e(error);
            Crashlytics.logException(error);
            // Every failure is logged and retried, with the delay growing exponentially from a 100
            // ms base as runCount rises.
            return RetryConstraint.createExponentialBackoff(runCount, 100);
        }
    }

    /**
     * Extends Error rather than Exception, so it is unchecked, and it carries the original cause
     * for Crashlytics reports.
     */
    public static class TrueTimeError extends Error {
        public TrueTimeError(String message, Throwable cause) {
            super(message, cause);
        }
    }

}
