/*
 * Assigns all eight injectable fields of FCMService, each from its own Provider. The constructor
 * and create only store the providers. injectMembers checks the instance, then sets every field in
 * a fixed order with one get() call each. Each static inject method sets one field on its own.
 */
package ge.contele.contelege._refactor.modules.Notifications;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege.tasks.controllers.JourneyController;

import javax.inject.Provider;

public final class FCMService_MembersInjector implements MembersInjector<FCMService> {
  /**
   * Providers are kept for the injector's lifetime and queried on each injection, so whether a
   * service gets a shared or a fresh object depends on each provider's scope.
   */
  private final Provider<TaskController> taskControllerProvider;

  private final Provider<FormController> formControllerProvider;

  private final Provider<UserController> userControllerProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<ClientController> clientControllerProvider;

  private final Provider<JourneyController> journeyControllerProvider;

  private final Provider<PoisController> poisControllerProvider;

  private final Provider<UserModel> userModelProvider;

  /**
   * Arguments are positional in this order (task, form, user, job manager, client, journey, POIs,
   * user model), which differs from the field order in FCMService, so callers must match this
   * list.
   */
  public FCMService_MembersInjector(
      Provider<TaskController> taskControllerProvider,
      Provider<FormController> formControllerProvider,
      Provider<UserController> userControllerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<ClientController> clientControllerProvider,
      Provider<JourneyController> journeyControllerProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<UserModel> userModelProvider) {
    this.taskControllerProvider = taskControllerProvider;
    this.formControllerProvider = formControllerProvider;
    this.userControllerProvider = userControllerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.clientControllerProvider = clientControllerProvider;
    this.journeyControllerProvider = journeyControllerProvider;
    this.poisControllerProvider = poisControllerProvider;
    this.userModelProvider = userModelProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<FCMService> create(
      Provider<TaskController> taskControllerProvider,
      Provider<FormController> formControllerProvider,
      Provider<UserController> userControllerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<ClientController> clientControllerProvider,
      Provider<JourneyController> journeyControllerProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<UserModel> userModelProvider) {
    return new FCMService_MembersInjector(taskControllerProvider, formControllerProvider,
        userControllerProvider, jobManagerProvider, clientControllerProvider,
        journeyControllerProvider, poisControllerProvider, userModelProvider);
  }

  @Override
  public void injectMembers(FCMService instance) {
    // Checked before any provider is queried, so a null instance never triggers a get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, fields assigned before it stay set and the rest keep their previous
    // values, which on a new service are null; FCMService's null fallbacks cover only some of
    // these fields.
    instance.taskController = taskControllerProvider.get();
    instance.formController = formControllerProvider.get();
    instance.userController = userControllerProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.clientController = clientControllerProvider.get();
    instance.journeyController = journeyControllerProvider.get();
    instance.poisController = poisControllerProvider.get();
    instance.userModel = userModelProvider.get();
  }

  /**
   * Single-field setters with no null check; a null instance fails on the field write instead of
   * with the message above.
   */
  public static void injectTaskController(FCMService instance,
      Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectFormController(FCMService instance,
      Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }

  public static void injectUserController(FCMService instance,
      Provider<UserController> userControllerProvider) {
    instance.userController = userControllerProvider.get();
  }

  public static void injectJobManager(FCMService instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectClientController(FCMService instance,
      Provider<ClientController> clientControllerProvider) {
    instance.clientController = clientControllerProvider.get();
  }

  public static void injectJourneyController(FCMService instance,
      Provider<JourneyController> journeyControllerProvider) {
    instance.journeyController = journeyControllerProvider.get();
  }

  public static void injectPoisController(FCMService instance,
      Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }

  /**
   * Like the other setters, calls get() once per call, so repeated calls may replace the field
   * with another object, depending on the provider.
   */
  public static void injectUserModel(FCMService instance,
      Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }
}
