/*
 * Base for screens: onCreate sets the layout from setLayout, runs init, then fills the title bar
 * views it finds by id. redirectTo and redirectToForResult start a target screen with an optional
 * bundle under the shared BUNDLE key, which screens such as ActivityWebView read back. The
 * setAnimationIn and setAnimationOut hooks do nothing here; they run after a start and after back
 * respectively.
 */
package com.dorvalia.common.view.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorvalia.common.BasicConstant;
import com.dorvalia.common.R;

/**
 * Base screen: the layout from setLayout(), then init(), then the title bar (when the layout
 * includes common_title_bar) filled from getTvTitleStr() and getTvRightText().
 */
public abstract class BasicActivity extends FragmentActivity {

    protected abstract int setLayout();

    protected abstract void init();

    // Title shown in the title bar; read after init().
    protected String getTvTitleStr() {
        return "";
    }

    // The right-hand TextView starts hidden; a screen that needs it shows it here.
    protected void getTvRightText(TextView tvRight) {
    }

    protected void setAnimationIn() {
    }

    protected void setAnimationOut() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before init, so subclasses can find their views there.
        setContentView(setLayout());
        init();
        // This runs after init, so a title that init reads from the intent is the one shown.
        initTitleBar();
    }

    private void initTitleBar() {
        TextView tvTitleName = findViewById(R.id.tvTitleName);
        if (tvTitleName != null) {
            tvTitleName.setText(getTvTitleStr());
        }
        TextView tvRight = findViewById(R.id.tvRight);
        if (tvRight != null) {
            // Hiding it first means a screen that leaves getTvRightText alone never shows it.
            tvRight.setVisibility(View.GONE);
            getTvRightText(tvRight);
        }
    }

    protected void setTitleBarTransparent() {
        View rlTitleAll = findViewById(R.id.rlTitleAll);
        if (rlTitleAll != null) {
            rlTitleAll.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    protected void redirectTo(Class<?> cls) {
        redirectTo(cls, false, null);
    }

    protected void redirectTo(Class<?> cls, boolean finishThis) {
        redirectTo(cls, finishThis, null);
    }

    protected void redirectTo(Class<?> cls, boolean finishThis, Bundle bundle) {
        startActivity(buildIntent(cls, bundle));
        setAnimationIn();
        // The animation hook runs after the start call and before this screen finishes.
        if (finishThis) {
            finish();
        }
    }

    protected void redirectToForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(buildIntent(cls, bundle), requestCode);
        setAnimationIn();
    }

    private Intent buildIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // With no bundle the intent carries no extra, so the target's getBundleExtra returns null.
        if (bundle != null) {
            intent.putExtra(BasicConstant.IntentKeysBase.BUNDLE, bundle);
        }
        return intent;
    }

    protected void back() {
        finish();
        // The exit hook runs after finish has been requested.
        setAnimationOut();
    }
}
