/*
 * Persistent job that deletes task records older than ten days that are not dirty, together with
 * their photos not marked DELETED, their check-in/check-out history and their linked forms. onRun
 * only hands deleteOlderTasksSync to AsyncTask's executor and returns, so the queue treats the job
 * as finished once the work is scheduled. All deletions happen inside one Realm transaction on an
 * instance that the background method opens and closes itself. onCancel uses the injected
 * jobManager to queue a fresh copy for one cancel reason.
 */
package ge.contele.contelege._refactor.job.clearData;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege._refactor.utils.RealmUtils;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.TasksCheckinCheckoutHistory;
import ge.contele.contelege.newmodels.TaskDB;
import ge.contele.contelege.newmodels.TaskPhotoDB;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class ClearOldDataJob extends BaseJob {

    private static final String TAG = ClearOldDataJob.class.getSimpleName();
    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(ClearOldDataJob.class.getSimpleName());

    @Inject
    transient Context context;
    @Inject
    transient JobManager jobManager;


    public ClearOldDataJob() {
        // singleInstanceBy keeps one pending copy under this id. delayInMs holds it for 1000 * 10
        // = 10,000 ms before it may run, and persist stores it so it survives an app restart.
        super(new Params(PRIORITY).singleInstanceBy("clear old data").delayInMs(1000 * 10).persist());
        Log.v(TAG, "job clear old data ok");
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The delete runs on AsyncTask's shared executor, so nothing thrown inside it reaches
        // shouldReRunOnThrowable.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                deleteOlderTasksSync();
            }
        });
    }

    public void deleteOlderTasksSync() {
        Timber.i(">>> deleteOlderTasks");

        // The cutoff is now minus ten calendar days and keeps the time of day: a run on day 20 at
        // 09:00 gives day 10 at 09:00.
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -10);
        final Date dateBefore10Days = c.getTime();

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    long startTime = System.nanoTime();

                    // Dirty tasks are skipped whatever their age, so they stay until dirty becomes
                    // false.
                    RealmResults<TaskDB> tasks = realm.where(TaskDB.class)
                            .lessThan("time", dateBefore10Days)
                            .equalTo("dirty", false)
                            .findAll();

                    // The loop walks unmanaged copies from copyFromRealm, so deleting related rows
                    // inside it does not change the list being iterated; the managed results are
                    // deleted after the loop.
                    for (Iterator<TaskDB> iterator = realm.copyFromRealm(tasks).iterator(); iterator.hasNext(); ) {
                        TaskDB task = iterator.next();

                        // Photos already in DELETED status are excluded from this query and
                        // therefore are not removed here.
                        RealmResults<TaskPhotoDB> taskPhotoDB = realm.where(TaskPhotoDB.class)
                                .notEqualTo("status", TaskPhotoDB.TaskPhotoStatus.DELETED.toString())
                                .equalTo("taskId", task.realmGet$id()).findAll();

                        Timber.i("deleteOlderTasks: Delete %d photos of task %s", taskPhotoDB.size(), task.realmGet$id());
                        RealmResults<TasksCheckinCheckoutHistory> historyDB = realm.where(TasksCheckinCheckoutHistory.class).
                                equalTo("taskId", task.realmGet$id()).findAll();

                        taskPhotoDB.deleteAllFromRealm();
                        historyDB.deleteAllFromRealm();

                        //Delete forms
                        RealmResults<Form> formsDb = realm.where(Form.class).beginGroup()
                                .equalTo("taskId", task.getObjectId()).or().equalTo("taskLocalId", task.realmGet$id()).endGroup().findAll();
                        // Forms match either the task's server object id or its local id, and each
                        // one is passed to RealmUtils.deleteCascade individually.
                        for (Form form : formsDb) {
                            RealmUtils.deleteCascade(form);
                        }
                    }

                    Timber.i("deleteOlderTasks: Delete %d tasks", tasks.size());
                    // tasks is still the managed result set, so the parent task rows are removed
                    // only after all their related rows.
                    tasks.deleteAllFromRealm();

                    long endTime = System.nanoTime();
                    // Elapsed nanoseconds are truncated to whole seconds, so any run shorter than
                    // one second logs 0 s.
                    Timber.i("Process time " + TimeUnit.SECONDS.convert(endTime - startTime, TimeUnit.NANOSECONDS) + " s");
                }
            });
        } catch (Exception e) {
            // executeTransaction cancels the transaction when the body throws, so none of that
            // run's deletions are kept; the exception is only printed.
            e.printStackTrace();
        } finally {
            // realm stays null only when getDefaultInstance itself threw.
            if (realm != null) {
                realm.close();
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // For cancel reason 2 a new instance is queued in the background, and it again waits ten
        // seconds before it can run.
        if (cancelReason == 2) {
            jobManager.addJobInBackground(new ClearOldDataJob());
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());
    }
}
