/*
 * The title-bar helpers look up their view by id on every call and do nothing when the current
 * layout lacks it. This lets screens without a title bar call them safely. They take effect only
 * after the content view is set, because findViewById returns null before that.
 */
package com.priralia.medicine.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.priralia.medicine.R;

/**
 * Base of the app's screens with the common title bar (layout_title_bar: iv_left back button,
 * tv_title, tv_right / iv_right hidden until set). XActivity shows getLayoutId(), binds the views
 * (BaseActivity_ViewBinding sends iv_left clicks to onClick), sets context and calls initData.
 */
public abstract class BaseActivity extends XActivity {

    /**
     * Title-bar clicks; the back button (iv_left) closes the screen.
     */
    public void onClick(View v) {
        // Other ids are ignored here. A subclass that overrides onClick for its own buttons must
        // call super.onClick, or the back button stops closing the screen.
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    public void setTitleText(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setTitleText(int resId) {
        // getString throws Resources.NotFoundException for an unknown resource id.
        setTitleText(getString(resId));
    }

    /**
     * Shows the title bar's right text button with this text.
     */
    public void setRightText(String text) {
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setText(text);
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the title bar's right image button with this picture.
     */
    public void setRightButtonImg(int resId) {
        ImageView ivRight = (ImageView) findViewById(R.id.iv_right);
        if (ivRight != null) {
            ivRight.setImageResource(resId);
            ivRight.setVisibility(View.VISIBLE);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * With a null bundle, the new screen starts without extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
