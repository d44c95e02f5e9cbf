/*
 * Shows one perpetual contract list, forward or inverse depending on the type argument, and keeps
 * it current from EventBus events. requestData loads the tab's markets, attaches any cached state
 * from PerpetualDataManager and hands the list to the adapter. refreshList then sorts and either
 * redraws every row or, for live state updates, diffs a deep copy against the rebound list so only
 * changed rows update. Sort, currency and ranking events all redraw in full. registerListener
 * creates the adapter, so it must run before requestData and before the handlers that use
 * quotationAdapter without a check.
 */
package com.quarenia.trade.modules.quotation.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.quotation.SortEvent;
import com.quarenia.trade.event.quotation.UpdateQuotationRankingEvent;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CopyUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.trade.modules.quotation.home.PerpetualMarketDiffCallback;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.PerpetualSortUtils;
import com.quarenia.trade.datamanager.PerpetualDataManager;

public class PerpetualQuotationListFragment extends BaseRefreshFragment {

    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;
    @BindView(R.id.rv_quotation)
    RecyclerView mRvQuotation;
    @BindView(R.id.quotation_list_title_view)
    QuotationListTitleView mQuotationListTitleView;

    private PerpetualQuotationAdapter quotationAdapter;

    /**
     * Shared with the click handler, which reads rows from it by position. requestData replaces it
     * and gives the same instance to the adapter.
     */
    List<PerpetualMarketInfo> marketInfos = new ArrayList<>();
    /**
     * Latest state per market name. While it is null, refreshList neither sorts nor diffs.
     */
    private Map<String, PerpetualStateData> stateMap;
    /**
     * Set after the first sort, so later state updates skip re-sorting and keep the row order
     * stable.
     */
    private boolean dataLoaded;

    private String currency;
    /**
     * Mode passed to PerpetualSortUtils; replaced by each accepted SortEvent.
     */
    private int sortMode = 7;
    private int tabType;

    private void updateEmptyView() {
        boolean hasData = quotationAdapter.getItemCount() != 0;
        mLlEmptyTips.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    /**
     * With true, it sorts whenever state exists and redraws all rows. With false, it sorts only
     * before the first load, then snapshots the list, rebinds state and lets DiffUtil compare the
     * snapshot with the updated list. The copy must be deep because bindPerpetualStates changes
     * the same objects in place.
     */
    private void refreshList(boolean resetAdapterData) {
        if (stateMap != null && (resetAdapterData || !dataLoaded)) {
            List<PerpetualMarketInfo> marketInfoList = marketInfos;
            PerpetualSortUtils.sort(marketInfoList, sortMode, stateMap);
            dataLoaded = true;
        }
        if (resetAdapterData) {
            quotationAdapter.notifyDataSetChanged();
        } else {
            if (stateMap == null) {
                return;
            }
            List<PerpetualMarketInfo> originalList = null;
            try {
                originalList = CopyUtils.deepCopy(marketInfos);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            bindPerpetualStates();
            DiffUtil.calculateDiff(new PerpetualMarketDiffCallback(originalList, marketInfos)).dispatchUpdatesTo(quotationAdapter);
        }
        updateEmptyView();
    }

    /**
     * Matches each market to its state by name. A market missing from the map gets null, which the
     * adapter shows as zero placeholders.
     */
    private void bindPerpetualStates() {
        for (int index = 0; index < marketInfos.size(); index++) {
            String market = marketInfos.get(index).getName();
            PerpetualStateData stateData = stateMap.get(market);
            marketInfos.get(index).setPerpetualStateData(stateData);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perpetual_quotation_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvQuotation.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvQuotation.setHasFixedSize(true);
        ((DefaultItemAnimator) mRvQuotation.getItemAnimator()).setSupportsChangeAnimations(false);

        mQuotationListTitleView.setViewType(1);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Subscribes the MAIN-thread handlers below.
        EventBus.getDefault().register(this);
        quotationAdapter = new PerpetualQuotationAdapter(getActivity());
        mRvQuotation.setAdapter(quotationAdapter);
        // The handler holds this fragment so it can read marketInfos on click.
        quotationAdapter.setItemClickListener(new PerpetualQuotationListFragment$ItemClickHandler(this));
    }

    @Override
    protected void requestData() {
        super.requestData();

        Bundle arguments = getArguments();
        // A missing bundle or key defaults to type 1. Any type other than 1 or 2 keeps the current
        // list.
        if (arguments == null) {
            tabType = 1;
        } else {
            tabType = arguments.getInt("type", 1);
        }

        if (tabType == 1) {
            marketInfos = PerpetualMarketUtils.getForwardMarkets();
        } else if (tabType == 2) {
            marketInfos = PerpetualMarketUtils.getInverseMarkets();
        }

        // If state is already cached it is bound now, so the first draw shows prices.
        stateMap = PerpetualDataManager.getInstance().getStateMap();
        if (stateMap != null) {
            bindPerpetualStates();
        }

        currency = CurrencyUtils.getCurrency();

        // setDataToViews
        quotationAdapter.setMarketInfos(marketInfos);
        quotationAdapter.setCurrency(currency);
        refreshList(true);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        refreshList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        if (quotationAdapter != null) {
            currency = event.getCurrency();
            quotationAdapter.setCurrency(currency);
            quotationAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortEvent(SortEvent event) {
        if (event == null) {
            return;
        }

        // -1 means there is no sort to apply. Events whose type is not 1 are ignored, as are
        // events that arrive before the list, state and adapter exist.
        if (event.getSortMode() == -1) {
            return;
        }

        if (marketInfos == null || stateMap == null || quotationAdapter == null) {
            return;
        }

        if (event.getType() != 1) {
            return;
        }
        sortMode = event.getSortMode();
        mQuotationListTitleView.setSortType(sortMode);

        refreshList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(PerpetualStateUpdateEvent event) {
        // Fetches the map again only while CollectionUtils reports it empty, then applies the
        // update through the diff path.
        if (!CollectionUtils.isNotEmpty(stateMap)) {
            stateMap = PerpetualDataManager.getInstance().getStateMap();
        }
        refreshList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateQuotationRankingEvent(UpdateQuotationRankingEvent event) {
        refreshList(true);
    }
}
