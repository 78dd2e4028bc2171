/*
 * Sends the system's location-providers-changed broadcast and checks that the receiver stores
 * exactly one Tracking row for the network provider and one for GPS. The receiver's background
 * work runs on an executor the test owns, so the test can wait for that work to finish before
 * querying Realm.
 */
package ge.contele.contelege._refactor.modules.Monitoring.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.newmodels.Tracking;

import io.realm.Realm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderChangeBroadcastReceiverTest {

    private final ExecutorService background = Executors.newCachedThreadPool();

    @After
    public void tearDown() {
        // BackgroundExecutor's executor is static, so the default is put back after each test.
        BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
    }

    @Test
    public void oneProviderChangeStoresOneRowPerProvider() throws Exception {
        User user = new User();
        user.id = "u1";
        user.status = "1";
        Client client = new Client();
        client.id = "c1";
        Realm realm = Realm.getDefaultInstance();
        // The user and client are stored before the broadcast; this realm stays open for the
        // queries at the end and is closed after them.
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(user);
            r.copyToRealmOrUpdate(client);
        });
        BackgroundExecutor.setExecutor(background); // to wait for the receiver's background work

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // Idling the main looper delivers the broadcast, so the receiver runs and queues its
        // background work.
        shadowOf(Looper.getMainLooper()).idle();
        // shutdown comes after idle because a shut-down executor rejects new tasks;
        // awaitTermination then waits up to 20 seconds for the tasks already submitted.
        background.shutdown();
        assertTrue(background.awaitTermination(20, TimeUnit.SECONDS));

        // One broadcast must give exactly one row per provider type, not more.
        assertEquals(1, realm.where(Tracking.class).equalTo("type", Tracking.Type.NETWORK_PROVIDER.toString()).count());
        assertEquals(1, realm.where(Tracking.class).equalTo("type", Tracking.Type.GPS_PROVIDER.toString()).count());
        realm.close();
    }
}
