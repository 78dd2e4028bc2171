/*
 * Has no fields; receivers can react only to its type.
 */
package ge.contele.contelege._refactor.events;

public class EnabledButtonSaveTaskEvent {
    public EnabledButtonSaveTaskEvent(){}
}
