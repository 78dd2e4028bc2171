/*
 * Taps allow on the permission screen and checks that Dexter's activity asks for six permissions.
 * It then grants them all and checks that the main screen starts while the permission screen
 * finishes.
 */
package ge.contele.contelege._refactor.view.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.karumi.dexter.DexterActivity;

import ge.contele.contelege.R;
import ge.contele.contelege.tasks.TasksActivity_;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionNeededActivityTest {

    @Test
    public void allowAsksForThePermissionsAndOnceGrantedOpensTheMainScreen() {
        PermissionNeededActivity activity = Robolectric.buildActivity(PermissionNeededActivity.class).setup().get();

        activity.findViewById(R.id.permission_needed_allow).performClick();
        // The allow tap starts Dexter's activity; building it from that intent makes it issue the
        // request the test inspects.
        DexterActivity ask = Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // Compared as sets, so the order of the request does not matter.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS, Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_PHONE_STATE)), new HashSet<>(Arrays.asList(request.requestedPermissions)));

        // Granting in the shadow application first makes later permission checks see them as held.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // new int[6] is six zeros, and PackageManager.PERMISSION_GRANTED is 0, so every permission
        // is reported as granted.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[6]);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(TasksActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
