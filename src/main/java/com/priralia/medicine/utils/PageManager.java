/*
 * Keeps a static, process-wide registry of the pages read from an XML asset and of the Activity
 * shown for each page, keyed by page uri. loadPages must run first, because most uri lookups,
 * parameter updates and storePageActivity check pageMap and do nothing, or return null or false,
 * for uris it does not hold. pageLatestParamMap remembers the last parameter string per page, so
 * callers can skip a refresh when isPageParamChanged is false. Activities leave the registry and
 * are finished by removeActivity (by uri), finishActivity (by instance) or finishAllActivity.
 */
package com.priralia.medicine.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.priralia.medicine.moudle.tour.TourActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class PageManager {

    //加载所有页面的信息
    private static HashMap<String, PageInfo> pageMap = new HashMap<String, PageInfo>();
    //加载活跃Activity
    private static HashMap<String, Activity> pageActivityMap = new HashMap<String, Activity>();
    //加载上一个页面的参数
    private static HashMap<String, String> pageLatestParamMap = new HashMap<String, String>();
    //加载主页配置信息
    private static PageInfo homePageInfo = null;

    /**
     * 获取主页
     *
     * @return
     */
    public static PageInfo getHomePage() {
        // Stays null until loadPages finds a page whose uri equals the homePage attribute; if
        // several pages match, the last one read wins.
        return homePageInfo;
    }

    /**
     * 获取指定页
     *
     * @param pageUri
     * @return
     */
    public static PageInfo getPageInfo(String pageUri) {
        // Returns null for unknown uris, including every uri before loadPages has run.
        return pageMap.containsKey(pageUri) ? pageMap.get(pageUri) : null;
    }

    /**
     * 是否传入新的参数（上一个参数和最新的参数一致时，不需要刷新界面）
     *
     * @param pageUri
     * @param newParam
     * @return
     */
    public static boolean isPageParamChanged(String pageUri, String newParam) {
        // For a registered page, a recorded "a=1" with newParam "a=1" gives false and "a=2" gives
        // true. With no recorded value it gives true. newParam must be non-null once a value is
        // recorded, since equals is called on it.
        return pageMap.containsKey(pageUri) &&
                (!pageLatestParamMap.containsKey(pageUri)
                        || !newParam.equals(pageLatestParamMap.get(pageUri)));
    }

    /**
     * 刷新页面最新参数
     *
     * @param pageUri
     * @param newParam
     */
    public static void refreshPageParam(String pageUri, String newParam) {
        // Only registered pages get a recorded parameter; for other uris isPageParamChanged
        // returns false anyway.
        if (pageMap.containsKey(pageUri)) {
            pageLatestParamMap.put(pageUri, newParam);
        }
    }

    /**
     * 获取指定页已经创建的Activity
     *
     * @param pageUri
     * @return
     */
    public static Activity getPageActivity(String pageUri) {
        // An activity stored by addActivity under an unregistered name is never returned here.
        return pageMap.containsKey(pageUri) && pageActivityMap.containsKey(pageUri) ?
                pageActivityMap.get(pageUri) : null;
    }

    /**
     * 保存创建的Activity
     *
     * @param pageUri
     */
    public static void storePageActivity(String pageUri, TourActivity pageActivity) {
        if (pageMap.containsKey(pageUri)) {
            // Replaces any activity already stored for this uri without finishing it.
            pageActivityMap.put(pageUri, pageActivity);
        }
    }

    /**
     * 加载所有页面信息
     *
     * @param context
     */
    public static void loadPages(Context context) {
        try {
            // Any failure, such as a missing asset, a parse error or a missing attribute, is
            // caught below and only logged. Pages read before the failure stay registered.
            InputStream input = context.getAssets().open("config/project_example.xml");
            SAXReader saxReader = new SAXReader();
            Document document = saxReader.read(input);
            Element rootEl = document.getRootElement();
            // 获取根节点下所有页面信息
            Element pagesElement = rootEl.element("pages");
            if (pagesElement != null) {
                // The homePage attribute is required; without it the NullPointerException ends
                // loading.
                String homePage = pagesElement.attribute("homePage").getValue();
                Iterator it = pagesElement.elementIterator();
                while (it.hasNext()) {
                    // Every child of the pages element is treated as a page, and each must carry
                    // name and uri attributes.
                    Element e = (Element) it.next();
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setPageName(e.attribute("name").getValue());
                    pageInfo.setPageUri(e.attribute("uri").getValue());
                    // Parameters start empty; WebViewUtil later overwrites them or appends to
                    // them.
                    pageInfo.setPageParam("");
                    if (homePage.equals(pageInfo.getPageUri())) {
                        homePageInfo = pageInfo;
                    }
                    // A duplicate uri replaces the earlier entry, and calling loadPages again
                    // replaces every entry with new PageInfo objects.
                    pageMap.put(pageInfo.getPageUri(), pageInfo);
                }
            }
        } catch (Exception ec) {
            Log.e("file", "" + ec.getMessage());
        }
    }

    /**
     * 创建Activity时的操作
     *
     * @param activity
     */
    public static void addActivity(String name, Activity activity) {
        // Unlike storePageActivity, the name need not be a registered page. An instance already
        // stored under any key is ignored, even under a different name.
        if (!pageActivityMap.containsValue(activity)) {
            pageActivityMap.put(name, activity);
        }
    }

    /**
     * 检查某个Activity是否还存活
     *
     * @param pageUri
     */
    public static boolean isContainActivity(String pageUri) {
        // Only reports whether a non-null reference is stored under the key; the Activity's own
        // state is not queried.
        if (pageUri != null) {
            if (pageActivityMap.get(pageUri) != null) {
                Activity activity = pageActivityMap.get(pageUri);
                if (activity != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 移除活跃Activity
     *
     * @param pageUri
     */
    public static void removeActivity(String pageUri) {
        Activity activity = pageActivityMap.get(pageUri);
        if (activity != null) {
            // The entry is removed before finish so that later lookups no longer return this
            // activity.
            pageActivityMap.remove(pageUri);
            activity.finish();
        }
    }

    /**
     * 关闭单个Activity
     *
     * @param activity
     */
    public static void finishActivity(Activity activity) {
        if (pageActivityMap.containsValue(activity)) {
            // Removing through the values view writes through to the map and drops every key that
            // maps to this instance.
            pageActivityMap.values().removeAll(Collections.singleton(activity));
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有活跃Activity
     */
    public static void finishAllActivity() {
        // Iterates over a copy because finishActivity removes entries from the map while the loop
        // runs.
        for (Activity activity : new ArrayList<Activity>(pageActivityMap.values())) {
            finishActivity(activity);
        }
    }

}
