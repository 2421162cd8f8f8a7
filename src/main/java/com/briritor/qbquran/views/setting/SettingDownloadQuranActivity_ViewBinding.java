/*
 * Connects the activity's three view fields to views found by id, either under the window's decor
 * view or under a given root view. unbind clears those fields and the kept target, and a second
 * unbind throws because the target is already null.
 */
package com.briritor.qbquran.views.setting;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class SettingDownloadQuranActivity_ViewBinding implements Unbinder {

    private SettingDownloadQuranActivity target;

    @UiThread
    public SettingDownloadQuranActivity_ViewBinding(SettingDownloadQuranActivity target) {
        // Looks views up under the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingDownloadQuranActivity_ViewBinding(SettingDownloadQuranActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'toolbar'", Toolbar.class);
        target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingDownloadQuranActivity target = this.target;
        // The target is cleared first, so any later unbind call fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.toolbar = null;
        target.lnContent = null;
    }
}
