/*
 * Exercises TourActivity's pages through the page bridge. tours logs in, taps tour_list_more and
 * starts the list page bbs_list. The first test plays the list and detail requests, plus a page
 * link that opens a child TourActivity with its tourId in the URL. The second test publishes a
 * post from a child page and plays its finish command. It then feeds the result back to the list,
 * recording the URLs the list loads in reply through a WebView swapped in by reflection.
 */
package com.priralia.medicine.moudle.tour;

import android.webkit.WebView;

import com.priralia.medicine.AppTest;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.main.MainActivity;
import com.priralia.medicine.utils.PageManager;

import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tour pages in TourActivity, opened from the Home tab's "more". */
@RunWith(RobolectricTestRunner.class)
public class TourTest extends AppTest {

    private static WebView page(TourActivity t) {
        return (WebView) t.findViewById(R.id.myWebView);
    }

    private TourActivity tours() {
        PageManager.loadPages(RuntimeEnvironment.getApplication()); // as SplashActivity does at start
        MainActivity main = login();
        click(main, R.id.tour_list_more);
        TourActivity list = follow(main, TourActivity.class);
        assertEquals("file:///android_asset/bbs_list.html?", shadowOf(page(list)).getLastLoadedUrl());
        return list;
    }

    @Test
    public void pageRequestsReachTheServerAndChildPagesGetTheirParam() {
        TourActivity list = tours();
        // The query is URL-encoded as objectType=1 and sortBy=new; the reply must report success
        // and hold a seeded post.
        String reply = bridge(page(list), "appbridge://requestData/UserTourMsgHdr/p_tour_list/objectType%3D1%26sortBy%3Dnew/onTours?http://app.server.example/SNS");
        assertTrue(reply, reply.startsWith("javascript:micsunBridge.callFunction(\"onTours\",{\"success\":true")
                && reply.contains("二战执业医师，求一起刷题的小伙伴"));

        // A file URL sent by the page makes the list start another TourActivity, which shows that
        // URL with its query intact.
        shadowOf(page(list)).getWebViewClient().shouldOverrideUrlLoading(page(list), "file:///android_asset/bbs_detail.html?tourId=1");
        TourActivity detail = follow(list, TourActivity.class);
        assertEquals("file:///android_asset/bbs_detail.html?tourId=1", shadowOf(page(detail)).getLastLoadedUrl());
        // The detail request passes no parameters of its own, yet the reply holds the post, so the
        // page's tourId has to reach the server some other way.
        String post = bridge(page(detail), "appbridge://requestData/UserTourMsgHdr/p_tour_detail//onPost?http://app.server.example/SNS");
        assertTrue(post, post.contains("先分左右心，再看急慢性"));
    }

    @Test
    public void finishHandsTheChildPagesDataBackAndReloadsTheParent() throws Exception {
        TourActivity list = tours();
        click(list, R.id.tv_right);
        TourActivity publish = follow(list, TourActivity.class);
        assertEquals("file:///android_asset/bbs_publish.html?", shadowOf(page(publish)).getLastLoadedUrl());
        // Saves a new post through the publish page; the list request at the end must find it.
        String saved = bridge(page(publish), "appbridge://requestData/UserTourMsgHdr/p_tour_add/objectType%3D1%26tourTitle%3D%E6%96%B0%E5%B8%96/onSaved?http://app.server.example/SNS");
        assertTrue(saved, saved.contains("\"success\":true"));
        shadowOf(page(publish)).getWebViewClient().shouldOverrideUrlLoading(page(publish), "appbridge://command/UIPage/finish/it%27s%20%5Cn/none");
        // The finish command closes the publish screen with result code 1 and passes its data
        // decoded as returnData, so the quote, the space and the backslash come through.
        assertTrue(publish.isFinishing());
        assertEquals(1, shadowOf(publish).getResultCode());
        assertEquals("it's \\n", shadowOf(publish).getResultIntent().getStringExtra("returnData"));

        final List<String> loaded = new ArrayList<String>();
        // Records each loadUrl; it replaces the list's private myWebView only while the result is
        // delivered, and the original is put back so later bridge calls reach the real page.
        WebView recorder = new WebView(list) {
            @Override
            public void loadUrl(String url) {
                loaded.add(url);
                super.loadUrl(url);
            }
        };
        Field shown = TourActivity.class.getDeclaredField("myWebView");
        shown.setAccessible(true);
        shown.set(list, recorder);
        shadowOf(list).receiveResult(publish.getIntent(), 1, shadowOf(publish).getResultIntent());
        shown.set(list, page(list));
        // Exactly two loads are expected: first the call that sets the data, then onReturnEven.
        assertEquals(2, loaded.size());
        String set = loaded.get(0);
        String call = "javascript:Micsun.Frame.setReturnData(";
        assertTrue(set, set.startsWith(call) && set.endsWith(")"));
        // the page's script gets the data whole, as one string
        assertEquals("it's \\n", new JSONTokener(set.substring(call.length(), set.length() - 1)).nextValue());
        assertEquals("javascript:onReturnEven()", loaded.get(1));
        // The list page must also be reloaded exactly once.
        assertEquals(1, shadowOf(recorder).getReloadInvocations());
        // The reloaded list must show the post saved from the child page.
        String tours = bridge(page(list), "appbridge://requestData/UserTourMsgHdr/p_tour_list/objectType%3D1/onTours?http://app.server.example/SNS");
        assertTrue(tours, tours.contains("新帖"));
    }
}
