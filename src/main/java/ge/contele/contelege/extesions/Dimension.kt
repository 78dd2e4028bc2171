/*
 * Reads the default display's metrics through an activity's window manager and returns its width
 * or height in pixels.
 */
package ge.contele.contelege.extesions

import android.app.Activity
import android.util.DisplayMetrics

fun Activity.getWidthOfScreen() : Int{
    val displayMetrics = DisplayMetrics()
    this.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

fun Activity.getHeightOfScreen() : Int{
    val displayMetrics = DisplayMetrics()
    this.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}
