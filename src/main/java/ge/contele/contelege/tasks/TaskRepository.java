/*
 * Keeps local task data in Realm and a little sync bookkeeping in SnappyDB, behind one shared
 * instance. Reads open the default Realm, query TaskDB or TaskPhotoDB, copy the results out and
 * close the Realm, so callers get plain objects that outlive it. Task rows are then turned into
 * Task objects by TaskMapper. Writes go through Realm transactions: saving marks a task dirty, and
 * the cleanup removes tasks older than fourteen days that are not dirty, together with their
 * photos and check-in history. Photo upload loads the pending photos into a queue and turns each
 * one into a background job.
 */
package ge.contele.contelege.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.snappydb.DB;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.job.task.UploadTaskPhotosJob;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.TasksCheckinCheckoutHistory;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.newmodels.TaskDB;
import ge.contele.contelege.newmodels.TaskMapper;
import ge.contele.contelege.newmodels.TaskPhotoDB;
import ge.contele.contelege.utils.SnappyDBHelper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;

import timber.log.Timber;

public class TaskRepository {

    public interface TasksCallback {
        void callback(List<Task> tasks);
    }

    private static final String TAG = "TaskRepository";

    /**
     * Created lazily on the first getInstance call and shared by every caller after that.
     */
    private static TaskRepository instance;
    private static boolean syncRunning = false;

    private Context context;
    /**
     * Filled by uploadPhotos and emptied one photo at a time by uploadPhotoJob; each uploadPhotos
     * call replaces it with a new queue.
     */
    Queue<TaskPhotoDB> taskPhotosQueue;

    @Inject
    transient TaskModel taskModel;

    @Inject
    JobManager jobManager;
    @Inject
    PoisController poisController;
    private Map<String, Pois> cachePoi = new HashMap<>();

    /**
     * The application context must be a ConteleGEApplication, since its component fills the
     * injected fields here; otherwise the cast throws.
     */
    private TaskRepository(Context context) {
        this.context = context;

        ConteleGEApplication app = (ConteleGEApplication) context.getApplicationContext();
        app.getComponent().inject(this);
    }

    /**
     * The context of the first call is the one kept; once the instance exists, contexts passed on
     * later calls are ignored.
     */
    public static TaskRepository getInstance(Context context) {
        if(instance==null) {
            instance = new TaskRepository(context);
        }


        return instance;
    }


    /**
     * Moves the time to 23:59:59 and then back one day, giving the last second of the previous
     * day: 14:30 on one day becomes 23:59:59 of the day before, and the milliseconds of the input
     * are kept.
     */
    private Date getFirstTimeOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);

        c.add(Calendar.DATE, -1);

        return c.getTime();
    }

    /**
     * Same as above without the day shift: 14:30 becomes 23:59:59 of the same day, milliseconds
     * unchanged.
     */
    private Date getLastTimeOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c.getTime();
    }

    public List<Task> getTasksOfADay(Date date) {

        // The window runs from 00:00:00.000 to 23:59:59.999 of the given day in the device time
        // zone. Realm's between includes both ends, so every time of that day is included.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Date after = cal.getTime();

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);

        Date before = cal.getTime();

        Realm realm = null;
        List<TaskDB> tasksDB;

        try {
            realm = Realm.getDefaultInstance();


            // Keeps only the current user's tasks whose status is neither apagado nor cancelado,
            // sorted by withTime, then time, then order. copyFromRealm detaches them so they stay
            // readable after the Realm is closed below.
            tasksDB = realm.copyFromRealm(
                    realm.where(TaskDB.class)
                            .between("time", after, before)
                            .notEqualTo("status", "apagado")
                            .notEqualTo("status", "cancelado")
                            .equalTo("userId", UserModel.getCurrentUser().getUserId())
                            .findAll().sort(new String[]{"withTime", "time", "order"}, new Sort[]{Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING}));

        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        List<Task> tasks = TaskMapper.transformTaskDBtoTaskCollection(this.context, tasksDB);
        for(Task t:tasks){
            Log.d("Task", "Order: "+ Integer.toString(t.order)+" datetime:"+t.getTime().toString());
        }
        // Sorts again by order alone. Collections.sort is stable, so tasks with the same order
        // keep the withTime and time order from the query: orders 2, 1, 1 become 1, 1, 2, with the
        // two 1s still in their query order.
        Collections.sort(tasks, new Comparator<Task>() {
            @Override
            public int compare(Task lhs, Task rhs) {
                return lhs.order-rhs.order;
            }
        });

        for(Task t:tasks){
            Log.d("Task", "Order: "+ Integer.toString(t.order)+" datetime:"+t.getTime().toString());
        }
        return tasks;
    }


    /**
     * Returns null when no row has this objectId; the return inside try still runs finally, so the
     * Realm is closed on that path too.
     */
    public Task getLocalTask(String id) {
        Realm realm = null;
        TaskDB taskDB;

        try {
            realm = Realm.getDefaultInstance();

            TaskDB taskDBRealm = realm.where(TaskDB.class).equalTo("objectId", id).findFirst();

            if (taskDBRealm == null) {
                return null;
            }

            taskDB = realm.copyFromRealm(taskDBRealm);

        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        return TaskMapper.transformTaskDBToTask(taskDB);
    }

    /**
     * Works like getLocalTask but returns the detached TaskDB itself, or null when no row matches.
     */
    public TaskDB getDBTask(String id) {
        Realm realm = null;
        TaskDB taskDB = null;

        try {
            realm = Realm.getDefaultInstance();

            TaskDB taskDBRealm = realm.where(TaskDB.class).equalTo("objectId", id).findFirst();

            if (taskDBRealm != null) {
                taskDB = realm.copyFromRealm(taskDBRealm);
            }


        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        return taskDB;
    }

    /**
     * Selects every task flagged dirty, across all days and users, whatever date is passed.
     */
    private List<Task> getDirtyTasks(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        Realm realm = null;
        List<TaskDB> tasksDB;

        try {
            realm = Realm.getDefaultInstance();


            tasksDB = realm.copyFromRealm(
                    realm.where(TaskDB.class)
                            .equalTo("dirty", true)
                            .findAll());

        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        List<Task> tasks = TaskMapper.transformTaskDBtoTaskCollection(this.context, tasksDB);

        return tasks;
    }

    /**
     * Runs the cleanup on AsyncTask's default executor and returns at once; call
     * deleteOlderTasksSync to wait for it.
     */
    public void deleteOlderTasks() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                deleteOlderTasksSync();

            }
        });
    }

    public void deleteOlderTasksSync() {
        Timber.i(">>> deleteOlderTasks");
        Calendar c = Calendar.getInstance();

        // The cutoff is exactly fourteen days before now, time of day included: run at 10:00 on
        // day 20, it removes qualifying tasks timed before 10:00 on day 6.
        c.add(Calendar.DATE, -14);
        final Date dateBefore14Days = c.getTime();
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            // All deletes run in one transaction. If any step throws, Realm cancels the
            // transaction and nothing is deleted; the catch below only prints the stack trace.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm bgRealm) {


                    // Dirty tasks are kept whatever their age, so local changes still flagged
                    // dirty are never removed here.
                    RealmResults<TaskDB> taskDBRealmObjects = bgRealm.where(TaskDB.class)
                            .lessThan("time", dateBefore14Days)
                            .equalTo("dirty", false)
                            .findAll();

                    // For each old task, its photos not already marked DELETED and its check-in
                    // and check-out history are removed first, while the task row can still supply
                    // its id; photos with DELETED status are left in place.
                    for (TaskDB taskDB : taskDBRealmObjects) {
                        //delete pictures related with task
                        RealmResults<TaskPhotoDB> taskPhotoDBs = bgRealm.where(TaskPhotoDB.class)
                        .notEqualTo("status", TaskPhotoDB.TaskPhotoStatus.DELETED.toString())
                        .equalTo("taskId", taskDB.realmGet$id())
                        .findAll();
                        Timber.i("deleteOlderTasks: Delete %d photos of task %s", taskPhotoDBs.size(), taskDB.realmGet$id());

                        //delete checkinCheckouts
                        RealmResults<TasksCheckinCheckoutHistory> tasksCheckinCheckoutHistories = bgRealm.where(TasksCheckinCheckoutHistory.class)
                        .equalTo("taskId", taskDB.realmGet$id())
                        .findAll();

                        //delete photos and checkinCheckouts
                        taskPhotoDBs.deleteAllFromRealm();
                        tasksCheckinCheckoutHistories.deleteAllFromRealm();
                    }
                    Timber.i("deleteOlderTasks: Delete %d tasks", taskDBRealmObjects.size());
                    // Task rows go last, after their child rows were removed by task id.
                    taskDBRealmObjects.deleteAllFromRealm();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Does nothing but log a warning and always reports success.
     */
    public boolean attachPoi(Task task) {
        Log.w(TAG, "attachPoi was deprecated");
        return true;
    }



    /**
     * True only when a string other than the empty one is stored under lastUpdateTasks; any
     * exception from the read gives false.
     */
    private boolean hasLastTaskUpdate() {
        try {
            if (!"".equals(SnappyDBHelper.getInstance(this.context).get("lastUpdateTasks"))) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }


        return false;
    }

    /**
     * Returns the stored lastUpdateTasks string, or logs and returns an empty string when the read
     * fails.
     */
    private String getLastTaskUpdate() {
        try {
            return SnappyDBHelper.getInstance(this.context).get("lastUpdateTasks");
        } catch (Exception e) {
            Log.e(TAG, "Error getting last task update " + e.toString());
        }
        return "";
    }

    /**
     * Reads the milliseconds written by updateLastTaskUpdate. On any failure it falls back to time
     * 0, the Unix epoch, so every task with a later updatedAt then shows as not synced in
     * TaskItemView.
     */
    public Date getLastTaskUpdateDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(0);

        try {
         return new Date(SnappyDBHelper.getInstance(this.context).getLong("lastUpdateTasks_mili"));
        } catch (Exception e) {
            Log.e(TAG, "Error getting last task update " + e.toString());
        }
        return cal.getTime();
    }

    /**
     * Stores the given string and, under a separate key, the current device time in milliseconds;
     * only the second is read by getLastTaskUpdateDate. Failures are only logged.
     */
    private void updateLastTaskUpdate(String date) {
        try {
            DB snappyDB = SnappyDBHelper.getInstance(this.context);
            snappyDB.put("lastUpdateTasks", date);
            snappyDB.putLong("lastUpdateTasks_mili", Calendar.getInstance().getTimeInMillis());
        } catch (Exception e) {
            Log.e(TAG, "Error updating last task update " + e.toString());
        }
    }

    /**
     * Saves synchronously as a dirty local change, then calls the callback if one was given.
     */
    public void save(Task task, final BaseActivity.SimpleCallback saveCallback) {
        saveLocal(task);
        task.setIsReceived(true);
        if (saveCallback != null) saveCallback.done();
    }

    public void saveLocal(Task task) {
        Log.v(TAG, "Save Task Local");
        // The public path always marks the task dirty, so the task is kept by deleteOlderTasksSync
        // and returned by getDirtyTasks.
        saveLocal(task, true);
    }


    private void saveLocal(Task task, boolean dirty) {
        // The task must have a POI, since this log line reads its category id.
        Log.v(TAG, "Save task locally with category " + task.getPoi().getCategoryId());
        Log.v(TAG, "|: " + task.objectId);

        final TaskDB taskDB = TaskMapper.transformTaskToTaskDB(context, task);
        taskDB.realmSet$dirty(dirty);

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Log.v(TAG, "Saving task with id " + taskDB.realmGet$id());
                    // Inserts the row or overwrites the one with the same primary key, so saving a
                    // task again updates it in place.
                    realm.copyToRealmOrUpdate(taskDB);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        // The in-memory task is updated only after the transaction succeeded; if the write throws,
        // these flags stay as they were.
        task.dirty = dirty;
        task.setIsReceived(true);
    }

    /**
     * Returns the task's photos whose status is not DELETED, detached from Realm; with no match it
     * returns an empty list, not null.
     */
    public List<TaskPhotoDB> getTaskPhotos(String taskId){
        Realm realm = null;
        List<TaskPhotoDB> tph;
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<TaskPhotoDB> photos = realm.where(TaskPhotoDB.class)
                    .notEqualTo("status", TaskPhotoDB.TaskPhotoStatus.DELETED.toString())
                    .equalTo("taskId", taskId)
                    .findAll();
            tph = new ArrayList<>();
            if(photos.size()>0)
                tph = realm.copyFromRealm(photos);

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return tph;
    }

    public String[] getPhotosGrid(String taskId){
        List<TaskPhotoDB> photos = getTaskPhotos(taskId);
        if(photos!=null){
            // Holds one entry per photo in query order, each the photo's content string; a photo
            // whose read throws leaves null in its slot.
            String[] urls = new String[photos.size()];

            for(int i = 0;i<photos.size();i++){
                try{
                    String photoStr = photos.get(i).realmGet$content();
                    urls[i] = photoStr;
                } catch (Exception e){
                    Log.e("DevDebug", "JSONException: " + e.getMessage().toString());
                    e.printStackTrace();
                }
            }
            return urls;

        }

        return null;
    }

    /**
     * Selects photos of any task whose status is DELETED or UNSAVED; uploadPhotos treats these as
     * pending work.
     */
    public List<TaskPhotoDB> getUnsavedPhotos() {
        Realm realm = null;
        List<TaskPhotoDB> tph;
        try {
            realm = Realm.getDefaultInstance();

            RealmResults<TaskPhotoDB> photos = realm.where(TaskPhotoDB.class)
                    .equalTo("status", TaskPhotoDB.TaskPhotoStatus.DELETED.toString())
                    .or().equalTo("status", TaskPhotoDB.TaskPhotoStatus.UNSAVED.toString())
                    .findAll();
            tph = new ArrayList<>();
            if(photos.size()>0)
                tph = realm.copyFromRealm(photos);

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return tph;
    }

    /**
     * Returns a detached copy of the photo with this id, or logs and returns null when none
     * exists.
     */
    public TaskPhotoDB getPhotoById(String photoId) {
        Realm realm = null;
        TaskPhotoDB photoDB = null;
        try {
            realm = Realm.getDefaultInstance();

            TaskPhotoDB result = realm.where(TaskPhotoDB.class)
                    .equalTo("id", photoId)
                    .findFirst();

            if (result != null) {
                photoDB = realm.copyFromRealm(result);
            } else {
                Log.v(TAG, String.format("Task photo not found", photoId));
            }

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return photoDB;
    }

    public void uploadPhotos(){

        Log.v("UPLOADER", "s\u00f3 vai lek!!!");

        TaskRepository taskRepository = getInstance(this.context);
        // A new queue replaces any earlier one, so photos still waiting from a previous call are
        // dropped from the old queue and loaded again from Realm.
        taskPhotosQueue = new ConcurrentLinkedQueue<TaskPhotoDB>();
        taskPhotosQueue.addAll(taskRepository.getUnsavedPhotos());

        uploadPhotoJob();
    }

    // Schedules one upload job per queued photo until the queue is empty
    private void uploadPhotoJob(){
        // Each call polls one photo, enqueues an UploadTaskPhotosJob for its id and calls itself
        // again: with three photos queued, three jobs are added and the fourth call returns. Jobs
        // are only scheduled here; the upload itself runs later in the JobManager.
        if(taskPhotosQueue.size()==0){
            return;
        }

        TaskPhotoDB taskPhotoDB = taskPhotosQueue.poll();
        final UploadTaskPhotosJob job = new UploadTaskPhotosJob(taskPhotoDB.realmGet$id());
        jobManager.addJobInBackground(job);
        uploadPhotoJob();
    }

}
