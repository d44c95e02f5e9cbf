/*
 * Presents check boxes for all, buy and sell orders, recording the choice as the string key "all",
 * "buy" or "sell". setTradeType checks the matching box and unchecks the other two, and onClick
 * maps each box id to its key. The constructor inflates the layout and looks up the three boxes,
 * which setTradeType needs before it can run.
 */
package com.quarenia.trade.modules.perpetual.orderlist.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;

public class PerpetualOrderTradeSideFilterWidget extends LinearLayout implements View.OnClickListener {

    private CheckBox allCheckBox;
    private CheckBox buyCheckBox;
    private CheckBox sellCheckBox;

    /**
     * Holds the last key passed to setTradeType, stored even when it matches none of the three
     * cases.
     */
    private String tradeType;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_trade_type_all:
                setTradeType("all");
                break;
            case R.id.cb_trade_type_buy:
                setTradeType("buy");
                break;
            case R.id.cb_trade_type_sell:
                setTradeType("sell");
                break;
            default:
                break;
        }
    }

    public void setOnFuturesFilterOrdersListener(OnFuturesFilterOrdersListener listener) {

    }

    public void setTradeType(String type) {
        tradeType = type;
        // A null type throws NullPointerException from this string switch after tradeType has
        // already been assigned. An unknown key changes no box.
        switch (type) {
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
            default:
                break;
        }
    }

    /**
     * Protected, so instances come only from subclasses or from this package.
     */
    protected PerpetualOrderTradeSideFilterWidget(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_perpetual_order_info_trade_side_filter, this, true);
        allCheckBox = findViewById(R.id.cb_trade_type_all);
        buyCheckBox = findViewById(R.id.cb_trade_type_buy);
        sellCheckBox = findViewById(R.id.cb_trade_type_sell);
    }

    public interface OnFuturesFilterOrdersListener {
    }
}
