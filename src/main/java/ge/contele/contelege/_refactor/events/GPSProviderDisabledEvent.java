/*
 * Carries no data; only its type matters to receivers.
 */
package ge.contele.contelege._refactor.events;

public class GPSProviderDisabledEvent {
    public GPSProviderDisabledEvent(){}
}
