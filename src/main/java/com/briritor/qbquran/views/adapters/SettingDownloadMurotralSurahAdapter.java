/*
 * Lists the surahs of one reciter with their download progress. Each row shows the surah number,
 * its name, a translation line, a progress bar, the percentage of ayahs downloaded and an action
 * icon. One of three setHolder methods, chosen by the row's state, sets the icon and bar style.
 * These methods read the Context stored by onCreateViewHolder, so a holder must be created before
 * they run. Row taps reach the listener with the bound position.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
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

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.QariSurahState;
import com.briritor.qbquran.helper.Static;

import java.util.List;

public class SettingDownloadMurotralSurahAdapter extends RecyclerView.Adapter<SettingDownloadMurotralSurahAdapter.MyViewHolder> {
    private final List<QariSurahState> itemLists;
    private ItemClickListener mClickListener;
    private Context context;

    public SettingDownloadMurotralSurahAdapter(List<QariSurahState> itemLists) {
        this.itemLists = itemLists;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        this.context = parent.getContext();
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_murotal_bysurah, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int pos) {
        QariSurahState data = itemLists.get(pos);
        if (data != null) {
            holder.txtAyahNum.setText(String.format(Static.DEFAULT_LOCALE, "%d", data.getSurahId()));
            holder.txtSurahName.setText(data.getSurahName());
            holder.txtTranslate.setText(String.format(Static.DEFAULT_LOCALE, "%s | %s (%d)",
                    data.getTranslate(), data.getLocation(), data.getNumAyah()));

            // The bar counts ayahs: its max is the surah's ayah count and its progress is the
            // number downloaded, so 3 of 7 fills three sevenths of it.
            holder.mProgress.setMax(data.getNumAyah());
            holder.mProgress.setProgress(data.getTotalDownloaded());

            // Both operands are cast so the division is not integer division. For example, 3 of 7
            // gives 42.857…, truncated to "42%", while 1 of 286 gives about 0.35 and shows "<1%".
            double percent = (((double) data.getTotalDownloaded() / (double) data.getNumAyah()) * 100);

            String txPercent = (int) percent + "%";
            if (percent > 0 && percent < 1) txPercent = "<1%";

            holder.txPercent.setText(txPercent);

            // A complete row takes the delete look. Otherwise a running download shows pause, and
            // anything else shows download. Each branch sets the icon, its tint, the percent
            // visibility and the bar drawable, so a reused holder keeps nothing from its previous
            // row.
            if (data.getTotalDownloaded() == data.getNumAyah()) setHolderDelete(holder);
            else if (data.isDownloading()) setHolderPause(holder);
            else setHolderDownload(holder);

            // The bar stays hidden until at least one ayah is downloaded.
            if (data.getTotalDownloaded() == 0) holder.mProgress.setVisibility(View.GONE);
            else holder.mProgress.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(view -> {
                if (mClickListener != null) mClickListener.onItemClick(view, pos);
            });
        }
    }

    public void setHolderDelete(MyViewHolder holder) {
        holder.imgDownload.setImageResource(R.drawable.ic_delete_white);
        // SRC_IN keeps only the icon's shape and fills it with the primary colour.
        holder.imgDownload.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        holder.txPercent.setVisibility(View.GONE);
        holder.mProgress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_done));
    }

    public void setHolderDownload(MyViewHolder holder) {
        holder.imgDownload.setImageResource(R.drawable.ic_download_setting_quran);
        // Clears any tint left on a reused holder by setHolderDelete.
        holder.imgDownload.setColorFilter(null);
        holder.txPercent.setVisibility(View.VISIBLE);
        holder.mProgress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_complete));
    }

    public void setHolderPause(MyViewHolder holder) {
        holder.imgDownload.setImageResource(R.drawable.ic_download_pause);
        holder.imgDownload.setColorFilter(null);
        holder.txPercent.setVisibility(View.VISIBLE);
        holder.mProgress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_complete));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (itemLists != null) return itemLists.size();
        else return 0;
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public QariSurahState getItem(int id) {
        return itemLists.get(id);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtAyahNum)    TextView txtAyahNum;
        @BindView(R.id.txtSurahName)  TextView txtSurahName;
        @BindView(R.id.txtTranslate)  TextView txtTranslate;
        @BindView(R.id.txPercent)     TextView txPercent;
        @BindView(R.id.imgDownload)   ImageView imgDownload;
        @BindView(R.id.progressBar)   ProgressBar mProgress;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
