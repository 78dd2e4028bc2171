package ge.contele.contelege._refactor.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ge.contele.contelege._refactor.vo.Pois;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoisControllerTest {

    @Test
    public void aCheckInPositionIsReliableWithin200MetresOfThePoiOrWhenThePoiIsFullyReliable() {
        Pois poi = new Pois();
        poi.lat = -23.5614;
        poi.lng = -46.6559;
        poi.setLocationReliability(50);
        PoisController controller = new PoisController();

        assertTrue(controller.isPositionReliable(poi, -23.5600, -46.6559));
        assertFalse(controller.isPositionReliable(poi, -23.5580, -46.6559));
        poi.setLocationReliability(100);
        assertTrue(controller.isPositionReliable(poi, -23.5580, -46.6559));
    }
}
