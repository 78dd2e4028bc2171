/*
 * Drives AddressSearchActivity with a search intent under a Brazilian locale against a test
 * backend. It checks that the one address returned is listed, and that tapping it returns its
 * latitude and state as the activity result.
 */
package ge.contele.contelege._refactor.modules.AddressSearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.BackendServer;

import ge.contele.contelege.R;
import ge.contele.contelege.TestBackend;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddressSearchActivityTest {

    @Test
    public void anAddressSearchInBrazilListsTheBackendsAddressesWithTheirPosition() throws Exception {
        BackendServer backend = TestBackend.start();
        // Locale.getDefault is JVM-wide, so the previous value is saved here and put back in
        // finally for later tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("pt", "BR"));
        try {
            ActivityController<AddressSearchActivity> controller = Robolectric.buildActivity(AddressSearchActivity.class).setup();
            RecyclerView list = controller.get().findViewById(R.id.address_recycler_view);

            // The activity is already set up, so the search arrives through newIntent as
            // ACTION_SEARCH with the query extra.
            controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "avenida paulista"));
            // The list fills only after the backend answers, so this polls until a row appears.
            TestBackend.waitFor(() -> list.getChildCount() > 0);

            assertEquals(1, list.getChildCount());
            TextView address = list.getChildAt(0).findViewById(R.id.addressText);
            assertEquals("Avenida Paulista 1000, Bela Vista, São Paulo", address.getText().toString());
            list.getChildAt(0).performClick();
            Intent result = shadowOf(controller.get()).getResultIntent();
            // getDoubleExtra falls back to 0 when the extra is missing, which would fail this
            // check against -23.5614.
            assertEquals(-23.5614, result.getDoubleExtra("latitude", 0), 1e-9);
            assertEquals("SP", result.getStringExtra("state"));
        } finally {
            Locale.setDefault(locale);
            TestBackend.stop(backend);
        }
    }
}
