/*
 * Links the database binding to TilawahkuDao: each get() fetches the QbQuranDb from
 * bririTorDbProvider and lets QuranDatabaseModule.provideTilawahkuDao build the DAO from it. The
 * factory holds nothing but the module and the provider, so repeated calls repeat both steps.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.TilawahkuDao;
import com.briritor.qbquran.data.repository.QbQuranDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_ProvideTilawahkuDaoFactory implements Factory<TilawahkuDao> {
  private final QuranDatabaseModule module;

  private final Provider<QbQuranDb> bririTorDbProvider;

  public QuranDatabaseModule_ProvideTilawahkuDaoFactory(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    this.module = module;
    this.bririTorDbProvider = bririTorDbProvider;
  }

  @Override
  public TilawahkuDao get() {
    // A null from the module is turned into a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.provideTilawahkuDao(bririTorDbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TilawahkuDao> create(QuranDatabaseModule module,
      Provider<QbQuranDb> bririTorDbProvider) {
    return new QuranDatabaseModule_ProvideTilawahkuDaoFactory(module, bririTorDbProvider);
  }

  /** Proxies {@link QuranDatabaseModule#provideTilawahkuDao(QbQuranDb)}. */
  public static TilawahkuDao proxyProvideTilawahkuDao(QuranDatabaseModule instance,
      QbQuranDb bririTorDb) {
    // This route has no null check.
    return instance.provideTilawahkuDao(bririTorDb);
  }
}
