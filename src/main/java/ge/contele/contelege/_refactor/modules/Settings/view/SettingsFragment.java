/*
 * Preference screen loaded from app_preferences. Each change is forwarded to an injected
 * SettingController as the key plus its boolean value written as a string.
 */
package ge.contele.contelege._refactor.modules.Settings.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.R;
import ge.contele.contelege._refactor.modules.Settings.controller.SettingController;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EFragment;

@EFragment
public class SettingsFragment extends PreferenceFragmentCompat {

    @Inject SettingController settingController;

    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;

    /**
     * Injection goes through the application's component and reaches the application via
     * getActivity, so the fragment must already be attached.
     */
    @AfterInject
    public void init() {
        ((ConteleGEApplication)getActivity().getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.app_preferences);
        // The listener is kept in a field because SharedPreferences holds registered listeners
        // only weakly, and a local one could be collected and stop hearing changes. Example:
        // switching off the preference with key k sends settingsChanged(k, "false").
        preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                settingController.settingsChanged(key, Boolean.toString(sharedPreferences.getBoolean(key, true)));
            }
        };
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

}
