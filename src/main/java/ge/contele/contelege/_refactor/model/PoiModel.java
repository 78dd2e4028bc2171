/*
 * Manages points of interest in the default Realm database and sends them to the server through
 * the injected ApiService. Local reads and writes each open and close their own Realm instance and
 * hand back unmanaged copies, and most lookups leave out rows whose status is "deleted". A point
 * can be found by its server id or its localId, and uploadOrUpdate joins the two: it loads the
 * stored point, sends it with PUT or POST, then saves it back as synced with the id from the
 * response. getPoisNotSync selects the points still waiting for that upload, and getMore serves
 * the list twenty at a time, optionally filtered by search text.
 */
package ge.contele.contelege._refactor.model;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.vo.Pois;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class PoiModel {

    private static final String TAG = PoiModel.class.getSimpleName();

    /**
     * Set only by the component injection in the first constructor; the no-argument constructor
     * leaves it null, so uploadOrUpdate needs an instance built with the application.
     */
    @Inject
    ApiService apiService;

    public PoiModel(ConteleGEApplication app) {
        app.getComponent().inject(this);
    }

    public PoiModel() {
    }

    /**
     * Salva o Pois no banco local
     */
    public void save(final Pois poi) {
        // A point with a null name is reported to Crashlytics, tagged with its localId when it has
        // one, and is not stored at all; the caller gets no sign of this.
        if (poi != null && poi.getName() == null) {
            if (poi.getLocalId() != null) {
                Crashlytics.logException(new Error("save: #1 Poi com nome null: " + poi.getLocalId()));
            } else {
                Crashlytics.logException(new Error("save: #2 Poi com nome null: "));
            }
            return;
        }
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Upsert by primary key, so an existing row with the same key is replaced.
                    realm.copyToRealmOrUpdate(poi);
                }
            });
            Log.v(TAG, "Salvou local");
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Salva a lista de Pois no banco local
     */
    public void save(List<Pois> pois) {
        final List<Pois> toSave = new ArrayList<>();

        // Points with a null name are reported and dropped from the batch; the rest go into toSave
        // and are written together in one transaction.
        for (Pois poiWeb : pois) {
            if (poiWeb != null && poiWeb.getName() == null) {
                if (poiWeb.getLocalId() != null) {
                    Crashlytics.logException(new Error("save: #3 Poi com nome null: " + poiWeb.getLocalId()));
                } else {
                    Crashlytics.logException(new Error("save: #4 Poi com nome null: "));
                }
            } else {
                toSave.add(poiWeb);
            }

        }
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(toSave);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Busca os pois pelo id de usuário
     */
    public List<Pois> getByUserId(String user) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            List<Pois> pois;
            // Filters on the user field only, so rows marked deleted are included here.
            pois = realm.where(Pois.class)
                    .equalTo("user", user)
                    .findAll();
            return realm.copyFromRealm(pois);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Busca todos os pois
     */
    public List<Pois> getAll() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Rows marked deleted are skipped, and the rest come back sorted by name in ascending
            // order.
            RealmResults<Pois> poisList = realm.where(Pois.class)
                    .notEqualTo("status", "deleted")
                    .findAll()
                    .sort("name", Sort.ASCENDING);
            List<Pois> unmanagedPois = null;
            if (poisList != null) {
                unmanagedPois = realm.copyFromRealm(poisList);
                Log.v(TAG, "Qtd de locais: " + unmanagedPois.size());
            }
            return unmanagedPois;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Busca o poi tanto remoto ('id') ou local ('localId') a partir do localOrRemoteId
     */
    public Pois getByLocalOrRemoteId(String localOrRemoteId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            Pois pois = null;
            // The group keeps the deleted filter applied to both alternatives, so a match on
            // either localId or id is returned only when its status is not deleted; with several
            // matches the first one found is used.
            pois = realm.where(Pois.class)
                    .beginGroup()
                    .equalTo("localId", localOrRemoteId)
                    .or()
                    .equalTo("id", localOrRemoteId)
                    .endGroup()
                    .notEqualTo("status", "deleted")
                    .findFirst();
            if (pois != null) {
                pois = realm.copyFromRealm(pois);
            }

            return pois;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Busca todos os pois a partir dos dados de endereço
     */
    public List<Pois> getByAddress(String street, String number, String complement, String neighborhood, String city, String state, String zipcode) {
        Realm realm = null;
        try {
            List<Pois> result = null;
            realm = Realm.getDefaultInstance();
            // Every one of the seven address fields must equal its argument exactly, so a point
            // that differs in any one, such as its complement, is not returned; deleted rows are
            // left out too.
            RealmResults<Pois> byAddress = realm.where(Pois.class)
                    .equalTo("address.street", street)
                    .equalTo("address.number", number)
                    .equalTo("address.complement", complement)
                    .equalTo("address.neighborhood", neighborhood)
                    .equalTo("address.city", city)
                    .equalTo("address.state", state)
                    .equalTo("address.zipcode", zipcode)
                    .notEqualTo("status", "deleted")
                    .findAll();
            if (byAddress != null) {
                result = realm.copyFromRealm(byAddress);
            }
            return result;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Apaga todos os locais que foram adicionado localmente
     */
    public List<Pois> deleteAllLocal() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Every point flagged isLocal is removed, whatever its status; the method always
            // returns null, so its only effect is the deletion.
            final List<Pois> result = realm.where(Pois.class).equalTo("isLocal", true).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (Pois item : result) {
                        item.deleteFromRealm();
                    }
                }
            });
            return null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Apaga o poi pelo localOrRemoteId('id' ou 'localId')
     */
    public void deleteById(final String localOrRemoteId) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Matches on either id or localId and takes the first hit; unlike the lookups above,
            // it does not skip rows marked deleted.
            final Pois result = realm.where(Pois.class).equalTo("id", localOrRemoteId)
                    .or()
                    .equalTo("localId", localOrRemoteId)
                    .findFirst();
            if (result != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        result.deleteFromRealm();
                        Log.v(TAG, "POI DELETADO");
                    }
                });
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Busca o poi pelo localOrRemoteId(id ou localId);
     * caso ele possua 'id' remoto realiza um 'PUT', caso contrário realiza um 'POST',
     * seguido de um 'setIsSync(true)' do poi que foi enviado.
     *
     * @return true se o poi foi adicionado, false se o poi foi atualizado
     */
    public boolean uploadOrUpdate(String localOrRemoteId, String token) throws Exception {
        Timber.i(">>> uploadOrUpdate");
        // The point must be stored and not marked deleted, because the lookup returns null
        // otherwise and poi is dereferenced right below.
        Pois poi = getByLocalOrRemoteId(localOrRemoteId);
        Response<Pois> response;
        boolean newPoi;
        //verifica se o poi possui 'id', caso possua fa um PUT caso contrário faz um POST
        if (poi.getId() != null) {
            Timber.v("Updating POI to server");
            response = apiService.updatePoi(token, poi.getId(), poi).execute();
            Timber.v("Poi Updated in server");
            newPoi = false;
        } else {
            Timber.v("Sending new POI to the web");
            response = apiService.uploadPoi(token, poi).execute();
            Timber.v("New poi was sent to the internet");
            Log.v(TAG, "novo poi");
            newPoi = true;
        }
        Timber.d("Result Code %d", response.code());
        // Only 200 and 201 count as success; any other code throws with the code in the message,
        // after logging the body when there is one.
        if (response.code() != 200 & response.code() != 201) {
            if (response.body() != null) {
                Timber.e("Error on uploading poi %s Body: %s", poi.getLocalId(), response.body());
            }
            throw new Exception("Invalid return " + Integer.toString(response.code()));

        } else if (response == null) {
            throw new Exception("Data is null");

        }
        // After a successful call the point is flagged as synced and takes the id from the
        // response body, so a point sent with POST gains its server id; it is then stored through
        // save, which still skips it if its name is null.
        poi.setSync(true);
        poi.setId(response.body().getId());
        save(poi);
        Timber.i("<<< uploadOrUpdate");
        return newPoi;
    }

    /**
     * Busca os locais de acordo com a paginação recebida
     * Caso o participante realize uma pesquisa então a query somente filtrará de acordo com 'searchTerm'
     * @param pageNumber Número da página que deve ser buscada de acordo com 'SIZE_PAGINATION'
     */
    public List<Pois> getMore(int pageNumber, String searchTerm) {
        List<Pois> result = new ArrayList<>();
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<Pois> query = realm.where(Pois.class).notEqualTo("status", "deleted");
            // With search text, only points whose searchTerm field contains it, ignoring case, are
            // kept; null means no text filter.
            if (searchTerm != null) {
                query.contains("searchTerm", searchTerm, Case.INSENSITIVE);
            }

            RealmResults<Pois> poisRealmResults = query.findAll().sort("searchTerm", Sort.ASCENDING);

            // Pages are twenty items long and counted from zero, so page 2 covers indexes 40 up to
            // 60. With 45 matches, itemsSize stays 45 and subList(40, 45) gives five items; with
            // 70 matches it is capped at 60; with 30, 40 is past the end and the empty list is
            // returned.
            final int SIZE_PAGINATION = 20;

            int minPagination = pageNumber * SIZE_PAGINATION;
            int maxPagination = minPagination + SIZE_PAGINATION;

            int itemsSize = poisRealmResults.size();

            if (minPagination > itemsSize) {
                return result;
            } else if (itemsSize > maxPagination) {
                itemsSize = maxPagination;
            }

            if (poisRealmResults != null && poisRealmResults.size() > 0) {
                result = realm.copyFromRealm(poisRealmResults.subList(minPagination, itemsSize));
            }

            return result;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public List<Pois> getPoisNotSync() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            List<Pois> pois;
            // A point needs uploading when it has no server id, an empty one, or is flagged as not
            // synced; the deleted filter is not applied here.
            pois = realm.where(Pois.class)
                    .isNull("id")
                    .or()
                    .equalTo("id", "")
                    .or()
                    .equalTo("isSync", false)
                    .findAll();
            return realm.copyFromRealm(pois);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Define todos os locais como locais
     */
    public void setAllIsLocal() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Every point not marked deleted gets its local flag set, all inside one transaction.
            final RealmResults<Pois> poisList = realm.where(Pois.class)
                    .notEqualTo("status", "deleted")
                    .findAll()
                    .sort("name", Sort.ASCENDING);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (Pois pois : poisList) {
                        pois.setLocal(true);
                    }
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

}
