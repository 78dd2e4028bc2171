// Stand-in for Realm's generated-proxy interface; no model implements it here, as objects are plain instances.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
