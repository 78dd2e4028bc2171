/*
 * Callback that receives the place a user picks from JourneyPlaceView's dialog.
 */
package ge.contele.contelege._refactor.view.journey;

import ge.contele.contelege._refactor.vo.JourneyPlace;

public interface JourneyPlaceListener {

    void onSetJourney(JourneyPlace journeyPlace);

}
