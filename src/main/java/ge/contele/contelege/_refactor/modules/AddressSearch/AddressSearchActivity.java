/*
 * Lets the user type an address, searches an Algolia-backed service when the country code is "BR"
 * or Google Places otherwise, and lists the predictions. On a tap, it resolves the chosen place to
 * coordinates and structured fields and returns them as intent extras with RESULT_OK. Country and
 * language start from the device locale and may be replaced once the GoogleApiClient connects and
 * the last known location is reverse geocoded. Each search completion records in the adapter which
 * backend produced the rows, and that type later picks the detail lookup for a click. The isBusy
 * flag and the registered IdleListener track every search or selection from start to finish.
 */
package ge.contele.contelege._refactor.modules.AddressSearch;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.gson.JsonObject;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.modules.AddressSearch.places.PlaceResult;
import ge.contele.contelege._refactor.modules.AddressSearch.places.Result;
import ge.contele.contelege._refactor.modules.AddressSearch.places.ResultPrediction;
import ge.contele.contelege._refactor.modules.Testable.IdleListener;
import ge.contele.contelege._refactor.modules.Testable.Testable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import timber.log.Timber;

public class AddressSearchActivity extends AppCompatActivity
        implements Testable, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final int CODE = 201;

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AddressSearchAdapter mAdapter;
    private Menu menu;
    private View emptyView;
    private ProgressBar progress;
    /**
     * Debounce handler: each text change cancels the pending queryRunnable and posts a new one, so
     * only the last edit within 500 ms starts a search.
     */
    private Handler queryHandler = new Handler();
    private Runnable queryRunnable;
    private IdleListener idleListener;
    /**
     * True from the start of a search or selection until its callback finishes; read through
     * isBusy() and mirrored by the progress bar in toggleProgress.
     */
    private boolean isBusy;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Last debounced query of at least 8 characters; written only by the text-change runnable.
     */
    private String searchText;

    /**
     * Country code that picks the backend: "BR" goes to Algolia, anything else to Google Places;
     * it is also passed into both the Algolia search and the Places SDK text search.
     */
    private String country;
    /**
     * Language code sent only to the Google Places web search fallback.
     */
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address_test);

        // Connecting here gives onConnected a chance to refine country and language early, and the
        // same client is needed later by the Places SDK text search and by selectAddress.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();

        toolbar = (Toolbar) findViewById(br.com.contelege.R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow ends the screen without a result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        setSupportActionBar(toolbar);

        emptyView = findViewById(R.id.address_empty_view);

        recyclerView = (RecyclerView) findViewById(R.id.address_recycler_view);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Click handler: marks the screen busy and tells the listener, then picks the lookup by
        // the adapter's current type.
        mAdapter = new AddressSearchAdapter(new AddressSearchAdapter.ClickAddress() {
            @Override
            public void onSelect(ResultPrediction ra) {
                isBusy = true;
                if (idleListener != null) {
                    idleListener.onBusy();
                }

                // API_ANDROID rows carry Places SDK ids and go to selectAddress; API_WEB and
                // API_ALGOLIA rows both go to selectAddressWeb, which splits them again.
                if(mAdapter.type == PlaceType.API_ANDROID){
                    selectAddress(ra);
                }
                else{
                    selectAddressWeb(ra);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        // The adapter starts empty, so at startup this shows the empty view and hides the list.
        toggleEmptyView();

        progress = (ProgressBar) findViewById(R.id.address_search_progress);

        // These locale values are defaults until onConnected replaces them from the geocoded last
        // location.
        country = Locale.getDefault().getCountry();
        language = Locale.getDefault().getLanguage();
    }

    /**
     * Resolves a row from the web or Algolia list. An Algolia prediction already carries a full
     * Address, so it is returned at once with no network call. A web prediction needs a Places
     * details request by id, and its coordinates are then reverse geocoded to fill the structured
     * fields.
     */
    private void selectAddressWeb(ResultPrediction ra) {
        if(mAdapter.type == PlaceType.API_ALGOLIA){
            Address resultAddress = ra.address;
            // These extra keys are what the caller reads: six strings plus latitude and longitude
            // as doubles. Any field the source left unset goes out as null.
            Intent it = new Intent();
            it.putExtra("zipcode", resultAddress.zipcode);
            it.putExtra("street", resultAddress.street);
            it.putExtra("number", resultAddress.number);
            it.putExtra("neighborhood", resultAddress.neighborhood);
            it.putExtra("city", resultAddress.city);
            it.putExtra("state", resultAddress.state);
            it.putExtra("longitude", resultAddress.longitude);
            it.putExtra("latitude", resultAddress.latitude);
            // Busy is cleared before finishing so a registered idle listener is not left waiting
            // on a closed screen.
            isBusy = false;
            if (idleListener != null) {
                idleListener.onIdle();
            }
            AddressSearchActivity.this.setResult(Activity.RESULT_OK, it);
            AddressSearchActivity.this.finish();
        }
        else{
            // Each create() builds a new component instance, so Dagger-scoped objects are not
            // shared with those from earlier calls.
            DaggerAddressSearch.create()
                    .getSystem()
                    .getDetailPlaceWeb(ra.id, new AddressSearchSystem.GooglePlacesWebDetailCallback() {
                @Override
                public void done(Response<PlaceResult> response) {
                    // Reads the raw JSON result directly: id, geometry.location.lat and lng, and
                    // formatted_address.
                    JsonObject place = response.body().result.getAsJsonObject();
                    Address resultAddress = new Address();
                    resultAddress.id = place.get("id").getAsString();
                    JsonObject location = place.get("geometry").getAsJsonObject().get("location")
                            .getAsJsonObject();
                    resultAddress.latitude = location.get("lat").getAsDouble();
                    resultAddress.longitude = location.get("lng").getAsDouble();
                    resultAddress.text = place.get("formatted_address").getAsString();
                    Geocoder gcd = new Geocoder(AddressSearchActivity.this);
                    List<android.location.Address> addresses = null;
                    try {
                        // Asks the geocoder for at most one match at the place's coordinates. On
                        // an empty list or IOException the address keeps only id, coordinates and
                        // text, and the street-level extras go out null.
                        addresses = gcd.getFromLocation(resultAddress.latitude, resultAddress.longitude, 1);
                        if (addresses.size() > 0)
                        {
                            String streetGMS = null;
                            String neighborhoodGMS = null;
                            android.location.Address addressGMS = addresses.get(0);
                            // Neighborhood is the second " - " segment of the first address line.
                            // Example: "Main St, 12 - Downtown - ST" splits into "Main St, 12",
                            // "Downtown" and "ST", giving "Downtown".
                            if (addressGMS.getAddressLine(0).contains(" - ")) {
                                neighborhoodGMS = addressGMS.getAddressLine(0).split(" - ")[1];
                            }
                            // Street is the part before the first ", ": the same line gives "Main
                            // St". With no comma, the feature name is used instead.
                            if (addressGMS.getAddressLine(0).contains(", ")) {
                                streetGMS = addressGMS.getAddressLine(0).split(", ")[0];
                            } else {
                                streetGMS = addressGMS.getFeatureName();
                            }
                            resultAddress.neighborhood = neighborhoodGMS;
                            resultAddress.street = streetGMS;
                            // Each of these fields is only written when the geocoder supplies it,
                            // so missing parts stay null.
                            if(addressGMS.getPostalCode() != null) {
                                resultAddress.zipcode = addressGMS.getPostalCode();
                            }
                            // City prefers the sub-admin area and falls back to the locality.
                            if(addressGMS.getSubAdminArea() != null){
                                resultAddress.city = addressGMS.getSubAdminArea();
                            }
                            else if(addressGMS.getLocality() != null){
                                resultAddress.city = addressGMS.getLocality();
                            }
                            if(addressGMS.getAdminArea() != null) {
                                resultAddress.state = addressGMS.getAdminArea();
                            }
                            if(addressGMS.getSubThoroughfare() != null){
                                resultAddress.number = addressGMS.getSubThoroughfare();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent it = new Intent();
                    it.putExtra("zipcode", resultAddress.zipcode);
                    it.putExtra("street", resultAddress.street);
                    it.putExtra("number", resultAddress.number);
                    it.putExtra("neighborhood", resultAddress.neighborhood);
                    it.putExtra("city", resultAddress.city);
                    it.putExtra("state", resultAddress.state);
                    it.putExtra("longitude", resultAddress.longitude);
                    it.putExtra("latitude", resultAddress.latitude);
                    isBusy = false;
                    if (idleListener != null) {
                        idleListener.onIdle();
                    }
                    AddressSearchActivity.this.setResult(Activity.RESULT_OK, it);
                    AddressSearchActivity.this.finish();
                }
            });
        }
    }

    /**
     * Resolves a Places SDK prediction by id through the connected GoogleApiClient, then fills the
     * structured fields with the same reverse-geocode rules as the web details path.
     */
    private void selectAddress(ResultPrediction ra) {
        PendingResult<PlaceBuffer> places = Places.GeoDataApi.getPlaceById(mGoogleApiClient, ra.id);
        places.setResultCallback(new ResultCallback<PlaceBuffer>() {
            @Override
            public void onResult(PlaceBuffer places) {
                // On a failed lookup, busy is cleared but the screen stays open with no result
                // set, so the user can pick another row.
                if(places.getStatus().isSuccess())
                {
                    Address resultAddress = new Address();
                    // Only the first place in the buffer is read.
                    resultAddress.id = places.get(0).getId();
                    resultAddress.latitude = places.get(0).getLatLng().latitude;
                    resultAddress.longitude = places.get(0).getLatLng().longitude;
                    resultAddress.text = places.get(0).getAddress().toString();
                    Geocoder gcd = new Geocoder(AddressSearchActivity.this);
                    List<android.location.Address> addresses = null;
                    try {
                        addresses = gcd.getFromLocation(resultAddress.latitude, resultAddress.longitude, 1);
                        if (addresses.size() > 0)
                        {
                            String streetGMS = null;
                            String neighborhoodGMS = null;
                            android.location.Address addressGMS = addresses.get(0);
                            if (addressGMS.getAddressLine(0).contains(" - ")) {
                                neighborhoodGMS = addressGMS.getAddressLine(0).split(" - ")[1];
                            }
                            if (addressGMS.getAddressLine(0).contains(", ")) {
                                streetGMS = addressGMS.getAddressLine(0).split(", ")[0];
                            } else {
                                streetGMS = addressGMS.getFeatureName();
                            }
                            resultAddress.neighborhood = neighborhoodGMS;
                            resultAddress.street = streetGMS;
                            if(addressGMS.getPostalCode() != null) {
                                resultAddress.zipcode = addressGMS.getPostalCode();
                            }
                            if(addressGMS.getSubAdminArea() != null){
                                resultAddress.city = addressGMS.getSubAdminArea();
                            }
                            else if(addressGMS.getLocality() != null){
                                resultAddress.city = addressGMS.getLocality();
                            }
                            if(addressGMS.getAdminArea() != null) {
                                resultAddress.state = addressGMS.getAdminArea();
                            }
                            if(addressGMS.getSubThoroughfare() != null){
                                resultAddress.number = addressGMS.getSubThoroughfare();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent it = new Intent();
                    it.putExtra("zipcode", resultAddress.zipcode);
                    it.putExtra("street", resultAddress.street);
                    it.putExtra("number", resultAddress.number);
                    it.putExtra("neighborhood", resultAddress.neighborhood);
                    it.putExtra("city", resultAddress.city);
                    it.putExtra("state", resultAddress.state);
                    it.putExtra("longitude", resultAddress.longitude);
                    it.putExtra("latitude", resultAddress.latitude);
                    isBusy = false;
                    if (idleListener != null) {
                        idleListener.onIdle();
                    }
                    AddressSearchActivity.this.setResult(Activity.RESULT_OK, it);
                    AddressSearchActivity.this.finish();
                }
                else {
                    isBusy = false;
                    if (idleListener != null) {
                        idleListener.onIdle();
                    }
                }
                // The PlaceBuffer must be released once its data has been read. It is released
                // here after both branches, so every get(0) call happens before it.
                places.release();
            }
        });
    }

    /**
     * Shows the empty view when the adapter has no rows and the list otherwise; call it after
     * every adapter update.
     */
    private void toggleEmptyView() {
        if(mAdapter.getItemCount() > 0){
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        else{
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is stored first because buildSearchView and alwaysOpenSearch both look up the
        // search item in this.menu.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_address_search, menu);
        buildSearchView();
        alwaysOpenSearch();
        return true;
    }

    private void buildSearchView() {
        // Attaches this activity's searchable configuration to the SearchView, which lets a
        // submitted query also arrive as an ACTION_SEARCH intent through onNewIntent.
        SearchManager manager = (SearchManager) getSystemService(this.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search_address)
                .getActionView();
        searchView.setSearchableInfo(manager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(R.string.feature_localization_search_address));

        // Recolours the SearchView's internal text field so both the typed text and the hint are
        // white.
        EditText textView = (EditText) searchView.findViewById(R.id.search_src_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setHintTextColor(getResources().getColor(R.color.white));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Queries under 8 characters are ignored on submit, the same threshold the
                // debounced change path uses.
                if (query != null && query.length() >= 8) {
                    if(country.equals("BR")){
                        doMyAlgoliaSearch(query);
                    }
                    else{
                        doMyGooglePlacesSearch(query);
                    }
                }
                // Returning false lets the SearchView carry out its default submit action as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Cancels the previous pending search so only the newest text can run.
                if (queryRunnable != null) {
                    queryHandler.removeCallbacks(queryRunnable);
                }
                queryRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Example: typing "Main St 12" starts nothing until the user pauses for
                        // 500 ms; then the 10-character text passes this check and one search
                        // runs. Deleting back to 7 characters posts a runnable that does nothing,
                        // so the old list stays.
                        if (newText != null && newText.length() >= 8) {
                            searchText = newText;
                            if(country.equals("BR")){
                                doMyAlgoliaSearch(newText);
                            }
                            else{
                                doMyGooglePlacesSearch(newText);
                            }
                        }
                    }
                };
                queryHandler.postDelayed(queryRunnable, 500);
                return false;
            }
        });

        // Leaving the search field counts as cancelling: the screen closes with RESULT_CANCELED.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    AddressSearchActivity.this.setResult(Activity.RESULT_CANCELED);
                    AddressSearchActivity.this.finish();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        setResult(Activity.RESULT_CANCELED);
        finish();
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent() pointing at the newest intent.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Expands the search item and keeps it non-iconified, so the text field is open as soon as the
     * menu is built.
     */
    private void alwaysOpenSearch() {
        MenuItem searchMenuItem = menu.findItem(R.id.search_address);
        searchMenuItem.expandActionView();
        SearchView sv = ((SearchView) searchMenuItem.getActionView());
        sv.setIconifiedByDefault(false);
    }

    protected void handleIntent(Intent intent) {
        // Unlike the text listener, this path has no 8-character minimum. Only null or empty
        // queries are caught, inside the search methods.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if(country.equals("BR")){
                doMyAlgoliaSearch(query);
            }
            else{
                doMyGooglePlacesSearch(query);
            }
        }
    }

    /**
     * Runs the Algolia-backed search for the current country. A null or empty query instead clears
     * the list and shows the empty view without going busy.
     */
    private void doMyAlgoliaSearch(String query) {
        if (query != null && !query.equals("")) {
            isBusy = true;
            if (idleListener != null) {
                idleListener.onBusy();
            }
            AddressSearchSystem system = DaggerAddressSearch.create().getSystem();
            // toggleProgress shows the progress while busy and hides it otherwise, so it is called
            // again in the completion path.
            toggleProgress();

            system.search(query, country, new AddressSearchSystem.AlgoliaSearchCallback() {
                @Override
                public void done(List<ResultPrediction> results) {
                    isBusy = false;
                    if (idleListener != null) {
                        idleListener.onIdle();
                    }
                    // Records the backend, so a later click on these rows takes the Algolia branch
                    // of selectAddressWeb.
                    mAdapter.setType(PlaceType.API_ALGOLIA);
                    mAdapter.updateAdapter(results);
                    toggleEmptyView();
                    toggleProgress();
                }
            });
        }
        else {
            mAdapter.updateAdapter(null);
            toggleEmptyView();
        }
    }

    /**
     * Tries the Places SDK text search first. The same system and query are kept for the web
     * fallback, which is why they are final.
     */
    private void doMyGooglePlacesSearch(final String query) {
        if (query != null && !query.equals("")){
            isBusy = true;
            if (idleListener != null) {
                idleListener.onBusy();
            }
            final AddressSearchSystem system = DaggerAddressSearch.create().getSystem();
            toggleProgress();

            system.textSearch(query, country, mGoogleApiClient, new AddressSearchSystem.GooglePlacesSearchCallback() {
                @Override
                public void done(List<ResultPrediction> results) {
                    // Busy stays true when results is null, because the web search still has to
                    // run. In that case onIdle and hiding the progress bar happen in
                    // searchGooglePlacesWeb instead of here.
                    isBusy = results == null;
                    if (idleListener != null && results != null) {
                        idleListener.onIdle();
                    }
                    // No results from the Android Places API: fall back to the web API
                    if (results == null){
                        searchGooglePlacesWeb(system, query);
                    }
                    else {
                        // API_ANDROID sends a later click on these rows to selectAddress.
                        mAdapter.setType(PlaceType.API_ANDROID);
                        mAdapter.updateAdapter(results);
                        toggleEmptyView();
                        toggleProgress();
                    }
                }
            });
        }
        else
        {
            mAdapter.updateAdapter(null);
            toggleEmptyView();
        }
    }

    /**
     * Web text search with the current language. Each result becomes a prediction built from its
     * formatted address and place id, and the list is tagged API_WEB so a click fetches details
     * through getDetailPlaceWeb.
     */
    private void searchGooglePlacesWeb(AddressSearchSystem system, String query) {
        system.textSearchGooglePlacesWeb(query, this.language, new AddressSearchSystem.GooglePlacesWebSearchCallback() {
            @Override
            public void done(Response<PlaceResult> response) {
                isBusy = false;
                if (idleListener != null) {
                    idleListener.onIdle();
                }

                List<ResultPrediction> results = new ArrayList<>();
                // An empty results array yields an empty list, which brings up the empty view.
                for(Result result : response.body().results){
                    results.add(new ResultPrediction(result.formattedAddress, result.placeId));
                }
                mAdapter.setType(PlaceType.API_WEB);
                mAdapter.updateAdapter(results);
                toggleEmptyView();
                toggleProgress();
            }
        });
    }

    /**
     * Does nothing when the progress bar view is null; otherwise the bar's visibility follows
     * isBusy at the moment of the call, so isBusy must be set first.
     */
    private void toggleProgress(){
        if(progress == null){
            return;
        }
        progress.setVisibility(isBusy ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener(IdleListener listener) {
        this.idleListener = listener;
    }

    @Override
    public boolean isBusy() {
        return isBusy;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle)
    {
        // Without fine or coarse location permission, country and language keep their locale
        // defaults.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            return;
        }
        else
        {
            // Only the last cached fix is used; if there is none, nothing changes.
            Location myLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if(myLocation != null) {
                Geocoder gcd = new Geocoder(this);
                List<android.location.Address> addresses = null;
                try {
                    addresses = gcd.getFromLocation(myLocation.getLatitude(), myLocation.getLongitude(), 1);
                    if (addresses.size() > 0)
                    {
                        // Example: a last fix geocoded in Brazil gives the code "BR", so later
                        // searches switch to Algolia.
                        country = addresses.get(0).getCountryCode();
                        language = addresses.get(0).getLocale().getLanguage();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Timber.w("On Connected api");
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.w("On Suspense api");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Timber.w("On Connected Failed");
    }

    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null) {
            // Releases the Google API connection opened in onCreate.
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Which backend produced the adapter's current list; set on each search completion and read on
     * click to pick the detail lookup.
     */
    public enum PlaceType {
        API_ANDROID, API_WEB, API_ALGOLIA
    }
}
