/*
 * Carries no fields or behaviour; only its type distinguishes it.
 */
package ge.contele.contelege.tasks;

public class TasksPushEvent {
}
