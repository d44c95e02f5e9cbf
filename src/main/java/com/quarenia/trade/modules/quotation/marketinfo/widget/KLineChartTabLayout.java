/*
 * Shows a row of K-line interval tabs with an optional index tab, keeps the chosen interval and
 * indicator choices in the settings from ChartSettingsManager, and applies those choices to an
 * attached KLineChartView. Construction loads the saved settings and builds tabIntervals, a list
 * of (ordinal, title) pairs. It binds them by position to the tab TextViews, so position 5 is the
 * interval tab and position 6 the index tab. A tab click either selects an interval, which saves
 * it and notifies OnTabClickListener, or opens IntervalPopup or IndexSettingPopup below the row.
 * While a popup is open, the opened tab is highlighted and dispatchDraw greys the selected tab's
 * underline.
 */
package com.quarenia.trade.modules.quotation.marketinfo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.model.marketinfo.KLineInterval;
import com.quarenia.trade.model.marketinfo.KLineSettingBean;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;

import com.quarenia.trade.utils.ChartSettingsManager;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.modules.quotation.kline.IndicatorSwitchListener;
import com.quarenia.trade.modules.quotation.kline.IndexSettingPopup;
import com.quarenia.trade.utils.LanguageUtil;
import com.quarenia.klinechart.draw.IndicatorType;
import com.quarenia.klinechart.draw.SubChartType;
import com.quarenia.trade.modules.quotation.marketinfo.widget.SubWindowListener;
import com.quarenia.trade.databinding.TabLayoutBinding;

public class KLineChartTabLayout extends LinearLayout {

    /**
     * Field initializers run after the LinearLayout super constructor and before init, so
     * getResources is already usable here.
     */
    private final int colorUnselected = getResources().getColor(R.color.color_text_tertiary);
    private final int colorSelected = getResources().getColor(R.color.color_bamboo);
    private final int colorLine = getResources().getColor(R.color.color_bamboo);
    private final int colorDisabled = getResources().getColor(R.color.color_disable);
    /**
     * Reused by dispatchDraw on each frame to receive the selected tab's visible bounds, so no
     * Rect is allocated per draw.
     */
    private final Rect tabRect = new Rect();
    private Context context;
    private IntervalPopup intervalPopup;
    private IndexSettingPopup indexPopup;
    /**
     * Position in tabIntervals and tabViews of the highlighted tab; it is used to restyle that tab
     * when a popup opens or closes and to place the underline.
     */
    private int selectedIndex = 0;
    /**
     * Maps each KLineInterval ordinal to its display name and is passed to IntervalPopup as the
     * full set of choices.
     */
    private SparseArray<String> intervalNames;
    /**
     * One pair per tab, in display order. The first value is an interval ordinal or a marker (-1
     * more, -2 index), and the second is the fallback title.
     */
    private List<Pair<Integer, String>> tabIntervals;
    private KLineChartView klineChartView;
    private Paint linePaint;
    private KLineChartFooterLayout footerLayout;
    /**
     * Read from the first styleable attribute. When false, no index tab is appended and the index
     * container is hidden.
     */
    private boolean showIndexTab = true;
    private OnTabClickListener tabClickListener;
    private PopupWindow.OnDismissListener dismissListener;
    private KLineSettingBean settings;
    /**
     * TextViews in the same order as tabIntervals; the list is recreated on every bindTabViews
     * call.
     */
    private List<TextView> tabViews;
    private SubWindowListener subWindowListener;
    private TabLayoutBinding binding;
    /**
     * Shared by the index popup and the footer layout. Each callback updates the settings, saves
     * them at once, then applies the change to the chart view; the chart step does nothing while
     * no chart view is attached.
     */
    private IndicatorSwitchListener indicatorListener = new IndicatorSwitchListener() {
        @Override
        public void onCoordinateSelected(int selection) {
            settings.setCoordinateSelected(selection);
            saveSettings();
            applyKLineMode(selection);
        }

        @Override
        public void onSubIndicatorToggled(String name, boolean isChecked) {
            // The list from the settings is edited in place and then set back; List.remove drops
            // only the first matching entry.
            List<String> selected = settings.getSubDrawSelected();
            if (isChecked) selected.add(name);
            else selected.remove(name);
            settings.setSubDrawSelected(selected);
            saveSettings();
            toggleSubIndicator(name, isChecked);
        }

        @Override
        public void onMainIndicatorToggled(String name, boolean isChecked) {
            List<String> selected = settings.getMainDrawSelected();
            if (isChecked) selected.add(name);
            else selected.remove(name);
            settings.setMainDrawSelected(selected);
            saveSettings();
            toggleMainIndicator(name, isChecked);
        }
    };

    public KLineChartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineChartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The layout must be inflated and bound before loadTabs, because bindTabViews reads the
     * binding's TextViews.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.KLineChartTabLayout);
        if (typedArray != null) {
            // Index 0 is the first attribute of the KLineChartTabLayout styleable; if it is unset,
            // the index tab is shown.
            showIndexTab = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_kline_tab_layout, this, true);
        binding = TabLayoutBinding.bind(rootView);
        loadTabs(context);
        bindClickListeners();
        initLinePaint();
    }

    private void initLinePaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(colorLine);
        linePaint.setStrokeWidth(DensityUtils.dp2px(2.0F));
    }

    private void loadTabs(Context context) {
        settings = ChartSettingsManager.getSettings();
        intervalNames = new SparseArray<>();
        tabIntervals = new ArrayList<>();
        // Keyed by ordinal, so addTab can look up the localized name of any KLineInterval with
        // intervalNames.get(ordinal).
        for (int i = 0; i < KLineInterval.values().length; i++) {
            intervalNames.put(KLineInterval.values()[i].ordinal(), getIntervalName(KLineInterval.values()[i].ordinal()));
        }
        // The selection is the saved ordinal's position in the built tabs. If the ordinal is
        // absent, the first tab is chosen.
        buildTabIntervals(settings.getTabIntervalOrdinalList());
        selectedIndex = 0;
        for (int i = 0; i < tabIntervals.size(); i++) {
            if (tabIntervals.get(i).first.equals(settings.getTabIntervalOrdinal())) {
                selectedIndex = i;
                break;
            }
        }
        bindTabViews();
    }

    /**
     * With fewer than five saved ordinals, the tabs are the intervals flagged default plus a
     * "more" tab. Otherwise at most six saved ordinals are used, and exactly five get a "more" tab
     * appended, so that branch yields six interval-row entries. The index tab, when enabled, comes
     * last. Example: five saved ordinals a..e give a, b, c, d, e, -1, -2.
     */
    private void buildTabIntervals(List<Integer> ordinals) {
        tabIntervals.clear();
        if (ordinals.size() < 5) {
            for (KLineInterval interval : KLineInterval.values()) {
                if (interval.isDefault()) {
                    addTab(interval.ordinal());
                }
            }
            addTab(-1);
        } else {
            // Ordinals past the sixth are dropped, since only six interval TextViews exist.
            if (ordinals.size() > 6) ordinals = ordinals.subList(0, 6);
            for (int i = 0; i < ordinals.size(); i++) {
                addTab(ordinals.get(i));
            }
            if (ordinals.size() < 6) addTab(-1);
        }
        if (showIndexTab) addTab(-2);
    }

    /**
     * Binds tabIntervals to TextViews by position. With fewer pairs than the six fixed views, it
     * stops before setting any text or listener. The index tab view is bound only when exactly
     * seven pairs exist; otherwise its container is hidden.
     */
    private void bindTabViews() {
        tabViews = new ArrayList<>();
        tabViews.add(binding.tab1);
        tabViews.add(binding.tab2);
        tabViews.add(binding.tab3);
        tabViews.add(binding.tab4);
        tabViews.add(binding.tab5);
        tabViews.add(binding.intervalTab);

        if (tabIntervals == null || tabIntervals.size() < tabViews.size()) return;
        if (tabIntervals.size() == 7) tabViews.add(binding.indexTab);
        else binding.indexContainer.setVisibility(GONE);

        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setText(getIntervalTitle(tabIntervals.get(i).first, tabIntervals.get(i).second));
            if (i == selectedIndex) {
                tabViews.get(i).setTextColor(colorSelected);
                tabViews.get(i).setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tabViews.get(i).setTextColor(colorUnselected);
                tabViews.get(i).setTypeface(Typeface.DEFAULT);
            }
            // The tag holds the position, so the shared click handler knows which tab was tapped.
            tabViews.get(i).setTag(i);
            tabViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // tab 6 is the index tab, tab 5 the interval tab that may open the interval picker
                    if (index == 6) {
                        showIndexPopup();
                    } else if (index == 5 && (tabIntervals.get(index).first == -1 || 5 == selectedIndex)) {
                        showIntervalPopup();
                    } else {
                        selectTab(index);
                    }
                }
            });
        }
    }

    private void onIntervalArrowClicked(View v) {
        showIntervalPopup();
    }

    /**
     * Applies the same rule as the interval tab's own click handler, for taps on the container
     * around it.
     */
    private void onIntervalTabClicked(View v) {
        if (tabIntervals.get(5).first != -1 && 5 != selectedIndex) selectTab(5);
        else showIntervalPopup();
    }

    private void onIndexContainerClicked(View v) {
        showIndexPopup();
    }

    /**
     * Saves the tab's ordinal as the chosen interval before restyling. The listener gets the
     * ordinal and the value KLineInterval.getInterval returns for it. invalidate makes
     * dispatchDraw move the underline to the new tab.
     */
    private void selectTab(int index) {
        settings.setTabIntervalOrdinal(tabIntervals.get(index).first);
        saveSettings();
        updateTabSelection(index);
        if (tabClickListener != null) {
            tabClickListener.onTabClick(tabIntervals.get(index).first, KLineInterval.getInterval(tabIntervals.get(index).first));
        }
        invalidate();
    }

    private void bindClickListeners() {
        binding.intervalArrow.setOnClickListener(this::onIntervalArrowClicked);
        binding.intervalContainer.setOnClickListener(this::onIntervalTabClicked);
        binding.indexContainer.setOnClickListener(this::onIndexContainerClicked);
    }

    private void saveSettings() {
        ChartSettingsManager.saveSettings(settings);
    }

    private void updateTabSelection(int newIndex) {
        // Skips restyling when either position has no bound TextView; selectedIndex then keeps its
        // old value.
        if (tabViews.size() <= selectedIndex || tabViews.size() <= newIndex) return;
        tabViews.get(selectedIndex).setTextColor(colorUnselected);
        tabViews.get(selectedIndex).setTypeface(Typeface.DEFAULT);
        tabViews.get(newIndex).setTextColor(colorSelected);
        tabViews.get(newIndex).setTypeface(Typeface.DEFAULT_BOLD);
        selectedIndex = newIndex;
    }

    /**
     * Reapplies every saved main and sub indicator and then the coordinate mode. Both public
     * callers reset the chart's main and sub draws just before calling this.
     */
    private void restoreDrawSelections() {
        if (settings == null) settings = ChartSettingsManager.getSettings();
        for (String main : settings.getMainDrawSelected()) {
            toggleMainIndicator(main, true);
        }
        for (String sub : settings.getSubDrawSelected()) {
            toggleSubIndicator(sub, true);
        }
        applyKLineMode(settings.getCoordinateSelected());
    }

    // -1 marks the "more" tab, -2 the index tab, other values are interval ordinals
    private void addTab(int intervalOrdinal) {
        if (tabIntervals == null) tabIntervals = new ArrayList<>();
        Pair<Integer, String> tab;
        if (intervalOrdinal == -1) {
            tab = new Pair<>(intervalOrdinal, getResources().getString(R.string.more));
        } else if (intervalOrdinal == -2) {
            tab = new Pair<>(intervalOrdinal, getResources().getString(R.string.chart_title_index));
        } else {
            tab = new Pair<>(intervalOrdinal, intervalNames.get(intervalOrdinal));
        }
        tabIntervals.add(tab);
    }

    /**
     * For a known interval, builds a short title from how many base units the interval spans,
     * using integer division of the getInterval values. Example: if FIFTEEN_MINUTE's value is 15
     * times ONE_MINUTE's, the minute format receives 15. When getKLineInterval returns null, the
     * pair's stored title is returned.
     */
    private String getIntervalTitle(int ordinal, String defaultValue) {
        KLineInterval interval = KLineInterval.getKLineInterval(ordinal);
        if (interval == null) return defaultValue;

        switch (interval) {
            case TIME:
                return context.getString(R.string.time_chart_tab_title);
            case ONE_MINUTE:
            case FIVE_MINUTE:
            case FIFTEEN_MINUTE:
            case THIRTY_MINUTE:
                int minute = interval.getInterval() / KLineInterval.ONE_MINUTE.getInterval();
                return context.getString(R.string.kline_tab_time_min, minute);
            case ONE_HOUR:
            case TWO_HOUR:
            case FOUR_HOUR:
            case SIX_HOUR:
            case TWELVE_HOUR:
                int hour = interval.getInterval() / KLineInterval.ONE_HOUR.getInterval();
                return context.getString(R.string.kline_tab_time_hour, hour);
            case ONE_DAY:
            case TWO_DAY:
            case THREE_DAY:
            case FIVE_DAY:
                int day = interval.getInterval() / KLineInterval.ONE_DAY.getInterval();
                return context.getString(R.string.kline_tab_time_day, day);
            case ONE_WEEK:
            case TWO_WEEK:
                int week = interval.getInterval() / KLineInterval.ONE_WEEK.getInterval();
                return context.getString(R.string.kline_tab_time_week, week);
            case ONE_MONTH:
                int month = interval.getInterval() / KLineInterval.ONE_MONTH.getInterval();
                return context.getString(R.string.kline_tab_time_month, month);
        }

        return defaultValue;
    }

    private void applyKLineMode(int mode) {
        if (klineChartView != null) {
            klineChartView.setMainDrawKLineMode(mode);
        }
    }

    private void toggleMainIndicator(String name, boolean isActive) {
        if (klineChartView == null) return;

        // Any name other than "MA" toggles BOLL.
        if ("MA".equals(name)) {
            klineChartView.setMainIndicator(IndicatorType.MA, isActive);
        } else {
            klineChartView.setMainIndicator(IndicatorType.BOLL, isActive);
        }
    }

    private void toggleSubIndicator(String name, boolean isActive) {
        SubChartType type;
        // Any name not listed maps to VOLUME.
        switch (name) {
            case "MACD":
                type = SubChartType.MACD;
                break;
            case "KDJ":
                type = SubChartType.KDJ;
                break;
            case "RSI":
                type = SubChartType.RSI;
                break;
            case "WR":
                type = SubChartType.WR;
                break;
            default:
                type = SubChartType.VOLUME;
                break;
        }

        if (klineChartView != null) {
            if (isActive) {
                klineChartView.addSubIndicator(type);
            } else {
                klineChartView.removeSubIndicator(type);
            }
        }
    }

    /**
     * Without a supported language, the short numeric titles from getIntervalTitle are used, with
     * an empty fallback. Otherwise each interval has its own string resource, and an ordinal with
     * no interval yields an empty name.
     */
    private String getIntervalName(int intervalOrdinal) {
        if (!LanguageUtil.isSupportedLanguage()) {
            return getIntervalTitle(intervalOrdinal, "");
        }

        KLineInterval interval = KLineInterval.getKLineInterval(intervalOrdinal);
        if (interval == null) {
            return getIntervalTitle(intervalOrdinal, "");
        }

        switch (interval) {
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
        }

        return "";
    }

    public void dismissIntervalPopup() {
        if (intervalPopup != null) {
            intervalPopup.dismiss();
        }
    }

    /**
     * Rebuilds the tabs and the selection from the saved settings; loadTabs also replaces the
     * settings object. It then clears the chart's draws and reapplies the saved indicators.
     */
    public void reload() {
        loadTabs(context);
        if (klineChartView != null) {
            klineChartView.resetMainDraw();
            klineChartView.resetSubDraw();
        }
        restoreDrawSelections();
    }

    /**
     * Replaces any open index popup with a new one preset from the current settings. It reads
     * tabViews at position 6, which bindTabViews binds only when seven tabs exist.
     */
    public void showIndexPopup() {
        if (indexPopup != null && indexPopup.isShowing()) {
            indexPopup.dismiss();
        }

        indexPopup = new IndexSettingPopup(context);
        indexPopup.setClippingEnabled(false);
        indexPopup.setMainIndicators(settings.getMainDrawSelected());
        indexPopup.setSubIndicators(settings.getSubDrawSelected());
        indexPopup.setCoordinateIndex(settings.getCoordinateSelected());

        indexPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the styling applied at open is reversed. The footer is rebound with
                // the same settings object, so it shows changes made in the popup.
                if (dismissListener != null)
                    dismissListener.onDismiss();
                if (footerLayout != null) {
                    footerLayout.bindSettings(settings);
                }
                binding.indexArrow.setImageResource(R.drawable.ic_arrow_down_color_quaternary);
                tabViews.get(selectedIndex).setTextColor(colorSelected);
                tabViews.get(selectedIndex).setTypeface(Typeface.DEFAULT_BOLD);
                tabViews.get(6).setTextColor(colorUnselected);
                tabViews.get(6).setTypeface(Typeface.DEFAULT);
                if (subWindowListener != null) {
                    subWindowListener.onSubWindowDismiss();
                }
            }
        });
        indexPopup.setIndicatorListener(indicatorListener);
        // The popup is anchored below this layout. The arrow, tab highlight and sub-window
        // callback after this line are the opposites of those in the dismiss listener.
        indexPopup.showAsDropDown(this);
        binding.indexArrow.setImageResource(R.drawable.ic_arrow_up_color_bamboo);
        tabViews.get(selectedIndex).setTextColor(colorUnselected);
        tabViews.get(selectedIndex).setTypeface(Typeface.DEFAULT);
        tabViews.get(6).setTextColor(colorSelected);
        tabViews.get(6).setTypeface(Typeface.DEFAULT_BOLD);
        if (subWindowListener != null) {
            subWindowListener.onSubWindowShow();
        }
    }

    public void showIntervalPopup() {
        if (intervalPopup != null && intervalPopup.isShowing()) {
            intervalPopup.dismiss();
        }

        // Only tabs whose value maps to a KLineInterval are collected, so the popup can mark the
        // intervals already on the row.
        List<Integer> selectedIntervals = new ArrayList<>();
        for (int i = 0; i < tabIntervals.size(); i++) {
            KLineInterval interval = KLineInterval.getKLineInterval(tabIntervals.get(i).first);
            if (interval != null) {
                selectedIntervals.add(interval.ordinal());
            }
        }

        intervalPopup = new IntervalPopup(context);
        intervalPopup.setClippingEnabled(false);
        intervalPopup.setIntervals(intervalNames, selectedIntervals);
        intervalPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null)
                    dismissListener.onDismiss();
                binding.intervalArrow.setImageResource(R.drawable.ic_arrow_down_color_quaternary);
                tabViews.get(5).setTextColor(colorUnselected);
                tabViews.get(5).setTypeface(Typeface.DEFAULT);
                tabViews.get(selectedIndex).setTextColor(colorSelected);
                tabViews.get(selectedIndex).setTypeface(Typeface.DEFAULT_BOLD);
                if (subWindowListener != null) {
                    subWindowListener.onSubWindowDismiss();
                }
            }
        });
        intervalPopup.setSelectListener(new IntervalPopup.Listener() {
            @Override
            public void onConfirm(SparseArray<String> intervals) {
                // SparseArray keys come back in ascending order, so the new tabs follow ordinal
                // order, not pick order. buildTabIntervals then applies its size rules, so fewer
                // than five picks fall back to the default intervals. Selecting the first tab also
                // saves the settings.
                List<Integer> ordinalList = new ArrayList<>();
                for (int i = 0; i < intervals.size(); i++) {
                    ordinalList.add(intervals.keyAt(i));
                }
                settings.setTabIntervalOrdinalList(ordinalList);
                buildTabIntervals(ordinalList);
                bindTabViews();
                selectTab(0);
                dismissIntervalPopup();
            }

            @Override
            public void onCustomIntervalChanged(int interval, String title) {
                // Puts the picked interval into the interval tab, then stores the first value of
                // every tab as the ordinal list. That list includes the -2 marker when the index
                // tab exists, and buildTabIntervals keeps only the first six on the next load.
                // selectTab(5) saves the settings and notifies the listener.
                tabIntervals.set(5, new Pair<>(interval, title));
                List<Integer> ordinalList = new ArrayList<>();
                for (int i = 0; i < tabIntervals.size(); i++) {
                    ordinalList.add(tabIntervals.get(i).first);
                }
                settings.setTabIntervalOrdinalList(ordinalList);
                binding.intervalTab.setText(getIntervalTitle(tabIntervals.get(5).first, tabIntervals.get(5).second));
                selectTab(5);
                invalidate();
                dismissIntervalPopup();
            }
        });
        intervalPopup.showAsDropDown(this);
        binding.intervalArrow.setImageResource(R.drawable.ic_arrow_up_color_bamboo);
        tabViews.get(selectedIndex).setTextColor(colorUnselected);
        tabViews.get(selectedIndex).setTypeface(Typeface.DEFAULT);
        tabViews.get(5).setTextColor(colorSelected);
        tabViews.get(5).setTypeface(Typeface.DEFAULT_BOLD);
        if (subWindowListener != null) {
            subWindowListener.onSubWindowShow();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (intervalPopup != null && intervalPopup.isShowing() && selectedIndex != 5) {
            linePaint.setColor(colorDisabled);
        } else if (indexPopup != null && indexPopup.isShowing() && selectedIndex != 6) {
            linePaint.setColor(colorDisabled);
        } else {
            linePaint.setColor(colorLine);
        }
        // getGlobalVisibleRect gives window coordinates; subtracting getLeft shifts the centre by
        // this layout's left edge within its parent.
        tabViews.get(selectedIndex).getGlobalVisibleRect(tabRect);
        int halfDistance = (tabRect.left + tabRect.right) / 2;
        int left = halfDistance - getLeft();
        float textWidth = tabViews.get(selectedIndex).getPaint().measureText(getIntervalTitle(tabIntervals.get(selectedIndex).first, tabIntervals.get(selectedIndex).second));
        canvas.drawLine(left - textWidth / 2,
                getHeight() - DensityUtils.dp2px(2.0F),
                left + textWidth / 2,
                getHeight() - DensityUtils.dp2px(2.0F), linePaint);
    }

    /**
     * Clears the new chart's draws and reapplies the saved indicators and coordinate mode, so the
     * chart matches the settings.
     */
    public void setKLinDrawView(KLineChartView drawView) {
        this.klineChartView = drawView;
        klineChartView.resetMainDraw();
        klineChartView.resetSubDraw();
        restoreDrawSelections();
    }

    /**
     * The footer shares indicatorListener, so its toggles update the same settings and chart as
     * the index popup.
     */
    public void setKLineFooterLayout(KLineChartFooterLayout klineChartFooterLayout) {
        this.footerLayout = klineChartFooterLayout;
        footerLayout.setOnIndexClickListener(indicatorListener);
        footerLayout.bindSettings(settings);
    }

    public void setKLineSubWindowListener(SubWindowListener subWindowListener) {
        this.subWindowListener = subWindowListener;
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Receives the selected tab's ordinal and the value KLineInterval.getInterval returns for that
     * ordinal.
     */
    public interface OnTabClickListener {
        void onTabClick(int intervalOrdinal, int interval);
    }
}
