/*
 * Binding for SDCardFileActivity. The constructor looks up the recycler, empty-tip and breadcrumb
 * views by id, and unbind sets those three fields to null after the base binding has unbound. It
 * wires no click handlers.
 */
package com.priralia.medicine.moudle.ebook;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class SDCardFileActivity_ViewBinding<T extends SDCardFileActivity>
        extends BaseActivity_ViewBinding<T> {

    @UiThread
    public SDCardFileActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required, so the shared activity_e_book_list layout must also contain
        // file_dir_name.
        target.eBookListRecycler = Utils.findRequiredViewAsType(source, R.id.e_book_list_recycler, "field 'eBookListRecycler'", RecyclerView.class);
        target.not_book_tips = Utils.findRequiredViewAsType(source, R.id.not_book_tips, "field 'not_book_tips'", LinearLayout.class);
        target.file_dir_name = Utils.findRequiredViewAsType(source, R.id.file_dir_name, "field 'file_dir_name'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.eBookListRecycler = null;
        target.not_book_tips = null;
        target.file_dir_name = null;
    }
}
