// Stand-in for play-services-location's LocationSettingsStates: handed with a settings check result.
package com.google.android.gms.location;

public final class LocationSettingsStates {
}
