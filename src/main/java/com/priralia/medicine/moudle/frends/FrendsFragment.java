/*
 * Friends tab fragment that inflates fragment_frends and turns taps into navigation: the right
 * icon opens FrendsNewActivity, the search field opens SeachActivity, and the friend_one entry
 * opens FrendsChatActivity. It also recolors the host activity's status bar whenever a fragment
 * transaction brings it in, because it shares that window with other screens.
 */
package com.priralia.medicine.moudle.frends;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.home.SeachActivity;

public class FrendsFragment extends XFragment {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_frends;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Butter Knife binds all three views to this one method, so the switch on view id picks the
     * target screen.
     */
    @OnClick({R.id.iv_right, R.id.fried_seach_edit, R.id.friend_one})
    protected void onClick(View view) {
        // Each branch builds a fresh explicit Intent with no extras, so the opened screens receive
        // no data from here.
        switch (view.getId()) {
            case R.id.iv_right:
                Intent intent = new Intent();
                intent.setClass(getActivity(), FrendsNewActivity.class);
                startActivity(intent);
                break;
            case R.id.fried_seach_edit:
                Intent intentSeach = new Intent();
                intentSeach.setClass(getActivity(), SeachActivity.class);
                startActivity(intentSeach);
                break;
            case R.id.friend_one:
                Intent intentChat = new Intent();
                intentChat.setClass(getActivity(), FrendsChatActivity.class);
                startActivity(intentChat);
                break;
        }
    }

    /**
     * Used as a hook rather than to supply an animation, since it runs on each transaction that
     * shows or hides the fragment.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only entering transitions recolor the bar; leaving ones leave it for the next screen to
        // set.
        if (enter) {
            // setStatusBarColor exists only from API 21, and the bar color is drawn only when
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set on the window.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.home_search_bar_color4));
            }
        }
        // Returns the default animation, so the transition itself is unchanged.
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
}
