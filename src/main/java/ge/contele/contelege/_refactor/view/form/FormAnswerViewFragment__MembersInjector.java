/*
 * Dagger members injector for FormAnswerViewFragment_: it keeps three providers from construction
 * and, on each injectMembers call, sets the fragment's event bus, form controller and task
 * controller fields from them. The static create method only wraps the constructor, and the
 * constructor takes the event bus provider first.
 */
package ge.contele.contelege._refactor.view.form;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FormAnswerViewFragment__MembersInjector implements MembersInjector<FormAnswerViewFragment_> {
    private final Provider<EventBus> eventBusProvider;

    private final Provider<FormController> formControllerProvider;

    private final Provider<TaskController> taskControllerProvider;

    public FormAnswerViewFragment__MembersInjector(Provider<EventBus> eventBusProvider, Provider<FormController> formControllerProvider, Provider<TaskController> taskControllerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.formControllerProvider = formControllerProvider;
        this.taskControllerProvider = taskControllerProvider;
    }

    public static MembersInjector<FormAnswerViewFragment_> create(Provider<EventBus> eventBusProvider, Provider<FormController> formControllerProvider, Provider<TaskController> taskControllerProvider) {
        return new FormAnswerViewFragment__MembersInjector(eventBusProvider, formControllerProvider, taskControllerProvider);
    }

    @Override public void injectMembers(FormAnswerViewFragment_ instance) {
        // A null target fails at once, before any provider is asked for a value, so a failed call
        // sets no field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call asks each provider again; whether the fragment gets a shared instance depends
        // on how that provider is scoped.
        instance.eventBus = eventBusProvider.get();
        instance.formController = formControllerProvider.get();
        instance.taskController = taskControllerProvider.get();
  }
}
