/*
 * Declares the injection contract under QuranScope, backed by three modules that supply resources,
 * database access and networking. The inject methods fill the fields of base activities,
 * fragments, dialog fragments and presenters. The accessors hand out the database, DAOs and
 * repositories to code that is not injected.
 */
package com.briritor.qbquran.injection.component;

import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.base.BaseDialogFragment;
import com.briritor.qbquran.base.BaseFragment;
import com.briritor.qbquran.base.BasePresenter;
import com.briritor.qbquran.data.database.BookmarkFolderDao;
import com.briritor.qbquran.data.database.BookmarkItemDao;
import com.briritor.qbquran.data.database.QariDao;
import com.briritor.qbquran.data.database.QuranAyahDao;
import com.briritor.qbquran.data.database.QuranSurahDao;
import com.briritor.qbquran.data.database.QuranTafsirDao;
import com.briritor.qbquran.data.database.TilawahkuDao;
import com.briritor.qbquran.data.repository.BookmarkFolderRepository;
import com.briritor.qbquran.data.repository.BookmarkItemRepository;
import com.briritor.qbquran.data.repository.QariRepository;
import com.briritor.qbquran.data.repository.QbQuranDb;
import com.briritor.qbquran.data.repository.QuranAyahRepository;
import com.briritor.qbquran.data.repository.QuranSurahRepository;
import com.briritor.qbquran.data.repository.QuranTafsirRepository;
import com.briritor.qbquran.data.repository.TilawahkuRepository;
import com.briritor.qbquran.injection.module.NetworkModule;
import com.briritor.qbquran.injection.module.QuranDatabaseModule;
import com.briritor.qbquran.injection.module.QuranModule;
import com.briritor.qbquran.injection.scope.QuranScope;
import com.briritor.qbquran.presenters.DownloadPresenter;

import dagger.Component;

@QuranScope
@Component(modules = {
    QuranModule.class,
    QuranDatabaseModule.class,
    NetworkModule.class})
public interface QuranComponent {
    // Five overloads share one name, and the argument's compile-time type picks which one runs. An
    // object passed as its base type therefore receives only that base type's members.
    void inject(BaseActivity activity);
    void inject(BaseFragment fragment);
    void inject(BaseDialogFragment fragment);
    void inject(BasePresenter presenter);
    void inject(DownloadPresenter presenter);

    // Database accessors; the implementation builds each DAO on a fresh qbQuranDb() call and
    // caches none of them.
    QbQuranDb qbQuranDb();
    QuranSurahDao quranSurahDao();
    QuranAyahDao quranAyahDao();
    QuranTafsirDao getQuranTafsirDao();
    BookmarkFolderDao bookmarkFolderDao();
    BookmarkItemDao bookmarkItemDao();
    QariDao qariDao();
    TilawahkuDao tilawahkuDao();

    // Repository accessors, each built from the matching DAO accessor above.
    QuranSurahRepository quranSurahRepository();
    QuranAyahRepository quranAyahRepository();
    QuranTafsirRepository quranTafsirRepository();
    BookmarkFolderRepository bookmarkFolderRepository();
    BookmarkItemRepository bookmarkItemRepository();
    QariRepository qariRepository();
    TilawahkuRepository tilawahkuRepository();
}
