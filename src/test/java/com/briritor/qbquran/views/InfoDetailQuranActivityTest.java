/*
 * Checks the mushaf info screen under Robolectric in three setups: reached from the image reader's
 * menu through InfoScreens.fromReaderMenu, started bare after QuranImagePreference.setQuran stores
 * the last image mushaf, and started with the EXTRA_TYPE extra. Each test reads the header texts
 * and the waqaf list rows. The first test also follows the certificate link into
 * ImageViewerActivity and checks which drawable it shows. The last test shows that EXTRA_TYPE wins
 * over the stored mushaf.
 */
package com.briritor.qbquran.views;

import static com.briritor.qbquran.views.InfoScreens.fromReaderMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briritor.qbquran.HostTest;
import com.briritor.qbquran.R;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.helper.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoDetailQuranActivityTest extends HostTest {

    @Test
    public void readerMenuShowsMushafInfoAndOpensCertificate() {
        // fromReaderMenu requires the audio service to be bound before it opens the reader.
        bindAudioService();
        // The reader stores INDONESIA TAJWID as the last mushaf, and its info item starts the info
        // screen; that intent is then used to build the screen.
        Intent infoIntent = fromReaderMenu(app(), "INDONESIA TAJWID", R.id.btnInfo);
        assertEquals(InfoDetailQuranActivity.class.getName(), infoIntent.getComponent().getClassName());

        InfoDetailQuranActivity info = Robolectric.buildActivity(InfoDetailQuranActivity.class, infoIntent).setup().get();
        assertEquals("Al-Quran Indonesia tajwid", text(info, R.id.txtTypeQuran));
        assertEquals("Versi 1.0", text(info, R.id.txtVersion));
        // The expected description goes through the same Utils.displayHTML rendering, so the
        // markup in the resource does not break the comparison.
        assertEquals(Utils.displayHTML(info.getString(R.string.info_quran_indonesia_tajwid)).toString(), text(info, R.id.txtQuranDesc));
        assertEquals(info.getString(R.string.panduan_waqaf_indonesia), text(info, R.id.txtTipsWaqaf));
        // Six signs are listed here, including Mamnu'; the Madinah test expects the same list
        // without it.
        assertEquals(Arrays.asList("Waqaf Lazim", "Waqaf Aula", "Waqaf Jaiz", "Washal Aula", "Waqaf Mamnu\u2019", "Waqaf Mu\u2019anaqah"),
                waqafNames(info));
        String[] laws = info.getResources().getStringArray(R.array.waqaf_laws);
        // Only the first row's law is checked, against the first entry of the waqaf_laws array.
        assertEquals(laws[0], ((TextView) row(laidOut(info.findViewById(R.id.mRecycler)), 0).findViewById(R.id.txtLaw)).getText().toString());

        View tahsih = info.findViewById(R.id.txtTahsih);
        assertEquals(View.VISIBLE, tahsih.getVisibility());
        tahsih.performClick();
        // Pending main-looper tasks run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewerIntent = shadowOf(info).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewerIntent.getComponent().getClassName());
        // The viewer is told which certificate to show through the "click" extra, here the mushaf
        // name in lower-case words.
        assertEquals("indonesia tajwid", viewerIntent.getStringExtra("click"));

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, viewerIntent).setup().get();
        ImageView certificate = viewer.findViewById(R.id.imageView);
        // The viewer's image must have been created from the Indonesia tajwid certificate
        // drawable.
        assertEquals(R.drawable.tashih_indonesia_tajwid, shadowOf(certificate.getDrawable()).getCreatedFromResId());
    }

    /** The Madinah mushafs have no mamnu' sign and no certificate. */
    @Test
    public void madinahDropsMamnuAndCertificate() {
        // No intent is given, so the screen takes its type from the stored last mushaf.
        QuranImagePreference.setQuran(app(), "MADINAH");
        InfoDetailQuranActivity info = Robolectric.buildActivity(InfoDetailQuranActivity.class).setup().get();
        assertEquals("Al-Quran Madinah", text(info, R.id.txtTypeQuran));
        assertEquals(info.getString(R.string.panduan_waqaf_madinah), text(info, R.id.txtTipsWaqaf));
        assertEquals(Arrays.asList("Waqaf Lazim", "Waqaf Aula", "Waqaf Jaiz", "Washal Aula", "Waqaf Mu\u2019anaqah"), waqafNames(info));
        View tahsih = info.findViewById(R.id.txtTahsih);
        assertEquals(View.GONE, tahsih.getVisibility());
        // The hidden link is still clicked, and it must start nothing.
        tahsih.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    /** The font reader names its own type, whatever image mushaf was read last. */
    @Test
    public void fontReaderTypeOverridesLastImageType() {
        QuranImagePreference.setQuran(app(), "MADINAH");
        // The stored type says MADINAH, but the EXTRA_TYPE of PER AYAT must decide the description
        // and the waqaf list.
        InfoDetailQuranActivity info = Robolectric.buildActivity(InfoDetailQuranActivity.class,
                new Intent(app(), InfoDetailQuranActivity.class).putExtra(InfoDetailQuranActivity.EXTRA_TYPE, "PER AYAT")).setup().get();
        assertEquals(Utils.displayHTML(info.getString(R.string.info_quran_per_ayat)).toString(), text(info, R.id.txtQuranDesc));
        // Six names means Mamnu' is present, unlike the five-item Madinah list.
        assertEquals(6, waqafNames(info).size());
    }

    /**
     * Collects each row's waqaf name in adapter order from the laid-out list.
     */
    private static List<String> waqafNames(InfoDetailQuranActivity info) {
        RecyclerView list = laidOut(info.findViewById(R.id.mRecycler));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.txtWaqaf)).getText().toString());
        }
        return names;
    }

    private static String text(InfoDetailQuranActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }
}
