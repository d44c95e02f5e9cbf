/*
 * Binds one ask-side row of the order-book depth list. The price is rounded to pricePlaces and
 * shown in subscript-decimal form, and the amount is shown in abbreviated form at totalPlaces. A
 * tag marks levels where the user has an order, and the row's background fill is set from the
 * item's percent. The three precision fields are set through the setters and read again on every
 * bind, so a changed value only shows once rows are rebound.
 */
package com.quarenia.trade.modules.exchange.binder;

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

public class DepthAskBinder extends ListMultiHolderAdapter.ViewTypeDelegate<DepthItem> {
    /**
     * Price precision stays 8 until setPricePlaces is called; the other two precisions start at 0.
     */
    private int pricePlaces = 8;
    private int totalPlaces = 0;
    private int amountPlaces = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindViewHolder(Context context, int position, DepthItem item, ListMultiHolderAdapter.ViewHolder holder, ListMultiHolderAdapter.ItemEventListener eventListener, int allDataItemCount) {
        ViewPercentBgLayout percentLayout = (ViewPercentBgLayout) holder.findView(R.id.view_percent_sell_bg);
        TextView tvPrice = (TextView) holder.findView(R.id.tv_trade_depth_sell_price);
        TextView tvAmount = (TextView) holder.findView(R.id.tv_trade_depth_sell_amount);
        ImageView orderTag = (ImageView) holder.findView(R.id.iv_order_tag);

        tvPrice.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(item.price, pricePlaces)));
        if (item.hasUserOrder) {
            orderTag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tag's layout space, so rows with and without an
            // order keep the same arrangement.
            orderTag.setVisibility(View.INVISIBLE);
        }

        String amount = DecimalUtils.formatAbbreviatedCopy(context, item.amount, totalPlaces);
        // Small amounts that round to zero are shown with the amount precision instead
        if (DecimalUtils.compareTo2(item.amount, "1000") < 0 && DecimalUtils.signum(amount) == 0) {
            amount = DecimalUtils.truncateTrimmed(item.amount, amountPlaces);
        }

        tvAmount.setText(amount);

        // The item's percent is passed on unchanged to the background layout, which sizes the
        // row's fill from it.
        percentLayout.setPercent(item.percent);
    }

    public void setTotalPlaces(int totalPlaces) {
        this.totalPlaces = totalPlaces;
    }

    public void setPricePlaces(int pricePlaces) {
        this.pricePlaces = pricePlaces;
    }

    public void setAmountPlaces(int amountPlaces) {
        this.amountPlaces = amountPlaces;
    }

    @Override
    public int provideContentViewRes() {
        return R.layout.list_item_trade_depth_ask;
    }
}
