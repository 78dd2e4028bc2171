/*
 * Has no state; its class is the entire payload.
 */
package ge.contele.contelege._refactor.events;

public class ParseLoginBackwardCompatibility {

    public ParseLoginBackwardCompatibility(){
    }
}
