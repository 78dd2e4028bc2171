/*
 * Listens on PubNub channels and posts task notifications for the app. When the service starts, it
 * injects its TaskController and gives the shared static Pubnub client a UUID kept in preferences.
 * It then subscribes, on background threads, to a per-user tasks channel and a shared POI channel.
 * A "new_task" message on the tasks channel makes the controller download tasks, and a POI message
 * whose client id matches the current client constructs a Pois. The static notify methods work
 * without a running service; each builds a PendingIntent to the tasks screen and passes it to
 * createNotification, which replaces any notification posted under the same id.
 */
package ge.contele.contelege.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.pubnub.api.PubnubException;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.MyPref_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.tasks.TasksActivity_;
import ge.contele.contelege.utils.NotificationUtil;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EService;
import org.json.JSONException;
import org.json.JSONObject;

@EService
public class PubNubService extends Service {

    /**
     * Notification id and PendingIntent request code for new-task alerts. Cancel alerts start one
     * higher, so the two kinds never share an id.
     */
    public static final int ID_NOTIFY_NEW_TASK = 333;
    public static final int ID_NOTIFY_CANECEL_TASK = 334;
    private static final String TAG = PubNubService.class.getSimpleName();

    /**
     * One client shared by every instance and static caller. setupUUID changes its UUID, so
     * subscriptions made after that call use the stored value.
     */
    public static Pubnub pubnub = new Pubnub("YOUR_PUBLISH_KEY",
            "YOUR_SUBSCRIBE_KEY",
            "YOUR_SECRET_KEY", "", false);

    /**
     * Filled in by the inject call in onStartCommand. The tasks-channel callback calls it, so
     * injection has to happen before subscribing.
     */
    @Inject
    TaskController taskController;


    public static void notifyNewTasks(Context context, List<Task> tasks) {

        if(UserModel.getCurrentUser() == null) return;

        Log.v(TAG, "Notifying the new tasks");

        Intent intent = TasksActivity_.intent(context).get();
        Task mostRecentTask = getMostRecentTasks(tasks);

        // An empty task list leaves this null, so no notification is posted.
        if (mostRecentTask == null) {
            Log.w(TAG, "Most recent task is null Oo");
            return;
        }

        NotificationCompat.InboxStyle inBox = new NotificationCompat.InboxStyle();

        // Only open tasks that have a POI get an inbox line. For example, of three tasks where one
        // is checked in, one has its late alarm raised and one is open, only the open one is
        // listed.
        for (Task t : tasks) {

            if (t.checkinTime == null && !t.isLateAlarmRaised)
                if(t.getPoi() != null) inBox.addLine(String.format("%s", t.getPoi().getName()));
        }

        // The tasks screen receives the earliest task's time under "date", even when that task is
        // not among the listed lines.
        intent.putExtra("date", mostRecentTask.getTime());

        // FLAG_ONE_SHOT lets the PendingIntent fire only once, and the request code reuses the
        // notification id.
        PendingIntent pIntent =   PendingIntent.getActivity(context, ID_NOTIFY_NEW_TASK, intent, PendingIntent.FLAG_ONE_SHOT);


        PubNubService.createNotification(context.getString(R.string.notification_new_task), context.getString(R.string.notification_new_task_touch_to_see),
                inBox, context, ID_NOTIFY_NEW_TASK, pIntent);

    }

    public static void notifyCancelTask(Context context, Task task) {

        if(UserModel.getCurrentUser() == null) return;

        Log.v(TAG, "Notifying the cancel tasks");

        Intent intent = TasksActivity_.intent(context).get();

        PendingIntent pIntent =   PendingIntent.getActivity(context, ID_NOTIFY_CANECEL_TASK, intent, PendingIntent.FLAG_ONE_SHOT);


        // A random offset of 0 to 999 gives ids from 334 to 1333. Successive cancellations
        // therefore usually appear as separate notifications, and none collides with the new-task
        // id 333.
        PubNubService.createNotification(context.getString(R.string.notification_cancel_task), String.format(
                        context.getString(R.string.notification_cancel_task_detail),
                        task.getPoiName()), null,
                context, ID_NOTIFY_CANECEL_TASK + new Random().nextInt(1000), pIntent);

    }

    public static void createNotification(String title, String message, NotificationCompat.InboxStyle inbox,
                                          Context context, int id, PendingIntent pIntent) {

        Notification notify = NotificationUtil.getNotification(title, message, inbox, context, pIntent);

        NotificationManager manager = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));

        // New-task alerts always reuse id 333, so each one replaces the last. Cancel alerts with
        // different random ids pile up instead.
        manager.cancel(id);
        manager.notify(id, notify);

    }


    // Picks the task with the earliest time; on ties the first one wins
    private static Task getMostRecentTasks(List<Task> tasks) {
        // With task times 9:00, 8:00 and 8:00, the strict less-than keeps the second task.
        Task task = null;

        for (Task t : tasks) {

            if (task == null)  task = t;
            else if(t.getTime().getTime() < task.getTime().getTime()) task = t;
        }

        return task;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ((ConteleGEApplication)getApplication()).getComponent().inject(this);
        // The UUID is set before subscribing so that both channels are joined under the persisted
        // identity.
        setupUUID();
        // Both init calls are @Background, so they return at once and the subscriptions run on
        // background threads.
        initTasksChannel();
        initPoisChannel();
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding gives no interface, so the service is used only through start commands.
        return null;
    }

    /**
     * The first start generates a UUID from the client and stores it, and later starts reuse it.
     * The device therefore keeps one PubNub identity across restarts.
     */
    public void setupUUID() {
        MyPref_ mPref_ = new MyPref_(this);
        String pubnubUUID;
        if (!mPref_.pubnubUUID().exists()) {
            pubnubUUID = pubnub.uuid();
            mPref_.pubnubUUID().put(pubnubUUID);
        } else {
            pubnubUUID = mPref_.pubnubUUID().get();
        }
        Log.v(TAG, "Pubnub UUID set " + pubnubUUID);
        pubnub.setUUID(pubnubUUID);
    }

    @Background
    void initPoisChannel() {

        try {
            // Every instance subscribes to the same "pois_mobile" channel, and the callback
            // filters messages by client.
            pubnub.subscribe("pois_mobile", new Callback() {

                @Override
                public void successCallback(String channel, Object message) {
                    super.successCallback(channel, message);
                    try {
                        JSONObject json = (JSONObject) message;

                        // Messages for other clients are ignored. A non-JSON message, a missing
                        // "cliente" key or an absent client falls into the catch below and is only
                        // printed.
                        if (ClientModel.getClient().getId().equals(json.getString(CLIENT))) {
                            Log.i("SyncPois", "Sync 2");
                            // The instance is not kept, so anything this step does happens inside
                            // the Pois constructor.
                            new Pois();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public static final String CLIENT = "cliente";

            });
        } catch (PubnubException e) {
            e.printStackTrace();
        }

    }

    @Background
    void initTasksChannel() {

        try {
            User user = UserModel.getCurrentUser();
            // Without a logged-in user, no tasks channel is joined on this start.
            if (user == null)
                return;
            // For example, user id 42 subscribes to "tarefas_mobile_42".
            String channel = String.format("tarefas_mobile_%s", user.getUserId());

            pubnub.subscribe(channel, new Callback() {

                @Override
                public void successCallback(String channel, Object message) {
                    super.successCallback(channel, message);

                    JSONObject json = (JSONObject) message;
                    try {
                        // org.json getString throws on a missing key, so a message without
                        // "message" ends up in the JSONException catch.
                        if (json.getString("message") != null) {
                            String msg = json.getString("message");
                            if (msg.equals("new_task")) {
                                // Any other message text is ignored.
                                taskController.downloadTasks(true);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The connect, error and reconnect overrides only delegate to the base Callback.
                @Override
                public void connectCallback(String channel, Object message) {
                    super.connectCallback(channel, message);
                }

                @Override
                public void errorCallback(String channel, PubnubError error) {
                    super.errorCallback(channel, error);
                }

                @Override
                public void reconnectCallback(String channel, Object message) {
                    super.reconnectCallback(channel, message);
                }

            });
        } catch (PubnubException e) {
            e.printStackTrace();
        }
    }
}
