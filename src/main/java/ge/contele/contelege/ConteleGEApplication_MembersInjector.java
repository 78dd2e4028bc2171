/*
 * Fills the four @Inject fields of ConteleGEApplication from Dagger providers. injectMembers sets
 * all four in one pass, and each static inject method sets a single field and leaves the rest
 * alone. Each assignment asks its provider with get(), so whether two injections share an object
 * is up to that provider. The fields must be filled before the application's onCreate calls
 * bootController.start(), or that call meets a null field.
 */
package ge.contele.contelege;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BootAndStart.BootAndStartController;

import javax.inject.Provider;

public final class ConteleGEApplication_MembersInjector implements MembersInjector<ConteleGEApplication> {
  private final Provider<UserModel> userModelProvider;

  private final Provider<ClientModel> clientModelProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<BootAndStartController> bootControllerProvider;

  /**
   * Keeps the providers only; nothing is fetched until injectMembers or one of the static methods
   * runs.
   */
  public ConteleGEApplication_MembersInjector(
      Provider<UserModel> userModelProvider,
      Provider<ClientModel> clientModelProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<BootAndStartController> bootControllerProvider) {
    this.userModelProvider = userModelProvider;
    this.clientModelProvider = clientModelProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.bootControllerProvider = bootControllerProvider;
  }

  public static MembersInjector<ConteleGEApplication> create(
      Provider<UserModel> userModelProvider,
      Provider<ClientModel> clientModelProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<BootAndStartController> bootControllerProvider) {
    return new ConteleGEApplication_MembersInjector(userModelProvider, clientModelProvider, apiServiceProvider, bootControllerProvider);
  }

  @Override
  public void injectMembers(ConteleGEApplication instance) {
    // A null target fails at once with NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in this order, so a provider that fails part-way leaves the later
    // fields unset.
    instance.userModel = userModelProvider.get();
    instance.clientModel = clientModelProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.bootController = bootControllerProvider.get();
  }

  /**
   * Sets userModel only; the three methods below do the same for their own field and call their
   * provider once each time.
   */
  public static void injectUserModel(ConteleGEApplication instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  public static void injectClientModel(ConteleGEApplication instance, Provider<ClientModel> clientModelProvider) {
    instance.clientModel = clientModelProvider.get();
  }

  public static void injectApiService(ConteleGEApplication instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectBootController(ConteleGEApplication instance, Provider<BootAndStartController> bootControllerProvider) {
    instance.bootController = bootControllerProvider.get();
  }
}
