package ge.contele.contelege._refactor.model;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.modules.Monitoring.RemoveFixesJob;
import ge.contele.contelege._refactor.vo.Fix;
import ge.contele.contelege._refactor.vo.Location;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import javax.inject.Inject;

/**
 * Realm store of the device's position fixes. Reads return unmanaged copies.
 */
public class FixModel {

    /**
     * A fix older than this (3 minutes, the check-in's limit too) is no longer the current
     * position.
     */
    private static final long VALID_FIX_AGE = 1000 * 60 * 3;

    @Inject
    FirebaseRemoteConfig firebaseRemoteConfig;

    @Inject
    Context context;

    @Inject
    JobManager jobManager;

    public FixModel(ConteleGEApplication application) {
        application.getComponent().inject(this);
    }

    /**
     * Stores the fix and queues the trimming of old fixes.
     */
    public void save(final Fix fix) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(fix);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        jobManager.addJobInBackground(new RemoveFixesJob());
    }

    /**
     * The newest fix, or null when none is stored.
     */
    public Fix getLastFix() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<Fix> fixes = realm.where(Fix.class).findAll().sort("time", Sort.DESCENDING);
            return fixes.isEmpty() ? null : realm.copyFromRealm(fixes.get(0));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The newest fix when it is recent and not from a mock provider, else null.
     */
    public Fix getLastValidFix() {
        Fix fix = getLastFix();
        if (fix == null || Boolean.TRUE.equals(fix.isMocked)
                || System.currentTimeMillis() - fix.time > VALID_FIX_AGE) {
            return null;
        }
        return fix;
    }

    public static double distanceInKilometersTo(Location from, Location to) {
        float[] meters = new float[1];
        android.location.Location.distanceBetween(from.getLatitude(), from.getLongitude(),
                to.getLatitude(), to.getLongitude(), meters);
        return meters[0] / 1000d;
    }
}
