/*
 * Shows one list made of a header row, then every exchange market, then every perpetual market;
 * each market row shows the pair name, turnover, last price, a fiat estimate and the 24-hour
 * change. Positions come from the two list sizes: the header takes position 0, exchange items take
 * 1 to n, and perpetual items follow. getItemViewType, onBindViewHolder and both update methods
 * all apply these same offsets. The setters replace a list and redraw everything, while the update
 * methods attach fresh state data to matching items and redraw only those rows. Click listeners
 * attached in onCreateViewHolder read each row's item from the view tag set during binding.
 */
package com.quarenia.trade.modules.quotation.cointype.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;

import java.util.HashMap;
import java.util.List;

import com.quarenia.trade.utils.ExchangeRateUtils;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.TextSpanUtils;

@SuppressLint("SetTextI18n")
public class CoinMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_EXCHANGE_MARKET = 1;
    private static final int VIEW_TYPE_PERPETUAL_MARKET = 2;

    /**
     * Package-private so the click listeners can read the context and both lists directly.
     */
    final Context context;
    /**
     * Either list may be null until its setter runs; the count methods treat null as empty, which
     * leaves only the header row.
     */
    List<MarketInfoItem> marketInfoItems;
    List<PerpetualMarketInfo> perpetualMarketInfos;

    public CoinMarketAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getItemCount() {
        // The header is always counted, so the result is at least 1; for example, 3 exchange and 2
        // perpetual markets give 6 rows.
        return 1 + getExchangeMarketCount() + getPerpetualMarketCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            int exchangeMarketCount = getExchangeMarketCount();
            int perpetualMarketCount = getPerpetualMarketCount();
            // With 3 exchange and 2 perpetual markets, positions 1 to 3 are exchange rows and
            // positions 4 to 5 are perpetual rows.
            if (position >= 1 && position <= getExchangeMarketCount()) {
                return VIEW_TYPE_EXCHANGE_MARKET;
            } else if (position > getExchangeMarketCount() && position <= exchangeMarketCount + perpetualMarketCount) {
                return VIEW_TYPE_PERPETUAL_MARKET;
            } else {
                // Only positions past the last item reach this branch.
                return -1;
            }
        }
    }

    public int getExchangeMarketCount() {
        return marketInfoItems == null ? 0 : marketInfoItems.size();
    }

    public int getPerpetualMarketCount() {
        return perpetualMarketInfos == null ? 0 : perpetualMarketInfos.size();
    }

    /**
     * Header rows match neither branch, because their text is set once in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ExchangeMarketViewHolder) {
            final ExchangeMarketViewHolder exchangeHolder = (ExchangeMarketViewHolder) holder;
            // Subtracting one skips the header, so position 1 maps to the first exchange item.
            MarketInfoItem marketInfo = marketInfoItems.get(position - 1);
            // The section title shows only on the first exchange row; the else branch is needed
            // because a recycled holder may still have it visible.
            if (position == 1) {
                exchangeHolder.mTvTitle.setVisibility(View.VISIBLE);
            } else {
                exchangeHolder.mTvTitle.setVisibility(View.GONE);
            }
            // The exchange click listener reads this tag to know which market was tapped.
            exchangeHolder.itemView.setTag(marketInfo);
            exchangeHolder.mTvMarket.setText(
                    TextSpanUtils.buildTwoColorText(marketInfo.getSellAssetType(), "/" + marketInfo.getBuyAssetType(),
                    context.getResources().getColor(R.color.color_text_primary),
                    context.getResources().getColor(R.color.color_text_quaternary), 16, 10));

            // The margin label and market name are bound before the null check, so they stay
            // correct even when the row falls back to placeholders.
            bindMarginLabel(exchangeHolder, marketInfo);
            StateData stateData = marketInfo.getStateData();
            if (stateData == null) {
                showExchangeEmptyState(exchangeHolder);
                // Returning early skips the price and change bindings, which would otherwise
                // dereference the missing state data.
                return;
            }
            exchangeHolder.mTvTransactionAmount.setText(DecimalUtils.formatDealValue(context, stateData.getDeal()));
            bindExchangeLastPrice(exchangeHolder, marketInfo, stateData);
            bindExchangeChangeRate(exchangeHolder, stateData);
        } else if (holder instanceof PerpetualMarketViewHolder) {
            final PerpetualMarketViewHolder perpetualHolder = (PerpetualMarketViewHolder) holder;
            // With 3 exchange markets, position 4 gives index 4 - 3 - 1 = 0, the first perpetual
            // item.
            PerpetualMarketInfo perpetualMarketInfo = perpetualMarketInfos.get(position - getExchangeMarketCount() - 1);
            // The title appears only on the first perpetual row, at position 1 + exchange count.
            if (position == 1 + getExchangeMarketCount()) {
                perpetualHolder.mTvTitle.setVisibility(View.VISIBLE);
            } else {
                perpetualHolder.mTvTitle.setVisibility(View.GONE);
            }
            perpetualHolder.itemView.setTag(perpetualMarketInfo);
            // Perpetual rows show the plain name, without the two-colour split used for exchange
            // pairs.
            perpetualHolder.mTvMarket.setText(perpetualMarketInfo.getName());
            PerpetualStateData perpetualStateData = perpetualMarketInfo.getPerpetualStateData();
            if (perpetualStateData == null) {
                showPerpetualEmptyState(perpetualHolder);
                return;
            }
            perpetualHolder.mTvTransactionAmount.setText(DecimalUtils.formatDealValue(context, perpetualStateData.getDeal()));
            bindPerpetualLastPrice(perpetualHolder, perpetualMarketInfo, perpetualStateData);
            bindPerpetualChangeRate(perpetualHolder, perpetualStateData);
        }
    }

    /**
     * The last price is rounded to the buy asset's places. The fiat line converts the unrounded
     * last price through the buy asset's rate into the chosen fiat currency, then shows it after
     * an approximately-equal sign, followed by the currency code.
     */
    private void bindExchangeLastPrice(ExchangeMarketViewHolder exchangeHolder, MarketInfoItem marketInfo,
                                       StateData stateData) {
        String last = stateData.getLast();
        exchangeHolder.mTvLastPrice.setText(DecimalUtils.toDisplayString(
                DecimalUtils.roundToPlaces(last, marketInfo.getBuyAssetTypePlaces())));
        exchangeHolder.mTvLastExchangePrice.setText("\u2248" + DecimalUtils.toDisplayString(
                DecimalUtils.formatFiatValue(ExchangeRateUtils.calcAmountByRate(last,
                marketInfo.getBuyAssetType(), CurrencyUtils.getFiatCurrency()))) + " " + CurrencyUtils.getFiatCurrency());
    }

    /**
     * Rounds to the market's money precision; how the fiat estimate is computed depends on
     * getType.
     */
    private void bindPerpetualLastPrice(PerpetualMarketViewHolder perpetualHolder, PerpetualMarketInfo perpetualMarketInfo,
                                        PerpetualStateData perpetualStateData) {
        String last = perpetualStateData.getLast();
        perpetualHolder.mTvLastPrice.setText(DecimalUtils.toDisplayString(
                DecimalUtils.roundToPlaces(last, perpetualMarketInfo.getMoneyPrec())));
        // Type 1 converts the last price through the rate of the market's money asset.
        if (perpetualMarketInfo.getType() == 1) {
            perpetualHolder.mTvLastExchangePrice.setText("\u2248" + DecimalUtils.toDisplayString(
                    DecimalUtils.formatFiatValue(ExchangeRateUtils.calcAmountByRate(
                    last, perpetualMarketInfo.getMoney(), CurrencyUtils.getFiatCurrency())))
                    + " " + CurrencyUtils.getFiatCurrency());
        } else if (perpetualMarketInfo.getType() == 2) {
            // Type 2 converts the last price straight into fiat with calcFiatAmount; any other
            // type leaves the fiat line unchanged.
            perpetualHolder.mTvLastExchangePrice.setText("\u2248" + DecimalUtils.toDisplayString(
                    DecimalUtils.formatFiatValue(ExchangeRateUtils.calcFiatAmount(last,
                    CurrencyUtils.getFiatCurrency()))) + " " + CurrencyUtils.getFiatCurrency());
        }
    }

    /**
     * Shows the leverage only for a margin market whose MarginMarket exists with positive
     * leverage; for example, leverage 5 is shown as "5X". Every other case hides the label, which
     * a recycled row needs.
     */
    private void bindMarginLabel(ExchangeMarketViewHolder exchangeMarketViewHolder, MarketInfoItem marketInfo) {
        if (MarketUtils.isMarginMarket(marketInfo.getMarket())) {
            MarginMarket marginMarket = MarketUtils.getMarginMarket(marketInfo.getMarket());
            if (marginMarket != null && marginMarket.getLeverage() > 0) {
                exchangeMarketViewHolder.mTvMargin.setVisibility(View.VISIBLE);
                exchangeMarketViewHolder.mTvMargin.setText(marginMarket.getLeverage() + "X");
                return;
            }
        }
        exchangeMarketViewHolder.mTvMargin.setVisibility(View.GONE);
    }

    /**
     * Text and tint follow the sign of the change string. With "-2.3" the text is "-2.3%" on the
     * volcano tint, and with "1.5" it is "+1.5%" on the bamboo tint. A zero change always shows
     * "0.00%" on the disabled tint, whatever digits the string held.
     */
    private void bindExchangeChangeRate(final ExchangeMarketViewHolder exchangeHolder, final StateData stateData) {
        String change = stateData.getChange();
        int changeSign = DecimalUtils.compareWithZero(change);
        if (changeSign < 0) {
            // A negative value already carries its minus sign, so only the percent sign is
            // appended.
            exchangeHolder.mTv24HChangeRate.setText(change + "%");
            exchangeHolder.mTv24HChangeRate.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_volcano_500));
        } else if (changeSign > 0) {
            exchangeHolder.mTv24HChangeRate.setText("+" + change + "%");
            exchangeHolder.mTv24HChangeRate.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_bamboo_500));
        } else {
            exchangeHolder.mTv24HChangeRate.setText("0.00%");
            exchangeHolder.mTv24HChangeRate.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
        }
    }

    /**
     * Applies the same sign-based text and tint rules as the exchange change rate, here to the
     * perpetual state data.
     */
    private void bindPerpetualChangeRate(final PerpetualMarketViewHolder perpetualHolder, final PerpetualStateData perpetualStateData) {
        String change = perpetualStateData.getChange();
        int changeSign = DecimalUtils.compareWithZero(change);
        if (changeSign < 0) {
            perpetualHolder.mTv24HChangeRate.setText(change + "%");
            perpetualHolder.mTv24HChangeRate.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_volcano_500));
        } else if (changeSign > 0) {
            perpetualHolder.mTv24HChangeRate.setText("+" + change + "%");
            perpetualHolder.mTv24HChangeRate.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_bamboo_500));
        } else {
            perpetualHolder.mTv24HChangeRate.setText("0.00%");
            perpetualHolder.mTv24HChangeRate.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
        }
    }

    /**
     * Puts placeholders in every field that needs state data, and sets the disabled tint so a
     * recycled row does not keep a red or green badge.
     */
    private void showExchangeEmptyState(final ExchangeMarketViewHolder exchangeHolder) {
        exchangeHolder.mTvTransactionAmount.setText(R.string.double_dash_placeholder);
        exchangeHolder.mTvLastPrice.setText(R.string.double_dash_placeholder);
        exchangeHolder.mTvLastExchangePrice.setText(R.string.double_dash_placeholder);
        exchangeHolder.mTv24HChangeRate.setText(R.string.double_dash_placeholder);
        exchangeHolder.mTv24HChangeRate.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
    }

    /**
     * Same placeholders and disabled tint as the exchange empty state, for the perpetual row's
     * fields.
     */
    private void showPerpetualEmptyState(final PerpetualMarketViewHolder perpetualHolder) {
        perpetualHolder.mTvTransactionAmount.setText(R.string.double_dash_placeholder);
        perpetualHolder.mTvLastPrice.setText(R.string.double_dash_placeholder);
        perpetualHolder.mTvLastExchangePrice.setText(R.string.double_dash_placeholder);
        perpetualHolder.mTv24HChangeRate.setText(R.string.double_dash_placeholder);
        perpetualHolder.mTv24HChangeRate.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header text never changes, so it is set once here instead of on every bind.
        if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_coin_market_header, parent, false));
            headerViewHolder.mTvMarketAndTurnover.setText(context.getString(R.string.market) + " / " +
                    context.getString(R.string.deal_value_short));
            return headerViewHolder;
        } else if (viewType == VIEW_TYPE_EXCHANGE_MARKET) {
            RecyclerView.ViewHolder holder = new ExchangeMarketViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_coin_exchange_market, parent, false));
            // One listener per holder; it reads the tag at click time, so it follows whatever item
            // the holder is later rebound to.
            holder.itemView.setOnClickListener(new CoinMarketAdapter$ExchangeMarketClickListener(this));
            return holder;
        } else {
            // Any view type other than header or exchange, including -1, gets a perpetual holder.
            RecyclerView.ViewHolder holder = new PerpetualMarketViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_coin_perpetual_market, parent, false));
            holder.itemView.setOnClickListener(new CoinMarketAdapter$PerpetualMarketClickListener(this));
            return holder;
        }
    }

    /**
     * Stores the caller's list itself, so later updateExchangeStateData calls change items in that
     * list. Every row is redrawn because all perpetual positions shift with the exchange count.
     */
    public void setExchangeMarkets(List<MarketInfoItem> marketInfo) {
        this.marketInfoItems = marketInfo;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows, although the perpetual count affects only the positions after the exchange
     * section.
     */
    public void setPerpetualMarkets(List<PerpetualMarketInfo> perpetualMarketInfo) {
        this.perpetualMarketInfos = perpetualMarketInfo;
        notifyDataSetChanged();
    }

    /**
     * Matches each exchange item to the map by its market key, and items without an entry keep
     * their current state data; a null list or map does nothing.
     */
    public void updateExchangeStateData(HashMap<String, StateData> stateDataHashMap) {
        if (marketInfoItems == null || stateDataHashMap == null) {
            return;
        }

        for (int i = 0; i < marketInfoItems.size(); i++) {
            StateData thisItemStateData = stateDataHashMap.get(marketInfoItems.get(i).getMarket());
            if (thisItemStateData != null) {
                marketInfoItems.get(i).setStateData(thisItemStateData);
                // Adding one skips the header row.
                notifyItemChanged(i + 1);
            }
        }
    }

    /**
     * Matches perpetual items by name, not by market key, and leaves unmatched items unchanged.
     */
    public void updatePerpetualStateData(HashMap<String, PerpetualStateData> perpetualStateDataHashMap) {
        if (perpetualMarketInfos == null || perpetualStateDataHashMap == null) {
            return;
        }
        for (int i = 0; i < perpetualMarketInfos.size(); i++) {
            PerpetualStateData thisItenStateData = perpetualStateDataHashMap.get(perpetualMarketInfos.get(i).getName());
            if (thisItenStateData != null) {
                perpetualMarketInfos.get(i).setPerpetualStateData(thisItenStateData);
                // Offsets past the header and the exchange section; with 3 exchange markets,
                // perpetual index 0 is redrawn at position 4.
                notifyItemChanged(getExchangeMarketCount() + i + 1);
            }
        }
    }

    /**
     * Holder for exchange rows; ButterKnife.bind fills the annotated fields through
     * CoinMarketAdapter$ExchangeMarketViewHolder_ViewBinding.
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

        public ExchangeMarketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for perpetual rows, with the same fields as an exchange row except the margin label.
     */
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

        public PerpetualMarketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the header row; its one text view is filled in onCreateViewHolder.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_market_and_turnover)
        TextView mTvMarketAndTurnover;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
