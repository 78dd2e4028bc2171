/*
 * Place listener that also receives company-car checkbox changes from JourneyPlaceView.
 */
package ge.contele.contelege._refactor.view.journey;

public interface JourneyPlaceWithCarListener extends JourneyPlaceListener {

    void onSetCompanyCar(boolean companyCar);

}
