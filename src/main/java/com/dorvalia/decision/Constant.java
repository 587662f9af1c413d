/*
 * Holds shared string keys, URLs, game type numbers and ad settings as public static fields
 * grouped into nested classes. Intent keys extend a base set from BasicConstant, and the
 * SharedPreferencesKey strings are the keys that AppConfig and other code read and write through
 * SharedPreferenceUtil.
 */
package com.dorvalia.decision;

import android.os.Environment;

import com.dorvalia.common.BasicConstant;
import com.dorvalia.common.util.sys.BasicSystemUtil;

import java.io.File;

public class Constant {

    public static class IntentKeys extends BasicConstant.IntentKeysBase {
        public static String BUNDLE = "Bundle";
        public static String WEB_URL = "web_url";
        public static String WEB_URL_TYPE = "web_url_type";
        public static String WEB_CONTENT = "web_content";
        public static String TITLE = "title";
        public static String STORAGE_BEAN = "storage_bean";
        public static String STORAGE_OPERATE_TYPE = "storage_operate_type";
        /**
         * The field name and the stored string differ here; sender and receiver must both go
         * through this field for the extra to match.
         */
        public static String PROJECT_TYPE = "edit_type";
        public static String PROJECT_FROM = "edit_from";
    }

    /**
     * Each value is the literal key under which data sits on the device, so changing a string
     * orphans whatever was saved under the old one.
     */
    public static class SharedPreferencesKey {
        public static String sp_first_launch = "sp_first_launch";
        public static String sp_last_version_value = "sp_last_version_value";
        public static String sp_rate_app = "sp_rate_app";
        public static String sp_rate_app_date = "sp_rate_app_date";
        public static String sp_vibrate = "sp_vibrate";
        public static String sp_sound = "sp_sound";
        public static String sp_last_launch_date = "sp_last_launch_date";
        public static String sp_hide_time = "sp_hide_time";
        public static String sp_hide_duration = "sp_hide_duration";
        public static String sp_permission_location = "sp_permission_location";
        public static String sp_permission_phone_state = "sp_permission_phone_state";
        public static String sp_push_menu = "sp_push_menu";
        public static String sp_game_storage = "sp_game_storage";
        public static String sp_game_finger_notice_hw = "sp_game_finger_notice_hw";
        
        public static String sp_last_wheel_project_id = "sp_last_wheel_project_id";
        public static String sp_last_draw_project_id = "sp_last_draw_project_id";
        public static String sp_last_card_project_id = "sp_last_card_project_id";
    }

    public static String DB_NAME = "decision_data";
    public static String SETTING_HELP = "https://www.kancloud.cn/example/docs/000000";
    public static String SETTING_ABOUT = "http://app.example/about.html";
    public static String SETTING_SUGGEST = "https://support.qq.com/product/000000";
    public static String AGREEMENT_SERVICE = "http://app.example/service.html";
    public static String AGREEMENT_PRIVATE = "http://app.example/privacy.html";

    public static String WXAPPID = "";

    /**
     * Computed once when Constant itself is initialized, so it depends on
     * MyApplication.getContext() at that moment; the nested classes are separate classes, and
     * reading their fields does not trigger this.
     */
    public static final String LOCAL_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + BasicSystemUtil.getPackageName(MyApplication.getContext());

    /**
     * These fields are not final, so they are not compile-time constants and cannot serve as
     * switch case labels; game types take 1 to 6, and the storage and project pairs each take 1
     * and 2.
     */
    public static class Define {
        public static int GAME_CUP = 5;
        public static int GAME_FINGER = 6;

        public static int GAME_WHEEL = 1;
        public static int GAME_DRAW = 2;
        public static int GAME_CARD = 3;
        public static int GAME_DICE = 4;

        public static int STORAGE_OPERATE_ADD = 1;
        public static int STORAGE_OPERATE_MODIFY = 2;

        public static int PROJECT_PICK = 1;
        public static int PROJECT_NORMAL = 2;
    }

    public static String GDT_APP_ID = "YOUR_GDT_APP_ID";
    public static String GDT_SPLASH_ID = "YOUR_GDT_SPLASH_ID";    //开屏广告位ID

    public static String TT_APP_ID = "YOUR_TT_APP_ID";
    public static String TT_SPLASH_ID = "YOUR_TT_SPLASH_ID";
    public static String TT_REWARD_ID = "YOUR_TT_REWARD_ID";

    public static int TT_VIDEO_WIDTH = 1080;
    public static int TT_VIDEO_HEIGHT = 1920;

}
