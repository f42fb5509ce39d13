/*
 * Shows a full-width dialog at the bottom of the screen where the user types a title and a content
 * text, then hands both, trimmed, to a listener together with the type. The type string decides in
 * init() which inputs and hints appear. It also decides which inputs must be filled when
 * confirming: types "10" and "9" need both, every other type needs only content. setType and
 * setResponseUserName belong before the dialog is shown, since init() reads them once.
 */
package com.priralia.medicine.moudle.topic;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {
    private EditText content;
    private EditText title;
    private String responseUserName;

    /**
     * Defaults to "10", so a dialog shown without setType asks for both title and content.
     */
    private String type = "10";
    public void setResponseUserName(String responseUserName) {
        this.responseUserName = responseUserName;
    }

    public interface CommentDialogFragmentListener {
        void getJiyifangfaData(String title, String content, String type);
    }

    public void setListener(CommentDialogFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * May stay null; confirm then closes the dialog without checking or passing on any text.
     */
    public CommentDialogFragmentListener listener;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Before the layout is inflated, the window is anchored to the bottom, its decor padding
        // is removed and it is stretched to full width, with its height fitting the content.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View view = inflater.inflate(R.layout.fragment_dialog_comment, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        TextView response_user_name = (TextView) view.findViewById(R.id.response_user_name);
        TextView submitCancel = (TextView) view.findViewById(R.id.jiyifangfa_submit_cancel);
        submitCancel.setOnClickListener(this);
        TextView submitConfirm = (TextView) view.findViewById(R.id.jiyifangfa_submit_confirm);
        submitConfirm.setOnClickListener(this);
        title = (EditText) view.findViewById(R.id.jiyifangfa_submit_title);
        content = (EditText) view.findViewById(R.id.jiyifangfa_submit_content);
        TextView jiyifangfa_submit_content_tips = (TextView) view.findViewById(R.id.jiyifangfa_submit_content_tips);
        TextView jiyifangfa_submit_title_tips = (TextView) view.findViewById(R.id.jiyifangfa_submit_title_tips);
        RelativeLayout jiyifangfa_submit_title_control = (RelativeLayout) view.findViewById(R.id.jiyifangfa_submit_title_control);
        // "-xinzang" hides the title row and the content label, leaving only the content input.
        // "9" and "10" keep the title row and remove the content background. Any other type hides
        // the title row and blanks the content label.
        if (type.equals("-xinzang")) {
            jiyifangfa_submit_content_tips.setText("评论内容：");
            jiyifangfa_submit_content_tips.setVisibility(View.GONE);
            jiyifangfa_submit_title_control.setVisibility(View.GONE);
            content.setHint("请输入评论内容");
        }
        else if(type.equals("9")){
            jiyifangfa_submit_title_tips.setText("记忆方法：");
            content.setBackgroundResource(0);
            title.setHint("请输入记忆方法");
        }
        else if (type.equals("10")){
            content.setBackgroundResource(0);

        }
        else {
            jiyifangfa_submit_content_tips.setText("    ");
            jiyifangfa_submit_title_control.setVisibility(View.GONE);
            content.setHint("请输入回复内容");
        }
        // The reply header is shown only when a user name was set; otherwise it is removed from
        // the layout.
        if (StringUtils.isNotEmpty(responseUserName)) {
            response_user_name.setText("回复:" + responseUserName);
        } else {
            response_user_name.setVisibility(View.GONE);

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog itself is created, for the theme to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MOptionSelectDialog);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jiyifangfa_submit_cancel:
                dismiss();
                break;
            case R.id.jiyifangfa_submit_confirm:
                if (listener != null) {
                    if(type.equals("10") || type.equals("9"))
                    {
                        // An empty title only makes the title focusable and returns, with no
                        // toast, so the dialog stays open. Empty content shows a toast and also
                        // keeps the dialog open. Example: type "9" with title "abc" and content "
                        // " fails the content check, because trimming leaves an empty string.
                        if (StringUtils.isEmpty(title.getText().toString().trim())) {
                            title.setFocusable(true);
                            return;
                        }
                        if (StringUtils.isEmpty(content.getText().toString().trim())){
                            ToastUtils.showShort("请输入内容解析");
                            content.setFocusable(true);
                            return;
                        }
                    }else
                    {
                        if (StringUtils.isEmpty(content.getText().toString().trim())){
                            ToastUtils.showShort("请输入评论内容");
                            content.setFocusable(true);
                            return;
                        }
                    }
                    // For types that hide the title row, the title is still read and passed on as
                    // whatever it holds.
                    listener.getJiyifangfaData(title.getText().toString().trim(), content.getText().toString().trim(), type + "");
                }
                dismiss();
            default:
                break;
        }
    }


}
