/*
 * Remembers in SharedPreferences whether the user has permanently denied a permission, as one
 * boolean flag that permanentlyDenied sets, allowed clears and isPermanentlyDenied reads.
 */
package ge.contele.contelege._refactor.model;

import android.content.SharedPreferences;
import android.util.Log;

import ge.contele.contelege.ConteleGEApplication;

import javax.inject.Inject;

public class PermissionModel {

    private static final String SP_PERMISSION_DENIED = "permissionDenied";

    private static final String TAG = PermissionModel.class.getSimpleName();

    /**
     * sharedPref is filled only by this injection, so every other method depends on it having run.
     */
    public PermissionModel(ConteleGEApplication app) {
        app.getComponent().inject(this);
    }

    @Inject
    SharedPreferences sharedPref;

    public void permanentlyDenied() {
        Log.v(TAG, "permanentlyDenied");
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // read right after sees true.
        sharedPref.edit().putBoolean(SP_PERMISSION_DENIED, true).apply();
    }

    public boolean isPermanentlyDenied() {
        // Gives false until the flag has been written at least once.
        return sharedPref.getBoolean(SP_PERMISSION_DENIED, false);
    }

    public void allowed() {
        sharedPref.edit().putBoolean(SP_PERMISSION_DENIED, false).apply();
    }
}
