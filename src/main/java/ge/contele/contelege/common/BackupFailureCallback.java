/*
 * Handles an error by calling backupS3 with no callbacks on the activity held by the step it was
 * built with.
 */
package ge.contele.contelege.common;

import ge.contele.contelege._refactor.utils.ErrorCallback;

class BackupFailureCallback implements ErrorCallback {
    final BackupFailureStep step;

    BackupFailureCallback(BackupFailureStep s) {
        step = s;
    }

    @Override
    public void onError() {
        step.activity.backupS3(null, null, null);
    }
}
