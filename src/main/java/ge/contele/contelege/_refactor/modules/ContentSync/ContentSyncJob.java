/*
 * Uploads the signed-in user's locally changed content as a background job: points of interest
 * first, then tasks, forms and task photos, each pass gated by a developer switch. The job is
 * queued through the job-queue library with network required, a ten-second delay and the
 * single-instance key "content_sync". It is persisted, so its services are transient fields that
 * inject fills again before the job runs. onRun reads the current user into fields that the passes
 * use for uploads and logging. Each item is sent inside its own try block, so one failure is
 * logged to Crashlytics and the loop moves on.
 */
package ge.contele.contelege._refactor.modules.ContentSync;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.crashlytics.android.Crashlytics;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.model.FormModel;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Developer.DevUtils;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.tasks.TaskRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class ContentSyncJob extends BaseJob {

    /**
     * Transient keeps the injected services out of the persisted job; inject restores them.
     */
    @Inject
    transient ApiService apiService;

    @Inject
    transient UserModel userModel;
    @Inject
    transient PoiModel poiModel;
    @Inject
    transient TaskModel taskModel;
    @Inject
    transient FormModel formsModel;
    @Inject
    transient FormController formController;
    @Inject
    transient TaskController taskController;

    /**
     * Set at the start of each onRun; syncPois sends its id as the owner of uploaded POIs.
     */
    private User user;
    /**
     * Used only in Crashlytics messages, and stays empty until a user is found.
     */
    private String userName = "";

    public ContentSyncJob() {
        // Priority 100, run in the "FCMLocalGroup" group, with at most one waiting job under the
        // "content_sync" key; persist keeps the job queued across restarts.
        super(new Params(100).requireNetwork().groupBy("FCMLocalGroup").delayInMs(10000).singleInstanceBy("content_sync").addTags("content_sync").persist());
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        // Fills this class's @Inject fields after the base class has injected its own.
        component.inject(this);
    }

    @Override
    public void onAdded() {
        Timber.i("onAdded");
    }

    @Override
    public void onRun() throws Throwable {
        Timber.i("onRun");
        // With no current user there is no owner id for uploads, so the run ends without syncing
        // anything.
        user = userModel.getCurrentUser();

        if (user == null) {
            Timber.w("onRun: Sincronização ignorada, usuário NULL");
            return;
        }

        userName = user.realmGet$name();

        // POIs go first because syncTasks skips a task whose POI still has no remote id.
        if (!DevUtils.isSyncOfBlocked(DevUtils.SyncTasks.LOCALS)) {
            Timber.w("syncPois was blocked becaus of Devutils");
            this.syncPois();
        }
        if (!DevUtils.isSyncOfBlocked(DevUtils.SyncTasks.TASKS)) {
            Timber.w("syncTasks was blocked becaus of Devutils");
            // Forms and photos share the TASKS switch with tasks, so blocking tasks also blocks
            // them.
            this.syncTasks();
            this.syncForms();
            this.syncTasksPhotos();
        }
    }

    /**
     * Photo upload goes through the TaskRepository singleton built from the application context,
     * not through the injected models.
     */
    private void syncTasksPhotos( ) {
        TaskRepository repository = TaskRepository.getInstance(getApplicationContext());
        repository.uploadPhotos();
    }

    /**
     * Pushes each dirty task with updateTask, after first trying to repair a POI that has no
     * remote id.
     */
    private void syncTasks() {
        Timber.i(">>> syncTasks");
        for (Task task : taskModel.getDirtyTasks()) {
            try {
                Pois poi;
                // A task whose POI is missing or has no remote id is looked up again, by the POI's
                // local id when the POI object exists, or else by the task's poiId field.
                if (task.getPoi() == null || task.getPoi().realmGet$id() == null) {
                    Timber.w("Visita com POI não sincronizado");
                    if (task.getPoi() != null) {
                        poi = poiModel.getByLocalOrRemoteId(task.getPoi().realmGet$localId());
                    } else {
                        poi = poiModel.getByLocalOrRemoteId(task.poiId);
                    }
                    // The stored POI now has a remote id, so it replaces the task's copy, the task
                    // is saved locally, and the code falls through to updateTask.
                    if (poi != null && poi.realmGet$id() != null) {
                        Crashlytics.logException(new Error("(NOT AN ERROR) Uma visita estava com um local sem id, mas na base de dados existia um ID " + userName + " - " + poi.realmGet$id()));
                        task.setPoi(poi);
                        taskController.saveLocal(task);
                        // Aqui já da pra deixar esse POI ja salvo
                    }
                    // The stored POI still has no remote id, so the task waits for a later run.
                    if (poi != null && poi.realmGet$id() == null) {
                        Crashlytics.logException(new Error("Uma visita estava com um local sem id, mas na base de dados também não tinha ID " + userName));
                        continue;// Não tinha ID no cara de baixo, skip
                    }
                    // The POI is not in the store, so the task's own copy, if there is one, is
                    // flagged unsynced and saved, and the task is skipped for this run.
                    if (poi == null) {
                        Crashlytics.logException(new Error("Uma visita possuia um local que não estava na base local - " + userName));
                        if (task.getPoi() != null) {
                            task.getPoi().realmSet$isSync(false);
                            this.poiModel.save(task.getPoi());
                        }
                        continue;// O local da visita não estava na base local
                    }
                }
                taskController.updateTask(task);
            } catch (Throwable e) {
                Error throwable = new Error("Erro ao subir uma visita", e);
                throwable.printStackTrace();
                Timber.e(throwable);
                Crashlytics.logException(e);
            }
        }
        Timber.i("<<< syncTasks");
    }

    /**
     * Uploads each POI from getPoisNotSync by its local id together with the current user's id. A
     * POI with a null name is replaced by a named copy taken from a task that references it, and
     * is skipped if no such copy exists.
     */
    private void syncPois() {
        Timber.i(">>> syncPois");
        List<Pois> pois = poiModel.getPoisNotSync();
        Timber.d("Count of pois to sync %d", pois.size());
        for (Pois poi : pois) {

            try {
                if (poi.realmGet$name() == null) { // Local sem nome
                    Timber.w("Poi sem nome %s", poi.realmGet$localId());
                    Pois better = tryToGetGoodPoiFromTask(poi);
                    if (better == null) {
                        Timber.w("Skip a local %s", poi.realmGet$localId());
                        continue;
                    }
                    // Salva a versão boa obtida da visita
                    poiModel.save(better);
                    poi = better;
                }
                poiModel.uploadOrUpdate(poi.realmGet$localId(), user.realmGet$id());
            } catch (Throwable e) {
                Error throwable = new Error("Erro ao subir um local", e);
                throwable.printStackTrace();
                Timber.e(throwable);
                Crashlytics.logException(e);
            }
        }
        Timber.i("<<< syncPois");
    }


    /**
     * Forms with no remote id are created with newForm, and all others are sent with forms. The
     * bodies of 200 or 201 replies are marked synced and saved together after the loop. For
     * example, a form with a null id and status "deletado" sends nothing and leaves response null,
     * so it is neither saved nor logged.
     */
    private void syncForms() {
        Response<Form> response;
        Timber.i(">>> syncForms");
        List<Form> formsToSync = formsModel.getFormsToSync();
        List<Form> savingForms = new ArrayList<>();

        Timber.v("syncForms: Início do loop para update dos formulários");

        Timber.d("syncForms: Número de formulários a serem atualizados %d", formsToSync.size());

        for (Form form : formsToSync) {

            try {

                // A null or empty poiId is filled from the form's task before the upload.
                if (form.realmGet$poiId() == null || form.realmGet$poiId().equals("")) {
                    formPoiIdFix(form);
                }


                // Reset for each form so that a form which sends nothing does not reuse the
                // previous form's response.
                response = null;

                if (form.realmGet$id() == null) {
                    if (!form.realmGet$status().equals("deletado"))
                        response = apiService.newForm(form).execute();
                } else {
                    response = apiService.forms(form).execute();
                }

                if (response != null) {
                    // Any other code throws, is caught below and logged, and the form is left out
                    // of the batch.
                    if (response.code() == 200 || response.code() == 201) {
                        Form savingForm = response.body();
                        savingForm.realmSet$isSync(true);
                        savingForms.add(savingForm);
                    } else {
                        throw new Exception("Invalid return " + Integer.toString(response.code()));
                    }
                }

            } catch (Exception e) {
                Error throwable = new Error("Erro ao subir um formulário", e);
                throwable.printStackTrace();
                Timber.e(throwable);
                Crashlytics.logException(e);
            }
        }

        // Runs even when the list is empty or every upload failed.
        formController.saveUploadedForms(savingForms);

        Timber.i("<<< syncForms");

    }

    /**
     * Fills a form's empty poiId from its task, looked up by taskId first and then by taskLocalId.
     * If neither finds a task, the form's local id is logged to Crashlytics and the form is left
     * unchanged.
     */
    private void formPoiIdFix(Form form) {

        if (form.realmGet$poiId() != null && !form.realmGet$poiId().equals("")) {
            Timber.w("formPoiIdFix: Tried to fix Form that already have poiId");
            return;
        }

        Task task = null;

        if (form.realmGet$taskId() != null) {
            task = taskController.getTaskByLocalOrRemoteId(form.realmGet$taskId());
        }

        if (task == null && form.realmGet$taskLocalId() != null) {
            task = taskController.getTaskByLocalOrRemoteId(form.realmGet$taskLocalId());
        }

        if (task == null) {
            String errorMessage = String.format("formPoiIdFix: Não encontrou tarefa para o form %s que não possuí poiId (taskId %s/taskLocalId %s)", form.realmGet$localId(), form.realmGet$taskId(), form.realmGet$taskLocalId());
            Timber.w(errorMessage);
            // se não encontrou task paciência
            Crashlytics.setString("FormLocalID", form.realmGet$localId());
            Crashlytics.logException(new Error(errorMessage));
            return;
        }
        Timber.e("formPoiIdFix: We could fixed");
        // Saving locally keeps the repaired poiId even if the upload that follows fails.
        form.realmSet$poiId(task.poiId);
        this.formController.save(form);

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    /**
     * Returns the POI of the first task linked to this local POI id. Returns null when no task is
     * linked or when the first task's POI also lacks a name; later tasks are not checked.
     */
    private Pois tryToGetGoodPoiFromTask(Pois pois) {
        Timber.i(">>> tryToGetGoodPoiFromTask");
        List<Task> tasks = taskModel.getByLocalPoiId(pois.realmGet$localId());
        if (tasks.size() == 0) {
            Timber.w("Não foi possível obter o local correto de uma visita");
            return null;
        }
        if (tasks.get(0).getPoi().realmGet$name() == null) {
            Timber.w("A visita do usuário, também não possui nome");
            return null;
        }
        Timber.i("<<< tryToGetGoodPoiFromTask");
        return tasks.get(0).getPoi();
    }
}
