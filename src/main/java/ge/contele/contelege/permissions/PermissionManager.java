/*
 * Checks five runtime permissions, asks the system for the ones not yet granted under request code
 * 3, and reports success through a callback held in a static field. verifyAndGetPermissions stores
 * the callback and then either calls it at once or starts the request. The host activity must then
 * pass its permission result to onRequestPermissionsResult. That method calls the stored callback
 * only when every returned result is a grant.
 */
package ge.contele.contelege.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    /**
     * Returns true when the callback has already run and false when a request was started. Each
     * call replaces the stored callback, so an earlier caller loses its callback.
     */
    public static boolean verifyAndGetPermissions(Activity activity, PermissionGrantedCallback callback) {
        PermissionManager.callback = callback;

        List<String> permissionsToGet = new ArrayList<>();
        boolean fineLocationMissing = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED;

        boolean writeStorageMissing = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
        boolean readStorageMissing = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
        boolean getAccountsMissing = ActivityCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS)
                != PackageManager.PERMISSION_GRANTED;
        boolean callPhoneMissing = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED;

        if (fineLocationMissing) {
            permissionsToGet.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (writeStorageMissing) {
            permissionsToGet.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (readStorageMissing) {
            permissionsToGet.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (getAccountsMissing) {
            permissionsToGet.add(Manifest.permission.GET_ACCOUNTS);
        }

        if (callPhoneMissing) {
            permissionsToGet.add(Manifest.permission.CALL_PHONE);
        }
        if (!fineLocationMissing && !getAccountsMissing && !writeStorageMissing
                && !callPhoneMissing) {
            if (PermissionManager.callback != null) {
                PermissionManager.callback.onPermissionGranted();
            }
            return true;
        } else {
            // Only the missing permissions are requested. Code 3 must match the check in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, permissionsToGet.toArray(new String[0]), 3);
            return false;
        }
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == 3) {
            boolean allAllowed = true;

            // A single denial blocks the callback. An empty array, which is returned when the
            // request is interrupted, leaves allAllowed true, so the callback runs.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allAllowed = false;
                }
            }

            if (allAllowed) {
                if (PermissionManager.callback != null) {
                    PermissionManager.callback.onPermissionGranted();
                }

            }
        }
    }

    public interface PermissionGrantedCallback {
        void onPermissionGranted();
    }

    /**
     * Shared by every caller in the process, so only one pending callback exists at a time.
     */
    private static PermissionGrantedCallback callback;
}
