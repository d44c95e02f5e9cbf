/*
 * Shows one tab of the perpetual drawer: a list of markets, either the markets of one contract
 * type and trading area or only the user's collected markets, plus a grid of recommended markets
 * when there are no collections. bindViews reads the tab's arguments and builds the adapters,
 * setListeners registers with EventBus and wires the click handlers, and afterViewCreated loads
 * the markets, attaches state data from TradeDataCache and runs the first sorted refresh. After
 * that the list changes only through EventBus events for state ticks, sort and column changes,
 * search text, tag filters and collection updates, which re-sort, redraw rows or recompute the
 * empty state. transactionType 3 selects the demo-trading market lists, state snapshots and
 * collection stores. Collecting goes to the server when the session has a token and to the local
 * stores otherwise.
 */
package com.quarenia.trade.modules.perpetual.drawer;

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
import com.quarenia.trade.event.perpetual.PerpetualDrawerMarketFilterEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerScrollToTopEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerShowTypeEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerTagFilterEvent;
import com.quarenia.trade.event.perpetual.PerpetualMarketInfoUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.perpetual.UpdateDemoTradingCollectionListEvent;
import com.quarenia.trade.event.perpetual.UpdatePerpetualCollectionListEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingMarketInfoUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent;
import com.quarenia.trade.event.quotation.PerpetualDrawerSortEvent;
import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.model.marketinfo.BatchCollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.RecommendCollectionItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.modules.quotation.RecommendCollectionAdapter;
import com.quarenia.trade.modules.quotation.priceremind.controller.PriceRemindReminder;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.CoinMapCache;
import com.quarenia.trade.utils.CollectMarketUtil;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.MarketInfoSorter;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.PerpetualRecommendUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerpetualDrawerQuotationListFragment extends LazyLoadFragment {
    @BindView(R.id.rv_perpetual)
    RecyclerView mRvPerpetual;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;
    @BindView(R.id.rv_recommend_collection)
    RecyclerView mRvRecommendCollection;
    @BindView(R.id.perpetual_drawer_quotation_list_title_view)
    PerpetualDrawerQuotationListTitleView mListTitleView;

    /**
     * Market name from the arguments, handed to the adapter so it knows the current market; the
     * scroll-to-top event scrolls to that market's position.
     */
    private String selectedMarket;
    private PerpetualDrawerAdapter perpetualAdapter;
    /**
     * Market state by market name, taken from TradeDataCache in afterViewCreated and taken again
     * by the state-update handlers whenever it is null or empty; refreshList passes it to the
     * sorter.
     */
    private HashMap<String, PerpetualStateData> stateMap;
    /**
     * Sort code from the arguments, -1 when absent. Sort events replace it and show-type events
     * remap it, and -1 also makes onDrawerSortEvent restore the load order.
     */
    private int sortMode;
    /**
     * Column set shown by the title view and the adapter, restored from KvStore with a default of
     * 0 and replaced by show-type events.
     */
    private int showType;

    /**
     * Working list that refreshList sorts in place and hands to the adapter; loadMarketInfos may
     * replace it with a new list object.
     */
    private List<PerpetualMarketInfo> marketInfos;
    /**
     * Copy of marketInfos in load order, refilled on every loadMarketInfos call, so that a sort
     * mode of -1 can put the working list back in that order after sorts have reordered it.
     */
    private final List<PerpetualMarketInfo> allMarketInfos = new ArrayList<>();

    /**
     * Current search text. Non-empty text freezes the title sort, makes the parent tab show a
     * match count and records tapped markets in search history.
     */
    private String searchKeyword;
    /**
     * Read from the arguments with a default of 1; 1 loads forward markets and tags batch adds as
     * direct_perpetual, 2 loads inverse markets and tags them as inverse_perpetual.
     */
    private int contractType;
    /**
     * Stays 1 until bindViews reads the arguments. 3 selects demo data; on item tap only 1 posts
     * PerpetualMarketInfoUpdateEvent, and only 1 lets updateEmptyState show the recommendation
     * grid.
     */
    private int transactionType = 1;
    /**
     * Loaded only on the selected page and null on other pages, which updateEmptyState treats as
     * having no collections.
     */
    private List<CollectMarketInfoItem> collectionItems;
    private boolean isSelectedPage;
    private int tabPosition;
    private String tradingArea;
    /**
     * Created only on the selected page, which is why every use checks it for null first.
     */
    private RecommendCollectionAdapter recommendAdapter;

    /**
     * Adds several markets to the collection at once. With a token it sends one batch request
     * tagged with a market type from contractType, null for values other than 1 and 2, and stores
     * the items the server returns. Without a token it builds local items instead. Both paths then
     * mark every recommendation as selected.
     */
    public void batchAddCollections(List<String> marketNames) {
        String marketType = null;
        if (contractType == 1) {
            marketType = "direct_perpetual";
        } else if (contractType == 2) {
            marketType = "inverse_perpetual";
        }
        if (UserSession.hasToken(getContext())) {
            // The request runs on the IO scheduler, delivers on the main thread and is dropped
            // when the fragment is destroyed, so the callbacks can touch views and resources.
            ApiClient.getInstance().getApi()
                    .batchAddCollection(new BatchCollectMarketInfoBody(marketNames, marketType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new CommonObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                        @Override
                        public void onFailure(ResponseError error) {
                            ToastUtils2.showError(error.getMessage());
                        }

                        @Override
                        public void onSuccess(HttpResult<List<CollectMarketInfoItem>> result) {
                            ToastUtils2.showNotice(getString(R.string.add_collection_success));
                            List<CollectMarketInfoItem> items = result.getData();
                            if (items != null) {
                                // Returned items go to the demo or the contract store by
                                // transactionType; a null data list still shows the success toast
                                // but stores nothing.
                                if (transactionType == 3) {
                                    CollectMarketUtil.addAllDemoCollections(items);
                                } else {
                                    CollectMarketUtil.addAllContractCollections(items);
                                }
                            }

                            if (recommendAdapter != null) {
                                recommendAdapter.selectAll();
                            }

                            // The price reminder check gets no market name here, while single adds
                            // in addCollection pass the market they added.
                            new PriceRemindReminder(
                                    requireContext(), null, "PERPETUAL"
                            ).checkAndShowForFragment(PerpetualDrawerQuotationListFragment.this);
                        }
                    });
        } else {
            // Without a token there is no request; the success toast shows and only the local
            // CollectMarketUtil stores change.
            ToastUtils2.showNotice(getString(R.string.add_collection_success));
            List<CollectMarketInfoItem> items = new ArrayList<>();
            // Each name gets an item with an empty follow id, since there is no server record;
            // names A and B become two items with id "" and those names.
            for (int i = 0; i < marketNames.size(); i++) {
                items.add(new CollectMarketInfoItem("", marketNames.get(i)));
            }
            if (transactionType == 3) {
                CollectMarketUtil.addAllDemoCollections(items);
            } else {
                CollectMarketUtil.addAllContractCollections(items);
            }

            if (recommendAdapter != null) {
                recommendAdapter.selectAll();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perpetual_drawer_quotation_list;
    }

    @Override
    protected boolean shouldLoadWhenVisible() {
        return true;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        BaseBundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Defaults when a key is missing: isSelectedPage false, contractType 1, sortMode -1,
        // trading area empty, tab position 0, tab id -1, transactionType 1.
        selectedMarket = arguments.getString("market");
        isSelectedPage = arguments.getBoolean("isSelectedPage");
        contractType = arguments.getInt("contractType", 1);
        sortMode = arguments.getInt("sortMode", -1);
        tradingArea = arguments.getString("trading_area", "");
        tabPosition = arguments.getInt("tab_position", 0);
        long tabId = arguments.getLong("tab_id", -1L);
        transactionType = arguments.getInt("transaction_type", 1);
        // The title view gets the tab position and the starting sort so its arrows match before
        // any sort event arrives.
        mListTitleView.setTabPosition(tabPosition);
        mListTitleView.setSortFromServer(sortMode);

        // The show type is read from one fixed KvStore key, so every tab starts with the same
        // column set.
        showType = KvStore.getInt2("perpetual_drawer_show_type", 0);

        mRvPerpetual.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRvPerpetual.setHasFixedSize(true);
        ((SimpleItemAnimator) mRvPerpetual.getItemAnimator()).setSupportsChangeAnimations(false);
        perpetualAdapter = new PerpetualDrawerAdapter(getActivity());
        mRvPerpetual.setAdapter(perpetualAdapter);
        // The tab id becomes the adapter's group filter without a refresh, because the markets are
        // only set later in afterViewCreated.
        perpetualAdapter.setGroupIdWithoutRefresh(tabId);
        // Demo tabs switch the adapter to its secondary data.
        perpetualAdapter.setUseSecondaryData(transactionType == 3);

        // 初始化推荐收藏 Adapter（仅已选中状态 Tab 使用）
        if (isSelectedPage) {
            // Recommendations come from PerpetualRecommendUtils and are laid out in a two-column
            // grid.
            recommendAdapter = new RecommendCollectionAdapter(getContext(), 2);
            List<RecommendCollectionItem> recommendItems =
                    PerpetualRecommendUtils.getRecommendItems();
            recommendAdapter.setItems(recommendItems);

            mRvRecommendCollection.setLayoutManager(
                    new GridLayoutManager(getActivity(), 2));
            ((SimpleItemAnimator)
                    mRvRecommendCollection.getItemAnimator()).setSupportsChangeAnimations(false);
            mRvRecommendCollection.setAdapter(recommendAdapter);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Registration comes after bindViews, so perpetualAdapter exists by the time any
        // subscriber below runs.
        EventBus.getDefault().register(this);

        // While the list scrolls, the bottom sheet is made non-hideable so a drag inside the list
        // moves the list rather than closing the drawer; once the list is idle the sheet can be
        // hidden again.
        mRvPerpetual.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // The parent is cast to PerpetualDrawerDialogFragment, so this tab must be hosted
                // inside that dialog.
                PerpetualDrawerDialogFragment parent = (PerpetualDrawerDialogFragment) getParentFragment();
                ViewPagerBottomSheetBehavior<FrameLayout> behavior =
                        parent.getBottomSheetBehavior();
                if (behavior == null) return;
                behavior.setHideable(newState == RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Tapping a row posts the chosen market together with the adapter's current list, as the
        // live event for transactionType 1 and as the demo event for any other value. It then
        // records search history if a search is active and closes the drawer.
        perpetualAdapter.setItemClickListener(new PerpetualDrawerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PerpetualMarketInfo marketInfo = perpetualAdapter.getItem(position);

                if (transactionType == 1) {
                    EventBus.getDefault().post(new PerpetualMarketInfoUpdateEvent(marketInfo,
                            perpetualAdapter.getItems()));
                } else {
                    EventBus.getDefault().post(new DemoTradingMarketInfoUpdateEvent(marketInfo,
                            perpetualAdapter.getItems()));
                }

                if (!StringMaskUtils.isNullOrEmpty(searchKeyword)) {
                    RemoteDataSyncer.addSearchHistory("perpetual", marketInfo.getName());
                }

                PerpetualDrawerDialogFragment parent =
                        (PerpetualDrawerDialogFragment) getParentFragment();
                parent.dismiss();
            }
        });

        // The collection control toggles: a market with no collect item is added and one with an
        // item is removed. With a token the change goes through the server and the row redraws in
        // the callback; without one the local stores change and the row redraws at once.
        perpetualAdapter.setCollectionClickListener(new PerpetualDrawerAdapter.OnCollectionClickListener() {
            @Override
            public void onCollectionClick(View view, int position) {
                PerpetualMarketInfo marketInfo = perpetualAdapter.getItem(position);
                if (marketInfo == null) {
                    return;
                }

                CollectMarketInfoItem collectMarketInfoItem = marketInfo.getCollectMarketInfoItem();
                if (collectMarketInfoItem == null) {
                    if (UserSession.hasToken(AppContext.getContext())) {
                        addCollection(marketInfo, position);
                    } else {
                        addLocalCollection(marketInfo);
                        perpetualAdapter.notifyItemChanged(position);
                    }
                } else {
                    if (UserSession.hasToken(AppContext.getContext())) {
                        // The follow id from the stored item identifies the server record to
                        // delete.
                        removeCollection(collectMarketInfoItem.getFollowMarketId(), marketInfo, position);
                    } else {
                        removeLocalCollection(marketInfo, collectMarketInfoItem);
                        perpetualAdapter.notifyItemChanged(position);
                    }
                }
            }
        });

        // 确认回调：批量收藏
        if (recommendAdapter != null) {
            // Confirming the recommendation grid passes the selected market names to
            // batchAddCollections.
            recommendAdapter.setListener(new RecommendCollectionAdapter.SelectionListener() {
                @Override
                public void onConfirm(List<String> selectedMarkets) {
                    batchAddCollections(selectedMarkets);
                }
            });
        }
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        loadMarketInfos();

        mListTitleView.setShowType(showType);

        perpetualAdapter.setShowType(showType);

        perpetualAdapter.setSelectedMarket(selectedMarket);
        if (transactionType == 3) {
            stateMap = TradeDataCache.getInstance().getPerpetualStateSnapshots();
        } else {
            stateMap = TradeDataCache.getInstance().getPerpetualStates();
        }

        bindPerpetualStates();
        perpetualAdapter.setMarkets(marketInfos);
        refreshList();

        // Only the selected page pulls collections from the server; the result goes into
        // CollectMarketUtil, and this list is rebuilt from it in the collection-list update
        // handlers.
        if (isSelectedPage) {
            fetchCollections();
        }
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Does nothing without a token. Failures are ignored, and on success the server's list
     * replaces the stored demo or contract collection set.
     */
    private void fetchCollections() {
        if (!UserSession.hasToken(AppContext.getContext())) {
            return;
        }

        if (transactionType == 3) {
            HttpRequestUtils.subscribeUntilDestroyView(this,
                    HttpRequestUtils.getApiService().fetchDemoTradingCollection("perpetual"),
                    new CommonObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                        @Override
                        public void onFailure(ResponseError error) {
                        }

                        @Override
                        public void onSuccess(HttpResult<List<CollectMarketInfoItem>> result) {
                            CollectMarketUtil.setDemoCollections(result.getData());
                        }
                    });
        } else {
            HttpRequestUtils.subscribeUntilDestroyView(this,
                    HttpRequestUtils.getApiService().fetchCollection("perpetual"),
                    new CommonObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                        @Override
                        public void onFailure(ResponseError error) {
                        }

                        @Override
                        public void onSuccess(HttpResult<List<CollectMarketInfoItem>> result) {
                            CollectMarketUtil.setContractCollections(result.getData());
                        }
                    });
        }
    }

    /**
     * Builds marketInfos for this tab. The selected page gets the collected markets; otherwise
     * contractType 1 gets forward markets, all of them or only those of tradingArea, and
     * contractType 2 gets inverse markets. Every market then gets circulation and monthly change
     * from CoinMapCache, and allMarketInfos is reset to this load order.
     */
    private void loadMarketInfos() {
        if (isSelectedPage) {
            if (transactionType == 3) {
                collectionItems = CollectMarketUtil.loadDemoCollections(true);
            } else {
                collectionItems = CollectMarketUtil.loadContractCollections(true);
            }
            // A new list is created here because loadCollectedMarkets clears and fills marketInfos
            // in place.
            marketInfos = new ArrayList<>();
            loadCollectedMarkets();
        } else if (contractType == 1) {
            if (StringMaskUtils.isNullOrEmpty(tradingArea)) {
                if (transactionType == 3) {
                    marketInfos = PerpetualMarketUtils.demoForwardMarkets();
                } else {
                    marketInfos = PerpetualMarketUtils.onlineForwardMarkets();
                }
            } else {
                if (transactionType == 3) {
                    marketInfos = PerpetualMarketUtils.demoForwardMarketsByMoney(tradingArea);
                } else {
                    marketInfos = PerpetualMarketUtils.onlineForwardMarketsByMoney(tradingArea);
                }
            }
            // Each market's collect item is looked up by name. Null means it is not collected, and
            // the collection click handler uses that to choose between add and remove.
            for (int i = 0; i < marketInfos.size(); i++) {
                PerpetualMarketInfo marketInfo = marketInfos.get(i);
                if (transactionType == 3) {
                    marketInfo.setCollectMarketInfoItem(CollectMarketUtil.getDemoCollection(marketInfo.getName()));
                } else {
                    marketInfo.setCollectMarketInfoItem(CollectMarketUtil.getContractCollection(marketInfo.getName()));
                }
            }
        } else if (contractType == 2) {
            if (transactionType == 3) {
                marketInfos = PerpetualMarketUtils.demoInverseMarkets();
            } else {
                marketInfos = PerpetualMarketUtils.onlineInverseMarkets();
            }
            for (int i = 0; i < marketInfos.size(); i++) {
                PerpetualMarketInfo marketInfo = marketInfos.get(i);
                if (transactionType == 3) {
                    marketInfo.setCollectMarketInfoItem(CollectMarketUtil.getDemoCollection(marketInfo.getName()));
                } else {
                    marketInfo.setCollectMarketInfoItem(CollectMarketUtil.getContractCollection(marketInfo.getName()));
                }
            }
        }
        for (int i = 0; i < marketInfos.size(); i++) {
            // Circulation is keyed by the market's stock and monthly change by the market name; a
            // key missing from either map sets null.
            Map<String, String> coinCirculationMap = CoinMapCache.getCoinCirculationMap();
            PerpetualMarketInfo marketInfo = marketInfos.get(i);
            marketInfo.setCoinCirculation(coinCirculationMap.get(marketInfo.getStock()));
            marketInfo.setMonthlyChange(CoinMapCache.getPerpetualMarketMonthlyChangeMap().get(marketInfo.getName()));
        }

        // The snapshot is taken after all fields are set, so rows restored by a sort of -1 carry
        // the same data.
        allMarketInfos.clear();
        allMarketInfos.addAll(marketInfos);
    }

    /**
     * Sorts marketInfos in place with the current sortMode and states, pushes it to the adapter
     * and then recomputes which of the list, empty tips and recommendation grid are visible.
     */
    private void refreshList() {
        MarketInfoSorter.sortMarketInfos(marketInfos, sortMode, stateMap);
        perpetualAdapter.setMarkets(marketInfos);
        updateEmptyState();
    }

    /**
     * Server add for one market. The returned item gets its market type set to the market name,
     * which loadCollectedMarkets later reads back as the name to look up. A null data field still
     * shows the toast but leaves the row unchanged. Only the contract branch runs the price
     * reminder check.
     */
    private void addCollection(PerpetualMarketInfo marketInfo, int position) {
        String market = marketInfo.getName();
        if (transactionType == 3) {
            HttpRequestUtils.subscribeUntilDestroyView(this,
                    HttpRequestUtils.getApiService().addDemoTradingCollection(
                            new CollectMarketInfoBody(market, "perpetual")),
                    new CommonObserver<HttpResult<CollectMarketInfoItem>>() {
                        @Override
                        public void onFailure(ResponseError error) {
                            ToastUtils2.showError(error.getMessage());
                        }

                        @Override
                        public void onSuccess(HttpResult<CollectMarketInfoItem> result) {
                            ToastUtils2.showNotice(getString(R.string.add_collection_success));
                            CollectMarketInfoItem item = result.getData();
                            if (item == null) {
                                return;
                            }
                            item.setMarketType(market);
                            marketInfo.setCollectMarketInfoItem(item);
                            CollectMarketUtil.addDemoCollection(item);
                            // position is the index captured at click time, so the redraw targets
                            // whatever row sits at that index when the response arrives.
                            perpetualAdapter.notifyItemChanged(position);
                        }
                    });
        } else {
            HttpRequestUtils.subscribeUntilDestroyView(this,
                    HttpRequestUtils.getApiService().addCollection(
                            new CollectMarketInfoBody(market, "perpetual")),
                    new CommonObserver<HttpResult<CollectMarketInfoItem>>() {
                        @Override
                        public void onFailure(ResponseError error) {
                            ToastUtils2.showError(error.getMessage());
                        }

                        @Override
                        public void onSuccess(HttpResult<CollectMarketInfoItem> result) {
                            ToastUtils2.showNotice(getString(R.string.add_collection_success));
                            CollectMarketInfoItem item = result.getData();
                            if (item == null) {
                                return;
                            }
                            item.setMarketType(market);
                            marketInfo.setCollectMarketInfoItem(item);
                            CollectMarketUtil.addContractCollection(item);
                            perpetualAdapter.notifyItemChanged(position);
                            new PriceRemindReminder(
                                    requireContext(), market, "PERPETUAL"
                            ).checkAndShowForFragment(PerpetualDrawerQuotationListFragment.this);
                        }
                    });
        }
    }

    /**
     * Local add: an item with an empty follow id and the market name is stored and attached to the
     * market, so the next click on the same row removes it.
     */
    private void addLocalCollection(PerpetualMarketInfo marketInfo) {
        ToastUtils2.showNotice(getString(R.string.add_collection_success));
        CollectMarketInfoItem item = new CollectMarketInfoItem("", marketInfo.getName());
        if (transactionType == 3) {
            CollectMarketUtil.addDemoCollection(item);
        } else {
            CollectMarketUtil.addContractCollection(item);
        }
        marketInfo.setCollectMarketInfoItem(item);
    }

    /**
     * Returns without a request when there is no token. On success the market's item is cleared,
     * and the store is asked to remove an item rebuilt from the follow id and the market name.
     */
    private void removeCollection(String followMarketId, PerpetualMarketInfo marketInfo, int position) {
        if (!UserSession.hasToken(AppContext.getContext())) {
            return;
        }

        if (transactionType == 3) {
            HttpRequestUtils.subscribeUntilDestroyView(this,
                    HttpRequestUtils.getApiService().removeDemoTradingCollection(followMarketId,
                            "perpetual"),
                    new CommonObserver<HttpResult<Void>>() {
                        @Override
                        public void onFailure(ResponseError error) {
                            ToastUtils2.showError(error.getMessage());
                        }

                        @Override
                        public void onSuccess(HttpResult<Void> result) {
                            ToastUtils2.showNotice(getString(R.string.remove_collection_success));
                            marketInfo.setCollectMarketInfoItem(null);
                            CollectMarketUtil.removeDemoCollection(
                                    new CollectMarketInfoItem(followMarketId, marketInfo.getName()));
                            perpetualAdapter.notifyItemChanged(position);
                        }
                    });
        } else {
            HttpRequestUtils.subscribeUntilDestroyView(this,
                    HttpRequestUtils.getApiService().removeCollection(followMarketId,
                            "perpetual"),
                    new CommonObserver<HttpResult<Void>>() {
                        @Override
                        public void onFailure(ResponseError error) {
                            ToastUtils2.showError(error.getMessage());
                        }

                        @Override
                        public void onSuccess(HttpResult<Void> result) {
                            ToastUtils2.showNotice(getString(R.string.remove_collection_success));
                            marketInfo.setCollectMarketInfoItem(null);
                            CollectMarketUtil.removeContractCollection(
                                    new CollectMarketInfoItem(followMarketId, marketInfo.getName()));
                            perpetualAdapter.notifyItemChanged(position);
                        }
                    });
        }
    }

    /**
     * Local removal passes the same item object that was attached to the market, then clears it
     * from the market.
     */
    private void removeLocalCollection(PerpetualMarketInfo marketInfo, CollectMarketInfoItem item) {
        ToastUtils2.showNotice(getString(R.string.remove_collection_success));
        if (transactionType == 3) {
            CollectMarketUtil.removeDemoCollection(item);
        } else {
            CollectMarketUtil.removeContractCollection(item);
        }
        marketInfo.setCollectMarketInfoItem(null);
    }

    /**
     * Attaches each market's state by name, setting null for markets with no entry; skips the
     * whole step when the map or the list is missing.
     */
    private void bindPerpetualStates() {
        if (stateMap == null || marketInfos == null) {
            return;
        }

        for (int i = 0; i < marketInfos.size(); i++) {
            String name = marketInfos.get(i).getName();
            PerpetualStateData state = stateMap.get(name);
            marketInfos.get(i).setPerpetualStateData(state);
        }
    }

    // 将搜索结果数量同步给父容器 Fragment 的 tab
    private void notifyParentTabCount() {
        // With a search active the tab shows the adapter's filtered item count, so 3 matches gives
        // updateTabCount(tabPosition, 3, true); with no search it passes 0 and false.
        PerpetualDrawerDialogFragment parent = (PerpetualDrawerDialogFragment) getParentFragment();
        if (parent == null) return;
        if (!StringMaskUtils.isNullOrEmpty(searchKeyword)) {
            int count = perpetualAdapter.getItemCount();
            parent.updateTabCount(tabPosition, count, true);
        } else {
            parent.updateTabCount(tabPosition, 0, false);
        }
    }

    /**
     * If no demo states were held yet, the snapshot map is taken from the cache and the list is
     * sorted once. Otherwise only rows whose market name is a key of the event map are redrawn,
     * with no re-sort, so the order holds until the next refreshList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDemoTradingStateUpdateEvent(DemoTradingStateUpdateEvent event) {
        if (!CollectionUtils.isNotEmptyMap(stateMap)) {
            stateMap = TradeDataCache.getInstance().getPerpetualStateSnapshots();
            refreshList();
            return;
        }
        // For each key, the loop over the adapter's items stops at the first row with that name,
        // so at most one row redraws per key.
        for (String key : event.getStateMap().keySet()) {
            for (int i = 0; i < perpetualAdapter.getItems().size(); i++) {
                if (perpetualAdapter.getItems().get(i).getName().equals(key)) {
                    perpetualAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerShowTypeEvent(PerpetualDrawerShowTypeEvent event) {
        // 切换展示列时，把当前排序映射为新列对应的排序
        int oldShowType = showType;
        int newShowType = event.getShowType();
        // Only the steps 0 to 2, 2 to 1, 1 to 3 and 3 to 0 remap the sort, each turning one pair
        // of codes into the pair for the new column: 5 becomes 9 going from 0 to 2, and 9 becomes
        // 7 going from 2 to 1. Any other code or transition leaves sortMode as it is.
        if (oldShowType == 0 && newShowType == 2) {
            if (sortMode == 5) {
                sortMode = 9;
            } else if (sortMode == 4) {
                sortMode = 8;
            }
        } else if (oldShowType == 2 && newShowType == 1) {
            if (sortMode == 9) {
                sortMode = 7;
            } else if (sortMode == 8) {
                sortMode = 6;
            }
        } else if (oldShowType == 1 && newShowType == 3) {
            if (sortMode == 7) {
                sortMode = 11;
            } else if (sortMode == 6) {
                sortMode = 10;
            }
        } else if (oldShowType == 3 && newShowType == 0) {
            if (sortMode == 11) {
                sortMode = 5;
            } else if (sortMode == 10) {
                sortMode = 4;
            }
        }

        // The show type is taken from the event even when no remap branch matched.
        showType = event.getShowType();
        mListTitleView.setShowType(showType);

        // Only the remapped sort is written to KvStore here.
        KvStore.putInt2("perpetual_drawer_sort_mode", sortMode);

        // 让标题列把箭头同步到新的 sortMode（即使本 Fragment 不是触发者）
        mListTitleView.setSortFromServer(sortMode);

        // The title view is updated before this check, so even without an adapter the headers show
        // the new column set and arrow.
        if (perpetualAdapter == null) {
            return;
        }
        perpetualAdapter.setShowType(showType);
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerSortEvent(PerpetualDrawerSortEvent event) {
        // Every tab receives each sort event. The tab that raised it, the one with the same
        // tabPosition, already shows its arrow, so only the other tabs update their titles.
        sortMode = event.getSortMode();
        // 从外部 tab 同步过来的排序变更，刷新标题箭头
        if (tabPosition != event.getTabPosition()) {
            mListTitleView.setSortFromServer(sortMode);
        }
        // A mode of -1 restores the load order from allMarketInfos before refreshList; any other
        // mode sorts from the current order.
        if (sortMode == -1) {
            marketInfos.clear();
            marketInfos.addAll(allMarketInfos);
        }
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualDrawerScrollToTopEvent(PerpetualDrawerScrollToTopEvent event) {
        // Scrolls the selected market to the top with zero offset; a negative position means the
        // adapter has no selected row and nothing scrolls.
        int position = perpetualAdapter.getSelectedPosition();
        if (position < 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvPerpetual.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(PerpetualStateUpdateEvent event) {
        // Same flow as the demo handler, but it falls back to the live state map from the cache.
        if (!CollectionUtils.isNotEmptyMap(stateMap)) {
            stateMap = TradeDataCache.getInstance().getPerpetualStates();
            refreshList();
            return;
        }
        for (String key : event.getPerpetualStateMap().keySet()) {
            for (int i = 0; i < perpetualAdapter.getItems().size(); i++) {
                if (perpetualAdapter.getItems().get(i).getName().equals(key)) {
                    perpetualAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinFilter(PerpetualDrawerMarketFilterEvent event) {
        // The search text goes to the adapter for filtering, then the parent tab count and the
        // empty state are worked out from the filtered item count; the list is not re-sorted.
        searchKeyword = event.getFilter();
        if (perpetualAdapter != null) {
            // 切换搜索状态时同步 freeze/unfreeze
            if (StringMaskUtils.isNullOrEmpty(searchKeyword)) {
                mListTitleView.unfreezeSort();
            } else {
                mListTitleView.freezeSort();
            }
            perpetualAdapter.setSearchKeyword(searchKeyword);
            // 通知父容器 tab 数量
            notifyParentTabCount();
            updateEmptyState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePerpetualCollectionListEvent(UpdatePerpetualCollectionListEvent event) {
        // Rebuilds the list from the stores after a collection change and binds states again.
        // setMarkets runs before notifyParentTabCount so the count reflects the new list, and
        // refreshList then sorts it and sets it again.
        loadMarketInfos();
        bindPerpetualStates();
        perpetualAdapter.setMarkets(marketInfos);
        notifyParentTabCount();
        refreshList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mRvPerpetual is null until the views are bound, so the check also covers a visibility
        // hint that arrives before the view exists.
        if (mRvPerpetual != null && isVisibleToUser) {
            mRvPerpetual.requestLayout();
        }
    }

    /**
     * Hides the list and title and shows the empty tips when the adapter has no items. On the
     * selected page with transactionType 1 and no items, the recommendation grid replaces the tips
     * only when there are no collections at all. If collections exist but none are shown, for
     * example when search or tag filtering removes them all, the tips stay and the grid is hidden.
     */
    private void updateEmptyState() {
        boolean hasData = perpetualAdapter.getItemCount() != 0;
        mRvPerpetual.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mLlEmptyTips.setVisibility(hasData ? View.GONE : View.VISIBLE);
        mListTitleView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        if (isSelectedPage) {
            if (!hasData && transactionType == 1) {
                if (collectionItems != null && !collectionItems.isEmpty()) {
                    mLlEmptyTips.setVisibility(View.VISIBLE);
                    mRvRecommendCollection.setVisibility(View.GONE);
                } else {
                    mLlEmptyTips.setVisibility(View.GONE);
                    mRvRecommendCollection.setVisibility(View.VISIBLE);
                }
            } else {
                mRvRecommendCollection.setVisibility(View.GONE);
            }
        } else {
            mRvRecommendCollection.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTagFilterEvent(PerpetualDrawerTagFilterEvent event) {
        if (perpetualAdapter != null) {
            // Unlike the setup call in bindViews, this one refreshes the adapter, so the empty
            // state and tab count that follow use the filtered count.
            perpetualAdapter.setGroupId(event.getTagId());
            updateEmptyState();
            notifyParentTabCount();
        }
    }

    /**
     * Rebuilds marketInfos from collectionItems in stored order, reading each item's market type
     * as the market name to look up. Null items, items without a type and names with no matching
     * market are skipped; items typed A, empty and an unknown Z yield only market A, with its
     * collect item attached.
     */
    public void loadCollectedMarkets() {
        // With no collections the list is emptied rather than left holding markets from an earlier
        // load.
        if (collectionItems == null || collectionItems.isEmpty()) {
            marketInfos.clear();
            return;
        }
        marketInfos.clear();
        for (int i = 0; i < collectionItems.size(); i++) {
            CollectMarketInfoItem item = collectionItems.get(i);
            if (item == null) {
                continue;
            }
            String marketType = item.getMarketType();
            if (StringMaskUtils.isNullOrEmpty(marketType)) {
                continue;
            }
            PerpetualMarketInfo marketInfo;
            if (transactionType == 3) {
                marketInfo = PerpetualMarketUtils.demoMarketByName(marketType);
            } else {
                marketInfo = PerpetualMarketUtils.onlineMarketByName(marketType);
            }
            if (marketInfo == null) {
                continue;
            }
            marketInfo.setCollectMarketInfoItem(item);
            marketInfos.add(marketInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePerpetualCollectionListEvent(UpdateDemoTradingCollectionListEvent event) {
        loadMarketInfos();
        bindPerpetualStates();
        perpetualAdapter.setMarkets(marketInfos);
        notifyParentTabCount();
        refreshList();
    }
}
