/*
 * Supplies FormToRespondFragment's three injected fields from providers. injectMembers takes one
 * value from each provider and assigns it, while the static inject methods each set a single
 * field. Values are fetched on every call, so whether repeated injections share instances depends
 * on how each provider is bound.
 */
package ge.contele.contelege._refactor.view.form;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.FixModel;

import javax.inject.Provider;

public final class FormToRespondFragment_MembersInjector
    implements MembersInjector<FormToRespondFragment>
{

    private final Provider<TaskController> taskControllerProvider;
    private final Provider<FormController> formControllerProvider;
    private final Provider<FixModel> fixModelProvider;

    public FormToRespondFragment_MembersInjector(Provider<TaskController> taskControllerProvider, Provider<FormController> formControllerProvider, Provider<FixModel> fixModelProvider) {
        this.taskControllerProvider = taskControllerProvider;
        this.formControllerProvider = formControllerProvider;
        this.fixModelProvider = fixModelProvider;
    }

    /**
     * Factory matching the constructor. The providers are stored here and not called until
     * injection.
     */
    public static MembersInjector<FormToRespondFragment> create(Provider<TaskController> taskControllerProvider, Provider<FormController> formControllerProvider, Provider<FixModel> fixModelProvider) {
        return new FormToRespondFragment_MembersInjector(taskControllerProvider, formControllerProvider, fixModelProvider);
    }

    @Override
    public void injectMembers(FormToRespondFragment instance) {
        // Rejects a null target before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.taskController = taskControllerProvider.get();
        instance.formController = formControllerProvider.get();
        instance.fixModel = fixModelProvider.get();
    }

    /**
     * Sets only the task controller and leaves the other two fields as they are.
     */
    public static void injectTaskController(FormToRespondFragment instance, Provider<TaskController> taskControllerProvider) {
        instance.taskController = taskControllerProvider.get();
    }

    public static void injectFormController(FormToRespondFragment instance, Provider<FormController> formControllerProvider) {
        instance.formController = formControllerProvider.get();
    }

    public static void injectFixModel(FormToRespondFragment instance, Provider<FixModel> fixModelProvider) {
        instance.fixModel = fixModelProvider.get();
    }

}
