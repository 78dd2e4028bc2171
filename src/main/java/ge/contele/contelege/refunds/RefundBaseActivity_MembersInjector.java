/*
 * Fills every injectable field of a RefundBaseActivity with Dagger. It holds ten providers given
 * at construction. injectMembers fills nine inherited fields through the static helpers of
 * BaseActivity_MembersInjector, then sets refundController itself. create is a static factory that
 * takes the same arguments as the constructor. injectRefundController sets that one field alone,
 * so other injectors can reuse it.
 */
package ge.contele.contelege.refunds;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege.common.BaseActivity_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RefundBaseActivity_MembersInjector
    implements MembersInjector<RefundBaseActivity>
{

    /**
     * Each field keeps a provider, not a value. get() is called again on every injection, so
     * whether two activities share an instance depends on how each provider is scoped.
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
    private final Provider<RefundController> refundControllerProvider;

    /**
     * All ten parameter types are distinct, so passing two providers in the wrong order fails to
     * compile instead of wiring the wrong object.
     */
    public RefundBaseActivity_MembersInjector(Provider<JobManager> jobManagerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider, Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider, Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider, Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider, Provider<RefundController> refundControllerProvider) {
        this.jobManagerProvider = jobManagerProvider;
        this.taskControllerProvider = taskControllerProvider;
        this.eventBusProvider = eventBusProvider;
        this.userModelProvider = userModelProvider;
        this.poisControllerProvider = poisControllerProvider;
        this.contextProvider = contextProvider;
        this.realmBackupRestoreProvider = realmBackupRestoreProvider;
        this.refundModelProvider = refundModelProvider;
        this.sharedPrefProvider = sharedPrefProvider;
        this.refundControllerProvider = refundControllerProvider;
    }

    public static MembersInjector<RefundBaseActivity> create(Provider<JobManager> jobManagerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider, Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider, Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider, Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider, Provider<RefundController> refundControllerProvider) {
        return new RefundBaseActivity_MembersInjector(jobManagerProvider, taskControllerProvider, eventBusProvider, userModelProvider, poisControllerProvider, contextProvider, realmBackupRestoreProvider, refundModelProvider, sharedPrefProvider, refundControllerProvider);
    }

    @Override
    public void injectMembers(RefundBaseActivity instance) {
        // A null instance fails here, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited fields are filled first, one helper per field, and each helper receives
        // the provider rather than a value it already holds.
        BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
        BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
        BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
        BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
        BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
        BaseActivity_MembersInjector.injectContext(instance, contextProvider);
        BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
        BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
        BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
        // refundController is assigned directly, which requires the field to be visible within
        // this package.
        instance.refundController = refundControllerProvider.get();
    }

    /**
     * Sets only refundController, calling get() once on the given provider. It does not touch the
     * inherited fields.
     */
    public static void injectRefundController(RefundBaseActivity instance, Provider<RefundController> refundControllerProvider) {
        instance.refundController = refundControllerProvider.get();
    }

}
