/*
 * Manages the tasks of one selected day. It holds the chosen date and that day's journey, creates
 * tasks and saves them locally with their reminders and forms, and queues JobManager jobs that
 * download or upload them. The constructor injects every dependency and then registers on the
 * EventBus, so sticky JourneyLoadEvents keep the journey field current. setDate sets the day that
 * most other methods read. Downloads merge server JSON into local rows: a dirty local copy wins,
 * and a local signature is kept when the server copy has none. Dialog helpers pick journey start
 * and end places, checkIn toggles check-in and check-out, and three AsyncTask routines push
 * pending data in order, collecting error text into a share intent.
 */
package ge.contele.contelege._refactor.controller;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.kaopiz.kprogresshud.KProgressHUD;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.events.ForceSync;
import ge.contele.contelege._refactor.events.JourneyLoadEvent;
import ge.contele.contelege._refactor.events.JourneySetEvent;
import ge.contele.contelege._refactor.events.RefreshTasksEvent;
import ge.contele.contelege._refactor.events.TaskSavedEvent;
import ge.contele.contelege._refactor.events.TasksOfDayStartedDownloadEvent;
import ge.contele.contelege._refactor.job.client.LoadClientJob;
import ge.contele.contelege._refactor.job.task.ConsolidateLocalJob;
import ge.contele.contelege._refactor.job.task.DownloadTaskJob;
import ge.contele.contelege._refactor.job.task.DownloadTasksOfDayJob;
import ge.contele.contelege._refactor.job.task.ForceDowloadTasksJob;
import ge.contele.contelege._refactor.job.task.SendOSJob;
import ge.contele.contelege._refactor.job.task.SwitchCompanyCarJob;
import ge.contele.contelege._refactor.job.user.DownloadJourneyJob;
import ge.contele.contelege._refactor.job.user.LoadUserJob;
import ge.contele.contelege._refactor.job.user.UpdateJourneyJob;
import ge.contele.contelege._refactor.lib.DateUtils;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.FormModel;
import ge.contele.contelege._refactor.model.JourneyModel;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.ContentSync.ContentSyncJob;
import ge.contele.contelege._refactor.modules.Reminders.CheckoutReminderEvent;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;
import ge.contele.contelege._refactor.modules.Utils.TrueTimeInitializator;
import ge.contele.contelege._refactor.utils.ErrorCallback;
import ge.contele.contelege._refactor.utils.ProgressCallback;
import ge.contele.contelege._refactor.utils.SuccessCallback;
import ge.contele.contelege._refactor.vo.Address;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.Journey;
import ge.contele.contelege._refactor.vo.JourneyPlace;
import ge.contele.contelege._refactor.vo.Location;
import ge.contele.contelege._refactor.vo.ModelForm;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.Refund;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.api.SOMails;
import ge.contele.contelege.entity.api.task.post.PostTaskPhoto;
import ge.contele.contelege.entity.api.task.post.PostTaskPhotoData;
import ge.contele.contelege.entity.api.task.put.PutTaskPhoto;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.newmodels.TaskJSON;
import ge.contele.contelege.newmodels.TaskMapper;
import ge.contele.contelege.newmodels.TaskPhotoDB;
import ge.contele.contelege.pois.PoiRepositionEvent;
import ge.contele.contelege.repository.api.task.PostTaskPhotoRepository;
import ge.contele.contelege.repository.api.task.PutTaskPhotoRepository;
import ge.contele.contelege.repository.local.task.photo.UpdateTaskPhotoRepository;
import ge.contele.contelege.services.PubNubService;
import ge.contele.contelege.tasks.TaskDetailActivity_;
import ge.contele.contelege.tasks.TaskDetailContract;
import ge.contele.contelege.tasks.TaskRepository;
import ge.contele.contelege.tasks.TaskSelectedEvent;
import ge.contele.contelege.tasks.TaskUpdatedEvent;
import ge.contele.contelege.tasks.TasksActivity_;
import ge.contele.contelege.tasks.TasksPushEvent;
import ge.contele.contelege.tasks.events.TasksSynchronizedEvent;
import ge.contele.contelege.utils.NotificationUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Holds per-day state (date, journey, the last place dialog and the double-tap flag) on top of
 * injected models and controllers. Every public method reads or changes that state, or hands work
 * to the job queue.
 */
public class TaskController {
    private static final String TAG = "TaskController";
    /**
     * Serves as the PendingIntent request code and as the notification id. dlgSetEndJourney
     * schedules the end-of-journey reminder with it and setEndJourney cancels it with the same
     * value, so both calls must keep using this one constant.
     */
    private static final int JOURNEY_NOTIFICATION = 335;

    @Inject
    EventBus eventBus;
    @Inject
    FormController formController;
    @Inject
    PoisController poisController;
    @Inject
    RefundController refundController;
    @Inject
    ApiService apiService;
    @Inject
    JobManager jobManager;
    @Inject
    UserModel userModel;
    @Inject
    TaskModel taskModel;
    @Inject
    FormModel formsModel;
    @Inject
    PoiModel poiModel;
    @Inject
    ClientModel clientModel;
    @Inject
    JourneyModel journeyModel;
    @Inject
    FixModel fixModel;
    @Inject
    Context context;
    @Inject
    RemindersController remindersController;

    /**
     * Start of the selected day, stored by setDate. It stays null until the first setDate call.
     * getTaskCount guards against that null case; downloadTasksOfDay, forceSync, the status
     * getters and getCurrentPlace read the field as it is.
     */
    private Date date;
    /**
     * Changed only by onEventRefreshCurrentJourney, and only when the event's day matches date.
     * The start and end place dialogs and checkJourneyIsToday read it.
     */
    private Journey journey;
    /**
     * Keeps the last start or end place chooser that was shown. Each call to setStartJourney or
     * setEndJourney replaces it.
     */
    private MaterialDialog dialog;

    private List<Task> pendingOrCurrentTasks = new ArrayList<>();
    private List<Task> completedTasks = new ArrayList<>();
    private List<Task> refusedTasks = new ArrayList<>();
    private boolean isPushReceived = false;
    /**
     * checkIn sets this to true once a check-in passes its checks or a check-out starts, and
     * refuses later calls while it stays true. Nothing in this class sets it back to false; it is
     * public, so code outside can clear it.
     */
    public boolean isClicked = false;

    /**
     * Tasks without a fixed time get no reminder work at all. For a timed task, the delay reminder
     * is refreshed on every call. The main reminder is re-added only when there is no previous
     * copy, the previous copy was untimed, or its time differs. Example: old 10:00 and new 10:00
     * refreshes only the delay reminder; old 10:00 and new 11:00 refreshes both.
     */
    private void configureCheckinReminderIfNeeded(Task newTask, Task oldTask) {
        if (!newTask.withTime) {
            return;
        }

        remindersController.addReminderDelay(newTask);

        if (oldTask == null || !oldTask.withTime || !newTask.withTime ||
                oldTask.getTime().compareTo(newTask.getTime()) != 0) {
            remindersController.addReminder(newTask);
        }
    }

    /**
     * eventBus is itself injected, so inject must run first. Registering then delivers any sticky
     * JourneyLoadEvent to onEventRefreshCurrentJourney straight away; at that moment date is still
     * null.
     */
    public TaskController(ConteleGEApplication application) {
        application.getComponent().inject(this);
        this.eventBus.register(this);
    }

    /**
     * Builds an unsaved pending task for the current user. The task is timed to now, has order -1
     * and is marked isNew, so the first saveLocal schedules its reminder. creatorId stays null
     * when no user is logged in.
     */
    public Task createTask() {
        User user = userModel.getCurrentUser();

        String userId = null;
        if (user != null) {
            userId = user.getUserId();
        }
        Task task = new Task();
        task.setTime(new Date());
        Calendar cal = Calendar.getInstance();
        // Zero milliseconds is the Unix epoch, so updatedAt starts earlier than any real
        // timestamp.
        cal.setTimeInMillis(0L);
        task.updatedAt = cal.getTime();
        task.createdAt = new Date();
        task.status = Task.TaskStatus.PENDING;
        task.order = -1;
        task.creatorId = userId;
        task.isNew = true;
        return task;
    }

    /**
     * Only enqueues the job; the client is loaded later on the job manager's threads.
     */
    public void loadClientData() {
        this.jobManager.addJobInBackground(new LoadClientJob());
    }

    public void loadUserData() {
        this.jobManager.addJobInBackground(new LoadUserJob());
    }

    /**
     * Passes straight through to taskModel; nothing is cached here.
     */
    public long getCountOldTasksSync() {
        return taskModel.getCountOldTasksSync();
    }

    /**
     * The date is handed to the job as given. refresh passes the field, which is null before
     * setDate.
     */
    public void loadJourneyData(Date date) {
        this.jobManager.addJobInBackground(new DownloadJourneyJob(date));
    }

    /**
     * Reloads the user and the journey of the selected day. Both are queued jobs, so the method
     * returns before either finishes.
     */
    public void refresh() {
        loadUserData();
        loadJourneyData(date);
    }

    /**
     * True when start points are configured but there is no journey yet, or the journey has no
     * start point. Example: the user has two start points and the journey has a null startPoint,
     * so the result is true.
     */
    public boolean shouldRequestInitialPoint() {
        return hasStartJourneySetup() && (journey == null || journey.realmGet$startPoint() == null);
    }

    /**
     * Being sticky, this also receives a JourneyLoadEvent posted before registration. Journeys for
     * other days are ignored, so a slow download for yesterday cannot replace today's journey once
     * setDate has moved on.
     */
    @Subscribe(priority = 4, sticky = true)
    public void onEventRefreshCurrentJourney(JourneyLoadEvent event) {
        if (!DateUtils.compareDateIgnoringTime(this.date, event.date)) {
            return;
        }

        this.journey = event.journey;
    }

    /**
     * Slot 0 is always the "current location" label and place names follow in list order. The
     * dialogs therefore map a picked index i greater than 0 to places.get(i - 1). A null list
     * yields just the label.
     */
    private List<String> getPlaceNames(List<JourneyPlace> places) {

        List<String> placeNames = new ArrayList<String>();
        placeNames.add(context.getString(R.string.feature_task_my_current_local));

        if (places == null) {
            return placeNames;
        }

        for (JourneyPlace place : places) {
            placeNames.add(place.realmGet$name());
        }
        return placeNames;
    }

    /**
     * Normalizes to the start of the day and compares before assigning, which detects a real day
     * change. On a change it reads the journey locally (only with a logged-in user) and queues a
     * journey download. Days that already have local tasks just post a sticky RefreshTasksEvent.
     * Empty days cancel earlier day downloads by tag and queue a new one, so quickly switching
     * days leaves only the latest request.
     */
    public void setDate(Date newDate) {
        // Example: date holds Monday 00:00 and newDate is Monday 15:30; the start of day is equal,
        // so nothing reloads. On the first call date is null, equals fails, and the day counts as
        // changed.
        boolean dateHasChanged = !DateUtils.startOfDay(newDate).equals(this.date);

        this.date = DateUtils.startOfDay(newDate);

        if (dateHasChanged) {
            if (this.userModel.getCurrentUser() != null) {
                this.journeyModel.getJourneyByDay(newDate);
            }
            loadJourneyData(newDate);
        }

        List<Task> tasks = taskModel.getTasksOfADay(newDate);

        if (tasks != null && tasks.size() > 0) {
            eventBus.postSticky(new RefreshTasksEvent());
        } else {
            Date timeStart = new Date();

            // Any DownloadTasksOfDayJob still queued for a previous day is dropped through the
            // "tasks_of_day_tag" tag before the new one is added.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "tasks_of_day_tag");
            jobManager.addJobInBackground(new DownloadTasksOfDayJob(newDate));
            // Posted right away so listeners can show loading for newDate before the job runs.
            eventBus.post(new TasksOfDayStartedDownloadEvent(newDate));
        }
    }

    /**
     * Shows the "current location" entry followed by the user's start points. On selection, index
     * 0 builds a place from the last GPS fix and any other index takes start point index - 1. A
     * resolved place is written to the journey, saved locally and sent as Gson JSON through an
     * UpdateJourneyJob. If the journey still has no end point, the end-place question follows.
     */
    public void setStartJourney(Activity activity) {
        final User user = this.userModel.getCurrentUser();
        dialog = new MaterialDialog.Builder(activity)
                .title(R.string.journeyview_whats_startpoint)
                .negativeText(R.string.places_cancel)
                .items(getPlaceNames(user.realmGet$startPoints()))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (journey == null) {
                            journeyModel.getJourneyByDay(date);
                        }

                        JourneyPlace place = null;

                        if (position == 0) {
                            place = getCurrentPlace(true);
                        } else {
                            place = user.realmGet$startPoints().get(position - 1);
                        }

                        // A null place here means getCurrentPlace found no usable fix, so the user
                        // is told there is no location and the journey keeps its start point.
                        if (place == null) {
                            Toast.makeText(activity, R.string.not_location, Toast.LENGTH_LONG).show();
                        }

                        if (place != null) {
                            journey.realmSet$startPoint(place);
                            journeyModel.save(journey);

                            // The journey is saved locally first and the server copy is updated
                            // later by the job. The job gets a JSON snapshot of the journey as it
                            // was when queued.
                            jobManager.addJobInBackground(new UpdateJourneyJob(new Gson().toJson(journey)));
                        }

                        // The start and end questions are chained: once a start is chosen, the
                        // user is asked about the end unless one is already set.
                        if (journey != null) {
                            if (journey.realmGet$endPoint() == null) {
                                dlgSetEndJourney(activity);
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Builds a temporary Pois from the latitude and longitude of the last valid fix and converts
     * it with journeyPlaceFromLocal. Its name is the start or end label followed by the selected
     * date as dd/MM/yyyy. Returns null when there is no valid fix or the fix has no location.
     */
    private JourneyPlace getCurrentPlace(Boolean starting) {
        Pois pois = new Pois();
        if (fixModel.getLastValidFix() == null) {
            return null;
        }

        Fix fix = fixModel.getLastValidFix();
        if (fix.getLocation() == null) {
            return null;
        }

        // Empty Address and Location objects are attached; the coordinates themselves go into the
        // lat and lng fields.
        pois.realmSet$address(new Address());
        pois.realmGet$address().realmSet$location(new Location());
        pois.realmSet$lng(fix.getLocation().getLongitude());
        pois.realmSet$lat(fix.getLocation().getLatitude());

        // SimpleDateFormat uses the device's default locale and time zone, so the name shows the
        // local calendar day of date.
        SimpleDateFormat date_format = new SimpleDateFormat("dd/MM/yyyy");
        pois.realmSet$name(
                (starting ? context.getString(R.string.feature_task_start_point) : context.getString(R.string.feature_task_end_point))
                        + " " + date_format.format(this.date));

        return journeyModel.journeyPlaceFromLocal(pois);
    }

    /**
     * Yes opens setEndJourney. No schedules a local notification for today at the user's
     * configured end time, but only when the journey is today's and an end time exists. Tapping
     * the notification opens TasksActivity.
     */
    public void dlgSetEndJourney(final Activity activity) {
        new MaterialDialog.Builder(activity)
                .title(R.string.journey_view_whats_endpoint)
                .content(R.string.journey_view_question_whats_endpoint)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        setEndJourney(activity);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                User user = UserModel.getCurrentUser();
                if (user != null) {
                    if (checkJourneyIsToday()) {
                        String endTime = user.getEndTime();
                        if (endTime != null && !endTime.equals("")) {
                            try {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(System.currentTimeMillis());

                                // endTime is read as "HH:mm": digits at positions 0-1 and 3-4.
                                // Example: "18:30" gives hour 18 and minute 30. A shorter string
                                // throws and is swallowed by the catch below, so no notification
                                // is scheduled.
                                int hour = Integer.valueOf(endTime.substring(0, 2));
                                int minute = Integer.valueOf(endTime.substring(3, 5));

                                // Calendar.HOUR is the 12-hour field, so AM_PM is set together
                                // with it. For hour 18 the branch sets PM and HOUR 6, which gives
                                // 18:30 today. Hour 12 becomes PM with HOUR 0, which is noon.
                                calendar.set(Calendar.AM_PM, Calendar.AM);
                                calendar.set(Calendar.HOUR, hour);

                                if (hour >= 12) {
                                    calendar.set(Calendar.AM_PM, Calendar.PM);
                                    calendar.set(Calendar.HOUR, (hour - 12));
                                }

                                calendar.set(Calendar.MINUTE, minute);
                                calendar.set(Calendar.SECOND, 0);

                                Intent intent = TasksActivity_.intent(context).get();
                                // FLAG_ONE_SHOT lets the notification's intent fire once;
                                // JOURNEY_NOTIFICATION is reused as the request code.
                                PendingIntent pendingIntent = PendingIntent.getActivity(context, JOURNEY_NOTIFICATION, intent, PendingIntent.FLAG_ONE_SHOT);

                                NotificationUtil.scheduleNotification(activity.getString(R.string.title_message_notification_journey_set_end),
                                        activity.getString(R.string.description_message_notification),
                                        activity, JOURNEY_NOTIFICATION, calendar, pendingIntent);

                            } catch (Throwable t) {
                                // ignoring errors
                            }
                        }
                    }
                }
            }
        }).show();
    }

    /**
     * Mirrors setStartJourney for end points: index 0 uses the current fix and any other index
     * uses end point index - 1. A resolved place is saved locally and queued through
     * UpdateJourneyJob. Unlike the start dialog, a missing fix shows no toast.
     */
    public void setEndJourney(final Activity activity) {
        final User user = this.userModel.getCurrentUser();
        dialog = new MaterialDialog.Builder(activity)
                .title(R.string.journey_view_whats_endpoint)
                .negativeText(R.string.places_cancel)
                .items(getPlaceNames(user.realmGet$endPoints()))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (journey == null) {
                            journeyModel.getJourneyByDay(date);
                        }

                        JourneyPlace place = null;

                        if (position == 0) {
                            place = getCurrentPlace(false);
                        } else {
                            place = user.realmGet$endPoints().get(position - 1);
                        }

                        if (place != null) {
                            journey.realmSet$endPoint(place);
                            journeyModel.save(journey);

                            jobManager.addJobInBackground(new UpdateJourneyJob(new Gson().toJson(journey)));
                        }

                        // Runs for any selection, whether or not a place was stored. A journey for
                        // today clears the pending end-of-journey reminder that dlgSetEndJourney
                        // scheduled with the same id.
                        if (checkJourneyIsToday())
                            NotificationUtil.cancelScheduleNotification(context, JOURNEY_NOTIFICATION);
                    }
                })
                .show();
    }

    public Journey getJourney() {
        return this.journey;
    }

    /**
     * Formats both dates as dd-MM-yyyy in the default time zone and compares the strings, so the
     * time of day is ignored. Returns false when no journey is loaded.
     */
    public boolean checkJourneyIsToday() {
        if (this.journey != null) {
            SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy");
            String strToday = date_format.format(new Date());
            String strDate = date_format.format(this.journey.getDate());
            return strDate.equals(strToday);
        }

        return false;
    }

    /**
     * Returns false without a user or client. Returns true when the user has start points of their
     * own. Otherwise it returns true when the user's list exists (even if empty) and the client
     * has start points. Example: the user has an empty list and the client has two points, so the
     * result is true; if the user's list is null, the result is false.
     */
    public Boolean hasStartJourneySetup() {
        User user = this.userModel.getCurrentUser();
        Client client = this.clientModel.getClient();

        if (user == null || client == null) {
            return false;
        }

        if (user.realmGet$startPoints() != null && user.realmGet$startPoints().size() > 0) {
            return true;
        }

        if (user.realmGet$startPoints() != null && client.realmGet$startPoints() != null && client.realmGet$startPoints().size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Same rule as hasStartJourneySetup, applied to end points: own end points first, then the
     * client's points when the user's list is non-null.
     */
    public Boolean hasEndJourneySetup() {
        User user = this.userModel.getCurrentUser();
        Client client = this.clientModel.getClient();

        if (user == null || client == null) {
            return false;
        }

        if (user.realmGet$endPoints() != null && user.realmGet$endPoints().size() > 0) {
            return true;
        }

        if (user.realmGet$endPoints() != null && client.realmGet$endPoints() != null && client.realmGet$endPoints().size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Queues client, user and full task download jobs in that order. Only the queueing order is
     * fixed here; when each job finishes is up to the job manager.
     */
    public void initSync() {
        loadClientData();
        loadUserData();
        syncTasks();
    }

    /**
     * Returns 0 until setDate has set a day; after that it counts the stored tasks of that day.
     */
    public long getTaskCount() {
        if (this.date == null) {
            return 0L;
        }

        return taskModel.countTaskOfADay(this.date);
    }

    /**
     * Wraps the single name and email pair in SOMails and queues SendOSJob with its Gson JSON, so
     * the send happens in the background.
     */
    public void sendOS(String userId, String name, String email) {
        SOMails mails = new SOMails();

        mails.emails.add(new SOMails.EMail(name, email));

        this.jobManager.addJobInBackground(new SendOSJob(userId, new Gson().toJson(mails)));
    }

    /**
     * Synchronized, so a save from uploadTask's background runnable cannot interleave with one
     * from the UI. The local save marks the task dirty and returns the stored instance, and that
     * instance is the one passed to uploadTask.
     */
    public synchronized void save(Task task) {
        Task saveLocal = saveLocal(task);
        Timber.v(TAG, "Send to Job in Controller");
        uploadTask(saveLocal);
    }

    /**
     * Forms are attached before saving so the rebuilt task.forms list is persisted with the task.
     * The forms are reloaded again after the save.
     */
    public void createSave(Task task) {
        attachForms(task);
        save(task);
        formController.reloadForms();
    }

    /**
     * Compares the task with its stored copy, looked up by localId (remote lookup first, then
     * local). When there is no stored copy, or the task or poi category changed, the form list is
     * rebuilt. Pending forms are removed, models for the new category, user and client are loaded,
     * and a form is created for each model not yet linked. A ContentSyncJob is queued when any
     * form was created. Returns null when nothing changed, otherwise every model of the category.
     */
    @NonNull
    private List<ModelForm> attachForms(Task task) {
        Timber.i(">>> attachForms");
        Task oldTask = getTaskByLocalOrRemoteId(task.localId);
        // reattach if any of the category changed
        if (oldTask == null || task.isCategoryChanged(oldTask) || task.getPoi().isCategoryChanged()) {
            Timber.v("attachForms: Category changed. Reattach.");
        } else {
            Timber.v("attachForms: Category not changed. Do not attach");
            return null;
        }

        // The category is read from the new poi, so forms match the category being saved.
        String category = task.getPoi().getCategoryId(); // do not use old task

        // Remove older forms
        Task pendingTask = removeOlderForms(formController.loadByTask(task), task);

        List<ModelForm> forms = formController.loadFormsModelsByCategoryUser(category, pendingTask.userId, pendingTask.clientId);
        // attach all forms
        if (pendingTask.forms == null) {
            pendingTask.forms = new ArrayList<>();
        }

        boolean needDownload = false;
        for (ModelForm model : forms) {
            // we already have the form model id. no need to insert
            if (pendingTask.forms.contains(model.realmGet$id()) ||
                    formController.formModel.getLoadByFormModelAndTaskId(model.realmGet$id(), pendingTask.localId) != null) {
                // we already have the form. do not add
                continue;
            }
            pendingTask.forms.add(model.realmGet$id());
            formController.createNewForm(model, pendingTask);
            needDownload = true;
        }

        if (needDownload) {
            // consolidate forms
            jobManager.addJobInBackground(new ContentSyncJob());
        }

        // Both flags are set even when no new form was created, as long as a category changed.
        pendingTask.formsChanged = true;
        pendingTask.formsHasDownloaded = true;

        return forms;
    }

    // Remove all the older forms and return the updated list of _id
    private Task removeOlderForms(List<Form> oldForms, Task task) {
        List<String> list = new ArrayList<>();

        if (oldForms != null && !oldForms.isEmpty()) {
            for (Form oldForm : oldForms) {
                // if is pendente than delete instead of adding to the new list
                if ("pendente".equals(oldForm.realmGet$status())) {
                    formController.deleteFormById(oldForm.realmGet$localId());
                    continue;
                }
                list.add(oldForm.realmGet$formModelId());
            }
        }
        task.forms = list;
        return task;
    }

    /**
     * Persists the task without touching the sync or dirty flags, reminders or events, so nothing
     * is queued for upload.
     */
    public Task saveLocalWithoutSync(Task task) {
        task = taskModel.save(task);
        formController.reloadForms();
        return task;
    }

    /**
     * Sets sync false and dirty true so the upload jobs pick the task up. The delay reminder is
     * refreshed first. The main reminder is added when the time changed, the task is new, or it
     * has never been uploaded (no objectId). Two events announce the save. Callers must use the
     * returned instance, which is the one taskModel stored.
     */
    public Task saveLocal(Task task) {
        remindersController.addReminderDelay(task);

        task.sync = false;
        task.dirty = true;
        task = taskModel.save(task);

        if (task.isTimeChanged() || task.isNew || task.objectId == null) {
            Timber.v("Task time changed, updating alarm");
            remindersController.addReminder(task);
        }

        eventBus.post(new TaskSavedEvent());
        eventBus.post(new JourneySetEvent());
        formController.reloadForms();
        return task;
    }

    /**
     * Attaches forms, reloads them, saves locally and queues ConsolidateLocalJob with the task and
     * poi ids. Unlike save, it does not call uploadTask.
     */
    public void saveAndConsolidate(Task task) {
        attachForms(task); // consolidate, download, related to the task
        formController.reloadForms(); // reload after the consolidation
        task = saveLocal(task);
        jobManager.addJobInBackground(new ConsolidateLocalJob(task.localId, task.poiId));
    }

    /**
     * false is passed to DownloadTaskJob; the String overload below queues a download of one task.
     */
    public void syncTasks() {
        this.jobManager.addJobInBackground(new DownloadTaskJob(false));
    }

    public void syncTasks(String objectId) {
        this.jobManager.addJobInBackground(new DownloadTaskJob(objectId));
    }

    public Task getTaskByLocalId(String localId) {
        return taskModel.getByLocalId(localId);
    }

    public Task getTaskByRemoteId(String objectId) {
        return taskModel.getByRemoteId(objectId);
    }

    /**
     * Queues the same ContentSyncJob that uploadTask queues after cancelling older update jobs.
     */
    public void syncAllDirtyTasks() {
        this.jobManager.addJobInBackground(new ContentSyncJob());
    }

    @Deprecated
    public void normalizeFormsId(String taskRemoteId) {
        // Appends each stored form's id to the task's forms list and then saves, which also starts
        // an upload through save.
        Task remoteTask = getTaskByRemoteId(taskRemoteId);
        List<Form> savedForms = formController.loadByTask(remoteTask);

        for (int i = 0; i < savedForms.size(); i++) {
            Form form = savedForms.get(i);

            remoteTask.forms.add(form.realmGet$id());
        }
        save(remoteTask);
    }

    /**
     * Tries the id as a remote objectId first and as a localId second, so callers can pass either
     * kind.
     */
    public Task getTaskByLocalOrRemoteId(String id) {
        Task ref = getTaskByRemoteId(id);

        if (ref == null) {
            ref = getTaskByLocalId(id);
        }

        return ref;
    }

    /**
     * Queues the dirty-task upload and then a forced download for the selected date. Both are
     * jobs, so this returns at once.
     */
    public void forceSync() {
        syncAllDirtyTasks();
        this.jobManager.addJobInBackground(new ForceDowloadTasksJob(this.date));
    }

    public void forceDownloadTasksJob() {
        this.jobManager.addJobInBackground(new ForceDowloadTasksJob(this.date));
    }

    /**
     * Photo upload is handled entirely by TaskRepository's shared instance.
     */
    public void forceUploadTaskPhotos() {
        TaskRepository.getInstance(context)
                .uploadPhotos();
    }

    /**
     * Blocking: execute() runs the Retrofit call on the calling thread, so this must run off the
     * main thread. It asks for the tasks of the selected day between its start and end as UTC ISO
     * strings, with the device time zone id and "apagado" passed as fixed arguments. Each returned
     * task is merged with its local copy; a sticky RefreshTasksEvent follows. A missing body
     * throws.
     */
    public void downloadTasksOfDay(Date date) throws Exception {
        String userId = userModel.getCurrentUser().getUserId();
        String clientId = this.clientModel.getClient().getId();

        Date startOfDay = DateUtils.startOfDay(this.date);
        String startDateToPullTasks = DateUtils.getDateAsUTCISOString(startOfDay);
        String endDateToPullTasks = DateUtils.getDateAsUTCISOString(DateUtils.endOfDay(this.date));

        Response<JsonElement> response = apiService.tasksOfDay(clientId, userId, true, "apagado", startDateToPullTasks, endDateToPullTasks, TimeZone.getDefault().getID()).execute();

        if (response != null && response.body() != null && response.body().getAsJsonObject() != null) {
            JsonArray tasks = response.body().getAsJsonObject().get("tasks").getAsJsonArray();
            Task task;
            Task oldTask;
            eventBus.post(new TasksOfDayStartedDownloadEvent(this.date));
            for (JsonElement rawTask : tasks) {
                task = TaskMapper.transformJsonElementInTask(context, rawTask);

                // Server tasks that carry a localId are matched on it; otherwise the objectId is
                // used.
                if (task.localId != null) {
                    oldTask = taskModel.getByLocalId(task.localId);
                } else {
                    oldTask = taskModel.getByRemoteId(task.objectId);
                }

                Boolean willUpload = true;

                // Merge rule: a dirty local copy is left untouched, so unsent edits survive. A
                // clean local copy with a signature, facing a server copy without one, is marked
                // dirty so it goes back up, and the server copy is discarded. Every other task
                // overwrites the local row but keeps its localId.
                if (oldTask != null) {
                    task.localId = oldTask.localId;

                    if (!oldTask.dirty) {
                        if (oldTask.signature != null) {
                            if (task.signature == null) {
                                oldTask.dirty = true;
                                willUpload = false;
                                taskModel.save(oldTask);
                                continue;
                            }
                        }
                    } else {
                        continue;
                    }
                }

                task.sync = true;
                task.dirty = false;
                // After saving, uploadTask is called for the tasks whose received flag is false.
                willUpload = task.received;
                task = taskModel.save(task);
                configureCheckinReminderIfNeeded(task, oldTask);

                if (!willUpload)
                    uploadTask(task);

            }
            // Sticky, so a list screen that subscribes after the download still receives the
            // refresh.
            eventBus.postSticky(new RefreshTasksEvent(this.date));
        } else {
            throw new Exception("Data is null");
        }
    }

    /**
     * Pages through the tasks changed since the stored last-update mark, 150 per page, and keeps
     * asking while a page comes back full. Example: 320 tasks arrive as 150, 150 and 20, and the
     * loop stops after the third page; with exactly 300 a fourth, empty page ends it. The new mark
     * is stored only after every page is processed, so a thrown error makes the next run repeat
     * the same window.
     */
    public void downloadTasks(boolean sendPush) throws Exception {
        if (userModel.getCurrentUser() == null) {
            return;
        }

        List<Task> receivedTasks = new ArrayList<>();

        String userId = userModel.getCurrentUser().getUserId();
        Integer currentPage = 1;
        Integer pageSize = 150;
        String updatedAt = "";
        Boolean morePage = true;

        while (morePage) {
            Response<JsonElement> response = null;

            // Without a stored mark, the overload without a timestamp is called.
            if (taskModel.hasLastTaskUpdate()) {
                String latestUpdate = taskModel.getLastTaskUpdate();
                response = apiService.todayTasks(userId, latestUpdate, Integer.toString(pageSize), Integer.toString(currentPage), TimeZone.getDefault().getID()).execute();
            } else {
                response = apiService.todayTasks(userId, Integer.toString(pageSize), Integer.toString(currentPage), TimeZone.getDefault().getID()).execute();
            }

            if (response != null && response.body() != null && response.body().getAsJsonObject() != null) {
                if (currentPage == 1) {
                    // Only the first page's lastUpdate is kept, so the whole run is marked with
                    // the time of its first response.
                    updatedAt = response.body().getAsJsonObject().get("lastUpdate").getAsString();
                }

                currentPage++;
                JsonArray tasks = response.body().getAsJsonObject().get("tasks").getAsJsonArray();
                morePage = (tasks.size() == pageSize);

                Task task;
                Task oldTask;

                for (JsonElement rawTask : tasks) {
                    task = TaskMapper.transformJsonElementInTask(context, rawTask);

                    // getSame decides which local task the server task corresponds to.
                    oldTask = taskModel.getSame(task);

                    Boolean willUpload = true;

                    // Same merge rule as downloadTasksOfDay: dirty local copies win, and a local
                    // signature missing from the server copy sends the local task back up.
                    if (oldTask != null) {
                        task.localId = oldTask.localId;

                        if (!oldTask.dirty) {
                            if (oldTask.signature != null) {
                                if (task.signature == null) {
                                    oldTask.dirty = true;
                                    willUpload = false;
                                    taskModel.save(oldTask);
                                    continue;
                                }
                            }
                        } else {
                            continue;
                        }
                    }

                    // Forms are downloaded for the task before the merged task is saved.
                    formController.downloadByTaskId(task);

                    task.sync = true;
                    willUpload = task.received;
                    // dirty is the inverse of received. Example: received false means dirty true,
                    // and uploadTask is called right after the save.
                    task.dirty = !willUpload;
                    task = taskModel.save(task);
                    configureCheckinReminderIfNeeded(task, oldTask);
                    receivedTasks.add(task);

                    if (!willUpload)
                        uploadTask(task);

                    // A server-side deletion of a task that was not deleted locally sends one
                    // cancel notice. sendPush then turns false, so later tasks in this run send no
                    // further notices of either kind.
                    if (oldTask != null
                            && !oldTask.status.equals(Task.TaskStatus.DELETED)
                            && task.status.equals(Task.TaskStatus.DELETED)
                            && sendPush) {
                        PubNubService.notifyCancelTask(this.context, task);
                        sendPush = false;
                    }

                    // Each new task, while sendPush holds, sends a new-tasks notice with every
                    // task received so far in this run and posts TasksPushEvent on the default
                    // bus. Example: three new tasks give notices for lists of one, two and three
                    // tasks.
                    if (oldTask == null && sendPush) {
                        PubNubService.notifyNewTasks(this.context, receivedTasks);
                        EventBus.getDefault().post(new TasksPushEvent());
                    }
                }
            } else {
                throw new Exception("Data is null");
            }
        }
        // Reached only when every page succeeded; an exception above skips both this update and
        // the event.
        taskModel.updateLastTaskUpdate(updatedAt);
        eventBus.post(new TasksSynchronizedEvent(true));
    }

    /**
     * Fetches one task by id with a blocking call and applies the same merge rule, returning early
     * when the local copy wins. A stored task is announced with TaskUpdatedEvent and
     * TasksSynchronizedEvent. A missing body throws.
     */
    public void downloadTasks(String taskId) throws Exception {
        if (this.userModel.getCurrentUser() == null) {
            return;
        }

        Response<JsonElement> response = apiService.getTasks(taskId).execute();
        if (response != null && response.body() != null && response.body().getAsJsonObject() != null) {
            Task task;
            Task oldTask;

            task = TaskMapper.transformJsonElementInTask(context, response.body());

            oldTask = taskModel.getSame(task);

            if (oldTask != null) {
                if (oldTask.dirty) {
                    return;
                }

                if (oldTask.signature != null) {
                    if (task.signature == null) {
                        oldTask.dirty = true;
                        taskModel.save(oldTask);
                        return;
                    }
                }
            }

            task.sync = true;
            task.dirty = false;
            task = taskModel.save(task);
            configureCheckinReminderIfNeeded(task, oldTask);

            eventBus.post(new TaskUpdatedEvent(task));
            eventBus.post(new TasksSynchronizedEvent(true));
        } else {
            throw new Exception("Data is null");
        }
    }

    /**
     * Returns early when the task has no poi. A fix that is not reliably at the poi, or a poi that
     * is not positioned, posts PoiRepositionEvent so the poi can be moved. Otherwise the
     * repositioned flag is cleared and the poi's reliability is raised to 100, saving only when it
     * was lower.
     */
    public void validateCheckInPosition(Fix fix, Context context, Task task) {
        Pois currentPoi = task.getPoi();

        if (currentPoi == null) {
            return;
        }

        boolean isSameLocation = poisController.isPositionReliable(currentPoi, fix.realmGet$latitude(), fix.realmGet$longitude()) && !currentPoi.isNotPositioned();

        // position is invalid
        if (!isSameLocation) {
            EventBus.getDefault().post(new PoiRepositionEvent(fix, task));
        } else {
            task.setPoiRepositioned(false);

            boolean shouldSave = currentPoi.getLocationReliability() != 100;

            // the poi is not IS_POSITIONED but the position is OK. So we will switch to IS_POSITIONED
            if (shouldSave) {
                currentPoi.setLocationReliability(100);
                poisController.save(currentPoi);
            }
        }
    }

    /**
     * Each call moves the task one step. Without a check-in time it checks in; with check-in but
     * no check-out time it checks out; with both set it does nothing. A second call while
     * isClicked is true is refused with the double-tap message.
     */
    public void checkIn(Fix fix, Context context, Task task, TaskDetailContract.View view) {
        Timber.d("checkInCheckOutTask: isClicked %b", isClicked);
        if (isClicked) {
            Timber.v("checkInCheckOutTask: Aconteceu um duplo clique");
            view.showCheckErrorDoubleTap(R.string.checkout_onlybe_ten_seconds_after);
            return;
        }

        Calendar calendar = Calendar.getInstance();
        Task previousTask = null;
        Client activeClient = clientModel.getClient();
        boolean allowContinuousCheckIn = activeClient.isAllowContinuousCheckIn();

        // A check-in is guarded against an unfinished current task unless the client allows
        // continuous check-ins.
        if (task.checkinTime == null) {
            if (!allowContinuousCheckIn && isPreviousCheckoutNeeded()) {
                // With far check-in allowed, the previous task and the fix go out in a
                // CheckoutReminderEvent and this check-in stops here; the event's handler
                // continues the flow.
                if (activeClient.isAllowFarCheckin()) {
                    previousTask = taskModel.getCurrentTask(); // Pega tarefa anterior
                    CheckoutReminderEvent event = new CheckoutReminderEvent(previousTask, fix);
                    eventBus.post(event);
                    return;
                } else {
                    if (!activeClient.isAllowFarCheckin()) {

                        previousTask = taskModel.getCurrentTask();

                        // "---" is shown when the previous task or its poi cannot supply a name;
                        // any error while reading the name is ignored.
                        String name = "---";
                        try {
                            name = previousTask.getPoi().realmGet$name();
                        } catch (Throwable t) {
                            // ignore errors
                        }

                        // The message is chosen by whether far check-out is allowed; the previous
                        // task's name fills its %s slot.
                        if (!activeClient.isAllowFarCheckout()) {
                            view.showInvalidCheckin(String.format(context.getString(R.string.dialog_checkin_with_checkout_limit_error_reason), name));
                        } else {
                            view.showInvalidCheckin(String.format(context.getString(R.string.dialog_checkin_error_reason), name));
                        }

                        return;
                    }
                }
            }

            // The guard is set only after the checks pass, so a rejected check-in does not block
            // the next tap.
            isClicked = true;
            view.disableClick();

            // The check-in time comes from the device clock. The TrueTime provider time is stored
            // separately, and only when a fix exists.
            task.checkinTime = calendar.getTime();
            task.status = Task.TaskStatus.CURRENT;

            // With a fix, position, accuracy and provider time are recorded and the poi position
            // is validated. Without one, checkinState becomes "waiting". Nothing in this branch
            // saves the task.
            if (fix != null) {
                task.checkinPosition = fix;
                task.setCheckinAccuracy(fix.realmGet$accuracy());
                task.setCheckinTimeProvider(TrueTimeInitializator.getTime(context));
                validateCheckInPosition(fix, context, task);
            } else {
                task.checkinState = "waiting";
            }

        } else if (task.checkoutTime == null) {
            // Configura para bloquear duplo clique
            isClicked = true;
            view.disableClick();

            // taskModel.doCheckout records the fix and time; the task's reminder notification,
            // keyed by localId, is then closed.
            taskModel.doCheckout(fix, task, calendar.getTime());
            remindersController.closeNotification(task.localId);
        }
    }

    /**
     * Points every task that uses the given local poi id at the poi now stored under that id, then
     * saves each one. save marks the task dirty and sends it through uploadTask.
     */
    public void normalizeOfflinePoi(String localPoiId) {
        List<Task> tasks = taskModel.getByLocalPoiId(localPoiId);
        Pois poi = poisController.findById(localPoiId);

        for (Task task : tasks) {
            // Update The task with a new poi
            task.setPoi(poi);

            // update the status of the sync
            save(task);
        }
    }

    /**
     * The sticky TaskSelectedEvent is posted before the activity starts, so the detail screen
     * receives the task when it subscribes. FLAG_ACTIVITY_NEW_TASK allows the start from a
     * non-Activity Context.
     */
    public void openTask(String localTaskId) {
        Task task = taskModel.getByLocalId(localTaskId);

        EventBus.getDefault().postSticky(new TaskSelectedEvent(task));

        TaskDetailActivity_.intent(context)
                .taskId(task.localId)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * Posts the same sticky selection as openTask without opening any screen.
     */
    public void selectTask(String localTaskId) {
        Task task = taskModel.getByLocalId(localTaskId);

        EventBus.getDefault().postSticky(new TaskSelectedEvent(task));
    }

    public void uploadTask(String localTaskId) {
        uploadTask(getTaskByLocalId(localTaskId));
    }


    /**
     * Three cases. A task without a poi is only logged to Crashlytics, with "SEM ID" when no user
     * is logged in. A poi without a remote id triggers a background recheck: once the stored poi
     * has an id, the task is rebound and saved again, which re-enters this method. Otherwise
     * queued "update_task_" jobs for this task are cancelled and a ContentSyncJob is queued.
     */
    public void uploadTask(Task task) {
        if (task.getPoi() == null) {
            User user = UserModel.getCurrentUser();
            Crashlytics.log(String.format("Poi could not be null when upload (User: %s, LocalID: %s, ID: %s)", user != null ? user.realmGet$id() : "SEM ID", task.localId, task.objectId));
            return;
        }

        // The poi is not created yet(does not have an id), so we will wait until the poi is uploaded
        if (task.getPoi().realmGet$id() == null) {
            // If the poi still has no remote id, nothing more happens here; the task stays dirty
            // from saveLocal.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    Pois diskPoi = poiModel.getByLocalOrRemoteId(task.getPoi().realmGet$localId());

                    if (diskPoi != null && diskPoi.realmGet$id() != null) {
                        task.setPoi(diskPoi);

                        save(task);
                    }
                }
            });

            return;
        }

        /*
          If the POI exists we will search in the job queue for updates of the task and cancel them
         */
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // cancelJobs blocks until the cancellation finishes, which is why it runs on
                // AsyncTask's executor. The finally block queues the sync even when cancelling
                // throws.
                try {
                    jobManager.cancelJobs(TagConstraint.ALL, "update_task_" + task.localId);
                } finally {
                    jobManager.addJobInBackground(new ContentSyncJob());
                }
            }
        });
    }

    /**
     * Returns false for a missing task or poi. An unpositioned poi also returns false and posts
     * PoiRepositionEvent with the last fix, so callers only need the boolean.
     */
    public boolean isPositionedPoi(Task task, Fix lastValidFix) {
        if (task == null || task.getPoi() == null) {
            return false;
        }

        Pois poi = task.getPoi();

        if (poi.isNotPositioned()) {
            EventBus.getDefault().post(new PoiRepositionEvent(lastValidFix, task));
            return false;
        }

        return true;
    }

    /**
     * True whenever taskModel reports a current task; checkIn uses this to demand a check-out
     * first.
     */
    public boolean isPreviousCheckoutNeeded() {
        Task previousTask = taskModel.getCurrentTask();
        return previousTask != null;
    }

    public Task getTaskByTime(Date time) {
        return taskModel.getTaskByTime(time);
    }

    /**
     * Blocking. A task with an objectId is sent as an update, and one without it is created. Only
     * 200 and 201 count as success. The response body is mapped to a Task that keeps the local id
     * and formsHasDownloaded, is marked clean and saved, and is returned. After an insert, local
     * forms are relinked to the new remote ids. Any other code throws an Error with the code, and
     * network failures throw IOException.
     */
    public Task updateTask(Task task) throws IOException {
        TaskJSON json = TaskMapper.transformTaskToTaskJSON(task);
        boolean isInsert = true;
        Response response = null;

        // update task
        if (task.objectId != null) {
            isInsert = false;
            response = apiService.tasks(task.objectId, json).execute();
        } else {
            isInsert = true;
            response = apiService.tasks(json).execute();
        }

        int code = response.code();
        Timber.d("Result code %d", code);

        if (code == 200 || code == 201) {
            // The Response is raw, so the body is cast to JsonElement before mapping.
            Task updated = TaskMapper.transformJsonElementInTask(context, (JsonElement) response.body());
            updated.localId = task.localId; // keep
            updated.sync = true;
            updated.dirty = false;
            updated.formsChanged = false;
            // formsHasDownloaded is taken from the local task because forms may have been
            // downloaded while the request was in flight.
            updated.formsHasDownloaded = task.formsHasDownloaded; // in case we changed during all this process

            taskModel.save(updated);

            if (isInsert) {
                formController.normalizeLocalForms(updated.localId, updated.objectId, updated.poiId);
            }

            eventBus.post(new TaskSavedEvent());
            return updated;
        } else {
            if (response.body() != null)
                Timber.e("Error on uploading tasks Body: %s", response.body());

            throw new Error("Invalid return " + Integer.toString(code));
        }
    }

    /**
     * Uploads every dirty task one by one through updateTask in the background, toasting progress
     * on the main thread. A failing task adds a "dd/MM : message" entry to err and the loop goes
     * on. count is the number of dirty tasks found at the start and is shown in both final
     * messages.
     */
    public void reallyForceUpload(final Context context) {
        new AsyncTask<Void, String, Void>() {
            int total = 0;
            String err = "";
            int count = 0;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                User user = UserModel.getCurrentUser();
                String message = TaskController.this.context.getString(R.string.feature_task_sync_visit, user != null ? user.getUserId() : TaskController.this.context.getString(R.string.feature_task_no_id));
                Toast.makeText(TaskController.this.context, message, Toast.LENGTH_LONG).show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                List<Task> tasks = taskModel.getDirtyTasks();
                total = tasks.size();
                count = tasks.size();
                Task task;

                publishProgress(TaskController.this.context.getString(R.string.feature_task_will_be_updated_visit, count));
                try {
                    for (int i = 0; i < tasks.size(); i++) {
                        task = tasks.get(i);
                        try {
                            publishProgress(TaskController.this.context.getString(R.string.feature_task_sync_waiting, new SimpleDateFormat("dd/MM").format(task.getTime())));
                            task = updateTask(task);
                        } catch (Throwable t) {
                            err += String.format("\n %s : %s%s", new SimpleDateFormat("dd/MM").format(task.getTime()), t.getMessage(), "\n-----------");
                        }
                        // After a successful upload this shows dirty false from the returned copy;
                        // after a failure it shows the original task's dirty flag, which is true.
                        publishProgress(TaskController.this.context.getString(R.string.feature_task_daily_visit, new SimpleDateFormat("dd/MM").format(task.getTime()), task.dirty));
                    }
                } catch (Throwable t) {

                }
                return null;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);

                // publishProgress always passes one string here, so this return only covers an
                // empty call.
                if (values == null || values.length <= 0) { //oh no invalid values
                    return;
                }
                Toast.makeText(TaskController.this.context, values[0], Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                if (err != "") {
                    Toast.makeText(TaskController.this.context, TaskController.this.context.getString(R.string.feature_task_not_sync, count), Toast.LENGTH_LONG).show();
                    // The accumulated error text goes into a send intent so it can be shared from
                    // the device.
                    reallySendFeedback(err);
                } else {
                    Toast.makeText(TaskController.this.context, TaskController.this.context.getString(R.string.feature_task_syncronized_visits, count), Toast.LENGTH_LONG).show();
                }
            }
        }.execute();
    }

    /**
     * Sends err as plain text through ACTION_SEND. FLAG_ACTIVITY_NEW_TASK lets startActivity work
     * from a non-Activity Context.
     */
    public void reallySendFeedback(String err) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_SEND);
        it.putExtra(Intent.EXTRA_TEXT, err);
        it.setType("text/plain");
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(it);
    }

    /**
     * True when any of five queues is non-empty: dirty pois, dirty tasks, dirty refunds, unsaved
     * task photos or dirty refund photos. Each count is queried fresh on every call.
     */
    public boolean isNeedSync() {
        TaskRepository taskRepository = TaskRepository.getInstance(context);

        int poisForUpload = poisController.qtdDirtyPois();
        int taskForUpload = taskModel.getDirtyTasks().size();
        int refundForUpload = refundController.refundModel.getAllDirty().size();
        int photosForUpload = taskRepository.getUnsavedPhotos().size();
        int photosRefundForUpload = refundController.refundModel.getDirtyPhotosRefund().size();

        return poisForUpload > 0 || taskForUpload > 0 || refundForUpload > 0 || photosForUpload > 0 || photosRefundForUpload > 0;
    }

    /**
     * Builds an HTML list with one item per non-empty queue. Example: 2 pois and 3 tasks give
     * "<ul><li><b>label:</b>&nbsp;2</li><li><b>label:</b>&nbsp;3</li></ul>". With nothing pending
     * the result is "<ul></ul>".
     */
    public String messageItensPendenceSync() {
        TaskRepository taskRepository = TaskRepository.getInstance(context);
        String message = "";

        int poisForUpload = poisController.qtdDirtyPois();
        int taskForUpload = taskModel.getDirtyTasks().size();
        int refundForUpload = refundController.refundModel.getAllDirty().size();
        int photosForUpload = taskRepository.getUnsavedPhotos().size();
        int photosRefundForUpload = refundController.refundModel.getDirtyPhotosRefund().size();

        if (poisForUpload > 0) {
            message = message + String.format("<li><b>%s:</b>&nbsp;%s</li>", context.getString(R.string.pois), poisForUpload);
        }

        if (taskForUpload > 0) {
            message = message + String.format("<li><b>%s:</b>&nbsp;%s</li>", context.getString(R.string.tasks), taskForUpload);
        }

        if (refundForUpload > 0) {
            message = message + String.format("<li><b>%s:</b>&nbsp;%s</li>", context.getString(R.string.refunds), refundForUpload);
        }

        if (photosForUpload > 0) {
            message = message + String.format("<li><b>%s:</b>&nbsp;%s</li>", context.getString(R.string.task_photos), photosForUpload);
        }

        if (photosRefundForUpload > 0) {
            message = message + String.format("<li><b>%s:</b>&nbsp;%s</li>", context.getString(R.string.refund_photos), photosRefundForUpload);
        }

        message += "</ul>";

        // The opening tag is prepended only at the end, after all items and the closing tag have
        // been appended.
        message = String.format("<ul>%s", message);

        return message;
    }

    /**
     * Uploads dirty tasks, then dirty pois, then dirty refunds in the background. All three counts
     * are taken before any upload starts. A task error records its date, poi name and message; a
     * poi or refund error records its message. Any recorded error leads to a failure toast, the
     * share intent and errorCallback.
     */
    public void forceAllData(final Context context, final ErrorCallback errorCallback) {
        new AsyncTask<Void, String, Void>() {
            int countTasks = 0;
            int countPois = 0;
            int countRefund = 0;
            String err = "";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                List<Task> tasks = taskModel.getDirtyTasks();
                List<Pois> pois = poisController.poiModel.getPoisNotSync();
                List<Refund> refunds = refundController.refundModel.getAllDirty();

                countTasks = tasks.size();
                countPois = pois.size();
                countRefund = refunds.size();

                Task task;

                publishProgress(context.getString(R.string.feature_task_alert_data_to_sync));

                // Tasks are sent one at a time; a failure only adds to err and the loop moves on
                // to the next task.
                if (countTasks > 0) {
                    for (int i = 0; i < countTasks; i++) {
                        task = tasks.get(i);
                        try {
                            publishProgress(context.getString(R.string.feature_task_please_awaiting_the_syncing_of_daily_visits, new SimpleDateFormat("dd/MM").format(task.getTime())));
                            task = updateTask(task);
                        } catch (Throwable t) {
                            try {
                                err += String.format("\n (%s)(%s) : %s%s", new SimpleDateFormat("dd/MM").format(task.getTime()), task.getPoi().realmGet$name(), t.getMessage(), "\n-----------");
                            } catch (Throwable exceptionTwo) {
                                //exception two
                            }
                        }
                    }
                }

                if (countPois > 0) {
                    try {
                        publishProgress(context.getString(R.string.feature_task_syncing_locals));
                        // All pois go in one call, so a single failure marks the whole poi step as
                        // failed in err.
                        poisController.syncAllDirtyPois();
                    } catch (Throwable throwable) {
                        err += throwable.getMessage();
                    }
                }

                if (countRefund > 0) {
                    try {
                        publishProgress(context.getString(R.string.feature_task_syncing_refunds));
                        refundController.syncDirtyRefunds();
                    } catch (Throwable throwable) {
                        err += throwable.getMessage();
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);

                if (values == null || values.length <= 0) { //oh no invalid values
                    return;
                }
                Toast.makeText(context, values[0], Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                if (err != "") {
                    Toast.makeText(context, context.getString(R.string.feature_task_syncing_error), Toast.LENGTH_SHORT).show();
                    reallySendFeedback(err);
                    if (errorCallback != null)
                        errorCallback.onError();
                } else {
                    Toast.makeText(context, context.getString(R.string.feature_task_data_syncronized), Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Uploads in a fixed order: dirty refunds, pois, tasks, task photos, forms. Each item in the
     * last four steps is tried separately, and failures are logged to Crashlytics and listed in
     * err. A one-second pause follows each successful task, photo and form. publishProgress sends
     * a step label, then one number per item, which onProgressUpdate turns into percentages. A
     * sticky ForceSync is posted at the end even when errors occurred.
     */
    public void forceSynchronization(final Context context, final ErrorCallback errorCallback, final SuccessCallback successCallback, final ProgressCallback progressCallback) {
        new AsyncTask<Void, String, Void>() {
            int countTasks = 0;
            int countPhotos = 0;
            int countForms = 0;
            int countPois = 0;
            String err = "";
            KProgressHUD hud;
            String type = "";
            int total = 0;
            // The repository is fetched when the AsyncTask object is built, on the calling thread,
            // before doInBackground runs.
            TaskRepository taskRepository = TaskRepository.getInstance(context);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... ignoredParams) {
                List<Task> tasks = taskModel.getDirtyTasks();
                List<Form> forms = formsModel.getFormsToSync();
                List<Pois> pois = poisController.poiModel.getPoisNotSync();
                List<Form> uploadedForms = new ArrayList<>();

                countTasks = tasks.size();
                countForms = forms.size();
                countPois = pois.size();

                Task task;
                Form form;
                Pois poi;

                // Sets a Crashlytics key naming this routine, attached to the reports logged
                // below.
                Crashlytics.setString("Sync_realtime", "TaskController");

                // sync dirty refunds first
                refundController.syncDirtyRefunds();

                if (countPois > 0) {
                    User user = UserModel.getCurrentUser();

                    publishProgress(context.getString(R.string.pois));

                    for (int i = 0; i < pois.size(); i++) {
                        poi = pois.get(i);
                        try {
                            // A poi without a name borrows one. First choice is the named poi of
                            // the first task that references it, which is saved in its place. Next
                            // comes the last non-empty name among pois sharing the same address;
                            // with no match the poi is skipped. Example: matches named "", "A" and
                            // "B" give the name "B".
                            if (poi.realmGet$name() == null || poi.realmGet$name().equals("")) {
                                Timber.w("Poi sem nome %s", poi.realmGet$localId());
                                List<Task> todayTask = taskModel.getByLocalPoiId(poi.realmGet$localId());
                                Pois taskPoi;
                                if (todayTask.size() > 0 && todayTask.get(0).getPoi().realmGet$name() != null)
                                    taskPoi = todayTask.get(0).getPoi();
                                else
                                    taskPoi = null;
                                if (taskPoi != null) {
                                    poiModel.save(taskPoi);
                                    poi = taskPoi;
                                } else {
                                    Timber.w("Skip a local %s", poi.realmGet$localId());
                                    List<Pois> diferentsPoi = poisController.poiModel.getByAddress(poi.realmGet$address().realmGet$street(),
                                            poi.realmGet$address().realmGet$number(),
                                            poi.realmGet$address().realmGet$complement(),
                                            poi.realmGet$address().realmGet$neighborhood(),
                                            poi.realmGet$address().realmGet$city(),
                                            poi.realmGet$address().realmGet$state(),
                                            poi.realmGet$address().realmGet$zipcode());
                                    if (diferentsPoi.size() > 0) {
                                        for (Pois item : diferentsPoi) {
                                            if (!item.realmGet$name().equals("")) {
                                                poi.realmSet$name(item.realmGet$name());
                                            }
                                        }
                                        poiModel.save(poi);
                                    } else {
                                        // A skipped poi still publishes its progress tick, so
                                        // every poi moves the bar once.
                                        publishProgress(String.valueOf(countPois));
                                        continue;
                                    }
                                }
                            }

                            // Update or insert it
                            poiModel.uploadOrUpdate(poi.realmGet$localId(), user.realmGet$id());
                        } catch (Throwable th) {
                            Timber.e(th);
                            if (poi != null && poi.realmGet$createdAt() != null) {
                                Crashlytics.logException(new Error(String.format("POI #(%s)(%s) : %s", poi.realmGet$localId(), new SimpleDateFormat("dd/MM").format(poi.realmGet$createdAt()), th.getMessage())));
                            }
                            // err holds only the poi's local id; the date and message go to
                            // Crashlytics, and only when createdAt exists.
                            err += String.format("\nPOI #(%s)", poi.realmGet$localId());
                        }
                        publishProgress(String.valueOf(countPois));
                    }
                }

                if (countTasks > 0) {
                    publishProgress(context.getString(R.string.tasks));
                    for (int i = 0; i < countTasks; i++) {
                        task = tasks.get(i);
                        try {
                            // A task whose poi has no name takes the named poi of the first task
                            // sharing that local poi id before it is uploaded.
                            if (task.getPoi() != null && task.getPoi().realmGet$name() == null) {
                                List<Task> todayTask = taskModel.getByLocalPoiId(task.getPoi().realmGet$localId());
                                if (todayTask.size() > 0 && todayTask.get(0).getPoi().realmGet$name() != null)
                                    poi = todayTask.get(0).getPoi();
                                else
                                    poi = null;
                                if (poi != null) {
                                    task.setPoi(poi);
                                }
                            }

                            task = updateTask(task); // Tarefa atualizada ou inserida via metdo updateTask
                            try {
                                // Pausa de 1S entre o envio de uma TASK e de outra
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } catch (Throwable t) {
                            Timber.e(t);
                            Crashlytics.logException(new Error(String.format("TASK #(%s)(%s) : %s", task.localId, new SimpleDateFormat("dd/MM").format(task.getTime()), t.getMessage())));
                            err += String.format("\nTASK #(%s)", task.localId);
                        }
                        publishProgress(String.valueOf(countTasks));
                    }
                }

                // Photos are queried here, after the task step, while tasks, forms and pois were
                // listed at the start.
                List<TaskPhotoDB> localPhotos = taskRepository.getUnsavedPhotos();
                countPhotos = localPhotos.size();

                if (countPhotos > 0) {
                    publishProgress(context.getString(R.string.photos));

                    PostTaskPhotoRepository postRepository = new PostTaskPhotoRepository(context);
                    PutTaskPhotoRepository putRepository = new PutTaskPhotoRepository(context);
                    UpdateTaskPhotoRepository updateRepository = new UpdateTaskPhotoRepository();

                    for (int i = 0; i < countPhotos; i++) {
                        TaskPhotoDB photoDB = localPhotos.get(i);
                        try {
                            // A photo without an objectId is created with its content. Empty
                            // content or a null reply counts as an error; on success the server id
                            // is stored and the photo is marked SAVED. A photo that already has an
                            // objectId only sends its comment before being marked SAVED.
                            if (photoDB.realmGet$objectId() == null) {
                                PostTaskPhoto postTaskPhoto = PostTaskPhoto.Companion.toPostTaskPhoto(photoDB);

                                if ("".equals(postTaskPhoto.getContent())) {
                                    throw new Exception("Upload Error ");
                                }

                                PostTaskPhotoData postTaskPhotoData = postRepository.postTaskPhoto(postTaskPhoto);

                                if (postTaskPhotoData == null) {
                                    throw new Exception("Upload Error ");
                                }

                                photoDB.realmSet$status(TaskPhotoDB.TaskPhotoStatus.SAVED.toString());
                                photoDB.realmSet$objectId(postTaskPhotoData.getId());

                                updateRepository.updateTaskPhoto(photoDB);
                            } else {
                                if (putRepository.putTaskPhoto(photoDB.realmGet$objectId(), new PutTaskPhoto(photoDB.realmGet$comment())) == null) {
                                    throw new Exception("Upload Error ");
                                }

                                photoDB.realmSet$status(TaskPhotoDB.TaskPhotoStatus.SAVED.toString());

                                updateRepository.updateTaskPhoto(photoDB);
                            }

                            try {
                                // Pausa de 1S entre o envio de uma foto e de outra
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } catch (Throwable t) {
                            Timber.e(t);
                            Crashlytics.logException(new Error(String.format("TASKPHOTO #(%s)(%s) : %s", photoDB.realmGet$id(), photoDB.realmGet$taskId(), t.getMessage())));
                            err += String.format("\nPHOTO #(%s)", photoDB.realmGet$id());
                        }
                        publishProgress(String.valueOf(countPhotos));
                    }
                }

                if (countForms > 0) {
                    Response response;

                    publishProgress(context.getString(R.string.forms));

                    for (int i = 0; i < forms.size(); i++) {
                        form = forms.get(i);
                        try {
                            // A form without a poiId first tries to get one from its task. A poiId
                            // that matches a stored poi is then replaced with that poi's remote
                            // id.
                            if (form.realmGet$poiId() == null || form.realmGet$poiId().equals("")) {
                                formPoiIdFix(form);
                            }

                            poi = poiModel.getByLocalOrRemoteId(form.realmGet$poiId());
                            if (poi != null) {
                                form.realmSet$poiId(poi.realmGet$id());
                            }

                            // A new form whose status is "deletado" is not sent and not added to
                            // uploadedForms. A form with an id is always sent through forms().
                            if (form.realmGet$id() == null) {
                                if (!form.realmGet$status().equals("deletado")) {
                                    response = apiService.newForm(form).execute();
                                } else {
                                    response = null;
                                }
                            } else {
                                response = apiService.forms(form).execute();
                            }

                            if (response != null) {
                                if (response.code() != 200 && response.code() != 201) {
                                    throw new Exception("Invalid return " + Integer.toString(response.code()));
                                }

                                // The server's form replaces the local object and is marked
                                // synced; all uploaded forms are saved in one batch after the
                                // loop.
                                form = (Form) response.body();
                                form.realmSet$isSync(true);

                                uploadedForms.add(form);
                            }

                            try {
                                // Pausa de 1S entre o envio de um formulario e de outro
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } catch (Throwable t) {
                            Timber.e(t);
                            Crashlytics.logException(new Error(String.format("FORM #(%s)(%s) : %s", form.realmGet$localId(), form.realmGet$taskId(), t.getMessage())));
                            err += String.format("\nFORM #(%s)", form.realmGet$localId());
                        }
                        publishProgress(String.valueOf(countForms));
                    }

                    formController.saveUploadedForms(uploadedForms);
                }

                eventBus.postSticky(new ForceSync());
                return null;
            }

            // total tracks the step. At 0 the incoming value is a step label: without a callback a
            // HUD is created, with one the label is passed on, and total becomes 1. Each later
            // value is the item count, and progress is total / count * 100. Reaching exactly 100
            // resets total for the next label. Example with 4 items: 25, 50, 75, 100.
            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                try {
                    if (total == 0) {
                        if (values.length > 0) {
                            if (progressCallback == null) {
                                hud = KProgressHUD.create(context)
                                        .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                                        .setLabel(context.getString(R.string.synchorization))
                                        .setDetailsLabel(values[0])
                                        .setMaxProgress(100)
                                        .show();
                            } else {
                                this.type = values[0];
                                String text = String.format("%s %s %s", context.getString(R.string.synchorization), this.type, total);
                                progressCallback.onProgress(text);
                            }
                            total++;
                        }
                    } else {
                        if (values.length > 0) {
                            int maxProgress = Integer.parseInt(values[0]);
                            // Float division keeps fractions: 1 of 3 gives 33 instead of 0.
                            int progress = (int) ((float) total / maxProgress * 100);

                            if (progressCallback == null) {
                                hud.setProgress(progress);
                            } else {
                                String text = String.format("%s %s %s", context.getString(R.string.synchorization), this.type, progress);
                                progressCallback.onProgress(text);
                            }

                            if (progress == 100) {
                                total = 0;
                            } else {
                                total++;
                            }
                        }
                    }

                } catch (Throwable e) {
                    if (hud != null) {
                        hud.dismiss();
                        total = 0;
                    }
                }
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // err gets a localized header before it is shared. The success path prefers
                // successCallback and falls back to a toast only when none is given.
                if (err != "") {
                    err = String.format("%s: \n", context.getString(R.string.error_sync_processing)) + err;
                    Toast.makeText(context, context.getString(R.string.feature_task_syncing_error), Toast.LENGTH_SHORT).show();
                    reallySendFeedback(err);
                    if (errorCallback != null) {
                        errorCallback.onError();
                    }
                } else {
                    if (successCallback != null) {
                        successCallback.onSucess();
                    } else {
                        Toast.makeText(context, context.getString(R.string.feature_task_data_syncronized), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();
    }

    /**
     * Does nothing when the form already has a poiId. Otherwise it looks for the task by taskId,
     * then by taskLocalId, each tried as a remote and then a local id. Without a task, a warning
     * and a Crashlytics report keyed by the form's local id are all that happens. With a task, its
     * poiId is copied to the form and the form is saved.
     */
    private void formPoiIdFix(Form form) {
        if (form.realmGet$poiId() != null && !form.realmGet$poiId().equals("")) {
            Timber.w("formPoiIdFix: Tried to fix Form that already have poiId");
            return;
        }
        Task task = null;

        if (form.realmGet$taskId() != null) {
            task = getTaskByLocalOrRemoteId(form.realmGet$taskId());
        }

        if (task == null && form.realmGet$taskLocalId() != null) {
            task = getTaskByLocalOrRemoteId(form.realmGet$taskLocalId());
        }

        if (task == null) {
            String error = String.format("formPoiIdFix: Não encontrou tarefa para o form %s que não possuí poiId (taskId %s/taskLocalId %s)", form.realmGet$localId(), form.realmGet$taskId(), form.realmGet$taskLocalId());
            Timber.w(error);
            Crashlytics.setString("FormLocalID", form.realmGet$localId());
            Crashlytics.logException(new Error(error));
            return;
        }

        Timber.e("formPoiIdFix: We could fixed");
        form.realmSet$poiId(task.poiId);
        formController.save(form);
    }

    /**
     * Queries the store by the selected date and the status string "pending"; the fields of the
     * same name are not used.
     */
    public List<Task> getPendingOrCurrentTasks() {
        return this.taskModel.getTasksOfADayStatus(date, "pending");
    }

    /**
     * Same query as getPendingOrCurrentTasks with the status string "completed".
     */
    public List<Task> getCompletedTasks() {
        return this.taskModel.getTasksOfADayStatus(date, "completed");
    }

    /**
     * Same query with the status string "refused".
     */
    public List<Task> getRefusedTasks() {
        return this.taskModel.getTasksOfADayStatus(date, "refused");
    }

    public void disableCompanyCar(Task task) {
        switchCompanyCar(false, task);
    }

    public void enableCompanyCar(Task task) {
        switchCompanyCar(true, task);
    }

    /**
     * Sets the flag and saves locally, which marks the task dirty and refreshes reminders and
     * events. A SwitchCompanyCarJob is then queued for the task's localId, which stays the same
     * across saveLocal.
     */
    private void switchCompanyCar(boolean isCar, Task task) {
        task.companyCar = isCar;
        saveLocal(task);
        jobManager.addJobInBackground(new SwitchCompanyCarJob(task.localId));
    }
}
