/*
 * Hooks the content view's clicks to the activity's onClick on top of the base bindings. Unbind
 * detaches that listener after the base cleanup.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class MyAnswerActivity2_ViewBinding<T extends MyAnswerActivity2> extends BaseActivity_ViewBinding<T> {
    private View contentView;

    @UiThread
    public MyAnswerActivity2_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.content, "method 'onClick'");
        contentView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the main thread
        // re-enables it, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();

        contentView.setOnClickListener(null);
        contentView = null;
    }
}
