/*
 * Dagger member injector for TasksFragment that fills its taskController and eventBus fields from
 * two providers. injectMembers rejects a null target and then sets both fields. The static helpers
 * each set one field.
 */
package ge.contele.contelege.tasks;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TasksFragment_MembersInjector
    implements MembersInjector<TasksFragment>
{

    private final Provider<TaskController> taskControllerProvider;
    private final Provider<EventBus> eventBusProvider;

    public TasksFragment_MembersInjector(Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider) {
        this.taskControllerProvider = taskControllerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<TasksFragment> create(Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider) {
        return new TasksFragment_MembersInjector(taskControllerProvider, eventBusProvider);
    }

    /**
     * Calls get() on each provider at every injection. Whether two fragments share an instance
     * depends on the provider's scope.
     */
    @Override
    public void injectMembers(TasksFragment instance) {
        // Fails before touching either provider, so a null target triggers no provider work.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.taskController = taskControllerProvider.get();
        instance.eventBus = eventBusProvider.get();
    }

    public static void injectTaskController(TasksFragment instance, Provider<TaskController> taskControllerProvider) {
        instance.taskController = taskControllerProvider.get();
    }

    public static void injectEventBus(TasksFragment instance, Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }

}
