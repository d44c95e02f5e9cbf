/*
 * Shows one tab of the exchange drawer: either the markets of one trading area or, on tab 0, the
 * user's collected markets, with recommended markets offered when no collections exist. Market
 * rows are built from MarketConfigUtils or CollectionStore in loadMarketInfo and enriched from
 * CoinMapCache. They are then sorted through SpotMarketInfoSorter using the cached market states,
 * and handed to ExchangeDrawerAdapter, which applies the search keyword and tag filter itself.
 * EventBus events from the drawer change the sort mode, show type, filters and collection list and
 * trigger a re-sort or a row refresh. Collecting a market goes to the server when a login token
 * exists and straight to CollectionStore otherwise.
 */
package com.quarenia.trade.modules.exchange.drawer;

import android.os.BaseBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.quarenia.trade.base.component.dialog.ViewPagerBottomSheetBehavior;
import com.quarenia.trade.base.component.fragment.LazyLoadFragment;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.quotation.UpdateExchangeMarketCollectionListEvent;
import com.quarenia.trade.event.trade.MarketInfoUpdateEvent;
import com.quarenia.trade.event.trade.ExchangeDrawerMarketFilterEvent;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerScrollToTopEvent;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerShowTypeEvent;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerSortEvent;
import com.quarenia.trade.event.trade.drawer.ExchangeDrawerTagFilterEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.marketinfo.BatchCollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.quotation.RecommendCollectionAdapter;
import com.quarenia.trade.modules.quotation.priceremind.controller.PriceRemindReminder;
import com.quarenia.trade.play.R;
import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.CoinMapCache;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.SpotMarketInfoSorter;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class ExchangeDrawerQuotationListFragment extends LazyLoadFragment {

    @BindView(R.id.quotation_list_title_view)
    ExchangeDrawerQuotationListTitleView mListTitleView;
    @BindView(R.id.rv_exchange)
    RecyclerView mRvExchange;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;
    @BindView(R.id.rv_recommend_collection)
    RecyclerView mRvRecommendCollection;
    /**
     * Trading area whose markets are listed on non-collection tabs; passed to
     * MarketConfigUtils.getTradingAreaInfo.
     */
    private String tradingArea;
    private String market;
    /**
     * Current search text from the drawer; when non-empty, sorting is suspended, tab counts are
     * reported and market selections are reported as hot searches.
     */
    private String marketFilter;
    /**
     * Sort mode handed to SpotMarketInfoSorter; -1 means the list keeps the order it had when
     * loaded.
     */
    private int sortMode;
    private int showType;
    private HashMap<String, StateData> stateMap;
    private ExchangeDrawerAdapter adapter;
    private RecommendCollectionAdapter recommendCollectionAdapter;
    /**
     * Working list that gets sorted in place and is handed to the adapter.
     */
    private List<MarketInfoItem> marketInfoItems = new ArrayList<>();
    /**
     * Copy of marketInfoItems in load order, used to undo sorting when the sort mode returns to
     * -1.
     */
    private List<MarketInfoItem> originalMarketInfoItems = new ArrayList<>();
    private int tabPosition;
    /**
     * True only for tab 0, which lists collected markets instead of a trading area.
     */
    private boolean isCollectionTab;
    /**
     * Collections read from CollectionStore; set only on the collection tab and also used by
     * updateEmptyState to choose between empty tips and recommendations.
     */
    private List<CollectMarketInfoItem> collectionItems;
    private com.quarenia.trade.model.exchange.MarketInfoItemByTradingArea tradingAreaInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_drawer_quotation_list;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        BaseBundle arguments = getArguments();
        // Without arguments nothing below runs, so the adapter and recommendation list stay unset;
        // later lifecycle steps expect this method to have completed.
        if (arguments == null) {
            return;
        }
        tradingArea = arguments.getString("tradingArea");
        market = arguments.getString("market");
        // A missing sortMode becomes -1, which keeps the loaded order.
        sortMode = arguments.getInt("sortMode", -1);
        this.tabPosition = arguments.getInt("tabPosition");
        long coinTagId = arguments.getLong("tagId");
        // Tab 0 is the collection tab; every later branch on isCollectionTab depends on this.
        this.isCollectionTab = (this.tabPosition == 0);
        mListTitleView.setTabPosition(tabPosition);
        mListTitleView.setSortMode(sortMode);

        showType = KvStore.getInt2("exchange_drawer_show_type", 0);

        mRvExchange.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(
                getActivity(), RecyclerView.VERTICAL, false));
        mRvExchange.setHasFixedSize(true);
        ((SimpleItemAnimator) mRvExchange.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new ExchangeDrawerAdapter(getActivity());
        mRvExchange.setAdapter(adapter);
        // The tag id from the arguments is the initial tag filter; ExchangeDrawerTagFilterEvent
        // replaces it later.
        adapter.setCoinTagId(coinTagId);

        // Initialize recommend collection if in collection tab
        if (isCollectionTab) {
            // Recommendations exist only on the collection tab; setListeners and updateEmptyState
            // check for null before using this adapter.
            recommendCollectionAdapter = new RecommendCollectionAdapter(getContext(), 1);
            List<com.quarenia.trade.model.marketinfo.RecommendCollectionItem> recommendItems = 
                    com.quarenia.trade.utils.RecommendMarketCache.getRecommendCollections();
            recommendCollectionAdapter.setItems(recommendItems);
            mRvRecommendCollection.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            ((SimpleItemAnimator) mRvRecommendCollection.getItemAnimator()).setSupportsChangeAnimations(false);
            mRvRecommendCollection.setAdapter(recommendCollectionAdapter);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Registers for the drawer events handled below; this fragment must live inside
        // ExchangeDrawerDialogFragment, because several handlers cast the parent fragment to it.
        EventBus.getDefault().register(this);

        mRvExchange.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Assumes the parent is ExchangeDrawerDialogFragment; any other parent would fail
                // this cast.
                ExchangeDrawerDialogFragment parentFragment
                        = (ExchangeDrawerDialogFragment) getParentFragment();
                ViewPagerBottomSheetBehavior<FrameLayout> sheetBehavior = parentFragment.getBottomSheetBehavior();
                if (sheetBehavior == null) {
                    return;
                }
                // While the list is being dragged or settling, the bottom sheet cannot be hidden;
                // it becomes hideable again once scrolling stops.
                sheetBehavior.setHideable(newState == RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setItemClickListener(this::selectMarket);
        adapter.setCollectionClickListener(this::toggleCollection);
        if (recommendCollectionAdapter != null) {
            recommendCollectionAdapter.setListener(this::onBatchAddCollection);
        }
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // Load market info - for collection tab, reload collection data from store
        loadMarketInfo();

        mListTitleView.setShowType(showType);
        adapter.setShowType(showType);
        adapter.setSelectedMarket(market);
        // stateMap must be set before refreshList, since the sorter reads it.
        stateMap = TradeDataCache.getInstance().getStates();
        adapter.setMarketItems(marketInfoItems);
        refreshList();
        
        // Fetch collection data if in collection tab
        if (isCollectionTab) {
            // Only stores the server's collections in CollectionStore; the rows shown here are
            // rebuilt from the store only when loadMarketInfo runs again.
            fetchCollection2();
        }
    }

    @Override
    protected void lazyLoad() {
        // Nothing to do here; data is loaded in afterViewCreated
    }

    @Override
    protected boolean shouldLoadWhenVisible() {
        return true;
    }


    private void loadMarketInfo() {
        // On the collection tab the rows come from the stored collections; otherwise they come
        // from the trading area's market list.
        if (isCollectionTab) {
            // For collection tab, always reload from CollectionStore to get latest data
            collectionItems = CollectionStore.getCollections(true);
            rebuildMarketInfoFromCollection();
        } else {
            marketInfoItems.clear();

            // Get trading area info
            tradingAreaInfo = MarketConfigUtils.getTradingAreaInfo(tradingArea);
            // An unknown trading area leaves the list empty, which updateEmptyState then shows as
            // empty tips.
            if (tradingAreaInfo != null) {
                List<MarketInfoItem> tradingAreaMarketInfoItems = tradingAreaInfo.getMarketInfoList();
                if (tradingAreaMarketInfoItems != null && tradingAreaMarketInfoItems.size() > 0) {
                    marketInfoItems.addAll(tradingAreaMarketInfoItems);
                }

                // Set collection status from local CollectionStore
                for (int i = 0; i < marketInfoItems.size(); i++) {
                    MarketInfoItem marketInfoItem = marketInfoItems.get(i);
                    // Marks each row as collected or not by looking up its market in the local
                    // store.
                    marketInfoItem.setCollectMarketInfoItem(CollectionStore.getCollection(marketInfoItem.getMarket()));
                }
            }
        }

        // Set extra data for market info items
        for (int i = 0; i < marketInfoItems.size(); i++) {
            Map<String, String> marketCoinCirculationMap = CoinMapCache.getCoinCirculationMap();
            MarketInfoItem marketInfoItem = marketInfoItems.get(i);
            String coinCirculation = marketCoinCirculationMap.get(marketInfoItem.getSellAssetType());
            marketInfoItem.setCoinCirculation(coinCirculation);

            Map<String, String> monthlyChangeMap = CoinMapCache.getExchangeMarketMonthlyChangeMap();
            String monthlyChange = monthlyChangeMap.get(marketInfoItem.getMarket());
            marketInfoItem.setMonthlyChange(monthlyChange);
        }

        originalMarketInfoItems.clear();
        // Snapshot taken after enrichment and before sorting, so sort mode -1 can restore this
        // order.
        originalMarketInfoItems.addAll(marketInfoItems);
    }

    private void selectMarket(final View v, final int position) {
        MarketInfoItem marketInfoItem = adapter.getItem(position);
        ExchangeDrawerDialogFragment parentFragment = (ExchangeDrawerDialogFragment) getParentFragment();
        EventBus.getDefault().post(new MarketInfoUpdateEvent(marketInfoItem,
                adapter.isMarginMode(), adapter.getDisplayItems()));
        // A selection counts as a hot search only when a search filter is active.
        if (!StringMaskUtils.isNullOrEmpty(marketFilter)) {
            RemoteDataSyncer.reportHotSearchInfo2("spot", marketInfoItem.getMarket());
        }
        // Selecting a market always closes the drawer.
        parentFragment.dismiss();
    }

    private void toggleCollection(final View v, final int position) {
        MarketInfoItem marketInfoItem = adapter.getItem(position);
        if (marketInfoItem == null) {
            return;
        }

        CollectMarketInfoItem collectedItem = marketInfoItem.getCollectMarketInfoItem();
        // No collect item means the market is not collected, so the tap adds it; otherwise it
        // removes it.
        if (collectedItem == null) {
            if (UserSession.hasToken(AppContext.getContext())) {
                // With a token the server call is made and the row is refreshed only in its
                // success callback; without one the local store changes and the row refreshes at
                // once.
                addCollection2(marketInfoItem, position);
            } else {
                addLocalCollection(marketInfoItem);
                adapter.notifyItemChanged(position);
            }
        } else {
            if (UserSession.hasToken(AppContext.getContext())) {
                removeCollection2(collectedItem.getFollowMarketId(), marketInfoItem, position);
            } else {
                removeLocalCollection(marketInfoItem, collectedItem);
                adapter.notifyItemChanged(position);
            }
        }
    }

    private void addLocalCollection(MarketInfoItem marketInfoItem) {
        ToastUtils2.showNotice(getString(R.string.add_collection_success));
        // Locally stored entries get an empty follow id; only server responses supply one.
        CollectMarketInfoItem collectMarketInfoItem = new CollectMarketInfoItem("", marketInfoItem.getMarket());
        CollectionStore.addCollection(collectMarketInfoItem);
        marketInfoItem.setCollectMarketInfoItem(collectMarketInfoItem);
    }

    private void removeLocalCollection(MarketInfoItem marketInfoItem, CollectMarketInfoItem collectedItem) {
        ToastUtils2.showNotice(getString(R.string.remove_collection_success));
        CollectionStore.removeCollection(collectedItem);
        marketInfoItem.setCollectMarketInfoItem(null);
    }

    private void addCollection2(MarketInfoItem marketInfoItem, int position) {
        String marketType = marketInfoItem.getMarket();
        ApiClient.getInstance().getApi()
                .addCollection(new CollectMarketInfoBody(marketType, "spot"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<CollectMarketInfoItem>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<CollectMarketInfoItem> response) {
                        ToastUtils2.showNotice(getString(R.string.add_collection_success));
                        CollectMarketInfoItem collectMarketInfoItem = response.getData();
                        // The success toast is shown even when the response holds no item; in that
                        // case nothing is stored and the row is not refreshed.
                        if (collectMarketInfoItem == null) {
                            return;
                        }
                        // The returned item is stamped with the market, because
                        // rebuildMarketInfoFromCollection skips entries without a market type.
                        collectMarketInfoItem.setMarketType(marketType);
                        marketInfoItem.setCollectMarketInfoItem(collectMarketInfoItem);
                        CollectionStore.addCollection(collectMarketInfoItem);
                        adapter.notifyItemChanged(position);
                        // Trigger price alert reminder
                        new PriceRemindReminder(requireContext(), marketType, "SPOT")
                                .checkAndShowForFragment(ExchangeDrawerQuotationListFragment.this);
                    }
                });
    }

    private void onBatchAddCollection(List<String> marketStrings) {
        batchAddCollection2(marketStrings);
    }

    private void removeCollection2(String followMarketId, MarketInfoItem marketInfoItem, int position) {
        // Repeats the token check made in toggleCollection.
        if (!UserSession.hasToken(AppContext.getContext())) {
            return;
        }

        ApiClient.getInstance().getApi()
                .removeCollection(followMarketId, "spot")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        ToastUtils2.showNotice(getString(R.string.remove_collection_success));
                        marketInfoItem.setCollectMarketInfoItem(null);
                        // The store is given a new item carrying the same follow id and market as
                        // the collected one.
                        CollectMarketInfoItem collectMarketInfoItem = new CollectMarketInfoItem(
                                followMarketId, marketInfoItem.getMarket());
                        CollectionStore.removeCollection(collectMarketInfoItem);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    private void refreshList() {
        // Sorts marketInfoItems in place, so originalMarketInfoItems is the only copy of the
        // loaded order.
        SpotMarketInfoSorter.sortMarketInfo(marketInfoItems, sortMode, stateMap);
        adapter.setMarketItems(marketInfoItems);
        // Visibility depends on the adapter's count after its own filtering, so it must follow
        // setMarketItems.
        updateEmptyState();
    }

    // ==================== Event Handlers ====================

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeDrawerScrollToTopEvent(ExchangeDrawerScrollToTopEvent event) {
        // Each tab gets the event, but only the tab with a matching index scrolls.
        if (tabPosition != event.getTabPosition()) {
            return;
        }

        int position = adapter.getSelectedPosition();
        // A negative position means the selected market is not among the displayed rows.
        if (position < 0) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvExchange.getLayoutManager();
        // Puts the selected market's row at the top of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketFilterUpdate(ExchangeDrawerMarketFilterEvent event) {
        marketFilter = event.getCoinFilter();
        if (adapter != null) {
            if (StringMaskUtils.isNullOrEmpty(marketFilter)) {
                // Sorting in the title view is suspended while a search term is active and resumed
                // once it is cleared.
                mListTitleView.resumeSort();
            } else {
                mListTitleView.suspendSort();
            }
            adapter.setSearchKeyword(marketFilter);
            notifyParentCount();
            updateEmptyState();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(StateUpdateEvent event) {
        // Hidden tabs ignore state updates.
        if (!isVisibleToUser) {
            return;
        }

        // With states already known, only rows whose market appears in the event are redrawn,
        // without re-sorting; the first matching row per key is refreshed.
        if (CollectionUtils.isNotEmptyMap(stateMap)) {
            Set<String> keySet = event.getStateMap().keySet();
            for (String key : keySet) {
                for (int i = 0; i < adapter.getDisplayItems().size(); i++) {
                    if (adapter.getDisplayItems().get(i).getMarket().equals(key)) {
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else {
            // The first update that arrives while no states are cached loads them and re-sorts the
            // whole list.
            stateMap = TradeDataCache.getInstance().getStates();
            refreshList();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerSortEvent(ExchangeDrawerSortEvent event) {
        sortMode = event.getSortMode();
        // The title view of the tab whose index matches the event is not updated here; the other
        // tabs update theirs.
        if (tabPosition != event.getTabPosition()) {
            mListTitleView.setSortMode(sortMode);
        }

        // Mode -1 restores the loaded order before refreshList; the sorter is still called with
        // -1.
        if (sortMode == -1) {
            marketInfoItems.clear();
            marketInfoItems.addAll(originalMarketInfoItems);
        }

        refreshList();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTagFilterEvent(ExchangeDrawerTagFilterEvent event) {
        if (adapter != null) {
            // The adapter applies the new tag, then counts and visibility are updated from its
            // filtered result.
            adapter.setCoinTagIdAndRefresh(event.getTagId());
            updateEmptyState();
            notifyParentCount();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerShowTypeEvent(ExchangeDrawerShowTypeEvent event) {
        int previousShowType = showType;
        int currentShowType = event.getShowType();
        // Show types cycle 0→3→1→2→0, and each step maps two sort modes to their counterparts; for
        // example 5 becomes 11, then 7, then 9, and back to 5. Any other transition or sort mode
        // leaves sortMode unchanged.
        if (previousShowType == 0 && currentShowType == 3) {
            if (sortMode == 5) {
                sortMode = 11;
            } else if (sortMode == 4) {
                sortMode = 10;
            }
        } else if (previousShowType == 3 && currentShowType == 1) {
            if (sortMode == 11) {
                sortMode = 7;
            } else if (sortMode == 10) {
                sortMode = 6;
            }
        } else if (previousShowType == 1 && currentShowType == 2) {
            if (sortMode == 7) {
                sortMode = 9;
            } else if (sortMode == 6) {
                sortMode = 8;
            }
        } else if (previousShowType == 2 && currentShowType == 0) {
            if (sortMode == 9) {
                sortMode = 5;
            } else if (sortMode == 8) {
                sortMode = 4;
            }
        }

        showType = event.getShowType();
        mListTitleView.setShowType(showType);
        // The adjusted sort mode is persisted, while showType is only held in memory here.
        KvStore.putInt2("exchange_drawer_sort_mode", sortMode);
        mListTitleView.setSortMode(sortMode);

        if (adapter == null) {
            return;
        }

        adapter.setShowType(showType);
        refreshList();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateExchangeCollectionListEvent(UpdateExchangeMarketCollectionListEvent event) {
        // Reloads from CollectionStore or the trading area, so collection changes made elsewhere
        // show up, then re-sorts.
        loadMarketInfo();
        adapter.setMarketItems(marketInfoItems);
        notifyParentCount();
        refreshList();
    }

    // ==================== Private Methods ====================

    private void notifyParentCount() {
        ExchangeDrawerDialogFragment parent = (ExchangeDrawerDialogFragment) getParentFragment();
        // Skips the count when the fragment is no longer attached to a parent.
        if (parent == null) return;
        // The item count is only passed on while a market filter is set
        if (!StringMaskUtils.isNullOrEmpty(marketFilter)) {
            int count = adapter.getItemCount();
            parent.setTabCount(tabPosition, count, true);
        } else {
            parent.setTabCount(tabPosition, 0, false);
        }
    }


    // ==================== Data Fetching Methods ====================

    /**
     * Fetch collection data from server for collection tab
     */
    public void fetchCollection2() {
        // Logged-out users keep only local collections, so no request is made.
        if (!UserSession.hasToken(AppContext.getContext())) {
            return;
        }

        ApiClient.getInstance().getApi()
                .fetchCollection("spot")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                    // Failures are ignored, leaving the stored collections unchanged.
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<List<CollectMarketInfoItem>> response) {
                        List<CollectMarketInfoItem> collectMarketInfoItems = response.getData();
                        // Stores the list as returned, including a null data value.
                        CollectionStore.saveCollections(collectMarketInfoItems);
                    }
                });
    }

    /**
     * Add the given markets to the collection, on the server when logged in, else locally
     */
    public void batchAddCollection2(List<String> marketStringList) {
        // Same server-or-local split as toggleCollection: server entries carry follow ids, local
        // ones get an empty id.
        if (UserSession.hasToken(getContext())) {
            ApiClient.getInstance().getApi()
                    .batchAddCollection(new BatchCollectMarketInfoBody(marketStringList, "spot"))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                    .subscribe(new CommonObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                        @Override
                        public void onFailure(ResponseError error) {
                            ToastUtils2.showError(error.getMessage());
                        }

                        @Override
                        public void onSuccess(HttpResult<List<CollectMarketInfoItem>> response) {
                            ToastUtils2.showNotice(getString(R.string.add_collection_success));
                            List<CollectMarketInfoItem> newCollectionItems = response.getData();
                            if (newCollectionItems != null) {
                                CollectionStore.addCollections(newCollectionItems);
                            }

                            // selectAll runs after both the server and the local path, once the
                            // add has succeeded.
                            if (recommendCollectionAdapter != null) {
                                recommendCollectionAdapter.selectAll();
                            }
                            // Trigger price alert reminder
                            new PriceRemindReminder(requireContext(), null, "SPOT")
                                    .checkAndShowForFragment(ExchangeDrawerQuotationListFragment.this);
                        }
                    });
        } else {
            ToastUtils2.showNotice(getString(R.string.add_collection_success));
            List<CollectMarketInfoItem> collectMarketInfoItems = new ArrayList<>();
            for (int i = 0; i < marketStringList.size(); i++) {
                // One local entry per market string, added to the store in a single call.
                CollectMarketInfoItem collectMarketInfoItem =
                        new CollectMarketInfoItem("", marketStringList.get(i));
                collectMarketInfoItems.add(collectMarketInfoItem);
            }
            CollectionStore.addCollections(collectMarketInfoItems);

            if (recommendCollectionAdapter != null) {
                recommendCollectionAdapter.selectAll();
            }
        }
    }

    /**
     * Rebuild market info from collection items
     */
    public void rebuildMarketInfoFromCollection() {
        // Both branches clear first, so a missing or empty collection list always leaves no rows.
        if (collectionItems == null || collectionItems.isEmpty()) {
            marketInfoItems.clear();
        } else {
            marketInfoItems.clear();
            for (int i = 0; i < collectionItems.size(); i++) {
                CollectMarketInfoItem collectMarketInfoItem = collectionItems.get(i);
                // Null entries, entries without a market type and markets unknown to
                // MarketConfigUtils are skipped, so fewer rows than collections can result; the
                // rest keep the collections' order.
                if (collectMarketInfoItem == null) {
                    continue;
                }
                String marketType = collectMarketInfoItem.getMarketType();
                if (StringMaskUtils.isNullOrEmpty(marketType)) {
                    continue;
                }

                MarketInfoItem marketInfoItem = MarketConfigUtils.getMarketInfo(marketType);
                if (marketInfoItem == null) {
                    continue;
                }

                // The collect item is attached so the row shows as collected and can later be
                // removed by its follow id.
                marketInfoItem.setCollectMarketInfoItem(collectMarketInfoItem);
                marketInfoItems.add(marketInfoItem);
            }
        }
    }

    /**
     * Update empty state visibility
     */
    private void updateEmptyState() {
        // Uses the adapter's count after filtering, so a search with no matches also counts as no
        // data.
        boolean hasData = adapter.getItemCount() != 0;
        mRvExchange.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mLlEmptyTips.setVisibility(hasData ? View.GONE : View.VISIBLE);
        mListTitleView.setVisibility(hasData ? View.VISIBLE : View.GONE);

        if (isCollectionTab) {
            // With no collections at all the recommendations replace the empty tips; with
            // collections but no visible rows, for example under a filter, the empty tips are
            // shown.
            if (!hasData && (collectionItems == null || collectionItems.isEmpty())) {
                mLlEmptyTips.setVisibility(View.GONE);
                mRvRecommendCollection.setVisibility(View.VISIBLE);
            } else if (!hasData) {
                mLlEmptyTips.setVisibility(View.VISIBLE);
                mRvRecommendCollection.setVisibility(View.GONE);
            } else {
                mRvRecommendCollection.setVisibility(View.GONE);
            }
        } else {
            mRvRecommendCollection.setVisibility(View.GONE);
        }
    }
}
