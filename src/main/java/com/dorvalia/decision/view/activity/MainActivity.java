/*
 * Home screen that wires each game tile, the settings icon and the two agreement links to
 * navigation plus an analytics call, then starts the two config requests inherited from
 * BaseActivity. init binds every view first, since initSetting, initGame and initService all
 * dereference those fields without null checks. Each click handler opens its target screen and
 * then reports a fixed event name with the action "点击" through UMUtil. The backTime timestamp
 * makes a first back press show a toast and a second press within two seconds finish the activity.
 */
package com.dorvalia.decision.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.MyApplication;
import com.dorvalia.decision.R;
import com.dorvalia.decision.util.StatusBarUtil;
import com.dorvalia.decision.util.UMUtil;
import com.dorvalia.decision.util.WebUtil;
import com.dorvalia.decision.view.activity.base.BaseActivity;
import com.dorvalia.decision.widget.OnGameMultiClickListener;

public class MainActivity extends BaseActivity {

    /**
     * Window in milliseconds (2000) within which a second back press exits.
     */
    private static final int QUIT_TIME_LENGTH = 2 * 1000;
    /**
     * Time of the last press that showed the toast; starting at 0 makes the very first press
     * always fall outside the window.
     */
    private long backTime = 0;

    private ImageView ivSetting;
    private TextView tvPrivate;
    private TextView tvService;

    private ImageView ivGameWheel;
    private ImageView ivGameFinger;
    private ImageView ivGameDraw;
    private ImageView ivGameCard;
    private ImageView ivGameDice;
    private ImageView ivGameCup;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // Every view must be bound here before the init helpers below run, because they read these
        // fields directly.
        ivSetting = findViewById(R.id.ivSetting);
        tvPrivate = findViewById(R.id.tvPrivate);
        tvService = findViewById(R.id.tvService);
        ivGameWheel = findViewById(R.id.ivGameWheel);
        ivGameFinger = findViewById(R.id.ivGameFinger);
        ivGameDraw = findViewById(R.id.ivGameDraw);
        ivGameCard = findViewById(R.id.ivGameCard);
        ivGameDice = findViewById(R.id.ivGameDice);
        ivGameCup = findViewById(R.id.ivGameCup);

        initSetting();
        initGame();

        initService();
        // Both requests report back through callbacks and only touch AppConfig or the log; nothing
        // on this screen reads their results.
        getAdConfig();
        getPushConfig();
    }

    private void initService() {
        // The privacy link opens a web page titled 隐私政策 at Constant.AGREEMENT_PRIVATE, passing
        // both values in a Bundle under the TITLE and WEB_URL keys.
        tvPrivate.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.IntentKeys.TITLE, "隐私政策");
                bundle.putString(Constant.IntentKeys.WEB_URL, Constant.AGREEMENT_PRIVATE);
                WebUtil.redirect2WebX5(MainActivity.this, bundle);

                UMUtil.getInstance(MainActivity.this).functionAction("SY_YinSiZhengCe", "点击");
            }
        });
        // Same path as the privacy link, but for the service agreement page at
        // Constant.AGREEMENT_SERVICE.
        tvService.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.IntentKeys.TITLE, "服务协议");
                bundle.putString(Constant.IntentKeys.WEB_URL, Constant.AGREEMENT_SERVICE);
                WebUtil.redirect2WebX5(MainActivity.this, bundle);

                UMUtil.getInstance(MainActivity.this).functionAction("SY_FuWuXieYi", "点击");
            }
        });
    }

    private void initGame() {
        // The cast applies to the float difference, then integer division halves it, then x50 is
        // added; e.g. a 1081px screen with x60 = 60px and x50 = 50px gives 1021 / 2 = 510, plus 50
        // = 560px.
        ivGameFinger.getLayoutParams().width = (int) (MyApplication.getScreenWidth() - getResources().getDimension(R.dimen.x60)) / 2 + (int) getResources().getDimension(R.dimen.x50);
        // Same formula as ivGameFinger, so the two tiles always get equal widths.
        ivGameCard.getLayoutParams().width = (int) (MyApplication.getScreenWidth() - getResources().getDimension(R.dimen.x60)) / 2 + (int) getResources().getDimension(R.dimen.x50);

        // Each game tile follows one pattern: open its activity in doNext, then log its event; a
        // new game needs a view binding in init and a block like this.
        ivGameWheel.setOnClickListener(new OnGameMultiClickListener() {
            @Override
            protected void doNext() {
                redirectTo(ActivityGameWheel.class);

                UMUtil.getInstance(MainActivity.this).functionAction("SY_YouXi_LunPan", "点击");
            }
        });
        ivGameDraw.setOnClickListener(new OnGameMultiClickListener() {
            @Override
            protected void doNext() {
                redirectTo(ActivityGameDraw.class);

                UMUtil.getInstance(MainActivity.this).functionAction("SY_YouXi_ChouJiang", "点击");
            }
        });
        ivGameCard.setOnClickListener(new OnGameMultiClickListener() {
            @Override
            protected void doNext() {
                redirectTo(ActivityGameCard.class);

                UMUtil.getInstance(MainActivity.this).functionAction("SY_YouXi_KaPai", "点击");
            }
        });
        ivGameDice.setOnClickListener(new OnGameMultiClickListener() {
            @Override
            protected void doNext() {
                redirectTo(ActivityGameDice.class);

                UMUtil.getInstance(MainActivity.this).functionAction("SY_YouXi_RengTouZi", "点击");
            }
        });
        ivGameCup.setOnClickListener(new OnGameMultiClickListener() {
            @Override
            protected void doNext() {
                redirectTo(ActivityGameCup.class);

                UMUtil.getInstance(MainActivity.this).functionAction("SY_YouXi_TouZhong", "点击");
            }
        });

        ivGameFinger.setOnClickListener(new OnGameMultiClickListener() {
            @Override
            protected void doNext() {
                redirectTo(ActivityGameFinger.class);

                UMUtil.getInstance(MainActivity.this).functionAction("SY_YouXi_LiangZhi", "点击");
            }
        });
    }

    private void initSetting() {
        // The cast assumes ivSetting's parent is a RelativeLayout; any other parent makes this
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivSetting.getLayoutParams();
        // Top margin is status bar height plus x30 so the icon sits below the status bar, right
        // margin is x30; e.g. a 72px status bar and a 30px x30 give a 102px top margin.
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(this) + (int) getResources().getDimension(R.dimen.x30), (int) getResources().getDimension(R.dimen.x30), 0);
        // Setting the params back on the view makes the changed margins take effect.
        ivSetting.setLayoutParams(layoutParams);

        ivSetting.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                redirectTo(ActivitySetting.class);

                UMUtil.getInstance(MainActivity.this).functionAction("SY_SheZhi", "点击");
            }
        });
    }

    // A second back press within QUIT_TIME_LENGTH closes the activity
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // With the toast shown at t=10000, a press at 11500 gives 1500, not over 2000, so finish
        // runs; a press at 12500 gives 2500 and restarts the window; exactly 2000 apart also
        // finishes.
        if (now - backTime > QUIT_TIME_LENGTH) {
            backTime = now;
            ToastUtil.showToast(this, "再次点击退出程序");
        } else {
            finish();
        }
    }
}
