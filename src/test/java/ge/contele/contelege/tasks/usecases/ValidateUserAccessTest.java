/*
 * Checks ValidateUserAccess.validate and UserController.checkPermission against the default Realm,
 * which the test fills step by step. Access is refused with a client but no user, granted to an
 * enabled user with one scope, refused when that user is disabled, and refused again when the
 * client's status changes.
 */
package ge.contele.contelege.tasks.usecases;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.RealmString;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.entity.utils.Permissions;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidateUserAccessTest {

    @Test
    public void accessNeedsAnAllowedClientAndAnEnabledUserWithItsPermissions() {
        store(client("active"));
        assertFalse(ValidateUserAccess.validate());

        User user = new User();
        user.id = "user";
        // "1" marks the user enabled. Setting it to "0" further down disables the user.
        user.status = "1";
        user.authorizationScopes = new RealmList<>(new RealmString(Permissions.TASK_SCHEDULE.toString()));
        store(user);
        assertTrue(ValidateUserAccess.validate());
        assertTrue(UserController.checkPermission(Permissions.TASK_SCHEDULE.toString()));
        assertFalse(UserController.checkPermission(Permissions.TASK_RE_SCHEDULE.toString()));

        user.status = "0";
        store(user);
        assertFalse(ValidateUserAccess.validate());

        user.status = "1";
        store(user);
        store(client("expired_trial"));
        assertFalse(ValidateUserAccess.validate());
    }

    private static Client client(String status) {
        Client client = new Client();
        client.setStatus(status);
        return client;
    }

    private static void store(final RealmModel object) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Deletes every object of the class first, so the Realm holds only this client
                    // or user and each step replaces the previous one.
                    realm.delete(object.getClass());
                    // copyToRealm stores a copy, so the test can keep changing the same User
                    // object and store it again.
                    realm.copyToRealm(object);
                }
            });
        } finally {
            realm.close();
        }
    }
}
