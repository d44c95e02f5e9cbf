/*
 * Shows a home-screen list of up to ten markets ranked in one of four modes taken from the
 * fragment arguments: change descending, change ascending, deal amount in USD descending, or
 * newest coins. The mode is read in initView, the comparators are built from it in initData, and
 * only then is the first ranking loaded from the shared state map. A full load rebuilds
 * marketInfoList and redraws the adapter. Later state events only rebind fresh StateData into the
 * same rows and dispatch a DiffUtil result. A full reload is forced again when rankingLoaded has
 * been cleared by a ranking-update or socket-connected event.
 */
package com.quarenia.trade.modules.home;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarenia.trade.datamanager.StateDataManager;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.UpdateHomeRankingEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.marketinfo.NewestCoinItem;
import com.quarenia.trade.modules.quotation.DiffCallback;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.SpotMarketConfig;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.ObjectCopyUtils;
import com.quarenia.trade.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;

public class RankingFragment extends BaseRefreshFragment {

    @BindView(R.id.rv_ranking)
    RecyclerView mRvRanking;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    /**
     * Rows currently shown, in ranked order; the same list instance is handed to the adapter, so
     * it is cleared and refilled in place rather than replaced.
     */
    List<MarketInfoItem> marketInfoList = new ArrayList<>();
    /**
     * Ranking mode from the "ranking_type" argument (0 to 3, default 0); it selects the
     * comparator, the header text, the adapter's show mode and the load path.
     */
    private int rankingType;
    private RankingAdapter adapter;
    private Comparator<Map.Entry<String, StateData>> changeComparator;
    private Comparator<Map.Entry<String, StateData>> keyComparator;
    private Comparator<NewestCoinItem> newestCoinComparator;
    /**
     * Market name to StateData map taken from StateDataManager; every load and rebind looks up
     * rows by market name in it.
     */
    private HashMap<String, StateData> stateDataMap;
    private long lastRankingTime;
    /**
     * Per sell-asset aggregation used only by the newest-coin mode; it is cleared at the start of
     * each load.
     */
    private Map<String, NewestCoinItem> newestCoinMap = new HashMap<>();
    /**
     * Cleared by update and socket-connected events so that the next visible state update rebuilds
     * the ranking instead of only refreshing values.
     */
    private boolean rankingLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initView() {
        super.initView();

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // Must be set before initListener and initData run, since the adapter mode and comparator
        // choice read it.
        rankingType = bundle.getInt("ranking_type", 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Mode 2 ranks by deal amount, so the column header switches to the deal label; every
        // other mode shows the change-rate label.
        mTvChange.setText(rankingType == 2 ? getString(R.string.quotation_change_deal) : getString(R.string.quotation_change_rate));
        mRvRanking.setLayoutManager(layoutManager);
        mRvRanking.setHasFixedSize(true);
        mRvRanking.setNestedScrollingEnabled(false);
        ((DefaultItemAnimator) mRvRanking.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Subscribes the state and reload events handled below, which run on the main thread.
        EventBus.getDefault().register(this);

        adapter = new RankingAdapter(getActivity());
        adapter.setShowMode(rankingType);
        mRvRanking.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();

        // Comparators must exist before loadRanking, because the sorts in both load paths use
        // them.
        initComparators();

        stateDataMap = StateDataManager.getInstance().getStateDataMap();
        loadRanking();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent event) {
        // Updates are ignored while hidden; the ranking is brought up to date on the first update
        // after the fragment becomes visible again.
        if (!isFragmentVisible) return;

        // If the shared map was empty or null at initData, it is fetched again here so the load
        // and the rebind below have data.
        if (!CollectionUtils.isNotEmpty(stateDataMap)) {
            stateDataMap = StateDataManager.getInstance().getStateDataMap();
        }
        if (!rankingLoaded) {
            loadRanking();
        }
        // Runs even right after a full load; in that case the old and new lists hold the same
        // markets, so only value changes are dispatched.
        refreshRankingWithDiff();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRankingEvent(UpdateHomeRankingEvent event) {
        rankingLoaded = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnected(WsConnectedEvent event) {
        rankingLoaded = false;
    }

    @Override
    protected void onRefresh() {
        loadRanking();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    private void initComparators() {
        // Orders entries by market name with nulls first, and is used only as the pre-sort that
        // fixes the order of ties.
        keyComparator = new Comparator<Map.Entry<String, StateData>>() {
            @Override
            public int compare(Map.Entry<String, StateData> itemA, Map.Entry<String, StateData> itemB) {
                if (itemA == null && itemB == null) {
                    return 0;
                }
                if (itemA == null) {
                    return -1;
                }
                if (itemB == null) {
                    return 1;
                }

                String key1 = itemA.getKey();
                String key2 = itemB.getKey();
                if (key1 == null && key2 == null) {
                    return 0;
                }
                if (key1 == null) {
                    return -1;
                }
                if (key2 == null) {
                    return 1;
                }
                return key1.compareTo(key2);
            }
        };
        // 0: change descending, 1: change ascending, 2: deal amount descending, 3: newest coins
        if (rankingType == 0) {
            changeComparator = new Comparator<Map.Entry<String, StateData>>() {
                @Override
                public int compare(Map.Entry<String, StateData> itemA, Map.Entry<String, StateData> itemB) {
                    if (itemA == null && itemB == null) {
                        return 0;
                    }
                    if (itemA == null) {
                        // In the descending mode, null entries and missing state sort last so they
                        // never take a top-ten slot ahead of real data.
                        return 1;
                    }
                    if (itemB == null) {
                        return -1;
                    }

                    StateData stateData1 = itemA.getValue();
                    StateData stateData2 = itemB.getValue();
                    if (stateData1 == null && stateData2 == null) {
                        return 0;
                    }
                    if (stateData1 == null) {
                        return 1;
                    }
                    if (stateData2 == null) {
                        return -1;
                    }

                    String change1 = stateData1.getChange();
                    String change2 = stateData2.getChange();
                    // Arguments are swapped to get descending order: a change of 7 sorts before 5.
                    return NumberUtils.compare(change2, change1);
                }
            };
        } else if (rankingType == 1) {
            changeComparator = new Comparator<Map.Entry<String, StateData>>() {
                @Override
                public int compare(Map.Entry<String, StateData> itemA, Map.Entry<String, StateData> itemB) {
                    if (itemA == null && itemB == null) {
                        return 0;
                    }
                    if (itemA == null) {
                        // In the ascending mode nulls sort first, which mirrors the descending
                        // comparator's null rule.
                        return -1;
                    }
                    if (itemB == null) {
                        return 1;
                    }

                    StateData stateData1 = itemA.getValue();
                    StateData stateData2 = itemB.getValue();
                    if (stateData1 == null && stateData2 == null) {
                        return 0;
                    }
                    if (stateData1 == null) {
                        return -1;
                    }
                    if (stateData2 == null) {
                        return 1;
                    }

                    String change1 = stateData1.getChange();
                    String change2 = stateData2.getChange();
                    return NumberUtils.compare(change1, change2);
                }
            };
        } else if (rankingType == 2) {
            changeComparator = new Comparator<Map.Entry<String, StateData>>() {
                @Override
                public int compare(Map.Entry<String, StateData> itemA, Map.Entry<String, StateData> itemB) {
                    if (itemA == null && itemB == null) {
                        return 0;
                    }
                    if (itemA == null) {
                        return 1;
                    }
                    if (itemB == null) {
                        return -1;
                    }

                    String key1 = itemA.getKey();
                    String key2 = itemB.getKey();
                    StateData stateData1 = itemA.getValue();
                    StateData stateData2 = itemB.getValue();
                    if (stateData1 == null && stateData2 == null) {
                        return 0;
                    }
                    if (stateData1 == null) {
                        return 1;
                    }
                    if (stateData2 == null) {
                        return -1;
                    }

                    // Entries whose market has no config info sort after those that have it, even
                    // when their deal amount is larger.
                    MarketInfoItem marketInfoItem1 = SpotMarketConfig.getMarketInfo(key1);
                    MarketInfoItem marketInfoItem2 = SpotMarketConfig.getMarketInfo(key2);
                    if (marketInfoItem1 == null && marketInfoItem2 == null) {
                        return 0;
                    }
                    if (marketInfoItem1 == null) {
                        return 1;
                    }
                    if (marketInfoItem2 == null) {
                        return -1;
                    }

                    String deal1 = stateData1.getDealExchangeToUSD();
                    String deal2 = stateData2.getDealExchangeToUSD();
                    return NumberUtils.compare(deal2, deal1);
                }
            };
        } else if (rankingType == 3) {
            newestCoinComparator = new Comparator<NewestCoinItem>() {
                @Override
                public int compare(NewestCoinItem itemA, NewestCoinItem itemB) {
                    if (itemA == null && itemB == null) {
                        return 0;
                    }
                    if (itemA == null) {
                        return 1;
                    }
                    if (itemB == null) {
                        return -1;
                    }

                    String createTime1 = itemA.getEarliestCreateTime();
                    String createTime2 = itemB.getEarliestCreateTime();
                    // Newest first: a coin whose earliest market time is 300 sorts before one at
                    // 100.
                    return NumberUtils.compare(createTime2, createTime1);
                }
            };
        }
    }

    /**
     * Returns true when the candidate must be skipped. Perpetual items are always skipped. In mode
     * 2 every other market is allowed, so one coin can appear in several markets. In the change
     * modes a market is skipped if a row with the same sell asset is already listed, so each coin
     * appears once, in its best-ranked market.
     */
    private boolean containsSellAssetType(MarketInfoItem item, List<MarketInfoItem> list) {
        if (SpotMarketConfig.isPerpetualItem(item)) {
            return true;
        } else if (rankingType == 2) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            if (item.getSell_asset_type().equals(list.get(i).getSell_asset_type())) {
                return true;
            }
        }
        return false;
    }

    private void refreshRankingWithDiff() {
        if (stateDataMap == null) {
            return;
        }

        List<MarketInfoItem> oldList = null;
        try {
            // Snapshot of the rows before rebinding, used as the "old" side of the diff, because
            // bindStateData mutates the same item objects that marketInfoList holds.
            oldList = ObjectCopyUtils.copyList(marketInfoList);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        bindStateData();

        DiffCallback callback = new DiffCallback(oldList, marketInfoList);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        result.dispatchUpdatesTo(adapter);
    }

    private void bindStateData() {
        if (stateDataMap == null) {
            return;
        }

        // Keeps the row order and only replaces each row's StateData; a market missing from the
        // map gets null.
        for (int i = 0; i < marketInfoList.size(); i++) {
            String market = marketInfoList.get(i).getMarket();
            StateData data = stateDataMap.get(market);
            marketInfoList.get(i).setStateData(data);
        }
    }

    private void loadRanking() {
        if (rankingType == 3) {
            loadNewestCoinRanking();
        } else {
            loadChangeRanking();
        }
    }

    private void loadNewestCoinRanking() {
        // Start time is kept only for the debug timing log at the end.
        long start = System.currentTimeMillis();
        List<MarketInfoItem> allMarketInfo = SpotMarketConfig.getAllMarketInfoList();

        newestCoinMap.clear();
        String sellAssetType , buyAssetType, createTime;
        NewestCoinItem newestCoinItem;
        MarketInfoItem itemToShow;
        for (int i = 0; i < allMarketInfo.size(); i++) {
            MarketInfoItem marketInfoItem = allMarketInfo.get(i);
            // Only markets whose status is "pass" count toward a coin's listing.
            if (!"pass".equals(marketInfoItem.getStatus())) continue;

            sellAssetType = marketInfoItem.getSell_asset_type();
            buyAssetType = marketInfoItem.getBuy_asset_type();
            createTime = marketInfoItem.getCreate_time();
            // A missing creation time is treated as "0", so such a market can only lower the
            // coin's earliest time and never counts as newest.
            if (StringUtils.isEmpty(createTime)) {
                createTime = "0";
            }
            newestCoinItem = newestCoinMap.get(sellAssetType);
            if (newestCoinItem == null) {
                newestCoinItem = new NewestCoinItem();
                newestCoinItem.setCoin(sellAssetType);
                newestCoinItem.setEarliestCreateTime(createTime);
                newestCoinItem.getBuyTypeList().add(buyAssetType);
                newestCoinMap.put(sellAssetType, newestCoinItem);
            } else {
                newestCoinItem.getBuyTypeList().add(buyAssetType);
                // Keeps the minimum creation time over all of the coin's markets: markets created
                // at 300 and 100 give an earliest time of 100.
                if (NumberUtils.compare(createTime, newestCoinItem.getEarliestCreateTime()) < 0) {
                    newestCoinItem.setEarliestCreateTime(createTime);
                }
            }
        }

        List<NewestCoinItem> newestCoinList = new ArrayList<>(newestCoinMap.values());
        Collections.sort(newestCoinList, newestCoinComparator);

        List<MarketInfoItem> itemsToShow = new ArrayList<>();
        for (int i = 0; i < newestCoinList.size(); i++) {
            newestCoinItem = newestCoinList.get(i);
            itemToShow = null;
            // The shown market is the coin paired with its preferred buy asset; coins whose
            // preferred market is not configured are skipped without using a slot.
            String marketName = newestCoinItem.getCoin() + newestCoinItem.getPrioritizedBuyAssetType();
            if (SpotMarketConfig.containsMarket(marketName)) {
                itemToShow = SpotMarketConfig.getMarketInfo(marketName);
            }

            if (itemToShow != null) {
                itemsToShow.add(itemToShow);
            } else {
                continue;
            }
            // At most ten rows; with fewer qualifying coins the list is simply shorter.
            if (itemsToShow.size() == 10) {
                break;
            }
        }

        marketInfoList.clear();
        marketInfoList.addAll(itemsToShow);
        bindStateData();
        adapter.setItems(marketInfoList);
        // A full redraw is used here because the row set itself may have changed, unlike the diff
        // path, which only sees value changes.
        adapter.notifyDataSetChanged();
        rankingLoaded = true;
        LogUtils.debug("RankingFragment", "newest coin ranking use time:" + (System.currentTimeMillis() - start));
    }

    private void loadChangeRanking() {
        if (stateDataMap == null) {
            return;
        }

        long start = System.currentTimeMillis();
        // Sorting works on a copy of the shared map; a null copy aborts the load and leaves the
        // current rows and rankingLoaded untouched.
        HashMap<String, StateData> sourceMap = ObjectCopyUtils.copyMap(stateDataMap);
        if (sourceMap == null) {
            return;
        }
        List<Map.Entry<String, StateData>> sourceList = new ArrayList<>(sourceMap.entrySet());
        // Collections.sort is stable, so sorting by name first and then by change leaves equal
        // values in name order. For example, A(5), B(5) and C(7) in mode 0 give C, A, B.
        Collections.sort(sourceList, keyComparator);
        Collections.sort(sourceList, changeComparator);

        List<MarketInfoItem> itemsToShow = new ArrayList<>();
        MarketInfoItem itemToShow;
        for (int i = 0; i < sourceList.size(); i++) {
            String marketName = sourceList.get(i).getKey();
            itemToShow = null;
            if (SpotMarketConfig.containsMarket(marketName)) {
                itemToShow = SpotMarketConfig.getMarketInfo(marketName);
            }

            // Markets absent from the config, or rejected by containsSellAssetType, are skipped
            // without using one of the ten slots.
            if (itemToShow != null && !containsSellAssetType(itemToShow, itemsToShow)) {
                itemsToShow.add(itemToShow);
            } else {
                continue;
            }
            if (itemsToShow.size() == 10) {
                break;
            }
        }

        marketInfoList.clear();
        marketInfoList.addAll(itemsToShow);
        bindStateData();
        adapter.setItems(marketInfoList);
        adapter.notifyDataSetChanged();
        // Records when the ranking was last rebuilt; in this class it is only read by the debug
        // log below.
        lastRankingTime = System.currentTimeMillis();
        rankingLoaded = true;
        LogUtils.debug("RankingFragment", "ranking use time:" + (lastRankingTime - start));
    }

}
