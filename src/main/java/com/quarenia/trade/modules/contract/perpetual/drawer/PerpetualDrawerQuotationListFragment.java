/*
 * Shows one page of the perpetual-contract drawer: either the user's collected markets
 * (selectedPage) or all online markets, for contract type 1 (direct) or 2 (inverse). requestData
 * builds marketInfoList through loadMarketInfo, attaches per-market state with bindPerpetualState,
 * and refreshList sorts that list and hands it to the adapter before updateEmptyState picks which
 * views show. EventBus events from the drawer change the sort code, show type, search filter and
 * market state, and each handler ends by re-binding, re-sorting or redrawing the same list. One
 * adapter callback toggles a market's collection, on the server when logged in and in
 * CollectionStore otherwise; the other posts the chosen market and dismisses the parent
 * PerpetualDrawerDialogFragment.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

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
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.perpetual.PerpetualDrawerMarketFilterEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerScrollToTopEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerShowTypeEvent;
import com.quarenia.trade.event.perpetual.PerpetualMarketInfoUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.perpetual.UpdatePerpetualCollectionListEvent;
import com.quarenia.trade.event.quotation.PerpetualDrawerSortEvent;
import com.quarenia.trade.model.marketinfo.BatchCollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.RecommendCollectionItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.modules.quotation.RecommendCollectionAdapter;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.uicommon.global.AppContextHolder;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.trade.utils.CollectionUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.MonthlyChangeStore;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.modules.contract.perpetual.drawer.PerpetualSorter;
import com.quarenia.trade.datamanager.PerpetualDataManager;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.modules.contract.perpetual.drawer.RecommendCollectionData;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.utils.SearchHistoryStore;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import io.reactivex.schedulers.Schedulers;

public class PerpetualDrawerQuotationListFragment extends BaseRefreshFragment {

    /**
     * The four bound views are assigned by the generated _ViewBinding class and set back to null
     * when it unbinds.
     */
    @BindView(R.id.quotation_list_title_view)
    PerpetualDrawerQuotationListTitleView mListTitleView;
    @BindView(R.id.rv_perpetual)
    RecyclerView mRvPerpetual;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;
    @BindView(R.id.rv_recommend_collection)
    RecyclerView mRvRecommendCollection;

    private PerpetualDrawerAdapter adapter;

    /**
     * Display mode 0, 1 or 2, read from preferences at start and changed by
     * PerpetualDrawerShowTypeEvent, which also remaps sortMode to match the new mode.
     */
    private int showType;
    /**
     * Sort code passed to PerpetualSorter; -1, the argument default, means the original load
     * order, restored from allMarketInfoList.
     */
    private int sortMode;
    private String market;
    private String filter;
    /**
     * 0 for the collected page and 1 for the all-markets page, the same index notifyParentFragment
     * reports to the drawer.
     */
    private int tabPosition;
    private boolean selectedPage;
    private int contractType;
    /**
     * Market name to state, taken from PerpetualDataManager; read by bindPerpetualState and passed
     * to the sorter.
     */
    private HashMap<String, PerpetualStateData> perpetualStateMap;
    /**
     * Copy of marketInfoList in load order, refilled by every loadMarketInfo; since sorting
     * reorders marketInfoList, this copy is what sort code -1 goes back to.
     */
    private final List<PerpetualMarketInfo> allMarketInfoList = new ArrayList<>();
    /**
     * The list the adapter shows and the sorter reorders; it stays null until loadMarketInfo first
     * runs, which onDrawerSortEvent checks for.
     */
    private List<PerpetualMarketInfo> marketInfoList;

    /**
     * Collected entries read from CollectionStore on the collected page; updateEmptyState uses
     * their absence to show the recommendation grid instead of the empty tips.
     */
    private List<CollectMarketInfoItem> collectionItems;

    private RecommendCollectionAdapter recommendCollectionAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_perpetual_drawer_quotation_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        // Without arguments the method returns before reading any option or setting up either
        // list.
        if (bundle == null) {
            return;
        }
        market = bundle.getString("market");
        selectedPage = bundle.getBoolean("isSelectedPage");
        // contractType defaults to 1 (direct); loadMarketInfo and the collection code treat 2 as
        // inverse and set nothing for other values.
        contractType = bundle.getInt("contractType", 1);
        sortMode = bundle.getInt("sortMode", -1);

        tabPosition = selectedPage ? 0 : 1;
        mListTitleView.setTabPosition(tabPosition);
        mListTitleView.setSortMode(sortMode);

        // The display mode persists under this preference key, while sortMode comes only from the
        // arguments.
        showType = PreferenceUtils.getInt("perpetual_drawer_show_type", 0);

        mRvPerpetual.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRvPerpetual.setHasFixedSize(true);
        // Change animations are off so the frequent notifyItemChanged calls from state updates and
        // collection toggles redraw rows in place instead of cross-fading.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRvPerpetual.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new PerpetualDrawerAdapter(getActivity());
        mRvPerpetual.setAdapter(adapter);

        // Only the collected page gets the two-column recommendation grid; on the other page
        // recommendCollectionAdapter stays null, which initListeners and addRecommendCollections
        // check before using it.
        if (selectedPage) {
            recommendCollectionAdapter = new RecommendCollectionAdapter(getContext(), 2);
            List<RecommendCollectionItem> dataList = null;
            // A contractType other than 1 or 2 leaves dataList null and passes that to the
            // adapter.
            if (contractType == 1) {
                dataList = RecommendCollectionData.getDirectItems();
            } else if (contractType == 2) {
                dataList = RecommendCollectionData.getInverseItems();
            }
            recommendCollectionAdapter.setData(dataList);
            mRvRecommendCollection.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            SimpleItemAnimator itemAnimator1 = (SimpleItemAnimator) mRvRecommendCollection.getItemAnimator();
            itemAnimator1.setSupportsChangeAnimations(false);
            mRvRecommendCollection.setAdapter(recommendCollectionAdapter);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Registering here is what lets the @Subscribe handlers below receive drawer events on the
        // main thread.
        EventBus.getDefault().register(this);

        mRvPerpetual.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast requires this fragment to be hosted inside a
                // PerpetualDrawerDialogFragment.
                PerpetualDrawerDialogFragment parentFragment = (PerpetualDrawerDialogFragment) getParentFragment();
                ViewPagerBottomSheetBehavior<FrameLayout> bottomSheetBehavior = parentFragment.getBottomSheetBehavior();
                if (bottomSheetBehavior == null) {
                    return;
                }
                // The sheet can be hidden only while the list is idle, so a drag that scrolls the
                // list does not also swipe the drawer away; hideable returns once scrolling stops.
                bottomSheetBehavior.setHideable(newState == RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Selecting a market broadcasts it, records its name in search history only while a search
        // filter is active, and closes the drawer.
        adapter.setOnItemActionListener((view, position) -> {
            PerpetualMarketInfo info = adapter.getMarket(position);
            EventBus.getDefault().post(new PerpetualMarketInfoUpdateEvent(info));

            if (!StringMaskUtils.isNullOrEmpty(filter)) {
                SearchHistoryStore.addRecord("perpetual", info.getName());
            }

            ((PerpetualDrawerDialogFragment) getParentFragment()).dismiss();
        });

        // Toggles the market's collection. When logged in, the branch returns early because the
        // request's onSuccess redraws the row after the store is updated; when logged out, the
        // local store changes at once and the row is redrawn at the end.
        adapter.setOnItemClickListener((view, position) -> {
            PerpetualMarketInfo marketInfo = adapter.getMarket(position);
            if (marketInfo == null) {
                return;
            }
            // A non-null collection item means the market is already collected, so the tap removes
            // it rather than adding it.
            CollectMarketInfoItem collectMarketInfoItem = marketInfo.getCollectMarketInfoItem();
            if (collectMarketInfoItem == null) {
                if (LoginUtils.isLoggedIn(AppContextHolder.getContext())) {
                    requestAddCollection(marketInfo, position);
                    return;
                } else {
                    addLocalCollection(marketInfo);
                }
            } else {
                if (LoginUtils.isLoggedIn(AppContextHolder.getContext())) {
                    requestRemoveCollection(collectMarketInfoItem.getFollowMarketId(), marketInfo, position);
                    return;
                } else {
                    removeLocalCollection(marketInfo, collectMarketInfoItem);
                }
            }

            adapter.notifyItemChanged(position);
        });

        if (recommendCollectionAdapter != null) {
            recommendCollectionAdapter.setOnAddCollectionListener(new RecommendCollectionAdapter.OnAddCollectionListener() {
                @Override
                public void onAddCollection(List<String> marketList) {
                    addRecommendCollections(marketList);
                }
            });
        }
    }

    /**
     * Adds every market name picked in the recommendation grid in one go, to the collection of
     * contract type 1 or 2.
     */
    public void addRecommendCollections(List<String> marketList) {

        String marketType = null;
        if (contractType == 1) {
            marketType = "direct_perpetual";
        } else if (contractType == 2) {
            marketType = "inverse_perpetual";
        }

        // Logged out, each name becomes an item with an empty follow id, the same form
        // addLocalCollection uses for single markets.
        if (!LoginUtils.isLoggedIn(getContext())) {
            // 未登录，在本地更新自选
            ToastUtil.show(getString(R.string.add_collection_success));
            List<CollectMarketInfoItem> list = new ArrayList<>();
            for (int index = 0; index < marketList.size(); index++) {
                list.add(new CollectMarketInfoItem("", marketList.get(index)));
            }
            if (contractType == 1) {
                CollectionStore.addDirectCollections(getContext(), list);
            } else if (contractType == 2) {
                CollectionStore.addInverseCollections(getContext(), list);
            }

            if (recommendCollectionAdapter != null) {
                recommendCollectionAdapter.refresh();
            }
            return;
        }

        // Logged in, the whole list goes to the server in one call and the items it returns are
        // what gets stored; a null data list still shows the success toast but stores nothing.
        // bindToLifecycleEvent drops the callbacks once the fragment is destroyed.
        ApiClient.getInstance().getApi().batchAddCollection(new BatchCollectMarketInfoBody(marketList, marketType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycleEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtil.showError(responseError.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<CollectMarketInfoItem>> result) {
                        ToastUtil.show(getString(R.string.add_collection_success));
                        List<CollectMarketInfoItem> data = result.getData();
                        if (data != null) {
                            if (contractType == 1) {
                                CollectionStore.addDirectCollections(getContext(), data);
                            } else if (contractType == 2) {
                                CollectionStore.addInverseCollections(getContext(), data);
                            }
                        }
                        if (recommendCollectionAdapter != null) {
                            recommendCollectionAdapter.refresh();
                        }
                    }
                });
    }

    /**
     * Local add for logged-out users: the item gets an empty follow id, is stored under type 1 or
     * 2 only, and is attached to the market so the row shows it as collected when the caller
     * redraws it.
     */
    private void addLocalCollection(PerpetualMarketInfo info) {
        ToastUtil.show(getString(R.string.add_collection_success));
        CollectMarketInfoItem collectMarketInfoItem = new CollectMarketInfoItem("", info.getName());
        if (info.getType() == 1) {
            CollectionStore.addDirectCollection(getContext(), collectMarketInfoItem);
        } else if (info.getType() == 2) {
            CollectionStore.addInverseCollection(getContext(), collectMarketInfoItem);
        }
        info.setCollectMarketInfoItem(collectMarketInfoItem);
    }

    private void requestAddCollection(PerpetualMarketInfo info, final int position) {
        String marketName = info.getName();
        // Any type other than 1 is sent as inverse here, while the local path stores only types 1
        // and 2.
        String marketType = info.getType() == 1 ?
                "direct_perpetual"
                : "inverse_perpetual";
        ApiClient.getInstance().getApi().addCollection(new CollectMarketInfoBody(marketName, marketType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycleEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<CollectMarketInfoItem>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtil.showError(responseError.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<CollectMarketInfoItem> result) {
                        ToastUtil.show(getString(R.string.add_collection_success));
                        CollectMarketInfoItem data = result.getData();
                        // If the server returns no item, the toast has already shown but neither
                        // the market nor the store changes, and the row is not redrawn.
                        if (data == null) {
                            return;
                        }
                        // The returned item gets the market name in its marketType field, the
                        // field loadCollectedMarkets looks markets up by.
                        data.setMarketType(marketName);
                        info.setCollectMarketInfoItem(data);
                        if (info.getType() == 1) {
                            CollectionStore.addDirectCollection(getContext(), data);
                        } else {
                            CollectionStore.addInverseCollection(getContext(), data);
                        }

                        // The row is redrawn only after both the market and the store hold the new
                        // item.
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * Local removal clears the market's item so the row shows it as uncollected when the caller
     * redraws it.
     */
    private void removeLocalCollection(PerpetualMarketInfo info, CollectMarketInfoItem collectMarketInfoItem) {
        ToastUtil.show(getString(R.string.remove_collection_success));
        if (info.getType() == 1) {
            CollectionStore.removeDirectCollection(getContext(), collectMarketInfoItem);
        } else if (info.getType() == 2) {
            CollectionStore.removeInverseCollection(getContext(), collectMarketInfoItem);
        }
        info.setCollectMarketInfoItem(null);
    }

    /**
     * followId is the server id from the market's existing collection item; the login check
     * repeats the caller's.
     */
    private void requestRemoveCollection(String followId, PerpetualMarketInfo info, final int position) {
        if (!LoginUtils.isLoggedIn(AppContextHolder.getContext())) {
            return;
        }
        String router = info.getType() == 1 ?
                "direct_perpetual"
                : "inverse_perpetual";
        ApiClient.getInstance().getApi().removeCollection(followId, router)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycleEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtil.showError(responseError.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        ToastUtil.show(getString(R.string.remove_collection_success));
                        info.setCollectMarketInfoItem(null);
                        if (info.getType() == 1) {
                            // A new item with the follow id and market name is built for the store
                            // removal because the market's own item was cleared on the line above.
                            CollectionStore.removeDirectCollection(getContext(), new CollectMarketInfoItem(followId, info.getName()));
                        } else {
                            CollectionStore.removeInverseCollection(getContext(), new CollectMarketInfoItem(followId, info.getName()));
                        }
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * Order matters: the list must be loaded before state is bound to it and before refreshList
     * sorts it, and the adapter gets the show type and selected name before the markets.
     */
    @Override
    protected void requestData() {
        super.requestData();

        loadMarketInfo();

        mListTitleView.setShowType(showType);

        adapter.setShowType(showType);
        adapter.setSelectedName(market);

        perpetualStateMap = PerpetualDataManager.getInstance().getStateMap();
        bindPerpetualState();
        adapter.setMarkets(marketInfoList);

        refreshList();
        // The fetched server collections only overwrite CollectionStore; the visible list is
        // rebuilt from the store when an UpdatePerpetualCollectionListEvent arrives.
        if (selectedPage) {
            fetchDirectCollection();
            fetchInverseCollection();
        }
    }

    @Override
    protected void onReload() {
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Applies a sort code chosen on either drawer tab. The title view is updated only when the
     * event came from the other tab, since the tab that sent it already shows the code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerSortEvent(PerpetualDrawerSortEvent event) {
        sortMode = event.getSortMode();
        if (tabPosition != event.getTabPosition()) {
            mListTitleView.setSortMode(sortMode);
        }
        if (marketInfoList == null) {
            return;
        }
        // Code -1 restores load order by copying the saved list back before refreshList; any other
        // code just re-sorts the current list. Example: after sorting by price, choosing -1 puts
        // the markets back in the order loadMarketInfo produced.
        if (sortMode == -1) {
            marketInfoList.clear();
            marketInfoList.addAll(allMarketInfoList);
        }
        refreshList();
    }

    /**
     * Switching display mode remaps the sort code to its counterpart along the cycle 0 to 2 to 1
     * to 0, where codes 5, 9, 7 and 4, 8, 6 correspond in turn. Example: mode 0 with code 4 moving
     * to mode 2 gives 8, and a later move to mode 1 gives 6. Other codes, and moves outside this
     * cycle such as 0 to 1, keep the code unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerShowTypeEvent(PerpetualDrawerShowTypeEvent event) {
        int newShowType = event.getShowType();
        if (showType == 0 && newShowType == 2) {
            if (sortMode == 5) {
                sortMode = 9;
            } else if (sortMode == 4) {
                sortMode = 8;
            }
        } else if (showType == 2 && newShowType == 1) {
            if (sortMode == 9) {
                sortMode = 7;
            } else if (sortMode == 8) {
                sortMode = 6;
            }
        } else if (showType == 1 && newShowType == 0) {
            if (sortMode == 7) {
                sortMode = 5;
            } else if (sortMode == 6) {
                sortMode = 4;
            }
        }

        showType = event.getShowType();
        mListTitleView.setShowType(showType);
        // The remapped code is saved to preferences before the title view shows it.
        PreferenceUtils.putInt("perpetual_drawer_sort_mode", sortMode);
        mListTitleView.setSortMode(sortMode);
        // Title and preference updates run even before the adapter exists; only the list refresh
        // needs it.
        if (adapter == null) {
            return;
        }
        adapter.setShowType(showType);
        refreshList();
    }

    /**
     * Brings the selected market's row to the top edge of the list; a negative position means no
     * market is selected and nothing moves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualDrawerScrollToTopEvent(PerpetualDrawerScrollToTopEvent event) {
        int position = adapter.getSelectedPosition();
        if (position < 0) {
            return;
        }
        ((LinearLayoutManager) mRvPerpetual.getLayoutManager())
                .scrollToPositionWithOffset(position, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(PerpetualStateUpdateEvent event) {
        // While the held map is empty, the full map is fetched and bound and the list re-sorted,
        // so rows and state-based sorts get state for the first time.
        if (!CollectionUtils.isNotEmpty(perpetualStateMap)) {
            perpetualStateMap = PerpetualDataManager.getInstance().getStateMap();
            bindPerpetualState();
            refreshList();
            return;
        }

        // Otherwise only rows whose names appear in the event are redrawn, each found by a linear
        // scan of the adapter's markets; the list is not re-sorted here.
        for (String name : event.getPerpetualStateMap().keySet()) {
            for (int i = 0; i < adapter.getMarkets().size(); i++) {
                if (((PerpetualMarketInfo) adapter.getMarkets().get(i)).getName().equals(name)) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinFilter(PerpetualDrawerMarketFilterEvent event) {
        // The adapter applies the keyword itself, so its item count afterwards is the filtered
        // count reported to the parent and used for the empty state.
        filter = event.getFilter();
        if (adapter != null) {
            adapter.setSearchKeyword(filter);
            notifyParentFragment();
            updateEmptyState();
        }
    }

    /**
     * Rebuilds the page from CollectionStore in the same order requestData uses, then reports the
     * new count to the parent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePerpetualCollectionListEvent(UpdatePerpetualCollectionListEvent event) {
        loadMarketInfo();
        bindPerpetualState();
        adapter.setMarkets(marketInfoList);
        notifyParentFragment();
        refreshList();
    }

    /**
     * Rebuilds marketInfoList for this page and contract type. The collected page maps stored
     * entries to online markets; the other page takes every online market of the type and attaches
     * each one's stored collection item by name, so rows know whether they are collected.
     */
    private void loadMarketInfo() {
        if (selectedPage) {
            if (contractType == 1) {
                collectionItems = CollectionStore.getDirectCollections(getContext(), true);
            } else if (contractType == 2) {
                collectionItems = CollectionStore.getInverseCollections(getContext(), true);
            }

            marketInfoList = new ArrayList<>();
            loadCollectedMarkets();
        } else {
            if (contractType == 1) {
                marketInfoList = PerpetualMarketUtils.onlineForwardMarkets();
                for (int index = 0; index < marketInfoList.size(); index++) {
                    PerpetualMarketInfo marketInfo = marketInfoList.get(index);
                    marketInfo.setCollectMarketInfoItem(CollectionStore.getDirectCollection(getContext(), marketInfo.getName()));
                }
            } else if (contractType == 2) {
                marketInfoList = PerpetualMarketUtils.onlineInverseMarkets();
                for (int index = 0; index < marketInfoList.size(); index++) {
                    PerpetualMarketInfo marketInfo = marketInfoList.get(index);
                    marketInfo.setCollectMarketInfoItem(CollectionStore.getInverseCollection(getContext(), marketInfo.getName()));
                }
            }
        }

        // Every market then gets its monthly change from MonthlyChangeStore by name; names missing
        // from the map get null.
        for (int index = 0; index < marketInfoList.size(); index++) {
            PerpetualMarketInfo marketInfo = marketInfoList.get(index);
            marketInfo.setMonthlyChange((String) MonthlyChangeStore.getMonthlyChangeMap().get(marketInfo.getName()));
        }

        // The copy is taken after all attachments, so restoring it with sort code -1 keeps
        // collection and monthly-change data.
        allMarketInfoList.clear();
        allMarketInfoList.addAll(marketInfoList);
    }

    /**
     * The sorter's return value is not used, so the adapter shows marketInfoList as the sorter
     * leaves it, and the empty state is judged from the result.
     */
    private void refreshList() {
        PerpetualSorter.sort(marketInfoList, sortMode, perpetualStateMap);
        adapter.setMarkets(marketInfoList);
        updateEmptyState();
    }

    /**
     * Fills marketInfoList in stored order from collectionItems, skipping null entries, entries
     * with no name in marketType, and markets not online; with no entries the list is just
     * cleared.
     */
    public void loadCollectedMarkets() {
        if (collectionItems == null || collectionItems.isEmpty()) {
            marketInfoList.clear();
            return;
        }
        marketInfoList.clear();
        for (int index = 0; index < collectionItems.size(); index++) {
            CollectMarketInfoItem infoItem = collectionItems.get(index);
            if (infoItem == null) {
                continue;
            }
            String marketType = infoItem.getMarketType();
            if (StringMaskUtils.isNullOrEmpty(marketType)) {
                continue;
            }

            // A null result drops the entry, so collected markets that are not online never show
            // on this page.
            PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(marketType);
            if (marketInfo != null) {
                marketInfo.setCollectMarketInfoItem(infoItem);
                marketInfoList.add(marketInfo);
            }
        }
    }


    private void fetchDirectCollection() {
        if (!LoginUtils.isLoggedIn(AppContextHolder.getContext())) {
            return;
        }
        ApiClient.getInstance().getApi().fetchCollection("direct_perpetual")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycleEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                    }

                    @Override
                    public void onSuccess(HttpResult<List<CollectMarketInfoItem>> result) {
                        List<CollectMarketInfoItem> infoItems = result.getData();
                        CollectionStore.saveDirectCollections(getContext(), infoItems);
                    }
                });
    }

    private void fetchInverseCollection() {
        if (!LoginUtils.isLoggedIn(AppContextHolder.getContext())) {
            return;
        }
        ApiClient.getInstance().getApi().fetchCollection("inverse_perpetual")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycleEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                    }

                    @Override
                    public void onSuccess(HttpResult<List<CollectMarketInfoItem>> result) {
                        List<CollectMarketInfoItem> infoItems = result.getData();
                        CollectionStore.saveInverseCollections(getContext(), infoItems);
                    }
                });
    }

    /**
     * Every market gets the state stored under its name; markets missing from the map get null,
     * which clears any earlier state.
     */
    private void bindPerpetualState() {
        if (perpetualStateMap == null || marketInfoList == null) {
            return;
        }
        for (int i = 0; i < marketInfoList.size(); i++) {
            String name = marketInfoList.get(i).getName();
            PerpetualStateData perpetualStateData = perpetualStateMap.get(name);
            marketInfoList.get(i).setPerpetualStateData(perpetualStateData);
        }
    }

    /**
     * Chooses among the list, the empty tips and the recommendation grid from the adapter's row
     * count.
     */
    private void updateEmptyState() {
        int itemCount = adapter.getItemCount();
        // Here empty is true when the adapter has at least one row, so each true branch shows the
        // list and title and hides the tips.
        boolean empty = itemCount != 0;

        mRvPerpetual.setVisibility(empty ? View.VISIBLE : View.GONE);
        mLlEmptyTips.setVisibility(empty ? View.GONE : View.VISIBLE);
        mListTitleView.setVisibility(empty ? View.VISIBLE : View.GONE);

        // 自选列表页，并且列表为空
        if (selectedPage && !empty) {
            // 显示推荐收藏列表
            if (collectionItems == null || collectionItems.isEmpty()) {
                // With no collected entries at all the grid replaces the tips; with entries that
                // yield no rows, such as all filtered out or not online, the tips show instead.
                mLlEmptyTips.setVisibility(View.GONE);
                mRvRecommendCollection.setVisibility(View.VISIBLE);
                return;
            }

            // 显示空态
            mLlEmptyTips.setVisibility(View.VISIBLE);
        }
        // Every path except the recommendation case ends with the grid hidden.
        mRvRecommendCollection.setVisibility(View.GONE);
    }

    /**
     * Reports this page's index (0 collected, 1 all markets) to the drawer; without a filter it
     * sends a count of 0 with the search flag false, otherwise the adapter's filtered count with
     * the flag true.
     */
    private void notifyParentFragment() {
        PerpetualDrawerDialogFragment fragment = (PerpetualDrawerDialogFragment) getParentFragment();
        if (fragment == null) {
            return;
        }

        if (StringMaskUtils.isNullOrEmpty(filter)) {
            fragment.updateSearchResult(selectedPage ? 0 : 1, 0, false);
        } else {
            int itemCount = adapter.getItemCount();
            fragment.updateSearchResult(selectedPage ? 0 : 1, itemCount, true);
        }
    }
}
