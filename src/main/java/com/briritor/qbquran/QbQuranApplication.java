package com.briritor.qbquran;

import android.app.Application;
import android.content.Intent;

import com.briritor.qbquran.data.bus.QuranEvent;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.injection.component.DaggerQuranComponent;
import com.briritor.qbquran.injection.component.QuranComponent;
import com.briritor.qbquran.injection.component.QuranComponentProvider;
import com.briritor.qbquran.injection.module.QuranDatabaseModule;
import com.briritor.qbquran.injection.module.QuranModule;
import com.briritor.qbquran.stubs.SignInStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the one QuranComponent that screens and presenters reach through QuranComponentProvider,
 * and answers the QuranEvent requests the screens post: SHARE and SHOW_LOGIN.
 */
public class QbQuranApplication extends Application implements QuranComponentProvider {
    private QuranComponent quranComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    /**
     * Built on the first call and kept: QuranDatabaseModule opens a new database each time it is
     * constructed.
     */
    @Override
    public QuranComponent provideQuranComponent() {
        if (quranComponent == null) {
            quranComponent = DaggerQuranComponent.builder()
                    .quranModule(new QuranModule(this))
                    .quranDatabaseModule(new QuranDatabaseModule(this))
                    .build();
        }
        return quranComponent;
    }

    /**
     * SHOW_LOGIN is posted sticky, so it is removed once answered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onQuranEvent(QuranEvent ev) {
        if (ev.action == QuranEvent.Action.SHOW_LOGIN) {
            EventBus.getDefault().removeStickyEvent(ev);
            SignInStandIn.signIn(this);
        } else if (ev.action == QuranEvent.Action.SHARE && ev.shareData != null) {
            shareAyah(ev.shareData);
        }
    }

    private void shareAyah(QuranAyah ayah) {
        String text = Utils.getAyatText(this, ayah);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, getString(R.string.home_share_ayah));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooser);
    }
}
