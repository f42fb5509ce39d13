/*
 * Plays heart-sound practice clips, with one swipeable page per name in the hrart_practice_name
 * property. initData takes the starting item from the itemOrder extra, defaulting to 1, and loads
 * the config properties. It then prepares that item's clip with initPlay and builds the pages, so
 * every HeartViewPage receives the player created there. Swiping retitles the screen and reloads
 * the shared player with the matching numbered asset; onDestroy stops and releases the player.
 */
package com.priralia.medicine.moudle.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.moudle.home.fragment.HeartViewPage;
import com.priralia.medicine.moudle.splash.adapter.LoadViewPagerAdapter;
import com.priralia.medicine.utils.PropertiesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 心脏练习
 */

public class PracticeActivity extends BaseActivity {

    @BindView(R.id.report_chart)
    ViewPager report_chart;

    /**
     * 1-based index of the starting item, held as text. It picks the title, the first asset and
     * the start page: '3' gives names[2], 3.mp3 and page 2.
     */
    private String itemOrder = null;
    private String rightOrder = null;

    private MediaPlayer mediaPlayer = null;
    AudioManager mAudioManager = null;

    Handler handler = new Handler();

    private ViewPager pager;
    private LoadViewPagerAdapter adapter;
    private Properties properties;

    private String[] names;

    private AssetManager assetManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h_l_practice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("");
        Intent intent = getIntent();
        if (intent != null) {
            itemOrder = intent.getStringExtra("itemOrder");

        }
        if (StringUtils.isEmpty(itemOrder)) {
            itemOrder = "1";
        }


        properties = PropertiesUtils.getNetConfigProperties(this);

        // initPlay must run first, because it sets assetManager, which initPlayer needs, and
        // creates the player that initData passes to each page.
        initPlay();
        initData();

    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void initData() {
        String nameList = PropertiesUtils.getString(properties, "hrart_practice_name", true);
        // An empty or missing name list ends the screen with a toast, before any page or listener
        // is set up.
        if (StringUtils.isEmpty(nameList)) {
            ToastUtils.showShort("初始化数据失败");
            finish();
        } else {
            names = nameList.split(",");
            setTitleText(names[Integer.valueOf(itemOrder) - 1]);

            List<View> list = new ArrayList<>();
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


            // Pages are counted from 1 so that page i reads the heart_i_* keys; the second name,
            // for example, uses heart_2_position and heart_2_koujue.
            for (int i = 1; i <= names.length; i++) {

                HeartViewPage heartViewPage = new HeartViewPage(this, this, handler, mediaPlayer, mAudioManager);

                heartViewPage.setRightNum(PropertiesUtils.getString(properties, "heart_" + i + "_position", false));
                heartViewPage.setDesc(PropertiesUtils.getString(properties, "heart_" + i + "_machanism", true));
                heartViewPage.setKoujue(PropertiesUtils.getString(properties, "heart_" + i + "_koujue", true));
                heartViewPage.setPosition(PropertiesUtils.getString(properties, "heart_" + i + "_position_name", true));

                list.add(heartViewPage.initData());
            }
            pager = (ViewPager) findViewById(R.id.report_chart);

            adapter = new LoadViewPagerAdapter(list);
            pager.setAdapter(adapter);
            // The listener is added before setCurrentItem. Starting on a page other than the first
            // therefore goes through onPageSelected, which retitles the screen and reloads that
            // page's clip.
            pager.addOnPageChangeListener(pageChangeListener);
            pager.setCurrentItem(Integer.valueOf(itemOrder) - 1);
        }
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            setTitleText(names[position]);
            initPlayer(position + 1);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * The synchronous prepare leaves the first clip ready on return. A missing asset or unreadable
     * file is caught, shown as a toast and logged, and the player stays unprepared.
     */
    private void initPlay() {
        try {
            mediaPlayer = new MediaPlayer();
            assetManager = getAssets();
            AssetFileDescriptor afd = assetManager.openFd(itemOrder + ".mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            afd.close();
        } catch (Exception e) {
            ToastUtils.showLong("读取音频失败");
            Log.i("mp3 play----", e.getMessage());
        }

    }

    private void initPlayer(int position) {
        try {
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            // The player is reset and reused instead of replaced, so pages built with this
            // instance keep pointing at it. prepareAsync returns before the clip is ready, and the
            // descriptor may be closed once setDataSource has returned.
            mediaPlayer.reset();
            AssetFileDescriptor afd = assetManager.openFd(position + ".mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepareAsync();
            afd.close();
        } catch (Exception e) {
            ToastUtils.showLong("读取音频失败");
            Log.i("mp3 play----", e.getMessage());
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared after release, so a later initPlayer call would create a new player
        // rather than touch the released one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        handler = null;
    }
}
