/*
 * Connects three views of the friends screen to FrendsFragment.onClick and disconnects them again.
 * The constructor looks up each view by id from the inflated root, keeps it in a field and gives
 * it a debounced listener. unbind removes the listeners and drops the references, after which the
 * binding cannot be reused.
 */
package com.priralia.medicine.moudle.frends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;

public class FrendsFragment_ViewBinding<T extends FrendsFragment> implements Unbinder {
    protected T target;

    private View ivRightView;
    private View friedSeachEditView;
    private View friendOneView;

    @UiThread
    public FrendsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        ivRightView = view;
        // The listener captures the final target parameter, not the field, so clearing this.target
        // alone would not stop it; unbind must set the listener to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fried_seach_edit, "method 'onClick'");
        friedSeachEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.friend_one, "method 'onClick'");
        friendOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only one unbind is allowed: the first sets this.target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        ivRightView.setOnClickListener(null);
        ivRightView = null;
        friedSeachEditView.setOnClickListener(null);
        friedSeachEditView = null;
        friendOneView.setOnClickListener(null);
        friendOneView = null;

        this.target = null;
    }
}
