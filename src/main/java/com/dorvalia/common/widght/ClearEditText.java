/*
 * Text field that puts a clear icon in the right compound drawable slot while it holds text and
 * removes it when empty, driven by a text watcher added in init. onTouchEvent treats an ACTION_UP
 * inside the icon's horizontal band as a clear tap and consumes it; other touches go to EditText.
 * The left, top and bottom drawables are kept on every toggle.
 */
package com.dorvalia.common.widght;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dorvalia.common.R;

/**
 * An EditText with a clear icon on the right, shown while it holds text; touching the icon
 * empties it.
 */
public class ClearEditText extends EditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = getResources().getDrawable(R.drawable.common_ic_clear, null);
        // The icon is 18 dp square, so density 3 gives 54 pixels; bounds must be set because
        // setCompoundDrawables uses the drawable's own bounds.
        int size = (int) (getResources().getDisplayMetrics().density * 18);
        clearDrawable.setBounds(0, 0, size, size);
        // This covers text set from XML by the super constructor before the watcher exists.
        setClearIconVisible(length() > 0);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Reading the current drawables first keeps the other three sides unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP) {
            // A touch right of the text area falls on the icon.
            if (event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
                // Emptying the text fires the watcher, which hides the icon; returning true keeps
                // EditText from handling this up event as well.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
