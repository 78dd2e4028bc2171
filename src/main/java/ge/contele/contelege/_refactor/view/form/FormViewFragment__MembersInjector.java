/*
 * Fills formController on FormViewFragment_ instances from one provider, read at injection time. A
 * null target raises NullPointerException before the provider is used. It does the same work as
 * the FormViewFragment injector, but is typed to the subclass.
 */
package ge.contele.contelege._refactor.view.form;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.FormController;

import javax.inject.Provider;

public final class FormViewFragment__MembersInjector implements MembersInjector<FormViewFragment_> {
  private final Provider<FormController> formControllerProvider;

  public FormViewFragment__MembersInjector(Provider<FormController> formControllerProvider) {  
    this.formControllerProvider = formControllerProvider;
  }

  public static MembersInjector<FormViewFragment_> create(Provider<FormController> formControllerProvider) {  
      return new FormViewFragment__MembersInjector(formControllerProvider);
  }

  @Override
  public void injectMembers(FormViewFragment_ instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.formController = formControllerProvider.get();
  }
}
