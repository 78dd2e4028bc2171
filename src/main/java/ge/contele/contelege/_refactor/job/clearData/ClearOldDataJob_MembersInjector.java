/*
 * Dagger members injector that assigns the two @Inject fields of a ClearOldDataJob, jobManager and
 * context, from stored providers. injectMembers rejects a null job and then sets both fields,
 * while the static methods set one field each. The job's onCancel needs jobManager to have been
 * set this way before it can queue a replacement.
 */
package ge.contele.contelege._refactor.job.clearData;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClearOldDataJob_MembersInjector implements MembersInjector<ClearOldDataJob> {
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<Context> contextProvider;

  public ClearOldDataJob_MembersInjector(Provider<JobManager> jobManagerProvider, Provider<Context> contextProvider) {  
    this.jobManagerProvider = jobManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ClearOldDataJob> create(Provider<JobManager> jobManagerProvider, Provider<Context> contextProvider) {  
      return new ClearOldDataJob_MembersInjector(jobManagerProvider, contextProvider);
  }

  /**
   * Sets jobManager first and then context, each from a single get call.
   */
  @Override
  public void injectMembers(ClearOldDataJob instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.jobManager = jobManagerProvider.get();  
    instance.context = contextProvider.get();
  }

  public static void injectJobManager(ClearOldDataJob instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectContext(ClearOldDataJob instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }
}
