/*
 * Offers a single-choice trade-side filter of all, buy or sell as three check boxes, and keeps the
 * chosen value as a string in tradeType. onClick updates the value, redraws the boxes through
 * setTradeType and tells the listener whether the choice changed. setTradeType on its own presets
 * the choice without any callback.
 */
package com.quarenia.trade.modules.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;

public class TradeTypeFilterWidget extends LinearLayout implements View.OnClickListener {

    private CheckBox allCheckBox;
    private CheckBox buyCheckBox;
    private CheckBox sellCheckBox;

    /**
     * Holds one of the literal strings "all", "buy" or "sell", which onClick and setTradeType
     * compare against exactly.
     */
    private String tradeType = "all";
    private OnFilterTradeTypeChangedListener listener;

    public TradeTypeFilterWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeTypeFilterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
        // Listeners are bound after initView, because they need the boxes that initView found.
        bindListeners();
    }


    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_trade_type_filter, this, true);

        allCheckBox = findViewById(R.id.cb_trade_type_all);
        buyCheckBox = findViewById(R.id.cb_trade_type_buy);
        sellCheckBox = findViewById(R.id.cb_trade_type_sell);
    }

    private void bindListeners() {
        allCheckBox.setOnClickListener(this);
        buyCheckBox.setOnClickListener(this);
        sellCheckBox.setOnClickListener(this);
    }

    /**
     * The clicked CheckBox has already toggled itself, so clicking the chosen one unchecks it.
     * That branch calls setTradeType with the unchanged value to re-check it, reports false and
     * returns. For example, with "buy" chosen, tapping sell stores "sell", checks only sell and
     * sends ("sell", true).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_trade_type_all:
                if ("all".equals(tradeType)) {
                    setTradeType(tradeType);
                    if (null != listener) {
                        listener.onTradeTypeChanged(tradeType, false);
                    }
                    return;
                } else {
                  tradeType = "all";
                }
                setTradeType(tradeType);
                if (null != listener) {
                    listener.onTradeTypeChanged(tradeType, true);
                }
                break;
            case R.id.cb_trade_type_buy:
                if ("buy".equals(tradeType)) {
                    setTradeType(tradeType);
                    if (null != listener) {
                        listener.onTradeTypeChanged(tradeType, false);
                    }
                    return;
                } else {
                  tradeType = "buy";
                }
                setTradeType(tradeType);
                if (null != listener) {
                    listener.onTradeTypeChanged(tradeType, true);
                }
                break;
            case R.id.cb_trade_type_sell:
                if ("sell".equals(tradeType)) {
                    setTradeType(tradeType);
                    if (null != listener) {
                        listener.onTradeTypeChanged(tradeType, false);
                    }
                    return;
                } else {
                  tradeType = "sell";
                }
                setTradeType(tradeType);
                if (null != listener) {
                    listener.onTradeTypeChanged(tradeType, true);
                }
                break;
        }
    }

    public void setOnFilterTradeTypeChangedListener(OnFilterTradeTypeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Checks only the box for the given value. A null value throws NullPointerException from the
     * String switch, and any other unknown value is stored while the boxes keep their previous
     * states.
     */
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
        switch (tradeType) {
            case "all":
                allCheckBox.setChecked(true);
                buyCheckBox.setChecked(false);
                sellCheckBox.setChecked(false);
                break;
            case "buy":
                allCheckBox.setChecked(false);
                buyCheckBox.setChecked(true);
                sellCheckBox.setChecked(false);
                break;
            case "sell":
                allCheckBox.setChecked(false);
                buyCheckBox.setChecked(false);
                sellCheckBox.setChecked(true);
                break;
        }
    }

    public interface OnFilterTradeTypeChangedListener {
        /**
         * 点击交易类型筛选项时触发
         *
         * @param tradeType 交易类型筛选条件
         * @param isOccur 是否发生改变
         */
        void onTradeTypeChanged(String tradeType, boolean isOccur);
    }
}
