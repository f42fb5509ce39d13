/*
 * Shows a centered list of actions on a comment and reports the chosen action to the hosting
 * activity as an int code before closing. The text row reports the type from setType (100 by
 * default), copy reports 2, warm 3 and delete 4, and cancel only closes. Unlike
 * CommentItemOptDialog, the listener is not set by the caller but taken from the activity in
 * onAttach. The host activity must therefore implement CommentOptDialogFragmentListener.
 */
package com.priralia.medicine.moudle.topic;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.priralia.medicine.R;

public class CommentOptDialog extends DialogFragment implements View.OnClickListener {
    private CommentOptDialogFragmentListener listener;
    /**
     * When true the warm row is hidden and delete is shown; when false only delete is hidden.
     */
    private boolean isThisUser=false;
    private int type=100;

    public void setType(int type) {
        this.type = type;
    }

    public void setThisUser(boolean thisUser) {
        isThisUser = thisUser;
    }


    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed before the window is sized and the layout inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = window.getWindowManager();
        // The display width minus 40 pixels: a display 720 wide gives a dialog 680 wide.
        int w_width=wm.getDefaultDisplay().getWidth();
        lp.width = w_width-40;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View view = inflater.inflate(R.layout.fragment_comment_opt_dialog, container, false);

        init(view);
        return view;
    }

    private void init(View view) {
        LinearLayout itemResponseTextlinearLayout = (LinearLayout) view.findViewById(R.id.item_response_text);

        itemResponseTextlinearLayout.setOnClickListener(this);
        LinearLayout itemResponseCopylinearLayout = (LinearLayout) view.findViewById(R.id.item_response_copy);
        itemResponseCopylinearLayout.setOnClickListener(this);
        LinearLayout itemResponseWarmlinearLayout = (LinearLayout) view.findViewById(R.id.item_response_warm);
        itemResponseWarmlinearLayout.setOnClickListener(this);
        LinearLayout item_response_delete = (LinearLayout) view.findViewById(R.id.item_response_delete);
        item_response_delete.setOnClickListener(this);
        LinearLayout item_response_cancel_opt = (LinearLayout) view.findViewById(R.id.item_response_cancel_opt);
        item_response_cancel_opt.setOnClickListener(this);

        // isThisUser is read only here, so calling setThisUser after the view exists does not
        // change the rows.
        if(isThisUser){
            itemResponseWarmlinearLayout.setVisibility(View.GONE);
        }else {
            item_response_delete.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MOptionSelectDialog);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.item_response_text:
                if (listener != null) {
                    // Reports the configured type, for example 100 when setType was never called,
                    // then dismisses.
                    listener.getDataFromDialogFragment(type);
                }
                dismiss();
                break;
            case R.id.item_response_copy:
                if (listener != null) {
                    listener.getDataFromDialogFragment(2);
                }
                dismiss();
                break;
            case R.id.item_response_warm:
                if (listener != null) {
                    listener.getDataFromDialogFragment(3);
                }
                dismiss();
                break;
            case R.id.item_response_delete:
                listener.getDataFromDialogFragment(4);

                dismiss();
                break;
            case R.id.item_response_cancel_opt:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the activity does not implement the interface,
        // so attaching fails at this point for any other activity.
        listener=(CommentOptDialog.CommentOptDialogFragmentListener)activity;
    }

    public interface CommentOptDialogFragmentListener {
        void getDataFromDialogFragment(int type);
    }
}
