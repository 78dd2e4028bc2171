/*
 * Local storage for ratings and the already-rated state. Ratings go to the default Realm keyed by
 * localId; the rated flag and last rating time go to a private preferences file. save writes both,
 * hasRated combines the preference with the current user's own flag, and resetRatingModule clears
 * the preferences at most once a day unless forced.
 */
package ge.contele.contelege._refactor.modules.Rate;

import android.content.Context;
import android.content.SharedPreferences;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.vo.User;

import io.realm.Realm;

import java.util.Calendar;

import timber.log.Timber;

/**
 * Handles rating modules
 */
public class RateModel {
    private static final String TAG = "RateModel";
    private final Context mContext;

    public RateModel(final Context context){
        mContext = context.getApplicationContext();
        ((ConteleGEApplication) mContext).getComponent().inject(this);
    }

    public void save(final Rate rate) {
        // The preference is written before the transaction, so it is set even if the Realm write
        // fails.
        setRated(mContext);

        Realm r = null;

        // The Realm is closed in finally whether the transaction succeeds or throws;
        // copyToRealmOrUpdate replaces a row with the same localId instead of adding one.
        try{
            r = Realm.getDefaultInstance();
            r.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(rate);
                }
            });
        } finally {
            if(r != null) r.close();
        }
    }

    public Rate find(final String id) {
        Realm r = null;

        Rate ret = null;
        try{
            r = Realm.getDefaultInstance();
            Rate u;

            u = r.where(Rate.class)
                    .equalTo("id",id)
                    .or()
                    .equalTo("localId",id)
                    .findFirst();

            // copyFromRealm detaches the result so it stays readable after the Realm closes below.
            if (u != null) ret = r.copyFromRealm(u);
        } finally {
            if(r != null) r.close();
        }
        return ret;
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("rating-module", Context.MODE_PRIVATE);
    }

    public static boolean hasRated(Context context) {
        SharedPreferences preferences = getSharedPreferences(context);
        User user = UserModel.getCurrentUser();
        // With no current user it reports true, which keeps showRateApp from opening the dialog.
        if ( user == null ){
            Timber.w("hasRated: user is null");
            return true;
        }
        return user.hasRated || preferences.getBoolean("has_rated", false);
    }

    public static void setRated(Context context) {
        getSharedPreferences(context)
                .edit()
                .putBoolean("has_rated", true)
                .putLong("last_rate", Calendar.getInstance().getTimeInMillis())
                .apply();
    }

    public static void resetRatingModule(Context context, boolean force) {
        SharedPreferences preferences = getSharedPreferences(context);
        Calendar last = Calendar.getInstance();
        // A missing last_rate reads as 0, so the deadline is long past and the preferences clear.
        // Example: rated Monday 10:00 gives Tuesday 10:00; a call Tuesday 09:59 keeps them, one at
        // 10:00 or later clears both keys.
        last.setTimeInMillis(preferences.getLong("last_rate", 0));

        // Reset at most once in a day
        last.add(Calendar.DAY_OF_YEAR, 1);

        Calendar now = Calendar.getInstance();
        if (force || last.compareTo(now) <= 0) {
            preferences.edit().clear().apply();
        }
    }
}
