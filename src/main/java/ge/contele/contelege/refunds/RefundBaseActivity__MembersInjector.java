/*
 * Fills the injectable fields of a RefundBaseActivity_ with Dagger, in the same order as the
 * injector for its parent class. Ten providers are stored at construction or through create.
 * injectMembers then fills nine inherited fields through the BaseActivity_MembersInjector helpers
 * and sets refundController directly. Since RefundBaseActivity_ extends RefundBaseActivity, those
 * helpers accept it unchanged.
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

public final class RefundBaseActivity__MembersInjector
    implements MembersInjector<RefundBaseActivity_>
{

    /**
     * Providers are kept rather than values, so each injection calls get() again and receives
     * whatever that provider's scope returns.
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
     * The ten parameter types are all different, so a change to the order must be made in both the
     * constructor and create, or the code will not compile.
     */
    public RefundBaseActivity__MembersInjector(Provider<JobManager> jobManagerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider, Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider, Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider, Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider, Provider<RefundController> refundControllerProvider) {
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

    public static MembersInjector<RefundBaseActivity_> create(Provider<JobManager> jobManagerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider, Provider<UserModel> userModelProvider, Provider<PoisController> poisControllerProvider, Provider<Context> contextProvider, Provider<RealmBackupRestore> realmBackupRestoreProvider, Provider<RefundModel> refundModelProvider, Provider<SharedPreferences> sharedPrefProvider, Provider<RefundController> refundControllerProvider) {
        return new RefundBaseActivity__MembersInjector(jobManagerProvider, taskControllerProvider, eventBusProvider, userModelProvider, poisControllerProvider, contextProvider, realmBackupRestoreProvider, refundModelProvider, sharedPrefProvider, refundControllerProvider);
    }

    @Override
    public void injectMembers(RefundBaseActivity_ instance) {
        // This rejects a null target before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class fields come first, in the same order as in the parent's injector, and the
        // refund controller comes last.
        BaseActivity_MembersInjector.injectJobManager(instance, jobManagerProvider);
        BaseActivity_MembersInjector.injectTaskController(instance, taskControllerProvider);
        BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
        BaseActivity_MembersInjector.injectUserModel(instance, userModelProvider);
        BaseActivity_MembersInjector.injectPoisController(instance, poisControllerProvider);
        BaseActivity_MembersInjector.injectContext(instance, contextProvider);
        BaseActivity_MembersInjector.injectRealmBackupRestore(instance, realmBackupRestoreProvider);
        BaseActivity_MembersInjector.injectRefundModel(instance, refundModelProvider);
        BaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider);
        // This is the only field set without a helper. It reads the provider once per injection.
        instance.refundController = refundControllerProvider.get();
    }

}
