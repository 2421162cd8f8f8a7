package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briritor.qbquran.R;
import com.briritor.qbquran.data.Partner;
import com.briritor.qbquran.data.PembatasData;
import com.briritor.qbquran.data.network.PartnerBanner;
import com.briritor.qbquran.helper.Partnership;
import com.briritor.qbquran.helper.Utils;

import java.util.List;

/**
 * Shows one thumbnail per PembatasData entry. The list is kept by reference, not copied, so later
 * changes to it show only after the adapter is notified.
 */
public class QuranPembatasAdapter extends RecyclerView.Adapter<QuranPembatasAdapter.ViewHolder>{
    private final List<PembatasData> mData;
    private final LayoutInflater mInflater;
    private final Context context;
    private ItemClickListener mClickListener;
    private boolean isPembatasFull;

    public QuranPembatasAdapter(Context context, List<PembatasData> data) {
        this.context   = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pembatas, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the images in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PembatasData currentItem = mData.get(position);

        // Items with a partner take their image from the current partnership banner instead of a
        // drawable. With no unexpired partner, no banner or an empty image URL, nothing is loaded
        // and the thumbnail is left empty.
        Glide.with(context).clear(holder.thumbImage);
        holder.thumbImage.setImageDrawable(null);
        if (currentItem.getPartner() != null) {
            Partner partner = Partnership.getInstance(context).getPartner();
            if (partner != null && !partner.isExpired()) {
                PartnerBanner banner = partner.getBanner("pembatas_thumb");
                if (banner != null && !banner.getImg().isEmpty()) {
                    Glide.with(context).load(banner.getImg()).into(holder.thumbImage);
                }
            }

        } else {
            // The thumb name is looked up among the R.drawable resources.
            int resId = Utils.getResId(currentItem.getThumb(), R.drawable.class);

            holder.thumbImage.setImageResource(resId);
        }

        // Set both ways on every bind because a recycled row keeps the previous item's visibility.
        holder.checkList.setVisibility(currentItem.isSelected()? View.VISIBLE : View.GONE);
        // Disabled items are drawn in greyscale: saturation 0 removes the colour and alpha 0.8
        // dims the image.
        if (currentItem.isDisabled()) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.thumbImage.setColorFilter(filter);
            holder.thumbImage.setAlpha(0.8F);
        } else {
            holder.thumbImage.clearColorFilter();
            holder.thumbImage.setAlpha(1F);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void setLastItemCheck(boolean pembatasFull) {
        isPembatasFull = pembatasFull;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbImage;
        ImageView checkList;

        ViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.thumbImage);
            checkList  = itemView.findViewById(R.id.checkList);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while data is changing,
            // and the listener receives it unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    PembatasData getItem(int id) {
        // Throws IndexOutOfBoundsException for ids outside 0..size-1, including NO_POSITION.
        return mData.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
