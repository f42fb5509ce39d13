/*
 * Dialog with one text box for answer text. On confirm, it passes the trimmed text and an input
 * type to the host activity through AnswerDialogFragmentListener, then closes. A non-empty
 * "htmlContent" argument pre-fills the box and sets the type to 2; otherwise the type stays 1. The
 * host becomes the listener in onAttach. A host without the interface gets no callback, and
 * confirm only closes the dialog.
 */
package com.priralia.medicine.moudle.answer;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.priralia.medicine.R;
import com.priralia.medicine.utils.StringUtils;

/**
 *  输入文字的弹窗DialogFragment
 */

public class AnswerAddTextFragment extends DialogFragment {
    /**
     * Input box; found in initView, and stays null until then.
     */
    EditText textView = null;
    private int inputType = 1;// 1 普通输入 2  后台返回

    /**
     * 基于 Fragment的通讯接口
     */
    public interface AnswerDialogFragmentListener {
        /**
         * Receives the trimmed text, which may be empty, with 1 for a blank start or 2 for a
         * pre-filled one.
         */
        void getDataFromDialogFragment(String result, int inputType);
    }

    /**
     * 确认按钮对应事件
     */
    private AnswerDialogFragmentListener myDialogFragment_Listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Requested here, before the returned view is set as dialog content, because window
        // features must be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        Window window = getDialog().getWindow();
        // 40 pixels of padding above and below, none at the sides, so the dialog spans the full
        // width.
        window.getDecorView().setPadding(0, 40, 0, 40);//去除左右边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View view = inflater.inflate(R.layout.fragment_dialog_answer_text, container);
        initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String htmlContent = bundle.getString("htmlContent");
            if (!StringUtils.isEmpty(htmlContent)) {
                // Runs after initView, because setContent does nothing while textView is still
                // null.
                setContent(htmlContent);
                inputType = 2;
            }
        }
        return view;
    }

    private void initView(View view) {
        textView = (EditText) view.findViewById(R.id.ed_description);
        view.findViewById(R.id.add_lesson_text_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, confirm just dismisses and the text is discarded.
                if (myDialogFragment_Listener != null) {
                    if (textView != null) {
                        String str = textView.getText().toString().trim();
                        myDialogFragment_Listener.getDataFromDialogFragment(str, inputType);
                    }
                }
                dismiss();
            }
        });
        view.findViewById(R.id.add_lesson_text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface leaves the listener null rather than
            // failing.
            myDialogFragment_Listener = (AnswerDialogFragmentListener) activity;
        } catch (ClassCastException e) {
        }
    }

    private void setContent(String htmlStr) {
        if (!StringUtils.isEmpty(htmlStr) && textView != null) {
            textView.setText(htmlStr);
            // Puts the cursor after the pre-filled text.
            textView.setSelection(textView.getText().length());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
