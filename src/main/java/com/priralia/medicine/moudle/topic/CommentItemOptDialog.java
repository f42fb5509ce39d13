/*
 * Shows a centered list of actions for one comment item and reports the chosen action to a
 * listener as an int code before closing. The text row reports the type set through setType (100
 * if none), copy reports 2, warm 3 and delete 4, and cancel only closes. isThisUser decides which
 * of the warm and delete rows is visible. Both setters must be called before the view is created,
 * because init() reads them once.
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

public class CommentItemOptDialog extends DialogFragment implements View.OnClickListener {
    private CommentItemOptDialogFragmentListener listener;
    /**
     * Code reported for the item_response_text row.
     */
    private int type=100;
    /**
     * True hides the warm row and false hides the delete row, so exactly one of the two is shown.
     */
    private boolean isThisUser=false;

    /**
     * The caller supplies the listener here; onAttach adds nothing beyond the base behaviour.
     */
    public void setListener(CommentItemOptDialogFragmentListener listener) {
        this.listener = listener;
    }

    public void setThisUser(boolean thisUser) {
        isThisUser = thisUser;
    }

    public void setType(int type) {
        this.type = type;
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
        // The width is the display width minus 40 pixels: a display 1080 wide gives 1040, leaving
        // 20 pixels on each side of the centered window.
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
                    // Example: after setType(1), a tap on the text row reports 1; every reporting
                    // case then dismisses the dialog.
                    listener.getItemDataFromDialogFragment(type);
                }
                dismiss();
                break;
            case R.id.item_response_copy:
                if (listener != null) {
                    listener.getItemDataFromDialogFragment(2);
                }
                dismiss();
                break;
            case R.id.item_response_warm:
                if (listener != null) {
                    listener.getItemDataFromDialogFragment(3);
                }
                dismiss();
                break;
            case R.id.item_response_delete:
                listener.getItemDataFromDialogFragment(4);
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
    }

    public interface CommentItemOptDialogFragmentListener {
        void getItemDataFromDialogFragment(int type);
    }
}
