/*
 * Removes stale task data from the default Realm on a background AsyncTask. doInBackground runs
 * one write transaction that finds non-dirty tasks older than ten days. For each task it deletes
 * the non-deleted photos, the check-in/check-out history and the linked forms, the forms through
 * RealmUtils.deleteCascade. It then deletes the tasks themselves. Progress is published first as a
 * label and then once per task; onProgressUpdate turns this into a percentage, shown in a HUD or
 * passed to the ProgressCallback. onPostExecute closes the HUD and reports the outcome through the
 * success or error callback.
 */
package ge.contele.contelege._refactor.utils.clearDataDb;

import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.kaopiz.kprogresshud.KProgressHUD;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.utils.ErrorCallback;
import ge.contele.contelege._refactor.utils.ProgressCallback;
import ge.contele.contelege._refactor.utils.RealmUtils;
import ge.contele.contelege._refactor.utils.SuccessCallback;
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

import timber.log.Timber;

public class ClearOldData {

    /**
     * Deletes non-dirty tasks older than ten days, with their photos, check-in history and forms.
     * Any callback may be null. Without a progressCallback, a HUD shows the progress instead. The
     * success or the error callback, if given, fires on the main thread when the task finishes.
     */
    public static void deleteOlderTasksSync(Context context, ErrorCallback errorCallback, SuccessCallback successCallback, ProgressCallback progressCallback) {

        new AsyncTask<Void, String, Void>() {

            // Set in doInBackground when the transaction throws, then read in onPostExecute to
            // choose which callback fires.
            boolean error = false;
            // Created on the main thread by the first progress update, and only when no
            // ProgressCallback was passed.
            KProgressHUD hud;
            // Counts the progress updates handled so far; zero marks the first update, which
            // carries the label instead of a count.
            int total = 0;
            // Label from the first update, reused as the prefix of later callback messages.
            String type = "";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {

                Timber.i(">>> deleteOlderTasks");

                // The cutoff is now minus ten calendar days, so a task dated eleven days back
                // qualifies and one dated nine days back does not.
                Calendar cal = Calendar.getInstance();

                cal.add(Calendar.DATE, -10);
                Date date = cal.getTime();

                Realm r = null;

                try {

                    r = Realm.getDefaultInstance();

                    // executeTransaction commits all deletions together. If anything inside fails,
                    // it cancels and rethrows, which lands in the catch below and marks the run as
                    // failed.
                    r.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            long startTime = System.nanoTime();

                            String[] progressTypePercent = new String[]{
                                    context.getString(R.string.clear_old_data_message_load)
                            };

                            publishProgress(progressTypePercent);

                            RealmResults<TaskDB> oldTasks = realm.where(TaskDB.class).lessThan("time", date).equalTo("dirty",false).findAll();

                            // Iterates detached copies, while the live oldTasks result stays
                            // untouched until the final deleteAllFromRealm, so its size remains
                            // the task total throughout the loop.
                            for (TaskDB tick : realm.copyFromRealm(oldTasks)) {

                                // Get the photos from task
                                RealmResults<TaskPhotoDB> photos = realm.where(TaskPhotoDB.class)
                                        .notEqualTo("status", TaskPhotoDB.TaskPhotoStatus.DELETED.toString())
                                        .equalTo("taskId", tick.realmGet$id())
                                        .findAll();

                                Timber.i("deleteOlderTasks: Delete %d photos of task %s", photos.size(), tick.realmGet$id());

                                // Get checkin/checkout
                                RealmResults<TasksCheckinCheckoutHistory> history = realm.where(TasksCheckinCheckoutHistory.class)
                                        .equalTo("taskId", tick.realmGet$id())
                                        .findAll();

                                // Delete relations
                                photos.deleteAllFromRealm();
                                history.deleteAllFromRealm();

                                // A form is linked either by the task's object id in taskId or by
                                // its local id in taskLocalId, so both fields are matched.
                                RealmResults<Form> forms = realm.where(Form.class)
                                        .beginGroup()
                                        .equalTo("taskId", tick.getObjectId())
                                        .or()
                                        .equalTo("taskLocalId", tick.realmGet$id())
                                        .endGroup()
                                        .findAll();

                                Iterator<Form> iterator = forms.iterator();
                                while (iterator.hasNext()) {
                                    Form next = iterator.next();
                                    RealmUtils.deleteCascade(next);
                                }

                                // Every task publishes the same total; the percentage comes from
                                // onProgressUpdate's own counter, not from this value.
                                String[] progressTypeTotal = new String[]{
                                        String.valueOf(oldTasks.size())
                                };
                                publishProgress(progressTypeTotal);
                            }

                            // Close the dialog
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }

                            Timber.i("deleteOlderTasks: Delete %d tasks", oldTasks.size());
                            // Delete the tasks
                            oldTasks.deleteAllFromRealm();

                            long endTime = System.nanoTime();
                            // convert truncates, so a run of 1.9 seconds logs as 1 s.
                            Timber.i("Process time " + TimeUnit.SECONDS.convert(endTime - startTime, TimeUnit.NANOSECONDS) + " s");
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    Crashlytics.logException(e);
                } finally {
                    if (r != null) {
                        r.close();
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);

                try {

                    // Example with four old tasks: the calls carry the label, then "4" four times.
                    // total is 1, 2, 3 and 4 at those four calls, which gives 25, 50, 75 and 100
                    // percent.
                    if (total == 0) {
                        if (values.length > 0) {
                            if (progressCallback == null) {
                                hud = KProgressHUD.create(context)
                                        .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                                        .setLabel(values[0])
                                        .setMaxProgress(100)
                                        .show();
                            } else {
                                type = values[0];
                                // The first callback message pairs the label with 0, because total
                                // has not been incremented yet.
                                String progress = String.format("%s %s", type, total);
                                progressCallback.onProgress(progress);
                            }
                            total++;
                        }
                    } else {
                        if (values.length > 0) {
                            // parseInt throws on a non-numeric value, and the catch below handles
                            // it.
                            int totalCount = Integer.parseInt(values[0]);
                            int totalProgress = (int) Math.ceil(((float) total / (float) totalCount) * 100);
                            if (progressCallback == null) {
                                hud.setProgress(totalProgress);
                            } else {
                                String progress = String.format("%s %s", type, totalProgress);
                                progressCallback.onProgress(progress);
                            }
                            total++;
                        }
                    }

                } catch (Throwable e) {
                    // When a HUD exists, a failure closes it and resets total to zero, so the next
                    // update is handled as a label update again.
                    if (hud != null) {
                        hud.dismiss();
                        total = 0;
                    }
                }
            }

            @Override
            protected void onPostExecute(Void s) {
                super.onPostExecute(s);
                // The HUD can still be open when the background work ends, so it is closed here on
                // the main thread before the outcome is reported.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
                if (!error) {
                    if (successCallback != null) {
                        successCallback.onSucess();
                    }
                } else {
                    if (errorCallback != null) {
                        errorCallback.onError();
                    }
                }
            }
        }.execute();

    }

}
