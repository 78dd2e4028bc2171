/*
 * Checks and requests the six runtime permissions the app depends on, and records a permanent
 * denial through PermissionModel. hasAllPermissions reports whether all six are granted and calls
 * permissionModel.allowed() when they are and a permanent denial was recorded. checkPermissions
 * asks, through Dexter, only for the permissions still missing and reports the outcome as EventBus
 * events. The injected fields are filled in the constructor, so any method can be called right
 * after construction.
 */
package ge.contele.contelege._refactor.controller;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.PermissionModel;
import ge.contele.contelege._refactor.view.permission.PermissionNeededActivity;
import ge.contele.contelege._refactor.view.permission.events.GoToTaskActivityEvent;
import ge.contele.contelege._refactor.view.permission.events.PermanentlyDeniedEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PermissionController {
    @Inject
    Context context;
    @Inject
    PermissionModel permissionModel;
    @Inject
    EventBus eventBus;

    public PermissionController(ConteleGEApplication app) { app.getComponent().inject(this);}

    /**
     * Below API 22 it returns true without checking anything. The && chain stops at the first
     * permission that is missing. Example: with location granted and external storage write
     * denied, the result is false and the model is never touched.
     */
    public boolean hasAllPermissions() {

        boolean hasPermission = false;

        if (Build.VERSION.SDK_INT < 22)
            return true;

        hasPermission = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && hasPermission(Manifest.permission.GET_ACCOUNTS)
                        && hasPermission(Manifest.permission.CALL_PHONE)
                        && hasPermission(Manifest.permission.READ_PHONE_STATE)
                ;
        // permissionModel.allowed() is called only when all six permissions are granted and a
        // permanent denial is on record.
        if(hasPermission && isPermanentlyDenied()) {
            this.permissionModel.allowed();
        }

        return hasPermission;
    }

    private boolean hasPermission(String permission) {
        // The check uses the injected context, not an activity.
        return ActivityCompat.checkSelfPermission(this.context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void permanentlyDenied() {
        this.permissionModel.permanentlyDenied();
    }

    public boolean isPermanentlyDenied() {
        return this.permissionModel.isPermanentlyDenied();
    }

    /**
     * Collects the missing permissions in a fixed order, using the same six as hasAllPermissions.
     * The list may be empty and is passed to Dexter regardless.
     */
    public void checkPermissions(final PermissionNeededActivity permissionNeededActivity) {
        List<String> permissions = new ArrayList<>();

        if(!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION))
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        if(!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(!hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if(!hasPermission(Manifest.permission.GET_ACCOUNTS))
            permissions.add(Manifest.permission.GET_ACCOUNTS);

        if(!hasPermission(Manifest.permission.CALL_PHONE))
            permissions.add(Manifest.permission.CALL_PHONE);

        if(!hasPermission(Manifest.permission.READ_PHONE_STATE))
            permissions.add(Manifest.permission.READ_PHONE_STATE);

        Dexter.withActivity(permissionNeededActivity)
                .withPermissions(permissions).withListener(new MultiplePermissionsListener() {

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // The two checks are independent. A fully granted report posts
                // GoToTaskActivityEvent, and any permanent denial is stored in the model before
                // PermanentlyDeniedEvent is posted, so subscribers run after the state has been
                // recorded.
                if(report.areAllPermissionsGranted()) {
                    eventBus.post(new GoToTaskActivityEvent());
                }

                if(report.isAnyPermissionPermanentlyDenied()) {
                    permanentlyDenied();
                    eventBus.post(new PermanentlyDeniedEvent());
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Goes straight on with the system request without showing a rationale first.
                permissionToken.continuePermissionRequest();
            }

        }).check();


    }



}
