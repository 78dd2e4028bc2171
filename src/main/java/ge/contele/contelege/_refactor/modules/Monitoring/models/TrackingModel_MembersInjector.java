/*
 * Dagger members injector for TrackingModel. injectMembers sets the context and userModel fields
 * from their providers' get() calls, and it throws NullPointerException for a null instance. The
 * static injectContext and injectUserModel each set one field from a provider. The fields are
 * package-private, so this class must stay in the same package as TrackingModel.
 */
package ge.contele.contelege._refactor.modules.Monitoring.models;

import android.content.Context;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.model.UserModel;

import javax.inject.Provider;

public final class TrackingModel_MembersInjector implements MembersInjector<TrackingModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserModel> userModelProvider;

  public TrackingModel_MembersInjector(
      Provider<Context> contextProvider, Provider<UserModel> userModelProvider) {
    this.contextProvider = contextProvider;
    this.userModelProvider = userModelProvider;
  }

  public static MembersInjector<TrackingModel> create(
      Provider<Context> contextProvider, Provider<UserModel> userModelProvider) {
    return new TrackingModel_MembersInjector(contextProvider, userModelProvider);
  }

  @Override
  public void injectMembers(TrackingModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.userModel = userModelProvider.get();
  }

  public static void injectContext(TrackingModel instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectUserModel(
      TrackingModel instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }
}
