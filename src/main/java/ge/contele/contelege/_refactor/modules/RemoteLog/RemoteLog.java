package ge.contele.contelege._refactor.modules.RemoteLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.AWS.AWSHelper;
import ge.contele.contelege._refactor.vo.User;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Sends the app's log lines to the remote log stream (AWSHelper's Firehose recorder) while the
 * backend has switched remote logging on for this device, through a push message.
 */
public class RemoteLog {

    /**
     * Push event whose content, "true" or "false", switches remote logging on or off.
     */
    public static final String EVENT_REMOTE_LOG = "remote_log";

    private static final String PREFS = "remote-log";
    private static final String ENABLED = "enabled";

    private static Timber.Tree tree;

    /**
     * Plants or uproots the remote log tree to match the stored switch, and sends what was
     * recorded so far.
     */
    public static synchronized void init() {
        boolean enabled = getPreferences().getBoolean(ENABLED, false);
        if (enabled && tree == null) {
            tree = new FirehoseTree();
            Timber.plant(tree);
        } else if (!enabled && tree != null) {
            Timber.uproot(tree);
            tree = null;
        }
        if (AWSHelper.firehoseRecorder != null) {
            AWSHelper.submitAllRecords();
        }
    }

    public static void toggleRemoteLogMessage(String event, String msg) {
        if (!EVENT_REMOTE_LOG.equals(event)) return;
        getPreferences().edit().putBoolean(ENABLED, Boolean.parseBoolean(msg)).apply();
        init();
    }

    private static SharedPreferences getPreferences() {
        return ConteleGEApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Records each log line, with the user and the time, as one JSON record of the stream.
     */
    static class FirehoseTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (AWSHelper.firehoseRecorder == null) return;
            try {
                User user = UserModel.getCurrentUser();
                JSONObject record = new JSONObject()
                        .put("userId", user != null ? user.getUserId() : null)
                        .put("time", System.currentTimeMillis())
                        .put("priority", priority)
                        .put("tag", tag)
                        .put("message", message);
                if (t != null) {
                    record.put("error", Log.getStackTraceString(t));
                }
                AWSHelper.firehoseRecorder.saveRecord(record.toString(), AWSHelper.STREAM_NAME);
            } catch (JSONException e) {
                Log.e(RemoteLog.class.getSimpleName(), "Remote log record", e);
            }
        }
    }
}
