/*
 * Lets the user place the point of interest being edited on a map and shows that spot as an
 * address. init picks the start: with no connection it goes straight to confirmLocation; otherwise
 * it shows the stored address of the editing Pois, or it takes a position from the Pois
 * coordinates or the last Fix and geocodes it through AddressGeocoderService_. The answer comes
 * back as an AddressGeocodedEvent on the EventBus, which is registered only between onStart and
 * onStop, and is copied into the editing Pois. Moving the map camera starts a new lookup after a
 * 500 ms pause, and ignoreMove makes camera moves done by the code skip that lookup. An address
 * picked in AddressSearchActivity returns through onActivityResult and replaces the Pois address
 * and coordinates.
 */
package ge.contele.contelege.pois;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.modules.AddressSearch.AddressSearchActivity;
import ge.contele.contelege._refactor.vo.Address;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege._refactor.vo.Location;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.utils.ConnectionDetector;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_address_location)
public class AddressLocationActivity extends BaseActivity{
    /**
     * Keys of the extras read from the address search result (AddressSearchActivity.CODE).
     */
    public static final String ZIP_CODE = "zipcode";
    public static final String STREET = "street";
    public static final String NUMBER = "number";
    public static final String NEIGHBORHOOD = "neighborhood";
    public static final String CITY = "city";
    public static final String STATE = "state";
    /**
     * Read with a default of 0, so a search result without coordinates puts the Pois at 0,0.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    @ViewById(R.id.location_toolbar)
    Toolbar toolbar;
    @ViewById(R.id.address_location_description)
    TextView locationDescription;
    @ViewById(R.id.address_location_icon)
    ImageView addressIcon;
    @ViewById(R.id.address_location_progress)
    ProgressBar addressProgress;
    /**
     * Optional extra; when it is absent, init falls back to the local id of the editing Pois from
     * poisController.
     */
    @Extra
    String poiId;
    @Inject
    FixModel fixModel;

    @Inject
    PoisController poisController;

    MapFragment mapFragment;
    GoogleMap gMap;

    /**
     * Set before a camera move made by the code, so that the first onCameraMove after it starts no
     * lookup; that callback clears it again.
     */
    boolean ignoreMove = false;
    boolean isNew = false;

    /**
     * True from startLoading until stopLoading; the timeout and onAddressGeocoded both check it,
     * so a late answer or a late timeout is dropped.
     */
    boolean loadingAddress = false;
    /**
     * Pending timeout of the current lookup; onAddressGeocoded removes it when an answer arrives.
     */
    Runnable loadingRunnable;
    Handler loadingHandler;

    /**
     * Debounce task for camera moves; it is created once and then reposted, so only the last move
     * within 500 ms starts a lookup.
     */
    Runnable mapMoveRunnable;
    Handler mapMoveHandler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNew = savedInstanceState == null;

    }

    /**
     * Runs after the extras are read and before the views are bound, so fixModel and
     * poisController are set when init runs.
     */
    @AfterInject void onInjectDependencies() {
        ((ConteleGEApplication)getApplication()).getComponent().inject(this);
    }

    @AfterViews void init() {
        // Without a poiId extra, this line needs getEditingPoi() to hold a current Pois to take
        // the local id from.
        poiId = poiId != null ? poiId : poisController.getEditingPoi().realmGet$localId();
        setupToolbar2();

        // Offline, the map and geocoding are skipped and the flow moves straight on to
        // AddressEditActivity_.
        if (!ConnectionDetector.isConnectingToInternet(getApplicationContext())){
            confirmLocation();
            return;
        }



        Pois poi = poisController.getEditingPoi();
        // A Pois that already has an address is shown as it is and centred on the map, with no
        // geocoding.
        if (poi != null && poi.realmGet$address() != null && poi.realmGet$address().toString() != null) {
            updateInfo(poi);
        } else {
            // Otherwise the start is the Pois coordinates or the last Fix, and that spot is
            // geocoded.
            Fix lastFix = loadInitialLocation();
            if (lastFix != null) {
                updateLocation(lastFix.realmGet$latitude(), lastFix.realmGet$longitude());
                loadLocationDescription(lastFix.realmGet$latitude(), lastFix.realmGet$longitude());
                setupMap(lastFix.realmGet$latitude(), lastFix.realmGet$longitude());
            }
        }

    }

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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddressSearchActivity.CODE is the request code used by searchAddress.
        if (requestCode == AddressSearchActivity.CODE && resultCode == RESULT_OK) {
            double latitude = data.getDoubleExtra(LATITUDE, 0);
            double longitude = data.getDoubleExtra(LONGITUDE, 0);

            // Looked up by poiId here, while the other methods call getEditingPoi() without an
            // argument.
            Pois poi = poisController.getEditingPoi(poiId);

            if (poi.realmGet$address() == null) {
                poi.realmSet$address(new Address());
            }
            poi.realmGet$address().realmSet$zipcode(data.getStringExtra(ZIP_CODE));
            poi.realmGet$address().realmSet$street(data.getStringExtra(STREET));
            poi.realmGet$address().realmSet$number(data.getStringExtra(NUMBER));
            poi.realmGet$address().realmSet$neighborhood(data.getStringExtra(NEIGHBORHOOD));
            poi.realmGet$address().realmSet$city(data.getStringExtra(CITY));
            poi.realmGet$address().realmSet$state(data.getStringExtra(STATE));

            // A new Location replaces any earlier one, and the same coordinates are also written
            // to lat/lng on the Pois.
            poi.realmGet$address().realmSet$location(new ge.contele.contelege._refactor.vo.Location());
            poi.realmGet$address().realmGet$location().realmSet$latitude(latitude);
            poi.realmGet$address().realmGet$location().realmSet$longitude(longitude);
            poi.realmSet$lat(latitude);
            poi.realmSet$lng(longitude);

            ignoreMove = true;

            updateInfo(poi);
        }
    }

    private void updateInfo(Pois poi) {
        // Needs the Pois to have an address; init checks for one, and onActivityResult creates one
        // if it is missing.
        locationDescription.setText(poi.realmGet$address().toString());
        // setupMap moves the camera, and this flag stops that move from starting a reverse lookup
        // that would overwrite the chosen address.
        ignoreMove = true;
        setupMap(poi.realmGet$lat(), poi.realmGet$lng());
    }

    @Click(R.id.address_location_search)
    void searchAddress() {
       startActivityForResult(new Intent(this, AddressSearchActivity.class), AddressSearchActivity.CODE);
    }

    @Click(R.id.location_confirm)
    void confirmLocation() {
        // Only poiId is passed on; the changes made here are held in the Pois objects that
        // poisController returns.
        AddressEditActivity_.intent(this).poiId(poiId).start();
    }

    @NonNull
    private Fix loadInitialLocation() {
        Fix lastFix;
        Pois poi = poisController.getEditingPoi();
        // A coordinate of exactly 0 counts as unset, so a Pois with latitude 0 (on the equator)
        // falls back to the last Fix.
        if (poi != null && poi.realmGet$lat() != 0 && poi.realmGet$lng() != 0) {
            android.location.Location location = new android.location.Location("");
            location.setLatitude(poi.realmGet$lat());
            location.setLongitude(poi.realmGet$lng());

            lastFix = new Fix(location,this);
        } else {
            // When this gives null, init skips the location update, the geocoding and the map
            // setup.
            lastFix = fixModel.getLastFix();
        }
        return lastFix;
    }

    private void updateLocation(double latitude, double longitude) {
        Pois poi = poisController.getEditingPoi();
        // Fills only coordinates the Pois lacks, so stored coordinates are never overwritten by a
        // Fix.
        if (poi.realmGet$lat() == 0 || poi.realmGet$lng() == 0) {
            poi.realmSet$lat(latitude);
            poi.realmSet$lng(longitude);
            if (poi.realmGet$address() == null) {
                poi.realmSet$address(new Address());
            }
            if (poi.realmGet$address().realmGet$location() == null) {
                poi.realmGet$address().realmSet$location(new ge.contele.contelege._refactor.vo.Location());
            }
            poi.realmGet$address().realmGet$location().realmSet$latitude(latitude);
            poi.realmGet$address().realmGet$location().realmSet$longitude(longitude);
        }
    }

    private void loadLocationDescription(final double latitude, final double longitude) {
        startLoading();
        // The service answers asynchronously through an AddressGeocodedEvent, which
        // onAddressGeocoded handles.
        AddressGeocoderService_.intent(this).geocodeLocation(latitude, longitude).start();
        if (loadingHandler == null) {
            loadingHandler = new Handler();
        }
        // Recreated each time so that a retry geocodes the coordinates of this request
        if (loadingRunnable != null) {
            loadingHandler.removeCallbacks(loadingRunnable);
        }
        loadingRunnable = new Runnable() {
            @Override
            public void run() {
                // A lookup that has already finished leaves loadingAddress false, so no timeout
                // message is shown.
                if (!loadingAddress) { return; }
                Snackbar mySnackbar = Snackbar.make(findViewById(R.id.address_location_view),
                        R.string.search_address_timeout, Snackbar.LENGTH_INDEFINITE);
                mySnackbar.setAction(R.string.try_again, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadLocationDescription(latitude, longitude);
                    }
                });
                mySnackbar.show();
                stopLoading();
                locationDescription.setText(getString(R.string.feature_localization_address_not_found));
            }
        };
        // If no answer comes within 5000 ms, the user gets the retry snackbar and the
        // address-not-found text.
        loadingHandler.postDelayed(loadingRunnable, 5000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressGeocoded(AddressGeocodedEvent event) {
        // The answer cancels the pending timeout even when it is then ignored.
        if (loadingHandler != null && loadingRunnable != null) {
            loadingHandler.removeCallbacks(loadingRunnable);
        }
        // Drops answers that arrive after the timeout has already ended loading.
        if (!loadingAddress) { return; }
        stopLoading();
        // A null or empty list ends loading without changing the Pois.
        if (event.addresses == null || event.addresses.size() == 0) {
            return;
        }
        String displayedAddress = "";
        // Only the first match is used, and its lines are joined with ", ", e.g. "Main St 1" and
        // "Tbilisi" become "Main St 1, Tbilisi"; with no lines the index is -1 and the text is
        // empty.
        android.location.Address address = event.addresses.get(0);
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) { displayedAddress += ", ";  }
            displayedAddress += address.getAddressLine(i);
        }
        locationDescription.setText(displayedAddress);
        selectAddress(address);
    }

    private void startLoading() {
        loadingAddress = true;
        locationDescription.setText(R.string.feature_localization_please_wait_for_address);
        addressProgress.setVisibility(View.VISIBLE);
        addressIcon.setVisibility(View.GONE);
    }

    /**
     * Does not change the description text; the callers set it.
     */
    private void stopLoading() {
        loadingAddress = false;
        addressProgress.setVisibility(View.GONE);
        addressIcon.setVisibility(View.VISIBLE);
    }

    private void setupMap(final double latitude, final double longitude) {
        MapsInitializer.initialize(this);
        mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.address_location_map);
        // Each call adds a new callback; once the map is ready it centres the camera at zoom 17
        // and installs the move listener.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                gMap = googleMap;
                gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
                gMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                    @Override
                    public void onCameraMove() {
                        // Skips exactly one move callback after a move made by the code.
                        if (ignoreMove) {
                            ignoreMove = false;
                            return;
                        }
                        // The spinner shows at once, though the lookup starts only after the 500
                        // ms debounce.
                        startLoading();
                        if (mapMoveHandler == null) {
                            mapMoveHandler = new Handler();
                        }
                        if (mapMoveRunnable == null) {
                            mapMoveRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The camera target is read when the debounce fires, not when
                                    // the move began, so the position where the camera stops is
                                    // geocoded.
                                    double latitude = gMap.getCameraPosition().target.latitude;
                                    double longitude = gMap.getCameraPosition().target.longitude;
                                    loadLocationDescription(latitude, longitude);
                                }
                            };
                        } else {
                            mapMoveHandler.removeCallbacks(mapMoveRunnable);
                        }

                        mapMoveHandler.postDelayed(mapMoveRunnable, 500);
                    }
                });
            }
        });
    }

    private void selectAddress(android.location.Address address) {
        // Copies the first geocoded address into the Pois held by poisController.
        poisController.getEditingPoi().updateInfoFromAddress(address);
    }


    /**
     * Delivered to onAddressGeocoded on the main thread; a null or empty list is treated as no
     * result.
     */
    public static class AddressGeocodedEvent {
        public final List<android.location.Address> addresses;

        public AddressGeocodedEvent(List<android.location.Address> addresses) {
            this.addresses = addresses;
        }
    }

    /**
     * The back arrow goes through onBackPressed, so both ways of leaving set RESULT_CANCELED.
     */
    public void setupToolbar2() {
        toolbar.setTitle(R.string.feature_localization);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
