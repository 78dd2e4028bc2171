/*
 * Contract for a refund dialog: show it, and expose its MaterialDialog and positive button.
 */
package ge.contele.contelege.refunds;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public interface RefundDialog {
    void show();

    MaterialDialog getDialog();

    View getPositiveButton();
}
