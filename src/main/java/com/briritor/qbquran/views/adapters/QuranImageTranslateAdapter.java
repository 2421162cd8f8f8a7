/*
 * Shows translation rows (ayah number, translation and transliteration) in a RecyclerView.
 * onCreateViewHolder inflates a row and keeps the parent's Context. Each bind then reads the text
 * size for this adapter's quranStatus, the image filter mode and the hide-transliteration flag
 * from preferences, so a preference change shows up once rows are rebound. The list can be swapped
 * with updateData, which also triggers a full rebind. Clicks and long-clicks both go to the single
 * ItemClickListener.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.helper.Static;
import com.briritor.qbquran.helper.Utils;

import java.util.List;

public class QuranImageTranslateAdapter extends RecyclerView.Adapter<QuranImageTranslateAdapter.ItemHolder> {
    /**
     * Not final, because updateData replaces it.
     */
    private List<QuranAyah> quranAyahs;
    /**
     * Key passed to the text-size preference, so different callers can keep separate sizes.
     */
    private final String quranStatus;
    private ItemClickListener mClickListener;
    /**
     * These starting values are replaced on every bind, based on the stored size.
     */
    private float textSize = 13;
    private float textAyahSize = 10;
    private float textTransliterasiSize = 15;
    private Context context;

    public QuranImageTranslateAdapter(List<QuranAyah> quranAyahs, String quranStatus) {
        this.quranAyahs = quranAyahs;
        this.quranStatus = quranStatus;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        context = parent.getContext();
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_translate_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        QuranAyah quranAyah = quranAyahs.get(position);

        // TEXT SIZE
        int fontSize = QuranImagePreference.getTextSize(context, quranStatus);
        // A stored size of 0 falls back to 12. For example, stored 0 gives translation 12sp, ayah
        // number 10sp and transliteration 12sp, while stored 16 gives 16, 14 and 16.
        fontSize = fontSize == 0 ? 12 : fontSize;
        textSize = fontSize;
        textAyahSize = fontSize - 2;
        textTransliterasiSize = fontSize;

        // The leading space is part of the shown ayah number text.
        holder.txtAyah.setText(String.format(Static.DEFAULT_LOCALE, " %d", quranAyah.getAyah()));
        holder.txtTranslate.setText(Utils.displayHTML(quranAyah.getTranslate()));
        holder.txtTransliterasi.setText(quranAyah.getLatin());

        // The unit is given as SP, so these sizes scale with the user's font setting.
        holder.txtTranslate.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        holder.txtTransliterasi.setTextSize(TypedValue.COMPLEX_UNIT_SP, textTransliterasiSize);
        holder.txtAyah.setTextSize(TypedValue.COMPLEX_UNIT_SP, textAyahSize);

        // The filter string is compared ignoring case, so "night mode" matches as well.
        if (QuranImagePreference.getFilterImage(context).equalsIgnoreCase("Night Mode")) {
            holder.txtAyah.setTextColor(context.getResources().getColor(R.color.colorRowTitle));

            holder.txtTransliterasi.setTextColor(context.getResources().getColor(R.color.colorTransliterasiDark));
            holder.txtTranslate.setTextColor(context.getResources().getColor(R.color.colorWarmGrey));

            holder.txtAyah.setBackgroundResource(R.drawable.bg_shape_ayah_dark);

            // Rows alternate by adapter position: even positions get the even colour and odd
            // positions the odd one.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundResource(R.color.colorRowEvenDark);
            } else {
                holder.itemView.setBackgroundResource(R.color.colorRowOddDark);
            }

        } else if (QuranImagePreference.getFilterImage(context).equalsIgnoreCase("Light Mode")) {
            holder.txtAyah.setTextColor(context.getResources().getColor(R.color.colorBlack5));
            holder.txtTransliterasi.setTextColor(context.getResources().getColor(R.color.colorTransliterasi));
            holder.txtTranslate.setTextColor(context.getResources().getColor(R.color.colorBlack));

            holder.txtAyah.setBackgroundResource(R.drawable.bg_shape_ayah);

            if (position % 2 == 0) {
                holder.itemView.setBackgroundResource(R.color.colorRowEven);
            } else {
                holder.itemView.setBackgroundResource(R.color.colorRowOdd);
            }

        }

        // This flag hides the transliteration row, not the translation.
        boolean hideTranslate = QuranImagePreference.getQuranHideTranslate(context);
        if (hideTranslate){
            holder.txtTransliterasi.setVisibility(View.GONE);
        } else {
            holder.txtTransliterasi.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return quranAyahs.size();
    }

    public QuranAyah getItem(int position) {
        return quranAyahs.get(position);
    }

    /**
     * The argument is not stored; notifyDataSetChanged makes every row rebind, and each bind reads
     * its size from preferences again.
     */
    public void setTextSize(float textSize) {
        notifyDataSetChanged();
    }

    public void updateData(List<QuranAyah> list) {
        // The old list is cleared in place only when a different list comes in; clearing the same
        // instance would also empty the new data. Anyone else holding the old list sees it
        // emptied.
        if (quranAyahs != list) {
            quranAyahs.clear();
        }
        quranAyahs = list;
        // A full rebind, because the new list may differ in size and content at every position.
        notifyDataSetChanged();
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * One listener receives both clicks and long-clicks.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtAyah)
        TextView txtAyah;
        @BindView(R.id.txtTranslate)
        TextView txtTranslate;
        @BindView(R.id.txtTransliterasi)
        TextView txtTransliterasi;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData() {
        }

        @OnLongClick
        public boolean onLongClick(View view) {
            // Long-presses go to the same listener as clicks; the position may be
            // RecyclerView.NO_POSITION while the row is being removed.
            if (mClickListener != null) {
                mClickListener.onItemLongClick(view, getAdapterPosition());
            }
            // Always true, so the long-press is consumed and is not followed by a click.
            return true;
        }

        @OnClick
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

}
