/*
 * Provides the shared base for the app's activities. onCreate first fills the three repository
 * fields from the application's Dagger component, then picks a theme, inflates the subclass layout
 * and binds its views, and only then sets mContext, mInflater and the analytics instance.
 * Subclasses supply the layout through getResourceLayout and use the toolbar, fragment, keyboard,
 * status bar and toast helpers. Back navigation runs through one path: the toolbar home item calls
 * onBackPressed, which pops the fragment back stack before it lets the activity close. isResumed
 * is true only between onResume and onPause.
 */
package com.briritor.qbquran.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.briritor.qbquran.R;
import com.briritor.qbquran.data.bus.QuranResponseEvent;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.data.repository.QariRepository;
import com.briritor.qbquran.data.repository.QuranLogRepository;
import com.briritor.qbquran.data.repository.TilawahkuRepository;
import com.briritor.qbquran.helper.Utils;
import com.briritor.qbquran.injection.component.DaggerQuranComponent;
import com.briritor.qbquran.injection.component.QuranComponent;
import com.briritor.qbquran.injection.component.QuranComponentProvider;
import com.briritor.qbquran.injection.module.QuranDatabaseModule;
import com.briritor.qbquran.injection.module.QuranModule;
import com.briritor.qbquran.views.dialogs.LoadingDialog;
import com.briritor.qbquran.views.infotajwid.InfoTajwidActivity;
import com.briritor.qbquran.views.infotajwid.TajwidDetailActivity;
import com.briritor.qbquran.views.quran_fontbase.QuranFontBaseActivity;
import com.briritor.qbquran.views.quran_image.QuranImageActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity implements QuranComponentProvider {
    /**
     * Assigned near the end of onCreate, after the layout is inflated and bound, so it is still
     * null during inflation and ButterKnife binding; the toast helpers and initRecyclerViewList
     * depend on it.
     */
    protected Context mContext;
    protected LayoutInflater mInflater;
    // reference to ui in this class
    protected Toolbar mToolbar;
    protected Intent intentLocationService;
    protected LoadingDialog loadingDialog;
    protected FirebaseAnalytics mFirebaseAnalytics;
    // use for app ui version 1
    protected boolean useVersionOneUi = false;
    protected String locationType;
    /**
     * Kept in step with the lifecycle by onResume and onPause, so subclasses can check whether the
     * screen is in the foreground before they touch the UI.
     */
    protected boolean isResumed = false;
    private Dialog mDialog;
    private View mView;
    private Handler mHandler;

    /**
     * Package-private so BaseActivity_MembersInjector, which is in the same package, can assign it
     * directly; it is null until onCreate runs the injection.
     */
    @Inject
    TilawahkuRepository tilawahkuRepository;
    @Inject
    QuranLogRepository quranLogRepository;
    @Inject
    QariRepository qariRepository;

    static {
        // Runs once, when the class is loaded and before any activity is created. It lets
        // AppCompat load vector drawables from resources on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Returns false and leaves the toolbar unchanged when it has no overflow icon, for example
     * before a menu is inflated. Otherwise it installs a tinted wrapper of the icon and returns
     * true.
     */
    protected static boolean colorizeToolbarOverflowButton(@NonNull Toolbar toolbar, @ColorInt int color) {
        Drawable overflowDrawable = toolbar.getOverflowIcon();

        if (overflowDrawable == null) {
            return false;
        }

        Drawable wrapped = getTintedDrawable(toolbar.getContext(), overflowDrawable, color);
        toolbar.setOverflowIcon(wrapped);
        return true;
    }

    /**
     * DrawableCompat.wrap makes tinting work on older platforms. SRC_IN keeps only the drawable's
     * opaque pixels and paints them in color, so a grey three-dot icon on a transparent background
     * becomes three dots in color with the background still clear.
     */
    protected static Drawable getTintedDrawable(@NonNull Context context, @NonNull Drawable inputDrawable, @ColorInt int color) {
        Drawable outputDrawable = DrawableCompat.wrap(inputDrawable);
        DrawableCompat.setTint(outputDrawable, color);
        DrawableCompat.setTintMode(outputDrawable, PorterDuff.Mode.SRC_IN);
        return outputDrawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((QuranComponentProvider) getApplicationContext()).provideQuranComponent().inject(this);

        // Only non-Quran screens follow the user's theme preference; the reading and tajwid
        // screens always get the light ThemeQuran. setTheme has to come before setContentView,
        // because views take their theme attributes when they are inflated.
        if (!isQuranActivity()) {
            int theme = UserPreference.getTheme(getApplicationContext());
            Timber.e("theme: %s", theme);
            // 0 is the dark theme
            if (theme == 0) {
                setTheme(R.style.ThemeQuran_Dark);
            } else {
                // Any stored value other than 0 falls through to the light theme.
                setTheme(R.style.ThemeQuran);
            }
        } else {
            setTheme(R.style.ThemeQuran);
        }

        // ButterKnife.bind must follow setContentView because it looks up the bound views in the
        // inflated content; if the order were reversed, every view field would stay null.
        setContentView(getResourceLayout());
        ButterKnife.bind(this);

        mContext = this;

        // Timber's explicit tag applies only to the next log call on this thread, so later logs do
        // not all carry the class name.
        Timber.tag(getClass().getSimpleName());

        mInflater = LayoutInflater.from(mContext);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * instanceof also matches subclasses of these four screens. Subclasses can override this
     * method to change which screens ignore the theme preference.
     */
    protected boolean isQuranActivity() {
        return this instanceof QuranFontBaseActivity ||
                this instanceof QuranImageActivity || this instanceof InfoTajwidActivity
                || this instanceof TajwidDetailActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();

        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract int getResourceLayout();

    protected void requestLocation(String type, String from) {

    }

    protected void loginGoogle() {

    }

    /**
     * Mutates the passed configuration. It forces fontScale to 1 and makes scaledDensity equal to
     * density, so sp sizes stop following the user's font size setting. For example, at density
     * 2.0 scaledDensity becomes 2.0, and 16sp always renders as 32px.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    protected void handleBackPressed() {

    }

    public TilawahkuRepository getTilawahkuRepository() {
        return tilawahkuRepository;
    }

    public QuranLogRepository getQuranLogRepository() {
        return quranLogRepository;
    }

    public QariRepository getQariRepository() {
        return qariRepository;
    }

    /**
     * The soft input mode stays on this window after the call, so the keyboard remains requested
     * visible for this activity until another mode is set.
     */
    protected void showKeyBoardOnView(View view) {
        view.requestFocus();
        // show Keyboard
        Utils.showKeyBoard(this, view);
        // keep the keyboard visible
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        view.requestFocus();
    }

    /**
     * Focus is cleared after hiding, so the view does not keep the cursor and ask for the keyboard
     * again.
     */
    protected void hideKeyboard(View view) {
        Utils.hideKeyboard(this, view);
        view.clearFocus();
    }

    /**
     * All fragment helpers and onBackPressed go through this manager, so the back stack they push
     * and pop is the support manager's.
     */
    public FragmentManager getBaseFragmentManager() {
        return super.getSupportFragmentManager();
    }

    protected void setupToolbar(final Toolbar toolbar) {
        this.setupToolbar(toolbar, null);
    }

    /**
     * The toolbar is stored for getToolbar. A non-null backAction replaces the click handling of
     * the navigation icon; with null, the icon keeps the handling the action bar gives it.
     */
    protected void setupToolbar(final Toolbar toolbar, final View.OnClickListener backAction) {
        mToolbar = toolbar;
        this.setSupportActionBar(toolbar);
        if (backAction != null) {
            // toolbar button event
            toolbar.setNavigationOnClickListener(backAction);
        }
    }

    /**
     * Color.parseColor accepts strings such as "#1B5E20" and throws IllegalArgumentException on an
     * unknown format. The translucent-status flag is passed to Utils.setWindowFlag with false
     * before the color is set, because a translucent status bar does not show the color set here.
     */
    protected void setStatusBar(String color) {
        Utils.setWindowFlag(BaseActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.parseColor(color));
    }

    protected void setTranslucentStatus() {
        View v = getWindow().getDecorView();
        // These are layout-only flags plus IMMERSIVE: content is laid out behind the status and
        // navigation bars, but neither bar is hidden, since no HIDE flag is set.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar up/home item into onBackPressed, so it follows the same rule of
        // popping a fragment first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The back stack entry has no name, and onBackPressed pops it to restore the replaced
     * fragment. commit() throws IllegalStateException if it is called after the activity has saved
     * its state.
     */
    protected void replaceFragment(int idContainer, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getBaseFragmentManager().beginTransaction();
        fragmentTransaction.replace(idContainer, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Like replaceFragment this calls replace, but it adds no back stack entry, so pressing back
     * does not bring back the fragment it displaced.
     */
    protected void addFragment(int idContainer, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getBaseFragmentManager().beginTransaction();
        fragmentTransaction.replace(idContainer, fragment);
        fragmentTransaction.commit();
    }

    protected void initRecyclerViewList(RecyclerView recList) {
        // Tells the RecyclerView that adapter changes do not change its own size, so item updates
        // skip a full relayout of the list's parent.
        recList.setHasFixedSize(true);
        // Vertical and not reversed, so item 0 is at the top.
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recList.setLayoutManager(llm);
        recList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onBackPressed() {
        // Pops one entry per press. Only when the stack is empty does the activity's default
        // behaviour run, which normally finishes it.
        if (getBaseFragmentManager().getBackStackEntryCount() > 0) {
            getBaseFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    protected void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    protected void showToastLong(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Takes the host's sticky answer to a SHOW_LOGIN request off the bus; a failed answer shows
     * its message. True when the user is signed in.
     */
    protected boolean isSignedInBy(QuranResponseEvent answer) {
        // Removed first so the same sticky answer is not delivered again to a subscriber that
        // registers later.
        EventBus.getDefault().removeStickyEvent(answer);
        // A failed answer with a null or empty message is still treated as signed out, but no
        // toast appears.
        if (answer.status != QuranResponseEvent.Status.OK && !TextUtils.isEmpty(answer.message)) {
            showToastLong(answer.message);
        }
        // Any status other than OK counts as not signed in.
        return answer.status == QuranResponseEvent.Status.OK;
    }

    protected Drawable getDrawablePreLollipop(int rId) {
        // Loads the drawable through the application context, so theme attributes inside it
        // resolve against the application theme, not this activity's theme.
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), rId);
        return drawable;
    }

    /**
     * Builds a new component with new module instances on every call and caches nothing. onCreate
     * injects from the application's provider, not from this method.
     */
    @Override
    public QuranComponent provideQuranComponent() {
        return DaggerQuranComponent.builder()
                .quranModule(new QuranModule(this))
                .quranDatabaseModule(new QuranDatabaseModule(this))
                .build();
    }
}
