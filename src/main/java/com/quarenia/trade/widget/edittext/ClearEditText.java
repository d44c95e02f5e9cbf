/*
 * EditText with a clear icon in the end compound-drawable slot. The icon appears while the field
 * has text, and an ACTION_UP inside the icon's area empties the field and notifies an optional
 * OnClearClickListener. The icon, its size and its tint come from the ClearEditText styleable,
 * with ic_clear_input at its intrinsic size as the fallback. Host layouts override the icon state
 * on focus changes through setClearDrawableVisibility.
 */
package com.quarenia.trade.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.StringMaskUtils;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText {

    private Drawable clearDrawable;
    private OnClearClickListener clearListener;
    private int clearDrawableWidth;
    private int clearDrawableHeight;
    private int clearDrawableTint;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearDrawable(context, attrs);
    }

    /**
     * Clearing the text fires onTextChanged, which removes the icon before the listener runs.
     */
    private void clearText() {
        setText(null);
        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    private void initClearDrawable(Context context, AttributeSet attrs) {
        // Attributes are read by index within the ClearEditText styleable and recycled right away;
        // a size of 0 or less and a tint of 0 both mean the attribute was not set.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.ClearEditText);
        clearDrawable = styledAttrs.getDrawable(0);
        clearDrawableWidth = (int) styledAttrs.getDimension(3, 0.f);
        clearDrawableHeight = (int) styledAttrs.getDimension(1, 0.f);
        clearDrawableTint = styledAttrs.getColor(2, 0);
        styledAttrs.recycle();
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_clear_input);
        }
        if (clearDrawable != null) {
            // 0 表示未设置着色
            if (clearDrawableTint != 0) {
                clearDrawable.setTintList(ColorStateList.valueOf(clearDrawableTint));
            }
        }

        // Example: with no width attribute the dimension reads 0, so a drawable with a 24 px
        // intrinsic width gets bounds 0 to 24.
        if (clearDrawableWidth <= 0) {
            clearDrawableWidth = clearDrawable.getIntrinsicWidth();
        }

        if (clearDrawableHeight <= 0) {
            clearDrawableHeight = clearDrawable.getIntrinsicHeight();
        }

        // setCompoundDrawablesRelative draws the drawable with these bounds as they stand, so they
        // must be set before the icon is first attached.
        clearDrawable.setBounds(0, 0, clearDrawableWidth, clearDrawableHeight);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs on every change, including setText from code, so the icon follows whether text is
        // present regardless of focus.
        if (StringMaskUtils.isNullText(text)) {
            setCompoundDrawablesRelative(null, null, null, null);
        } else {
            setCompoundDrawablesRelative(null, null, clearDrawable, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the end slot; the hit test runs only while the icon is shown.
            if (getCompoundDrawablesRelative()[2] != null) {
                float eventX = event.getX();
                if (LanguageUtils.isRightToLeft()) {
                    // RTL 布局，与从左向右布局的处理互为镜像
                    if (eventX >= getPaddingEnd() && eventX <= getTotalPaddingEnd()) {
                        clearText();
                    }
                } else {
                    // The total end padding includes the icon and its drawable padding, so the
                    // icon spans from width minus total end padding to width minus end padding.
                    // Example: width 300, paddingEnd 10 and totalPaddingEnd 50 give hits for x
                    // from 250 to 290.
                    if (eventX >= (getWidth() - getTotalPaddingEnd()) && eventX <= (getWidth() - getPaddingEnd())) {
                        clearText();
                    }
                }
            }
        }

        // The event still reaches EditText after a clear, so the normal cursor and click handling
        // happen as well.
        return super.onTouchEvent(event);
    }

    /**
     * VISIBLE shows the icon even on an empty field; any other value hides it.
     */
    public void setClearDrawableVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            setCompoundDrawablesRelative(null, null, clearDrawable, null);
        } else {
            setCompoundDrawablesRelative(null, null, null, null);
        }
    }

    public interface OnClearClickListener {
        void onClear();
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        clearListener = listener;
    }

    /**
     * Unlike the int overload, this one keeps the icon hidden while the text is empty.
     */
    public void setClearDrawableVisibility(boolean visible) {
        if (visible && !TextUtils.isEmpty(getText())) {
            setCompoundDrawablesRelative(null, null, clearDrawable, null);
        } else {
            setCompoundDrawablesRelative(null, null, null, null);
        }
    }
}
