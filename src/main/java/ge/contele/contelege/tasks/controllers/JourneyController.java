/*
 * Holds the journey for the date shown by a TasksFragment and downloads one day's journey from the
 * API. getJourney lazily builds a Journey for view.date and the current user. A DateMoveEvent
 * clears it and moves view.date, and a UserLoadEvent passes its user to setUser. downloadJourney
 * blocks on a single request, brackets it with progress events, saves a single returned journey
 * and posts it as a sticky JourneyLoadEvent. Injected fields are set only by the constructor
 * taking the application, and view only by the one taking a fragment.
 */
package ge.contele.contelege.tasks.controllers;

import android.util.Log;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.events.JourneyLoadEvent;
import ge.contele.contelege._refactor.events.JourneyProgressEvent;
import ge.contele.contelege._refactor.events.UserLoadEvent;
import ge.contele.contelege._refactor.lib.DateUtils;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.JourneyModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.vo.Journey;
import ge.contele.contelege._refactor.vo.JourneyPlace;
import ge.contele.contelege._refactor.vo.User;
import ge.contele.contelege.tasks.TasksFragment;
import ge.contele.contelege.tasks.events.DateMoveEvent;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class JourneyController {

    @Inject
    ApiService apiService;

    @Inject
    ClientModel clientModel;

    @Inject
    JourneyModel journeyModel;

    @Inject
    UserModel userModel;

    private final String TAG = JourneyController.class.getSimpleName();
    /**
     * getJourney, the DateMoveEvent handler and setJourney read view.date through this reference.
     */
    private TasksFragment view = null;

    /**
     * Cached journey. null means the next getJourney call builds a new one.
     */
    private Journey journey;

    public JourneyController(ConteleGEApplication app){
        app.getComponent().inject(this);
    }
    public JourneyController(TasksFragment view){
        this.view = view;
    }

    private void setupListeners(){

    }

    /**
     * Later calls return the same object until a DateMoveEvent or setJourney replaces it. The user
     * id comes from the static UserModel.getCurrentUser().
     */
    public Journey getJourney(){
        if(journey == null) {
            journey = new Journey();
            journey.setDate(view.date);
            journey.realmSet$userId(UserModel.getCurrentUser().getUserId());
        }
        return  journey;
    }

    /**
     * Being sticky, the last DateMoveEvent posted is also delivered when this object registers.
     * Clearing the cache first makes the next getJourney build a journey for the new date.
     */
    @Subscribe(sticky = true)
    public void onEvent(DateMoveEvent event) {
        journey = null;
        view.date = event.date;
        refresh();
    }

    @Subscribe(sticky = true)
    public void onEvent(JourneyLoadEvent event) {
    }

    /**
     * Delivered on the main thread, and also on registration if a UserLoadEvent was posted
     * stickily earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(UserLoadEvent event) {
        setUser(event.user);
    }

    public void refresh() {
        setLoading(true);
    }

    public void updateView() {
    }

    public void setLoading(boolean loading) {

    }

    private void enable() {
    }

    public void setJourney(Journey journey) {
        this.journey = journey;

        if (journey == null) {
            return;
        }
        // Compares calendar fields in the default time zone. 10:00 and 23:59 on the same day
        // match, while 23:59 and 00:01 of the next day differ in DAY_OF_MONTH.
        Calendar f = Calendar.getInstance();
        Calendar s = Calendar.getInstance();

        f.setTime(journey.getDate());
        s.setTime(view.date);
        boolean b = f.get(Calendar.YEAR) == s.get(Calendar.YEAR) &&
                f.get(Calendar.MONTH) == s.get(Calendar.MONTH) &&
                f.get(Calendar.DAY_OF_MONTH) == s.get(Calendar.DAY_OF_MONTH);

        if(b) {
            return;
        }
    }

    public void setUser(User user) {
        List<JourneyPlace> userStart = null;
        List<JourneyPlace> userEnd = null;

        if (user.realmGet$startPoints() != null) {
            // Copies the points into a new array, wrapped as a fixed-size list.
            userStart = Arrays.asList(user.realmGet$startPoints().toArray(new JourneyPlace[0]));
        }
        if (user.realmGet$endPoints() != null) {
            userEnd = Arrays.asList(user.realmGet$endPoints().toArray(new JourneyPlace[0]));
        }

        if (userStart == null || userStart.size() == 0 || userEnd == null || userEnd.size() == 0) {
            return;
        }

        // getJourney builds the journey if none is cached, so this call can fill the cache.
        JourneyPlace start = getJourney().realmGet$startPoint();
        JourneyPlace end = getJourney().realmGet$endPoint();
    }

    /**
     * Blocking network call.
     */
    public void downloadJourney(Date date) throws Exception {
        Log.v(TAG, "DOWNLOAD JOURNEY ");

        // Without a current user it returns before any request or event.
        if (userModel.getCurrentUser() == null) {
            return;
        }

        // A null date means the current day.
        if(date == null)
            date = new Date();

        // Request range covers the whole day
        String sinceDate = DateUtils.getDateAsISOString(DateUtils.startOfDay(date));
        String toDate = DateUtils.getDateAsISOString(DateUtils.endOfDay(date));
        String userId = userModel.getCurrentUser().getUserId();
        // Client id, user id and the day bounds together select the journeys requested.
        String clientId = clientModel.getClient().getId();

        Call<List<Journey>> getJourney = apiService.listJourneyPlaces(clientId, userId, sinceDate, toDate);
        // Posted before the blocking execute. The false event follows once the call returns or
        // fails, whatever the outcome.
        EventBus.getDefault().postSticky(new JourneyProgressEvent(true));
        Response<List<Journey>> response;
        try {
            // execute is synchronous, so this method must not run on the Android main thread. An
            // I/O failure propagates to the caller after the finally block.
            response = getJourney.execute();
        } finally {
            EventBus.getDefault().postSticky(new JourneyProgressEvent(false));
        }
        // For responses that are not successful, Retrofit's body() is null, so the count logs
        // NULL.
        Log.i(TAG,  "\nDownload "+ Boolean.toString(response.body() != null) + "\nCount "+
                (response.body() == null ? "NULL" : Integer.toString(response.body().size())));
        // Only status 200 with no body or zero or one journey is accepted. More than one journey,
        // or any other status, throws.
        if(response.code()== 200 && (response.body() == null || response.body().size() <= 1)) {
            EventBus.getDefault().postSticky(new JourneyProgressEvent(false));
            // For example, 200 with one journey saves and posts it. 200 with an empty list returns
            // with no load event. 404, or 200 with two journeys, throws.
            if(response.body() != null) {
                if(response.body().size() == 0){
                    return;
                }
                Journey j = response.body().get(0);
                // The local copy is read only for the log line below.
                Journey local = journeyModel.getById(j.realmGet$id());

                Log.w("DownloadJourney", j.realmGet$updatedAt().toString() +" >< "+ (local == null ? "Null" :  local.realmGet$updatedAt().toString()) );
                Log.w("DownloadJourney", j.getDate().toString());
                // Saved before posting, so subscribers reading JourneyModel on receipt find the
                // new journey. The sticky post also reaches subscribers that register later.
                journeyModel.save(j);
                EventBus.getDefault().postSticky(new JourneyLoadEvent(j));
            }
        }
        else
            throw new Exception("A zero-sized or invalid download");
    }
}
