/*
 * Binds one plan order detail row into the layout used for filled trades and relabels its columns.
 * Price is the order price, the turnover column shows the average fill price and the fee column
 * shows the filled amount; realized profit and role are hidden. The market is looked up as in the
 * filled-trade adapter. Amount and filled amount are shown either raw or converted into the unit
 * that the user's amount unit settings choose.
 */
package com.quarenia.trade.modules.perpetual.orderdetail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualOrderPlanDetailItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.PerpetualAmountUnitSettings;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.TimeUtils;

public class PerpetualOrderPlanDetailAdapter extends ListMultiHolderAdapter.ViewTypeDelegate<PerpetualOrderPlanDetailItem> {
    private String market = "";
    private boolean contractMode = false;

    @Override
    public int provideContentViewRes() {
        return R.layout.item_perpetual_order_detail;
    }

    @Override
    public void bindViewHolder(Context context, int position, PerpetualOrderPlanDetailItem item, ListMultiHolderAdapter.ViewHolder holder, ListMultiHolderAdapter.ItemEventListener itemEventListener, int size) {
        Resources resource = context.getResources();
        TextView timeText = (TextView) holder.findView(R.id.order_detail_time);
        TextView dealPriceText = (TextView) holder.findView(R.id.order_detail_deal_price);
        TextView dealAmountText = (TextView) holder.findView(R.id.order_detail_deal_amount);
        TextView dealMoneyText = (TextView) holder.findView(R.id.order_detail_deal_money);
        TextView dealFeeText = (TextView) holder.findView(R.id.order_detail_deal_fee);
        View realProfitDescriptionText = holder.findView(R.id.perpetual_position_real_profit_label);
        View realProfitText = holder.findView(R.id.perpetual_position_real_profit);
        View dealRoleDescriptionText = holder.findView(R.id.order_detail_deal_role_label);
        View dealRoleText = holder.findView(R.id.order_detail_deal_role);

        TextView dealPriceTitleText = (TextView) holder.findView(R.id.order_detail_deal_price_label);
        TextView dealAmountTitleText = (TextView) holder.findView(R.id.order_detail_deal_amount_label);
        TextView dealMoneyTitleText = (TextView) holder.findView(R.id.order_detail_deal_money_label);
        TextView dealFeeTitleText = (TextView) holder.findView(R.id.order_detail_deal_fee_label);

        // The shared layout's profit and role columns are hidden on every bind, because this row
        // has no values for them.
        realProfitDescriptionText.setVisibility(View.GONE);
        realProfitText.setVisibility(View.GONE);
        dealRoleDescriptionText.setVisibility(View.GONE);
        dealRoleText.setVisibility(View.GONE);

        View dividerView = holder.findView(R.id.view_divider);
        if (position == size - 1) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        // createTime is a numeric object here and is narrowed with intValue before formatting.
        timeText.setText(TimeUtils.formatSeconds(item.getCreateTime().intValue(), "yyyy-MM-dd HH:mm:ss"));
        String money = "";
        String stock = "";
        int moneyPrec = 8;
        // Fallbacks if no market matches: empty asset names, precision 8, type 1.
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
            stock = marketInfo.getStock();
            type = marketInfo.getType();
            moneyPrec = marketInfo.getMoneyPrec();
        }

        dealPriceTitleText.setText(resource.getString(R.string.delegation_price_with_placeholder, money));
        dealPriceText.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(item.getPrice(), moneyPrec)));

        // Type 1 is treated as forward; every other type takes the inverse branches.
        boolean forwardContract = type == 1;
        // Forward markets label amounts with the stock or money asset, inverse markets with
        // contracts or the stock asset, as the unit settings select.
        String amountUnit = forwardContract
                ? (PerpetualAmountUnitSettings.isForwardAmountUnitTransactionAsset() ? stock : money)
                : (PerpetualAmountUnitSettings.isInverseAmountUnitCount() ? resource.getString(R.string.contract_unit) : stock);
        dealAmountTitleText.setText(resource.getString(R.string.delegation_amount_with_placeholder_short, amountUnit));
        // When getAmountUnit is true the stored amount is shown as is. Otherwise, forward rows
        // show amount times price at money precision (0.5 at 30000 gives 15000). Inverse rows show
        // amount times multiplier divided by price at stock precision (2 with multiplier 100 at
        // 50000 gives 0.004). With no market info the text is left unchanged.
        if (PerpetualAmountUnitSettings.getAmountUnit(forwardContract)) {
            dealAmountText.setText(DecimalUtils.truncateToEightDecimals(item.getAmount()));
        } else if (marketInfo != null) {
            if (forwardContract) {
                dealAmountText.setText(DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(item.getAmount(), item.getPrice()).toPlainString(), marketInfo.getMoneyPrec()));
            } else {
                dealAmountText.setText(DecimalUtils.truncateTrimmed(DecimalUtils
                        .divide(DecimalUtils.multiply2(item.getAmount(), marketInfo.getMultiplier()).toPlainString(), item.getPrice()).toPlainString(), marketInfo.getStockPrec()));
            }
        }

        // The turnover column is reused for the average fill price, in the money asset.
        dealMoneyTitleText.setText(resource.getString(R.string.perpetual_order_delegation_average_price_with_unit, money));
        dealMoneyText.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(item.getAveragePrice(), moneyPrec)));

        // The fee column is reused for the filled amount, converted like the amount above but with
        // the average price instead of the order price.
        dealFeeTitleText.setText(resource.getString(R.string.deal_amount_with_placeholder, amountUnit));
        if (PerpetualAmountUnitSettings.getAmountUnit(forwardContract)) {
            dealFeeText.setText(DecimalUtils.truncateToEightDecimals(item.getAlreadyDeal()));
        } else if (marketInfo != null) {
            if (forwardContract) {
                dealFeeText.setText(DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(item.getAlreadyDeal(), item.getAveragePrice()).toPlainString(), marketInfo.getMoneyPrec()));
            } else {
                dealFeeText.setText(DecimalUtils.truncateTrimmed(DecimalUtils
                        .divide(DecimalUtils.multiply2(item.getAlreadyDeal(), marketInfo.getMultiplier()).toPlainString(), item.getAveragePrice()).toPlainString(), marketInfo.getStockPrec()));
            }
        }
    }

    /**
     * Read on every bind; rows bound afterwards use the new market.
     */
    public void setMarket(String market) {
        this.market = market;
    }

    /**
     * Chooses the demo market list over online and offline lookup.
     */
    public void setContractMode(boolean contractMode) {
        this.contractMode = contractMode;
    }
}
