/*
 * Checks PoiModel against a Realm database. Saving a batch and then one edited Pois updates the
 * existing record, and rows with status "deleted" stay out of reads. The name search ignores case,
 * and deleting by remote id removes a row from search while getAll still holds the other two.
 */
package ge.contele.contelege._refactor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import ge.contele.contelege._refactor.vo.Pois;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoiModelTest {

    private final PoiModel poiModel = new PoiModel();

    @Before
    public void setUp() {
        // The runner's application is a plain Application, so Realm has to be initialised here
        // before any model call.
        Realm.init(RuntimeEnvironment.getApplication());
    }

    private static Pois poi(String name, String status) {
        Pois poi = new Pois();
        poi.name = name;
        // searchTerm gets the lower-cased name, e.g. "Bakery" becomes "bakery"; the search
        // assertions below run against fixtures built this way.
        poi.searchTerm = name.toLowerCase();
        poi.status = status;
        return poi;
    }

    @Test
    public void savingAgainUpdatesThePoiAndDeletedOnesAreLeftOut() {
        Pois bakery = poi("Bakery", "positioned");
        Pois deleted = poi("Abandoned", "deleted");
        poiModel.save(Arrays.asList(bakery, poi("Market", "positioned"), deleted));

        bakery.name = "Bakery Central";
        bakery.setId("remote-7");
        // The same object is saved again after its name changes and it gets a remote id; the count
        // of 2 below shows that no extra row was made.
        poiModel.save(bakery);

        List<Pois> all = poiModel.getAll();
        assertEquals(2, all.size());
        assertEquals("Bakery Central", all.get(0).name);
        assertEquals("Market", all.get(1).name);
        // Looking up by the remote id yields the localId from the first save, so the update kept
        // the record's identity.
        assertEquals(bakery.localId, poiModel.getByLocalOrRemoteId("remote-7").localId);
        // A Pois saved with status "deleted" can't be found even by its own localId.
        assertNull(poiModel.getByLocalOrRemoteId(deleted.localId));
    }

    @Test
    public void searchIgnoresCaseAndDeletingByRemoteIdRemovesThePoi() {
        Pois bakery = poi("Bakery", "positioned");
        bakery.setId("remote-1");
        poiModel.save(Arrays.asList(poi("Market", "positioned"), bakery, poi("Barber", "positioned")));

        List<Pois> found = poiModel.getMore(0, "BA");
        assertEquals(2, found.size());
        assertEquals("Bakery", found.get(0).name);
        assertEquals("Barber", found.get(1).name);

        poiModel.deleteById("remote-1");
        // After the delete, "ba" still finds Barber, and getAll counting 2 means Market and Barber
        // are left.
        assertEquals(1, poiModel.getMore(0, "ba").size());
        assertEquals(2, poiModel.getAll().size());
    }
}
