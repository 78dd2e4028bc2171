/*
 * Starts background loading of a client through the job queue, posts a sticky blocked-user event,
 * and checks whether the stored client holds a named authorization scope.
 */
package ge.contele.contelege._refactor.controller;

import com.birbit.android.jobqueue.JobManager;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.events.BlockedUserEvent;
import ge.contele.contelege._refactor.job.client.LoadClientJob;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.vo.Client;
import ge.contele.contelege._refactor.vo.RealmString;

import io.realm.RealmList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ClientController {

    /**
     * This constructor leaves jobManager and eventBus null, so only the static checkPermission
     * works on an instance made this way.
     */
    public ClientController() {
    }

    public ClientController(ConteleGEApplication app) {
        app.getComponent().inject(this);
    }

    @Inject
    JobManager jobManager;

    @Inject
    EventBus eventBus;

    public void downloadClientById(String clientId) {
        // addJobInBackground returns at once, and the job's outcome is not reported back here.
        jobManager.addJobInBackground(new LoadClientJob(clientId));
    }

    public void blockedClient(){
        eventBus.postSticky(new BlockedUserEvent(false));
    }


    /**
     * Returns false when no client is stored or none of its scope values equals selectPermission
     * exactly. It returns true at the first exact match.
     */
    public static boolean checkPermission(String selectPermission) {
        Client client = ClientModel.getClient();
        if(client == null){
            return false;
        }
        RealmList<RealmString> permision = client.realmGet$authorizationScopes();
        for (RealmString realmString : permision) {
            if (realmString.realmGet$value().equals(selectPermission)) {
                return true;
            }
        }
        return false;
    }

}
