/*
 * Downloads POIs from the server page by page in a background job, marks each one as synced,
 * stores them through PoisController and reports progress with sticky PoiLoadEvent and
 * PoiRefreshEvent posts. Each constructor sets one source id (userId, portfolioId or poiId), and
 * the matching branch in onRun picks the endpoint. A "PoisDownloaded" flag in SharedPreferences
 * skips a repeated user download unless the job counts as a notification. Failures are thrown and
 * retried with exponential backoff. A 404 on the portfolio or single-POI request ends the job
 * quietly, and a cancel with reason 2 queues a replacement job.
 */
package ge.contele.contelege._refactor.job.poi;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.events.PoiLoadEvent;
import ge.contele.contelege._refactor.events.PoiRefreshEvent;
import ge.contele.contelege._refactor.job.BaseJob;
import ge.contele.contelege._refactor.modules.Jobs.JobConsts;
import ge.contele.contelege._refactor.modules.Jobs.JobPriorities;
import ge.contele.contelege._refactor.vo.GetPoiResponse;
import ge.contele.contelege._refactor.vo.Pois;

import io.realm.RealmList;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DownloadPoiJob extends BaseJob {

    @Inject
    transient Context context;

    @Inject
    transient EventBus eventBus;

    @Inject
    transient PoisController poisController;

    @Inject
    transient ApiService apiService;

    @Inject
    transient JobManager jobManager;

    @Inject
    transient  SharedPreferences sharedPref;


    public static final int PRIORITY = JobPriorities.JOB_PRIORITIES.get(DownloadPoiJob.class.getSimpleName());

    private static final String TAG = DownloadPoiJob.class.getSimpleName();

    public String clientId;
    public String userId;
    public String portfolioId;
    public boolean isNotification = false;
    public String poiId;

    /**
     * Kept on the job so that a 404 branch can remove the very sticky instance posted in the
     * current iteration before it posts the finished state.
     */
    transient PoiLoadEvent poiLoadEvent;

    /**
     * Portfolio download. It always counts as a notification, so the PoisDownloaded flag never
     * stops it.
     */
    public DownloadPoiJob(String clientId,String portfolioId) {
        // All three forms share the "FCMLocalGroup" group with PoiDeleteJob, so these jobs run one
        // after another, and each waits for a network connection.
        super(new Params(PRIORITY).groupBy("FCMLocalGroup").requireNetwork());
        this.portfolioId = portfolioId;
        this.clientId = clientId;
        this.isNotification = true;
    }


    /**
     * User download. Only this form sets the PoisDownloaded flag after success, and with
     * isNotification false a later run is skipped once that flag is set.
     */
    public DownloadPoiJob(String userId, String clientId, boolean isNotification) {
        super(new Params(PRIORITY).groupBy("FCMLocalGroup").requireNetwork());
        this.userId = userId;
        this.clientId = clientId;
        this.isNotification = isNotification;
    }

    /**
     * Single-POI download. The one returned record is shorter than the 100-item page, so the loop
     * runs once.
     */
    public DownloadPoiJob(String poiId, boolean isNotification) {
        super(new Params(PRIORITY).groupBy("FCMLocalGroup").requireNetwork());
        this.poiId = poiId;
        this.isNotification = isNotification;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<GetPoiResponse> response = null;
        RealmList<Pois> list = null;
        // Paging state: page starts at 1 and grows by one per pass, and more stays true while a
        // page comes back full.
        Boolean  more = true;
        Integer pageSize = 100;
        Integer page = 1;


        boolean poisDownloaded = sharedPref.getBoolean("PoisDownloaded",false);

        // Notifications always trigger a download, even if POIs were already fetched
        if(isNotification) poisDownloaded = false;


        if(!poisDownloaded){

            while(more) {
                poiLoadEvent = new PoiLoadEvent(true);
                    if(userId != null ) {
                        eventBus.postSticky(poiLoadEvent);
                        // Page size and page number go in before the final true argument. The POIs
                        // come from the body's data field rather than from the body itself.
                        response = apiService.getPoisByUserId(userId, clientId, pageSize, page, true).execute();
                        if (response == null || response.body() == null) {
                            throw new Exception("Data is null");
                        }
                        if (response.code() != 200) {
                            throw new Exception(Integer.toString(response.code()) + " - " + response.message());
                        }
                        list = response.body().realmGet$data();
                    }

                    if(portfolioId != null ) {
                        eventBus.postSticky(poiLoadEvent);
                        // This endpoint takes page before pageSize, the opposite order to the user
                        // request.
                        Response<List<Pois>>   response1 =  apiService.getPoisByPortfolio(portfolioId, clientId, page, pageSize).execute();
                        list = new RealmList<>();

                        if(response1.body()!=null)
                            list.addAll(response1.body());

                        // A 404 ends the job without saving or throwing. The loading sticky event
                        // is swapped for a finished one, and no retry follows.
                        if (response1.code() == 404){
                            eventBus.removeStickyEvent(poiLoadEvent);
                            eventBus.postSticky(new PoiLoadEvent(false));
                            return;
                        }

                        if (response1 == null || response1.body() == null) {
                            throw new Exception("Data is null");
                        }
                        if (response1.code() != 200) {
                            throw new Exception(Integer.toString(response1.code()) + " - " + response1.message());
                        }
                    }



                    if(poiId != null ) {
                        eventBus.postSticky(poiLoadEvent);
                       Response<Pois>  response1 =  apiService.getPoisByPoisId(poiId).execute();
                        list = new RealmList<>();

                        if(response1.body()!=null)
                            list.add(response1.body());

                        if (response1.code() == 404){
                            eventBus.removeStickyEvent(poiLoadEvent);
                            eventBus.postSticky(new PoiLoadEvent(false));
                            return;
                        }

                        if (response1 == null || response1.body() == null) {
                            throw new Exception("Data is null");
                        }
                        if (response1.code() != 200) {
                            throw new Exception(Integer.toString(response1.code()) + " - " + response1.message());
                        }
                    }

                    // Each downloaded POI is marked as synced, and a missing localId is filled
                    // with the server id.
                    for(int i=0;i<list.size();i++){
                        list.get(i).realmSet$isSync(true);
                        if(list.get(i).realmGet$localId() == null )list.get(i).realmSet$localId(list.get(i).realmGet$id());
                    }

                    page++;
                    // Example: with pageSize 100, a first page of 100 items keeps more true and
                    // moves to page 2. A second page of 37 items sets more false, and the loop
                    // ends after that page is saved.
                    more = (list.size() == pageSize) ? true : false;

                    // Each page is saved and announced with a refresh before the next request, so
                    // listeners see partial results while paging continues.
                    poisController.save(list);

                    eventBus.postSticky(new PoiRefreshEvent());
            }

            // The flag is set only after every page of a user download has been saved; commit()
            // writes it synchronously.
            if(userId != null) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("PoisDownloaded",true);
                editor.commit();
            }

            eventBus.postSticky(new PoiLoadEvent(false));
            eventBus.postSticky(new PoiRefreshEvent());

        } else {
            // Already-downloaded case: no request is made, and only the finished loading state is
            // posted.
            eventBus.postSticky(new PoiLoadEvent(false));
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Cancel reason 2 re-adds a job of the same kind, built from the same ids. It then
        // posts refresh and load-finished events so listeners see loading end.
        if(cancelReason == 2){

            if(portfolioId != null) {
                jobManager.addJobInBackground(new DownloadPoiJob(clientId, portfolioId));
            } else if(poiId != null) {
                // The boolean second argument picks the poiId constructor rather than the
                // two-string portfolio one.
                jobManager.addJobInBackground(new DownloadPoiJob(poiId, isNotification));
            } else {
                jobManager.addJobInBackground(new DownloadPoiJob(userId, clientId, isNotification));
            }
            eventBus.postSticky(new PoiRefreshEvent());
            eventBus.postSticky(new PoiLoadEvent(false));
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {

            // Every failure is retried, and the wait grows with runCount from the base delay in
            // JobConsts.getDefaultBackoff().
            return RetryConstraint.createExponentialBackoff(runCount, JobConsts.getDefaultBackoff());


    }
}
