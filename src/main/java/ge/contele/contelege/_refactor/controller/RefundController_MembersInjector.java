/*
 * Sets a RefundController's two injected fields from their Providers. Both are set through
 * injectMembers, and jobManager can also be set alone through a static helper.
 */
package ge.contele.contelege._refactor.controller;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.model.RefundModel;

import javax.inject.Provider;

public final class RefundController_MembersInjector implements MembersInjector<RefundController> {
  /**
   * Each get() may return a new or a shared RefundModel depending on the binding's scope.
   */
  private final Provider<RefundModel> refundModelProvider;

  private final Provider<JobManager> jobManagerProvider;

  public RefundController_MembersInjector(Provider<RefundModel> refundModelProvider,
      Provider<JobManager> jobManagerProvider) {
    this.refundModelProvider = refundModelProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(RefundController instance) {
    // Null is rejected before either Provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // refundModel is set before jobManager; if the first Provider throws, both fields stay unset.
    instance.refundModel = refundModelProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Static factory with the constructor's argument order.
   */
  public static MembersInjector<RefundController> create(
      Provider<RefundModel> refundModelProvider, Provider<JobManager> jobManagerProvider) {
    return new RefundController_MembersInjector(refundModelProvider, jobManagerProvider);
  }

  /**
   * Replaces only jobManager and leaves refundModel as it is.
   */
  public static void injectJobManager(RefundController instance,
      Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
