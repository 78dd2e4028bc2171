/*
 * Same injection as TasksFragment_MembersInjector, for targets typed as TasksFragment_. It sets
 * the fields inherited from TasksFragment and offers no per-field static helpers.
 */
package ge.contele.contelege.tasks;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TasksFragment__MembersInjector
    implements MembersInjector<TasksFragment_>
{

    private final Provider<TaskController> taskControllerProvider;
    private final Provider<EventBus> eventBusProvider;

    public TasksFragment__MembersInjector(Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider) {
        this.taskControllerProvider = taskControllerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<TasksFragment_> create(Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider) {
        return new TasksFragment__MembersInjector(taskControllerProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(TasksFragment_ instance) {
        // Null targets throw before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.taskController = taskControllerProvider.get();
        instance.eventBus = eventBusProvider.get();
    }

}
