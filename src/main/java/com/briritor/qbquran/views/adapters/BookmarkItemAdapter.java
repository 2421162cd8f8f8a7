/*
 * Shows bookmarks grouped under expandable headers. Each header has a title, a subtitle and a
 * LinearLayout of ayah rows. Every holder pre-inflates child rows when it is created. Binding then
 * shows the first n rows for a group of n items, hides the rest, fills in their text and sizes it
 * from the font preferences. Tapping a header flips that group's expanded flag and rebinds it.
 * Tapping a child row reports the header position and the row's index to the ItemClickListener.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.BookmarkItemList;
import com.briritor.qbquran.data.database.QuranAyahBookmarkItem;
import com.briritor.qbquran.data.preference.QuranFontBasePreference;
import com.briritor.qbquran.helper.ContentUtils;

import java.util.List;

public class BookmarkItemAdapter extends RecyclerView.Adapter<BookmarkItemAdapter.MyViewHolder> {

    /**
     * Set in onCreateViewHolder before the holder is built, because the holder constructor
     * inflates child rows with it and binding reads the font preferences through it.
     */
    private Context context;
    private final List<BookmarkItemList> itemLists;

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        /**
         * parent is the header's adapter position and child is the index of the tapped row within
         * that group.
         */
        void onChildItemClick(View v, int parent, int child);
    }

    public BookmarkItemAdapter(List<BookmarkItemList> itemLists) {
        this.itemLists = itemLists;
    }


    @Override
    public BookmarkItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Must come before the MyViewHolder constructor call below, which uses context.
        this.context = parent.getContext();
        return new BookmarkItemAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark_header, parent, false));
    }

    @Override
    public void onBindViewHolder(BookmarkItemAdapter.MyViewHolder holder, final int position) {
        int fontSize = QuranFontBasePreference.getQuranFontSize(context);
        BookmarkItemList item = itemLists.get(position);

        holder.suratTV.setText(item.getTitle());
        holder.ayatTV.setText(item.getSubtitle());
        // Base sizes plus the user's font offset; an offset of 2 gives a title of 16 and a
        // subtitle of 13.
        holder.suratTV.setTextSize(14 + fontSize);
        holder.ayatTV.setTextSize(11 + fontSize);

        if (item.getItems() != null) {
            int itemChild = item.getItems().size();
            int itemChildViews = holder.contentLay.getChildCount();

            // Hides recycled child rows past this group's size. With 5 rows inflated and 3 items,
            // rows 3 and 4 become GONE and rows 0 to 2 are shown.
            for (int i = 0; i < itemChildViews; i++) {
                if (i >= itemChild) {
                    holder.contentLay.getChildAt(i).setVisibility(View.GONE);
                } else {
                    holder.contentLay.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }

            for (int i = 0; i < itemChild; i++) {
                View v = holder.contentLay.getChildAt(i);
                TextView txtAyahNum = v.findViewById(R.id.txtAyahNum);
                TextView txtArabic = v.findViewById(R.id.txtArabic);
                TextView txtTranslate = v.findViewById(R.id.txtTranslate);

                QuranAyahBookmarkItem data = item.getItems().get(i);

                txtAyahNum.setText(data.getAyah() + "");
                txtArabic.setText(data.getArabic());
                txtTranslate.setText(data.getTranslate());

                int fontSizeArabic = QuranFontBasePreference.getQuranFontArabicSize(context);

                // The Arabic size is ARABIC_TEXTSIZE_DEFAULT plus the Arabic font offset plus 3.
                // The next line keeps the other paddings and takes only the bottom padding from
                // Utils.getArabicPaddingBottom.
                txtArabic.setTextSize(ContentUtils.ARABIC_TEXTSIZE_DEFAULT + fontSizeArabic + 3);
                txtArabic.setPadding(txtArabic.getPaddingLeft(), txtArabic.getPaddingTop(), txtArabic.getPaddingRight(), com.briritor.qbquran.helper.Utils.getArabicPaddingBottom(context));
                txtTranslate.setTextSize(ContentUtils.TEXTSIZE_DEFAULT + fontSize);
            }

            // The expanded state lives on the BookmarkItemList, so a recycled holder shows or
            // hides its children according to the group it is bound to now.
            holder.contentLay.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return itemLists.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleLay)
        View titleLay;
        @BindView(R.id.suratTV)
        TextView suratTV;
        @BindView(R.id.ayatTV)
        TextView ayatTV;
        @BindView(R.id.contentLay)
        LinearLayout contentLay;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Pre-inflate as many child rows as the largest bookmark group needs
            int intMaxNoOfChild = 0;
            // Scans every group so the holder can later be bound to any of them, skipping groups
            // without items. Groups of 2, 5 and 3 items give 5 rows.
            for (int index = 0; index < itemLists.size(); index++) {
                BookmarkItemList item = itemLists.get(index);
                if (item.getItems() == null) continue;
                int intMaxSizeTemp = item.getItems().size();
                if (intMaxSizeTemp > intMaxNoOfChild) intMaxNoOfChild = intMaxSizeTemp;
            }

            LayoutInflater inflater = LayoutInflater.from(context);

            for (int i = 0; i < intMaxNoOfChild; i++) {
                View v = inflater.inflate(R.layout.item_bookmark_item, contentLay, false);
                contentLay.addView(v);

                final int childIndex = i;
                // childIndex is fixed for each row, while the parent position is read at click
                // time so it follows the holder's current binding.
                v.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onChildItemClick(v, getAdapterPosition(), childIndex);
                    }
                });

                // Even rows get bgAyatEven and odd rows get bgAyatOdd. On odd rows,
                // setBackgroundColor replaces the resource set just before it.
                if (i % 2 == 0) {
                    v.setBackgroundColor(com.briritor.qbquran.helper.Utils.getColorFromAttr(context, R.attr.bgAyatEven));
                } else {
                    v.setBackgroundResource(R.color.colorRowOdd);
                    v.setBackgroundColor(com.briritor.qbquran.helper.Utils.getColorFromAttr(context, R.attr.bgAyatOdd));
                }
            }
        }

        @OnClick(R.id.titleLay)
        public void itemClick() {
            // Flips the tapped group's expansion; notifyItemChanged then rebinds the row so
            // contentLay's visibility follows.
            BookmarkItemList item = itemLists.get(getAdapterPosition());
            boolean expanded = item.isExpanded();
            item.setExpanded(!expanded);
            notifyItemChanged(getAdapterPosition());
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
