/*
 * Settings screen that inflates activity_settings and turns the toolbar into the action bar, with
 * a white back arrow that behaves like the system back button.
 */
package ge.contele.contelege._refactor.modules.Settings.view;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;

import ge.contele.contelege.R;
import ge.contele.contelege.common.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_settings)
public class SettingsActivity extends BaseActivity {

    @AfterViews
    public void init() {
        // getToolbar may return null, so only setSupportActionBar receives it unchecked. The
        // styling and back handling below run only when a toolbar exists.
        Toolbar toolbar = getToolbar();
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
