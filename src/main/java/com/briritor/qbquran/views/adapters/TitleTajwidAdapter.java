/*
 * Shows a list of tajwid laws by name. Tapping a row opens TajwidDetailActivity with that law as
 * the EXTRA_DATA extra. Rows switch to night colours when the stored image filter preference
 * equals "Night Mode". The list passed to the constructor is read as given and never modified.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.briritor.qbquran.data.TajwidLaw;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.views.infotajwid.TajwidDetailActivity;

import java.util.List;

public class TitleTajwidAdapter extends RecyclerView.Adapter<TitleTajwidAdapter.MyViewHolder> {

  private final List<TajwidLaw> tajwidLawList;
  private Context context;
  private ItemClickListener itemClickListener;

  public TitleTajwidAdapter(List<TajwidLaw> tajwidLawList) {
    this.tajwidLawList = tajwidLawList;
  }

  @NonNull
  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The detail launch, the colour lookups and the preference read all use this parent context,
    // so binding depends on a holder having been created first.
    context = parent.getContext();
    View itemLayoutView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_tajwid_law, parent, false);
    return new MyViewHolder(itemLayoutView);
  }

  @Override
  public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
    TajwidLaw data = tajwidLawList.get(position);
    if (data != null) {
      holder.txtName.setText(data.getLawName());
      // The listener captures the bound law itself rather than its position, so a tap opens the
      // law the row showed when it was bound.
      holder.itemView.setOnClickListener(v -> {
        Intent intent = new Intent(context, TajwidDetailActivity.class);
        intent.putExtra(TajwidDetailActivity.EXTRA_DATA, data);
        context.startActivity(intent);
      });

      //enable night mode
      if (QuranImagePreference.getFilterImage(context).equals("Night Mode")) {
        holder.txtName.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        holder.viewDivider.setBackgroundColor(
            ContextCompat.getColor(context, R.color.colorDarkBlue5));
        holder.viewCircle.setBackgroundResource(R.drawable.bg_circle_greydark_donut);
        holder.imgNext.setColorFilter(ContextCompat.getColor(context, R.color.colorDarkBlue6));
      }
    }
  }

  @Override
  public int getItemCount() {
    // The constructor's list must not be null, because it is read directly here.
    return tajwidLawList.size();
  }

  public void setItemClickListener(TitleTajwidAdapter.ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  class MyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.viewCircle)
    View viewCircle;

    @BindView(R.id.viewDivider)
    View viewDivider;

    @BindView(R.id.imgNext)
    ImageView imgNext;

    public MyViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface ItemClickListener {
    void onItemClick(TajwidLaw tajwidLaw);
  }
}
