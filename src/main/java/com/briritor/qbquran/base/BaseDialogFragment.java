/*
 * Provides the base for dialog fragments. onAttach stores the context, and onCreate injects five
 * repositories and builds an inflater from the host activity. onCreateDialog then inflates the
 * subclass layout, binds it with ButterKnife and passes it to setupDialog for a dialog with no
 * title, and onDestroyView releases the binding. The fragment lifecycle runs onAttach, then
 * onCreate, then onCreateDialog, so mInflater is ready before it is used.
 */
package com.briritor.qbquran.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briritor.qbquran.data.repository.QariRepository;
import com.briritor.qbquran.data.repository.QuranAyahRepository;
import com.briritor.qbquran.data.repository.QuranSurahRepository;
import com.briritor.qbquran.data.repository.QuranTafsirRepository;
import com.briritor.qbquran.data.repository.TilawahkuRepository;
import com.briritor.qbquran.injection.component.QuranComponentProvider;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Package-private so BaseDialogFragment_MembersInjector can assign it; it is null until
     * onCreate.
     */
    @Inject
    QuranSurahRepository quranSurahRepository;
    @Inject
    QuranAyahRepository quranAyahRepository;
    @Inject
    QuranTafsirRepository quranTafsirRepository;
    @Inject
    TilawahkuRepository tilawahkuRepository;
    @Inject
    QariRepository qariRepository;
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Set in onCreateDialog and released in onDestroyView.
     */
    protected Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((QuranComponentProvider) requireContext().getApplicationContext())
                .provideQuranComponent()
                .inject(this);

        mInflater = LayoutInflater.from(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from the XML are dropped; the
        // dialog's content frame applies its own.
        View dialogView = mInflater.inflate(getResourceLayout(), null);
        unbinder = ButterKnife.bind(this, dialogView);

        // Timber's tag applies only to the next log call on this thread.
        Timber.tag(getClass().getSimpleName());
        return setupDialog(dialogView);
    }

    /**
     * Subclasses can override this to build a different dialog. requestWindowFeature has to come
     * before setContentView, because the platform rejects window features requested after content
     * is set.
     */
    protected Dialog setupDialog(View dialogView) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(dialogView);

        // remove background dialog
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(16384));

        Window window = dialog.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // when dialog open, hide keyboard
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return dialog;
    }

    protected abstract int getResourceLayout();

    /**
     * Throws ClassCastException if the host activity is not a BaseActivity, and returns null while
     * the fragment is detached.
     */
    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    protected void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds this dialog fragment to the given manager and commits with
     * commitAllowingStateLoss().
     */
    public void showMe(FragmentManager fragmentManager, String tag) {
        // The tag lets the dialog be found later with findFragmentByTag. The commit runs
        // asynchronously, so the dialog is not attached yet when this method returns.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    protected void showToastLong(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops ButterKnife's references to views that no longer exist, so the fragment does not
        // keep them alive.
        unbinder.unbind();
    }

    /**
     * Observes data for as long as this dialog lives, after dropping this dialog's observers of
     * the data it replaces, so a reload does not leave the earlier query delivering too.
     */
    protected <T> LiveData<T> observeReplacing(@Nullable LiveData<?> previous, LiveData<T> data, Observer<T> observer) {
        // removeObservers(this) drops only the observers registered with this fragment as owner.
        // Observers that other owners attached to previous stay active.
        if (previous != null) {
            previous.removeObservers(this);
        }
        // Observers are tied to the fragment's lifecycle, not to the view's.
        data.observe(this, observer);
        // Returned so the caller can keep it and pass it back as previous on the next reload; for
        // example, a reload from query A to query B passes A here and receives B.
        return data;
    }

    public QuranSurahRepository getQuranSurahRepository() {
        return quranSurahRepository;
    }

    public QuranAyahRepository getQuranAyahRepository() {
        return quranAyahRepository;
    }

    public QuranTafsirRepository getQuranTafsirRepository() {
        return quranTafsirRepository;
    }

    public TilawahkuRepository getTilawahkuRepository() {
        return tilawahkuRepository;
    }

    public QariRepository getQariRepository() {
        return qariRepository;
    }
}
