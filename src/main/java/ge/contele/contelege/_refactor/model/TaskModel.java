/*
 * Stores and reads tasks in Realm, mostly limited to the current user's tasks, and keeps a
 * last-task-update stamp in a SnappyDB key-value store. Every read opens the default Realm,
 * filters TaskDB rows, copies them out detached so they outlive the close in the finally block,
 * and maps them to Task objects through TaskMapper. save merges an incoming task with the stored
 * task found by local or remote id, so that check-in and check-out data, signature, extras,
 * states, finished status, POI and the late-alarm flag are not lost. It also keeps a separate
 * check-in/check-out history record keyed by local id, and writes both with copyToRealmOrUpdate.
 * doCheckout only changes the task in memory; setLateAlarm persists through save.
 */
package ge.contele.contelege._refactor.model;

import android.content.Context;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.snappydb.DB;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.modules.Utils.TrueTimeInitializator;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege._refactor.vo.TasksCheckinCheckoutHistory;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.newmodels.TaskDB;
import ge.contele.contelege.newmodels.TaskMapper;
import ge.contele.contelege.utils.SnappyDBHelper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class TaskModel {
    private static final String TAG = "TaskModel";

    /**
     * Passed to TaskMapper when mapping lists and tasks back to rows, and used by
     * TrueTimeInitializator for the history and checkout time stamps.
     */
    @Inject
    Context context;

    /**
     * Source of the "daysPreviousCheckout" window length read by getTasks.
     */
    @Inject
    FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Gives the current user whose userId filters the per-user queries; several methods return
     * empty results when it reports no current user.
     */
    @Inject
    UserModel userModel;

    /**
     * Key-value store holding the last task update stamp under "lastUpdateTasks" and its companion
     * "lastUpdateTasks_mili".
     */
    DB snappydb;

    /**
     * Injection must run before the store is opened, because the injected fields are what the rest
     * of the class reads.
     */
    public TaskModel(ConteleGEApplication application) {
        application.getComponent().inject(this);

        this.snappydb = SnappyDBHelper.getInstance(application);
    }

    /**
     * Leaves every field unset, so callers must provide whatever the methods they use read
     * (context, userModel, snappydb, firebaseRemoteConfig).
     */
    public TaskModel() {

    }

    /**
     * Counts the current user's non-deleted, non-cancelled tasks on the given day without mapping
     * them. Because it only counts, it is cheaper than getTasksOfADay(date).size().
     */
    public long countTaskOfADay(Date date) {
        // Falls back to a UserModel built from the context's application when none was injected,
        // so this path still needs context to be set.
        if (userModel == null) {
            userModel = new UserModel((ConteleGEApplication) context.getApplicationContext());
        }

        // The window runs from 00:00:00.000 to 23:59:59.999 of the given day. The same bounds are
        // used in getTasksOfADay and getTasksOfADayStatus.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date startDay = calendar.getTime();

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        Date endDay = calendar.getTime();

        long total = 0;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            // This query has no null check on the current user, so it requires a logged-in user.
            total = realm.where(TaskDB.class)
                    .between("time", startDay, endDay)
                    .notEqualTo("status", "apagado")
                    .notEqualTo("status", "cancelado")
                    .equalTo("userId", userModel.getCurrentUser().getUserId())
                    .count();

        } finally {
            if (realm != null)
                realm.close();
        }

        return total;
    }

    /**
     * Returns a detached, mapped copy of the task whose local "id" matches, or null when none
     * exists.
     */
    public Task getByLocalId(String localId) {
        Log.v(TAG, String.format("Getting Task by Id (%s)", localId));
        TaskDB dbTask = null;
        Realm realm = null;

        try {

            realm = Realm.getDefaultInstance();

            TaskDB originalTask = realm.where(TaskDB.class).equalTo("id", localId).findFirst();

            if (originalTask != null) {
                dbTask = realm.copyFromRealm(originalTask);
            } else {
                Log.v(TAG, String.format("Task not found", localId));
            }

        } finally {
            if (realm != null)
                realm.close();
        }

        Task task = null;
        if (dbTask != null) {
            task = TaskMapper.transformTaskDBToTask(dbTask);
        }

        return task;

    }

    /**
     * Finds the stored version of a task either by its local id or by its remote objectId, and
     * save relies on this lookup to merge changes.
     */
    public Task getSame(Task compareTo) {
        TaskDB dbTask = null;
        Realm realm = null;
        try {

            realm = Realm.getDefaultInstance();

            // The isNotNull inside the group stops a task with no objectId from matching stored
            // rows whose objectId is also null. Only the local id can match such a task. When
            // different rows match on each side, findFirst returns whichever Realm yields first.
            TaskDB originalTask = realm.where(TaskDB.class)
                    .equalTo("id", compareTo.localId)
                    .or()
                    .beginGroup()
                    .equalTo("objectId", compareTo.objectId)
                    .isNotNull("objectId")
                    .endGroup()
                    .findFirst();

            if (originalTask != null) {
                dbTask = realm.copyFromRealm(originalTask);
            }

        } finally {
            if (realm != null)
                realm.close();
        }

        Task task = null;
        if (dbTask != null) {
            task = TaskMapper.transformTaskDBToTask(dbTask);
        }

        return task;

    }

    /**
     * Returns today's timed tasks still "pendente" whose scheduled time passed at least 15 minutes
     * ago, oldest first. For example, at 10:00 it covers tasks scheduled from the start of the day
     * up to 09:45.
     */
    public List<Task> getLateTasks() {
        RealmResults<TaskDB> realmResults;
        List<TaskDB> tasksDb = new ArrayList<>();

        Calendar tempCalendar = Calendar.getInstance();
        // Milliseconds are not reset here, so the lower bound keeps the current millisecond of the
        // second at midnight.
        tempCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tempCalendar.set(Calendar.MINUTE, 0);
        tempCalendar.set(Calendar.SECOND, 0);

        Calendar calendar = Calendar.getInstance();
        // The upper bound is now minus 15 minutes, so a task becomes late only once it is 15
        // minutes overdue.
        calendar.add(Calendar.MINUTE, -15);
        Realm realm = null;
        try {

            realm = Realm.getDefaultInstance();

            // need to find previous tasks that are pendent and bigger than 15 mins
            if (userModel.getCurrentUser() == null) return new ArrayList<>();
            realmResults = realm.where(TaskDB.class)
                    .between("time", tempCalendar.getTime(), calendar.getTime())
                    .equalTo("status", "pendente")
                    .equalTo("withTime", true)
                    .equalTo("userId", userModel.getCurrentUser().getUserId())
                    .findAll()
                    .sort("time", Sort.ASCENDING);
            tasksDb = realm.copyFromRealm(realmResults);
        } finally {
            if (realm != null)
                realm.close();
        }
        return TaskMapper.transformTaskDBtoTaskCollection(context, tasksDb);
    }

    /**
     * Returns the current user's tasks for the day, leaving out "apagado" and "cancelado" ones, or
     * an empty list when no user is logged in.
     */
    public List<Task> getTasksOfADay(Date date) {
        List<Task> tasks = new ArrayList<>();

        if (userModel.getCurrentUser() == null) return tasks;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date startDay = calendar.getTime();

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        Date endDay = calendar.getTime();

        RealmResults<TaskDB> realmResults;
        List<TaskDB> tasksDb = new ArrayList<>();
        Realm realm = null;
        try {

            realm = Realm.getDefaultInstance();

            // Realm sorts first (withTime descending puts timed tasks first), and the in-memory
            // sort below applies the same rule to the mapped Task values.
            realmResults = realm.where(TaskDB.class)
                    .between("time", startDay, endDay)
                    .notEqualTo("status", "apagado")
                    .notEqualTo("status", "cancelado")
                    .equalTo("userId", userModel.getCurrentUser().getUserId())
                    .findAll()
                    .sort(new String[]{"withTime", "time", "order"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING, Sort.ASCENDING});
            tasksDb = realm.copyFromRealm(realmResults);
        } finally {
            if (realm != null)
                realm.close();
        }
        tasks = TaskMapper.transformTaskDBtoTaskCollection(context, tasksDb);
        // Re-sorts after mapping. Timed tasks come before untimed ones; untimed tasks are ordered
        // by order, timed tasks by time.
        Collections.sort(tasks, new Comparator<Task>() {
            @Override
            public int compare(Task lhs, Task rhs) {
                if (lhs.withTime != rhs.withTime) {
                    return lhs.withTime ? -1 : 1;
                }
                if (!lhs.withTime) {
                    // For untimed tasks this is a plain int difference, so a smaller order sorts
                    // first.
                    return lhs.order - rhs.order;
                }
                return lhs.getTime().compareTo(rhs.getTime());
            }
        });
        return tasks;

    }

    /**
     * Returns the current user's non-deleted, non-cancelled tasks from several days before the
     * given day up to the end of that day, sorted by time.
     */
    public List<Task> getTasks(Date date) {
        int daysPrevious = 7; //default is 7
        try {
            // Any failure reading the remote value keeps the default of 7, and the long is
            // narrowed to int.
            daysPrevious = (int) firebaseRemoteConfig.getLong("daysPreviousCheckout");
        } catch (Throwable t) {
            //nao fazer nada
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        //dias anteriores
        cal.add(Calendar.DAY_OF_MONTH, -daysPrevious);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date startDay = cal.getTime();

        //dias posteriores
        cal.add(Calendar.DAY_OF_MONTH, daysPrevious);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        Date endDay = cal.getTime();

        ArrayList<Task> tasks = new ArrayList<>();
        //if user is not logged, returns nothing. Need to login to get tasks
        if (userModel.getCurrentUser() == null) return tasks;
        RealmResults<TaskDB> realmResults;
        List<TaskDB> tasksDb = new ArrayList<>();
        Realm realm = null;
        try {

            realm = Realm.getDefaultInstance();

            realmResults = realm.where(TaskDB.class)
                    .between("time", startDay, endDay)
                    .notEqualTo("status", "apagado")
                    .notEqualTo("status", "cancelado")
                    .equalTo("userId", userModel.getCurrentUser().getUserId())
                    .findAll()
                    .sort("time", Sort.ASCENDING);
            tasksDb = realm.copyFromRealm(realmResults);
        } finally {
            if (realm != null)
                realm.close();
        }
        return TaskMapper.transformTaskDBtoTaskCollection(context, tasksDb);
    }

    /**
     * Same day window and ordering as getTasksOfADay, narrowed further by filterTasks. filterTasks
     * must be non-null because equals is called on it.
     */
    public List<Task> getTasksOfADayStatus(Date date, String filterTasks) {
        List<Task> tasks = new ArrayList<>();
        if (userModel.getCurrentUser() == null) return tasks;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date startDay = calendar.getTime();

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        Date endDay = calendar.getTime();

        RealmResults<TaskDB> realmResults;
        List<TaskDB> tasksDb = new ArrayList<>();
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();

            RealmQuery<TaskDB> query = realm.where(TaskDB.class)
                    .between("time", startDay, endDay)
                    .notEqualTo("status", "apagado")
                    .notEqualTo("status", "cancelado")
                    .equalTo("userId", userModel.getCurrentUser().getUserId());

            // "pending" matches both "pendente" and "andamento"; "refused" and "completed" each
            // add one status. Any other value adds no extra filter, so all non-deleted,
            // non-cancelled tasks of the day come back. The conditions are added to the same query
            // object, so the returned builders need not be kept.
            if (filterTasks.equals("pending"))
                query.beginGroup()
                        .equalTo("status", "pendente")
                        .or()
                        .equalTo("status", "andamento")
                        .endGroup();
            if (filterTasks.equals("refused"))
                query.equalTo("status", "recusado");
            if (filterTasks.equals("completed"))
                query.equalTo("status", "completo");

            realmResults = query.findAll()
                    .sort(new String[]{"withTime", "time", "order"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING, Sort.ASCENDING});
            tasksDb = realm.copyFromRealm(realmResults);

        } finally {
            if (realm != null)
                realm.close();
        }

        tasks = TaskMapper.transformTaskDBtoTaskCollection(context, tasksDb);
        // Example of the resulting order: untimed A with order 2, timed B at 09:00 and untimed C
        // with order 1 come out as B, C, A.
        Collections.sort(tasks, new Comparator<Task>() {
            @Override
            public int compare(Task lhs, Task rhs) {
                if (lhs.withTime != rhs.withTime) {
                    return lhs.withTime ? -1 : 1;
                }
                if (!lhs.withTime) {
                    return lhs.order - rhs.order;
                }
                return lhs.getTime().compareTo(rhs.getTime());
            }
        });
        return tasks;
    }

    /**
     * Merges the incoming task with its stored version, writes it, and returns a fresh mapping of
     * what was written. The order of the steps matters because later rules read fields that
     * earlier ones filled in.
     */
    public Task save(Task sourceTask) {
        Log.v(TAG, String.format("Saving Task locally %s - objectid %s", sourceTask.localId, sourceTask.getObjectId()));

        // Set before merging and mapping, so every saved task carries the received flag.
        sourceTask.setIsReceived(true);

        // task is the caller's own object, so every merge below also changes sourceTask.
        Task task = sourceTask;

        // null means a new task; most merge rules below are skipped in that case.
        Task previousSavedTask = getSame(task);

        //aplica regras de save na tarefa
        applySaveConstraints(task, previousSavedTask);

        // The incoming task takes the stored record's identifiers, but a stored null never
        // replaces an incoming value. For example, incoming localId "b" with objectId "X" matched
        // a stored row with localId "a" and objectId "X", so localId becomes "a".
        if (previousSavedTask != null) {
            if (previousSavedTask.objectId != null && !previousSavedTask.objectId.equals(task.objectId)) {
                task.objectId = previousSavedTask.objectId;
            }

            if (previousSavedTask.localId != null && !previousSavedTask.localId.equals(task.localId)) {
                task.localId = previousSavedTask.localId;
            }
        }

        // salva checkin / checkout no historico
        if (task.checkinTime != null || task.checkoutTime != null) {
            // Runs after the id adoption above, so the history is keyed by the stored localId. It
            // also runs before the read below, so that read already sees this task's non-null
            // values.
            this.setCheckinCheckoutHistory(task);
        }

        //se nao tiver checkin / checkout busca este campo no historico de checkin / checkout
        if (task.checkinTime == null || task.checkoutTime == null) {
            TasksCheckinCheckoutHistory taskHistory = this.getCheckinCheckoutHistory(task.localId);
            if (taskHistory != null) {
                // Only non-null history fields are copied, so the history can fill gaps but never
                // blank a field.
                task = this.getTaskCheckinCheckoutDataFromHistory(task, taskHistory);
            }
        }

        if (previousSavedTask != null) {
            // A non-empty stored extra always wins, even over a non-empty incoming one; an empty
            // stored string leaves the incoming value.
            if (previousSavedTask.checkinExtra != null && !"".equals(previousSavedTask.checkinExtra)) {
                task.checkinExtra = previousSavedTask.checkinExtra;
            }

            if (previousSavedTask.checkoutExtra != null && !"".equals(previousSavedTask.checkoutExtra)) {
                task.checkoutExtra = previousSavedTask.checkoutExtra;
            }
        }

        if (previousSavedTask != null && previousSavedTask.signature != null && !"".equals(previousSavedTask.signature)) {
            task.signature = previousSavedTask.signature;
        }

        if (previousSavedTask != null) {
            //Corrigir situacap de checkin e checkout se a tarefa esta no estado correto
            boolean shouldFixCheckinState = "waiting".equals(task.checkinState) || "waiting".equals(task.checkoutState);
            Log.d(TAG, String.format("Task is a checkin or out state waiting? %b", shouldFixCheckinState));
            if (shouldFixCheckinState) {
                boolean checkoutOk = "ok".equals(previousSavedTask.checkoutState);
                Log.d(TAG, String.format("Is Checkout State Ok? %b", checkoutOk));
                Log.d(TAG, "Checkout state -- " + previousSavedTask.checkoutState);
                if (checkoutOk)
                    task.checkoutState = "ok";
                boolean checkinOk = "ok".equals(previousSavedTask.checkinState);
                Log.d(TAG, String.format("Is Checkin State Ok? %b", checkinOk));
                if (checkinOk)
                    task.checkinState = "ok";
            }
        }

        // Only applies when both check-in and check-out times are present after the merges above.
        // previousSavedTask.status and task.status must be non-null here.
        if (previousSavedTask != null && task.checkinTime != null && task.checkoutTime != null) {
            // se a tarefa salva estava concluida ou recusada
            // e a nova tarefa esta pendente ou atual, manter o estado concluida ou recusada

            if ((previousSavedTask.status.equals(Task.TaskStatus.COMPLETED) || previousSavedTask.status.equals(Task.TaskStatus.REFUSED)) &&
                    (task.status.equals(Task.TaskStatus.PENDING) || task.status.equals(Task.TaskStatus.CURRENT))) {
                task.status = previousSavedTask.status;
            }
        }

        //regra da poi
        poiRules(task, previousSavedTask);

        //se ja foi emitido o alarme de atraso, nunca perde essa informacao
        if (previousSavedTask != null) {
            // Makes isLateAlarmRaised one-way, from false to true: once stored as true, a save can
            // never clear it.
            if (previousSavedTask.isLateAlarmRaised && !task.isLateAlarmRaised) {
                Timber.w("[LateAlarm] When save task, was a attempt to broke de law in isLateAlarmRaised. (taskLocalID: %s)", task.localId);
                task.isLateAlarmRaised = true;
            }
        }

        // se algum evento mudou o campo de forms, validar o formChanged
        validateFormsChanged(task, previousSavedTask);

        // Mapped after every rule above has run, so the row holds the merged values.
        final TaskDB taskDB = TaskMapper.transformTaskToTaskDB(context, task);
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // executeTransaction commits the write when execute returns and cancels it if execute
            // throws.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(taskDB);
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }

        // Maps the detached taskDB passed to Realm, not a managed copy, so the result is usable
        // after the Realm is closed.
        return TaskMapper.transformTaskDBToTask(taskDB);
    }


    /*

     Regras de checkin e checkout

     */

    private Task getTaskCheckinCheckoutDataFromHistory(Task task, TasksCheckinCheckoutHistory taskHistory) {

        if (taskHistory.realmGet$checkinTime() != null)
            task.checkinTime = taskHistory.realmGet$checkinTime();
        if (taskHistory.realmGet$checkoutTime() != null)
            task.checkoutTime = taskHistory.realmGet$checkoutTime();
        if (taskHistory.realmGet$checkinPosition() != null)
            task.checkinPosition = taskHistory.realmGet$checkinPosition();
        if (taskHistory.realmGet$checkoutPosition() != null)
            task.checkoutPosition = taskHistory.realmGet$checkoutPosition();
        if (taskHistory.realmGet$checkinExtra() != null)
            task.checkinExtra = taskHistory.realmGet$checkinExtra();
        if (taskHistory.realmGet$checkoutExtra() != null)
            task.checkoutExtra = taskHistory.realmGet$checkoutExtra();
        if (taskHistory.realmGet$checkinState() != null)
            task.checkinState = taskHistory.realmGet$checkinState();
        if (taskHistory.realmGet$checkoutState() != null)
            task.checkoutState = taskHistory.realmGet$checkoutState();

        return task;
    }

    /**
     * Loads or creates the history record for the task's localId and overlays each non-null
     * check-in/check-out field from the task. It stamps the record with TrueTimeInitializator's
     * date and writes it. Null task fields never erase earlier history values.
     */
    private void setCheckinCheckoutHistory(Task task) {
        TasksCheckinCheckoutHistory taskHistory = this.getCheckinCheckoutHistory(task.localId);

        if (taskHistory == null) {
            taskHistory = new TasksCheckinCheckoutHistory();
            taskHistory.realmSet$taskId(task.localId);
        }

        if (task.checkinTime != null)
            taskHistory.realmSet$checkinTime(task.checkinTime);
        if (task.checkoutTime != null)
            taskHistory.realmSet$checkoutTime(task.checkoutTime);
        if (task.checkinPosition != null)
            taskHistory.realmSet$checkinPosition(task.checkinPosition);
        if (task.checkoutPosition != null)
            taskHistory.realmSet$checkoutPosition(task.checkoutPosition);
        if (task.checkinExtra != null)
            taskHistory.realmSet$checkinExtra(task.checkinExtra);
        if (task.checkoutExtra != null)
            taskHistory.realmSet$checkoutExtra(task.checkoutExtra);
        if (task.checkinState != null)
            taskHistory.realmSet$checkinState(task.checkinState);
        if (task.checkoutState != null)
            taskHistory.realmSet$checkoutState(task.checkoutState);

        taskHistory.realmSet$currentDate(TrueTimeInitializator.getDate(context));

        this.saveCheckinCheckoutHistory(taskHistory);
    }

    /**
     * Inserts or replaces the history record in its own transaction, separate from the task write
     * in save.
     */
    private void saveCheckinCheckoutHistory(final TasksCheckinCheckoutHistory taskHistory) {
        Realm realm = null;

        try {

            realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(taskHistory);
                }
            });

        } finally {
            if (realm != null) realm.close();
        }
    }

    /**
     * Returns a detached copy of the history record for the given local task id, or null when none
     * exists.
     */
    private TasksCheckinCheckoutHistory getCheckinCheckoutHistory(String taskId) {

        TasksCheckinCheckoutHistory taskHistory = null;
        Realm realm = null;

        try {

            realm = Realm.getDefaultInstance();

            TasksCheckinCheckoutHistory originalTaskHistory = realm.where(TasksCheckinCheckoutHistory.class)
                    .equalTo("taskId", taskId)
                    .findFirst();

            if (originalTaskHistory != null) {
                taskHistory = realm.copyFromRealm(originalTaskHistory);
            }

        } finally {

            if (realm != null)
                realm.close();

        }

        return taskHistory;
    }

    /**
     * When the stored task has a check-in time and the incoming one has none, the incoming task
     * takes all four check-in fields from the stored task, including any null ones. Check-out is
     * handled the same way. Either copy marks the task dirty and unsynced unless it was already
     * dirty, in which case sync is left as it is. A stored signature fills only an incoming null;
     * an empty string counts as present.
     */
    private void applySaveConstraints(Task sourceTask, Task compareTo) {
        if (compareTo != null && sourceTask != null) {

            //regras de checkin
            if (compareTo.checkinTime != null && sourceTask.checkinTime == null) {
                sourceTask.checkinTime = compareTo.checkinTime;
                sourceTask.checkinExtra = compareTo.checkinExtra;
                sourceTask.checkinPosition = compareTo.checkinPosition;
                sourceTask.checkinState = compareTo.checkinState;

                if (!sourceTask.dirty) {
                    sourceTask.dirty = true;
                    sourceTask.sync = false;
                }
            }

            //regras de checkout
            if (compareTo.checkoutTime != null && sourceTask.checkoutTime == null) {
                sourceTask.checkoutTime = compareTo.checkoutTime;
                sourceTask.checkoutExtra = compareTo.checkoutExtra;
                sourceTask.checkoutPosition = compareTo.checkoutPosition;
                sourceTask.checkoutState = compareTo.checkoutState;

                if (!sourceTask.dirty) {
                    sourceTask.dirty = true;
                    sourceTask.sync = false;
                }
            }

            //regras de assinatura
            //se conlclui a atividade e ja tem assinatura, nao regride a assinatura
            if (compareTo.signature != null && sourceTask.signature == null) {
                sourceTask.signature = compareTo.signature;
            }

        }
    }

    /**
     * The incoming POI is replaced by the stored one when it is missing, or when neither its
     * localId nor its id matches the stored POI. A pair with a null on either side counts as not
     * matching. For example, incoming POI localId "p2" with id "9" against stored localId "p1"
     * with id "9" is kept, because the ids match. A stored null POI never overrides anything.
     */
    private void poiRules(Task task, Task compareTo) {
        if (compareTo != null) {
            if (compareTo.getPoi() != null) {
                if (task.getPoi() == null ||
                        (
                                (task.getPoi().realmGet$localId() == null || compareTo.getPoi().realmGet$localId() == null || !task.getPoi().realmGet$localId().equals(compareTo.getPoi().realmGet$localId())) &&
                                        (task.getPoi().realmGet$id() == null || compareTo.getPoi().realmGet$id() == null || !task.getPoi().realmGet$id().equals(compareTo.getPoi().realmGet$id()))
                        )
                        ) {
                    task.setPoi(compareTo.getPoi());
                }
            }
        }
    }

    /**
     * Clears formsChanged only when both tasks have form lists and the incoming list contains
     * every stored form, judged by the elements' equals. Incoming [f1, f2] against stored [f1]
     * clears the flag; incoming [f1] against stored [f1, f2] keeps it. Every other case leaves the
     * flag unchanged.
     */
    private void validateFormsChanged(Task task, Task compareTo) {
        if (task.formsChanged) {

            if (compareTo == null) {
                return;
            }

            if (task.forms == null && compareTo.forms == null) {
                return;
            }

            if (task.forms != null && compareTo.forms != null) {
                if (task.forms.containsAll(compareTo.forms)) {
                    task.formsChanged = false;
                }
            }
        }
    }

    /**
     * Looks up by remote objectId only, with no user filter, and returns null when nothing
     * matches.
     */
    public Task getByRemoteId(String remoteId) {
        Log.v(TAG, String.format("Getting Task by Remote Id (%s)", remoteId));
        TaskDB dbTask = null;
        Realm realm = null;

        try {

            realm = Realm.getDefaultInstance();

            TaskDB originalTask = realm.where(TaskDB.class).equalTo("objectId", remoteId).findFirst();

            if (originalTask != null) {
                dbTask = realm.copyFromRealm(originalTask);
            } else {
                Log.v(TAG, String.format("Task not found", remoteId));
            }

        } finally {
            if (realm != null)
                realm.close();
        }

        Task task = null;
        if (dbTask != null) {
            task = TaskMapper.transformTaskDBToTask(dbTask);
        }

        return task;

    }

    /**
     * Returns any one stored task, whichever Realm yields first, with no user or date filter, or
     * null when the table is empty.
     */
    public Task getFirstTask() {
        TaskDB dbTask = null;
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            TaskDB originalTask = realm.where(TaskDB.class).findFirst();

            if (originalTask != null) {
                dbTask = realm.copyFromRealm(originalTask);
            } else {
                Log.v(TAG, String.format("Tasks not found"));
            }

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        Task task = null;
        if (dbTask != null) {
            task = TaskMapper.transformTaskDBToTask(dbTask);
        }

        return task;
    }


    /**
     * Returns the tasks of every user whose check-in or check-out is still "waiting" (doCheckout
     * sets this when it has no position). An empty result yields an empty list and skips mapping.
     */
    public List<Task> getWaitingTasks() {

        Realm realm = null;
        List<Task> tasks;
        RealmResults<TaskDB> results;

        try {

            realm = Realm.getDefaultInstance();
            results = realm.where(TaskDB.class)
                    .equalTo("checkinState", "waiting")
                    .or()
                    .equalTo("checkoutState", "waiting")
                    .findAll();

            tasks = new ArrayList<>();

            if (results.size() > 0) {
                List<TaskDB> tasksDb = realm.copyFromRealm(results);

                tasks = TaskMapper.transformTaskDBtoTaskCollection(context, tasksDb);
            }

        } finally {

            if (realm != null)
                realm.close();

        }

        return tasks;
    }

    /**
     * Returns all tasks, for every user, flagged dirty by local changes such as the merges in
     * applySaveConstraints.
     */
    public List<Task> getDirtyTasks() {
        Realm realm = null;
        List<Task> tasks;
        RealmResults<TaskDB> results;

        try {

            realm = Realm.getDefaultInstance();
            results = realm.where(TaskDB.class)
                    .equalTo("dirty", true)
                    .findAll();

            tasks = new ArrayList<>();

            if (results.size() > 0) {
                List<TaskDB> tasksDb = realm.copyFromRealm(results);

                tasks = TaskMapper.transformTaskDBtoTaskCollection(context, tasksDb);
            }

            Log.d(TAG, "pending dirty tasks: " + tasks.size());

        } finally {
            if (realm != null)
                realm.close();
        }

        return tasks;
    }

    /**
     * Matches the stored "poiId" field exactly and returns an empty list when no task refers to
     * that POI.
     */
    public List<Task> getByLocalPoiId(String poiId) {
        Realm realm = null;
        List<Task> tasks;
        RealmResults<TaskDB> results;

        try {

            realm = Realm.getDefaultInstance();
            results = realm.where(TaskDB.class)
                    .equalTo("poiId", poiId)
                    .findAll();
            tasks = new ArrayList<>();
            if (results.size() > 0) {
                List<TaskDB> tasksDb = realm.copyFromRealm(results);
                tasks = TaskMapper.transformTaskDBtoTaskCollection(context, tasksDb);
            }


        } finally {
            if (realm != null)
                realm.close();
        }

        return tasks;
    }

    /**
     * Picks, from the getTasks window around today, the non-refused task with a check-in but no
     * check-out whose check-in is latest. The <= comparison means that on equal check-in times the
     * later task in the time-sorted list wins. currentTask.checkinTime is never null here, because
     * only tasks with a check-in time are assigned.
     */
    public Task getCurrentTask() {

        Task currentTask = null;

        for (Task task : getTasks(new Date())) {

            //se a tarefa tem checkin e nao tem checkout
            if (task.checkinTime != null && task.checkoutTime == null) {
                if(!task.status.equals(Task.TaskStatus.REFUSED)) {
                    //se a tarefa atual for nula atribui a primeira ou se o checkin da tarefa atual for mais recente que da tarefa anterior
                    if (currentTask == null || currentTask.checkinTime.compareTo(task.checkinTime) <= 0) {
                        currentTask = task;
                    }
                }
            }

        }

        return currentTask;
    }


    /**
     * Changes the task in memory only, so the caller must save it for the checkout to persist.
     * With a position fix it records the position, accuracy and TrueTime time. Without one it
     * marks the checkout "waiting", which getWaitingTasks later returns. The status becomes
     * COMPLETED either way.
     */
    public void doCheckout(Fix fix, Task task, Date date) {

        task.checkoutTime = date;

        task.status = Task.TaskStatus.COMPLETED;

        if (fix != null) {
            task.checkoutPosition = fix;
            task.setCheckoutAccuracy(fix.realmGet$accuracy());
            task.setCheckoutTimeProvider(TrueTimeInitializator.getTime(context));
        } else {
            task.checkoutState = "waiting";
        }
    }

    /**
     * Marca a atividade que o alarme de atraso ja foi disparado.
     */
    public void setLateAlarm(Task task) {
        Timber.i("[LateAlarm] Set that alarm was raised in task (taskId: %s)", task.localId);
        task.isLateAlarmRaised = true;
        // save keeps the flag set from then on, since it refuses to turn a stored true back to
        // false.
        save(task);
    }

    /**
     * True only when a non-empty stamp can be read; any exception from the store, including an
     * unset store field, yields false.
     */
    public boolean hasLastTaskUpdate() {
        try {
            return !"".equals(snappydb.get("lastUpdateTasks"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns "" on any read failure, the same value hasLastTaskUpdate treats as no stamp.
     */
    public String getLastTaskUpdate() {
        try {
            return snappydb.get("lastUpdateTasks");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Stores the given stamp together with the device clock in milliseconds under a companion key.
     * Failures are only logged, and if the first put throws, the second is skipped.
     */
    public void updateLastTaskUpdate(String date) {
        try {
            snappydb.put("lastUpdateTasks", date);
            snappydb.putLong("lastUpdateTasks_mili", Calendar.getInstance().getTimeInMillis());
        } catch (Exception e) {
            Log.e(TAG, "Error updating last task update " + e.toString());
        }
    }

    /**
     * Matches the scheduled time exactly, to the millisecond, within the current user's
     * non-deleted, non-cancelled tasks. It requires a logged-in user because there is no null
     * check.
     */
    public Task getTaskByTime(Date date) {
        Realm realm = null;
        TaskDB taskdb;
        try {
            realm = Realm.getDefaultInstance();
            taskdb = realm
                    .where(TaskDB.class)
                    .equalTo("time", date)
                    .notEqualTo("status", "apagado")
                    .notEqualTo("status", "cancelado")
                    .equalTo("userId", userModel.getCurrentUser().getUserId())
                    .findFirst();

            if (taskdb != null) {
                taskdb = realm.copyFromRealm(taskdb);
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        return (taskdb != null ? TaskMapper.transformTaskDBToTask(taskdb) : null);
    }

    /**
     * Counts tasks of every user scheduled more than 10 days before now, measured to the current
     * time of day, that have no pending local changes (dirty false).
     */
    public long getCountOldTasksSync() {
        Calendar calendarLimit = Calendar.getInstance();
        calendarLimit.add(Calendar.DATE, -10);
        Date dataLimit = calendarLimit.getTime();

        Realm realm = null;
        long count;
        try {
            realm = Realm.getDefaultInstance();
            count = realm.where(TaskDB.class)
                    .lessThan("time", dataLimit)
                    .equalTo("dirty", false)
                    .count();
        } finally {
            if (realm != null)
                realm.close();
        }

        return count > 0 ? count : 0;
    }

    /**
     * Single-method callback that receives a Task.
     */
    public interface OnSuccessSaveTask {
        void onSuccess(Task task);
    }
}
