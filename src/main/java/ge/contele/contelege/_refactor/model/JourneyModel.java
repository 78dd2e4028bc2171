/*
 * Stores and loads Journey records and their places in the default Realm database, and announces
 * the journey for a given day on the EventBus. Each method opens its own Realm instance and closes
 * it in a finally block, so anything returned or posted is first turned into an unmanaged copy
 * with copyFromRealm and stays readable after the close. Journeys are matched by a day string in
 * the form dd/MM/yyyy: getJourneyByDay looks one up and trims extra rows for that day, and delete
 * removes every row for a day. journeyPlaceFromLocal only builds objects in memory, while
 * savePlace stores them.
 */
package ge.contele.contelege._refactor.model;

import android.util.Log;

import ge.contele.contelege._refactor.di.AppComponent;
import ge.contele.contelege._refactor.events.JourneyLoadEvent;
import ge.contele.contelege._refactor.lib.DateUtils;
import ge.contele.contelege._refactor.vo.Address;
import ge.contele.contelege._refactor.vo.Journey;
import ge.contele.contelege._refactor.vo.JourneyPlace;
import ge.contele.contelege._refactor.vo.Location;
import ge.contele.contelege._refactor.vo.Pois;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class JourneyModel {

    private static final String TAG = JourneyModel.class.getSimpleName();

    /**
     * The component fills the injected members of this instance, so the constructor needs a
     * non-null component.
     */
    public JourneyModel(AppComponent component) {
        component.inject(this);
    }

    public void save(Journey journey) {
        // The null checks let a journey with no start or end point still be logged, with an empty
        // name in its place.
        Log.v(TAG, String.format("Saving journey locally\nStartpoint: %s\nEndpoint: %s",
                journey.getStartPoint() != null ? journey.getStartPoint().getName() : "",
                journey.getEndPoint() != null ? journey.getEndPoint().getName() : ""));
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Upserts by primary key: a journey whose key is already stored replaces that
                    // row instead of adding a second one.
                    realm.copyToRealmOrUpdate(journey);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void getJourneyByDay(Date date) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            Journey journey = null;
            // Any time of day collapses to the start of the same day, so two different times on
            // one calendar day give the same formatted string below.
            date = DateUtils.startOfDay(date);
            // The stored date field is compared as text in dd/MM/yyyy form, so the pattern here
            // and the one used when saving have to agree for a match.
            final RealmResults<Journey> journeys = realm.where(Journey.class)
                    .equalTo("date", new SimpleDateFormat("dd/MM/yyyy").format(date))
                    .findAll();
            Log.w("Journey Count", Integer.toString(journeys.size()));
            if (journeys.size() > 0) {
                // The copy is taken before any delete, so the first row is an unmanaged object
                // that stays usable after the extra rows are removed below.
                journey = realm.copyFromRealm(journeys.get(0));
            }

            // With more than one row for the same day, all but the first are deleted. The first
            // row stays stored, and the copy taken above is posted.
            if (journeys.size() > 1) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Walks from the last index down to 1 so that deleting from the live
                        // results never shifts an index still to be visited; index 0 is never
                        // touched.
                        for (int i = journeys.size() - 1; i > 0; i--) {
                            journeys.deleteFromRealm(i);
                        }
                        Log.w("Journey Count", "After delete " +
                                Integer.toString(journeys.size()));
                    }
                });
            }
            Log.w("Journey Count", Integer.toString(journeys.size()));
            if (journey != null) {
                Log.i(TAG, "Loaded with startpoint? " + Boolean.toString(journey.getStartPoint() != null));
                // A sticky post keeps the last event on the bus, so a subscriber that registers
                // after this call still receives the loaded journey.
                EventBus.getDefault().postSticky(new JourneyLoadEvent(journey));
            } else {
                // When no row matches, an empty journey carrying the normalized date is posted, so
                // subscribers get an event for the requested day either way.
                JourneyLoadEvent loadEvent = new JourneyLoadEvent();
                loadEvent.date = date;
                loadEvent.journey = new Journey();
                loadEvent.journey.setDate(date);
                EventBus.getDefault().postSticky(loadEvent);
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Returns an unmanaged copy of the journey with this id, or null when none matches.
     */
    public Journey getById(String idJourney) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            Journey byId = realm.where(Journey.class)
                    .equalTo("id", idJourney)
                    .findFirst();
            if (byId != null) {
                byId = realm.copyFromRealm(byId);
            }
            return byId;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private Journey byId;

    public void delete(Journey dbJourney) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Deletes by day rather than by id: every stored journey whose date string
                    // equals the given journey's is removed, not only that one object.
                    realm.where(Journey.class)
                            .equalTo("date", dbJourney.getDateString())
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Builds a JourneyPlace in memory from a point of interest without touching the database; pois
     * must have a non-null address, and its top-level latitude and longitude become the new
     * Location.
     */
    public JourneyPlace journeyPlaceFromLocal(Pois pois) {
        JourneyPlace place = new JourneyPlace();
        place.setId(pois.getId());
        place.setName(pois.getName());
        place.setAddress(new Address());
        place.getAddress().setStreet(pois.getAddress().getStreet());
        place.getAddress().setNumber(pois.getAddress().getNumber());
        place.getAddress().setComplement(pois.getAddress().getComplement());
        place.getAddress().setCity(pois.getAddress().getCity());
        place.getAddress().setState(pois.getAddress().getState());
        place.getAddress().setZipcode(pois.getAddress().getZipcode());
        place.getAddress().setLocation(new Location());
        place.getAddress().getLocation().setLatitude(pois.getLat());
        place.getAddress().getLocation().setLongitude(pois.getLng());
        return place;
    }

    public void savePlace(JourneyPlace place) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Upserts the place by primary key, the same way save does for journeys.
                    realm.copyToRealmOrUpdate(place);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
