/*
 * Carries a loading flag, which stays false unless the boolean constructor sets it.
 */
package ge.contele.contelege._refactor.events;

public class PoiLoadEvent {

    public boolean loading = false;

    public PoiLoadEvent(){

    }

    public PoiLoadEvent(boolean loading) {
        this.loading = loading;
    }
}
