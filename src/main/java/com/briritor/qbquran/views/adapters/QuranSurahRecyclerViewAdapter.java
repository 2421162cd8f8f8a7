/*
 * Lists surahs in a RecyclerView. Each row shows the surah number, its name, and one line joining
 * its translation, location and ayah count. ButterKnife binds the row views into ItemHolder
 * fields. A tap arrives through the holder's onClick and is passed to the listener with the tapped
 * position.
 */
package com.briritor.qbquran.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.helper.Static;

import java.util.List;

public class QuranSurahRecyclerViewAdapter extends RecyclerView.Adapter<QuranSurahRecyclerViewAdapter.ItemHolder> {
    private final List<QuranSurah> quranSurahs;
    private ItemClickListener mClickListener;


    public QuranSurahRecyclerViewAdapter(List<QuranSurah> quranSurahs) {
        this.quranSurahs = quranSurahs;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quran_surah, parent, false);
        return new ItemHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        QuranSurah quranSurah = quranSurahs.get(position);

        // The number shown is the surah id, formatted with Static.DEFAULT_LOCALE rather than the
        // device's default locale.
        holder.txtAyahNum.setText(String.format(Static.DEFAULT_LOCALE, "%d", quranSurah.getId()));
        holder.txtSurahName.setText(quranSurah.getSurahName());
        // For example, translation "T", location "L" and 7 ayahs give "T | L (7)".
        holder.txtTranslate.setText(String.format(Static.DEFAULT_LOCALE, "%s | %s (%d)",
                quranSurah.getTranslate(),
                quranSurah.getLocation(),
                quranSurah.getNumAyah()));
    }

    @Override
    public int getItemCount() {
        return quranSurahs.size();
    }

    /**
     * Reads straight from the list, so an index outside 0 to size-1 throws.
     */
    public QuranSurah getItem(int id) {
        return quranSurahs.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layerBackground) LinearLayout layerBackground;
        @BindView(R.id.txtAyahNum)      TextView txtAyahNum;
        @BindView(R.id.txtSurahName)    TextView txtSurahName;
        @BindView(R.id.txtTranslate)    TextView txtTranslate;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData() {

        }

        @OnClick
        void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());

        }
    }
}
