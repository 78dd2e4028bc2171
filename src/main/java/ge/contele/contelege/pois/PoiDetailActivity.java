/*
 * Shows one point of interest (POI), looked up by the poiId extra, and lets the user change its
 * category, call its first contact, edit it, ask for a refund and schedule a new task for it.
 * Dependencies are injected first, then init sets up the toolbar and permission-based visibility.
 * onStart registers with EventBus and calls loadUI on every start, which fills the views and loads
 * categories into the spinner the first time. Most actions re-read the POI from poisController by
 * poiId, so changing poiId redirects them all. Task creation uses the drawer and the newTask,
 * newTaskRepository and poiName state inherited from BaseActivity.
 */
package ge.contele.contelege.pois;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.melnykov.fab.FloatingActionButton;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.CategoryController;
import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.events.EnabledButtonSaveTaskEvent;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.vo.Category;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.Contacts;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.entity.utils.Permissions;
import ge.contele.contelege.extesions.ActivityExtensionForJava;
import ge.contele.contelege.generics.GenericTextInput;
import ge.contele.contelege.pois.adapters.MyCategoryAdapter;
import ge.contele.contelege.tasks.TaskDetailActivity_;
import ge.contele.contelege.tasks.TaskRepository;
import ge.contele.contelege.tasks.TaskSelectedEvent;
import ge.contele.contelege.tasks.TasksActivity_;
import ge.contele.contelege.ui.screen.refund.RefundAddActivity;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_poi_detail)
public class PoiDetailActivity extends BaseActivity {

    private static final String TAG = "PoiDetailActivity";

    public static int EDIT_TASK_POI = 55;

    /**
     * Injected in onInjectDependencies, which runs before init, so it is ready by the time any
     * view callback uses it.
     */
    @Inject
    PoisController poisController;

    @Inject
    CategoryController categoryController;

    @ViewById(R.id.poi_category)
    Spinner poiCategory;

    @Extra
    public String poiId;

    @Extra
    public ViewType viewType;

    @ViewById(R.id.fab)
    FloatingActionButton newTaskButton;

    @Inject
    TaskController taskController;

    @ViewById(R.id.fab_add_new_task)
    FloatingActionButton buttonSaveNewTask;

    @ViewById(br.com.contelege.R.id.progressBar)
    ProgressBar progressBar;

    @ViewById(R.id.poi_detail_edit)
    FloatingActionButton editPoiButton;

    @ViewById(R.id.poi_name)
    TextView poi_name;

    @ViewById(R.id.poi_razao_social)
    TextView poi_razao_social;

    MaterialDialog dialogAddRefund;

    @ViewById(R.id.poi_corporate_contact)
    TextView poi_corporate_contact;

    @ViewById(R.id.poi_email)
    TextView poi_email;

    @ViewById(R.id.poi_phone)
    TextView poi_phone;

    @ViewById(R.id.poi_address)
    TextView poi_address;

    @ViewById(R.id.poi_id)
    TextView poi_id;

    @ViewById(R.id.poi_obs)
    TextView poi_obs;

    MyCategoryAdapter categoryAdapter;

    List<Category> finalCategories;

    Client client;

    /**
     * Read once when the instance is constructed, so it reflects the user at that moment; init
     * finishes the activity if it is null.
     */
    public User mCurrUser = UserModel.getCurrentUser();

    /**
     * Also captured at construction; onCreateOptionsMenu reads it, while init re-reads the client
     * into the client field.
     */
    public Client mCurrClient = ClientModel.getClient();


    /**
     * Fills the category spinner and preselects the POI's current category. Cached finalCategories
     * are used directly; otherwise they come from categoryController's callback, which stores them
     * for later calls and hides the progress bar.
     */
    public void loadCategories(){
        progressBar.setVisibility(View.VISIBLE);
        final Pois poi = this.poisController.findById(poiId);
        // Users without category-change rights still see the category, but the spinner cannot be
        // changed.
        if (!mCurrUser.isCategoryChangeEnabled()){
            poiCategory.setEnabled(false);
        }

        if (finalCategories != null && !finalCategories.isEmpty()){
            categoryAdapter = new MyCategoryAdapter(this, R.layout.category_spinner, finalCategories);
            poiCategory.setAdapter(categoryAdapter);
            // The adapter reports -1 when the POI's category is not in the list, and the selection
            // is then left alone.
            final int position = categoryAdapter.getPositionByCategoryId(poi.getCategoryId());
            if (position != -1){
                // The selection is posted 10 ms later rather than applied at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        poiCategory.setSelection(position, true);
                    }
                }, 10);
            }
            // The listener is attached only after the adapter is set, so each fresh load gets a
            // new listener with its own first-callback flag.
            setupCategorySpinner();
        }else{
            this.categoryController.loadCategories(new CategoryController.OnLoad() {
                @Override
                public void OnLoad(List<Category> finalCategories) {
                    PoiDetailActivity.this.finalCategories = finalCategories;
                    progressBar.setVisibility(View.GONE);
                    // A null result leaves the spinner without an adapter, and the next loadUI
                    // will try loading again.
                    if (finalCategories != null) {
                        categoryAdapter = new MyCategoryAdapter(PoiDetailActivity.this, R.layout.category_spinner, PoiDetailActivity.this.finalCategories);
                        poiCategory.setAdapter(categoryAdapter);

                        final int position = categoryAdapter.getPositionByCategoryId(poi.getCategoryId());
                        if (position != -1){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    poiCategory.setSelection(position, true);
                                }
                            }, 10);
                        }

                        setupCategorySpinner();

                    }
                }
            });
        }

    }

    /**
     * Saves a category chosen by the user straight to the POI and then asks poisController to
     * update the job for the current user and the POI's local id.
     */
    public void setupCategorySpinner(){
        poiCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Belongs to this listener instance only, so exactly one callback is swallowed after
            // each call to setupCategorySpinner.
            boolean spinnerHasInitialized = false;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback comes from the initial selection, not from the user
                if (!spinnerHasInitialized) {
                    spinnerHasInitialized = true;
                    return;
                }

                MyCategoryAdapter categoryAdapter = (MyCategoryAdapter) poiCategory.getAdapter();
                Category category = categoryAdapter.getItem(position);
                // The POI is fetched again here instead of captured, so the save applies to
                // whatever poiId holds at selection time.
                Pois poi = poisController.findById(poiId);

                poi.setCategoryId(category.getId());
                poisController.save(poi);
                poisController.updateJob(mCurrUser.getUserId(), poi.realmGet$localId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("", "");
            }
        });
    }

    boolean poiExists = false;

    @AfterViews
    public void init() {
        this.poisController.clearPoiTemp();
        if (mCurrUser == null){
            Crashlytics.log(Log.ERROR, TAG, " User is null on init PoiDetailActivity");
            finish();
            return;
        }

        // Clearing the adapter keeps loadUI from treating the spinner as already filled.
        poiCategory.setAdapter(null);
        this.newTaskRepository = TaskRepository.getInstance(this);

        if (!mCurrUser.isCategoryChangeEnabled()){
            poiCategory.setEnabled(false);
        }

        client = ClientModel.getClient();

        // The edit button is hidden only when a client exists and forbids POI edits; with no
        // client it stays visible.
        if (client != null && !client.realmGet$allowUsersEditPois()){
            if (editPoiButton != null){
                editPoiButton.setVisibility(View.INVISIBLE);
            }
        }

        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the edit-task flow onBackPressed only sets the result, so this extra finish()
                // is what closes the screen from the toolbar.
                onBackPressed();
                finish();
            }
        });

        configNewTaskNavigationDrawer();

        // The new-task button is hidden only when both client and user exist and either one lacks
        // TASK_SCHEDULE.
        if (ClientModel.getClient() != null && UserModel.getCurrentUser() != null && (!ClientController.checkPermission(Permissions.TASK_SCHEDULE.toString()) ||
                !UserController.checkPermission(Permissions.TASK_SCHEDULE.toString()))){
            newTaskButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every field from the stored POI; called from onStart, so returning from the edit
     * screen shows the new values. Nothing is shown if the POI cannot be found.
     */
    private void loadUI() {
        Pois poi = poisController.findById(poiId);
        poiExists = true;

        if (poi != null) {

            // With categories already cached only the selection is refreshed; loading happens only
            // while no adapter exists yet.
            if (poi.getCategoryId() != null && finalCategories != null && !finalCategories.isEmpty()){
                int position = categoryAdapter.getPositionByCategoryId(poi.getCategoryId());
                poiCategory.setSelection(position, true);
            }else{
                if (categoryAdapter == null){
                    loadCategories();
                }
            }

            if (poi.realmGet$name() != null) {
                // Angle brackets are removed for display, e.g. "<Shop>" becomes "Shop", while
                // poiName keeps the raw text for task creation.
                poi_name.setText(poi.realmGet$name().replace("<", "").replace(">", ""));
                this.poiName = poi.realmGet$name();
            }

            if (poi.realmGet$corporateName() != null) {
                poi_razao_social.setText(poi.realmGet$corporateName().replace("<", "").replace(">", ""));
            }

            // Only the first contact is shown; with an empty contact list the contact, email and
            // phone views keep their layout text.
            if (poi.realmGet$contacts() != null) {
                if (poi.realmGet$contacts().size() != 0) {
                    if (poi.realmGet$contacts().get(0).realmGet$name() != null) {
                        poi_corporate_contact.setText(poi.realmGet$contacts().get(0).realmGet$name());
                    }
                    if (poi.realmGet$contacts().get(0).realmGet$email() != null) {
                        poi_email.setText(poi.realmGet$contacts().get(0).realmGet$email());
                    }
                    String text = null;
                    if (poi.realmGet$contacts().get(0).realmGet$phone() != null) {
                        // Every "(" becomes "(0", e.g. "(11) 5555-0000" is shown as "(011)
                        // 5555-0000"; a null phone clears the view.
                        text = poi.realmGet$contacts().get(0).realmGet$phone().replace("(", "(0");
                    }
                    poi_phone.setText(text);
                }
            }

            // Default text, kept when the address is null or empty and the POI is positioned, or
            // when the address itself is null.
            String address = getString(R.string.feature_detail_poi_without_address);

            // A POI that is not positioned and has an empty address shows the not-geolocated
            // message. Any non-empty address is shown as is.
            if (poi.isNotPositioned() && poi.realmGet$address() != null && (poi.realmGet$address().toString() == null || poi.realmGet$address().toString().equals(""))) {
                address = getString(R.string.feature_local_not_geolocated);
            } else if (poi.realmGet$address() != null && poi.realmGet$address().toString() != null && !poi.realmGet$address().toString().equals("")) {
                address = poi.realmGet$address().toString();
            }

            poi_address.setText(address);

            if (poi.realmGet$cnpj_cpf() != null) {
                poi_id.setText(poi.realmGet$cnpj_cpf());
            }

            if (poi.realmGet$obs() != null) {
                // Observations are rendered as HTML, so markup in them is interpreted rather than
                // shown literally.
                poi_obs.setText(Html.fromHtml(poi.realmGet$obs()));
            }

        }
    }

    @AfterInject
    void onInjectDependencies() {
        ((ConteleGEApplication)getApplication()).getComponent().inject(this);
    }

    /**
     * Sticky and delivered on the main thread, so an event posted before registration in onStart
     * still re-enables the save button.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EnabledButtonSaveTaskEvent event) {
        buttonSaveNewTask.setEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop keep EventBus delivery limited to the
        // visible period, and loadUI refreshes the view on each start.
        EventBus.getDefault().register(this);

        loadUI();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onBackPressed() {
        // In the edit-task flow the POI id is returned as the result without finishing; any other
        // view type simply finishes.
        if (ViewType.EDIT_TASK_POI.equals(viewType)){
            Intent intent = new Intent();
            intent.putExtra("poiId", poiId);
            setResult(RESULT_OK, intent);
        }else{
            finish();
        }
    }

    @Click(R.id.fab)
    void clickNewTask() {
        // Re-enables saving that a previous save attempt may have disabled, then opens the drawer
        // for today and attaches the POI; a failing setPoi is printed and the drawer UI is still
        // refreshed.
        buttonSaveNewTask.setEnabled(true);

        openNewTaskDrawer(new Date());

        try {
            Pois object = poisController.findById(poiId);
            this.newTask.setPoi(object);

        }catch (Exception e){
            e.printStackTrace();
        }
        updateNewTaskUi();
    }


    @Click(R.id.ib_task_add_input_cancel)
    void clickCancelNewTask() {
        closeNewTaskDrawer();
    }

    @Click(R.id.ib_task_add_input_date)
    void clickNewTaskDate() {
        newTaskCalendar();
    }

    @Click(R.id.ib_task_add_input_time_container)
    void clickNewTaskTime() {
        newTaskTime();
    }

    @Click(R.id.clear_time)
    void clickRemoveTaskTime() {
        removeTaskTime();
    }

    @Click(R.id.fab_add_new_task)
    void clickSaveNewTask() {
        Crashlytics.log(Log.VERBOSE, getClass().getSimpleName(), ">>> clickSaveNewTask");

        // Disabled before validation to block double taps; it stays disabled if clickToSaveNewTask
        // rejects the task until the sticky event or a new clickNewTask enables it again.
        buttonSaveNewTask.setEnabled(false);
        if(clickToSaveNewTask()){
            taskController.createSave(this.newTask);
            finishTaskSaveUI();
        }
    }

    @UiThread
    void finishTaskSaveUI() {
        closeNewTaskDrawer();

        Toast.makeText(this, getString(R.string.feature_detail_poi_visit_created), Toast.LENGTH_LONG).show();

        // Event Bus
        EventBus.getDefault().postSticky(new TaskSelectedEvent(this.newTask));
        // The task list starts first and the detail second, so the detail sits on top of the list,
        // and this screen then finishes.
        TasksActivity_.intent(this).start();
        TaskDetailActivity_
                .intent(this)
                .taskId(this.newTask.localId)
                .start();

        finish();
    }

    @Click(R.id.ib_task_add_input_observation)
    void clickNewTaskObservation() {
        openNewTaskObservation();
    }



    /**
     * Dials the first contact's phone with the same "(" to "(0" rewrite used for display; a
     * missing POI, empty contact list or missing phone shows a toast instead.
     */
    public void callPhone(){
        Pois poi = poisController.findById(poiId);
        if (poi != null && poi.realmGet$contacts() != null && !poi.realmGet$contacts().isEmpty()){
            Contacts contacts = poi.realmGet$contacts().get(0);
            if (contacts != null && contacts.realmGet$phone() != null){
                String text = poi.realmGet$contacts().get(0).realmGet$phone().replace("(", "(0");
                ActivityExtensionForJava.INSTANCE.callToPhone(this, text);
            }else{
                Toast.makeText(this, getString(R.string.feature_detail_poi_phone_empty), Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this, getString(R.string.feature_detail_poi_phone_empty), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_poi_detail, menu);

        // The refund item is made visible only when both user and client allow loose refunds;
        // otherwise it keeps the visibility set in the menu resource.
        if (mCurrUser != null && mCurrClient != null && mCurrUser.realmGet$allowLooseRefunds() && mCurrClient.realmGet$allowLooseRefunds()) {
            MenuItem menuLayoutChange = menu.findItem(R.id.menu_add_refund);
            menuLayoutChange.setVisible(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Two separate switches, each matching one item; every selection, handled or not, returns
        // true.
        switch (item.getItemId()){
            case R.id.action_call:
                callPhone();
                break;
        }

        switch (item.getItemId()){
            case R.id.menu_add_refund:
                dlgAddRefund();
                break;
        }

        return true;
    }

    @OnActivityResult(GenericTextInput.REQUEST_GENERIC_INPUT)
    public void onResult(@OnActivityResult.Extra("text") String text) {
        // With no task in progress, a task is created for the current user and the POI attached,
        // so the text input result always has a task to hold it.
        if (newTask == null){
            User user = UserModel.getCurrentUser();
            newTask = taskController.createTask();
            newTask.userId = user.getUserId();

            Pois poi = poisController.findById(poiId);
            if (poi != null) {
                try {
                    newTask.setPoi(poi);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        newTask.setObservation(text);
        updateNewTaskUi();
    }

    /**
     * Accepts a POI chosen elsewhere only when both id and name are returned, and switches this
     * screen's poiId to it, so later lookups, calls and saves use the new POI.
     */
    @OnActivityResult(PoiSelectActivity.REQUEST_NEW_TASK_CLIENT)
    public void onResult(@OnActivityResult.Extra("poi_id") String poiId,
                         @OnActivityResult.Extra("poi_name") String poiName){
        if (poiId != null && poiName != null){
            Pois poi = poisController.findById(poiId);
            this.poiId = poiId;
            this.poiName = poiName;
            if (newTask == null){
                newTask = taskController.createTask();
                newTask.userId = UserModel.getCurrentUser().getUserId();
            }
            try {
                newTask.setPoi(poi);
            }catch (Exception e){
                e.printStackTrace();
            }
            updateNewTaskUi();

        }
    }

    public enum ViewType {
        EDIT_TASK_POI
    }

    @Click(R.id.poi_detail_edit)
    void clickEditPoi(){
        // Opens the POI form in edit mode for this POI; changes appear when onStart calls loadUI
        // again.
        PoiAddActivity_
                .intent(this)
                .editContext(PoiAddActivity.EditContext.EDIT)
                .poiId(poiId)
                .start();
    }

    public void dlgAddRefund(){
        // autoDismiss is off, so each button callback closes the dialog itself; yes opens the
        // refund screen with this POI's id, and the dialog can also be cancelled by back or an
        // outside touch.
        dialogAddRefund = new MaterialDialog.Builder(this)
                .content(R.string.content_add_refund_for_poi)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .autoDismiss(false)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(PoiDetailActivity.this, RefundAddActivity.class);
                        intent.putExtra("poiId", poiId);
                        PoiDetailActivity.this.startActivity(intent);

                        if (dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                })
                .show();
    }
}
