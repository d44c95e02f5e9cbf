/*
 * Draws a depth chart and a buy/sell ratio bar for the market chosen in the shared
 * MarketInfoViewModel. onMarketInfoChanged clears the chart, records the market and its default
 * merge step, and seeds the bar from TradeDataCache. StateUpdateEvent refreshes the bar and
 * DepthData redraws the chart, both on the main thread and only for the current market.
 * depthAccuracy sets the chart's price precision. ExchangeUpdateDepthAccuracyEvent can replace it,
 * for example when the order book's merge step changes.
 */
package com.quarenia.trade.modules.quotation.marketinfo.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.fragment.BaseVisibleFragment;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.quotation.ExchangeUpdateDepthAccuracyEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.modules.quotation.marketinfo.widget.DepthView.DepthItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.websocket.trade.DepthData;
import com.quarenia.trade.modules.quotation.marketinfo.viewmodel.MarketInfoViewModel;
import com.quarenia.trade.modules.quotation.marketinfo.widget.DepthView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.widget.DepthBuySellBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepthFragment extends BaseVisibleFragment {

    private MarketInfoViewModel viewModel;
    private DepthView depthChartView;
    private DepthBuySellBar buySellBar;

    /**
     * Stays null until a market arrives, and until then the depth handler ignores every DepthData.
     */
    protected String market;
    /**
     * Merge step string; its number of decimals sets price precision in onUpdateDepth.
     */
    protected String depthAccuracy;

    private MarketInfoItem marketInfo;

    /**
     * A null item is stored, but the chart, market and accuracy keep their previous values.
     */
    public void onMarketInfoChanged(MarketInfoItem marketInfo) {
        this.marketInfo = marketInfo;
        if (null == marketInfo) {
            return;
        }
        depthChartView.clear();
        this.market = marketInfo.getMarket();
        this.depthAccuracy = this.marketInfo.getDefaultMerge();
        // With no cached state the bar keeps whatever it showed before.
        StateData cachedState = TradeDataCache.getInstance().getState(market);
        if (cachedState == null) {
            return;
        }
        // Ratio is buy / (buy + sell) to 4 places; buy 30 and sell 70 give 0.3000.
        BigDecimal totalAmount = DecimalUtils.add(cachedState.getBuyTotal(),
                cachedState.getSellTotal());
        BigDecimal publishRatio = DecimalUtils.divideScaled(
                cachedState.getBuyTotal(), totalAmount.toPlainString(), 4);
        float currentRatio = publishRatio.floatValue();
        buySellBar.setPercent(currentRatio);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_depth;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        depthChartView = rootView.findViewById(R.id.depth_chart_view);
        buySellBar = rootView.findViewById(R.id.depth_buy_sell_bar);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        EventBus.getDefault().register(this);

        viewModel.getSelectedItemData().observe(getViewLifecycleOwner(), this::onMarketInfoChanged);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(MarketInfoViewModel.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdate(StateUpdateEvent stateUpdateEvent) {
        // Returns both when the key is absent and when it maps to null.
        if (stateUpdateEvent.getStateMap() != null && stateUpdateEvent.getStateMap()
                .containsKey(market)) {
            StateData data = stateUpdateEvent.getStateMap().get(market);
            if (data == null) {
                return;
            }
            BigDecimal totalAmount = DecimalUtils.add(data.getBuyTotal(),
                    data.getSellTotal());
            BigDecimal publishRatio = DecimalUtils.divideScaled(
                    data.getBuyTotal(), totalAmount.toPlainString(), 4);
            float currentRatio = publishRatio.floatValue();
            buySellBar.setPercent(currentRatio);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onUpdateDepth(DepthData depthData) {
        if (depthData == null) {
            return;
        }
        String market = depthData.getMarket();
        if (this.market != null && this.market.equals(market)) {
            List<String[]> asks = depthData.getAsks();
            List<String[]> bids = depthData.getBids();
            // For a step of "0.01" this is 2, used for both cutoffs and chart labels.
            int payCurrency = DecimalUtils.countDecimals(depthAccuracy);
            String last = depthData.getLast();

            // Entries are [price, volume]; "0" stands in for the first-level price when a side is
            // empty.
            String askPrice = "0";
            String bidPrice = "0";
            if (asks.size() > 0) {
                askPrice = asks.get(0)[0];
            }
            if (bids.size() > 0) {
                bidPrice = bids.get(0)[0];
            }
            // The last trade price is the reference when nonzero; otherwise the first ask sets the
            // sell cutoff and the first bid the buy cutoff.
            String priceChange = DecimalUtils.signum(last) != 0 ? last : askPrice;
            String buyDepthFloor = DecimalUtils.signum(last) == 0 ? bidPrice : last;
            // only show bids above 0.2x and asks below 3x of the reference price
            String buyPriceCutoff = DecimalUtils.multiplyScaled(
                    buyDepthFloor, "0.2", payCurrency).toPlainString();
            String sellPriceCutoff = DecimalUtils.multiplyScaled(
                    priceChange, "3", payCurrency).toPlainString();

            depthChartView.setPricePrecision(payCurrency);

            List<DepthItem> sellDepthData = new ArrayList<>();
            // Stops at the first ask above the cutoff, so asks are expected in rising price order;
            // 1 tags the items as sell side.
            for (int i = 0; i < asks.size(); i++) {
                String[] data = asks.get(i);
                if (DecimalUtils.compareTo2(sellPriceCutoff, data[0]) < 0) {
                    break;
                }
                DepthItem item = new DepthItem(Double.parseDouble(data[0]),
                        Double.parseDouble(data[1]), 1);
                sellDepthData.add(item);
            }
            depthChartView.setSellDataList(sellDepthData);

            List<DepthItem> buyDepthData = new ArrayList<>();
            String cumulativeVolume = "0";
            // Stops at the first bid below the cutoff, so bids are expected in falling price
            // order; 0 tags the items as buy side.
            for (int i = 0; i < bids.size(); i++) {
                String[] data = bids.get(i);
                if (DecimalUtils.compareTo2(buyPriceCutoff, data[0]) > 0) {
                    break;
                }
                DepthItem item = new DepthItem(Double.parseDouble(data[0]),
                        Double.parseDouble(data[1]), 0);
                buyDepthData.add(item);
                cumulativeVolume = DecimalUtils.add(cumulativeVolume, data[1]).toPlainString();
            }
            depthChartView.setBuyDataList(buyDepthData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDepthAccuracyEvent(ExchangeUpdateDepthAccuracyEvent event) {
        // Applies from the next DepthData; the event's market is not checked and the chart is not
        // redrawn here.
        this.depthAccuracy = event.getDepthAccuracy();
    }
}
