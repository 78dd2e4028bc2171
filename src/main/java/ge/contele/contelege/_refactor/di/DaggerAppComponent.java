/*
 * Wires the application's object graph from the one AppModule handed to the Builder. The wiring
 * turns that module into cached providers and gives those providers to per-type member injectors,
 * so each inject overload fills the fields of an object that the platform or the app created
 * itself. Construction runs initialize and then initialize2, and both only build wrappers: no
 * module method runs until an injector or provider calls get(). Every module-backed provider
 * except the JobManager one is wrapped in DoubleCheck, so each of those objects is created once
 * per component. One provider field is passed to every injector that needs that type, so all
 * consumers share the instance. The JobManager provider uses SingleCheck, and the component passes
 * itself to three module factories through appComponentProvider.
 */
package ge.contele.contelege._refactor.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.location.GeofencingClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege.ConteleGEApplication_MembersInjector;
import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.CategoryController;
import ge.contele.contelege._refactor.controller.CategoryController_MembersInjector;
import ge.contele.contelege._refactor.controller.CheckUpdateController;
import ge.contele.contelege._refactor.controller.CheckUpdateController_MembersInjector;
import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.controller.ClientController_MembersInjector;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.FormController_MembersInjector;
import ge.contele.contelege._refactor.controller.PermissionController;
import ge.contele.contelege._refactor.controller.PermissionController_MembersInjector;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.PoisController_MembersInjector;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.controller.RefundController_MembersInjector;
import ge.contele.contelege._refactor.controller.SystemController;
import ge.contele.contelege._refactor.controller.SystemController_MembersInjector;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.controller.TaskController_MembersInjector;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.controller.UserController_MembersInjector;
import ge.contele.contelege._refactor.job.category.DownloadCategoryJob;
import ge.contele.contelege._refactor.job.category.DownloadCategoryJob_MembersInjector;
import ge.contele.contelege._refactor.job.clearData.ClearOldDataJob;
import ge.contele.contelege._refactor.job.clearData.ClearOldDataJob_MembersInjector;
import ge.contele.contelege._refactor.job.client.LoadClientJob;
import ge.contele.contelege._refactor.job.client.LoadClientJob_MembersInjector;
import ge.contele.contelege._refactor.job.employees.DownloadEmployeesJob;
import ge.contele.contelege._refactor.job.employees.DownloadEmployeesJob_MembersInjector;
import ge.contele.contelege._refactor.job.form.DownloadFormJob;
import ge.contele.contelege._refactor.job.form.DownloadFormJob_MembersInjector;
import ge.contele.contelege._refactor.job.form.DownloadFormModelJob;
import ge.contele.contelege._refactor.job.form.DownloadFormModelJob_MembersInjector;
import ge.contele.contelege._refactor.job.form.DownloadHistoryFormsJob;
import ge.contele.contelege._refactor.job.form.DownloadHistoryFormsJob_MembersInjector;
import ge.contele.contelege._refactor.job.poi.DownloadPoiJob;
import ge.contele.contelege._refactor.job.poi.DownloadPoiJob_MembersInjector;
import ge.contele.contelege._refactor.job.poi.PoiDeleteJob;
import ge.contele.contelege._refactor.job.poi.PoiDeleteJob_MembersInjector;
import ge.contele.contelege._refactor.job.refund.DeleteRefundJob;
import ge.contele.contelege._refactor.job.refund.DeleteRefundJob_MembersInjector;
import ge.contele.contelege._refactor.job.refund.DownloadRefundJob;
import ge.contele.contelege._refactor.job.refund.DownloadRefundJob_MembersInjector;
import ge.contele.contelege._refactor.job.refund.UploadPhotoRefundJob;
import ge.contele.contelege._refactor.job.refund.UploadPhotoRefundJob_MembersInjector;
import ge.contele.contelege._refactor.job.refund.UploadRefundJob;
import ge.contele.contelege._refactor.job.refund.UploadRefundJob_MembersInjector;
import ge.contele.contelege._refactor.job.task.ConsolidateLocalJob;
import ge.contele.contelege._refactor.job.task.ConsolidateLocalJob_MembersInjector;
import ge.contele.contelege._refactor.job.task.DownloadTaskJob;
import ge.contele.contelege._refactor.job.task.DownloadTaskJob_MembersInjector;
import ge.contele.contelege._refactor.job.task.DownloadTasksOfDayJob;
import ge.contele.contelege._refactor.job.task.DownloadTasksOfDayJob_MembersInjector;
import ge.contele.contelege._refactor.job.task.ForceDowloadTasksJob;
import ge.contele.contelege._refactor.job.task.ForceDowloadTasksJob_MembersInjector;
import ge.contele.contelege._refactor.job.task.SendOSJob;
import ge.contele.contelege._refactor.job.task.SendOSJob_MembersInjector;
import ge.contele.contelege._refactor.job.task.SwitchCompanyCarJob;
import ge.contele.contelege._refactor.job.task.SwitchCompanyCarJob_MembersInjector;
import ge.contele.contelege._refactor.job.task.UploadTaskPhotosJob;
import ge.contele.contelege._refactor.job.task.UploadTaskPhotosJob_MembersInjector;
import ge.contele.contelege._refactor.job.tracking.UploadTrackingsJob;
import ge.contele.contelege._refactor.job.tracking.UploadTrackingsJob_MembersInjector;
import ge.contele.contelege._refactor.job.user.DownloadJourneyJob;
import ge.contele.contelege._refactor.job.user.DownloadJourneyJob_MembersInjector;
import ge.contele.contelege._refactor.job.user.LoadUserJob;
import ge.contele.contelege._refactor.job.user.LoadUserJob_MembersInjector;
import ge.contele.contelege._refactor.job.user.UpdateJourneyJob;
import ge.contele.contelege._refactor.job.user.UpdateJourneyJob_MembersInjector;
import ge.contele.contelege._refactor.job.user.UpdateUserJob;
import ge.contele.contelege._refactor.job.user.UpdateUserJob_MembersInjector;
import ge.contele.contelege._refactor.lib.TestUtils;
import ge.contele.contelege._refactor.lib.TestUtils_MembersInjector;
import ge.contele.contelege._refactor.model.CategoryModel;
import ge.contele.contelege._refactor.model.CheckUpdateModel;
import ge.contele.contelege._refactor.model.CheckUpdateModel_MembersInjector;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.ClientModel_MembersInjector;
import ge.contele.contelege._refactor.model.EmployeeModel;
import ge.contele.contelege._refactor.model.EmployeeModel_MembersInjector;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.FixModel_MembersInjector;
import ge.contele.contelege._refactor.model.FormModel;
import ge.contele.contelege._refactor.model.JourneyModel;
import ge.contele.contelege._refactor.model.ModelFormModel;
import ge.contele.contelege._refactor.model.PermissionModel;
import ge.contele.contelege._refactor.model.PermissionModel_MembersInjector;
import ge.contele.contelege._refactor.model.PersonalMenuItemModel;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.model.PoiModel_MembersInjector;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.RefundModel_MembersInjector;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.TaskModel_MembersInjector;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore_MembersInjector;
import ge.contele.contelege._refactor.modules.BootAndStart.BootAndStartBroadcast;
import ge.contele.contelege._refactor.modules.BootAndStart.BootAndStartBroadcast_MembersInjector;
import ge.contele.contelege._refactor.modules.BootAndStart.BootAndStartController;
import ge.contele.contelege._refactor.modules.BootAndStart.BootAndStartController_MembersInjector;
import ge.contele.contelege._refactor.modules.Checkin.CheckinController;
import ge.contele.contelege._refactor.modules.Checkin.CheckinController_MembersInjector;
import ge.contele.contelege._refactor.modules.Checkin.job.VerifyPositionJob;
import ge.contele.contelege._refactor.modules.Checkin.job.VerifyPositionJob_MembersInjector;
import ge.contele.contelege._refactor.modules.ContentSync.ContentSyncJob;
import ge.contele.contelege._refactor.modules.ContentSync.ContentSyncJob_MembersInjector;
import ge.contele.contelege._refactor.modules.GPSNavigator.GPSNavigatorController;
import ge.contele.contelege._refactor.modules.GPSNavigator.GPSNavigatorController_MembersInjector;
import ge.contele.contelege._refactor.modules.Monitoring.RawLocationController;
import ge.contele.contelege._refactor.modules.Monitoring.RawLocationController_MembersInjector;
import ge.contele.contelege._refactor.modules.Monitoring.RemoveFixesJob;
import ge.contele.contelege._refactor.modules.Monitoring.location.LocationService;
import ge.contele.contelege._refactor.modules.Monitoring.location.LocationService_MembersInjector;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel_MembersInjector;
import ge.contele.contelege._refactor.modules.Monitoring.receivers.DateTimeChanged;
import ge.contele.contelege._refactor.modules.Monitoring.workers.TrackWorker;
import ge.contele.contelege._refactor.modules.Monitoring.workers.TrackWorker_MembersInjector;
import ge.contele.contelege._refactor.modules.Notifications.FCMInstanceIdService;
import ge.contele.contelege._refactor.modules.Notifications.FCMInstanceIdService_MembersInjector;
import ge.contele.contelege._refactor.modules.Notifications.FCMService;
import ge.contele.contelege._refactor.modules.Notifications.FCMService_MembersInjector;
import ge.contele.contelege._refactor.modules.Rate.RateController;
import ge.contele.contelege._refactor.modules.Rate.RateController_MembersInjector;
import ge.contele.contelege._refactor.modules.Rate.RateModel;
import ge.contele.contelege._refactor.modules.Rate.UploadRateJob;
import ge.contele.contelege._refactor.modules.Rate.UploadRateJob_MembersInjector;
import ge.contele.contelege._refactor.modules.Reminders.CheckoutReminderController;
import ge.contele.contelege._refactor.modules.Reminders.CheckoutReminderController_MembersInjector;
import ge.contele.contelege._refactor.modules.Reminders.RemindersBroadcast;
import ge.contele.contelege._refactor.modules.Reminders.RemindersBroadcast_MembersInjector;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController_MembersInjector;
import ge.contele.contelege._refactor.modules.Reminders.RemindersModel;
import ge.contele.contelege._refactor.modules.Reminders.RemindersModel_MembersInjector;
import ge.contele.contelege._refactor.modules.Settings.controller.SettingController;
import ge.contele.contelege._refactor.modules.Settings.controller.SettingController_MembersInjector;
import ge.contele.contelege._refactor.modules.Settings.view.SettingsFragment;
import ge.contele.contelege._refactor.modules.Settings.view.SettingsFragment_MembersInjector;
import ge.contele.contelege._refactor.view.StartTaskFragment;
import ge.contele.contelege._refactor.view.StartTaskFragment_MembersInjector;
import ge.contele.contelege._refactor.view.form.FormAnswerViewAdapter;
import ge.contele.contelege._refactor.view.form.FormAnswerViewFragment;
import ge.contele.contelege._refactor.view.form.FormAnswerViewFragment_;
import ge.contele.contelege._refactor.view.form.FormAnswerViewFragment_MembersInjector;
import ge.contele.contelege._refactor.view.form.FormAnswerViewFragment__MembersInjector;
import ge.contele.contelege._refactor.view.form.FormFragment;
import ge.contele.contelege._refactor.view.form.FormFragment_;
import ge.contele.contelege._refactor.view.form.FormFragment_MembersInjector;
import ge.contele.contelege._refactor.view.form.FormFragment__MembersInjector;
import ge.contele.contelege._refactor.view.form.FormToRespondFragment;
import ge.contele.contelege._refactor.view.form.FormToRespondFragment_MembersInjector;
import ge.contele.contelege._refactor.view.form.FormViewActivity;
import ge.contele.contelege._refactor.view.form.FormViewActivity_MembersInjector;
import ge.contele.contelege._refactor.view.form.FormViewFragment;
import ge.contele.contelege._refactor.view.form.FormViewFragment_;
import ge.contele.contelege._refactor.view.form.FormViewFragment_MembersInjector;
import ge.contele.contelege._refactor.view.form.FormViewFragment__MembersInjector;
import ge.contele.contelege._refactor.view.form.FormViewSessionAdapter;
import ge.contele.contelege._refactor.view.journey.JourneyFragment;
import ge.contele.contelege._refactor.view.journey.JourneyFragment_MembersInjector;
import ge.contele.contelege._refactor.view.permission.PermissionNeededActivity;
import ge.contele.contelege._refactor.view.permission.PermissionNeededActivity_MembersInjector;
import ge.contele.contelege._refactor.view.splashscreen.SplashScreenActivity;
import ge.contele.contelege._refactor.view.splashscreen.SplashScreenActivity_MembersInjector;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.common.BaseActivity_MembersInjector;
import ge.contele.contelege.employees.EmployeeSelectActivity;
import ge.contele.contelege.employees.EmployeeSelectActivity_;
import ge.contele.contelege.employees.EmployeeSelectActivity_MembersInjector;
import ge.contele.contelege.employees.EmployeeSelectActivity__MembersInjector;
import ge.contele.contelege.login.LoginActivity;
import ge.contele.contelege.login.LoginActivity_;
import ge.contele.contelege.login.LoginActivity_MembersInjector;
import ge.contele.contelege.login.LoginActivity__MembersInjector;
import ge.contele.contelege.login.LoginController;
import ge.contele.contelege.login.LoginController_MembersInjector;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.pois.AddressEditActivity;
import ge.contele.contelege.pois.AddressEditActivity_MembersInjector;
import ge.contele.contelege.pois.AddressLocationActivity;
import ge.contele.contelege.pois.AddressLocationActivity_MembersInjector;
import ge.contele.contelege.pois.PoiAddActivity;
import ge.contele.contelege.pois.PoiAddActivity_;
import ge.contele.contelege.pois.PoiAddActivity_MembersInjector;
import ge.contele.contelege.pois.PoiAddActivity__MembersInjector;
import ge.contele.contelege.pois.PoiDetailActivity;
import ge.contele.contelege.pois.PoiDetailActivity_;
import ge.contele.contelege.pois.PoiDetailActivity_MembersInjector;
import ge.contele.contelege.pois.PoiDetailActivity__MembersInjector;
import ge.contele.contelege.pois.PoiSelectActivity;
import ge.contele.contelege.pois.PoiSelectActivity_;
import ge.contele.contelege.pois.PoiSelectActivity_MembersInjector;
import ge.contele.contelege.pois.PoiSelectActivity__MembersInjector;
import ge.contele.contelege.pois.adapters.CategoryAdapter;
import ge.contele.contelege.pois.adapters.CategoryAdapter_MembersInjector;
import ge.contele.contelege.refunds.RefundBaseActivity;
import ge.contele.contelege.refunds.RefundBaseActivity_;
import ge.contele.contelege.refunds.RefundBaseActivity_MembersInjector;
import ge.contele.contelege.refunds.RefundBaseActivity__MembersInjector;
import ge.contele.contelege.refunds.RefundListActivity;
import ge.contele.contelege.refunds.RefundListActivity_MembersInjector;
import ge.contele.contelege.services.PubNubService;
import ge.contele.contelege.services.PubNubService_;
import ge.contele.contelege.services.PubNubService_MembersInjector;
import ge.contele.contelege.services.PubNubService__MembersInjector;
import ge.contele.contelege.signup.SignUpActivity;
import ge.contele.contelege.signup.SignUpActivity_;
import ge.contele.contelege.signup.SignUpActivity_MembersInjector;
import ge.contele.contelege.signup.SignUpActivity__MembersInjector;
import ge.contele.contelege.tasks.PhotoFragment;
import ge.contele.contelege.tasks.PhotoFragment_MembersInjector;
import ge.contele.contelege.tasks.TaskDetailActivity;
import ge.contele.contelege.tasks.TaskDetailActivity_;
import ge.contele.contelege.tasks.TaskDetailActivity_MembersInjector;
import ge.contele.contelege.tasks.TaskDetailActivity__MembersInjector;
import ge.contele.contelege.tasks.TaskDetailFragment;
import ge.contele.contelege.tasks.TaskDetailFragment_;
import ge.contele.contelege.tasks.TaskDetailFragment_MembersInjector;
import ge.contele.contelege.tasks.TaskDetailFragment__MembersInjector;
import ge.contele.contelege.tasks.TaskRepository;
import ge.contele.contelege.tasks.TaskRepository_MembersInjector;
import ge.contele.contelege.tasks.TasksActivity;
import ge.contele.contelege.tasks.TasksActivity_;
import ge.contele.contelege.tasks.TasksActivity_MembersInjector;
import ge.contele.contelege.tasks.TasksActivity__MembersInjector;
import ge.contele.contelege.tasks.TasksFragment;
import ge.contele.contelege.tasks.TasksFragment_;
import ge.contele.contelege.tasks.TasksFragment_MembersInjector;
import ge.contele.contelege.tasks.TasksFragment__MembersInjector;
import ge.contele.contelege.tasks.controllers.JourneyController;
import ge.contele.contelege.tasks.controllers.JourneyController_MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements AppComponent by keeping one provider per module-supplied type and one MembersInjector
 * per injectable type; all fields are assigned once, during construction, and never reassigned
 * afterwards.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of much of the graph: the factories for the job manager, task controller, context, refund
   * model, boot controller and several other objects all read the application object through this
   * provider.
   */
  private Provider<ConteleGEApplication> appProvider;

  /**
   * Built from the application provider; unlike the other module providers its cache is
   * SingleCheck, so two threads calling get() for the first time at once may each run the factory,
   * and only one result is kept afterwards.
   */
  private Provider<JobManager> jobManagerProvider;

  /**
   * One TaskController per component; it is handed to dozens of injectors, so every activity,
   * fragment and job that asks for it gets this same object.
   */
  private Provider<TaskController> taskControllerProvider;

  /**
   * Shared EventBus; jobs, controllers and screens receive the same instance, so an event posted
   * by one reaches subscribers registered through any other.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<UserModel> userModelProvider;

  private Provider<PoisController> poisControllerProvider;

  /**
   * Context comes from the application provider, so the first get() here first resolves
   * appProvider; shared preferences, the geofencing client and the Firebase analytics provider all
   * build on this one.
   */
  private Provider<Context> contextProvider;

  /**
   * Realm backup/restore object from the module; its own fields are filled separately through
   * realmBackupRestoreMembersInjector, which only needs the context.
   */
  private Provider<RealmBackupRestore> getRealmBackupRestoreProvider;

  private Provider<RefundModel> refundModelProvider;

  /**
   * SharedPreferences built from contextProvider; the first get() chains through contextProvider
   * and appProvider, and both stay cached for later callers.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<FixModel> fixModelProvider;

  /**
   * Each MembersInjector field holds the providers one target type needs; it is built once in
   * initialize or initialize2 and reused by the matching inject overload for every instance passed
   * in.
   */
  private MembersInjector<AddressLocationActivity> addressLocationActivityMembersInjector;

  private MembersInjector<AddressEditActivity> addressEditActivityMembersInjector;

  /**
   * Single ApiService shared by all jobs, controllers and activities that talk to the server
   * through it.
   */
  private Provider<ApiService> getApiServiceProvider;

  private MembersInjector<SwitchCompanyCarJob> switchCompanyCarJobMembersInjector;

  private Provider<ClientModel> clientModelProvider;

  private Provider<BootAndStartController> bootControllerProvider;

  private MembersInjector<ConteleGEApplication> conteleGEApplicationMembersInjector;

  /**
   * Yields this component itself; it lets module factories for reminders, journey and
   * checkout-reminder objects receive the component without a cycle in the provider graph.
   */
  private Provider<AppComponent> appComponentProvider;

  private Provider<RemindersModel> remindersModelProvider;

  private Provider<TaskModel> taskModelProvider;

  private Provider<Analytcs> analytcsProvider;

  private Provider<FormController> formControllerProvider;

  private Provider<JourneyController> journeyControllerProvider;

  private MembersInjector<CheckoutReminderController> checkoutReminderControllerMembersInjector;

  private MembersInjector<ForceDowloadTasksJob> forceDowloadTasksJobMembersInjector;

  /**
   * Check-in controller taken from the module; the separate checkinControllerMembersInjector fills
   * fields only on an instance handed to inject, not on this provider's result.
   */
  private Provider<CheckinController> checkinControllerProvider;

  private MembersInjector<VerifyPositionJob> verifyPositionJobMembersInjector;

  private MembersInjector<CheckinController> checkinControllerMembersInjector;

  private MembersInjector<RawLocationController> rawLocationControllerMembersInjector;

  private Provider<RemindersController> remindersControllerProvider;

  private MembersInjector<SettingController> settingControllerMembersInjector;

  /**
   * Setting controller built by the module from the application; settingControllerMembersInjector
   * is the separate route that fills a given instance's fields.
   */
  private Provider<SettingController> settingControllerProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  /**
   * Geofencing client built from the context provider and cached, so all reminder code shares one
   * client.
   */
  private Provider<GeofencingClient> getGeofencingClinetProvider;

  private MembersInjector<RemindersController> remindersControllerMembersInjector;

  /**
   * Navigator controller built from the application; it feeds the reminders broadcast and the task
   * detail fragments.
   */
  private Provider<GPSNavigatorController> GPSNavigatorControllerProvider;

  private MembersInjector<RemindersBroadcast> remindersBroadcastMembersInjector;

  private MembersInjector<GPSNavigatorController> gPSNavigatorControllerMembersInjector;

  private MembersInjector<RemindersModel> remindersModelMembersInjector;

  private MembersInjector<BootAndStartController> bootAndStartControllerMembersInjector;

  private MembersInjector<BootAndStartBroadcast> bootAndStartBroadcastMembersInjector;

  private Provider<RateModel> rateModelProvider;

  private Provider<UserController> userControllerProvider;

  private MembersInjector<RateController> rateControllerMembersInjector;

  private MembersInjector<PoiDeleteJob> poiDeleteJobMembersInjector;

  private Provider<EmployeeModel> employeeModelProvider;

  private MembersInjector<EmployeeSelectActivity> employeeSelectActivityMembersInjector;

  /**
   * Types ending in an underscore get their own injector with the same provider list as the
   * matching type without it, so both receive identical fields.
   */
  private MembersInjector<EmployeeSelectActivity_> employeeSelectActivity_MembersInjector;

  private MembersInjector<SignUpActivity> signUpActivityMembersInjector;

  private MembersInjector<SignUpActivity_> signUpActivity_MembersInjector;

  private Provider<RefundController> refundControllerProvider;

  private Provider<RateController> rateControllerProvider;

  private Provider<LoginController> loginControllerProvider;

  private Provider<CheckUpdateController> checkUpdateControllerProvider;

  private Provider<PermissionController> permissionControllerProvider;

  private MembersInjector<TasksActivity> tasksActivityMembersInjector;

  private MembersInjector<TasksActivity_> tasksActivity_MembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<LoginActivity_> loginActivity_MembersInjector;

  private MembersInjector<TaskDetailActivity> taskDetailActivityMembersInjector;

  private MembersInjector<TaskDetailActivity_> taskDetailActivity_MembersInjector;

  private Provider<CategoryController> categoryControllerProvider;

  private MembersInjector<PoiDetailActivity> poiDetailActivityMembersInjector;

  private MembersInjector<PoiDetailActivity_> poiDetailActivity_MembersInjector;

  private MembersInjector<PoiAddActivity> poiAddActivityMembersInjector;

  private MembersInjector<PoiAddActivity_> poiAddActivity_MembersInjector;

  private Provider<PoiModel> poiModelProvider;

  private MembersInjector<PoiSelectActivity> poiSelectActivityMembersInjector;

  private MembersInjector<PoiSelectActivity_> poiSelectActivity_MembersInjector;

  private MembersInjector<FormViewActivity> formViewActivityMembersInjector;

  private MembersInjector<SplashScreenActivity> splashScreenActivityMembersInjector;

  private MembersInjector<StartTaskFragment> startTaskFragmentMembersInjector;

  private MembersInjector<TasksFragment> tasksFragmentMembersInjector;

  private MembersInjector<TasksFragment_> tasksFragment_MembersInjector;

  private MembersInjector<JourneyFragment> journeyFragmentMembersInjector;

  /**
   * Firebase analytics instance derived from the context; distinct from analytcsProvider, which
   * yields the app's own Analytcs type.
   */
  private Provider<FirebaseAnalytics> getFirebaseAnalytcsProvider;

  /**
   * Remote config instance shared by the task model, fix model, photo fragment, update controller
   * and task detail fragments.
   */
  private Provider<FirebaseRemoteConfig> getFirebaseConfigProvider;

  /**
   * Checkout reminder controller built by the module from the component itself; only the task
   * detail fragment injectors consume it.
   */
  private Provider<CheckoutReminderController> getCheckoutReminderControllerProvider;

  private MembersInjector<TaskDetailFragment_> taskDetailFragment_MembersInjector;

  private MembersInjector<TaskDetailFragment> taskDetailFragmentMembersInjector;

  private MembersInjector<FormFragment> formFragmentMembersInjector;

  private MembersInjector<FormFragment_> formFragment_MembersInjector;

  private MembersInjector<FormViewFragment> formViewFragmentMembersInjector;

  private MembersInjector<FormViewFragment_> formViewFragment_MembersInjector;

  private MembersInjector<FormAnswerViewFragment> formAnswerViewFragmentMembersInjector;

  private MembersInjector<FormAnswerViewFragment_> formAnswerViewFragment_MembersInjector;

  private MembersInjector<FormToRespondFragment> formToRespondFragmentMembersInjector;

  private Provider<ClientController> clientControllerProvider;

  private MembersInjector<FCMService> fCMServiceMembersInjector;

  private MembersInjector<FCMInstanceIdService> fCMInstanceIdServiceMembersInjector;

  private Provider<JourneyModel> journeyModelProvider;

  private Provider<FormModel> formModelProvider;

  private MembersInjector<TaskController> taskControllerMembersInjector;

  private MembersInjector<UserController> userControllerMembersInjector;

  private Provider<CategoryModel> categoryModelProvider;

  private MembersInjector<CategoryController> categoryControllerMembersInjector;

  private MembersInjector<FormController> formControllerMembersInjector;

  private MembersInjector<LoginController> loginControllerMembersInjector;

  private Provider<CheckUpdateModel> checkUpdateModelProvider;

  private MembersInjector<CheckUpdateController> checkUpdateControllerMembersInjector;

  private MembersInjector<RefundController> refundControllerMembersInjector;

  private MembersInjector<ClientController> clientControllerMembersInjector;

  private MembersInjector<JourneyController> journeyControllerMembersInjector;

  private MembersInjector<PoisController> poisControllerMembersInjector;

  private MembersInjector<TaskModel> taskModelMembersInjector;

  private MembersInjector<ClientModel> clientModelMembersInjector;

  private MembersInjector<CheckUpdateModel> checkUpdateModelMembersInjector;

  private MembersInjector<RefundModel> refundModelMembersInjector;

  private MembersInjector<EmployeeModel> employeeModelMembersInjector;

  private MembersInjector<PoiModel> poiModelMembersInjector;

  private MembersInjector<LoadClientJob> loadClientJobMembersInjector;

  private MembersInjector<LoadUserJob> loadUserJobMembersInjector;

  private MembersInjector<UpdateUserJob> updateUserJobMembersInjector;

  private MembersInjector<UpdateJourneyJob> updateJourneyJobMembersInjector;

  private MembersInjector<DownloadJourneyJob> downloadJourneyJobMembersInjector;

  private MembersInjector<SendOSJob> sendOSJobMembersInjector;

  private MembersInjector<ContentSyncJob> contentSyncJobMembersInjector;

  private MembersInjector<DownloadTaskJob> downloadTaskJobMembersInjector;

  private MembersInjector<DownloadTasksOfDayJob> downloadTasksOfDayJobMembersInjector;

  private MembersInjector<DownloadCategoryJob> downloadCategoryJobMembersInjector;

  private MembersInjector<PermissionNeededActivity> permissionNeededActivityMembersInjector;

  private Provider<PermissionModel> permissionModelProvider;

  private MembersInjector<PermissionController> permissionControllerMembersInjector;

  private MembersInjector<PermissionModel> permissionModelMembersInjector;

  private MembersInjector<ConsolidateLocalJob> consolidateLocalJobMembersInjector;

  private MembersInjector<UploadTaskPhotosJob> uploadTaskPhotosJobMembersInjector;

  private MembersInjector<UploadRefundJob> uploadRefundJobMembersInjector;

  private MembersInjector<UploadPhotoRefundJob> uploadPhotoRefundJobMembersInjector;

  private MembersInjector<DownloadRefundJob> downloadRefundJobMembersInjector;

  private MembersInjector<DownloadEmployeesJob> downloadEmployeesJobMembersInjector;

  private MembersInjector<DownloadFormJob> downloadFormJobMembersInjector;

  private MembersInjector<DownloadHistoryFormsJob> downloadHistoryFormsJobMembersInjector;

  private MembersInjector<DownloadFormModelJob> downloadFormModelJobMembersInjector;

  private MembersInjector<DownloadPoiJob> downloadPoiJobMembersInjector;

  private MembersInjector<DeleteRefundJob> deleteRefundJobMembersInjector;

  private MembersInjector<UploadRateJob> uploadRateJobMembersInjector;

  private MembersInjector<ClearOldDataJob> clearOldDataJobMembersInjector;

  private MembersInjector<PubNubService> pubNubServiceMembersInjector;

  private MembersInjector<PubNubService_> pubNubService_MembersInjector;

  private MembersInjector<RealmBackupRestore> realmBackupRestoreMembersInjector;

  private MembersInjector<CategoryAdapter> categoryAdapterMembersInjector;

  private MembersInjector<TestUtils> testUtilsMembersInjector;

  private MembersInjector<FixModel> fixModelMembersInjector;

  private MembersInjector<LocationService> locationServiceMembersInjector;

  private MembersInjector<UploadTrackingsJob> uploadTrackingsJobMembersInjector;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<PhotoFragment> photoFragmentMembersInjector;

  private MembersInjector<TaskRepository> taskRepositoryMembersInjector;

  private MembersInjector<SystemController> systemControllerMembersInjector;

  private MembersInjector<RefundBaseActivity> refundBaseActivityMembersInjector;

  private MembersInjector<RefundBaseActivity_> refundBaseActivity_MembersInjector;

  private MembersInjector<RefundListActivity> refundListActivityMembersInjector;

  /**
   * Tracking model from the module; created late in initialize2, just before the TrackWorker
   * injector that needs it.
   */
  private Provider<TrackingModel> trackingModelProvider;

  private MembersInjector<TrackWorker> trackWorkerMembersInjector;

  private MembersInjector<TrackingModel> trackingModelMembersInjector;

  /**
   * Private, so instances only come from Builder.build; initialize must run first because
   * initialize2 reads providers such as eventBusProvider and checkUpdateModelProvider that only
   * initialize assigns.
   */
  private DaggerAppComponent(Builder builder) {
    // Swapping these two calls would hand null providers to the injectors built in initialize2,
    // and injection would then fail when a field is filled.
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Returns a fresh Builder with no module set; build() throws unless appModule(...) is called
   * first.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the first half of the graph in dependency order: every field passed as an argument is
   * assigned earlier in this method, because Java reads the field's current value at the call and
   * would capture null otherwise.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wrapped in DoubleCheck so the module's application is fetched once; example: two injectors
    // asking for context both reach this cached value.
    this.appProvider = DoubleCheck.provider(AppModule_AppFactory.create(builder.appModule));

    // Example of SingleCheck: the first get() runs the module's job manager factory with the
    // application and stores it; later calls return the stored manager without locking.
    this.jobManagerProvider =
        SingleCheck.provider(
            AppModule_JobManagerFactory.create(builder.appModule, appProvider));

    // Caching here makes the TaskController a per-component singleton, even though the module
    // builds it; inject(TaskController) below fills fields on whatever instance it receives and
    // does not touch this provider.
    this.taskControllerProvider =
        DoubleCheck.provider(
            AppModule_TaskControllerFactory.create(builder.appModule, appProvider));

    this.eventBusProvider =
        DoubleCheck.provider(AppModule_EventBusFactory.create(builder.appModule));

    this.userModelProvider =
        DoubleCheck.provider(AppModule_UserModelFactory.create(builder.appModule));

    this.poisControllerProvider =
        DoubleCheck.provider(AppModule_PoisControllerFactory.create(builder.appModule));

    // First provider that depends on appProvider besides the job manager and task controller;
    // everything context-based must be created after this line.
    this.contextProvider =
        DoubleCheck.provider(AppModule_ContextFactory.create(builder.appModule, appProvider));

    // Backup helper is built without the application; it gets its context later through its own
    // injector.
    this.getRealmBackupRestoreProvider =
        DoubleCheck.provider(AppModule_GetRealmBackupRestoreFactory.create(builder.appModule));

    this.refundModelProvider =
        DoubleCheck.provider(AppModule_RefundModelFactory.create(builder.appModule, appProvider));

    // Needs contextProvider assigned above; example: the first get() here calls
    // contextProvider.get(), which calls appProvider.get(), and all three results are then cached.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_SharedPreferencesFactory.create(builder.appModule, contextProvider));

    this.fixModelProvider =
        DoubleCheck.provider(AppModule_FixModelFactory.create(builder.appModule));

    // Ten providers: the nine shared by all base activities plus the fix model, all of which
    // already exist at this point.
    this.addressLocationActivityMembersInjector =
        AddressLocationActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            fixModelProvider);

    // Receives the nine base-activity providers only, in the same order as the BaseActivity
    // injector in initialize2.
    this.addressEditActivityMembersInjector =
        AddressEditActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider);

    // Created only now because nothing above needs it; the first consumer is the
    // SwitchCompanyCarJob injector just below.
    this.getApiServiceProvider =
        DoubleCheck.provider(AppModule_GetApiServiceFactory.create(builder.appModule));

    // The job receives the API service, job manager and task controller, all cached, so every
    // SwitchCompanyCarJob shares them with the rest of the app.
    this.switchCompanyCarJobMembersInjector =
        SwitchCompanyCarJob_MembersInjector.create(
            getApiServiceProvider, jobManagerProvider, taskControllerProvider);

    this.clientModelProvider =
        DoubleCheck.provider(AppModule_ClientModelFactory.create(builder.appModule));

    // Boot controller is built from the application; the application injector and the boot
    // broadcast injector both use this one cached instance.
    this.bootControllerProvider =
        DoubleCheck.provider(AppModule_BootControllerFactory.create(builder.appModule, appProvider));

    // Fills the application object with user model, client model, API service and boot controller;
    // each of these providers is assigned above, as the capture order requires.
    this.conteleGEApplicationMembersInjector =
        ConteleGEApplication_MembersInjector.create(
            userModelProvider, clientModelProvider, getApiServiceProvider, bootControllerProvider);

    // Hands out this component while its constructor is still running; this only works because the
    // module factories below store the provider and do not call get() during construction.
    this.appComponentProvider = InstanceFactory.create(this);

    // Must come after appComponentProvider is set, or the factory would capture null; the model
    // then receives the finished component when first resolved.
    this.remindersModelProvider =
        DoubleCheck.provider(
            AppModule_RemindersModelFactory.create(builder.appModule, appComponentProvider));

    // Task model comes straight from the module; its own fields are filled through
    // taskModelMembersInjector in initialize2.
    this.taskModelProvider =
        DoubleCheck.provider(AppModule_TaskModelFactory.create(builder.appModule));

    this.analytcsProvider =
        DoubleCheck.provider(AppModule_AnalytcsFactory.create(builder.appModule));

    this.formControllerProvider =
        DoubleCheck.provider(AppModule_FormControllerFactory.create(builder.appModule));

    // Seven providers; the remindersModelProvider it needs was created two steps above, which
    // fixes where this line can sit.
    this.checkoutReminderControllerMembersInjector =
        CheckoutReminderController_MembersInjector.create(
            remindersModelProvider,
            taskControllerProvider,
            taskModelProvider,
            eventBusProvider,
            contextProvider,
            analytcsProvider,
            formControllerProvider);

    // Journey controller needed by the forced task download job and the FCM service injector.
    this.journeyControllerProvider =
        DoubleCheck.provider(AppModule_JourneyControllerFactory.create(builder.appModule));

    this.forceDowloadTasksJobMembersInjector =
        ForceDowloadTasksJob_MembersInjector.create(
            eventBusProvider, journeyControllerProvider, taskControllerProvider);

    // Created just before its first user, the VerifyPositionJob injector, which needs both the fix
    // model and this controller.
    this.checkinControllerProvider =
        DoubleCheck.provider(AppModule_CheckinControllerFactory.create(builder.appModule));

    this.verifyPositionJobMembersInjector =
        VerifyPositionJob_MembersInjector.create(
            taskModelProvider,
            fixModelProvider,
            contextProvider,
            taskControllerProvider,
            checkinControllerProvider);

    // Fills a given CheckinController's task model and task controller; unrelated to the cached
    // instance checkinControllerProvider yields.
    this.checkinControllerMembersInjector =
        CheckinController_MembersInjector.create(taskModelProvider, taskControllerProvider);

    // Raw location controller only needs the fix model.
    this.rawLocationControllerMembersInjector =
        RawLocationController_MembersInjector.create(fixModelProvider);

    // Reminders controller from the module with the application; it must precede the setting
    // controller, reminders broadcast, boot controller and task screens that consume it.
    this.remindersControllerProvider =
        DoubleCheck.provider(
            AppModule_RemindersControllerFactory.create(builder.appModule, appProvider));

    // Analytcs and reminders controller, both already cached above, fill a given
    // SettingController.
    this.settingControllerMembersInjector =
        SettingController_MembersInjector.create(analytcsProvider, remindersControllerProvider);

    // A module-built setting controller for the settings screen; unlike the injector above it
    // receives the application.
    this.settingControllerProvider =
        DoubleCheck.provider(
            AppModule_SettingControllerFactory.create(builder.appModule, appProvider));

    // The settings fragment gets the module-built setting controller from the line above.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(settingControllerProvider);

    // Geofencing client depends on contextProvider, so it must be created after it; the reminders
    // controller injector right below consumes it.
    this.getGeofencingClinetProvider =
        DoubleCheck.provider(
            AppModule_GetGeofencingClinetFactory.create(builder.appModule, contextProvider));

    // Five providers, including the geofencing client just created and the reminders model from
    // earlier.
    this.remindersControllerMembersInjector =
        RemindersController_MembersInjector.create(
            contextProvider,
            analytcsProvider,
            taskModelProvider,
            remindersModelProvider,
            getGeofencingClinetProvider);

    // Navigator controller from the module, created before the reminders broadcast and task detail
    // fragment injectors that take it.
    this.GPSNavigatorControllerProvider =
        DoubleCheck.provider(
            AppModule_GPSNavigatorControllerFactory.create(builder.appModule, appProvider));

    // The reminders broadcast receives reminders controller, navigator, task model, analytcs and
    // task controller.
    this.remindersBroadcastMembersInjector =
        RemindersBroadcast_MembersInjector.create(
            remindersControllerProvider,
            GPSNavigatorControllerProvider,
            taskModelProvider,
            analytcsProvider,
            taskControllerProvider);

    // Fills a given navigator controller with context and analytcs only.
    this.gPSNavigatorControllerMembersInjector =
        GPSNavigatorController_MembersInjector.create(contextProvider, analytcsProvider);

    // Fills a given reminders model from the shared preferences provider.
    this.remindersModelMembersInjector =
        RemindersModel_MembersInjector.create(sharedPreferencesProvider);

    // Boot controller fields: reminders controller, user model and context.
    this.bootAndStartControllerMembersInjector =
        BootAndStartController_MembersInjector.create(
            remindersControllerProvider, userModelProvider, contextProvider);

    // The boot broadcast only gets the cached boot controller.
    this.bootAndStartBroadcastMembersInjector =
        BootAndStartBroadcast_MembersInjector.create(bootControllerProvider);

    // Rate model from the module with the application, used by the rate controller injector below.
    this.rateModelProvider =
        DoubleCheck.provider(AppModule_RateModelFactory.create(builder.appModule, appProvider));

    // User controller from the module with the application; later reused by the tasks activity,
    // FCM services and the user loading job.
    this.userControllerProvider =
        DoubleCheck.provider(AppModule_UserControllerFactory.create(builder.appModule, appProvider));

    // Fills a given rate controller with the rate model, user controller and job manager; note
    // rateControllerProvider, created later, is a separate module-built instance.
    this.rateControllerMembersInjector =
        RateController_MembersInjector.create(
            rateModelProvider, userControllerProvider, jobManagerProvider);

    this.poiDeleteJobMembersInjector =
        PoiDeleteJob_MembersInjector.create(poisControllerProvider);

    // Employee model, needed by the employee select screens and the employee download job.
    this.employeeModelProvider =
        DoubleCheck.provider(AppModule_EmployeeModelFactory.create(builder.appModule));

    // The nine base-activity providers plus the employee model.
    this.employeeSelectActivityMembersInjector =
        EmployeeSelectActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            employeeModelProvider);

    // Same ten providers as the line above, so both employee select types receive identical
    // fields.
    this.employeeSelectActivity_MembersInjector =
        EmployeeSelectActivity__MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            employeeModelProvider);

    // Sign-up screens only need the API service.
    this.signUpActivityMembersInjector =
        SignUpActivity_MembersInjector.create(getApiServiceProvider);

    this.signUpActivity_MembersInjector =
        SignUpActivity__MembersInjector.create(getApiServiceProvider);

    // The providers from here to the permission controller are all required by the tasks activity
    // injectors that follow, so they must be created first.
    this.refundControllerProvider =
        DoubleCheck.provider(AppModule_RefundControllerFactory.create(builder.appModule));

    this.rateControllerProvider =
        DoubleCheck.provider(AppModule_RateControllerFactory.create(builder.appModule));

    this.loginControllerProvider =
        DoubleCheck.provider(AppModule_LoginControllerFactory.create(builder.appModule));

    this.checkUpdateControllerProvider =
        DoubleCheck.provider(AppModule_CheckUpdateControllerFactory.create(builder.appModule));

    // Permission controller from the module with the application; also used by the
    // permission-needed activity injector in initialize2.
    this.permissionControllerProvider =
        DoubleCheck.provider(
            AppModule_PermissionControllerFactory.create(builder.appModule, appProvider));

    // Eighteen providers: the nine base-activity ones, then refund, form, rate, user, task model,
    // login, update check, permission and reminders, in the order the injector's factory takes
    // them.
    this.tasksActivityMembersInjector =
        TasksActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            refundControllerProvider,
            formControllerProvider,
            rateControllerProvider,
            userControllerProvider,
            taskModelProvider,
            loginControllerProvider,
            checkUpdateControllerProvider,
            permissionControllerProvider,
            remindersControllerProvider);

    // Identical provider list to the tasks activity, so both variants are filled the same way.
    this.tasksActivity_MembersInjector =
        TasksActivity__MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            refundControllerProvider,
            formControllerProvider,
            rateControllerProvider,
            userControllerProvider,
            taskModelProvider,
            loginControllerProvider,
            checkUpdateControllerProvider,
            permissionControllerProvider,
            remindersControllerProvider);

    // The login screens take the login controller, task controller and event bus.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            loginControllerProvider, taskControllerProvider, eventBusProvider);

    this.loginActivity_MembersInjector =
        LoginActivity__MembersInjector.create(
            loginControllerProvider, taskControllerProvider, eventBusProvider);

    // Twelve providers: the base nine plus reminders controller, analytcs and form controller.
    this.taskDetailActivityMembersInjector =
        TaskDetailActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            remindersControllerProvider,
            analytcsProvider,
            formControllerProvider);

    // Same twelve providers as TaskDetailActivity.
    this.taskDetailActivity_MembersInjector =
        TaskDetailActivity__MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            remindersControllerProvider,
            analytcsProvider,
            formControllerProvider);

    // Category controller must exist before the POI detail and add injectors below, which take it
    // as their tenth provider.
    this.categoryControllerProvider =
        DoubleCheck.provider(AppModule_CategoryControllerFactory.create(builder.appModule));

    // Base nine plus the category controller.
    this.poiDetailActivityMembersInjector =
        PoiDetailActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            categoryControllerProvider);

    this.poiDetailActivity_MembersInjector =
        PoiDetailActivity__MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            categoryControllerProvider);

    // POI add screens use the same provider list as the POI detail screens.
    this.poiAddActivityMembersInjector =
        PoiAddActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            categoryControllerProvider);

    this.poiAddActivity_MembersInjector =
        PoiAddActivity__MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            categoryControllerProvider);

    // POI model from the module with the application; first consumed by the POI select injectors
    // below.
    this.poiModelProvider =
        DoubleCheck.provider(AppModule_PoiModelFactory.create(builder.appModule, appProvider));

    // Eleven providers: base nine, then POI model and client model.
    this.poiSelectActivityMembersInjector =
        PoiSelectActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            poiModelProvider,
            clientModelProvider);

    this.poiSelectActivity_MembersInjector =
        PoiSelectActivity__MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            poiModelProvider,
            clientModelProvider);

    // Base nine plus the form controller; the splash screen injector below takes the same list.
    this.formViewActivityMembersInjector =
        FormViewActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            formControllerProvider);

    // Same ten providers as the form view activity.
    this.splashScreenActivityMembersInjector =
        SplashScreenActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            formControllerProvider);

    // Start-task fragment only needs the task controller.
    this.startTaskFragmentMembersInjector =
        StartTaskFragment_MembersInjector.create(taskControllerProvider);

    // Task list fragments and the journey fragment take task controller and event bus.
    this.tasksFragmentMembersInjector =
        TasksFragment_MembersInjector.create(taskControllerProvider, eventBusProvider);

    this.tasksFragment_MembersInjector =
        TasksFragment__MembersInjector.create(taskControllerProvider, eventBusProvider);

    this.journeyFragmentMembersInjector =
        JourneyFragment_MembersInjector.create(taskControllerProvider, eventBusProvider);

    // Firebase analytics built from contextProvider, so it follows it; only the task detail
    // fragment injectors use it.
    this.getFirebaseAnalytcsProvider =
        DoubleCheck.provider(AppModule_GetFirebaseAnalytcsFactory.create(builder.appModule, contextProvider));

    // Remote config needs no other provider; first needed by the task detail fragments right
    // below.
    this.getFirebaseConfigProvider =
        DoubleCheck.provider(AppModule_GetFirebaseConfigFactory.create(builder.appModule));

    // Second use of appComponentProvider; the module receives the component, not a ready
    // controller, and resolves it on first get().
    this.getCheckoutReminderControllerProvider =
        DoubleCheck.provider(
            AppModule_GetCheckoutReminderControllerFactory.create(builder.appModule, appComponentProvider));

    // Thirteen providers, in the order the injector's factory expects; all were created above, the
    // last three just before this line or earlier.
    this.taskDetailFragment_MembersInjector =
        TaskDetailFragment__MembersInjector.create(
            taskControllerProvider,
            categoryControllerProvider,
            fixModelProvider,
            getFirebaseAnalytcsProvider,
            getFirebaseConfigProvider,
            jobManagerProvider,
            checkinControllerProvider,
            contextProvider,
            poisControllerProvider,
            GPSNavigatorControllerProvider,
            formControllerProvider,
            remindersControllerProvider,
            getCheckoutReminderControllerProvider);

    // Same thirteen providers as the underscored fragment above.
    this.taskDetailFragmentMembersInjector =
        TaskDetailFragment_MembersInjector.create(
            taskControllerProvider,
            categoryControllerProvider,
            fixModelProvider,
            getFirebaseAnalytcsProvider,
            getFirebaseConfigProvider,
            jobManagerProvider,
            checkinControllerProvider,
            contextProvider,
            poisControllerProvider,
            GPSNavigatorControllerProvider,
            formControllerProvider,
            remindersControllerProvider,
            getCheckoutReminderControllerProvider);

    // Form fragments: form controller, task controller, event bus.
    this.formFragmentMembersInjector =
        FormFragment_MembersInjector.create(
            formControllerProvider, taskControllerProvider, eventBusProvider);

    this.formFragment_MembersInjector =
        FormFragment__MembersInjector.create(
            formControllerProvider, taskControllerProvider, eventBusProvider);

    // Form view fragments only need the form controller.
    this.formViewFragmentMembersInjector =
        FormViewFragment_MembersInjector.create(formControllerProvider);

    this.formViewFragment_MembersInjector =
        FormViewFragment__MembersInjector.create(formControllerProvider);

    // Answer view fragments take event bus, form controller and task controller, in that order.
    this.formAnswerViewFragmentMembersInjector =
        FormAnswerViewFragment_MembersInjector.create(
            eventBusProvider, formControllerProvider, taskControllerProvider);

    this.formAnswerViewFragment_MembersInjector =
        FormAnswerViewFragment__MembersInjector.create(
            eventBusProvider, formControllerProvider, taskControllerProvider);

    // The form-to-respond fragment also gets the fix model.
    this.formToRespondFragmentMembersInjector =
        FormToRespondFragment_MembersInjector.create(
            taskControllerProvider, formControllerProvider, fixModelProvider);

    // Client controller from the module, created just before the FCM service injector, its first
    // consumer.
    this.clientControllerProvider =
        DoubleCheck.provider(AppModule_ClientControllerFactory.create(builder.appModule));

    // Eight providers for the messaging service: task, form, user, job manager, client, journey,
    // POI controller and user model.
    this.fCMServiceMembersInjector =
        FCMService_MembersInjector.create(
            taskControllerProvider,
            formControllerProvider,
            userControllerProvider,
            jobManagerProvider,
            clientControllerProvider,
            journeyControllerProvider,
            poisControllerProvider,
            userModelProvider);

    // The instance-id service only needs the user controller.
    this.fCMInstanceIdServiceMembersInjector =
        FCMInstanceIdService_MembersInjector.create(userControllerProvider);

    // Third component-backed factory; the journey model must exist before the TaskController
    // injector below, which takes it.
    this.journeyModelProvider =
        DoubleCheck.provider(
            AppModule_JourneyModelFactory.create(builder.appModule, appComponentProvider));

    this.formModelProvider =
        DoubleCheck.provider(AppModule_FormModelFactory.create(builder.appModule));

    // Fifteen providers fill a given TaskController; they come from the cached providers above,
    // not from taskControllerProvider.
    this.taskControllerMembersInjector =
        TaskController_MembersInjector.create(
            jobManagerProvider,
            journeyModelProvider,
            userModelProvider,
            clientModelProvider,
            taskModelProvider,
            poiModelProvider,
            eventBusProvider,
            contextProvider,
            fixModelProvider,
            getApiServiceProvider,
            formControllerProvider,
            formModelProvider,
            poisControllerProvider,
            remindersControllerProvider,
            refundControllerProvider);

    // User controller fields: job manager, user model, shared preferences and event bus.
    this.userControllerMembersInjector =
        UserController_MembersInjector.create(
            jobManagerProvider, userModelProvider, sharedPreferencesProvider, eventBusProvider);

    // Category model, needed by the category controller injector here and the category download
    // job in initialize2.
    this.categoryModelProvider =
        DoubleCheck.provider(AppModule_CategoryModelFactory.create(builder.appModule));

    this.categoryControllerMembersInjector =
        CategoryController_MembersInjector.create(categoryModelProvider);

    // Form controller fields: job manager, event bus, context, task model and fix model.
    this.formControllerMembersInjector =
        FormController_MembersInjector.create(
            jobManagerProvider,
            eventBusProvider,
            contextProvider,
            taskModelProvider,
            fixModelProvider);

    // Login controller fields: API service, user model, client model, job manager and event bus.
    this.loginControllerMembersInjector =
        LoginController_MembersInjector.create(
            getApiServiceProvider,
            userModelProvider,
            clientModelProvider,
            jobManagerProvider,
            eventBusProvider);

    // Last step of initialize; initialize2 starts by handing this provider to the update-check
    // controller injector, so this line must stay in initialize or precede that use.
    this.checkUpdateModelProvider =
        DoubleCheck.provider(AppModule_CheckUpdateModelFactory.create(builder.appModule));
  }

  /**
   * Builds the remaining injectors and providers; it depends on every field initialize has already
   * assigned and must run after it.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // Uses checkUpdateModelProvider and getFirebaseConfigProvider, both created in initialize.
    this.checkUpdateControllerMembersInjector =
        CheckUpdateController_MembersInjector.create(
            eventBusProvider,
            contextProvider,
            checkUpdateModelProvider,
            getFirebaseConfigProvider);

    // Refund controller fields: refund model and job manager.
    this.refundControllerMembersInjector =
        RefundController_MembersInjector.create(refundModelProvider, jobManagerProvider);

    // Client controller fields: job manager and event bus.
    this.clientControllerMembersInjector =
        ClientController_MembersInjector.create(jobManagerProvider, eventBusProvider);

    // Journey controller fields: user model, client model, API service and journey model.
    this.journeyControllerMembersInjector =
        JourneyController_MembersInjector.create(
            userModelProvider,
            clientModelProvider,
            getApiServiceProvider,
            journeyModelProvider);

    // POI controller fields: POI model, job manager, event bus and API service.
    this.poisControllerMembersInjector =
        PoisController_MembersInjector.create(
            poiModelProvider, jobManagerProvider, eventBusProvider, getApiServiceProvider);

    // Task model fields: context, user model and remote config.
    this.taskModelMembersInjector =
        TaskModel_MembersInjector.create(
            contextProvider, userModelProvider, getFirebaseConfigProvider);

    // Client model fields: user model and API service.
    this.clientModelMembersInjector =
        ClientModel_MembersInjector.create(userModelProvider, getApiServiceProvider);

    // Update-check model only needs shared preferences.
    this.checkUpdateModelMembersInjector =
        CheckUpdateModel_MembersInjector.create(sharedPreferencesProvider);

    // Refund model only receives the user model.
    this.refundModelMembersInjector = RefundModel_MembersInjector.create(userModelProvider);

    this.employeeModelMembersInjector = EmployeeModel_MembersInjector.create(contextProvider);

    this.poiModelMembersInjector =
        PoiModel_MembersInjector.create(getApiServiceProvider);

    // Client loading job: API service, client model and client controller.
    this.loadClientJobMembersInjector =
        LoadClientJob_MembersInjector.create(
            getApiServiceProvider, clientModelProvider, clientControllerProvider);

    // Six providers for the user loading job, including the rate and user controllers created in
    // initialize.
    this.loadUserJobMembersInjector =
        LoadUserJob_MembersInjector.create(
            getApiServiceProvider,
            userModelProvider,
            eventBusProvider,
            jobManagerProvider,
            rateControllerProvider,
            userControllerProvider);

    this.updateUserJobMembersInjector =
        UpdateUserJob_MembersInjector.create(
            getApiServiceProvider, jobManagerProvider, userModelProvider);

    // Journey update job: API service, journey model, event bus and job manager.
    this.updateJourneyJobMembersInjector =
        UpdateJourneyJob_MembersInjector.create(
            getApiServiceProvider, journeyModelProvider, eventBusProvider, jobManagerProvider);

    // Journey download job goes through the journey controller instead of the API service
    // directly.
    this.downloadJourneyJobMembersInjector =
        DownloadJourneyJob_MembersInjector.create(journeyControllerProvider, eventBusProvider);

    this.sendOSJobMembersInjector =
        SendOSJob_MembersInjector.create(
            getApiServiceProvider, taskModelProvider, eventBusProvider, jobManagerProvider);

    // Seven providers spanning user, POI, task and form data, all cached, so the sync job works on
    // the same objects the screens use.
    this.contentSyncJobMembersInjector =
        ContentSyncJob_MembersInjector.create(
            getApiServiceProvider,
            userModelProvider,
            poiModelProvider,
            taskModelProvider,
            formModelProvider,
            formControllerProvider,
            taskControllerProvider);

    this.downloadTaskJobMembersInjector =
        DownloadTaskJob_MembersInjector.create(taskControllerProvider, eventBusProvider);

    this.downloadTasksOfDayJobMembersInjector =
        DownloadTasksOfDayJob_MembersInjector.create(eventBusProvider, taskControllerProvider);

    // Category download: API service, client model, category model, context and event bus.
    this.downloadCategoryJobMembersInjector =
        DownloadCategoryJob_MembersInjector.create(
            getApiServiceProvider, clientModelProvider, categoryModelProvider, contextProvider, eventBusProvider);

    // Uses permissionControllerProvider, created in initialize, plus the event bus.
    this.permissionNeededActivityMembersInjector =
        PermissionNeededActivity_MembersInjector.create(permissionControllerProvider, eventBusProvider);

    // Permission model is created here, right before the permission controller injector that needs
    // it.
    this.permissionModelProvider =
        DoubleCheck.provider(
            AppModule_PermissionModelFactory.create(builder.appModule, appProvider));

    // Must follow the line above; the controller receives context, the new permission model and
    // the event bus.
    this.permissionControllerMembersInjector =
        PermissionController_MembersInjector.create(
            contextProvider, permissionModelProvider, eventBusProvider);

    // Fills a given permission model with shared preferences.
    this.permissionModelMembersInjector =
        PermissionModel_MembersInjector.create(sharedPreferencesProvider);

    // Local consolidation job: task model, job manager and POI controller.
    this.consolidateLocalJobMembersInjector =
        ConsolidateLocalJob_MembersInjector.create(
            taskModelProvider, jobManagerProvider, poisControllerProvider);

    // Task photo upload: API service, event bus, job manager, context and task model.
    this.uploadTaskPhotosJobMembersInjector =
        UploadTaskPhotosJob_MembersInjector.create(
            getApiServiceProvider, eventBusProvider, jobManagerProvider, contextProvider, taskModelProvider);

    // Seven providers; besides refund data the upload also gets the task controller and POI model.
    this.uploadRefundJobMembersInjector =
        UploadRefundJob_MembersInjector.create(
            getApiServiceProvider,
            eventBusProvider,
            jobManagerProvider,
            contextProvider,
            refundControllerProvider,
            taskControllerProvider,
            poiModelProvider);

    // Refund photo upload: API service, event bus, job manager, context and refund controller.
    this.uploadPhotoRefundJobMembersInjector =
        UploadPhotoRefundJob_MembersInjector.create(
            getApiServiceProvider, eventBusProvider, jobManagerProvider, contextProvider, refundControllerProvider);

    // Refund download: API service, context, event bus and refund model.
    this.downloadRefundJobMembersInjector =
        DownloadRefundJob_MembersInjector.create(
            getApiServiceProvider, contextProvider, eventBusProvider, refundModelProvider);

    // Employee download: API service, employee model, client model and event bus.
    this.downloadEmployeesJobMembersInjector =
        DownloadEmployeesJob_MembersInjector.create(
            getApiServiceProvider, employeeModelProvider, clientModelProvider, eventBusProvider);

    // Form download takes six providers, including the task controller and job manager.
    this.downloadFormJobMembersInjector =
        DownloadFormJob_MembersInjector.create(
            getApiServiceProvider,
            contextProvider,
            formControllerProvider,
            taskControllerProvider,
            eventBusProvider,
            jobManagerProvider);

    // History and form-model downloads take the same five providers, without the task controller.
    this.downloadHistoryFormsJobMembersInjector =
        DownloadHistoryFormsJob_MembersInjector.create(
            getApiServiceProvider,
            contextProvider,
            formControllerProvider,
            eventBusProvider,
            jobManagerProvider);

    this.downloadFormModelJobMembersInjector =
        DownloadFormModelJob_MembersInjector.create(
            getApiServiceProvider,
            contextProvider,
            formControllerProvider,
            eventBusProvider,
            jobManagerProvider);

    // POI download also receives shared preferences, unlike the other download jobs.
    this.downloadPoiJobMembersInjector =
        DownloadPoiJob_MembersInjector.create(
            getApiServiceProvider,
            contextProvider,
            poisControllerProvider,
            eventBusProvider,
            jobManagerProvider,
            sharedPreferencesProvider);

    // Refund deletion: API service, event bus, job manager, context and refund controller.
    this.deleteRefundJobMembersInjector =
        DeleteRefundJob_MembersInjector.create(
            getApiServiceProvider,
            eventBusProvider,
            jobManagerProvider,
            contextProvider,
            refundControllerProvider);

    // Rate upload: same shape as refund deletion but with the rate controller.
    this.uploadRateJobMembersInjector =
        UploadRateJob_MembersInjector.create(
            getApiServiceProvider,
            eventBusProvider,
            jobManagerProvider,
            contextProvider,
            rateControllerProvider);

    // Old-data clearing job: job manager and context.
    this.clearOldDataJobMembersInjector =
        ClearOldDataJob_MembersInjector.create(jobManagerProvider, contextProvider);

    // Both PubNub service types only need the task controller.
    this.pubNubServiceMembersInjector =
        PubNubService_MembersInjector.create(taskControllerProvider);

    this.pubNubService_MembersInjector =
        PubNubService__MembersInjector.create(taskControllerProvider);

    // Backup/restore fields: context only.
    this.realmBackupRestoreMembersInjector =
        RealmBackupRestore_MembersInjector.create(contextProvider);

    // Category adapter receives the category controller.
    this.categoryAdapterMembersInjector =
        CategoryAdapter_MembersInjector.create(categoryControllerProvider);

    // Test utilities receive the user model.
    this.testUtilsMembersInjector =
        TestUtils_MembersInjector.create(userModelProvider);

    // Fills a given FixModel with remote config, context and job manager; fixModelProvider's
    // module-built instance is a separate object.
    this.fixModelMembersInjector =
        FixModel_MembersInjector.create(getFirebaseConfigProvider, contextProvider, jobManagerProvider);

    // Location service: fix model and check-in controller.
    this.locationServiceMembersInjector =
        LocationService_MembersInjector.create(fixModelProvider, checkinControllerProvider);

    // Tracking upload: API service, event bus, context and job manager.
    this.uploadTrackingsJobMembersInjector =
        UploadTrackingsJob_MembersInjector.create(
            getApiServiceProvider, eventBusProvider, contextProvider, jobManagerProvider);

    // The nine providers every base activity receives; most activity injectors above start with
    // this same list in this order.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider);

    // Photo fragment: task model, remote config, job manager and task controller.
    this.photoFragmentMembersInjector =
        PhotoFragment_MembersInjector.create(
            taskModelProvider, getFirebaseConfigProvider, jobManagerProvider, taskControllerProvider);

    // Task repository: task model, job manager and POI controller.
    this.taskRepositoryMembersInjector =
        TaskRepository_MembersInjector.create(taskModelProvider, jobManagerProvider, poisControllerProvider);

    // System controller only needs the event bus.
    this.systemControllerMembersInjector =
        SystemController_MembersInjector.create(eventBusProvider);

    // Refund base screens and the refund list take the base nine plus the refund controller.
    this.refundBaseActivityMembersInjector =
        RefundBaseActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            refundControllerProvider);

    this.refundBaseActivity_MembersInjector =
        RefundBaseActivity__MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            refundControllerProvider);

    this.refundListActivityMembersInjector =
        RefundListActivity_MembersInjector.create(
            jobManagerProvider,
            taskControllerProvider,
            eventBusProvider,
            userModelProvider,
            poisControllerProvider,
            contextProvider,
            getRealmBackupRestoreProvider,
            refundModelProvider,
            sharedPreferencesProvider,
            refundControllerProvider);

    // Created late because only the TrackWorker injector below needs it.
    this.trackingModelProvider =
        DoubleCheck.provider(AppModule_TrackingModelFactory.create(builder.appModule));

    // Six providers for the tracking worker, including the new tracking model.
    this.trackWorkerMembersInjector =
        TrackWorker_MembersInjector.create(
            contextProvider,
            trackingModelProvider,
            fixModelProvider,
            poisControllerProvider,
            taskControllerProvider,
            refundControllerProvider);

    // Fills a given tracking model with context and user model.
    this.trackingModelMembersInjector =
        TrackingModel_MembersInjector.create(contextProvider, userModelProvider);
  }

  /**
   * Each inject overload below passes the object to the injector built for that exact type; the
   * field set depends on the declared parameter type.
   */
  @Override
  public void inject(AddressLocationActivity activity) {
    // Fills the activity's injected members from the ten providers captured in initialize;
    // singletons are created on first need.
    addressLocationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddressEditActivity activity) {
    // Same nine base providers as BaseActivity.
    addressEditActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SwitchCompanyCarJob job) {
    switchCompanyCarJobMembersInjector.injectMembers(job);
  }

  @Override
  public void inject(ConteleGEApplication app) {
    // Called with the application object; afterwards it holds the cached user model, client model,
    // API service and boot controller.
    conteleGEApplicationMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(CheckoutReminderController controller) {
    // Fills the given controller instance; it does not register it as the object
    // getCheckoutReminderControllerProvider returns.
    checkoutReminderControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(ForceDowloadTasksJob job) {
    forceDowloadTasksJobMembersInjector.injectMembers(job);
  }

  @Override
  public void inject(VerifyPositionJob job) {
    verifyPositionJobMembersInjector.injectMembers(job);
  }

  @Override
  public void inject(CheckinController controller) {
    // Injects into whatever CheckinController is passed, which need not be the cached one from
    // checkinControllerProvider.
    checkinControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(RawLocationController controller) {
    rawLocationControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(SettingController controller) {
    // Fills analytcs and reminders controller on the given instance.
    settingControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RemindersController controller) {
    remindersControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(RemindersBroadcast broadcast) {
    remindersBroadcastMembersInjector.injectMembers(broadcast);
  }

  @Override
  public void inject(GPSNavigatorController controller) {
    gPSNavigatorControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(RemindersModel model) {
    remindersModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(BootAndStartController controller) {
    bootAndStartControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(BootAndStartBroadcast broadcast) {
    bootAndStartBroadcastMembersInjector.injectMembers(broadcast);
  }

  @Override
  public void inject(RateController controller) {
    rateControllerMembersInjector.injectMembers(controller);
  }

  /**
   * Uses a no-op injector, so the receiver is left as it was; nothing in this component supplies
   * values for it.
   */
  @Override
  public void inject(DateTimeChanged dateTimeChanged) {
    // Nothing is resolved, so no provider's get() runs here.
    MembersInjectors.<DateTimeChanged>noOp().injectMembers(dateTimeChanged);
  }

  @Override
  public void inject(PoiDeleteJob job) {
    poiDeleteJobMembersInjector.injectMembers(job);
  }

  @Override
  public void inject(EmployeeSelectActivity activity) {
    // Each underscored and plain variant has its own overload; the compile-time type picks the
    // injector.
    employeeSelectActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EmployeeSelectActivity_ activity) {
    employeeSelectActivity_MembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignUpActivity activity) {
    signUpActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignUpActivity_ activity) {
    signUpActivity_MembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TasksActivity activity) {
    // Resolving these eighteen providers for the first time creates each singleton the activity
    // needs, such as the task and permission controllers.
    tasksActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TasksActivity_ activity) {
    tasksActivity_MembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity_ activity) {
    loginActivity_MembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TaskDetailActivity activity) {
    // Fills the twelve task detail fields.
    taskDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TaskDetailActivity_ activity) {
    taskDetailActivity_MembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PoiDetailActivity activity) {
    poiDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PoiDetailActivity_ activity) {
    poiDetailActivity_MembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PoiAddActivity activity) {
    poiAddActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PoiAddActivity_ activity) {
    poiAddActivity_MembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PoiSelectActivity activity) {
    poiSelectActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PoiSelectActivity_ activity) {
    poiSelectActivity_MembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FormViewActivity activity) {
    formViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashScreenActivity activity) {
    splashScreenActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(StartTaskFragment fragment) {
    startTaskFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TasksFragment fragment) {
    tasksFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TasksFragment_ fragment) {
    tasksFragment_MembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(JourneyFragment fragment) {
    journeyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TaskDetailFragment_ fragment) {
    // Fills thirteen fields, including the checkout reminder controller, whose first resolution
    // receives this component.
    taskDetailFragment_MembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TaskDetailFragment fragment) {
    taskDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FormFragment fragment) {
    formFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FormFragment_ fragment) {
    formFragment_MembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FormViewFragment fragment) {
    formViewFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FormViewFragment_ fragment) {
    formViewFragment_MembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FormAnswerViewFragment fragment) {
    formAnswerViewFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FormAnswerViewFragment_ fragment) {
    formAnswerViewFragment_MembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FormToRespondFragment fragment) {
    formToRespondFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FCMService service) {
    // Gives the messaging service the same controllers the screens use.
    fCMServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(FCMInstanceIdService service) {
    fCMInstanceIdServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(TaskController controller) {
    // Fills the fifteen fields of the given TaskController from cached providers; the controllers
    // it receives are shared with every other consumer.
    taskControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(UserController controller) {
    userControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(CategoryController controller) {
    categoryControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(FormController controller) {
    formControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(LoginController controller) {
    loginControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(CheckUpdateController controller) {
    checkUpdateControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(RefundController controller) {
    refundControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(ClientController controller) {
    clientControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(JourneyController controller) {
    journeyControllerMembersInjector.injectMembers(controller);
  }

  @Override
  public void inject(PoisController controller) {
    poisControllerMembersInjector.injectMembers(controller);
  }

  /**
   * No-op: user models get nothing from this component.
   */
  @Override
  public void inject(UserModel userModel) {
    MembersInjectors.<UserModel>noOp().injectMembers(userModel);
  }

  /**
   * No-op: journey models get nothing here.
   */
  @Override
  public void inject(JourneyModel journeyModel) {
    MembersInjectors.<JourneyModel>noOp().injectMembers(journeyModel);
  }

  @Override
  public void inject(TaskModel taskModel) {
    // Task model fields: context, user model and remote config.
    taskModelMembersInjector.injectMembers(taskModel);
  }

  @Override
  public void inject(ClientModel clientModel) {
    clientModelMembersInjector.injectMembers(clientModel);
  }

  @Override
  public void inject(CheckUpdateModel checkUpdateModel) {
    checkUpdateModelMembersInjector.injectMembers(checkUpdateModel);
  }

  @Override
  public void inject(RefundModel refundModel) {
    refundModelMembersInjector.injectMembers(refundModel);
  }

  @Override
  public void inject(EmployeeModel employeeModel) {
    employeeModelMembersInjector.injectMembers(employeeModel);
  }

  /**
   * No-op for form models, as for model-form models below.
   */
  @Override
  public void inject(FormModel formModel) {
    MembersInjectors.<FormModel>noOp().injectMembers(formModel);
  }

  @Override
  public void inject(ModelFormModel modelFormModel) {
    MembersInjectors.<ModelFormModel>noOp().injectMembers(modelFormModel);
  }

  @Override
  public void inject(PoiModel poiModel) {
    poiModelMembersInjector.injectMembers(poiModel);
  }

  /**
   * No-op: the Task entity is left unchanged.
   */
  @Override
  public void inject(Task task) {
    MembersInjectors.<Task>noOp().injectMembers(task);
  }

  /**
   * No-op for rate models and personal menu items.
   */
  @Override
  public void inject(RateModel rateModel) {
    MembersInjectors.<RateModel>noOp().injectMembers(rateModel);
  }

  @Override
  public void inject(PersonalMenuItemModel personalMenuItemModel) {
    MembersInjectors.<PersonalMenuItemModel>noOp().injectMembers(personalMenuItemModel);
  }

  @Override
  public void inject(LoadClientJob loadClientJob) {
    // Jobs handed in here receive their cached providers.
    loadClientJobMembersInjector.injectMembers(loadClientJob);
  }

  @Override
  public void inject(LoadUserJob loadUserJob) {
    // Six fields for the user loading job.
    loadUserJobMembersInjector.injectMembers(loadUserJob);
  }

  @Override
  public void inject(UpdateUserJob updateUserJob) {
    updateUserJobMembersInjector.injectMembers(updateUserJob);
  }

  @Override
  public void inject(UpdateJourneyJob updateJourneyJob) {
    updateJourneyJobMembersInjector.injectMembers(updateJourneyJob);
  }

  @Override
  public void inject(DownloadJourneyJob downloadJourneyJob) {
    downloadJourneyJobMembersInjector.injectMembers(downloadJourneyJob);
  }

  @Override
  public void inject(SendOSJob sendOSJob) {
    sendOSJobMembersInjector.injectMembers(sendOSJob);
  }

  @Override
  public void inject(ContentSyncJob contentSyncJob) {
    // Fills the sync job from seven cached providers.
    contentSyncJobMembersInjector.injectMembers(contentSyncJob);
  }

  @Override
  public void inject(DownloadTaskJob downloadTaskJob) {
    downloadTaskJobMembersInjector.injectMembers(downloadTaskJob);
  }

  @Override
  public void inject(DownloadTasksOfDayJob downloadTasksOfDayJob) {
    downloadTasksOfDayJobMembersInjector.injectMembers(downloadTasksOfDayJob);
  }

  @Override
  public void inject(DownloadCategoryJob downloadCategoryJob) {
    downloadCategoryJobMembersInjector.injectMembers(downloadCategoryJob);
  }

  @Override
  public void inject(PermissionNeededActivity permissionNeededActivity) {
    permissionNeededActivityMembersInjector.injectMembers(permissionNeededActivity);
  }

  @Override
  public void inject(PermissionController permissionController) {
    permissionControllerMembersInjector.injectMembers(permissionController);
  }

  @Override
  public void inject(PermissionModel permissionModel) {
    permissionModelMembersInjector.injectMembers(permissionModel);
  }

  @Override
  public void inject(ConsolidateLocalJob consolidateLocalJob) {
    consolidateLocalJobMembersInjector.injectMembers(consolidateLocalJob);
  }

  @Override
  public void inject(UploadTaskPhotosJob uploadTaskPhotosJob) {
    uploadTaskPhotosJobMembersInjector.injectMembers(uploadTaskPhotosJob);
  }

  @Override
  public void inject(UploadRefundJob uploadRefundJob) {
    uploadRefundJobMembersInjector.injectMembers(uploadRefundJob);
  }

  @Override
  public void inject(UploadPhotoRefundJob uploadPhotoRefundJob) {
    uploadPhotoRefundJobMembersInjector.injectMembers(uploadPhotoRefundJob);
  }

  @Override
  public void inject(DownloadRefundJob downloadRefundJob) {
    downloadRefundJobMembersInjector.injectMembers(downloadRefundJob);
  }

  @Override
  public void inject(DownloadEmployeesJob downloadEmployeesJob) {
    downloadEmployeesJobMembersInjector.injectMembers(downloadEmployeesJob);
  }

  @Override
  public void inject(DownloadFormJob downloadFormJob) {
    downloadFormJobMembersInjector.injectMembers(downloadFormJob);
  }

  @Override
  public void inject(DownloadHistoryFormsJob downloadHistoryFormsJob) {
    downloadHistoryFormsJobMembersInjector.injectMembers(downloadHistoryFormsJob);
  }

  @Override
  public void inject(DownloadFormModelJob downloadFormModelJob) {
    downloadFormModelJobMembersInjector.injectMembers(downloadFormModelJob);
  }

  @Override
  public void inject(DownloadPoiJob downloadPoiJob) {
    downloadPoiJobMembersInjector.injectMembers(downloadPoiJob);
  }

  @Override
  public void inject(DeleteRefundJob deleteRefundJob) {
    deleteRefundJobMembersInjector.injectMembers(deleteRefundJob);
  }

  @Override
  public void inject(UploadRateJob uploadRateJob) {
    uploadRateJobMembersInjector.injectMembers(uploadRateJob);
  }

  /**
   * No-op: the fix-removal job receives nothing.
   */
  @Override
  public void inject(RemoveFixesJob removeFixesJob) {
    MembersInjectors.<RemoveFixesJob>noOp().injectMembers(removeFixesJob);
  }

  @Override
  public void inject(ClearOldDataJob clearOldDataJob) {
    clearOldDataJobMembersInjector.injectMembers(clearOldDataJob);
  }

  @Override
  public void inject(PubNubService pubNubService) {
    pubNubServiceMembersInjector.injectMembers(pubNubService);
  }

  @Override
  public void inject(PubNubService_ pubNubService) {
    pubNubService_MembersInjector.injectMembers(pubNubService);
  }

  @Override
  public void inject(RealmBackupRestore realmBackupRestore) {
    // Sets the context on a given backup helper.
    realmBackupRestoreMembersInjector.injectMembers(realmBackupRestore);
  }

  @Override
  public void inject(CategoryAdapter categoryAdapter) {
    categoryAdapterMembersInjector.injectMembers(categoryAdapter);
  }

  @Override
  public void inject(TestUtils testUtils) {
    testUtilsMembersInjector.injectMembers(testUtils);
  }

  @Override
  public void inject(FixModel fixModel) {
    // Fills remote config, context and job manager on the given fix model.
    fixModelMembersInjector.injectMembers(fixModel);
  }

  @Override
  public void inject(LocationService locationService) {
    locationServiceMembersInjector.injectMembers(locationService);
  }

  @Override
  public void inject(UploadTrackingsJob uploadTrackingsJob) {
    uploadTrackingsJobMembersInjector.injectMembers(uploadTrackingsJob);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // Fills the nine base-activity fields.
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(PhotoFragment photoFragment) {
    photoFragmentMembersInjector.injectMembers(photoFragment);
  }

  @Override
  public void inject(TaskRepository repository) {
    taskRepositoryMembersInjector.injectMembers(repository);
  }

  @Override
  public void inject(SystemController systemController) {
    systemControllerMembersInjector.injectMembers(systemController);
  }

  @Override
  public void inject(RefundBaseActivity refundBaseActivity) {
    refundBaseActivityMembersInjector.injectMembers(refundBaseActivity);
  }

  @Override
  public void inject(RefundBaseActivity_ refundBaseActivity) {
    refundBaseActivity_MembersInjector.injectMembers(refundBaseActivity);
  }

  /**
   * No-op for both form adapters.
   */
  @Override
  public void inject(FormAnswerViewAdapter formAnswerViewAdapter) {
    MembersInjectors.<FormAnswerViewAdapter>noOp().injectMembers(formAnswerViewAdapter);
  }

  @Override
  public void inject(FormViewSessionAdapter formViewSessionAdapter) {
    MembersInjectors.<FormViewSessionAdapter>noOp().injectMembers(formViewSessionAdapter);
  }

  @Override
  public void inject(RefundListActivity refundListActivity) {
    refundListActivityMembersInjector.injectMembers(refundListActivity);
  }

  @Override
  public void inject(TrackWorker trackWorker) {
    // Fills the worker's six fields from cached providers.
    trackWorkerMembersInjector.injectMembers(trackWorker);
  }

  @Override
  public void inject(TrackingModel trackingModel) {
    // Tracking model fields: context and user model.
    trackingModelMembersInjector.injectMembers(trackingModel);
  }

  /**
   * Collects the single required module before the component can be built.
   */
  public static final class Builder {
    /**
     * Null until appModule is called; build() checks it.
     */
    private AppModule appModule;

    /**
     * Private so builders only come from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Builds a new component; each call yields its own graph, so singletons are per component, not
     * per process.
     */
    public AppComponent build() {
      // Missing module example: builder().build() throws IllegalStateException whose message is
      // AppModule's canonical name followed by " must be set".
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Passes this builder to the private constructor, which reads appModule during initialize
      // and initialize2.
      return new DaggerAppComponent(this);
    }

    /**
     * Stores the module and returns this builder for chaining; a second call replaces the earlier
     * module.
     */
    public Builder appModule(AppModule appModule) {
      // A null argument makes Preconditions.checkNotNull throw NullPointerException, so a null
      // module is rejected here before build() runs.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
