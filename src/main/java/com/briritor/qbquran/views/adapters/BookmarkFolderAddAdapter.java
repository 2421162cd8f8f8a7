/*
 * Lists bookmark folders by name and reports which one the user taps. Each bind stores the row's
 * BookmarkFolder on its holder. The holder's click handler then passes that stored folder to the
 * ClickListener registered through setListener.
 */
package com.briritor.qbquran.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.database.BookmarkFolder;

import java.util.List;

public class BookmarkFolderAddAdapter extends RecyclerView.Adapter<BookmarkFolderAddAdapter.ItemHolder> {
    private final List<BookmarkFolder> bookmarkFolderList;
    /**
     * Must be set through setListener before any row is tapped, because the click handler calls it
     * without a null check.
     */
    ClickListener clickListener;

    public BookmarkFolderAddAdapter(List<BookmarkFolder> bookmarkFolderList) {
        this.bookmarkFolderList = bookmarkFolderList;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new BookmarkFolderAddAdapter.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark_add, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        BookmarkFolder data = bookmarkFolderList.get(position);

        if (data != null) {
            // Kept on the holder so a click reports the folder from the row's latest bind instead
            // of looking up the position again.
            holder.bookmarkFolder = data;
            holder.namaTV.setText(data.getName());
        }
    }

    @Override
    public int getItemCount() {
        return bookmarkFolderList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTV)
        TextView namaTV;

        BookmarkFolder bookmarkFolder;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                clickListener.onClick(bookmarkFolder);
            });
        }

        public void setData() {
        }

    }

    public interface ClickListener {
        void onClick(BookmarkFolder bookmarkFolder);
    }

    public void setListener(ClickListener listener) {
        this.clickListener = listener;
    }
}
