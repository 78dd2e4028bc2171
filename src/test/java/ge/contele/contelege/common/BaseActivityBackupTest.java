package ge.contele.contelege.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ge.contele.contelege._refactor.modules.Settings.view.SettingsActivity_;
import ge.contele.contelege._refactor.utils.SuccessCallback;
import ge.contele.contelege._refactor.vo.Form;

import io.realm.Realm;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityBackupTest {

    @Rule
    public TemporaryFolder bucketDir = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("s3.bucket.dir");
    }

    @Test
    public void backupUploadsACopyOfTheDatabaseThenClearsTheSyncedData() throws Exception {
        System.setProperty("s3.bucket.dir", bucketDir.getRoot().getPath());
        final Form form = new Form();
        form.realmSet$title("answered at the client");
        form.realmSet$isSync(true);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(form);
            }
        });

        BaseActivity activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        final boolean[] done = {false};
        activity.backupS3(null, new SuccessCallback() {
            @Override
            public void onSucess() {
                done[0] = true;
            }
        }, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(done[0]);
        File[] backups = new File(bucketDir.getRoot(), "ge-realm-users-backups").listFiles();
        assertEquals(1, backups.length);
        assertTrue(new String(Files.readAllBytes(backups[0].toPath()), StandardCharsets.UTF_8).contains("answered at the client"));
        assertEquals(0, realm.where(Form.class).count());
        realm.close();
    }
}
