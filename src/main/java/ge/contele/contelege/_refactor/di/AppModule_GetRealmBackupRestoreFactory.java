/*
 * Supplies RealmBackupRestore by calling AppModule.getRealmBackupRestore on every get(), with no
 * other binding needed.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.modules.BackupRealm.RealmBackupRestore;

public final class AppModule_GetRealmBackupRestoreFactory implements Factory<RealmBackupRestore> {
  private final AppModule module;

  public AppModule_GetRealmBackupRestoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RealmBackupRestore get() {
    // A null result throws NullPointerException carrying the message below instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.getRealmBackupRestore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmBackupRestore> create(AppModule module) {
    return new AppModule_GetRealmBackupRestoreFactory(module);
  }
}
