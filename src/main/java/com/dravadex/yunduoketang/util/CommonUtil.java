/*
 * Static helpers shared across the app: money rounding and formatting, URL and image-address
 * cleanup, user display names, and joining lists and maps into strings. It also formats dp/px
 * values and durations and builds DownLoadVideo rows from course lectures. The Polyv and CC video
 * SDKs are set up behind flags kept on YunApplation, so repeat calls do nothing unless forced.
 * Live-lesson helpers pick the current or upcoming lesson from a list by parsing date and time
 * strings. Theme helpers turn a keyword and ThemeModeEnum into a resource id, and querryMode reads
 * the saved template style from the DAO session, falling back to MODE_ONE.
 */
package com.dravadex.yunduoketang.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.live.PolyvLiveConfig;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.view.activity.cc.ConfigUtil;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CommonUtil {

    public static final String app_identity = "yunduo";  //应用标识

    /*----------------------------------------------------------------------------------常用函数*/
    /**
     * 根据资源ID获取颜色值（跟原生一样int型）
     *
     * @param resId
     * @return
     */
    public static int getColor(int resId) {
        // Resolves through the application context, so it works without an Activity.
        return YunApplation.context.getResources().getColor(resId);
    }

    /**
     * 将金额（元）格式化为保留两位小数的字符串
     *
     * @param amount
     * @return
     */
    public static String covertYuanToString(double amount) {
        // Works in whole fen: 12.345 gives 1234.5, which rounds to 1235 and prints as 12 and 35
        // with %02d padding, giving "12.35".
        double yuan = (amount * 100);
        int yuanInt = (int) Math.round(yuan);
        return String.format("%d.%02d", yuanInt / 100, yuanInt % 100);
    }

    /**
     * 保留两位小数并四舍五入（元）
     *
     * @param yuan
     * @return
     */
    public static double covertYuanToUp(double yuan) {
        // Half-up on the decimal text of the double, so 2.675 becomes 2.68.
        return BigDecimal.valueOf(yuan).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 去掉地址中的 http/https 头
     *
     * @param url
     * @return
     */
    public static String getDomain(String url) {
        String domain = "";
        if (CheckUtil.isEmpty(url)) {
            return domain;
        } else {
            url = url.trim(); //去掉空格
        }
        /*去掉HTTP头*/
        if (url.startsWith("http://")) {
            url = url.substring(7);
        } else if (url.startsWith("https://")) {
            url = url.substring("https://".length());
        }
        return url;
    }

    /**
     * 补全图片地址的域名前缀
     *
     * @param url
     * @return
     */
    public static String getImageUrl(String url) {
        String domain = "";
        if (CheckUtil.isEmpty(url)) {
            return domain;
        } else {
            url = url.trim(); //去掉空格
        }
        /*已带HTTP头的地址原样返回，否则补全*/
        if (url.startsWith("http://") || url.startsWith("https://")) {
            domain = url;
        } else if (url.startsWith("http://image.school.example".substring(7) + "/")) {
            domain = "http://" + url;
        } else if (url.startsWith("/")) {
            domain = "http://image.school.example" + url;
        } else {
            domain = "http://image.school.example" + "/" + url;
        }
        return domain;
    }

    /**
     * 得到用户名（昵称，电话，用户名，邮箱）
     *
     * @param mUserInfo
     * @return
     */
    public static String getUserNickName(UserInfo mUserInfo) {
        // Returns the first non-empty of nickname, mobile, username and email, or an empty string
        // when the user or all four fields are empty.
        String userName = "";
        if (CheckUtil.isEmpty(mUserInfo)) {
            return userName;
        }
        if (!CheckUtil.isEmpty(mUserInfo.getNickName())) {
            userName = mUserInfo.getNickName();
        } else if (!CheckUtil.isEmpty(mUserInfo.getMobile())) {
            userName = mUserInfo.getMobile();
        } else if (!CheckUtil.isEmpty(mUserInfo.getUsername())) {
            userName = mUserInfo.getUsername();
        } else if (!CheckUtil.isEmpty(mUserInfo.getEmail())) {
            userName = mUserInfo.getEmail();
        }
        return userName;
    }

    /**
     * 以逗号隔开字符串转换数组
     *
     * @param listText
     * @return
     */
    public static List<Integer> StringToIntegerList(String listText) {
        // Null or "" gives null, not an empty list. Items CheckUtil treats as empty are skipped,
        // and a non-numeric item such as "a" makes Integer.parseInt throw NumberFormatException.
        if (listText == null || listText.equals("")) {
            return null;
        }
        List<Integer> list = new ArrayList<Integer>();
        String[] text = listText.split(",");
        for (String str : text) {
            if (CheckUtil.isNotEmpty(str)) {
                list.add(Integer.parseInt(str));
            }
        }
        return list;
    }

    /**
     * 集合拼接成形如“key=value&key=value”的字符串
     *
     * @param map Map集合
     * @return
     */
    public static String getUrlParamsByMap(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        // Keys and values are appended as they are, without URL encoding, in the map's iteration
        // order, and a null value prints as "null". The trailing & is cut at the end, so {a=1,
        // b=2} gives "a=1&b=2" and an empty map gives "".
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Same joining as getUrlParamsByMap, for maps with String values.
     */
    public static String getUrlParamsByStrMap(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * SEP1 separates items in both list joins; SEP2 is the single quote that wraps each item in
     * ListToSqlString.
     */
    private static final String SEP1 = ",";
    private static final String SEP2 = "'";

    /**
     * 以逗号拼接字符串
     */
    public static String ListToString(List<String> list) {
        // Empty items are skipped and a comma goes only before each kept item after the first. So
        // ["a", "", "b"] gives "a,b", and a null or empty list gives "".
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (CheckUtil.isEmpty(list.get(i)))
                    continue;
                if (sb.length() > 0) {
                    sb.append(SEP1);
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }


    /**
     * 拼接字符串用于SQL字串
     */
    public static String ListToSqlString(List<String> list) {
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (CheckUtil.isEmpty(list.get(i)))
                    continue;
                // 单引号转义，避免拼出的 SQL 被篡改
                if (sb.length() > 0) {
                    sb.append(SEP1);
                }
                // Each quote inside an item is doubled before wrapping, so ["ab", "o'k"] gives
                // 'ab','o''k'.
                sb.append(SEP2 + list.get(i).replace("'", "''") + SEP2);
            }
        }
        return sb.toString();
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28px at density 2.75 is about 10.18, plus 0.5, cast to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Zero or negative gives "0分"; under an hour gives minutes and seconds, otherwise hours,
     * minutes and seconds, with no zero padding. For 3725 seconds, minute is 62, so hour is 1,
     * minute 2 and second 3725 - 3600 - 120 = 5, giving "1时2分5秒".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) {
            return "0分";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = minute + "分" + second + "秒";
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = hour + "时" + minute + "分" + second + "秒";
            }
        }
        return timeStr;
    }

    public static String millsToTime(long time) {
        Date date = new Date(time);

        android.icu.text.SimpleDateFormat simpleDateFormat = null;
        // Below API 24, Date.toString() is used, so the text format depends on the platform
        // version. "HH" is the 24-hour clock.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            simpleDateFormat = new android.icu.text.SimpleDateFormat("yyyy-MM-dd日 HH:mm:ss");
        }

        // The formatter is created under the same version check that decides whether it is used,
        // so it is never null when format is called.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? simpleDateFormat.format(date) : date.toString();
    }

    /**
     * Pads only 0 to 9 with a leading zero, so 7 gives "07". Values of 10 and above, and
     * negatives, are returned unchanged, so -3 stays "-3".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 将课程下所有课时对象转DOWNVIDEO
     *
     * @param mCourseDetail
     * @param vcbList
     * @return
     */
    public static List<DownLoadVideo> getDownLoadVideoByVCB(CourseBean mCourseDetail, List<VideoCourseBean> vcbList, Context mContext) {
        // Returns an empty list, never null, when either input is empty. Chapters without lectures
        // are skipped, and rows keep chapter and lecture order.
        List<DownLoadVideo> list = new ArrayList();
        if (CheckUtil.isEmpty(vcbList) || CheckUtil.isEmpty(mCourseDetail)) {
            return list;
        }

        for (VideoCourseBean vb : vcbList) {

            List<YunduoLecture> lectures = vb.getLectures();
            if (CheckUtil.isEmpty(lectures)) {
                continue;
            }

            for (YunduoLecture lct : lectures) {
                VideoStorageTypeEnum ve = VideoStorageTypeEnum.getTypeEnumByName(lct.getStorageType());
                // Only BLVS, CC and Tencent lectures become rows; any other or unknown storage
                // type is left out.
                if (ve != VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS && ve != VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC && ve != VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_TENCENT) {
                    continue;
                }

                String vid = "";
                // BLVS and Tencent both take the id from webVideoId, while CC takes it from
                // videoCcId.
                if (ve == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_BLVS) {
                    vid = lct.getWebVideoId();
                } else if (ve == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_CC) {
                    vid = lct.getVideoCcId();
                } else if (ve == VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_TENCENT) {
                    vid = lct.getWebVideoId();
                }

                // Each row copies the course's id, name and cover, so every lecture of one course
                // shares them; the user id is read from Setting at call time.
                DownLoadVideo dv = new DownLoadVideo();
                dv.setStorageType(ve.getName());
                dv.setVid(vid);
                dv.setLessonId(lct.getId());
                dv.setVideoName(lct.getLectureName());
                dv.setCourseId(mCourseDetail.getId());
                dv.setCourseName(mCourseDetail.getName());
                dv.setCover(mCourseDetail.getCover());
                dv.setUserId(Setting.getInstance(mContext).getUserId());
                list.add(dv);
            }
        }
        return list;
    }


    /*----------------------------------------------------------------------------------点播相关通用方法*/

    /**
     * 保持屏幕常亮
     *
     * @param activity
     */
    public static void keepScreenLongLight(Activity activity) {
        keepScreenLongLight(activity, true);
    }

    /**
     * 是否保持常亮
     *
     * @param activity
     * @param isOpenLight
     */
    public static void keepScreenLongLight(Activity activity, boolean isOpenLight) {
        // FLAG_KEEP_SCREEN_ON holds only while this window is visible; passing false clears it.
        Window window = activity.getWindow();
        if (isOpenLight) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 根据参数确认博初始化BLVS
     */
    public static void initBlVSConfig(Context context, String appSecret, String appId, String userId) {
        CommonUtil.initBlVSConfig(context, appSecret, appId, userId, false);
    }

    /**
     * 根据参数确认博初始化BLVS
     */
    public static void initBlVSConfig(Context context, String appSecret, String appId, String userId, boolean isForce) {
        try {
            // Skipped when YunApplation already records a configured state, unless isForce is set.
            // A missing secret, app id or user id leaves the flag false, so a later call can try
            // again.
            if(isForce || !YunApplation.isInitBlvsConfiged()) {
                if (CheckUtil.isEmpty(appSecret) || CheckUtil.isEmpty(appId) || CheckUtil.isEmpty(userId)) {
                    YunApplation.setInitBlvsConfiged(false);
                    return;
                }

                PolyvSDKClient cl = PolyvSDKClient.getInstance();
                cl.setConfig(userId, appSecret, appId, context);
                cl.initSetting(context);

                // The download directory is set inside the mount-info callback; the
                // DeviceInfoManager path is created first if it does not exist.
                PolyvDevMountInfo.getInstance().init(context, new PolyvDevMountInfo.OnLoadCallback() {
                    @Override
                    public void callback() {
                        String dirPath = DeviceInfoManager.getInstance(context).getDownloadPath();
                        File saveDir = new File(dirPath);
                        if (!saveDir.exists()) {
                            saveDir.mkdirs();
                        }
                        PolyvSDKClient.getInstance().setDownloadDir(saveDir);
                    }
                });
                // Any exception from the SDK calls lands in the catch, which resets the flag so
                // the next call retries.
                YunApplation.setInitBlvsConfiged(true);
            }
        } catch (Exception e) {
            YunApplation.setInitBlvsConfiged(false);
            e.printStackTrace();
        }
    }


    /**
     * CC直播视频初始化init
     *
     */
    public static void initCCConfig(YunApplation application, String userId, String apiKey) {
        initCCConfig(application,  userId,  apiKey, false);
    }

    /**
     * CC直播视频初始化init
     *
     */
    public static void initCCConfig(YunApplation application, String userId, String apiKey, boolean isForce) {
        try {
            // Same once-only flag pattern as initBlVSConfig, using YunApplation's CC flag.
            if(isForce || !YunApplation.isInitCCConfiged()) {
                if (CheckUtil.isEmpty(userId) || CheckUtil.isEmpty(apiKey)) {
                    YunApplation.setInitCCConfiged(false);
                    return;
                }

                //CC直播视频初始化init
                ConfigUtil.USERID = userId;
                ConfigUtil.API_KEY = apiKey;

                // ConfigUtil's fields are static, so these values apply to every CC caller in the
                // app.
                ConfigUtil.DOWNLOAD_DIR = DeviceInfoManager.getInstance(application).getDownloadPath();

                // The DRM server is stopped, then started after ConfigUtil holds the new values.
                // The configured flag is set only once both calls return.
                application.stopDRMServer();
                application.startDRMServer();
                YunApplation.setInitCCConfiged(true);
            }
        } catch (Exception e) {
            YunApplation.setInitCCConfiged(false);
            e.printStackTrace();
        }
    }

    /**
     * 获取最近的课程
     */
    public static LiveFace getRecentLive(Date nowDate, List<LiveFace> lives) {
        // Walks lives in list order and returns the first match, so the list order decides which
        // lesson wins. An entry whose date or time does not parse is skipped.
        if (CheckUtil.isEmpty(lives)) {
            return null;
        }

        /*当前课程设计逻辑，今天从多个课程，查找现在开课（提前30分钟）或者之后即将开始*/
        LiveFace currentLiveFace = null;
        for (LiveFace lf : lives) {
            String beginStr = lf.getLessonDate() + " " + lf.getLessonTimeStart();
            String endStr = lf.getLessonDate() + " " + lf.getLessonTimeEnd();
            try {
                Date beginDate = DateUtil.FORMATOR_HM.parse(beginStr);
                Date endDate = DateUtil.FORMATOR_HM.parse(endStr);
                // A lesson today matches from 30 minutes before its start until its end: for a
                // lesson from 14:00 to 15:00, a time of 13:40 passes because 13:30 <= 13:40 <=
                // 15:00. A lesson on another day matches only if it starts after now, so lessons
                // on past days are skipped.
                if (DateUtil.isSameDay(nowDate, beginDate)) {
                    if (beginDate.getTime() - 30 * 60 * 1000 <= nowDate.getTime() && nowDate.getTime() <= endDate.getTime()) {
                        currentLiveFace = lf;
                        break;
                    }
                } else if (beginDate.getTime() > nowDate.getTime()) {
                    currentLiveFace = lf;
                    break;
                }
            } catch (Exception e) {
            }

        }
        return currentLiveFace;
    }


    /**
     * 获取正在进行的课程
     */
    public static LiveFace getCurrentFace(Date nowDate, List<LiveFace> lives) {
        if (CheckUtil.isEmpty(lives)) {
            return null;
        }

        /*查找今天此刻处于开课时间段内的课程*/
        LiveFace currentLiveFace = null;
        for (LiveFace lf : lives) {
            String beginStr = lf.getLessonDate() + " " + lf.getLessonTimeStart();
            String endStr = lf.getLessonDate() + " " + lf.getLessonTimeEnd();
            try {
                Date beginDate = DateUtil.FORMATOR_HM.parse(beginStr);
                Date endDate = DateUtil.FORMATOR_HM.parse(endStr);
                // Stricter than getRecentLive: only a lesson today whose start is at or before now
                // and whose end is at or after now matches. There is no 30-minute lead and no
                // future days.
                if (DateUtil.isSameDay(nowDate, beginDate) && beginDate.getTime() <= nowDate.getTime() && nowDate.getTime() <= endDate.getTime()) {
                    currentLiveFace = lf;
                    break;
                }
            } catch (Exception e) {
            }

        }
        return currentLiveFace;
    }


    /**
     * 初始化保利威的直播
     * @return
     */
    public static boolean initPolvLive(){
        String liveAppId = Setting.getInstance(YunApplation.context).getBlvsLiveAppId();
        String liveAppSecret = Setting.getInstance(YunApplation.context).getBlvsLiveAppSecret();
        // Returns true only after PolyvLiveConfig is initialised with both the app id and secret
        // from Setting; if either is empty, nothing is initialised.
        if (CheckUtil.isNotEmpty(liveAppId) && CheckUtil.isNotEmpty(liveAppSecret)) {
            PolyvLiveConfig.getInstance(YunApplation.context).init(liveAppId, liveAppSecret);
            return true;
        }
        return false;
    }

    public static String getUserName(UserInfo mUserInfo){
        // With no user, the name is "游客" followed by the device's Build.SERIAL. Otherwise it is
        // the first non-empty of nickname, name and mobile, or else whatever getUsername returns.
        String userName = "";
        if(CheckUtil.isEmpty(mUserInfo)){
            userName = "游客" + Build.SERIAL;
        }else{
            if (CheckUtil.isEmpty(userName)) {
                userName = mUserInfo.getNickName();
            }
            if (CheckUtil.isEmpty(userName)) {
                userName = mUserInfo.getName();
            }
            if (CheckUtil.isEmpty(userName)) {
                userName = mUserInfo.getMobile();
            }
            if (CheckUtil.isEmpty(userName)) {
                userName = mUserInfo.getUsername();
            }
        }
        return userName;
    }

    public static int getFontHeight(float fontSize)
    {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // For a text size in pixels, measures from the font's top to its descent, rounds up, and
        // adds 2 pixels.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    public static int getColorByName(Context context, String keyWord, ThemeModeEnum modeEnum){
        return getColor(getAllResId(context, keyWord, "color",modeEnum));
    }

    public static int getResId(Context context, String keyWord, ThemeModeEnum modeEnum){
        return getAllResId(context,keyWord,"mipmap",modeEnum);
    }

    /**
     * The resource name is the keyword, an underscore and the mode's code, so keyword "bg" with
     * code 2 looks up "bg_2" of def_type. getColorByName passes "color" and getResId passes
     * "mipmap".
     */
    public static int getAllResId(Context context,String keyWord,String def_type,ThemeModeEnum modeEnum){
        int code = ThemeModeEnum.getTypeEnumCode(modeEnum);
        return ResourcesUtils.getResId(context,keyWord+"_"+code,def_type);
    }

    //查询数据表
    public static int querryMode(){
        // Reads the first TemplateStyle row. If the table is empty, get(0) throws; that or any DAO
        // error is printed and the MODE_ONE code is returned instead.
        TemplateStyle templateStyle = null;
        int mode = ThemeModeEnum.MODE_ONE.getModeCode();
        try {
            templateStyle = YunApplation.getMDaoSession().getTemplateStyleDao().loadAll().get(0);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (templateStyle!=null){
            mode = templateStyle.getIndexTemplateStyle();
        }
        return mode;
    }
}
