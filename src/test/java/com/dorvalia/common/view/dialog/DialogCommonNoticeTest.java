package com.dorvalia.common.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextPaint;
import android.view.View;
import android.widget.CheckBox;

import com.dorvalia.common.R;
import com.dorvalia.common.util.BasicDialogUtil;
import com.dorvalia.common.util.BasicStringUtil;
import com.dorvalia.common.view.activity.ActivityWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogCommonNoticeTest {

    private final StringBuilder calls = new StringBuilder();
    private final ICommonDialog recorder = new ICommonDialog() {
        public void onSurePressed() { calls.append("sure;"); }
        public void onCancelPressed() { calls.append("cancel;"); }
        public void onClosePressed() { calls.append("close;"); }
    };

    private Activity screen() {
        return Robolectric.buildActivity(ActivityWebView.class).setup().get();
    }

    @Test
    public void sureWaitsForTheTickedCheckbox() {
        DialogCommonNotice dialog = new DialogCommonNotice(screen());
        dialog.setMsgTxt("msg").setCheckBoxShow(true).setCheckBoxInfo("请勾选已经阅读相关协议")
                .setiCommonDialog(recorder).setCheckBoxText("我已阅读");
        dialog.show();

        dialog.findViewById(R.id.tvNoticeSure).performClick();
        assertEquals("请勾选已经阅读相关协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", calls.toString());

        ((CheckBox) dialog.findViewById(R.id.cbNotice)).setChecked(true);
        dialog.findViewById(R.id.tvNoticeSure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("sure;", calls.toString());
    }

    @Test
    public void eachButtonDismissesAndTellsItsCallback() {
        Activity activity = screen();
        BasicDialogUtil.showCommonNotice(activity, "确定要删除该项目吗？", recorder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tvNoticeTitle).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.llNoticeCheck).getVisibility());
        // no checkbox shown: sure goes through at once
        dialog.findViewById(R.id.tvNoticeSure).performClick();
        assertFalse(dialog.isShowing());

        BasicDialogUtil.showCommonNotice(activity, "观看", "取消", "msg", true, recorder);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvNoticeCancel).performClick();
        assertFalse(dialog.isShowing());

        DialogCommonNotice notice = new DialogCommonNotice(activity).setCloseShow(true).setiCommonDialog(recorder);
        notice.show();
        notice.findViewById(R.id.ivNoticeClose).performClick();
        assertFalse(notice.isShowing());
        assertEquals("sure;cancel;close;", calls.toString());
    }

    @Test
    public void noUnderLineSpanCallsItsLinkWithoutUnderline() {
        BasicStringUtil.NoUnderLineSpan span = new BasicStringUtil.NoUnderLineSpan(screen(), "http://localhost/a", "《服务协议》");
        span.setiLinkSpan(new BasicStringUtil.NoUnderLineSpan.ILinkSpan() {
            public void clickLink() { calls.append("link;"); }
        });
        span.onClick(null);
        TextPaint paint = new TextPaint();
        paint.setUnderlineText(true);
        span.updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
        assertEquals("link;", calls.toString());
    }
}
