/*
 * Assigns BaseDialogFragment's five repository fields from Dagger providers. The constructor and
 * create only store the providers, and nothing is fetched until injectMembers runs. That method
 * calls get() on each provider once, in the order surah, ayah, tafsir, Tilawahku, Qari, and hands
 * each result to a static setter. The setters write the package-private fields directly, which
 * ties this class to BaseDialogFragment's package. Each assignment is independent, so the order
 * matters only when a provider's get() has side effects.
 */
package com.briritor.qbquran.base;

import com.briritor.qbquran.data.repository.QariRepository;
import com.briritor.qbquran.data.repository.QuranAyahRepository;
import com.briritor.qbquran.data.repository.QuranSurahRepository;
import com.briritor.qbquran.data.repository.QuranTafsirRepository;
import com.briritor.qbquran.data.repository.TilawahkuRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<QuranSurahRepository> quranSurahRepositoryProvider;

  private final Provider<QuranAyahRepository> quranAyahRepositoryProvider;

  private final Provider<QuranTafsirRepository> quranTafsirRepositoryProvider;

  private final Provider<TilawahkuRepository> tilawahkuRepositoryProvider;

  private final Provider<QariRepository> qariRepositoryProvider;

  /**
   * Stores the providers without calling them, so creating the injector resolves no repository.
   */
  public BaseDialogFragment_MembersInjector(
      Provider<QuranSurahRepository> quranSurahRepositoryProvider,
      Provider<QuranAyahRepository> quranAyahRepositoryProvider,
      Provider<QuranTafsirRepository> quranTafsirRepositoryProvider,
      Provider<TilawahkuRepository> tilawahkuRepositoryProvider,
      Provider<QariRepository> qariRepositoryProvider) {
    this.quranSurahRepositoryProvider = quranSurahRepositoryProvider;
    this.quranAyahRepositoryProvider = quranAyahRepositoryProvider;
    this.quranTafsirRepositoryProvider = quranTafsirRepositoryProvider;
    this.tilawahkuRepositoryProvider = tilawahkuRepositoryProvider;
    this.qariRepositoryProvider = qariRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<BaseDialogFragment> create(
      Provider<QuranSurahRepository> quranSurahRepositoryProvider,
      Provider<QuranAyahRepository> quranAyahRepositoryProvider,
      Provider<QuranTafsirRepository> quranTafsirRepositoryProvider,
      Provider<TilawahkuRepository> tilawahkuRepositoryProvider,
      Provider<QariRepository> qariRepositoryProvider) {
    return new BaseDialogFragment_MembersInjector(
        quranSurahRepositoryProvider,
        quranAyahRepositoryProvider,
        quranTafsirRepositoryProvider,
        tilawahkuRepositoryProvider,
        qariRepositoryProvider);
  }

  /**
   * Runs on every injection. If a binding is unscoped, injecting the same fragment twice replaces
   * its repositories with new instances.
   */
  @Override
  public void injectMembers(BaseDialogFragment instance) {
    injectQuranSurahRepository(instance, quranSurahRepositoryProvider.get());
    injectQuranAyahRepository(instance, quranAyahRepositoryProvider.get());
    injectQuranTafsirRepository(instance, quranTafsirRepositoryProvider.get());
    injectTilawahkuRepository(instance, tilawahkuRepositoryProvider.get());
    injectQariRepository(instance, qariRepositoryProvider.get());
  }

  /**
   * Static so a single field can be set without an injector instance. It assigns the given value
   * as is, with no null check.
   */
  public static void injectQuranSurahRepository(
      BaseDialogFragment instance, QuranSurahRepository quranSurahRepository) {
    instance.quranSurahRepository = quranSurahRepository;
  }

  public static void injectQuranAyahRepository(
      BaseDialogFragment instance, QuranAyahRepository quranAyahRepository) {
    instance.quranAyahRepository = quranAyahRepository;
  }

  public static void injectQuranTafsirRepository(
      BaseDialogFragment instance, QuranTafsirRepository quranTafsirRepository) {
    instance.quranTafsirRepository = quranTafsirRepository;
  }

  public static void injectTilawahkuRepository(
      BaseDialogFragment instance, TilawahkuRepository tilawahkuRepository) {
    instance.tilawahkuRepository = tilawahkuRepository;
  }

  public static void injectQariRepository(
      BaseDialogFragment instance, QariRepository qariRepository) {
    instance.qariRepository = qariRepository;
  }
}
