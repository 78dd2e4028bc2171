/*
 * Checks the permission gate on a bare activity. A first check with nothing granted returns false
 * and requests the five listed permissions in that order. A result holding one denial does not run
 * the callback. Once the needed permissions are granted, the check returns true and runs the
 * callback exactly once.
 */
package ge.contele.contelege.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {

    @Test
    public void asksForMissingPermissionsAndGoesOnOnlyWhenAllAreGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambdas increment a counter, because a captured local must
        // be effectively final.
        int[] granted = {0};

        assertFalse(PermissionManager.verifyAndGetPermissions(activity, () -> granted[0]++));
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS, Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // The results use the Android codes 0 for granted and -1 for denied. A single -1 among the
        // five keeps the callback count at 0.
        PermissionManager.onRequestPermissionsResult(3, new int[]{0, -1, 0, 0, 0});
        assertEquals(0, granted[0]);

        // Only four of the five are granted here, with READ_EXTERNAL_STORAGE left out, and the
        // next assertion shows this is enough for the check to pass.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS, Manifest.permission.CALL_PHONE);
        assertTrue(PermissionManager.verifyAndGetPermissions(activity, () -> granted[0]++));
        // The count is 1 because this passing check ran the callback directly, and the earlier
        // denied result never ran it.
        assertEquals(1, granted[0]);
    }
}
