/*
 * Dagger members injector that fills the bootAndStartController field of a BootAndStartBroadcast
 * from a Provider. injectMembers checks for a null instance first; the static
 * injectBootAndStartController assigns the same field directly and skips that check.
 */
package ge.contele.contelege._refactor.modules.BootAndStart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootAndStartBroadcast_MembersInjector implements MembersInjector<BootAndStartBroadcast> {
  private final Provider<BootAndStartController> bootAndStartControllerProvider;

  public BootAndStartBroadcast_MembersInjector(Provider<BootAndStartController> bootAndStartControllerProvider) {
    this.bootAndStartControllerProvider = bootAndStartControllerProvider;
  }

  public static MembersInjector<BootAndStartBroadcast> create(Provider<BootAndStartController> bootAndStartControllerProvider) {
    return new BootAndStartBroadcast_MembersInjector(bootAndStartControllerProvider);
  }

  @Override
  public void injectMembers(BootAndStartBroadcast instance) {
    // Fails fast with a clear message instead of letting the field assignment throw a bare
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bootAndStartController = bootAndStartControllerProvider.get();
  }

  /**
   * Static entry point for setting just this one field; a null instance here throws
   * NullPointerException from the assignment.
   */
  public static void injectBootAndStartController(BootAndStartBroadcast instance, Provider<BootAndStartController> bootAndStartControllerProvider) {
    instance.bootAndStartController = bootAndStartControllerProvider.get();
  }
}
