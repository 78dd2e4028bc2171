/*
 * Persists and queries Refund and RefundPhoto records in the default Realm and hands callers
 * detached copies. Each method opens its own Realm instance and closes it in a finally block, so
 * reads call copyFromRealm before that close and nothing returned stays tied to a live Realm.
 * Writes use copyToRealmOrUpdate inside a transaction, so saving an object whose primary key is
 * already stored replaces the stored one. Refunds are found by id or localId and photos by their
 * own id or by refundId. Unsynced records are picked out by a null id for refunds and a false
 * isSync flag for photos.
 */
package ge.contele.contelege._refactor.model;

import android.util.Log;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.vo.Refund;
import ge.contele.contelege._refactor.vo.RefundPhoto;
import ge.contele.contelege._refactor.vo.User;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;

public class RefundModel {

    private static final String TAG = "RefundModel";

    /**
     * Set by the application component when the one-argument constructor runs; the no-argument
     * constructor leaves it null.
     */
    @Inject
    UserModel userModel;

    public RefundModel(ConteleGEApplication application) {
        application.getComponent().inject(this);
    }

    public RefundModel() {

    }

    public void save(final Refund refund) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(refund);
                }
            });
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /**
     * Returns the current user's refunds, newest date first. With no stored user, userId is null
     * and equalTo matches only refunds whose userId is null.
     */
    public List<Refund> load() {
        List<Refund> refunds;
        User user = UserModel.getCurrentUser();
        final String userId = user != null ? user.getUserId() : null;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // The copy is taken here because the size is logged and the list returned after the
            // Realm closes.
            refunds = realm.copyFromRealm(realm.where(Refund.class).equalTo("userId", userId)
                    .findAll()
                    .sort("date", Sort.DESCENDING));
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
        Log.v(TAG, String.format("Refunds find (%d)", refunds.size()));
        return refunds;
    }

    /**
     * Matches on localId rather than id, and returns null when no refund has that localId.
     */
    public Refund getLocalById(String id) {
        Log.v(TAG, String.format("Getting Refund by Id (%s) ", id));
        Realm realm = null;
        Refund refund = null;
        try {
            realm = Realm.getDefaultInstance();
            Refund result = realm.where(Refund.class).equalTo("localId", id).findFirst();
            if (result != null) {
                refund = realm.copyFromRealm(result);
                Log.v(TAG, String.format("Getting Refund (%s) ", refund));
            }
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
        return refund;
    }

    public void savePhoto(final RefundPhoto photo) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(photo);
                }
            });
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /**
     * Matches the photo's own id field and returns null when none is stored.
     */
    public RefundPhoto getPhotoById(String id) {
        Log.v(TAG, String.format("Getting Refund by Id (%s) ", id));
        Realm realm = null;
        RefundPhoto refundPhoto = null;
        try {
            realm = Realm.getDefaultInstance();
            RefundPhoto result = realm.where(RefundPhoto.class).equalTo("id", id).findFirst();
            if (result != null) {
                refundPhoto = realm.copyFromRealm(result);
                Log.v(TAG, String.format("Getting photo refund (%s) ", refundPhoto));
            }
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
        return refundPhoto;
    }

    /**
     * Returns only the first photo with this refundId even if several exist, and the query sets no
     * order among them.
     */
    public RefundPhoto getPhotoByIdRefund(String refundId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RefundPhoto result = realm.where(RefundPhoto.class).equalTo("refundId", refundId).findFirst();
            // The return expression, copy included, is evaluated before the finally block closes
            // the Realm.
            return result != null ? realm.copyFromRealm(result) : null;
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /**
     * Returns every photo whose isSync is false, or an empty list when there are none.
     */
    public List<RefundPhoto> getDirtyPhotosRefund() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<RefundPhoto> result = realm.where(RefundPhoto.class).equalTo("isSync", false).findAll();
            return realm.copyFromRealm(result);
        } finally {
            if (null != realm) {
                realm.close();
            }
        }

    }

    public void save() {

    }

    /**
     * Treats each refund whose id is still null as dirty, across all users rather than only the
     * current one.
     */
    public List<Refund> getAllDirty() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmResults<Refund> dirtRefunds = realm.where(Refund.class).isNull("id").findAll();
            return realm.copyFromRealm(dirtRefunds);
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /**
     * Matches either id or localId, so one call removes a refund known by either key; with no
     * match the transaction deletes nothing.
     */
    public void deleteRefund(String refundId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // These live results are read before the transaction and deleted inside it, on the
            // same Realm instance.
            final RealmResults<Refund> dirtRefunds = realm.where(Refund.class)
                    .equalTo("id", refundId)
                    .or().equalTo("localId", refundId)
                    .findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    dirtRefunds.deleteAllFromRealm();
                }
            });
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }

    /**
     * Removes every photo carrying this refundId, not just the first one.
     */
    public void deletePhotoRefund(String refundId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            final RealmResults<RefundPhoto> photos = realm.where(RefundPhoto.class).equalTo("refundId", refundId).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    photos.deleteAllFromRealm();
                }
            });
        } finally {
            if (null != realm) {
                realm.close();
            }
        }
    }
}
