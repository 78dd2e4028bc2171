package ge.contele.contelege.pois;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.vo.Pois;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConteleGEApplication_.class)
public class PoiSelectActivityTest {

    @Test
    public void scrollingToTheEndOfAPageLoadsTheNext() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                for (int i = 0; i < 30; i++) {
                    Pois poi = new Pois();
                    poi.localId = "p" + i;
                    poi.name = poi.searchTerm = String.format("client %02d", i);
                    r.copyToRealmOrUpdate(poi);
                }
            });
        }
        PoiSelectActivity activity = Robolectric.buildActivity(PoiSelectActivity_.class,
                PoiSelectActivity_.intent(RuntimeEnvironment.getApplication()).type(PoiSelectActivity.PoiSelectType.CRUD).get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.task_customer_search_list);
        assertEquals(20, list.getAdapter().getItemCount());

        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, list.getAdapter().getItemCount());
    }
}
