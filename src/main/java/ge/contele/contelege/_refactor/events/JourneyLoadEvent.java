/*
 * Holds a Journey and the date copied from it by setJourney, which throws NullPointerException for
 * a null journey.
 */
package ge.contele.contelege._refactor.events;

import ge.contele.contelege._refactor.vo.Journey;

import java.util.Date;
import java.util.List;

public class JourneyLoadEvent {
    public Journey journey;
    public Date date;

    public JourneyLoadEvent() {

    }

    public JourneyLoadEvent(Journey journey) {
        setJourney(journey);
    }

    public JourneyLoadEvent(List<Journey> journey) {
        // Keeps only the first element; an empty list throws IndexOutOfBoundsException.
        setJourney(journey.get(0));
    }

    public void setJourney(Journey journey) {
        this.journey = journey;
        date = this.journey.getDate();
    }
}
