/*
 * Lists a coin's markets as one flat RecyclerView: position 0 is a header, then one row per
 * exchange market, then one row per perpetual market. Only the first row of each section shows its
 * section title. setExchangeItems and setPerpetualItems replace a whole list and refresh every
 * row. updateExchangeStates and updatePerpetualStates attach live state data to matching items and
 * refresh only those rows by position. A row whose item has no state yet shows dash placeholders,
 * and tapping a row opens that market's info screen together with the whole list of its section.
 */
package com.quarenia.trade.modules.coin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.SpanBuilder;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressLint("SetTextI18n")
public class CoinMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, read strings and colours, and start the info activities from row
     * clicks.
     */
    private final Context context;

    /**
     * The list passed to setExchangeItems is kept by reference; updateExchangeStates writes state
     * data into its items.
     */
    private List<MarketInfoItem> marketInfoItems;
    /**
     * Kept by reference from setPerpetualItems; updatePerpetualStates writes state data into its
     * items.
     */
    private List<PerpetualMarketInfo> perpetualMarketInfos;

    public CoinMarketAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The +1 is the header row. For example, 3 exchange markets and 2 perpetual markets give 6
        // rows.
        return getExchangeCount() + getPerpetualCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header, which is always at position 0.
        if (position == 0) {
            return 0;
        }

        int exchangeCount = getExchangeCount();
        int perpetualCount = getPerpetualCount();
        // With 3 exchange and 2 perpetual markets, positions 1 to 3 get type 1 and positions 4 to
        // 5 get type 2.
        if (position >= 1 && position <= getExchangeCount()) {
            return 1;
        } else if (position > getExchangeCount() && position <= exchangeCount + perpetualCount) {
            return 2;
        }

        // Reached only for positions outside the three sections; onCreateViewHolder builds a
        // perpetual holder for any type other than 0 and 1.
        return -1;
    }

    public int getExchangeCount() {
        return marketInfoItems == null ? 0 : marketInfoItems.size();
    }

    public int getPerpetualCount() {
        return perpetualMarketInfos == null ? 0 : perpetualMarketInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExchangeMarketViewHolder) {
            ExchangeMarketViewHolder exchangeMarketViewHolder = (ExchangeMarketViewHolder) holder;
            // Position 1 is the first exchange row and maps to index 0, because of the header.
            MarketInfoItem item = marketInfoItems.get(position - 1);
            // Visibility is set in both branches because holders are recycled, and a reused holder
            // may still show the title from an earlier position.
            if (position == 1) {
                exchangeMarketViewHolder.mTvTitle.setVisibility(View.VISIBLE);
            } else {
                exchangeMarketViewHolder.mTvTitle.setVisibility(View.GONE);
            }
            // The item is stored as the tag so that the click listener, made once in
            // onCreateViewHolder, reads whichever item the holder is bound to at click time.
            exchangeMarketViewHolder.itemView.setTag(item);
            // The text is built as "sell/buy", for example "A/B", and the SpanBuilder chain is
            // given the sell asset as the part to highlight.
            exchangeMarketViewHolder.mTvMarket.setText(
                    new SpanBuilder(context, item.getSellAssetType() + "/" + item.getBuyAssetType())
                            .highlightFirst(item.getSellAssetType())
                            .applyMediumFontSpan()
                            .setAbsoluteSize(16)
                            .setColorRes(R.color.color_text_primary));
            // The margin badge is bound before the state check, so it still shows on rows that
            // show placeholders.
            bindMargin(exchangeMarketViewHolder, item);
            StateData stateData = item.getStateData();
            // No live state has been received for this market yet.
            if (stateData == null) {
                bindExchangePlaceholder(exchangeMarketViewHolder);
                return;
            }
            exchangeMarketViewHolder.mTvTransactionAmount.setText(
                    DecimalUtils.formatCompactChinese(context, stateData.getDeal()));
            bindExchangePrice(exchangeMarketViewHolder, item, stateData);
            bindExchangeChange(exchangeMarketViewHolder, stateData);
        } else if (holder instanceof PerpetualMarketViewHolder) {
            PerpetualMarketViewHolder perpetualMarketViewHolder = (PerpetualMarketViewHolder) holder;
            // The index is offset by the exchange rows and the header. With 3 exchange markets,
            // position 4 maps to index 0.
            PerpetualMarketInfo info = perpetualMarketInfos.get(position - getExchangeCount() - 1);
            if (position == getExchangeCount() + 1) {
                perpetualMarketViewHolder.mTvTitle.setVisibility(View.VISIBLE);
            } else {
                perpetualMarketViewHolder.mTvTitle.setVisibility(View.GONE);
            }
            perpetualMarketViewHolder.itemView.setTag(info);
            perpetualMarketViewHolder.mTvMarket.setText(info.getName());
            PerpetualStateData perpetualStateData = info.getPerpetualStateData();
            if (perpetualStateData == null) {
                bindPerpetualPlaceholder(perpetualMarketViewHolder);
                return;
            }
            perpetualMarketViewHolder.mTvTransactionAmount.setText(
                    DecimalUtils.formatCompactChinese(context, perpetualStateData.getDeal()));
            bindPerpetualPrice(perpetualMarketViewHolder, info, perpetualStateData);
            bindPerpetualChange(perpetualMarketViewHolder, perpetualStateData);
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // The header text is set once here, because onBindViewHolder does nothing for a header
        // holder.
        if (viewType == 0) {
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_coin_market_header, parent, false));
            headerViewHolder.mTvMarketAndTurnover.setText(context.getString(R.string.market) + " / "
                    + context.getString(R.string.deal_value_short));
            return headerViewHolder;
        } else if (viewType == 1) {
            ExchangeMarketViewHolder exchangeMarketViewHolder = new ExchangeMarketViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_coin_exchange_market, parent, false));
            // One listener per holder, attached at creation; it gets the current item from the
            // view's tag rather than from the position.
            exchangeMarketViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @FilterFastClick
                public void onClick(View v) {
                    MarketInfoItem tag = (MarketInfoItem) v.getTag();
                    MetricsUtil.recordCounter(1530);
                    MetricsUtil.recordUniqueCounter(1531);
                    // The tapped item and the full exchange list are both passed on.
                    MarketInfoActivity.startWithList(context, tag, marketInfoItems);
                }
            });
            return exchangeMarketViewHolder;
        } else {
            PerpetualMarketViewHolder perpetualMarketViewHolder = new PerpetualMarketViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_coin_perpetual_market, parent, false));
            perpetualMarketViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @FilterFastClick
                public void onClick(View v) {
                    PerpetualMarketInfo tag = (PerpetualMarketInfo) v.getTag();
                    MetricsUtil.recordCounter(1534);
                    MetricsUtil.recordUniqueCounter(1535);
                    // The tapped perpetual item and the full perpetual list are both passed on.
                    PerpetualMarketInfoActivity.startWithMarketList(context, tag, perpetualMarketInfos);
                }
            });
            return perpetualMarketViewHolder;
        }
    }

    /**
     * A full refresh is needed because a change in the exchange count shifts the position of every
     * perpetual row.
     */
    public void setExchangeItems(List<MarketInfoItem> items) {
        marketInfoItems = items;
        notifyDataSetChanged();
    }

    /**
     * Replaces the perpetual list and refreshes all rows.
     */
    public void setPerpetualItems(List<PerpetualMarketInfo> items) {
        perpetualMarketInfos = items;
        notifyDataSetChanged();
    }

    /**
     * Does nothing if either the list or the map is null. Items are matched by getMarket(). An
     * item with no entry in the map keeps its earlier state, and each matched item refreshes only
     * its own row at position 1 + i.
     */
    public void updateExchangeStates(HashMap<String, StateData> stateDataMap) {
        if (marketInfoItems == null || stateDataMap == null) {
            return;
        }

        for (int i = 0; i < marketInfoItems.size(); i++) {
            StateData stateData = stateDataMap.get(marketInfoItems.get(i).getMarket());
            if (stateData == null) {
                continue;
            }

            marketInfoItems.get(i).setStateData(stateData);
            notifyItemChanged(1 + i);
        }
    }

    /**
     * Does nothing if either the list or the map is null. Items are matched by getName(), and
     * items with no entry keep their earlier state.
     */
    public void updatePerpetualStates(HashMap<String, PerpetualStateData> stateDataMap) {
        if (perpetualMarketInfos == null || stateDataMap == null) {
            return;
        }

        for (int i = 0; i < perpetualMarketInfos.size(); i++) {
            PerpetualStateData stateData = stateDataMap.get(perpetualMarketInfos.get(i).getName());
            if (stateData == null) {
                continue;
            }

            perpetualMarketInfos.get(i).setPerpetualStateData(stateData);
            // The row position skips the header and every exchange row. With 3 exchange markets, i
            // = 0 refreshes position 4.
            notifyItemChanged(getExchangeCount() + i + 1);
        }
    }

    /**
     * The sign of the change string picks the text and tint. A negative value already carries its
     * minus sign, so only "%" is added. A positive value gets a "+" prefix. Zero always shows
     * "0.00%", whatever digits the string had, such as "0" or "0.000".
     */
    private void bindExchangeChange(ExchangeMarketViewHolder holder, StateData stateData) {
        String changeStr = stateData.getChange();
        int compareValue = DecimalUtils.signum(changeStr);
        if (compareValue < 0) {
            holder.mTv24HChangeRate.setText(changeStr + "%");
            holder.mTv24HChangeRate.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.color_volcano_500));
        } else if (compareValue > 0) {
            holder.mTv24HChangeRate.setText("+" + changeStr + "%");
            holder.mTv24HChangeRate.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.color_bamboo_500));
        } else {
            holder.mTv24HChangeRate.setText("0.00%");
            holder.mTv24HChangeRate.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.color_disable));
        }
    }

    /**
     * Follows the same sign rules and tints as bindExchangeChange, applied to a perpetual row.
     */
    private void bindPerpetualChange(PerpetualMarketViewHolder holder, PerpetualStateData stateData) {
        String changeStr = stateData.getChange();
        int compareValue = DecimalUtils.signum(changeStr);
        if (compareValue < 0) {
            holder.mTv24HChangeRate.setText(changeStr + "%");
            holder.mTv24HChangeRate.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.color_volcano_500));
        } else if (compareValue > 0) {
            holder.mTv24HChangeRate.setText("+" + changeStr + "%");
            holder.mTv24HChangeRate.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.color_bamboo_500));
        } else {
            holder.mTv24HChangeRate.setText("0.00%");
            holder.mTv24HChangeRate.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.color_disable));
        }
    }

    private void bindExchangePrice(ExchangeMarketViewHolder holder, MarketInfoItem item, StateData stateData) {
        String lastPriceStr = stateData.getLast();
        // The last price is first scaled to the buy asset's decimal places and then passed through
        // toSubscriptDecimal.
        holder.mTvLastPrice.setText(
                DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(lastPriceStr, item.getBuyAssetTypePlaces())));
        // The last price is converted from the buy asset into the user's currency unit, then
        // formatted, passed through toSubscriptDecimal and stripped of trailing zeros. It is shown
        // with a "≈" prefix and the unit name after a space.
        holder.mTvLastExchangePrice.setText("≈"
                + DecimalUtils.trimTrailingZeros(DecimalUtils.toSubscriptDecimal(
                DecimalUtils.formatAssetDisplay(ExchangeRateUtils.calcAmountByRate(
                        lastPriceStr, item.getBuyAssetType(), UserSession.getCurrencyUnit()))))
                + " " + UserSession.getCurrencyUnit());
    }

    private void bindPerpetualPrice(PerpetualMarketViewHolder holder, PerpetualMarketInfo info, PerpetualStateData stateData) {
        String lastPriceStr = stateData.getLast();
        // The last price is scaled to getMoneyPrec() places before toSubscriptDecimal.
        holder.mTvLastPrice.setText(
                DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(lastPriceStr, info.getMoneyPrec())));
        // Type 1 converts the price from the market's money asset, and type 2 converts it with
        // calcFiatAmount, which takes only the price and the unit. For any other type the text is
        // not set here, so the view keeps whatever it showed before.
        if (info.getType() == 1) {
            holder.mTvLastExchangePrice.setText("≈" +
                    DecimalUtils.trimTrailingZeros(DecimalUtils.toSubscriptDecimal(
                            DecimalUtils.formatAssetDisplay(ExchangeRateUtils.calcAmountByRate(
                                    lastPriceStr, info.getMoney(), UserSession.getCurrencyUnit()))))
                    + " " + UserSession.getCurrencyUnit());
        } else if (info.getType() == 2) {
            holder.mTvLastExchangePrice.setText("≈" +
                    DecimalUtils.trimTrailingZeros(DecimalUtils.toSubscriptDecimal(
                            DecimalUtils.formatAssetDisplay(ExchangeRateUtils.calcFiatAmount(
                                    lastPriceStr, UserSession.getCurrencyUnit()))))
                    + " " + UserSession.getCurrencyUnit());
        }
    }

    private void bindMargin(ExchangeMarketViewHolder holder, MarketInfoItem item) {
        // The badge shows only when the market is known to MarginUtils and its leverage is above
        // 0. For example, a leverage of 5 shows "5X".
        if (MarginUtils.hasMarketType(item.getMarket())) {
            MarginMarket marginMarket = MarginUtils.findMarketByType(item.getMarket());
            if (marginMarket != null && marginMarket.getLeverage() > 0) {
                holder.mTvMargin.setVisibility(View.VISIBLE);
                holder.mTvMargin.setText(marginMarket.getLeverage() + "X");
                return;
            }
        }

        // It is hidden in every other case; this also resets a recycled holder that showed a badge
        // before.
        holder.mTvMargin.setVisibility(View.GONE);
    }

    /**
     * Sets every value view to the dash placeholder and applies the disabled tint, so a recycled
     * holder shows no stale values or colour.
     */
    private void bindExchangePlaceholder(ExchangeMarketViewHolder viewHolder) {
        viewHolder.mTvTransactionAmount.setText(R.string.double_dash_placeholder);
        viewHolder.mTvLastPrice.setText(R.string.double_dash_placeholder);
        viewHolder.mTvLastExchangePrice.setText(R.string.double_dash_placeholder);
        viewHolder.mTv24HChangeRate.setText(R.string.double_dash_placeholder);
        viewHolder.mTv24HChangeRate.setBackgroundTintList(
                ContextCompat.getColorStateList(context, R.color.color_disable));
    }

    private void bindPerpetualPlaceholder(PerpetualMarketViewHolder viewHolder) {
        viewHolder.mTvTransactionAmount.setText(R.string.double_dash_placeholder);
        viewHolder.mTvLastPrice.setText(R.string.double_dash_placeholder);
        viewHolder.mTvLastExchangePrice.setText(R.string.double_dash_placeholder);
        viewHolder.mTv24HChangeRate.setText(R.string.double_dash_placeholder);
        viewHolder.mTv24HChangeRate.setBackgroundTintList(
                ContextCompat.getColorStateList(context, R.color.color_disable));
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_market_and_turnover)
        TextView mTvMarketAndTurnover;

        public HeaderViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The only holder with a margin badge view.
     */
    static class ExchangeMarketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_margin)
        TextView mTvMargin;
        @BindView(R.id.tv_transaction_amount)
        TextView mTvTransactionAmount;
        @BindView(R.id.tv_last_price)
        TextView mTvLastPrice;
        @BindView(R.id.tv_last_exchange_price)
        TextView mTvLastExchangePrice;
        @BindView(R.id.tv_24h_change_rate)
        TextView mTv24HChangeRate;

        public ExchangeMarketViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class PerpetualMarketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_transaction_amount)
        TextView mTvTransactionAmount;
        @BindView(R.id.tv_last_price)
        TextView mTvLastPrice;
        @BindView(R.id.tv_last_exchange_price)
        TextView mTvLastExchangePrice;
        @BindView(R.id.tv_24h_change_rate)
        TextView mTv24HChangeRate;

        public PerpetualMarketViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
