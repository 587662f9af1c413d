/*
 * Settings screen. Two switches show and update the vibrate and sound flags kept in AppConfig.
 * Four rows open the project list in normal mode, the feedback and about web pages, and the
 * app-store rating page. Each action also sends an event key and label through UMUtil.
 */
package com.dorvalia.decision.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.util.UMUtil;
import com.dorvalia.decision.util.WebUtil;
import com.dorvalia.decision.view.activity.base.BaseActivity;

public class ActivitySetting extends BaseActivity {
    private RelativeLayout rlEdit;
    private RelativeLayout rlSuggest;
    private RelativeLayout rlRate;
    private RelativeLayout rlAbout;
    private Switch swVibrate;
    private Switch swSound;

    @Override
    protected int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        setTitleBarTransparent();
        swVibrate = findViewById(R.id.swVibrate);
        swSound = findViewById(R.id.swSound);
        rlEdit = findViewById(R.id.rlEdit);
        rlSuggest = findViewById(R.id.rlSuggest);
        rlRate = findViewById(R.id.rlRate);
        rlAbout = findViewById(R.id.rlAbout);
        // The views are found before these helpers run, because each helper attaches listeners to
        // them.
        initSwitch();
        initEdit();
        initOfficial();
    }

    private void initOfficial() {
        rlSuggest.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens the feedback page at the address in Constant.SETTING_SUGGEST, with the
                // given title.
                WebUtil.redirect2Web(ActivitySetting.this, "建议反馈", Constant.SETTING_SUGGEST);
                UMUtil.getInstance(ActivitySetting.this).functionAction("SZ_JianYi", "点击_建议反馈");
            }
        });
        rlRate.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Sends the user to the app market's rating page for this app.
                WebUtil.jumpMarketRate(ActivitySetting.this);
                UMUtil.getInstance(ActivitySetting.this).functionAction("SZ_HaoPing", "点击_好评");
            }
        });
        rlAbout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                WebUtil.redirect2Web(ActivitySetting.this, "关于我们", Constant.SETTING_ABOUT);
                UMUtil.getInstance(ActivitySetting.this).functionAction("SZ_GuanYu", "点击_关于");
            }
        });
    }

    private void initEdit() {
        rlEdit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bundle bundle = new Bundle();
                // PROJECT_NORMAL means row taps in ActivityProject pick nothing. PROJECT_FROM is
                // not set, so that screen reads it as 0.
                bundle.putInt(Constant.IntentKeys.PROJECT_TYPE, Constant.Define.PROJECT_NORMAL);
                redirectTo(ActivityProject.class, false, bundle);
                UMUtil.getInstance(ActivitySetting.this).functionAction("SZ_JueDing", "点击_编辑决定");
            }
        });
    }

    private void initSwitch() {
        boolean isVibrate = AppConfig.isVibrateOpen();
        boolean isSound = AppConfig.isSoundOpen();
        // The saved states are applied before the listeners are attached, so restoring them does
        // not write AppConfig again or log a toggle event.
        swSound.setChecked(isSound);
        swVibrate.setChecked(isVibrate);

        swVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved right away, with no separate save step.
                AppConfig.setVibrate(isChecked);
                // The event label follows the new state: turning the switch on sends "点击_开启" and
                // turning it off sends "点击_关闭".
                UMUtil.getInstance(ActivitySetting.this).functionAction("SZ_ZhenDong", "点击_" + (isChecked ? "开启" : "关闭"));
            }
        });

        swSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConfig.setSound(isChecked);
                // The sound switch works like the vibrate one but writes AppConfig.setSound and
                // uses its own event key.
                UMUtil.getInstance(ActivitySetting.this).functionAction("SZ_YinXiao", "点击_" + (isChecked ? "开启" : "关闭"));
            }
        });
    }

    @Override
    protected String getTvTitleStr() {
        return "设置";
    }


}
