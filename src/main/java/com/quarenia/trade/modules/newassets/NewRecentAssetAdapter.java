/*
 * Feeds a RecyclerView of recently listed assets, with an optional block of spot market rows and
 * then perpetual market rows placed right after headerIndex. With headerIndex at -1 every position
 * is a coin row indexed straight into recentAssets. Otherwise getItemViewType and toDataPosition
 * split positions into three ranges, and onBindViewHolder uses the same offsets to pick the title
 * row, the bottom spacer and the list index. onCreateViewHolder attaches one click listener per
 * holder, and bind passes each row's data to that listener through a view tag. setRecentAssets
 * replaces the coin list and clears the market state, then redraws everything.
 */
package com.quarenia.trade.modules.newassets;

import android.annotation.SuppressLint;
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
import com.quarenia.trade.model.coin.asset.NewRecentAssetsBean;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.utils.BigDecimalUtils;
import kotlin.Unit;
import com.quarenia.trade.utils.CoinIconUtils;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;
import com.bumptech.glide.Glide;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.uicommon.utils.ViewClickUtils;

public class NewRecentAssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 is the coin row type, returned for every position outside the two market ranges.
     */
    private static final int TYPE_MARKET = 1;
    private static final int TYPE_PERPETUAL_MARKET = 2;

    /**
     * Package-visible so the click listeners can launch screens with it.
     */
    final Context context;
    /**
     * Null means no spot rows; getSpotCount and onBindViewHolder treat null as empty.
     */
    private List<MarketInfoItem> marketItems;
    private List<PerpetualMarketInfo> perpetualItems;
    private final List<NewRecentAssetsBean> recentAssets = new ArrayList<>();
    /**
     * Position of the row after which the market block starts; -1 means there is no market block.
     */
    private int headerIndex = -1;

    public NewRecentAssetAdapter(Context context) {
        this.context = context;
    }

    private void clearData() {
        // Resetting headerIndex to -1 takes the market block out of every position calculation,
        // even before the lists are nulled.
        headerIndex = -1;
        marketItems = null;
        perpetualItems = null;
    }

    private Unit showStRiskTip() {
        DialogUtil.showStAssetTip(context);
        // Returns a null Unit to fit the callback shape that ViewClickUtils.setOnClick expects.
        return null;
    }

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

    public static class CoinViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_asset)
        ImageView ivAsset;
        @BindView(R.id.tv_asset_name)
        TextView tvName;
        @BindView(R.id.tv_st)
        TextView tvSt;
        @BindView(R.id.tv_assets_price)
        TextView tvPrice;
        @BindView(R.id.tv_all_change_rate)
        TextView tvAllChange;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_left_area)
        TextView tvLeftArea;
        @BindView(R.id.tv_right_area)
        TextView tvRightArea;

        public CoinViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Coin rows plus every spot and perpetual row; with both market lists null this is just
        // recentAssets.size().
        return recentAssets.size() + getMarketCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerIndex == -1) {
            return 0;
        }
        int mSpotAssetsSize = getSpotCount();
        int mPerpetualMarketCount = getPerpetualCount();
        // For example, with headerIndex 2, three spot items and two perpetual items, positions 3
        // to 5 are TYPE_MARKET, 6 and 7 are TYPE_PERPETUAL_MARKET, and 0 to 2 and 8 on are coin
        // rows.
        if (position > headerIndex && position <= headerIndex + mSpotAssetsSize) {
            return TYPE_MARKET;
        } else if (position > headerIndex + mSpotAssetsSize && position <= headerIndex + mSpotAssetsSize + mPerpetualMarketCount) {
            return TYPE_PERPETUAL_MARKET;
        }
        return 0;
    }

    // Maps an adapter position to an index in recentAssets, skipping the market rows after headerIndex.
    public int toDataPosition(int position) {
        if (headerIndex == -1) {
            return position;
        } else {
            return position > headerIndex + getMarketCount() ? position - getMarketCount() : position;
        }
    }

    public int getMarketCount() {
        return getSpotCount() + getPerpetualCount();
    }

    public int getSpotCount() {
        return marketItems == null ? 0 : marketItems.size();
    }

    public int getPerpetualCount() {
        return perpetualItems == null ? 0 : perpetualItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // Holder types are tested in the same order onCreateViewHolder creates them, and anything
        // else is cast to CoinViewHolder.
        if (holder instanceof MarketViewHolder) {
            MarketViewHolder viewHolder = (MarketViewHolder) holder;
            if (marketItems == null) {
                return;
            }
            if (headerIndex == -1) {
                return;
            }

            // Only the first spot row shows the heading; the GONE branch resets recycled holders
            // that once held the first row.
            if (index == headerIndex + 1) {
                viewHolder.mLlTitle.setVisibility(View.VISIBLE);
                viewHolder.mTvTitle.setVisibility(View.VISIBLE);
                viewHolder.mTvTitleDivider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mLlTitle.setVisibility(View.GONE);
                viewHolder.mTvTitle.setVisibility(View.GONE);
                viewHolder.mTvTitleDivider.setVisibility(View.GONE);
            }

            // set layout visible
            if (getPerpetualCount() == 0 && index == headerIndex + marketItems.size()) {
                viewHolder.mTvBottomArea.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvBottomArea.setVisibility(View.GONE);
            }

            // With headerIndex 2, index 3 gives item 0; out-of-range results stop before the tag
            // and texts are set.
            int position = index - headerIndex - 1;
            if (position < 0 || position > marketItems.size() - 1) {
                return;
            }
            MarketInfoItem info = marketItems.get(position);
            viewHolder.mLlContent.setTag(info);
            viewHolder.mTvMarket.setText(info.getSellAssetType() + "/" + info.getBuyAssetType());

            String market = info.getMarket();
            // Non-margin markets and margin markets without a positive leverage hide the badge;
            // e.g. leverage 5 shows "5X".
            if (MarketUtils.isMarginMarket(market)) {
                MarginMarket marginMarket = MarketUtils.getMarginMarket(market);
                if (marginMarket != null && marginMarket.getLeverage() > 0) {
                    viewHolder.mTvMargin.setVisibility(View.VISIBLE);
                    viewHolder.mTvMargin.setText(marginMarket.getLeverage() + "X");
                } else {
                    viewHolder.mTvMargin.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mTvMargin.setVisibility(View.GONE);
            }

            StateData stateData = info.getStateData();
            // Without state data the row shows zero price and a neutral "0.00%", then returns
            // before any formatting of missing values.
            if (stateData == null) {
                viewHolder.mTvPrice.setText("0");
                viewHolder.mTvChange.setText("0.00%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color
                    .color_text_secondary));
                return;
            }

            String price = stateData.getLast();
            int marketPrec = info.getBuyAssetTypePlaces();
            // The price is formatted to the buy asset's decimal places.
            viewHolder.mTvPrice.setText(BigDecimalUtils.formatWithScale(price, marketPrec));

            String change = stateData.getChange();
            int changeSign = BigDecimalUtils.compareToZero(change);
            // A negative change already carries its minus sign, so only "%" is added; a positive
            // one gets "+", and zero shows a fixed "0.00%" whatever its written form.
            if (changeSign < 0) {
                viewHolder.mTvChange.setText(change + "%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_negative));
            } else if (changeSign > 0) {
                viewHolder.mTvChange.setText("+" + change + "%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_positive));
            } else {
                viewHolder.mTvChange.setText("0.00%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color
                    .color_text_secondary));
            }
        } else if (holder instanceof PerpetualMarketViewHolder) {
            PerpetualMarketViewHolder viewHolder = (PerpetualMarketViewHolder) holder;
            if (perpetualItems == null) {
                return;
            }
            if (headerIndex == -1) {
                return;
            }

            // The perpetual heading is on the first row after the spot block: with headerIndex 2
            // and three spot items, index 6.
            if (index == headerIndex + getSpotCount() + 1) {
                viewHolder.mTvPerpetualTitle.setVisibility(View.VISIBLE);
                viewHolder.mTvTitleDivider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvPerpetualTitle.setVisibility(View.GONE);
                viewHolder.mTvTitleDivider.setVisibility(View.GONE);
            }

            // set layout visible
            if (index == headerIndex + getMarketCount()) {
                viewHolder.mTvBottomArea.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvBottomArea.setVisibility(View.GONE);
            }

            // Subtracts the spot block as well: with headerIndex 2, three spot items and index 6,
            // item 0.
            int position = index - headerIndex - getSpotCount() - 1;
            if (position < 0 || position > perpetualItems.size() - 1) {
                return;
            }
            PerpetualMarketInfo info = perpetualItems.get(position);
            viewHolder.mLlContent.setTag(info);
            viewHolder.mTvMarket.setText(info.getName());

            PerpetualStateData stateData = info.getPerpetualStateData();
            if (stateData == null) {
                viewHolder.mTvPrice.setText("0");
                viewHolder.mTvChange.setText("0.00%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color
                    .color_text_secondary));
                return;
            }

            String price = stateData.getLast();
            int marketPrec = info.getMoneyPrec();
            // Perpetual prices use the market's money precision rather than an asset's decimal
            // places.
            viewHolder.mTvPrice.setText(BigDecimalUtils.formatWithScale(price, marketPrec));

            String change = stateData.getChange();
            int changeSign = BigDecimalUtils.compareToZero(change);
            if (changeSign < 0) {
                viewHolder.mTvChange.setText(change + "%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_negative));
            } else if (changeSign > 0) {
                viewHolder.mTvChange.setText("+" + change + "%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color.color_positive));
            } else {
                viewHolder.mTvChange.setText("0.00%");
                viewHolder.mTvChange.setTextColor(context.getResources().getColor(R.color
                    .color_text_secondary));
            }
        } else {
            CoinViewHolder coinViewHolder = (CoinViewHolder) holder;
            // Converts the adapter position into a coin-list index that skips the market block.
            int position = toDataPosition(index);
            if (position < 0 || position > recentAssets.size() - 1) {
                return;
            }
            NewRecentAssetsBean recentAssetsBean = recentAssets.get(position);
            if (recentAssetsBean == null) {
                return;
            }
            // CoinItemClickListener reads this tag as the coin code to open.
            coinViewHolder.itemView.setTag(recentAssetsBean.getCode());
            Glide.with(context).B(CoinIconUtils.getIconUrl(recentAssetsBean.getCode()))
                .i(R.drawable.ic_default_coin_new).T(R.drawable.ic_default_coin_new)
                .C0().t0(coinViewHolder.ivAsset);
            coinViewHolder.tvName.setText(recentAssetsBean.getCode());
            coinViewHolder.tvSt.setVisibility(recentAssetsBean.isSt() ? View.VISIBLE : View.GONE);
            if (recentAssetsBean.isSt()) {
                // The listener is set or cleared on every bind because holders are reused, and a
                // stale listener would otherwise carry over to a non-ST row.
                ViewClickUtils.setOnClick(coinViewHolder.tvSt, this::showStRiskTip);
            } else {
                coinViewHolder.tvSt.setOnClickListener(null);
            }
            String priceFormat = ExchangeRateUtils.getRate(CurrencyUtils.getCurrentCurrency());
            BigDecimalUtils.multiply(recentAssetsBean.getCirculationUsd(), priceFormat).toPlainString();
            // Converts the USD price into the current currency by multiplying by its exchange rate
            // before display.
            String priceUsd = BigDecimalUtils.multiply(recentAssetsBean.getPriceUsd(), priceFormat).toPlainString();

            coinViewHolder.tvPrice.setText(BigDecimalUtils.formatDisplay(BigDecimalUtils.parseDecimal(priceUsd)));
            String allChangePercent =
                BigDecimalUtils.multiplyWithScale(recentAssetsBean.getAllChangeRate(), "100", 2).toPlainString();
            int compareResult = BigDecimalUtils.compareToZero(allChangePercent);
            // Positive values use the signed pattern and positive color; zero uses the primary
            // text color, while negatives use the plain pattern since the value already has its
            // minus sign.
            if (compareResult > 0) {
                coinViewHolder.tvAllChange.setText(context.getString(R.string.percent_positive_value_pattern, allChangePercent));
                coinViewHolder.tvAllChange.setTextColor(ContextCompat.getColor(context, R.color.color_positive));
            } else if (compareResult == 0) {
                coinViewHolder.tvAllChange.setText(context.getString(R.string.percent_with_placeholder, allChangePercent));
                coinViewHolder.tvAllChange.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
            } else {
                coinViewHolder.tvAllChange.setText(context.getString(R.string.percent_with_placeholder, allChangePercent));
                coinViewHolder.tvAllChange.setTextColor(ContextCompat.getColor(context, R.color.color_negative));
            }
            // Shows the listing time as a calendar date only.
            coinViewHolder.tvTime.setText(DateUtils.format(recentAssetsBean.getOnlineTime(), "yyyy-MM-dd"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own listener once here; the row's data comes later from the tag set
        // in onBindViewHolder.
        if (viewType == TYPE_MARKET) {
            View headerView = LayoutInflater.from(context)
                .inflate(R.layout.item_coin_quotation_market, parent, false);
            MarketViewHolder headerViewHolder = new MarketViewHolder(headerView);
            // The listener sits on the content container, which is where bind places the
            // MarketInfoItem tag.
            headerViewHolder.mLlContent.setOnClickListener(new MarketItemClickListener(this));
            return headerViewHolder;
        } else if (viewType == TYPE_PERPETUAL_MARKET) {
            View headerView = LayoutInflater.from(context)
                .inflate(R.layout.item_coin_quotation_perpetual_market, parent, false);
            PerpetualMarketViewHolder holder = new PerpetualMarketViewHolder(headerView);
            holder.mLlContent.setOnClickListener(new PerpetualItemClickListener(this));
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recent_assets, parent, false);
            RecyclerView.ViewHolder holder = new CoinViewHolder(view);
            holder.itemView.setOnClickListener(new CoinItemClickListener(this));
            return holder;
        }
    }

    public void updateSpotStates(HashMap<String, StateData> stateMap) {
    }

    public void updatePerpetualStates(HashMap<String, PerpetualStateData> stateMap) {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRecentAssets(List<NewRecentAssetsBean> res) {
        // A null list is ignored and leaves the current rows untouched.
        if (res == null) {
            return;
        }
        // Market state is cleared first so that counts and view types match the new coin list
        // before the redraw.
        clearData();
        recentAssets.clear();
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // do not change the row count.
        recentAssets.addAll(res);
        notifyDataSetChanged();
    }
}
