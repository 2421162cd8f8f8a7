/*
 * Gives fragments their injected repositories, a bound view and a helper for vertical lists.
 * onAttach keeps the context, onCreate injects the fields through the application's
 * QuranComponent, and onCreateView inflates getResourceLayout and binds views with ButterKnife.
 * onDestroyView releases that binding, so the view can be bound again on the next onCreateView.
 * The repository getters return null before onCreate has run.
 */
package com.briritor.qbquran.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briritor.qbquran.data.repository.QuranAyahRepository;
import com.briritor.qbquran.data.repository.QuranSurahRepository;
import com.briritor.qbquran.data.repository.QuranTafsirRepository;
import com.briritor.qbquran.data.repository.TilawahkuRepository;
import com.briritor.qbquran.injection.component.QuranComponentProvider;

import javax.inject.Inject;

/**
 * Base for fragments. It injects the repositories in onCreate, inflates the layout from
 * getResourceLayout and binds its views.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Package-private so BaseFragment_MembersInjector, in this package, can assign them. The order
     * matches the injector.
     */
    @Inject
    Resources mResource;
    @Inject
    QuranAyahRepository quranAyahRepository;
    @Inject
    QuranTafsirRepository quranTafsirRepository;
    @Inject
    QuranSurahRepository quranSurahRepository;
    @Inject
    TilawahkuRepository tilawahkuRepository;
    /**
     * Set in onAttach, so initRecyclerViewList must only run while the fragment is attached.
     */
    protected Context mContext;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((QuranComponentProvider) requireContext().getApplicationContext())
                .provideQuranComponent()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getResourceLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder makes a second onDestroyView do nothing until the next onCreateView
        // binds again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Layout resource id that onCreateView inflates, e.g. a list screen's layout.
     */
    protected abstract int getResourceLayout();

    protected void initRecyclerViewList(RecyclerView recList) {
        // Fixed size tells the list that item changes never resize the RecyclerView itself.
        recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recList.setLayoutManager(llm);
        recList.setItemAnimator(new DefaultItemAnimator());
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
}
