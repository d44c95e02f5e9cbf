/*
 * Shows one page of recommended markets in a grid and keeps it current from EventBus events.
 * initializeData reads the page index, creates the adapter and fills it. On the main thread,
 * RecommendMarketUpdateEvent reloads the market list and StateUpdateEvent reloads state data. Taps
 * are handled by ItemClickListener, which reads the adapter field.
 */
package com.quarenia.trade.modules.home;

import android.os.Bundle;
import android.widget.GridView;

import butterknife.BindView;

import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.quotation.RecommendMarketUpdateEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.RecommendMarketUtils;
import com.quarenia.trade.datamanager.StateDataManager;

public class RecommendMarketFragment extends BaseRefreshFragment {

    @BindView(R.id.gv_recommend_market)
    GridView mGvRecommendMarket;

    /**
     * Package-private so ItemClickListener can fetch items; it stays null when no arguments were
     * given.
     */
    RecommendMarketAdapter adapter;

    /**
     * The same instance is refilled on each page load and passed to the adapter every time.
     */
    private final List<MarketInfoItem> marketItems = new ArrayList<>();

    private int pageIndex;

    private Map<String, StateData> stateDataMap;
    /**
     * Time of the last applied state refresh; it starts at 0, so the first call always passes the
     * one-second check.
     */
    private long lastStateRefreshTime;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_recommend_market;
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mGvRecommendMarket.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected void initializeData() {
        super.initializeData();

        final Bundle args = getArguments();
        // Without arguments no adapter is created, so both refresh methods return early and the
        // grid stays empty.
        if (args == null) {
            return;
        }

        pageIndex = args.getInt("page", 0);

        adapter = new RecommendMarketAdapter(getContext());
        mGvRecommendMarket.setAdapter(adapter);

        refreshMarketList();
        refreshStateData();
    }

    @Override
    protected void requestData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendMarketUpdate(RecommendMarketUpdateEvent event) {
        refreshMarketList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent event) {
        refreshStateData();
    }

    private void refreshMarketList() {
        marketItems.clear();
        final List<MarketInfoItem> list = RecommendMarketUtils.getMarketsByPage(pageIndex);
        // An empty or null page result leaves the list cleared.
        if (CollectionUtils.isNotEmpty(list)) {
            marketItems.addAll(list);
        }

        if (adapter == null) {
            return;
        }
        adapter.setMarketList(marketItems);
        adapter.notifyDataSetChanged();
    }

    private void refreshStateData() {
        if (adapter == null) {
            return;
        }
        long current = System.currentTimeMillis();
        // Calls within 1000 ms of the last applied refresh are dropped, not queued: if a refresh
        // ran at t=5000, a call at 5600 returns and one at 6000 applies.
        if (current - lastStateRefreshTime < 1000) {
            return;
        }

        lastStateRefreshTime = current;
        stateDataMap = StateDataManager.getInstance().getStateDataMap();
        adapter.setStateDataMap((HashMap<String, StateData>) stateDataMap);
        adapter.notifyDataSetChanged();
    }
}
