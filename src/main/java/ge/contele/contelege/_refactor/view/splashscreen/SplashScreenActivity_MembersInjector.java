/*
 * Supplies SplashScreenActivity's dependencies from ten providers kept for the injector's
 * lifetime. injectMembers first rejects a null activity. It then passes nine providers to
 * BaseActivity_MembersInjector's static setters and finally assigns the activity's own
 * taskController and formController fields. taskControllerProvider is used twice per injection:
 * once by the shared setter and once for the direct field. The static injectTaskController and
 * injectFormController each set one field, for callers that inject field by field.
 */
package ge.contele.contelege._refactor.view.splashscreen;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege.common.BaseActivity_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SplashScreenActivity_MembersInjector
        implements MembersInjector<SplashScreenActivity> {
    /**
     * Providers are only stored here and read during injection, so get is called again for every
     * activity injected.
     */
    private final Provider<JobManager> jobManagerProvider;

    private final Provider<TaskController> taskControllerProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<UserModel> userModelProvider;

    private final Provider<PoisController> poisControllerProvider;

    private final Provider<Context> contextProvider;

    private final Provider<RealmBackupRestore> realmBackupRestoreProvider;

    private final Provider<RefundModel> refundModelProvider;

    private final Provider<SharedPreferences> sharedPrefProvider;

    private final Provider<FormController> formControllerProvider;

    public SplashScreenActivity_MembersInjector(
            Provider<JobManager> jobManagerProvider,
            Provider<TaskController> taskControllerProvider,
            Provider<EventBus> eventBusProvider,
            Provider<UserModel> userModelProvider,
            Provider<PoisController> poisControllerProvider,
            Provider<Context> contextProvider,
            Provider<RealmBackupRestore> realmBackupRestoreProvider,
            Provider<RefundModel> refundModelProvider,
            Provider<SharedPreferences> sharedPrefProvider,
            Provider<FormController> formControllerProvider) {
        this.jobManagerProvider = jobManagerProvider;
        this.taskControllerProvider = taskControllerProvider;
        this.eventBusProvider = eventBusProvider;
        this.userModelProvider = userModelProvider;
        this.poisControllerProvider = poisControllerProvider;
        this.contextProvider = contextProvider;
        this.realmBackupRestoreProvider = realmBackupRestoreProvider;
        this.refundModelProvider = refundModelProvider;
        this.sharedPrefProvider = sharedPrefProvider;
        this.formControllerProvider = formControllerProvider;
    }

    /**
     * Takes the same argument order as the constructor and calls none of the providers.
     */
    public static MembersInjector<SplashScreenActivity> create(
            Provider<JobManager> jobManagerProvider,
            Provider<TaskController> taskControllerProvider,
            Provider<EventBus> eventBusProvider,
            Provider<UserModel> userModelProvider,
            Provider<PoisController> poisControllerProvider,
            Provider<Context> contextProvider,
            Provider<RealmBackupRestore> realmBackupRestoreProvider,
            Provider<RefundModel> refundModelProvider,
            Provider<SharedPreferences> sharedPrefProvider,
            Provider<FormController> formControllerProvider) {
        return new SplashScreenActivity_MembersInjector(
                jobManagerProvider,
                taskControllerProvider,
                eventBusProvider,
                userModelProvider,
                poisControllerProvider,
                contextProvider,
                realmBackupRestoreProvider,
                refundModelProvider,
                sharedPrefProvider,
                formControllerProvider);
    }

    @Override
    public void injectMembers(SplashScreenActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The shared setters run first, so the two direct assignments at the end are the last
        // writes to taskController and formController.
        BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
        BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
        BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
        BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
        BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
        BaseActivity_MembersInjector.injectContext(instance, contextProvider);
        BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
        BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
        BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
        // taskControllerProvider was already passed to the shared setter above. It is read again
        // here to fill SplashScreenActivity's own taskController field.
        instance.taskController = taskControllerProvider.get();
        instance.formController = formControllerProvider.get();
    }

    /**
     * Sets only taskController, from a single get call. There is no null check here as in
     * injectMembers, so a null instance throws NullPointerException on the field write.
     */
    public static void injectTaskController(
            SplashScreenActivity instance, Provider<TaskController> taskControllerProvider) {
        instance.taskController = taskControllerProvider.get();
    }

    public static void injectFormController(
            SplashScreenActivity instance, Provider<FormController> formControllerProvider) {
        instance.formController = formControllerProvider.get();
    }
}
