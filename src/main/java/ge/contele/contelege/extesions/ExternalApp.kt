/*
 * Opens the Uber app through its uri scheme, with the drop-off set to the given coordinates and
 * nickname.
 */
package ge.contele.contelege.extesions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.util.Locale

fun Activity.goByUber(lat: Double, lng: Double, nickName: String){
    // Locale.US keeps a dot as the decimal separator; %f writes six decimals, and the nickname is
    // uri-encoded.
    val uri = String.format(Locale.US, "uber://?action=setPickup&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[nickname]=%s",lat, lng, Uri.encode(nickName))
    val intent  =  Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(uri)
    startActivity(intent)
}
