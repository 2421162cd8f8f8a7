/*
 * Binds the activity's RecyclerView and Toolbar fields by id from a view, by default the window's
 * decor view, and sets them back to null on unbind.
 */
package com.briritor.qbquran.views.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briritor.qbquran.R;

public class SettingDownloadMurotalActivity_ViewBinding implements Unbinder {
    private SettingDownloadMurotalActivity target;

    @UiThread
    public SettingDownloadMurotalActivity_ViewBinding(SettingDownloadMurotalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingDownloadMurotalActivity_ViewBinding(SettingDownloadMurotalActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the source view or holds a view
        // of another type.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'toolbar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingDownloadMurotalActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycler = null;
        target.toolbar = null;
    }
}
