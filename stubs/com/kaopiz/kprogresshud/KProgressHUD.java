// Stand-in for KProgressHUD (not served): a dialog with a label, a details label and a progress bar; a determinate one closes at its maximum.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE, PIE_DETERMINATE, ANNULAR_DETERMINATE, BAR_DETERMINATE
    }

    private final Dialog dialog;
    private final TextView label;
    private final TextView detailsLabel;
    private final ProgressBar progressBar;

    private KProgressHUD(Context context) {
        label = new TextView(context);
        detailsLabel = new TextView(context);
        // Every style is drawn as one horizontal progress bar, made indeterminate only for
        // SPIN_INDETERMINATE, whereas the library draws its own spinner, pie, annulus or bar.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        label.setVisibility(View.GONE);
        detailsLabel.setVisibility(View.GONE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(progressBar);
        content.addView(label);
        content.addView(detailsLabel);
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(content);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        progressBar.setIndeterminate(style == Style.SPIN_INDETERMINATE);
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        label.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setDetailsLabel(String text) {
        detailsLabel.setText(text);
        detailsLabel.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        progressBar.setMax(maxProgress);
        return this;
    }

    /** A determinate HUD closes itself when its progress reaches the maximum, as the library's does by default. */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        if (!progressBar.isIndeterminate() && progress >= progressBar.getMax()) {
            dismiss();
        }
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
