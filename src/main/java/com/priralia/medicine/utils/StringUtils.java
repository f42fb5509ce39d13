/*
 * Static string helpers: emptiness checks, HTML-to-text cleanup, a mobile number check by regular
 * expression, and copying text to the clipboard.
 */
package com.priralia.medicine.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 过滤Html标签: removes tags (and script/style blocks), turns common entities back into
     * characters and trims the result.
     */
    public static String filterHtml(String str) {
        if (str == null) {
            return null;
        }
        // Script and style blocks go first, content included. The later tag pass would only remove
        // their tags and would leave the code behind as text.
        String text = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE).matcher(str).replaceAll("");
        text = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE).matcher(text).replaceAll("");
        text = Pattern.compile("<[^>]+>").matcher(text).replaceAll("");
        // &amp; is decoded last, so "&amp;lt;" ends as the text "&lt;" rather than "<".
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        return text.trim();
    }

    /**
     * 验证手机号: an 11-digit mainland mobile number, starting with 1 and 3-9.
     */
    public static boolean isMobileNO(String mobiles) {
        // The pattern is 1, then one digit from 3 to 9, then nine more digits: eleven digits in
        // all, with nothing before or after.
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip's label is "text"; when there is no clipboard service, nothing happens.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
