/*
 * Binds the talk screen over BaseActivity_ViewBinding. The my_lesson_webview WebView is stored in
 * the activity's webView field, and iv_left, add_talk and tv_right all forward clicks to the same
 * onClick, which receives the clicked view to tell them apart. Unbind runs the base cleanup, then
 * clears webView and all three listeners.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class MyTalkActivity_ViewBinding<T extends MyTalkActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131558681;

    private View addTalkView;

    private View view2131559023;

    @UiThread
    public MyTalkActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.my_lesson_webview, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        view2131558681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // add_talk is not stored in a field on the activity. Only this binding keeps it, so that
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.add_talk, "method 'onClick'");
        addTalkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        view2131559023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the WebView field can still be cleared after the base
        // cleanup.
        T target = this.target;
        super.unbind();

        target.webView = null;

        view2131558681.setOnClickListener(null);
        view2131558681 = null;
        addTalkView.setOnClickListener(null);
        addTalkView = null;
        view2131559023.setOnClickListener(null);
        view2131559023 = null;
    }
}
