/*
 * Activity helpers that open this app's store page, test whether a package is installed, and open
 * the dialer with a number. openStore tries the market scheme first and falls back to the web
 * store URL, appending packageName to the prefixes defined below.
 */
@file:JvmName("ActivityKt")

package ge.contele.contelege.extesions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * @flag could be different if you need to add flag:
 * like [Intent.FLAG_ACTIVITY_NEW_TASK], [Intent.FLAG_ACTIVITY_NO_HISTORY] or etc.
 */
fun Activity.openStore(flag: Int? = Intent.FLAG_ACTIVITY_NO_HISTORY.with(Intent.FLAG_ACTIVITY_NEW_DOCUMENT).with(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)) {
    val marketUri = Uri.parse(MARKET_URL + packageName)
    val intent = Intent(Intent.ACTION_VIEW, marketUri)
    // A null flag skips addFlags, leaving the intent without extra flags.
    flag?.apply(intent::addFlags)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // The fallback intent carries none of the flags, and a failure here is not caught.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_URL + packageName)))
    }
}

fun Activity.isInstalledApp(uri: String): Boolean {
    return try {
        // Only whether the lookup throws matters; the returned info is discarded.
        packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Activity.callToPhone(phone: String) {
    // ACTION_DIAL fills the dialer without placing the call.
    val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts(PHONE_SCHEME, phone, null))
    startActivity(intent)
}

const val PLAY_URL = "http://play.google.com/store/apps/details?id="
const val MARKET_URL = "market://details?id="
const val PHONE_SCHEME = "tel"
