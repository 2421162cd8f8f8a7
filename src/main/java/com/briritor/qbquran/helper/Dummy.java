/*
 * Builds the fixed content lists the app shows: the Quran home-menu entries, a tajwid reference
 * grouped by color, and the waqaf sign list. Every method is static and creates new lists and new
 * objects on each call, so callers never share a list and call order does not matter. The tajwid
 * data has two levels: each InfoTajwid group wraps a list of TajwidLaw entries plus a hex color
 * that matches the color given to each of its entries. Only waqafList uses Android resources,
 * pairing hard-coded icons and names with string arrays read through the given Context.
 */
package com.briritor.qbquran.helper;

import android.content.Context;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.InfoTajwid;
import com.briritor.qbquran.data.QuranMenu;
import com.briritor.qbquran.data.TajwidLaw;
import com.briritor.qbquran.data.WaqafLaw;

import java.util.ArrayList;

/**
 * Holds no instance state; apart from the id constants, its members are static factory methods, so
 * creating an instance gains nothing.
 */
public class Dummy {

    /**
     * Seventeen ids, 1 through 17, each distinct within this declaration; a new entry keeps them
     * unique by taking the next free value, 18.
     */
    public static final int SETTING_ID = 1, SHALAT_ID = 2, QIBLAT_ID = 3, ABOUT_ID = 4,
            PROFILE_ID = 5, BOARD_ID = 6, QUESTION_ID = 7, CS_ID = 8, CARD_ID = 9, RANK_MORE_ID = 10,
            WOF_ID = 11, GROUP_ID = 12, CALENDAR_ID = 13, DZIKIR_ID = 14, MAKHRAJUL_ID = 15, PRAYER_ID = 16,
            ZAKAT_ID = 17;
    /**
     * A second id set numbered 1 to 4 whose values collide with the first set (QURAN_ID and
     * SETTING_ID are both 1), so an id is only meaningful when compared with constants from the
     * same set.
     */
    public static final int QURAN_ID = 1, DONATION_ID = 2, RANK_ID = 3, MORE_ID = 4;

    /**
     * Returns eight QuranMenu entries in insertion order, index 0 "PER AYAT" through index 7
     * "AL-QURAN CETAK"; anything that relies on positions shifts if an entry is inserted or
     * removed in the middle.
     */
    public static ArrayList<QuranMenu> arrayHomeMenu() {
        ArrayList<QuranMenu> arrayList = new ArrayList<>();

        QuranMenu quranMenu = null;

        // Only this first entry and the last one pass true as the sixth constructor argument; the
        // six entries in between pass false for all four flags.
        quranMenu = new QuranMenu("PER AYAT", R.drawable.ic_quran_ayat_flat, false,false, false, true);
        arrayList.add(quranMenu);

        quranMenu = new QuranMenu("INDONESIA", R.drawable.ic_quran_indonesia_flat, false, false, false, false);
        arrayList.add(quranMenu);

        quranMenu = new QuranMenu("INDONESIA TAJWID", R.drawable.ic_quran_indo_tajwid_flat, false, false, false,false);
        arrayList.add(quranMenu);

        quranMenu = new QuranMenu("PER KATA", R.drawable.ic_quran_kata_flat, false, false, false,false);
        arrayList.add(quranMenu);

        quranMenu = new QuranMenu("PER KATA TAJWID", R.drawable.ic_quran_kata_tajwid_flat, false, false, false,false);
        arrayList.add(quranMenu);

        quranMenu = new QuranMenu("MADINAH", R.drawable.ic_quran_madinah_flat, false,false, false, false);
        arrayList.add(quranMenu);

        quranMenu = new QuranMenu("MADINAH TAJWID", R.drawable.ic_quran_madinah_tajwid_flat, false,false, false, false);
        arrayList.add(quranMenu);

        quranMenu = new QuranMenu("AL-QURAN CETAK", R.drawable.ic_quran_cetak, false,false, false, true);
        arrayList.add(quranMenu);

        // A new list is built on every call, so a caller may reorder or trim it without affecting
        // later calls.
        return arrayList;
    }

    /**
     * Builds six color groups holding 2, 4, 4, 2, 2 and 9 laws, 23 TajwidLaw objects in all. Each
     * TajwidLaw takes, in order, an escaped title, a lowercase key, a display name, a definition,
     * a lead-in (an empty string when there is none), a detail text, a hex color, and four
     * drawables whose resource names mark them as indo, madinah, indo night and madinah night
     * variants.
     */
    public static ArrayList<InfoTajwid> infoTajwidList() {
        ArrayList<InfoTajwid> arrayList = new ArrayList<>();

        // Collects the laws of the group being built; it is passed to InfoTajwid once the group's
        // last law has been added.
        ArrayList<TajwidLaw> tajwidLawArrayList = new ArrayList<>();
        // The lead-in gives a count of six, and the detail holds exactly six space-separated
        // escapes inside <big>, so the count and the letters have to be edited together. The <big>
        // tags are stored as-is inside an ordinary Java string.
        TajwidLaw tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0625\u0650\u0638\u0652\u0647\u064e\u0627\u0631", "idzhar", "Idzhar", "Idzhar adalah membaca huruf nun mati dan tanwin " +
                "dengan jelas dan tenang (tanpa dengung) apabila bertemu dengan huruf-huruf idzhar.",
                "Huruf idzhar ada enam huruf yaitu:", "<big>\u0621 \u062d \u062e \u0639 \u063a \u0647\u0640</big>", "#828282",
                R.drawable.idzhar_indo, R.drawable.idzhar_madinah, R.drawable.idzhar_indo_night,
                R.drawable.idzhar_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0625\u0650\u0638\u0652\u0647\u064e\u0627\u0631 \u0627\u0644\u0634\u0651\u064e\u0641\u064e\u0648\u0650\u064a", "idzhar_syafawi", "Idzhar Syafawi", "Hukum Idzhar Syafawi terjadi apabila " +
                "huruf mim mati (sukun) bertemu dengan huruf-huruf hijaiyah kecuali mim (\u0645) dan ba (\u0628)", "",
                "Bacaan Idzhar Syafawi dibaca dengan jelas tanpa dengung.", "#828282",
                R.drawable.idzhar_syafawi_indo, R.drawable.idzhar_syafawi_madinah,
                R.drawable.idzhar_syafawi_indo_night, R.drawable.idzhar_syafawi_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        // Group arguments are a label, a short name, an escaped title, the law list and a hex
        // color. The color repeats the one given to every law in the group (#828282); every group
        // in this method keeps the two equal, so change them together.
        InfoTajwid infoTajwid = new InfoTajwid("HITAM", "Idzhar", "\u0627\u0644\u0652\u0625\u0650\u0638\u0652\u0647\u064e\u0627\u0631", tajwidLawArrayList, "#828282");
        arrayList.add(infoTajwid);

        // A new list starts the next group instead of clearing the old one. If InfoTajwid keeps
        // the list it receives, clearing would also empty the Idzhar group that was already added.
        tajwidLawArrayList = new ArrayList<>();
        // The key is spelled idgam_ while the drawables use the idgham_ prefix, so resource names
        // cannot be derived from keys; each drawable is referenced directly.
        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0625\u0650\u062f\u0652\u063a\u064e\u0627\u0645 \u0628\u0650\u0644\u064e\u0627 \u063a\u064f\u0646\u0651\u064e\u0629", "idgam_bilagunnah", "Idgam Bilagunnah", "Idgam Bilagunnah yaitu " +
                "memasukkan/meleburkan bacaan nun mati dan tanwin (idgam) tanpa disertai dengan dengung.",
                "Huruf idgam bilagunnah ada 2 yaitu:", "<big>\u0631</big> dan <big>\u0644</big>", "#E84567",
                R.drawable.idgham_bilagunnah_indo, R.drawable.idgham_bilagunnah_madinah,
                R.drawable.idgham_bilagunnah_indo_night, R.drawable.idgham_bilagunnah_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        tajwidLaw = new TajwidLaw("\u0623\u0644\u0652\u0625\u0650\u062f\u0652\u063a\u064e\u0627\u0645 \u0627\u0644\u0652\u0645\u064f\u062a\u064e\u0642\u064e\u0627\u0631\u0650\u0628\u064e\u064a\u0652\u0646", "idgam_mutaqaribain", "Idgam Mutaqaribain", "Idgam Mutaqaribain " +
                "adalah pertemuan dua huruf yang hampir sama makhrajnya namun berbeda sifatnya",
                "Yaitu pada huruf:", "<big>(\u0644 \u2013 \u0631)         (\u0642 \u2013 \u0643)</big>\nCara membaca idgam mutaqaribain" +
                " adalah dengan mengabaikan huruf pertama dan membaca huruf kedua secara bertasydid.",
                "#E84567", R.drawable.idgham_mutaqaribain_indo, R.drawable.idgham_mutaqaribain_madinah,
                R.drawable.idgham_mutaqaribain_indo_night, R.drawable.idgham_mutaqaribain_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0625\u0650\u062f\u0652\u063a\u064e\u0627\u0645 \u0627\u0644\u0652\u0645\u064f\u062a\u064e\u062c\u064e\u0627\u0646\u0650\u0633\u064e\u064a\u0652\u0646", "idgam_mutajanisain", "Idgam Mutajanisain", "Idgam Mutajanisain " +
                "adalah pertemuan dua huruf yang berbeda, namun sama makhrajnya (tempat keluarnya suara).",
                "Seperti huruf-huruf berikut:", "<big>(\u0645 \u0628)  (\u0638 \u0630 \u062b)  (\u0637 \u062f \u062a)</big>\n" +
                "Cara membaca idgam mutajanisain ialah dengan mengabaikan huruf yang pertama dan mentasydidkan huruf yang kedua.",
                "#E84567", R.drawable.idgham_mutajanisain_indo, R.drawable.idgham_mutajanisain_madinah,
                R.drawable.idgham_mutajanisain_indo_night, R.drawable.idgham_mutajanisain_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        // The detail holds three exception lines; each starts with the same escape followed by a
        // tab and ends with \n, and each encloses letters in <big>.
        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0625\u0650\u062f\u0652\u063a\u064e\u0627\u0645 \u0627\u0644\u0652\u0645\u064f\u062a\u0651\u064e\u0645\u064e\u0627\u062b\u0650\u0644\u064e\u064a\u0652\u0646", "idgam_mutamasilain", "Idgam Mutamasilain", "Idgam Mutamasilain " +
                " adalah pertemuan dua huruf mati/bersukun dengan huruf yang sama yang berharakat, misalkan: \u0628  dan  \u0628",
                "Kecuali pada pertemuan huruf-huruf berikut:",
                "\u2981\tMim sukun (<big>\u0645\u0652</big>) dan mim berharakat (<big>\u0645</big>) = Idgam Mislain (dengung)\n" +
                        "\u2981\tNun sukun (<big>\u0646\u0652</big>) dan nun berharakat (<big>\u0646</big>) = Idgam Bigunnah (dengung)\n" +
                        "\u2981\tHuruf-huruf mad (<big>\u0627 \u0648 \u064a</big>) = dibaca panjang sebagaimana mestinya (hukum mad)", "#E84567",
                R.drawable.idgham_mutamasilain_indo, R.drawable.idgham_mutamasilain_madinah,
                R.drawable.idgham_mutamasilain_indo_night, R.drawable.idgham_mutamasilain_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        // Closes the second group of four laws, all of which use #E84567, the color passed here.
        infoTajwid = new InfoTajwid("MERAH", "Idgam", "\u0627\u0644\u0652\u0625\u0650\u062f\u0652\u063a\u064e\u0627\u0645", tajwidLawArrayList, "#E84567");
        arrayList.add(infoTajwid);

        // The third group puts two madd laws together with the two ikhfa laws under the single
        // color #0A8E69, while its name and title come from Ikhfa.
        tajwidLawArrayList = new ArrayList<>();
        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0645\u064e\u062f\u0651 \u0627\u0644\u0652\u062c\u064e\u0627\u0626\u0650\u0632 \u0627\u0644\u0652\u0645\u064f\u0646\u0652\u0641\u064e\u0635\u0650\u0644", "madd_jaiz_munfasil", "Madd Jaiz Munfasil", "Madd Jaiz Munfasil " +
                "terjadi apabila mad asli atau mad thabi\u2019I bertemu dengan hamzah (\u0621) dalam dua kata.",
                "", "Cara membaca madd jaiz munfasil adalah mad dipanjangkan menjadi 4 atau 5 harakat.",
                "#0A8E69", R.drawable.madd_jaiz_munfasil_indo, R.drawable.madd_jaiz_munfasil_madinah,
                R.drawable.madd_jaiz_munfasil_indo_night, R.drawable.madd_jaiz_munfasil_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        tajwidLaw = new TajwidLaw("\u0627\u0644\u0645\u064e\u062f\u0651 \u0627\u0644\u0635\u0651\u0650\u0644\u064e\u0629 \u0627\u0644\u0637\u0651\u064e\u0648\u0650\u064a\u0652\u0644\u064e\u0629", "madd_silah_tawilah", "Madd Silah Tawilah", "Madd Silah Tawilah " +
                "adalah bacaan mad yang terjadi jika \u201cHa dhamir\u201d (kata ganti) bertemu dengan huruf hamzah yang berbaris" +
                " dan huruf sebelum \u201cHa dhamir\u201d tersebut juga berbaris.",
                "", "Cara membaca madd silah tawilah kadar panjang bacaannya adalah 4 atau 5 harakat.",
                "#0A8E69", R.drawable.madd_silah_tawilah_indo, R.drawable.madd_silah_tawilah_madinah,
                R.drawable.madd_silah_tawilah_indo_night, R.drawable.madd_silah_tawilah_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        // The lead-in states fifteen letters, and the detail holds exactly fifteen space-separated
        // escapes before the \n; the count and the list have to stay in step.
        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0625\u0650\u062e\u0652\u0641\u064e\u0627\u0621", "ikhfa", "Ikhfa", "Ikhfa terjadi apabila nun mati/tanwin bertemu dengan salah satu " +
                "huruf ikhfa.", "Huruf-huruf ikhfa ada 15 yaitu:",
                "<big>\u062a \u062b \u062c \u062f \u0630 \u0632 \u0633 \u0634 \u0635 \u0636 \u0637 \u0638 \u0641 \u0642 \u0643</big>\nCara membacanya yaitu dengan samar-samar, dan dengungnya dipanjangkan 2 harakat",
                "#0A8E69", R.drawable.ikhfa_indo, R.drawable.ikhfa_madinah, R.drawable.ikhfa_indo_night,
                R.drawable.ikhfa_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0625\u0650\u062e\u0652\u0641\u064e\u0627\u0621 \u0627\u0644\u0634\u0651\u064e\u0641\u064e\u0648\u0650\u064a", "ikhfa_syafawi", "Ikhfa Syafawi", "Ikhfa Syafawi terjadi jika mim mati " +
                "(\u0645\u0652) bertemu dengan huruf ba (\u0628).", "", "Cara membaca ikhfa syafawi adalah didengungkan, dengan panjang 2 harakat.",
                "#0A8E69", R.drawable.ikhfa_syafawi_indo, R.drawable.ikhfa_syafawi_madinah,
                R.drawable.ikhfa_syafawi_indo_night, R.drawable.ikhfa_syafawi_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        // Closes the third group of four laws. Its color matches the color passed to each of those
        // four laws.
        infoTajwid = new InfoTajwid("HIJAU", "Ikhfa", "\u0627\u0644\u0652\u0625\u0650\u062e\u0652\u0641\u064e\u0627\u0621", tajwidLawArrayList, "#0A8E69");
        arrayList.add(infoTajwid);

        tajwidLawArrayList = new ArrayList<>();
        // Madd Wajib Muttasil is placed in the #0F9FFF group, which takes its name and title from
        // Iqlab alone.
        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0645\u064e\u062f\u0651 \u0627\u0644\u0652\u0648\u064e\u0627\u062c\u0650\u0628 \u0627\u0644\u0652\u0645\u064f\u062a\u0651\u064e\u0635\u0650\u0644", "madd_wajib_muttasil", "Madd Wajib Muttasil", "Madd Wajib Muttasil " +
                "terjadi apabila mad asli atau mad thabi\u2019i bertemu dengan huruf hamzah (\u0621) dalam satu kata.", "",
                "Cara membaca madd wajib muttasil adalah madd dipanjangkan menjadi 6 harakat.",
                "#0F9FFF", R.drawable.madd_wajib_muttasil_indo, R.drawable.madd_wajib_muttasil_madinah,
                R.drawable.madd_wajib_muttasil_indo_night, R.drawable.madd_wajib_muttasil_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        tajwidLaw = new TajwidLaw("\u0627\u0644\u0625\u0650\u0642\u0652\u0644\u0627\u064e\u0628", "iqlab", "Iqlab", "Iqlab yaitu mengganti bacaan nun mati atau tanwin menjadi seperti " +
                "suara mim mati, jika nun mati atau tanwin bertemu dengan huruf ba (\u0628), kadar panjangnya 2 harakat.",
                "Huruf Iqlab hanya ada satu yaitu: \u0628",
                "Penulisan iqlab juga sering diberi tanda dengan huruf mim kecil di antara huruf nun mati atau" +
                        " tanwin dan huruf ba (<big>\u0628</big>).",
                "#0F9FFF", R.drawable.iqlab_indo, R.drawable.iqlab_madinah, R.drawable.iqlab_indo_night,
                R.drawable.iqlab_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        // The group label carries a slash ("BIRU/CYAN") and is stored as a single string, not
        // split into two labels.
        infoTajwid = new InfoTajwid("BIRU/CYAN", "Iqlab", "\u0627\u0644\u0625\u0650\u0642\u0652\u0644\u0627\u064e\u0628", tajwidLawArrayList, "#0F9FFF");
        arrayList.add(infoTajwid);

        // Both qalqalah laws share the same definition, lead-in and five-letter list; only the
        // key, the name and the sentence after \n in the detail differ.
        tajwidLawArrayList = new ArrayList<>();
        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0642\u064e\u0644\u0652\u0642\u064e\u0644\u064e\u0629 \u0627\u0644\u0635\u0651\u064f\u063a\u0652\u0631\u064e\u0649", "qalqalah_sugra", "Qalqalah Sughra", "Qalqalah adalah bacaan pada huruf-huruf qalqalah " +
                "dengan bunyi seakan-akan berdetik atau memantul.", "Huruf qalqalah ada lima yaitu:", "<big>\u0628 \u062c \u062f \u0637 \u0642</big>\n" +
                "Qalqalah Sughra yaitu apabila salah satu huruf qalqalah itu berbaris mati atau berharakat sukun asli dan bukan karena waqof.",
                "#15009D", R.drawable.qalqalah_sughra_indo, R.drawable.qalqalah_sughra_madinah,
                R.drawable.qalqalah_sughra_indo_night, R.drawable.qalqalah_sughra_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0642\u064e\u0644\u0652\u0642\u064e\u0644\u064e\u0629 \u0627\u0644\u0652\u0643\u064f\u0628\u0652\u0631\u064e\u0649", "qalqalah_kubra", "Qalqalah Kubra", "Qalqalah adalah bacaan pada huruf-huruf qalqalah " +
                "dengan bunyi seakan-akan berdetik atau memantul.", "Huruf qalqalah ada lima yaitu:", "<big>\u0628 \u062c \u062f \u0637 \u0642</big>\n" +
                "Qalqalah Kubra yaitu apabila salah satu huruf qalqalah itu dimatikan atau disukunkan karena waqof atau berhenti. Dalam keadaan ini " +
                "qalqalah dilakukan apabila bacaan diwaqofkan, tetapi tidak diqalqalahkan apabila bacaan diteruskan", "#15009D",
                R.drawable.qalqalah_kubra_indo, R.drawable.qalqalah_kubra_madinah, R.drawable.qalqalah_kubra_indo_night,
                R.drawable.qalqalah_kubra_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        infoTajwid = new InfoTajwid("BIRU PEKAT", "Qalqalah", "\u0627\u0644\u0652\u0642\u064e\u0644\u0652\u0642\u064e\u0644\u064e\u0629", tajwidLawArrayList, "#15009D");
        arrayList.add(infoTajwid);

        tajwidLawArrayList = new ArrayList<>();
        // Opens the largest group: nine laws, every one passed #CB0A77, the same color given to
        // the group at the end.
        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u063a\u064f\u0646\u0651\u064e\u0629", "gunnah", "Gunnah", "Gunnah asliyah adalah istilah untuk huruf nun atau mim yang " +
                "mempunyai tanda tasydid di atasnya.", "", "Dibaca dengan dengung dengan kadar panjang bacaan 2 harakat, namun jika " +
                "diwaqofkan diujung bacaan maka kadar panjangnya 2, 4, atau 6 harakat.", "#CB0A77",
                R.drawable.gunnah_indo, R.drawable.gunnah_madinah, R.drawable.gunnah_indo_night, R.drawable.gunnah_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0625\u0650\u062f\u0652\u063a\u064e\u0627\u0645 \u0628\u0650\u063a\u064f\u0646\u0651\u064e\u0629", "idgam_bigunnah", "Idgam Bigunnah", "Gunnah artinya dengung, " +
                "idgam bigunnah adalah meleburkan bacaan nun mati atau tanwin disertai dengung.", "", "Terjadi apabila nun mati/tanwin " +
                "bertemu dengan huruf idgam bigunnah yaitu: <big>\u064a \u0646 \u0645 \u0648</big>", "#CB0A77", R.drawable.idgham_bigunnah_indo,
                R.drawable.idgham_bigunnah_madinah, R.drawable.idgham_bigunnah_indo_night, R.drawable.idgham_bigunnah_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0625\u0650\u062f\u0652\u063a\u064e\u0627\u0645 \u0627\u0644\u0652\u0645\u0650\u064a\u0652\u0645\u0650\u064a", "idgam_mimi", "Idgam Mimi", "Idgam Mimi atau Idgam Mislain atau Idgam " +
                "Syafawi terjadi apabila mim mati bertemu dengan huruf mim (\u0645).", "", "Cara membaca Idgam Mimi adalah dengan cara " +
                "menyuarakan suara mim rangkap atau ditasydidkan dengan samar-samar dengan panjang 2 harakat.", "#CB0A77", R.drawable.idgham_mimi_indo,
                R.drawable.idgham_mimi_madinah, R.drawable.idgham_mimi_indo_night, R.drawable.idgham_mimi_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        // Reuses the exact escaped title of the Idgam Mutamasilain law in the second group but
        // with its own key, idgam_mutamasilain_gunnah. Titles therefore repeat across groups,
        // while all 23 keys in this method are distinct, so the key is the value that identifies a
        // law uniquely.
        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0625\u0650\u062f\u0652\u063a\u064e\u0627\u0645 \u0627\u0644\u0652\u0645\u064f\u062a\u0651\u064e\u0645\u064e\u0627\u062b\u0650\u0644\u064e\u064a\u0652\u0646", "idgam_mutamasilain_gunnah", "Idgam Mutamasilain (Gunnah)",
                "Idgam Mutamasilain adalah pertemuan dua huruf mati/bersukun dengan huruf yang sama yang berharakat.",
                "Yaitu ketika huruf \u0645 bertemu huruf \u0645 dan huruf \u0646 bertemu huruf \u0646", "Cara membacanya masih idgam, namun ditambahkan sifat " +
                "gunnahnya sehingga muncul suara dengung.", "#CB0A77", R.drawable.idgham_mutamasilain_gunnah_indo,
                R.drawable.idgham_mutamasilain_gunnah_madinah, R.drawable.idgham_mutamasilain_gunnah_indo_night,
                R.drawable.idgham_mutamasilain_gunnah_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        // Same pattern as the entry above: the title matches the second group's Idgam
        // Mutajanisain, and the key is made distinct by the _gunnah suffix.
        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0625\u0650\u062f\u0652\u063a\u064e\u0627\u0645 \u0627\u0644\u0652\u0645\u064f\u062a\u064e\u062c\u064e\u0627\u0646\u0650\u0633\u064e\u064a\u0652\u0646", "idgam_mutajanisain_gunnah", "Idgam Mutajanisain (Gunnah)",
                "Idgam Mutajanisain adalah pertemuan dua huruf yang berbeda, namun sama makhrajnya (tempat keluarnya suara).",
                "Yaitu ketika huruf \u0628 bertemu dengan huruf \u0645", "Cara membacanya masih idgam, namun ditambahkan sifat gunnahnya sehingga muncul suara " +
                "dengung.", "#CB0A77", R.drawable.idgham_mutajanisain_gunnah_indo, R.drawable.idgham_mutajanisain_gunnah_madinah,
                R.drawable.idgham_mutajanisain_gunnah_indo_night, R.drawable.idgham_mutajanisain_gunnah_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0645\u064e\u062f\u0651 \u0627\u0644\u0652\u0641\u064e\u0631\u0652\u0642", "madd_farq", "Madd Farq", "Mad farq adalah madd yang terhasil dari pertemuan madd badal dan huruf " +
                "yang bertasydid.", "", "Dinamakan madd farq karena untuk membedakan bahwa hamzah tersebut adalah hamzah untuk bertanya, \u201capakah?\u201d\n" +
                "Cara membaca madd farq, kadar panjang bacaannya adalah 6 harakat.", "#CB0A77", R.drawable.madd_farq_indo,
                R.drawable.madd_farq_madinah, R.drawable.madd_farq_indo_night, R.drawable.madd_farq_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        // The key and display name differ in spelling ("mukhaffaf" vs "Mukhafaf") and so do the
        // drawables, which use "mukhafaf"; these spellings differ in the data and are kept as they
        // are.
        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0645\u064e\u062f\u0651 \u0627\u0644\u0644\u0651\u064e\u0627\u0632\u0650\u0645 \u0627\u0644\u0652\u0645\u064f\u062e\u064e\u0641\u0651\u064e\u0641 \u0627\u0644\u0652\u0643\u0650\u0644\u0652\u0645\u0650\u064a", "madd_lazim_mukhaffaf_kilmi", "Madd Lazim Mukhafaf Kilmi",
                "Madd Lazim Mukhaffaf Kilmi terjadi apabila huruf madd bertemu dengan huruf yang berbaris sukun dalam satu kata.", "",
                "Cara membaca mad lazim mukhaffaf kilmi, dibaca panjang 6 harakat.", "#CB0A77", R.drawable.madd_lazim_mukhafaf_kilmi_indo,
                R.drawable.madd_lazim_mukhafaf_kilmi_madinah, R.drawable.madd_lazim_mukhafaf_kilmi_indo_night,
                R.drawable.madd_lazim_mukhafaf_kilmi_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0645\u064e\u062f\u0651 \u0627\u0644\u0644\u0651\u064e\u0627\u0632\u0650\u0645 \u0627\u0644\u0652\u0645\u064f\u062b\u064e\u0642\u0651\u064e\u0644 \u0627\u0644\u0652\u0643\u0650\u0644\u0645\u0650\u064a", "madd_lazim_musaqal_kilmi", "Madd Lazim Musaqal Kilmi",
                "Madd Lazim Musaqal Kilmi terjadi apabila madd asli atau madd thabi\u2019I bertemu dengan huruf bertasydid dalam satu kata.", "",
                "Madd lazim musaqal kilmi dibaca panjang 6 harakat.", "#CB0A77", R.drawable.madd_lazim_musaqal_kilmi_indo,
                R.drawable.madd_lazim_musaqal_kilmi_madinah, R.drawable.madd_lazim_musaqal_kilmi_indo_night,
                R.drawable.madd_lazim_musaqal_kilmi_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        // The lead-in gives a count of fourteen, but the detail shows a single <big> phrase
        // followed by the length in harakat rather than a list of fourteen letters.
        tajwidLaw = new TajwidLaw("\u0627\u0644\u0652\u0645\u064e\u062f\u0651 \u0627\u0644\u0644\u0651\u064e\u0627\u0632\u0650\u0645 \u0627\u0644\u0652\u062d\u064e\u0631\u0652\u0641\u0650\u064a \u0627\u0644\u0652\u0645\u064f\u0634\u064e\u0628\u0651\u064e\u0639", "madd_lazim_harfi_musyabba", "Madd Lazim Harfi Musyabba",
                "Madd Lazim Harfi Musyabba atau madd lazim harfi musaqal adalah apabila huruf fawatihus suwar (pembuka surah) yang bila dipecah " +
                        "terdiri dari tiga huruf dan di tengahnya huruf madd dan huruf ketiganya diidgamkan.",
                "Huruf fawatihus suwar ada 14", "Dikumpulkan pada kalimat: <big>\u0635\u0650\u0644\u0652\u0647\u064f \u0633\u064f\u062d\u064e\u064a\u0652\u0631\u064b\u0627 \u0645\u064e\u0646\u0652 \u0642\u064e\u0637\u064e\u0639\u064e\u0643\u064e</big>\nPanjang madd lazim " +
                        "harfi musyabba adalah 6 harakat.", "#CB0A77", R.drawable.madd_lazim_harfi_musyabba_indo,
                R.drawable.madd_lazim_harfi_musyabba_madinah, R.drawable.madd_lazim_harfi_musyabba_indo_night,
                R.drawable.madd_lazim_harfi_musyabba_madinah_night);
        tajwidLawArrayList.add(tajwidLaw);

        // The final group is labelled "UNGU" and named Gunnah, yet it also holds the idgam and
        // madd laws added above, all under #CB0A77.
        infoTajwid = new InfoTajwid("UNGU", "Gunnah", "\u0627\u0644\u0652\u063a\u064f\u0646\u0651\u064e\u0629", tajwidLawArrayList, "#CB0A77");
        arrayList.add(infoTajwid);

        // Groups come back in insertion order, Idzhar first and Gunnah last, and each group's laws
        // keep the order in which they were added.
        return arrayList;
    }

    /**
     * Builds one WaqafLaw per icon by pairing four index-aligned arrays: two hard-coded here and
     * two read from resources. The Context is used only to reach resources, so any Context whose
     * resources include both arrays will work.
     */
    public static ArrayList<WaqafLaw> waqafList(Context context) {
        ArrayList<WaqafLaw> arrayList = new ArrayList<>();
        // Six icons; this array's length sets how many entries the method returns.
        int[] icons = {R.drawable.ic_waqaf_lazim, R.drawable.ic_waqaf_aula, R.drawable.ic_waqaf_jaiz,
                R.drawable.ic_waqaf_washal, R.drawable.ic_waqaf_mammu, R.drawable.ic_waqaf_muaqanah};
        // Display names in the same order as the icons; the entry at index i names the icon at
        // index i, so the two arrays must be reordered together.
        String[] waqafs = {"Waqaf Lazim", "Waqaf Aula", "Waqaf Jaiz", "Washal Aula", "Waqaf Mamnu\u2019", "Waqaf Mu\u2019anaqah"};
        // Both resource arrays need at least six items in the same sign order. An extra item is
        // ignored, and a missing array id makes getStringArray throw Resources.NotFoundException.
        String[] laws = context.getResources().getStringArray(R.array.waqaf_laws);
        String[] descriptions = context.getResources().getStringArray(R.array.waqaf_descriptions);

        // The bound comes from icons alone. If waqafs, laws or descriptions has fewer than six
        // items, the loop throws ArrayIndexOutOfBoundsException partway through and returns no
        // list.
        for (int i = 0; i < icons.length; i++) {
            // Arguments are name, law, description and icon. For example, i = 4 pairs
            // ic_waqaf_mammu with "Waqaf Mamnu’", laws[4] and descriptions[4].
            arrayList.add(new WaqafLaw(waqafs[i], laws[i], descriptions[i], icons[i]));
        }

        // Holds exactly six entries when every array is long enough, one per icon, in icon order.
        return arrayList;
    }

}
