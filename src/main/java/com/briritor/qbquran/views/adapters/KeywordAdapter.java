/*
 * Lists keyword strings as rows, each with a title and a delete icon, and reports taps to one
 * optional listener with separate callbacks for selecting and deleting a keyword. The adapter
 * keeps the caller's ArrayList by reference and never changes it, so removing a deleted keyword
 * and notifying the adapter is left to the listener's owner.
 */
package com.briritor.qbquran.views.adapters;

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

import java.util.ArrayList;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.MyViewHolder> {
    private final ArrayList<String> keywordList;
    private ItemClickListener listener;

    public KeywordAdapter(ArrayList<String> keywordList) {
        this.keywordList = keywordList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final String keyword = keywordList.get(position);

        holder.txtTitle.setText(keyword);
        
        // The delete icon has its own click listener, so tapping it triggers onItemDelete and not
        // the row's onItemClick.
        holder.imgDelete.setOnClickListener(view -> {
            if (listener !=null) {
                listener.onItemDelete(keyword);
            }
        });

        // Both lambdas capture the keyword string rather than the position, so callbacks identify
        // rows by value, and duplicate keywords cannot be told apart.
        holder.itemView.setOnClickListener(view -> {
            if (listener !=null) {
                listener.onItemClick(keyword);
            }
        });
    }

    @Override
    public int getItemCount() {
        return keywordList.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.imgDelete)
        ImageView imgDelete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(String keyword);
        void onItemDelete(String keyword);
    }
}
