/*
 * Supplies the Context binding. Each get() takes the application from its provider and passes it
 * to AppModule.context, returning that result.
 */
package ge.contele.contelege._refactor.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;

import javax.inject.Provider;

public final class AppModule_ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<ConteleGEApplication> applicationProvider;

  public AppModule_ContextFactory(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // A null from AppModule.context throws NullPointerException with the message below, instead of
    // reaching code that asked for a Context.
    return Preconditions.checkNotNull(
        module.context(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    return new AppModule_ContextFactory(module, applicationProvider);
  }
}
