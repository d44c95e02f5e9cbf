/*
 * Binds one filled trade of a perpetual order: time, price, amount, turnover, fee, realized profit
 * and role. On each bind the market set through setMarket is looked up: in the demo list when
 * contract mode is set, otherwise in the online list and then the offline list. The market's type
 * decides which asset names the column titles carry. When no market is found, titles use empty
 * asset names, price precision 8 and type 1 labelling.
 */
package com.quarenia.trade.modules.perpetual.orderdetail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualOrderDetailItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AmountFormatUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.utils.extensions.perpetual.PerpetualPositionUtilsKt;

public class PerpetualOrderDetailAdapter extends ListMultiHolderAdapter.ViewTypeDelegate<PerpetualOrderDetailItem> {
    /**
     * Read on every bind, so a later setMarket affects only rows bound afterwards.
     */
    private String market = "";
    /**
     * Selects the demo market list instead of online and offline lookup, and is also passed on for
     * profit precision.
     */
    private boolean contractMode = false;

    @Override
    public int provideContentViewRes() {
        return R.layout.item_perpetual_order_detail;
    }

    @Override
    public void bindViewHolder(Context context, int position, PerpetualOrderDetailItem item, ListMultiHolderAdapter.ViewHolder holder, ListMultiHolderAdapter.ItemEventListener itemEventListener, int size) {
        Resources resource = context.getResources();
        TextView timeText = (TextView) holder.findView(R.id.order_detail_time);
        TextView dealPriceText = (TextView) holder.findView(R.id.order_detail_deal_price);
        TextView dealAmountText = (TextView) holder.findView(R.id.order_detail_deal_amount);
        TextView dealMoneyText = (TextView) holder.findView(R.id.order_detail_deal_money);
        TextView dealFeeText = (TextView) holder.findView(R.id.order_detail_deal_fee);
        TextView realProfitText = (TextView) holder.findView(R.id.perpetual_position_real_profit);
        TextView dealRoleText = (TextView) holder.findView(R.id.order_detail_deal_role);

        TextView dealPriceTitleText = (TextView) holder.findView(R.id.order_detail_deal_price_label);
        TextView dealAmountTitleText = (TextView) holder.findView(R.id.order_detail_deal_amount_label);
        TextView dealMoneyTitleText = (TextView) holder.findView(R.id.order_detail_deal_money_label);
        TextView dealFeeTitleText = (TextView) holder.findView(R.id.order_detail_deal_fee_label);
        TextView realProfitTitleText = (TextView) holder.findView(R.id.perpetual_position_real_profit_label);

        View dividerView = holder.findView(R.id.view_divider);
        // INVISIBLE hides the last row's divider line but keeps its space.
        dividerView.setVisibility(position == size - 1 ? View.INVISIBLE : View.VISIBLE);

        // Creation time is formatted from seconds.
        timeText.setText(TimeUtils.formatSeconds(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        String money = "";
        String stock = "";
        int moneyPrec = 8;
        int type = 1;
        PerpetualMarketInfo marketInfo;
        if (contractMode) {
            marketInfo = PerpetualMarketUtils.demoMarketByName(market);
        } else {
            marketInfo = PerpetualMarketUtils.onlineMarketByName(market);
            if (marketInfo == null) {
                marketInfo = PerpetualMarketUtils.offlineMarketByName(market);
            }
        }
        if (marketInfo != null) {
            money = marketInfo.getMoney();
            moneyPrec = marketInfo.getMoneyPrec();
            stock = marketInfo.getStock();
            type = marketInfo.getType();
        }
        // Type 1 counts amounts in the stock asset and values in the money asset. Type 2 counts
        // amounts in contracts and values in the stock asset. Any other type leaves these four
        // titles as they were.
        if (type == 1) {
            dealAmountTitleText.setText(resource.getString(R.string.deal_amount_with_placeholder_short, stock));
            dealMoneyTitleText.setText(resource.getString(R.string.trade_transaction_turnover, money));
            dealFeeTitleText.setText(resource.getString(R.string.perpetual_order_detail_fee_rate_with_unit, money));
            realProfitTitleText.setText(resource.getString(R.string.perpetual_position_real_profit, money));
        } else if (type == 2) {
            dealAmountTitleText.setText(resource.getString(R.string.deal_amount_with_placeholder_short, resource.getString(R.string.contract_unit)));
            dealMoneyTitleText.setText(resource.getString(R.string.trade_transaction_turnover, stock));
            dealFeeTitleText.setText(resource.getString(R.string.perpetual_order_detail_fee_rate_with_unit, stock));
            realProfitTitleText.setText(resource.getString(R.string.perpetual_position_real_profit, stock));
        }
        dealPriceTitleText.setText(resource.getString(R.string.deal_price_with_placeholder_short, money));

        // A fee asset on the trade overrides the fee title unit chosen above.
        if (!StringMaskUtils.isNullOrEmpty(item.getFeeAsset())) {
            dealFeeTitleText.setText(resource.getString(R.string.perpetual_order_detail_fee_rate_with_unit, item.getFeeAsset()));
        }

        // Price is scaled to the market's money precision before subscript formatting.
        dealPriceText.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(item.getPrice(), moneyPrec)));
        dealAmountText.setText(DecimalUtils.truncateToEightDecimals(item.getAmount()));
        dealMoneyText.setText(DecimalUtils.truncateToEightDecimals(item.getDealStock()));
        dealFeeText.setText(DecimalUtils.truncateToEightDecimals(item.getDealFee()));
        // Profit uses the same asset as the profit title, and its precision comes from that asset
        // and the contract mode.
        String realProfitCoin = type == 1 ? money : stock;
        realProfitText.setText(DecimalUtils.truncateTrimmed(
                item.getDealProfit(), PerpetualPositionUtilsKt.getCurrencyPrecision(realProfitCoin, contractMode)));

        dealRoleText.setText(AmountFormatUtils.getRoleText(item.getRole()));
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setContractMode(boolean contractMode) {
        this.contractMode = contractMode;
    }
}
