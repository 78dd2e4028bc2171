/*
 * Runs one tracking pass each time the service is started. Dependencies are injected on the main
 * thread, then track runs through AsyncTask.execute in the background. It stores the battery level
 * and the last valid fix as a tracking, uploads the trackings, syncs unsent points of interest,
 * tasks and refunds, and schedules the next tracking. The service stops for that start id once the
 * pass ends, even if it throws.
 */
package ge.contele.contelege._refactor.modules.Monitoring.workers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.modules.Monitoring.Monitoring;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;

import javax.inject.Inject;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Started by the tracking alarm: records the battery level and the last valid fix (or its
 * absence) as a tracking, sends the trackings and whatever is still unsynced, and sets the next
 * alarms.
 */
public class TrackWorker extends Service {

    @Inject
    Context context;
    @Inject
    TrackingModel trackingModel;
    @Inject
    FixModel fixModel;
    @Inject
    PoisController poisController;
    @Inject
    TaskController taskController;
    @Inject
    RefundController refundController;

    @Override
    public int onStartCommand(Intent intent, final int flags, final int startId) {
        ((ConteleGEApplication) getApplicationContext()).getComponent().inject(this);
        // Uploads and syncs are network and database work, so they run on AsyncTask's serial
        // background executor rather than the main thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    track();
                } finally {
                    // stopSelf(startId) stops only if no newer start has arrived, so a pass begun
                    // by a later alarm is not cut short; the finally block makes it run even when
                    // track throws.
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    void track() {
        // The tracking is stored before uploadTrack so that this pass's tracking goes out in the
        // same upload.
        trackingModel.storeBatteryLevel();
        trackingModel.add(fixModel.getLastValidFix());
        trackingModel.updateLastTracking();

        Monitoring.uploadTrack(context);
        poisController.syncAllDirtyPois();
        taskController.syncAllDirtyTasks();
        refundController.syncDirtyRefunds();

        // A JSONException while scheduling is only logged, so the pass still ends normally and the
        // service stops.
        try {
            Monitoring.startTracking(context, false);
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
