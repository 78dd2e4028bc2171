/*
 * Receives Firebase data messages and routes each one, by its "event" key, to controller calls
 * that download, update or delete forms, users, tasks, clients, journeys and POIs, with "content"
 * as the argument. Messages are dropped when there is no current user or no data map, and every
 * accepted message bumps a static burst counter. Dependencies are injected in onCreate, and
 * several handlers build their controller from the application context if the field is still null.
 * Two events return from a switch. All others first pass the remote-log toggle and the
 * tracking-restart check, then an if/else chain. The content is a plain id, a day/month/year date
 * or a JSON array of ids, depending on the event.
 */
package ge.contele.contelege._refactor.modules.Notifications;

import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Monitoring.Monitoring;
import ge.contele.contelege._refactor.modules.RemoteLog.RemoteLog;
import ge.contele.contelege.tasks.controllers.JourneyController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class FCMService extends FirebaseMessagingService {
    /**
     * Events handled in the switch return early, so they never reach the remote-log toggle or
     * restartTracking.
     */
    private static final String
            EVENT_NEW_FORMS = "new_forms",
            EVENT_UPDATE_USER = "update_user";

    private static final String TAG = FCMService.class.getSimpleName();
    private ConteleGEApplication app;
    /**
     * Static, so the count and the last-event time are shared by every service instance in the
     * process; only logMessages updates them.
     */
    static long eventCount = 0;
    static long timeLastEvent = 0;

    @Inject
    UserController userController;
    @Inject
    ClientController clientController;
    @Inject
    TaskController taskController;
    @Inject
    FormController formController;
    @Inject
    JobManager jobManager;
    @Inject
    JourneyController journeyController;
    @Inject
    PoisController poisController;
    @Inject
    UserModel userModel;

    /**
     * Injection does not happen here but in onCreate, once the application is available.
     */
    public FCMService(){ }
    public FCMService(ConteleGEApplication app){ this.app = app; }

    @Override
    public void onCreate() {
        super.onCreate();
        ((ConteleGEApplication) getApplication()).getComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.v(TAG, "onMessageReceived");

        // Checked before logMessages, so messages dropped here are not counted.
        if (UserModel.getCurrentUser() == null) {
            Log.w(TAG, "User not is defined");
            return;
        }

        Map<String, String> data = remoteMessage.getData();

        if (data == null) {
            return;
        }

        // Either value may be null when its key is absent; msg is passed to handlers unchanged.
        String event = data.get("event");
        String msg = data.get("content");

        Timber.d("Event: ( content ) > %s: ( %s )", event, msg);

        // Runs before the null-event check, so a message with no "event" is still counted.
        logMessages(event);

        if (event == null)
            return;

        // A string switch on null throws NullPointerException, which the check just above
        // prevents.
        switch (event) {
            case EVENT_NEW_FORMS:
                formController.downloadByFormsIds(msg);
                return;
            case EVENT_UPDATE_USER:
                userController.download();
                return;
        }

        // Reached by every event not matched in the switch, including each one dispatched below.
        RemoteLog.toggleRemoteLogMessage(event, msg); // Toggle remote log if the remote log is receiving a message

        // Restart tracking mode
        restartTracking(event, msg);


        // An unmatched event, including "restart_tracking" after restartTracking has run, falls
        // through with no further action.
        if (event.equals("new_task"))
            messageNewTask(msg);

        else if (event.equals("new_portifolios")) {
            messageNewPortifolios(msg);

        } else if (event.equals("new_poi")) {
            messageNewPoi(msg);

        } else if (event.equals("deleted_poi")) {
            messageDeletedPoi(msg);

        } else if (event.equals("updated_poi")) {
            messageUpdatedPoi(msg);

        } else if (event.equals("update_forms")) {
            messageUpdateForms(msg);

        }else if(event.equals("update_model_form")){
            messageUpdateModelForms(msg);
        }else if(event.equals("delete_model_form")){
            messageDeleteModelForm(msg);
        }else if(event.equals("delete_forms")){
            messageDeleteForms(msg);
        }else if(event.equals("update_client")){
            messageUpdateClient(msg);
        }else if(event.equals("update_journey")){
            messageUpdateJourney(msg);
        } else if(event.equals("update_task")){
            // The raw content goes straight to uploadTask, while "task_updated" goes to syncTasks.
            taskController.uploadTask(msg);
        } else if(event.equals("task_updated")) {
            messageTaskUpdated(msg);
        }
    }

    /**
     * Restart the tracking mode, if the event is "restart_tracking"
     */
    private void restartTracking(String event, String msg) {
        // Called for every event, so this guard is what limits the restart to one event name.
        if (!"restart_tracking".equals(event)) return;

        Timber.i("restartTracking: >>>");
        try {
            // A JSONException is printed and swallowed, so a failed restart does not stop message
            // handling.
            Monitoring.startTracking(getApplication(), true);
        } catch (JSONException e) { e.printStackTrace(); }
    }

    private void messageTaskUpdated(String msg) {
        taskController.syncTasks(msg);
    }

    /**
     * Util method to log received FCM events, counting those arriving within 20 seconds of each other
     */
    private void logMessages(String event) {
        // The gap is measured from the previous event, not the first of a burst. For events at 0
        // s, 5 s and 15 s the counts are 1, 2 and 3; an event at 40 s (25000 ms after the last)
        // resets the count to 0 and logs 1. The first event ever also resets, since timeLastEvent
        // starts at 0.
        if (System.currentTimeMillis() - timeLastEvent > 20000) eventCount = 0;

        eventCount++;
        timeLastEvent = System.currentTimeMillis();

        Log.v(TAG, String.format("Received events: %d - %s", eventCount, event));
    }

    private void messageUpdateJourney(String msg) {
        // Expects day first, then month, then four-digit year. On ParseException createdDate stays
        // null and downloadJourney is still called with null.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date createdDate = null;
        try {
            createdDate = format.parse(msg);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Fallback for when the injected field is null.
        if (journeyController == null)
            journeyController = new JourneyController((ConteleGEApplication) getApplicationContext());

        // Any exception from the download is printed and swallowed.
        try {
            journeyController.downloadJourney(createdDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void messageUpdateClient(String msg) {
        if (clientController == null)
            clientController = new ClientController((ConteleGEApplication) getApplicationContext());

        // The content is used as the client id as is.
        clientController.downloadClientById(msg);
    }

    private void messageDeleteForms(final String msg) {
        // Uses a literal tag rather than TAG.
        Log.v("FCMService ", "form id deletado"+msg);
        formController.changeStatusFormDeleted(msg);
    }


    private void messageDeleteModelForm(final String msg) {
        formController.deleteModelForm(msg);
    }

    private void messageUpdateModelForms(final String msg){
        formController.downloadFormModel(msg);
    }

    /**
     * Keeps only ids whose forms already exist locally and downloads them in one call. For
     * ["a","b","c"] with only a and c stored, formsIds becomes "a,c". With no match, or malformed
     * JSON, nothing is downloaded.
     */
    private void messageUpdateForms(String msg) {
        try {
            JSONArray jsonArray = new JSONArray(msg);
            String formsIds = "";
            boolean downloadForms = false;

            for (int i = 0; i < jsonArray.length(); i++) {
                String id = jsonArray.getString(i);

                if (formController.loadById(id) != null) {
                    // The comma is added only from the second match on, so the list never starts
                    // with a comma.
                    formsIds += (downloadForms ? "," : "") + id;
                    downloadForms = true;
                }
            }

            if (downloadForms) {
                formController.downloadByFormsIds(formsIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void messageNewTask(String msg) {
        try {
            // Only validates that the payload is a JSON array
            new JSONArray(msg);

            if (taskController == null)
                taskController = new TaskController((ConteleGEApplication) getApplicationContext());

            // The parsed ids are not passed on, so the same call is made for any valid array,
            // including an empty one.
            taskController.downloadTasks(true);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void messageNewPortifolios(String msg) {
        try {
            JSONArray jsonArray = new JSONArray(msg);

            for (int i = 0; i < jsonArray.length(); ++i) {
                // toString turns each element, numeric or not, into its string form for use as a
                // portfolio id.
                String item = jsonArray.get(i).toString();

                poisController.downloadByPortfolioId(item);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void messageNewPoi(String msg) {
        try {
            JSONArray poisIds = new JSONArray(msg);

            if (poisController == null)
                poisController = new PoisController((ConteleGEApplication) getApplicationContext());

            for(int i = 0; i < poisIds.length(); ++i) {
                String poiId = poisIds.get(i).toString();


                // Only ids not found locally are downloaded; "updated_poi" downloads every id.
                if(poisController.findById(poiId) == null)
                    poisController.downloadById(poiId);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void messageUpdatedPoi(final String msg) {
        try {
            JSONArray poisIds = new JSONArray(msg);
            Log.v(TAG, "poisIds "+poisIds);

            if (poisController == null)
                poisController = new PoisController((ConteleGEApplication) getApplicationContext());

            for(int i = 0; i < poisIds.length(); ++i) {
                    Log.v(TAG, "poiId "+poisIds.get(i).toString());
                String poiId = poisIds.get(i).toString();
                // Downloads every listed id, whether or not it exists locally.
                poisController.downloadById(poiId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void messageDeletedPoi(final String msg) {
        try {
            JSONArray poisIds = new JSONArray(msg);
            Log.v(TAG, "poisIds "+poisIds);


            for(int i = 0; i < poisIds.length(); ++i) {
                Log.v(TAG, "poiId "+poisIds.get(i).toString());
                String poiId = poisIds.get(i).toString();
                // Malformed JSON throws before the loop, so nothing is deleted.
                poisController.delete(poiId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
