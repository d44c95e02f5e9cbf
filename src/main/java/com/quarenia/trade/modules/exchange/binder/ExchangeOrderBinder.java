/*
 * Binds one order row into the shared order-detail layout. The labels are filled with the market's
 * asset names, and the values are price, amount, average price and dealt amount. Market info is
 * looked up at every bind from marketName, so setMarketName must be called before binding. If no
 * market info is found, the labels get empty asset names and prices use 8 places. The role views
 * are hidden. A null item only updates the divider, so a reused holder keeps its earlier texts.
 */
package com.quarenia.trade.modules.exchange.binder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.model.exchange.ExchangeOrderItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.TimeUtils;

public class ExchangeOrderBinder extends ListMultiHolderAdapter.ViewTypeDelegate<ExchangeOrderItem> {
    private String defaultText = "";
    /**
     * Empty until setMarketName is called; it is the key for the market-info lookup on each bind.
     */
    private String marketName = "";

    @Override
    public void bindViewHolder(Context context, int position, ExchangeOrderItem item, ListMultiHolderAdapter.ViewHolder holder, ListMultiHolderAdapter.ItemEventListener eventListener, int allDataItemCount) {
        TextView time = (TextView) holder.findView(R.id.order_detail_time);
        TextView dealPrice = (TextView) holder.findView(R.id.order_detail_deal_price);
        TextView dealAmount = (TextView) holder.findView(R.id.order_detail_deal_amount);
        TextView dealMoney = (TextView) holder.findView(R.id.order_detail_deal_money);
        TextView dealFee = (TextView) holder.findView(R.id.order_detail_deal_fee);
        View dealRole = (TextView) holder.findView(R.id.order_detail_deal_role);
        TextView dealPriceLabel = (TextView) holder.findView(R.id.order_detail_deal_price_label);
        TextView dealAmountLabel = (TextView) holder.findView(R.id.order_detail_deal_amount_label);
        TextView dealMoneyLabel = (TextView) holder.findView(R.id.order_detail_deal_money_label);
        TextView dealFeeLabel = (TextView) holder.findView(R.id.order_detail_deal_fee_label);
        View dealRoleLabel = (TextView) holder.findView(R.id.order_detail_deal_role_label);

        View divider = holder.findView(R.id.view_divider);
        // Hides the divider under the last row. For example, with 5 items only position 4 hides
        // it.
        divider.setVisibility(position == allDataItemCount - 1 ? View.INVISIBLE : View.VISIBLE);

        // Returns after the divider step, so the divider is right even for a null item, but no
        // text is reset.
        if (item == null) {
            return;
        }

        MarketInfoItem marketInfo = MarketConfigUtils.getMarketInfo(marketName);
        String buyAsset = "";
        String sellAsset = "";
        // Fallback price precision when the market is unknown; otherwise it is the buy asset's
        // places.
        int pricePrecision = 8;
        if (marketInfo != null) {
            buyAsset = marketInfo.getBuyAssetType();
            sellAsset = marketInfo.getSellAssetType();
            // Prices are quoted in the buy asset, so both price and average price use its decimal
            // places.
            pricePrecision = marketInfo.getBuyAssetTypePlaces();
        }

        dealPriceLabel.setText(context.getString(R.string.delegation_price_with_placeholder, buyAsset));
        dealAmountLabel.setText(context.getString(R.string.delegation_amount_with_placeholder, sellAsset));
        dealMoneyLabel.setText(context.getString(R.string.perpetual_order_delegation_average_price_with_unit, buyAsset));
        // The fee slot is relabelled as a dealt amount in the sell asset and is filled with the
        // order's deal amount below.
        dealFeeLabel.setText(context.getString(R.string.deal_amount_with_placeholder, sellAsset));
        // This layout has a role column that order rows do not use, so both its label and its
        // value are hidden.
        dealRoleLabel.setVisibility(View.GONE);

        time.setText(TimeUtils.formatSeconds(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        dealPrice.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(item.getPrice(), pricePrecision)));
        // Amounts always use eight decimals, whatever precision the market has.
        dealAmount.setText(DecimalUtils.formatEightDecimals(item.getAmount()));
        // The average price gets the same rounding and subscript form as the price, so the two can
        // be compared.
        dealMoney.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(item.getAvgPrice(), pricePrecision)));
        dealFee.setText(DecimalUtils.formatEightDecimals(item.getDealAmount()));
        dealRole.setVisibility(View.GONE);
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    @Override
    public int provideContentViewRes() {
        return R.layout.list_item_order_detail;
    }
}
