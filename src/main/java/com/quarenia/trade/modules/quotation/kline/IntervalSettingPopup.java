/*
 * A popup for K-line intervals with two modes sharing one selector view: a pick list of the
 * intervals not already selected, and a settings mode where up to maxCount intervals are checked
 * and then confirmed. setData stores the interval names and the caller's selection and always
 * opens the pick list. The setting button switches to settings mode, which is seeded from the
 * caller's selection. Reset re-seeds the selection from the KLineInterval defaults. The done
 * button hands the working selection to the listener.
 */
package com.quarenia.trade.modules.quotation.kline;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow;
import com.quarenia.trade.model.marketinfo.KLineInterval;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter;
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class IntervalSettingPopup extends BaseMaskPopupWindow {

    /**
     * Cap on checked intervals; confirm is enabled only at this count, and canSelect never lets
     * the count pass it, so confirming needs exactly 6.
     */
    private final int maxCount = 6;
    private TextView titleView;
    private TextView settingCycleView;
    private TextView resetView;
    private TextView confirmView;
    private LinearLayout intervalSelectLayout;
    private SelectorCommonView selectorView;
    /**
     * Display names keyed by interval id; both modes iterate it in key order.
     */
    private SparseArray<String> intervalNames;
    /**
     * Working selection for settings mode, rebuilt each time that mode is shown or reset; it stays
     * null until then, so confirm does nothing before settings mode has been opened.
     */
    private SparseArray<String> selectedNames;
    /**
     * The caller's list, read but never changed here; it filters the pick list and seeds settings
     * mode.
     */
    private List<Integer> selectedIntervals;
    private IntervalSettingListener listener;
    /**
     * True while the pick list is shown; only setData sets it back to true, and onSettingClick
     * clears it.
     */
    private boolean showingSelected = true;

    /**
     * onIntervalSelected fires on a tap in the pick list, and onIntervalsConfirmed fires from the
     * done button with the working selection.
     */
    public interface IntervalSettingListener {
        void onIntervalSelected(int id, String name);
        // 点击完成按钮
        void onIntervalsConfirmed(SparseArray<String> intervals);
    }

    /**
     * Fills the width and wraps its content in height.
     */
    public IntervalSettingPopup(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Views come from whichever layout createContentView inflated, so both layouts need these ids.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        settingCycleView = view.findViewById(R.id.tv_setting_cycle);
        resetView = view.findViewById(R.id.tv_reset);
        confirmView = view.findViewById(R.id.tv_confirm);
        intervalSelectLayout = view.findViewById(R.id.ll_interval_select);
        selectorView = view.findViewById(R.id.scv_interval_setting);
        settingCycleView.setOnClickListener(this::onSettingClick);
        resetView.setOnClickListener(this::onResetClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Clearing the flag before showList sends it to its settings branch.
     */
    private void onSettingClick(View view) {
        showingSelected = false;
        showList();
    }

    /**
     * Runs only in settings mode; in the pick list showSelectMode returns at once.
     */
    private void onResetClick(View view) {
        showSelectMode();
    }

    /**
     * Hands over the live selectedNames instance, not a copy, so the receiver sees later toggles
     * if it keeps the reference.
     */
    private void onConfirmClick(View view) {
        if (selectedNames != null && listener != null) {
            listener.onIntervalsConfirmed(selectedNames);
        }
    }

    /**
     * Discards the current picks and checks every KLineInterval marked default, then rebinds the
     * selector with all intervals.
     */
    private void showSelectMode() {
        if (showingSelected) {
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        intervalSelectLayout.setVisibility(View.VISIBLE);
        settingCycleView.setVisibility(View.GONE);
        selectedNames = new SparseArray<>();
        List<Integer> castIds = new ArrayList<>();
        for (int i = 0; i < intervalNames.size(); i++) {
            castIds.add(intervalNames.keyAt(i));
        }
        List<Integer> checkedIds = new ArrayList<>();
        // Defaults are looked up in intervalNames by enum ordinal, so its keys are expected to be
        // KLineInterval ordinals; a missing key gives a null name.
        for (int i = 0; i < KLineInterval.values().length; i++) {
            if (KLineInterval.values()[i].isDefault()) {
                checkedIds.add(KLineInterval.values()[i].ordinal());
                selectedNames.append(KLineInterval.values()[i].ordinal(), intervalNames.get(KLineInterval.values()[i].ordinal()));
            }
        }
        // Starts from the defaults just checked; each later toggle recomputes it from
        // selectedNames.
        confirmView.setEnabled(selectedNames.size() >= maxCount);

        selectorView.setTypeChoice(2);
        selectorView.setData(castIds,new SelectorCommonView.SelectorItemCallback<Integer>() {
            @Override
            public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, Integer id, int position) {
                holder.selectIcon.setVisibility(View.GONE);
                holder.label.setText(intervalNames.get(id));
            }

            @Override
            public boolean canSelect(Integer id, int position, boolean isSelected) {
                boolean isSucceed = true;
                // 选择的情况
                if (isSelected) {
                    if (selectedNames.size() >= maxCount) {
                        ToastUtils2.showDefault(context.getString(R.string.kline_setting_cycle_limit));
                        isSucceed = false;
                    } else {
                        // castIds holds every intervalNames key in the same order, so position
                        // indexes intervalNames directly here.
                        selectedNames.put(intervalNames.keyAt(position), intervalNames.valueAt(position));
                    }
                // 取消选择的情况
                } else {
                    selectedNames.remove(intervalNames.keyAt(position));
                }
                confirmView.setEnabled(selectedNames.size() >= maxCount);
                updateTitle();
                return isSucceed;
            }
        },checkedIds.toArray());
        updateTitle();
    }

    // Highlights the selected count inside the title text
    private void updateTitle() {
        String titleText = context.getString(R.string.kline_selection_cycle, String.valueOf(selectedNames.size()), String.valueOf(maxCount));
        SpannableString spannable = new SpannableString(titleText);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_primary));
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_bamboo_500));
        // Colours only the first occurrence of the count in the formatted text, one character
        // long; with the cap at 6 the count never has two digits.
        int firstInt = titleText.indexOf(String.valueOf(selectedNames.size()));
        spannable.setSpan(blackSpan, 0, firstInt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(greenSpan, firstInt, firstInt + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_primary)), firstInt + 1, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannable);
    }

    /**
     * Rebuilds the selector for the current mode. The pick-list branch reports single taps. The
     * settings branch mirrors showSelectMode but is seeded from selectedIntervals instead of the
     * defaults.
     */
    private void showList() {
        if (showingSelected) {
            titleView.setVisibility(View.GONE);
            intervalSelectLayout.setVisibility(View.GONE);
            settingCycleView.setVisibility(View.VISIBLE);
            // Only intervals not already in selectedIntervals are offered, so positions here do
            // not line up with intervalNames.
            List<Integer> castIds = new ArrayList<>();
            for (int i = 0; i < intervalNames.size(); i++) {
                if (!selectedIntervals.contains(intervalNames.keyAt(i))) {
                    castIds.add(intervalNames.keyAt(i));
                }
            }
            selectorView.setTypeChoice(1);
            selectorView.setData(castIds, new SelectorCommonView.SelectorItemCallback<Integer>() {
                @Override
                public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, Integer id, int position) {
                    holder.selectIcon.setVisibility(View.GONE);
                    holder.label.setText(intervalNames.get(id));
                }

                @Override
                public boolean canSelect(Integer id, int position, boolean isSelected) {
                    if (listener != null) {
                        // Because of that filtering, the id is read from castIds by position
                        // rather than from intervalNames.
                        listener.onIntervalSelected(castIds.get(position), intervalNames.get(castIds.get(position)));
                    }
                    // Every tap is accepted; what the choice does is left to the listener.
                    return true;
                }
            });
        } else {
            titleView.setVisibility(View.VISIBLE);
            intervalSelectLayout.setVisibility(View.VISIBLE);
            settingCycleView.setVisibility(View.GONE);
            // Uses the caller's count; later toggles recompute it from selectedNames.
            confirmView.setEnabled(selectedIntervals.size() >= maxCount);
            selectedNames = new SparseArray<>();
            List<Integer> castIds = new ArrayList<>();
            for (int i = 0; i < intervalNames.size(); i++) {
                castIds.add(intervalNames.keyAt(i));
                // append keeps key order because keys arrive ascending from intervalNames.
                if (selectedIntervals.contains(intervalNames.keyAt(i))) {
                    selectedNames.append(intervalNames.keyAt(i), intervalNames.valueAt(i));
                }
            }
            selectorView.setTypeChoice(2);
            selectorView.setData(castIds, new SelectorCommonView.SelectorItemCallback<Integer>() {
                @Override
                public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, Integer id, int position) {
                    holder.selectIcon.setVisibility(View.GONE);
                    holder.label.setText(intervalNames.get(id));
                }

                @Override
                public boolean canSelect(Integer id, int position, boolean isSelected) {
                    boolean isSucceed = true;
                    // 选择的情况
                    if (isSelected) {
                        if (selectedNames.size() >= maxCount) {
                            ToastUtils2.showDefault(context.getString(R.string.kline_setting_cycle_limit));
                            isSucceed = false;
                        } else {
                            // castIds holds every key in order here too, so keyAt(position)
                            // matches the tapped item.
                            selectedNames.put(intervalNames.keyAt(position), intervalNames.valueAt(position));
                        }
                        // 取消选择的情况
                    } else {
                        selectedNames.remove(intervalNames.keyAt(position));
                    }
                    confirmView.setEnabled(selectedNames.size() >= maxCount);
                    updateTitle();
                    return isSucceed;
                }
            },selectedIntervals.toArray());
            updateTitle();
        }
    }

    @Override
    protected View createContentView(Context context) {
        // Sized to fill the space below the anchor view.
        setFillBelowAnchor(true);
        View view;
        // Landscape gets its own layout, which must carry the same view ids bindViews looks up.
        if (DensityUtils.isLandscape(context)) {
            view = View.inflate(context, R.layout.view_interval_setting_land, null);
        } else {
            view = View.inflate(context, R.layout.view_interval_setting, null);
        }
        bindViews(view);
        return view;
    }

    /**
     * Stores the given collections by reference and always reopens the pick list. It touches views
     * from bindViews, so the content view must exist first.
     */
    public void setData(SparseArray<String> intervalNames, List<Integer> selectedIntervals) {
        this.intervalNames = intervalNames;
        this.selectedIntervals = selectedIntervals;
        showingSelected = true;
        showList();
    }

    public void setListener(IntervalSettingListener listener) {
        this.listener = listener;
    }


}
