// Stand-in for Crashlytics (Fabric crash reporting, not served): every report is logged through Timber.
package com.crashlytics.android;

import timber.log.Timber;

/**
 * Every call only writes to Timber's log, so no crash report, key or user detail is sent anywhere,
 * unlike the Crashlytics library.
 */
public class Crashlytics {

    public static void log(String msg) {
        Timber.i(msg);
    }

    public static void log(int priority, String tag, String msg) {
        Timber.tag(tag).log(priority, msg);
    }

    public static void logException(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void setString(String key, String value) {
        Timber.d("%s = %s", key, value);
    }

    public static void setUserIdentifier(String identifier) {
        Timber.d("user identifier = %s", identifier);
    }

    public static void setUserEmail(String email) {
        Timber.d("user email = %s", email);
    }

    public static void setUserName(String name) {
        Timber.d("user name = %s", name);
    }
}
