/*
 * Shows a list of WaqafLaw entries as rows of three texts, an image and a divider, with night
 * styling chosen by a mode string. The constructor keeps the list reference as given and the mode.
 * Each new holder binds its views and, in night mode, recolors the texts and the divider. Each
 * bind fills a row from the list entry at its position and tints the image. Later changes to the
 * list need an adapter notify call before they show.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.WaqafLaw;

import java.util.List;

public class WaqafAdapter extends RecyclerView.Adapter<WaqafAdapter.MyViewHolder> {
    private final List<WaqafLaw> waqafLawList;
    /**
     * Compared case-insensitively with "Night Mode", and any other value keeps the layout's
     * colors. It must not be null, because equalsIgnoreCase is called on it.
     */
    private final String mode;

    public WaqafAdapter(List<WaqafLaw> waqafLawList, String mode) {
        this.waqafLawList = waqafLawList;
        this.mode = mode;
    }

    private Context context;

    /**
     * Non-static inner class, so its constructor can read the adapter's mode.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtWaqaf)
        TextView txtWaqaf;
        @BindView(R.id.txtLaw)
        TextView txtLaw;
        @BindView(R.id.txtDesc)
        TextView txtDesc;
        @BindView(R.id.imgWaqaf)
        ImageView imgWaqaf;
        @BindView(R.id.divider)
        View viewDivider;

        @BindColor(R.color.colorGreyWhite)
        int textColorDark;
        @BindColor(R.color.colorDarkMode2)
        int dividerColorDark;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must run before the mode check, because it fills both the views and the two
            // color fields used below.
            ButterKnife.bind(this, itemView);

            // Runs once per holder. Since mode never changes, recycled holders keep the right
            // colors without being recolored in onBindViewHolder.
            if (mode.equalsIgnoreCase("Night Mode")) {
                this.txtWaqaf.setTextColor(textColorDark);
                this.txtLaw.setTextColor(textColorDark);
                this.txtDesc.setTextColor(textColorDark);
                this.viewDivider.setBackgroundColor(dividerColorDark);
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        context = parent.getContext();
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tanda_waqaf, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final WaqafLaw data = waqafLawList.get(position);

        holder.txtDesc.setText(data.getDesc());
        holder.txtLaw.setText(data.getLaw());
        holder.txtWaqaf.setText(data.getWaqaf());
        holder.imgWaqaf.setImageResource(data.getImgWaqaf());

        if (mode.equalsIgnoreCase("Night Mode")) {
            // SRC_ATOP paints the icon's visible pixels in the dark text color while keeping its
            // transparent areas transparent.
            holder.imgWaqaf.setColorFilter(holder.textColorDark, PorterDuff.Mode.SRC_ATOP);
        }

    }

    @Override
    public int getItemCount() {
        return waqafLawList.size();
    }
}
