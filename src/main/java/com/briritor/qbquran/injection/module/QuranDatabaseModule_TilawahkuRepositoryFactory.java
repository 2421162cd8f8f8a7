/*
 * Lets Dagger obtain a TilawahkuRepository. get() takes a TilawahkuDao from the held provider and
 * hands it to QuranDatabaseModule.tilawahkuRepository, repeating both steps on every call.
 */
package com.briritor.qbquran.injection.module;

import com.briritor.qbquran.data.database.TilawahkuDao;
import com.briritor.qbquran.data.repository.TilawahkuRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuranDatabaseModule_TilawahkuRepositoryFactory implements Factory<TilawahkuRepository> {
  private final QuranDatabaseModule module;

  private final Provider<TilawahkuDao> tilawahkuDaoProvider;

  public QuranDatabaseModule_TilawahkuRepositoryFactory(QuranDatabaseModule module,
      Provider<TilawahkuDao> tilawahkuDaoProvider) {
    this.module = module;
    this.tilawahkuDaoProvider = tilawahkuDaoProvider;
  }

  @Override
  public TilawahkuRepository get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.tilawahkuRepository(tilawahkuDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TilawahkuRepository> create(QuranDatabaseModule module,
      Provider<TilawahkuDao> tilawahkuDaoProvider) {
    return new QuranDatabaseModule_TilawahkuRepositoryFactory(module, tilawahkuDaoProvider);
  }

  /**
   * Static entry for callers that already hold a module and a DAO. It calls the module method
   * directly, without the null check that get() adds.
   */
  public static TilawahkuRepository proxyTilawahkuRepository(QuranDatabaseModule instance,
      TilawahkuDao tilawahkuDao) {
    return instance.tilawahkuRepository(tilawahkuDao);
  }
}
