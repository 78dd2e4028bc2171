/*
 * Declares the Dagger component that carries AppModule's bindings into the app's controllers,
 * models, background jobs, screens, adapters, services and receivers. Dagger generates an
 * implementation of this interface at build time. Each inject method in that implementation writes
 * the fields and calls the methods marked @Inject on the object passed in. Their values come from
 * AppModule or from @Inject constructors. Dagger does not create the objects listed here, so each
 * one must be handed to its matching method before it reads any injected field, because those
 * fields keep their default values until then. Bindings scoped @Singleton give the same instance
 * to every object injected through one built component.
 */
package ge.contele.contelege._refactor.di;

import dagger.Component;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.CategoryController;
import ge.contele.contelege._refactor.controller.CheckUpdateController;
import ge.contele.contelege._refactor.controller.ClientController;
import ge.contele.contelege._refactor.controller.FormController;
import ge.contele.contelege._refactor.controller.PermissionController;
import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.controller.SystemController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.controller.UserController;
import ge.contele.contelege._refactor.job.category.DownloadCategoryJob;
import ge.contele.contelege._refactor.job.clearData.ClearOldDataJob;
import ge.contele.contelege._refactor.job.client.LoadClientJob;
import ge.contele.contelege._refactor.job.employees.DownloadEmployeesJob;
import ge.contele.contelege._refactor.job.form.DownloadFormJob;
import ge.contele.contelege._refactor.job.form.DownloadFormModelJob;
import ge.contele.contelege._refactor.job.form.DownloadHistoryFormsJob;
import ge.contele.contelege._refactor.job.poi.DownloadPoiJob;
import ge.contele.contelege._refactor.job.poi.PoiDeleteJob;
import ge.contele.contelege._refactor.job.refund.DeleteRefundJob;
import ge.contele.contelege._refactor.job.refund.DownloadRefundJob;
import ge.contele.contelege._refactor.job.refund.UploadPhotoRefundJob;
import ge.contele.contelege._refactor.job.refund.UploadRefundJob;
import ge.contele.contelege._refactor.job.task.ConsolidateLocalJob;
import ge.contele.contelege._refactor.job.task.DownloadTaskJob;
import ge.contele.contelege._refactor.job.task.DownloadTasksOfDayJob;
import ge.contele.contelege._refactor.job.task.ForceDowloadTasksJob;
import ge.contele.contelege._refactor.job.task.SendOSJob;
import ge.contele.contelege._refactor.job.task.SwitchCompanyCarJob;
import ge.contele.contelege._refactor.job.task.UploadTaskPhotosJob;
import ge.contele.contelege._refactor.job.tracking.UploadTrackingsJob;
import ge.contele.contelege._refactor.job.user.DownloadJourneyJob;
import ge.contele.contelege._refactor.job.user.LoadUserJob;
import ge.contele.contelege._refactor.job.user.UpdateJourneyJob;
import ge.contele.contelege._refactor.job.user.UpdateUserJob;
import ge.contele.contelege._refactor.lib.TestUtils;
import ge.contele.contelege._refactor.model.CheckUpdateModel;
import ge.contele.contelege._refactor.model.ClientModel;
import ge.contele.contelege._refactor.model.EmployeeModel;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.model.FormModel;
import ge.contele.contelege._refactor.model.JourneyModel;
import ge.contele.contelege._refactor.model.ModelFormModel;
import ge.contele.contelege._refactor.model.PermissionModel;
import ge.contele.contelege._refactor.model.PersonalMenuItemModel;
import ge.contele.contelege._refactor.model.PoiModel;
import ge.contele.contelege._refactor.model.RefundModel;
import ge.contele.contelege._refactor.model.TaskModel;
import ge.contele.contelege._refactor.model.UserModel;
import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;
import ge.contele.contelege._refactor.modules.BootAndStart.BootAndStartBroadcast;
import ge.contele.contelege._refactor.modules.BootAndStart.BootAndStartController;
import ge.contele.contelege._refactor.modules.Checkin.CheckinController;
import ge.contele.contelege._refactor.modules.Checkin.job.VerifyPositionJob;
import ge.contele.contelege._refactor.modules.ContentSync.ContentSyncJob;
import ge.contele.contelege._refactor.modules.GPSNavigator.GPSNavigatorController;
import ge.contele.contelege._refactor.modules.Monitoring.RawLocationController;
import ge.contele.contelege._refactor.modules.Monitoring.RemoveFixesJob;
import ge.contele.contelege._refactor.modules.Monitoring.location.LocationService;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;
import ge.contele.contelege._refactor.modules.Monitoring.receivers.DateTimeChanged;
import ge.contele.contelege._refactor.modules.Monitoring.workers.TrackWorker;
import ge.contele.contelege._refactor.modules.Notifications.FCMInstanceIdService;
import ge.contele.contelege._refactor.modules.Notifications.FCMService;
import ge.contele.contelege._refactor.modules.Rate.RateController;
import ge.contele.contelege._refactor.modules.Rate.RateModel;
import ge.contele.contelege._refactor.modules.Rate.UploadRateJob;
import ge.contele.contelege._refactor.modules.Reminders.CheckoutReminderController;
import ge.contele.contelege._refactor.modules.Reminders.RemindersBroadcast;
import ge.contele.contelege._refactor.modules.Reminders.RemindersController;
import ge.contele.contelege._refactor.modules.Reminders.RemindersModel;
import ge.contele.contelege._refactor.modules.Settings.controller.SettingController;
import ge.contele.contelege._refactor.modules.Settings.view.SettingsFragment;
import ge.contele.contelege._refactor.view.StartTaskFragment;
import ge.contele.contelege._refactor.view.form.FormAnswerViewAdapter;
import ge.contele.contelege._refactor.view.form.FormAnswerViewFragment;
import ge.contele.contelege._refactor.view.form.FormAnswerViewFragment_;
import ge.contele.contelege._refactor.view.form.FormFragment;
import ge.contele.contelege._refactor.view.form.FormFragment_;
import ge.contele.contelege._refactor.view.form.FormToRespondFragment;
import ge.contele.contelege._refactor.view.form.FormViewActivity;
import ge.contele.contelege._refactor.view.form.FormViewFragment;
import ge.contele.contelege._refactor.view.form.FormViewFragment_;
import ge.contele.contelege._refactor.view.form.FormViewSessionAdapter;
import ge.contele.contelege._refactor.view.journey.JourneyFragment;
import ge.contele.contelege._refactor.view.permission.PermissionNeededActivity;
import ge.contele.contelege._refactor.view.splashscreen.SplashScreenActivity;
import ge.contele.contelege.common.BaseActivity;
import ge.contele.contelege.employees.EmployeeSelectActivity;
import ge.contele.contelege.employees.EmployeeSelectActivity_;
import ge.contele.contelege.login.LoginActivity;
import ge.contele.contelege.login.LoginActivity_;
import ge.contele.contelege.login.LoginController;
import ge.contele.contelege.newmodels.Task;
import ge.contele.contelege.pois.AddressEditActivity;
import ge.contele.contelege.pois.AddressLocationActivity;
import ge.contele.contelege.pois.PoiAddActivity;
import ge.contele.contelege.pois.PoiAddActivity_;
import ge.contele.contelege.pois.PoiDetailActivity;
import ge.contele.contelege.pois.PoiDetailActivity_;
import ge.contele.contelege.pois.PoiSelectActivity;
import ge.contele.contelege.pois.PoiSelectActivity_;
import ge.contele.contelege.pois.adapters.CategoryAdapter;
import ge.contele.contelege.refunds.RefundBaseActivity;
import ge.contele.contelege.refunds.RefundBaseActivity_;
import ge.contele.contelege.refunds.RefundListActivity;
import ge.contele.contelege.services.PubNubService;
import ge.contele.contelege.services.PubNubService_;
import ge.contele.contelege.signup.SignUpActivity;
import ge.contele.contelege.signup.SignUpActivity_;
import ge.contele.contelege.tasks.PhotoFragment;
import ge.contele.contelege.tasks.TaskDetailActivity;
import ge.contele.contelege.tasks.TaskDetailActivity_;
import ge.contele.contelege.tasks.TaskDetailFragment;
import ge.contele.contelege.tasks.TaskDetailFragment_;
import ge.contele.contelege.tasks.TaskRepository;
import ge.contele.contelege.tasks.TasksActivity;
import ge.contele.contelege.tasks.TasksActivity_;
import ge.contele.contelege.tasks.TasksFragment;
import ge.contele.contelege.tasks.TasksFragment_;
import ge.contele.contelege.tasks.controllers.JourneyController;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    // BaseController client

    void inject(CategoryController categoryController);

    // Every method here returns void and takes exactly one object. The generated code injects only
    // the @Inject members visible on the declared parameter type, here RefundController and its
    // supertypes. Members added by a subclass are not injected.
    void inject(RefundController refundController);

    void inject(CheckUpdateController checkUpdateCOntroller);

    void inject(ClientController clientController);

    void inject(PoisController poisController);

    void inject(SystemController systemController);

    void inject(TaskController taskController);

    void inject(PermissionController permissionController);

    void inject(FormController formController);

    void inject(UserController userController);

    // BaseModel client
    void inject(PoiModel poiModel);

    // Listing a type here does not make Dagger construct it. The caller supplies the instance, and
    // only its members marked @Inject are filled in; anything else on the model is left as the
    // caller set it.
    void inject(RefundModel refundModel);

    void inject(CheckUpdateModel checkUpdateModel);

    void inject(ClientModel clientModel);

    void inject(PermissionModel permissionModel);

    void inject(PersonalMenuItemModel personalMenuItemModel);

    void inject(TaskModel taskModel);

    void inject(UserModel userModel);

    void inject(FormModel formModel);

    void inject(ModelFormModel modelFormModel);

    void inject(FixModel fixModel);

    void inject(EmployeeModel employeeModel);

    void inject(JourneyModel journeyModel);

    // Jobs client(service)

    void inject(PoiDeleteJob poiDeleteJob);

    // A new job class with @Inject fields needs a matching method here. Without one, nothing fills
    // those fields, and they stay null at run time instead of failing the build.
    void inject(UploadRefundJob uploadRefundJob);

    void inject(UploadPhotoRefundJob uploadPhotoRefundJob);

    void inject(DownloadRefundJob downloadRefundJob);

    void inject(DeleteRefundJob deleteRefundJob);

    void inject(LoadClientJob loadClientJob);

    void inject(ForceDowloadTasksJob forceDowloadTasksJob);

    void inject(ConsolidateLocalJob consolidateLocalJob);

    void inject(SendOSJob sendOSJob);

    void inject(DownloadTaskJob downloadTaskJob);

    void inject(UploadTaskPhotosJob uploadTaskPhotosJob);

    void inject(DownloadTasksOfDayJob downloadTasksOfDayJob);

    void inject(DownloadCategoryJob downloadCategoryJob);

    void inject(UploadTrackingsJob uploadTrackingsJob);

    void inject(SwitchCompanyCarJob switchCompanyCarJob);

    void inject(DownloadFormJob downloadFormJob);

    void inject(DownloadFormModelJob downloadFormModelJob);

    void inject(DownloadHistoryFormsJob downloadHistoryFormsJob);

    void inject(DownloadEmployeesJob downloadEmployeesJob);

    void inject(UpdateJourneyJob updateJourneyJob);

    void inject(DownloadJourneyJob downloadJourneyJob);

    void inject(UpdateUserJob updateUserJob);

    void inject(LoadUserJob loadUserJob);

    void inject(DownloadPoiJob downloadPoiJob);

    void inject(ClearOldDataJob clearOldDataJob);

    // Values injected here come from the same bindings the rest of the app uses. When the same
    // component instance is used, singleton-scoped objects are shared with the real controllers
    // and jobs.
    void inject(TestUtils testUtils);


    // The parameter name plays no part in injection. Only the declared type StartTaskFragment
    // decides which overload is called and which members are filled.
    void inject(StartTaskFragment completeTaskFragment);

    void inject(FormViewActivity formViewActivity);

    void inject(RefundListActivity refundListActivity);

    void inject(RefundBaseActivity refundBaseActivity);

    // RefundBaseActivity and RefundBaseActivity_ each get their own method because Dagger resolves
    // members per declared type. Java picks between the two overloads from the compile-time type
    // of the argument. So an inject(this) call written inside RefundBaseActivity always uses the
    // RefundBaseActivity method, whatever the run-time class.
    void inject(RefundBaseActivity_ refundBaseActivity);

    // The application object is itself injected, so its @Inject fields come from AppModule's
    // bindings just like every screen and job in this list.
    void inject(ConteleGEApplication conteleGEApplication);

    void inject(JourneyFragment journeyFragment);

    void inject(FormViewSessionAdapter formViewSessionAdapter);

    void inject(FormToRespondFragment formToRespondFragment);

    void inject(SplashScreenActivity splashScreenActivity);

    void inject(PermissionNeededActivity permissionNeededActivity);

    void inject(SignUpActivity signUpActivity);

    void inject(SignUpActivity_ signUpActivity_);

    void inject(LoginActivity activity);

    void inject(LoginActivity_ activity);

    void inject(LoginController loginController);

    // Task instances are injected one by one. An instance gets its dependencies only when it is
    // passed here, and one that skips this call keeps empty @Inject fields.
    void inject(Task task);

    void inject(EmployeeSelectActivity activity);

    void inject(EmployeeSelectActivity_ activity);

    void inject(TasksActivity activity);

    void inject(TasksActivity_ activity);

    void inject(TasksFragment fragment);

    void inject(TasksFragment_ fragment);

    // The order of methods in this interface has no effect. TaskDetailFragment_ comes before
    // TaskDetailFragment, yet each overload is generated and chosen independently.
    void inject(TaskDetailFragment_ fragment);

    void inject(TaskDetailFragment fragment);

    void inject(FormViewFragment fragment);

    void inject(FormViewFragment_ fragment);

    void inject(FormFragment fragment);

    void inject(FormFragment_ fragment);

    void inject(FormAnswerViewAdapter fragment);

    void inject(FormAnswerViewFragment fragment);

    void inject(FormAnswerViewFragment_ fragment);

    // This method injects only the members declared on BaseActivity and its supertypes. A subclass
    // with @Inject fields of its own needs its own method, as several activities in this list
    // have. Otherwise, calling this one from the subclass leaves those fields unset.
    void inject(BaseActivity baseActivity);

    void inject(JourneyController journeyController);

    void inject(SettingController settingController);

    void inject(SettingsFragment settingsFragment);

    void inject(PoiSelectActivity activity);

    void inject(PoiSelectActivity_ activity);

    // Adapters, controllers, fragments and jobs are all injected through this one component, so a
    // singleton-scoped binding yields the same object to each of them.
    void inject(CategoryAdapter adapter);

    void inject(PoiAddActivity activity);

    void inject(PoiAddActivity_ activity);

    void inject(AddressLocationActivity activity);

    void inject(PoiDetailActivity activity);

    void inject(PoiDetailActivity_ activity);

    void inject(AddressEditActivity activity);

    void inject(BootAndStartBroadcast bootAndStartBroadcast);

    void inject(BootAndStartController bootAndStartController);

    void inject(GPSNavigatorController gpsNavigatorController);

    void inject(RemindersBroadcast remindersBroadcast);

    void inject(RemindersController remindersController);

    void inject(RemindersModel remindersModel);

    void inject(CheckoutReminderController checkoutReminderController);

    void inject(RawLocationController rawLocationController);

    void inject(RemoveFixesJob removeFixesJob);

    void inject(VerifyPositionJob verifyPositionJob);

    // Dagger does not construct this type, so its own code must call this method before it touches
    // an injected field. A read before that call sees null.
    void inject(LocationService locationService);

    void inject(TrackingModel trackingModel);

    void inject(RateController rateController);

    void inject(UploadRateJob uploadRateJob);

    void inject(CheckinController checkinController);

    void inject(RateModel rateModel);

    // Each call re-assigns every @Inject member of the instance. Calling a method twice on one
    // object replaces unscoped values with fresh instances, while singleton-scoped values stay the
    // same object.
    void inject(RealmBackupRestore realmBackupRestore);

    void inject(ContentSyncJob contentSyncJob);

    void inject(TaskRepository taskRepository);

    void inject(PubNubService pubNubService);

    void inject(PubNubService_ pubNubService);

    void inject(FCMService fcmService);

    void inject(FCMInstanceIdService fcmInstanceIdService);

    void inject(TrackWorker trackWorker);

    void inject(DateTimeChanged dateTimeChanged);

    void inject(TaskDetailActivity activity);

    void inject(TaskDetailActivity_ activity);

    // New injected types are added as further methods in this interface. Dagger checks at build
    // time that every @Inject member of each listed type has a binding. A binding missing from
    // AppModule therefore fails compilation instead of crashing at run time.
    void inject(PhotoFragment photoFragment);
}
