/*
 * Records one location reading as a Realm row: coordinates, accuracy, provider, capture time and
 * whether the reading was mocked. The two-argument constructor copies these from an Android
 * Location and uses the Context only to read the system mock setting on older platforms.
 * getLocation turns a row back into a Location, and toString formats it as a log line.
 */
package ge.contele.contelege._refactor.vo;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import ge.contele.contelege._refactor.lib.DateUtils;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.ge_contele_contelege__refactor_vo_FixRealmProxyInterface;

import java.util.Calendar;

public class Fix extends RealmObject implements ge_contele_contelege__refactor_vo_FixRealmProxyInterface {

        public double latitude;
        public double longitude;
        /**
         * Boxed Boolean, so a Fix made with the no-argument constructor holds null here rather
         * than false.
         */
        public Boolean isMocked;

        public float accuracy;

        /**
         * Indexed so Realm can filter and sort on it quickly; it holds epoch milliseconds.
         */
        @Index
        public long time;
        public String provider;

        public Fix() {}

        public Fix(android.location.Location loc, Context context) {

            Calendar calendar = Calendar.getInstance();

            this.latitude = loc.getLatitude();
            this.longitude = loc.getLongitude();
            this.accuracy = loc.getAccuracy();
            // Takes the device clock at construction, not loc.getTime(), so the stored time is
            // when the Fix was built.
            this.time = calendar.getTimeInMillis();
            this.provider = loc.getProvider();

            // From API 18 the mock flag comes from the reading itself; before that the system-wide
            // ALLOW_MOCK_LOCATION setting is used, and any value other than "0" marks the fix as
            // mocked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.isMocked = loc.isFromMockProvider();
            } else {
                this.isMocked = !Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
            }

        }

        /**
         * Rebuilds a Location with an empty provider name and only latitude, longitude and time;
         * accuracy, provider and the mock flag are not carried over.
         */
        public android.location.Location getLocation() {

            android.location.Location location = new android.location.Location("");
            location.setLatitude(this.latitude);
            location.setLongitude(this.longitude);
            location.setTime(this.time);

            return location;
        }

        public String toString() {

            String fixString = "";

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(this.time);

            // Output is the timestamp, accuracy and provider joined by ": ", with the pattern
            // applied in UTC.
            fixString += DateUtils.getDateAsUTCString(calendar.getTime());
            // Float.toString writes the accuracy as, for example, "12.5", and a null provider
            // appears as "null".
            fixString += ": " + Float.toString(this.accuracy);
            fixString += ": " + this.provider;

            return fixString;
        }

        public enum FixKind {
            NORMAL, BY_DISTANCE, BY_LOCAL
        }

        /**
         * Realm proxy accessors; each one reads or writes the field of the same name.
         */
        @Override
        public float realmGet$accuracy() {
            return accuracy;
        }

        @Override
        public Boolean realmGet$isMocked() {
            return isMocked;
        }

        @Override
        public double realmGet$latitude() {
            return latitude;
        }

        @Override
        public double realmGet$longitude() {
            return longitude;
        }

        @Override
        public String realmGet$provider() {
            return provider;
        }

        @Override
        public long realmGet$time() {
            return time;
        }

        @Override
        public void realmSet$accuracy(float accuracy) {
            this.accuracy = accuracy;
        }

        @Override
        public void realmSet$isMocked(Boolean isMocked) {
            this.isMocked = isMocked;
        }

        @Override
        public void realmSet$latitude(double latitude) {
            this.latitude = latitude;
        }

        @Override
        public void realmSet$longitude(double longitude) {
            this.longitude = longitude;
        }

        @Override
        public void realmSet$provider(String provider) {
            this.provider = provider;
        }

        @Override
        public void realmSet$time(long time) {
            this.time = time;
        }
}
