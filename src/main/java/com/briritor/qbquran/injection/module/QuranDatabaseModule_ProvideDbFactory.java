/*
 * Exposes QuranDatabaseModule.provideDb as a Dagger Factory for QbQuranDb, the root that the DAO
 * factories here draw from through their Provider<QbQuranDb>. It takes no dependencies, and since
 * get() keeps no reference, each call returns whatever provideDb produces on that call.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.repository.QbQuranDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuranDatabaseModule_ProvideDbFactory implements Factory<QbQuranDb> {
  private final QuranDatabaseModule module;

  public QuranDatabaseModule_ProvideDbFactory(QuranDatabaseModule module) {
    this.module = module;
  }

  @Override
  public QbQuranDb get() {
    return Preconditions.checkNotNull(module.provideDb(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QbQuranDb> create(QuranDatabaseModule module) {
    return new QuranDatabaseModule_ProvideDbFactory(module);
  }

  /** Proxies {@link QuranDatabaseModule#provideDb()}. */
  public static QbQuranDb proxyProvideDb(QuranDatabaseModule instance) {
    return instance.provideDb();
  }
}
