/*
 * Exposes the Activity extension functions as singleton methods so Java callers can pass the
 * Activity explicitly.
 */
package ge.contele.contelege.extesions

import android.app.Activity

object ActivityExtensionForJava {
    /**
     * No default flags apply here, and null adds none.
     */
    fun openStore(activity: Activity, flag: Int?) {
        activity.openStore(flag)
    }

    fun callToPhone(activity: Activity, phone: String) =
            activity.callToPhone(phone)

    fun isInstalledApp(activity: Activity, app: String): Boolean =
            activity.isInstalledApp(app)
}
