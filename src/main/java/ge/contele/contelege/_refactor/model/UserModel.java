/*
 * Keeps a single stored User in the default Realm as the signed-in user. save stamps the user with
 * device, app and push-token details and carries over point lists and tokens from the stored user
 * when the new one lacks them. It then replaces whatever User was stored, in one transaction.
 * getCurrentUser reads the first stored User back, and removeCurrentUser deletes all of them.
 */
package ge.contele.contelege._refactor.model;

import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.vo.User;

import io.realm.Realm;
import io.realm.RealmList;

public class UserModel {

    public UserModel(ConteleGEApplication application) {
        application.getComponent().inject(this);
    }

    public void save(final User user) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Missing point lists are filled before the transaction, so the saved user never has
            // null lists.
            if (user.getStartPoints() == null || user.getEndPoints() == null){
                normalizePoints(user);
            }
            user.setFirebaseToken(FirebaseInstanceId.getInstance().getToken());
            user.setAppVersion("4.7.6");
            user.setAndroidVersion(Build.VERSION.RELEASE);
            user.setPhoneModel(Build.MODEL);
            user.setManufacturer(Build.MANUFACTURER);
            user.setVersionCode(4760);

            User currentUser = getCurrentUser();
            // Tokens are carried over only when both are null; if just one is missing, neither is
            // copied.
            if(currentUser != null && user.getAccessToken() == null && user.getRefreshToken() == null){
                user.setAccessToken(currentUser.getAccessToken());
                user.setRefreshToken(currentUser.getRefreshToken());
            }
            // The tracking config is stored as its toString() form.
            if(user.trackingConfig != null)
                user.setTrackingConfigString(user.trackingConfig.toString());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Deleting all users first, in the same transaction as the insert, leaves
                    // exactly one User, which getCurrentUser's findFirst relies on.
                    realm.delete(User.class);
                    realm.copyToRealmOrUpdate(user);
                }
            });
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /**
     * Returns a detached copy only when both point lists are set; otherwise it returns the queried
     * object as it is, or null when no User is stored.
     */
    public static User getCurrentUser() {
        User currentUser = null;
        Realm sessionRealm = null;
        try {
            sessionRealm = Realm.getDefaultInstance();
            currentUser = sessionRealm.where(User.class).findFirst();
            if (currentUser != null && currentUser.getStartPoints() != null && currentUser.getEndPoints() != null) {
                currentUser = sessionRealm.copyFromRealm(currentUser);
            }
        } finally {
            if (null != sessionRealm) {
                sessionRealm.close();
            }
        }
        return currentUser;
    }

    public void removeCurrentUser() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.delete(User.class);
            realm.commitTransaction();
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /**
     * Each missing list is taken from the stored user, or made empty when the stored user lacks it
     * too. For example, a new user with null startPoints and a stored user holding three start
     * points ends up with those three.
     */
    private void normalizePoints(final User user) {
        User currentUser = getCurrentUser();
        if (user.getStartPoints() == null) {
            if (currentUser != null && currentUser.getStartPoints() != null) {
                user.setStartPoints(currentUser.getStartPoints());
            } else {
                user.setStartPoints(new RealmList<>());
            }
        }
        if (user.getEndPoints() == null) {
            if (currentUser != null && currentUser.getEndPoints() != null) {
                user.setEndPoints(currentUser.getEndPoints());
            } else {
                user.setEndPoints(new RealmList<>());
            }
        }
    }

}
