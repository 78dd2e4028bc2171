/*
 * Persists two timestamps in the injected SharedPreferences as epoch milliseconds, under the keys
 * DateActual and DateDialog. The constructor must have the component inject the preferences before
 * any other method runs.
 */
package ge.contele.contelege._refactor.model;

import android.content.SharedPreferences;

import ge.contele.contelege.ConteleGEApplication;

import java.util.Date;

import javax.inject.Inject;

public class CheckUpdateModel {

    @Inject
    SharedPreferences sharedPreferences;

    public CheckUpdateModel (ConteleGEApplication application){
        application.getComponent().inject(this);
    }

    public void saveDateUpdate(Date date) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("DateActual", date.getTime());
        editor.commit();
    }

    public long getDateUpdate() {
        // Returns 0 when no date has been saved yet.
        return sharedPreferences.getLong("DateActual",0);
    }


    public void saveHourShowDialog(Date date) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("DateDialog", date.getTime());
        editor.commit();
    }

    public long getHourShowDialog() {
        return sharedPreferences.getLong("DateDialog",0);
    }


}
