/*
 * Fills FormController's five package-visible @Inject fields from Dagger Provider objects.
 * injectMembers copies each provider's value into the matching field in one pass, and the static
 * inject methods each set a single field. The providers are fixed when the injector is built, so
 * every injection calls get() again, and whether a new or shared object comes back depends on how
 * each provider is scoped.
 */
package ge.contele.contelege._refactor.controller;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.TaskModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FormController_MembersInjector implements MembersInjector<FormController> {
    private final Provider<JobManager> jobManagerProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<Context> contextProvider;

    private final Provider<TaskModel> taskModelProvider;

    private final Provider<FixModel> fixModelProvider;

    /**
     * Stores the providers only; no get() happens until an injection method runs.
     */
    public FormController_MembersInjector(
            Provider<JobManager> jobManagerProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Context> contextProvider,
            Provider<TaskModel> taskModelProvider,
            Provider<FixModel> fixModelProvider) {
        this.jobManagerProvider = jobManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.contextProvider = contextProvider;
        this.taskModelProvider = taskModelProvider;
        this.fixModelProvider = fixModelProvider;
    }

    /**
     * A static factory that does nothing beyond calling the constructor.
     */
    public static MembersInjector<FormController> create(
            Provider<JobManager> jobManagerProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Context> contextProvider,
            Provider<TaskModel> taskModelProvider,
            Provider<FixModel> fixModelProvider) {
        return new FormController_MembersInjector(
                jobManagerProvider,
                eventBusProvider,
                contextProvider,
                taskModelProvider,
                fixModelProvider);
    }

    @Override
    public void injectMembers(FormController instance) {
        // A null target is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in declaration order, one get() per provider.
        instance.jobManager = jobManagerProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.context = contextProvider.get();
        instance.taskModel = taskModelProvider.get();
        instance.fixModel = fixModelProvider.get();
    }

    /**
     * These static methods set one field each, independently of any injector instance and without
     * a null check on the target.
     */
    public static void injectJobManager(
            FormController instance, Provider<JobManager> jobManagerProvider) {
        instance.jobManager = jobManagerProvider.get();
    }

    public static void injectEventBus(
            FormController instance, Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }

    public static void injectContext(
            FormController instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }

    public static void injectTaskModel(
            FormController instance, Provider<TaskModel> taskModelProvider) {
        instance.taskModel = taskModelProvider.get();
    }

    public static void injectFixModel(
            FormController instance, Provider<FixModel> fixModelProvider) {
        instance.fixModel = fixModelProvider.get();
    }
}
