/*
 * Builds and shows rows for configured perpetual assets, each with equity, unrealized PNL and
 * available amounts. updateData rebuilds allItems from the asset configs, attaching markets,
 * per-market state data, positions and asset values, then calls computeData on each item;
 * setAssetMap, setPositions and setStateDataMap later patch one of those inputs on the existing
 * items. Data, keyword and filter changes end in refreshDisplayedItems, which derives
 * displayedItems from allItems by keyword and equity threshold, sorts by sortType and notifies the
 * RecyclerView. Rows bind from displayedItems, and clicks find their item through the view tag.
 */
package com.quarenia.trade.modules.assets.wallet.pageperpetual;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.model.account.reward.PerpetualTrialReward;
import com.quarenia.trade.model.assets.perpetual.PerpetualAccountItem;
import com.quarenia.trade.model.perpetual.PerpetualAsset;
import com.quarenia.trade.model.perpetual.PerpetualAssetsConfig;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.modules.account.reward.utils.RewardCenterUtils;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ProjectItemUtils;
import com.quarenia.trade.utils.SmallAssetConfigCache;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PerpetualAccountAdapter extends RecyclerView.Adapter<PerpetualAccountAdapter.ViewHolder> {

    @NonNull
    private final Context context;
    /**
     * Per-stock threshold strings from SmallAssetConfigCache; with the equity filter on, an item
     * is shown only when its equity reaches its stock's threshold. Reloaded lazily if the
     * constructor got null.
     */
    private HashMap<String, String> pricesByStock;
    /**
     * Orders by USD-converted equity, largest first, with null items last; used for sortType 0.
     */
    private final Comparator<PerpetualAccountItem> equityDescComparator;
    /**
     * Orders only by the sign of USD-converted equity (positive, then zero, then negative, null
     * items last); used for sortType 1. Collections.sort is stable, so items of equal sign keep
     * their filtered order.
     */
    private final Comparator<PerpetualAccountItem> equityValueComparator;
    /**
     * Filtered and sorted subset of allItems that adapter positions index into; rebuilt wholesale
     * by refreshDisplayedItems.
     */
    @NonNull
    private final List<PerpetualAccountItem> displayedItems = new ArrayList<>();
    /**
     * One item per entry of the last assetsConfigs given to updateData, in config order; the
     * partial setters mutate these items in place.
     */
    @NonNull
    private final List<PerpetualAccountItem> allItems = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    private List<PerpetualAssetsConfig.AssetsBean> assetsConfigs;

    /**
     * Latest inputs, kept from updateData or the partial setters; positions is read by
     * findPositionByMarket.
     */
    private HashMap<String, PerpetualAsset> assetMap;
    private List<PerpetualPosition> positions;
    private HashMap<String, PerpetualStateData> stateDataMap;
    /**
     * 0 sorts by USD equity descending, 1 by equity sign; any other value keeps the filtered
     * order.
     */
    private int sortType;
    private boolean amountsHidden;
    /**
     * Only the keyword side is upper-cased before the substring test against each stock name.
     */
    private String searchKeyword;
    private boolean equityFilterEnabled;
    /**
     * Null hides the trial view in every row.
     */
    private PerpetualTrialReward trialReward;

    public interface OnItemClickListener {
        void onItemClick(PerpetualAccountItem item);
    }

    public PerpetualAccountAdapter(@NonNull Context context, OnItemClickListener listener) {
        this.context = context;
        this.itemClickListener = listener;
        this.pricesByStock = SmallAssetConfigCache.getSmallAssetConfig();
        this.equityDescComparator = PerpetualAccountAdapter::compareByEquityUsd;
        this.equityValueComparator = PerpetualAccountAdapter::compareByEquityValue;
    }

    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
        refreshDisplayedItems();
    }

    /**
     * Only rebinds rows; which items are displayed and their order stay the same.
     */
    public void setTrialReward(PerpetualTrialReward trialReward) {
        this.trialReward = trialReward;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds displayedItems from scratch on every call, so repeated calls give the same list;
     * items are filtered first, then sorted, then the whole list is redrawn.
     */
    private void refreshDisplayedItems() {
        // Update price map if not initialized yet
        if (pricesByStock == null) {
            pricesByStock = SmallAssetConfigCache.getSmallAssetConfig();
        }
        // Without a keyword every item passes the name test, and only the equity test can drop it.
        if (StringMaskUtils.isNullOrEmpty(searchKeyword)) {
            if (equityFilterEnabled) {
                displayedItems.clear();
                for (int i = 0; i < allItems.size(); i++) {
                    String stock = allItems.get(i).getStock();
                    String equity = allItems.get(i).getEquity();
                    String price = pricesByStock.get(stock);
                    // An item is kept only when its stock's threshold has a nonzero sign and its
                    // equity is at least that threshold; e.g. threshold "10" keeps equity "12" and
                    // "10" but drops "9.5".
                    if (DecimalUtils.signum(price) != 0
                            && DecimalUtils.compareTo(equity, price) >= 0) {
                        displayedItems.add(allItems.get(i));
                    }
                }
            } else {
                displayedItems.clear();
                displayedItems.addAll(allItems);
            }
        } else {
            displayedItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                String stock = allItems.get(i).getStock();
                // The keyword is upper-cased with Locale.ROOT but the stock name is not, so
                // keyword "bt" becomes "BT" and matches stock "BTC"; any substring matches, not
                // only a prefix.
                if (stock.contains(searchKeyword.toUpperCase(Locale.ROOT))) {
                    if (equityFilterEnabled) {
                        String equity = allItems.get(i).getEquity();
                        String price = pricesByStock.get(stock);
                        if (DecimalUtils.signum(price) != 0
                                && DecimalUtils.compareTo(equity, price) >= 0) {
                            displayedItems.add(allItems.get(i));
                        }
                    } else {
                        displayedItems.add(allItems.get(i));
                    }
                }
            }
        }

        // Sorting runs after filtering, so only the items that will be shown are ordered.
        int currentSort = sortType;
        if (currentSort == 0) {
            Collections.sort(displayedItems, equityDescComparator);
        } else if (currentSort == 1) {// 按下降排序，把持仓为 0 的放到底部
            Collections.sort(displayedItems, equityValueComparator);
        }
        // A full notify is used because both membership and order may have changed.
        notifyDataSetChanged();
    }

    /**
     * Linear scan returning the first position whose market equals the given name, or null when
     * positions is null or nothing matches; market itself must be non-null.
     */
    private PerpetualPosition findPositionByMarket(String market) {
        if (positions == null) return null;
        for (int j = 0; j < positions.size(); j++) {
            PerpetualPosition position = positions.get(j);
            if (market.equals(position.getMarket())) return position;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @NonNull
    public List<PerpetualAccountItem> getAllItems() {
        return allItems;
    }

    /**
     * Rebuilds every item from scratch, discarding the earlier items and their per-market maps.
     * assetsConfigs must be non-null, and so must marketInfoList when there is at least one
     * config; the two maps and the position list may be null. The new sortType and amountsHidden
     * take effect in the single refresh at the end.
     */
    public void updateData(List<PerpetualAssetsConfig.AssetsBean> assetsConfigs,
                           List<PerpetualMarketInfo> marketInfoList,
                           HashMap<String, PerpetualAsset> assetMap,
                           HashMap<String, PerpetualStateData> stateDataMap,
                           List<PerpetualPosition> positions,
                           int sortType,
                           boolean amountsHidden) {

        allItems.clear();

        this.assetsConfigs = assetsConfigs;
        for (int i = 0; i < this.assetsConfigs.size(); i++) {
            PerpetualAccountItem item = new PerpetualAccountItem();
            item.setStock(this.assetsConfigs.get(i).getName());
            item.setStockPrec(this.assetsConfigs.get(i).getPrec());
            // The market type decides which name is matched: a type 1 market joins the asset equal
            // to its money, a type 2 market the asset equal to its stock, and markets of other
            // types join no item.
            for (int j = 0; j < marketInfoList.size(); j++) {
                PerpetualMarketInfo info = marketInfoList.get(j);
                if (info.getType() == 1) {
                    if (marketInfoList.get(j).getMoney().equals(this.assetsConfigs.get(i).getName())) {
                        item.getPerpetualMarketInfoList().add(marketInfoList.get(j));
                    }
                } else if (info.getType() == 2) {
                    if (marketInfoList.get(j).getStock().equals(this.assetsConfigs.get(i).getName())) {
                        item.getPerpetualMarketInfoList().add(marketInfoList.get(j));
                    }
                }
            }
            allItems.add(item);
        }

        this.assetMap = assetMap;
        this.stateDataMap = stateDataMap;
        this.positions = positions;

        // Asset values, market state and positions are all filled in before the final computeData,
        // so the item's derived values see all three inputs.
        for (int i = 0; i < allItems.size(); i++) {
            if (this.assetMap != null) {
                String stock = allItems.get(i).getStock();
                PerpetualAsset asset = this.assetMap.get(stock);
                // An asset missing from assetMap gets no asset values, but still gets the
                // market-state and position wiring below.
                if (asset != null) {
                    allItems.get(i).setAvailable(asset.getAvailable());
                    allItems.get(i).setFrozen(asset.getFrozen());
                    allItems.get(i).setBalance(asset.getBalanceTotal());
                    allItems.get(i).setTransferableAmount(asset.getTransfer());
                    allItems.get(i).setMargin(asset.getMargin());
                    allItems.get(i).computeData();
                }
            }

            List<PerpetualMarketInfo> perpetualMarketInfoList = allItems.get(i).getPerpetualMarketInfoList();
            for (int j = 0; j < perpetualMarketInfoList.size(); j++) {
                String marketName = perpetualMarketInfoList.get(j).getName();
                PerpetualStateData data;
                // With a null stateDataMap the item's state map stays empty; a non-null map stores
                // null for markets it lacks.
                if (this.stateDataMap != null) {
                    data = this.stateDataMap.get(marketName);
                    allItems.get(i).getPerpetualStateDataMap().put(marketName, data);
                }
                // A position entry is written for every attached market, null when none matches.
                PerpetualPosition position = findPositionByMarket(marketName);
                allItems.get(i).getPerpetualPositionMap().put(marketName, position);
            }
            // Runs for every item, including those with no asset entry, once state and positions
            // are in place.
            allItems.get(i).computeData();
        }

        // Stored before refreshing so the sort and the masking use the new values.
        this.sortType = sortType;
        this.amountsHidden = amountsHidden;
        refreshDisplayedItems();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Adapter positions index displayedItems, not allItems.
        PerpetualAccountItem bean = displayedItems.get(position);
        if (bean == null) {
            return;
        }

        // The tag lets the click listener, created once in onCreateViewHolder, find whichever item
        // this recycled holder now shows.
        holder.itemView.setTag(bean);

        holder.mTvMarketType.setText(bean.getStock());

        GlideWith.with(context)
                .load(ProjectItemUtils.getThumbnailLogoByShortName(bean.getStock()))
                .placeholder(R.drawable.ic_default_coin_new)
                .error(R.drawable.ic_default_coin_new)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mIvCoin);

        // Amounts are written first and then overwritten by the mask when hidden, so each bind
        // sets every text and a recycled row keeps no stale numbers.
        holder.mTvEquity.setText(DecimalUtils.truncateToEightDecimals(bean.getEquity()));
        holder.mTvUnrealizedPNL.setText(DecimalUtils.truncateToEightDecimals(bean.getUnrealizedPNL()));
        holder.mTvAvailable.setText(DecimalUtils.truncateToEightDecimals(bean.getAvailable()));

        if (amountsHidden) {
            holder.mTvEquity.setText("******");
            holder.mTvUnrealizedPNL.setText("******");
            holder.mTvAvailable.setText("******");
        }

        // A null reward hides the Compose view; otherwise the helper fills it for this row's
        // stock.
        if (trialReward == null) {
            holder.mCvPerpetualTrial.setVisibility(View.GONE);
        } else {
            RewardCenterUtils.setPerpetualTrialRewardToAccountView(holder.mCvPerpetualTrial, trialReward, bean.getStock());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the view to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_perpetual_account,
                parent,
                false);
        ViewHolder holder = new ViewHolder(itemView);

        // Listeners are set once per holder, not per bind, and read the row's item at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                PerpetualAccountItem bean = (PerpetualAccountItem) v.getTag();
                // A holder that has not been bound yet has no tag, so the click is ignored.
                if (bean == null) {
                    return;
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(bean);
                }
            }
        });

        // Shows a simple dialog built from the unrealized-PNL title and definition strings; it
        // does not depend on the row's item.
        holder.mTvUnrealizedPNLTitle.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View view) {
                DialogUtil.showSimpleDialog(context, context.getString(R.string.perpetual_account_unrealized_pnl),
                        context.getString(R.string.perpetual_definition_unreal_profit_by_sign_price));
            }
        });
        return holder;
    }

    /**
     * Arguments go to DecimalUtils.compareTo as (b, a) to get descending order; e.g. a at "100"
     * and b at "50" compares "50" with "100", a negative result, so a sorts first.
     */
    private static int compareByEquityUsd(PerpetualAccountItem a,
                                          PerpetualAccountItem b) {
        if (a == null && b == null) return 0;
        if (a == null) return 1;
        if (b == null) return -1;

        String aEquityExchangeToUSD = a.getEquityExchangeToUSD();
        String bEquityExchageToUSD = b.getEquityExchangeToUSD();
        return DecimalUtils.compareTo(bEquityExchageToUSD, aEquityExchangeToUSD);
    }

    /**
     * Only signs are compared, so "0.01" and "5000" tie; e.g. a at "0" and b at "3" gives
     * Integer.compare(1, 0) = 1, placing b first.
     */
    private static int compareByEquityValue(PerpetualAccountItem a, PerpetualAccountItem b) {
        if (a == null && b == null) return 0;
        if (a == null) return 1;
        if (b == null) return -1;

        String aEquity = a.getEquityExchangeToUSD();
        String bEquity = b.getEquityExchangeToUSD();

        int aSignum = DecimalUtils.signum(aEquity);
        int bSignum = DecimalUtils.signum(bEquity);

        return Integer.compare(bSignum, aSignum);
    }

    /**
     * With refresh false the flag is only stored, and rows show the new masking at the next
     * refresh or rebind.
     */
    public void setAmountsHidden(boolean amountsHidden, boolean refresh) {
        this.amountsHidden = amountsHidden;
        if (refresh) {
            refreshDisplayedItems();
        }
    }

    public void setEquityFilterEnabled(boolean enabled) {
        this.equityFilterEnabled = enabled;
        refreshDisplayedItems();
    }

    /**
     * 只更新资产
     */
    public void setAssetMap(HashMap<String, PerpetualAsset> assetMap) {
        this.assetMap = assetMap;

        // Items whose stock is absent from the new map keep their earlier asset values; a null map
        // changes no item but still refreshes the list.
        if (this.assetMap != null) {
            for (int i = 0; i < allItems.size(); i++) {
                String stock = allItems.get(i).getStock();
                PerpetualAsset asset = this.assetMap.get(stock);
                if (asset != null) {
                    allItems.get(i).setAvailable(asset.getAvailable());
                    allItems.get(i).setFrozen(asset.getFrozen());
                    allItems.get(i).setBalance(asset.getBalanceTotal());
                    allItems.get(i).setTransferableAmount(asset.getTransfer());
                    allItems.get(i).setMargin(asset.getMargin());
                    allItems.get(i).computeData();
                }
            }
        }
        refreshDisplayedItems();
    }

    /**
     * 只更新仓位
     */
    public void setPositions(List<PerpetualPosition> positions) {
        // Unlike setStateDataMap, a null list is not skipped: findPositionByMarket then returns
        // null for every market, so every position entry becomes null.
        this.positions = positions;

        for (int i = 0; i < allItems.size(); i++) {
            List<PerpetualMarketInfo> perpetualMarketInfoList = allItems.get(i).getPerpetualMarketInfoList();
            for (int j = 0; j < perpetualMarketInfoList.size(); j++) {
                String marketName = perpetualMarketInfoList.get(j).getName();
                PerpetualPosition position = findPositionByMarket(marketName);
                allItems.get(i).getPerpetualPositionMap().put(marketName, position);
            }
            allItems.get(i).computeData();
        }
        refreshDisplayedItems();
    }

    /**
     * 只更新行情
     */
    public void setStateDataMap(HashMap<String, PerpetualStateData> stateDataMap) {
        this.stateDataMap = stateDataMap;

        // A null map leaves each item's earlier state entries and computed values unchanged.
        if (this.stateDataMap != null) {
            for (int i = 0; i < allItems.size(); i++) {
                List<PerpetualMarketInfo> perpetualMarketInfoList = allItems.get(i).getPerpetualMarketInfoList();
                for (int j = 0; j < perpetualMarketInfoList.size(); j++) {
                    String marketName = perpetualMarketInfoList.get(j).getName();
                    PerpetualStateData data = this.stateDataMap.get(marketName);
                    allItems.get(i).getPerpetualStateDataMap().put(marketName, data);
                }
                allItems.get(i).computeData();
            }
        }
        refreshDisplayedItems();
    }

    /**
     * Like setAmountsHidden, passing false lets a caller combine several changes and refresh once.
     */
    public void setSortType(int sortType, boolean refresh) {
        this.sortType = sortType;
        if (refresh) {
            refreshDisplayedItems();
        }
    }

    /**
     * Inner class; its view fields are filled by ButterKnife through
     * PerpetualAccountAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_coin)
        ImageView mIvCoin;
        @BindView(R.id.tv_market_type)
        TextView mTvMarketType;
        @BindView(R.id.tv_equity_value)
        TextView mTvEquity;
        @BindView(R.id.tv_unrealized_pnl_title)
        TextView mTvUnrealizedPNLTitle;
        @BindView(R.id.tv_unrealized_pnl_value)
        TextView mTvUnrealizedPNL;
        @BindView(R.id.tv_available_value)
        TextView mTvAvailable;
        @BindView(R.id.cv_perpetual_trial)
        ComposeView mCvPerpetualTrial;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to happen in the constructor because onCreateViewHolder sets a listener
            // on mTvUnrealizedPNLTitle right after construction.
            ButterKnife.bind(this, itemView);
        }
    }

}
