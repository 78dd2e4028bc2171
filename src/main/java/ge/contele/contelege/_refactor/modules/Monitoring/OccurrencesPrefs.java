/*
 * AndroidAnnotations generates a typed SharedPreferences wrapper from this interface; UNIQUE scope
 * gives one preferences file for the whole app. Each boolean flag has a matching long whose name
 * adds a last prefix.
 */
package ge.contele.contelege._refactor.modules.Monitoring;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SuppressWarnings("unused")
@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface OccurrencesPrefs {

	boolean airplane();

	boolean login();

	boolean internetConnection();

	boolean mockLocation();

	boolean phoneState();

	boolean userVisibility();

	boolean GPSProvider();

	boolean networkProvider();

	long lastAirplane();

	long lastLogin();

	long lastInternetConnection();

	long lastMockLocation();

	long lastPhoneState();

	long lastUserVisibility();

	long lastGPSProvider();

	long lastNetworkProvider();

}
