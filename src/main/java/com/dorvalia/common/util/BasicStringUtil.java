package com.dorvalia.common.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class BasicStringUtil {

    /**
     * A clickable span drawn without underline; a click goes to its ILinkSpan.
     */
    public static class NoUnderLineSpan extends ClickableSpan {

        private ILinkSpan iLinkSpan;

        // url and text name the link for the caller; what a click does is up to its ILinkSpan.
        public NoUnderLineSpan(Context context, String url, String text) {
        }

        public void setiLinkSpan(ILinkSpan iLinkSpan) {
            this.iLinkSpan = iLinkSpan;
        }

        @Override
        public void onClick(View widget) {
            if (iLinkSpan != null) {
                iLinkSpan.clickLink();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        public interface ILinkSpan {
            void clickLink();
        }
    }
}
