/*
 * Edits the address of the POI that poisController currently holds as the editing POI. After the
 * views are bound, init sets up the toolbar, then loadData fills the form from the POI's address
 * or, if it has none, from intent extras, and only then is the zipcode mask attached. Confirming,
 * via the menu item or the adjust_address button, either saves the form into the POI and opens
 * PoiAddActivity_, or in edit mode leaves through onBackPressed. That path packs the form into a
 * result intent. Saving instance state also writes the form into the POI.
 */
package ge.contele.contelege.pois;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.vo.Address;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.common.MaskedWatcher;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_address_edit)
public class AddressEditActivity extends BaseActivity {

    @ViewById(R.id.poi_add_zipcode_edit)
    EditText zipcodeEdit;

    @ViewById(R.id.poi_add_street_edit)
    EditText streetEdit;

    @ViewById(R.id.poi_add_number_edit)
    EditText numberEdit;

    @ViewById(R.id.poi_add_complement_edit)
    EditText complementEdit;

    @ViewById(R.id.poi_add_sublocation_edit)
    EditText sublocationEdit;

    @ViewById(R.id.poi_add_city_edit)
    EditText cityEdit;

    @ViewById(R.id.poi_add_state_edit)
    EditText stateEdit;

    @Inject
    PoisController poisController;

    /**
     * Extra keys match the literal strings that AddressAddActivity_ uses in its builder constants.
     */
    @Extra("zipcode")
    String zipcode;

    @Extra("street")
    String street;

    @Extra("number")
    String number;

    @Extra("complement")
    String complement;

    @Extra("neighborhood")
    String neighborhood;

    @Extra("city")
    String city;

    @Extra("state")
    String state;

    @Extra("longitude")
    public double addrresLon;

    @Extra("latitude")
    public double addrresLat;

    @Extra("toEdit")
    public boolean toEdit;

    @Extra("poiId")
    String poiId;

    @Extra("taskId")
    String taskId;

    /**
     * Passed to setResult as the result code, so a caller must check resultCode == 2, not the
     * request code.
     */
    public static final int GET_ADDRESS_EDIT = 2;

    /**
     * A single result intent is reused for the activity's lifetime, so repeated saveDataIntent
     * calls overwrite the same keys in it.
     */
    Intent intent = new Intent();

    @AfterInject
    void onInjectDependencies() {
        ((ConteleGEApplication) getApplication()).getComponent().inject(this);
    }

    @AfterViews
    void init() {
        // Order matters: loadData needs both the views and poisController. setupViews comes last,
        // so the mask watcher does not see the initial setText calls.
        loadToolbar();
        loadData();
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_address, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the done item is handled. Every other item returns false without reaching super, so
        // the base class gets no chance to handle it.
        int id = item.getItemId();

        if (id == R.id.action_address_edit_done) {
            clickConfirm();
            return true;
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the current form into the POI each time state is saved, so the edits live in the
        // POI rather than in the bundle.
        saveInstanceBundle(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reloads the form from the POI before super restores the saved view states.
        restoreInstanceBundle(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Click(R.id.adjust_address)
    void clickConfirm() {

            // Not in edit mode means the add flow: persist the address and move on. In edit mode,
            // the values go back to the caller through onBackPressed.
            if (!toEdit) {
                savePoi();
                // Starts PoiAddActivity_ for the same poiId without finishing this activity.
                PoiAddActivity_.intent(this).poiId(poiId).start();
            } else {
                onBackPressed();
            }



    }

    private void loadToolbar() {
        // getToolbar comes from the base class; the navigation arrow behaves exactly like the back
        // button, including returning a result in edit mode.
        Toolbar toolbar = getToolbar();
        setTitle(R.string.feature_address_edition);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadData() {

        // Assumes the controller holds an editing POI; a null return fails on the next line.
        Pois poi = poisController.getEditingPoi();

        // When the POI already has an address, its values win and the launch extras are not
        // consulted at all.
        if(poi.realmGet$address() != null){
            zipcodeEdit.setText(poi.realmGet$address().realmGet$zipcode());
            streetEdit.setText(poi.realmGet$address().realmGet$street());
            numberEdit.setText(poi.realmGet$address().realmGet$number());
            complementEdit.setText(poi.realmGet$address().realmGet$complement());
            sublocationEdit.setText(poi.realmGet$address().realmGet$neighborhood());
            cityEdit.setText(poi.realmGet$address().realmGet$city());
            stateEdit.setText(poi.realmGet$address().realmGet$state());
        } else {
            // Fallback to the launch extras. Each key is applied only when present, and complement
            // is not among the keys read here, so complementEdit stays empty in this branch.
            Bundle extras = getIntent().getExtras();

            if(extras.get("zipcode") != null) {
                zipcode = extras.getString("zipcode");
                zipcodeEdit.setText(zipcode);
            }


            if(extras.get("street") != null) {
                street = extras.getString("street");
                streetEdit.setText(street);
            }


            if(extras.get("number") != null) {
                number = extras.getString("number");
                numberEdit.setText(number);
            }


            if(extras.get("neighborhood") != null) {
                neighborhood = extras.getString("neighborhood");
                sublocationEdit.setText(neighborhood);
            }


            if(extras.get("city") != null) {
                city = extras.getString("city");
                cityEdit.setText(city);
            }


            if(extras.get("state") != null) {
                state = extras.getString("state");
                stateEdit.setText(state);
            }


            // The null check means getDouble's default of 0 applies only when the value is present
            // but not a double.
            if(extras.get("latitude") != null) {
                addrresLat = extras.getDouble("latitude", 0);
            }

            if(extras.get("longitude") != null) {
                addrresLon = extras.getDouble("longitude", 0);
            }

            if(extras.get("taskId") != null) {
                taskId = extras.getString("taskId");
            }

            // Refreshes toEdit from the extras, which decides whether confirming saves and
            // continues or returns a result.
            if(extras.get("toEdit") != null) {
                toEdit = extras.getBoolean("toEdit", false);
            }

        }
    }

    private void setupViews() {
        // The mask "#####-###" shapes the zipcode as five digits, a dash, then three digits.
        zipcodeEdit.addTextChangedListener(new MaskedWatcher("#####-###"));
    }




    private void savePoi() {
        Pois poi = poisController.getEditingPoi();

        // Creates an empty Address when the POI has none, so the setters below always have a
        // target.
        if(poi.realmGet$address() == null) {
            poi.realmSet$address(new Address());
        }

        // All seven fields are copied as plain strings, so empty inputs are stored as empty
        // strings, not null.
        poi.realmGet$address().realmSet$zipcode(zipcodeEdit.getText().toString());
        poi.realmGet$address().realmSet$street(streetEdit.getText().toString());
        poi.realmGet$address().realmSet$number(numberEdit.getText().toString());
        poi.realmGet$address().realmSet$complement(complementEdit.getText().toString());
        poi.realmGet$address().realmSet$neighborhood(sublocationEdit.getText().toString());
        poi.realmGet$address().realmSet$city(cityEdit.getText().toString());
        poi.realmGet$address().realmSet$state(stateEdit.getText().toString());

        // Persistence goes through the controller; this method is also reached from
        // onSaveInstanceState, not only from confirm.
        poisController.save(poi);

    }

    private void saveInstanceBundle(Bundle outState) {
        savePoi();
        // Only poiId goes into the bundle, because the form itself was just written into the POI
        // by savePoi.
        outState.putString("poiId", poiId);
    }

    private void restoreInstanceBundle(Bundle savedInstanceState) {
        // Restores poiId, then refills the form from the POI, or from the extras when it still has
        // no address.
        poiId = savedInstanceState.getString("poiId");
        loadData();
    }

    @Override
    public void onBackPressed() {

            // Only edit mode sets a result; in add mode the activity finishes without one.
            if (toEdit) {
                saveDataIntent();
                setResult(GET_ADDRESS_EDIT, intent);
            }
        // Finishes directly instead of calling super.onBackPressed, so every back press ends up
        // here.
        finish();
    }

    public void saveDataIntent() {

        // Result keys differ from the launch keys: coordinates go out as
        // "addressLat"/"addressLon", not "latitude"/"longitude". isAddressSaved is always true.
        intent.putExtra("isAddressSaved", true);
        intent.putExtra("addressLat", addrresLat);
        intent.putExtra("addressLon", addrresLon);
        // Address parts are read from the form, not from the extras, so the result reflects what
        // the user typed.
        intent.putExtra("zipcode", zipcodeEdit.getText().toString());
        intent.putExtra("street", streetEdit.getText().toString());
        intent.putExtra("number", numberEdit.getText().toString());
        intent.putExtra("complement", complementEdit.getText().toString());
        intent.putExtra("neighborhood", sublocationEdit.getText().toString());
        intent.putExtra("city", cityEdit.getText().toString());
        intent.putExtra("state", stateEdit.getText().toString());
        // taskId is echoed back unchanged, and is null when it was never supplied at launch.
        intent.putExtra("taskId", taskId);



    }
}
