/*
 * Shows a list of QuranAyah records as styled rows in a RecyclerView. onCreateViewHolder inflates
 * a row and keeps the parent's Context, which onBindViewHolder then uses on each bind to read
 * preferences: last-read marker, night mode, theme colours, the ayah being played, whether to show
 * the transliteration and translation, and font sizes. Rows are recycled, so every bind sets each
 * visibility, colour and size explicitly rather than relying on layout defaults. The first ayah of
 * a surah also gets a header with three images and, for most surahs, a bismillah band. Clicks and
 * long-clicks reach the holder and are forwarded to whichever listeners were set.
 */
package com.briritor.qbquran.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.briritor.qbquran.R;
import com.briritor.qbquran.data.Theme;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.preference.QuranFontBasePreference;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.helper.Static;
import com.briritor.qbquran.helper.Utils;

import java.util.List;

public class QuranAyahRecyclerViewAdapter extends RecyclerView.Adapter<QuranAyahRecyclerViewAdapter.ItemHolder> {
    /**
     * The caller's list is used as it is, not copied, so changes to it show up here only after a
     * notify call from outside.
     */
    private final List<QuranAyah> quranAyahs;

    private ItemClickListener mClickListener;
    private ItemLongClickListener mLongClickListener;

    /**
     * Set in onCreateViewHolder and used by onBindViewHolder for all preference and resource
     * lookups; RecyclerView creates a holder before binding it, so it is set by the first bind.
     */
    private Context context;

    public QuranAyahRecyclerViewAdapter(List<QuranAyah> quranAyahs) {
        this.quranAyahs = quranAyahs;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are read.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quran_font_base, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        QuranAyah quranAyah = quranAyahs.get(position);

        // Ayah 1 starts a surah, so only that row shows the surah header; every other row hides it
        // in the else branch.
        if (quranAyah.getAyah() == 1) {
            // Header art comes as three drawables per surah. For example, surah 2 looks up a2_1,
            // a2_2 and a2_3. A negative id means none was found, and that image is then cleared.
            int resIdA1 = Utils.getResId("a" + quranAyah.getSurah() + "_1", R.drawable.class);
            int resIdA2 = Utils.getResId("a" + quranAyah.getSurah() + "_2", R.drawable.class);
            int resIdA3 = Utils.getResId("a" + quranAyah.getSurah() + "_3", R.drawable.class);

            if (resIdA1 > -1)
                holder.topImage1.setImageResource(resIdA1);
            else
                holder.topImage1.setImageDrawable(null);
            if (resIdA2 > -1)
                holder.topImage2.setImageResource(resIdA2);
            else
                holder.topImage2.setImageDrawable(null);
            if (resIdA3 > -1)
                holder.topImage3.setImageResource(resIdA3);
            else
                holder.topImage3.setImageDrawable(null);

            holder.layerTopBarSurah.setVisibility(View.VISIBLE);

            // The bismillah band is shown for every surah above 1 except 9. For example, surah 1
            // and surah 9 both hide it, and surah 2 shows it.
            if (quranAyah.getSurah() > 1 && quranAyah.getSurah() != 9) {
                holder.layerBismilah.setVisibility(View.VISIBLE);
            } else {
                holder.layerBismilah.setVisibility(View.GONE);
            }
        } else {
            // HIDE LAYOUT TOP BAR SURAH
            holder.layerTopBarSurah.setVisibility(View.GONE);
            // Both header parts are hidden here too, so a recycled row that last showed ayah 1
            // does not keep its header.
            holder.layerBismilah.setVisibility(View.GONE);
        }

        // The marker is shown only when the stored value is positive and equals this ayah's id, so
        // a value of 0 or below marks no row.
        int lastRead = QuranFontBasePreference.getQuranAyahLastRead(context);
        holder.imgMarker.setVisibility(lastRead > 0 && lastRead == quranAyah.getId() ? View.VISIBLE : View.GONE);
        holder.pageMarker.setVisibility(quranAyah.isNewPage() ? View.VISIBLE : View.GONE);

        // Read once here and reused below for the text colours.
        boolean nightMode = QuranFontBasePreference.getQuranNightMode(context);
        if (nightMode) {
            holder.topBarSurah.setBackgroundResource(R.drawable.bg_top_bar_surah_black);
            holder.imgBgAyahNum.setImageResource(R.drawable.bg_ayah_num_black);
            holder.imgBismillah.setImageResource(R.drawable.bismillah_img_white);
            holder.pageMarker.setBackgroundResource(R.drawable.bg_shape_marker_light);
            holder.layerBismilah.setBackgroundResource(R.color.colorRowHeaderDark);

            // BACKGROUND
            if (position % 2 == 0) {
                // Rows alternate by adapter position: positions 0, 2 and 4 get the even colour,
                // and 1, 3 and 5 the odd one.
                holder.layerBackground.setBackgroundResource(R.color.colorRowEvenDark);
            } else {
                holder.layerBackground.setBackgroundResource(R.color.colorRowOddDark);
            }
        } else {
            holder.topBarSurah.setBackgroundResource(R.drawable.bg_top_bar_surah);
            holder.imgBgAyahNum.setImageResource(R.drawable.bg_ayah_num);
            holder.imgBismillah.setImageResource(R.drawable.bismillah_img);
            holder.pageMarker.setBackgroundResource(R.drawable.bg_shape_marker);

            Theme theme = UserPreference.getThemeQuran(context);
            // In light mode the bismillah band and odd rows take colour strings from the theme;
            // Color.parseColor throws IllegalArgumentException if a string cannot be parsed.
            holder.layerBismilah.setBackgroundColor(Color.parseColor(theme.getFirstColor()));

            // BACKGROUND
            if (position % 2 == 0) {
                // Even rows use a fixed colour resource, while odd rows use the theme's odd
                // colour.
                holder.layerBackground.setBackgroundResource(R.color.colorRowEven);
            } else {
                holder.layerBackground.setBackgroundColor(Color.parseColor(theme.getOddColor()));
            }
        }

        // A fixed locale keeps the number's digits the same whatever the device locale is.
        holder.txtAyahNum.setText(String.format(Static.DEFAULT_LOCALE, "%d", quranAyah.getAyah()));
        holder.txtArabic.setText(quranAyah.getArabic());
        holder.txtLatin.setText(quranAyah.getLatin());
        holder.txtTranslate.setText(Utils.displayHTML(quranAyah.getTranslate()));

        // Despite its name, this value is compared with the ayah id, not the adapter position; any
        // value below 0 turns the highlight off.
        int playAyahId = QuranFontBasePreference.getCurrentPlayAyahAdapterPosition(context);
        if (nightMode) {
            holder.txtAyahNum.setTextColor(context.getResources().getColor(R.color.colorWhite));
            // The ayah being played is shown in orange in both modes; only the colour of the other
            // rows differs.
            if (playAyahId > -1 && quranAyah.getId() == playAyahId) {
                holder.txtArabic.setTextColor(context.getResources().getColor(R.color.colorOrange));
            } else {
                holder.txtArabic.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
            holder.txtLatin.setTextColor(context.getResources().getColor(R.color.colorTransliterasiDark));
            holder.txtTranslate.setTextColor(context.getResources().getColor(R.color.colorWarmGrey));
        } else {
            holder.txtAyahNum.setTextColor(context.getResources().getColor(R.color.colorIndianRed));
            if (playAyahId > -1 && quranAyah.getId() == playAyahId) {
                holder.txtArabic.setTextColor(context.getResources().getColor(R.color.colorOrange));
            } else {
                holder.txtArabic.setTextColor(context.getResources().getColor(R.color.colorBlack5));
            }
            holder.txtLatin.setTextColor(context.getResources().getColor(R.color.colorTransliterasi));
            holder.txtTranslate.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }

        // COLLAPSE VIEWS
        boolean showTranslate = QuranFontBasePreference.getQuranShowTranslate(context);
        boolean showTerjemah = QuranFontBasePreference.getQuranShowTerjemah(context);

        // showTranslate controls the transliteration row (txtLatin), and showTerjemah controls the
        // translation row (txtTranslate).
        if (showTranslate) {
            holder.txtLatin.setVisibility(View.VISIBLE);
        } else {
            holder.txtLatin.setVisibility(View.GONE);
        }

        if (showTerjemah) {
            holder.txtTranslate.setVisibility(View.VISIBLE);
        } else {
            holder.txtTranslate.setVisibility(View.GONE);
        }

        // TEXT SIZE
        int fontSizeArabic = ContentUtils.ARABIC_TEXTSIZE_DEFAULT + QuranFontBasePreference.getQuranFontArabicSize(context);
        // Each size is a default plus a user offset from preferences; the Arabic text is then
        // drawn 3 larger and the transliteration 2 larger than their sums, while the translation
        // uses its sum as is.
        int fontSize = ContentUtils.TEXTSIZE_DEFAULT + QuranFontBasePreference.getQuranFontSize(context);
        // setTextSize(float) takes scaled-pixel units.
        holder.txtArabic.setTextSize(fontSizeArabic + 3);
        // Only the bottom padding is replaced; the other three sides keep the layout's values.
        holder.txtArabic.setPadding(holder.txtArabic.getPaddingLeft(), holder.txtArabic.getPaddingTop(), holder.txtArabic.getPaddingRight(), Utils.getArabicPaddingBottom(context));
        holder.txtLatin.setTextSize(fontSize + 2);
        holder.txtTranslate.setTextSize(fontSize);
    }

    @Override
    public int getItemCount() {
        return quranAyahs.size();
    }

    public QuranAyah getItem(int position) {
        return quranAyahs.get(position);
    }

    /**
     * Returns the backing list itself, so changes made by the caller affect this adapter directly.
     */
    public List<QuranAyah> getArrayListPage() {
        return quranAyahs;
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // May be null; onClick checks for null before forwarding, so clicks are then ignored.
        this.mClickListener = itemClickListener;
    }

    public void setLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.mLongClickListener = itemLongClickListener;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtAyahNum)
        TextView txtAyahNum;
        @BindView(R.id.txtArabic)
        TextView txtArabic;
        @BindView(R.id.txtLatin)
        TextView txtLatin;
        @BindView(R.id.txtTranslate)
        TextView txtTranslate;

        @BindView(R.id.imgBgAyahNum)
        ImageView imgBgAyahNum;
        @BindView(R.id.imgMarker)
        ImageView imgMarker;

        @BindView(R.id.layerBackground)
        RelativeLayout layerBackground;
        @BindView(R.id.layerBackArab)
        RelativeLayout layerBackArab;
        @BindView(R.id.layerBackLatin)
        LinearLayout layerBackLatin;

        @BindView(R.id.layerTopBarSurah)
        FrameLayout layerTopBarSurah;

        @BindView(R.id.topBarSurah)
        ImageView topBarSurah;
        @BindView(R.id.topImage1)
        ImageView topImage1;
        @BindView(R.id.topImage2)
        ImageView topImage2;
        @BindView(R.id.topImage3)
        ImageView topImage3;

        @BindView(R.id.layerBismilah)
        FrameLayout layerBismilah;
        @BindView(R.id.img_bismillah)
        ImageView imgBismillah;

        @BindView(R.id.pageMarker)
        View pageMarker;

        ItemHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields and wires the click and long-click handlers from the
            // views in itemView.
            ButterKnife.bind(this, itemView);
        }

        public void setData() {

        }

        @OnLongClick
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed or laid out, and it is passed on unchanged.
                mLongClickListener.onItemLongClick(view, getAdapterPosition());
            }
            return true;
        }

        @OnClick
        public void onClick(View view) {
            if (mClickListener != null) {
                // As with long-clicks, the position given to the listener may be NO_POSITION.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface ItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

}
