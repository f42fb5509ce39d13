/*
 * Butter Knife binding for BookListActivity. The constructor looks up the recycler and empty-tip
 * views. It also wires the back icon and the right-hand text to the activity's OnClick through
 * debouncing listeners. Both clicked views are kept so that unbind can detach their listeners and
 * clear every field it set, after the base binding has unbound.
 */
package com.priralia.medicine.moudle.ebook;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class BookListActivity_ViewBinding<T extends BookListActivity>
        extends BaseActivity_ViewBinding<T> {

    private View ivLeftView;
    private View tvRightView;

    @UiThread
    public BookListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // The lookups are required, so the activity_e_book_list layout must contain all four ids
        // used here.
        target.eBookListRecycler = Utils.findRequiredViewAsType(source, R.id.e_book_list_recycler, "field 'eBookListRecycler'", RecyclerView.class);
        target.not_book_tips = Utils.findRequiredViewAsType(source, R.id.not_book_tips, "field 'not_book_tips'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnClick'");
        ivLeftView = view;
        // The debouncing listener ignores a second click that arrives before the first one is
        // handled, so a double tap cannot start two scans at once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.OnClick(clickedView);
                    }
                });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'OnClick'");
        tvRightView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.OnClick(clickedView);
                    }
                });
    }

    @Override
    public void unbind() {
        // The target is held in a local first, so its fields can still be cleared after
        // super.unbind has run.
        T target = this.target;

        super.unbind();

        target.eBookListRecycler = null;
        target.not_book_tips = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
