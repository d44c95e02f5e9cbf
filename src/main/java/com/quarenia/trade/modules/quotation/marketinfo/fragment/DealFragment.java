/*
 * Shows a live list of recent trades for the market selected in the activity-shared
 * MarketInfoViewModel. When the selection changes, onMarketChanged relabels the headers, builds an
 * adapter with the market's decimal places and moves the websocket deal subscription to that
 * market. DealUpdateEvent batches for that market are sorted newest first, capped at 100, posted
 * as a DealMergeToKLineEvent and shown. The needsReset flag and the deals list are reset on a
 * market change or reconnect, so the next batch replaces the rows instead of being prepended.
 */
package com.quarenia.trade.modules.quotation.marketinfo.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.fragment.BaseVisibleFragment;
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient;
import com.quarenia.trade.event.DealUpdateEvent;
import com.quarenia.trade.event.quotation.DealMergeToKLineEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.websocket.trade.DealItem;
import com.quarenia.trade.modules.quotation.marketinfo.adapter.DealListAdapter;
import com.quarenia.trade.modules.quotation.marketinfo.viewmodel.MarketInfoViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealFragment extends BaseVisibleFragment {

    private MarketInfoViewModel viewModel;
    private DealListAdapter dealAdapter;

    private TextView priceView;
    private TextView volumeView;
    private RecyclerView recentDealView;

    /**
     * Filled only by the first non-empty batch after each reset; later batches are not added here.
     */
    private final ArrayList<DealItem> deals = new ArrayList<>();
    private String market;

    /**
     * When true, updateDealList replaces the adapter rows rather than prepending to them.
     */
    private boolean needsReset;

    /**
     * Returns the field itself, so callers see later clears and additions.
     */
    public List<DealItem> getDeals() {
        return deals;
    }

    /**
     * The buy asset labels the price column and the sell asset labels the amount column; the two
     * place counts go to the adapter.
     */
    public void onMarketChanged(MarketInfoItem marketInfo) {
        market = marketInfo.getMarket();
        String targetCurrency = marketInfo.getBuyAssetType();
        String pricingBaseUnit = marketInfo.getSellAssetType();
        int minAmountPrecision = marketInfo.getBuyAssetTypePlaces();
        int amountPrecision = marketInfo.getSellAssetTypePlaces();
        priceView.setText(getString(R.string.deal_price_with_placeholder, targetCurrency));
        volumeView.setText(getString(R.string.deal_amount_with_placeholder_short, pricingBaseUnit));
        // A new adapter per market drops the old rows and applies the new precisions.
        dealAdapter = new DealListAdapter(getContext(), minAmountPrecision, amountPrecision);
        recentDealView.setAdapter(dealAdapter);
        recentDealView.setFocusable(false);
        ExchangeWsClient.getInstance().unsubscribeDeal();

        // Set before subscribing so the first batch for the new market replaces the list.
        needsReset = true;
        deals.clear();
        ExchangeWsClient.getInstance().subscribeDeal(market);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        recentDealView = rootView.findViewById(R.id.rv_recent_deal);
        priceView = rootView.findViewById(R.id.tv_price);
        volumeView = rootView.findViewById(R.id.tv_volume);

        recentDealView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        viewModel.getSelectedItemData().observe(getViewLifecycleOwner(), this::onMarketChanged);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(MarketInfoViewModel.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealUpdate(DealUpdateEvent event) {
        List<DealItem> newDeals = event.getDealList();
        String market = event.getMarket();

        // Drops batches with no market or for another market, such as late messages from the
        // previous subscription.
        if (StringMaskUtils.isNullOrEmpty(market) || !market.equals(this.market)) {
            return;
        }
        if (!CollectionUtils.isNotEmpty(newDeals)) {
            return;
        }

        // Sorts a copy newest first (by time, then id), leaving the event's list unchanged.
        ArrayList<DealItem> newDealItems = new ArrayList<>(newDeals);
        // Sorts by time first, then by id for equal times; e.g. (t6,id1),(t5,id2),(t5,id7) ends as
        // (6,1),(5,7),(5,2).
        Collections.sort(newDealItems, (a, b) -> a.getTime() != b.getTime()
                ? Double.compare(b.getTime(), a.getTime()) : Long.compare(b.getId(), a.getId()));
        // keep at most the first 100 deals
        if (newDealItems.size() > 100) {
            // Clearing the subList view trims the backing list in place; 130 items leave indexes 0
            // to 99.
            newDealItems.subList(100, newDealItems.size()).clear();
        }

        // The same sorted, trimmed list goes to the merge event and then to the adapter.
        mergeDealsToKLine(market, newDealItems);

        updateDealList(newDealItems);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnected(WsConnectedEvent event) {
        // Resets state and subscribes again after a reconnect; market is still null if no
        // selection has arrived yet.
        needsReset = true;
        deals.clear();
        ExchangeWsClient.getInstance().subscribeDeal(market);
    }

    private void mergeDealsToKLine(String market, List<DealItem> newDeals) {
        if (deals.isEmpty()) {
            deals.addAll(newDeals);
        }
        EventBus.getDefault().post(new DealMergeToKLineEvent(newDeals, 1, market));
    }

    private void updateDealList(ArrayList<DealItem> newDeals) {
        // The flag is cleared here, so only the first batch after a reset uses setDeals.
        if (needsReset) {
            needsReset = false;
            dealAdapter.setDeals(newDeals);
        } else {
            dealAdapter.prependDeals(newDeals);
        }
    }
}
