/*
 * Binds the view with id tabLayout into MainActivity's mTabLayout and clears it on unbind. A
 * second unbind throws IllegalStateException because target has already been nulled.
 */
package com.priralia.medicine.moudle.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralia.medicine.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // This throws IllegalStateException if the id is absent from source or the view is not a
        // TabLayout.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;

        this.target = null;
    }
}
