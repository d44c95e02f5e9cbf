/*
 * Shows one list of perpetual markets, forward for type 1 or inverse for type 2, with each
 * market's state attached by name from PerpetualDataManager and ordered by PerpetualSortUtils. The
 * page follows events from the drawer activity: a show-type event switches the displayed column, a
 * sort event re-sorts and rebinds fully, a state update patches rows through DiffUtil, and a
 * filter event is passed to the adapter. After each change the page updates its empty view and
 * reports its row count to the activity for the tab dot. Tapping a row posts the chosen market and
 * closes the drawer.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e;

import butterknife.BindView;

import com.quarenia.trade.datamanager.PerpetualDataManager;
import com.quarenia.trade.event.perpetual.PerpetualDrawerMarketFilterEvent;
import com.quarenia.trade.event.perpetual.PerpetualDrawerShowTypeEvent;
import com.quarenia.trade.event.perpetual.PerpetualMarketInfoUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.quotation.DrawerSortEvent;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.modules.quotation.MarketInfoDiffCallback;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ContractUtils;
import com.quarenia.trade.utils.ObjectCopyUtils;
import com.quarenia.trade.utils.PerpetualSortUtils;
import com.quarenia.trade.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;

public class PerpetualDrawerFragment extends BaseRefreshFragment {

    @BindView(R.id.rv_perpetual)
    RecyclerView mRvPerpetual;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;

    /**
     * Maps market name to state data. It may be null at load, in which case items have no state
     * and sorting waits.
     */
    private HashMap<String, PerpetualStateData> stateDataMap;
    /**
     * This page's markets, picked by type, sorted in place and handed to the adapter.
     */
    private List<PerpetualMarketInfo> marketInfoList;
    private PerpetualDrawerAdapter adapter;

    private int type;
    private boolean showTurnover;
    /**
     * Set once the list has been sorted with state data, so a non-reload refresh sorts only the
     * first time.
     */
    private boolean stateLoaded;
    /**
     * Last filter from the search box; when empty, the tab dot is kept hidden.
     */
    private String filterText;
    private int sortMode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perpetual_drawer;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        mRvPerpetual.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRvPerpetual.setHasFixedSize(true);
        // Disable change animations
        ((e) mRvPerpetual.getItemAnimator()).R(false);
        // loadArguments and the event handlers call the adapter, so it must already exist when
        // they run.
        adapter = new PerpetualDrawerAdapter(getActivity());
        mRvPerpetual.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        EventBus.getDefault().register(this);
        // Picking a row broadcasts the chosen market and closes the whole drawer activity.
        adapter.setOnItemClickListener(new PerpetualDrawerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PerpetualMarketInfo info = adapter.getItem(position);
                EventBus.getDefault().post(new PerpetualMarketInfoUpdateEvent(info));
                getActivity().finish();
            }
        });
    }

    @Override
    protected void loadArguments() {
        super.loadArguments();
        Bundle arguments = getArguments();
        // Without arguments, the page acts as the forward list with the change column and sort
        // mode 7.
        if (arguments == null) {
            type = 1;
            showTurnover = false;
            sortMode = 7;
        } else {
            type = arguments.getInt("type", 1);
            showTurnover = arguments.getBoolean("showTurnover");
            sortMode = arguments.getInt("sortMode", 7);
        }

        // Type 1 loads the forward markets and type 2 the inverse ones.
        if (this.type == 1) {
            this.marketInfoList = ContractUtils.getForwardMarketInfoList();
        } else if (this.type == 2) {
            this.marketInfoList = ContractUtils.getInverseMarketInfoList();
        }

        adapter.setShowTurnover(showTurnover);
        stateDataMap = PerpetualDataManager.getInstance().getStateDataMap();
        // Attaches each market's state by name; a name missing from the map leaves that item with
        // null state.
        if (stateDataMap != null) {
            for (int index = 0; index < marketInfoList.size(); index++) {
                PerpetualMarketInfo marketInfo = marketInfoList.get(index);
                String marketName = marketInfo.getName();
                PerpetualStateData stateData = stateDataMap.get(marketName);
                marketInfoList.get(index).setPerpetualStateData(stateData);
            }
        }
        adapter.setData(marketInfoList);
        // A full reload, which sorts at once when state is available.
        refreshList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerShowTypeEvent(PerpetualDrawerShowTypeEvent event) {
        // Ignores the event until the adapter exists. Only the displayed column changes, not the
        // order, so a full rebind is enough and no sort runs.
        if (adapter == null) {
            return;
        }
        adapter.setShowTurnover(event.isShowDeal());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerSortEvent(DrawerSortEvent event) {
        // A new sort mode always re-sorts and rebinds fully.
        sortMode = event.getSortMode();
        refreshList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(PerpetualStateUpdateEvent event) {
        // Fetches the map again only while it is null or empty, so a page loaded before any state
        // arrived picks it up on the first update.
        if (!CollectionUtils.isNotEmpty(stateDataMap)) {
            stateDataMap = PerpetualDataManager.getInstance().getStateDataMap();
        }

        // A non-reload refresh: rows are patched through DiffUtil, and the order changes only if
        // the list was never sorted with state.
        refreshList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinFilter(PerpetualDrawerMarketFilterEvent event) {
        filterText = event.getFilter();

        // Filtering changes which rows are visible, so the tab dot and the empty view are
        // refreshed; the list is not re-sorted.
        if (adapter != null) {
            adapter.setFilter(this.filterText);
            updateTabCount();
            updateEmptyState();
        }
    }

    /**
     * With reload true, the list is sorted (when state exists) and every row is rebound. With
     * reload false, it sorts only if not yet sorted, then copies the adapter's list, writes the
     * latest state into each item and lets DiffUtil compare old and new to dispatch row updates.
     * For example, the first state event after a null map sorts once, and later events only patch
     * rows.
     */
    private void refreshList(boolean reload) {
        if (stateDataMap != null) {
            if (reload || !stateLoaded) {
                PerpetualSortUtils.sort(this.marketInfoList, sortMode, this.stateDataMap);
                stateLoaded = true;
            }
        }
        if (reload) {
            adapter.setData(marketInfoList);
            adapter.notifyDataSetChanged();
        } else {
            List<PerpetualMarketInfo> infoList = adapter.getData();
            List<PerpetualMarketInfo> oldInfoList = null;
            try {
                // Taken before the loop below writes new state into the items, so the diff
                // callback can compare the earlier contents with the updated ones.
                oldInfoList = ObjectCopyUtils.deepCopy(infoList);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            PerpetualStateData stateData;
            for (int i = 0; i < infoList.size(); i++) {
                String marketName = infoList.get(i).getName();
                stateData = stateDataMap.get(marketName);
                infoList.get(i).setPerpetualStateData(stateData);
            }
            DiffUtil.calculateDiff(new MarketInfoDiffCallback(oldInfoList, infoList)).dispatchUpdatesTo(adapter);
        }

        updateEmptyState();
        updateTabCount();
    }

    /**
     * With a filter, the tab dot shows whether this page has any matching rows; with no filter,
     * the dot is always hidden.
     */
    private void updateTabCount() {
        PerpetualDrawerActivity activity = (PerpetualDrawerActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (!StringUtils.isEmpty(filterText)) {
            int size = adapter.getItemCount();
            activity.updateTabTipPoint(type, size);
        } else {
            activity.updateTabTipPoint(type, 0);
        }
    }

    private void updateEmptyState() {
        // Shows the list when the adapter has rows and the empty tips otherwise, never both at
        // once.
        boolean hasItem = adapter.getItemCount() != 0;
        mRvPerpetual.setVisibility(hasItem ? View.VISIBLE : View.GONE);
        mLlEmptyTips.setVisibility(hasItem ? View.GONE : View.VISIBLE);
    }
}
