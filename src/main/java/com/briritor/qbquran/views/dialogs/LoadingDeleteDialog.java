package com.briritor.qbquran.views.dialogs;

import android.content.Context;

import com.briritor.qbquran.R;

/**
 * The loading dialog shown while downloaded files are deleted. Same behaviour as LoadingDialog,
 * with its own layout dialog_loading_delete (progressBar, txtMessage).
 */
public class LoadingDeleteDialog extends LoadingDialog {

    public LoadingDeleteDialog(Context context, String message) {
        super(context, message, R.layout.dialog_loading_delete);
    }
}
