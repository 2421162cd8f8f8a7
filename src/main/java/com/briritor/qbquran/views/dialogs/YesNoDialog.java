/*
 * Shows a confirmation dialog whose message and button labels come from fragment arguments. The
 * positive button posts a FeedbackOnYesEvent carrying the caller's key and id, so the listener can
 * tell which question was confirmed; cancel only dismisses. Only the instances built by
 * newInstanceWithNotify post PopupEvent(true) when their view is created and PopupEvent(false)
 * once when they close. isNotifyDismiss stops onDestroyView from repeating a close signal the
 * positive button already sent.
 */
package com.briritor.qbquran.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.briritor.qbquran.R;
import com.briritor.qbquran.base.BaseDialogFragment;
import com.briritor.qbquran.data.bus.FeedbackOnYesEvent;
import com.briritor.qbquran.data.bus.PopupEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class YesNoDialog extends BaseDialogFragment {
    private static final String TAG = YesNoDialog.class.getCanonicalName();

    String contentText;
    String yesText;
    String noText;
    int feedbackKey;
    String feedbackId;

    @BindView(R.id.txtContent) TextView txtContent;
    @BindView(R.id.btnOk) Button btnYes;
    @BindView(R.id.btnCancel) Button btnNo;

    private boolean feedbackNotify = false;
    private boolean isNotifyDismiss = false;

    /**
     * Builds a normal instance and adds the notify flag to its argument bundle; onCreate checks
     * only that the key is present, not its value.
     */
    public static YesNoDialog newInstanceWithNotify(int feedbackKey, String feedbackId, String contentText){

        YesNoDialog fragment = YesNoDialog.newInstance(feedbackKey, feedbackId, contentText);

        Bundle args = fragment.getArguments();
        if(args != null){
            args.putBoolean("FEEDBACK_NOTIFY", true);
            fragment.setArguments(args);
        }

        return fragment;
    }

    public static YesNoDialog newInstance(int feedbackKey, String feedbackId, String contentText){
        Bundle args = new Bundle();
        args.putInt("FEEDBACK KEY", feedbackKey);
        args.putString("FEEDBACK ID", feedbackId);
        args.putString("CONTENT TEXT", contentText);
        YesNoDialog fragment = new YesNoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The shorter overload leaves out YES and NO, so onCreate falls back to the ok and batal
     * string resources.
     */
    public static YesNoDialog newInstance(int feedbackKey,
                                          String feedbackId,
                                          String contentText,
                                          String yesText,
                                          String noText){
        Bundle args = new Bundle();
        args.putInt("FEEDBACK KEY", feedbackKey);
        args.putString("FEEDBACK ID", feedbackId);
        args.putString("CONTENT TEXT", contentText);
        args.putString("YES", yesText);
        args.putString("NO", noText);
        YesNoDialog fragment = new YesNoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_yes_no_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The width is fixed by dimen300 and the height wraps the content.
        int width = requireActivity().getResources()
                .getDimensionPixelSize(R.dimen.dimen300);

        //noinspection ConstantConditions
        Objects.requireNonNull(getDialog()).getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            feedbackKey = getArguments().getInt("FEEDBACK KEY");
            feedbackId = getArguments().getString("FEEDBACK ID");
            contentText = getArguments().getString("CONTENT TEXT");
            yesText = getArguments().getString("YES", getString(R.string.ok));
            noText = getArguments().getString("NO", getString(R.string.batal));

            // The flag is read here, so it is already set when onCreateView decides whether to
            // post.
            if(getArguments().containsKey("FEEDBACK_NOTIFY")){
                feedbackNotify = true;
            }
        }
    }

    @Override @Nullable public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if(feedbackNotify){
            EventBus.getDefault().post(new PopupEvent(true));
        }
        // The texts come from the fields onCreate filled from the arguments.
        txtContent.setText(contentText);
        btnYes.setText(yesText);
        btnNo.setText(noText);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Only notifying instances post, and only when okListener has not posted already.
        if(feedbackNotify && ! isNotifyDismiss){
            EventBus.getDefault().post(new PopupEvent(false));
        }
        super.onDestroyView();
    }


    /**
     * For a notifying instance, the close signal is posted before the feedback event and before
     * dismiss.
     */
    @OnClick( R.id.btnOk) void okListener(){

        if(feedbackNotify){
            isNotifyDismiss = true;
            EventBus.getDefault().post(new PopupEvent(false));
        }

        EventBus.getDefault().post(new FeedbackOnYesEvent(feedbackKey, feedbackId));
        Objects.requireNonNull(getDialog()).dismiss();
    }

    /**
     * Posts no feedback event; for a notifying instance, the close signal comes from
     * onDestroyView.
     */
    @OnClick( R.id.btnCancel) void cancelListener(){
        Objects.requireNonNull(getDialog()).dismiss();
    }
}
