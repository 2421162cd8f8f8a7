/*
 * Shows bookmark folders as rows with a title, a count subtitle and an image, and passes row taps
 * to an optional ItemClickListener. onCreateViewHolder caches the parent's Context in a field, and
 * onBindViewHolder uses it for string formatting and Glide loading, so binding depends on a holder
 * having been created first. The list is kept by reference, so callers that change it must notify
 * the adapter themselves.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briritor.qbquran.R;
import com.briritor.qbquran.data.database.BookmarkFolderCount;

import java.util.List;

public class BookmarkRowAdapter extends RecyclerView.Adapter<BookmarkRowAdapter.MyViewHolder> {
    private final List<BookmarkFolderCount> bookmarkFolderList;
    private Context context;
    private ItemClickListener listener;

    public BookmarkRowAdapter(List<BookmarkFolderCount> bookmarkFolderList) {
        this.bookmarkFolderList = bookmarkFolderList;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bookmark_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final BookmarkFolderCount item = bookmarkFolderList.get(position);

        holder.txtTitle.setText(item.getName());
        // The folder's count is passed as the format argument of the terdapat_n_ayat string
        // resource.
        holder.txtSubtitle.setText(context.getString(R.string.terdapat_n_ayat, item.getCount()));

        // Any exception thrown while starting the Glide load is swallowed, so the title and
        // subtitle set above still show.
        try {
            Glide.with(context)
                    .load(item.getImage())
                    .centerCrop()
                    .into(holder.imgIcon);
        } catch (Exception ignore) {
        }

        // The folder name also serves as the icon's transition name, so two folders with the same
        // name get the same transition name.
        ViewCompat.setTransitionName(holder.imgIcon, item.getName());

        // The listener gets the item and position captured at this bind, plus the icon view whose
        // transition name was set above.
        holder.itemView.setOnClickListener(view -> {
            // Taps before setListener is called, or after it is given null, do nothing.
            if (listener!=null) {
                listener.onItemClick(item, position, holder.imgIcon);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookmarkFolderList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtSubtitle)
        TextView txtSubtitle;
        @BindView(R.id.container)
        RelativeLayout container;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(BookmarkFolderCount folder, int position, ImageView imageView);
    }
}
