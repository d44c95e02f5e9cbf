/*
 * Shows one trading area's markets, or the user's collected markets, in a RecyclerView and keeps
 * the list current from EventBus events, all handled on the main thread. refreshData loads markets
 * into displayedItems, attaches state data from StateDataManager, copies the result into allItems
 * as the unsorted baseline and calls refreshList. refreshList either sorts and rebinds everything
 * or, for later state updates, diffs rows in place. On the collected tab the list starts with
 * sortMode -1, a recommendation grid appears when nothing is collected, and the one-key button
 * adds the checked recommendations through the server or to local storage.
 */
package com.quarenia.trade.modules.quotation.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.datamanager.StateDataManager;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.quotation.ExchangeMarketFilterEvent;
import com.quarenia.trade.event.quotation.ExchangeOnlyMarginEvent;
import com.quarenia.trade.event.quotation.ExchangeOnlySelectedEvent;
import com.quarenia.trade.event.trade.MarketInfoUpdateEvent;
import com.quarenia.trade.event.quotation.SortEvent;
import com.quarenia.trade.event.quotation.UpdateCollectionListEvent;
import com.quarenia.trade.event.quotation.UpdateQuotationRankingEvent;
import com.quarenia.trade.event.quotation.UpdateStableCoinEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.marketinfo.BatchCollectMarketInfoBody;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.marketinfo.RecommendCollectionItem;
import com.quarenia.trade.model.exchange.MarketInfoItemByTradingArea;
import com.quarenia.trade.modules.quotation.DiffCallback;
import com.quarenia.trade.modules.quotation.RecommendCollectionAdapter;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.FavoriteUtils;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.MarketSortUtils;
import com.quarenia.trade.utils.SpotMarketConfig;
import com.quarenia.trade.utils.ObjectCopyUtils;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.RecommendMarketUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lazy loading is on, and several handlers return early while isFragmentVisible is false, so
 * hidden tabs skip list refreshes.
 */
public class QuotationListFragment extends BaseRefreshFragment {

    @BindView(R.id.rv_quotation)
    RecyclerView mRvQuotation;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;
    @BindView(R.id.ll_list_content)
    LinearLayout mLlListContent;

    @BindView(R.id.quotation_list_title_view)
    QuotationListTitleView mQuotationListTitleView;

    @BindView(R.id.ll_recommend_collection)
    LinearLayout mLlRecommendCollection;
    @BindView(R.id.gv_recommend_collection)
    GridView mGvRecommendCollection;
    @BindView(R.id.btn_one_key_collection)
    Button mBtnOneKeyCollection;

    private MarketInfoItemByTradingArea currentArea;
    /**
     * Equals the collected_market string on the collected tab, which is how isCollectedTab tells
     * tabs apart; updateStableCoin can replace it at runtime.
     */
    private String tradingArea;
    private String currency;

    // 收藏的market_type
    private List<CollectMarketInfoItem> collectedItems;

    // 需要显示的行情列表
    private List<MarketInfoItem> displayedItems = new ArrayList<>();
    // 需要显示的全部行情列表
    private List<MarketInfoItem> allItems = new ArrayList<>();

    /**
     * State data keyed by market name; refreshList and updateStateData do nothing while it is
     * null.
     */
    private Map<String, StateData> stateDataMap;
    private RecommendCollectionAdapter recommendAdapter;
    /**
     * Package-private so ItemClickListener can look up the tapped item.
     */
    QuotationAdapter quotationAdapter;

    /**
     * Passed to MarketSortUtils.sort. The collected tab starts with and resets to -1, and
     * onSortEvent ignores events that carry -1.
     */
    private int sortMode = 7;
    /**
     * Search keyword; when it is non-empty the parent tab badge shows the number of matching rows.
     */
    private String coinFilter = "";

    /**
     * False until refreshList's first full rebuild. While it is true, non-forced refreshes take
     * the diff path; onWsConnected clears it so the next update re-sorts and rebinds instead.
     */
    private boolean needsRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotation_list;
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        // Without arguments the method returns before tab setup, so tradingArea stays null and
        // isCollectedTab reports false.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        tradingArea = bundle.getString("tradingArea");
        currency = bundle.getString("currency");

        // Title view type 2 on the collected tab and 0 elsewhere match the event types onSortEvent
        // accepts for each tab.
        if (isCollectedTab()) {
            sortMode = -1;
            mQuotationListTitleView.setViewType(2);
            recommendAdapter = new RecommendCollectionAdapter(getContext());
            List<RecommendCollectionItem> list = RecommendMarketUtils.getRecommendList();
            recommendAdapter.setData(list);
            mGvRecommendCollection.setAdapter(recommendAdapter);
        } else {
            mQuotationListTitleView.setViewType(0);
        }

        mRvQuotation.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Change animations are turned off on the next line, so the frequent per-row updates from
        // the diff path redraw in place instead of cross-fading.
        mRvQuotation.setHasFixedSize(true);
        ((SimpleItemAnimator) mRvQuotation.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void initViews() {
        super.initViews();

        EventBus.getDefault().register(this);

        quotationAdapter = new QuotationAdapter(getActivity());
        mRvQuotation.setAdapter(quotationAdapter);

        quotationAdapter.setOnItemClickListener(new ItemClickListener(this));

        // Each tap toggles a recommendation. The button is enabled only while at least one item is
        // checked: checking one enables it, and unchecking the last one disables it.
        mGvRecommendCollection.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                RecommendCollectionItem item = recommendAdapter.getItem(position);
                item.setChecked(!item.isChecked());
                recommendAdapter.notifyDataSetChanged();

                // 变更一键收藏按钮状态
                if (recommendAdapter.getCheckedMarkets().size() > 0) {
                    mBtnOneKeyCollection.setEnabled(true);
                } else {
                    mBtnOneKeyCollection.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // State is attached before displayedItems is copied into allItems, so the baseline holds
        // the same item objects with state. refreshList(true) then sorts displayedItems only,
        // which leaves allItems in load order for resetView to restore.
        loadMarkets();
        stateDataMap = StateDataManager.getInstance().getStateMap();

        if (stateDataMap != null) {
            updateStateData();
        }

        allItems.clear();
        allItems.addAll(displayedItems);
        quotationAdapter.setMarketItems(displayedItems);
        quotationAdapter.setQuoteCurrency(currency);
        refreshList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent event) {
        // The map is fetched even while the tab is hidden, so a tab that becomes visible already
        // has state; the refresh itself is skipped while hidden.
        if (!CollectionUtils.isNotEmptyMap(stateDataMap)) {
            stateDataMap = StateDataManager.getInstance().getStateMap();
        }

        if (!isFragmentVisible) {
            return;
        }

        // Non-forced, so after the first rebuild only rows whose state changed are updated and the
        // order is kept.
        refreshList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateQuotationRankingEvent(UpdateQuotationRankingEvent event) {
        if (!isFragmentVisible) {
            return;
        }

        // On the collected tab the list returns to the baseline order from allItems with sortMode
        // -1, and the recommendation checks are cleared.
        if (isCollectedTab()) {
            sortMode = -1;
            mQuotationListTitleView.setSortMode(sortMode);
            displayedItems.clear();
            displayedItems.addAll(allItems);

            recommendAdapter.resetChecked();
            mBtnOneKeyCollection.setEnabled(true);
        }

        refreshList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionListUpdate(UpdateCollectionListEvent event) {
        if (!isCollectedTab()) {
            return;
        }

        LogUtils.log("QuotationListFragment", "Receive collectionList update event");
        // Rebuilds the list from the stored collection, reattaches state, makes it the new
        // baseline and resets the recommendation checks.
        collectedItems = FavoriteUtils.getCollection(getContext(), false);
        updateCollectedItems();
        updateStateData();

        allItems.clear();
        allItems.addAll(displayedItems);
        quotationAdapter.setMarketItems(displayedItems);
        refreshList(true);

        resetOneKeyButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (!isCollectedTab()) {
            return;
        }
        // Same rebuild as a collection update but read with the flag true; afterwards the server
        // copy is requested, which fetchCollection2 does only while logged in.
        collectedItems = FavoriteUtils.getCollection(getContext(), true);
        updateCollectedItems();
        updateStateData();
        allItems.clear();
        allItems.addAll(displayedItems);
        quotationAdapter.setMarketItems(displayedItems);
        refreshList(true);
        fetchCollection2();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (!isCollectedTab()) {
            return;
        }
        // Logout rebuilds from the stored collection without contacting the server.
        collectedItems = FavoriteUtils.getCollection(getContext(), true);
        updateCollectedItems();
        updateStateData();
        allItems.clear();
        allItems.addAll(displayedItems);
        quotationAdapter.setMarketItems(displayedItems);
        refreshList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinFilterEvent(ExchangeMarketFilterEvent event) {
        // The keyword is stored even when the adapter does not exist yet.
        coinFilter = event.getCoinFilter();
        if (quotationAdapter != null) {
            quotationAdapter.setSearchKeyword(coinFilter);
            // The badge count is read after the adapter has applied the keyword.
            updateParentTabCount();
            updateViewVisibility();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortEvent(SortEvent event) {
        // Events carrying -1 are ignored. Type 0 targets market tabs and type 2 the collected tab;
        // for example, a type 2 event reaching a market tab changes nothing.
        if (event.getSortMode() == -1) {
            return;
        }

        if (displayedItems == null || stateDataMap == null || quotationAdapter == null) {
            return;
        }

        int type = event.getType();
        if ((!isCollectedTab() && type == 0)
                || (isCollectedTab() && type == 2)) {
            sortMode = event.getSortMode();
            mQuotationListTitleView.setSortMode(sortMode);
            refreshList(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        // Only the quote currency the adapter displays changes; the list order and data stay as
        // they are.
        if (quotationAdapter != null) {
            currency = event.getCurrency();
            quotationAdapter.setQuoteCurrency(currency);
            quotationAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStableCoin(UpdateStableCoinEvent event) {
        if (event == null || StringUtils.isEmpty(event.getCoin())) {
            return;
        }

        if (quotationAdapter == null) {
            return;
        }

        String coin = event.getCoin();

        // 稳定币列表
        List<String> stableCoins = SpotMarketConfig.getStableCoins();
        // One extra entry is inserted at the front of the list before the membership check.
        stableCoins.add(0, "USD\u24c8");
        if (!CollectionUtils.isNotEmpty(stableCoins) || !stableCoins.contains(tradingArea)) {
            return;
        }

        MarketInfoItemByTradingArea area = SpotMarketConfig.getMarketsByTradingArea(coin);
        if (area == null) {
            return;
        }
        List<MarketInfoItem> items = area.getMarketInfoList();

        tradingArea = coin;
        displayedItems.clear();
        if (CollectionUtils.isNotEmpty(items)) {
            displayedItems.addAll(items);
        }
        refreshList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnected(WsConnectedEvent event) {
        // Makes the next non-forced refreshList take the full sort path instead of diffing.
        needsRefresh = false;
    }

    @Override
    protected boolean supportsLazyLoad() {
        return true;
    }

    /**
     * Same reset as onUpdateQuotationRankingEvent but with no visibility check.
     */
    @Override
    protected void resetView() {
        if (isCollectedTab()) {
            sortMode = -1;
            mQuotationListTitleView.setSortMode(sortMode);
            displayedItems.clear();
            displayedItems.addAll(allItems);

            recommendAdapter.resetChecked();
            mBtnOneKeyCollection.setEnabled(true);
        }

        refreshList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketInfoUpdateEvent(MarketInfoUpdateEvent event) {
        // Runs a full reload, which also rebuilds the allItems baseline.
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlyMarginEvent(ExchangeOnlyMarginEvent event) {
        if (quotationAdapter != null) {
            quotationAdapter.setMarginOnly(event.isOnlyMargin());
            updateViewVisibility();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlySelectedEvent(ExchangeOnlySelectedEvent event) {
        if (quotationAdapter != null) {
            quotationAdapter.setFavoriteOnly(event.isOnlySelected());
            updateViewVisibility();
        }
    }

    /**
     * Example on the collected tab: three collected markets filtered down to zero rows shows the
     * empty tips and hides the list; with nothing collected the recommendation grid shows instead
     * of the tips. On other tabs the tips show exactly when the adapter is empty.
     */
    private void updateViewVisibility() {
        boolean isEmpty = quotationAdapter.getItemCount() == 0;
        if (isCollectedTab()) {
            if (allItems.size() > 0) {
                mLlEmptyTips.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                mLlRecommendCollection.setVisibility(View.GONE);
            } else {
                mLlEmptyTips.setVisibility(View.GONE);
                mLlRecommendCollection.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        } else {
            mLlEmptyTips.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        mLlListContent.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private boolean isCollectedTab() {
        // Compares against the localized resource string; a null tradingArea gives false.
        return getString(R.string.collected_market).equals(tradingArea);
    }

    /**
     * Runs only while logged in. The request runs on the io scheduler, the reply is delivered on
     * the main thread, and the subscription is dropped at DESTROY. On success the server
     * collection is saved through FavoriteUtils; this method does not update the list itself.
     */
    private void fetchCollection2() {
        if (!LoginUtils.isLogin(getContext())) {
            return;
        }

        ApiClient.getInstance()
                .getApi()
                .fetchCollection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<List<CollectMarketInfoItem>>>() {
                    @Override
                    public void onError(ResponseError responseError) {
                        ToastUtils.show(responseError.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<CollectMarketInfoItem>> result) {
                        FavoriteUtils.saveCollection(getContext(), result.getData());
                    }
                });
    }

    private void updateCollectedItems() {
        // A null or empty collection records has_collected_market as false and empties the list.
        // Otherwise, null entries, blank market types and markets unknown to SpotMarketConfig are
        // skipped. The rest keep collection order and carry their collect item.
        if (collectedItems == null || collectedItems.isEmpty()) {
            PreferenceUtils.putBoolean("has_collected_market", false);
            displayedItems.clear();
        } else {
            PreferenceUtils.putBoolean("has_collected_market", true);
            displayedItems.clear();
            for (int i = 0; i < collectedItems.size(); i++) {
                CollectMarketInfoItem item = collectedItems.get(i);
                if (item == null) {
                    continue;
                }

                String marketItem = item.getMarket_type();
                if (!StringUtils.isEmpty(marketItem)) {
                    MarketInfoItem marketInfoItem = SpotMarketConfig.getMarketInfo(marketItem);
                    if (marketInfoItem != null) {
                        marketInfoItem.setCollectMarketInfoItem(item);
                        displayedItems.add(marketInfoItem);
                    }
                }
            }
        }
    }

    /**
     * The collected tab reads the stored collection and then requests the server copy. Other tabs
     * copy their area's markets, and an unknown area or an empty list leaves displayedItems empty.
     */
    private void loadMarkets() {
        if (getString(R.string.collected_market).equals(tradingArea)) {
            collectedItems = FavoriteUtils.getCollection(getContext(), false);
            updateCollectedItems();
            fetchCollection2();
        } else {
            displayedItems.clear();
            currentArea = SpotMarketConfig.getMarketsByTradingArea(tradingArea);
            if (currentArea != null) {
                List<MarketInfoItem> items = currentArea.getMarketInfoList();
                if (items != null && items.size() > 0) {
                    displayedItems.addAll(items);
                }
            }
        }
    }

    /**
     * Limited to the collected tab because recommendAdapter is created only there.
     */
    private void resetOneKeyButton() {
        if (!isCollectedTab()) {
            return;
        }

        recommendAdapter.resetChecked();
        mBtnOneKeyCollection.setEnabled(true);
    }

    /**
     * The last-click time is shared with ItemClickListener, so a row tap within 600 ms also blocks
     * this. When logged in, the checked markets go to the server and CollectSubscriber stores the
     * reply. When logged out, the toast shows at once and each market is stored locally in an item
     * whose first field is empty. Any exception is printed and swallowed.
     */
    @OnClick(R.id.btn_one_key_collection)
    public void onOneKeyCollectionClick() {
        // ignore clicks within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            List<String> checkedList = recommendAdapter.getCheckedMarkets();

            if (LoginUtils.isLogin(getContext())) {
                BatchCollectMarketInfoBody body = new BatchCollectMarketInfoBody(checkedList);
                ApiClient.getInstance()
                        .getApi()
                        .batchAddCollection(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new CollectSubscriber(this));
            } else {
                ToastUtils.show(getString(R.string.collect_success));
                List<CollectMarketInfoItem> collectMarketInfoItemList = new ArrayList<>();
                for (int k = 0; k < checkedList.size(); k++) {
                    collectMarketInfoItemList.add(new CollectMarketInfoItem("", checkedList.get(k)));
                }
                FavoriteUtils.addCollection(getContext(), collectMarketInfoItemList);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The badge shows zero without a keyword, otherwise the filtered row count. The parent
     * fragment must be an ExchangeQuotationFragment for the cast to succeed.
     */
    private void updateParentTabCount() {
        if (!StringUtils.isEmpty(coinFilter)) {
            int count = quotationAdapter.getItemCount();
            ((ExchangeQuotationFragment) getParentFragment()).updateTipsPoint(tradingArea, count);
        } else {
            ((ExchangeQuotationFragment) getParentFragment()).updateTipsPoint(tradingArea, 0);
        }
    }

    /**
     * Does nothing until stateDataMap exists. A forced call, or any call before the first rebuild
     * or after onWsConnected, sorts displayedItems by sortMode using state and rebinds the whole
     * adapter. Other calls refresh state on the adapter's items and dispatch only the changed
     * rows. Both paths end by updating visibility.
     */
    private void refreshList(boolean forceRefresh) {
        if (stateDataMap == null) {
            return;
        }

        if (!forceRefresh && needsRefresh) {
            List<MarketInfoItem> oldList = quotationAdapter.getAllItems();
            List<MarketInfoItem> items = null;
            try {
                // The deep copy keeps each item's state from before this update and serves as the
                // before-side of the diff.
                items = ObjectCopyUtils.deepCopy(oldList);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < oldList.size(); ++i) {
                String market = oldList.get(i).getMarket();
                StateData stateData = stateDataMap.get(market);
                oldList.get(i).setStateData(stateData);
            }

            // DiffCallback receives the pre-update copy first and the list with fresh state
            // second.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(items, oldList));
            diffResult.dispatchUpdatesTo(quotationAdapter);
        } else {
            // 重新排序
            MarketSortUtils.sort(displayedItems, sortMode, stateDataMap);

            // From here on, state updates take the diff path until a forced refresh or
            // onWsConnected.
            needsRefresh = true;
            quotationAdapter.setMarketItems(displayedItems);
            quotationAdapter.notifyDataSetChanged();
        }
        updateViewVisibility();
    }

    /**
     * Does nothing while stateDataMap is null. A market missing from the map gets null state data.
     */
    private void updateStateData() {
        if (stateDataMap == null) {
            return;
        }
        // Callers run this before copying displayedItems into allItems, so the baseline holds
        // items that already carry state.
        for (int i = 0; i < displayedItems.size(); i++) {
            String market = displayedItems.get(i).getMarket();
            StateData stateData = stateDataMap.get(market);
            displayedItems.get(i).setStateData(stateData);
        }
    }
}
