/*
 * Hosts the bottom tab bar and swaps the content area between fragments through FragmentNavigator;
 * the fourth tab only pops up a notice dialog. initData builds five tabs, and selecting a tab runs
 * onTabSelected, then changeTab, then FragmentNavigator.show. When the network is up, it looks in
 * ACache for unsent test answers and study time and starts background submit threads after fixed
 * delays. onCreate colours the status bar, and onDestroy resets the shared chart timestamp and
 * calls the application exit routine.
 */
package com.priralia.medicine.moudle.main;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.priralia.medicine.R;
import com.priralia.medicine.base.JZApplicalion;
import com.priralia.medicine.moudle.answer.AnswerFragment;
import com.priralia.medicine.moudle.home.HomeFragment;
import com.priralia.medicine.moudle.test.AsynSubmitAnswerThread;
import com.priralia.medicine.moudle.test.AsynSubmitStudyTimeThread;
import com.priralia.medicine.moudle.topic.ZhenTiyearsFragment;
import com.priralia.medicine.moudle.user.UserFragment;
import com.priralia.medicine.simplecache.ACache;
import com.priralia.medicine.simplecache.ACacheUtil;
import com.priralia.medicine.utils.NetworkUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;
import com.zhy.autolayout.config.AutoLayoutConifg;

public class MainActivity extends XActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabLayout)TabLayout mTabLayout;
    private FragmentNavigator mFragmentNavigator;
    private AlertView alertView;

    /**
     * Static, so the value is kept across activity instances. initData stamps it with the current
     * time, and onDestroy sets it back to 0.
     */
    public static long lastUpdateChartTime = 0;//最后一次更新chart 时间

    @Override
    public void initData(Bundle savedInstanceState) {
        //页面启动的时候，把 最后一次更新chart 时间 初始化
        lastUpdateChartTime = System.currentTimeMillis();

        // The listener is registered before any tab is added. TabLayout selects the first tab
        // added and reports that selection, so changeTab(0) already runs during the first addTab.
        mTabLayout.setOnTabSelectedListener(this);

        // The navigator must exist before the tabs are added, because that first automatic
        // selection calls changeTab, which uses it.
        mFragmentNavigator = new FragmentNavigator(getSupportFragmentManager());

        mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(R.drawable.selector_tab_mission, R.string.tab_mission)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(R.drawable.selector_tab_urgent, R.string.tab_urgency)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(R.drawable.selector_tab_tools, R.string.tab_tools)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(R.drawable.selector_tab_frends, R.string.tab_frends)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(R.drawable.selector_tab_my, R.string.tab_my)));

        mTabLayout.getTabAt(0).select();

        AutoLayoutConifg.getInstance().init(this);

        //1.首先判断当前网络状态是否能连接到网络
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接不可用,请检查网络连接");
        } else {
            //2.当前有网的情况下进行文件读取
            final ACache aCache = ACache.get(MainActivity.this);
            if (null != aCache) {
                // The answer upload is scheduled only when the cached pending-test string is
                // non-empty. The study-time check below is independent, so either, both or neither
                // upload may run.
                if (StringUtils.isNotEmpty(ACacheUtil.getWaitSubmitTest(aCache))) {
                    //有缓存试卷需要提交,开启一个子线程
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The activity is handed to the answer thread as well as the cache;
                            // the study-time thread only gets the cache.
                            AsynSubmitAnswerThread asyn = new AsynSubmitAnswerThread(aCache, MainActivity.this);
                            asyn.start();
                        }
                    }, 11000);//11秒后开启 提交子线程
                }
                if (StringUtils.isNotEmpty(ACacheUtil.getWaitSubmitStudyTimeTest(aCache))) {
                    //有缓存学习时间需要提交,开启一个子线程
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AsynSubmitStudyTimeThread asyn = new AsynSubmitStudyTimeThread(aCache);
                            asyn.start();
                        }
                    }, 6000);//6秒后开启 提交子线程
                }
            }

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Inflates one tab's custom view from view_tab_item and fills its text and icon from the given
     * resource ids.
     */
    private View getTabView(int iconRes, int text) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.view_tab_item, null);
        TextView tv = (TextView) tabView.findViewById(R.id.text);
        tv.setText(text);
        ImageView im = (ImageView) tabView.findViewById(R.id.icon);
        im.setImageResource(iconRes);
        return tabView;
    }

    public void onTabSelected(final TabLayout.Tab tab) {
        changeTab(tab.getPosition());
    }

    public void onTabUnselected(final TabLayout.Tab tab) {
    }

    public void onTabReselected(final TabLayout.Tab tab) {
    }

    /**
     * Indexes follow the order of the addTab calls. Index 3 opens the dialog without calling show,
     * so the previously shown fragment stays on screen while tab 3 is marked selected. Any index
     * other than 0 to 4 does nothing.
     */
    private void changeTab(int toIndex) {
        switch (toIndex) {
            case 0:
                mFragmentNavigator.show(HomeFragment.class.getName());
                break;
            case 1:
                mFragmentNavigator.show(ZhenTiyearsFragment.class.getName());
                break;
            case 2:
                mFragmentNavigator.show(AnswerFragment.class.getName());
                break;
            case 3:
                alert();
                break;
            case 4:
                mFragmentNavigator.show(UserFragment.class.getName());
                break;
        }
    }

    private void alert() {
        // A new dialog is built only when none exists or the last one has closed, so repeated taps
        // on tab 3 don't stack dialogs.
        if (alertView == null || !alertView.isShowing()) {
            alertView = new AlertView("温馨提示", "好友功能正在内测中，敬请期待", null, new String[]{"确认"},
                    null, this, AlertView.Style.Alert, new OnItemClickListener() {
                // The single confirm button needs no action; the dialog closes on its own, and
                // setCancelable lets a tap outside close it too.
                @Override
                public void onItemClick(Object o, int position) {

                }
            });
            alertView.setCancelable(true).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timestamp is reset before AppExit, so a later launch starts from 0 until initData
        // stamps it again.
        lastUpdateChartTime = 0;
        JZApplicalion.AppExit(getApplicationContext());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to have an effect;
        // the call paints the status bar white.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        } else if (Build.VERSION.SDK_INT == 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
}
