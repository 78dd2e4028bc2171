package ge.contele.contelege._refactor.utils;

/**
 * ClearOldData calls this from onPostExecute when the cleanup did not report success.
 */
public interface ErrorCallback {
    void onError();
}
