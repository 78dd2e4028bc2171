/*
 * Empty signal object; its type is its only content.
 */
package ge.contele.contelege._refactor.events;

public class ForceDowloadTasksEvent {
    public ForceDowloadTasksEvent(){

    }
}
