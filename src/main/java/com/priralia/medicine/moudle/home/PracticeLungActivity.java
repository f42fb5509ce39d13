/*
 * Shows a swipeable set of lung practice pages built from the network config properties. There is
 * one page for each comma-separated name under "lung_practice_name", and the pager opens on the
 * page given by the "itemOrder" extra. A single MediaPlayer is created before the pages and passed
 * to each LungViewPage, together with the shared Handler and AudioManager. On every page change
 * that same player is reset and loaded with the asset "2_<page number>.mp3", and the title follows
 * the selected page's name. The player is released in onDestroy.
 */
package com.priralia.medicine.moudle.home;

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
import com.priralia.medicine.moudle.home.fragment.LungViewPage;
import com.priralia.medicine.moudle.splash.adapter.LoadViewPagerAdapter;
import com.priralia.medicine.utils.PropertiesUtils;
import com.priralia.medicine.utils.StringUtils;
import com.priralia.medicine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class PracticeLungActivity extends BaseActivity {

    private AssetManager assetManager;

    @BindView(R.id.report_chart)
    ViewPager report_chart;

    private LoadViewPagerAdapter adapter;
    private ViewPager pager;
    /**
     * One-based page number kept as a string. It defaults to "1" when the extra is missing or
     * empty, and Integer.valueOf(itemOrder) - 1 turns it into the zero-based pager index.
     */
    private String itemOrder = null;
    private String rightOrder = null;
    private MediaPlayer mediaPlayer = null;
    AudioManager mAudioManager = null;
    private Properties properties;
    private String[] names;
    public Handler handler = new Handler();

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("");
        Intent intent = getIntent();
        if(intent != null){
            itemOrder = intent.getStringExtra("itemOrder");
        }
        if(StringUtils.isEmpty(itemOrder)){
            itemOrder = "1";
        }
        properties = PropertiesUtils.getNetConfigProperties(this);

        // initPlay must run before initData, because initData hands mediaPlayer to every page; in
        // the other order each page would receive null.
        initPlay();
        initData();
    }

    /**
     * Builds one view per name. For the i-th name (1-based) it reads lungs_i_position,
     * lungs_i_machanism and lungs_i_position_name; for example, i = 2 reads "lungs_2_position". If
     * the name list is empty it shows a toast and finishes instead.
     */
    private void initData() {
        String name = PropertiesUtils.getString(properties, "lung_practice_name",true);
        if(StringUtils.isEmpty(name)){
            ToastUtils.showShort("初始化数据失败");
            finish();
        }else{
            names = name.split(",");
            setTitleText(names[Integer.valueOf(itemOrder) - 1]);
            List<View> data = new ArrayList<>();
            mAudioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
            for(int i = 1; i <= names.length; i++){
                LungViewPage page = new LungViewPage(this,this, handler, mediaPlayer, mAudioManager);
                String rightNum = PropertiesUtils.getString(properties, "lungs_" + i + "_position",false);
                String desc = PropertiesUtils.getString(properties, "lungs_" + i + "_machanism", true);
                String position = PropertiesUtils.getString(properties, "lungs_" + i + "_position_name", true);
                page.setRightNum(rightNum);
                page.setDesc(desc);
                page.setPosition(position);
                View view = page.initData();
                data.add(view);
            }

            pager = (ViewPager)findViewById(R.id.report_chart);
            adapter = new LoadViewPagerAdapter(data);
            pager.setAdapter(adapter);
            pager.addOnPageChangeListener(pageChangeListener);
            // Opens on the requested page: itemOrder "3" selects index 2.
            pager.setCurrentItem(Integer.valueOf(itemOrder) - 1);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h_l_practice;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the title and the audio in step with the pager. The position is zero-based, so
     * position 0 sets names[0] and loads "2_1.mp3".
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setTitleText(names[position]);
            initPlayer(position + 1);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Loads the track for itemOrder, so "2" opens "2_2.mp3". prepareAsync only prepares the
     * player, and nothing here starts playback. On any failure it shows a toast, logs the message
     * and leaves the player unprepared.
     */
    private void initPlay(){
        try{
            mediaPlayer = new MediaPlayer();
            assetManager = getAssets();
            AssetFileDescriptor afd =assetManager.openFd("2_" + itemOrder + ".mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
            mediaPlayer.prepareAsync();
            // Closing the descriptor after setDataSource is allowed, because the player has
            // already taken the data.
            afd.close();
        }catch (Exception e)
        {
            ToastUtils.showLong("读取音频失败");
            Log.i("mp3 play----",e.getMessage());
            return ;

        }

    }

    /**
     * Reuses the existing player and creates one only if none exists. reset() returns it to the
     * idle state so setDataSource may be called again for the new page.
     */
    private void initPlayer(int position){
        try {
            if(mediaPlayer == null){
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            AssetFileDescriptor afd =assetManager.openFd("2_" + position + ".mp3");

            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
            mediaPlayer.prepareAsync();
            afd.close();
        }catch(Exception e){
            ToastUtils.showLong("读取音频失败");
            Log.i("mp3 play----",e.getMessage());
            return ;
        }
    }

    /**
     * release() frees the player's resources, and nulling the field lets initPlayer see that no
     * player exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
