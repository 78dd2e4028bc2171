/*
 * Keeps eight pairs of values in a private SharedPreferences file named "OccurrencesPrefs". Each
 * pair is a boolean flag, such as phoneState or mockLocation, next to a long stored under the same
 * name with a "last" prefix. Reads go through the outer class, whose accessors return typed field
 * wrappers that fall back to false and 0L when a key is absent. Writes go through the nested
 * editor returned by edit(), whose setters chain and reach the file only when the editor is
 * applied. Both sides look up keys by string, so a key spelled differently on one side reads or
 * writes a separate entry.
 */
package ge.contele.contelege._refactor.modules.Monitoring;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class OccurrencesPrefs_
        extends SharedPreferencesHelper {

    public OccurrencesPrefs_(Context context) {
        // MODE_PRIVATE limits the file to this app. Every instance built from any Context opens
        // the same named file, so separate instances see each other's saved values.
        super(context.getSharedPreferences("OccurrencesPrefs", Context.MODE_PRIVATE));
    }

    /**
     * Each call creates a fresh editor over the same preferences. Its changes stay pending until
     * that editor is applied, and two editors do not share pending changes.
     */
    public OccurrencesPrefsEditor_ edit() {
        return new OccurrencesPrefsEditor_(getSharedPreferences());
    }

    /**
     * The wrapper reads the stored long on each get, so it yields 0 until something writes
     * "lastPhoneState". Every other long accessor here behaves the same way.
     */
    public LongPrefField lastPhoneState() {
        return longField("lastPhoneState", 0L);
    }

    /**
     * Yields false until true is stored under "phoneState"; the other boolean accessors share this
     * default.
     */
    public BooleanPrefField phoneState() {
        return booleanField("phoneState", false);
    }

    public LongPrefField lastNetworkProvider() {
        return longField("lastNetworkProvider", 0L);
    }

    public BooleanPrefField networkProvider() {
        return booleanField("networkProvider", false);
    }

    public LongPrefField lastGPSProvider() {
        return longField("lastGPSProvider", 0L);
    }

    /**
     * The key keeps its capitals, "GPSProvider", and must match the editor's key character for
     * character.
     */
    public BooleanPrefField GPSProvider() {
        return booleanField("GPSProvider", false);
    }

    public LongPrefField lastInternetConnection() {
        return longField("lastInternetConnection", 0L);
    }

    public BooleanPrefField internetConnection() {
        return booleanField("internetConnection", false);
    }

    public LongPrefField lastAirplane() {
        return longField("lastAirplane", 0L);
    }

    public BooleanPrefField airplane() {
        return booleanField("airplane", false);
    }

    public LongPrefField lastUserVisibility() {
        return longField("lastUserVisibility", 0L);
    }

    public BooleanPrefField userVisibility() {
        return booleanField("userVisibility", false);
    }

    public LongPrefField lastMockLocation() {
        return longField("lastMockLocation", 0L);
    }

    public BooleanPrefField mockLocation() {
        return booleanField("mockLocation", false);
    }

    public LongPrefField lastLogin() {
        return longField("lastLogin", 0L);
    }

    public BooleanPrefField login() {
        return booleanField("login", false);
    }

    /**
     * Each method returns a field whose setters hand back this editor, so several values can be
     * put in a chain and then saved together.
     */
    public static final class OccurrencesPrefsEditor_
            extends EditorHelper<OccurrencesPrefsEditor_> {

        /**
         * Package-private, so editors are obtained only through edit(), which passes in the outer
         * helper's preferences.
         */
        OccurrencesPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public LongPrefEditorField<OccurrencesPrefsEditor_> lastPhoneState() {
            return longField("lastPhoneState");
        }

        public BooleanPrefEditorField<OccurrencesPrefsEditor_> phoneState() {
            return booleanField("phoneState");
        }

        public LongPrefEditorField<OccurrencesPrefsEditor_> lastNetworkProvider() {
            return longField("lastNetworkProvider");
        }

        public BooleanPrefEditorField<OccurrencesPrefsEditor_> networkProvider() {
            return booleanField("networkProvider");
        }

        public LongPrefEditorField<OccurrencesPrefsEditor_> lastGPSProvider() {
            return longField("lastGPSProvider");
        }

        public BooleanPrefEditorField<OccurrencesPrefsEditor_> GPSProvider() {
            return booleanField("GPSProvider");
        }

        public LongPrefEditorField<OccurrencesPrefsEditor_> lastInternetConnection() {
            return longField("lastInternetConnection");
        }

        public BooleanPrefEditorField<OccurrencesPrefsEditor_> internetConnection() {
            return booleanField("internetConnection");
        }

        public LongPrefEditorField<OccurrencesPrefsEditor_> lastAirplane() {
            return longField("lastAirplane");
        }

        public BooleanPrefEditorField<OccurrencesPrefsEditor_> airplane() {
            return booleanField("airplane");
        }

        public LongPrefEditorField<OccurrencesPrefsEditor_> lastUserVisibility() {
            return longField("lastUserVisibility");
        }

        public BooleanPrefEditorField<OccurrencesPrefsEditor_> userVisibility() {
            return booleanField("userVisibility");
        }

        public LongPrefEditorField<OccurrencesPrefsEditor_> lastMockLocation() {
            return longField("lastMockLocation");
        }

        public BooleanPrefEditorField<OccurrencesPrefsEditor_> mockLocation() {
            return booleanField("mockLocation");
        }

        public LongPrefEditorField<OccurrencesPrefsEditor_> lastLogin() {
            return longField("lastLogin");
        }

        public BooleanPrefEditorField<OccurrencesPrefsEditor_> login() {
            return booleanField("login");
        }
    }
}
