/*
 * Common base for the app's screens: after the parent's onCreate it wires an optional back button
 * to back(), pads an optional title bar by the status bar height, and registers with the default
 * EventBus, unregistering in onDestroy. It also sets the enter transition and offers two config
 * fetches for subclasses to call. The ad fetch turns a duration in seconds into milliseconds for
 * AppConfig; the push fetch builds a query from package name, version code and device brand and
 * stores the parsed push config. Failures in either fetch are only logged.
 */
package com.dorvalia.decision.view.activity.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dorvalia.common.bean.ConfigBean;
import com.dorvalia.common.util.sys.BasicSystemUtil;
import com.dorvalia.common.view.base.BasicActivity;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.R;
import com.dorvalia.decision.event.EventEmpty;
import com.dorvalia.decision.net.NetAddress;
import com.dorvalia.decision.net.NetCommonFunction;
import com.dorvalia.decision.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends BasicActivity {

    /**
     * Static, so all subclasses share one value: the simple name of whichever activity ran
     * onCreate most recently.
     */
    protected static String TAG;

    protected RelativeLayout rlTitleAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TAG = getClass().getSimpleName();

        // Views are looked up after super.onCreate; a layout without ivBack or rlTitleAll yields
        // null, and the checks below then skip that step.
        ImageView ivBack = findViewById(R.id.ivBack);
        rlTitleAll = findViewById(R.id.rlTitleAll);

        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        if (rlTitleAll != null) {
            // Top padding equal to the status bar height keeps the title bar's content clear of
            // the status bar.
            rlTitleAll.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }

        // Every instance registers here and unregisters in onDestroy; a subclass overriding either
        // method must call super to keep the pair balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setAnimationIn() {
        this.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    protected void setAnimationOut() {
        this.overridePendingTransition(-1, -1);
    }

    protected void getAdConfig() {
        // This local TAG hides the static field, so these log lines carry a fixed prefix instead
        // of the activity name.
        String TAG = AppConfig.APP_TAG + "getAdConfig";
        Log.i(TAG, "=========================获取配置开始==========================");
        NetCommonFunction.getConfig(NetAddress.AD_CONFIG, new NetCommonFunction.onResult() {
            @Override
            public void onSuccess(int requestCode, String json) {
                try {
                    // A parse error, or a null bean from unusable JSON, throws inside this try and
                    // is only logged; AppConfig then keeps its previous hide duration.
                    ConfigBean.AdConfigBean adConfigBean = new Gson().fromJson(json, ConfigBean.AdConfigBean.class);
                    if (adConfigBean.getCode() == 200) {
                        if (adConfigBean.getData() != null) {
                            int duration = adConfigBean.getData().getDecision();
                            // The server value is in seconds; e.g. a decision value of 5 stores
                            // 5000 ms.
                            AppConfig.setHideDuration(duration * 1000);
                            Log.i(TAG, "=========================time:" + duration + "==========================");
                            Log.i(TAG, "=========================获取配置结束==========================");
                        }
                    }
                } catch (Exception e) {
                    Log.i(TAG, "=========================获取配置失败！==========================");
                    Log.i(TAG, "=========================" + e.toString());
                    Log.i(TAG, "=========================获取配置结束==========================");
                }
            }

            @Override
            public void onFail(String error) {
                Log.i(TAG, "=========================error:" + error + "==========================");
                Log.i(TAG, "=========================获取配置结束==========================");
                Log.i(TAG, "=========================获取配置结束==========================");
            }
        });
    }

    protected void getPushConfig() {
        String TAG = AppConfig.APP_TAG + "getPushConfig";
        Log.i(TAG, "=========================获取配置开始==========================");
        String url = NetAddress.PUSH_CONFIG;
        String cname = BasicSystemUtil.getDeviceBrand();
        // Values are appended as returned, giving the form ?bname=<package>&edition=<version
        // code>&cname=<brand>.
        url = url + "?bname=" + BasicSystemUtil.getPackageName(this) + "&edition=" + BasicSystemUtil.getVersionCode(this) + "&cname=" + cname;
        Log.i(TAG, "=========================" + url + "==========================");
        NetCommonFunction.getPushConfig(url, new NetCommonFunction.onResult() {
            @Override
            public void onSuccess(int requestCode, String json) {
                try {
                    ConfigBean.PushConfigBean pushConfigBean = new Gson().fromJson(json, ConfigBean.PushConfigBean.class);
                    if (pushConfigBean.getStatus() == 1) {
                        if (pushConfigBean.getData() != null) {
                            int flag = pushConfigBean.getData().getFlag();
                            Log.i(TAG, "=========================flag:" + flag + "==========================");
                            Log.i(TAG, "=========================获取配置结束==========================");
                        }
                    }
                    // Stored whenever parsing succeeds, even when status is not 1 or data is null;
                    // the flag read above is only logged.
                    AppConfig.setPushConfig(pushConfigBean);
                } catch (Exception e) {
                    Log.i(TAG, "=========================获取配置失败！==========================");
                    Log.i(TAG, "=========================" + e.toString());
                    Log.i(TAG, "=========================获取配置结束==========================");
                }
            }

            @Override
            public void onFail(String error) {
                Log.i(TAG, "=========================error:" + error + "==========================");
                Log.i(TAG, "=========================获取配置结束==========================");
            }
        });
    }

    @Subscribe
    public void onEvent(EventEmpty event) {

    }
}
