/*
 * Lists tafsir files as rows with a title, a description, a status line and an action icon. The
 * status line and icon are chosen during binding from the file's downloaded, downloading and
 * progress values. A tap on the icon reports the row position to the listener set through
 * setListener. The adapter reads the list it was given and never changes it.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.TafsirFile;
import com.briritor.qbquran.helper.Utils;

import java.util.ArrayList;

public class SettingDownloadTafsirAdapter extends RecyclerView.Adapter<SettingDownloadTafsirAdapter.MyViewHolder> {

  private final ArrayList<TafsirFile> itemList;
  private Context context;
  private ItemClickListener listener;

  public SettingDownloadTafsirAdapter(ArrayList<TafsirFile> itemList) {
    this.itemList = itemList;
  }

  @NonNull
  @Override
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int viewType) {
    // onBindViewHolder resolves colours and strings through this context, so it relies on this
    // method having run first.
    context = viewGroup.getContext();
    View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_download_tafsir_setting, viewGroup, false);
    return new MyViewHolder(itemLayoutView);
  }

  @Override
  public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
    TafsirFile data = itemList.get(position);

    holder.txtTitle.setText(data.getTitle());
    holder.txtDescription.setText(data.getDescription());

    // Downloaded files hide the status line and show the primary-tinted delete icon. All other
    // files show the download icon.
    if (data.isDownloaded()) {
      holder.txtSubtitle.setVisibility(View.GONE);
      holder.imgDownload.setImageResource(R.drawable.ic_delete_white);
      holder.imgDownload.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary),
          PorterDuff.Mode.SRC_IN);
    } else {
      holder.txtSubtitle.setVisibility(View.VISIBLE);
      holder.imgDownload.setImageResource(R.drawable.ic_download_setting_quran);
      // Removes any tint a recycled holder may keep from a row that was downloaded.
      holder.imgDownload.clearColorFilter();
      if (data.isDownloading()) {
        // A progress of 42 gives the downloading string followed by " (42%)". At exactly 100, the
        // loading string replaces it.
        String progress =
            context.getString(R.string.downloading) + " (" + data.getProgress() + "%)";
        if (data.getProgress() == 100) progress = context.getString(R.string.loading);
        holder.txtSubtitle.setText(progress);
      } else {
        // A file that is neither downloaded nor downloading shows a bullet followed by its
        // formatted file size.
        holder.txtSubtitle.setText(String.format("\u2022 %s", context.getString(R.string.file_size,
            Utils.calculateSmallFileSize(data.getFilesize()))));
      }
      // Passing the current typeface keeps its family and only adds italic.
      holder.txtSubtitle.setTypeface(holder.txtSubtitle.getTypeface(), Typeface.ITALIC);
    }
    // The position is the one captured at bind time and is passed on unchanged.
    holder.imgDownload.setOnClickListener(v -> {
      if (listener != null) {
        listener.onItemClick(position);
      }
    });
  }

  @Override
  public int getItemCount() {
    return itemList.size();
  }

  public void setListener(SettingDownloadTafsirAdapter.ItemClickListener listener) {
    this.listener = listener;
  }

  static class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txTitle)
    TextView txtTitle;

    @BindView(R.id.txSubtitle)
    TextView txtSubtitle;

    @BindView(R.id.txtDescription)
    TextView txtDescription;

    @BindView(R.id.imgDownload)
    ImageView imgDownload;

    public MyViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface ItemClickListener {
    void onItemClick(int position);
  }
}
