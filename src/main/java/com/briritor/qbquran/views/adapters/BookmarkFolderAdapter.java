/*
 * Lists bookmark folders in a RecyclerView, each row showing a name, an image, a bookmark count
 * and a check mark. Selection state lives on the BookmarkFolderCount items themselves. The public
 * multipleSelect flag decides what a tap does: when it is off, the tap goes to the
 * ItemClickListener; when it is on, the tap toggles that folder's selection and rebinds the row. A
 * long press turns the flag on and toggles the pressed folder.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class BookmarkFolderAdapter extends RecyclerView.Adapter<BookmarkFolderAdapter.ItemHolder> {
    /**
     * Set to true by a long press. Nothing in this adapter sets it back to false, so leaving
     * selection mode is up to the caller.
     */
    public boolean multipleSelect;
    private final List<BookmarkFolderCount> bookmarkFolderList;

    private ItemClickListener mClickListener;
    private Context context;

    public BookmarkFolderAdapter(List<BookmarkFolderCount> bookmarkFolderList) {
        this.bookmarkFolderList = bookmarkFolderList;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Cached here because onBindViewHolder needs a Context for Glide and string resources, and
        // a holder is always created before it is bound.
        this.context = parent.getContext();
        return new BookmarkFolderAdapter.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        BookmarkFolderCount data = bookmarkFolderList.get(position);

        if (data != null) {
            holder.bookmarkFolder = data;
            holder.namaTV.setText(data.getName());
            try {
                // Any exception thrown while starting the image load is swallowed, so the rest of
                // the row still binds.
                Glide.with(context).load(data.getImage()).centerCrop().into(holder.imageTV);
            } catch (Exception ignored) {}
            // Gives the image a transition name equal to the folder name. The click listener
            // receives this same ImageView, so a shared-element transition can start from it.
            ViewCompat.setTransitionName(holder.imageTV, data.getName());

            if (data.isSelected()) {
                holder.checkIV.setVisibility(View.VISIBLE);
            } else {
                holder.checkIV.setVisibility(View.GONE);
            }

            // The count fills the placeholder in the terdapat_n_ayat format string; a folder with
            // 5 bookmarks passes 5.
            holder.descTV.setText(context.getString(R.string.terdapat_n_ayat, data.getCount()));
        }
    }


    @Override
    public int getItemCount() {
        return bookmarkFolderList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.namaTV)
        TextView namaTV;
        @BindView(R.id.imageIV)
        ImageView imageTV;
        @BindView(R.id.checkIV)
        ImageView checkIV;
        @BindView(R.id.descTV)
        TextView descTV;

        BookmarkFolderCount bookmarkFolder;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A TextView only scrolls a marquee while selected, so this matters only if the layout
            // asks for marquee ellipsizing.
            namaTV.setSelected(true);
            namaTV.requestFocus();

            itemView.setOnClickListener(v -> {
                if (!multipleSelect) {
                    if (mClickListener != null)
                        mClickListener.onItemClick(v, getAbsoluteAdapterPosition(), imageTV);
                } else {
                    // Flips the flag on the list item itself, then rebinds the row so checkIV
                    // follows the new state.
                    bookmarkFolderList.get(getAbsoluteAdapterPosition()).setSelected(!bookmarkFolderList.get(getAbsoluteAdapterPosition()).isSelected());
                    notifyItemChanged(getAbsoluteAdapterPosition());
                }
            });

            itemView.setOnLongClickListener(v -> {
                multipleSelect = true;
                bookmarkFolderList.get(getAbsoluteAdapterPosition()).setSelected(!bookmarkFolderList.get(getAbsoluteAdapterPosition()).isSelected());
                notifyItemChanged(getAbsoluteAdapterPosition());
                // Returning true consumes the long press, so the short-click handler does not also
                // fire.
                return true;
            });

        }

        public void setData() {
        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position, ImageView selImage);
    }


}
