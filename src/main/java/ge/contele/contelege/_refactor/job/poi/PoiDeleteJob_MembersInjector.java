/*
 * Gives a PoiDeleteJob its single PoisController by assigning the provider's value to the
 * package-private field, either through injectMembers or through the static injectPoisController.
 */
package ge.contele.contelege._refactor.job.poi;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.PoisController;

import javax.inject.Provider;

public final class PoiDeleteJob_MembersInjector implements MembersInjector<PoiDeleteJob> {
  private final Provider<PoisController> poisControllerProvider;

  public PoiDeleteJob_MembersInjector(Provider<PoisController> poisControllerProvider) {
    this.poisControllerProvider = poisControllerProvider;
  }

  public static MembersInjector<PoiDeleteJob> create(
      Provider<PoisController> poisControllerProvider) {
    return new PoiDeleteJob_MembersInjector(poisControllerProvider);
  }

  @Override
  public void injectMembers(PoiDeleteJob instance) {
    // A null job is refused before the provider is touched, and each injection asks the provider
    // again for its value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.poisController = poisControllerProvider.get();
  }

  public static void injectPoisController(PoiDeleteJob instance,
      Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }
}
