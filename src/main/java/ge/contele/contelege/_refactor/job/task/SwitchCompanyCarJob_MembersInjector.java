/*
 * Fills the API service, job manager and task controller of a SwitchCompanyCarJob from Dagger
 * providers. injectMembers sets all three on one job after a null check, and the static helpers
 * each set one field from a given provider.
 */
package ge.contele.contelege._refactor.job.task;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.api.ApiService;
import ge.contele.contelege._refactor.controller.TaskController;

import javax.inject.Provider;

public final class SwitchCompanyCarJob_MembersInjector
    implements MembersInjector<SwitchCompanyCarJob> {
  /**
   * Providers are stored and asked again on every injection, so each job gets whatever instance
   * its binding yields at that moment.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<TaskController> taskControllerProvider;

  public SwitchCompanyCarJob_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.taskControllerProvider = taskControllerProvider;
  }

  public static MembersInjector<SwitchCompanyCarJob> create(
      Provider<ApiService> apiServiceProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<TaskController> taskControllerProvider) {
    return new SwitchCompanyCarJob_MembersInjector(
        apiServiceProvider, jobManagerProvider, taskControllerProvider);
  }

  /**
   * Fields are assigned in declaration order, and none of the provided values is checked for null.
   */
  @Override
  public void injectMembers(SwitchCompanyCarJob instance) {
    // A null job fails here with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.jobManager = jobManagerProvider.get();
    instance.taskController = taskControllerProvider.get();
  }

  /**
   * Sets apiService alone, without the null check that injectMembers performs.
   */
  public static void injectApiService(
      SwitchCompanyCarJob instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectJobManager(
      SwitchCompanyCarJob instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectTaskController(
      SwitchCompanyCarJob instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }
}
