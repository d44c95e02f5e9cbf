/*
 * Holds two independent single-choice order filters, each drawn as a row of check boxes: a trade
 * side (all, buy or sell, kept as a string) and an order kind (0 or 1, kept as an int). Clicks go
 * to onClick, which updates the matching field, redraws that row through setTradeType or
 * setOrderType, and tells the listener whether the value changed. The two count setters only
 * relabel the order-kind boxes and never change the selection.
 */
package com.quarenia.trade.modules.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quarenia.trade.play.R;

public class OrderFilterWidget extends LinearLayout implements View.OnClickListener {

    private CheckBox allTradeCheckBox;
    private CheckBox buyCheckBox;
    private CheckBox sellCheckBox;
    private CheckBox normalOrderCheckBox;
    private CheckBox planOrderCheckBox;

    private OnFilterOrderChangedListener listener;

    /**
     * Starts as "all", and orderType starts as 0; these values belong to the all box and the
     * normal box.
     */
    private String tradeType = "all";

    private int orderType = 0;

    public OrderFilterWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderFilterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
        // bindListeners must run after initView, because it uses the boxes that initView looks up.
        bindListeners();
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_order_filter, this, true);

        allTradeCheckBox = findViewById(R.id.cb_trade_type_all);
        buyCheckBox = findViewById(R.id.cb_trade_type_buy);
        sellCheckBox = findViewById(R.id.cb_trade_type_sell);
        normalOrderCheckBox = findViewById(R.id.cb_order_type_normal);
        planOrderCheckBox = findViewById(R.id.cb_order_type_plan);
    }

    private void bindListeners() {
        allTradeCheckBox.setOnClickListener(this);
        buyCheckBox.setOnClickListener(this);
        sellCheckBox.setOnClickListener(this);
        normalOrderCheckBox.setOnClickListener(this);
        planOrderCheckBox.setOnClickListener(this);
    }

    /**
     * Clicking a CheckBox toggles it before this code runs, so a click on the box that is already
     * chosen would leave it unchecked. Each branch re-applies the current value to restore the
     * mark, reports isOccur false and returns. A click on another box stores the new value and
     * reports true. The trade-side row and the order-kind row never change each other.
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
            // Order kind 0 goes with the normal box and 1 goes with the plan box.
            case R.id.cb_order_type_normal:
                if (0 == orderType) {
                    setOrderType(orderType);
                    if (null != listener) {
                        listener.onOrderTypeChanged(orderType, false);
                    }
                    return;
                } else {
                    orderType = 0;
                }
                setOrderType(orderType);
                if (null != listener) {
                    listener.onOrderTypeChanged(orderType, true);
                }
                break;
            case R.id.cb_order_type_plan:
                if (1 == orderType) {
                    setOrderType(orderType);
                    if (null != listener) {
                        listener.onOrderTypeChanged(orderType, false);
                    }
                    return;
                } else {
                    orderType = 1;
                }
                setOrderType(orderType);
                if (null != listener) {
                    listener.onOrderTypeChanged(orderType, true);
                }
                break;
        }
    }

    /**
     * Counts above 99 are capped in the label: 150 shows as "99+" while 99 shows as "99". The text
     * comes from the current_order_normal format string, with the count as its argument.
     */
    public void setNormalOrderCount(int count) {
        String countStr = "" + count;
        if (count > 99) {
            countStr = "99+";
        }
        normalOrderCheckBox.setText(getContext().getString(R.string.current_order_normal, countStr));
    }

    public void setOnFilterOrderChangedListener(OnFilterOrderChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Values other than 0 and 1 are stored but leave both boxes unchanged. No listener is called.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
        switch (orderType) {
            case 0:
                normalOrderCheckBox.setChecked(true);
                planOrderCheckBox.setChecked(false);
                break;
            case 1:
                normalOrderCheckBox.setChecked(false);
                planOrderCheckBox.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same cap as the normal count, so 100 and above show as "99+", filled into
     * current_order_plan.
     */
    public void setPlanOrderCount(int count) {
        String countStr = "" + count;
        if (count > 99) {
            countStr = "99+";
        }
        planOrderCheckBox.setText(getContext().getString(R.string.current_order_plan, countStr));
    }

    /**
     * A switch on a String throws NullPointerException for null, so tradeType must not be null.
     * Unknown strings are stored without touching the boxes, and the listener is not called.
     */
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
        switch (tradeType) {
            case "all":
                allTradeCheckBox.setChecked(true);
                buyCheckBox.setChecked(false);
                sellCheckBox.setChecked(false);
                break;
            case "buy":
                allTradeCheckBox.setChecked(false);
                buyCheckBox.setChecked(true);
                sellCheckBox.setChecked(false);
                break;
            case "sell":
                allTradeCheckBox.setChecked(false);
                buyCheckBox.setChecked(false);
                sellCheckBox.setChecked(true);
                break;
        }
    }

    public interface OnFilterOrderChangedListener {
        /**
         * 点击交易类型筛选项时触发
         *
         * @param tradeType 交易类型筛选条件
         * @param isOccur 是否发生改变
         */
        void onTradeTypeChanged(String tradeType, boolean isOccur);

        /**
         * 点击订单类型筛选项时触发
         *
         * @param orderType 订单类型
         * @param isOccur 是否发生改变
         */
        void onOrderTypeChanged(int orderType, boolean isOccur);
    }
}
