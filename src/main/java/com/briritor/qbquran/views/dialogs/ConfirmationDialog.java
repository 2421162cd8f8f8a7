/*
 * Reusable yes/no dialog. Its image, title, message and button labels come from the arguments
 * bundle, along with an integer key passed back to the listener, so one listener can tell several
 * dialogs apart. onCreate copies the arguments into fields, onCreateView applies them to the
 * views, and onStart fixes the window width. Either button notifies the listener, if there is one,
 * and then dismisses. A listener set through setListener takes priority. Otherwise an attaching
 * context that implements OnConfirmationListener is used, and onDetach clears the listener.
 */
package com.briritor.qbquran.views.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseDialogFragment;

import java.util.Objects;

public class ConfirmationDialog extends BaseDialogFragment {
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    @BindView(R.id.txtContent)
    TextView txtContent;
    @BindView(R.id.txTitle)
    TextView txTitle;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    private static final String ARG_KEY = "key";
    private static final String ARG_IMAGE = "image";
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_CONFIRM = "confirm";
    private static final String ARG_CANCEL = "cancel";
    private OnConfirmationListener mListener;
    private int key;
    private int image;
    private String title;
    private String description;
    private String labelOk;
    private String labelCancel;

    /**
     * A resource of 0 hides the image and a null title hides the title. Null ok or cancel labels
     * keep the layout's texts.
     */
    public static ConfirmationDialog newInstance(int key, int resource, String title, String description, String ok, String cancel) {
        ConfirmationDialog fragment = new ConfirmationDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_KEY, key);
        args.putInt(ARG_IMAGE, resource);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, description);
        args.putString(ARG_CONFIRM, ok);
        args.putString(ARG_CANCEL, cancel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Text-only form: no image (0) and no title.
     */
    public static ConfirmationDialog newInstance(int key, String description, String ok, String cancel) {
        return newInstance(key, 0, null, description, ok, cancel);
    }

    /**
     * Single-label form: the label goes to OK, and Cancel keeps its layout text.
     */
    public static ConfirmationDialog newInstance(int key, String description, String label) {
        return newInstance(key, description, label, null);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_confirmation_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width comes from the dimen300 resource in pixels and height wraps the content. This runs
        // in onStart, when the dialog window is available.
        int width = requireActivity().getResources().getDimensionPixelSize(R.dimen.dimen300);
        Objects.requireNonNull(getDialog().getWindow()).setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            key = getArguments().getInt(ARG_KEY);
            image = getArguments().getInt(ARG_IMAGE);
            title = getArguments().getString(ARG_TITLE);
            description = getArguments().getString(ARG_DESCRIPTION);
            labelOk = getArguments().getString(ARG_CONFIRM);
            labelCancel = getArguments().getString(ARG_CANCEL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any resource id above 0 is shown. 0, the value used when no image is given, removes the
        // image from the layout.
        if (image > 0) {
            imgInfo.setImageResource(image);
        } else {
            imgInfo.setVisibility(View.GONE);
        }
        if (title != null) {
            txTitle.setText(title);
        } else {
            // INVISIBLE rather than GONE, so the title's space stays in the layout.
            txTitle.setVisibility(View.INVISIBLE);
        }
        txtContent.setText(description);
        if (labelOk != null) {
            btnOk.setText(labelOk);
        }
        if (labelCancel != null) {
            btnCancel.setText(labelCancel);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.btnOk)
    public void onButtonPressed() {
        // The listener is called before dismiss, with the key from newInstance. With no listener,
        // the button only closes the dialog.
        if (mListener != null) {
            mListener.onConfirm(key);
        }
        dismiss();
    }

    @OnClick(R.id.btnCancel)
    public void onButtonCancel() {
        if (mListener != null) {
            mListener.onCancel(key);
        }
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to the context only when no listener was set through setListener.
        if (mListener == null) {
            if (context instanceof OnConfirmationListener) {
                mListener = (OnConfirmationListener) context;
            }
        }
    }

    /**
     * Because the listener is cleared here, one set through setListener does not survive a detach.
     * A reattached dialog only gets the context fallback.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public ConfirmationDialog setListener(OnConfirmationListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public interface OnConfirmationListener {
        void onConfirm(int key);

        void onCancel(int key);
    }
}
