/*
 * Shows a screen titled for certificate upload using the activity_upload_detail layout, with no
 * data loading and no presenter.
 */
package com.priralia.medicine.moudle.setting;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

/**
 * 上传证件---界面
 */
public class UploadDetialActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("上传证件");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_detail;
    }

    @Override
    public Object newP() {
        return null;
    }


}
