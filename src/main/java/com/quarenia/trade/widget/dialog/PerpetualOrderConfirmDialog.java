/*
 * Shows a centered confirmation dialog that summarizes a perpetual order before it is placed:
 * side, market, margin mode, order type, prices, amount, estimated liquidation price and any
 * take-profit or stop-loss. The constructor only stores the order values. initViews looks up the
 * views, updateViews formats the stored values into them, bindListeners wires the buttons and
 * initWindow sizes the window. Because updateViews and bindListeners dereference the views found
 * in initViews, that lookup has to run first. Confirming passes the unformatted amount, price and
 * trigger price, plus the no-reminder checkbox state, to OnConfirmListener and then dismisses;
 * cancel and close only dismiss.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualTpSlData;
import com.quarenia.trade.model.perpetual.PerpetualTpSlDataKt;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.PerpetualPriceUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;

public class PerpetualOrderConfirmDialog extends BaseDialog {
    /**
     * Kept so that updateViews and initWindow can resolve strings, colors and screen metrics.
     */
    private final Context context;
    /**
     * Only the exact string "buy" selects the long styling and comparison signs; any other value,
     * including null, is treated as a sell.
     */
    private final String side;
    private final int orderType;
    @Nullable
    private final Integer planType;
    private final PerpetualMarketInfo marketInfo;
    private final int marginMode;
    private final String marginCurrency;
    /**
     * price, amount and triggerPrice are held as raw strings and given back to the listener
     * unchanged; only the displayed copies are trimmed or reformatted.
     */
    private final String price;
    private final String amount;
    private final String amountUnit;
    private final int triggerPriceType;
    private final String triggerPrice;
    @Nullable
    private final PerpetualPosition position;
    @Nullable
    private final String takeProfitType;
    @Nullable
    private final String stopLossType;
    @Nullable
    private final String priceSource;
    @Nullable
    private final String indexSource;
    private int leverage;
    /**
     * When this is null, both the take-profit rows and the stop-loss rows are hidden.
     */
    @Nullable
    private final PerpetualTpSlData tpSlData;
    private final OnConfirmListener confirmListener;
    private TextView titleView;
    private ImageView closeView;
    private TextView sideView;
    private TextView marketView;
    private TextView positionTypeView;
    private TextView orderTypeView;
    private TextView triggerPriceTypeNameView;
    private TextView triggerPriceTypeView;
    private TextView priceView;
    private TextView amountView;
    private TextView estLiqPriceView;
    private AppCompatCheckBox noReminderCheckBox;
    private TextView cancelView;
    private TextView confirmView;
    private TextView takeProfitLabelView;
    private TextView takeProfitView;
    private TextView stopLossLabelView;
    private TextView stopLossView;

    public PerpetualOrderConfirmDialog(@NonNull Context context,
                                       String side,
                                       int orderType,
                                       @Nullable Integer planType,
                                       PerpetualMarketInfo marketInfo,
                                       int marginMode,
                                       String marginCurrency,
                                       String price,
                                       String amount,
                                       String amountUnit,
                                       int triggerPriceType,
                                       String triggerPrice,
                                       @Nullable PerpetualPosition position,
                                       @Nullable String takeProfitType,
                                       @Nullable String stopLossType,
                                       @Nullable String priceSource,
                                       @Nullable String indexSource,
                                       @Nullable PerpetualTpSlData tpSlData,
                                       int leverage,
                                       OnConfirmListener confirmListener) {
        super(context, R.style.CenterDialogStyle);
        this.context = context;
        this.side = side;
        this.orderType = orderType;
        this.planType = planType;
        this.marketInfo = marketInfo;
        this.marginMode = marginMode;
        this.marginCurrency = marginCurrency;
        this.price = price;
        this.amount = amount;
        this.amountUnit = amountUnit;
        this.triggerPriceType = triggerPriceType;
        this.triggerPrice = triggerPrice;
        this.position = position;
        this.takeProfitType = takeProfitType;
        this.stopLossType = stopLossType;
        this.priceSource = priceSource;
        this.indexSource = indexSource;
        this.confirmListener = confirmListener;
        this.leverage = leverage;
        this.tpSlData = tpSlData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_perpetual_order_confirm;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.tv_title);
        closeView = findViewById(R.id.iv_close);
        sideView = findViewById(R.id.tv_side);
        marketView = findViewById(R.id.tv_market);
        positionTypeView = findViewById(R.id.tv_position_type_value);
        orderTypeView = findViewById(R.id.tv_order_type_value);
        triggerPriceTypeNameView = findViewById(R.id.tv_trigger_price_type_name);
        triggerPriceTypeView = findViewById(R.id.tv_trigger_price_type_value);
        priceView = findViewById(R.id.tv_price_value);
        amountView = findViewById(R.id.tv_amount_value);
        estLiqPriceView = findViewById(R.id.tv_est_liq_price_value);
        noReminderCheckBox = findViewById(R.id.cb_no_reminder);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        takeProfitLabelView = findViewById(R.id.tv_take_profit_label);
        takeProfitView = findViewById(R.id.tv_take_profit_value);
        stopLossLabelView = findViewById(R.id.tv_stop_loss_label);
        stopLossView = findViewById(R.id.tv_stop_loss_value);
    }

    /**
     * Returning false keeps an accidental tap outside from closing the dialog, so it can only be
     * closed with cancel, close or confirm.
     */
    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Cancel and confirm carry @FilterFastClick. The close icon is bound through a method
        // reference and so has no such annotation.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                dismiss();
            }
        });
        closeView.setOnClickListener(this::dismissIfShowing);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // A null listener is tolerated: the dialog still dismisses, but nothing is
                // reported. The boolean is read at click time, so it reflects the checkbox as the
                // user left it.
                if (confirmListener != null) {
                    confirmListener.onConfirm(amount, price, triggerPrice, noReminderCheckBox.isChecked());
                }
                dismiss();
            }
        });
    }

    @Override
    protected void updateViews() {
        // Title, side label and tint all follow the same buy/sell split as the side field. Red or
        // green tint comes from the positive and negative color resources.
        if ("buy".equals(side)) {
            titleView.setText(context.getString(R.string.buy_long));
            sideView.setText(context.getString(R.string.perpetual_buy));
            sideView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
        } else {
            titleView.setText(context.getString(R.string.sell_short));
            sideView.setText(context.getString(R.string.perpetual_sell));
            sideView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
        }

        marketView.setText(marketInfo.getName());

        // margin mode 1 is isolated, anything else is cross
        boolean isolated = marginMode == 1;
        // The chosen string resource takes marginCurrency as its format argument, so the margin
        // currency appears inside the position type text.
        String type = context.getString(isolated ? R.string.perpetual_isolated_margin : R.string.perpetual_cross_margin,
                marginCurrency);
        positionTypeView.setText(type);

        // Example: amount "1.500" with unit "BTC" is trimmed by trimTrailingZeros before
        // space_middle joins the two parts.
        amountView.setText(context.getString(R.string.space_middle, DecimalUtils.trimTrailingZeros(amount), amountUnit));

        // order type 0: limit, 1: market, 4: plan (plan type 1: limit, 2: market)
        if (orderType == 0) {
            // Limit and market orders hide both trigger rows. They are made visible again only in
            // the two plan branches, so each branch has to set visibility explicitly.
            triggerPriceTypeNameView.setVisibility(View.GONE);
            triggerPriceTypeView.setVisibility(View.GONE);
            orderTypeView.setText(context.getString(R.string.trade_type_limit));
            priceView.setText(context.getString(R.string.space_middle, DecimalUtils.trimTrailingZeros(DecimalUtils.toSubscriptDecimal(price)), marketInfo.getMoney()));
        } else if (orderType == 1) {
            triggerPriceTypeNameView.setVisibility(View.GONE);
            triggerPriceTypeView.setVisibility(View.GONE);
            orderTypeView.setText(context.getString(R.string.trade_type_market));
            // A market order shows a best-price label instead of a number, because there is no
            // user price.
            priceView.setText(context.getString(R.string.market_best_price));
        } else if (orderType == 4 && planType != null && planType == 1) {
            triggerPriceTypeNameView.setVisibility(View.VISIBLE);
            triggerPriceTypeView.setVisibility(View.VISIBLE);
            orderTypeView.setText(context.getString(R.string.trade_type_plan));

            // Trigger price type 1 maps to last, 3 to sign and 2 to index. Any other value leaves
            // the trigger label text as the layout defines it.
            if (1 == triggerPriceType) {
                triggerPriceTypeNameView.setText(context.getString(R.string.perpetual_trigger_price_type_last));
            } else if (3 == triggerPriceType) {
                triggerPriceTypeNameView.setText(context.getString(R.string.perpetual_trigger_price_type_sign));
            } else if (2 == triggerPriceType) {
                triggerPriceTypeNameView.setText(context.getString(R.string.perpetual_trigger_price_type_index));
            }
            triggerPriceTypeView.setText(context.getString(R.string.space_middle, DecimalUtils.trimTrailingZeros(DecimalUtils.toSubscriptDecimal(triggerPrice)), marketInfo.getMoney()));

            priceView.setText(context.getString(R.string.space_middle, DecimalUtils.trimTrailingZeros(DecimalUtils.toSubscriptDecimal(price)), marketInfo.getMoney()));

        } else if (orderType == 4 && planType != null && planType == 2) {
            triggerPriceTypeNameView.setVisibility(View.VISIBLE);
            triggerPriceTypeView.setVisibility(View.VISIBLE);
            orderTypeView.setText(context.getString(R.string.trade_type_plan));

            if (1 == triggerPriceType) {
                triggerPriceTypeNameView.setText(context.getString(R.string.perpetual_trigger_price_type_last));
            } else if (3 == triggerPriceType) {
                triggerPriceTypeNameView.setText(context.getString(R.string.perpetual_trigger_price_type_sign));
            } else if (2 == triggerPriceType) {
                triggerPriceTypeNameView.setText(context.getString(R.string.perpetual_trigger_price_type_index));
            }
            triggerPriceTypeView.setText(context.getString(R.string.space_middle, DecimalUtils.trimTrailingZeros(triggerPrice), marketInfo.getMoney()));

            // A plan-market order fires at market once triggered, so the price row shows the
            // best-price label rather than the stored price.
            priceView.setText(context.getString(R.string.market_best_price));
        }

        // The estimate is computed from the open position, market info, margin mode, price and
        // index sources, side, the stored stop-loss and take-profit types, and leverage. It does
        // not use tpSlData.
        String estLiquidationPrice = PerpetualMarketUtils.calcLiquidationPrice(context,
                position,
                marketInfo,
                marginMode,
                priceSource,
                indexSource,
                side,
                stopLossType,
                takeProfitType,
                leverage);

        // The two sentinel strings, positive infinity and the double-dash placeholder, are
        // compared against the resolved resource text. They are shown as returned, with only the
        // currency appended, because numeric formatting does not apply to them.
        if (context.getString(R.string.positive_infinity).equals(estLiquidationPrice) ||
                context.getString(R.string.double_dash_placeholder).equals(estLiquidationPrice)) {
            estLiqPriceView.setText(context.getString(R.string.space_middle, estLiquidationPrice, marketInfo.getMoney()));
        } else {
            // Any value whose sign is zero is replaced with a literal "0", so a zero result shows
            // as a plain 0 and not as a scaled string of zeros.
            if (DecimalUtils.signum(estLiquidationPrice) == 0) {
                estLiquidationPrice = "0";
            } else {
                // A nonzero result is scaled to the market's money precision first and only then
                // put into subscript form. trimTrailingZeros is applied last, after the branch.
                estLiquidationPrice = DecimalUtils.toPlainScaled(estLiquidationPrice, marketInfo.getMoneyPrec());
                estLiquidationPrice = DecimalUtils.toSubscriptDecimal(estLiquidationPrice);
            }
            estLiqPriceView.setText(context.getString(R.string.space_middle, DecimalUtils.trimTrailingZeros(estLiquidationPrice), marketInfo.getMoney()));
        }

        // Each row is shown only when the helper reports that a take-profit is set. An existing
        // tpSlData with no take-profit still hides the row.
        if (tpSlData != null && PerpetualTpSlDataKt.hasSetTakeProfit(tpSlData)) {
            takeProfitLabelView.setVisibility(View.VISIBLE);
            takeProfitView.setVisibility(View.VISIBLE);

            StringBuilder text = new StringBuilder();
            text.append(PerpetualPriceUtils.getPriceTypeLabel(tpSlData.getTakeProfitType()));
            // A long position takes profit when the price rises, so buy shows ">=". A short shows
            // "<=". Example for a buy with a take-profit at "70000.00": label, then " >= ", then
            // the trimmed price, then a space and the quote currency.
            if ("buy".equals(side)) {
                text.append(" >= ");
            } else {
                text.append(" <= ");
            }
            text.append(DecimalUtils.trimTrailingZeros(tpSlData.getTakeProfitPrice()))
                    .append(" ")
                    .append(marketInfo.getMoney());
            takeProfitView.setText(text.toString());
        } else {
            takeProfitLabelView.setVisibility(View.GONE);
            takeProfitView.setVisibility(View.GONE);
        }

        if (tpSlData != null && PerpetualTpSlDataKt.hasSetStopLoss(tpSlData)) {
            stopLossLabelView.setVisibility(View.VISIBLE);
            stopLossView.setVisibility(View.VISIBLE);

            StringBuilder text = new StringBuilder();
            text.append(PerpetualPriceUtils.getPriceTypeLabel(tpSlData.getStopLossType()));
            // Stop-loss uses the opposite comparison from take-profit: a long stops out when the
            // price falls ("<="), and a short when it rises (">=").
            if ("buy".equals(side)) {
                text.append(" <= ");
            } else {
                text.append(" >= ");
            }
            text.append(DecimalUtils.trimTrailingZeros(tpSlData.getStopLossPrice()))
                    .append(" ")
                    .append(marketInfo.getMoney());
            stopLossView.setText(text.toString());
        } else {
            stopLossLabelView.setVisibility(View.GONE);
            stopLossView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initWindow() {
        super.initWindow();

        Window window = getWindow();
        // The dialog is centered and made narrower than the screen by 32dp in total. For example,
        // a 1080px-wide screen at density 3 gives 1080 - 96 = 984px, which leaves a 16dp gap on
        // each side.
        window.setGravity(android.view.Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32.0F);
        window.setAttributes(layoutParams);
    }

    private void dismissIfShowing(View v) {
        dismiss();
    }

    /**
     * Receives the order values exactly as passed to the constructor. checkedReminder is the
     * no-reminder checkbox state at the moment confirm was tapped.
     */
    public interface OnConfirmListener {
        void onConfirm(String amount, String price, String triggerPrice, boolean checkedReminder);
    }
}
