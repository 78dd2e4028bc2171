/*
 * Opens a map app on a place, taken from a task's point of interest, from a check-in reminder, or
 * from a ready geo URI. Every path builds an ACTION_VIEW intent and starts it from the application
 * context. The coordinate path first targets the Google Maps package and falls back to any
 * handler, and a toast reports when none exists. The constructor must fill the injected context
 * and analytcs fields before any navigate call.
 */
package ge.contele.contelege._refactor.modules.GPSNavigator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;
import ge.contele.contelege.newmodels.Task;

import java.util.Locale;

import javax.inject.Inject;

public class GPSNavigatorController {

    @Inject Analytcs analytcs;
    @Inject Context context;

    /**
     * The component fills context and analytcs here; skipping this leaves both null and every
     * navigate call would fail on them.
     */
    public GPSNavigatorController(ConteleGEApplication app) {
        ((ConteleGEApplication) app).getComponent().inject(this);
    }

    public void navigate(Task task) {

        // A POI flagged as not positioned gets the address-not-found toast, and one lacking
        // coordinates gets the check-position toast. Only then are lat, lng and name passed on.
        if(task.getPoi().isNotPositioned()) {
            Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getResources().getString(R.string.address_not_found), Toast.LENGTH_LONG).show();
            return;
        }

        if(!task.getPoi().hasPosition()) {
            Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getResources().getString(R.string.check_client_position), Toast.LENGTH_LONG).show();
            return;
        }

        this.navigate(
                task.getPoi().getLat(),
                task.getPoi().getLng(),
                task.getPoi().getName());

    }

    /**
     * The analytics event is recorded before navigating, so it is logged even when no map app is
     * found.
     */
    public void navigateFromCheckinReminder(double lat, double lng, String name){
        analytcs.checkinNotification("navigate_to");
        this.navigate(lat, lng, name);
    }

    public void navigate(double lat, double lng, String name) {
        // Locale.ENGLISH keeps a dot as the decimal separator, and Uri.encode escapes the name
        // inside the parentheses. For example, -23.5, -46.6 and "Loja A" give
        // geo:0,0?q=-23.500000,-46.600000(Loja%20A).
        String loc = String.format(Locale.ENGLISH, "geo:0,0?q=%1$f,%2$f(%3$s)", lat, lng, Uri.encode(name));
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(loc));
        // If this package is not installed, ActivityNotFoundException sends control to the
        // fallback intent, which has no package set.
        myIntent.setPackage("com.google.android.apps.maps");
        // Needed because the activity is started from the application context, not from an
        // Activity.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.getApplicationContext().startActivity(myIntent);
        } catch (ActivityNotFoundException ae) {
            try {
                myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(loc));
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(myIntent);
            } catch (ActivityNotFoundException ae2) {
                Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getResources().getString(R.string.app_maps_not_found), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * domain is ignored; encodeGeo is parsed exactly as given, with no package set.
     */
    public void navigate(String encodeGeo, @SuppressWarnings("unused") String domain){
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(encodeGeo));
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.getApplicationContext().startActivity(myIntent);
        } catch (ActivityNotFoundException ae) {
            try {
                myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(encodeGeo));
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(myIntent);
            } catch (ActivityNotFoundException ae2) {
                Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getResources().getString(R.string.app_maps_not_found), Toast.LENGTH_LONG).show();
            }
        }
    }

}
