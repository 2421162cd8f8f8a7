/*
 * Backs an auto-complete field for surahs, shown as "number. name". Like the ayah adapter, it
 * keeps the full list in tempValues and filters against it, then clears and refills the list it
 * shares with ArrayAdapter, which the count, item and view methods read. Before comparing, both
 * the typed text and each surah name pass through WordUtils.sanitizeSurah.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.database.QuranSurah;
import com.briritor.qbquran.helper.Static;
import com.briritor.qbquran.helper.WordUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapterSurah extends ArrayAdapter<QuranSurah> {
    private final List<QuranSurah> values;
    private final List<QuranSurah> tempValues;

    private final Context context;

    public AutoCompleteAdapterSurah(Context context, int textViewResourceId,
                                    List<QuranSurah> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
        // Full copy used as the search source, since publishResults empties and refills values.
        tempValues = new ArrayList<>(values);
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Nullable
    @Override
    public QuranSurah getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        TextView row;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = (TextView) inflater.inflate(R.layout.item_spinner, parent, false);
        } else {
            row = (TextView) convertView;
        }

        row.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        // Joins id and name, so a surah with id 2 named "X" shows as "2. X".
        row.setText(String.format(Static.DEFAULT_LOCALE,"%d. %s", values.get(position).getId(), values.get(position).getSurahName()));

        return row;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filterSurah;
    }

    private final Filter filterSurah = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results, so publishResults leaves the list cleared.
            if (constraint != null) {
                ArrayList<QuranSurah> suggestions = new ArrayList<>();
                String keyword = WordUtils.sanitizeSurah(constraint.toString());
                for (QuranSurah surah : tempValues) {
                    String strId = surah.getId() + "";
                    String surahName = WordUtils.sanitizeSurah(surah.getSurahName());
                    // There are three ways to match. An empty sanitized keyword keeps every surah.
                    // Otherwise the id must equal the keyword exactly, so "2" matches surah 2 but
                    // not 20, or the sanitized name must contain the keyword anywhere. For
                    // example, "2" keeps surah 2 plus any surah whose sanitized name contains "2".
                    if (keyword.isEmpty() || strId.equals(keyword) || surahName.contains(keyword)) {
                        suggestions.add(surah);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears before addAll so an empty result shows no suggestions instead of stale ones.
            clear();
            if (results != null && results.count > 0) {
                addAll((ArrayList<QuranSurah>) results.values);
            }
            notifyDataSetChanged();
        }
    };
}
