/*
 * Builds, in code, a vertical pair of text views: a 12sp secondary-colour title over a 14sp
 * primary-colour value kept to one line, 4dp below it. The title can be set directly or through
 * the unit and currency setters, which all end in setTitleAndUnit. The constructor turns on auto
 * size for the value, and setContentAutoSize switches between shrinking it and cutting it.
 * getContentView hands out the value view itself, so callers can style it beyond these setters.
 */
package com.quarenia.trade.widget.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.quarenia.trade.play.R;

/**
 * One cell of a record card: a small grey title over a value. The title may carry a unit in
 * brackets ("Amount(BTC)"); title and value each take their own click listener.
 */
public class CellItemView extends LinearLayout {

    private final TextView titleView;
    /**
     * Limited to one line in the constructor, so a long value shrinks or is cut rather than
     * wrapping onto a second line.
     */
    private final TextView contentView;

    public CellItemView(Context context) {
        this(context, null);
    }

    public CellItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
        contentView.setMaxLines(1);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 4dp is converted to pixels for the current screen density. The margin is set only on the
        // value, so the gap falls between the title and the value.
        contentParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        // The title is added first, so it sits above the value in this vertical layout.
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentView, contentParams);
        // This runs last, after the fixed 14sp size, so the uniform range of 8 to 14sp takes over
        // from that size.
        setContentAutoSize(true);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * An empty unit leaves the plain title.
     */
    public void setTitleAndUnit(String title, String unit) {
        if (unit == null || unit.isEmpty()) {
            titleView.setText(title);
        } else {
            // Example: title "Amount" with unit "BTC" gives "Amount(BTC)", with no space before
            // the bracket.
            titleView.setText(title + "(" + unit + ")");
        }
    }

    public void setTitleWithUnit(String title, String unit) {
        // Forwards unchanged, so the result is the same as calling setTitleAndUnit.
        setTitleAndUnit(title, unit);
    }

    public void setTitleWithCurrency(String title, String currency) {
        // Also forwards to setTitleAndUnit, so a currency shows in the same brackets as a unit.
        setTitleAndUnit(title, currency);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setContentColor(int color) {
        // Sets one colour for all states, replacing the primary colour set in the constructor.
        contentView.setTextColor(color);
    }

    /**
     * With auto size on, a long value shrinks (down to 8sp) to stay on one line; off, it keeps
     * 14sp and is cut at the end.
     */
    public void setContentAutoSize(boolean autoSize) {
        if (autoSize) {
            // Sizes run from 8 to 14sp in steps of 1sp. The view picks the largest size that fits
            // its width.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(contentView, 8, 14, 1,
                    TypedValue.COMPLEX_UNIT_SP);
        } else {
            // Auto size is switched off first; otherwise it would keep overriding the fixed size
            // set next. The 14sp size restores the starting size that auto size may have shrunk.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(contentView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        }
    }

    public void setOnTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setOnContentClickListener(View.OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    /**
     * Returns the live view held by this cell. Changes made on it bypass the setters, and later
     * setter calls can override them.
     */
    public TextView getContentView() {
        return contentView;
    }
}
