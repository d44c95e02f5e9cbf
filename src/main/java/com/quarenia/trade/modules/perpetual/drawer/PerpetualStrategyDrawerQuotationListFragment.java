/*
 * Shows one group of perpetual markets inside PerpetualStrategyDrawerDialogFragment and reports
 * the market the user taps. bindViews reads the arguments and creates the adapter, which
 * setListeners and afterViewCreated then use, so it has to run first. afterViewCreated takes the
 * group's markets from the parent, adds circulation, monthly change and state data, then sorts and
 * shows them. EventBus handlers, registered in setListeners and unregistered in onDestroyView,
 * change the show type, sort, search filter, scroll position and state rows. A tap posts the
 * market name and dismisses the parent dialog.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.os.BaseBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarenia.trade.base.component.dialog.ViewPagerBottomSheetBehavior;
import com.quarenia.trade.base.component.fragment.LazyLoadFragment;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.perpetual.PerpetualDrawerMarketFilterEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerScrollToTopEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerShowTypeEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStrategyMarketInfoUpdateEvent;
import com.quarenia.trade.event.quotation.PerpetualDrawerSortEvent;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CoinMapCache;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.MarketInfoSorter;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerpetualStrategyDrawerQuotationListFragment extends LazyLoadFragment {

    @BindView(R.id.quotation_list_title_view)
    PerpetualDrawerQuotationListTitleView mListTitleView;
    @BindView(R.id.rv_perpetual)
    RecyclerView mRvPerpetual;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;
    @BindView(R.id.rv_recommend_collection)
    RecyclerView mRvRecommendCollection;

    /**
     * Market the drawer was opened for; the adapter marks it as selected, and the scroll-to-top
     * handler jumps to that row.
     */
    private String market;
    /**
     * Sort code applied by MarketInfoSorter; -1 means unsorted and makes the sort handler restore
     * the parent's order.
     */
    private int sortMode;
    private int tabPosition;
    private String dataKey;
    /**
     * Column layout code shared by the title view and the adapter.
     */
    private int showType;
    private PerpetualDrawerAdapter adapter;
    /**
     * Working list that is sorted and given to the adapter; it is the list object the parent
     * returned, with no copy made here, and it stays null if the parent had no markets.
     */
    private List<PerpetualMarketInfo> marketInfoList;
    /**
     * Parent's order captured at load time, used to undo sorting when the sort code becomes -1.
     */
    private final List<PerpetualMarketInfo> originalMarketInfoList = new ArrayList<>();
    private String marketFilter;
    private HashMap<String, PerpetualStateData> stateDataMap;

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

        BaseBundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        market = bundle.getString("market");
        sortMode = bundle.getInt("sortMode", -1);
        tabPosition = bundle.getInt("tab_position", 0);
        dataKey = bundle.getString("data_key", "");

        mListTitleView.setTabPosition(tabPosition);
        mListTitleView.setSortFromServer(sortMode);
        // The show type comes from KvStore, while the sort code comes from the arguments even
        // though the show-type handler writes perpetual_drawer_sort_mode.
        showType = KvStore.getInt2("perpetual_drawer_show_type", 0);
        mListTitleView.setTvMarketText(getString(R.string.trading_pair));
        mRvPerpetual.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRvPerpetual.setHasFixedSize(true);
        ((androidx.recyclerview.widget.SimpleItemAnimator) mRvPerpetual.getItemAnimator())
                .setSupportsChangeAnimations(false);

        adapter = new PerpetualDrawerAdapter(getActivity());
        mRvPerpetual.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Registration lasts until onDestroyView, which unregisters before the views are released.
        EventBus.getDefault().register(this);

        mRvPerpetual.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the list is dragged or settling, the parent's bottom sheet is made
                // non-hideable so a list gesture cannot hide the sheet; at SCROLL_STATE_IDLE it
                // becomes hideable again. A null behavior skips this.
                ViewPagerBottomSheetBehavior<FrameLayout> behavior = ((PerpetualStrategyDrawerDialogFragment) getParentFragment()).getBottomSheetBehavior();
                if (behavior == null) {
                    return;
                }
                boolean disableScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                behavior.setHideable(!disableScrolling);
            }
        });

        adapter.setItemClickListener((view, position) -> onMarketItemClick(view, position));
    }

    /**
     * Empty: the markets are loaded in afterViewCreated instead.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // Order matters: the list must come from the parent and stateDataMap must be set before
        // bindPerpetualStateData, which does nothing if either is null; refreshMarketList then
        // sorts with the chosen code and sets the empty state.
        loadMarketInfoFromParent();
        mListTitleView.setShowType(showType);
        adapter.setShowType(showType);
        adapter.setShowCollectionIcon(false);
        adapter.setSelectedMarket(market);
        stateDataMap = TradeDataCache.getInstance().getPerpetualStates();
        bindPerpetualStateData();
        adapter.setMarkets(marketInfoList);
        refreshMarketList();
    }

    /**
     * Changes nothing when the parent is missing or returns null or an empty list. Otherwise each
     * market gets its circulation looked up by stock symbol and its monthly change by market name;
     * a key absent from either CoinMapCache map sets null.
     */
    private void loadMarketInfoFromParent() {
        PerpetualStrategyDrawerDialogFragment parentFragment =
            (PerpetualStrategyDrawerDialogFragment) getParentFragment();
        if (parentFragment != null) {
            List<PerpetualMarketInfo> parentData = parentFragment.getMarketsByGroup(dataKey);
            if (parentData != null && !parentData.isEmpty()) {
                marketInfoList = parentData;
                for (int i = 0; i < marketInfoList.size(); ++i) {
                    Map<String, String> coinCirculationMap = CoinMapCache.getCoinCirculationMap();
                    PerpetualMarketInfo info = marketInfoList.get(i);
                    info.setCoinCirculation(coinCirculationMap.get(info.getStock()));
                    info.setMonthlyChange(CoinMapCache.getPerpetualMarketMonthlyChangeMap().get(info.getName()));
                }
                originalMarketInfoList.clear();
                originalMarketInfoList.addAll(marketInfoList);
            }
        }
    }

    /**
     * Reads the row through the adapter position rather than marketInfoList, posts its market name
     * in PerpetualStrategyMarketInfoUpdateEvent, then dismisses the parent dialog.
     */
    private void onMarketItemClick(View view, int position) {
        PerpetualMarketInfo data = adapter.getItem(position);
        EventBus.getDefault().post(new PerpetualStrategyMarketInfoUpdateEvent(data.getName()));
        ((PerpetualStrategyDrawerDialogFragment) getParentFragment()).dismiss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list is null until bindViews has run; becoming visible forces it to lay out again.
        if (mRvPerpetual != null && isVisibleToUser) {
            mRvPerpetual.requestLayout();
        }
    }

    /**
     * Visibility follows the adapter's count, not marketInfoList, so a search keyword that matches
     * nothing (count 0) hides the list and title and shows the empty tips. The recommendation list
     * is hidden in both cases.
     */
    private void updateEmptyState() {
        boolean hasItems = adapter.getItemCount() != 0;
        mRvPerpetual.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        mLlEmptyTips.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        mListTitleView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        mRvRecommendCollection.setVisibility(View.GONE);
    }

    /**
     * Example: showType 0 with sortMode 5 and a new type 2 gives sortMode 9; along the cycle, 5
     * and 4 become 9 and 8, then 7 and 6, then 11 and 10, then 5 and 4 again. Any other step or
     * code leaves sortMode as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerShowTypeEvent(PerpetualDrawerShowTypeEvent event) {
        int newShowType = event.getShowType();
        // carry the current sort column over to the matching column of the new show type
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
        } else if (showType == 1 && newShowType == 3) {
            if (sortMode == 7) {
                sortMode = 11;
            } else if (sortMode == 6) {
                sortMode = 10;
            }
        } else if (showType == 3 && newShowType == 0) {
            if (sortMode == 11) {
                sortMode = 5;
            } else if (sortMode == 10) {
                sortMode = 4;
            }
        }
        showType = event.getShowType();
        mListTitleView.setShowType(showType);
        // Only the sort code is persisted here; the new show type is not written back to KvStore.
        KvStore.putInt2("perpetual_drawer_sort_mode", sortMode);
        mListTitleView.setSortFromServer(sortMode);
        if (adapter == null) {
            return;
        }
        adapter.setShowType(showType);
        refreshMarketList();
    }

    /**
     * Stores the new sort code in every tab, but sets the title view only when the event's tab
     * position differs from this fragment's. For -1 the working list is refilled from the
     * snapshot, so unsorted means the parent's order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerSortEvent(PerpetualDrawerSortEvent event) {
        sortMode = event.getSortMode();
        if (tabPosition != event.getTabPosition()) {
            mListTitleView.setSortFromServer(sortMode);
        }
        if (sortMode == -1 && marketInfoList != null) {
            marketInfoList.clear();
            marketInfoList.addAll(originalMarketInfoList);
        }
        refreshMarketList();
    }

    /**
     * A negative position means no selected row, so nothing scrolls; otherwise the selected row is
     * placed at the top with zero offset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualDrawerScrollToTopEvent(PerpetualDrawerScrollToTopEvent event) {
        int position = adapter.getSelectedPosition();
        if (position < 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvPerpetual.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * When CollectionUtils reports no usable state map yet, it loads the cache and re-sorts the
     * whole list. Otherwise it redraws only rows whose names appear in the event, taking the first
     * match per name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(PerpetualStateUpdateEvent event) {
        if (!CollectionUtils.isNotEmptyMap(stateDataMap)) {
            stateDataMap = TradeDataCache.getInstance().getPerpetualStates();
            refreshMarketList();
            return;
        }
        for (String marketName : event.getPerpetualStateMap().keySet()) {
            for (int i = 0; i < adapter.getItems().size(); ++i) {
                if (adapter.getItems().get(i).getName().equals(marketName)) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * A non-empty filter freezes header sorting and an empty or null one unfreezes it; the keyword
     * goes to the adapter without re-sorting, and visibility is recomputed from the adapter's
     * count. With no adapter only the filter is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinFilter(PerpetualDrawerMarketFilterEvent event) {
        marketFilter = event.getFilter();
        if (adapter != null) {
            if (StringMaskUtils.isNullOrEmpty(marketFilter)) {
                mListTitleView.unfreezeSort();
            } else {
                mListTitleView.freezeSort();
            }
            adapter.setSearchKeyword(marketFilter);
            updateEmptyState();
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Sorts marketInfoList with the current sort code and state map, hands it to the adapter and
     * updates visibility; used by the initial load and by the sort, show-type and state handlers.
     */
    private void refreshMarketList() {
        MarketInfoSorter.sort(marketInfoList, sortMode, stateDataMap);
        adapter.setMarkets(marketInfoList);
        updateEmptyState();
    }

    /**
     * Attaches each market's state by name; a name missing from the map sets null on that market.
     */
    private void bindPerpetualStateData() {
        if (stateDataMap == null || marketInfoList == null) {
            return;
        }
        for (int i = 0; i < marketInfoList.size(); ++i) {
            String marketName = marketInfoList.get(i).getName();
            PerpetualStateData stateData = stateDataMap.get(marketName);
            marketInfoList.get(i).setPerpetualStateData(stateData);
        }
    }
}
