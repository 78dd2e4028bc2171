/*
 * Object wrapper so Java code can call the goByUber extension.
 */
package ge.contele.contelege.extesions

import android.app.Activity

object ExternalAppExtensionForJava{
    fun goByUber(activity: Activity, lat: Double, lng: Double, nickName: String){
        activity.goByUber(lat, lng, nickName)
    }
}
