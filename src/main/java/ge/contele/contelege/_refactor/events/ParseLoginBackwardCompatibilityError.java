/*
 * Stateless marker; receivers can use nothing but its type.
 */
package ge.contele.contelege._refactor.events;

public class ParseLoginBackwardCompatibilityError {
    public ParseLoginBackwardCompatibilityError(){

    }
}
