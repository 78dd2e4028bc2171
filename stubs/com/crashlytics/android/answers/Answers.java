// Stand-in for Crashlytics Answers (Fabric analytics, not served): custom events are logged through Timber.
package com.crashlytics.android.answers;

import timber.log.Timber;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Timber.i("Answers event %s", event);
    }
}
