/*
 * Hosts three fragments (recent reading, collection and notes) in one FrameLayout, switched by
 * three tab buttons. A right-side text action opens SDCardFileActivity only when the app may
 * modify system settings. onCreate reuses fragments the FragmentManager already holds by tag and
 * adds only the recent-read fragment at first. Each tab restyles the buttons and shows its
 * fragment while hiding the other two, adding it on first use. initData requests external-storage
 * write permission after a short delay and sets the title and the right-side text.
 */
package com.priralia.medicine.moudle.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity;
import com.priralia.medicine.moudle.ebook.SDCardFileActivity;
import com.priralia.medicine.moudle.home.fragment.CollectionFragment;
import com.priralia.medicine.moudle.home.fragment.NotesFragment;
import com.priralia.medicine.moudle.home.fragment.RecentReadFragment;

public class ThinkTankActivity extends BaseActivity {

    @BindView(R.id.bt_read)
    Button btRead;
    @BindView(R.id.bt_collection)
    Button btCollection;
    @BindView(R.id.bt_notes)
    Button btNotes;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * These three are either found by tag or newly created in onCreate. The tag strings used there
     * must match those passed to add so that reuse works.
     */
    private Fragment collectionFragment;
    private Fragment readFragment;
    private Fragment notesFragment;
    private String permissionName = Manifest.permission.WRITE_SETTINGS;
    /**
     * Remembered so that a second dialog is not stacked while one is still showing.
     */
    private AlertView alertView;

    @Override
    public void initData(Bundle savedInstanceState) {
        requestSdCardPermission();
        setTitleText("智库");
        setRightText("");
        // The listener is set regardless of the current tab; only the collection tab gives
        // tv_right visible text.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasSettingPermission();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_think_tank;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // After recreation the FragmentManager restores fragments under their tags, and looking
        // them up first avoids adding a duplicate copy.
        collectionFragment = getSupportFragmentManager().findFragmentByTag("CollectionFragment");
        if (null == collectionFragment) {
            collectionFragment = new CollectionFragment();
        }
        notesFragment = getSupportFragmentManager().findFragmentByTag("NotesFragment");
        if (null == notesFragment) {
            notesFragment = new NotesFragment();
        }
        readFragment = getSupportFragmentManager().findFragmentByTag("RecentReadFragment");
        if (null == readFragment) {
            readFragment = new RecentReadFragment();
            // Only the recent-read fragment is added up front, and only when it was not restored.
            // The other two are added the first time their tab is tapped.
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // commitAllowingStateLoss commits even after the instance state has been saved, at the
            // cost of the change possibly missing from that saved state.
            beginTransaction.add(R.id.content, readFragment, "RecentReadFragment").commitAllowingStateLoss();
        }

        btRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab handler applies the same pattern: the active button gets the tab shape
                // background and #00A7FF text, and the other two get no background and #001500
                // text.
                setRightText("");
                btCollection.setBackgroundResource(0);
                btNotes.setBackgroundResource(0);
                btRead.setBackgroundResource(R.drawable.selector_thinktank_tab_shape);
                btRead.setTextColor(Color.parseColor("#00A7FF"));
                btCollection.setTextColor(Color.parseColor("#001500"));
                btNotes.setTextColor(Color.parseColor("#001500"));
                if (null != readFragment) {
                    if (readFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().show(readFragment).hide(collectionFragment).hide(notesFragment).commitAllowingStateLoss();
                    } else {
                        getSupportFragmentManager().beginTransaction().add(R.id.content, readFragment, "RecentReadFragment").commitAllowingStateLoss();
                    }
                }
            }
        });

        btCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRightText("导入本地书本");
                btRead.setBackgroundResource(0);
                btNotes.setBackgroundResource(0);
                btCollection.setBackgroundResource(R.drawable.selector_thinktank_tab_shape);
                btRead.setTextColor(Color.parseColor("#001500"));
                btCollection.setTextColor(Color.parseColor("#00A7FF"));
                btNotes.setTextColor(Color.parseColor("#001500"));
                btCollection.setSelected(true);
                if (null != collectionFragment) {
                    if (collectionFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().show(collectionFragment).hide(readFragment).hide(notesFragment).commitAllowingStateLoss();
                    } else {
                        // On first use the fragment is added with its tag, so a later
                        // findFragmentByTag after recreation finds it.
                        getSupportFragmentManager().beginTransaction().add(R.id.content, collectionFragment, "CollectionFragment").show(collectionFragment).hide(readFragment).hide(notesFragment).commitAllowingStateLoss();
                    }
                }
            }
        });

        btNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRightText("");
                btCollection.setBackgroundResource(0);
                btRead.setBackgroundResource(0);
                btRead.setTextColor(Color.parseColor("#001500"));
                btCollection.setTextColor(Color.parseColor("#001500"));
                btNotes.setTextColor(Color.parseColor("#00A7FF"));
                btNotes.setBackgroundResource(R.drawable.selector_thinktank_tab_shape);
                if (null != notesFragment) {
                    if (notesFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().show(notesFragment).hide(readFragment).hide(collectionFragment).commitAllowingStateLoss();
                    } else {
                        getSupportFragmentManager().beginTransaction().add(R.id.content, notesFragment, "NotesFragment").show(notesFragment).hide(readFragment).hide(collectionFragment).commitAllowingStateLoss();
                    }
                }
            }
        });
    }


    public void requestSdCardPermission() {

        // Runtime permission checks exist only from API 23 on. Older versions skip the request
        // entirely, and the request uses code 1 after an 1100 ms delay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //读写内存权限
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityCompat.requestPermissions(ThinkTankActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }, 1100);

            }
        }

    }

    /**
     * With the settings permission granted, this opens SDCardFileActivity directly. Otherwise it
     * shows a cancelable dialog whose single button (position 0) leads to the system settings
     * page, and only when no dialog from this method is already showing.
     */
    public void hasSettingPermission() {
        if (!isHasPermission()) {
            //没有修改系统设置权限时，提示去开启
            if (alertView==null || !alertView.isShowing()) {
                alertView = new AlertView("温馨提示", "阅读电子书需要修改系统设置权限，点击立即开启->允许修改系统设置", null,
                        new String[]{"立即开启",}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            requestSettingPermission();
                        }
                    }
                });
                alertView.setCancelable(true)
                        .show();
            }
        } else {
            startActivity(SDCardFileActivity.class);
        }
    }


    /**
     * Opens the system screen where the user can allow this package to modify settings. Below API
     * 23 it does nothing, but isHasPermission already returns true there, so the dialog never
     * leads here.
     */
    private void requestSettingPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    private boolean isHasPermission() {
        // below M the settings permission is granted at install time
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this);
    }
}
