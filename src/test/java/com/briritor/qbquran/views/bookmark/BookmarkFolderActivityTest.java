/*
 * Drives the folder-bookmark screens under Robolectric on the seeded database, which starts with
 * two folders, so each folder created here gets id 3 and grid position 2. Each test opens screens
 * with show, finds dialogs with dialog and in, clicks through the interface, and then waits with
 * waitFor until the bookmark_folder and bookmark_item tables and the lists reach the expected
 * state. Private helpers insert a folder directly (folderDoaWith), open a folder from the grid
 * (open), fill the add-ayah dialog (typeAyah), tap an ayah so its footer opens (tapAyah) and check
 * a surah group's header (assertGroup).
 */
package com.briritor.qbquran.views.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briritor.qbquran.R;
import com.briritor.qbquran.views.dialogs.BookmarkDialog;
import com.briritor.qbquran.views.dialogs.BookmarkRenameDialog;
import com.briritor.qbquran.views.dialogs.SearchQuranAyahPageDialog;
import com.briritor.qbquran.views.dialogs.YesNoDialog;
import com.briritor.qbquran.views.quran_fontbase.QuranFontBaseActivity;
import com.briritor.qbquran.views.search_terjemah.SearchTerjemahActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Folder bookmarks ("ayat pilihan"), from the launcher's bookmarks entry: create a folder, add
 * ayahs to it from both dialogs, rename it, open / remove an ayah, delete the folder.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkFolderActivityTest extends ScreenHost {

    @Test
    public void aFolderIsCreatedButNotWithAnEmptyName() {
        seededDatabase();
        BookmarkFolderActivity folders = show(BookmarkFolderActivity.class, null);
        RecyclerView grid = folders.findViewById(R.id.list);
        // The grid fills after the screen starts, so the test waits for both seeded folders before
        // touching it.
        waitFor(() -> grid.getAdapter().getItemCount() == 2, "seeded folders");

        shadowOf(folders).clickMenuItem(R.id.addFolder);
        BookmarkRenameDialog name = dialog(folders, BookmarkRenameDialog.class);
        assertEquals(folders.getString(R.string.menu_add_bookmark), this.<TextView>in(name, R.id.txtTitle).getText().toString());
        // A whitespace-only name is rejected with a toast, the dialog stays open and the folder
        // count stays at 2.
        this.<EditText>in(name, R.id.namaET).setText("   ");
        click(in(name, R.id.btnOk));
        assertEquals(folders.getString(R.string.error_invalid_bookmark_folder), ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog(folders, BookmarkRenameDialog.class));
        assertEquals(2, count("SELECT count(*) FROM bookmark_folder"));

        // The surrounding spaces are dropped; the folder is stored as 'Hafalan Juz 30' with id 3,
        // after the two seeded ids.
        this.<EditText>in(name, R.id.namaET).setText(" Hafalan Juz 30 ");
        click(in(name, R.id.btnOk));
        assertNull(dialog(folders, BookmarkRenameDialog.class));
        waitFor(() -> grid.getAdapter().getItemCount() == 3, "new folder in the grid");
        assertEquals(1, count("SELECT count(*) FROM bookmark_folder WHERE id = 3 AND name = 'Hafalan Juz 30'"));
        View row = row(grid, 2);
        assertEquals("Hafalan Juz 30", ((TextView) row.findViewById(R.id.namaTV)).getText().toString());
        // A new folder is empty, so its description reads "Terdapat 0 ayat".
        assertEquals("Terdapat 0 ayat", ((TextView) row.findViewById(R.id.descTV)).getText().toString());
    }

    @Test
    public void ayahsAreAddedFromTheBookmarkDialogAndTheAddAyahDialog() {
        seededDatabase();
        // BookmarkDialog as the translation search opens it for a tapped result.
        SearchTerjemahActivity search = show(SearchTerjemahActivity.class, new Intent(app(), SearchTerjemahActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra("query", "Harut Marut"));
        RecyclerView results = search.findViewById(R.id.mRecycler);
        // The query "Harut Marut" must match exactly one ayah.
        waitFor(() -> results.getAdapter().getItemCount() == 1, "search result");
        // The result card is clicked, then the first row of its inner list, and then the
        // add-bookmark action opens BookmarkDialog.
        click(row(results, 0).findViewById(R.id.cardview));
        click(row(row(results, 0).findViewById(R.id.innerRecyclerView), 0));
        click(search.findViewById(R.id.txtAddBookmark));
        BookmarkDialog pick = dialog(search, BookmarkDialog.class);
        RecyclerView choices = in(pick, R.id.list);
        waitFor(() -> choices.getAdapter().getItemCount() == 2, "folders to pick");
        // Typing a name and pressing OK in BookmarkDialog creates folder "Doa" (id 3) and lists it
        // first, at row 0, among three folders.
        this.<EditText>in(pick, R.id.namaET).setText("Doa");
        click(in(pick, R.id.btnOk));
        waitFor(() -> choices.getAdapter().getItemCount() == 3
                && "Doa".equals(((TextView) row(choices, 0).findViewById(R.id.nameTV)).getText().toString()), "new folder listed first");
        // Tapping the new folder adds the ayah to it, and the dialog closes.
        click(row(choices, 0));
        waitFor(() -> dialog(search, BookmarkDialog.class) == null, "ayah added and the dialog closed");
        // The searched ayah is stored as quran_ayah id 109 in folder 3.
        assertEquals(1, count("SELECT count(*) FROM bookmark_item WHERE folder_id = 3 AND ayah = 109"));
        // The search screen is paused and stopped before the folder screens are shown.
        controller(search).pause().stop();

        BookmarkFolderActivity folders = show(BookmarkFolderActivity.class, null);
        RecyclerView grid = folders.findViewById(R.id.list);
        waitFor(() -> grid.getAdapter().getItemCount() == 3, "folders");
        // Folder 3 sits at grid position 2 and now counts the one ayah added from search.
        assertEquals("Terdapat 1 ayat", ((TextView) row(grid, 2).findViewById(R.id.descTV)).getText().toString());
        BookmarkItemActivity folder = open(folders, 2);
        RecyclerView groups = folder.findViewById(R.id.list);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1, "folder content");

        shadowOf(folder).clickMenuItem(R.id.addAyat);
        SearchQuranAyahPageDialog add = dialog(folder, SearchQuranAyahPageDialog.class);
        assertEquals(folder.getString(R.string.menu_add_ayat), this.<TextView>in(add, R.id.txtTitle).getText().toString());
        // Adds Al-Fatihah ayah 2, stored as quran_ayah id 2.
        typeAyah(add, "2");
        click(in(add, R.id.btnOk));
        waitFor(() -> count("SELECT count(*) FROM bookmark_item WHERE folder_id = 3") == 2
                && groups.getAdapter().getItemCount() == 2, "second ayah");
        assertEquals(1, count("SELECT count(*) FROM bookmark_item WHERE folder_id = 3 AND ayah = 2"));
        // Al-Fatihah comes first although it was added second, and id 109 falls under Al-Baqarah,
        // so each group holds one ayah.
        assertGroup(groups, 0, "1. Al-Fatihah", "Berisi 1 ayat");
        assertGroup(groups, 1, "2. Al-Baqarah", "Berisi 1 ayat");
        // The folder header totals the ayahs of all groups: 1 + 1 = 2.
        assertEquals("Berisi 2 ayat", ((TextView) folder.findViewById(R.id.descTV)).getText().toString());
    }

    @Test
    public void aFolderIsRenamedAnAyahOpenedAndRemovedThenTheFolderDeleted() {
        seededDatabase();
        // Id 2 is shown below as QS. Al-Fatihah (1): 2, and id 170 as QS. Al-Baqarah (2): 163,
        // giving two surah groups.
        folderDoaWith(2, 170);
        BookmarkFolderActivity folders = show(BookmarkFolderActivity.class, null);
        RecyclerView grid = folders.findViewById(R.id.list);
        waitFor(() -> grid.getAdapter().getItemCount() == 3, "folders");
        BookmarkItemActivity folder = open(folders, 2);
        RecyclerView groups = folder.findViewById(R.id.list);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2, "folder content");

        shadowOf(folder).clickMenuItem(R.id.rename);
        BookmarkRenameDialog rename = dialog(folder, BookmarkRenameDialog.class);
        EditText name = in(rename, R.id.namaET);
        // The rename dialog starts with the current name.
        assertEquals("Doa", name.getText().toString());
        name.setText("Doa Harian");
        click(in(rename, R.id.btnOk));
        // The title bar changes as soon as OK is pressed, while the database write is waited for
        // separately.
        assertEquals("Doa Harian", folder.getSupportActionBar().getTitle().toString());
        waitFor(() -> count("SELECT count(*) FROM bookmark_folder WHERE id = 3 AND name = 'Doa Harian'") == 1, "renamed");

        tapAyah(groups, 0, 0);
        assertEquals("QS. Al-Fatihah (1): 2", ((TextView) folder.findViewById(R.id.txtFooterSurah)).getText().toString());
        // Going to the ayah starts the font reader with surah 1 and ayah 2 as int extras, and the
        // footer is hidden again.
        click(folder.findViewById(R.id.txtGoTo));
        Intent reader = shadowOf(folder).getNextStartedActivity();
        assertEquals(QuranFontBaseActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(1, reader.getIntExtra("extra_surah", -1));
        assertEquals(2, reader.getIntExtra("extra_ayah", -1));
        assertEquals(View.GONE, folder.findViewById(R.id.contentFooter).getVisibility());

        // Removing Al-Baqarah's only ayah must drop its whole group, leaving one group.
        tapAyah(groups, 1, 0);
        click(folder.findViewById(R.id.txtRemoveBookmark));
        YesNoDialog confirm = dialog(folder, YesNoDialog.class);
        assertEquals("Hapus QS. Al-Baqarah (2): 163 dari bookmark ini?", this.<TextView>in(confirm, R.id.txtContent).getText().toString());
        click(in(confirm, R.id.btnOk));
        waitFor(() -> count("SELECT count(*) FROM bookmark_item WHERE folder_id = 3") == 1, "ayah removed");
        assertEquals(1, count("SELECT count(*) FROM bookmark_item WHERE folder_id = 3 AND ayah = 2"));
        assertEquals(1, groups.getAdapter().getItemCount());
        assertGroup(groups, 0, "1. Al-Fatihah", "Berisi 1 ayat");
        assertEquals("Berisi 1 ayat", ((TextView) folder.findViewById(R.id.descTV)).getText().toString());
        // The title-bar subtitle shows the same count as the header.
        assertEquals("Berisi 1 ayat", folder.getSupportActionBar().getSubtitle().toString());
        // The folder screen is destroyed, so the grid, back in front, must show the new name and
        // count.
        controller(folder).pause().stop().destroy();

        waitFor(() -> "Doa Harian".equals(((TextView) row(grid, 2).findViewById(R.id.namaTV)).getText().toString()), "grid updated");
        assertEquals("Terdapat 1 ayat", ((TextView) row(grid, 2).findViewById(R.id.descTV)).getText().toString());
        // A long click selects the folder and shows its check mark; the delete menu item and its
        // confirmation then remove folder 3 only.
        row(grid, 2).performLongClick();
        idle();
        assertEquals(View.VISIBLE, row(grid, 2).findViewById(R.id.checkIV).getVisibility());
        shadowOf(folders).clickMenuItem(R.id.delete);
        click(in(dialog(folders, YesNoDialog.class), R.id.btnOk));
        waitFor(() -> count("SELECT count(*) FROM bookmark_folder WHERE id = 3") == 0, "folder deleted");
        assertEquals(2, count("SELECT count(*) FROM bookmark_folder"));
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void anAyahIsAddedOnlyOnceAndOnlyIfTheSurahHasIt() {
        seededDatabase();
        // The folder holds quran_ayah id 1, Al-Fatihah ayah 1.
        folderDoaWith(1);
        BookmarkFolderActivity folders = show(BookmarkFolderActivity.class, null);
        RecyclerView grid = folders.findViewById(R.id.list);
        waitFor(() -> grid.getAdapter().getItemCount() == 3, "folders");
        BookmarkItemActivity folder = open(folders, 2);
        RecyclerView groups = folder.findViewById(R.id.list);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1, "folder content");

        shadowOf(folder).clickMenuItem(R.id.addAyat);
        SearchQuranAyahPageDialog add = dialog(folder, SearchQuranAyahPageDialog.class);
        // Al-Fatihah has no ayah 9, so a toast is shown, the dialog stays open and nothing is
        // written.
        typeAyah(add, "9");
        click(in(add, R.id.btnOk));
        assertEquals(folder.getString(R.string.error_invalid_ayah), ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog(folder, SearchQuranAyahPageDialog.class));

        // Ayah 1 is already in the folder, so a different toast is shown and the count stays at 1.
        this.<EditText>in(add, R.id.autoTxtAyah).setText("1");
        click(in(add, R.id.btnOk));

        assertEquals(folder.getString(R.string.ayat_already_added_to_bookmark), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("SELECT count(*) FROM bookmark_item WHERE folder_id = 3"));

        // A surah typed but not picked from the list names no surah.
        shadowOf(folder).clickMenuItem(R.id.addAyat);
        add = dialog(folder, SearchQuranAyahPageDialog.class);
        EditText ayah = in(add, R.id.autoTxtAyah);
        // The reopened dialog again offers Al-Fatihah 1.
        waitFor(() -> "1".equals(ayah.getText().toString()), "first ayah offered");
        EditText surah = in(add, R.id.autoTxtSurah);
        // The ayah field is focused before the surah field, which empties the surah field when it
        // takes focus.
        ayah.requestFocus();
        surah.requestFocus();
        // "Baqarah" is typed but never picked, so ayah 3 is rejected and no row is added.
        surah.setText("Baqarah");
        ayah.setText("3");
        click(in(add, R.id.btnOk));
        assertEquals(folder.getString(R.string.error_invalid_ayah), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("SELECT count(*) FROM bookmark_item WHERE folder_id = 3"));
    }

    @Test
    public void backLeavesFolderSelectionWithoutDeletingAnything() {
        seededDatabase();
        BookmarkFolderActivity folders = show(BookmarkFolderActivity.class, null);
        RecyclerView grid = folders.findViewById(R.id.list);
        waitFor(() -> grid.getAdapter().getItemCount() == 2, "seeded folders");
        // A long click puts the grid into selection mode with row 0 checked.
        row(grid, 0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.checkIV).getVisibility());

        // Back only leaves selection mode: the screen keeps running and the check mark is hidden.
        folders.onBackPressed();
        idle();
        assertFalse(folders.isFinishing());
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.checkIV).getVisibility());
        // With nothing selected, delete shows no confirmation, a tap opens the folder again, and
        // both folders remain.
        shadowOf(folders).clickMenuItem(R.id.delete);
        assertNull(dialog(folders, YesNoDialog.class));
        click(row(grid, 0));
        assertTrue(shadowOf(folders).getNextStartedActivity() != null);
        assertEquals(2, count("SELECT count(*) FROM bookmark_folder"));
    }

    /**
     * Waits for the dialog to offer Al-Fatihah 1, then goes to the ayah field (the surah field,
     * emptied when it took the focus to offer every surah, gets its surah back) and types.
     */
    private void typeAyah(SearchQuranAyahPageDialog add, String ayah) {
        EditText field = in(add, R.id.autoTxtAyah);
        // The dialog fills the ayah field with "1" once it is ready, so the test waits for that
        // before typing.
        waitFor(() -> "1".equals(field.getText().toString()), "first ayah offered");
        field.requestFocus();
        field.setText(ayah);
        // The surah field must show Al-Fatihah again, so the typed number always refers to an ayah
        // of Al-Fatihah.
        assertEquals("1. Al-Fatihah", this.<TextView>in(add, R.id.autoTxtSurah).getText().toString());
    }

    /** Folder 3 "Doa" holding the given quran_ayah ids. */
    private void folderDoaWith(int... ayahIds) {
        // The fixed id 3 follows the two seeded folders and matches grid position 2, which the
        // tests open.
        execute("INSERT INTO bookmark_folder (id, name, image, created_at, updated_at) VALUES (3, 'Doa', '', 5, 5)");
        for (int ayah : ayahIds) {
            // Each given id becomes one bookmark_item row of folder 3, bound to the ? placeholder.
            execute("INSERT INTO bookmark_item (folder_id, ayah, created_at) VALUES (3, ?, 5)", ayah);
        }
    }

    /** Taps a folder in the grid and starts the folder screen with the intent it sent. */
    private BookmarkItemActivity open(BookmarkFolderActivity folders, int position) {
        // The grid row's click only sends an intent; the folder screen is then started from that
        // intent, after its target is checked.
        click(row(folders.findViewById(R.id.list), position));
        Intent intent = shadowOf(folders).getNextStartedActivity();
        assertEquals(BookmarkItemActivity.class.getName(), intent.getComponent().getClassName());
        return show(BookmarkItemActivity.class, intent);
    }

    /** Expands a surah group (if needed) and taps one of its ayahs, which opens the footer. */
    private static void tapAyah(RecyclerView groups, int group, int child) {
        View header = row(groups, group);
        // The title is clicked only when the content is hidden, so a group that is already open is
        // not clicked again.
        if (header.findViewById(R.id.contentLay).getVisibility() != View.VISIBLE) {
            click(header.findViewById(R.id.titleLay));
        }
        // The row is looked up again after the click, and its content must now be visible before
        // the child is tapped.
        android.view.ViewGroup content = row(groups, group).findViewById(R.id.contentLay);
        assertEquals(View.VISIBLE, content.getVisibility());
        click(content.getChildAt(child));
        // The footer is found through the list's parent, and tapping an ayah must have made it
        // visible.
        assertEquals(View.VISIBLE, ((View) groups.getParent()).findViewById(R.id.contentFooter).getVisibility());
    }

    /**
     * Checks a group header's surah title and its ayah count at the given position.
     */
    private static void assertGroup(RecyclerView groups, int position, String title, String subtitle) {
        View header = row(groups, position);
        assertEquals(title, ((TextView) header.findViewById(R.id.suratTV)).getText().toString());
        assertEquals(subtitle, ((TextView) header.findViewById(R.id.ayatTV)).getText().toString());
    }
}
