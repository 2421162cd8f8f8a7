/*
 * Shows one row per reciter with its name and how much of its audio is downloaded, either as a
 * percentage or, once complete, as a done icon. Row taps pass through a shared time check that
 * drops taps closer than 800 ms to the last accepted one, then reach the listener with the row
 * position. refreshItem swaps in a new list and redraws every row.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.QariDownload;

import java.util.List;

import timber.log.Timber;

public class SettingDownloadMurotalAdapter extends RecyclerView.Adapter<SettingDownloadMurotalAdapter.MyViewHolder> {
    private Context context;
    private ItemClickListener listener;
    private List<QariDownload> itemLists;
    private static final long CLICK_TIME_INTERVAL = 800;
    /**
     * Starts at construction time, so taps within 800 ms of creating the adapter are also dropped.
     * One value is shared by all rows, so a tap on one row blocks taps on every row for that
     * interval.
     */
    private long mLastClickTime = System.currentTimeMillis();

    public SettingDownloadMurotalAdapter(List<QariDownload> itemLists) {
        this.itemLists = itemLists;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        this.context = parent.getContext();
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_download_murotal_setting, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int pos) {
        final int position = pos;
        QariDownload data = itemLists.get(position);
        if (data != null) {
            holder.txtTitle.setText(data.getName());
            // Dividing by 6236.0 forces floating-point division. For example, 3118 gives 50.0,
            // shown as "50%", and 30 gives about 0.48, shown as "<1%" instead of "0%".
            double percent = (data.getTotalAudio() / 6236.0) * 100;
            String txPercent = (int) percent + "%";
            if (percent > 0 && percent < 1) txPercent = "<1%";

            Timber.d("DOWNLOADED: " + data.getCode() + " " + data.getTotalAudio() + " (" + txPercent + ")");
            // Only an exact 100 swaps the percentage for the done icon. Both visibilities are set
            // in each branch because holders are reused.
            if (percent == 100) {
                holder.txPercent.setVisibility(View.GONE);
                holder.imgDone.setVisibility(View.VISIBLE);
            }
            else {
                holder.txPercent.setVisibility(View.VISIBLE);
                holder.imgDone.setVisibility(View.GONE);
            }

            holder.txPercent.setText(txPercent);

            // The listener is re-created on every bind and captures this bind's position.
            holder.itemView.setOnClickListener(view -> {
                long now = System.currentTimeMillis();
                if (now - mLastClickTime < CLICK_TIME_INTERVAL) return;
                mLastClickTime = now;

                if (listener != null) listener.onItemClick(position);
            });
        }
    }

    public void refreshItem(List<QariDownload> itemLists) {
        this.itemLists = itemLists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemLists.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txTitle)     TextView txtTitle;
        @BindView(R.id.txPercent)   TextView txPercent;
        @BindView(R.id.imgQuran)    ImageView imgQuran;
        @BindView(R.id.imgDone)     ImageView imgDone;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
