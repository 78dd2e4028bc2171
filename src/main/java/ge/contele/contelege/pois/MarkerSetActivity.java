/*
 * Lets the user choose a location by panning a map centred on an incoming latitude and longitude,
 * then returns that location to the caller. init starts loading the map and sets up the toolbar.
 * Once onMapReady fires, setupMap centres the camera and records each camera move in newAddressLat
 * and newAddressLng. The done menu item returns the recorded values with wasAddressUpdated true.
 * The toolbar close icon returns the original coordinates with it false. Both paths use result
 * code RESULT_MAP.
 */
package ge.contele.contelege.pois;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import ge.contele.contelege.R;
import ge.contele.contelege.common.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_marker_set)
public class MarkerSetActivity extends BaseActivity implements OnMapReadyCallback{

    @Extra
    double addressLat;

    @Extra
    double addressLng;

    @Extra
    boolean wasAddressUpdated;

    /**
     * The same code is used for confirm and cancel, so callers tell them apart by the
     * wasAddressUpdated extra, not by the result code.
     */
    public static final int RESULT_MAP = 1;
    GoogleMap map;
    MapFragment mapFragment;
    private double newAddressLat;
    private double newAddressLng;

    @AfterViews
    void init() {
        MapsInitializer.initialize(this);

        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // Seeding the tracked position with the input means that confirming without moving the map
        // returns the original coordinates.
        newAddressLat = addressLat;
        newAddressLng = addressLng;

        Toolbar toolbar = getToolbar();
        toolbar.setTitle(getResources().getString(R.string.local_info));
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling always hands back the unchanged input coordinates.
                Intent intent = new Intent();
                intent.putExtra("addressLat", addressLat);
                intent.putExtra("addressLng", addressLng);
                intent.putExtra("wasAddressUpdated", false);
                setResult(RESULT_MAP, intent);
                finish();
            }
        });
    }

    private void setupMap() {
        // Centres the camera on the input coordinates at zoom 15 before the move listener is
        // attached.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(addressLat, addressLng), 15.0f));
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Log.i("MAP", "Lat:" + cameraPosition.target.latitude);
                Log.i("MAP", "Lng:" + cameraPosition.target.longitude);
                // Each camera move overwrites the pending result, so the last position before
                // confirming is the one returned.
                newAddressLat = cameraPosition.target.latitude;
                newAddressLng = cameraPosition.target.longitude;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_address, menu);
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        setupMap();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_address_add_done:
                Intent intent = new Intent();
                // A tracked latitude of exactly 0 falls back to the input value; for example,
                // panning to latitude 0.0 returns addressLat instead.
                intent.putExtra("addressLat", newAddressLat != 0 ? newAddressLat : addressLat);
                intent.putExtra("addressLng", newAddressLat != 0 ? newAddressLng : addressLng);
                intent.putExtra("wasAddressUpdated", true);
                setResult(RESULT_MAP, intent);
                finish();
                return true;
            default:
                // Returning false leaves other menu items to the normal menu handling.
                return false;
        }
    }
}
