/*
 * Shows a full-window masked popup for picking K-line indicators in two groups and forwards each
 * pick to an IndicatorSwitchListener. The constructor inflates a landscape or portrait layout,
 * sets up the window and wires the clicks. Callers then fill the groups with setupMainSelector and
 * setupSubSelector, passing their lists as the last argument to setData. Tapping the mask
 * dismisses the popup, and tapping the setting text opens KLineIndexSettingActivity. The callback
 * field is read at each selection, so setCallback may come before or after setup.
 */
package com.quarenia.trade.modules.quotation.kline;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter;
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexSettingPopup extends PopupWindow {

    private Context context;
    private SelectorCommonView mainSelector;
    private SelectorCommonView subSelector;
    private TextView settingTextView;
    private IndicatorSwitchListener callback;

    public IndexSettingPopup(Context context) {
        super(context);
        this.context = context;
        View view;
        // The layout is chosen only here, so a popup built in one orientation keeps that layout
        // until a new popup is created.
        boolean isLandscape = DensityUtils.isLandscape(context);
        if (isLandscape) {
            view = View.inflate(context, R.layout.view_index_setting_land, null);
        } else {
            view = View.inflate(context, R.layout.view_index_setting, null);
        }
        setContentView(view);
        // Filling the window both ways lets the root view, and with it the dismiss click, cover
        // everything outside ll_content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_mask)));
        bindViews(view);
    }

    private void bindViews(View view) {
        mainSelector = view.findViewById(R.id.scv_index_main);
        subSelector = view.findViewById(R.id.scv_index_sub);
        settingTextView = view.findViewById(R.id.tv_index_setting);
        LinearLayout contentLayout = view.findViewById(R.id.ll_content);
        settingTextView.setOnClickListener(this::onSettingClick);
        // Any tap that reaches the root view, meaning one outside the content block, closes the
        // popup.
        view.setOnClickListener(this::onDismissClick);
        // Consumes clicks on the content so they don't dismiss the popup
        contentLayout.setOnClickListener(v -> {
        });
    }

    private void onSettingClick(View v) {
        KLineIndexSettingActivity.jump(context);
    }

    private void onDismissClick(View v) {
        dismiss();
    }

    public void setCallback(IndicatorSwitchListener callback) {
        this.callback = callback;
    }

    public void setupMainSelector(List<String> mainList) {
        List<String> mainIndicatorList = new ArrayList<>();
        mainIndicatorList.add("MA");
        mainIndicatorList.add("EMA");
        mainIndicatorList.add("BOLL");
        mainIndicatorList.add("SAR");
        // Both selectors get the same choice type and max count. Enforcing the count is left to
        // SelectorCommonView, because canSelect below never refuses.
        mainSelector.setTypeChoice(2);
        mainSelector.setMaxCount(3);
        mainSelector.setData(mainIndicatorList, new SelectorCommonView.SelectorItemCallback<String>() {
            @Override
            public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, String data, int position) {
                holder.selectIcon.setVisibility(View.GONE);
                holder.label.setText(data);
            }

            @Override
            public boolean canSelect(String data, int position, boolean selected) {
                // Each toggle is reported with its label and selected flag, and returning true
                // means the selector always accepts it. With no callback set, the toggle still
                // happens but nothing is notified.
                if (callback != null) {
                    callback.onIndicatorEnabled(data, selected);
                }

                return true;
            }
        }, mainList.toArray());
    }

    public void setupSubSelector(List<String> subList) {
        List<String> subIndicatorList = new ArrayList<>();
        subIndicatorList.add("VOLUME");
        subIndicatorList.add("MACD");
        subIndicatorList.add("KDJ");
        subIndicatorList.add("RSI");
        subIndicatorList.add("WR");
        subIndicatorList.add("EOM");
        subIndicatorList.add("CCI");
        subSelector.setTypeChoice(2);
        subSelector.setMaxCount(3);
        subSelector.setData(subIndicatorList, new SelectorCommonView.SelectorItemCallback<String>() {
            @Override
            public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, String data, int position) {
                holder.selectIcon.setVisibility(View.GONE);
                holder.label.setText(data);
            }

            @Override
            public boolean canSelect(String data, int position, boolean selected) {
                if (callback != null) {
                    // Sub-group toggles are reported through onIndicatorDisabled, with the same
                    // arguments the main group passes to onIndicatorEnabled.
                    callback.onIndicatorDisabled(data, selected);
                }
                return true;
            }
        }, subList.toArray());
    }
}
