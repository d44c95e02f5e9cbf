/*
 * Builds one RecyclerView list from a list of coin quotations, an optional block of spot and
 * perpetual market rows inserted after titlePosition, and a load-more footer that is always the
 * last row. getItemViewType and getCoinIndex turn adapter positions into row kinds and list
 * indexes using titlePosition and the two market counts. onBindViewHolder then fills each row from
 * that data. Click and long-click listeners are attached once per holder in onCreateViewHolder and
 * read each row's tag at click time. The setters only change state and never call notify methods,
 * except setFooterState, so the caller must refresh the list after changing data.
 */
package com.quarenia.trade.modules.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.coin.CoinQuotationInfo;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.quarenia.trade.utils.BigDecimalUtils;
import com.quarenia.trade.utils.CoinIconUtils;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.Unit;
import com.bumptech.glide.Glide;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.TextViewHelper;
import com.quarenia.uicommon.utils.ViewClickUtils;

public class CoinQuotationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_COIN = 0;
    private static final int VIEW_TYPE_SPOT_MARKET = 1;
    private static final int VIEW_TYPE_PERPETUAL_MARKET = 2;
    /**
     * The footer type is set far apart from the three row types, so it can't clash with them.
     */
    private static final int VIEW_TYPE_LOAD_MORE_FOOTER = 1000;

    /**
     * The footer text is shown only for FOOTER_STATE_LOADING. Any other value hides it, just like
     * FOOTER_STATE_GONE.
     */
    public static final int FOOTER_STATE_GONE = 0;
    public static final int FOOTER_STATE_LOADING = 1;

    /**
     * Used to inflate rows, load icons, read colors and launch screens. The click listeners read
     * it through their adapter reference.
     */
    final Context context;

    /**
     * This list is owned by the adapter. Callers fill it through setCoinQuotations or
     * addCoinQuotations, which copy the elements in and never keep the caller's list.
     */
    private final List<CoinQuotationInfo> coinQuotations = new ArrayList<>();

    // Position after which the spot and perpetual market rows start; -1 when there are none
    private int titlePosition = -1;
    /**
     * When null it counts as zero spot rows. The getter returns this same list, not a copy.
     */
    private List<MarketInfoItem> marketInfoItems;
    private List<PerpetualMarketInfo> perpetualMarketInfos;
    /**
     * Passed to CurrencyUtils.getRate when each coin row is bound, so a change only shows after
     * the rows are bound again.
     */
    private String quoteCurrency;
    /**
     * Must be set before any coin row is long-pressed, because onCoinLongClick uses it without a
     * null check.
     */
    private CoinLongClickListener longClickListener;
    /**
     * Read only when the footer is bound. setFooterState changes it and refreshes the footer.
     */
    private int footerState = FOOTER_STATE_GONE;

    public CoinQuotationAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
    }

    public void updateStateData(HashMap<String, StateData> stateDatas) {
    }

    public void updatePerpetualStateData(HashMap<String, PerpetualStateData> stateDatas) {

    }

    /**
     * Holds one coin row. Its fields are filled by the ButterKnife.bind call in the constructor.
     */
    public static class CoinViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_coin)
        ImageView mIvCoin;
        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.tv_coin)
        TextView mTvCoin;
        @BindView(R.id.btn_st)
        FillButton mBtnSt;
        @BindView(R.id.tv_market_value)
        TextView mTvMarketValue;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_turnover)
        TextView mTvTurnover;
        @BindView(R.id.tv_change)
        TextView mTvChange;
        @BindView(R.id.tv_left_area)
        TextView mTvLeftArea;
        @BindView(R.id.tv_right_area)
        TextView mTvRightArea;
        @BindView(R.id.tv_divider)
        TextView mTvDivider;

        public CoinViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one spot market row. The title and bottom views are switched on only for the first and
     * last rows of the spot block.
     */
    public static class MarketViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_title)
        LinearLayout mLlTitle;
        @BindView(R.id.tv_title_divider)
        TextView mTvTitleDivider;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_margin)
        TextView mTvMargin;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_change)
        TextView mTvChange;
        @BindView(R.id.tv_bottom_area)
        TextView mTvBottomArea;

        public MarketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one perpetual market row. Its title shows only on the first perpetual row.
     */
    public static class PerpetualMarketViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_divider)
        TextView mTvTitleDivider;
        @BindView(R.id.tv_perpetual_title)
        TextView mTvPerpetualTitle;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_change)
        TextView mTvChange;
        @BindView(R.id.tv_bottom_area)
        TextView mTvBottomArea;

        public PerpetualMarketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds only the loading text of the footer, found with a plain findViewById.
     */
    private static class LoadMoreFooterViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvLoading;

        LoadMoreFooterViewHolder(View itemView) {
            super(itemView);
            mTvLoading = itemView.findViewById(R.id.tv_loading);
        }
    }

    @Override
    public int getItemCount() {
        // The final +1 is the footer, so the count is never zero. With 10 coins, 2 spot and 1
        // perpetual market it is 10 + 3 + 1 = 14, and position 13 is the footer.
        return coinQuotations.size() + getMarketItemCount() + 1;
    }

    /**
     * Resetting titlePosition to -1 turns off the market block, and getItemViewType then treats
     * every row other than the footer as a coin.
     */
    private void clearMarketData() {
        titlePosition = -1;
        marketInfoItems = null;
        perpetualMarketInfos = null;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so the last position is always the footer, even when the
        // list is empty and it sits at position 0.
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_LOAD_MORE_FOOTER;
        } else if (titlePosition == -1) {
            return VIEW_TYPE_COIN;
        } else {
            int spotMarketCount = getSpotMarketCount();
            int perpetualMarketCount = getPerpetualMarketCount();
            // Example: with titlePosition 4, 2 spot markets and 1 perpetual market, positions 5
            // and 6 are spot rows, 7 is the perpetual row, and 0 to 4 and 8 to 12 are coins.
            if (position > titlePosition && position <= titlePosition + spotMarketCount) {
                return VIEW_TYPE_SPOT_MARKET;
            } else if (position > (titlePosition + spotMarketCount) && position <= (titlePosition + spotMarketCount + perpetualMarketCount)) {
                return VIEW_TYPE_PERPETUAL_MARKET;
            }

            // Rows before or after the market block fall through to the coin type.
            return VIEW_TYPE_COIN;
        }
    }

    /**
     * A null list is ignored. Coins are added to the end and titlePosition is left alone, unlike
     * setCoinQuotations.
     */
    public void addCoinQuotations(List<CoinQuotationInfo> quotations) {
        if (quotations == null) {
            return;
        }
        coinQuotations.addAll(quotations);
    }

    /**
     * Clears the market block along with the coins, so stale market positions can't point into a
     * shorter list.
     */
    public void clearCoinQuotations() {
        clearMarketData();
        coinQuotations.clear();
    }

    // Maps an adapter position to an index in coinQuotations, skipping the market rows
    public int getCoinIndex(int position) {
        if (titlePosition == -1) {
            return position;
        }
        // With titlePosition 4 and 3 market rows, position 8 gives 8 - 3 = 5, while position 4
        // stays 4. So the coins at indexes 0 to 4 come before the block and 5 onward come after
        // it. Positions inside the block are returned as they are, and only the view type keeps
        // them from being read as coins.
        return position > titlePosition + getMarketItemCount()
                ? position - getMarketItemCount()
                : position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checks the holder's class, not the view type, to choose how to fill the row. Coin
        // holders are the fall-through case.
        if (holder instanceof LoadMoreFooterViewHolder) {
            LoadMoreFooterViewHolder viewHolder = (LoadMoreFooterViewHolder) holder;
            // The footer row stays in the list. Only its text is hidden unless loading.
            viewHolder.mTvLoading.setVisibility(footerState == FOOTER_STATE_LOADING
                    ? View.VISIBLE : View.GONE);
        } else if (holder instanceof MarketViewHolder) {
            MarketViewHolder viewHolder = (MarketViewHolder) holder;
            // If there is no spot data or no market block, the recycled row keeps whatever it
            // showed before.
            if (marketInfoItems == null || titlePosition == -1) {
                return;
            }

            // Only the first spot row, right after titlePosition, shows the section title.
            if (position == titlePosition + 1) {
                viewHolder.mLlTitle.setVisibility(View.VISIBLE);
                viewHolder.mTvTitle.setVisibility(View.VISIBLE);
                viewHolder.mTvTitleDivider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mLlTitle.setVisibility(View.GONE);
                viewHolder.mTvTitle.setVisibility(View.GONE);
                viewHolder.mTvTitleDivider.setVisibility(View.GONE);
            }
            // The bottom area closes the block on the last spot row, but only when no perpetual
            // rows follow. Otherwise the last perpetual row shows it.
            if (getPerpetualMarketCount() == 0 && position == titlePosition + marketInfoItems.size()) {
                viewHolder.mTvBottomArea.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvBottomArea.setVisibility(View.GONE);
            }

            // Example: titlePosition 4 and position 6 give index 1. The range check below stops
            // any position outside the spot list from reaching get.
            int spotMarketPosition = position - titlePosition - 1;
            if (spotMarketPosition < 0 || spotMarketPosition > marketInfoItems.size() - 1) {
                return;
            }
            MarketInfoItem marketInfoItem = marketInfoItems.get(spotMarketPosition);
            // The tag is the item itself, which MarketItemClickListener casts back when the row is
            // tapped.
            viewHolder.mLlContent.setTag(marketInfoItem);
            viewHolder.mTvMarket.setText(marketInfoItem.getSellAssetType() + "/" + marketInfoItem.getBuyAssetType());
            String market = marketInfoItem.getMarket();
            boolean isMarginMarket = MarketUtils.isMarginMarket(market);
            MarginMarket marginMarket = isMarginMarket ? MarketUtils.getMarginMarket(market) : null;
            // The leverage badge appears only for a margin market with a positive leverage, for
            // example 5 shown as "5X".
            if (isMarginMarket && marginMarket != null && marginMarket.getLeverage() > 0) {
                viewHolder.mTvMargin.setVisibility(View.VISIBLE);
                viewHolder.mTvMargin.setText(marginMarket.getLeverage() + "X");
            } else {
                viewHolder.mTvMargin.setVisibility(View.GONE);
            }
            StateData stateData = marketInfoItem.getStateData();
            // A market with no state data shows a zero price and a neutral 0.00% change.
            if (stateData == null) {
                viewHolder.mTvPrice.setText("0");
                viewHolder.mTvChange.setText("0.00%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_secondary));
                return;
            }

            String price = stateData.getLast();
            // The price is formatted to the number of places of the buy asset.
            int pricePrecision = marketInfoItem.getBuyAssetTypePlaces();
            viewHolder.mTvPrice.setText(BigDecimalUtils.formatWithScale(price, pricePrecision));

            String change = stateData.getChange();
            // The change string is shown as given. Only positive values get a "+", because
            // negative ones already carry their minus sign. Zero is always shown as 0.00%,
            // whatever form the zero takes.
            int symbol = BigDecimalUtils.compareToZero(change);
            if (symbol < 0) {
                viewHolder.mTvChange.setText(change + "%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_negative));
            } else if (symbol > 0) {
                viewHolder.mTvChange.setText("+" + change + "%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_positive));
            } else {
                viewHolder.mTvChange.setText("0.00%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_secondary));
            }
        } else if (holder instanceof PerpetualMarketViewHolder) {
            PerpetualMarketViewHolder viewHolder = (PerpetualMarketViewHolder) holder;
            if (perpetualMarketInfos == null || titlePosition == -1) {
                return;
            }

            // The perpetual title goes on the first row after the spot block. With titlePosition 4
            // and 2 spot rows, that is position 7.
            if (position == titlePosition + getSpotMarketCount() + 1) {
                viewHolder.mTvPerpetualTitle.setVisibility(View.VISIBLE);
                viewHolder.mTvTitleDivider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvPerpetualTitle.setVisibility(View.GONE);
                viewHolder.mTvTitleDivider.setVisibility(View.GONE);
            }
            // The last perpetual row is also the last row of the whole market block, so it shows
            // the bottom area.
            if (position == titlePosition + getMarketItemCount()) {
                viewHolder.mTvBottomArea.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvBottomArea.setVisibility(View.GONE);
            }

            // Example: position 7, titlePosition 4 and 2 spot rows give 7 - 4 - 2 - 1 = 0, the
            // first perpetual market.
            int perpetualMarketPosition = position - titlePosition - getSpotMarketCount() - 1;
            if (perpetualMarketPosition < 0 || perpetualMarketPosition > perpetualMarketInfos.size() - 1) {
                return;
            }
            PerpetualMarketInfo perpetualMarketInfo = perpetualMarketInfos.get(perpetualMarketPosition);
            // The tag is the market object, which PerpetualItemClickListener reads when the row is
            // tapped.
            viewHolder.mLlContent.setTag(perpetualMarketInfo);
            viewHolder.mTvMarket.setText(perpetualMarketInfo.getName());
            PerpetualStateData stateData = perpetualMarketInfo.getPerpetualStateData();
            if (stateData == null) {
                viewHolder.mTvPrice.setText("0");
                viewHolder.mTvChange.setText("0.00%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_secondary));
                return;
            }

            String price = stateData.getLast();
            // The price is formatted to the market's money precision.
            int pricePrecision = perpetualMarketInfo.getMoneyPrec();
            viewHolder.mTvPrice.setText(BigDecimalUtils.formatWithScale(price, pricePrecision));

            String change = stateData.getChange();
            int symbol = BigDecimalUtils.compareToZero(change);
            if (symbol < 0) {
                viewHolder.mTvChange.setText(change + "%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_negative));
            } else if (symbol > 0) {
                viewHolder.mTvChange.setText("+" + change + "%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_positive));
            } else {
                viewHolder.mTvChange.setText("0.00%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_text_secondary));
            }
        } else {
            // Every holder that is not the footer or a market row is treated as a coin row.
            CoinViewHolder viewHolder = (CoinViewHolder) holder;
            int position_coin = getCoinIndex(position);
            // A position that maps outside the coin list leaves the row as it was.
            if (position_coin < 0 || position_coin > coinQuotations.size() - 1) {
                return;
            }

            CoinQuotationInfo info = coinQuotations.get(position_coin);
            if (info == null) {
                return;
            }

            String coinType = info.getAsset();
            // The asset string is the tag that both CoinItemClickListener and onCoinLongClick
            // read.
            viewHolder.itemView.setTag(coinType);
            Glide.with(context).load(CoinIconUtils.getIconUrl(coinType))
                    .placeholder(R.drawable.ic_default_coin_new)
                    .error(R.drawable.ic_default_coin_new)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(viewHolder.mIvCoin);

            // The rank text is set by hand for "CET". Every other asset shows its circulation
            // rank.
            if ("CET".equals(coinType)) {
                viewHolder.mTvRank.setText("0");
            } else {
                viewHolder.mTvRank.setText(String.valueOf(info.getCirculationUsdRank()));
            }
            viewHolder.mTvCoin.setText(coinType);
            viewHolder.mBtnSt.setVisibility(info.isSt() ? View.VISIBLE : View.GONE);
            if (info.isSt()) {
                // The ST button opens a warning dialog only when the coin is flagged. The click
                // listener is cleared otherwise, so a recycled row can't keep a stale one.
                ViewClickUtils.setOnClick(viewHolder.mBtnSt, this::showStWarning);
            } else {
                viewHolder.mBtnSt.setOnClickListener(null);
            }

            // Market value, price and volume are all converted with the same rate for
            // quoteCurrency, using scale 8, 12 and 8 in turn.
            String currency = CurrencyUtils.getRate(quoteCurrency);
            String marketValueOriginal = BigDecimalUtils.applyRate(info.getCirculationUsd(), currency, 8).toPlainString();
            viewHolder.mTvMarketValue.setText(BigDecimalUtils.formatAmount(context, marketValueOriginal));
            String priceOriginal = BigDecimalUtils.applyRate(info.getPriceUsd(), currency, 12).toPlainString();
            viewHolder.mTvPrice.setText(BigDecimalUtils.formatPrice(BigDecimalUtils.normalize(priceOriginal)));
            // The turnover of "USDT" is always shown as "--".
            if ("USDT".equals(coinType)) {
                viewHolder.mTvTurnover.setText("--");
            } else {
                String volumeOriginal = BigDecimalUtils.applyRate(info.getVolumeUsd(), currency, 8).toPlainString();
                viewHolder.mTvTurnover.setText(BigDecimalUtils.formatAmount(context, volumeOriginal));
            }
            // The change rate is a fraction and is multiplied by 100 at scale 2. For example
            // "0.0345" becomes "3.45" and is shown as "+3.45%", while "-0.012" becomes "-1.20%".
            String change = BigDecimalUtils.multiply(info.getChangeRate(), "100", 2).toPlainString();
            int symbol = BigDecimalUtils.compareToZero(change);
            // Coin rows color the change through the background tint, unlike the market rows,
            // which set the text color.
            if (symbol < 0) {
                TextViewHelper.setText(context, viewHolder.mTvChange, change + "%");
                viewHolder.mTvChange.setBackgroundTintList(
                        androidx.core.content.ContextCompat.getColorStateList(context, R.color.color_negative));
            } else if (symbol > 0) {
                TextViewHelper.setText(context, viewHolder.mTvChange, "+" + change + "%");
                viewHolder.mTvChange.setBackgroundTintList(
                        androidx.core.content.ContextCompat.getColorStateList(context, R.color.color_positive));
            } else {
                TextViewHelper.setText(context, viewHolder.mTvChange, "0.00%");
                viewHolder.mTvChange.setBackgroundTintList(
                        androidx.core.content.ContextCompat.getColorStateList(context, R.color.color_disable));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is inflated with the parent's context. The other rows use the adapter's
        // context.
        if (viewType == VIEW_TYPE_LOAD_MORE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_more_footer, parent, false);
            return new LoadMoreFooterViewHolder(view);
        } else if (viewType == VIEW_TYPE_SPOT_MARKET) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_coin_quotation_market, parent, false);
            MarketViewHolder holder = new MarketViewHolder(view);
            // One listener per holder is enough, since it reads the bound MarketInfoItem from the
            // tag when clicked.
            holder.mLlContent.setOnClickListener(new MarketItemClickListener(this));
            return holder;
        } else if (viewType == VIEW_TYPE_PERPETUAL_MARKET) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_coin_quotation_perpetual_market, parent, false);
            PerpetualMarketViewHolder holder = new PerpetualMarketViewHolder(view);
            holder.mLlContent.setOnClickListener(new PerpetualItemClickListener(this));
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_coin_quotation, parent, false);
            RecyclerView.ViewHolder holder = new CoinViewHolder(view);
            // A long press is reported as handled by onCoinLongClick, so a normal click doesn't
            // also fire after it.
            holder.itemView.setOnLongClickListener(this::onCoinLongClick);
            holder.itemView.setOnClickListener(new CoinItemClickListener(this));

            return holder;
        }
    }

    /**
     * Returns the Kotlin Unit type so the method reference fits the callback of
     * ViewClickUtils.setOnClick. The value returned is null.
     */
    private Unit showStWarning() {
        DialogUtil.showStWarningDialog(context);
        return null;
    }

    /**
     * This is the number of rows between titlePosition and the next coin. getItemCount,
     * getCoinIndex and the bottom-area rule all depend on it.
     */
    public int getMarketItemCount() {
        return getSpotMarketCount() + getPerpetualMarketCount();
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    public int getSpotMarketCount() {
        return marketInfoItems == null ? 0 : marketInfoItems.size();
    }

    public List<MarketInfoItem> getMarketInfoItems() {
        return marketInfoItems;
    }

    public int getPerpetualMarketCount() {
        return perpetualMarketInfos == null ? 0 : perpetualMarketInfos.size();
    }

    public List<PerpetualMarketInfo> getPerpetualMarketInfos() {
        return perpetualMarketInfos;
    }

    public void setQuoteCurrency(String quoteCurrency) {
        this.quoteCurrency = quoteCurrency;
    }

    /**
     * A null list leaves the current data untouched. Otherwise the market block is cleared and the
     * coins are replaced by a copy of the given elements.
     */
    public void setCoinQuotations(List<CoinQuotationInfo> coinQuotations) {
        if (coinQuotations == null) {
            return;
        }

        clearMarketData();
        this.coinQuotations.clear();
        this.coinQuotations.addAll(coinQuotations);
    }

    /**
     * Passes on the asset string tag set during binding. Returning true consumes the long press.
     */
    private boolean onCoinLongClick(View view) {
        longClickListener.onItemLongClick(view, (String) view.getTag());
        return true;
    }

    public void setLongClickListener(CoinLongClickListener listener) {
        longClickListener = listener;
    }

    public interface CoinLongClickListener {
        void onItemLongClick(View view, String coinType);
    }

    /**
     * Because the footer is always last, refreshing only the final position is enough to update
     * it.
     */
    public void setFooterState(int loadingState) {
        footerState = loadingState;
        notifyItemChanged(getItemCount() - 1);
    }
}
