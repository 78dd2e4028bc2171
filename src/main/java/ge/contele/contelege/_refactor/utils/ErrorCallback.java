package ge.contele.contelege._refactor.utils;

/**
 * ClearOldData calls this from onPostExecute when the cleanup failed.
 */
public interface ErrorCallback {
    void onError();
}
