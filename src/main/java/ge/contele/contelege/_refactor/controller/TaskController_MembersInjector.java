/*
 * Populates the fifteen injected fields of a TaskController: seven models, four controllers, the
 * job manager, the event bus, the API service and a Context. injectMembers fills them all in one
 * pass, and a static helper per field sets each one on its own. Every assignment writes a field
 * directly, so TaskController must keep these fields non-private in this package.
 */
package ge.contele.contelege._refactor.controller;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.FormModel;
import ge.contele.contelege._refactor.model.JourneyModel;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TaskController_MembersInjector implements MembersInjector<TaskController> {
  /**
   * Providers are held in constructor-parameter order, which injectMembers also follows. All
   * fifteen types differ, so a swapped argument fails to compile rather than injecting the wrong
   * object.
   */
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<JourneyModel> journeyModelProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<ClientModel> clientModelProvider;

  private final Provider<TaskModel> taskModelProvider;

  private final Provider<PoiModel> poiModelProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Which Context this yields is decided by its binding, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FixModel> fixModelProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Whether TaskController shares these controller instances with other users depends on each
   * binding's scope, since one get() call is made per field.
   */
  private final Provider<FormController> formControllerProvider;

  private final Provider<FormModel> formsModelProvider;

  private final Provider<PoisController> poisControllerProvider;

  private final Provider<RemindersController> remindersControllerProvider;

  private final Provider<RefundController> refundControllerProvider;

  /**
   * Only stores the fifteen Providers; none is called until injectMembers or a helper runs.
   */
  public TaskController_MembersInjector(Provider<JobManager> jobManagerProvider,
      Provider<JourneyModel> journeyModelProvider, Provider<UserModel> userModelProvider,
      Provider<ClientModel> clientModelProvider, Provider<TaskModel> taskModelProvider,
      Provider<PoiModel> poiModelProvider, Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider, Provider<FixModel> fixModelProvider,
      Provider<ApiService> apiServiceProvider, Provider<FormController> formControllerProvider,
      Provider<FormModel> formsModelProvider, Provider<PoisController> poisControllerProvider,
      Provider<RemindersController> remindersControllerProvider,
      Provider<RefundController> refundControllerProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.journeyModelProvider = journeyModelProvider;
    this.userModelProvider = userModelProvider;
    this.clientModelProvider = clientModelProvider;
    this.taskModelProvider = taskModelProvider;
    this.poiModelProvider = poiModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.contextProvider = contextProvider;
    this.fixModelProvider = fixModelProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.formControllerProvider = formControllerProvider;
    this.formsModelProvider = formsModelProvider;
    this.poisControllerProvider = poisControllerProvider;
    this.remindersControllerProvider = remindersControllerProvider;
    this.refundControllerProvider = refundControllerProvider;
  }

  @Override
  public void injectMembers(TaskController instance) {
    // Null is refused before any of the fifteen Providers is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, jobManager through refundController. If one Provider
    // throws, earlier fields keep their new values and later ones are left untouched.
    instance.jobManager = jobManagerProvider.get();
    instance.journeyModel = journeyModelProvider.get();
    instance.userModel = userModelProvider.get();
    instance.clientModel = clientModelProvider.get();
    instance.taskModel = taskModelProvider.get();
    instance.poiModel = poiModelProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    instance.fixModel = fixModelProvider.get();
    instance.apiService = apiServiceProvider.get();
    // Controllers come after the models and services, so a failure building a controller leaves
    // those already set.
    instance.formController = formControllerProvider.get();
    instance.formsModel = formsModelProvider.get();
    instance.poisController = poisControllerProvider.get();
    instance.remindersController = remindersControllerProvider.get();
    instance.refundController = refundControllerProvider.get();
  }

  /**
   * Static factory taking the Providers in exactly the constructor's order.
   */
  public static MembersInjector<TaskController> create(Provider<JobManager> jobManagerProvider,
      Provider<JourneyModel> journeyModelProvider, Provider<UserModel> userModelProvider,
      Provider<ClientModel> clientModelProvider, Provider<TaskModel> taskModelProvider,
      Provider<PoiModel> poiModelProvider, Provider<EventBus> eventBusProvider,
      Provider<Context> contextProvider, Provider<FixModel> fixModelProvider,
      Provider<ApiService> apiServiceProvider, Provider<FormController> formControllerProvider,
      Provider<FormModel> formsModelProvider, Provider<PoisController> poisControllerProvider,
      Provider<RemindersController> remindersControllerProvider,
      Provider<RefundController> refundControllerProvider) {
    // Delegates to the constructor; no Provider is called here.
    return new TaskController_MembersInjector(
        jobManagerProvider,
        journeyModelProvider,
        userModelProvider,
        clientModelProvider,
        taskModelProvider,
        poiModelProvider,
        eventBusProvider,
        contextProvider,
        fixModelProvider,
        apiServiceProvider,
        formControllerProvider,
        formsModelProvider,
        poisControllerProvider,
        remindersControllerProvider,
        refundControllerProvider);
  }

  /**
   * Each static helper below sets one field from one get() call, independently of injectMembers
   * and of the other fields; a null instance throws NullPointerException at the assignment.
   */
  public static void injectJobManager(TaskController instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJourneyModel(TaskController instance,
      Provider<JourneyModel> journeyModelProvider) {
    instance.journeyModel = journeyModelProvider.get();
  }

  public static void injectUserModel(TaskController instance,
      Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  public static void injectClientModel(TaskController instance,
      Provider<ClientModel> clientModelProvider) {
    instance.clientModel = clientModelProvider.get();
  }

  public static void injectTaskModel(TaskController instance,
      Provider<TaskModel> taskModelProvider) {
    instance.taskModel = taskModelProvider.get();
  }

  public static void injectPoiModel(TaskController instance, Provider<PoiModel> poiModelProvider) {
    instance.poiModel = poiModelProvider.get();
  }

  public static void injectEventBus(TaskController instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Replaces only context; the other fourteen fields keep whatever they held.
   */
  public static void injectContext(TaskController instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectFixModel(TaskController instance, Provider<FixModel> fixModelProvider) {
    instance.fixModel = fixModelProvider.get();
  }

  public static void injectApiService(TaskController instance,
      Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectFormController(TaskController instance,
      Provider<FormController> formControllerProvider) {
    instance.formController = formControllerProvider.get();
  }

  public static void injectFormsModel(TaskController instance,
      Provider<FormModel> formsModelProvider) {
    instance.formsModel = formsModelProvider.get();
  }

  public static void injectPoisController(TaskController instance,
      Provider<PoisController> poisControllerProvider) {
    // Sets only poisController, so the PoisController used by TaskController can be swapped
    // without touching poiModel.
    instance.poisController = poisControllerProvider.get();
  }

  public static void injectRemindersController(TaskController instance,
      Provider<RemindersController> remindersControllerProvider) {
    instance.remindersController = remindersControllerProvider.get();
  }

  public static void injectRefundController(TaskController instance,
      Provider<RefundController> refundControllerProvider) {
    // Last field in injectMembers' order, so it is the one left unset when any earlier Provider
    // throws there.
    instance.refundController = refundControllerProvider.get();
  }
}
