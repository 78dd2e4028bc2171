/*
 * Single-method contract: implementers undo their registrations when unregister is called.
 */
package ge.contele.contelege.base.interactor

interface LifeCycleInteractor {
    fun unregister()
}
