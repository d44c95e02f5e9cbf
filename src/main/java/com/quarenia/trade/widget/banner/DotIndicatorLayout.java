package com.quarenia.trade.widget.banner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.DensityUtils;

/**
 * A row of page dots under a pager or banner. setup makes one dot per page from a dot drawable;
 * select marks the current page: it is drawn in the selected colour, the others in the normal
 * colour (both colour resources).
 *
 * Callers use several names for the same two calls: setupIndicator, initIndicator, initDots and
 * setupDots all mean setup; selectIndicator and selectDot mean select.
 */
public class DotIndicatorLayout extends LinearLayout {

    @ColorRes
    private int normalColor = R.color.color_divider_line;
    @ColorRes
    private int selectedColor = R.color.color_primary;
    private int selectedPosition = -1;

    public DotIndicatorLayout(Context context) {
        this(context, null);
    }

    public DotIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(@ColorRes int normalColor) {
        this.normalColor = normalColor;
        refreshDots();
    }

    public void setSelectedColor(@ColorRes int selectedColor) {
        this.selectedColor = selectedColor;
        refreshDots();
    }

    /**
     * One dot per page, sizeDp wide and tall with sizeDp between dots; the first is selected.
     */
    public void setup(int count, @DrawableRes int dotRes, int sizeDp) {
        removeAllViews();
        int size = DensityUtils.dp2px(getContext(), (float) sizeDp);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(dotRes);
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.setMarginStart(size);
            }
            addView(dot, params);
        }
        selectedPosition = count > 0 ? 0 : -1;
        refreshDots();
    }

    public void setupIndicator(int count, @DrawableRes int dotRes, int sizeDp) {
        setup(count, dotRes, sizeDp);
    }

    public void initIndicator(int count, @DrawableRes int dotRes, int sizeDp) {
        setup(count, dotRes, sizeDp);
    }

    public void initDots(int count, @DrawableRes int dotRes, int sizeDp) {
        setup(count, dotRes, sizeDp);
    }

    public void setupDots(int count, @DrawableRes int dotRes, int sizeDp) {
        setup(count, dotRes, sizeDp);
    }

    /**
     * Positions outside the dots are ignored and keep the current selection.
     */
    public void select(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        selectedPosition = position;
        refreshDots();
    }

    public void selectIndicator(int position) {
        select(position);
    }

    public void selectDot(int position) {
        select(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private void refreshDots() {
        ColorStateList normal = ColorStateList.valueOf(ContextCompat.getColor(getContext(), normalColor));
        ColorStateList selected = ColorStateList.valueOf(ContextCompat.getColor(getContext(), selectedColor));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageTintList(i == selectedPosition ? selected : normal);
        }
    }
}
