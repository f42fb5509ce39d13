/*
 * Screen that sets its title text and shows its own package's version name, read from the package
 * manager, in the about_version text view.
 */
package com.priralia.medicine.moudle.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("关于我们");
        TextView version = (TextView) findViewById(R.id.about_version);
        try {
            // Flags 0 requests only basic package info. For versionName "2.1", the view shows the
            // prefix, a space and 2.1.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version.setText("版本 " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the view is left blank rather than showing the prefix
            // alone.
            version.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public Object newP() {
        return null;
    }
}
