/*
 * Single-method callback fired once an asynchronous operation completes without error.
 */
package ge.contele.contelege._refactor.utils;

public interface SuccessCallback {
    void onSucess();
}
