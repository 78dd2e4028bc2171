package ge.contele.contelege._refactor.modules.BackupRealm;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.modules.AWS.AWSHelper;

import io.realm.Realm;

import java.io.File;

import javax.inject.Inject;

/**
 * Sends a copy of the local database to the backup bucket, so support can restore what was not
 * synced.
 */
public class RealmBackupRestore {

    @Inject
    Context context;

    public RealmBackupRestore(ConteleGEApplication application) {
        application.getComponent().inject(this);
    }

    /**
     * Writes a copy of the database to the cache folder and uploads it as fileName.realm; the
     * listener hears the upload's progress and end, or the error when the copy fails.
     */
    public void backup(String fileName, TransferListener transferListener) {
        File file = new File(context.getCacheDir(), fileName + ".realm");
        Realm realm = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            realm = Realm.getDefaultInstance();
            realm.writeCopyTo(file);
        } catch (Exception e) {
            transferListener.onError(0, e);
            return;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        AWSHelper.uploadRealmBackup(context, file.getName(), file, transferListener);
    }
}
