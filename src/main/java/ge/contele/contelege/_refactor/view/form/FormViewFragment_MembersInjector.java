/*
 * Sets the formController field of a FormViewFragment from one provider, read once per injection.
 * injectMembers throws NullPointerException for a null target before it reads the provider. The
 * static injectFormController sets the same field without an injector instance.
 */
package ge.contele.contelege._refactor.view.form;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.FormController;

import javax.inject.Provider;

public final class FormViewFragment_MembersInjector implements MembersInjector<FormViewFragment> {
  private final Provider<FormController> formControllerProvider;

  public FormViewFragment_MembersInjector(Provider<FormController> formControllerProvider) {  
    this.formControllerProvider = formControllerProvider;
  }

  public static MembersInjector<FormViewFragment> create(Provider<FormController> formControllerProvider) {  
      return new FormViewFragment_MembersInjector(formControllerProvider);
  }

  @Override
  public void injectMembers(FormViewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get() result; whether that is a new object depends on the provider.
    instance.formController = formControllerProvider.get();
  }

  public static void injectFormController(
      FormViewFragment instance, Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }
}
