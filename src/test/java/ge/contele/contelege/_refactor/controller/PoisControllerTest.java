/*
 * Tests the distance rule for trusting a check-in position, and that a single-POI download and the
 * user's full POI download both reach the backend.
 */
package ge.contele.contelege._refactor.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.TestBackend;
import ge.contele.contelege._refactor.vo.Pois;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoisControllerTest extends TestBackend {

    @Test
    public void aCheckInPositionIsReliableWithin200MetresOfThePoiOrWhenThePoiIsFullyReliable() {
        Pois poi = new Pois();
        poi.lat = -23.5614;
        poi.lng = -46.6559;
        poi.setLocationReliability(50);
        PoisController controller = new PoisController();

        // 0.0014° of latitude north is about 156 m, inside the limit; 0.0034° is about 378 m,
        // outside it.
        assertTrue(controller.isPositionReliable(poi, -23.5600, -46.6559));
        assertFalse(controller.isPositionReliable(poi, -23.5580, -46.6559));
        // At reliability 100 the same far position is accepted.
        poi.setLocationReliability(100);
        assertTrue(controller.isPositionReliable(poi, -23.5580, -46.6559));
    }

    @Test
    public void downloadingOnePoiDoesNotKeepTheFullDownloadFromAskingForTheUsersPois() throws Exception {
        TestBackend.logIn();
        PoisController controller = new PoisController((ConteleGEApplication) RuntimeEnvironment.getApplication());

        controller.downloadById("p1");
        controller.downloadPois("u1", "c1", false);

        // Waits until the backend has logged the request for the user's POI list, then checks that
        // the single-POI request was logged as well.
        TestBackend.waitFor(() -> backend.requests.toString().contains("GET /api/users/u1/pois"));
        assertTrue(backend.requests.contains("GET /api/pois/p1"));
    }
}
