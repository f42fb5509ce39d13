/*
 * Connects a ZhenTiyearsFragment to its inflated view tree. The constructor looks up each required
 * child by id, stores it in the fragment's fields, and attaches click listeners that forward to
 * the fragment's onClick. The two clickable views are also kept here, so unbind can detach their
 * listeners and then null every reference, which lets the fragment drop its views. The constructor
 * must run on the UI thread once the layout exists, and unbind is meant to run once after it.
 */
package com.priralia.medicine.moudle.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.widget.SegmentedControlView;

public class ZhenTiyearsFragment_ViewBinding<T extends ZhenTiyearsFragment> implements Unbinder {
    protected T target;

    private View seachTxtView;
    private View ivLeftView;

    @UiThread
    public ZhenTiyearsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.zhenti_list_webview, "field 'webView'", WebView.class);
        // seach_txt is both a field and a click source, so the view is fetched once untyped, then
        // cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.seach_txt, "field 'seach_txt' and method 'onClick'");
        target.seach_txt = Utils.castView(view, R.id.seach_txt, "field 'seach_txt'", EditText.class);
        seachTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.segmentedcontrolview = Utils.findRequiredViewAsType(source, R.id.segmentedcontrolview, "field 'segmentedcontrolview'", SegmentedControlView.class);
        target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
        target.rvCi = Utils.findRequiredViewAsType(source, R.id.rv_ci, "field 'rvCi'", RecyclerView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ivLeftView = view;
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
        // A second unbind finds target null and fails fast instead of touching fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;
        target.seach_txt = null;
        target.segmentedcontrolview = null;
        target.rvMain = null;
        target.rvCi = null;
        target.lv = null;

        seachTxtView.setOnClickListener(null);
        seachTxtView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;

        this.target = null;
    }
}
