/*
 * Component that reports whether it is busy and accepts an IdleListener for its state changes.
 */
package ge.contele.contelege._refactor.modules.Testable;

public interface Testable {

    public void setListener(IdleListener listener);

    public boolean isBusy();

}
