/*
 * Keeps the user on a permission prompt until the app's runtime permissions are in place. Each
 * time the activity resumes it registers on the event bus and asks the injected
 * PermissionController for its state. It then either turns the allow button into a link to the
 * app's system settings page, or starts the tasks screen and finishes. The controller reports the
 * result of a request as GoToTaskActivityEvent or PermanentlyDeniedEvent, which arrive on the main
 * thread. Injection must happen in onCreate because onResume uses both injected fields.
 */
package ge.contele.contelege._refactor.view.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.controller.PermissionController;
import ge.contele.contelege._refactor.view.permission.events.GoToTaskActivityEvent;
import ge.contele.contelege._refactor.view.permission.events.PermanentlyDeniedEvent;
import ge.contele.contelege.tasks.TasksActivity_;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionNeededActivity extends AppCompatActivity {

    @Inject
    PermissionController permissionController;

    @Inject
    EventBus eventBus;

    private Button allowButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ConteleGEApplication)getApplication()).getComponent().inject(this);
        setContentView(R.layout.activity_permission_neeeded);
        allowButton = findViewById(R.id.permission_needed_allow);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only while the activity is resumed and is paired with unregister in
        // onPause, so events posted while it is paused are not delivered here.
        eventBus.register(this);
        if (permissionController.isPermanentlyDenied()) {
            permanentlyDenied();
        }
        if (permissionController.hasAllPermissions()) {
            goToTasksActivity();
        }
    }

    @Override
    protected void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoToTaskActivityEvent event) {
        goToTasksActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PermanentlyDeniedEvent event) {
        permanentlyDenied();
    }

    /**
     * Click handler for the allow button. The controller's answer arrives later as one of the two
     * events handled above.
     */
    public void allow(View view) {
        permissionController.checkPermissions(this);
    }

    public void maybeLater(View view) {
        System.exit(0);
    }

    private void goToTasksActivity() {
        startActivity(TasksActivity_.intent(this).get());
        // Finishing removes this screen from the back stack, so pressing Back on the tasks screen
        // does not return here.
        finish();
    }

    private void permanentlyDenied() {
        allowButton.setText(getString(R.string.feature_ask_permission_go_to_settings));
        // Replaces the button's click handler, so after a permanent denial the button opens
        // settings instead of asking again.
        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionNeededActivity.this.goToSettings();
            }
        });
    }

    private void goToSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI picks this app's own details page in the system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }
}
