/*
 * Sets up the app process and tracks whether it is in front or behind. onCreate registers with
 * EventBus, seeds the database from the project_data.json asset on first start, replaces the VM
 * policy and hooks activity lifecycle callbacks. Going to the background marks AppConfig hidden,
 * which stamps the time, and posts EventBackGround(0). Returning clears the flag, posts
 * EventBackGround(1) and passes the activity to showSpDialog, which shows the splash dialog once
 * the stored hide duration has passed.
 */
package com.dorvalia.decision;

import android.app.Activity;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvalia.common.BasicApplication;
import com.dorvalia.common.util.LogUtil;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.view.ActivityManager;
import com.dorvalia.decision.db.bean.StorageBean;
import com.dorvalia.decision.db.helper.StorageQueryHelper;
import com.dorvalia.decision.event.EventBackGround;
import com.dorvalia.decision.event.EventEmpty;
import com.dorvalia.decision.util.AssetsUtil;
import com.dorvalia.decision.util.DialogUtil;
import com.dorvalia.decision.util.SystemUtil;
import com.dorvalia.decision.view.activity.ActivityLaunch;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyApplication extends BasicApplication {

    private static String TAG = "_MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();

        EventBus.getDefault().register(this);
        ToastUtil.init(this);
        MultiDex.install(this);

        initDbData();
        initPhotoError();
        initActivityManager();
    }

    private void initActivityManager() {
        registerActivityLifecycleCallbacks(ActivityManager.getActivityLifecycleCallbacks(new ActivityManager.OnAppStatusListener() {
            @Override
            public void onFront(Activity activity) {
                // Clearing the flag does not touch the stored hide time, so showSpDialog still
                // measures from the moment of the last onBack.
                AppConfig.setIsHide(false);
                EventBus.getDefault().post(new EventBackGround(1));
                showSpDialog(activity);
            }

            @Override
            public void onBack(Activity activity) {
                AppConfig.setIsHide(true);
                EventBus.getDefault().post(new EventBackGround(0));
            }
        }));
    }

    private void initDbData() {
        // Runs only while the first-launch value is still 0; this method does not set it.
        if (AppConfig.isFirstStart()) {
            try {
                String data = AssetsUtil.getAssetsJson("project_data.json", this);
                LogUtil.e(AppConfig.APP_TAG + "MyApplication", "initDbData:" + data);
                List<StorageBean> list = new Gson().fromJson(data, new TypeToken<List<StorageBean>>(){}.getType());
                StorageQueryHelper.getInstance().insertList(list);

                // All three game types start on the first seeded project; an empty list throws
                // here and, like a failed read or parse, is only logged by the catch below.
                StorageBean.setLastChooseId(Constant.Define.GAME_WHEEL, list.get(0).getId());
                StorageBean.setLastChooseId(Constant.Define.GAME_DRAW, list.get(0).getId());
                StorageBean.setLastChooseId(Constant.Define.GAME_CARD, list.get(0).getId());
            } catch (Exception e) {
                LogUtil.e(AppConfig.APP_TAG + "MyApplication", "initDbData err:" + e.toString());
            }
        }
    }

    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Subscribe
    public void onEvent(EventEmpty empty) {

    }

    private void showSpDialog(Activity activity) {
        LogUtil.e(SystemUtil.getPackageName(activity) + TAG, "----showSpDialog prepare");

        // Compares exact class names, so only ActivityLaunch itself is skipped, not any subclass.
        if (activity.getClass().getName().equals(ActivityLaunch.class.getName())) {
            LogUtil.e(SystemUtil.getPackageName(activity) + TAG, "----showSpDialog prepare: fail. not show on Launch Activity");
            return;
        }

        // Example: hidden at time T and back at T + 200000 ms with the default duration of 180000
        // ms gives 200000 >= 180000, so the dialog shows; back at T + 60000 ms it does not.
        if ((System.currentTimeMillis() - AppConfig.getHideTime()) >= AppConfig.getHideDuration()) {
            LogUtil.e(SystemUtil.getPackageName(activity) + TAG, "----showSpDialog prepare: show ad dialog");
            DialogUtil.showSplashDialog(activity);
        } else {
            LogUtil.e(SystemUtil.getPackageName(activity) + TAG, "----showSpDialog prepare: fail. not enough distance time");
        }
    }
}
