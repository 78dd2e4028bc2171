package ge.contele.contelege._refactor.controller;

import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.events.BlockedUserEvent;
import ge.contele.contelege._refactor.job.user.LoadUserJob;
import ge.contele.contelege._refactor.job.user.UpdateUserJob;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.vo.RealmString;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.authenticator.AuthService;

import io.realm.Realm;
import io.realm.RealmList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The current user's permissions, access check, download and upload.
 */
public class UserController {

    /**
     * The app version UserModel.save stamps on the user.
     */
    private static final String APP_VERSION = "4.7.6";

    @Inject
    JobManager jobManager;

    @Inject
    UserModel userModel;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    EventBus eventBus;

    public UserController(ConteleGEApplication app) {
        app.getComponent().inject(this);
    }

    /**
     * The match is exact and case-sensitive. A missing user or an empty scope list gives false.
     */
    public static boolean checkPermission(String selectPermission) {
        User user = UserModel.getCurrentUser();
        if (user == null) {
            return false;
        }
        RealmList<RealmString> permissions = user.realmGet$authorizationScopes();
        if (permissions == null) {
            return false;
        }
        for (RealmString realmString : permissions) {
            if (selectPermission.equals(realmString.realmGet$value())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A stored user whose account is not disabled.
     */
    public static boolean validate() {
        User user = UserModel.getCurrentUser();
        return user != null && AuthService.isValidAccount(user);
    }

    /**
     * Deletes every locally stored object, before another user's data is saved.
     */
    public static void clear() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.deleteAll();
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void download() {
        jobManager.addJobInBackground(new LoadUserJob());
    }

    public void save(User user) {
        userModel.save(user);
    }

    public void updateUserJob(User user) {
        jobManager.addJobInBackground(new UpdateUserJob(user.getUserId()));
    }

    /**
     * Sends the user again when it was last stored by another app version, so the server learns
     * the version in use.
     */
    public void updateVersionIfNeeded() {
        User user = UserModel.getCurrentUser();
        if (user == null || APP_VERSION.equals(user.getMobileInfo().version)) {
            return;
        }
        save(user);
        updateUserJob(user);
    }

    /**
     * Posted after every download of the user, as the client's download posts its own: a disabled
     * user is sent to the blocked screen, otherwise the access is checked again.
     */
    public void blockedUser() {
        eventBus.postSticky(new BlockedUserEvent(!validate()));
    }
}
