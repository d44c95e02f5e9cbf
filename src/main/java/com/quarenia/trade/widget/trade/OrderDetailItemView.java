/*
 * Builds a vertical pair of text views: a secondary-colour title and, below it, a 14sp
 * primary-colour amount, each only as wide as its text. The title gets its size only from
 * setTitleAndUnit. That method also appends the unit to the same string and gives it its own size
 * through a span.
 */
package com.quarenia.trade.widget.trade;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;

/**
 * One field of an order's detail: a grey title followed by its unit in a smaller size, and the
 * amount under it.
 */
public class OrderDetailItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView amountView;

    public OrderDetailItemView(Context context) {
        this(context, null);
    }

    public OrderDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        // No text size is set here. setTitleAndUnit sets it on each call, and until then the title
        // keeps the TextView default.
        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
        amountView = new TextView(context);
        amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        amountView.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(amountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The title in titleSizeSp, then " (unit)" in unitSizeSp; an empty unit shows the title alone.
     */
    public void setTitleAndUnit(String title, String unit, int titleSizeSp, int unitSizeSp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSizeSp);
        // A null title becomes the empty string, so a unit with no title shows as " (BTC)".
        SpannableStringBuilder text = new SpannableStringBuilder(title == null ? "" : title);
        if (unit != null && !unit.isEmpty()) {
            // The span starts where the title ends, so only the space, the brackets and the unit
            // take the unit size.
            int start = text.length();
            text.append(" (").append(unit).append(")");
            // AbsoluteSizeSpan is built with pixels here, so the sp value is converted with the
            // current display metrics and rounded. For example, 10sp at a scaled density of 2
            // becomes 20px.
            int unitSizePx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    unitSizeSp, getResources().getDisplayMetrics()));
            // With exclusive bounds, text appended later does not pick up the unit size.
            text.setSpan(new AbsoluteSizeSpan(unitSizePx), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        titleView.setText(text);
    }

    public void setAmountContent(CharSequence amount) {
        amountView.setText(amount);
    }
}
