/*
 * Renders tajwid info entries as cards, each with name, sound and Arabic text, a header colored
 * from the entry's own color string, and a nested vertical list built by a TitleTajwidAdapter from
 * the entry's law list. The card and nested list colors follow the image filter preference read
 * through QuranImagePreference, and switch to a dark color when it equals "Night Mode". As in the
 * other adapters, the Context is captured in onCreateViewHolder and reused during binding.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.InfoTajwid;
import com.briritor.qbquran.data.preference.QuranImagePreference;

import java.util.List;

public class InfoTajwidAdapter extends RecyclerView.Adapter<InfoTajwidAdapter.MyViewHolder> {
    private final List<InfoTajwid> infoTajwidList;
    private Context context;

    public InfoTajwidAdapter(List<InfoTajwid> infoTajwidList) {
        this.infoTajwidList = infoTajwidList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        context = parent.getContext();
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_info_tajwid, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        InfoTajwid data = infoTajwidList.get(position);

        if (data != null) {
            holder.txtName.setText(data.getTajwid());
            holder.txtSound.setText(data.getSound());
            holder.txtArabic.setText(data.getArabic());
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // every entry needs a valid color string such as "#FF0000".
            holder.rlTitle.setBackgroundColor(Color.parseColor(data.getTitleColor()));

            // The preference is compared with equals, so getFilterImage must not return null, and
            // any value other than "Night Mode" selects white.
            if (QuranImagePreference.getFilterImage(context).equals("Night Mode")) {
                holder.mCardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkBlue2));
            } else {
                holder.mCardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
            }

            // getTajwidLaw must not be null. An empty list hides the nested list, but the adapter
            // below is still attached.
            if (data.getTajwidLaw().size() > 0) {
                holder.mRecycler.setVisibility(View.VISIBLE);
            } else {
                holder.mRecycler.setVisibility(View.GONE);
            }

            // A new layout manager and adapter are created on every bind, so a recycled holder
            // never keeps the previous entry's nested items.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            holder.mRecycler.setLayoutManager(layoutManager);
            holder.mRecycler.setAdapter(new TitleTajwidAdapter(data.getTajwidLaw()));

            // Only Night Mode sets the nested list background here, and other modes leave it
            // untouched.
            if (QuranImagePreference.getFilterImage(context).equals("Night Mode")) {
                holder.mRecycler.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkBlue2));
            }
        } else {
            holder.mRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return infoTajwidList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtSound)
        TextView txtSound;
        @BindView(R.id.txtArabic)
        TextView txtArabic;
        @BindView(R.id.rlTitle)
        RelativeLayout rlTitle;
        @BindView(R.id.mRecycler)
        RecyclerView mRecycler;
        @BindView(R.id.mCardMain)
        CardView mCardMain;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
