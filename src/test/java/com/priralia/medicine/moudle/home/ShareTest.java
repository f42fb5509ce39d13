/*
 * Tests experience sharing from the Home tab: the list page's data, posting a share with a voice
 * recording and a price, and the form's checks before sending. The list and detail are web pages,
 * so their data is read by replaying bridge requests, and json() cuts the server's JSON out of the
 * returned javascript: URL. A posted share is opened through the list page's link and its stored
 * fields are compared with what was typed.
 */
package com.priralia.medicine.moudle.home;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priralia.medicine.R;
import com.priralia.medicine.moudle.tour.TourActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Experience sharing: the list page, and a new share with a recorded voice clip and a price. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends HomeTest {

    @Test
    public void postedShareWithVoiceAndPriceIsListed() throws IOException {
        home();
        ShareActivity share = open(R.id.rl_share, ShareActivity.class);
        WebView web = (WebView) share.findViewById(R.id.home_experience_share);
        // objectType=2 asks for shares instead of the tours objectType=1 returns.
        assertTrue(list(web).toString().contains("我的备考经验：错题本比刷新题更重要"));

        click(share, R.id.tv_right);
        ExperienceShareActivity post = follow(share, ExperienceShareActivity.class);
        type(post, R.id.add_experience_title, "三个月过执医");
        type(post, R.id.add_experience_content, "先过一遍真题，再按章节刷错题。");
        // Starting the recorder, advancing the clock 3 s and stopping leaves a clip to upload with
        // the share.
        click(post, R.id.experience_add_audio_start);
        sleep(3000);
        click(post, R.id.experience_add_stop_audio_control);
        // Turning ispay on shows the price field.
        click(post, R.id.add_experience_ispay);
        type(post, R.id.experience_price_number, "5");
        // Plus adds one to the typed 5, so the detail later reports 6.0.
        click(post, R.id.add_experience_jia);
        click(post, R.id.tv_right);
        // Upload and post finish asynchronously, so the test waits for the success toast.
        waitForToast("经验分享发布成功");
        assertTrue(post.isFinishing());

        // The list is newest first, so element 0 is the share just posted.
        JsonObject mine = list(web).get(0).getAsJsonObject();
        assertEquals("三个月过执医", mine.get("tourTitle").getAsString());
        // The detail link is handed over as a tap on the row would follow it, and the new screen
        // is started from share.
        link(web, "file:///android_asset/bbs_detail.html?tourId=" + mine.get("tourId").getAsInt());
        TourActivity detail = follow(share, TourActivity.class);
        JsonObject shown = json(request((WebView) detail.findViewById(R.id.myWebView), "SNS", "UserTour", "p_tour_detail", ""))
                .getAsJsonObject("userTour");
        // The price is read back as the string of a number, hence 6.0 rather than 6.
        assertEquals("6.0", shown.get("price").getAsString());
        // the recording, as uploaded and stored by the server
        byte[] voice = new byte[2];
        // The voice URL is fetched from the server, and only its first two bytes are read.
        new DataInputStream(new URL(shown.get("voiceUrl").getAsString()).openStream()).readFully(voice);
        // The two bytes are joined high byte first into one value for the comparison.
        assertEquals(0xFFFB, ((voice[0] & 0xFF) << 8) | (voice[1] & 0xFF));
    }

    @Test
    public void postNeedsTitleContentAndPriceWhenPaid() {
        home();
        ShareActivity share = open(R.id.rl_share, ShareActivity.class);
        WebView web = (WebView) share.findViewById(R.id.home_experience_share);
        click(share, R.id.tv_right);
        ExperienceShareActivity post = follow(share, ExperienceShareActivity.class);
        // Each check stops the post at the first empty field: title, then content, then price once
        // ispay is on.
        click(post, R.id.tv_right);
        assertEquals("请输入经验标题", latestToast());
        type(post, R.id.add_experience_title, "免费分享");
        click(post, R.id.tv_right);
        assertEquals("请输入经验内容", latestToast());
        type(post, R.id.add_experience_content, "没有录音的分享");
        click(post, R.id.add_experience_ispay);
        click(post, R.id.tv_right);
        assertEquals("请输入价格", latestToast());
        type(post, R.id.experience_price_number, "1");
        // The field stays 1 after minus, so a step below the floor is refused, not clamped.
        click(post, R.id.add_experience_jian); // a price never goes below 0.01
        assertEquals("1", ((TextView) post.findViewById(R.id.experience_price_number)).getText().toString());
        click(post, R.id.add_experience_ispay); // free after all: the price is not sent
        click(post, R.id.tv_right);
        waitForToast("经验分享发布成功");

        JsonObject mine = list(web).get(0).getAsJsonObject();
        link(web, "file:///android_asset/bbs_detail.html?tourId=" + mine.get("tourId").getAsInt());
        TourActivity detail = follow(share, TourActivity.class);
        JsonObject shown = json(request((WebView) detail.findViewById(R.id.myWebView), "SNS", "UserTour", "p_tour_detail", ""))
                .getAsJsonObject("userTour");
        assertEquals("免费分享", shown.get("tourTitle").getAsString());
        // Both fields are absent: no recording was made and the price was dropped when ispay was
        // turned off.
        assertTrue(shown.toString(), shown.get("voiceUrl") == null && shown.get("price") == null);
    }

    /** The share list as the page gets it, newest first. */
    private static JsonArray list(WebView web) {
        return json(request(web, "SNS", "UserTour", "p_tour_list", "objectType=2&sortBy=new")).getAsJsonArray("userTourList");
    }

    /** The object of the server's reply handed to the page in a javascript: URL. */
    private static JsonObject json(String js) {
        // The JSON lies between the first comma and the last closing parenthesis, so the callback
        // part before it must hold no comma.
        String reply = js.substring(js.indexOf(',') + 1, js.lastIndexOf(')'));
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("object");
    }
}
