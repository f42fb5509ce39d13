/*
 * Screen built on BaseActivity that inflates activity_fried_chat and sets its title to 好友聊天
 * (friend chat); newP returns null rather than a presenter.
 */
package com.priralia.medicine.moudle.frends;

import android.os.Bundle;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;

public class FrendsChatActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("好友聊天");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fried_chat;
    }

    @Override
    public Object newP() {
        return null;
    }
}
