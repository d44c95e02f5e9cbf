/*
 * Fills one row of the trading section for spot markets and perpetual contracts, choosing the
 * branch by the item's runtime type. Each branch sets a type label, a pair name with its leading
 * part highlighted, the last price scaled to the market's precision, and a change rate whose text
 * pattern and color follow its sign. Spot rows may also show a leverage badge drawn from
 * MarginUtils, while perpetual rows never do. After the branches, a click handler forwards the
 * item through dispatchItemClick with event code 0.
 */
package com.quarenia.trade.modules.assets.spot.binder;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.uicommon.utils.SpanBuilder;

public class TradingPairItemBinder extends MultiHolderAdapter.ItemViewRenderer<MultiHolderAdapter.IRecyclerItem> {

    /**
     * Does nothing for a null listener. Otherwise it sends the item in the obj field of a pooled
     * Message with code 0, which is distinct from the code 1 used by EarnPairItemBinder.
     */
    private static void dispatchItemClick(MultiHolderAdapter.OnChildEventListener listener,
                                          MultiHolderAdapter.IRecyclerItem item, int position, View view) {
        if (listener != null) {
            Message message = Message.obtain();
            message.obj = item;
            listener.onChildEvent(position, 0, view, message);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_assets_trading_pair;
    }

    @Override
    public void bind(Context context, int position, MultiHolderAdapter.IRecyclerItem data,
                     MultiHolderAdapter.ItemViewHolder holder, MultiHolderAdapter.OnChildEventListener event, int itemViewType) {
        TextView tvTradeType = (TextView) holder.findView(R.id.tv_trade_type);
        TextView tvTradeMarket = (TextView) holder.findView(R.id.tv_trade_market);
        TextView tvTradePrice = (TextView) holder.findView(R.id.tv_trade_price);
        TextView tvTradeMargin = (TextView) holder.findView(R.id.tv_trade_margin);
        TextView tvTradeRate = (TextView) holder.findView(R.id.tv_trade_rate);
        if (data instanceof MarketInfoItem) {
            MarketInfoItem item = (MarketInfoItem) data;
            tvTradeType.setText(R.string.trade_spot_account);
            String pair = context.getString(R.string.trade_pair_with_placeholders, item.getSellAssetType(), item.getBuyAssetType());
            tvTradeMarket.setText(new SpanBuilder(context, pair)
                    .highlightFirst(item.getSellAssetType() + "/")
                    .setColorRes(R.color.color_text_primary));

            String market = item.getMarket();
            // The badge appears only when MarginUtils recognizes the market type, a matching
            // MarginMarket is found and its leverage is above zero. Every other path sets the
            // badge to GONE explicitly, so its visibility never depends on what the view showed
            // before.
            if (MarginUtils.hasMarketType(market)) {
                MarginMarket marginMarket = MarginUtils.findMarketByType(market);
                if (marginMarket != null && marginMarket.getLeverage() > 0) {
                    tvTradeMargin.setVisibility(View.VISIBLE);
                    tvTradeMargin.setText(context.getString(R.string.margin_with_placeholder, String.valueOf(marginMarket.getLeverage())));
                } else {
                    tvTradeMargin.setVisibility(View.GONE);
                }
            } else {
                tvTradeMargin.setVisibility(View.GONE);
            }
            StateData stateData = item.getStateData();
            // Without state data, the row shows a price of 0 and a 0 percent change in the
            // disabled color instead of formatting a missing value.
            if (stateData == null) {
                tvTradePrice.setText("0");
                tvTradeRate.setText(context.getString(R.string.percent_with_placeholder, "0"));
                tvTradeRate.setTextColor(context.getResources().getColor(R.color.color_disable));
            } else {
                // The last price is scaled to the buy asset's decimal places before subscript
                // formatting.
                tvTradePrice.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(stateData.getLast(), item.getBuyAssetTypePlaces())));
                String rateStr = stateData.getChange();
                // The sign picks the pattern and the color. For example, "-2.5" gives signum -1
                // and the plain pattern in the negative color, "3.1" gives 1 and the positive
                // pattern in the positive color, and "0" falls through to the plain pattern in the
                // secondary color.
                int rateSignum = DecimalUtils.signum(rateStr);
                if (rateSignum < 0) {
                    tvTradeRate.setText(context.getString(R.string.percent_with_placeholder, rateStr));
                    tvTradeRate.setTextColor(context.getResources().getColor(R.color.color_negative));
                } else if (rateSignum > 0) {
                    tvTradeRate.setText(context.getString(R.string.percent_positive_value_pattern, rateStr));
                    tvTradeRate.setTextColor(context.getResources().getColor(R.color.color_positive));
                } else {
                    tvTradeRate.setText(context.getString(R.string.percent_with_placeholder, rateStr));
                    tvTradeRate.setTextColor(context.getResources().getColor(R.color.color_text_secondary));
                }
            }
        } else if (data instanceof PerpetualMarketInfo) {
            PerpetualMarketInfo item = (PerpetualMarketInfo) data;
            int type = item.getType();
            // Only type 1 is labeled a forward contract, and any other value is labeled inverse.
            if (type == 1) {
                tvTradeType.setText(R.string.perpetual_type_forward_contract);
            } else {
                tvTradeType.setText(R.string.perpetual_type_inverse_contract);
            }
            String name = item.getName();
            // Unlike the spot branch, the highlighted span comes from the stock value rather than
            // from an asset plus slash.
            tvTradeMarket.setText(new SpanBuilder(context, name)
                    .highlightFirst(item.getStock())
                    .setColorRes(R.color.color_text_primary));
            // Perpetual rows always hide the leverage badge.
            tvTradeMargin.setVisibility(View.GONE);
            PerpetualStateData stateData = item.getPerpetualStateData();
            if (stateData == null) {
                tvTradePrice.setText("0");
                tvTradeRate.setText(context.getString(R.string.percent_with_placeholder, "0"));
                tvTradeRate.setTextColor(context.getResources().getColor(R.color.color_disable));
            } else {
                // Perpetual prices are scaled to the money precision, and the change handling
                // below mirrors the spot branch.
                tvTradePrice.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(stateData.getLast(), item.getMoneyPrec())));
                String rateStr = stateData.getChange();
                int rateSignum = DecimalUtils.signum(rateStr);
                if (rateSignum < 0) {
                    tvTradeRate.setText(context.getString(R.string.percent_with_placeholder, rateStr));
                    tvTradeRate.setTextColor(context.getResources().getColor(R.color.color_negative));
                } else if (rateSignum > 0) {
                    tvTradeRate.setText(context.getString(R.string.percent_positive_value_pattern, rateStr));
                    tvTradeRate.setTextColor(context.getResources().getColor(R.color.color_positive));
                } else {
                    tvTradeRate.setText(context.getString(R.string.percent_with_placeholder, rateStr));
                    tvTradeRate.setTextColor(context.getResources().getColor(R.color.color_text_secondary));
                }
            }
        }
        // The listener is attached after the type checks but without any condition, so rows of any
        // type report clicks, including rows that neither branch handles.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(event, data, position, v));
    }
}
