/*
 * Shows every KLineInterval as a horizontally scrolling row of text tabs, and marks one selected
 * tab with bold primary text and an accent underline under its text. The constructor builds labels
 * keyed by enum ordinal, then creates one TextView per label inside a single LinearLayout, so a
 * tab's position equals its interval's ordinal. A tap moves the highlight and reports the position
 * and KLineInterval.getInterval of its key to the listener. setIntervalOrdinal changes the
 * selection from code and defers scrolling to the next layout pass. selectedIndex is shared by the
 * click handler, dispatchDraw and onLayout.
 */
package com.quarenia.trade.modules.quotation.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.model.marketinfo.KLineInterval;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.uicommon.utils.DensityUtils;

public class KLineChartAllTabLayout extends HorizontalScrollView {
    /**
     * Field initializers run right after the super constructor and before init, so these colors
     * and the padding are ready when the constructor builds the tabs.
     */
    private final int colorTextTertiary = getResources().getColor(R.color.color_text_tertiary);
    private final int colorTextPrimary = getResources().getColor(R.color.color_text_primary);
    private final int colorAccent = getResources().getColor(R.color.color_bamboo_500);
    /**
     * Space on each side of a tab's text; it sets both the tab width and the start of the
     * underline.
     */
    private final int tabPadding = DensityUtils.dpToPx(getContext(), 15.0F);

    private Context context;
    private OnTabClickListener onTabClickListener;
    private LinearLayout tabContainer;
    /**
     * Maps each interval ordinal to its label. Ordinals run from 0 without gaps, so get(i),
     * keyAt(i) and the child at position i all refer to the same interval.
     */
    private SparseArray<String> intervalTitles;
    private Paint linePaint;

    /**
     * Position of the highlighted tab, which setIntervalOrdinal also treats as an ordinal; it
     * starts at the first interval.
     */
    private int selectedIndex = 0;
    /**
     * Set by setIntervalOrdinal and cleared in onLayout once the scroll to the selected tab has
     * run.
     */
    private boolean scrollPending = false;

    /**
     * Receives the tapped position and the value that KLineInterval.getInterval gives for that
     * tab's key.
     */
    public interface OnTabClickListener {
        void onTabClick(int index, int interval);
    }

    public KLineChartAllTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineChartAllTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Rebuilds every tab from intervalTitles; with no titles, the existing views are left as they
     * are.
     */
    private void createTabs() {
        if (intervalTitles == null || intervalTitles.size() <= 0) {
            return;
        }
        // HorizontalScrollView accepts only one direct child, and tabContainer cannot be added
        // while it still has a parent, so both are cleared before rebuilding.
        removeAllViews();
        tabContainer.removeAllViews();
        for (int i = 0; i < intervalTitles.size(); i++) {
            TextView view = createTabView(intervalTitles.get(i));
            // Only the tab at selectedIndex starts bold in the primary color; the others keep the
            // tertiary style.
            if (i == selectedIndex) {
                view.setTextColor(colorTextPrimary);
                view.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                view.setTextColor(colorTextTertiary);
                view.setTypeface(Typeface.DEFAULT);
            }
            // The position is stored as the tag so the shared click handler can tell which tab was
            // tapped.
            view.setTag(i);
            view.setText(intervalTitles.get(i));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // Tapping the current tab again neither notifies the listener nor redraws.
                    if (selectedIndex == index) {
                        return;
                    }
                    if (onTabClickListener != null) {
                        // The listener is told before the highlight moves, while selectedIndex
                        // still holds the old position.
                        onTabClickListener.onTabClick(index, KLineInterval.getInterval(intervalTitles.keyAt(index)));
                    }
                    updateSelectedTab(index);
                    // invalidate makes dispatchDraw move the underline to the new tab.
                    invalidate();
                }
            });
            // These are the same LinearLayout.LayoutParams set in createTabView, so widening them
            // also widens the params passed to addView. For a label measuring 40 px with a
            // tabPadding of 30, the tab is 40 + 60 = 100 px wide.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            int tabWidth = (int) ((view.getPaint().measureText(intervalTitles.get(i)) + tabPadding * 2));
            view.getLayoutParams().width = tabWidth;
            tabContainer.addView(view, i, params);
        }

        // The row goes back in as the scroll view's single child, and requestLayout asks for a new
        // measure so the new widths take effect.
        addView(tabContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        requestLayout();
    }

    /**
     * Builds a tab with centered 12dp text in the unselected style; createTabs replaces its
     * MATCH_PARENT width with a measured width.
     */
    private TextView createTabView(String text) {
        TextView view = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setGravity(Gravity.CENTER);
        view.setTextColor(colorTextTertiary);
        view.setTypeface(Typeface.DEFAULT);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * In Chinese, every interval has its own string resource; otherwise formatIntervalLabel builds
     * the label from a unit template. An ordinal with no matching interval gives an empty label.
     */
    private String getIntervalLabel(int ordinal) {
        boolean isChinese = LanguageUtils.isChinese();
        if (!isChinese) {
            return formatIntervalLabel(ordinal);
        }
        KLineInterval lineInterval = KLineInterval.getKLineInterval(ordinal);
        if (lineInterval == null) {
            return "";
        }
        switch (lineInterval) {
            case TIME:
                return context.getString(R.string.time_chart_tab_title);
            case ONE_MINUTE:
                return context.getString(R.string.one_min);
            case FIVE_MINUTE:
                return context.getString(R.string.five_min);
            case FIFTEEN_MINUTE:
                return context.getString(R.string.fifty_min);
            case THIRTY_MINUTE:
                return context.getString(R.string.thirty_min);
            case ONE_HOUR:
                return context.getString(R.string.one_hour);
            case TWO_HOUR:
                return context.getString(R.string.two_hour);
            case FOUR_HOUR:
                return context.getString(R.string.four_hour);
            case SIX_HOUR:
                return context.getString(R.string.six_hour);
            case EIGHT_HOUR:
                return context.getString(R.string.eight_hour);
            case TWELVE_HOUR:
                return context.getString(R.string.twelve_hour);
            case ONE_DAY:
                return context.getString(R.string.one_day);
            case TWO_DAY:
                return context.getString(R.string.two_day);
            case THREE_DAY:
                return context.getString(R.string.three_day);
            case FIVE_DAY:
                return context.getString(R.string.five_day);
            case ONE_WEEK:
                return context.getString(R.string.one_week);
            case TWO_WEEK:
                return context.getString(R.string.two_week);
            case ONE_MONTH:
                return context.getString(R.string.one_month);
            case THREE_MONTH:
                return context.getString(R.string.three_month);
            default:
                return "";
        }
    }

    /**
     * Groups intervals by unit and fills that unit's template with the interval divided by the
     * unit's single-step interval. If FOUR_HOUR.getInterval() is four times
     * ONE_HOUR.getInterval(), the hour template receives "4".
     */
    private String formatIntervalLabel(int ordinal) {
        KLineInterval lineInterval = KLineInterval.getKLineInterval(ordinal);
        if (lineInterval == null) {
            return "";
        }
        switch (lineInterval) {
            // TIME has no count and uses the same title in both languages.
            case TIME:
                return context.getString(R.string.time_chart_tab_title);
            case ONE_MINUTE:
            case FIVE_MINUTE:
            case FIFTEEN_MINUTE:
            case THIRTY_MINUTE:
                return context.getString(R.string.kline_tab_time_min, String.valueOf(
                        lineInterval.getInterval() / KLineInterval.ONE_MINUTE.getInterval())
                );
            case ONE_HOUR:
            case TWO_HOUR:
            case FOUR_HOUR:
            case SIX_HOUR:
            case EIGHT_HOUR:
            case TWELVE_HOUR:
                return context.getString(R.string.kline_tab_time_hour, String.valueOf(
                        lineInterval.getInterval() / KLineInterval.ONE_HOUR.getInterval())
                );
            case ONE_DAY:
            case TWO_DAY:
            case THREE_DAY:
            case FIVE_DAY:
                return context.getString(R.string.kline_tab_time_day, String.valueOf(
                        lineInterval.getInterval() / KLineInterval.ONE_DAY.getInterval())
                );
            case ONE_WEEK:
            case TWO_WEEK:
                return context.getString(R.string.kline_tab_time_week, String.valueOf(
                        lineInterval.getInterval() / KLineInterval.ONE_WEEK.getInterval())
                );
            case ONE_MONTH:
            case THREE_MONTH:
                return context.getString(R.string.kline_tab_time_month, String.valueOf(
                        lineInterval.getInterval() / KLineInterval.ONE_MONTH.getInterval())
                );
            default:
                return "";
        }
    }

    /**
     * tabContainer must exist before initIntervals because createTabs fills it, and context is
     * kept for the string lookups in the label methods.
     */
    private void init(Context context) {
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        initIntervals();
        initPaint();
    }

    /**
     * The stroke width uses the same DensityUtils.dpToPxFloat(2.0F) value that dispatchDraw
     * subtracts from the height. Because the stroke is centered on y, it stays inside the bottom
     * of the view.
     */
    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(colorAccent);
        linePaint.setStrokeWidth(DensityUtils.dpToPxFloat(2.0F));
    }

    /**
     * Adds one entry per KLineInterval constant, keyed by ordinal, then builds the tabs from them.
     */
    private void initIntervals() {
        intervalTitles = new SparseArray<>();
        for (int i = 0; i < KLineInterval.values().length; i++) {
            intervalTitles.put(KLineInterval.values()[i].ordinal(), getIntervalLabel(KLineInterval.values()[i].ordinal()));
        }
        createTabs();
    }

    /**
     * Moves the bold primary style from the old tab to the new one. If either position is past the
     * last tab, nothing changes, including selectedIndex.
     */
    private void updateSelectedTab(int index) {
        if (tabContainer == null || tabContainer.getChildCount() <= index) {
            return;
        }
        if (tabContainer.getChildCount() <= selectedIndex) {
            return;
        }
        TextView oldTab = (TextView) tabContainer.getChildAt(selectedIndex);
        if (oldTab != null) {
            oldTab.setTextColor(colorTextTertiary);
            oldTab.setTypeface(Typeface.DEFAULT);
        }
        TextView tab = (TextView) tabContainer.getChildAt(index);
        if (tab != null) {
            tab.setTextColor(colorTextPrimary);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
        }
        selectedIndex = index;
    }

    // Draws the underline beneath the selected tab's text
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the underline is painted over the row.
        super.dispatchDraw(canvas);
        if (selectedIndex < tabContainer.getChildCount()) {
            // The text starts at the tab's left plus tabPadding, because each tab is its text
            // width plus two paddings with centered text. A tab at left 200 with tabPadding 30 and
            // text 40 wide gets a line from 230 to 270.
            int currentX = tabContainer.getChildAt(selectedIndex).getLeft() + tabPadding;
            float textWidth = ((TextView) tabContainer.getChildAt(selectedIndex)).getPaint().measureText(intervalTitles.get(selectedIndex));
            final float y = getHeight() - DensityUtils.dpToPxFloat(2.0F);
            canvas.drawLine(currentX, y, currentX + textWidth, y, linePaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The scroll waits for layout because child positions are only final then. scrollTo clamps
        // to the scroll range, so a tab near the end only brings the row to its maximum scroll.
        if (scrollPending) {
            scrollPending = false;
            if (selectedIndex < tabContainer.getChildCount()) {
                scrollTo(tabContainer.getChildAt(selectedIndex).getLeft(), 0);
            }
        }
    }

    /**
     * Selects by ordinal, which matches the tab position, without notifying the listener. An
     * out-of-range ordinal leaves the selection unchanged, but the pending scroll still runs at
     * the next layout and goes to the current tab.
     */
    public void setIntervalOrdinal(int ordinal) {
        if (selectedIndex == ordinal) {
            return;
        }
        scrollPending = true;
        updateSelectedTab(ordinal);
        invalidate();
    }

    /**
     * Null is accepted; taps then only move the highlight.
     */
    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }
}
