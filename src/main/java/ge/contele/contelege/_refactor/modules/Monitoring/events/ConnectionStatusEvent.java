/*
 * Holds one public flag, set by the constructor, telling whether a connection is up.
 */
package ge.contele.contelege._refactor.modules.Monitoring.events;

public class ConnectionStatusEvent {

    public boolean isConnected;

    public ConnectionStatusEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
