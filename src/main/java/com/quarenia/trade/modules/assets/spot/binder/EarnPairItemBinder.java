/*
 * Fills one row of the earn section for three account kinds: investment, market making and
 * staking. It picks the labels, the icon and a percentage rate by the runtime type of the item.
 * bind looks up the row's views, attaches a click handler that forwards the item through
 * dispatchItemClick with event code 1, and then takes the branch for the matching type. Each
 * branch turns a fractional rate into a percent by multiplying it by 100 before formatting it into
 * the shared percent string.
 */
package com.quarenia.trade.modules.assets.spot.binder;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.assets.invest.InvestAccountData;
import com.quarenia.trade.model.assets.staking.StakingAccountData;
import com.quarenia.trade.model.marketmaking.MarketMakingAccountItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.SpanBuilder;

public class EarnPairItemBinder extends MultiHolderAdapter.ItemViewRenderer<MultiHolderAdapter.IRecyclerItem> {

    /**
     * A null listener makes clicks do nothing. Otherwise the item is carried in the obj field of a
     * pooled Message, and event code 1 keeps these events apart from the code 0 that
     * TradingPairItemBinder sends.
     */
    private static void dispatchItemClick(MultiHolderAdapter.OnChildEventListener listener,
                                          MultiHolderAdapter.IRecyclerItem item, int position, View view) {
        if (listener != null) {
            Message message = Message.obtain();
            message.obj = item;
            listener.onChildEvent(position, 1, view, message);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_assets_earn_pair;
    }

    @Override
    public void bind(Context context, int position, MultiHolderAdapter.IRecyclerItem data,
                     MultiHolderAdapter.ItemViewHolder holder, MultiHolderAdapter.OnChildEventListener event, int itemViewType) {
        TextView tvEarnType = (TextView) holder.findView(R.id.tv_earn_type);
        TextView tvEarnMarket = (TextView) holder.findView(R.id.tv_earn_market);
        TextView tvEarnApy = (TextView) holder.findView(R.id.tv_earn_apy);
        TextView tvEarnRate = (TextView) holder.findView(R.id.tv_earn_rate);
        ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);
        // The listener is attached before the type checks, so an item that matches none of the
        // three types still reports clicks while its text is left as it was.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(event, data, position, v));
        if (data instanceof InvestAccountData) {
            InvestAccountData item = (InvestAccountData) data;
            tvEarnType.setText(R.string.assets_tab_invest);
            tvEarnMarket.setText(item.getCoinType());
            tvEarnMarket.setTextColor(context.getColor(R.color.color_text_primary));
            tvEarnApy.setText(R.string.apy);
            ivIcon.setImageResource(R.drawable.ic_uniform_stroke_pig_s24);
            // The ladder rate is added only when a ladder rule exists and its rate is non-empty.
            // For example, a day rate of 0.0123 plus a ladder rate of 0.005 gives 0.0173, which
            // times 100 is 1.73, and that value then goes to truncateTrimmed with 2 places.
            if (item.getLadderRule() != null && !StringMaskUtils.isNullOrEmpty(item.getLadderRule().getRate())) {
                tvEarnRate.setText(context.getString(R.string.percent_with_placeholder, DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(DecimalUtils.add(item.getDayRate(),
                        item.getLadderRule().getRate()).toPlainString(), "100").toPlainString(), 2)));
            } else {
                tvEarnRate.setText(context.getString(R.string.percent_with_placeholder, DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(item.getDayRate(), "100").toPlainString(), 2)));
            }

        } else if (data instanceof MarketMakingAccountItem) {
            MarketMakingAccountItem item = (MarketMakingAccountItem) data;
            tvEarnType.setText(R.string.assets_tab_market_making);
            tvEarnMarket.setTextColor(context.getColor(R.color.color_text_tertiary));
            String pair = context.getString(R.string.slash_two_params, item.getBaseAsset(), item.getQuoteAsset());
            // The whole pair text is set to the tertiary color on the line above, and the span for
            // the base asset plus slash is then given the primary color.
            tvEarnMarket.setText(new SpanBuilder(context, pair)
                    .highlightFirst(item.getBaseAsset() + "/")
                    .setColorRes(R.color.color_text_primary));
            tvEarnApy.setText(R.string.assets_market_making_seven_day_apy);
            ivIcon.setImageResource(R.drawable.ic_uniform_stroke_amm_s24);
            // The rate here is the sum of the profit and mining profit rates, and it is formatted
            // with toScaledPlainString, whereas the other two branches use truncateTrimmed.
            tvEarnRate.setText(context.getString(R.string.percent_with_placeholder, DecimalUtils.toScaledPlainString(DecimalUtils.multiply2(DecimalUtils.add(item.getProfitRate(), item.getMiningProfitRate()).toPlainString(), "100").toPlainString(), 2)));
        } else if (data instanceof StakingAccountData.StakingAccount) {
            StakingAccountData.StakingAccount item = (StakingAccountData.StakingAccount) data;
            tvEarnType.setText(R.string.staking);
            tvEarnMarket.setText(item.getAsset());
            tvEarnMarket.setTextColor(context.getColor(R.color.color_text_primary));
            tvEarnApy.setText(R.string.apy);
            ivIcon.setImageResource(R.drawable.ic_uniform_stroke_staking_s24);
            tvEarnRate.setText(context.getString(R.string.percent_with_placeholder, DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(item.getIncomeRate(), "100").toPlainString(), 2)));
        }
    }
}
