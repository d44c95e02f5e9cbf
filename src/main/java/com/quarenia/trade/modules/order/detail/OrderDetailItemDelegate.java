/*
 * Binds one fill of an order into a list row: a 1-based position badge, the fill time, price,
 * amount, value, fee and role. Units and price scale come from the market config for the market
 * given to setMarket. The fee unit comes from the fill's own fee asset, or from the order side
 * given to setSide when that asset is blank. OrderDetailActivity sets the market once during
 * setup, and sets the side from each response before handing over that page's rows.
 */
package com.quarenia.trade.modules.order.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.model.exchange.OrderDetailItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.widget.trade.OrderDetailItemView;
import com.quarenia.uicommon.utils.DensityUtils;

public class OrderDetailItemDelegate extends ListMultiHolderAdapter.ViewTypeDelegate<OrderDetailItem> {

    /**
     * Both start empty. An empty side matches neither case in the fee switch, so no side-based fee
     * unit is set until setSide is called.
     */
    private String side = "";
    private String market = "";

    @Override
    public void bindViewHolder(Context context, int position, OrderDetailItem item, ListMultiHolderAdapter.ViewHolder holder, ListMultiHolderAdapter.ItemEventListener itemEventListener, int viewType) {
        TextView positionView = (TextView)holder.findView(R.id.order_detail_position);
        TextView timeView = (TextView)holder.findView(R.id.order_detail_time);
        OrderDetailItemView dealPriceView = (OrderDetailItemView)holder.findView(R.id.order_detail_deal_price);
        OrderDetailItemView dealAmountView = (OrderDetailItemView)holder.findView(R.id.order_detail_deal_amount);
        OrderDetailItemView dealTotalPriceView = (OrderDetailItemView)holder.findView(R.id.order_detail_deal_total_price);
        OrderDetailItemView feeView = (OrderDetailItemView)holder.findView(R.id.order_detail_fee);
        OrderDetailItemView takerView = (OrderDetailItemView)holder.findView(R.id.order_detail_deal_taker);
        // A null item leaves every view in the recycled row as it was.
        if (item != null) {
            // Adapter positions start at 0, so the first row shows 1.
            positionView.setText(String.valueOf(position + 1));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_order_detail_position_bg);
            // The badge drawable is sized to a 17 dp square, converted to pixels, on every bind.
            drawable.setBounds(0, 0, DensityUtils.dp2px(context, 17.0f), DensityUtils.dp2px(context, 17.0f));
            positionView.setBackground(drawable);
            // The market is looked up again for each row. An unknown market gives empty units and
            // 8 price decimals.
            MarketInfoItem marketInfo = MarketConfigUtils.getMarketInfo(market);
            String buyAssetType = "";
            String sellAssetType = "";
            int buyAssetTypePlaces = 8;
            if (marketInfo != null) {
                buyAssetType = marketInfo.getBuyAssetType();
                sellAssetType = marketInfo.getSellAssetType();
                buyAssetTypePlaces = marketInfo.getBuyAssetTypePlaces();
            }

            String dealPrice = item.getPrice();
            String dealAmount = item.getAmount();
            String dealTime = TimeUtils.formatSeconds(item.getCreateTime(), "yyyy-MM-dd HH:mm");
            timeView.setText(dealTime);

            dealPriceView.setTitleAndUnit(context.getString(R.string.deal_price_short), buyAssetType, 12, 9);
            // The price uses the market's buy-asset places, while amount and value use the fixed
            // eight-decimal formatter.
            dealPriceView.setAmountContent(DecimalUtils.toPlainScaled(dealPrice, buyAssetTypePlaces));
            dealAmountView.setTitleAndUnit(context.getString(R.string.deal_amount_short), sellAssetType, 12, 9);
            dealAmountView.setAmountContent(DecimalUtils.formatEightDecimals(dealAmount));

            String dealValue = item.getDealMoney();
            dealTotalPriceView.setTitleAndUnit(context.getString(R.string.deal_value_short), buyAssetType, 12, 9);
            dealTotalPriceView.setAmountContent(DecimalUtils.formatEightDecimals(dealValue));

            String fee = item.getFee();
            String feeAsset = item.getFeeAsset();
            if(StringMaskUtils.isNullOrEmpty(feeAsset)){
                // Without a fee asset, the fee unit follows the order side
                switch (side) {
                    // A buy order's fee is shown in the sell asset and a sell order's in the buy
                    // asset. Any other side skips setTitleAndUnit, so the row keeps the fee title
                    // and unit it had before.
                    case "buy":
                        feeView.setTitleAndUnit(context.getString(R.string.deal_fee), sellAssetType, 12, 9);
                        break;
                    case "sell":
                        feeView.setTitleAndUnit(context.getString(R.string.deal_fee), buyAssetType, 12, 9);
                        break;
                    default:
                        break;
                }
            } else {
                feeView.setTitleAndUnit(context.getString(R.string.deal_fee), feeAsset, 12, 9);
            }
            feeView.setAmountContent(DecimalUtils.formatEightDecimals(fee));

            String isMaker = item.getRole();
            // The role string is shown as returned, with an empty unit.
            takerView.setTitleAndUnit(context.getString(R.string.taker_or_maker), "", 12, 9);
            takerView.setAmountContent(isMaker);
        }
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setSide(String side) {
        // The activity calls this before updateData, so rows bound for that page use the new side.
        this.side = side;
    }

    @Override
    public int provideContentViewRes() {
        return R.layout.list_view_order_detail;
    }
}
