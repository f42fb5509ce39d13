/*
 * Binds the search_sys WebView into SeachActivity.webView when constructed, and throws if the view
 * is missing or is not a WebView. unbind clears that field after the base unbinding has run.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class SeachActivity_ViewBinding<T extends SeachActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SeachActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.webView = Utils.findRequiredViewAsType(source, R.id.search_sys, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.webView = null;
    }
}
