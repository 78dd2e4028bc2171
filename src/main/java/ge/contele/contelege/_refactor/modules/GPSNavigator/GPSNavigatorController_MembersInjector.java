/*
 * Dagger members injector that fills GPSNavigatorController's context and analytcs fields from
 * their providers. injectMembers rejects a null target and pulls a value from each provider on
 * every call. The static helpers set one field each from a given provider.
 */
package ge.contele.contelege._refactor.modules.GPSNavigator;

import android.content.Context;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;

import javax.inject.Provider;

public final class GPSNavigatorController_MembersInjector implements MembersInjector<GPSNavigatorController> {
  private final Provider<Context> contextProvider;

  private final Provider<Analytcs> analytcsProvider;

  public GPSNavigatorController_MembersInjector(Provider<Context> contextProvider, Provider<Analytcs> analytcsProvider) {
    this.contextProvider = contextProvider;
    this.analytcsProvider = analytcsProvider;
  }

  public static MembersInjector<GPSNavigatorController> create(Provider<Context> contextProvider, Provider<Analytcs> analytcsProvider) {
    return new GPSNavigatorController_MembersInjector(contextProvider, analytcsProvider);
  }

  @Override
  public void injectMembers(GPSNavigatorController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay non-private and in this package for this
    // to compile.
    instance.context = contextProvider.get();
    instance.analytcs = analytcsProvider.get();
  }

  public static void injectContext(GPSNavigatorController instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectAnalytcs(GPSNavigatorController instance, Provider<Analytcs> analytcsProvider) {
    instance.analytcs = analytcsProvider.get();
  }
}
