/*
 * Implements Dagger's MembersInjector for TrackWorker: it holds one javax.inject Provider per
 * injectable field and, in injectMembers, pulls a value from each provider and writes it straight
 * into the worker's fields. The static create factory wraps the constructor, and the static inject
 * methods each set a single field for callers that need only one dependency filled. No value is
 * cached here; every call asks the providers again, so whether instances are shared depends on how
 * those providers are bound.
 */
package ge.contele.contelege._refactor.modules.Monitoring.workers;

import android.content.Context;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.controller.PoisController;
import ge.contele.contelege._refactor.controller.RefundController;
import ge.contele.contelege._refactor.controller.TaskController;
import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.modules.Monitoring.models.TrackingModel;

import javax.inject.Provider;

public final class TrackWorker_MembersInjector implements MembersInjector<TrackWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<TrackingModel> trackingModelProvider;

  private final Provider<FixModel> fixModelProvider;

  private final Provider<PoisController> poisControllerProvider;

  private final Provider<TaskController> taskControllerProvider;

  private final Provider<RefundController> refundControllerProvider;

  /**
   * Each provider has a distinct type parameter, so passing arguments in the wrong order fails to
   * compile rather than miswiring fields.
   */
  public TrackWorker_MembersInjector(
      Provider<Context> contextProvider,
      Provider<TrackingModel> trackingModelProvider,
      Provider<FixModel> fixModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<RefundController> refundControllerProvider) {
    this.contextProvider = contextProvider;
    this.trackingModelProvider = trackingModelProvider;
    this.fixModelProvider = fixModelProvider;
    this.poisControllerProvider = poisControllerProvider;
    this.taskControllerProvider = taskControllerProvider;
    this.refundControllerProvider = refundControllerProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector<TrackWorker>.
   */
  public static MembersInjector<TrackWorker> create(
      Provider<Context> contextProvider,
      Provider<TrackingModel> trackingModelProvider,
      Provider<FixModel> fixModelProvider,
      Provider<PoisController> poisControllerProvider,
      Provider<TaskController> taskControllerProvider,
      Provider<RefundController> refundControllerProvider) {
    return new TrackWorker_MembersInjector(
        contextProvider,
        trackingModelProvider,
        fixModelProvider,
        poisControllerProvider,
        taskControllerProvider,
        refundControllerProvider);
  }

  @Override
  public void injectMembers(TrackWorker instance) {
    // The explicit null check gives a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order, and each provider's get is called once per
    // injectMembers call.
    instance.context = contextProvider.get();
    instance.trackingModel = trackingModelProvider.get();
    instance.fixModel = fixModelProvider.get();
    instance.poisController = poisControllerProvider.get();
    instance.taskController = taskControllerProvider.get();
    instance.refundController = refundControllerProvider.get();
  }

  /**
   * These single-field helpers skip the null check, so a null instance throws a plain
   * NullPointerException on the assignment; they also need the TrackWorker fields to be visible
   * from this package.
   */
  public static void injectContext(TrackWorker instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectTrackingModel(
      TrackWorker instance, Provider<TrackingModel> trackingModelProvider) {
    instance.trackingModel = trackingModelProvider.get();
  }

  public static void injectFixModel(TrackWorker instance, Provider<FixModel> fixModelProvider) {
    instance.fixModel = fixModelProvider.get();
  }

  public static void injectPoisController(
      TrackWorker instance, Provider<PoisController> poisControllerProvider) {
    instance.poisController = poisControllerProvider.get();
  }

  public static void injectTaskController(
      TrackWorker instance, Provider<TaskController> taskControllerProvider) {
    instance.taskController = taskControllerProvider.get();
  }

  public static void injectRefundController(
      TrackWorker instance, Provider<RefundController> refundControllerProvider) {
    instance.refundController = refundControllerProvider.get();
  }
}
