/*
 * Exception with no message or cause, told apart only by its type.
 */
package ge.contele.contelege.api.exception

class TokenNullException : Exception()
