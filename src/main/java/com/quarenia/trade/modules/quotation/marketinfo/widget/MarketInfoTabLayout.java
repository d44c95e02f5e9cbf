/*
 * Shows a horizontally scrolling row of bold text tabs, loaded from a string array resource, and
 * draws a short underline beneath the selected one. setTabs rebuilds the TextViews inside one
 * horizontal LinearLayout, onMeasure fixes the height and sizes the tabs either as equal shares or
 * by their own text width, and dispatchDraw paints the indicator at currentPosition. Both a tap
 * and setTabCheckPosition report the index to the OnTabClickListener before moving the highlight,
 * so the listener runs while the old tab is still selected.
 */
package com.quarenia.trade.modules.quotation.marketinfo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.quarenia.uicommon.utils.ViewClickUtils;
import com.quarenia.uicommon.utils.DensityUtils;

public class MarketInfoTabLayout extends HorizontalScrollView {

    private final int textColorNormal;
    private final int textColorSelected;
    private final int lineColor;
    private List<String> tabs;
    private LinearLayout tabContainer;
    /**
     * Index of the highlighted tab; it is kept across setTabs, so a rebuild highlights the same
     * index, or nothing if that index no longer exists.
     */
    private int currentPosition = 0;
    /**
     * -1 exempts no tab; a tab at this index reports taps to the listener but is never selected by
     * a tap.
     */
    private int jumpClickPosition = -1;
    private OnTabClickListener onTabClickListener;
    /**
     * Widest tab text in pixels from the last build, compared in onMeasure against an equal share
     * of the width.
     */
    private float maxTabTextWidth = 0;
    private Paint linePaint;
    /**
     * Reused on every draw of the indicator rather than allocated per frame.
     */
    private final Rect tabRect = new Rect();

    public MarketInfoTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketInfoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColorNormal = getResources().getColor(R.color.color_text_tertiary);
        textColorSelected = getResources().getColor(R.color.color_bamboo_500);
        lineColor = getResources().getColor(R.color.color_bamboo_500);
        // init runs after the colors are read because buildTabs, reached through loadTabs, colors
        // each new tab.
        init(context);
    }


    private void buildTabs() {
        if (tabs == null || tabs.size() <= 0) {
            return;
        }

        // A HorizontalScrollView accepts only one child, so the container is detached before it is
        // emptied and added back below.
        removeAllViews();
        tabContainer.removeAllViews();
        maxTabTextWidth = 0;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tabView = createTabView(tabs.get(i));
            if (i == currentPosition) {
                tabView.setTextColor(textColorSelected);
            } else {
                tabView.setTextColor(textColorNormal);
            }
            tabView.setTag(i);
            tabView.setText(tabs.get(i));
            ViewClickUtils.attach(tabView, 0);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // Tapping the tab that is already selected does nothing, not even a listener
                    // call.
                    if (currentPosition == position) {
                        return;
                    }
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(position);
                    }
                    // The listener has already received this index; returning here leaves the
                    // highlight and underline on the previous tab.
                    if (jumpClickPosition == position) {
                        return;
                    }
                    updateSelectedTab(position);
                    invalidate();
                }
            });

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            tabContainer.addView(tabView, i, layoutParams);
            // Measured with the tab's own bold 14sp paint, matching what setTabWidthAndHeight
            // measures later.
            maxTabTextWidth = Math.max(tabView.getPaint().measureText(tabs.get(i)), maxTabTextWidth);
        }
        addView(tabContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        requestLayout();
    }

    private TextView createTabView(String s) {
        TextView tabView = new TextView(getContext());
        // The MATCH_PARENT width is a placeholder that onMeasure replaces with a fixed pixel
        // width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextColor(textColorNormal);
        tabView.setTypeface(Typeface.DEFAULT_BOLD);
        tabView.setText(s);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tabView.setLayoutParams(layoutParams);
        return tabView;
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        loadTabs(context);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(DensityUtils.dp(2));
    }

    private void loadTabs(Context context) {
        setTabs(context.getResources().getStringArray(R.array.market_info_tab));
    }

    private void setTabSize(int width, int height) {
        // Index 0 is the tab container, the scroll view's only child.
        ViewGroup container = (LinearLayout) getChildAt(0);
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            tab.getLayoutParams().width = width;
            tab.getLayoutParams().height = height;
        }
    }

    public void setTabs(String[] stringArray) {
        tabs = new ArrayList<>(Arrays.asList(stringArray));
        buildTabs();
    }

    private void updateSelectedTab(int position) {
        // Both the old and the new index must be within the child count; otherwise nothing changes
        // and currentPosition keeps its value.
        if (tabContainer != null && tabContainer.getChildCount() > position && tabContainer.getChildCount() > currentPosition) {
            ((TextView) tabContainer.getChildAt(currentPosition)).setTextColor(textColorNormal);
            ((TextView) tabContainer.getChildAt(position)).setTextColor(textColorSelected);
            currentPosition = position;
        }
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.onTabClickListener = tabClickListener;
    }

    private void setTabWidthAndHeight(int height) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView childAt = (TextView) tabContainer.getChildAt(i);
            // Text width plus 24dp of padding, so the row may grow wider than the view and scroll.
            childAt.getLayoutParams().width = (int) (childAt.getPaint().measureText(tabs.get(i)) +
                    DensityUtils.dp(getContext(), 24));
            childAt.getLayoutParams().height = height;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentPosition < tabContainer.getChildCount()) {
            View tabTextView = tabContainer.getChildAt(currentPosition);
            // Tab bounds are relative to the container, so adding the container's left gives
            // scroll-content coordinates.
            tabRect.set(tabContainer.getLeft() + tabTextView.getLeft(), tabTextView.getTop(),
                    tabContainer.getLeft() + tabTextView.getRight(), tabTextView.getBottom());
            //计算线的x坐标的终点,先算中值
            int centerX = tabRect.left + tabRect.right;
            //rect已是滚动内容坐标,取中值即可
            centerX = centerX / 2;
            // A 2dp stroke centered 1dp above the bottom fills the last 2dp of the view's height.
            float lineY = getHeight() - DensityUtils.dp(1);
            // The underline is 30dp wide, centered on the selected tab whatever its width.
            canvas.drawLine(centerX - DensityUtils.dp(15), lineY, centerX + DensityUtils.dp(15), lineY, linePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (tabs == null || tabs.size() <= 0) {
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always 48dp, whatever the height spec allows.
        int height = DensityUtils.dp(getContext(), 48);
        setMeasuredDimension(width, height);
        // For example, with 1080px and 4 tabs each share is 270px; at 3x density a 200px widest
        // text plus 36px fits, so all tabs get 270px, while with 6 tabs the 180px share is too
        // small and each tab is sized by its text instead.
        if (maxTabTextWidth + DensityUtils.dp(getContext(), 12) > width / tabs.size()) {
            setTabWidthAndHeight(height);
        } else {
            setTabSize(width / tabs.size(), height);
        }
    }

    /**
     * Unlike a tap, this notifies the listener even for the current or jump index, then selects it
     * whenever it is in range.
     */
    public void setTabCheckPosition(int checkPosition) {
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick(checkPosition);
        }
        updateSelectedTab(checkPosition);
        invalidate();
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * Pass -1 to let every tap move the selection again.
     */
    public void setJumpClickPosition(int position) {
        jumpClickPosition = position;
    }

}
