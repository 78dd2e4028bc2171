/*
 * Checks that a forced synchronisation sends a POI saved only on the device to the running test
 * backend. It also checks that the progress dialog the synchronisation shows is closed by the time
 * its done callback has run.
 */
package ge.contele.contelege._refactor.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.TestBackend;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.vo.Pois;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConteleGEApplication_.class)
public class ForceSynchronizationTest extends TestBackend {

    @Test
    public void syncUploadsTheChangedPoiAndItsProgressHudClosesWhenDone() throws Exception {
        ConteleGEApplication app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        // Logs in first, so the app has a user and a token when it saves and uploads.
        TestBackend.logIn();
        Pois poi = new Pois();
        poi.name = "Padaria Nova";
        new PoisController(app).save(poi);
        // A bare activity is enough as the window for the progress dialog.
        Activity mainScreen = Robolectric.buildActivity(Activity.class).setup().get();

        AtomicBoolean done = new AtomicBoolean();
        // Only the completion callback is given; it sets the flag that waitFor polls while idling
        // the main looper.
        new TaskController(app).forceSynchronization(mainScreen, null, () -> done.set(true), null);
        TestBackend.waitFor(done::get);

        // Looked up again by its local id, the POI must now carry the id the backend gave it.
        assertNotNull(new PoiModel().getByLocalOrRemoteId(poi.localId).getId());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
