/*
 * Callbacks for a component switching between idle and busy states.
 */
package ge.contele.contelege._refactor.modules.Testable;

public interface IdleListener {

    void onIdle();

    void onBusy();

}
