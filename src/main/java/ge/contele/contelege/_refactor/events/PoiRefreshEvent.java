/*
 * Carries no data; receivers respond to its type only.
 */
package ge.contele.contelege._refactor.events;

public class PoiRefreshEvent {
    public PoiRefreshEvent(){}
}
