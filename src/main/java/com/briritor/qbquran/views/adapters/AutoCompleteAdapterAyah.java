/*
 * Backs an auto-complete field that suggests ayah numbers. The constructor hands the list to
 * ArrayAdapter and keeps a separate copy in tempValues. Filtering always searches that copy, while
 * publishResults clears and refills the shared list that getCount, getItem and getView read. Each
 * row shows only the ayah number, in a recycled item_spinner TextView.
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
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.helper.Static;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapterAyah  extends ArrayAdapter<QuranAyah> {
    private final List<QuranAyah> values;
    /**
     * Snapshot of the full list taken at construction. It is untouched by clear() in
     * publishResults, so a later, shorter or different prefix can still reach every ayah.
     */
    private final List<QuranAyah> tempValues;

    private final Context context;

    public AutoCompleteAdapterAyah(Context context, int textViewResourceId,
                                   List<QuranAyah> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        // Same list object that was passed to super, so ArrayAdapter's clear() and add() change
        // what this reference sees and what getCount reports.
        this.values = values;
        tempValues = new ArrayList<>(values);
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Nullable
    @Override
    public QuranAyah getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = (TextView) inflater.inflate(R.layout.item_spinner, parent, false);
        } else {
            row = (TextView) convertView;
        }
        row.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        // Formats the number with Static.DEFAULT_LOCALE rather than the device default.
        row.setText(String.format(Static.DEFAULT_LOCALE,"%d", values.get(position).getAyah()));
        return row;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filterAyah;
    }

    private final Filter filterAyah = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint yields empty results, which publishResults turns into an empty
            // suggestion list.
            if (constraint != null) {
                List<QuranAyah> suggestions = new ArrayList<>();
                for (QuranAyah ayah : tempValues) {
                    String strId = ayah.getAyah() + "";
                    // Prefix match on the decimal number: typing "1" keeps ayahs 1, 10 to 19, 100
                    // and so on, "12" keeps 12 and 120 to 129, and an empty string keeps every
                    // ayah.
                    if (strId.startsWith(constraint.toString())) {
                        suggestions.add(ayah);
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
            // Clearing first means results with count 0 leave no suggestions rather than the
            // previous ones.
            clear();
            if (results != null && results.count > 0) {
                for (QuranAyah tempAyah : (ArrayList<QuranAyah>) results.values) {
                    add(tempAyah);
                }
            }
            notifyDataSetChanged();
        }
    };
}
