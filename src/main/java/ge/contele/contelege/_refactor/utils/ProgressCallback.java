/*
 * Callback that receives a progress message string while work runs.
 */
package ge.contele.contelege._refactor.utils;

public interface ProgressCallback {
    void onProgress(String progress);
}
