/*
 * Supplies JobManager. Each get() hands the application from its provider to AppModule.jobManager
 * and returns that result.
 */
package ge.contele.contelege._refactor.di;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege.ConteleGEApplication;

import javax.inject.Provider;

public final class AppModule_JobManagerFactory implements Factory<JobManager> {
  private final AppModule module;

  private final Provider<ConteleGEApplication> applicationProvider;

  public AppModule_JobManagerFactory(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public JobManager get() {
    // A null JobManager throws NullPointerException with the message below rather than reaching a
    // consumer.
    return Preconditions.checkNotNull(
        module.jobManager(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the arguments; the module method runs later, once per get().
   */
  public static Factory<JobManager> create(AppModule module,
      Provider<ConteleGEApplication> applicationProvider) {
    return new AppModule_JobManagerFactory(module, applicationProvider);
  }
}
