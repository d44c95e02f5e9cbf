/*
 * Shows the spot markets of one trading area in a drawer list, or the user's collected markets
 * when the area equals the collected-market label. loadData, run after the view is created and
 * again on MarketInfoUpdateEvent, rebuilds the shared marketInfoItems list from SpotMarketConfig
 * or CollectionStore, attaches per-market state data and hands the list to the adapter.
 * refreshList then sorts and redraws everything, or patches only the changed rows on state ticks.
 * EventBus events from the drawer change adapter filters, sort mode, displayed column, search text
 * and stable-coin area, and then recompute the empty tip. Registration happens in setListeners and
 * is undone in onDestroyView.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.quotation.DrawerCheckDataCountEvent;
import com.quarenia.trade.event.quotation.DrawerSortEvent;
import com.quarenia.trade.event.quotation.ExchangeDrawerOnlyMarginEvent;
import com.quarenia.trade.event.quotation.ExchangeDrawerOnlySelectedEvent;
import com.quarenia.trade.event.quotation.ExchangeDrawerShowTypeEvent;
import com.quarenia.trade.event.trade.MarketInfoUpdateEvent;
import com.quarenia.trade.event.quotation.UpdateDrawerStableCoinEvent;
import com.quarenia.trade.event.trade.ExchangeDrawerMarketFilterEvent;
import com.quarenia.trade.event.trade.UpdateMarketInfoEvent;
import com.quarenia.trade.datamanager.StateDataManager;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.exchange.MarketInfoItemByTradingArea;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.SpotMarketInfoSorter;
import com.quarenia.trade.utils.SpotMarketConfig;
import com.quarenia.trade.utils.ObjectCopyUtils;
import com.quarenia.trade.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExchangeDrawerFragment extends BaseRefreshFragment {
    /**
     * Backing list, cleared and refilled in place rather than replaced, so the same reference
     * stays with the adapter after setItems.
     */
    private List<MarketInfoItem> marketInfoItems;
    private ExchangeDrawerAdapter adapter;
    private MarketInfoItemByTradingArea currentArea;
    /**
     * Latest state map, null until StateDataManager supplies one; while it is null refreshList
     * skips sorting and partial updates.
     */
    private Map<String, StateData> stateDataMap;
    /**
     * Collected entries read from CollectionStore in reloadMarkets; loadCollectedMarkets maps each
     * one to a market item.
     */
    private List<CollectMarketInfoItem> collectedItems;

    @BindView(R.id.rv_market)
    RecyclerView mRvMarket;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;

    private String tradingArea;
    private boolean showTurnover;
    /**
     * Current search text; when it is empty, notifyActivityCount reports 0 instead of a row count.
     */
    private String coinFilter = "";
    private int sortMode;
    /**
     * Set once a sort with state data has run, so a partial refresh sorts only when state first
     * arrives and not again on every tick.
     */
    private boolean stateDataApplied;

    public ExchangeDrawerFragment() {
        marketInfoItems = new ArrayList<>();
    }

    /**
     * When logged in, requests the "spot" collection and saves it through CollectionStore without
     * rebuilding the list here, and errors are ignored; when logged out, rebuilds from the
     * collectedItems already read. bindUntilEvent drops a response that arrives after destroy.
     */
    private void fetchCollectedMarkets() {
        if (LoginUtils.isLogin(getContext())) {
            ApiClient.getInstance().getApi().fetchCollection("spot")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new HttpObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                        @Override
                        public void onError(ResponseError error) {

                        }

                        @Override
                        public void onSuccess(HttpResult<List<CollectMarketInfoItem>> result) {
                            CollectionStore.saveCollectedMarkets(result.getData());
                        }
                    });
        } else {
            loadCollectedMarkets();
        }
    }

    /**
     * For the collected area, the local collection is shown at once and the server copy is fetched
     * afterwards. For any other area, the area's items are copied in; an unknown area or empty
     * list leaves the list empty.
     */
    private void reloadMarkets() {
        if (getString(R.string.collected_market).equals(tradingArea)) {
            collectedItems = CollectionStore.getCollectionList(getContext(), false);
            loadCollectedMarkets();
            fetchCollectedMarkets();
        } else {
            marketInfoItems.clear();
            currentArea = SpotMarketConfig.getMarketInfoByTradingArea(tradingArea);
            if (currentArea != null) {
                List<MarketInfoItem> areaList = currentArea.getMarketInfoList();
                if (areaList != null && areaList.size() > 0) {
                    marketInfoItems.addAll(areaList);
                }
            }
        }
    }

    /**
     * A total refresh sorts when state exists and redraws every row. A partial refresh needs the
     * state map, writes the latest state into the shown items and diffs them. Example: the map
     * appears for the first time on a partial call, so the list is sorted once and
     * stateDataApplied becomes true, and later partial calls skip sorting.
     */
    private void refreshList(boolean isTotalRefresh) {
        if (stateDataMap != null && (isTotalRefresh || !stateDataApplied)) {
            SpotMarketInfoSorter.sortMarketInfo(marketInfoItems, sortMode, stateDataMap);
            stateDataApplied = true;
        }
        if (isTotalRefresh) {
            adapter.setItems(marketInfoItems);
            adapter.notifyDataSetChanged();
        } else {
            if (stateDataMap == null) return;
            // refresh with event of update state
            List<MarketInfoItem> newList = adapter.getDisplayedItems();
            List<MarketInfoItem> oldList = null;
            try {
                oldList = ObjectCopyUtils.deepCopy(newList);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            // A market code missing from the map sets that item's state to null.
            for (int i = 0; i < newList.size(); i++) {
                String marketCode = newList.get(i).getMarket();
                StateData itemStateData = stateDataMap.get(marketCode);
                newList.get(i).setStateData(itemStateData);
            }

            // Only rows that DiffCallback reports as changed are redrawn.
            DiffUtil.DiffResult newRet = DiffUtil.calculateDiff(
                    new com.quarenia.trade.modules.quotation.DiffCallback(oldList, newList));
            newRet.dispatchUpdatesTo(adapter);
        }

        updateEmptyState();
    }

    /**
     * Sets this area's tab tip in the host activity: 0 with no search text, otherwise the
     * adapter's item count after filtering. Returns when detached; the cast assumes the host is
     * ExchangeDrawerActivity.
     */
    private void notifyActivityCount() {
        ExchangeDrawerActivity activity = (ExchangeDrawerActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (StringUtils.isEmpty(coinFilter)) {
            activity.updateTabTipPoint(tradingArea, 0);
        } else {
            int count = adapter.getItemCount();
            activity.updateTabTipPoint(tradingArea, count);
        }
    }

    private void updateEmptyState() {
        boolean hasContent = adapter.getItemCount() != 0;
        mLlEmptyTips.setVisibility(hasContent ? View.GONE : View.VISIBLE);

        // Tells other listeners whether this area currently has rows.
        EventBus.getDefault().post(new DrawerCheckDataCountEvent(tradingArea, hasContent));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_drawer;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // Arguments must be set; a missing boolean or int key reads as false or 0.
        tradingArea = getArguments().getString("tradingArea");
        showTurnover = getArguments().getBoolean("showTurnover");
        sortMode = getArguments().getInt("sortMode");

        mRvMarket.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false));
        // Disabling change animations stops rows from cross-fading on every in-place state update.
        mRvMarket.setHasFixedSize(true);
        ((SimpleItemAnimator) mRvMarket.getItemAnimator())
                .setSupportsChangeAnimations(false);

        adapter = new ExchangeDrawerAdapter(getContext());
        adapter.setShowTurnover(showTurnover);
        mRvMarket.setAdapter(adapter);

    }

    @Override
    protected void setListeners() {
        super.setListeners();

        EventBus.getDefault().register(this);

        // A click posts the chosen market and finishes the host activity, which closes the drawer.
        adapter.setItemClickListener(new ExchangeDrawerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MarketInfoItem item = adapter.getItem(position);
                EventBus.getDefault().post(new UpdateMarketInfoEvent(item));
                getActivity().finish();
            }
        });
    }

    /**
     * Looks up each non-null entry's market type in SpotMarketConfig and attaches the collect
     * entry; an empty type or unknown market is skipped. A null or empty collection still triggers
     * a refresh, so the empty tip shows.
     */
    public void loadCollectedMarkets() {
        if (collectedItems == null || collectedItems.isEmpty()) {
            marketInfoItems.clear();
            refreshList(true);
            return;
        }
        marketInfoItems.clear();
        for (int index = 0; index < collectedItems.size(); index++) {
            CollectMarketInfoItem item = collectedItems.get(index);
            if (item != null) {
                String marketType = item.getMarketType();
                if (!StringUtils.isEmpty(marketType)) {
                    MarketInfoItem marketInfoItem = SpotMarketConfig.getMarketInfoItem(marketType);
                    if (marketInfoItem != null) {
                        marketInfoItem.setCollectMarketInfoItem(item);
                        marketInfoItems.add(marketInfoItem);
                    }
                }
            }
        }
        refreshList(true);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // The same path is re-run by onMarketInfoUpdateEvent.
        loadData();
    }

    /** Rebuilds the list, the search filter and the state data from scratch. */
    private void loadData() {
        // Reloading first lets the state loop below cover the fresh items.
        reloadMarkets();
        adapter.setShowTurnover(showTurnover);
        ExchangeDrawerActivity activity = (ExchangeDrawerActivity) getActivity();
        if (activity != null) {
            // Only the field is set here; notifyActivityCount reads it.
            coinFilter = activity.getSearchText();
        }

        stateDataMap = StateDataManager.getInstance().getStateDataMap();
        if (stateDataMap != null) {
            for (int index = 0; index < marketInfoItems.size(); index++) {
                MarketInfoItem marketInfoItem = marketInfoItems.get(index);
                String marketCode = marketInfoItem.getMarket();
                StateData itemStateData = stateDataMap.get(marketCode);
                marketInfoItems.get(index).setStateData(itemStateData);
            }
        }
        adapter.setItems(marketInfoItems);
        refreshList(true);
    }

    @Override
    public void onDestroyView() {
        // Unregistering with the view stops handlers from touching views that are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh re-sorts and redraws the in-memory data without a network call.
        refreshList(true);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlySelectedEvent(ExchangeDrawerOnlySelectedEvent event) {
        // The adapter applies the filter, then the empty tip is recomputed from the filtered
        // count.
        if (adapter != null) {
            adapter.setOnlySelected(event.isOnlySelected());
            updateEmptyState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlyMarginEvent(ExchangeDrawerOnlyMarginEvent event) {
        if (adapter != null) {
            adapter.setOnlyMargin(event.isOnlyMargin());
            updateEmptyState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerShowTypeEvent(ExchangeDrawerShowTypeEvent event) {
        if (adapter == null) return;
        // Every row's value column changes, so the whole list is redrawn.
        adapter.setShowTurnover(event.isShowDeal());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerSortEvent(DrawerSortEvent event) {
        sortMode = event.getSortMode();
        refreshList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerStableCoinUpdate(UpdateDrawerStableCoinEvent event) {
        // Only areas in the stable list, plus one fixed entry at the front, follow the event.
        // Example: the area is one stable coin and the event names another, so the list is
        // replaced with the new coin's markets, tradingArea is renamed and the tab count is
        // updated. An unknown new coin returns with nothing changed.
        String newCoin = event.getCoin();
        List<String> stables = SpotMarketConfig.getStableCoins();
        // Inserted on each call into the list that the config returns.
        stables.add(0, "USD\u24c8");
        if (CollectionUtils.isNotEmpty(stables)
                && stables.contains(tradingArea)) {
            MarketInfoItemByTradingArea newInfo = SpotMarketConfig.getMarketInfoByTradingArea(newCoin);
            if (newInfo == null) return;
            List<MarketInfoItem> areaList = newInfo.getMarketInfoList();
            tradingArea = newCoin;
            marketInfoItems.clear();
            if (CollectionUtils.isNotEmpty(areaList)) {
                marketInfoItems.addAll(areaList);
            }
            refreshList(true);
            notifyActivityCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinFilter(ExchangeDrawerMarketFilterEvent event) {
        // The field is stored even when the adapter is not yet created.
        coinFilter = event.getCoinFilter();
        if (adapter != null) {
            adapter.setSearchText(coinFilter);
            notifyActivityCount();
            updateEmptyState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(StateUpdateEvent event) {
        // Only the visible page processes state ticks.
        if (!getUserVisibleHint()) {
            return;
        }

        // Fetches the map again when the one held is null or empty.
        if (!CollectionUtils.isNotEmptyMap(stateDataMap)) {
            stateDataMap = StateDataManager.getInstance().getStateDataMap();
        }
        refreshList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketInfoUpdateEvent(MarketInfoUpdateEvent event) {
        // Reloads everything through the same path as view creation.
        afterViewCreated();
    }
}
