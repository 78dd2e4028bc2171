/*
 * Activity whose only behaviour is toolbar setup: after the layout's views are bound, the toolbar
 * becomes the support action bar and its title is drawn white.
 */
package ge.contele.contelege.login;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import ge.contele.contelege.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_blocked)
public class BlockedActivity extends AppCompatActivity {

    @ViewById(br.com.contelege.R.id.toolbar)
    Toolbar toolbar;

    @AfterViews
    void setupToolbar() {
        // setup toolbar
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
    }
}
