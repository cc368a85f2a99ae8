/*
 * Pins down CommonUtil's standalone helpers by input and expected output: money rounding, time
 * texts, URL and query strings, list joining and splitting, live lesson lookup by time, user name
 * fallbacks, theme resource lookup and the stored template mode. The helpers at the top build
 * fixtures: user() and live() parse JSON through JsonUtil, and at() turns date and minute text
 * into a fixed instant, so no check depends on the clock.
 */
package com.dravadex.yunduoketang.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Build;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** CommonUtil's helpers that no screen calls yet. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    private static UserInfo user(String json) {
        return JsonUtil.json2Bean(json, new TypeToken<UserInfo>() {
        });
    }

    private static LiveFace live(String date, String begin, String end) {
        // Builds a LiveFace from a lesson date and start and end times given as text.
        return JsonUtil.json2Bean("{lessonDate:'" + date + "',lessonTimeStart:'" + begin + "',lessonTimeEnd:'" + end + "'}",
                new TypeToken<LiveFace>() {
                });
    }

    private static Date at(String text) throws Exception {
        // Parses date, hour and minute text with DateUtil.FORMATOR_HM, so each instant is exact to
        // the minute.
        return DateUtil.FORMATOR_HM.parse(text);
    }

    @Test
    public void moneyIsRoundedToTwoDecimals() {
        // Two decimals are always shown: 0.5 gains a trailing zero and 12 gains two.
        assertEquals("3.46", CommonUtil.covertYuanToString(3.456));
        assertEquals("0.50", CommonUtil.covertYuanToString(0.5));
        assertEquals("12.00", CommonUtil.covertYuanToString(12));
        // covertYuanToUp rounds the third decimal up: 2.675 gives exactly 2.68, and 1.235000001
        // gives 1.24.
        assertEquals(2.68, CommonUtil.covertYuanToUp(2.675), 0);
        assertEquals(1.24, CommonUtil.covertYuanToUp(1.235000001), 0);
    }

    @Test
    public void timeTexts() throws Exception {
        // Zero and negative seconds both give the zero-minute text.
        assertEquals("0分", CommonUtil.secToTime(0));
        assertEquals("0分", CommonUtil.secToTime(-5));
        assertEquals("2分5秒", CommonUtil.secToTime(125));
        // 3725 s is 1 h, 2 min and 5 s: 3600 + 120 + 5.
        assertEquals("1时2分5秒", CommonUtil.secToTime(3725));
        // unitFormat pads a single digit with a leading zero; negatives pass through as they are.
        assertEquals("05", CommonUtil.unitFormat(5));
        assertEquals("10", CommonUtil.unitFormat(10));
        assertEquals("-1", CommonUtil.unitFormat(-1));
        assertEquals("2026-12-20日 15:04:00", CommonUtil.millsToTime(at("2026-12-20 15:04").getTime()));
    }

    @Test
    public void urlHelpers() {
        // getDomain trims and then drops a lowercase scheme; an uppercase scheme is kept, and null
        // gives an empty string.
        assertEquals("a.com/schools/bj", CommonUtil.getDomain("  https://a.com/schools/bj "));
        assertEquals("a.com", CommonUtil.getDomain("http://a.com"));
        assertEquals("HTTP://a.com", CommonUtil.getDomain("HTTP://a.com"));
        assertEquals("", CommonUtil.getDomain(null));

        // getImageUrl keeps an absolute URL; a bare host, a leading slash or a leading space all
        // get the same image-host prefix, and empty stays empty.
        assertEquals("https://cdn.x/b.png", CommonUtil.getImageUrl("https://cdn.x/b.png"));
        assertEquals("http://image.school.example/a.png", CommonUtil.getImageUrl("image.school.example/a.png"));
        assertEquals("http://image.school.example/a.png", CommonUtil.getImageUrl("/a.png"));
        assertEquals("http://image.school.example/a.png", CommonUtil.getImageUrl(" a.png"));
        assertEquals("", CommonUtil.getImageUrl(""));

        // LinkedHashMap fixes the key order; values are joined as they are, with the space in x y
        // not encoded.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("a", 1);
        params.put("b", "x y");
        assertEquals("a=1&b=x y", CommonUtil.getUrlParamsByMap(params));
        assertEquals("", CommonUtil.getUrlParamsByMap(null));
        Map<String, String> strParams = new LinkedHashMap<>();
        strParams.put("k", "v");
        assertEquals("k=v", CommonUtil.getUrlParamsByStrMap(strParams));
    }

    @Test
    public void listJoiningAndSplitting() {
        // Empty pieces between commas are dropped; empty or null input gives null, not an empty
        // list.
        assertEquals(Arrays.asList(1, 2), CommonUtil.StringToIntegerList("1,,2"));
        assertNull(CommonUtil.StringToIntegerList(""));
        assertNull(CommonUtil.StringToIntegerList(null));
        assertEquals("a,b", CommonUtil.ListToString(Arrays.asList("a", "", "b", "")));
        assertEquals("", CommonUtil.ListToString(null));
        // Each item is quoted, an inner single quote is doubled for SQL, and empty items are
        // dropped.
        assertEquals("'a','o''k'", CommonUtil.ListToSqlString(Arrays.asList("a", "o'k", "")));
        assertEquals("", CommonUtil.ListToSqlString(null));
    }

    @Test
    public void recentLiveTakesTodaysLessonFromHalfAnHourBefore() throws Exception {
        LiveFace today = live("2026-12-20", "14:00", "15:00");
        LiveFace tomorrow = live("2026-12-21", "09:00", "10:00");
        List<LiveFace> lives = Arrays.asList(today, tomorrow);

        // Today's lesson counts from 30 minutes before its start through its end, both ends
        // inclusive; one minute outside either side returns the next day's lesson.
        assertSame(today, CommonUtil.getRecentLive(at("2026-12-20 13:30"), lives));
        assertSame(today, CommonUtil.getRecentLive(at("2026-12-20 15:00"), lives));
        assertSame(tomorrow, CommonUtil.getRecentLive(at("2026-12-20 13:29"), lives));
        assertSame(tomorrow, CommonUtil.getRecentLive(at("2026-12-20 15:01"), lives));
        // A time later than every lesson, or a null list, returns null.
        assertNull(CommonUtil.getRecentLive(at("2026-12-22 08:00"), lives));
        assertNull(CommonUtil.getRecentLive(at("2026-12-20 08:00"), null));
        // an entry that does not parse is skipped
        assertSame(tomorrow, CommonUtil.getRecentLive(at("2026-12-20 16:00"),
                Arrays.asList(live("bad", "x", "y"), tomorrow)));
    }

    @Test
    public void currentFaceOnlyBetweenStartAndEnd() throws Exception {
        LiveFace today = live("2026-12-20", "14:00", "15:00");
        List<LiveFace> lives = Arrays.asList(live("2026-12-21", "14:00", "15:00"), today);

        // getCurrentFace matches only from the start, inclusive, to before the end, so half an
        // hour early gives null, unlike getRecentLive.
        assertSame(today, CommonUtil.getCurrentFace(at("2026-12-20 14:00"), lives));
        assertSame(today, CommonUtil.getCurrentFace(at("2026-12-20 14:59"), lives));
        assertNull(CommonUtil.getCurrentFace(at("2026-12-20 13:45"), lives));
        assertNull(CommonUtil.getCurrentFace(at("2026-12-20 15:01"), lives));
    }

    @Test
    public void userNameFallbacks() {
        // Nickname comes first, then mobile, then username, then email; name is skipped, and an
        // empty nickname counts as missing.
        assertEquals("", CommonUtil.getUserNickName(null));
        assertEquals("小云", CommonUtil.getUserNickName(user("{nickName:'小云',mobile:'13800000001'}")));
        assertEquals("13800000001", CommonUtil.getUserNickName(user("{nickName:'',name:'张三',mobile:'13800000001'}")));
        assertEquals("student", CommonUtil.getUserNickName(user("{username:'student',email:'s@y.test'}")));
        assertEquals("s@y.test", CommonUtil.getUserNickName(user("{email:'s@y.test'}")));
        assertEquals("", CommonUtil.getUserNickName(user("{}")));

        // With no user, getUserName returns a guest prefix plus the device serial; otherwise name
        // comes first, then mobile, then username.
        assertEquals("游客" + Build.SERIAL, CommonUtil.getUserName(null));
        assertEquals("张三", CommonUtil.getUserName(user("{name:'张三',mobile:'13800000001'}")));
        assertEquals("13800000001", CommonUtil.getUserName(user("{nickName:'',mobile:'13800000001',username:'student'}")));
        assertEquals("student", CommonUtil.getUserName(user("{username:'student'}")));
    }

    @Test
    public void themeResourcesAreLookedUpByKeywordAndModeCode() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A keyword and a mode resolve to the numbered color resource, and a null mode resolves
        // the same as MODE_ONE.
        assertEquals(R.color.theme_main_1, CommonUtil.getAllResId(ctx, "theme_main", "color", ThemeModeEnum.MODE_ONE));
        assertEquals(R.color.theme_main_1, CommonUtil.getAllResId(ctx, "theme_main", "color", null));
        assertEquals(ctx.getResources().getColor(R.color.blue),
                CommonUtil.getColorByName(ctx, "theme_main", ThemeModeEnum.MODE_ONE));
        // getResId with the same keyword and mode finds nothing and returns 0.
        assertEquals(0, CommonUtil.getResId(ctx, "theme_main", ThemeModeEnum.MODE_ONE));
    }

    @Test
    public void templateModeComesFromTheFirstTemplateStyleRow() {
        // With no template row the mode is MODE_ONE's code; once a row exists, its
        // indexTemplateStyle is returned.
        assertEquals(ThemeModeEnum.MODE_ONE.getModeCode(), CommonUtil.querryMode());
        YunApplation.getMDaoSession().getTemplateStyleDao().insert(
                JsonUtil.json2Bean("{indexTemplateStyle:3}", new TypeToken<TemplateStyle>() {
                }));
        assertEquals(3, CommonUtil.querryMode());
    }
}
