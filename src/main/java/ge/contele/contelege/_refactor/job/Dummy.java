/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package ge.contele.contelege._refactor.job;

public class Dummy {
}
