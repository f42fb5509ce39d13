/*
 * Fills ThinkTankActivity's five @BindView fields from the inflated view and sets them back to
 * null on unbind. No click listeners are attached here, because the activity installs its own in
 * onCreate and initData.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class ThinkTankActivity_ViewBinding<T extends ThinkTankActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public ThinkTankActivity_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and the message names the field given here.
        target.btRead = Utils.findRequiredViewAsType(source, R.id.bt_read, "field 'btRead'", Button.class);
        target.btCollection = Utils.findRequiredViewAsType(source, R.id.bt_collection, "field 'btCollection'", Button.class);
        target.btNotes = Utils.findRequiredViewAsType(source, R.id.bt_notes, "field 'btNotes'", Button.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind(), and the five fields are then cleared
        // through this local.
        T target = this.target;
        super.unbind();
        target.btRead = null;
        target.btCollection = null;
        target.btNotes = null;
        target.content = null;
        target.tv_right = null;
    }
}
