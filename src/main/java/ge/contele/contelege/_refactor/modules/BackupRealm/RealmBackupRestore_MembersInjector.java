/*
 * Dagger members injector that sets the context field of a RealmBackupRestore from a Provider.
 * injectMembers rejects a null instance, while the static injectContext performs the same
 * assignment without that check.
 */
package ge.contele.contelege._refactor.modules.BackupRealm;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealmBackupRestore_MembersInjector implements MembersInjector<RealmBackupRestore> {
  private final Provider<Context> contextProvider;

  public RealmBackupRestore_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RealmBackupRestore> create(Provider<Context> contextProvider) {
    return new RealmBackupRestore_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(RealmBackupRestore instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get is called on every injection, so each instance receives whatever the provider
    // supplies at that moment.
    instance.context = contextProvider.get();
  }

  public static void injectContext(RealmBackupRestore instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
