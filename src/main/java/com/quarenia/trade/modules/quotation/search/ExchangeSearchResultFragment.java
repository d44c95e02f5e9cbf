/*
 * Shows every market as a vertical list in the exchange search tab and narrows it by the keyword
 * from QuotationSearchEvent. initViews loads all markets, attaches state data when
 * StateDataManager already has a map, and hands the list to the adapter. The fragment registers
 * for EventBus on resume. A search event then updates the keyword and the count on tab 1. A state
 * event refreshes the rows: the first time the map appears it does a full refresh, and after that
 * it runs a DiffUtil pass while a keyword is set. The stateDataMap field records which of these
 * cases applies.
 */
package com.quarenia.trade.modules.quotation.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h;

import butterknife.BindView;

import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.quotation.QuotationSearchEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.DeepCopyUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.quarenia.trade.modules.quotation.DiffCallback;
import com.quarenia.trade.utils.MarketInfoUtils;
import com.quarenia.trade.datamanager.StateDataManager;
import com.quarenia.trade.utils.StringUtils;

public class ExchangeSearchResultFragment extends BaseRefreshFragment {
    @BindView(R.id.rv_market)
    RecyclerView mRvMarket;

    private ExchangeSearchResultAdapter adapter;
    /**
     * Null means no state data has been attached yet; onStateUpdate uses that to choose a full
     * refresh over a diff.
     */
    private Map<String, StateData> stateDataMap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_search_result;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRvMarket.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ((h) mRvMarket.getItemAnimator()).V(false);

        adapter = new ExchangeSearchResultAdapter(getContext());
        // setStateData changes these items in place; a market missing from the map gets a null
        // state.
        List<MarketInfoItem> list = MarketInfoUtils.getAll();
        stateDataMap = StateDataManager.getInstance().getStateDataMap();
        // If the map is not ready, the rows stay without state until the first StateUpdateEvent
        // fills them.
        if (stateDataMap != null) {
            for (int i = 0; i < list.size(); i++) {
                String market = list.get(i).getMarket();
                StateData stateData = stateDataMap.get(market);
                list.get(i).setStateData(stateData);
            }
        }
        adapter.setItems(list);
        mRvMarket.setAdapter(adapter);

        mRvMarket.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard as soon as the user starts dragging the list; the host
                // activity must be QuotationSearchActivity or the cast throws.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ((QuotationSearchActivity) requireActivity()).hideKeyboard();
                }
            }
        });
    }


    /**
     * Empty because all data is loaded in initViews.
     */
    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void onResumeFragment() {
        super.onResumeFragment();
        // onResumeFragment can run on every resume, and registering the same subscriber twice
        // throws in EventBus, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotationSearchEvent(QuotationSearchEvent event) {
        // The count is read after the keyword is set, so the tab shows the total for the new
        // keyword.
        adapter.setSearchKeyword(event.getInputStr());
        ((QuotationSearchActivity) requireActivity()).updateTabCount(1, adapter.getDataCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent event) {
        // First arrival of the map: there is no old snapshot to diff against, so every visible row
        // is filled and the whole list redrawn.
        if (stateDataMap == null) {
            stateDataMap = StateDataManager.getInstance().getStateDataMap();
            List<MarketInfoItem> list = adapter.getVisibleItems();
            for (int i = 0; i < list.size(); i++) {
                String market = list.get(i).getMarket();
                StateData stateData = stateDataMap.get(market);
                list.get(i).setStateData(stateData);
            }
            adapter.notifyDataSetChanged();
        } else {
            // With an empty keyword the state update is skipped and the rows are not refreshed.
            if (StringUtils.isEmpty(adapter.getSearchKeyword())) {
                return;
            }

            List<MarketInfoItem> list = adapter.getVisibleItems();
            // snapshot of the current rows, used as the old side of the diff
            List<MarketInfoItem> oldList = null;
            try {
                // A deep copy is needed because the loop below changes the same item objects;
                // without it, the old and new sides would share items and the diff would find no
                // change.
                oldList = DeepCopyUtils.deepCopy(list);
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < list.size(); i++) {
                String market = list.get(i).getMarket();
                StateData stateData = stateDataMap.get(market);
                list.get(i).setStateData(stateData);
            }
            // Only the rows that DiffCallback reports as changed are notified, instead of
            // redrawing the whole list.
            DiffUtil.calculateDiff(new DiffCallback(oldList, list)).dispatchUpdatesTo(adapter);
        }
    }
}
