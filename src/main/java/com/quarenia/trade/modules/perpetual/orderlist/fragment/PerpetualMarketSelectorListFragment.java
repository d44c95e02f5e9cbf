/*
 * Shows one tab's list of perpetual market names inside a PerpetualMarketSelectorDialogFragment,
 * which must be the parent fragment. bindViews reads contractType and an optional market_list from
 * the arguments. It narrows the list to online markets of that type, or takes every online forward
 * or inverse name, wraps each name in a SelectorItem and hands the items to the adapter.
 * setListeners wires EventBus search events, a drag listener that hides the parent's keyboard, and
 * item clicks that pass the chosen item to the parent. Search events filter the adapter and report
 * the visible count back to this type's tab.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.quarenia.trade.base.component.fragment.LazyLoadFragment;
import com.quarenia.trade.event.perpetual.PerpetualMarketSelectorSearchEvent;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.modules.perpetual.orderlist.adapter.PerpetualMarketSelectorAdapter;
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualMarketSelectorDialogFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.PerpetualMarketUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerpetualMarketSelectorListFragment extends LazyLoadFragment {
    @BindView(R.id.rv_market)
    RecyclerView mRvMarket;

    /**
     * Created in bindViews and dereferenced by setListeners and onSearchEvent, so bindViews must
     * run first and get past the null-arguments check.
     */
    private PerpetualMarketSelectorAdapter adapter;
    /**
     * Market type for this list: 1 uses the online forward names and tab 0, 2 uses the inverse
     * names, and any other value reports to tab 1.
     */
    private int contractType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perpetual_market_selector_list;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        // A missing contractType key falls back to 1, and a missing market_list gives null, which
        // switches to the full online lists below.
        contractType = arguments.getInt("contractType", 1);
        List<String> marketList = arguments.getStringArrayList("market_list");

        mRvMarket.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) mRvMarket.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new PerpetualMarketSelectorAdapter(getContext());

        List<String> marketNameList = null;
        // Keeps, in the given order, only names whose online market info exists and whose type
        // equals contractType; for example, with contractType 2, a name whose info reports type 1
        // or is not found online is dropped.
        if (marketList != null) {
            List<String> filterMarketList = new ArrayList<>();
            for (String market : marketList) {
                PerpetualMarketInfo perpetualMarketInfo = PerpetualMarketUtils.onlineMarketByName(market);
                if (perpetualMarketInfo != null && perpetualMarketInfo.getType() == contractType) {
                    filterMarketList.add(market);
                }
            }
            marketNameList = filterMarketList;
        } else {
            // Without market_list only types 1 and 2 get a list; any other type leaves
            // marketNameList null.
            if (contractType == 1) {
                marketNameList = PerpetualMarketUtils.onlineForwardMarketNames();
            } else if (contractType == 2) {
                marketNameList = PerpetualMarketUtils.onlineInverseMarketNames();
            }
        }

        // When marketNameList stays null the adapter is never attached and the RecyclerView shows
        // nothing, while an empty list still attaches an empty adapter.
        if (marketNameList != null) {
            List<SelectorItem> items = new ArrayList<>();
            for (int i = 0; i < marketNameList.size(); i++) {
                // Each market name is passed as both SelectorItem constructor arguments.
                items.add(new SelectorItem(marketNameList.get(i), marketNameList.get(i)));
            }
            adapter.setItems(items);
            mRvMarket.setAdapter(adapter);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // The isRegistered check stops a repeated setListeners call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mRvMarket.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard once the user starts dragging the list; requireParentFragment
                // throws if there is no parent, and the cast needs the parent to be the selector
                // dialog.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    PerpetualMarketSelectorDialogFragment dialogFragment = (PerpetualMarketSelectorDialogFragment) requireParentFragment();
                    dialogFragment.hideKeyboard();
                }
            }
        });

        adapter.setItemClickListener(new PerpetualMarketSelectorAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(SelectorItem item) {
                // Hands the tapped item to the parent dialog's selectItem, which handles the
                // selection.
                PerpetualMarketSelectorDialogFragment dialogFragment = (PerpetualMarketSelectorDialogFragment) getParentFragment();
                dialogFragment.selectItem(item);
            }
        });
    }

    /**
     * Left empty because the list is built entirely from the arguments in bindViews.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Runs on the main thread because it updates the adapter and the parent's tabs. The filter is
     * applied first so getDisplayedCount reflects the new text. The tab index is 0 for
     * contractType 1 and 1 otherwise; for example, type 2 with three items still shown calls
     * setTabCount(1, 3).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(PerpetualMarketSelectorSearchEvent event) {
        adapter.setFilterText(event.getInputStr());
        PerpetualMarketSelectorDialogFragment dialogFragment = (PerpetualMarketSelectorDialogFragment) requireParentFragment();
        dialogFragment.setTabCount(contractType == 1 ? 0 : 1, adapter.getDisplayedCount());
    }
}
