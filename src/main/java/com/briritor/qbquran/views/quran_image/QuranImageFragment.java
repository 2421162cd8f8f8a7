package com.briritor.qbquran.views.quran_image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseFragment;
import com.briritor.qbquran.data.bus.QuranImageEvent;
import com.briritor.qbquran.data.bus.QuranMappingHideEvent;
import com.briritor.qbquran.data.bus.QuranMappingLastQoryEvent;
import com.briritor.qbquran.data.bus.QuranReloadEvent;
import com.briritor.qbquran.data.database.QuranAyah;
import com.briritor.qbquran.data.network.ImageAyahMapping;
import com.briritor.qbquran.data.network.MappingResponse;
import com.briritor.qbquran.data.preference.QuranImagePreference;
import com.briritor.qbquran.helper.ContentUtils;
import com.briritor.qbquran.presenters.DownloadPresenter;
import com.briritor.qbquran.presenters.ImageMappingPresenter;
import com.briritor.qbquran.views.DownloaderView;
import com.briritor.qbquran.views.adapters.QuranImageAdapter;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * One page of an image mushaf. The mushaf type is the host's "QURAN_LAST" extra, as in
 * QuranImageActivity. The page image comes from the cache file ContentUtils names; when it is
 * missing, the image and its ayah mapping are fetched first. The mapping places each ayah on the
 * image, for the highlight the activity asks for and for the ayah under a long press.
 */
public class QuranImageFragment extends BaseFragment implements DownloaderView, ImageMappingView {
    private static final String ARG_AYAH = "ayah";

    @BindView(R.id.imgQuran)
    ImageView imgQuran;
    @BindView(R.id.imgPlaceholder)
    ImageView imgPlaceholder;
    /**
     * Overlay for the ayah the activity asks to highlight.
     */
    @BindView(R.id.imgHighlight)
    ImageView imgHighlight;
    @BindView(R.id.lnMain)
    View lnMain;
    @BindView(R.id.mScroll)
    ScrollView mScroll;
    @BindView(R.id.txtLoading)
    TextView txtLoading;
    @BindView(R.id.containerLoading)
    View containerLoading;
    @BindView(R.id.containerReload)
    View containerReload;
    /**
     * Overlay for the ayah chosen by a long press on the page.
     */
    @BindView(R.id.imgQuranHighLight)
    ImageView imgQuranHighLight;

    private int page;
    private String quranStatus = "INDONESIA";
    private MappingResponse mapping;
    private boolean mappingRequested = false;
    // The highlight last asked for by the activity, drawn again once the image or mapping arrives.
    private int highlightSurah = 0;
    private int highlightAyah = 0;
    private float touchX;
    private float touchY;
    private DownloadPresenter downloadPresenter;
    private ImageMappingPresenter mappingPresenter;

    public QuranImageFragment() {
        // Required empty public constructor
    }

    /**
     * The first ayah of the page travels in the arguments bundle; its page number is the page
     * shown.
     */
    public static QuranImageFragment newInstance(QuranAyah firstAyahOfPage) {
        QuranImageFragment fragment = new QuranImageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_AYAH, firstAyahOfPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            QuranAyah ayah = getArguments().getParcelable(ARG_AYAH);
            if (ayah != null) {
                page = ayah.getPage();
            }
        }
        String type = requireActivity().getIntent().getStringExtra("QURAN_LAST");
        if (type != null) {
            quranStatus = type;
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_quran_image;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        downloadPresenter = new DownloadPresenter(mContext);
        downloadPresenter.attachView(this);
        mappingPresenter = new ImageMappingPresenter(mContext);
        mappingPresenter.attachView(this);
        EventBus.getDefault().register(this);
        loadPage();
    }

    /**
     * The download presenter stays attached: some of its callbacks do not check for a detached
     * view. Its callbacks here do nothing once the views are unbound.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        mappingPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * Shows the cached image, or fetches image and mapping when the file is missing. Types with
     * dark pages use their dark images in night mode; the others are shown inverted.
     */
    private void loadPage() {
        boolean night = QuranImagePreference.getFilterImage(mContext).equalsIgnoreCase("Night Mode");
        boolean useDark = night && ContentUtils.hasDarkMode(quranStatus);
        if (night && !useDark) {
            imgQuran.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0})));
        } else {
            imgQuran.clearColorFilter();
        }
        containerReload.setVisibility(View.GONE);
        imgPlaceholder.setVisibility(View.VISIBLE);

        String fileName = ContentUtils.getContentFileName(mContext, quranStatus, useDark, page);
        File file = new File(fileName);
        if (file.exists()) {
            containerLoading.setVisibility(View.GONE);
            showImage(file);
            return;
        }

        lnMain.setVisibility(View.INVISIBLE);
        containerLoading.setVisibility(View.VISIBLE);
        String baseUrl = QuranImagePreference.getQuranDownloadUrl(mContext, quranStatus);
        try {
            // onProgressDownload reports the saved image, onFailDownload any failure.
            downloadPresenter.getMapping(ContentUtils.getAuthorization(mContext), page,
                    ContentUtils.getQuranImageUrl(baseUrl, quranStatus, useDark, page), fileName,
                    ContentUtils.getQuranMappingUrl(baseUrl, quranStatus, page),
                    ContentUtils.getMappingFileName(mContext, quranStatus, page));
        } catch (IllegalAccessException e) {
            onFailDownload(e.getMessage(), page);
        }
    }

    /**
     * The signature is the file's modification time, so an image fetched again under the same
     * name is not served from Glide's memory cache.
     */
    private void showImage(File file) {
        Glide.with(this)
                .load(file)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(new ObjectKey(file.lastModified())))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // onFailDownload itself ignores an unbound view.
                        onFailDownload("Can not read image", page);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Glide follows the fragment, not its view, so the views may be gone.
                        if (imgQuran == null) {
                            return true;
                        }
                        imgPlaceholder.setVisibility(View.GONE);
                        lnMain.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new QuranImageEvent(page, "loaded"));
                        loadMapping();
                        // Drawn after layout, when the image has its displayed size.
                        imgQuran.post(() -> {
                            if (imgHighlight != null) {
                                showHighlight(imgHighlight, highlightSurah, highlightAyah, true);
                            }
                        });
                        return false;
                    }
                })
                .into(imgQuran);
    }

    /**
     * Reads the saved mapping of this page, or asks the server for it once when the file is
     * missing.
     */
    private void loadMapping() {
        if (mapping != null) {
            return;
        }
        File file = new File(ContentUtils.getMappingFileName(mContext, quranStatus, page));
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                mapping = new Gson().fromJson(reader, MappingResponse.class);
            } catch (Exception e) {
                Timber.e(e);
            }
        } else if (!mappingRequested) {
            mappingRequested = true;
            try {
                String baseUrl = QuranImagePreference.getQuranDownloadUrl(mContext, quranStatus);
                mappingPresenter.getMapping(ContentUtils.getAuthorization(mContext),
                        ContentUtils.getQuranMappingUrl(baseUrl, quranStatus, page));
            } catch (IllegalAccessException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Where the image is drawn inside imgQuran, in view pixels.
     */
    private RectF getImageRect() {
        Drawable drawable = imgQuran.getDrawable();
        RectF rect;
        if (drawable == null || imgQuran.getScaleType() == ImageView.ScaleType.FIT_XY) {
            rect = new RectF(0, 0, imgQuran.getWidth() - imgQuran.getPaddingLeft() - imgQuran.getPaddingRight(),
                    imgQuran.getHeight() - imgQuran.getPaddingTop() - imgQuran.getPaddingBottom());
        } else {
            rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imgQuran.getImageMatrix().mapRect(rect);
        }
        rect.offset(imgQuran.getPaddingLeft(), imgQuran.getPaddingTop());
        return rect;
    }

    /**
     * The ayah regions in view pixels. Mapping values are given in viewport units.
     */
    private RectF toViewRect(ImageAyahMapping item, RectF image) {
        float scaleX = image.width() / Float.parseFloat(mapping.getVpWidht());
        float scaleY = image.height() / Float.parseFloat(mapping.getVpHeight());
        float left = image.left + Float.parseFloat(item.getLeft()) * scaleX;
        float top = image.top + Float.parseFloat(item.getTop()) * scaleY;
        return new RectF(left, top, left + Float.parseFloat(item.getWidht()) * scaleX,
                top + Float.parseFloat(item.getHeight()) * scaleY);
    }

    /**
     * Paints every block of the ayah on the overlay, which lies over imgQuran with the same size.
     * Clears the overlay when the ayah is not on this page (surah 0 clears only).
     */
    private void showHighlight(ImageView overlay, int surah, int ayah, boolean scroll) {
        overlay.setImageDrawable(null);
        if (surah <= 0 || mapping == null || mapping.getAyahMapping() == null
                || imgQuran.getWidth() == 0 || imgQuran.getHeight() == 0) {
            return;
        }
        try {
            RectF image = getImageRect();
            // Half the view size keeps the bitmap small; the overlay stretches it back.
            Bitmap bitmap = Bitmap.createBitmap(imgQuran.getWidth() / 2, imgQuran.getHeight() / 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Matrix half = new Matrix();
            half.setScale(0.5f, 0.5f);
            canvas.setMatrix(half);
            Paint paint = new Paint();
            paint.setColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(mContext, R.color.colorAccent), 0x55));
            float firstTop = -1;
            for (ImageAyahMapping item : mapping.getAyahMapping()) {
                if (Integer.parseInt(item.getSurah()) == surah && Integer.parseInt(item.getAyah()) == ayah) {
                    RectF rect = toViewRect(item, image);
                    canvas.drawRect(rect, paint);
                    if (firstTop < 0) {
                        firstTop = rect.top;
                    }
                }
            }
            if (firstTop < 0) {
                return;
            }
            overlay.setImageBitmap(bitmap);
            if (scroll) {
                // Offsets of the image inside the scroll view's content, so a zoomed page scrolls
                // to the ayah.
                int y = (int) firstTop;
                View v = imgQuran;
                while (v != null && v != mScroll && v.getParent() instanceof View) {
                    y += v.getTop();
                    v = (View) v.getParent();
                }
                mScroll.smoothScrollTo(0, Math.max(0, y - imgQuran.getHeight() / 10));
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
    }

    /**
     * The first mapped ayah region under the point, or null.
     */
    private ImageAyahMapping findAyahAt(float x, float y) {
        if (mapping == null || mapping.getAyahMapping() == null) {
            return null;
        }
        RectF image = getImageRect();
        try {
            for (ImageAyahMapping item : mapping.getAyahMapping()) {
                if (toViewRect(item, image).contains(x, y)) {
                    return item;
                }
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
        return null;
    }

    @OnClick({R.id.imgQuran, R.id.containerReload})
    void quranListener() {
        EventBus.getDefault().post(new QuranImageEvent(page, "click"));
    }

    /**
     * A long press on an ayah highlights it and hands it to the activity. Elsewhere it is not
     * consumed, so it ends as a normal tap.
     */
    @OnLongClick(R.id.imgQuran)
    boolean quranMappingListener() {
        ImageAyahMapping item = findAyahAt(touchX, touchY);
        if (item == null) {
            return false;
        }
        int surah = Integer.parseInt(item.getSurah());
        int ayah = Integer.parseInt(item.getAyah());
        imgHighlight.setImageDrawable(null);
        showHighlight(imgQuranHighLight, surah, ayah, false);
        if (getActivity() instanceof QuranImageAdapter.QuranImageListener) {
            ((QuranImageAdapter.QuranImageListener) getActivity()).onSelectAyah(surah, ayah);
        }
        return true;
    }

    /**
     * Only records where the finger went down, for the long press. Returns false so click and long
     * click still work.
     */
    @OnTouch(R.id.imgQuran)
    boolean quranTouchListener(ImageView view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return false;
    }

    @OnClick(R.id.btnReload)
    void reloadContent() {
        loadPage();
    }

    /**
     * Page (page, 0, 0) and any other page clear the highlight here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuranMappingLastQory(QuranMappingLastQoryEvent event) {
        highlightSurah = event.getPage() == page ? event.getSurah() : 0;
        highlightAyah = event.getAyah();
        imgQuranHighLight.setImageDrawable(null);
        showHighlight(imgHighlight, highlightSurah, highlightAyah, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuranMappingHide(QuranMappingHideEvent event) {
        highlightSurah = 0;
        imgHighlight.setImageDrawable(null);
        imgQuranHighLight.setImageDrawable(null);
    }

    /**
     * Only the night-mode switch matters here; the other statuses are the pages' own reports.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuranImageEvent(QuranImageEvent event) {
        if (event.getStatus().equals("Light Mode") || event.getStatus().equals("Night Mode")) {
            loadPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuranReload(QuranReloadEvent event) {
        if (event.getPage() == page) {
            mapping = null;
            mappingRequested = false;
            loadPage();
        }
    }

    @Override
    public void onProgressDownload(int nextPage) {
        // The presenter reports the page after the one saved.
        if (imgQuran != null && nextPage == page + 1) {
            loadPage();
        }
    }

    @Override
    public void onFailDownload(String message, int failedPage) {
        if (imgQuran == null) {
            return;
        }
        Timber.d("page %d not loaded: %s", failedPage, message);
        containerLoading.setVisibility(View.GONE);
        containerReload.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new QuranImageEvent(page, "not_load"));
    }

    @Override
    public void onMappingSuccess(MappingResponse result) {
        if (result == null) {
            return;
        }
        mapping = result;
        // Saved like the page download saves it, so the next visit reads the file.
        downloadPresenter.new SaveJsonData(new Gson().toJson(result),
                ContentUtils.getMappingFileName(mContext, quranStatus, page)).execute();
        showHighlight(imgHighlight, highlightSurah, highlightAyah, true);
    }

    @Override
    public void onMappingFailed(String error) {
        Timber.d("mapping of page %d failed: %s", page, error);
    }

    @Override
    public void onProgress(String s, int progress) {
    }

    @Override
    public void onFailure(String s, String string) {
    }

    @Override
    public void onComplete(String s) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void onConnectionFailed() {
    }
}
