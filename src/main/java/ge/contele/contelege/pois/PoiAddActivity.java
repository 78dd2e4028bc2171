/*
 * Shows a form for creating or editing a point of interest, filling it from the poi that
 * PoisController holds as the one being edited, and writing the form back into that same object.
 * After views are bound, init loads categories, fills the fields through loadData, and builds the
 * validator and the rich-text toolbar. The save menu item runs validation, and
 * onValidationSucceeded copies the form into the poi with getPoi, saves it and updates the job. It
 * then either offers to schedule a task or moves on to the tasks screen. Tapping the address field
 * stores the current input in the editing poi before the address picker opens.
 */
package ge.contele.contelege.pois;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater;
import com.google.android.gms.maps.MapsInitializer;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.CategoryController;
import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.vo.Category;
import ge.contele.contelege._refactor.vo.Contacts;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.common.MaskedWatcher;
import ge.contele.contelege.entity.utils.Permissions;
import ge.contele.contelege.pois.adapters.MyCategoryAdapter;
import ge.contele.contelege.tasks.TasksActivity_;

import io.realm.RealmList;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own Saripaar listener, so validator.validate() reports back through
 * onValidationSucceeded or onValidationFailed.
 */
@EActivity(R.layout.activity_poi_add)
public class PoiAddActivity extends BaseActivity implements Validator.ValidationListener {

    /**
     * Assigned to this in init.
     */
    Context context;
    MyCategoryAdapter categoryAdapter;
    private Validator validator;
    /**
     * Set once the first successful save begins, so a later validation pass returns without saving
     * a second copy.
     */
    private boolean poiAdded = false;

    /**
     * The only field with a validation rule, so an empty name is the sole reason
     * onValidationFailed can run.
     */
    @NotEmpty(messageResId = R.string.feature_edit_poi_field_name_not_empty)
    @Order(0)
    @ViewById(R.id.poi_add_name)
    EditText editName;

    @ViewById(R.id.poi_add_id)
    EditText editId;

    @ViewById(R.id.poi_add_address)
    TextView editAddress;

    @ViewById(R.id.poi_contact_name)
    EditText editContactName;

    @ViewById(R.id.poi_email)
    EditText editContactEmail;

    @ViewById(R.id.poi_add_phone)
    EditText editContactPhone;

    @ViewById(R.id.poi_add_obs)
    AREditText editObservation;

    @ViewById(R.id.poi_add_corporate_name)
    EditText poiCorporateName;

    @ViewById(R.id.poi_add_main_view)
    View mainView;

    /**
     * The flow that opened the form; NEW_TASK makes shouldCreateTaskDialog finish instead of
     * asking about a task.
     */
    @Extra("type")
    PoiSelectActivity.PoiSelectType type;

    @ViewById(R.id.poi_add_category)
    Spinner spinnerCategory;

    @App
    ConteleGEApplication application;


    @Inject
    PoisController poisController;

    @Inject
    CategoryController categoryController;


    /**
     * Handed to getEditingPoi in loadData and passed on to the address picker.
     */
    @Extra
    String poiId;

    /**
     * EDIT skips the schedule-task dialog after saving; NEW or no value lets the dialog show.
     */
    @Extra
    EditContext editContext;

    /**
     * Optional name written into editName after loadData, so it overrides any name the stored poi
     * had.
     */
    @Extra
    String name;

    public enum EditContext {
        NEW,
        EDIT,
    }


    // Toolbar text style references
    private IARE_Toolbar editToolbar;
    @ViewById(R.id.txtLocationGPS)
    TextView txtLocationGPS;
    @ViewById(R.id.poi_add_address)
    TextView textAddress;
    @ViewById(br.com.contelege.R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Runs before views are bound, so the injected controllers are ready when init calls
     * loadCategories and loadData.
     */
    @AfterInject
    void onInjectDependencies() {
        ConteleGEApplication application = (ConteleGEApplication) getApplication();
        application.getComponent().inject(this);

    }

    /**
     * Shows the progress bar, locks the spinner when the current user may not change categories,
     * and asks CategoryController for the list. The callback hides the bar and installs a new
     * adapter, which getPoi later reads the selected Category from.
     */
    public void loadCategories() {
        progressBar.setVisibility(View.VISIBLE);

        User user = UserModel.getCurrentUser();
        if (user != null) {
            if (!user.isCategoryChangeEnabled()) {
                spinnerCategory.setEnabled(false);
            }
        }

        CategoryController.OnLoad callback = new CategoryController.OnLoad() {
            @Override
            public void OnLoad(List<Category> categories) {
                progressBar.setVisibility(View.GONE);
                categoryAdapter = new MyCategoryAdapter(PoiAddActivity.this, R.layout.category_spinner, categories);
                spinnerCategory.setAdapter(categoryAdapter);
            }
        };
        categoryController.loadCategories(callback);

    }
    /**
     * Categories start loading before the user check, and a missing user shows a toast and
     * finishes without filling the form. loadData runs before the name extra is applied, so the
     * extra wins over the stored name.
     */
    @AfterViews
    void init() {
        loadCategories();

        if (UserModel.getCurrentUser() == null) {
            Toast.makeText(this, getString(R.string.user_login_question), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        loadData();
        setupCategorySpinner();

        this.context = this;

        // Initializes the Google Maps SDK so its classes can be used from this screen.
        MapsInitializer.initialize(this);

        Toolbar toolbar = getToolbar();
        toolbar.setTitle(getString(R.string.feature_edit_poi_info_poi));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Created only here, so saving through the menu depends on init having run.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // CPF and Phone masks
        MaskedWatcher idWatcher = new MaskedWatcher(MaskedWatcher.MASK_CPF);
        editId.addTextChangedListener(idWatcher);

        MaskedWatcher testWatcher = new MaskedWatcher("(##) #####-####");
        editContactPhone.addTextChangedListener(testWatcher);

        if (name != null) {
            editName.setText(name);
        }


        initToolbarTextEditor();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adds bold, italic, underline and link tools to the toolbar and attaches it to the
     * observation editor, whose getHtml output becomes the poi's obs text in getPoi.
     */
    private void initToolbarTextEditor() {
        editToolbar = (IARE_Toolbar) findViewById(R.id.poi_add_are_toolbar);

        IARE_ToolItem bold = new ARE_ToolItem_Bold();
        IARE_ToolItem italic = new ARE_ToolItem_Italic();
        IARE_ToolItem underline = new ARE_ToolItem_Underline();
        IARE_ToolItem link = new ARE_ToolItem_Link();

        bold.setToolItemUpdater(getToolItemUpdater(bold));
        italic.setToolItemUpdater(getToolItemUpdater(italic));
        underline.setToolItemUpdater(getToolItemUpdater(underline));
        link.setToolItemUpdater(getToolItemUpdater(link));

        editToolbar.addToolbarItem(bold);
        editToolbar.addToolbarItem(italic);
        editToolbar.addToolbarItem(underline);
        editToolbar.addToolbarItem(link);

        editObservation.setToolbar(editToolbar);
    }

    /**
     * Each updater keeps the tool's style checked state in step with the selection and paints the
     * tool gray while it is active and transparent otherwise.
     */
    public IARE_ToolItem_Updater getToolItemUpdater(final IARE_ToolItem item) {
        return new IARE_ToolItem_Updater(){
            @Override
            public void onCheckStatusUpdate(boolean selected) {
                item.getStyle().setChecked(selected);

                View itemView = item.getView(null);
                // Highlight the tool item while its style is active
                int color_res = (selected? R.color.gray : R.color.transparent);
                itemView.setBackgroundColor(getResources().getColor(color_res));
                itemView.invalidate();
            }
        };
    }

    /**
     * Fills the form only when the controller returns a poi for poiId; otherwise the fields keep
     * their layout defaults.
     */
    private void loadData() {
        // Get poi
        Pois poi = poisController.getEditingPoi(poiId);

        // Load UI
        if (poi != null) {
            loadUi(poi);
        }
    }

    @UiThread
    void addressNotFound() {
        Toast.makeText(this, getString(R.string.address_geoposition_but_no_google_records), Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the form into the controller's editing poi in place and returns it; both
     * onValidationSucceeded and clickAddress rely on this. It throws an Error rather than
     * returning null when there is no editing poi or no current user.
     */
    Pois getPoi() {

        Pois poi = poisController.getEditingPoi();

        // This should never happen
        if (poi == null) {
            throw new Error("Here, poi shouldn't be null");
        }

        poi.realmSet$clientId(ClientModel.getClient().getId());

        // Set creator & owner fields
        User user = UserModel.getCurrentUser();
        if (user == null) {
            throw new Error("User was null when Poi was been created");
        }
        poi.realmSet$userId(user.getUserId());
        poi.realmSet$creatorId(user.getUserId());
        poi.realmSet$creatorName(user.getName());

        poi.realmSet$name(editName.getText().toString());
        poi.realmSet$corporateName(poiCorporateName.getText().toString());
        poi.realmSet$cnpj_cpf(editId.getText().toString());
        poi.realmSet$phone(editContactPhone.getText().toString());
        // Both coordinates must be nonzero: lat -23.5 with lng 0 gives not_positioned.
        poi.realmSet$status(poi.realmGet$lat() != 0 && poi.realmGet$lng() != 0 ? "positioned" : "not_positioned");
        poi.realmSet$origin("m");

        poi.realmSet$obs(editObservation.getHtml());

        // Replaces any existing contacts with a single one built from the form. loadContactsUi
        // reads back only the first contact, so a save and reload keep the same values.
        Contacts contact = new Contacts();
        contact.realmSet$name(editContactName.getText().toString());
        contact.realmSet$phone(editContactPhone.getText().toString());
        contact.realmSet$email(editContactEmail.getText().toString());

        RealmList<Contacts> contacts = new RealmList<>();
        contacts.add(contact);
        poi.realmSet$contacts(contacts);

        // Reliability is 50 when hasPosition reports a position and 0 otherwise.
        if (poi.hasPosition()) {
            poi.setLocationReliability(50);
        } else {
            poi.setLocationReliability(0);
        }

        // Each present address part is appended with a leading space and null parts are skipped,
        // so a poi with no address adds nothing.
        String addressFull = "";
        if ( poi.realmGet$address() != null ) {
            // Example: street "Main St" and city "Town" with the other parts null give " Main St
            // Town". With name "Shop" and corporate name "Acme", the search term below becomes "
            // shop  acme main st town"; a name equal to its placeholder text is left out.
            addressFull += ( poi.realmGet$address().realmGet$street() != null ? " " + poi.realmGet$address().realmGet$street() : "" )
                    + (poi.realmGet$address().realmGet$city() != null ? " " + poi.realmGet$address().realmGet$city() : "")
                    + (poi.realmGet$address().realmGet$state() != null ? " " + poi.realmGet$address().realmGet$state() : "")
                    + (poi.realmGet$address().realmGet$neighborhood() != null ? " " + poi.realmGet$address().realmGet$neighborhood() : "")
                    + (poi.realmGet$address().realmGet$zipcode() != null ? " " + poi.realmGet$address().realmGet$zipcode() : "");
        }

        // Search term: name, corporate name and address, lower case
        poi.realmSet$searchTerm(( (!poi.realmGet$name().equals(getString(R.string.feature_edit_poi_without_name)) ? " " + poi.realmGet$name() : "" ) + " "
                + (!poi.realmGet$corporateName().equals( getString(R.string.feature_edit_poi_without_company_name)) ? " " +poi.realmGet$corporateName() : "" )
                + addressFull ).toLowerCase() );

        // A missing id and the text "null" are both stored as the string "null".
        String categoryId = ((Category)categoryAdapter.getItem(spinnerCategory.getSelectedItemPosition())).getId();
        if (categoryId != null && !categoryId.equals("null")) {
            poi.setCategoryId(categoryId);
        } else {
            poi.setCategoryId("null");
        }


        return poi;
    }

    /**
     * The listener skips only the first selection event; no selection triggers any further action.
     */
    public void setupCategorySpinner() {
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            boolean spinnerHasInitialized = false;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                if (!spinnerHasInitialized) {
                    spinnerHasInitialized = true;
                    return;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * The guard and the flag together make a repeated save tap do nothing. The flag is set after
     * getPoi, so an Error thrown there leaves saving possible.
     */
    @Override
    public void onValidationSucceeded() {
        if (poiAdded) {
            return;
        }

        Pois poi = getPoi();

        // Prevent from adding two pois
        poiAdded = true;

        // Save poi and clear temp
        poisController.save(poi);
        // The temporary poi is cleared only after save has been called with the filled poi.
        poisController.clearPoiTemp();

        // Update job
        User user = UserModel.getCurrentUser();
        String userId;
        if (user != null) {
            userId = user.getUserId();
        } else {
            throw new Error("User was null when the poi was created");
        }
        // The job update takes the current user's id and the poi's local id; a missing user at
        // this point throws an Error.
        poisController.updateJob(userId, poi.realmGet$localId());

        // Loading
        ProgressDialog progress = ProgressDialog.show(this, getString(R.string.saving_new_poi),
                getString(R.string.please_wait), true);


        if (progress != null) {
            try {
                 if (progress.isShowing()) {
                     progress.dismiss();
                 }
            } catch (Exception e) {
            }
        }

        // Create the task
        if (ClientModel.getClient() != null && UserModel.getCurrentUser() != null &&
                ClientController.checkPermission(Permissions.TASK_SCHEDULE.toString()) &&
                UserController.checkPermission(Permissions.TASK_SCHEDULE.toString())) {
          // The client and the user must both hold TASK_SCHEDULE for the schedule prompt.
          // Otherwise the tasks screen opens with createTask false, and finishAffinity closes this
          // activity and the ones beneath it in the task.
          shouldCreateTaskDialog(poi);
        } else {
            startActivity(TasksActivity_.intent(PoiAddActivity.this).extraCreateTask(false).get());
            ActivityCompat.finishAffinity(PoiAddActivity.this);
        }

    }

    /**
     * New-task flows and edits return to their caller by finishing; only a new poi from any other
     * flow asks whether to schedule a task.
     */
    private void shouldCreateTaskDialog(Pois poi) {

        if (type == PoiSelectActivity.PoiSelectType.NEW_TASK) {
            finish();
            return;
        }

        if (editContext == EditContext.EDIT) {
            finish();
            return;
        }

        new MaterialDialog.Builder(this).title(R.string.poi_add_create_task_dialog_title)
                .content(String.format(getResources().getString(
                        R.string.poi_add_create_task_dialog_description), poi.realmGet$name()))
                .positiveText(R.string.SCHEDULE)
                .negativeText(R.string.Skip)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button opens the tasks screen with createTask true and
                        // the poi's local id. Either button then closes this activity and those
                        // under it through finishAffinity.
                        if (which == DialogAction.POSITIVE) {

                            Intent intent = new Intent(PoiAddActivity.this, TasksActivity_.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("poi_id", poi.realmGet$localId());
                            intent.putExtra("poi_name", poi.realmGet$name());

                            Intent myIntent = TasksActivity_.intent(PoiAddActivity.this).extraCreateTask(true).extraPoiId(poi.realmGet$localId()).get();
                            startActivity(myIntent);
                        }

                        ActivityCompat.finishAffinity(PoiAddActivity.this);

                    }
                })
                .show();
    }

    /**
     * The error list is ignored, since the name rule is the only one that can fail.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        Toast.makeText(this, getString(R.string.name_required), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_poi, menu);
        return true;
    }

    /**
     * The save item only starts validation, and saving continues in the validation listener
     * callbacks. Returning false for other items leaves them to the framework.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch ( item.getItemId() ){
            case R.id.action_add_poi_save:
                validator.validate();
                break;
            default:
                return false;

        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Registered in onStart and unregistered in onStop, so events reach this screen only while it
     * is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Moving focus to the container leaves every text field unfocused when the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout layout = (LinearLayout) findViewById(R.id.poi_add_linlayout);
        layout.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Click(R.id.poi_add_address)
    void clickAddress() {

        // Store the form values in the editing poi before leaving
        getPoi();

        // The picker gets the same poiId this screen was opened with. CLEAR_TOP closes any
        // activities stacked above an existing picker instance.
        AddressLocationActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                poiId(poiId).start();
    }

    /**
     * A null poi leaves the form untouched. The address is shown as its toString text, and obs is
     * parsed back from the HTML that getPoi stored.
     */
    private void loadUi(Pois poi) {

        if (poi == null)
            return;

        editName.setText(poi.realmGet$name());
        poiCorporateName.setText(poi.realmGet$corporateName());
        editId.setText(poi.realmGet$cnpj_cpf());
        if (poi.realmGet$address() != null) {
            editAddress.setText(poi.realmGet$address().toString());
        }
        if (poi.realmGet$obs() != null) {
            editObservation.fromHtml(poi.realmGet$obs());
        }
        loadContactsUi(poi);
        loadCategoryUi(poi);

    }

    /**
     * A Category carrying only the poi's category id is passed to the adapter's lookup, and the
     * spinner moves to the position it returns.
     */
    private void loadCategoryUi(Pois poi) {
        MyCategoryAdapter adapter = (MyCategoryAdapter) spinnerCategory.getAdapter();
        Category category = new Category(poi.getCategoryId(), "", null);
        int spinnerPosition = adapter.getCategoryPosition(category);
        spinnerCategory.setSelection(spinnerPosition);
    }

    /**
     * Only the first contact is shown; a null or empty list leaves the contact fields as they are.
     */
    private void loadContactsUi(Pois poi) {
        if (poi.realmGet$contacts() == null || poi.realmGet$contacts().size() == 0) {
            return;
        }
        Contacts contact = poi.realmGet$contacts().get(0);

        editContactName.setText(contact.realmGet$name());
        editContactEmail.setText(contact.realmGet$email());
        editContactPhone.setText(contact.realmGet$phone());

    }
}
