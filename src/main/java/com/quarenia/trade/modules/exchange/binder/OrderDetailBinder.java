/*
 * Binds one executed trade into the order-detail layout, the same layout the order binder uses.
 * The market found through marketName gives the asset names for the labels and the price
 * precision. The fee label uses the trade's own fee asset, and the role column is shown. Turnover
 * is rounded to the buy asset's places in plain form. A null item only updates the divider and
 * leaves the old texts of a reused holder in place.
 */
package com.quarenia.trade.modules.exchange.binder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.model.exchange.OrderDetailItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AmountFormatUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.TimeUtils;

public class OrderDetailBinder extends ListMultiHolderAdapter.ViewTypeDelegate<OrderDetailItem> {
    private String defaultText = "";
    /**
     * Must be set through setMarketName before binding; each bind looks the market up again.
     */
    private String marketName = "";

    @Override
    public void bindViewHolder(Context context, int position, OrderDetailItem item, ListMultiHolderAdapter.ViewHolder holder, ListMultiHolderAdapter.ItemEventListener eventListener, int allDataItemCount) {
        TextView time = (TextView) holder.findView(R.id.order_detail_time);
        TextView dealPrice = (TextView) holder.findView(R.id.order_detail_deal_price);
        TextView dealAmount = (TextView) holder.findView(R.id.order_detail_deal_amount);
        TextView dealMoney = (TextView) holder.findView(R.id.order_detail_deal_money);
        TextView dealFee = (TextView) holder.findView(R.id.order_detail_deal_fee);
        TextView dealRole = (TextView) holder.findView(R.id.order_detail_deal_role);
        TextView dealPriceLabel = (TextView) holder.findView(R.id.order_detail_deal_price_label);
        TextView dealAmountLabel = (TextView) holder.findView(R.id.order_detail_deal_amount_label);
        TextView dealMoneyLabel = (TextView) holder.findView(R.id.order_detail_deal_money_label);
        TextView dealFeeLabel = (TextView) holder.findView(R.id.order_detail_deal_fee_label);
        TextView dealRoleLabel = (TextView) holder.findView(R.id.order_detail_deal_role_label);

        View divider = holder.findView(R.id.view_divider);
        // Only the last row, position allDataItemCount - 1, hides its divider.
        divider.setVisibility(position == allDataItemCount - 1 ? View.INVISIBLE : View.VISIBLE);

        if (item == null) {
            return;
        }

        MarketInfoItem marketInfo = MarketConfigUtils.getMarketInfo(marketName);
        String buyAsset = "";
        String sellAsset = "";
        // Used when no market info is found, together with empty asset names in the labels.
        int pricePrecision = 8;
        if (marketInfo != null) {
            buyAsset = marketInfo.getBuyAssetType();
            sellAsset = marketInfo.getSellAssetType();
            pricePrecision = marketInfo.getBuyAssetTypePlaces();
        }

        dealPriceLabel.setText(context.getString(R.string.deal_price_with_placeholder, buyAsset));
        dealAmountLabel.setText(context.getString(R.string.deal_amount_with_placeholder, sellAsset));
        dealMoneyLabel.setText(context.getString(R.string.trade_transaction_turnover, buyAsset));
        // The fee asset comes from the trade rather than the market, so the unit can differ
        // between rows.
        dealFeeLabel.setText(context.getString(R.string.deal_fee_with_placeholder, item.getFeeAsset()));
        // The role label is set every bind because the order binder hides these views in the same
        // layout. This binder never makes them visible again.
        dealRoleLabel.setText(R.string.trade_transaction_role_type);

        time.setText(TimeUtils.formatSeconds(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        dealPrice.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(item.getPrice(), pricePrecision)));
        dealAmount.setText(DecimalUtils.formatEightDecimals(item.getAmount()));
        // Turnover uses the price precision but stays plain, without the subscript form used for
        // the price.
        dealMoney.setText(DecimalUtils.toPlainScaled(item.getDealMoney(), pricePrecision));
        dealFee.setText(DecimalUtils.formatEightDecimals(item.getFee()));
        // The raw role value is turned into display text by AmountFormatUtils.
        dealRole.setText(AmountFormatUtils.formatRole(item.getRole()));
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    @Override
    public int provideContentViewRes() {
        return R.layout.list_item_order_detail;
    }
}
