/*
 * Treats the default Realm as holding a single Client. save wipes the table and writes the given
 * client, getClient returns a detached copy of the first stored row or null, and removeClient
 * empties the table. Before saving, a missing start or end point list is taken from the client
 * currently stored, or set to an empty list, so a partial update does not drop the points. The
 * constructor taking the application has the component inject userModel and apiService; the
 * no-argument constructor leaves both null.
 */
package ge.contele.contelege._refactor.model;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.vo.Client;

import io.realm.Realm;
import io.realm.RealmList;

import javax.inject.Inject;

public class ClientModel {

    @Inject
    UserModel userModel;

    @Inject
    ApiService apiService;

    public static ClientModel instance;
    String TAG="NewLogin";

    public ClientModel(){}

    public ClientModel(ConteleGEApplication application) {
        application.getComponent().inject(this);
    }

    public void save(Client client) {
        if (client == null) {
            return;
        }

        if (client.realmGet$startPoints() == null || client.realmGet$endPoints() == null) {
            normalizePoints(client);
        }

        // The trackingConfig object is flattened to its string form first, into the field that
        // Realm stores.
        if (client.trackingConfig != null) {
            client.realmSet$trackingConfigString(client.trackingConfig.toString());
        }

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Deleting and then copying inside one transaction replaces any previous client with
            // this one.
            realm.delete(Client.class);
            realm.copyToRealmOrUpdate(client);
            realm.commitTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public static Client getClient() {
        Realm realm = null;
        Client client = null;
        try {
            realm = Realm.getDefaultInstance();

            Client result = realm.where(Client.class).findFirst();
            if (result != null) {
                    client = realm.copyFromRealm(result);
            }

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return client;
    }

    public void removeClient(){
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.delete(Client.class);
            realm.commitTransaction();

        } finally {
            if (realm != null) {
                realm.close();
            }
        }


    }

    private void normalizePoints(Client client) {
        // This reads the stored client before save opens its transaction, so the fallback lists
        // come from the client that is about to be deleted.
        Client cachedClient = getClient();

        if (client.realmGet$startPoints() == null) {
            if (cachedClient != null && cachedClient.realmGet$startPoints() != null) {
                client.realmSet$startPoints(
                        cachedClient.realmGet$startPoints()
                );
            } else {
                client.realmSet$startPoints(new RealmList<>());
            }
        }
        if (client.realmGet$endPoints() == null) {
            if (cachedClient != null && cachedClient.realmGet$endPoints() != null) {
                client.realmSet$endPoints(
                        cachedClient.realmGet$endPoints()
                );
            } else {
                client.realmSet$endPoints(new RealmList<>());
            }
        }
    }

}
