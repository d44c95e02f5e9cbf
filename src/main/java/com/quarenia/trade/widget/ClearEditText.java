/*
 * Text field that shows a clear icon at its right edge while it holds text, and empties itself
 * when that icon is tapped. initAttributes loads the icon and its size from XML attributes,
 * onTextChanged shows or hides the icon, and onTouchEvent turns a release over it into clearText,
 * which notifies the optional OnClearListener.
 */
package com.quarenia.trade.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.quarenia.trade.R;
import com.quarenia.trade.utils.StringUtils;

/**
 * draw at the end of EditText
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText {
    /**
     * Null when the layout sets no drawable attribute; the right compound slot then stays empty
     * and taps never clear.
     */
    private Drawable clearDrawable;

    /**
     * Sizes are in pixels: getDimension gives a float that the cast truncates, and a missing
     * attribute leaves 0, which gives zero-size bounds.
     */
    private int clearDrawableWidth;
    private int clearDrawableHeight;

    private OnClearListener clearListener;

    public ClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void clearText() {
        // Setting text runs onTextChanged, so the icon is updated before the listener is told.
        setText(null);

        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        // styleable indices: 0 drawable, 1 height, 2 width
        clearDrawable = array.getDrawable(0);
        clearDrawableWidth = (int) array.getDimension(2, 0);
        clearDrawableHeight = (int) array.getDimension(1, 0);
        array.recycle();
        // 对 Drawable 的宽高进行修改
        if (clearDrawable != null) {
            // setCompoundDrawables draws each drawable with its existing bounds rather than its
            // intrinsic size, so the configured width and height take effect only through these
            // bounds.
            clearDrawable.setBounds(0, 0, clearDrawableWidth, clearDrawableHeight);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (StringUtils.isEmpty(text)) {
            // Passing null for every side also drops any left, top or bottom compound drawable set
            // elsewhere.
            setCompoundDrawables(null, null, null, null);
        } else {
            setCompoundDrawables(null, null, clearDrawable, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the right drawable, so a release clears the text only while the icon is
            // shown.
            if (getCompoundDrawables()[2] != null) {
                // The hit strip lies between total right padding (padding plus drawable) and plain
                // right padding. For example, width 300, total 60 and padding 12 accept x from 240
                // to 288.
                if (event.getX() >= (getWidth() - getTotalPaddingRight()) &&
                        (event.getX() <= (getWidth() - getPaddingRight()))) {
                    clearText();
                }
            }
        }

        // The event always reaches EditText as well, so cursor and focus handling still run after
        // a clear.
        return super.onTouchEvent(event);
    }

    /**
     * @param visibility View.VISIBLE 时显示清除图标，其他值时隐藏
     */
    public void setClearDrawableVisibility(int visibility) {
        // This only toggles the icon; the next text change sets it again from the text.
        if (visibility == View.VISIBLE) {
            setCompoundDrawables(null, null, clearDrawable, null);
        } else {
            setCompoundDrawables(null, null, null, null);
        }
    }

    public void setOnClearClickListener(OnClearListener listener) {
        this.clearListener = listener;
    }

    public interface OnClearListener {
        void onClear();
    }
}
