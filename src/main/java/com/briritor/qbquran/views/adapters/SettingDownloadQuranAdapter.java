/*
 * Shows one row per downloadable quran edition. Each row has a title taken from its status, an
 * edition icon, a percentage and progress bar based on its page counts, and an action icon that
 * switches between download, pause and delete. Rows read two adapter-wide fields, onDownload and
 * typeSelected. A row click sets them, and refreshItem, deleteItem and stopDownload reset
 * onDownload before rebinding. While onDownload is set, the row whose status matches typeSelected
 * is bound through validatePauseView; every other row goes through validateDeleteView.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.briritor.qbquran.R;
import com.briritor.qbquran.data.QuranDownload;
import com.briritor.qbquran.helper.Utils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class SettingDownloadQuranAdapter extends RecyclerView.Adapter<SettingDownloadQuranAdapter.MyViewHolder> {

    private List<QuranDownload> itemLists;
    private ItemClickListener mClickListener;
    private Context context;
    private String typeSelected = "";
    /**
     * While true, the row whose status equals typeSelected (the status of the last row clicked
     * with a network connection) shows the pause state. A row click sets it, and refreshItem,
     * deleteItem and stopDownload replace it.
     */
    private boolean onDownload = false;
    private boolean onDelete = false;

    public SettingDownloadQuranAdapter(List<QuranDownload> itemLists) {
        this.itemLists = itemLists;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The validate methods and the click handler resolve drawables, colours and network state
        // through this context, so they need at least one view holder to have been created first.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_download_quran_setting, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        QuranDownload data = itemLists.get(position);
        if (data != null) {
            // Normalises the status for display; for example "PER KATA TAJWID" becomes "Per kata
            // tajwid". The icon checks below compare ignoring case, so the change of case does not
            // affect them.
            String status = StringUtils.capitalize(data.getStatus().toLowerCase().trim());
            holder.txtTitle.setText(status);
            holder.txtTitle.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

            //set progress, percent & type quran
            holder.mProgress.setProgress(data.getTotalPage());
            // Dividing by 604.0 keeps the division in floating point, and the int cast below
            // truncates. For example, 302 pages gives 50.0 and "50%", while 603 gives about 99.83
            // and "99%".
            double percent = (data.getTotalPage() / 604.0) * 100.0;
            String txPercent = (int) percent + "%";
            Timber.d("%s total percentage - %d %s", data.getStatus(), data.getTotalPage(), txPercent);
            holder.txPercent.setText(txPercent);

            // Only the row matching typeSelected gets the pause view, and only while onDownload is
            // true. Every other row, and every row once onDownload is false, gets the download or
            // delete view.
            if (onDownload) {
                if (typeSelected.equalsIgnoreCase(data.getStatus())) {
                    validatePauseView(holder.imgDownload, holder.txPercent, holder.mProgress, data);
                } else {
                    validateDeleteView(holder.imgDownload, holder.txPercent, holder.mProgress, data);
                }
            } else {
                validateDeleteView(holder.imgDownload, holder.txPercent, holder.mProgress, data);
            }

            // Maps each edition, including its dark variant where one is listed, to an icon. A
            // status matching none of these leaves imgQuran with whatever image the view already
            // had.
            if (status.equalsIgnoreCase("INDONESIA")) {
                holder.imgQuran.setImageResource(R.drawable.ic_quran_indonesia_flat);
            } else if (status.equalsIgnoreCase("INDONESIA TAJWID") || status.equalsIgnoreCase("INDONESIA TAJWID DARK")) {
                holder.imgQuran.setImageResource(R.drawable.ic_quran_indo_tajwid_flat);
            } else if (status.equalsIgnoreCase("PER KATA")) {
                holder.imgQuran.setImageResource(R.drawable.ic_quran_kata_flat);
            } else if (status.equalsIgnoreCase("PER KATA TAJWID") || status.equalsIgnoreCase("PER KATA TAJWID DARK")) {
                holder.imgQuran.setImageResource(R.drawable.ic_quran_kata_tajwid_flat);
            } else if (status.equalsIgnoreCase("MADINAH")) {
                holder.imgQuran.setImageResource(R.drawable.ic_quran_madinah_flat);
            } else if (status.equalsIgnoreCase("MADINAH TAJWID") || status.equalsIgnoreCase("MADINAH TAJWID DARK")) {
                holder.imgQuran.setImageResource(R.drawable.ic_quran_madinah_tajwid_flat);
            }

            // The same listener type is set on the row, its title and its progress bar, so a tap
            // on any of them is handled alike. Each listener keeps the position it was bound with.
            holder.itemView.setOnClickListener(new HolderClickListener(position, holder));
            holder.txtTitle.setOnClickListener(new HolderClickListener(position, holder));
            holder.mProgress.setOnClickListener(new HolderClickListener(position, holder));

        }

    }

    @Override
    public int getItemCount() {
        if (itemLists != null) {
            return itemLists.size();
        }
        return 0;
    }

    /**
     * onDownload is set before notifying so that the rebinding row sees the new flag. The item is
     * passed as a payload, but no payload-aware bind is overridden, so RecyclerView runs a full
     * onBindViewHolder.
     */
    public void refreshItem(int position, QuranDownload item, boolean onDownload) {
        this.onDownload = onDownload;
        itemLists.set(position, item);
        Log.i("adapter", "refreshItem: " + new Gson().toJson(itemLists));
        notifyItemChanged(position, item);
    }

    /**
     * Ends by calling refreshItem with false. This clears onDownload, so every row afterwards
     * binds through validateDeleteView.
     */
    public void deleteItem(int position, QuranDownload item, boolean onDelete) {
        this.onDelete = onDelete;
        itemLists.set(position, item);
        Log.i("adapter", "refreshItem: " + new Gson().toJson(itemLists));
        notifyItemChanged(position, item);
        refreshItem(position, item, false);
    }

    public void stopDownload(boolean onDownload) {
        this.onDownload = onDownload;
        notifyDataSetChanged();
    }

    /**
     * Because the list is cleared in place, the object passed to the constructor is emptied as
     * well. The reference is then dropped, so getItemCount returns zero afterwards. refreshItem,
     * deleteItem, getItem and row clicks all read the list, so they must not be called after this.
     */
    public void clearData() {
        itemLists.clear();
        notifyDataSetChanged();
        itemLists = null;
    }

    /**
     * Handles the selected edition's in-progress state. Any page count other than exactly 604 gets
     * the untinted pause icon, a visible percentage and the progressbar_complete drawable. Exactly
     * 604 gets the primary-tinted delete icon, a hidden percentage and the progressbar_done
     * drawable.
     */
    public void validatePauseView(ImageView imgDownload, TextView txPercent, ProgressBar mProgress, QuranDownload data) {
        if (data.getPage() != 604) {
            //show image icon
            imgDownload.setImageResource(R.drawable.ic_download_pause);
            imgDownload.setColorFilter(null);

            //show percentage
            txPercent.setVisibility(View.VISIBLE);
            mProgress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_complete));
            Timber.i("masuk 1a");
        } else {
            imgDownload.setImageResource(R.drawable.ic_delete_white);
            imgDownload.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            txPercent.setVisibility(View.GONE);
            mProgress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_done));
            Timber.i("masuk 1");
        }
    }

    /**
     * Handles the idle state. A page count of 604 or more looks like a finished download, with the
     * tinted delete icon and a hidden percentage. Fewer pages show the untinted download icon with
     * the percentage visible. Each branch sets the tint itself because a recycled view may still
     * carry the previous row's tint.
     */
    public void validateDeleteView(ImageView imgDownload, TextView txPercent, ProgressBar mProgress, QuranDownload data) {
        imgDownload.setColorFilter(null);
        if (data.getPage() == 604 || data.getPage() > 604) {
            imgDownload.setImageResource(R.drawable.ic_delete_white);
            imgDownload.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
            txPercent.setVisibility(View.GONE);
            mProgress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_done));
            Timber.i("masuk 2");
        } else {
            imgDownload.setImageResource(R.drawable.ic_download_setting_quran);
            imgDownload.setColorFilter(null);
            txPercent.setVisibility(View.VISIBLE);
            mProgress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_complete));
            Timber.i("masuk 2a");
        }
    }

    /**
     * View for recycler view
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txTitle)
        TextView txtTitle;

        @BindView(R.id.txPercent)
        TextView txPercent;

        @BindView(R.id.imgQuran)
        ImageView imgQuran;

        @BindView(R.id.imgDownload)
        ImageView imgDownload;

        @BindView(R.id.progressBar)
        ProgressBar mProgress;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * With a network connection, a tap records the row's status in typeSelected. Unless the row
     * has exactly 604 pages, it also shows the pause icon at once and sets onDownload. The
     * listener is told in every case. The full rebind at the end then redraws every row from the
     * updated fields, which moves the earlier selection back to its idle view.
     */
    private class HolderClickListener implements View.OnClickListener {

        int position;
        MyViewHolder holder;

        public HolderClickListener(int position, MyViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (Utils.isNetworkAvailable(context)) {
                typeSelected = itemLists.get(position).getStatus();

                if (itemLists.get(position).getPage() != 604) {
                    holder.imgDownload.setImageResource(R.drawable.ic_download_pause);
                    onDownload = true;
                }
            }

            // Fire the listener
            if (mClickListener != null) {
                mClickListener.onItemClick(view, position);
            }

            notifyDataSetChanged();
        }
    }

    // Parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * Receives the tapped view, which may be the row, its title or its progress bar, together
         * with the position captured at bind time.
         */
        void onItemClick(View view, int position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public QuranDownload getItem(int position) {
        return itemLists.get(position);
    }
}
