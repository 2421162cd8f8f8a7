/*
 * Builds the home menu as two parallel lists, one of menu items and one of their target
 * activities. onCreate fills both, and the adapter and openMenu both read them by the same index.
 * Items from Dummy.arrayHomeMenu come first, in their order, followed by four fixed entries:
 * bookmarks and the three download screens. A tap reads the item's current adapter position and
 * starts its target activity. For the two mushaf screens it first stores the chosen title in
 * QuranImagePreference.
 */
package com.briritor.qbquran.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseActivity;
import com.briritor.qbquran.data.QuranMenu;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.helper.Dummy;
import com.briritor.qbquran.views.bookmark.BookmarkFolderActivity;
import com.briritor.qbquran.views.quran_fontbase.QuranFontBaseActivity;
import com.briritor.qbquran.views.quran_image.QuranImageActivity;
import com.briritor.qbquran.views.setting.SettingDownloadMurotalActivity;
import com.briritor.qbquran.views.setting.SettingDownloadQuranActivity;
import com.briritor.qbquran.views.setting.SettingDownloadTafsirActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the mushaf picker from Dummy.arrayHomeMenu, then the screens that nothing else
 * starts. "AL-QURAN CETAK" has no screen here and is left out.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Kept in step with targetList, so entry i of each list belongs to the same item. Fill both
     * only through addMenu.
     */
    private final List<QuranMenu> menuList = new ArrayList<>();
    private final List<Class<?>> targetList = new ArrayList<>();

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before this point; getResourceLayout supplies it to
        // BaseActivity, which super.onCreate is expected to apply.
        setupToolbar((Toolbar) findViewById(R.id.mToolbar));

        // Titles are matched exactly and case-sensitively. "PER AYAT" goes to
        // QuranFontBaseActivity, "AL-QURAN CETAK" is skipped, and every other title goes to
        // QuranImageActivity.
        for (QuranMenu menu : Dummy.arrayHomeMenu()) {
            if (menu.getTitle().equals("PER AYAT")) {
                addMenu(menu, QuranFontBaseActivity.class);
            } else if (!menu.getTitle().equals("AL-QURAN CETAK")) {
                addMenu(menu, QuranImageActivity.class);
            }
        }
        // These four entries always follow the mushaf items, so their positions move if Dummy's
        // list grows or shrinks.
        addMenu(new QuranMenu(getString(R.string.home_bookmark), R.drawable.bg_shape_marker, false, false, false, false), BookmarkFolderActivity.class);
        addMenu(new QuranMenu(getString(R.string.home_download_quran), R.drawable.ic_download_setting_quran, false, false, false, false), SettingDownloadQuranActivity.class);
        addMenu(new QuranMenu(getString(R.string.home_download_murotal), R.drawable.ic_download_setting_quran, false, false, false, false), SettingDownloadMurotalActivity.class);
        addMenu(new QuranMenu(getString(R.string.home_download_tafsir), R.drawable.ic_download_setting_quran, false, false, false, false), SettingDownloadTafsirActivity.class);

        // The adapter is attached only after both lists are complete. It reads menuList directly
        // and is never told of later changes.
        RecyclerView recycler = findViewById(R.id.mRecycler);
        initRecyclerViewList(recycler);
        recycler.setAdapter(new MenuAdapter());
    }

    private void addMenu(QuranMenu menu, Class<?> target) {
        menuList.add(menu);
        targetList.add(target);
    }

    /**
     * position must be a valid index into both lists; for example, position 0 is the first item
     * from Dummy.arrayHomeMenu.
     */
    private void openMenu(int position) {
        Class<?> target = targetList.get(position);
        Intent intent = new Intent(this, target);
        String label = menuList.get(position).getTitle();
        // Every mushaf opened is recorded, "PER AYAT" too: the info screen's tahsih link reads it.
        if (target == QuranImageActivity.class || target == QuranFontBaseActivity.class) {
            QuranImagePreference.setQuran(this, label);
        }
        if (target == QuranImageActivity.class) {
            // Only the image viewer gets the title, as the QURAN_LAST extra; QuranFontBaseActivity
            // is started with no extras.
            intent.putExtra("QURAN_LAST", label);
        }
        startActivity(intent);
    }

    private class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false);
            // An anonymous holder is enough because the views are looked up by id on each bind.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            QuranMenu menu = menuList.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.imgIcon)).setImageResource(menu.getIcon());
            ((TextView) holder.itemView.findViewById(R.id.txtTitle)).setText(menu.getTitle());
            // The position is read at click time, not captured at bind time, so a reused holder
            // opens the item it currently shows.
            holder.itemView.setOnClickListener(v -> openMenu(holder.getAbsoluteAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return menuList.size();
        }
    }
}
