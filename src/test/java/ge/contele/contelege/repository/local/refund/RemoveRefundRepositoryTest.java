/*
 * Checks that removal finds a refund by either its server id or its local id, and that it reports
 * whether a match was found. Three refunds are stored: one with a server id and two with only
 * local ids. Two of them are removed and the last is left.
 */
package ge.contele.contelege.repository.local.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ge.contele.contelege._refactor.vo.Refund;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoveRefundRepositoryTest {

    @Test
    public void removesTheRefundMatchingEitherItsServerIdOrItsLocalId() {
        // The test application does not set Realm up, so the test initializes it before
        // getDefaultInstance.
        Realm.init(RuntimeEnvironment.getApplication());
        Refund synced = new Refund();
        synced.setId("server-1");
        // These two never get setId, so they can be matched only by their local ids.
        Refund local = new Refund();
        Refund kept = new Refund();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(synced);
                r.copyToRealmOrUpdate(local);
                r.copyToRealmOrUpdate(kept);
            });

            RemoveRefundRepository repository = new RemoveRefundRepository();
            assertTrue(repository.removeRefundById("server-1"));
            assertTrue(repository.removeRefundById(local.getLocalId()));
            // Once server-1 is gone, a second removal finds no match and returns false.
            assertFalse(repository.removeRefundById("server-1"));

            assertEquals(1, realm.where(Refund.class).count());
            assertEquals(kept.getLocalId(), realm.where(Refund.class).findFirst().getLocalId());
        }
    }
}
