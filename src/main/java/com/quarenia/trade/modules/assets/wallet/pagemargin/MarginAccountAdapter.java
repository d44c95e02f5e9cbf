/*
 * Shows one RecyclerView row per margin market, merging each market's margin account, asset
 * balances and index state into a MarginAccountItem. setData builds allItems from the market list,
 * and later setters patch those same items by account id or market and call computeData before
 * refreshItems rebuilds visibleItems by keyword, small-asset threshold and sort order. A
 * per-market equity unit choice (0 or 1) lives in unitMap and is saved as JSON in KvStore under a
 * key ending in the user id, so loadUnitMap must run before items read or write it. Click
 * listeners made in onCreateViewHolder read the row's data back from view tags that
 * onBindViewHolder sets.
 */
package com.quarenia.trade.modules.assets.wallet.pagemargin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.margin.MarginAccountItem;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.margin.MarginRateRiskDisplay;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.model.websocket.trade.MarginAccount;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.ProjectItemUtils;
import com.quarenia.trade.utils.SmallAssetConfigCache;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Keeps two lists of the same item objects: allItems holds every market, visibleItems holds the
 * filtered and sorted subset that adapter positions refer to.
 */
public class MarginAccountAdapter extends RecyclerView.Adapter<MarginAccountAdapter.ViewHolder> {

    private final Context context;
    private List<MarginMarket> markets;
    private final OnItemClickListener itemClickListener;
    private HashMap<String, MarginAccount> marginAccounts;
    /**
     * Per-asset threshold values from SmallAssetConfigCache; an item passes the asset filter only
     * when one side's total reaches its asset's threshold.
     */
    private HashMap<String, String> priceMap;
    private String unitMapJson;
    /**
     * Set by loadUnitMap and appended to the KvStore key in toggleEquityUnit, so loadUnitMap has
     * to run before a toggle for the key to name the user.
     */
    private String userId;
    private boolean filterByAssets;
    private String searchKeyword;
    private HashMap<String, HashMap<String, Asset>> assetsByAccount;
    /**
     * 0 sorts by USD equity, 1 by equity sign; any other value keeps visibleItems in filter order.
     */
    private int sortType;
    private boolean hideAmounts;

    /**
     * Market to unit choice; loadUnitMap may replace this object with the one Gson builds.
     */
    private HashMap<String, Integer> unitMap = new HashMap<>();

    private final List<MarginAccountItem> visibleItems = new ArrayList<>();
    private final List<MarginAccountItem> allItems = new ArrayList<>();

    private final Comparator<MarginAccountItem> equityComparator;
    private final Comparator<MarginAccountItem> assetValueComparator;

    public MarginAccountAdapter(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.priceMap = SmallAssetConfigCache.getSmallAssetConfig();
        this.equityComparator = (o1, o2) -> compareByEquity(o1, o2);
        this.assetValueComparator = (o1, o2) -> compareByEquityValue(o1, o2);
    }

    /**
     * Rebuilds visibleItems from allItems: without a keyword it takes every item or only
     * asset-filtered ones; with a keyword it first keeps items whose market contains the
     * upper-cased keyword, then applies the same asset filter if enabled.
     */
    private void refreshItems() {
        // Retried here because the constructor's read can leave the map null and the asset filter
        // dereferences it.
        if (priceMap == null) {
            priceMap = SmallAssetConfigCache.getSmallAssetConfig();
        }
        if (StringMaskUtils.isNullOrEmpty(searchKeyword)) {
            if (filterByAssets) {
                visibleItems.clear();
                for (int i = 0; i < allItems.size(); i++) {
                    String assetA = allItems.get(i).getBuyAssetType();
                    String assetB = allItems.get(i).getSellAssetType();
                    String assetAvailableA = allItems.get(i).getBuyTypeTotalAssets();
                    String assetAvailableB = allItems.get(i).getSellTypeTotalAssets();
                    String priceA = priceMap.get(assetA);
                    String priceB = priceMap.get(assetB);
                    boolean assetABool = false;
                    boolean assetBBool = false;
                    // A side counts only when its threshold is positive and the side's total is at
                    // or above it; with threshold 10, a total of 12.5 keeps the row and 9 does
                    // not. A zero threshold never qualifies that side.
                    if (DecimalUtils.signum(priceA) > 0) {
                        if (DecimalUtils.compareTo2(assetAvailableA, priceA) >= 0) {
                            assetABool = true;
                        }
                    }
                    if (DecimalUtils.signum(priceB) > 0) {
                        if (DecimalUtils.compareTo2(assetAvailableB, priceB) >= 0) {
                            assetBBool = true;
                        }
                    }
                    if (assetABool || assetBBool) {
                        visibleItems.add(allItems.get(i));
                    }
                }
            } else {
                visibleItems.clear();
                visibleItems.addAll(allItems);
            }
        } else {
            visibleItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                // Only the keyword is upper-cased, so the match is case-sensitive against the
                // market string as stored.
                if (allItems.get(i).getMarket().contains(searchKeyword.toUpperCase(Locale.ROOT))) {
                    if (filterByAssets) {
                        String assetA = allItems.get(i).getBuyAssetType();
                        String assetB = allItems.get(i).getSellAssetType();
                        String assetAvailableA = allItems.get(i).getBuyTypeTotalAssets();
                        String assetAvailableB = allItems.get(i).getSellTypeTotalAssets();
                        String priceA = priceMap.get(assetA);
                        String priceB = priceMap.get(assetB);
                        boolean assetABool = false;
                        boolean assetBBool = false;
                        if (DecimalUtils.signum(priceA) > 0) {
                            if (DecimalUtils.compareTo2(assetAvailableA, priceA) >= 0) {
                                assetABool = true;
                            }
                        }
                        if (DecimalUtils.signum(priceB) > 0) {
                            if (DecimalUtils.compareTo2(assetAvailableB, priceB) >= 0) {
                                assetBBool = true;
                            }
                        }
                        if (assetABool || assetBBool) {
                            visibleItems.add(allItems.get(i));
                        }
                    } else {
                        visibleItems.add(allItems.get(i));
                    }
                }
            }
        }
        // Collections.sort is stable, so items the comparator treats as equal keep their filter
        // order.
        if (sortType == 0) {
            Collections.sort(visibleItems, equityComparator);
        } else if (sortType == 1) {
            Collections.sort(visibleItems, assetValueComparator);
        }

        // A full refresh is needed because filtering can add or remove rows, not just change them.
        notifyDataSetChanged();
    }

    private void openBuyPage(String market) {
        MainActivity.jumpToTrade(context, MarketConfigUtils.getMarketInfo(market), "buy", -2);
    }

    /**
     * Null items go last; otherwise the larger USD equity comes first, so 500 sorts before 120.
     */
    private static int compareByEquity(MarginAccountItem o1, MarginAccountItem o2) {
        if (o1 == null && o2 == null) {
            return 0;
        } else if (o1 == null) {
            return 1;
        } else if (o2 == null) {
            return -1;
        } else {
            // 降序
            return DecimalUtils.compareTo2(o2.getEquityExchangeToUSD(), o1.getEquityExchangeToUSD());
        }
    }

    /**
     * Compares only the signs of USD equity: positive before zero before negative. Two positive
     * values such as 0.01 and 9000 compare equal, so the stable sort leaves them in filter order.
     */
    private static int compareByEquityValue(MarginAccountItem o1, MarginAccountItem o2) {
        if (o1 == null && o2 == null) {
            return 0;
        } else if (o1 == null) {
            return 1;
        } else if (o2 == null) {
            return -1;
        } else {
            String equityA = o1.getEquityExchangeToUSD();
            String equityB = o2.getEquityExchangeToUSD();
            int signumA = DecimalUtils.signum(equityA);
            int signumB = DecimalUtils.signum(equityB);
            // 降序
            return Integer.compare(signumB, signumA);
        }
    }

    /**
     * Cycles the unit for the tapped row's market between 0 and 1: a missing entry counts as 0, so
     * the first tap gives 1 % 2 = 1 and the next gives 2 % 2 = 0. The item comes from the tag set
     * at bind time, and the whole map is saved before every row is rebound.
     */
    private void toggleEquityUnit(View v) {
        MarginAccountItem item = (MarginAccountItem) v.getTag();
        Integer prevUnitInteger = unitMap.get(item.getMarket());
        if (prevUnitInteger == null) {
            prevUnitInteger = 0;
        }
        prevUnitInteger++;
        int nextUnitInteger = prevUnitInteger % 2;
        item.setUnitInteger(nextUnitInteger);
        unitMap.put(item.getMarket(), nextUnitInteger);
        KvStore.putString2("margin_equity_unit_map" + userId, new Gson().toJson(unitMap));
        notifyDataSetChanged();
    }

    /**
     * Passing false lets a caller set several options and refresh once.
     */
    public void setFilterByAssets(boolean filterByAssets, boolean needRefresh) {
        this.filterByAssets = filterByAssets;
        if (needRefresh) {
            refreshItems();
        }
    }

    /**
     * Reattaches accounts to existing items by account id and recomputes them; with a null map
     * items keep their previous accounts but the list is still refiltered and sorted.
     */
    public void setMarginAccounts(HashMap<String, MarginAccount> marginAccounts) {
        this.marginAccounts = marginAccounts;
        if (marginAccounts != null) {
            for (int i = 0; i < allItems.size(); i++) {
                MarginAccount data = this.marginAccounts.get(allItems.get(i).getAccountId());
                allItems.get(i).setMarginAccount(data);
                allItems.get(i).computeData();
            }
        }
        refreshItems();
    }

    /**
     * When both maps are given, each item's computeData runs twice, once after the account and
     * once after the assets are attached.
     */
    public void setMarginAccountsAndAssets(HashMap<String, MarginAccount> marginAccounts, HashMap<String, HashMap<String, Asset>> assetsByAccount) {
        this.marginAccounts = marginAccounts;
        if (marginAccounts != null) {
            for (int i = 0; i < allItems.size(); i++) {
                MarginAccount data = this.marginAccounts.get(allItems.get(i).getAccountId());
                allItems.get(i).setMarginAccount(data);
                allItems.get(i).computeData();
            }
        }
        this.assetsByAccount = assetsByAccount;
        if (assetsByAccount != null) {
            for (int i = 0; i < allItems.size(); i++) {
                HashMap<String, Asset> data = this.assetsByAccount.get(allItems.get(i).getAccountId());
                allItems.get(i).setAssetsMap(data);
                allItems.get(i).computeData();
            }
        }
        refreshItems();
    }

    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
        refreshItems();
    }

    public void setSortType(int sortType, boolean needRefresh) {
        this.sortType = sortType;
        if (needRefresh) {
            refreshItems();
        }
    }

    /**
     * Reloads the stored unit map, which may now belong to another user id, and applies its value
     * to every item before refiltering.
     */
    public void refreshEquityUnits() {
        loadUnitMap();
        for (int i = 0; i < allItems.size(); i++) {
            MarginAccountItem item = allItems.get(i);
            item.setUnitInteger(unitMap.get(item.getMarket()));
        }
        refreshItems();
    }

    /**
     * Updates the first non-empty item with this market in allItems and then in visibleItems; both
     * lists share item objects, so the same item may be recomputed twice. Only the visible row is
     * notified, and nothing is redrawn when the item is filtered out.
     */
    public void updateIndexState(String market, StateData state) {
        int visibleItemIndex = -1;
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).getMarket().equals(market) && !allItems.get(i).isEmptyAccount()) {
                allItems.get(i).setIndexStateData(state);
                allItems.get(i).computeData();
                break;
            }
        }
        for (int i = 0; i < visibleItems.size(); i++) {
            if (visibleItems.get(i).getMarket().equals(market) && !visibleItems.get(i).isEmptyAccount()) {
                visibleItems.get(i).setIndexStateData(state);
                visibleItems.get(i).computeData();
                visibleItemIndex = i;
                break;
            }
        }
        if (visibleItemIndex != -1 && visibleItemIndex < visibleItems.size()) {
            notifyItemChanged(visibleItemIndex);
        }
    }

    /**
     * Looks up each non-empty item's state under its market plus "_INDEX", so market X reads key
     * X_INDEX; each hit rescans both lists through updateIndexState.
     */
    public void updateIndexStates(HashMap<String, StateData> stateDataMap) {
        if (stateDataMap == null) {
            return;
        }
        for (int i = 0; i < allItems.size(); i++) {
            if (!allItems.get(i).isEmptyAccount()) {
                String market = allItems.get(i).getMarket();
                if (stateDataMap.containsKey(market + "_INDEX")) {
                    updateIndexState(market, stateDataMap.get(market + "_INDEX"));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    /**
     * Returns the live list, so a caller's changes alter the adapter's source data.
     */
    public List<MarginAccountItem> getAllItems() {
        return allItems;
    }

    /**
     * Reads the current user's JSON map; when nothing is stored, it seeds every known market with
     * 0 and saves that, so calling it before markets is set stores an empty map.
     */
    public void loadUnitMap() {
        unitMap.clear();
        userId = UserSession.getUserId();
        unitMapJson = KvStore.getString2("margin_equity_unit_map" + userId, "");
        if (!StringMaskUtils.isNullOrEmpty(unitMapJson)) {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, Integer>>() {
            }.getType();
            // Gson builds a new map that replaces unitMap; the earlier clear only matters in the
            // seeding branch.
            unitMap = gson.fromJson(unitMapJson, type);
        } else {
            if (markets != null) {
                for (int i = 0; i < markets.size(); i++) {
                    unitMap.put(markets.get(i).getMarketType(), 0);
                }
            }
            KvStore.putString2("margin_equity_unit_map" + userId, new Gson().toJson(unitMap));
        }
    }


    /**
     * Order matters: markets and units first so each new item gets its unit, then accounts, assets
     * and cached index states, each followed by computeData, and finally one refreshItems. data
     * must be non-null because its size is read directly.
     */
    public void setData(List<MarginMarket> data, HashMap<String, MarginAccount> marginAccounts, HashMap<String, HashMap<String, Asset>> assetsByAccount) {
        markets = data;
        loadUnitMap();
        visibleItems.clear();
        allItems.clear();
        for (int i = 0; i < markets.size(); i++) {
            MarginAccountItem marginAccountItem = new MarginAccountItem();
            marginAccountItem.setMarginMarket(markets.get(i));
            marginAccountItem.setUnitInteger(unitMap.get(markets.get(i).getMarketType()));
            allItems.add(marginAccountItem);
        }

        this.marginAccounts = marginAccounts;
        if (marginAccounts != null) {
            for (int i = 0; i < allItems.size(); i++) {
                MarginAccount account = this.marginAccounts.get(allItems.get(i).getAccountId());
                allItems.get(i).setMarginAccount(account);
                allItems.get(i).computeData();
            }
        }

        this.assetsByAccount = assetsByAccount;
        if (assetsByAccount != null) {
            for (int i = 0; i < allItems.size(); i++) {
                HashMap<String, Asset> assetMap = this.assetsByAccount.get(allItems.get(i).getAccountId());
                allItems.get(i).setAssetsMap(assetMap);
                allItems.get(i).computeData();
            }
        }
        for (int i = 0; i < allItems.size(); i++) {
            // Index states come from the shared TradeDataCache, so a new list shows states
            // received before it was built; later ones arrive through updateIndexState.
            StateData indexState = TradeDataCache.getInstance().getIndexState(allItems.get(i).getMarket());
            allItems.get(i).setIndexStateData(indexState);
            allItems.get(i).computeData();
        }
        refreshItems();

    }

    /**
     * Fills a row from visibleItems; several values set here are overwritten further down by the
     * arrears branch and the hide-amounts mask, so the order of these blocks decides what is
     * shown.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MarginAccountItem item = visibleItems.get(position);
        if (item == null) {
            return;
        }
        holder.mTvMarket.setText(context.getString(R.string.slash_two_params, item.getSellAssetType(), item.getBuyAssetType()));
        GlideWith.with(context)
                .load(ProjectItemUtils.getThumbnailLogoByShortName(item.getSellAssetType()))
                .placeholder(R.drawable.ic_default_coin_new)
                .error(R.drawable.ic_default_coin_new)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mIvCoin);

        holder.mTvStock.setText(item.getSellAssetType());
        holder.mTvMoney.setText(item.getBuyAssetType());

        holder.mTvStockAvailable.setTextColor(context.getResources().getColor(R.color.color_text_primary));
        holder.mTvStockAvailable.setText(DecimalUtils.truncateToEightDecimals(item.getSellTypeAvailableAssets()));
        holder.mTvStockUnRepaid.setText(DecimalUtils.truncateToEightDecimals(item.getSellTypeRepayAssets()));

        holder.mTvMoneyAvailable.setTextColor(context.getResources().getColor(R.color.color_text_primary));
        holder.mTvMoneyAvailable.setText(DecimalUtils.truncateToEightDecimals(item.getBuyTypeAvailableAssets()));
        holder.mTvMoneyUnRepaid.setText(DecimalUtils.truncateToEightDecimals(item.getBuyTypeRepayAssets()));

        String curEquityValue = item.getEquity();
        // Unit 0 labels equity with the buy asset, any other unit with the sell asset.
        String symbol = item.getUnit() == 0 ? item.getBuyAssetType() : item.getSellAssetType();
        holder.mTvEquityValue.setText(context.getString(R.string.space_middle, DecimalUtils.truncateToEightDecimals(curEquityValue), symbol));
        MarginRateRiskDisplay riskRateDisplay = MarginUtils.createRiskDisplayV2(context, item.getRiskRate(), item.getWarnRiskRate(), item.getMarginMarket().getTransferRate());
        holder.mTvRiskRate.setText(riskRateDisplay.getText());
        holder.mTvRiskRate.setTextColor(riskRateDisplay.getTextColor());
        holder.mTvRiskRate.setCompoundDrawablesRelativeWithIntrinsicBounds(riskRateDisplay.getRiskLevelIconRes(), 0, 0, 0);
        // The underline is hidden when the risk display text is the placeholder, otherwise drawn
        // in the risk colour.
        if (riskRateDisplay.getText().equals(context.getString(R.string.double_dash_placeholder))) {
            holder.mTvRiskRate.hideUnderLine();
        } else {
            holder.mTvRiskRate.showUnderLine();
            holder.mTvRiskRate.setUnderLineColor(riskRateDisplay.getTextColor());
        }

        MarginAccount marginAccount = item.getMarginAccount();
        if (marginAccount != null) {
            // In arrears, each side with a non-zero repay amount shows available minus repay,
            // parsed back from the already truncated text: available 5.12345678 with repay 2 shows
            // 3.12345678 in the warning colour. The risk rate then shows "--".
            if (marginAccount.getArrears()) {
                // 可用 = 可用 - 已借
                if (DecimalUtils.signum(item.getBuyTypeRepayAssets()) != 0) {
                    String buyTypeAvailableAssets = DecimalUtils.subtract(holder.mTvMoneyAvailable.getText().toString(), item.getBuyTypeRepayAssets()).toPlainString();
                    holder.mTvMoneyAvailable.setText(DecimalUtils.truncateToEightDecimals(buyTypeAvailableAssets));
                    holder.mTvMoneyAvailable.setTextColor(context.getResources().getColor(R.color.color_volcano_500));
                }
                if (DecimalUtils.signum(item.getSellTypeRepayAssets()) != 0) {
                    String sellTypeAvailableAssets = DecimalUtils.subtract(holder.mTvStockAvailable.getText().toString(), item.getSellTypeRepayAssets()).toPlainString();
                    holder.mTvStockAvailable.setText(DecimalUtils.truncateToEightDecimals(sellTypeAvailableAssets));
                    holder.mTvStockAvailable.setTextColor(context.getResources().getColor(R.color.color_volcano_500));
                }
                holder.mTvRiskRate.setText("--");
                holder.mTvRiskRate.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            }
        }
        // Holders are recycled, so tags must be reset on every bind for the listeners to act on
        // the current item.
        holder.itemView.setTag(item);
        holder.mTvMarket.setTag(item.getMarginMarket());
        holder.mTvRiskRate.setTag(item);
        holder.mIvEquityChange.setTag(item);

        // Masking runs last so it covers every amount, including the arrears values; text colours
        // are left as set above.
        if (hideAmounts) {
            holder.mTvEquityValue.setText("******");
            holder.mTvStockAvailable.setText("******");
            holder.mTvMoneyAvailable.setText("******");
            holder.mTvRiskRate.setText("******");
            holder.mTvStockUnRepaid.setText("******");
            holder.mTvMoneyUnRepaid.setText("******");
        }
    }


    /**
     * Listeners are attached once per holder and take their data from view tags rather than
     * adapter positions.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_margin_account, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        viewHolder.mTvMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                // This view's tag is the MarginMarket, not the MarginAccountItem the other views
                // carry.
                openBuyPage(((MarginMarket) v.getTag()).getMarketType());
            }
        });

        viewHolder.mIvEquityChange.setOnClickListener(v ->
                toggleEquityUnit(v)
        );

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                MarginAccountItem item = (MarginAccountItem) v.getTag();
                if (item == null) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });

        // Shows the burst risk rate as a percentage truncated to two decimals: 0.0525 becomes 5.25
        // and is placed into the description text.
        viewHolder.mTvRiskRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarginAccountItem item = (MarginAccountItem) v.getTag();
                if (item == null) {
                    return;
                }
                String burstRiskRate = item.getBurstRiskRate();
                burstRiskRate = DecimalUtils.multiply2(burstRiskRate, "100").toPlainString();
                burstRiskRate = DecimalUtils.truncateTrimmed(burstRiskRate, 2);
                DialogUtil.showDefinitionDialogWithFastClickFilter(
                        context,
                        context.getString(R.string.risk_rate_no_comma),
                        context.getString(
                                R.string.margin_risk_rate_description,
                                context.getString(R.string.percent_with_placeholder, burstRiskRate)
                        )
                );
            }
        });

        return viewHolder;
    }

    /**
     * Reattaches asset maps by account id, recomputes each item and refilters; a null map leaves
     * items with their previous assets.
     */
    public void setAssetsByAccount(HashMap<String, HashMap<String, Asset>> assetsByAccount) {
        this.assetsByAccount = assetsByAccount;

        if (assetsByAccount != null) {
            for (int i = 0; i < allItems.size(); i++) {
                HashMap<String, Asset> assetMap = this.assetsByAccount.get(allItems.get(i).getAccountId());
                allItems.get(i).setAssetsMap(assetMap);
                allItems.get(i).computeData();
            }
        }

        refreshItems();
    }

    /**
     * Only stores the flag; rows are masked at their next bind, which needNefresh triggers
     * immediately when true.
     */
    public void setHideAmounts(boolean hideAmounts, boolean needRefresh) {
        this.hideAmounts = hideAmounts;
        if (needRefresh) {
            refreshItems();
        }
    }

    /**
     * Its views are filled by ButterKnife.bind when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_coin)
        public ImageView mIvCoin;
        @BindView(R.id.tv_market_type)
        public TextView mTvMarket;
        @BindView(R.id.tv_equity_value)
        public TextView mTvEquityValue;
        @BindView(R.id.iv_equity_change)
        public ImageView mIvEquityChange;
        @BindView(R.id.tv_stock)
        public TextView mTvStock;
        @BindView(R.id.tv_money)
        public TextView mTvMoney;
        @BindView(R.id.tv_stock_available_value)
        public TextView mTvStockAvailable;
        @BindView(R.id.tv_money_available_value)
        public TextView mTvMoneyAvailable;
        @BindView(R.id.tv_stock_unrepaid_value)
        public TextView mTvStockUnRepaid;
        @BindView(R.id.tv_money_unrepaid_value)
        public TextView mTvMoneyUnRepaid;
        @BindView(R.id.tv_risk_rate_value)
        public UnderLineTextView mTvRiskRate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called for taps on the whole row with the item bound to it.
     */
    public interface OnItemClickListener {
        void onItemClick(MarginAccountItem item);
    }

}
