/*
 * Checks that the refund type repository builds an English display name for the fuel type in its
 * non-refundable form from its default values, without any network fetch.
 */
package ge.contele.contelege.repository.firebase;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefundTypeRepositoryTest {

    @Test
    public void namesACompanyCardRefundFromTheRemoteConfigDefaults() {
        RefundTypeRepository repository = new RefundTypeRepository();

        assertEquals("Fuel (company card)", repository.getRefundValueByType(new Locale("en", "US"), "fuel", "non_refundable"));
    }
}
