/*
 * Shows and collects an address for a point of interest and hands it back to the caller in a
 * result intent. Address parts and coordinates arrive as extras and are shown as one formatted
 * line in the street field. They are replaced by whatever the address search or adjust-address
 * screen returns under AddressSearchActivity.CODE. saveDataIntent copies the current values into a
 * reused result intent. The done item, and in edit mode the toolbar arrow and back button, then
 * set the result and finish. The same values are written to the saved instance state and read back
 * so they survive recreation.
 */
package ge.contele.contelege.pois;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.modules.AddressSearch.AddressSearchActivity;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.tasks.TaskDetailFragment;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_address_add)
public class AddressAddActivity extends BaseActivity {

    public static final int GET_POI_ADDRESS = 2;
    public static final int GET_ADDRESS_EDIT = 2;
    @Inject
    PoisController poisController;
    /**
     * 0.0 means no coordinate: init and the done check both treat it that way.
     */
    @Extra("latitude")
    public double addrresLat;
    @Extra("longitude")
    public double addrresLon;


    @ViewById(R.id.poi_add_street)
    EditText streetEdit;

    @ViewById(R.id.poi_add_complement)
    EditText complementEdit;

    @ViewById(R.id.txtLocationGPS)
    TextView txtLocationGPS;

    @ViewById(R.id.adjust_address)
    Button buttonAdjustAddress;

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

    /**
     * Shows the GPS label only together with two non-zero coordinates, and is passed back
     * unchanged.
     */
    @Extra("locationGPS")
    public boolean locationGPS;

    Pois poi;
    @Extra("poiId")
    public String poiId;

    @Extra("taskId")
    String taskId;

    @Extra("toEdit")
    public boolean toEdit;

    Intent pendingIntent = new Intent();

    private String streetString;

    /**
     * Static, so it points to the most recently initialised instance.
     */
    static Context context;

    /**
     * One intent is reused for every result. A key that a later saveDataIntent does not rewrite,
     * such as addressLat, keeps its earlier value.
     */
    Intent intent = new Intent();

    /**
     * Start at 0.0. When non-zero, saveDataIntent sends them in place of addrresLat/addrresLon,
     * and the done check accepts them.
     */
    public double newAddrresLat;
    public double newAddrresLon;

    @Inject
    TaskDetailFragment taskDetailFragment;

    @AfterInject
    void onInjectDependencies() {
        ((ConteleGEApplication) getApplication()).getComponent().inject(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        street = street;
        // Reads the typed complement, so user edits survive recreation.
        complement = complementEdit.getText().toString();

        outState.putString("zipcode", zipcode);
        outState.putString("street", street);
        outState.putString("number", number);
        outState.putString("neighborhood", neighborhood);
        outState.putString("complement", complement);
        outState.putString("city", city);
        outState.putString("state", state);
        outState.putDouble("latitude", addrresLat);
        outState.putDouble("longitude", addrresLon);

        // The new* values are not saved here.
        super.onSaveInstanceState(outState);
    }





    @Override
    public void onBackPressed() {

        // Outside edit mode the activity finishes without setting a result here.
        if (toEdit) {
            saveDataIntent();
            AddressAddActivity.this.setResult(GET_ADDRESS_EDIT, intent);
        }

        finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            zipcode = savedInstanceState.getString("zipcode");
            street = savedInstanceState.getString("street");
            number = savedInstanceState.getString("number");
            complement = savedInstanceState.getString("complement");
            neighborhood = savedInstanceState.getString("neighborhood");
            city = savedInstanceState.getString("city");
            state = savedInstanceState.getString("state");
            // The current value is the default, so a missing key keeps the extra.
            addrresLat = savedInstanceState.getDouble("latitude", addrresLat);
            addrresLon = savedInstanceState.getDouble("longitude", addrresLon);

            // Restore runs after init, so the views are refreshed from the restored values.
            setStreetText();
            complementEdit.setText(complement);

        }
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddressSearchActivity.CODE is used both by the street search and by the adjust-address
        // screen, so either result lands here.
        if (requestCode == AddressSearchActivity.CODE) {
            if (resultCode == RESULT_OK) {
                // Only keys present in the result overwrite fields, so a partial result keeps
                // earlier values. A result that is not RESULT_OK changes nothing.
                if (data.hasExtra("zipcode")) {
                    zipcode = data.getStringExtra("zipcode");
                }
                if (data.hasExtra("street")) {
                    street = data.getStringExtra("street");
                }
                if (data.hasExtra("number")) {
                    number = data.getStringExtra("number");
                }
                if (data.hasExtra("neighborhood")) {
                    neighborhood = data.getStringExtra("neighborhood");
                }
                if (data.hasExtra("city")) {
                    city = data.getStringExtra("city");
                }
                if (data.hasExtra("state")) {
                    state = data.getStringExtra("state");
                }

                if (data.hasExtra("latitude")) {
                    addrresLat = data.getDoubleExtra("latitude", 0);
                }
                if (data.hasExtra("longitude")) {
                    addrresLon = data.getDoubleExtra("longitude", 0);
                }
                if (data.hasExtra("taskId")) {
                    taskId = data.getStringExtra("taskId");
                }

                setStreetText();
            }
        }
    }

    @AfterViews
    void init() {
        setStreetText();

        complementEdit.setText(complement);
        context = this;
        Toolbar toolBar = getToolbar();
        toolBar.setTitle(getResources().getString(R.string.local_info));
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Behaves the same as onBackPressed.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (toEdit) {
                    saveDataIntent();
                    AddressAddActivity.this.setResult(GET_ADDRESS_EDIT, intent);
                }
                finish();

            }
        });

        if (locationGPS) {
            // Both coordinates must be non-zero, so a point on the equator or the prime meridian
            // shows no label.
            if (addrresLat != 0.0 && addrresLon != 0.0) {
                txtLocationGPS.setText(getResources().getString(R.string.location_gps).toString());
            }
        }
        setupStreetClick();

    }

    /**
     * Builds one line from the parts. For example, street "A St", number "12", neighborhood
     * "North", city "Town", state "ST" and zipcode "00000" give "A St, 12 - North, Town - ST,
     * 00000". Without a number the street is followed by " - " instead.
     */
    private void setStreetText() {
        String text = null;

        // Complement counts toward showing text but is not part of it. With only complement set,
        // the text is " - ".
        if ((street != null && !street.equals("")) || (number != null && !number.equals("")) ||
                (complement != null && !complement.equals("")) || (neighborhood != null && !neighborhood.equals("")) ||
                (city != null && !city.equals("")) || (state != null && !state.equals(""))
                || (zipcode != null && !zipcode.equals(""))) {


            text = (street != null && !street.equals("") ? street : "")
                    + (number != null && !number.equals("") ? ", " + number + " - " : " - ")
                    + (neighborhood != null && !neighborhood.equals("") ? neighborhood + ", " : "")
                    + (city != null && !city.equals("") ? city + " - " : "")
                    + (state != null && !state.equals("") ? state + ", " : "")
                    + (zipcode != null && !zipcode.equals("") ? zipcode : "");
        }
        // When every part is null or empty, text stays null and the field is cleared.
        streetEdit.setText(text);
    }

    public void setupStreetClick() {
        // The street field acts as a button that opens the address search. Its result comes back
        // through onActivityResult.
        streetEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addressSearch = new Intent(AddressAddActivity.this, AddressSearchActivity.class);
                AddressAddActivity.this.startActivityForResult(addressSearch, AddressSearchActivity.CODE);
            }
        });
    }


    private void updateUI() {

    }

    @Override
    protected void onDestroy() {
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_address, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_address_add_done:

                saveDataIntent();
                // The save is blocked only when both pairs have a zero axis. For example, new 0,0
                // with addrresLat 0.0 and addrresLon 10.0 shows the toast and keeps the screen
                // open. saveDataIntent has already written the intent by then.
                if (newAddrresLon == 0 || newAddrresLat == 0) {
                    if (addrresLon == 0 || addrresLat == 0) {
                        Toast.makeText(this, "Não é possível salvar o endereço sem a sua localização.",
                                Toast.LENGTH_LONG).show();
                        return true;
                    }
                }


                // The result code depends on the mode, and the intent carries the values written
                // by saveDataIntent.
                if (toEdit) {
                    AddressAddActivity.this.setResult(GET_ADDRESS_EDIT, intent);
                } else {

                    AddressAddActivity.this.setResult(GET_POI_ADDRESS, intent);

                }

                finish();
                return true;
        }

        return false;
    }


    /**
     * Always marks the address as saved and refreshes complement from the field before copying
     * every part into the result intent.
     */
    public void saveDataIntent() {
        intent.putExtra("isAddressSaved", true);
        complement = complementEdit.getText().toString();

        // Coordinates are written only when the new pair differs from the original. For example,
        // new 0,0 with an original of -23.5, -46.6 differs, and because the new pair is 0,0 the
        // original -23.5, -46.6 is sent. When both pairs are equal, no coordinate extras are
        // written at all.
        if (newAddrresLat != addrresLat || newAddrresLon != addrresLon) {
            if (newAddrresLat == 0.0 && newAddrresLon == 0.0) {
                intent.putExtra("addressLat", addrresLat);
                intent.putExtra("addressLon", addrresLon);
            } else {
                intent.putExtra("addressLat", newAddrresLat);
                intent.putExtra("addressLon", newAddrresLon);
            }
        }

        intent.putExtra("locationGPS", locationGPS);
        intent.putExtra("zipcode", zipcode);
        intent.putExtra("street", street);
        intent.putExtra("number", number);
        intent.putExtra("complement", complement);
        intent.putExtra("neighborhood", neighborhood);
        intent.putExtra("city", city);
        intent.putExtra("state", state);
        intent.putExtra("taskId", taskId);

    }

    @Click(R.id.adjust_address)
    void clickAdjustAddress() {
        // Uses request code AddressSearchActivity.CODE, so its result is read by the same branch as
        // the street search.
        AddressEditActivity_.intent(this)
                .poiId(poiId)
                .startForResult(AddressSearchActivity.CODE)
                .withAnimation(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
