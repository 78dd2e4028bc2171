/*
 * When run, clears the job queue of the BaseActivity reached through step.parent.activity.
 */
package ge.contele.contelege.common;

class ClearJobsRunnable implements Runnable {
    final BackupSuccessStep step;

    ClearJobsRunnable(BackupSuccessStep s) {
        step = s;
    }

    @Override
    public void run() {
        ((BaseActivity) step.parent.activity).jobManager.clear();
    }
}
