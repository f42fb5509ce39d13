/*
 * The title-bar helpers search the fragment's root view. Before the view is created, or after it
 * is destroyed, getView() is null and the helpers do nothing. Unlike BaseActivity, no click
 * handling is wired here.
 */
package com.priralia.medicine.base;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.priralia.medicine.R;

/**
 * Base of the app's tab fragments with the common title bar (layout_title_bar). XFragment
 * inflates getLayoutId(), binds the views and calls initData. Subclasses declare their own
 * onClick.
 */
public abstract class BaseFragment extends XFragment {

    public void setTitleText(String title) {
        View root = getView();
        // The root can be null outside the fragment's view lifecycle, and the layout may lack
        // tv_title.
        TextView tvTitle = root == null ? null : (TextView) root.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Shows the title bar's left image button with this picture.
     */
    public void setLeftButtonImg(int resId) {
        View root = getView();
        ImageView ivLeft = root == null ? null : (ImageView) root.findViewById(R.id.iv_left);
        if (ivLeft != null) {
            ivLeft.setImageResource(resId);
            ivLeft.setVisibility(View.VISIBLE);
        }
    }

    public void startActivity(Class<?> cls) {
        // getActivity() is null once the fragment is detached. The Intent constructor needs a
        // context, so call this only while the fragment is attached.
        startActivity(new Intent(getActivity(), cls));
    }
}
