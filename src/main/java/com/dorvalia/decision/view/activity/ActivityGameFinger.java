/*
 * Finger-pick game screen wired to a ViewFinger through its IFinger callbacks. When the view
 * reports its fingers are ready, the screen starts its countdown; waiting shows the hint, each
 * count shows the number, and the loop's end counts a game and shows which finger was picked. Each
 * UI change is posted with runOnUiThread, as the callbacks may arrive off the main thread. On
 * Huawei devices a one-time notice is shown, and both of the view's timers are released when the
 * screen is destroyed.
 */
package com.dorvalia.decision.view.activity;

import android.view.View;
import android.widget.TextView;

import com.dorvalia.common.view.dialog.ICommonDialog;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.util.DialogUtil;
import com.dorvalia.decision.util.SystemUtil;
import com.dorvalia.decision.util.ad.AdUtil;
import com.dorvalia.decision.view.activity.base.BaseGameActivity;
import com.dorvalia.decision.widget.ViewFinger;

/**
 * Finger game. Two or more fingers on the screen start a countdown; then one finger's ring is
 * picked. ViewFinger reports the countdown and the pick on timer threads.
 */
public class ActivityGameFinger extends BaseGameActivity {

    private ViewFinger vFinger;
    private TextView tvCountDown;
    private TextView tvFingerHint;

    @Override
    protected int setLayout() {
        return R.layout.activity_game_finger;
    }

    @Override
    protected String getTvTitleStr() {
        return "指尖轮盘";
    }

    @Override
    protected int getGameType() {
        return Constant.Define.GAME_FINGER;
    }

    @Override
    protected void init() {
        setTitleBarTransparent();

        vFinger = findViewById(R.id.vFinger);
        tvCountDown = findViewById(R.id.tvCountDown);
        tvFingerHint = findViewById(R.id.tvFingerHint);

        vFinger.setIFinger(new ViewFinger.IFinger() {
            @Override
            public void onPrepareComplete() {
                // Starting the countdown is left to this screen; the view only reports readiness.
                vFinger.startCountDown();
            }

            @Override
            public void onWaiting() {
                // View changes must run on the main thread, so each callback posts its work.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCountDown.setVisibility(View.GONE);
                        tvFingerHint.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onCountingDown(final int countDownTime) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvFingerHint.setVisibility(View.GONE);
                        // At 0 the rings start to cycle.
                        tvCountDown.setText(String.valueOf(countDownTime));
                        // A count of 0 hides the number because the rings begin cycling then.
                        tvCountDown.setVisibility(countDownTime > 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onLoopComplete(final int target) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdUtil.RewardUtil.addDayGameCount();
                        // target is zero-based, so target 0 is shown as "第1个手指".
                        DialogUtil.showFingerDialog(ActivityGameFinger.this, "结果", "第" + (target + 1) + "个手指");
                    }
                });
            }
        });

        // Huawei's three-finger swipe takes a screenshot; the notice is shown on the first visit only.
        if (SystemUtil.isHuaWei() && !AppConfig.hasShowHwNoticeFinger()) {
            // Set before the dialog shows, so the notice does not return even if this visit ends
            // before it is closed.
            AppConfig.setShowHwNoticeFinger(true);
            // All three buttons only close the notice; no choice is acted on.
            DialogUtil.showCommonNotice(this, getString(R.string.game_finger_hw_notice), new ICommonDialog() {
                @Override
                public void onSurePressed() {
                }

                @Override
                public void onCancelPressed() {
                }

                @Override
                public void onClosePressed() {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both timers so no callbacks reach the destroyed screen.
        vFinger.releaseCountDownTimer();
        vFinger.releaseLoopTimer();
    }
}
