package ge.contele.contelege.common;

/**
 * The step taken after a backup is uploaded; its parent holds the activity whose data is cleared.
 */
class BackupSuccessStep {
    final BackupFailureStep parent;

    BackupSuccessStep(BackupFailureStep parent) {
        this.parent = parent;
    }
}
