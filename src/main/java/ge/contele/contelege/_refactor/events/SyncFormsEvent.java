/*
 * Empty event; its class alone is the message.
 */
package ge.contele.contelege._refactor.events;

public class SyncFormsEvent {

    public SyncFormsEvent(){
    }
}
