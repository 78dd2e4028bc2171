/*
 * Checks the address screens' confirm and back paths. Without edit mode, confirming stores the
 * typed street on the POI controller's editing POI and opens the POI form. In edit mode it returns
 * the street, task id and coordinates as a result and finishes. The add screen returns its
 * starting position on back.
 */
package ge.contele.contelege.pois;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.PoisController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConteleGEApplication_.class)
public class AddressActivitiesTest {

    @Test
    public void confirmSavesTheTypedAddressAndGoesOnToThePoiForm() {
        ConteleGEApplication app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        // The street arrives as an intent extra, and no toEdit flag is set, so confirming follows
        // the new-POI path.
        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity_.class,
                AddressEditActivity_.intent(app).get().putExtra("street", "Rua do Ouvidor")).setup().get();
        Button confirm = activity.findViewById(R.id.adjust_address);
        assertEquals("Confirm", confirm.getText().toString());

        confirm.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiAddActivity_.class.getName(), next.getComponent().getClassName());
        // The address is read back through the activity's own poisController, which shows that
        // confirm wrote into the shared editing POI.
        assertEquals("Rua do Ouvidor", activity.poisController.getEditingPoi().realmGet$address().realmGet$street());
    }

    @Test
    public void confirmReturnsTheEditedAddressToTheTask() {
        // Clearing the temporary POI first keeps one left by an earlier test from affecting this
        // edit.
        new PoisController().clearPoiTemp();
        // toEdit(true) with a task id and coordinates selects the return-a-result path instead of
        // opening the POI form.
        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity_.class,
                AddressEditActivity_.intent(RuntimeEnvironment.getApplication()).toEdit(true).taskId("t1")
                        .addrresLat(-22.9068).addrresLon(-43.1729).get()
                        .putExtra("street", "Rua do Ouvidor")).setup().get();

        activity.findViewById(R.id.adjust_address).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Rua do Ouvidor", result.getStringExtra("street"));
        assertEquals("t1", result.getStringExtra("taskId"));
        // A delta of 0 demands exact equality, since the coordinates should pass through
        // unchanged.
        assertEquals(-22.9068, result.getDoubleExtra("addressLat", 0), 0);
        assertEquals(-43.1729, result.getDoubleExtra("addressLon", 0), 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStartPositionComesBackAsGiven() {
        // The input extras are named latitude and longitude, but the result uses addressLat and
        // addressLon, so both key pairs matter.
        AddressAddActivity activity = Robolectric.buildActivity(AddressAddActivity_.class,
                AddressAddActivity_.intent(RuntimeEnvironment.getApplication()).toEdit(true).get()
                        .putExtra("latitude", -22.9068).putExtra("longitude", -43.1729)).setup().get();

        // Back press alone, with no confirm, must still set the result holding the start position.
        activity.onBackPressed();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(-22.9068, result.getDoubleExtra("addressLat", 0), 0);
        assertEquals(-43.1729, result.getDoubleExtra("addressLon", 0), 0);
    }
}
