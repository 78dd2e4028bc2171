/*
 * Lets a user draw a signature in landscape, shows the responsible person's name and ID from the
 * launching intent, and returns the outcome to the caller. Confirming through a dialog writes the
 * pad as a transparent PNG named "signature.png" in the cache directory. The activity then
 * finishes with RESULT_OK, echoing the four incoming extras plus the file name. The toolbar back
 * arrow finishes with RESULT_CANCELED, and the menu can clear the pad.
 */
package ge.contele.contelege.sign;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.gcacace.signaturepad.views.SignaturePad;

import ge.contele.contelege.R;
import ge.contele.contelege.common.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_sign)
public class SignActivity extends BaseActivity {

    private String responsibleName;
    private String responsibleID;

    private String osMail;
    private String osName;

    /**
     * Result key that holds the signature file name, not the bitmap itself. The caller resolves
     * the name against the cache directory.
     */
    public static final String SiGN_BITMAP = "bitmap_sign";

    /**
     * These four keys are read from the launching intent and written back unchanged in the result.
     */
    public static final String RESPONSIBLE_NAME = "responsible_name";
    public static final String RESPONSIBLE_ID = "responsible_id";
    public static final String OS_EMAIL = "os_mail";
    public static final String OS_NAME = "os_name";

    @ViewById(R.id.signature_pad)
    SignaturePad signPad;

    @ViewById (R.id.sign_id)
    TextView signID;
    @ViewById (R.id.sign_name)
    TextView signName;

    private MaterialDialog dlg;

    /**
     * Runs after the views are bound, so signID and signName exist. Missing extras leave the
     * fields null and the labels empty.
     */
    @AfterViews
    public void init() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        responsibleName = getIntent().getStringExtra(RESPONSIBLE_NAME);
        responsibleID = getIntent().getStringExtra(RESPONSIBLE_ID);
        osMail = getIntent().getStringExtra(OS_EMAIL);
        osName = getIntent().getStringExtra(OS_NAME);
        signID.setText(responsibleID);
        signName.setText(responsibleName);
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }


    private void goBack() {
        // A cancelled caller receives no extras from this screen.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sign, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.clean_sign) {
            clear();
            return true;
        }

        // Returning false leaves other menu items to default handling.
        return false;
    }

    public void clear() {
        signPad.clear();
    }

    @Click(R.id.button_confirm_sign)
    void button_confirm_sign() {
        // Only the positive button writes the signature; the negative callback is empty.
        dlg = new MaterialDialog.Builder(this)
                .title(R.string.title_dlg_logout)
                .content(R.string.content_dlg_sign)
                .positiveText(R.string.button_positive_dlg_sign)
                .negativeText(R.string.button_negative_dlg_sign)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        writeSign();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();
    }


    private void writeSign() {
        // One memory snapshot is taken. If the system reports low memory, a toast appears and the
        // activity stays open without a result.
        ActivityManager.MemoryInfo memInfo = getAvailableMemory();
        if (memInfo.lowMemory) {
            Toast.makeText(getApplicationContext(), R.string.out_of_memory_error, Toast.LENGTH_LONG).show();
            return;
        }
        // The transparent background means only the strokes end up in the PNG.
        Bitmap bitmap = signPad.getTransparentSignatureBitmap();

        File cacheDirectory = getBaseContext().getCacheDir();
        // The fixed file name means each confirmation overwrites the previous file.
        File signatureFile = new File(cacheDirectory, "signature.png");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(signatureFile);
            if (memInfo.lowMemory) {
                Toast.makeText(getApplicationContext(), R.string.out_of_memory_error, Toast.LENGTH_LONG).show();
                return;
            }
            // PNG is lossless, so the quality value of 100 does not change the output. A failed
            // compress returns without setting a result.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                return;
            }
        } catch (Exception e) {
            // A write error is logged and no result is sent.
            e.printStackTrace();
            return;
        } finally {
            // Runs on every path, including the early returns, so the stream is closed whether or
            // not the write succeeded.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        Intent intent = new Intent();
        // Only the bare file name is sent, not a path.
        intent.putExtra(SiGN_BITMAP, "signature.png");
        intent.putExtra(RESPONSIBLE_NAME, responsibleName);
        intent.putExtra(RESPONSIBLE_ID, responsibleID);
        intent.putExtra(OS_EMAIL, osMail);
        intent.putExtra(OS_NAME, osName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * ActivityManager fills the MemoryInfo, and its lowMemory flag is the system's own low-memory
     * judgement at that moment.
     */
    private ActivityManager.MemoryInfo getAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
