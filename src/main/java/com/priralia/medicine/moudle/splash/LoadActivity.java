/*
 * Shows a one-page guide screen and leaves it for the login screen on a tap of that page or after
 * three seconds, whichever comes first. Both exits start LoginActivity, store true under the
 * "boolean" key through SPUtils and finish. SplashActivity reads that flag on the next launch and
 * skips this screen. Four indicator dots mirror the selected pager page through setPoint.
 */
package com.priralia.medicine.moudle.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.priralia.medicine.R;
import com.priralia.medicine.moudle.login.LoginActivity;
import com.priralia.medicine.moudle.splash.adapter.LoadViewPagerAdapter;
import com.priralia.medicine.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义导航类
 */

public class LoadActivity extends Activity {
    private ViewPager pager;
    private LoadViewPagerAdapter adapter;
    private Button load_4_btn;
    /**
     * Indicator dots indexed by page position; there are exactly four, so setPoint handles only
     * positions 0 to 3.
     */
    private ImageView[] points = new ImageView[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);

        points[0] = (ImageView) findViewById(R.id.load_image_round1);
        points[1] = (ImageView) findViewById(R.id.load_image_round2);
        points[2] = (ImageView) findViewById(R.id.load_image_round3);
        points[3] = (ImageView) findViewById(R.id.load_image_round4);
        // Sets all four dots to the first image (case 3) before any page is selected;
        // onPageSelected only updates them on later page changes.
        setPoint(3);
        pager = (ViewPager) findViewById(R.id.load_viewPager);
        List<View> list = new ArrayList<View>();
        LayoutInflater layoutInflater = getLayoutInflater();
        // The pager's only page; a tap anywhere on its root view runs onClickListener.
        View vi4 = layoutInflater.inflate(R.layout.load_image4, null);
        list.add(vi4);
        vi4.setOnClickListener(onClickListener);
        adapter = new LoadViewPagerAdapter(list);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(listener);
        // Timed exit after 3000 ms on a Handler created on the UI thread in onCreate; the
        // isFinishing check inside keeps it from launching the login screen a second time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A tap on the guide has already opened the login screen.
                if (isFinishing()) {
                    return;
                }
                startActivity(new Intent(LoadActivity.this, LoginActivity.class));
                SPUtils.getInstance().put("boolean", true);
                finish();
            }
        }, 3000);
    }

    /**
     * Manual exit with the same three steps as the timed one: open login, mark the guide as seen,
     * finish.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(LoadActivity.this, LoginActivity.class));
            SPUtils.getInstance().put("boolean", true);
            finish();
        }
    };

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            setPoint(arg0);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Shows the first image on dots 0 through max and the second image on the rest. For example,
     * max 1 sets dots 0 and 1 to load_round and dots 2 and 3 to load_round_2. Values outside 0 to
     * 3 leave every dot unchanged.
     */
    private void setPoint(int max) {

        switch (max) {
            case 0:
                points[0].setImageResource(R.mipmap.load_round);
                points[1].setImageResource(R.mipmap.load_round_2);
                points[2].setImageResource(R.mipmap.load_round_2);
                points[3].setImageResource(R.mipmap.load_round_2);
                break;
            case 1:
                points[0].setImageResource(R.mipmap.load_round);
                points[1].setImageResource(R.mipmap.load_round);
                points[2].setImageResource(R.mipmap.load_round_2);
                points[3].setImageResource(R.mipmap.load_round_2);
                break;
            case 2:
                points[0].setImageResource(R.mipmap.load_round);
                points[1].setImageResource(R.mipmap.load_round);
                points[2].setImageResource(R.mipmap.load_round);
                points[3].setImageResource(R.mipmap.load_round_2);
                break;
            case 3:
                points[0].setImageResource(R.mipmap.load_round);
                points[1].setImageResource(R.mipmap.load_round);
                points[2].setImageResource(R.mipmap.load_round);
                points[3].setImageResource(R.mipmap.load_round);
                break;
            default:
                break;
        }
    }
}
