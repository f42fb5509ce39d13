/*
 * Application class that saves the application context in a static field on creation and keeps a
 * static name-to-activity map. Activities registered through addActivity can be finished one at a
 * time or all together, and AppExit also clears OkHttpHelper.
 */
package com.priralia.medicine.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.priralia.medicine.http.OkHttpHelper;
import com.priralia.medicine.utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JZApplicalion extends Application {
    private static Context mContext;
    /**
     * One entry per name: registering a second activity under the same name drops the first from
     * the map, so finishAllActivity no longer reaches it.
     */
    private static HashMap<String, Activity> activityMap = new HashMap<String, Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        initUtils();
    }

    private void initUtils() {
        Utils.init(this);
    }

    public static Context getmContext() {
        return mContext;
    }


    public void addActivity(String activityName, Activity activity) {
        activityMap.put(activityName, activity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static void finishActivity(Activity activity) {
        // An activity that was never registered is neither removed nor finished here.
        if (activityMap.containsValue(activity)) {
            activityMap.values().removeAll(Collections.singleton(activity));
            activity.finish();
        }
    }

    public static void finishAllActivity() {
        // Iterates over a copy because finishActivity removes entries from activityMap, which
        // would break iteration over the live map.
        for (Map.Entry<String, Activity> activitySet : new HashMap<String, Activity>(activityMap).entrySet()) {
            finishActivity(activitySet.getValue());// 结束对应的Activity
        }
    }

    public static void AppExit(Context context) {
        try {
            // 退出OkHttp
            OkHttpHelper.clear();
            // 关闭所有activity
            finishAllActivity();
            // 清除所有activity
            activityMap.clear();
        } catch (Exception e) {
        }
    }

}
