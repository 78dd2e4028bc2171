/*
 * Receives the activity when the user accepts or cancels the no-connection dialog.
 */
package ge.contele.contelege.utils;

import android.app.Activity;

public interface ConnectionSettingsCallback {
	void accept(Activity context);
	void cancel(Activity context);
}
