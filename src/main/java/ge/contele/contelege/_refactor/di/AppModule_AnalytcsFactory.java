/*
 * Supplies the Analytcs binding by calling AppModule.analytcs() on each get(). It keeps no cache,
 * so any reuse of one instance happens outside this class.
 */
package ge.contele.contelege._refactor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.contele.contelege._refactor.modules.Analytcs.Analytcs;

public final class AppModule_AnalytcsFactory implements Factory<Analytcs> {
  private final AppModule module;

  public AppModule_AnalytcsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Analytcs get() {
    // A null from the module throws a NullPointerException with this message instead of entering
    // the graph.
    return Preconditions.checkNotNull(module.analytcs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Analytcs> create(AppModule module) {
    return new AppModule_AnalytcsFactory(module);
  }
}
