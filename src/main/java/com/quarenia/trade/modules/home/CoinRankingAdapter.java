/*
 * Feeds a RecyclerView with coin ranking rows. When sectionStart is set, a block of market rows
 * and then perpetual market rows is inserted after it, and a single view-all row always ends the
 * list. getItemViewType and toCoinIndex turn an adapter position into a row type and a list index.
 * onCreateViewHolder inflates the layout for each type and attaches its click listener.
 * onBindViewHolder fills the row from the matching item and stores that item, or the coin name, in
 * a tag for the listeners to read. Coin prices are shown in quoteAsset through its USD rate, and
 * sortField decides whether a coin row shows volume, circulation or percent change. setCoinList
 * replaces the coins and drops the section.
 */
package com.quarenia.trade.modules.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.quarenia.trade.utils.BigDecimalUtils;
import com.quarenia.trade.utils.CoinIconUtils;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.quarenia.trade.utils.MarketUtils;
import kotlin.Unit;
import com.quarenia.uicommon.utils.ViewClickUtils;

public class CoinRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_COIN = 0;
    private static final int VIEW_TYPE_MARKET = 1;
    private static final int VIEW_TYPE_PERPETUAL_MARKET = 2;
    private static final int VIEW_TYPE_VIEW_ALL = 4;

    /**
     * Package-visible so the click listeners can launch activities from it; it is also used for
     * inflation, Glide and resources.
     */
    final Context context;
    /**
     * Final and changed only in place, so its reference is stable.
     */
    private final List<CoinQuotationInfo> coinItems = new ArrayList<>();
    /**
     * Looked up at bind time in ExchangeRateUtils to turn USD figures into the quote asset.
     */
    private String quoteAsset;
    /**
     * Compared with equals at bind time, so it must not be null when coin rows are bound.
     */
    private String sortField;

    /**
     * Null means no market rows; counts treat null as zero.
     */
    private List<MarketInfoItem> marketItems;
    private List<PerpetualMarketInfo> perpetualMarketItems;

    /**
     * -1 means there is no section. Otherwise it is the position of the last coin row before the
     * section, and section rows take positions sectionStart + 1 through sectionStart +
     * getSectionItemCount().
     */
    private int sectionStart = -1;

    /**
     * Read only when the view-all holder is created, so a listener set after that holder exists is
     * not applied to it.
     */
    private View.OnClickListener viewAllListener;

    /**
     * Clears the section state, so positions map straight onto coinItems again.
     */
    private void resetSections() {
        sectionStart = -1;
        marketItems = null;
        perpetualMarketItems = null;
    }

    public CoinRankingAdapter(Context context, String sortField) {
        this.context = context;
        this.sortField = sortField;
    }

    public void updatePerpetualStates(HashMap<String, PerpetualStateData> data) {
    }

    public void updateMarketStates(HashMap<String, StateData> data) {
    }

    @Override
    public int getItemCount() {
        // One extra slot for the view-all row. With 10 coins, 2 market items and 1 perpetual item
        // the count is 14, and position 13 is view-all.
        return coinItems.size() + getSectionItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so the last position is always view-all, even with no coins, when the
        // only position is 0.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_VIEW_ALL;
        } else if (sectionStart == -1) {
            return VIEW_TYPE_COIN;
        } else {
            final int marketItemCount = getMarketItemCount();
            final int perpetualItemCount = getPerpetualItemCount();
            // With sectionStart 3, 2 market items and 1 perpetual item, positions 4 and 5 are
            // market rows, 6 is a perpetual row, and 0 to 3 and 7 onward are coins.
            if (position > sectionStart && position <= (sectionStart + marketItemCount)) {
                return VIEW_TYPE_MARKET;
            } else if (position > (sectionStart + marketItemCount)
                    && position <= (sectionStart + marketItemCount + perpetualItemCount)) {
                return VIEW_TYPE_PERPETUAL_MARKET;
            } else {
                return VIEW_TYPE_COIN;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MARKET) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_coin_quotation_market,
                    parent, false);
            MarketViewHolder holder = new MarketViewHolder(view);
            holder.mLlContent.setOnClickListener(new MarketItemClickListener(this));
            return holder;
        } else if (viewType == VIEW_TYPE_PERPETUAL_MARKET) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_coin_quotation_perpetual_market, parent, false);
            PerpetualMarketViewHolder holder = new PerpetualMarketViewHolder(view);
            holder.mLlContent.setOnClickListener(new PerpetualItemClickListener(this));
            return holder;
        } else if (viewType == VIEW_TYPE_VIEW_ALL) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_coin_rank_view_all, parent, false);
            ViewAllHolder holder = new ViewAllHolder(view);
            ViewClickUtils.setClickListener(holder.mTvViewAll, viewAllListener);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_coin_rank,
                    parent, false);
            RecyclerView.ViewHolder holder = new CoinViewHolder(view);
            holder.itemView.setOnClickListener(new CoinItemClickListener(this));
            return holder;
        }
    }

    /**
     * Turns an adapter position into an index in coinItems by skipping the section rows. This only
     * holds for positions that getItemViewType reports as coins.
     */
    public int toCoinIndex(int position) {
        if (sectionStart == -1) {
            return position;
        } else {
            // In the example above, position 7 maps to coin index 4 and position 3 stays 3. A
            // position inside the section is returned unchanged.
            return position > sectionStart + getSectionItemCount()
                    ? position - getSectionItemCount() : position;
        }
    }

    public int getSectionItemCount() {
        return getMarketItemCount() + getPerpetualItemCount();
    }

    public int getSectionStart() {
        return sectionStart;
    }

    public int getMarketItemCount() {
        return marketItems == null ? 0 : marketItems.size();
    }

    public List<MarketInfoItem> getMarketItems() {
        return marketItems;
    }

    public int getPerpetualItemCount() {
        return perpetualMarketItems == null ? 0 : perpetualMarketItems.size();
    }

    public List<PerpetualMarketInfo> getPerpetualMarketItems() {
        return perpetualMarketItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int color;
        // Each branch checks the holder's class rather than getItemViewType, so a row is filled
        // according to the holder RecyclerView hands back.
        if (holder instanceof MarketViewHolder) {
            MarketViewHolder viewHolder = (MarketViewHolder) holder;
            if (null == marketItems) {
                return;
            }
            if (sectionStart == -1) {
                return;
            }
            // Only the first market row shows the section title. All other rows hide it, because
            // recycled holders may still show it.
            if (position == sectionStart + 1) {
                viewHolder.mLlTitle.setVisibility(View.VISIBLE);
                viewHolder.mTvTitle.setVisibility(View.VISIBLE);
                viewHolder.mTvTitleDivider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mLlTitle.setVisibility(View.GONE);
                viewHolder.mTvTitle.setVisibility(View.GONE);
                viewHolder.mTvTitleDivider.setVisibility(View.GONE);
            }
            // The last market row gets the bottom spacer only when no perpetual rows follow;
            // otherwise the last perpetual row takes it.
            if (getPerpetualItemCount() == 0 && position == sectionStart + marketItems.size()) {
                viewHolder.mTvBottomArea.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvBottomArea.setVisibility(View.GONE);
            }
            // Position sectionStart + 1 maps to market index 0. With sectionStart 3, position 5
            // maps to index 1.
            int pos = position - sectionStart - 1;
            if (pos < 0 || pos > marketItems.size() - 1) {
                return;
            }
            MarketInfoItem item = marketItems.get(pos);
            // The item in the tag is what MarketItemClickListener opens.
            viewHolder.mLlContent.setTag(item);
            viewHolder.mTvMarket.setText(item.getSellAssetType() + '/' + item.getBuyAssetType());
            String marketName = item.getMarket();
            // The leverage badge shows only for a margin market with a known leverage above zero,
            // for example "5X". It is hidden in every other case, because the holder is reused.
            if (MarketUtils.isMarginMarket(marketName)) {
                MarginMarket market = MarketUtils.getMarginMarket(marketName);
                if (null != market && market.getLeverage() > 0) {
                    viewHolder.mTvMargin.setVisibility(View.VISIBLE);
                    viewHolder.mTvMargin.setText(market.getLeverage() + "X");
                } else {
                    viewHolder.mTvMargin.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mTvMargin.setVisibility(View.GONE);
            }
            StateData stateData = item.getStateData();
            // Without state data the row shows placeholders and stops, leaving the price and
            // change from any earlier item replaced.
            if (null == stateData) {
                viewHolder.mTvPrice.setText("0");
                viewHolder.mTvChange.setText("0.00%");
                viewHolder.mTvChange.setTextColor(context.getResources()
                        .getColor(R.color.color_text_secondary));
                return;
            }
            String price = stateData.getLast();
            int pricePrecision = item.getBuyAssetTypePlaces();
            // The last price is scaled to the decimal places of the buy asset before it is
            // formatted.
            viewHolder.mTvPrice.setText(BigDecimalUtils.formatDisplay(BigDecimalUtils.setScale(price, pricePrecision)));
            String change = stateData.getChange();
            // The sign picks both the text and the color. Negative values keep their own minus
            // sign, positive ones get a '+' prefix, and zero always shows "0.00%" whatever the raw
            // string.
            int changeValue = BigDecimalUtils.signum(change);
            if (changeValue < 0) {
                viewHolder.mTvChange.setText(change + '%');
                color = context.getResources().getColor(R.color.color_negative);
            } else if (changeValue > 0) {
                viewHolder.mTvChange.setText('+' + change + '%');
                color = context.getResources().getColor(R.color.color_positive);
            } else {
                viewHolder.mTvChange.setText("0.00%");
                color = context.getResources().getColor(R.color.color_text_secondary);
            }
            viewHolder.mTvChange.setTextColor(color);
        } else if (holder instanceof PerpetualMarketViewHolder) {
            PerpetualMarketViewHolder viewHolder = (PerpetualMarketViewHolder) holder;
            if (null == perpetualMarketItems) {
                return;
            }
            if (sectionStart == -1) {
                return;
            }
            // The title shows only on the first perpetual row, which comes right after the last
            // market row.
            if (position == sectionStart + getMarketItemCount() + 1) {
                viewHolder.mTvPerpetualTitle.setVisibility(View.VISIBLE);
                viewHolder.mTvTitleDivider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvPerpetualTitle.setVisibility(View.GONE);
                viewHolder.mTvTitleDivider.setVisibility(View.GONE);
            }
            // The last row of the whole section carries the bottom spacer.
            if (position == sectionStart + getSectionItemCount()) {
                viewHolder.mTvBottomArea.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvBottomArea.setVisibility(View.GONE);
            }
            // With sectionStart 3 and 2 market items, position 6 maps to perpetual index 0.
            int pos = position - sectionStart - getMarketItemCount() - 1;
            if (pos < 0 || pos > perpetualMarketItems.size() - 1) {
                return;
            }
            PerpetualMarketInfo item = perpetualMarketItems.get(pos);
            // PerpetualItemClickListener reads this tag to pick the market to open.
            viewHolder.mLlContent.setTag(item);
            viewHolder.mTvMarket.setText(item.getName());
            PerpetualStateData stateData = item.getPerpetualStateData();
            if (null == stateData) {
                viewHolder.mTvPrice.setText("0");
                viewHolder.mTvChange.setText("0.00%");
                viewHolder.mTvChange.setTextColor(context.getResources()
                        .getColor(R.color.color_text_secondary));
                return;
            }
            String price = stateData.getLast();
            // The price is scaled to the perpetual market's money precision instead of an asset's
            // places.
            int pricePrecision = item.getMoneyPrec();
            viewHolder.mTvPrice.setText(BigDecimalUtils.formatDisplay(BigDecimalUtils.setScale(price, pricePrecision)));
            String change = stateData.getChange();
            int changeValue = BigDecimalUtils.signum(change);
            if (changeValue < 0) {
                viewHolder.mTvChange.setText(change + '%');
                color = context.getResources().getColor(R.color.color_negative);
            } else if (changeValue > 0) {
                viewHolder.mTvChange.setText('+' + change + '%');
                color = context.getResources().getColor(R.color.color_positive);
            } else {
                viewHolder.mTvChange.setText("0.00%");
                color = context.getResources().getColor(R.color.color_text_secondary);
            }
            viewHolder.mTvChange.setTextColor(color);
        } else if (holder instanceof CoinViewHolder) {
            CoinViewHolder viewHolder = (CoinViewHolder) holder;
            int pos = toCoinIndex(position);
            // Out-of-range indexes and null entries leave the holder as it was.
            if (pos < 0 || pos > coinItems.size() - 1) {
                return;
            }
            CoinQuotationInfo coinQuotationInfo = coinItems.get(pos);
            if (coinQuotationInfo == null) {
                return;
            }
            String coin = coinQuotationInfo.getAsset();
            // The asset name in the tag is what CoinItemClickListener opens.
            viewHolder.itemView.setTag(coin);
            // The same default drawable is shown while loading and when the icon URL fails,
            // cropped to a circle.
            Glide.with(context)
                    .load(CoinIconUtils.getIconUrl(coin))
                    .placeholder(R.drawable.ic_default_coin_new)
                    .error(R.drawable.ic_default_coin_new)
                    .circleCrop()
                    .cacheStrategy(DiskCacheStrategy.DEFAULT)
                    .into(viewHolder.mIvCoin);

            viewHolder.mTvCoin.setText(coin);
            viewHolder.mTvSt.setVisibility(coinQuotationInfo.isSt() ? View.VISIBLE : View.GONE);
            // The listener is set or removed on every bind, because a recycled holder may still
            // carry it from an ST coin.
            if (coinQuotationInfo.isSt()) {
                ViewClickUtils.setClickAction(viewHolder.mTvSt, this::onStClick);
            } else {
                viewHolder.mTvSt.setOnClickListener(null);
            }
            final String quoteToUsdRate = ExchangeRateUtils.getUsdRate(quoteAsset);
            // The USD price times the quote asset's USD rate, kept to 12 decimal places before
            // display formatting.
            final String last = BigDecimalUtils.multiply(coinQuotationInfo.getPriceUsd(), quoteToUsdRate, 12).toPlainString();

            viewHolder.mTvPrice.setText(BigDecimalUtils.formatDisplay(BigDecimalUtils.formatPrice(last)));
            final String value;
            // volume_usd and real_circulation_usd show a converted amount in the value column. Any
            // other sortField shows the percent change instead.
            if (sortField.equals("volume_usd")) {
                // A USDT row shows "--" instead of a volume.
                if ("USDT".equals(coin)) {
                    viewHolder.mTvValue.setText("--");
                } else {
                    value = coinQuotationInfo.getVolumeUsd();
                    // The USD volume is converted to the quote asset at 8 decimal places, then
                    // shortened for display by formatLargeNumber.
                    final BigDecimal volumeQuote = BigDecimalUtils.multiply(value, quoteToUsdRate, 8);
                    final String volume = volumeQuote.toPlainString();
                    viewHolder.mTvValue.setText(BigDecimalUtils.formatLargeNumber(context, volume));
                }
            } else if (sortField.equals("real_circulation_usd")) {
                value = coinQuotationInfo.getCirculationUsd();
                final BigDecimal marketQuote = BigDecimalUtils.multiply(value, quoteToUsdRate, 8);
                final String market = marketQuote.toPlainString();
                viewHolder.mTvValue.setText(BigDecimalUtils.formatLargeNumber(context, market));
            } else {
                // The change rate is a fraction, so it is multiplied by 100 and rounded to 2
                // places; for example 0.0345 becomes 3.45.
                final String chg = BigDecimalUtils.multiplyRounded(coinQuotationInfo.getChangeRate(), "100", 2).toPlainString();
                // The sign chooses the string pattern and the background tint. Zero uses the plain
                // pattern with the disabled tint.
                final int chgSign = BigDecimalUtils.signum(chg);
                if (chgSign < 0) {
                    viewHolder.mTvChange.setText(context.getString(R.string.percent_with_placeholder, chg));
                    viewHolder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context,
                            R.color.color_negative));
                } else if (chgSign > 0) {
                    viewHolder.mTvChange.setText(context.getString(R.string.percent_positive_value_pattern,
                            chg));
                    viewHolder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context,
                            R.color.color_positive));
                } else {
                    viewHolder.mTvChange.setText(context.getString(R.string.percent_with_placeholder, chg));
                    viewHolder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context,
                            R.color.color_disable));
                }
                viewHolder.mTvChange.setVisibility(View.VISIBLE);
                viewHolder.mTvValue.setVisibility(View.GONE);
                // Returns early so that the lines below, which show the value column instead, do
                // not run.
                return;
            }
            // Reached only by the two value branches, which show the amount and hide the change.
            viewHolder.mTvChange.setVisibility(View.GONE);
            viewHolder.mTvValue.setVisibility(View.VISIBLE);
        }
    }

    public void setQuoteAsset(String quoteAsset) {
        // Takes effect the next time coin rows are bound.
        this.quoteAsset = quoteAsset;
    }

    /**
     * A null list is ignored and the current rows stay. There is no notify call here, so the
     * caller must refresh the RecyclerView.
     */
    public void setCoinList(final List<CoinQuotationInfo> coins) {
        if (coins == null) {
            return;
        }
        // Replacing the coins also drops the market and perpetual section, so positions map
        // straight onto the new list.
        resetSections();
        coinItems.clear();
        coinItems.addAll(coins);
    }

    public void setViewAllListener(View.OnClickListener viewAllListener) {
        // Must be set before the view-all row is first created for it to be attached.
        this.viewAllListener = viewAllListener;
    }

    public static class CoinViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_coin)
        ImageView mIvCoin;
        @BindView(R.id.tv_coin)
        TextView mTvCoin;
        @BindView(R.id.tv_st)
        TextView mTvSt;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_change)
        TextView mTvChange;
        @BindView(R.id.tv_value)
        TextView mTvValue;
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
     * Holder for the closing view-all row.
     */
    public static class ViewAllHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_view_all)
        TextView mTvViewAll;

        public ViewAllHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for perpetual market rows; mLlContent is both the click target and the tag carrier.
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
     * Holder for spot and margin market rows, including the title block shown on the first row.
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
     * Click action for a coin's ST badge; it shows the ST tip dialog in the adapter's context.
     */
    private Unit onStClick() {
        DialogUtil.showStTip(context);
        // the click callback expects a result value but none is needed
        return null;
    }
}
