/*
 * Shows a read-only confirmation dialog for a perpetual-contract order before it is sent. The
 * constructor stores every order value, and the BaseDialog hooks overridden here do the rest:
 * initViews binds the rows, bindListeners wires cancel, close and confirm, updateViews fills the
 * rows, and initWindow sizes the window. The view fields stay null until initViews runs, so
 * bindListeners and updateViews rely on it having run first. updateViews sets the title and side,
 * margin mode, amount and price rows for each order type. A closing order then shows an estimated
 * PnL; an opening order shows cost, liquidation price and take-profit/stop-loss rows instead.
 * Confirm returns the stored amount, price and trigger price, plus the no-reminder checkbox state,
 * to the listener.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualTpSlData;
import com.quarenia.trade.model.perpetual.PerpetualTpSlDataKt;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.PerpetualCalc;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.PerpetualPriceUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;

/**
 * 合约下单确认弹窗
 */
public class PerpetualOrderConfirmDialogV2 extends BaseDialog {

    /**
     * Called from the confirm button with the values given to the constructor, not values edited
     * in the dialog: orderAmount receives amount, orderPrice receives price, and alertPrice
     * receives triggerPrice.
     */
    public interface OnConfirmListener {
        void onConfirm(String orderAmount, String orderPrice, String alertPrice, boolean noAlert);
    }

    private final Context context;
    /**
     * Only the exact string "buy" is checked; any other value, null included, takes the sell
     * branch everywhere in this class.
     */
    private final String side;
    /**
     * Branches in updateViews treat 0 as limit, 1 as market and 4 as plan; any other value leaves
     * the order type and price rows as the layout defines them.
     */
    private final int orderType;
    /**
     * Nullable and read only when orderType is 4; 1 shows the entered price and 2 shows the market
     * best price.
     */
    private final Integer planType;
    private final PerpetualMarketInfo market;
    /**
     * A value of 1 selects isolated margin for the label and liquidation estimate; every other
     * value is treated as cross.
     */
    private final int marginMode;
    private final String entryPrice;
    private final String price;
    private final String amount;
    private final String amountUnit;
    private final int triggerPriceType;
    private final String triggerPrice;
    /**
     * Read by displayPrice and demoIsolatedLiqPrice, and only used when non-null and non-empty.
     */
    private final String closePrice;
    private final String extraValue;
    /**
     * Serves as the close value in the PnL estimate, where it must be positive, and is also passed
     * to both liquidation calculations.
     */
    private final String quoteAmount;
    /**
     * Serves as the entry value in the PnL estimate, defaulting to "0" when null or empty, and is
     * passed to both liquidation calculations.
     */
    private final String baseAmount;
    /**
     * A null or empty value shows the placeholder instead of a cost.
     */
    private final String estCostInput;
    private final OnConfirmListener confirmListener;
    private int mode;
    private final PerpetualTpSlData tpSlData;

    private final boolean isPosition;
    private final boolean isClose;
    private final String quantity;
    private final String extraText;
    /**
     * Selects the money unit over the stock unit for the cost and PnL rows, and selects the ratio
     * formula over the spread formula for PnL.
     */
    private final boolean isQuoteMode;
    private final String takerFeeRate;

    private TextView titleText;
    private ImageView closeIcon;
    private TextView sideText;
    private TextView marketText;
    private TextView positionTypeText;
    private TextView orderTypeText;
    private TextView triggerPriceTypeNameText;
    private TextView triggerPriceTypeText;
    private TextView priceText;
    private TextView amountText;
    private TextView estCostNameText;
    private TextView estCostText;
    private TextView estLiqPriceText;
    private TextView takeProfitLabel;
    private TextView takeProfitText;
    private TextView stopLossLabel;
    private TextView stopLossText;
    private TextView estPnlNameText;
    private TextView estPnlText;
    private AppCompatCheckBox noReminderCheckBox;
    private TextView cancelText;
    private TextView confirmText;

    public PerpetualOrderConfirmDialogV2(Context context, String side, int orderType,
        Integer planType, PerpetualMarketInfo market, int marginMode,
                                       String entryPrice,
                                       String price, String amount, String amountUnit,
                                       int triggerPriceType, String triggerPrice,
                                       String closePrice, String extraValue,
                                       String quoteAmount, String baseAmount,
                                       String estCostInput,
                                       PerpetualTpSlData tpSlData,
                                       int mode, boolean isPosition, boolean isClose,
                                       String quantity, String extraText,
                                       boolean isQuoteMode,
                                       String takerFeeRate,
                                       OnConfirmListener confirmListener) {
        super(context, R.style.CenterDialogStyle);
        this.context = context;
        this.side = side;
        this.orderType = orderType;
        this.planType = planType;
        this.market = market;
        this.marginMode = marginMode;
        this.entryPrice = entryPrice;
        this.price = price;
        this.amount = amount;
        this.amountUnit = amountUnit;
        this.triggerPriceType = triggerPriceType;
        this.triggerPrice = triggerPrice;
        this.closePrice = closePrice;
        this.extraValue = extraValue;
        this.quoteAmount = quoteAmount;
        this.baseAmount = baseAmount;
        this.estCostInput = estCostInput;
        this.confirmListener = confirmListener;

        this.mode = mode;
        this.tpSlData = tpSlData;
        this.isPosition = isPosition;
        this.isClose = isClose;
        this.quantity = quantity;
        this.extraText = extraText;
        this.isQuoteMode = isQuoteMode;
        // market is dereferenced here only when no rate was given, but updateViews dereferences it
        // unconditionally, so a null market fails at display time either way.
        this.takerFeeRate = takerFeeRate != null ? takerFeeRate : market.getDefaultTakerFeeRate();
    }

    @Override
    protected boolean isFullScreen() {
        // Returning false keeps the dialog at the width set in initWindow instead of filling the
        // screen.
        return false;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Returning false means touches outside do not cancel, so the order must be confirmed or
        // cancelled explicitly.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_perpetual_order_confirm_v2;
    }

    @Override
    protected void initViews() {
        // Runs the base binding first so that anything the parent sets up is in place before the
        // rows are looked up.
        super.initViews();
        titleText = findViewById(R.id.tv_title);
        closeIcon = findViewById(R.id.iv_close);
        sideText = findViewById(R.id.tv_side);
        marketText = findViewById(R.id.tv_market);
        positionTypeText = findViewById(R.id.tv_position_type_value);
        orderTypeText = findViewById(R.id.tv_order_type_value);
        triggerPriceTypeNameText = findViewById(R.id.tv_trigger_price_type_name);
        triggerPriceTypeText = findViewById(R.id.tv_trigger_price_type_value);
        priceText = findViewById(R.id.tv_price_value);
        amountText = findViewById(R.id.tv_amount_value);
        estCostNameText = findViewById(R.id.tv_est_cost_name);
        estCostText = findViewById(R.id.tv_est_cost_value);
        estLiqPriceText = findViewById(R.id.tv_est_liq_price_value);
        noReminderCheckBox = findViewById(R.id.cb_no_reminder);
        cancelText = findViewById(R.id.tv_cancel);
        confirmText = findViewById(R.id.tv_confirm);
        takeProfitLabel = findViewById(R.id.tv_take_profit_label);
        takeProfitText = findViewById(R.id.tv_take_profit_value);
        stopLossLabel = findViewById(R.id.tv_stop_loss_label);
        stopLossText = findViewById(R.id.tv_stop_loss_value);
        estPnlNameText = findViewById(R.id.tv_est_pnl_name);
        estPnlText = findViewById(R.id.tv_est_pnl_value);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Cancel only dismisses, so the listener is never told about a cancel.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                dismiss();
            }
        });
        closeIcon.setOnClickListener(this::onCloseClick);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // A null listener is allowed; the dialog still dismisses, and the order values
                // simply go nowhere.
                if (confirmListener != null) {
                    confirmListener.onConfirm(amount, price, triggerPrice, noReminderCheckBox.isChecked());
                }
                dismiss();
            }
        });
    }

    /**
     * Same effect as the cancel button.
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected void updateViews() {
        // Status and Title color setup
        if (isPosition) {
            if ("buy".equals(side)) {
                if (isClose) {
                    titleText.setText(context.getString(R.string.buy_close_short));
                    sideText.setText(context.getString(R.string.close_short));
                } else {
                    titleText.setText(context.getString(R.string.buy_open_long));
                    sideText.setText(context.getString(R.string.open_long));
                }
                sideText.setBackgroundTintList(ContextCompat.getColorStateList(
                        context, R.color.color_positive));
            } else {
                if (isClose) {
                    titleText.setText(context.getString(R.string.sell_close_long));
                    sideText.setText(context.getString(R.string.close_long));
                } else {
                    titleText.setText(context.getString(R.string.sell_open_short));
                    sideText.setText(context.getString(R.string.open_short));
                }
                sideText.setBackgroundTintList(ContextCompat.getColorStateList(
                        context, R.color.color_negative));
            }
        } else {
            if ("buy".equals(side)) {
                titleText.setText(context.getString(R.string.buy_long));
                sideText.setText(context.getString(R.string.trade_type_buy));
                sideText.setBackgroundTintList(ContextCompat.getColorStateList(
                        context, R.color.color_positive));
            } else {
                titleText.setText(context.getString(R.string.sell_short));
                sideText.setText(context.getString(R.string.trade_type_sell));
                sideText.setBackgroundTintList(ContextCompat.getColorStateList(
                        context, R.color.color_negative));
            }
        }

        marketText.setText(market.getName());

        boolean isIsolate = marginMode == 1;
        // The margin label is a format string that takes displayPrice() as its argument.
        String formattedPosType = context.getString(isIsolate ? R.string.perpetual_isolated_margin : R.string.perpetual_cross_margin, displayPrice());
        positionTypeText.setText(formattedPosType);

        String amountStr = DecimalUtils.trimTrailingZeros(amount);
        // Shows the amount in its own unit, which may differ from the market's currencies used for
        // prices.
        amountText.setText(context.getString(R.string.space_middle, amountStr, amountUnit));

        // Order Type branch logic
        if (orderType == 0) {
            triggerPriceTypeNameText.setVisibility(View.GONE);
            triggerPriceTypeText.setVisibility(View.GONE);
            orderTypeText.setText(context.getString(R.string.trade_type_limit));
            String priceStr = DecimalUtils.subscriptDecimalOf(DecimalUtils.trimTrailingZeros(price));
            priceText.setText(context.getString(R.string.space_middle, priceStr, market.getMoney()));
        } else if (orderType == 1) {
            triggerPriceTypeNameText.setVisibility(View.GONE);
            triggerPriceTypeText.setVisibility(View.GONE);
            orderTypeText.setText(context.getString(R.string.trade_type_market));
            priceText.setText(context.getString(R.string.market_best_price));
        } else if (orderType == 4 &&
                planType != null &&
                planType == 1) {
            // Plan order with planType 1: shows both the trigger and the entered price, each in
            // the market's money unit.
            triggerPriceTypeNameText.setVisibility(View.VISIBLE);
            triggerPriceTypeText.setVisibility(View.VISIBLE);
            orderTypeText.setText(context.getString(R.string.trade_type_plan));

            // 1 maps to the last-price label, 3 to the sign-price label and 2 to the index label;
            // any other value keeps the layout's text.
            if (1 == triggerPriceType) {
                triggerPriceTypeNameText.setText(context.getString(R.string.perpetual_trigger_price_type_last));
            } else if (3 == triggerPriceType) {
                triggerPriceTypeNameText.setText(context.getString(R.string.perpetual_trigger_price_type_sign));
            } else if (2 == triggerPriceType) {
                triggerPriceTypeNameText.setText(context.getString(R.string.perpetual_trigger_price_type_index));
            }

            String tPrice = DecimalUtils.subscriptDecimalOf(DecimalUtils.trimTrailingZeros(triggerPrice));
            triggerPriceTypeText.setText(context.getString(R.string.space_middle, tPrice, market.getMoney()));

            String pVal = DecimalUtils.subscriptDecimalOf(DecimalUtils.trimTrailingZeros(price));
            priceText.setText(context.getString(R.string.space_middle, pVal, market.getMoney()));
        } else if (orderType == 4) {
            // Plan order with planType 2: shows the trigger price, without subscript formatting,
            // plus the best-price label. Any other planType, null included, leaves these rows
            // untouched.
            if (planType != null && planType == 2) {
                triggerPriceTypeNameText.setVisibility(View.VISIBLE);
                triggerPriceTypeText.setVisibility(View.VISIBLE);
                orderTypeText.setText(context.getString(R.string.trade_type_plan));

                if (1 == triggerPriceType) {
                    triggerPriceTypeNameText.setText(context.getString(R.string.perpetual_trigger_price_type_last));
                } else if (3 == triggerPriceType) {
                    triggerPriceTypeNameText.setText(context.getString(R.string.perpetual_trigger_price_type_sign));
                } else if (2 == triggerPriceType) {
                    triggerPriceTypeNameText.setText(context.getString(R.string.perpetual_trigger_price_type_index));
                }

                String tPrice = DecimalUtils.trimTrailingZeros(triggerPrice);
                triggerPriceTypeText.setText(context.getString(R.string.space_middle, tPrice, market.getMoney()));

                priceText.setText(context.getString(R.string.market_best_price));
            }
        }

        // A closing order has no new cost, liquidation price or TP/SL, so those rows are hidden
        // and an estimated PnL is shown in their place.
        if (isClose) {
            findViewById(R.id.tv_est_liq_price_name).setVisibility(View.GONE);
            estLiqPriceText.setVisibility(View.GONE);
            takeProfitLabel.setVisibility(View.GONE);
            takeProfitText.setVisibility(View.GONE);
            stopLossLabel.setVisibility(View.GONE);
            stopLossText.setVisibility(View.GONE);
            estCostNameText.setVisibility(View.GONE);
            estCostText.setVisibility(View.GONE);
            // PnL visibility must be set before updateDividers, which reads it.
            updateEstPnl();
            updateDividers();
        } else {
            estCostNameText.setVisibility(View.VISIBLE);
            estCostText.setVisibility(View.VISIBLE);
            // Unit choice matches updateEstPnl, following isQuoteMode rather than the order type.
            String costUnit = isQuoteMode ? market.getMoney() : market.getStock();
            String formattedCost;
            if (estCostInput == null || estCostInput.isEmpty()) {
                formattedCost = context.getString(R.string.double_dash_placeholder);
            } else {
                // Scaled to 8 decimals and then trimmed, so the row never shows more than 8
                // fraction digits.
                formattedCost = DecimalUtils.trimTrailingZeros(DecimalUtils.toPlainScaled(estCostInput, 8));
            }
            estCostText.setText(context.getString(R.string.space_middle, formattedCost, costUnit));

            // Plan orders have no fill price yet, so no liquidation estimate is shown.
            if (orderType == 4) {
                findViewById(R.id.tv_est_liq_price_name).setVisibility(View.GONE);
                estLiqPriceText.setVisibility(View.GONE);
            } else {
                // A null estimate shows the placeholder followed by the money unit, keeping the
                // row layout the same.
                String calcPrice = estimatedLiqPrice();
                if (calcPrice != null) {
                    calcPrice = DecimalUtils.subscriptDecimalOf(DecimalUtils.trimTrailingZeros(
                            DecimalUtils.toPlainScaled(calcPrice, market.getMoneyPrec())));
                    estLiqPriceText.setText(context.getString(R.string.space_middle, calcPrice, market.getMoney()));
                } else {
                    estLiqPriceText.setText(context.getString(R.string.space_middle, context.getString(R.string.double_dash_placeholder), market.getMoney()));
                }
            }

            // Take-profit is shown only when tpSlData exists and reports a take-profit as set. The
            // label reads, for example, "<type> >= 100 <money>" for buy and "<=" for sell.
            if (tpSlData != null && PerpetualTpSlDataKt.hasSetTakeProfit(tpSlData)) {
                takeProfitLabel.setVisibility(View.VISIBLE);
                takeProfitText.setVisibility(View.VISIBLE);
                StringBuilder tpValue = new StringBuilder();
                tpValue.append(PerpetualPriceUtils.getPriceTypeLabel(tpSlData.getTakeProfitType()));
                
                // A buy profits when the price rises, so its take-profit fires at or above the
                // price; a sell profits on a fall.
                if ("buy".equals(side)) {
                    tpValue.append(" >= ");
                } else {
                    tpValue.append(" <= ");
                }
                String tpp = DecimalUtils.subscriptDecimalOf(DecimalUtils.trimTrailingZeros(tpSlData.getTakeProfitPrice()));
                tpValue.append(tpp).append(" ").append(market.getMoney());
                takeProfitText.setText(tpValue.toString());
            } else {
                takeProfitLabel.setVisibility(View.GONE);
                takeProfitText.setVisibility(View.GONE);
            }

            // Stop-loss uses the opposite comparison to take-profit for the same side: "<=" for
            // buy and ">=" for sell.
            if (tpSlData != null && PerpetualTpSlDataKt.hasSetStopLoss(tpSlData)) {
                stopLossLabel.setVisibility(View.VISIBLE);
                stopLossText.setVisibility(View.VISIBLE);
                StringBuilder slValue = new StringBuilder();
                slValue.append(PerpetualPriceUtils.getPriceTypeLabel(tpSlData.getStopLossType()));
                
                if ("buy".equals(side)) {
                    slValue.append(" <= ");
                } else {
                    slValue.append(" >= ");
                }
                String slp = DecimalUtils.subscriptDecimalOf(DecimalUtils.trimTrailingZeros(tpSlData.getStopLossPrice()));
                slValue.append(slp).append(" ").append(market.getMoney());
                stopLossText.setText(slValue.toString());
            } else {
                stopLossLabel.setVisibility(View.GONE);
                stopLossText.setVisibility(View.GONE);
            }

            // Runs last, after every row's visibility is final, because it decides the divider
            // state from those rows.
            updateDividers();
        }
    }

    /**
     * Fills the PnL row for closing orders. It always makes the row visible, then shows the
     * placeholder unless quantity is positive and quoteAmount is positive. Example: quantity "2"
     * with quoteAmount "0" gives closeVal null and shows "-- unit". A null quantity or "0" also
     * shows "--". Otherwise the computed value is trimmed and shown in the same unit as the cost
     * row.
     */
    private void updateEstPnl() {
        estPnlNameText.setVisibility(View.VISIBLE);
        estPnlText.setVisibility(View.VISIBLE);

        String currency = isQuoteMode ? market.getMoney() : market.getStock();
        String dash = context.getString(R.string.double_dash_placeholder);

        if (quantity != null && DecimalUtils.signum(quantity) > 0) {
            String entry = (baseAmount != null && !baseAmount.isEmpty()) ? baseAmount : "0";
            String closeVal = (quoteAmount != null && DecimalUtils.signum(quoteAmount) > 0) ? quoteAmount : null;
            if (closeVal == null) {
                estPnlText.setText(context.getString(R.string.space_middle, dash, currency));
                return;
            }
            // Buy maps to direction 1 and everything else to 2, which is passed on to the PnL
            // helpers.
            int direction = "buy".equals(side) ? 1 : 2;
            String pnlValue;
            if (isQuoteMode) {
                // Quote mode uses the ratio formula without the multiplier; base mode uses the
                // spread formula with the market multiplier, each with its own final argument.
                pnlValue = PerpetualMarketUtils.calcRatioAmount(direction, quantity, closeVal, entry, 4);
            } else {
                String multiplier = market.getMultiplier();
                pnlValue = PerpetualMarketUtils.calcSpreadAmount(direction, quantity, closeVal, entry, multiplier, 8);
            }
            pnlValue = DecimalUtils.trimTrailingZeros(pnlValue);
            estPnlText.setText(context.getString(R.string.space_middle, pnlValue, currency));
        } else {
            estPnlText.setText(context.getString(R.string.space_middle, dash, currency));
        }
    }

    /**
     * Shows both dividers if any of the liquidation, PnL, take-profit or stop-loss rows is
     * visible, and hides both otherwise. In the opening branch the PnL row keeps whatever
     * visibility the layout gives it, so that still counts here.
     */
    private void updateDividers() {
        boolean showAny = (estLiqPriceText.getVisibility() == View.VISIBLE) ||
                (estPnlText.getVisibility() == View.VISIBLE) ||
                (takeProfitLabel.getVisibility() == View.VISIBLE) ||
                (stopLossLabel.getVisibility() == View.VISIBLE);
        int visibility = showAny ? View.VISIBLE : View.GONE;
        findViewById(R.id.view_divider_1).setVisibility(visibility);
        findViewById(R.id.view_divider_2).setVisibility(visibility);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus 32dp converted to pixels, about 16dp per side when
        // centred. For example, a 360dp-wide screen gives a 328dp dialog.
        params.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32.0F);
        window.setAttributes(params);
    }

    /**
     * Cross-margin estimate using the fee rate. The "0" fallback applies only when neither a rate
     * nor a market default rate was present at construction.
     */
    private String demoCrossLiqPrice(boolean isBuy) {
        return PerpetualCalc.INSTANCE.calcDemoCrossLiqPrice(
                isBuy, isPosition, baseAmount, quoteAmount,
                takerFeeRate != null ? takerFeeRate : "0", market);
    }

    private String demoIsolatedLiqPrice(boolean isBuy) {
        // A buy always uses entryPrice. A sell uses closePrice when one is given and entryPrice
        // otherwise; a null result becomes "0".
        String basePrice = (isBuy || closePrice == null || closePrice.isEmpty()) ? entryPrice : closePrice;
        return PerpetualCalc.INSTANCE.calcDemoIsolatedLiqPrice(
                isBuy, isPosition, baseAmount, quoteAmount,
                basePrice != null ? basePrice : "0", market);
    }

    /**
     * Picks the isolated or cross estimate from marginMode, matching the label chosen in
     * updateViews.
     */
    private String estimatedLiqPrice() {
        boolean isBuy = "buy".equals(side);
        if (marginMode == 1) {
            return demoIsolatedLiqPrice(isBuy);
        }
        return demoCrossLiqPrice(isBuy);
    }

    /**
     * Returns entryPrice unless this is an isolated position with a non-empty closePrice. Then
     * closePrice is used for closing a long or opening a short, and entryPrice for closing a short
     * or opening a long. Example: isPosition true, marginMode 1, side "sell", isClose false gives
     * isLong false, the condition is true, and closePrice is returned.
     */
    private String displayPrice() {
        if (!isPosition || marginMode != 1 || closePrice == null || closePrice.isEmpty()) {
            return entryPrice;
        }
        boolean isLong = "buy".equals(side);
        String liquidPrice = (isClose ? isLong : !isLong) ? closePrice : entryPrice;
        return liquidPrice;
    }
}
