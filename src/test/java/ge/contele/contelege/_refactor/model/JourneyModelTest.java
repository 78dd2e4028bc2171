/*
 * Checks that loading a day's journey, when two journeys for that day are stored, leaves the
 * loaded journey still in storage. Before each test, set-up stores user u1 of client c1 directly
 * in the default Realm.
 */
package ge.contele.contelege._refactor.model;

import static org.junit.Assert.assertNotNull;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.ConteleGEApplication_;
import ge.contele.contelege._refactor.events.JourneyLoadEvent;
import ge.contele.contelege._refactor.vo.Journey;
import ge.contele.contelege._refactor.vo.User;

import io.realm.Realm;
import io.realm.RealmList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConteleGEApplication_.class)
public class JourneyModelTest {

    private JourneyModel journeyModel;

    @Before
    public void setUp() {
        ConteleGEApplication app = (ConteleGEApplication) RuntimeEnvironment.getApplication();
        journeyModel = new JourneyModel(app.getComponent());
        User user = new User();
        user.realmSet$id("u1");
        user.clientId = "c1";
        user.setStartPoints(new RealmList<>());
        user.setEndPoints(new RealmList<>());
        // Try-with-resources closes the Realm instance, and copyToRealmOrUpdate replaces any u1
        // stored earlier.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        }
    }

    private Journey saveJourney(Date day) {
        Journey journey = new Journey();
        journey.setDate(day);
        journeyModel.save(journey);
        return journey;
    }

    @Test
    public void loadingADayStoredTwiceKeepsTheLoadedJourneyStored() {
        Date today = new Date();
        saveJourney(today);
        saveJourney(today);

        // The result is not returned; it is posted as a sticky JourneyLoadEvent on the default
        // EventBus and read back below.
        journeyModel.getJourneyByDay(today);

        Journey loaded = EventBus.getDefault().getStickyEvent(JourneyLoadEvent.class).journey;
        // The loaded journey's id must still resolve, so loading does not delete the journey it
        // reports.
        assertNotNull(journeyModel.getById(loaded.id));
    }
}
