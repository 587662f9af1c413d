/*
 * Runs the launch screen. On first start it shows an agreement dialog; once that is accepted, or
 * at once on later starts, it initialises the SDKs and shows a splash ad in ViewSplash. Splash
 * success, failure and skip each end in doNext. Together with onResume and onPause, doNext uses
 * canJump so the move to MainActivity happens only while the screen is in front, after a 500 ms
 * delay.
 */
package com.dorvalia.decision.view.activity;

import android.os.Handler;

import com.dorvalia.ads.callback.SplashCallBack;
import com.dorvalia.common.util.BasicPermissionUtil;
import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.common.view.ActivityManager;
import com.dorvalia.common.view.dialog.ICommonDialog;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.util.DialogUtil;
import com.dorvalia.decision.util.PermissionUtil;
import com.dorvalia.decision.util.SdkUtil;
import com.dorvalia.decision.util.UMUtil;
import com.dorvalia.decision.view.activity.base.BaseActivity;
import com.dorvalia.decision.widget.ViewSplash;

import java.util.List;

public class ActivityLaunch extends BaseActivity {

    /**
     * Shared by doNext, onResume, onPause and the click callback. It is false while the screen is
     * not yet resumed or is paused.
     */
    private boolean canJump = false;
    private ViewSplash vSplash;

    @Override
    protected int setLayout() {
        return R.layout.activity_launch;
    }

    @Override
    protected void init() {
        vSplash = findViewById(R.id.vSplash);
        showAgreement();
    }

    private void showAgreement() {
        if (AppConfig.isFirstStart()) {
            // Accepting stores 1 under sp_first_launch and then starts the SDKs and the splash.
            // Cancelling closes all activities and exits the process, while closing the dialog
            // only closes the activities.
            DialogUtil.showAgreementDialog2(this, new ICommonDialog() {
                @Override
                public void onSurePressed() {
                    SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_launch, 1);
                    SdkUtil.getInstance(ActivityLaunch.this).initAllSdks();
                    showSp();
                }

                @Override
                public void onCancelPressed() {
                    ActivityManager.closeAllActivity();
                    System.exit(0);
                }

                @Override
                public void onClosePressed() {
                    ActivityManager.closeAllActivity();
                }
            });
        } else {
            SdkUtil.getInstance(ActivityLaunch.this).initAllSdks();
            showSp();

        }
    }

    //获取权限
    private void getPermission() {
        // The splash is shown whatever the phone state permission result. Only a grant initialises
        // all SDKs; a denial initialises just the X5 component.
        PermissionUtil.getPermission(PermissionUtil.phoneStatePermission, new BasicPermissionUtil.IPermission() {
            @Override
            public void onSuccess() {
                SdkUtil.getInstance(ActivityLaunch.this).initAllSdks();
                showSp();
            }

            @Override
            public void onFail(List<String> deniedPermissions) {
                SdkUtil.getInstance(ActivityLaunch.this).initTencentX5();
                showSp();
            }

            @Override
            public void onFailAlways(List<String> deniedPermissions) {
                SdkUtil.getInstance(ActivityLaunch.this).initTencentX5();
                showSp();
            }
        });
    }

    private void showSp() {
        vSplash.showSplash(new SplashCallBack() {
            @Override
            public void onLoad() {
                // A loaded ad marks the splash as open and hides the bottom layout. A failure
                // clears that mark before moving on.
                AppConfig.setIsSplashOpen(true);
                vSplash.setBottomLayoutGone();
            }

            @Override
            public void onSuccess() {
                doNext();
            }

            @Override
            public void onFailed() {
                AppConfig.setIsSplashOpen(false);
                doNext();
            }

            @Override
            public void onSkip() {
                doNext();
                UMUtil.getInstance(ActivityLaunch.this).functionAction("QDY_GuangGao_TiaoGuo", "点击_开屏广告跳过");
            }

            @Override
            public void onClick() {
                // After an ad click, canJump is set to true 150 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canJump = true;
                    }
                }, 150);

            }
        });
    }


    /**
     * Two signals are needed before the jump. If canJump is false, the call only sets it and
     * returns, and the next call performs the jump. For example, the splash ends while an ad page
     * covers the app: onPause had set the flag false, so this call sets it true, and on return
     * onResume sees true and redirects.
     */
    private void doNext() {
        if (!canJump) {
            canJump = true;
            return;
        }
        redirect2Main(500);
    }

    private void redirect2Main(long millis) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed jump is dropped if the screen is already finishing by then.
                if (!isFinishing()) {
                    redirectTo(MainActivity.class, true);
                }
            }
        }, millis);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume canJump is still false, so no jump happens. It is then set true so a
        // later splash callback can jump at once.
        if (canJump) {
            doNext();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing blocks the jump until the screen is back in front.
        canJump = false;
    }
}
