/*
 * Dagger members injector for the FormFragment_ subclass, filling the same three fields
 * FormFragment declares: form controller, task controller and event bus. Providers are stored at
 * construction, create only calls the constructor, and each injectMembers call asks each provider
 * for a value in that order.
 */
package ge.contele.contelege._refactor.view.form;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FormFragment__MembersInjector implements MembersInjector<FormFragment_> {
    private final Provider<EventBus> eventBusProvider;

    private final Provider<FormController> formControllerProvider;

    private final Provider<TaskController> taskControllerProvider;

    public FormFragment__MembersInjector(Provider<FormController> formControllerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider) {
        this.formControllerProvider = formControllerProvider;
        this.taskControllerProvider = taskControllerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<FormFragment_> create(Provider<FormController> formControllerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider) {
        return new FormFragment__MembersInjector(formControllerProvider, taskControllerProvider, eventBusProvider);
    }

    @Override public void injectMembers(FormFragment_ instance) {
        // Null targets fail with NullPointerException before any provider is asked, so a failed
        // call sets no field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.formController = formControllerProvider.get();
        instance.taskController = taskControllerProvider.get();
        instance.eventBus = eventBusProvider.get();
  }
}
