package ge.contele.contelege.common;

/**
 * The step taken when a backup fails: it holds the activity that uploads the backup again.
 */
class BackupFailureStep {
    final BaseActivity activity;

    BackupFailureStep(BaseActivity activity) {
        this.activity = activity;
    }
}
