/*
 * Shows perpetual search results and keeps their prices current. initViews creates the adapter,
 * attaches state data from StateDataManager to every market by name and hands the list to the
 * adapter; onQuotationSearchEvent then narrows it by the typed keyword. onPerpetualStateUpdate
 * refreshes the state data. If none was available at start, it fetches the map and redraws
 * everything. Otherwise, while a query is set, it copies the shown list, updates it and lets
 * DiffUtil rebind only the rows that differ. Dragging the list hides the search screen's keyboard.
 */
package com.quarenia.trade.modules.quotation.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.quotation.QuotationSearchEvent;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.DeepCopyUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.modules.quotation.home.PerpetualMarketDiffCallback;
import com.quarenia.trade.datamanager.StateDataManager;
import com.quarenia.trade.utils.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class PerpetualSearchResultFragment extends BaseRefreshFragment {

    /**
     * Maps market name to state data. It is null when StateDataManager had none at start, and
     * onPerpetualStateUpdate treats that as the cue to attach data to every shown market.
     */
    private Map<String, PerpetualStateData> perpetualStates;
    @BindView(R.id.rv_market)
    RecyclerView mRvMarket;
    private PerpetualSearchResultAdapter resultAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_perpetual_search_result;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRvMarket.setLayoutManager(new LinearLayoutManager(getContext(),
            LinearLayoutManager.VERTICAL, false));
        ((androidx.recyclerview.widget.h)mRvMarket.getItemAnimator()).V(false);

        resultAdapter = new PerpetualSearchResultAdapter(getContext());
        List<PerpetualMarketInfo> perpetualMarketInfoList = PerpetualMarketUtils.getMarketInfoList();
        perpetualStates = StateDataManager.getInstance().getPerpetualStates();
        // Without a map, setPerpetualStateData is not called, and markets with no state data show
        // the zero placeholders.
        if (perpetualStates != null) {
            for (int i = 0; i < perpetualMarketInfoList.size(); i++) {
                String marketName = perpetualMarketInfoList.get(i).getName();
                // A market missing from the map gets null, so its row shows placeholders.
                PerpetualStateData dataItem = perpetualStates.get(marketName);
                perpetualMarketInfoList.get(i).setPerpetualStateData(dataItem);
            }
        }
        resultAdapter.setAllMarkets(perpetualMarketInfoList);

        mRvMarket.setAdapter(resultAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // registerListener from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRvMarket.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a drag hides the keyboard; flings and settling do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ((QuotationSearchActivity)requireActivity()).hideKeyboard();
                }
            }
        });
    }

    /**
     * Nothing is fetched here. Data comes from PerpetualMarketUtils and StateDataManager in
     * initViews, and later from events.
     */
    @Override
    protected void requestData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualStateUpdate(PerpetualStateUpdateEvent event) {
        if (perpetualStates == null) {
            // After this the map reference is kept, so later events take the diff path below.
            perpetualStates = StateDataManager.getInstance().getPerpetualStates();
            // getMarkets is the filtered list, whose objects are shared with the adapter's full
            // list, so updated markets carry their data into later filters too.
            List<PerpetualMarketInfo> perpetualMarketInfoList = resultAdapter.getMarkets();
            for (int i = 0; i < perpetualMarketInfoList.size(); i++) {
                String marketName = perpetualMarketInfoList.get(i).getName();
                PerpetualStateData dataItem = perpetualStates.get(marketName);
                perpetualMarketInfoList.get(i).setPerpetualStateData(dataItem);
            }
            resultAdapter.notifyDataSetChanged();
            return;
        }

        // With an empty query, no diff runs and rows are not redrawn for this event.
        if (StringUtils.isEmpty(resultAdapter.getQuery())) {
            return;
        }

        // Snapshot the current list so the diff can compare old and new state data
        List<PerpetualMarketInfo> newPerpetualMarketInfoList = resultAdapter.getMarkets();
        List<PerpetualMarketInfo> oldPerpetualMarketInfoList = null;
        try {
            // The copy is needed because the loop below changes the very objects the adapter
            // shows; diffing the list against itself would find no change.
            oldPerpetualMarketInfoList = DeepCopyUtils.deepCopy(newPerpetualMarketInfoList);
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Looks each name up in the cached map on every event.
        for (int i = 0; i < newPerpetualMarketInfoList.size(); i++) {
            String marketName = newPerpetualMarketInfoList.get(i).getName();
            PerpetualStateData dataItem = perpetualStates.get(marketName);
            newPerpetualMarketInfoList.get(i).setPerpetualStateData(dataItem);
        }
        // PerpetualMarketDiffCallback decides which rows count as changed, and only those are
        // rebound.
        DiffUtil.calculateDiff(new PerpetualMarketDiffCallback(oldPerpetualMarketInfoList, newPerpetualMarketInfoList))
            .dispatchUpdatesTo(resultAdapter);
    }

    // Filters the results by the entered keyword and updates the tab count
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotationSearchEvent(QuotationSearchEvent event) {
        // The tab count uses getMarketCount, so the empty placeholder row is not counted.
        resultAdapter.setQuery(event.getInputStr());
        ((QuotationSearchActivity)requireActivity()).updateTabCount(2, resultAdapter.getMarketCount());
    }
}
