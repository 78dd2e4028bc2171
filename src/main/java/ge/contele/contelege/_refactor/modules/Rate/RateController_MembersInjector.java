/*
 * Dagger MembersInjector for RateController: it holds one provider per injected field and assigns
 * rateModel, userController and jobManager from them. injectMembers sets all three in that order
 * and throws NullPointerException for a null instance, while each static inject method sets one
 * field. The fields are package-private, so this class must share RateController's package.
 */
package ge.contele.contelege._refactor.modules.Rate;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.UserController;

import javax.inject.Provider;

public final class RateController_MembersInjector
    implements MembersInjector<RateController> {
  private final Provider<RateModel> rateModelProvider;

  private final Provider<UserController> userControllerProvider;

  private final Provider<JobManager> jobManagerProvider;

  public RateController_MembersInjector(
      Provider<RateModel> rateModelProvider,
      Provider<UserController> userControllerProvider,
      Provider<JobManager> jobManagerProvider) {
    this.rateModelProvider = rateModelProvider;
    this.userControllerProvider = userControllerProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<RateController> create(
      Provider<RateModel> rateModelProvider,
      Provider<UserController> userControllerProvider,
      Provider<JobManager> jobManagerProvider) {
    return new RateController_MembersInjector(
        rateModelProvider, userControllerProvider, jobManagerProvider);
  }

  @Override
  public void injectMembers(RateController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances are shared depends on how each
    // provider is scoped.
    instance.rateModel = rateModelProvider.get();
    instance.userController = userControllerProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectRateModel(
      RateController instance, Provider<RateModel> rateModelProvider) {
    instance.rateModel = rateModelProvider.get();
  }

  public static void injectUserController(
      RateController instance, Provider<UserController> userControllerProvider) {
    instance.userController = userControllerProvider.get();
  }

  public static void injectJobManager(
      RateController instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
