/*
 * Shows an image, whose URL comes in the intent's "imageUrl" extra, in a full-screen window and
 * closes it when the image is tapped. initData reads the extra and loads the image through
 * GlideUtils into the ScaleView half a second later.
 */
package com.priralia.medicine.moudle.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.priralia.medicine.R;
import com.priralia.medicine.utils.ScaleView;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.widget.GlideUtils;

public class TestResolveActivity extends XActivity {

    @BindView(R.id.resolve_image)
    protected ScaleView imageView;


    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        if (intent != null) {
            final String imageUrl = intent.getStringExtra("imageUrl");
            // The Handler is bound to the calling thread's looper, so the load runs there 500 ms
            // later and is not cancelled if the activity finishes first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData(imageUrl);
                }
            }, 500);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_resolve_image;
    }

    @Override
    public Object newP() {
        return null;
    }


    @OnClick({R.id.resolve_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resolve_image:
                finish();
                break;
        }
    }

    /**
     * The image is loaded only when StringUtils.isEmpty rejects the URL as empty; otherwise the
     * view is left as inflated.
     */
    private void initData(final String imageUrl) {
        if (!StringUtils.isEmpty(imageUrl)) {
            GlideUtils.getInstance().loadImageView(this, imageUrl, imageView);
        }
    }
}
