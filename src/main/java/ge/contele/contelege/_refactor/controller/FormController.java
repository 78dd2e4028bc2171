/*
 * Coordinates storing, fetching, answering and opening the forms attached to tasks. Reads and
 * writes go through a FormModel and a ModelFormModel that the controller creates itself. Network
 * work is queued as background jobs on the injected JobManager, and screens are told to refresh
 * through EventBus events. save() always marks a form unsynced, and saveDownloadedForm relies on
 * that flag so a server copy never replaces a local form with unsynced edits. A one-form cache
 * (_memoryForm) is shared by loadFromMemoryById and isAllQuestionAnswered(String) and cleared by
 * resetMemory, while isUnansweredMarked is raised by markUnanswered and lowered by openForm.
 */
package ge.contele.contelege._refactor.controller;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.events.FormDownloadingEvent;
import ge.contele.contelege._refactor.events.FormLoadEvent;
import ge.contele.contelege._refactor.events.LoadingFormsEvent;
import ge.contele.contelege._refactor.events.MarkUnansweredEvent;
import ge.contele.contelege._refactor.job.form.DownloadFormJob;
import ge.contele.contelege._refactor.job.form.DownloadFormModelJob;
import ge.contele.contelege._refactor.job.form.DownloadHistoryFormsJob;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.FormModel;
import ge.contele.contelege._refactor.model.ModelFormModel;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.modules.ContentSync.ContentSyncJob;
import ge.contele.contelege._refactor.view.form.FormViewActivity_;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.ModelForm;
import ge.contele.contelege._refactor.vo.Question;
import ge.contele.contelege.newmodels.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class FormController {

    private static final String TAG = FormController.class.getSimpleName();

    @Inject
    JobManager jobManager;
    @Inject
    EventBus eventBus;
    @Inject
    Context context;
    @Inject
    TaskModel taskModel;
    @Inject
    FixModel fixModel;


    /**
     * Created directly rather than injected, and shared by every persistence and query method
     * below.
     */
    FormModel formModel = new FormModel();
    /**
     * Holds at most one form, matched by its localId; loadFromMemoryById fills it and resetMemory
     * clears it.
     */
    private Form _memoryForm;
    ModelFormModel modelFormModel = new ModelFormModel();
    /**
     * Raised by markUnanswered and lowered by openForm through resetState.
     */
    public boolean isUnansweredMarked = false;

    public FormController(ConteleGEApplication app) {
        app.getComponent().inject(this);
    }

    /**
     * Clearing isSync before persisting is what lets saveDownloadedForm recognise local edits and
     * keep server copies from overwriting them.
     */
    public void save(Form form) {
        form.realmSet$isSync(false);
        formModel.save(form);
    }

    /**
     * Passes true to getFormsByTask, while containsAllForms passes false for the same task.
     */
    public List<Form> loadByTask(Task task) {
        return formModel.getFormsByTask(task, true);
    }

    public List<Form> loadStatus(String status) {
        return formModel.getLoadStatus(status);
    }

    /**
     * Unlike save, this stores the forms without changing their isSync flag.
     */
    public void saveUploadedForms(List<Form> forms) {
        formModel.save(forms);
    }

    /**
     * Skips every downloaded form whose local copy has unsynced edits, marks the rest synced, and
     * saves them in one batch. Example: with downloads A and B, where local A has isSync false and
     * B has no local copy, only B is saved, with isSync true.
     */
    public void saveDownloadedForm(List<Form> formsList){
        Timber.i(">>> saveDownloadedForm");

        List<Form> downloadedWithoutModified = new ArrayList<>();

        for(Form form : formsList){
            Form localForm = formModel.getByLocalId(form.realmGet$localId());
            // A form with no local copy, or whose local copy is already synced, takes the server
            // version.
            if(localForm != null && localForm.realmGet$isSync() == false)
            {
                Timber.w("saveDownloadedForm: Formulário do servidor não será salvo. Local alterado %s",
                        form.realmGet$localId());
            }else{
                form.realmSet$isSync(true);
                downloadedWithoutModified.add(form);
            }
        }

        // When every form was skipped, an empty list is still passed to save.
        formModel.save(downloadedWithoutModified);
        Timber.i("<<< saveDownloadedForm");
    }

    public Form loadById(String id) {
        return formModel.getLoadByFormId(id);
    }

    public Form loadByLocalId(String id) {
        return formModel.getByLocalId(id);
    }

    public List<Form> loadFormsByTaskLocalId(String taskLocalId){
        return formModel.getFormsByTaskLocalId(taskLocalId);
    }

    public List<Form> loadByPoiAndUser(String idPoi, String observerId, String page) {
        return formModel.getHistory(idPoi, observerId, page);
    }

    public List<Form> loadByPoiAndClient(String idPoi, String clientId, String page){
        return formModel.getHistoryByClient(idPoi, clientId, page);
    }

    /**
     * A null task counts as not having its forms. Any stored form counts as having them, and with
     * none stored the task's formsHasDownloaded flag decides. Example: zero forms and
     * formsHasDownloaded false gives false, which makes downloadByTaskId and forceDownloadIfNeeded
     * queue a download.
     */
    public boolean containsAllForms(Task task) {
        List<Form> forms;

        if(task == null){
            return false;
        }

        forms = formModel.getFormsByTask(task, false);

        if(forms.size() == 0 && task.formsHasDownloaded == false) return false;
        if(forms.size() == 0 && task.formsHasDownloaded == true) return true;
        if(forms.size() > 0) return true;

        return true;
    }

    /**
     * Two independent checks: a form download is queued when containsAllForms is false, and a
     * history download for the POI is queued when no form exists for that poiId. Either job, both
     * or neither may be queued.
     */
    public void downloadByTaskId(Task task) {
        boolean hasLocation = containsAllForms(task);
        boolean hasForms = formModel.hasFormsPoiId(task.poiId);

        if(!hasLocation){
            this.jobManager.addJobInBackground(new DownloadFormJob(task.objectId));
        }
        if(!hasForms){
            this.jobManager.addJobInBackground(new DownloadHistoryFormsJob(task.poiId, task.userId));
        }
    }

    /**
     * The whole id string goes to a single job, and the true flag selects a different
     * DownloadFormJob constructor from the one taking a task id.
     */
    public void downloadByFormsIds(String formIds) {
        this.jobManager.addJobInBackground(new DownloadFormJob(formIds, true));
    }

    public void downloadFormsModels() {
        this.jobManager.addJobInBackground(new DownloadFormModelJob());
    }

    public void downloadFormsByTaskId(String taskId) {
        this.jobManager.addJobInBackground(new DownloadFormJob(taskId));
    }

    /**
     * Queues a ContentSyncJob built with no arguments.
     */
    public void uploadByFormId(Form form){
        this.jobManager.addJobInBackground(new ContentSyncJob());
    }

    /**
     * Returns the cached form when its localId matches. Otherwise it loads the form by localId and
     * replaces the cache, so repeated calls for the same id read the store once. A null id throws
     * Error, and a form missing from the store leaves the cache null and returns null.
     */
    public Form loadFromMemoryById(String formId) {
        if (formId == null) throw new Error("[DEV ERROR] formId null não era esperado");

        boolean isMemoryFormTheSame = _memoryForm != null && formId.equals(_memoryForm.realmGet$localId());

        if(!isMemoryFormTheSame)
            _memoryForm = loadByLocalId(formId);

        return _memoryForm;
    }


    /**
     * Returns true when the task lists no forms. When its forms are not yet stored locally, it
     * posts a sticky FormDownloadingEvent, starts a forced download and returns false. Otherwise
     * it returns true only if every stored form has its required questions answered.
     */
    public boolean isRequiredFormAnswered(Task task) {

        if(task == null || task.forms == null || task.forms.size() == 0){
            //There's no forms to be answered required
            return true;
        }

        if (!containsAllForms(task)) {
            eventBus.postSticky(new FormDownloadingEvent());

            forceDownloadIfNeeded(task);
            return false;

        } else {
            List<Form> forms = formModel.getFormsByTask(task, true);

            if(forms.size() == 0) return true;

            boolean isRequired = true;
            // Stops at the first form that still has a required question unanswered.
            for (int i = 0; i <= forms.size() - 1; i++) {
                if (!forms.get(i).isRequiredQuestionsAnswered()) {
                    isRequired = false;
                    break;
                }
            }

            return isRequired;
        }
    }

    /**
     * Follows the same checks as isRequiredFormAnswered but builds an HTML list instead: one <li>
     * per pending form, with the title in bold and the form's pending questions in a nested <ul>.
     * Returns "" when there are no forms or a download was started, and "<ul></ul>" when stored
     * forms exist but none are pending.
     */
    public String pendingRequiredFormAnswered(Task task) {
        if (task == null || task.forms == null || task.forms.size() == 0){
            return "";
        }

        if ( ! containsAllForms(task) ){
            eventBus.postSticky(new FormDownloadingEvent());
            this.forceDownloadIfNeeded(task);
            return "";
        }else {
            List<Form> forms = formModel.getFormsByTask(task, true);

            if(forms.size() == 0) return "";

            String msghmtl = "";
            for (int i = 0; i <=forms.size()-1; i++) {
                if(!forms.get(i).isRequiredQuestionsAnswered()){
                    msghmtl += String.format("<li><strong>%s</strong><ul>%s</ul></li>", forms.get(i).realmGet$title(), forms.get(i).getPendingRequiredQuestions());
                }
            }

            return String.format("<ul>%s</ul>", msghmtl);
        }
    }

    /**
     * Goes through the one-form cache, so it can replace _memoryForm as a side effect.
     */
    public boolean isAllQuestionAnswered(String formId) {
        return isAllQuestionAnswered(loadFromMemoryById(formId));
    }

    /**
     * The loop stops at the first unanswered question. A form with no questions keeps the initial
     * true and counts as answered.
     */
    public boolean isAllQuestionAnswered(Form form) {
        boolean isAnswered = true;
        for (Question question : form.getQuestions()) {
            isAnswered = question.isAnswered();
            if (!isAnswered) break;
        }
        return isAnswered;
    }


    public boolean hasFormsAnswered(String taskLocalId) {
        List<Form> forms = formModel.getFormsAnswered(taskLocalId);
        return forms.size() != 0;
    }

    /**
     * Opens one form view activity per answered form of the task, in query order. The
     * answered-forms query runs twice, once inside hasFormsAnswered and once here.
     */
    public void showFormsAnswered(String taskLocalId, Context context) {

        if (hasFormsAnswered(taskLocalId)) {
            List<Form> forms = formModel.getFormsAnswered(taskLocalId);
            for (int i = 0; i <= forms.size() - 1; i++) {
                FormViewActivity_.intent(context).formId(forms.get(i).realmGet$localId()).start();
            }
        }
    }

    /**
     * The flag is set before the post, so subscribers that run during post already see it as true.
     */
    public void markUnanswered() {
        this.isUnansweredMarked = true;
        this.eventBus.post(new MarkUnansweredEvent());
    }

    /**
     * Clears the unanswered marker before opening, so a newly opened form never starts with it
     * set. The form is passed to the view by its localId.
     */
    public void openForm( Form form, Context context, boolean isHistory) {
        resetState();
        FormViewActivity_.intent(context).formId(form.realmGet$localId()).isHistory(isHistory).start();
    }

    private void resetState(){
        this.isUnansweredMarked = false;
    }

    public void saveModelsForms(List<ModelForm> modelsForms) {
        this.modelFormModel.save(modelsForms);
    }

    public List<ModelForm> loadFormsModelsByCategoryUser(String category, String userId, String clientId) {

        // The field is not final, so it is rebuilt here if it has been set to null.
        if (modelFormModel == null) modelFormModel = new ModelFormModel();

        return this.modelFormModel.getFormsModelsByCategoryOrUserId(category, userId, clientId);
    }

    public List<ModelForm> loadModelsForms(){
        if (modelFormModel == null) modelFormModel = new ModelFormModel();
        return modelFormModel.loadAllModelsForms();
    }

    /**
     * Builds an unsynced form from a template. Title, sessions, client, active flag, category and
     * template id come from the ModelForm; user, POI and task link come from the task. Status
     * starts as "pendente". resetIds is called right after the sessions are copied. Both taskId
     * and taskLocalId receive the task's localId until normalizeLocalForms replaces taskId.
     */
    public void createNewForm(ModelForm modelForm, Task task) {

        Form form = new Form();

        form.realmSet$title(modelForm.realmGet$title());
        form.realmSet$sessions(modelForm.realmGet$sessions());
        form.resetIds();
        form.realmSet$clientId(modelForm.realmGet$clientId());
        form.realmSet$userId(task.userId);
        form.realmSet$active(modelForm.realmGet$active());
        form.realmSet$categoryId(modelForm.realmGet$categoryId());
        form.realmSet$taskId(task.localId);
        form.realmSet$taskLocalId(task.localId);
        form.realmSet$status("pendente");
        form.realmSet$poiId(task.poiId);
        form.realmSet$isSync(false);
        form.realmSet$formModelId(modelForm.realmGet$id());

        save(form);
    }

    /**
     * Points every form of the local task at the given taskId and poiId, saving each as
     * unsynced. A single sync is queued only if at least one form was changed.
     */
    public void normalizeLocalForms(String taskLocalId, String taskId, String poiId) {

        List<Form> forms = loadFormsByTaskLocalId(taskLocalId);

        for(int i = 0; i < forms.size(); i++) {

            Form form = forms.get(i);

            form.realmSet$taskId(taskId);
            form.realmSet$poiId(poiId);

            save(form);
        }

        if(forms.size() > 0) this.jobManager.addJobInBackground(new ContentSyncJob());
    }

    /**
     * Sticky, so a subscriber that registers after this call still receives the latest
     * FormLoadEvent.
     */
    public void reloadForms(){
        this.eventBus.postSticky(new FormLoadEvent());
    }

    public void downloadFormModel(String modelId) {
        this.jobManager.addJobInBackground(new DownloadFormModelJob(modelId));
    }

    /**
     * Looks the form up by form id, not by localId, and keeps it stored. It is marked inactive
     * with status "deletado", saved (which marks it unsynced), and then a ContentSyncJob is
     * queued.
     */
    public void deleteFormById(String formId) {
        Timber.i(">>> deleteFormById(%s)", formId);

        Form form = formModel.getLoadByFormId(formId);
        Timber.v("deleteFormById: Form (%s) is loaded", formId);

        form.realmSet$active(false);
        form.realmSet$status("deletado");

        Timber.v("deleteFormById: Saving form locally (%s)", formId);
        save(form);

        Timber.v("deleteFormById: Form (%s) is loaded", formId);
        uploadByFormId(form);

        Timber.i("<<< deleteFormById(%s)", formId);
    }

    /**
     * Expects a JSON array of id strings such as ["a","b"] and removes those forms in a single
     * call. Malformed JSON throws an Error that wraps the JSONException, and nothing is removed.
     */
    public void changeStatusFormDeleted(String formsId){
        JSONArray jArray = null;
        List<String> formIds =  new ArrayList<String>();
        try {
            jArray = new JSONArray(formsId);
            for(int i =0; i < jArray.length(); i++)
                formIds.add(jArray.getString(i));
        } catch (JSONException e) {
            throw new Error("Error when receive deleted forms", e);
        }
        formModel.removeForms(formIds);
    }

    public void deleteModelForm(String formModelId) {
        this.modelFormModel.deleteModelForm(formModelId);
    }

    /**
     * The next loadFromMemoryById call then reads from the store whatever id it is given.
     */
    public void resetMemory() {
        _memoryForm = null;
    }

    /**
     * Does nothing when the task lists no forms or its forms are already stored. Otherwise it
     * posts a sticky LoadingFormsEvent for the task, cancels queued jobs tagged "TASKID" plus the
     * task's objectId, and only then queues a new DownloadFormJob.
     */
    public void forceDownloadIfNeeded(Task task){

        if (task == null || task.forms == null || task.forms.size() == 0) {
            //There's no forms to be answered required
            return;
        }

        if (!containsAllForms(task)) {
            eventBus.postSticky(new LoadingFormsEvent(true, task.objectId));
            this.jobManager.cancelJobsInBackground(null
                    , TagConstraint.ANY
                    , "TASKID" + task.objectId);
            this.jobManager.addJobInBackground(new DownloadFormJob(task.objectId, 1000));
        }
    }

    /**
     * Throws Error unless every required question is answered. Only a form whose status is not
     * already "respondido" gets its status, answer date and location set. A form that is already
     * answered is saved again, which still marks it unsynced, and a reload is signalled in both
     * cases.
     */
    public void answerForm(Form form){
        if(!form.isRequiredQuestionsAnswered()){
            throw new Error("All required questions need be answered");
        }

        if ( ! "respondido".equals(form.realmGet$status()) ) {
            form.isAnyQuestionAnswered();

            form.realmSet$status("respondido");
            form.realmSet$answerDate(new Date(System.currentTimeMillis()));
            Fix lastFix = fixModel.getLastValidFix();

            // Without a last valid fix, or a fix that has no location, the coordinates are stored
            // as 0, 0.
            if(lastFix != null && lastFix.getLocation() != null) {
                form.realmSet$longitude(lastFix.getLocation().getLongitude());
                form.realmSet$latitude(lastFix.getLocation().getLatitude());
            }else{
                form.realmSet$longitude(0d);
                form.realmSet$latitude(0d);
            }

        }

        this.save(form);
        this.reloadForms();
    }

    /**
     * Unlike answerForm, it neither checks required questions nor changes the status, and it
     * overwrites the answer date and location on every call.
     */
    public void answerPartialForm(Form form) {

        form.realmSet$answerDate(new Date(System.currentTimeMillis()));
        Fix lastFix = fixModel.getLastValidFix();

        if(lastFix != null && lastFix.getLocation() != null) {
            form.realmSet$longitude(lastFix.getLocation().getLongitude());
            form.realmSet$latitude(lastFix.getLocation().getLatitude());
        }else{
            form.realmSet$longitude(0d);
            form.realmSet$latitude(0d);
        }

        this.save(form);
        this.reloadForms();

    }

    /**
     * Only stored sessions, questions and options are counted; the result is true as soon as any
     * of the three counts is above zero.
     */
    public boolean hasDataOnFormDb() {
        long countSessions = formModel.getCountSessions();
        long countQuestions = formModel.getCountQuestions();
        long countOptions = formModel.getCountOptions();

        return countSessions > 0L || countQuestions > 0L || countOptions > 0L;
    }
}
