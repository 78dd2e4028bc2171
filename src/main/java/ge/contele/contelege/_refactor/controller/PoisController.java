/*
 * Front end for point-of-interest records. Reads and writes go straight to the injected PoiModel,
 * while downloads, syncs and deletes are queued as background jobs on the JobManager. Two pieces
 * of state last between calls. The last search term is set by findBySearchTerm and reused by
 * getMore for paging. A static POI being edited is shared by every instance until clearPoiTemp
 * resets it. Injected fields are usable only after injection, which the constructor taking the
 * application performs.
 */
package ge.contele.contelege._refactor.controller;

import com.birbit.android.jobqueue.JobManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.events.PoiLoadEvent;
import ge.contele.contelege._refactor.job.poi.DownloadPoiJob;
import ge.contele.contelege._refactor.job.poi.PoiDeleteJob;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.modules.ContentSync.ContentSyncJob;
import ge.contele.contelege._refactor.vo.Location;
import ge.contele.contelege._refactor.vo.Pois;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PoisController {
    public static String TAG = "PoisController";
    @Inject
    PoiModel poiModel;
    @Inject
    JobManager jobManager;
    @Inject
    EventBus eventBus;
    @Inject
    ApiService apiService;
    public static final String FCM_GROUP = "FCMLocalGroup";
    Pois poi = new Pois();
    /**
     * Set by findBySearchTerm and cleared by resetSearch; getMore passes it unchanged to the
     * model, so paging keeps following the most recent search until it is reset to null.
     */
    private String lastSearch;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private static final String CHECKIN_DISTANCE = "checkin_distance";
    /**
     * Static, so the POI held for editing outlives any single PoisController and is seen by all of
     * them until clearPoiTemp sets it to null.
     */
    private static Pois editingPoi;

    /**
     * Runs no injection, so poiModel, jobManager, eventBus and apiService stay null unless
     * something injects this instance later.
     */
    public PoisController() {
    }

    public PoisController(ConteleGEApplication conteleGEApplication) {
        conteleGEApplication.getComponent().inject(this);
    }

    public void save(Pois poi){
        // Clears the sync flag before storing, so a saved POI is stored as unsynced; the list
        // overload below stores POIs with their flags unchanged.
        poi.realmSet$isSync(false);
        poiModel.save(poi);
    }
    public void save(List<Pois> poi){
        poiModel.save(poi);
    }
    public List<Pois> getAll() {
        return poiModel.getAll();
    }

    public Pois findById(String id){
        return poiModel.getByLocalOrRemoteId(id);
    }
    public List<Pois> findBySearchTerm(String term){
        // Remembered so later getMore calls page through the same term; this call itself always
        // asks for page 0.
        lastSearch = term;
        return poiModel.getMore(0, term);
    }
    public int qtdDirtyPois() {
        // Counts the POIs the model reports as not synced; zero when everything is synced.
        return poiModel.getPoisNotSync().size();
    }

    public void syncAllDirtyPois() {
        // Calls updateJob once per unsynced POI, so three dirty POIs queue three ContentSyncJobs.
        for (Pois poi : poiModel.getPoisNotSync()) {
            updateJob(poi.realmGet$userId(), poi.realmGet$id());
        }
    }

    public void setLocalBase(){
        poiModel.setAllIsLocal();
    }

    public void resetSearch(){
        lastSearch=null;
    }

    public void downloadPois(String userId, String clientId, boolean isNotification) {
        jobManager.addJobInBackground(new DownloadPoiJob(userId, clientId, isNotification));
    }
    public void downloadById(String poiId){
        jobManager.addJobInBackground(new DownloadPoiJob(poiId, true));
    }

    public void downloadByPortfolioId(String portfolioId) {
        // Static client lookup; when the client id is null no job is queued and the call does
        // nothing.
        String clientId = ClientModel.getClient().getId();
        if (clientId != null) {
            jobManager.addJobInBackground(new DownloadPoiJob(clientId, portfolioId));
        }
    }

    public void updateJob(String userId, String poisId) {
        jobManager.addJobInBackground(new ContentSyncJob());
    }

    public Boolean isPositionReliable(Pois poi, double lat, double lng) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Location loc = new Location();
        loc.realmSet$latitude(poi.realmGet$lat());
        loc.realmSet$longitude(poi.realmGet$lng());

        Location locFix = new Location();
        locFix.realmSet$latitude(lat);
        locFix.realmSet$longitude(lng);
        // True when the distance in kilometres between the stored POI coordinates and the given
        // fix is at most the remote-config value under checkin_distance; e.g. 0.3 km against a
        // configured 0.5 passes, 0.7 km fails.
        Boolean isWithinExpectedPoiPosition =
                (FixModel.distanceInKilometersTo(loc, locFix) <=
                        mFirebaseRemoteConfig.getDouble(CHECKIN_DISTANCE));

        // A stored reliability of exactly 100 accepts the position whatever the distance, so the
        // result is true when either check passes.
        boolean lastLocSnapshotIsReliable = (100 == poi.getLocationReliability());
        return (true && isWithinExpectedPoiPosition) || lastLocSnapshotIsReliable;
    }

    public boolean uploadOrUpdate(String id, String token) throws Exception {
        return poiModel.uploadOrUpdate(id, token);
    }

    public void delete(String poisId){
        // Deleting and posting the sticky PoiLoadEvent happen only when the id resolves to a local
        // or remote POI; an unknown id changes nothing.
        if (findById(poisId) != null) {
            poiModel.deleteById(poisId);
            eventBus.postSticky(new PoiLoadEvent());
        }
    }

    public void deleteLocal() {
        poiModel.deleteAllLocal();
    }

    public void deleteJob(String localPoisId){

        // Only queues PoiDeleteJob with the given id; no local data is touched here.
        jobManager.addJobInBackground(new PoiDeleteJob(localPoisId));
    }

    public List<Pois> getMore(int pages) {
        // Uses the term kept by findBySearchTerm, or null after resetSearch or before any search.
        return poiModel.getMore(pages, lastSearch);
    }

    public void clearPoiTemp() {
        editingPoi = null;
    }

    public Pois getEditingPoi() {
        // Lazily creates an empty POI, so this overload never returns null.
        if (editingPoi == null) {
            editingPoi = new Pois();
        }
        return editingPoi;
    }

    public Pois getEditingPoi(String localId) {
        // With nothing held, or with a held POI that already has a server id, the POI is reloaded
        // by localId. A held POI without a server id is replaced by a new empty one when its
        // localId differs, and is kept as it is when the localId matches.
        if (editingPoi == null) {
            editingPoi = poiModel.getByLocalOrRemoteId(localId);
        } else if (editingPoi != null && editingPoi.realmGet$id() != null) {
            editingPoi = poiModel.getByLocalOrRemoteId(localId);
        } else if (editingPoi != null && !editingPoi.realmGet$localId().equals(localId)) {
            editingPoi = new Pois();
        } else if (editingPoi == null) {
            editingPoi = new Pois();
        }
        return editingPoi;
    }


}
