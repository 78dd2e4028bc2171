/*
 * Fills the fixModel field of a RawLocationController from a FixModel provider, asking the
 * provider for a value on every injection rather than once at construction.
 */
package ge.contele.contelege._refactor.modules.Monitoring;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.model.FixModel;

import javax.inject.Provider;

public final class RawLocationController_MembersInjector implements MembersInjector<RawLocationController> {
  private final Provider<FixModel> fixModelProvider;

  public RawLocationController_MembersInjector(
      Provider<FixModel> fixModelProvider) {
    this.fixModelProvider = fixModelProvider;
  }

  public static MembersInjector<RawLocationController> create(
      Provider<FixModel> fixModelProvider) {
    return new RawLocationController_MembersInjector(fixModelProvider);
  }

  @Override
  public void injectMembers(RawLocationController instance) {
    // A null target fails here with an explicit message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fixModel = fixModelProvider.get();
  }

  /**
   * Sets the same field as injectMembers but skips its null check.
   */
  public static void injectFixModel(RawLocationController instance, Provider<FixModel> fixModelProvider) {
    instance.fixModel = fixModelProvider.get();
  }
}
