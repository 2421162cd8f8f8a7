/*
 * Implements QuranComponent by wiring module provisions into the objects that ask for injection.
 * Builder.build() requires the database and Quran modules, defaults the network module, and hands
 * itself to the constructor, whose initialize step sets up the providers. Resources and the
 * OkHttp, Retrofit and ApiService chain sit behind DoubleCheck providers and are built once per
 * component. Every DAO and repository is instead requested from QuranDatabaseModule again on each
 * call. The inject methods push these values into fields through the MembersInjector helpers.
 */
package com.briritor.qbquran.injection.component;

import android.content.res.Resources;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.briritor.qbquran.api.ApiService;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.base.BaseActivity_MembersInjector;
import com.briritor.qbquran.base.BaseDialogFragment;
import com.briritor.qbquran.base.BaseDialogFragment_MembersInjector;
import com.briritor.qbquran.base.BaseFragment;
import com.briritor.qbquran.base.BaseFragment_MembersInjector;
import com.briritor.qbquran.base.BasePresenter;
import com.briritor.qbquran.base.BasePresenter_MembersInjector;
import com.briritor.qbquran.data.database.BookmarkFolderDao;
import com.briritor.qbquran.data.database.BookmarkItemDao;
import com.briritor.qbquran.data.database.QariDao;
import com.briritor.qbquran.data.database.QuranAyahDao;
import com.briritor.qbquran.data.database.QuranLogDao;
import com.briritor.qbquran.data.database.QuranSurahDao;
import com.briritor.qbquran.data.database.QuranTafsirDao;
import com.briritor.qbquran.data.database.TilawahkuDao;
import com.briritor.qbquran.data.repository.BookmarkFolderRepository;
import com.briritor.qbquran.data.repository.BookmarkItemRepository;
import com.briritor.qbquran.data.repository.QariRepository;
import com.briritor.qbquran.data.repository.QbQuranDb;
import com.briritor.qbquran.data.repository.QuranAyahRepository;
import com.briritor.qbquran.data.repository.QuranLogRepository;
import com.briritor.qbquran.data.repository.QuranSurahRepository;
import com.briritor.qbquran.data.repository.QuranTafsirRepository;
import com.briritor.qbquran.data.repository.TilawahkuRepository;
import com.briritor.qbquran.injection.module.NetworkModule;
import com.briritor.qbquran.injection.module.NetworkModule_ApiFactory;
import com.briritor.qbquran.injection.module.NetworkModule_OkhttpFactory;
import com.briritor.qbquran.injection.module.NetworkModule_RetrofitFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_BookmarkFolderRepositoryFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_BookmarkItemRepositoryFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_ProvideBookmarkFolderDaoFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_ProvideBookmarkItemDaoFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_ProvideDbFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_ProvideQariDaoFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_ProvideQuranAyahDaoFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_ProvideQuranLogDaoFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_ProvideQuranSurahDaoFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_ProvideQuranTafsirDaoFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_ProvideTilawahkuDaoFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_QariRepositoryFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_QuranAyahRepositoryFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_QuranLogRepositoryFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_QuranSurahRepositoryFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_QuranTafsirRepositoryFactory;
import com.briritor.qbquran.injection.module.QuranDatabaseModule_TilawahkuRepositoryFactory;
import com.briritor.qbquran.injection.module.QuranModule;
import com.briritor.qbquran.injection.module.QuranModule_ProvideResourcesFactory;
import com.briritor.qbquran.presenters.DownloadPresenter;
import com.briritor.qbquran.presenters.DownloadPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerQuranComponent implements QuranComponent {
  /**
   * These four providers are set in initialize; each builds its object on the first get() and
   * returns that same instance afterwards for this component.
   */
  private Provider<Resources> provideResourcesProvider;

  private Provider<OkHttpClient> okhttpProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiProvider;

  /**
   * Kept as the module itself rather than a provider, because every database and repository method
   * below calls into it directly on each request.
   */
  private QuranDatabaseModule quranDatabaseModule;

  /**
   * Only reachable through Builder.build(), which has already checked that the database and Quran
   * modules are set and has filled in a default NetworkModule.
   */
  private DaggerQuranComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The QuranLog DAO and repository are private because QuranComponent declares no accessor for
   * them; they only fill the QuranLog fields of activities and presenters. Each call asks the
   * module again through qbQuranDb(), and nothing is cached.
   */
  private QuranLogDao getQuranLogDao() {
    return Preconditions.checkNotNull(
            QuranDatabaseModule_ProvideQuranLogDaoFactory.proxyProvideQuranLogDao(quranDatabaseModule, qbQuranDb()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private QuranLogRepository getQuranLogRepository() {
    return Preconditions.checkNotNull(
            QuranDatabaseModule_QuranLogRepositoryFactory.proxyQuranLogRepository(quranDatabaseModule, getQuranLogDao()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Order matters: the Retrofit factory receives okhttpProvider and the ApiService factory
   * receives retrofitProvider, so each must be assigned before the one that depends on it, or a
   * factory would be handed a null provider. DoubleCheck makes each module method run once, even
   * when first calls race on different threads.
   */
  private void initialize(final Builder builder) {
    this.quranDatabaseModule = builder.quranDatabaseModule;
    this.provideResourcesProvider = DoubleCheck.provider(QuranModule_ProvideResourcesFactory
            .create(builder.quranModule));
    this.okhttpProvider =
        DoubleCheck.provider(NetworkModule_OkhttpFactory.create(builder.networkModule));
    this.retrofitProvider =
        DoubleCheck.provider(
            NetworkModule_RetrofitFactory.create(builder.networkModule, okhttpProvider));
    this.apiProvider =
        DoubleCheck.provider(
            NetworkModule_ApiFactory.create(builder.networkModule, retrofitProvider));
  }

  /**
   * Each inject overload delegates to its matching private method; Java picks the overload from
   * the argument's declared type at compile time.
   */
  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  @Override
  public void inject(BaseFragment fragment) {
    injectBaseFragment(fragment);
  }

  @Override
  public void inject(BaseDialogFragment fragment) {
    injectBaseDialogFragment(fragment);
  }

  @Override
  public void inject(BasePresenter presenter) {
    injectBasePresenter(presenter);
  }

  @Override
  public void inject(DownloadPresenter presenter) {
    injectDownloadPresenter(presenter);
  }

  /**
   * Not cached: every call goes back to the module's database provision, including the call made
   * inside each DAO method below. Whether callers share one database object therefore depends on
   * QuranDatabaseModule. A null from the module throws NullPointerException with the message
   * shown.
   */
  @Override
  public QbQuranDb qbQuranDb() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_ProvideDbFactory.proxyProvideDb(quranDatabaseModule), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each DAO method makes a fresh qbQuranDb() call, passes it to the module's matching provision
   * and null-checks the result the same way.
   */
  @Override
  public QuranSurahDao quranSurahDao() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_ProvideQuranSurahDaoFactory.proxyProvideQuranSurahDao(quranDatabaseModule, qbQuranDb()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QuranAyahDao quranAyahDao() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_ProvideQuranAyahDaoFactory.proxyProvideQuranAyahDao(quranDatabaseModule, qbQuranDb()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QuranTafsirDao getQuranTafsirDao() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_ProvideQuranTafsirDaoFactory.proxyProvideQuranTafsirDao(quranDatabaseModule, qbQuranDb()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BookmarkFolderDao bookmarkFolderDao() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_ProvideBookmarkFolderDaoFactory.proxyProvideBookmarkFolderDao(quranDatabaseModule, qbQuranDb()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BookmarkItemDao bookmarkItemDao() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_ProvideBookmarkItemDaoFactory.proxyProvideBookmarkItemDao(quranDatabaseModule, qbQuranDb()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QariDao qariDao() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_ProvideQariDaoFactory.proxyProvideQariDao(quranDatabaseModule, qbQuranDb()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TilawahkuDao tilawahkuDao() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_ProvideTilawahkuDaoFactory.proxyProvideTilawahkuDao(quranDatabaseModule, qbQuranDb()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Repositories chain repository, then DAO, then qbQuranDb(), so one call here reaches the module
   * three times; none of the results are stored.
   */
  @Override
  public QuranSurahRepository quranSurahRepository() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_QuranSurahRepositoryFactory.proxyQuranSurahRepository(quranDatabaseModule, quranSurahDao()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QuranAyahRepository quranAyahRepository() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_QuranAyahRepositoryFactory.proxyQuranAyahRepository(quranDatabaseModule, quranAyahDao()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QuranTafsirRepository quranTafsirRepository() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_QuranTafsirRepositoryFactory.proxyQuranTafsirRepository(quranDatabaseModule, getQuranTafsirDao()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BookmarkFolderRepository bookmarkFolderRepository() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_BookmarkFolderRepositoryFactory.proxyBookmarkFolderRepository(quranDatabaseModule, bookmarkFolderDao()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BookmarkItemRepository bookmarkItemRepository() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_BookmarkItemRepositoryFactory.proxyBookmarkItemRepository(quranDatabaseModule, bookmarkItemDao()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QariRepository qariRepository() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_QariRepositoryFactory.proxyQariRepository(quranDatabaseModule, qariDao()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TilawahkuRepository tilawahkuRepository() {
    return Preconditions.checkNotNull(
        QuranDatabaseModule_TilawahkuRepositoryFactory.proxyTilawahkuRepository(quranDatabaseModule, tilawahkuDao()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Fills BaseActivity's three repository fields; QuranLog goes through the private path because
   * the component interface has no accessor for it.
   */
  @CanIgnoreReturnValue
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectTilawahkuRepository(instance, tilawahkuRepository());
    BaseActivity_MembersInjector.injectQuranLogRepository(instance, getQuranLogRepository());
    BaseActivity_MembersInjector.injectQariRepository(instance, qariRepository());
    return instance;
  }

  /**
   * Resources comes from the cached provider, so every fragment gets the same instance; the four
   * repositories are fetched anew for each fragment.
   */
  @CanIgnoreReturnValue
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectMResource(instance,
        provideResourcesProvider.get());
    BaseFragment_MembersInjector.injectQuranAyahRepository(instance, quranAyahRepository());
    BaseFragment_MembersInjector.injectQuranTafsirRepository(instance, quranTafsirRepository());
    BaseFragment_MembersInjector.injectQuranSurahRepository(instance, quranSurahRepository());
    BaseFragment_MembersInjector.injectTilawahkuRepository(instance, tilawahkuRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private BaseDialogFragment injectBaseDialogFragment(BaseDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectQuranSurahRepository(instance, quranSurahRepository());
    BaseDialogFragment_MembersInjector.injectQuranAyahRepository(instance, quranAyahRepository());
    BaseDialogFragment_MembersInjector.injectQuranTafsirRepository(instance, quranTafsirRepository());
    BaseDialogFragment_MembersInjector.injectTilawahkuRepository(instance, tilawahkuRepository());
    BaseDialogFragment_MembersInjector.injectQariRepository(instance, qariRepository());

    return instance;
  }

  /**
   * Sets nine members: ApiService from the cached provider and eight repositories. Each repository
   * resolves its own DAO, so injecting one presenter makes eight separate qbQuranDb() calls.
   */
  @CanIgnoreReturnValue
  private BasePresenter injectBasePresenter(BasePresenter instance) {
    BasePresenter_MembersInjector.injectApiService(instance, apiProvider.get());
    BasePresenter_MembersInjector.injectQuranSurahRepository(instance, quranSurahRepository());
    BasePresenter_MembersInjector.injectQuranAyahRepository(instance, quranAyahRepository());
    BasePresenter_MembersInjector.injectBookmarkFolderRepository(instance, bookmarkFolderRepository());
    BasePresenter_MembersInjector.injectBookmarkItemRepository(instance, bookmarkItemRepository());
    BasePresenter_MembersInjector.injectQariRepository(instance, qariRepository());
    BasePresenter_MembersInjector.injectTilawahkuRepository(instance, tilawahkuRepository());
    BasePresenter_MembersInjector.injectQuranLogRepository(instance, getQuranLogRepository());
    BasePresenter_MembersInjector.injectQuranTafsirRepository(instance, quranTafsirRepository());

    return instance;
  }

  /**
   * Only ApiService is set here, from the same cached provider BasePresenter uses, so both kinds
   * of presenter get one ApiService instance from this component.
   */
  @CanIgnoreReturnValue
  private DownloadPresenter injectDownloadPresenter(DownloadPresenter instance) {
    DownloadPresenter_MembersInjector.injectApiService(instance, apiProvider.get());
    return instance;
  }

  public static final class Builder {
    private QuranDatabaseModule quranDatabaseModule;

    private QuranModule quranModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing module if the database or Quran module was
     * never set. A missing NetworkModule is replaced by a default-constructed one, so callers can
     * skip networkModule().
     */
    public QuranComponent build() {
      if (quranDatabaseModule == null) {
        throw new IllegalStateException(QuranDatabaseModule.class.getCanonicalName() + " must be set");
      }
      if (quranModule == null) {
        throw new IllegalStateException(QuranModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerQuranComponent(this);
    }

    /**
     * The setters can be called in any order and repeated, with the last value kept; a null
     * argument fails at once through checkNotNull instead of surviving until build().
     */
    public Builder quranModule(QuranModule quranModule) {
      this.quranModule = Preconditions.checkNotNull(quranModule);
      return this;
    }

    public Builder quranDatabaseModule(QuranDatabaseModule quranDatabaseModule) {
      this.quranDatabaseModule = Preconditions.checkNotNull(quranDatabaseModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
