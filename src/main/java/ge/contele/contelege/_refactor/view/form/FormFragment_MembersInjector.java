/*
 * Dagger members injector for FormFragment that sets its form controller, task controller and
 * event bus fields from three providers. injectMembers fills all three in one call, while each
 * static inject method sets a single field from the provider passed to it. The constructor and
 * create take the providers in the order form controller, task controller, event bus, which
 * differs from the order the fields are declared in.
 */
package ge.contele.contelege._refactor.view.form;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FormFragment_MembersInjector implements MembersInjector<FormFragment> {
    private final Provider<EventBus> eventBusProvider;

    private final Provider<FormController> formControllerProvider;

    private final Provider<TaskController> taskControllerProvider;

    public FormFragment_MembersInjector(Provider<FormController> formControllerProvider, Provider<TaskController> taskControllerProvider, Provider<EventBus> eventBusProvider) {
        this.formControllerProvider = formControllerProvider;
        this.taskControllerProvider = taskControllerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<FormFragment> create(
            Provider<FormController> formControllerProvider,
            Provider<TaskController> taskControllerProvider,
            Provider<EventBus> eventBusProvider) {
        return new FormFragment_MembersInjector(
                formControllerProvider, taskControllerProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(FormFragment instance) {
        // A null target is rejected before any provider is called, so a failed call sets no field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.formController = formControllerProvider.get();
        instance.taskController = taskControllerProvider.get();
        instance.eventBus = eventBusProvider.get();
    }

    /**
     * Calls get on the provider passed in, not on one held by an injector, so it works without an
     * instance of this class.
     */
    public static void injectFormController(FormFragment instance, Provider<FormController> formControllerProvider) {
        instance.formController = formControllerProvider.get();
    }

    public static void injectTaskController(FormFragment instance, Provider<TaskController> taskControllerProvider) {
        instance.taskController = taskControllerProvider.get();
    }

    public static void injectEventBus(FormFragment instance, Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }
}
