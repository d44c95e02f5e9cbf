/*
 * Lists recent trades for the market chosen in the shared view model, fed by live or demo deal
 * events according to the demoTrading argument. Each market change builds a new adapter and
 * re-subscribes. Re-subscribing clears the per-market cache and sets needsReset, so the first
 * batch replaces the list and later batches are prepended. handleDeals is the common path for both
 * event kinds: it sorts a batch newest first, keeps at most 100, caches it, forwards it for K-line
 * merging and updates the adapter. Socket connect events repeat the subscription.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.fragment.BaseVisibleFragment;
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient;
import com.quarenia.trade.event.perpetual.PerpetualDealUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingDealUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingWsConnectEvent;
import com.quarenia.trade.event.quotation.DealMergeToKLineEvent;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.websocket.trade.DealItem;
import com.quarenia.trade.modules.perpetualdemotrading.websocktet.DemoTradingWsManager;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.adapter.PerpetualDealAdapter;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerpetualRecentDealFragment extends BaseVisibleFragment {

    /**
     * Maps a market to its deal list; only the first batch after a subscribe is stored for each
     * market, and later batches are not added.
     */
    private final ArrayMap<String, List<DealItem>> dealCache = new ArrayMap<>();
    private RecyclerView recentDealList;
    private TextView priceView;
    private TextView volumeView;
    private boolean demoTrading = false;

    private PerpetualDealAdapter adapter;
    private PerpetualMarketInfoViewModel viewModel;

    private String marketName;
    /**
     * True from a subscribe until the first batch for marketName reaches the adapter.
     */
    private boolean needsReset;

    public static PerpetualRecentDealFragment newInstance(boolean demoTrading) {
        PerpetualRecentDealFragment fragment = new PerpetualRecentDealFragment();
        Bundle args = new Bundle();
        args.putBoolean("key_demo_trading", demoTrading);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The flag and cache are reset before subscribing so that the first batch of the new
     * subscription replaces whatever the old one showed.
     */
    private void subscribeDemoDeals() {
        DemoTradingWsManager.INSTANCE.unsubscribeDeals();
        needsReset = true;
        dealCache.clear();
        DemoTradingWsManager.INSTANCE.subscribeDeals(marketName, true);
    }

    /**
     * Live counterpart of subscribeDemoDeals, using the same reset order on PerpetualWsClient.
     */
    private void subscribeDeals() {
        PerpetualWsClient.getInstance().unsubscribeDeal();
        needsReset = true;
        dealCache.clear();
        PerpetualWsClient.getInstance().subscribeDealWithPriceTypes(marketName, true);
    }

    /**
     * Batches for other markets are ignored; market is non-null here because handleDeals rejects
     * empty names.
     */
    private void updateAdapter(String market, ArrayList<DealItem> dealList) {
        if (market.equals(marketName)) {
            if (needsReset) {
                needsReset = false;
                adapter.replaceDeals(dealList);
            } else {
                adapter.prependDeals(dealList);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        recentDealList = rootView.findViewById(R.id.rv_recent_deal);
        priceView = rootView.findViewById(R.id.tv_price);
        volumeView = rootView.findViewById(R.id.tv_volume);

        recentDealList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        EventBus.getDefault().register(this);

        viewModel.getMarketInfo().observe(getViewLifecycleOwner(), this::onMarketInfoChanged);
    }

    /**
     * Returns the first cached batch for the market, or null if none has arrived since the last
     * subscribe.
     */
    public List<DealItem> getDeals(String market) {
        return dealCache.get(market);
    }

    /**
     * The batch is copied only when the market has no entry yet. Every batch, cached or not, is
     * posted as DealMergeToKLineEvent, including batches for markets other than marketName.
     */
    private void cacheDeals(String market, List<DealItem> deals) {
        if (!dealCache.containsKey(market)) {
            dealCache.put(market, new ArrayList<>(deals));
        }

        EventBus.getDefault().post(new DealMergeToKLineEvent(deals, 3, market));
    }

    /**
     * Batches without a market name or without deals are dropped before any sorting or caching.
     */
    private void handleDeals(String market, List<DealItem> deals) {
        if (StringMaskUtils.isNullOrEmpty(market) || !CollectionUtils.isNotEmpty(deals)) {
            return;
        }

        ArrayList<DealItem> dealList = new ArrayList<>(deals);

        // Newest first (by time, then id).
        Collections.sort(dealList, (a, b) -> a.getTime() != b.getTime()
                ? Double.compare(b.getTime(), a.getTime()) : Long.compare(b.getId(), a.getId()));

        // Keeps the newest 100 after sorting; for example, 150 deals become the latest 100.
        if (dealList.size() > 100) {
            dealList.subList(100, dealList.size()).clear();
        }

        cacheDeals(market, dealList);

        updateAdapter(market, dealList);
    }

    /**
     * Expects non-null market info. Type 1 labels volume with the stock name, and any other type
     * with the contract unit. A fresh adapter replaces the old one before subscribing, so the
     * previous market's rows disappear at once.
     */
    public void onMarketInfoChanged(PerpetualMarketInfo marketInfo) {
        this.marketName = marketInfo.getName();
        int pricePrecision = marketInfo.getMoneyPrec();
        int amountPrecision = marketInfo.getAmountPrec();

        priceView.setText(getString(R.string.deal_price_with_placeholder, marketInfo.getMoney()));

        boolean isStandardMarket = marketInfo.getType() == 1;

        volumeView.setText(getString(R.string.deal_amount_with_placeholder_short, isStandardMarket ? marketInfo.getStock() : getString(R.string.contract_unit)));

        adapter = new PerpetualDealAdapter(getContext(), marketInfo.getType(), pricePrecision, amountPrecision);
        recentDealList.setAdapter(adapter);
        if (demoTrading) { // 判断当前来源界面
            subscribeDemoDeals();
        } else {
            subscribeDeals();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(PerpetualMarketInfoViewModel.class);

        Bundle args = getArguments();
        if (args != null) {
            demoTrading = args.getBoolean("key_demo_trading", false);
        }
    }

    /**
     * Re-subscribes after the demo socket connects, which also resets the cache and the reset
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDemoTradingWsConnected(DemoTradingWsConnectEvent event) {
        if (demoTrading) {
            subscribeDemoDeals();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualWsConnected(PerpetualWsConnectedEvent event) {
        if (!demoTrading) {
            subscribeDeals();
        }
    }

    /**
     * Live deals are ignored in demo mode; handleDeals then filters by market.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentDealUpdate(PerpetualDealUpdateEvent event) {
        if (demoTrading) {
            return;
        }
        handleDeals(event.getMarket(), event.getDealList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentDemoTradingDealUpdate(DemoTradingDealUpdateEvent event) {
        if (!demoTrading) {
            return;
        }
        handleDeals(event.getMarket(), event.getDealList());
    }
}
