/*
 * Decides whether to tell the app about a newer version, using Firebase Remote Config values and
 * timestamps kept by CheckUpdateModel. checkUpdate fetches the remote config, and its completion
 * callback compares the installed versionName with the remote versionApp as semantic versions.
 * When the installed version is older, it posts a sticky HasNewUpdateEvent. The event carries true
 * once the remote cutoff date has passed; otherwise it carries false, at most once per remote hour
 * interval. Results arrive asynchronously on the event bus rather than as return values.
 */
package ge.contele.contelege._refactor.controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.github.zafarkhaja.semver.Version;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.events.HasNewUpdateEvent;
import ge.contele.contelege._refactor.model.CheckUpdateModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CheckUpdateController {

    private static final String VERSION_NAME_APP_SERVER = "versionApp";
    private static final String DAYS_UPDATE = "daysUpdate";
    private static final String HOURS_SHOW_DIALOG = "hoursShowDialog";

    @Inject
    EventBus eventBus;

    @Inject
    Context context;

    @Inject
    CheckUpdateModel checkUpdateModel;

    @Inject
    FirebaseRemoteConfig mFirebaseRemoteConfig;


    public CheckUpdateController(ConteleGEApplication app) {
        app.getComponent().inject(this);
    }

    public void checkUpdate() {
        fetchUpdate();
    }

    private void fetchUpdate() {
        // Values fetched within the last hour are served from cache instead of the network.
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activateFetched();
                        }
                        // This runs even when the fetch fails, so the comparison then uses
                        // whatever values were already active.
                        checkVersion();
                    }
                });
    }

    private void checkVersion() {
        String versionServer = mFirebaseRemoteConfig.getString(VERSION_NAME_APP_SERVER);
        String versionLocal = null;
        PackageManager mPackageManager = context.getPackageManager();
        String mPackageName = context.getPackageName();
        try {
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(mPackageName, 0);
            versionLocal = mPackageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Version.valueOf parses semantic version strings such as 1.2.3, and throws on anything
        // that is not in that form.
        Version localVersion = Version.valueOf(versionLocal);
        Version serverVersion = Version.valueOf(versionServer);

        if (localVersion.lessThan(serverVersion)) {
            // Zero means no first-seen time is stored yet. So the moment the newer version is
            // first noticed is recorded once and kept by later checks.
            if (checkUpdateModel.getDateUpdate() == 0) {
                Date date = new Date(System.currentTimeMillis());
                checkUpdateModel.saveDateUpdate(date);
            }
            // The cutoff check comes first. When it holds, true is posted on every check and the
            // dialog timestamp is never updated.
            if (isValidDateBlock()) {
                eventBus.postSticky(new HasNewUpdateEvent(true));
            } else if (isHourOpenDialog()) {
                eventBus.postSticky(new HasNewUpdateEvent(false));
                // Recording when the false event went out is what spaces the next one by the
                // remote hour interval.
                Date date = new Date(System.currentTimeMillis());
                checkUpdateModel.saveHourShowDialog(date);
            }
        }

    }

    /**
     * Returns true once the current time is past the date in daysUpdate. With a stored first-seen
     * time T in the past, elapsed is now minus T and the threshold is remoteDate minus T, so T
     * cancels out. For example, with remoteDate = T + 5 days and now = T + 6 days, 6 days > 5 days
     * gives true. An empty or unparseable value gives false.
     */
    public boolean isValidDateBlock() {
        Date today = new Date(System.currentTimeMillis());
        long dateUpdate = checkUpdateModel.getDateUpdate();

        long elapsedSinceFirstSeen = Math.abs(dateUpdate - today.getTime());
        // The remote value is a dd/MM/yyyy calendar date parsed in the device's default time zone,
        // so it starts at local midnight.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Date remoteDate = null;
        String daysRemote = mFirebaseRemoteConfig.getString(DAYS_UPDATE);
        if (daysRemote.equals("")) {
            return false;
        }
        try {
            remoteDate = df.parse(daysRemote);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (remoteDate == null) {
            return false;
        }
        long dateRemote = remoteDate.getTime() - dateUpdate;
        return elapsedSinceFirstSeen > dateRemote;
    }


    /**
     * Compares the time since the last stored dialog time with hoursShowDialog converted to
     * milliseconds. For "24" the limit is 86,400,000 ms, so a dialog last recorded 25 hours ago
     * gives true.
     */
    public boolean isHourOpenDialog() {
        Date currentDate = new Date(System.currentTimeMillis());
        long elapsedSinceLastDialog = Math.abs(currentDate.getTime() - checkUpdateModel.getHourShowDialog());
        String hoursRemote = mFirebaseRemoteConfig.getString(HOURS_SHOW_DIALOG);
        return elapsedSinceLastDialog > (Long.parseLong(hoursRemote) * 3600000);
    }

}
