/*
 * Fills the seven @Inject fields of ContentSyncJob from Dagger providers. The providers are stored
 * at construction. Each injectMembers call asks every provider for a value with get() and assigns
 * it, so the binding behind each provider decides whether the job receives a shared instance or a
 * new one. The static inject methods do the same for one field at a time.
 */
package ge.contele.contelege._refactor.modules.ContentSync;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.FormModel;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;

import javax.inject.Provider;

public final class ContentSyncJob_MembersInjector implements MembersInjector<ContentSyncJob> {
  /**
   * One provider for each injected field of the job, in the same order in which the fields are
   * declared.
   */
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<UserModel> userModelProvider;
  private final Provider<PoiModel> poiModelProvider;
  private final Provider<TaskModel> taskModelProvider;
  private final Provider<FormModel> formsModelProvider;
  private final Provider<FormController> formControllerProvider;
  private final Provider<TaskController> taskControllerProvider;

  /**
   * Stores the providers as given; no value is read from them until injection.
   */
  public ContentSyncJob_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoiModel> poiModelProvider,
      Provider<TaskModel> taskModelProvider,
      Provider<FormModel> formsModelProvider,
      Provider<FormController> formControllerProvider,
      Provider<TaskController> taskControllerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userModelProvider = userModelProvider;
    this.poiModelProvider = poiModelProvider;
    this.taskModelProvider = taskModelProvider;
    this.formsModelProvider = formsModelProvider;
    this.formControllerProvider = formControllerProvider;
    this.taskControllerProvider = taskControllerProvider;
  }

  /**
   * Returns a new injector on every call; nothing is cached between calls.
   */
  public static MembersInjector<ContentSyncJob> create(
      Provider<ApiService> apiServiceProvider,
      Provider<UserModel> userModelProvider,
      Provider<PoiModel> poiModelProvider,
      Provider<TaskModel> taskModelProvider,
      Provider<FormModel> formsModelProvider,
      Provider<FormController> formControllerProvider,
      Provider<TaskController> taskControllerProvider) {
    return new ContentSyncJob_MembersInjector(
        apiServiceProvider,
        userModelProvider,
        poiModelProvider,
        taskModelProvider,
        formsModelProvider,
        formControllerProvider,
        taskControllerProvider);
  }

  @Override
  public void injectMembers(ContentSyncJob instance) {
    // A null instance fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The job's fields have no access modifier, so they are package-private; that is why this
    // class has to live in the same package.
    instance.apiService = apiServiceProvider.get();
    instance.userModel = userModelProvider.get();
    instance.poiModel = poiModelProvider.get();
    instance.taskModel = taskModelProvider.get();
    instance.formsModel = formsModelProvider.get();
    instance.formController = formControllerProvider.get();
    instance.taskController = taskControllerProvider.get();
  }

  /**
   * Each single-field injector calls get() once and overwrites only its own field, leaving the
   * other fields as they were.
   */
  public static void injectApiService(
      ContentSyncJob instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectUserModel(
      ContentSyncJob instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  public static void injectPoiModel(
      ContentSyncJob instance, Provider<PoiModel> poiModelProvider) {
    instance.poiModel = poiModelProvider.get();
  }

  public static void injectTaskModel(
      ContentSyncJob instance, Provider<TaskModel> taskModelProvider) {
    instance.taskModel = taskModelProvider.get();
  }

  public static void injectFormsModel(
      ContentSyncJob instance, Provider<FormModel> formsModelProvider) {
    instance.formsModel = formsModelProvider.get();
  }

  public static void injectFormController(
      ContentSyncJob instance, Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }

  public static void injectTaskController(
      ContentSyncJob instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }
}
