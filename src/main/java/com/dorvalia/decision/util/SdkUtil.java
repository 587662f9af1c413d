/*
 * Starts the third-party SDKs at application start in a fixed order: analytics first, then the two
 * ad SDKs, then the X5 web core. A static instance keeps the Context that every initializer uses.
 */
package com.dorvalia.decision.util;

import android.content.Context;

import com.dtbus.ggs.KGSManager;
import com.dorvalia.ads.toutiao.TTManagerHolder;
import com.dorvalia.common.util.LogUtil;
import com.dorvalia.common.util.sys.BasicSystemUtil;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.Constant;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Objects;

public class SdkUtil {
    private Context context;
    /**
     * Holds the first instance created through getInstance; calling the public constructor
     * directly makes a separate instance that this field never holds.
     */
    private static SdkUtil instance;

    public SdkUtil(Context context) {
        this.context = context;
    }

    /**
     * Only the first Context passed is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static SdkUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SdkUtil(context);
        }
        return instance;
    }

    /**
     * Application 初始化函数  包含友盟、头条、广点通、X5
     */
    public void initAllSdks() {

        // 初始化
        initUM();

        // 头条初始化
        LogUtil.e(AppConfig.APP_TAG, "初始化：头条sdk加载----------");
        // The third argument is passed as true; its meaning is defined by TTManagerHolder.
        TTManagerHolder.doInit(context, Constant.TT_APP_ID, true);

        LogUtil.e(AppConfig.APP_TAG, "初始化：广点通sdk加载----------");
        // 广点通初始化
        GDTADManager.getInstance().initWith(context, Constant.GDT_APP_ID + "");

        initTencentX5();

    }

    /**
     * KGS 开关初始化
     */
    @SuppressWarnings("unused")
    private void initKGS() {
        LogUtil.e(AppConfig.APP_TAG, "初始化：KGS开关始加载----------");
        String umChannel = SystemUtil.getUMChannelName(context);
        // requireNonNull throws NullPointerException if the package name is null, and a null
        // channel name is replaced by the fallback 111.
        KGSManager kgsManager = new KGSManager(context, Objects.requireNonNull(BasicSystemUtil.getPackageName(context)),
                (umChannel == null ? "111" : umChannel), BasicSystemUtil.getVersionCode(context));
        kgsManager.initSwitchState();
    }

    /**
     * 友盟
     */
    private void initUM() {
        LogUtil.e(AppConfig.APP_TAG, "初始化：友盟开始加载----------");
        // Analytics is set up only in the main process, so other processes of the app skip it.
        if (SystemUtil.isMainProcess(context)) {
            UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);
            UMConfigure.setLogEnabled(true);
        }
    }

    public void initTencentX5() {
        LogUtil.e(AppConfig.APP_TAG, "初始化：TencentX5加载----------");
        // The callback only logs whether the X5 core loaded; core-init completion is ignored.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                LogUtil.d(AppConfig.APP_TAG + "tencent_x5", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(context, cb);
    }
}
