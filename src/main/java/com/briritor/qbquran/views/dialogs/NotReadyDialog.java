/*
 * A dialog whose only behavior here is choosing the not_ready_dialog layout for
 * BaseDialogFragment.
 */
package com.briritor.qbquran.views.dialogs;

import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseDialogFragment;

public class NotReadyDialog extends BaseDialogFragment {

    @Override
    protected int getResourceLayout() {
        return R.layout.not_ready_dialog;
    }
}
