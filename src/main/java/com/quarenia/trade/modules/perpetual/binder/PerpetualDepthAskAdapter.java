/*
 * Binds one sell-side depth row: it shows the price at the configured precision, marks rows that
 * hold the user's own order, fills the amount text in one of two formats chosen by displayMode,
 * and sets the row's percent background. The four settings are plain fields read at each bind, so
 * values set through the setters affect only rows bound afterwards.
 */
package com.quarenia.trade.modules.perpetual.binder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.modules.exchange.model.DepthItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.widget.trade.ViewPercentBgLayout;

public class PerpetualDepthAskAdapter extends ListMultiHolderAdapter.ViewTypeDelegate<DepthItem> {

    /**
     * Defaults used until the setters are called: price precision 4, amount precision and scale 0,
     * and displayMode 1, the abbreviated amount format.
     */
    private int pricePrecision = 4;
    private int amountPrecision = 0;
    private int amountScale = 0;
    private int displayMode = 1;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindViewHolder(Context context, int position, DepthItem item, ListMultiHolderAdapter.ViewHolder holder, ListMultiHolderAdapter.ItemEventListener eventListener, int parentPayload) {
        ViewPercentBgLayout viewPercentSellBg = (ViewPercentBgLayout) holder.findView(R.id.view_percent_sell_bg);
        TextView tvTradeDepthSellPrice = (TextView) holder.findView(R.id.tv_trade_depth_sell_price);
        TextView tvTradeDepthSellAmount = (TextView) holder.findView(R.id.tv_trade_depth_sell_amount);
        ImageView ivOrderTag = (ImageView) holder.findView(R.id.iv_order_tag);

        int pricePrecision = getPricePrecision();
        tvTradeDepthSellPrice.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(item.price, pricePrecision)));
        // Both branches set visibility because holders are reused, so a tag left VISIBLE by an
        // earlier row would otherwise remain; INVISIBLE keeps the tag's space in the row.
        if (item.hasUserOrder) {
            ivOrderTag.setVisibility(View.VISIBLE);
        } else {
            ivOrderTag.setVisibility(View.INVISIBLE);
        }
        if (displayMode == 1) {
            int amountPrecision = getAmountPrecision();
            String amountStr = DecimalUtils.formatAbbreviatedCopy(context, item.amount, amountPrecision);
            // Falls back to truncateTrimmed at amountScale only when the amount ranks below 1000
            // and the abbreviated text reads as zero; an amount of 2500 fails the first test and
            // always shows the abbreviated text.
            if (DecimalUtils.compareTo2(item.amount, "1000") < 0 && DecimalUtils.signum(amountStr) == 0) {
                tvTradeDepthSellAmount.setText(DecimalUtils.truncateTrimmed(item.amount, amountScale));
            } else {
                tvTradeDepthSellAmount.setText(amountStr);
            }
        } else {
            // Any displayMode other than 1 uses this fixed format and ignores amountPrecision and
            // amountScale.
            tvTradeDepthSellAmount.setText(DecimalUtils.truncateToEightDecimals(item.amount));
        }

        viewPercentSellBg.setPercent(item.percent);
    }

    @Override
    public int provideContentViewRes() {
        return R.layout.list_item_trade_depth_ask;
    }

    public int getAmountPrecision() {
        return amountPrecision;
    }

    public int getPricePrecision() {
        return pricePrecision;
    }

    public void setAmountPrecision(int amountPrecision) {
        this.amountPrecision = amountPrecision;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setPricePrecision(int pricePrecision) {
        this.pricePrecision = pricePrecision;
    }

    public void setAmountScale(int amountScale) {
        this.amountScale = amountScale;
    }
}
