/*
 * Splash screen view: it inflates the logo, app name, bottom area and ad container from
 * view_splash, then shows a splash ad in the container. It can also size the bottom area to the
 * height left below a full-width ad. setBottomLayout reads the bottom area's measured height,
 * which is zero before layout, so it should run after layout. showSplash does not depend on it.
 */
package com.dorvalia.decision.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvalia.ads.callback.SplashCallBack;
import com.dorvalia.ads.view.SplashView;
import com.dorvalia.ads.view.SplashViewBuilder;
import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.MyApplication;
import com.dorvalia.decision.R;

public class ViewSplash extends FrameLayout {

    private Context context;
    private FrameLayout splashContainer;
    private ImageView ivIcon;
    private TextView tvAppName;
    private LinearLayout bottomLayout;

    private SplashView idoSplash;

    public ViewSplash(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ViewSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_splash, this, true);
        ivIcon = view.findViewById(R.id.ivIcon);
        tvAppName = view.findViewById(R.id.ivAppName);
        bottomLayout = view.findViewById(R.id.bottomLayout);
        splashContainer = view.findViewById(R.id.splash_container);
        tvAppName.setText(context.getResources().getString(R.string.app_name));

        ImageLoader.load(R.drawable.ic_logo, ivIcon);
    }

    public void setBottomLayout() {
        int screenHeight = MyApplication.getScreenHeight();
        int screenWidth = MyApplication.getScreenWidth();
        // The ad height assumes a 1.78 height-to-width ratio; a 1080 × 2340 screen, for example,
        // gives 1922 px for the ad and 418 px left over.
        int adHeight = (int) (screenWidth * 1.78); //广告的高度
        int bottomHeight = bottomLayout.getMeasuredHeight(); //底部布局的高度
        int left = screenHeight - adHeight; //布局底部剩余的高度
        // When the leftover is smaller than the measured bottom height, including a negative
        // leftover on short screens, the area is hidden. Otherwise it is stretched to exactly the
        // leftover height, and the cast requires bottomLayout's parent to be a LinearLayout.
        if (left < bottomHeight) {
            bottomLayout.setVisibility(GONE);
        } else {
            bottomLayout.setVisibility(VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
            layoutParams.height = left;
            bottomLayout.setLayoutParams(layoutParams);
        }
    }

    public void setBottomLayoutGone() {
        bottomLayout.setVisibility(GONE);
    }

    public void showSplash(SplashCallBack callBack) {
        // The builder places the ad in splashContainer, using position and app IDs from Constant
        // for two ad networks and a full-screen display. callBack receives the ad events.
        idoSplash = new SplashViewBuilder(context)
                .setViewGroup(splashContainer)
                .setTxNativePosID(Constant.GDT_SPLASH_ID)
                .setTtAppId(Constant.TT_APP_ID)
                .setTtNativePosID(Constant.TT_SPLASH_ID)
                .setIsFullShow(true)
                .setCallBack(callBack)
                .creat();
        idoSplash.show();
    }

}
