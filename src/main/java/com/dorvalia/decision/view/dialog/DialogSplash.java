/*
 * Full-screen dialog that wraps a ViewSplash and passes its calls through to it. The dialog cannot
 * be cancelled by touch or back, so it stays until code dismisses it, typically from the splash
 * callback.
 */
package com.dorvalia.decision.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorvalia.ads.callback.SplashCallBack;
import com.dorvalia.decision.R;
import com.dorvalia.decision.widget.ViewSplash;

/**
 * Full-screen dialog holding a ViewSplash, shown when the app comes back from the background.
 */
public class DialogSplash extends Dialog {

    private ViewSplash vSplash;

    public DialogSplash(Context context) {
        super(context, R.style.FullScreenDialog);
        setContentView(R.layout.dialog_splash);
        vSplash = findViewById(R.id.vSplash);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Hides the status bar so the splash covers the whole screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setCanceledOnTouchOutside(false);
        // Back presses do not close it; only code can.
        setCancelable(false);
    }

    public void setBottomLayout() {
        vSplash.setBottomLayout();
    }

    public void showSplash(SplashCallBack callBack) {
        vSplash.showSplash(callBack);
    }
}
