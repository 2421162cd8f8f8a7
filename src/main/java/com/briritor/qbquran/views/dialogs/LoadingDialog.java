package com.briritor.qbquran.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.briritor.qbquran.R;

import timber.log.Timber;

/**
 * A plain, non-cancelable progress dialog with one message, built on android.app.Dialog rather
 * than a DialogFragment, so it can be shown from an AsyncTask without a FragmentManager. Layout
 * dialog_loading: a ProgressBar (progressBar) and the message TextView (txtMessage).
 */
public class LoadingDialog {
    private final Context context;
    private final Dialog dialog;

    public LoadingDialog(Context context, String message) {
        this(context, message, R.layout.dialog_loading);
    }

    protected LoadingDialog(Context context, String message, int layout) {
        this.context = context;
        dialog = new Dialog(context);
        // This must come before setContentView; requesting a window feature after content is added
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
    }

    /**
     * Does nothing once the activity is finishing, since a window cannot be added then.
     */
    public void showDialog() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    /**
     * A task can finish after its activity is gone; dismissing then throws, and that is only
     * logged.
     */
    public void hideDialog() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            Timber.e(e);
        }
    }
}
