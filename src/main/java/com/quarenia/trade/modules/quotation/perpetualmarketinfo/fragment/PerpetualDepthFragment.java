/*
 * Draws a perpetual market's depth chart and buy/sell ratio bar from data pushed over EventBus,
 * following the market chosen in the activity-scoped PerpetualMarketInfoViewModel. onCreate
 * fetches the view model and reads the demoTrading flag from the arguments; setListeners then
 * needs that view model to observe market changes, and it also registers for events. Each market
 * change clears the chart, records marketName and accuracy, and refreshes the bar from
 * TradeDataCache. A later depth or state event is ignored unless its market matches marketName and
 * its demo or live kind matches demoTrading. renderDepth turns a depth snapshot into sell and buy
 * point lists clipped to a price band around the last price.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.fragment.BaseVisibleFragment;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualUpdateDepthAccuracyEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingDepthUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent;
import com.quarenia.trade.modules.quotation.marketinfo.widget.DepthView.DepthItem;
import com.quarenia.trade.model.perpetual.PerpetualDepthData;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.modules.quotation.marketinfo.widget.DepthView;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.widget.DepthBuySellBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerpetualDepthFragment extends BaseVisibleFragment {

    private DepthView depthView;
    private DepthBuySellBar buySellBar;

    /**
     * Set on each market change; depth and state events for any other market are dropped by
     * comparing against it, and while it is null no depth is rendered.
     */
    protected String marketName;
    /**
     * Merge step whose decimal count sets the chart's price precision; it starts as the market's
     * default merge and can be replaced by a depth accuracy event.
     */
    protected String accuracy;
    /**
     * Chooses demo sources (demo events and the state snapshot) over live ones; read from the
     * arguments in onCreate.
     */
    protected boolean demoTrading = false;

    private PerpetualMarketInfoViewModel viewModel;

    /**
     * Converts one depth snapshot into chart data, reading each entry as price at index 0 and
     * amount at index 1. Asks are capped at three times basePrice and bids are floored at 0.2
     * times the last price, each product scaled to priceScale decimals; for example, last 100
     * keeps asks up to 300 and bids down to 20.
     */
    private void renderDepth(PerpetualDepthData data) {
        List<String[]> askItems = data.getAsks();
        List<String[]> bidItems = data.getBids();

        int priceScale = DecimalUtils.countDecimals(accuracy);

        String lastPrice = data.getLast();
        // With an empty side the fallback is "0", so if the last price is also zero that side's
        // bound becomes zero.
        String highestAsk = askItems.size() > 0 ? askItems.get(0)[0] : "0";
        String lowestBid = bidItems.size() > 0 ? bidItems.get(0)[0] : "0";
        // A zero last price falls back to the first ask for the upper bound and, below, to the
        // first bid for the lower bound, so the band still has a reference.
        String basePrice = DecimalUtils.signum(lastPrice) != 0 ? lastPrice : highestAsk;
        String highestPrice = DecimalUtils.multiplyScaled(
                DecimalUtils.signum(lastPrice) != 0 ? lastPrice : lowestBid, "0.2", priceScale
        ).toPlainString();
        String lowestPrice = DecimalUtils.multiplyScaled(basePrice, "3", priceScale).toPlainString();

        depthView.setPricePrecision(priceScale);

        // 卖出
        List<DepthItem> sellItems = new ArrayList<>();

        // Stops at the first ask that compares above lowestPrice; because it breaks rather than
        // skips, every ask after that one is dropped too.
        for (int i = 0; i < askItems.size(); i++) {
            String[] item = askItems.get(i);

            if (DecimalUtils.compareTo2(lowestPrice, item[0]) < 0) {
                break;
            }

            // Double.parseDouble throws on a non-numeric price or amount string; the last argument
            // 1 marks the item as a sell.
            DepthItem depthItem = new DepthItem(Double.parseDouble(item[0]), Double.parseDouble(item[1]), 1);

            sellItems.add(depthItem);
        }

        depthView.setSellDataList(sellItems);

        // 买入
        List<DepthItem> buyItems = new ArrayList<>();

        for (int i = 0; i < bidItems.size(); i++) {
            String[] item = bidItems.get(i);

            // Stops at the first bid that compares below highestPrice, dropping all later bids as
            // well.
            if (DecimalUtils.compareTo2(highestPrice, item[0]) > 0) {
                break;
            }

            // The last argument 0 marks the item as a buy, against 1 for sells.
            DepthItem depthItem = new DepthItem(Double.parseDouble(item[0]), Double.parseDouble(item[1]), 0);

            buyItems.add(depthItem);
        }

        depthView.setBuyDataList(buyItems);
    }

    /**
     * Only the demo flag is passed; onCreate reads it back from the key_demo_trading argument.
     */
    public static PerpetualDepthFragment newInstance(boolean demoTrading) {
        PerpetualDepthFragment fragment = new PerpetualDepthFragment();
        Bundle args = new Bundle();
        args.putBoolean("key_demo_trading", demoTrading);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_depth;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        depthView = rootView.findViewById(R.id.depth_chart_view);
        buySellBar = rootView.findViewById(R.id.depth_buy_sell_bar);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Needs the viewModel obtained in onCreate; the observer is tied to the view lifecycle, so
        // it stops with the view.
        EventBus.getDefault().register(this);

        viewModel.getMarketInfo().observe(getViewLifecycleOwner(), this::onMarketInfoChanged);
    }

    /**
     * Null market info is ignored. Otherwise the chart is cleared so that depth from the previous
     * market is not shown, and the bar is set to buyTotal over buyTotal plus sellTotal at four
     * decimals; for example, 30 and 70 give 0.3. If no cached state exists, the bar keeps its
     * previous value.
     */
    public void onMarketInfoChanged(PerpetualMarketInfo marketInfo) {
        if (marketInfo == null) {
            return;
        }

        depthView.clear();

        marketName = marketInfo.getName();
        accuracy = marketInfo.getDefaultMerge();

        PerpetualStateData stateData = TradeDataCache.getInstance().getPerpetualState(marketName);

        // Demo mode replaces the live cached state with the snapshot entry for the same market.
        if (demoTrading) {
            stateData = TradeDataCache.getInstance().getPerpetualStateSnapshot(marketName);
        }

        if (stateData == null) {
            return;
        }

        String totalAmount = DecimalUtils.add(stateData.getBuyTotal(), stateData.getSellTotal()).toPlainString();
        float percent = DecimalUtils.divideScaled(stateData.getBuyTotal(), totalAmount, 4).floatValue();

        buySellBar.setPercent(percent);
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
     * Renders demo depth only in demo mode and only for the current market.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onPerpetualDemoTradingDepthUpdate(DemoTradingDepthUpdateEvent event) {
        if (!demoTrading) {
            return;
        }
        String market = event.getDepthData().getMarket();

        if (marketName != null && marketName.equals(market)) {
            renderDepth(event.getDepthData());
        }
    }

    /**
     * Live state updates refresh the bar only when the map has an entry for marketName, using the
     * same ratio as onMarketInfoChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualStateUpdate(PerpetualStateUpdateEvent event) {
        if (demoTrading) {
            return;
        }
        if (event.getPerpetualStateMap() == null || !event.getPerpetualStateMap().containsKey(marketName)) {
            return;
        }
        PerpetualStateData stateData = event.getPerpetualStateMap().get(marketName);

        if (stateData == null) {
            return;
        }

        String totalAmount = DecimalUtils.add(stateData.getBuyTotal(), stateData.getSellTotal()).toPlainString();
        float percent = DecimalUtils.divideScaled(stateData.getBuyTotal(), totalAmount, 4).floatValue();

        buySellBar.setPercent(percent);
    }

    /**
     * Demo counterpart of onPerpetualStateUpdate, reading the event's state map instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualDemoTradingStateUpdate(DemoTradingStateUpdateEvent event) {
        if (!demoTrading) {
            return;
        }
        if (event.getStateMap() == null || !event.getStateMap().containsKey(marketName)) {
            return;
        }
        final PerpetualStateData stateData = event.getStateMap().get(marketName);
        if (stateData == null) return;

        String totalAmount = DecimalUtils.add(stateData.getBuyTotal(), stateData.getSellTotal()).toPlainString();
        float percent = DecimalUtils.divideScaled(stateData.getBuyTotal(), totalAmount, 4).floatValue();
        buySellBar.setPercent(percent);
    }

    /**
     * Live depth arrives as the PerpetualDepthData object itself; it is dropped in demo mode, when
     * null, or when it is for another market.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onPerpetualDepthUpdate(PerpetualDepthData data) {
        if (demoTrading) {
            return;
        }
        if (data == null) return;
        String market = data.getMarket();

        if (marketName != null && marketName.equals(market)) {
            renderDepth(data);
        }
    }

    /**
     * Takes the new accuracy for any market without redrawing; it only changes the precision and
     * band scale used by the next renderDepth.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDepthAccuracyEvent(PerpetualUpdateDepthAccuracyEvent event) {
        accuracy = event.getDepthAccuracy();
    }
}
