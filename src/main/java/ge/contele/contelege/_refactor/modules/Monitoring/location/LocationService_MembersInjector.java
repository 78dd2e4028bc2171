/*
 * Fills the fixModel and checkinController fields of a LocationService from two providers, asking
 * each for a value on every injection. injectMembers sets both fields after a null check, while
 * each static method sets one field and skips that check.
 */
package ge.contele.contelege._refactor.modules.Monitoring.location;

import dagger.MembersInjector;

import ge.contele.contelege._refactor.model.FixModel;
import ge.contele.contelege._refactor.modules.Checkin.CheckinController;

import javax.inject.Provider;

public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final Provider<FixModel> fixModelProvider;

  private final Provider<CheckinController> checkinControllerProvider;

  public LocationService_MembersInjector(
      Provider<FixModel> fixModelProvider,
      Provider<CheckinController> checkinControllerProvider) {
    this.fixModelProvider = fixModelProvider;
    this.checkinControllerProvider = checkinControllerProvider;
  }

  public static MembersInjector<LocationService> create(
      Provider<FixModel> fixModelProvider,
      Provider<CheckinController> checkinControllerProvider) {
    return new LocationService_MembersInjector(fixModelProvider, checkinControllerProvider);
  }

  @Override
  public void injectMembers(LocationService instance) {
    if (instance == null) {
      // Rejecting null here gives a clear message instead of a failure at the first field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fixModel = fixModelProvider.get();
    // Fields are set in order, fixModel first. If this provider throws, fixModel keeps its new
    // value.
    instance.checkinController = checkinControllerProvider.get();
  }

  public static void injectFixModel(LocationService instance, Provider<FixModel> fixModelProvider) {
    instance.fixModel = fixModelProvider.get();
  }

  public static void injectCheckinController(
      LocationService instance, Provider<CheckinController> checkinControllerProvider) {
    instance.checkinController = checkinControllerProvider.get();
  }
}
