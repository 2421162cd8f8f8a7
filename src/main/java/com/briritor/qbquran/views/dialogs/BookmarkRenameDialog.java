/*
 * Dialog with one text field, prefilled with the name passed to newInstance, that hands the
 * trimmed entry to a SubmitListener and closes. An empty starting name switches the title and OK
 * label to their add-bookmark texts; any other name keeps the layout's own texts. The listener
 * comes only from setListener and is not stored in the arguments bundle. The caller must therefore
 * set it on each new instance.
 */
package com.briritor.qbquran.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseDialogFragment;

public class BookmarkRenameDialog extends BaseDialogFragment {
    private static final String TAG = BookmarkRenameDialog.class.getCanonicalName();
    private static final String NAME = "NAME";
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.namaET)
    EditText namaET;
    /**
     * Must be set through setListener before OK is pressed with a non-empty name, because ubah
     * calls it without a null check.
     */
    SubmitListener submitListener;
    private String name;

    public static BookmarkRenameDialog newInstance(String name) {
        BookmarkRenameDialog fragment = new BookmarkRenameDialog();
        Bundle args = new Bundle();
        args.putString(NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            name = getArguments().getString(NAME);
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_bookmark_rename_folder_dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        namaET.setText(name);
        // Example: newInstance("") shows the add-bookmark title with an OK label, while any
        // non-empty name keeps the layout's default title and button text.
        if (name.equals("")) {
            txtTitle.setText(getString(R.string.menu_add_bookmark));
            btnOk.setText(getString(R.string.ok));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Trims first, so "  " counts as empty: it shows the invalid-name toast and the dialog stays
     * open.
     */
    @OnClick (R.id.btnOk)
    public void ubah() {
        String newFolder = namaET.getText().toString().trim();
        if (!newFolder.isEmpty()) {
            submitListener.onSubmit(newFolder);
            dismiss();
        } else {
            Toast.makeText(mContext, getString(R.string.error_invalid_bookmark_folder), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        dismiss();
    }

    /**
     * Receives the trimmed, non-empty name just before the dialog dismisses.
     */
    public interface SubmitListener {
        void onSubmit(String rename);
    }

    public void setListener(SubmitListener listener) {
        this.submitListener = listener;
    }
}
