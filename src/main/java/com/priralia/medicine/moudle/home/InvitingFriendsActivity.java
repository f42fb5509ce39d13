/*
 * Opens the invite friends screen with its title set and its layout, and attaches no presenter.
 */
package com.priralia.medicine.moudle.home;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

/**
 * 邀请好友
 */
public class InvitingFriendsActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("邀请好友");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inviting_frieds;
    }

    @Override
    public Object newP() {
        return null;
    }
}
