// Stand-in for play-services-location's GeofencingClient: the Play services app is not on this device; the client is only held.
package com.google.android.gms.location;

import android.content.Context;

public class GeofencingClient {

    private final Context context;

    public GeofencingClient(Context context) {
        this.context = context;
    }
}
