/*
 * Reads and writes the app-private preferences file "MyPref" through typed fields, one per key.
 * Reads go through the field getters on this helper. Writes go through edit(), whose editor chains
 * field setters and stores them when the editor is applied. The key strings here must stay equal
 * to the ones the application's login listener compares against, such as "isLogged".
 */
package ge.contele.contelege;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;
import org.androidannotations.api.sharedpreferences.StringSetPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringSetPrefField;

public final class MyPref_
        extends SharedPreferencesHelper {

    public MyPref_(Context context) {
        super(context.getSharedPreferences("MyPref", Context.MODE_PRIVATE));
    }

    /**
     * Each call returns a new editor over the same preferences; its changes are stored only once
     * it is applied.
     */
    public MyPrefEditor_ edit() {
        return new MyPrefEditor_(getSharedPreferences());
    }

    /**
     * An absent key reads as false, so a fresh install counts as logged out.
     */
    public BooleanPrefField isLogged() {
        return booleanField("isLogged", false);
    }

    public StringSetPrefField mail() {
        // An absent mail key reads as an empty HashSet rather than null.
        return stringSetField("mail", new HashSet<String>());
    }

    public StringPrefField pubnubUUID() {
        return stringField("pubnubUUID", "");
    }

    public static final class MyPrefEditor_
            extends EditorHelper<MyPrefEditor_> {

        MyPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * Editor keys repeat the reader keys above; if one is renamed on one side only, writes
         * land where reads never look.
         */
        public BooleanPrefEditorField<MyPrefEditor_> isLogged() {
            return booleanField("isLogged");
        }

        public StringSetPrefEditorField<MyPrefEditor_> mail() {
            return stringSetField("mail");
        }

        public StringPrefEditorField<MyPrefEditor_> pubnubUUID() {
            return stringField("pubnubUUID");
        }
    }
}
