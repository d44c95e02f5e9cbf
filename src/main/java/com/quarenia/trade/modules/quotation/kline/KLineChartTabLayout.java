/*
 * Shows a row of K-line period tabs, an optional indicator tab and an optional settings icon, and
 * keeps them in step with the saved K-line settings and an attached chart. initTabs reads the
 * settings, setTabIntervals turns them into (ordinal, title) pairs, and setupTabViews binds those
 * pairs to six or seven fixed TextViews whose clicks go through selectTab, which saves and
 * notifies. The period and indicator popups edit the same settings object and push indicator
 * changes to the chart view, which setKLinDrawView must supply before any popup opens. Tab widths
 * are computed once in onMeasure after each rebuild, and dispatchDraw draws the underline beneath
 * whichever tab selectedIndex points at.
 */
package com.quarenia.trade.modules.quotation.kline;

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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.klinechart.draw.IndicatorType;
import com.quarenia.klinechart.draw.SubChartType;
import com.quarenia.trade.databinding.ViewKlineTabLayoutBinding;
import com.quarenia.trade.event.quotation.KLineTimeZoneUpdateEvent;
import com.quarenia.trade.model.marketinfo.KLineInterval;
import com.quarenia.trade.model.marketinfo.KLineSettingBean;
import com.quarenia.trade.modules.quotation.kline.controller.KLineSettingOptions;
import com.quarenia.trade.modules.quotation.kline.controller.KLineSettingsPopupController;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KLineDataUtil;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarKt;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * 周期 Tab
 * - 如果 > 6 个，取前6个显示
 * - 如果 = 6 个，直接使用
 * - 如果 < 6 个，使用默认 tab 值
 */
public class KLineChartTabLayout extends LinearLayout {

    /**
     * Resolved once in the constructor; unselectedColor and selectedColor style tab text, while
     * primaryColor and disabledColor are swapped into the underline paint.
     */
    private final int unselectedColor;
    private final int selectedColor;
    private final int primaryColor;
    private final int disabledColor;

    /**
     * View binding for the inflated tab row; every view access goes through it, so it must exist
     * before initTabs runs.
     */
    private ViewKlineTabLayoutBinding binding;
    private Context context;
    private Paint indicatorPaint;
    private final Rect tabRect = new Rect();
    private KLineChartView chartView;
    private KLineChartFooterLayout footerLayout;
    /**
     * The single settings object that the tabs, the popups, the footer and the indicator listener
     * all read and mutate; saveSettings persists it.
     */
    private KLineSettingBean settings;
    /**
     * Maps every KLineInterval ordinal to its tab title; addIntervalPair and the period popup both
     * look titles up here.
     */
    private SparseArray<String> intervalNames;

    /**
     * Index into both intervalPairs and tabViews, so 5 means the "more" slot and 6 the indicator
     * tab.
     */
    private int selectedIndex = 0;
    /**
     * One entry per tab: the interval ordinal and its title; ordinal -2 marks the indicator tab.
     */
    private List<Pair<Integer, String>> intervalPairs;
    private List<TextView> tabViews;
    /**
     * Shared by the indicator popup and the footer, so a toggle in either one updates the same
     * settings lists and the chart.
     */
    private IndicatorSwitchListener indexClickListener;

    /** 是否显示指标 Tab */
    private boolean showIndexTab = true;
    /** 是否显示设置入口 */
    private boolean showSettingEntry = true;
    /**
     * Passed to the chart settings controller; they only take effect when recreateChartController
     * next runs.
     */
    private boolean showZoomFlag = true;
    private boolean showCrosshairFlag = true;
    private boolean showTimeZoneFlag = true;
    private boolean showMenuFlag = true;
    private boolean showDrawToolsFlag = true;
    private boolean showSettingsFlag = true;
    private boolean showFullscreenFlag = false;
    private boolean showOtherWindowFlag = false;

    /**
     * Created in setKLinDrawView because it needs the chart view; stays null until then.
     */
    @Nullable
    private KLineSettingsPopupController chartController;
    @Nullable
    private IntervalSettingPopup intervalPopup;
    @Nullable
    private IndexSettingPopup drawPopup;

    /**
     * Told onCancel when any popup opens and onConfirm when it closes.
     */
    @Nullable
    private ConfirmCancelListener windowListener;
    @Nullable
    private OnTabClickListener tabClickListener;
    @Nullable
    private OnOrderDisplayListener orderDisplayListener;

    public interface OnTabClickListener {
        /**
         * Receives the ordinal stored in the tab and the interval value KLineInterval.getInterval
         * returns for it.
         */
        void onIntervalSelected(int intervalOrdinal, int intervalValue);
    }

    public interface OnOrderDisplayListener {
        void onOrderDisplayChanged(int display);
    }

    /**
     * Chains to the three-argument constructor with a zero default style.
     */
    public KLineChartTabLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** 下次 onMeasure 时重新计算 Tab 宽度 */
    private volatile boolean needsTabWidthUpdate = false;

    /** Tab 内边距 */
    private final int tabPaddingDp = 16;

    /**
     * Colors and the indicator listener are set up before initView because initView builds the
     * tabs and the paint from them.
     */
    public KLineChartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        unselectedColor = getResources().getColor(R.color.color_text_tertiary);
        selectedColor = getResources().getColor(R.color.color_text_primary);
        primaryColor = getResources().getColor(R.color.color_bamboo_500);
        disabledColor = getResources().getColor(R.color.color_disable);
        // Main-chart and sub-chart toggles share the same steps: edit the stored list, save,
        // update the chart, then report the choice.
        indexClickListener = new IndicatorSwitchListener() {
            @Override
            public void onIndicatorEnabled(String name, boolean isSelected) {
                // The list from settings is edited in place and then set back, so the setter
                // receives the changed list.
                List<String> selected = settings.getMainDrawSelected();
                if (isSelected) {
                    selected.add(name);
                } else {
                    selected.remove(name);
                }
                settings.setMainDrawSelected(selected);
                saveSettings();
                // Does nothing to the chart until setKLinDrawView has supplied a chart view.
                updateMainIndicator(name, isSelected);
                KLineDataUtil.reportIndicatorChoice(name, isSelected);
            }

            @Override
            public void onIndicatorDisabled(String name, boolean isSelected) {
                // The sub-chart counterpart of onIndicatorEnabled, editing getSubDrawSelected
                // instead of the main list.
                List<String> selected = settings.getSubDrawSelected();
                if (isSelected) {
                    selected.add(name);
                } else {
                    selected.remove(name);
                }
                settings.setSubDrawSelected(selected);
                saveSettings();
                updateSubIndicator(name, isSelected);
                KLineDataUtil.reportIndicatorChoice(name, isSelected);
            }
        };
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes are read by styleable index with per-flag defaults; fullscreen and
        // other-window default to false and the rest to true.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.quarenia.trade.R.styleable.KLineChartTabLayout);
        if (ta != null) {
            showIndexTab = ta.getBoolean(8, true);
            showSettingEntry = ta.getBoolean(9, true);

            showZoomFlag = ta.getBoolean(1, true);
            showMenuFlag = ta.getBoolean(0, true);
            showTimeZoneFlag = ta.getBoolean(3, true);
            showCrosshairFlag = ta.getBoolean(2, true);
            showDrawToolsFlag = ta.getBoolean(4, true);
            showSettingsFlag = ta.getBoolean(5, true);
            showFullscreenFlag = ta.getBoolean(6, false);
            showOtherWindowFlag = ta.getBoolean(7, false);
            // Recycling returns the TypedArray to the system, so no values may be read after this.
            ta.recycle();
        }
        // Inflates straight into this layout (attach is true) and binds the resulting root.
        binding = ViewKlineTabLayoutBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.view_kline_tab_layout, this, true));
        // Tabs are built first because bindClickListeners and the paint do not depend on them, but
        // the binding must already exist.
        initTabs();
        bindClickListeners();
        initIndicatorPaint();
    }

    private void initIndicatorPaint() {
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(primaryColor);
        indicatorPaint.setStrokeWidth(DensityUtils.dp2px(2));
    }

    /** 重建图表设置控制器 */
    private void recreateChartController() {
        // 创建配置选项
        KLineSettingOptions options = new KLineSettingOptions(
                showZoomFlag,
                showCrosshairFlag,
                showTimeZoneFlag,
                showDrawToolsFlag,
                showMenuFlag,
                showSettingsFlag,
                showDrawToolsFlag,
                showFullscreenFlag,
                showOtherWindowFlag
        );

        // 清理旧控制器
        if (chartController != null) {
            // The old controller is unregistered before it is replaced so it stops receiving
            // events.
            chartController.unregisterEventBus();
        }

        // 创建新控制器
        chartController = new KLineSettingsPopupController(
                chartView,
                this,
                options,
                () -> {
                    // 时区更新回调
                    EventBus.getDefault().post(new KLineTimeZoneUpdateEvent());
                    // The controller takes Kotlin function types, so each Java lambda returns
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                },
                orderDisplay -> {
                    // 委托回调
                    if (orderDisplayListener != null) {
                        // Forwards the chosen order display only when a listener is set; otherwise
                        // the change is dropped.
                        orderDisplayListener.onOrderDisplayChanged(orderDisplay);
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    // 设置弹窗打开回调
                    binding.ivSetting.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_primary));
                    if (windowListener != null) windowListener.onCancel();
                    return Unit.INSTANCE;
                },
                () -> {
                    // 设置弹窗关闭回调
                    binding.ivSetting.setImageTintList(ContextCompat.getColorStateList(context, R.color.color_text_tertiary));
                    if (windowListener != null) windowListener.onConfirm();
                    return Unit.INSTANCE;
                }
        );
    }

    public void initTabs() {
        // Re-reads the stored settings, replacing the object any earlier edits were made on.
        settings = KLineDataUtil.getKLineSetting();

        intervalNames = new SparseArray<>();
        intervalPairs = new ArrayList<>();

        // Titles are registered for every interval, not just the tabs shown, so the period popup
        // can list them all.
        for (int i = 0; i < KLineInterval.values().length; i++) {
            intervalNames.put(KLineInterval.values()[i].ordinal(), getIntervalTabTitle(KLineInterval.values()[i].ordinal()));
        }

        setTabIntervals(settings.getTabIntervalOrdinalList());

        // The index is looked up among the tabs that setTabIntervals built. An ordinal missing
        // from them falls back to the first tab.
        selectedIndex = -1;
        // -1 serves as "not found"; the loop stops at the first tab whose non-negative ordinal
        // equals the saved ordinal.
        for (int i = 0; i < intervalPairs.size() && selectedIndex == -1; i++) {
            if (intervalPairs.get(i).first >= 0 && intervalPairs.get(i).first.equals(settings.getTabIntervalOrdinal())) {
                selectedIndex = i;
            }
        }

        if (selectedIndex == -1) {
            selectedIndex = 0;
        }

        // Bound after selectedIndex is known so the selected tab is styled bold on the first pass.
        setupTabViews();
    }

    private void setTabIntervals(List<Integer> intervalOrdinalList) {

        // Pairs are rebuilt from scratch, so any earlier replacement of the "more" slot is lost
        // here.
        intervalPairs.clear();

        // 过滤掉负数值（无效的 ordinal）
        intervalOrdinalList.removeIf(ordinal -> ordinal < 0);

        // 特殊处理：
        // - 超过6个时：取前6个
        // - 小于6个时：强制使用默认 tab 值
        List<Integer> kLineIntervalOrdinalList;
        // With more than six, subList keeps the first six as a view of the list passed in; for
        // example eight ordinals become tabs 0 to 5.
        if (intervalOrdinalList.size() > 6) {
            kLineIntervalOrdinalList = intervalOrdinalList.subList(0, 6);
        } else if (intervalOrdinalList.size() == 6) {
            kLineIntervalOrdinalList = intervalOrdinalList;
        } else {
            // With fewer than six the list passed in is cleared and refilled with every interval
            // marked as default, in enum order.
            intervalOrdinalList.clear();
            for (KLineInterval interval : KLineInterval.values()) {
                if (interval.isDefault()) {
                    intervalOrdinalList.add(interval.ordinal());
                }
            }
            kLineIntervalOrdinalList = intervalOrdinalList;
        }

        for (int kLineIntervalOrdinal : kLineIntervalOrdinalList) {
            addIntervalPair(kLineIntervalOrdinal);
        }

        if (showIndexTab) {
            // The indicator tab goes last, so with six periods it sits at index 6.
            addIntervalPair(-2);
        }

        if (showSettingEntry) {
            // Only visibility is set here; measureTabWidths also reads showSettingEntry when it
            // shares out the width.
            binding.ivSetting.setVisibility(VISIBLE);
        } else {
            binding.ivSetting.setVisibility(GONE);
        }
    }

    /**
     * 设置 Tab 视图
     */
    private void setupTabViews() {
        // Six period slots are fixed in this order; index 5 is the "more" slot whose text the
        // period popup can change.
        tabViews = new ArrayList<>();
        tabViews.add(binding.tab1);
        tabViews.add(binding.tab2);
        tabViews.add(binding.tab3);
        tabViews.add(binding.tab4);
        tabViews.add(binding.tab5);
        tabViews.add(binding.tabMore);

        // With fewer than six pairs the views keep their old text and listeners, and no width
        // update is scheduled.
        if (intervalPairs == null || intervalPairs.size() < tabViews.size()) {
            return;
        }

        // 在 onMeasure 中再更新 tab 的宽度
        needsTabWidthUpdate = true;

        // 共 7 项时添加指标 Tab，否则隐藏
        if (intervalPairs.size() == 7) {
            // Seven pairs means the indicator pair was added, so its view becomes index 6 and is
            // sized and clicked like the others.
            tabViews.add(binding.tabIndex);
        } else {
            binding.llIndex.setVisibility(GONE);
        }

        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setText(intervalPairs.get(i).second);
            if (i == selectedIndex) {
                tabViews.get(i).setTextColor(selectedColor);
                tabViews.get(i).setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tabViews.get(i).setTextColor(unselectedColor);
                tabViews.get(i).setTypeface(Typeface.DEFAULT);
            }

            // The tag carries the tab position so a single listener can tell the tabs apart.
            tabViews.get(i).setTag(i);
            tabViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // The "more" slot opens the period popup when it holds ordinal -1 or is
                    // already selected; otherwise a click just selects it, as with the other tabs.
                    if (index == 6) {
                        showDrawPopup();
                    } else if (index == 5) {
                        if (intervalPairs.get(index).first == -1 || 5 == selectedIndex) {
                            showIntervalPopup();
                        } else {
                            selectTab(index);
                        }
                    } else {
                        selectTab(index);
                    }
                }
            });
        }
    }

    /**
     * 选择 tab
     */
    private void selectTab(int index) {
        // Stores the tab's ordinal as the current interval before saving and notifying.
        settings.setTabIntervalOrdinal(intervalPairs.get(index).first);
        saveSettings();
        // Restyles the text first; invalidate then redraws the underline under the new
        // selectedIndex.
        updateTabHighlight(index);
        if (tabClickListener != null) {
            tabClickListener.onIntervalSelected(intervalPairs.get(index).first, KLineInterval.getInterval(intervalPairs.get(index).first));
        }
        invalidate();
    }

    private void bindClickListeners() {
        // The arrow icon always opens the period popup, while the "more" container follows the
        // same select-or-open rule as its tab.
        binding.ivMore.setOnClickListener(this::onIndicatorClick);
        binding.llMore.setOnClickListener(this::onIntervalMoreClick);
        binding.llIndex.setOnClickListener(this::onDrawPopupClick);
        // Opens the chart settings controller; nothing happens until setKLinDrawView has created
        // it.
        binding.ivSetting.setOnClickListener(this::onIntervalTabRefresh);
    }

    private void onIndicatorClick(View view) {
        showIntervalPopup();
    }

    private void onIntervalMoreClick(View view) {
        if (intervalPairs.get(5).first == -1 || 5 == selectedIndex) {
            showIntervalPopup();
        } else {
            selectTab(5);
        }
    }

    private void onDrawPopupClick(View view) {
        showDrawPopup();
    }

    private void onIntervalTabRefresh(View view) {
        if (chartController != null) {
            chartController.show();
        }
    }

    /**
     * Persists the whole settings object, so any pending change to the tab list is saved with it.
     */
    private void saveSettings() {
        KLineDataUtil.saveKLineSetting(settings);
    }

    /**
     * 更新 tab 高亮
     */
    private void updateTabHighlight(int newIndex) {
        // Does nothing if either index is outside tabViews, which can happen when fewer views were
        // bound.
        if (tabViews.size() <= selectedIndex || tabViews.size() <= newIndex) {
            return;
        }
        tabViews.get(selectedIndex).setTextColor(unselectedColor);
        tabViews.get(selectedIndex).setTypeface(Typeface.DEFAULT);
        tabViews.get(newIndex).setTextColor(selectedColor);
        tabViews.get(newIndex).setTypeface(Typeface.DEFAULT_BOLD);
        selectedIndex = newIndex;
    }

    /**
     * 恢复主图/副图指标的选中状态
     */
    private void restoreDrawSelections() {
        // 确保 settings 已初始化
        if (settings == null) {
            settings = KLineDataUtil.getKLineSetting();
        }

        // Reapplies every saved main and sub indicator as selected; it only adds, so callers clear
        // the chart first if needed.
        for (String name : settings.getMainDrawSelected()) {
            updateMainIndicator(name, true);
        }
        for (String name : settings.getSubDrawSelected()) {
            updateSubIndicator(name, true);
        }
    }

    private String getIntervalTabTitle(int kLineIntervalOrdinal) {
        // Chinese uses a fixed string per interval; other languages build the label from the
        // interval's length.
        if (LanguageUtils.isChinese()) {
            KLineInterval interval = KLineInterval.getKLineInterval(kLineIntervalOrdinal);
            if (interval == null) {
                // An ordinal with no matching interval gets an empty title.
                return "";
            }

            switch (interval) {
                case FIFTEEN_MINUTE:
                    return context.getString(R.string.fifty_min);
                case FIVE_DAY:
                    return context.getString(R.string.five_day);
                case THREE_DAY:
                    return context.getString(R.string.three_day);
                case TWO_DAY:
                    return context.getString(R.string.two_day);
                case ONE_DAY:
                    return context.getString(R.string.one_day);
                case ONE_HOUR:
                    return context.getString(R.string.one_hour);
                case ONE_MINUTE:
                    return context.getString(R.string.one_min);
                case THREE_MONTH:
                    return context.getString(R.string.three_month);
                case ONE_MONTH:
                    return context.getString(R.string.one_month);
                case TWO_WEEK:
                    return context.getString(R.string.two_week);
                case ONE_WEEK:
                    return context.getString(R.string.one_week);
                case FOUR_HOUR:
                    return context.getString(R.string.four_hour);
                case FIVE_MINUTE:
                    return context.getString(R.string.five_min);
                case TWO_HOUR:
                    return context.getString(R.string.two_hour);
                case THIRTY_MINUTE:
                    return context.getString(R.string.thirty_min);
                case EIGHT_HOUR:
                    return context.getString(R.string.eight_hour);
                case SIX_HOUR:
                    return context.getString(R.string.six_hour);
                case TWELVE_HOUR:
                    return context.getString(R.string.twelve_hour);
                case TIME:
                    return context.getString(R.string.time_chart_tab_title);
            }

            return "";
        } else {
            return getIntervalLabel(kLineIntervalOrdinal, "");
        }
    }

    /**
     * Divides the interval's value by the value of one unit and formats the count; if an
     * interval's value is five times ONE_MINUTE's, the minute label gets "5".
     */
    private String getIntervalLabel(int kLineIntervalOrdinal, String format) {
        KLineInterval interval = KLineInterval.getKLineInterval(kLineIntervalOrdinal);
        if (interval == null)
            return format;
        switch (interval) {
            case FIFTEEN_MINUTE:
            case FIVE_MINUTE:
            case ONE_MINUTE:
            case THIRTY_MINUTE:
                return context.getString(R.string.kline_tab_time_min, String.valueOf(interval.getInterval() / KLineInterval.ONE_MINUTE.getInterval()));
            case FIVE_DAY:
            case THREE_DAY:
            case TWO_DAY:
            case ONE_DAY:
                return context.getString(R.string.kline_tab_time_day, String.valueOf(interval.getInterval() / KLineInterval.ONE_DAY.getInterval()));
            case ONE_HOUR:
            case TWO_HOUR:
            case FOUR_HOUR:
            case EIGHT_HOUR:
            case SIX_HOUR:
            case TWELVE_HOUR:
                return context.getString(R.string.kline_tab_time_hour, String.valueOf(interval.getInterval() / KLineInterval.ONE_HOUR.getInterval()));
            case TWO_WEEK:
            case ONE_WEEK:
                return context.getString(R.string.kline_tab_time_week, String.valueOf(interval.getInterval() / KLineInterval.ONE_WEEK.getInterval()));
            case THREE_MONTH:
            case ONE_MONTH:
                return context.getString(R.string.kline_tab_time_month, String.valueOf(interval.getInterval() / KLineInterval.ONE_MONTH.getInterval()));
            case TIME:
                return context.getString(R.string.time_chart_tab_title);
        }

        // Intervals outside every case, and unknown ordinals, get the format argument back
        // unchanged.
        return format;
    }

    private void addIntervalPair(int intervalOrdinal) {
        if (intervalPairs == null) {
            intervalPairs = new ArrayList<>();
        }

        Pair<Integer, String> intervalPair;
        // -2 is the indicator tab sentinel and takes its title from resources instead of
        // intervalNames.
        if (intervalOrdinal == -2) {
            intervalPair = new Pair<>(intervalOrdinal, getResources().getString(R.string.chart_title_index));
        } else {
            // An ordinal missing from intervalNames gives a null title.
            intervalPair = new Pair<>(intervalOrdinal, intervalNames.get(intervalOrdinal));
        }

        intervalPairs.add(intervalPair);
    }

    /** 显示周期选择弹窗 */

    public void showIntervalPopup() {

        // Any popup still open is closed first, because a new instance replaces the field below.
        if (intervalPopup != null && intervalPopup.isShowing()) {
            intervalPopup.dismiss();
        }

        // Skips the indicator sentinel and any ordinal without an interval, so the popup only sees
        // real periods.
        List<Integer> intervalOrdinalList = new ArrayList<>();
        for (int i = 0; i < intervalPairs.size(); i++) {
            KLineInterval interval = KLineInterval.getKLineInterval(intervalPairs.get(i).first);
            if (interval != null) {
                intervalOrdinalList.add(interval.ordinal());
            }
        }

        intervalPopup = new IntervalSettingPopup(context);
        intervalPopup.setClippingEnabled(false);
        intervalPopup.setData(intervalNames, intervalOrdinalList);
        intervalPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unstyles slot 5 before restyling the selected tab, so if slot 5 is the selected
                // one it ends up bold.
                binding.ivMore.setImageResource(R.drawable.ic_arrow_down_color_quaternary);
                tabViews.get(5).setTextColor(unselectedColor);
                tabViews.get(5).setTypeface(Typeface.DEFAULT);
                tabViews.get(selectedIndex).setTextColor(selectedColor);
                tabViews.get(selectedIndex).setTypeface(Typeface.DEFAULT_BOLD);
                if (windowListener != null) windowListener.onConfirm();
                // Requires the chart view; the popup must not be opened before setKLinDrawView.
                chartView.setOtherWindowShow(false);
            }
        });
        intervalPopup.setListener(new IntervalSettingPopup.IntervalSettingListener() {
            @Override
            public void onIntervalsConfirmed(SparseArray<String> selectedIntervals) {
                List<Integer> selectedIntervalKeys = new ArrayList<>();
                for (int i = 0; i < selectedIntervals.size(); i++) {
                    // Negative keys are dropped, so the indicator sentinel never reaches the
                    // stored list.
                    if (selectedIntervals.keyAt(i) >= 0) {
                        selectedIntervalKeys.add(selectedIntervals.keyAt(i));
                    }
                }

                // 保存到配置
                settings.setTabIntervalOrdinalList(selectedIntervalKeys);

                // 重新初始化
                setTabIntervals(selectedIntervalKeys);
                // The rebuilt pairs may differ from the confirmed keys, since setTabIntervals
                // trims or replaces them to keep exactly six.
                setupTabViews();
                selectTab(0);

                dismissIntervalPopup();
            }

            @Override
            public void onIntervalSelected(int intervalOrdinal, String intervalName) {
                // Only the "more" slot is replaced; the other tabs keep their intervals.
                intervalPairs.set(5, new Pair<>(intervalOrdinal, intervalName));
                List<Integer> ordinalList = new ArrayList<>();
                for (int i = 0; i < intervalPairs.size(); i++) {
                    // Excludes the indicator sentinel so the stored list only holds period
                    // ordinals.
                    if (intervalPairs.get(i).first >= 0) {
                        ordinalList.add(intervalPairs.get(i).first);
                    }
                }
                // 保存到配置
                settings.setTabIntervalOrdinalList(ordinalList);

                // Set directly because setupTabViews is not rerun on this path.
                binding.tabMore.setText(intervalPairs.get(5).second);

                // selectTab saves the settings, including the list just stored.
                selectTab(5);
                invalidate();
                dismissIntervalPopup();
            }
        });

        int[] location = new int[2];
        getLocationInWindow(location);
        // The negative x offset cancels the layout's horizontal window position; at left 24px the
        // popup is shifted 24px left, to the window edge.
        int x = -location[0];
        int y = 0;
        intervalPopup.showAsDropDown(this, x, y);

        binding.ivMore.setImageResource(R.drawable.ic_arrow_up_color_bamboo);
        // Unstyles the selected tab before bolding slot 5, so slot 5 stays bold even when it is
        // the selected tab.
        tabViews.get(selectedIndex).setTextColor(unselectedColor);
        tabViews.get(selectedIndex).setTypeface(Typeface.DEFAULT);
        tabViews.get(5).setTextColor(selectedColor);
        tabViews.get(5).setTypeface(Typeface.DEFAULT_BOLD);
        if (windowListener != null) windowListener.onCancel();
        // Tells the chart another window is showing; the dismiss listener resets it to false.
        chartView.setOtherWindowShow(true);
    }

    /** 显示指标设置弹窗 */
    public void showDrawPopup() {
        // Closes a popup that is still open before a fresh one is built with the current
        // selections.
        if (drawPopup != null && drawPopup.isShowing()) {
            drawPopup.dismiss();
        }

        drawPopup = new IndexSettingPopup(context);
        drawPopup.setClippingEnabled(false);
        // The popup starts from the stored main and sub lists, and its toggles go through
        // indexClickListener.
        drawPopup.setupMainSelector(settings.getMainDrawSelected());
        drawPopup.setupSubSelector(settings.getSubDrawSelected());
        drawPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (footerLayout != null) {
                    // Rebinds the footer so it reflects the indicator changes made in the popup.
                    footerLayout.bindSettings(settings);
                }
                binding.ivIndex.setImageResource(R.drawable.ic_arrow_down_color_quaternary);
                tabViews.get(selectedIndex).setTextColor(selectedColor);
                tabViews.get(selectedIndex).setTypeface(Typeface.DEFAULT_BOLD);
                // Index 6 exists only when the indicator tab was bound, which this popup's open
                // and close both rely on.
                tabViews.get(6).setTextColor(unselectedColor);
                tabViews.get(6).setTypeface(Typeface.DEFAULT);
                if (windowListener != null) windowListener.onConfirm();
                chartView.setOtherWindowShow(false);
            }
        });
        drawPopup.setCallback(indexClickListener);
        int[] location = new int[2];
        getLocationInWindow(location);
        int x = 0;
        // With the layout's top at 300px and a height of 40px, y is -340 against the root's bottom
        // edge.
        int y = -location[1] - getHeight();
        drawPopup.showAtLocation(getRootView(), android.view.Gravity.BOTTOM, x, y);
        binding.ivIndex.setImageResource(R.drawable.ic_arrow_up_color_bamboo);
        tabViews.get(selectedIndex).setTextColor(unselectedColor);
        tabViews.get(selectedIndex).setTypeface(Typeface.DEFAULT);
        tabViews.get(6).setTextColor(selectedColor);
        tabViews.get(6).setTypeface(Typeface.DEFAULT_BOLD);
        if (windowListener != null) windowListener.onCancel();
        chartView.setOtherWindowShow(true);
    }

    public void dismissIntervalPopup() {
        if (intervalPopup != null) intervalPopup.dismiss();
    }

    public void releaseChartController() {
        if (chartController != null) {
            // Only releases; the field is kept, and onDetachedFromWindow separately unregisters
            // the event bus.
            chartController.release();
        }
    }

    /**
     * 重新加载 Tab 配置，并恢复指标选中状态
     */
    public void reloadTabs() {
        // Re-reads settings and rebuilds the tabs, then reapplies the saved indicators to the
        // chart.
        initTabs();

        restoreDrawSelections();
    }

    /** 设置图表设置控制器的两个选项，下次创建控制器时生效 */
    public void setOverlayFlags(boolean showFullscreen, boolean showOtherWindow) {
        this.showFullscreenFlag = showFullscreen;
        this.showOtherWindowFlag = showOtherWindow;
    }

    public View getSettingAnchorView() {
        // Returns null when the settings entry is hidden, so callers must check before anchoring
        // to it.
        if (binding.ivSetting.getVisibility() == VISIBLE) {
            return binding.ivSetting;
        } else {
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only unregisters from the event bus; releasing is left to releaseChartController.
        if (chartController != null) {
            chartController.unregisterEventBus();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (needsTabWidthUpdate) {
            // Widths are written to the child LayoutParams before super.onMeasure so this same
            // pass already measures the children at their new sizes.
            measureTabWidths(MeasureSpec.getSize(widthMeasureSpec));
            needsTabWidthUpdate = false;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 在 onMeasure 中测量所有 Tab 的宽度并更新 LayoutParams
     *
     * @param screenWidth 屏幕/容器宽度（像素）
     */
    private void measureTabWidths(int screenWidth) {
        // 1. 测量每个 Tab 文字的像素宽度
        float[] textPx = new float[tabViews.size()];
        int paddingPx = DensityUtils.dp2px(tabPaddingDp); // padding 也转 px
        float total = 0;

        for (int i = 0; i < tabViews.size(); i++) {
            String text = tabViews.get(i).getText().toString();
            float w = tabViews.get(i).getPaint().measureText(text);
            // The "more" and indicator slots get an extra padding on top of their text, presumably
            // room for their arrow icons.
            if (i == 5) {
                w += paddingPx;
            }
            if (i == 6) {
                w += paddingPx;
            }
            textPx[i] = w;
            total += w;
        }

        // 2. 计算剩余像素宽度（用 px 单位）
        float remaining;
        int itemCount;
        if (showSettingEntry) {
            // With the settings icon, one more padding is reserved for it, and the leftover is
            // shared among all the tab views.
            remaining = screenWidth - paddingPx * 2 - (total + paddingPx);// 首位对齐，减去左右各一个padding
            itemCount = tabViews.size();
        } else {
            remaining = screenWidth - paddingPx * 2 - total; // 首尾对齐，减去左右各一个padding
            itemCount = tabViews.size() - 1; // 去掉设置Icon后
        }
        // The leftover is negative when the texts do not fit, which shrinks every tab below its
        // text width.
        float extraWidth = remaining / itemCount;

        // 3. 平均分配剩余宽度（仍用 px 保持精度）
        for (int i = 0; i < tabViews.size(); i++) {
            float w = textPx[i];
            if (i == 0) {
                // The first tab gets the leading padding plus half a share; for width 1080,
                // padding 48, text total 500 and seven tabs, extraWidth is 436 / 7 = 62.3, so it
                // gets 79.1 px extra.
                w = w + (paddingPx + extraWidth / 2);
            } else {
                w += extraWidth;
            }

            ViewGroup.LayoutParams lp;
            // The "more" and indicator slots are sized through their containers rather than the
            // TextViews themselves.
            if (i == 5) {
                // “更多”Tab 的父容器
                lp = binding.llMore.getLayoutParams();
            } else if (i == 6) {
                // 指标 Tab 的父容器
                lp = binding.llIndex.getLayoutParams();
            } else {
                lp = tabViews.get(i).getLayoutParams();
            }

            // width 为 int 类型，需将 float 像素值转为 int
            lp.width = (int) w;
        }

        if (showSettingEntry) {
            // In the example above the icon gets 48 + 48 + 31.1 = 127.1 px, which brings the sum
            // back to 1080.
            binding.ivSetting.getLayoutParams().width = (int) (paddingPx + paddingPx + extraWidth / 2);
        }
    }


    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // Drawn after the children so the underline sits on top of them.
        super.dispatchDraw(canvas);
        // The underline dims while the period popup is open unless the "more" slot is selected,
        // and likewise for the indicator popup and index 6.
        if (intervalPopup == null || !intervalPopup.isShowing() || selectedIndex == 5) {
            if (drawPopup == null || !drawPopup.isShowing() || selectedIndex == 6) {
                indicatorPaint.setColor(primaryColor);
            } else {
                indicatorPaint.setColor(disabledColor);
            }
        } else {
            indicatorPaint.setColor(disabledColor);
        }
        // 获取选中 tab 的位置和宽度
        tabViews.get(selectedIndex).getGlobalVisibleRect(tabRect);
        // Subtracts this view's left so the global centre becomes a drawing coordinate for this
        // canvas.
        float tabCenterX = (tabRect.right + tabRect.left) / 2 - getLeft();

        // 计算文字宽度（不包含 padding）
        float textWidth = tabViews.get(selectedIndex).getPaint().measureText(intervalPairs.get(selectedIndex).second);

        // 绘制底部线条，宽度为文字宽度
        float lineLeft;
        float lineRight;
        // The first tab's underline is aligned to the text edge after the leading padding,
        // mirrored to the right edge in right-to-left layouts.
        if (selectedIndex == 0) {
            if (LanguageUtils.isRightToLeft()) {
                lineRight = tabRect.right - DensityUtils.dp2px(tabPaddingDp) - getLeft();
                lineLeft = lineRight - textWidth;
            } else {
                lineLeft = tabRect.left + DensityUtils.dp2px(tabPaddingDp) - getLeft();
                lineRight = lineLeft + textWidth;
            }
        } else {
            // 中间的tab选中线居中
            lineLeft = tabCenterX - textWidth / 2;
            lineRight = tabCenterX + textWidth / 2;
        }

        // Placed 2dp above the bottom, matching the 2dp stroke set in initIndicatorPaint.
        float lineY = getHeight() - DensityUtils.dp2px(2);
        canvas.drawLine(lineLeft, lineY, lineRight, lineY, indicatorPaint);
    }

    public void setKLinDrawView(KLineChartView chartView) {
        this.chartView = chartView;
        // The chart is cleared first so that restoreDrawSelections below adds each saved indicator
        // only once.
        this.chartView.clearMainDraw();
        this.chartView.clearSubCharts();

        this.chartView.setStatusBarHeight(ImmersionBarKt.getStatusBarHeight(getContext()));

        // 重新创建控制器
        recreateChartController();

        restoreDrawSelections();

    }

    public void setKLineFooterLayout(KLineChartFooterLayout footerLayout) {
        this.footerLayout = footerLayout;
        // The footer shares the tab row's indicator listener and is bound to the settings that
        // were just loaded.
        this.footerLayout.setOnIndexClickListener(indexClickListener);
        this.footerLayout.bindSettings(settings);
    }

    /**
     * 设置K线弹窗显示/关闭监听器
     */
    public void setKLineWindowListener(@Nullable ConfirmCancelListener listener) {
        this.windowListener = listener;
    }

    /**
     * 设置 Tab 点击监听器
     */
    public void setOnTabClickListener(@Nullable OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * 设置委托显示图层监听器
     */
    public void setOrderDisplayListener(@Nullable OnOrderDisplayListener listener) {
        this.orderDisplayListener = listener;
    }

    /**
     * Names outside the four listed are ignored, as is every call made before a chart view is set.
     */
    private void updateMainIndicator(String name, boolean isSelected) {
        if (chartView != null) {
            switch (name) {
                case "MA": {
                    chartView.setSubDrawEnabled(IndicatorType.MA, isSelected);
                }
                break;
                case "EMA": {
                    chartView.setSubDrawEnabled(IndicatorType.EMA, isSelected);
                }
                break;
                case "BOLL": {
                    chartView.setSubDrawEnabled(IndicatorType.BOLL, isSelected);
                }
                break;
                case "SAR": {
                    chartView.setSubDrawEnabled(IndicatorType.SAR, isSelected);
                }
                break;
            }
        }
    }

    /**
     * Any name not listed maps to VOLUME.
     */
    private void updateSubIndicator(String name, boolean isSelected) {
        SubChartType index;
        switch (name) {
            case "MACD": {
                index = SubChartType.MACD;
            }
            break;
            case "KDJ": {
                index = SubChartType.KDJ;
            }
            break;
            case "RSI": {
                index = SubChartType.RSI;
            }
            break;
            case "WR": {
                index = SubChartType.WR;
            }
            break;
            case "CCI": {
                index = SubChartType.CCI;
            }
            break;
            case "EOM": {
                index = SubChartType.EOM;
            }
            break;
            default: {
                index = SubChartType.VOLUME;
            }
            break;
        }

        // The sub-chart type is resolved even without a chart, but only applied once a chart view
        // is set.
        if (chartView != null) {
            if (isSelected) {
                chartView.addSubChart(index);
            } else {
                chartView.removeSubDraw(index);
            }
        }
    }
}
