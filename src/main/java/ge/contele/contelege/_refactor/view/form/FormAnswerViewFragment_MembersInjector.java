/*
 * Fills the three injected fields of FormAnswerViewFragment (EventBus, FormController and
 * TaskController) from providers. It does this either all at once through injectMembers on an
 * instance made by create, or one field at a time through the static methods. Each call takes a
 * value from its provider, so whether fragments share these objects depends on the provider's
 * binding. The fragment relies on eventBus being set before its onCreate registers on the bus,
 * which its tInject step arranges.
 */
package ge.contele.contelege._refactor.view.form;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FormAnswerViewFragment_MembersInjector implements MembersInjector<FormAnswerViewFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<FormController> formControllerProvider;

  private final Provider<TaskController> taskControllerProvider;

  public FormAnswerViewFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<FormController> formControllerProvider,
      Provider<TaskController> taskControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.formControllerProvider = formControllerProvider;
    this.taskControllerProvider = taskControllerProvider;
  }

  public static MembersInjector<FormAnswerViewFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<FormController> formControllerProvider,
      Provider<TaskController> taskControllerProvider) {
    return new FormAnswerViewFragment_MembersInjector(
        eventBusProvider, formControllerProvider, taskControllerProvider);
  }

  @Override
  public void injectMembers(FormAnswerViewFragment instance) {
    // A null fragment is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private in the fragment, which is why this injector sits in the same
    // package and writes them directly.
    instance.eventBus = eventBusProvider.get();
    instance.formController = formControllerProvider.get();
    instance.taskController = taskControllerProvider.get();
  }

  /**
   * The static single-field injectors have no null check, so a null instance fails on the field
   * write.
   */
  public static void injectEventBus(
      FormAnswerViewFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectFormController(
      FormAnswerViewFragment instance, Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }

  public static void injectTaskController(
      FormAnswerViewFragment instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }
}
