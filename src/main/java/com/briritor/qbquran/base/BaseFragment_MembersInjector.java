/*
 * Assigns BaseFragment's fields from Dagger providers: a Resources instance and four repositories,
 * but no QariRepository, unlike the activity and dialog injectors. The constructor and create
 * store the providers, and injectMembers calls each provider once and passes the values to static
 * setters. These setters assign package-private fields directly, so this class has to stay in
 * BaseFragment's package.
 */
package com.briritor.qbquran.base;

import android.content.res.Resources;

import com.briritor.qbquran.data.repository.QuranAyahRepository;
import com.briritor.qbquran.data.repository.QuranSurahRepository;
import com.briritor.qbquran.data.repository.QuranTafsirRepository;
import com.briritor.qbquran.data.repository.TilawahkuRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * Supplies mResource from the dependency graph rather than from the fragment's own context.
   */
  private final Provider<Resources> mResourceProvider;

  private final Provider<QuranAyahRepository> quranAyahRepositoryProvider;

  private final Provider<QuranTafsirRepository> quranTafsirRepositoryProvider;

  private final Provider<QuranSurahRepository> quranSurahRepositoryProvider;

  private final Provider<TilawahkuRepository> tilawahkuRepositoryProvider;

  public BaseFragment_MembersInjector(
      Provider<Resources> mResourceProvider,
      Provider<QuranAyahRepository> quranAyahRepositoryProvider,
      Provider<QuranTafsirRepository> quranTafsirRepositoryProvider,
      Provider<QuranSurahRepository> quranSurahRepositoryProvider,
      Provider<TilawahkuRepository> tilawahkuRepositoryProvider) {
    this.mResourceProvider = mResourceProvider;
    this.quranAyahRepositoryProvider = quranAyahRepositoryProvider;
    this.quranTafsirRepositoryProvider = quranTafsirRepositoryProvider;
    this.quranSurahRepositoryProvider = quranSurahRepositoryProvider;
    this.tilawahkuRepositoryProvider = tilawahkuRepositoryProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<Resources> mResourceProvider,
      Provider<QuranAyahRepository> quranAyahRepositoryProvider,
      Provider<QuranTafsirRepository> quranTafsirRepositoryProvider,
      Provider<QuranSurahRepository> quranSurahRepositoryProvider,
      Provider<TilawahkuRepository> tilawahkuRepositoryProvider) {
    return new BaseFragment_MembersInjector(
        mResourceProvider,
        quranAyahRepositoryProvider,
        quranTafsirRepositoryProvider,
        quranSurahRepositoryProvider,
        tilawahkuRepositoryProvider);
  }

  /**
   * Fetches one value per provider on each call, in field order.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    // mResource gets whatever Resources object the graph binds.
    injectMResource(instance, mResourceProvider.get());
    injectQuranAyahRepository(instance, quranAyahRepositoryProvider.get());
    injectQuranTafsirRepository(instance, quranTafsirRepositoryProvider.get());
    injectQuranSurahRepository(instance, quranSurahRepositoryProvider.get());
    injectTilawahkuRepository(instance, tilawahkuRepositoryProvider.get());
  }

  /**
   * The setter name comes from the field name mResource, so renaming that field changes this
   * method's name.
   */
  public static void injectMResource(
      BaseFragment instance, Resources mResource) {
    instance.mResource = mResource;
  }

  public static void injectQuranAyahRepository(
      BaseFragment instance, QuranAyahRepository quranAyahRepository) {
    instance.quranAyahRepository = quranAyahRepository;
  }

  public static void injectQuranTafsirRepository(
      BaseFragment instance, QuranTafsirRepository quranTafsirRepository) {
    instance.quranTafsirRepository = quranTafsirRepository;
  }

  public static void injectQuranSurahRepository(
      BaseFragment instance, QuranSurahRepository quranSurahRepository) {
    instance.quranSurahRepository = quranSurahRepository;
  }

  public static void injectTilawahkuRepository(
      BaseFragment instance, TilawahkuRepository tilawahkuRepository) {
    instance.tilawahkuRepository = tilawahkuRepository;
  }
}
