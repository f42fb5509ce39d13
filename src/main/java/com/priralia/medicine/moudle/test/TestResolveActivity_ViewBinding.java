/*
 * Binds TestResolveActivity's resolve_image as a ScaleView in imageView and routes its clicks to
 * the activity's onClick. unbind clears the field, detaches the listener and drops the activity,
 * and throws if called again.
 */
package com.priralia.medicine.moudle.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.utils.ScaleView;

public class TestResolveActivity_ViewBinding<T extends TestResolveActivity> implements Unbinder {
    protected T target;

    private View resolveImageView;

    @UiThread
    public TestResolveActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.resolve_image, "field 'imageView' and method 'onClick'");
        // castView throws IllegalStateException if resolve_image is not a ScaleView.
        target.imageView = Utils.castView(view, R.id.resolve_image, "field 'imageView'", ScaleView.class);
        resolveImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target becomes null only at the end of a completed unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;

        resolveImageView.setOnClickListener(null);
        resolveImageView = null;

        this.target = null;
    }
}
