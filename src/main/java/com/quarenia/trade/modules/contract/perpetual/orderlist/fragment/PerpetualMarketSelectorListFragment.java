/*
 * Lists perpetual market names for one contract type inside PerpetualMarketSelectorDialogFragment
 * and reports back to that parent. In initViews the fragment arguments choose which market list to
 * show. initListeners then passes drag scrolling and item selection up to the parent dialog.
 * Search text arrives as an EventBus event; it filters the adapter, and the filtered result goes
 * to the parent, tagged with this list's index.
 */
package com.quarenia.trade.modules.contract.perpetual.orderlist.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.quarenia.trade.event.perpetual.PerpetualMarketSelectorSearchEvent;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.modules.contract.perpetual.orderlist.adapter.PerpetualMarketSelectorAdapter;
import com.quarenia.trade.modules.contract.perpetual.orderlist.dialogfragment.PerpetualMarketSelectorDialogFragment;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.PerpetualMarketUtils;

public class PerpetualMarketSelectorListFragment extends BaseRefreshFragment {

    @BindView(R.id.rv_market)
    RecyclerView mRvMarket;

    /**
     * 1 selects primary markets and 2 secondary; read from the contractType argument, which
     * defaults to 1.
     */
    private int contractType;

    private PerpetualMarketSelectorAdapter marketAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perpetual_market_selector_list;
    }

    /**
     * Nothing to fetch: the list is built from locally supplied market names in initViews.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        contractType = bundle.getInt("contractType", 1);
        mRvMarket.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) mRvMarket.getItemAnimator()).setSupportsChangeAnimations(false);
        marketAdapter = new PerpetualMarketSelectorAdapter(getContext());

        List<String> marketList = null;
        // Any other contract type leaves marketList null, so no data is set and the adapter is
        // never attached to the RecyclerView.
        if (contractType == 1) {
            marketList = PerpetualMarketUtils.getPrimaryMarketNames();
        } else if (contractType == 2) {
            marketList = PerpetualMarketUtils.getSecondaryMarketNames();
        }

        if (marketList != null) {
            List<SelectorItem> selectorItems = new ArrayList<>();
            for (int i = 0; i < marketList.size(); i++) {
                // The market name serves as both values of each SelectorItem.
                selectorItems.add(new SelectorItem(marketList.get(i), marketList.get(i)));
            }
            marketAdapter.setData(selectorItems);
            mRvMarket.setAdapter(marketAdapter);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mRvMarket.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a user drag is reported; settling and idle states are not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ((PerpetualMarketSelectorDialogFragment) requireParentFragment()).onListScrolled();
                }
            }
        });
        marketAdapter.setOnItemSelectListener(new PerpetualMarketSelectorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(SelectorItem selectorItem) {
                ((PerpetualMarketSelectorDialogFragment) getParentFragment()).onMarketSelected(selectorItem);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(PerpetualMarketSelectorSearchEvent event) {
        // Filtering first lets getFilteredResult reflect this input; the index sent up is 0 for
        // contract type 1 and 1 for any other type.
        marketAdapter.filter(event.getInputStr());
        ((PerpetualMarketSelectorDialogFragment) requireParentFragment()).updateSearchResult(
                contractType == 1 ? 0 : 1,
                marketAdapter.getFilteredResult());
    }
}
