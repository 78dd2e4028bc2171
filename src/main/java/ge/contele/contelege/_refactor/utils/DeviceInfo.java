/*
 * Static helpers that describe the device: a list of telephony identifiers, falling back to the
 * Android ID, and a readable name built from the build's manufacturer and model strings. The two
 * public methods are independent and keep no state.
 */
package ge.contele.contelege._refactor.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {

    /**
     * Returns an empty list when READ_PHONE_STATE is not granted. With the permission, the list
     * always holds at least one entry, because the ANDROID_ID fallback below runs whenever no
     * telephony ID was found, including when the telephony service is unavailable.
     */
    public static List<String> getDeviceIMEI(Context context) {


        List<String> result = new ArrayList<>();

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager != null) {


                // From API 23, each slot up to getPhoneCount is queried, so a dual-SIM phone can
                // yield two IDs; slots returning null are skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (int i = 0; i < telephonyManager.getPhoneCount(); i++) {
                        String id = telephonyManager.getDeviceId(i);
                        if (id != null) {
                            result.add(id);
                        }
                    }
                } else {
                    String id = telephonyManager.getDeviceId();
                    if (id != null) {
                        result.add(id);
                    }
                }
            }


            if (result.size() == 0) {
                result.add(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        }

        return result;

    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids doubling the brand when the model already begins with it, e.g. manufacturer
        // "acme" and model "acme one" give "Acme one", while model "X1" gives "Acme X1"; only the
        // first character is uppercased.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

}
