/*
 * Shows one tab of a market-list drawer: the user's collected markets when the tab position is 0,
 * or every market of one trading area otherwise. setupBottomSheet reads the arguments and builds
 * the RecyclerViews, loadData registers on EventBus and attaches listeners, and initData fills
 * marketList, sorts it and hands it to the adapter. EventBus handlers then react to sort,
 * show-type, filter, state and collection changes by rebuilding or resorting marketList and
 * refreshing the empty state. Collect and uncollect clicks go through the API when the user is
 * logged in and straight to CollectionStore otherwise, and both paths update the item's
 * CollectMarketInfoItem so its row redraws.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.quarenia.trade.base.component.dialog.ViewPagerBottomSheetBehavior;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.quotation.UpdateCollectionListEvent;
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
import com.quarenia.trade.model.marketinfo.RecommendCollectionItem;
import com.quarenia.trade.model.exchange.MarketInfoItemByTradingArea;
import com.quarenia.trade.modules.quotation.RecommendCollectionAdapter;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.uicommon.global.AppContextHolder;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.trade.utils.CollectionTipHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.quarenia.trade.base.server.http.HttpObserver;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.MarketExtraDataManager;
import com.quarenia.trade.utils.MarketInfoUtils;
import com.quarenia.trade.utils.MarketSortUtil;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.RecommendCollectionHelper;
import com.quarenia.trade.utils.SearchRecordUtil;
import com.quarenia.trade.datamanager.StateDataManager;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.UserSession;

public class ExchangeDrawerQuotationListFragment extends BaseRefreshFragment {

    @BindView(R.id.quotation_list_title_view)
    ExchangeDrawerQuotationListTitleView mListTitleView;

    @BindView(R.id.rv_exchange)
    RecyclerView mRvExchange;

    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;

    @BindView(R.id.rv_recommend_collection)
    RecyclerView mRvRecommendCollection;

    private ExchangeDrawerAdapter adapter;

    private RecommendCollectionAdapter collectionAdapter;

    /**
     * Working list that is sorted in place and shown. Sorting reorders it, so allMarketList keeps
     * the order from the last loadMarketList so that sort mode -1 can restore it.
     */
    private List<MarketInfoItem> marketList = new ArrayList<>();

    private List<MarketInfoItem> allMarketList = new ArrayList<>();

    /**
     * Comes from the arguments and defaults to -1, which onDrawerSortEvent treats as "restore the
     * loaded order". onDrawerShowTypeEvent remaps it whenever the show type changes.
     */
    private int sortMode;

    /**
     * Read from preferences rather than from the arguments, default 0. It is compared against the
     * incoming value to pick the sort-mode remapping.
     */
    private int showType;

    /**
     * Market state used by MarketSortUtil.sort. Whether it is empty decides how onStateUpdateEvent
     * reacts.
     */
    private HashMap<String, StateData> stateMap;

    private String market;

    private String tradingArea;

    private MarketInfoItemByTradingArea tradingAreaInfo;

    /**
     * Current search text. When it is non-empty, clicked markets are saved as search records and
     * the parent tab shows a count.
     */
    private String marketFilter;
    private int tabPosition;
    /**
     * True only for tab position 0. This selects the collection data source and the recommend
     * grid.
     */
    private boolean isCollectionTab;

    /**
     * Loaded only on the collection tab. Null or empty means the recommend grid replaces the empty
     * tip.
     */
    private List<CollectMarketInfoItem> collectionList;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_exchange_drawer_quotation_list;
    }

    @Override
    protected void setupBottomSheet() {
        super.setupBottomSheet();

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // tradingArea picks the market group for non-collection tabs, and market is the entry the
        // adapter marks as selected.
        tradingArea = bundle.getString("tradingArea");
        market = bundle.getString("market");
        sortMode = bundle.getInt("sortMode", -1);

        tabPosition = bundle.getInt("tabPosition");
        isCollectionTab = tabPosition == 0;
        mListTitleView.setTabPosition(tabPosition);
        mListTitleView.setSortMode(sortMode);

        showType = PreferenceUtils.getInt("exchange_drawer_show_type", 0);

        mRvExchange.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,
                false));
        // Change animations are turned off so the frequent notifyItemChanged calls from state
        // updates redraw rows without a cross-fade.
        mRvExchange.setHasFixedSize(true);
        ((SimpleItemAnimator) mRvExchange.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ExchangeDrawerAdapter(getActivity());
        mRvExchange.setAdapter(adapter);

        // The recommend grid exists only on the collection tab. Elsewhere collectionAdapter stays
        // null, and the later null checks depend on that.
        if (isCollectionTab) {
            collectionAdapter = new RecommendCollectionAdapter(getContext(), 1);
            List<RecommendCollectionItem> recommendList = RecommendCollectionHelper.getRecommendCollections();
            collectionAdapter.setData(recommendList);
            mRvRecommendCollection.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            ((SimpleItemAnimator) mRvRecommendCollection.getItemAnimator()).setSupportsChangeAnimations(false);
            mRvRecommendCollection.setAdapter(collectionAdapter);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Registration must happen before any of the @Subscribe handlers below can receive events.
        EventBus.getDefault().register(this);

        mRvExchange.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Assumes the parent is ExchangeDrawerDialogFragment; the cast fails for any other
                // host.
                ExchangeDrawerDialogFragment exchangeDrawerDialogFragment =
                        (ExchangeDrawerDialogFragment) getParentFragment();
                ViewPagerBottomSheetBehavior<FrameLayout> behavior =
                        exchangeDrawerDialogFragment.getBottomSheetBehavior();
                if (behavior == null) {
                    return;
                }
                // The sheet may be swiped away only while the list is idle. During a drag or fling
                // it is made non-hideable so that scrolling the list does not collapse the drawer.
                behavior.setHideable(newState == RecyclerView.SCROLL_STATE_IDLE);
            }
        });

        adapter.setItemClickListener(this::onMarketItemClick);
        adapter.setCollectionClickListener(this::onCollectionClick);

        if (collectionAdapter != null) {
            collectionAdapter.setOnCollectListener(this::onRecommendCollectionsSelected);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // marketList must be filled before setItems, and stateMap must be fetched before
        // refreshList because the sort reads it.
        loadMarketList();
        mListTitleView.setShowType(showType);
        adapter.setShowType(showType);

        adapter.setSelectedMarket(market);
        stateMap = StateDataManager.getInstance().getStateMap();
        adapter.setItems(marketList);

        refreshList();

        if (isCollectionTab) {
            // This only stores the server's collections in CollectionStore; the list shown here is
            // not rebuilt by this call.
            fetchCollection();
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void requestData() {

    }

    /**
     * Rebuilds marketList from one of two sources, then snapshots it into allMarketList. Every
     * caller that resorts relies on that snapshot being in load order.
     */
    private void loadMarketList() {
        if (isCollectionTab) {
            collectionList = CollectionStore.getCollectionList(getContext(), true);
            updateMarketListFromCollection();
        } else {
            marketList.clear();
            tradingAreaInfo = MarketInfoUtils.getMarketInfoByTradingArea(tradingArea);
            if (tradingAreaInfo != null) {
                List<MarketInfoItem> items = tradingAreaInfo.getMarketInfoList();
                if (items != null && items.size() > 0) {
                    marketList.addAll(items);
                }
                // Attaches each market's stored collection record, or null if it is not collected.
                // onCollectionClick uses that null to choose between add and remove.
                for (int i = 0; i < marketList.size(); i++) {
                    MarketInfoItem item = marketList.get(i);
                    CollectMarketInfoItem collectMarketInfoItem =
                            CollectionStore.getCollection(getContext(), item.getMarket());
                    item.setCollectMarketInfoItem(collectMarketInfoItem);
                }
            }
        }

        // Adds extra data to every item: circulation is looked up by sell asset type and monthly
        // change by market name. A missing key leaves null on the item.
        for (int i = 0; i < marketList.size(); i++) {
            Map<String, String> circulations = MarketExtraDataManager.getCoinCirculationMap();
            MarketInfoItem marketInfoItem = marketList.get(i);
            marketInfoItem.setCoinCirculation(circulations.get(marketInfoItem.getSellAssetType()));
            marketInfoItem
                    .setMonthlyChange((String) MarketExtraDataManager.getMonthlyChangeMap().get(marketInfoItem.getMarket()));
        }
        // Copies are taken before any sort runs, so allMarketList keeps the source order.
        allMarketList.clear();
        allMarketList.addAll(marketList);
    }

    /** Fetch and update collect data */
    private void fetchCollection() {
        // Guests have no server collections, so nothing is requested for them.
        if (!UserSession.isLogin(AppContextHolder.getContext())) {
            return;
        }
        // The request runs on the io scheduler, and the result is delivered on the main thread. It
        // is dropped once the fragment is destroyed.
        ApiClient.getInstance().getApi().fetchCollection("spot")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<CollectMarketInfoItem>> response) {
                        CollectionStore
                                .saveCollections(getContext(), response.getData());
                    }

                    @Override
                    public void onError(ResponseError error) {
                    }
                });
    }

    /**
     * Posts the chosen market together with the adapter's margin mode and its displayed items.
     * When a search is active it also records the market as a search entry, then closes the
     * drawer.
     */
    private void onMarketItemClick(View view, int position) {
        MarketInfoItem item = adapter.getItem(position);
        ExchangeDrawerDialogFragment parentFragment =
                (ExchangeDrawerDialogFragment) getParentFragment();
        EventBus.getDefault()
                .post(new MarketInfoUpdateEvent(item, adapter.isMarginMode(), adapter.getDisplayedItems()));
        if (!StringUtils.isEmpty(marketFilter)) {
            SearchRecordUtil.saveSearchRecord("spot", item.getMarket());
        }
        parentFragment.dismiss();
    }

    /**
     * There are four cases: not collected or collected, each for a logged-in user or a guest.
     * Logged-in paths return early because their row is redrawn in the async callback. Guest paths
     * change the store at once and fall through to notifyItemChanged.
     */
    private void onCollectionClick(View view, int position) {
        MarketInfoItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        CollectMarketInfoItem collectMarketInfoItem = item.getCollectMarketInfoItem();
        if (collectMarketInfoItem == null) {
            if (UserSession.isLogin(AppContextHolder.getContext())) {
                addCollection(item, position);
                return;
            } else {
                addLocalCollection(item);
            }
        } else {
            if (UserSession.isLogin(AppContextHolder.getContext())) {
                removeCollection(collectMarketInfoItem.getFollowMarketId(), item, position);
                return;
            } else {
                removeLocalCollection(item, collectMarketInfoItem);
            }
        }
        adapter.notifyItemChanged(position);
    }

    private void onRecommendCollectionsSelected(List list) {
        batchAddCollection(list);
    }

    /** Refresh market list with sort mode */
    private void refreshList() {
        // Sorts marketList in place, then passes it to the adapter again so the adapter shows the
        // new order.
        MarketSortUtil.sort(marketList, sortMode, stateMap);
        adapter.setItems(marketList);
        updateEmptyState();
    }

    /** Update empty tips, title and recommend list visibility */
    private void updateEmptyState() {
        // Uses the adapter's count, the same figure notifyParentTabCount reports while a search is
        // active, rather than the size of marketList.
        boolean hasData = adapter.getItemCount() != 0;
        mRvExchange.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mLlEmptyTips.setVisibility(hasData ? View.GONE : View.VISIBLE);
        mListTitleView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        // Example on the collection tab with zero rows: if no collections exist, the recommend
        // grid is shown instead of the tip. If collections exist but none is displayed, the tip is
        // shown and the grid hidden.
        if (isCollectionTab && !hasData) {
            if (collectionList == null || collectionList.isEmpty()) {
                mLlEmptyTips.setVisibility(View.GONE);
                mRvRecommendCollection.setVisibility(View.VISIBLE);
            } else {
                mLlEmptyTips.setVisibility(View.VISIBLE);
                mRvRecommendCollection.setVisibility(View.GONE);
            }
        } else {
            mRvRecommendCollection.setVisibility(View.GONE);
        }
    }

    /** Add recommend collections via API when logged in, else to the local cache */
    public void batchAddCollection(List<String> markets) {
        // On success the server-returned entries are added to CollectionStore. Only the recommend
        // grid is refreshed here; marketList is left unchanged.
        if (UserSession.isLogin(getContext())) {
            ApiClient.getInstance().getApi()
                    .batchAddCollection(new BatchCollectMarketInfoBody(markets, "spot"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new HttpObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                        @Override
                        public void onSuccess(HttpResult<List<CollectMarketInfoItem>> response) {
                            ToastUtil.showToast(getString(R.string.add_collection_success));
                            List<CollectMarketInfoItem> collectList = response.getData();
                            if (collectList != null) {
                                CollectionStore
                                        .addCollections(getContext(), collectList);
                            }
                            if (collectionAdapter != null) {
                                collectionAdapter.refresh();
                            }
                            // A null market is passed here, whereas single adds pass the market
                            // name.
                            new CollectionTipHelper(requireContext(), null, "SPOT").show(ExchangeDrawerQuotationListFragment.this);
                        }

                        @Override
                        public void onError(ResponseError error) {
                            ToastUtil.showErrorToast(error.getMessage());
                        }
                    });
        } else {
            // Guest path: the success toast is shown immediately, and local entries are built from
            // market names only, with no server-issued id.
            ToastUtil.showToast(getString(R.string.add_collection_success));
            List<CollectMarketInfoItem> collectMarketInfoItems = new ArrayList<>();
            for (int i = 0; i < markets.size(); i++) {
                collectMarketInfoItems.add(new CollectMarketInfoItem("", markets.get(i)));
            }
            CollectionStore.addCollections(getContext(), collectMarketInfoItems);
            if (collectionAdapter != null) {
                collectionAdapter.refresh();
            }
        }
    }

    /**
     * Setting the record on the item makes the next click on this row take the remove branch.
     */
    private void addLocalCollection(MarketInfoItem item) {
        ToastUtil.showToast(getString(R.string.add_collection_success));
        CollectMarketInfoItem collectMarketInfoItem =
                new CollectMarketInfoItem("", item.getMarket());
        CollectionStore.addCollection(getContext(), collectMarketInfoItem);
        item.setCollectMarketInfoItem(collectMarketInfoItem);
    }

    /** Add one market collection via API and update local cache */
    private void addCollection(MarketInfoItem item, int position) {
        String market = item.getMarket();
        ApiClient.getInstance().getApi().addCollection(new CollectMarketInfoBody(market, "spot"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<CollectMarketInfoItem>>() {
                    @Override
                    public void onSuccess(HttpResult<CollectMarketInfoItem> response) {
                        ToastUtil.showToast(getString(R.string.add_collection_success));
                        CollectMarketInfoItem collectMarketInfoItem = response.getData();
                        if (collectMarketInfoItem == null) {
                            return;
                        }
                        // Stores the market name on the record so updateMarketListFromCollection
                        // can later resolve it through getMarketType.
                        collectMarketInfoItem.setMarketType(market);
                        item.setCollectMarketInfoItem(collectMarketInfoItem);
                        CollectionStore.addCollection(getContext(), collectMarketInfoItem);
                        // position is the one captured at click time. If the list changed before
                        // the response arrives, a different row is redrawn.
                        adapter.notifyItemChanged(position);
                        new CollectionTipHelper(requireContext(), market, "SPOT").show(ExchangeDrawerQuotationListFragment.this);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        ToastUtil.showErrorToast(error.getMessage());
                    }
                });
    }

    private void removeLocalCollection(MarketInfoItem item, CollectMarketInfoItem collectMarketInfoItem) {
        ToastUtil.showToast(getString(R.string.remove_collection_success));
        // Removes the record from the local store, then clears the item's record so the next click
        // adds it again.
        CollectionStore.removeCollection(getContext(), collectMarketInfoItem);
        item.setCollectMarketInfoItem(null);
    }

    /** Remove one market collection via API and update local cache */
    private void removeCollection(String followMarketId, MarketInfoItem item, int position) {
        if (!UserSession.isLogin(AppContextHolder.getContext())) {
            return;
        }
        ApiClient.getInstance().getApi().removeCollection(followMarketId, "spot")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult response) {
                        ToastUtil.showToast(getString(R.string.remove_collection_success));
                        item.setCollectMarketInfoItem(null);
                        // A new record is built from the id and market name to identify the stored
                        // entry that should be removed.
                        CollectionStore
                                .removeCollection(getContext(), new CollectMarketInfoItem(followMarketId, item.getMarket()));
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(ResponseError error) {
                        ToastUtil.showErrorToast(error.getMessage());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerSortEvent(ExchangeDrawerSortEvent event) {
        // Every registered tab receives this event, so each one adopts the new sort mode. The
        // title view is updated only on tabs whose position differs from the event's tab.
        sortMode = event.getSortMode();
        if (tabPosition != event.getTabPosition()) {
            mListTitleView.setSortMode(sortMode);
        }
        // Sorting happens in place, so mode -1 restores the order by copying back the snapshot
        // taken in loadMarketList.
        if (sortMode == -1) {
            marketList.clear();
            marketList.addAll(allMarketList);
        }
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(StateUpdateEvent event) {
        // Events that arrive before initData has run are ignored.
        if (!isDataInitialized) {
            return;
        }
        // Once state is known, only rows whose market appears in the event are redrawn, and the
        // search stops at the first match. Example: event keys {A, B} with displayed [C, A, D]
        // redraws only row 1. The first time state arrives, the map is fetched and the list
        // resorted.
        if (CollectionUtils.isNotEmpty(stateMap)) {
            for (String market : event.getStateMap().keySet()) {
                for (int i = 0; i < adapter.getDisplayedItems().size(); ++i) {
                    if (((MarketInfoItem) adapter.getDisplayedItems().get(i)).getMarket().equals(market)) {
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

        } else {
            stateMap = StateDataManager.getInstance().getStateMap();
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerShowTypeEvent(ExchangeDrawerShowTypeEvent event) {
        int showType = event.getShowType();
        // Handles the transitions 0→3, 3→1, 1→2 and 2→0, each mapping paired sort modes: 5→11 and
        // 4→10, then 11→7 and 10→6, then 7→9 and 6→8, then 9→5 and 8→4. Example: show type 0 with
        // sortMode 4 receiving 3 gives sortMode 10. Any other transition or mode keeps sortMode
        // unchanged.
        if (this.showType == 0 && showType == 3) {
            if (sortMode == 5) {
                sortMode = 11;
            } else if (sortMode == 4) {
                sortMode = 10;
            }
        } else if (this.showType == 3 && showType == 1) {
            if (sortMode == 11) {
                sortMode = 7;
            } else if (sortMode == 10) {
                sortMode = 6;
            }
        } else if (this.showType == 1 && showType == 2) {
            if (sortMode == 7) {
                sortMode = 9;
            } else if (sortMode == 6) {
                sortMode = 8;
            }
        } else if (this.showType == 2 && showType == 0) {
            if (sortMode == 9) {
                sortMode = 5;
            } else if (sortMode == 8) {
                sortMode = 4;
            }
        }
        // The new type is stored only after the mapping, because the old value selects which
        // mapping applies.
        this.showType = event.getShowType();
        mListTitleView.setShowType(this.showType);

        // Saves the remapped sort mode and shows it in the title before the adapter check, so both
        // happen even when there is no adapter yet.
        PreferenceUtils.putInt("exchange_drawer_sort_mode", sortMode);
        mListTitleView.setSortMode(sortMode);
        if (adapter == null) {
            return;
        }
        adapter.setShowType(this.showType);
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateExchangeCollectionListEvent(UpdateCollectionListEvent event) {
        // Reloads from the store on every tab, which also refreshes collection marks on
        // trading-area tabs and resets allMarketList. Items are set before the tab count is sent
        // so the count reflects the new list.
        loadMarketList();
        adapter.setItems(marketList);
        notifyParentTabCount();
        refreshList();
    }

    /**
     * Keeps collection order and skips null entries, entries without a market type, and markets
     * MarketInfoUtils cannot resolve. Example: [A, null, "", unknown Z] yields only A.
     */
    public void updateMarketListFromCollection() {
        if (collectionList == null || collectionList.isEmpty()) {
            marketList.clear();
        } else {
            marketList.clear();
            for (int i = 0; i < collectionList.size(); i++) {
                CollectMarketInfoItem collectMarketInfoItem = collectionList.get(i);
                if (collectMarketInfoItem == null) {
                    continue;
                }
                String marketType = collectMarketInfoItem.getMarketType();
                if (StringUtils.isEmpty(marketType)) {
                    continue;
                }
                MarketInfoItem marketInfoItem = MarketInfoUtils.getMarketInfo(marketType);
                if (marketInfoItem == null) {
                    continue;
                }
                marketInfoItem.setCollectMarketInfoItem(collectMarketInfoItem);
                marketList.add(marketInfoItem);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketFilterUpdate(ExchangeDrawerMarketFilterEvent event) {
        // The filter text is applied to the adapter first so that the count and the empty state
        // reflect the filtered rows.
        marketFilter = event.getFilter();
        if (adapter != null) {
            adapter.setSearchText(marketFilter);
            notifyParentTabCount();
            updateEmptyState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTagFilterEvent(ExchangeDrawerTagFilterEvent event) {
        // Applies the tag filter, then updates the empty state and the tab count from the filtered
        // adapter.
        String tag = event.getTagId();
        if (adapter != null) {
            adapter.setTagFilter(tag);
            updateEmptyState();
            notifyParentTabCount();
        }
    }


    /** Refresh tab displayed count */
    private void notifyParentTabCount() {
        ExchangeDrawerDialogFragment parentFragment = (ExchangeDrawerDialogFragment) getParentFragment();
        if (parentFragment == null) {
            return;
        }
        if (!StringUtils.isEmpty(marketFilter)) {
            int count = adapter.getItemCount();
            parentFragment.updateTabCount(tabPosition, count, true);
        } else {
            parentFragment.updateTabCount(tabPosition, 0, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeDrawerScrollToTopEvent(ExchangeDrawerScrollToTopEvent event) {
        // Only the tab named by the event reacts. It scrolls the selected market to the top edge,
        // or does nothing when the adapter reports no selection (negative position).
        if (tabPosition != event.getTabPosition()) {
            return;
        }
        int selectedPosition = adapter.getSelectedPosition();
        if (selectedPosition < 0) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvExchange.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(selectedPosition, 0);
    }
}
