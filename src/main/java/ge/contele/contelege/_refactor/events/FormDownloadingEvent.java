/*
 * Stateless marker; receivers distinguish it only by its class.
 */
package ge.contele.contelege._refactor.events;

public class FormDownloadingEvent {

    public FormDownloadingEvent(){

    }
}
