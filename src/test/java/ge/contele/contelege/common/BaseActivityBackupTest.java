/*
 * Covers two BaseActivity features through SettingsActivity_. The backup sends a copy of the Realm
 * database to a folder named by the s3.bucket.dir property, then removes the synced form. Logging
 * out with an unsent poi stored lists it in a dialog whose negative button goes to the login
 * screen and clears the current user in the background.
 */
package ge.contele.contelege.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ge.contele.contelege.R;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Settings.view.SettingsActivity_;
import ge.contele.contelege._refactor.utils.SuccessCallback;
import ge.contele.contelege._refactor.vo.Form;
import ge.contele.contelege._refactor.vo.Pois;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.login.LoginActivity_;

import io.realm.Realm;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityBackupTest {

    @Rule
    public TemporaryFolder bucketDir = new TemporaryFolder();

    @After
    public void tearDown() {
        // System properties are JVM-wide, so the backup destination is cleared for later tests.
        System.clearProperty("s3.bucket.dir");
    }

    @Test
    public void backupUploadsACopyOfTheDatabaseThenClearsTheSyncedData() throws Exception {
        System.setProperty("s3.bucket.dir", bucketDir.getRoot().getPath());
        final Form form = new Form();
        form.realmSet$title("answered at the client");
        // The form is marked as synced and is expected to be gone after the backup.
        form.realmSet$isSync(true);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(form);
            }
        });

        BaseActivity activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        // A one-element array, since the anonymous callback can't assign to a local variable.
        final boolean[] done = {false};
        activity.backupS3(null, new SuccessCallback() {
            @Override
            public void onSucess() {
                done[0] = true;
            }
        }, null);
        // Idling the main looper lets the backup's posted steps run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(done[0]);
        File[] backups = new File(bucketDir.getRoot(), "ge-realm-users-backups").listFiles();
        assertEquals(1, backups.length);
        // Reading the file as UTF-8 and finding the form's title shows it is a copy of the
        // database as it was before clearing.
        assertTrue(new String(Files.readAllBytes(backups[0].toPath()), StandardCharsets.UTF_8).contains("answered at the client"));
        // The realm opened above still sees the table after the clear, now with no forms.
        assertEquals(0, realm.where(Form.class).count());
        realm.close();
    }

    @Test
    public void logoutWithPendingWorkListsItAndItsSecondButtonLogsOutWithoutSyncing() throws Exception {
        User user = new User();
        user.id = "u1";
        Pois unsent = new Pois();
        unsent.localId = "p1";
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(user);
            r.copyToRealmOrUpdate(unsent);
        });
        realm.close();

        BaseActivity activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // Logout is the last drawer entry, so its position and id are the count minus one.
        int logout = drawer.getCount() - 1;
        drawer.performItemClick(null, logout, logout);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Non-breaking spaces become plain spaces before the match; the one stored poi is expected
        // to show as "Clients: 1".
        assertTrue(dialog.getContentView().getText().toString().replace('\u00a0', ' ').contains("Clients: 1"));

        // The negative button logs out at once without syncing and has to be visible.
        View logOutNow = dialog.getActionButton(DialogAction.NEGATIVE);
        assertEquals(View.VISIBLE, logOutNow.getVisibility());
        logOutNow.performClick();
        assertEquals(LoginActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Waits up to 200 tries of 50 ms, ten seconds in all, for the current user to clear.
        for (int i = 0; i < 200 && UserModel.getCurrentUser() != null; i++) Thread.sleep(50); // logout runs in the background
        assertNull(UserModel.getCurrentUser());
    }
}
