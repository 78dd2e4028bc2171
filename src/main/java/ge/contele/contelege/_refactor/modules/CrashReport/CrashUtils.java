/*
 * Copies the logged-in user's id, username and name into Crashlytics so crash reports carry them,
 * logging each value first. A null user only logs a warning and leaves Crashlytics unchanged.
 */
package ge.contele.contelege._refactor.modules.CrashReport;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import ge.contele.contelege._refactor.vo.User;

public class CrashUtils {
    private static final String TAG = CrashUtils.class.getSimpleName();

    public static void setupCrashUser(User user) {
        Log.v(TAG, "setupCrashUser");
        if (user == null) {
            Log.w(TAG, "Setting up a Null user for crashing Report");
            return;
        }

        Log.d(TAG, "User id:" + user.getId());
        Log.d(TAG, "User username:" + user.getUsername());
        Log.d(TAG, "User name:" + user.getName());

        Crashlytics.setUserIdentifier(user.getId());
        // Crashlytics' email slot receives the username, not a separate email value.
        Crashlytics.setUserEmail(user.getUsername());
        Crashlytics.setUserName(user.getName());
    }
}
