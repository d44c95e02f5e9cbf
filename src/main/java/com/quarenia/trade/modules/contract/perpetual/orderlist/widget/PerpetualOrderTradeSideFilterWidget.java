/*
 * A row of three check boxes used as a single choice among the "all", "buy" and "sell" trade
 * sides. A tap runs onClick, which calls setTradeType to check only the tapped box and then passes
 * the new value to the registered listener. Calling setTradeType directly updates the boxes
 * without notifying anyone. The current value starts as "all".
 */
package com.quarenia.trade.modules.contract.perpetual.orderlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;

/**
 * 合约订单-成交方向筛选
 */
public class PerpetualOrderTradeSideFilterWidget extends LinearLayout implements View.OnClickListener {
    private CheckBox allTypeCheckBox;
    private CheckBox buyCheckBox;
    private CheckBox sellCheckBox;

    private PerpetualOrderTradeSideFilterWidget.FuturesFilterOrdersListener filterListener;
    /**
     * Holds the last value given to setTradeType, which may be a string other than the three
     * handled ones.
     */
    private String tradeType = "all";

    public PerpetualOrderTradeSideFilterWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerpetualOrderTradeSideFilterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
        bindClickListeners();
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_perpetual_order_info_trade_side_filter, this, true);
        allTypeCheckBox = findViewById(R.id.cb_trade_type_all);
        buyCheckBox = findViewById(R.id.cb_trade_type_buy);
        sellCheckBox = findViewById(R.id.cb_trade_type_sell);
    }

    private void bindClickListeners() {
        allTypeCheckBox.setOnClickListener(this);
        buyCheckBox.setOnClickListener(this);
        sellCheckBox.setOnClickListener(this);
    }

    /**
     * A CheckBox flips its own checked state before this runs, so setTradeType re-checks the
     * tapped box; without that, a second tap on the checked box would leave no box checked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_trade_type_all:
                setTradeType("all");
                // The listener is optional; with none set, the boxes still update.
                if (null != filterListener) {
                    filterListener.onTradeTypeSelected(tradeType);
                }
                break;
            case R.id.cb_trade_type_buy:
                setTradeType("buy");
                if (null != filterListener) {
                    filterListener.onTradeTypeSelected(tradeType);
                }
                break;
            case R.id.cb_trade_type_sell:
                setTradeType("sell");
                if (null != filterListener) {
                    filterListener.onTradeTypeSelected(tradeType);
                }
                break;
            default:
                break;
        }
    }

    public void setOnFuturesFilterOrdersListener(PerpetualOrderTradeSideFilterWidget.FuturesFilterOrdersListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Any other string is stored but leaves the boxes as they were, and a null value makes the
     * string switch throw NullPointerException.
     */
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
        switch (tradeType) {
            case "all":
                allTypeCheckBox.setChecked(true);
                buyCheckBox.setChecked(false);
                sellCheckBox.setChecked(false);
                break;
            case "buy":
                allTypeCheckBox.setChecked(false);
                buyCheckBox.setChecked(true);
                sellCheckBox.setChecked(false);
                break;
            case "sell":
                allTypeCheckBox.setChecked(false);
                buyCheckBox.setChecked(false);
                sellCheckBox.setChecked(true);
                break;
        }
    }

    /**
     * Receives the selected side, one of "all", "buy" or "sell", after each tap.
     */
    public interface FuturesFilterOrdersListener {
        void onTradeTypeSelected(String str);
    }

}
