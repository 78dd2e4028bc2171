// Stand-in for TrueTime (NTP time, not served; no NTP server can be had): once initialised, now() is the device clock.
package com.instacart.library.truetime;

import android.content.Context;

import java.io.IOException;
import java.util.Date;

public class TrueTime {

    private static final TrueTime INSTANCE = new TrueTime();
    private static volatile boolean initialized;

    private String ntpHost = "1.us.pool.ntp.org";
    private int serverResponseDelayMax = 750;

    public static TrueTime build() {
        return INSTANCE;
    }

    /** @throws IllegalStateException before initialize() has run */
    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        return new Date();
    }

    public TrueTime withSharedPreferences(Context context) {
        return this;
    }

    public TrueTime withNtpHost(String ntpHost) {
        this.ntpHost = ntpHost;
        return this;
    }

    public TrueTime withServerResponseDelayMax(int serverResponseDelayInMillis) {
        this.serverResponseDelayMax = serverResponseDelayInMillis;
        return this;
    }

    public void initialize() throws IOException {
        initialized = true;
    }
}
