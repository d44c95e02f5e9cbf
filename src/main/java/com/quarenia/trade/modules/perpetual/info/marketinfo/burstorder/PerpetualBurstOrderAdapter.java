/*
 * Renders one liquidation order row: side label, creation time, price and amount. Formatting
 * depends on the market set through setMarket, which is looked up among the online markets on
 * every bind. If that market is not found, the price uses 4 decimals, the amount is treated as
 * type 1 and no currency is shown. Type 1 shows the amount with the stock currency, and type 2
 * also shows the amount divided by the price.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.burstorder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.perpetual.PerpetualBurstOrder;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.TimeUtils;

public class PerpetualBurstOrderAdapter extends MultiHolderAdapter.ItemViewRenderer<PerpetualBurstOrder> {
    private String market;

    @Override
    public int getLayoutResId() {
        return R.layout.item_perpetual_burst_order;
    }

    @Override
    public void bind(Context context, int position, PerpetualBurstOrder data, MultiHolderAdapter.ItemViewHolder holder, MultiHolderAdapter.OnChildEventListener childEventListener, int viewType) {
        TextView action = (TextView) holder.findView(R.id.tv_side);
        TextView time = (TextView) holder.findView(R.id.tv_time);
        TextView burstingPrice = (TextView) holder.findView(R.id.tv_bankruptcy_price);
        TextView amount = (TextView) holder.findView(R.id.tv_amount);
        // Side 2 shows the buy label and side 1 the sell label; any other value leaves the text
        // view as it was.
        int side = data.getSide();
        if (2 == side) {
            action.setText(R.string.perpetual_force_flat_order_buy);
        } else if (1 == side) {
            action.setText(R.string.perpetual_force_flat_order_sell);
        }

        time.setText(TimeUtils.formatSecondsString(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(market);
        String currency = "";
        int precision = 4;
        int type = 1;
        if (marketInfo != null) {
            currency = marketInfo.getStock();
            precision = marketInfo.getMoneyPrec();
            type = marketInfo.getType();
        }
        burstingPrice.setText(DecimalUtils.truncateTrimmed(data.getPrice(), precision));
        // Types other than 1 and 2 leave the amount text as it was.
        if (type == 1) {
            amount.setTextDirection(View.TEXT_DIRECTION_LTR);
            amount.setText(DecimalUtils.truncateToEightDecimals(data.getAmount()) + " " + currency);
        } else if (type == 2) {
            amount.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            // The amount is divided by the price, for example 100 over 25000 is 0.004, and
            // toPlainString keeps exponent notation out of the text.
            String amountInUSD = DecimalUtils.divideScaledWithMode(data.getAmount(),
                    data.getPrice(), 4, 4).toPlainString();
            amount.setText(context.getResources()
                    .getString(R.string.perpetual_burst_order_amount_unit,
                            DecimalUtils.truncateToEightDecimals(data.getAmount())
                            , amountInUSD, currency));
        }
    }

    /**
     * This must be set before rows bind, because each bind looks up precision and currency by this
     * name. The activity sets it again whenever the market filter changes.
     */
    public void setMarket(String market) {
        this.market = market;
    }
}
