/*
 * Shows the full order-book depth and latest price for one perpetual market, chosen by the extras
 * that launch puts in the intent. applyTitleAndIcons reads those extras, builds the depth adapter
 * and subscribes to depth, either through the demo trading socket manager (type 3) or through
 * PerpetualWsClient. It then fetches current orders and paints the price from TradeDataCache.
 * EventBus handlers pass later depth and state updates for this market to the adapter and the
 * price views. The two popup menus change the depth row count or the price accuracy, relabel the
 * headers and resubscribe.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualUpdateDepthAccuracyEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingDepthUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingStateUpdateEvent;
import com.quarenia.trade.model.perpetual.PerpetualDepthData;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualOrder;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.modules.perpetualdemotrading.websocktet.DemoTradingWsManager;
import com.quarenia.trade.modules.quotation.marketinfo.adapter.PopupListAdapter;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.adapter.PerpetualDepthAdapter;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.MarketMergeUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerpetualMoreStallsActivity extends BaseActivity {
    private PerpetualDepthAdapter adapter;
    /**
     * Starts at 50; showDepthMenu only ever sets 20 or 50, the two values updateDepthLabels has
     * labels for.
     */
    protected int depthLimit = 50;//深度的档位
    private String market;
    private ListView listView;
    private TextWithDrawableView depthStallsView;
    private TextWithDrawableView depthAccuracyView;
    private Drawable arrowDownIcon;
    private Drawable arrowRiseIcon;
    private TextWithDrawableView priceChangeView;
    private TextView priceView;
    /**
     * Null when the intent lacks it; market then stays null as well, and the menus and
     * updatePriceState do nothing.
     */
    private PerpetualMarketInfo marketInfo;
    private int moneyPrecision;
    private int amountPrecision;
    /**
     * Price step for merging depth levels: taken from the intent, then replaced by an entry of
     * marketInfo.getMerge() picked in the accuracy menu.
     */
    private String depthAccuracy;
    /**
     * Last price shown; the starting "0" makes updatePriceState treat the next state as the first
     * one and hide the change label.
     */
    private String lastPrice = "0";
    // 3 means demo trading
    private int transactionType;
    /**
     * Passed to the adapter as its display mode; stays 1 when the intent has no marketInfo.
     */
    private int marketType = 1;

    /**
     * Puts in the three extras that applyTitleAndIcons reads back under the same keys; marketInfo
     * is read with getSerializableExtra, so it travels as a Serializable.
     */
    public static void launch(
            Context context,
            PerpetualMarketInfo marketInfo,
            String depthAccuracy,
            int transactionType
    ) {
        Intent intent = new Intent(context, PerpetualMoreStallsActivity.class);
        intent.putExtra("marketInfo", marketInfo);
        intent.putExtra("depthAccuracy", depthAccuracy);
        intent.putExtra("perpetualTransactionType", transactionType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_stalls;
    }

    @Override
    protected int getTitleRes() {
        return R.string.more_stalls;
    }

    @Override
    protected boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        depthStallsView.setOnClickListener(this);
        depthAccuracyView.setOnClickListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = (ListView) findViewById(R.id.lv_trade_content);
        depthStallsView = (TextWithDrawableView) findViewById(R.id.tv_depth_stalls);
        depthAccuracyView = (TextWithDrawableView) findViewById(R.id.tv_depth_stalls_accuracy);
        priceView = findViewById(R.id.tv_price);
        priceChangeView = findViewById(R.id.tv_price_change);
        arrowDownIcon = ContextCompat.
                getDrawable(this, R.drawable.ic_arrow_down_icon);
        arrowRiseIcon = ContextCompat.
                getDrawable(this, R.drawable.ic_arrow_rise_icon);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        Intent intent = getIntent();
        if (intent != null) {
            marketInfo = (PerpetualMarketInfo) intent.getSerializableExtra("marketInfo");
            depthAccuracy = getIntent().getStringExtra("depthAccuracy");
            // A missing extra counts as type 1, which takes the non-demo path everywhere.
            transactionType = intent.getIntExtra("perpetualTransactionType", 1);
            if (marketInfo != null) {
                market = marketInfo.getName();
                marketType = marketInfo.getType();
                // moneyPrecision is not set here; updatePriceState reloads it from marketInfo on
                // each update.
                amountPrecision = marketInfo.getAmountPrec();
            }
        }

        adapter = new PerpetualDepthAdapter(this);
        adapter.setMaxDepth(depthLimit);
        adapter.setDisplayMode(marketType);
        listView.setAdapter(adapter);
        // The headers show the starting 50-row label and the intent's accuracy before any depth
        // arrives.
        updateDepthLabels();
        // Demo trading takes depth from its own socket manager, and every other type takes it from
        // PerpetualWsClient.
        if (transactionType == 3) {
            DemoTradingWsManager.INSTANCE.subscribeDepth(market, depthLimit, depthAccuracy);
        } else {
            PerpetualWsClient.getInstance().subscribeDepth(market, depthLimit, depthAccuracy);
        }
        fetchCurrentOrders();
        // Paints whatever price the cache already holds, without waiting for the next state event.
        refreshStateFromCache();
    }


    /**
     * Hands the current order list to the adapter, using the demo or the live endpoint according
     * to transactionType; nothing is fetched unless UserSession.isDemoTradingEnabled() returns
     * true.
     */
    private void fetchCurrentOrders() {
        if (!UserSession.isDemoTradingEnabled()) {
            return;
        }
        ((transactionType == 3)
                ? HttpRequestUtils.getApiService().fetchDemoTradingPerpetualCurrentNormalOrderList(market, null, "", 1, 20)
                : HttpRequestUtils.getApiService().fetchPerpetualCurrentNormalOrderList(market, "", 1, 20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page<PerpetualOrder>>>() {
                    @Override
                    public void onSuccess(HttpResult<Page<PerpetualOrder>> result) {
                        if (adapter != null) adapter.setOrders(result.getData().getData());
                    }

                    // A failed request leaves the adapter's orders as they were.
                    @Override
                    public void onFailure(ResponseError error) {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Any other view id falls through, so only the base class handles that click.
        switch (view.getId()) {
            case R.id.tv_depth_stalls_accuracy:
                showDepthAccuracyMenu(view);
                break;
            case R.id.tv_depth_stalls:
                showDepthMenu(view);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualDepthUpdate(PerpetualDepthData perpetualDepthData) {
        if (perpetualDepthData == null) {
            return;
        }
        String market = perpetualDepthData.getMarket();
        if (this.market.equals(market)) {
            refreshStateFromCache();
            adapter.setAmountScale(amountPrecision);
            adapter.setPriceStep(depthAccuracy);
            adapter.setDepthData(perpetualDepthData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualStateUpdate(PerpetualStateUpdateEvent event) {
        refreshStateFromCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDemoTradingDepthUpdate(DemoTradingDepthUpdateEvent event) {
        if (event == null) return;
        String market = event.getDepthData().getMarket();
        if (this.market.equals(market)) {
            refreshStateFromCache();
            adapter.setAmountScale(amountPrecision);
            adapter.setPriceStep(depthAccuracy);
            adapter.setDepthData(event.getDepthData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDemoTradingStateUpdate(DemoTradingStateUpdateEvent event) {
        refreshStateFromCache();
    }

    /**
     * Demo trading reads the snapshot map instead of the live state map; a null or empty map
     * leaves the price views untouched.
     */
    private void refreshStateFromCache() {
        HashMap<String, PerpetualStateData> states = TradeDataCache.getInstance().getPerpetualStates();

        if (transactionType == 3) {
            states = TradeDataCache.getInstance().getPerpetualStateSnapshots();
        }
        if (CollectionUtils.isNotEmptyMap(states)) {
            updatePriceState(states);
        }
    }


    /**
     * Repaints the price header on the first update, and later only when this market's last price
     * differs from lastPrice.
     */
    private void updatePriceState(Map<String, PerpetualStateData> states) {
        if (states == null || states.size() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(market)) {
            return;
        }
        // marketInfo is only reached here with a non-empty market, and applyTitleAndIcons sets
        // market only from a non-null marketInfo.
        moneyPrecision = marketInfo.getMoneyPrec();
        PerpetualStateData perpetualStateData = states.get(market);
        if (perpetualStateData == null) return;

        // A zero lastPrice means nothing has been shown yet, so the equality check below is
        // skipped for the first value.
        boolean isFirstUpdate = DecimalUtils.signum(lastPrice) == 0;
        String newLast = perpetualStateData.getLast();
        if (!isFirstUpdate && 0 == DecimalUtils.compareTo2(lastPrice, newLast)) return;

        // With no earlier price there is nothing to compare, so the change label is hidden and the
        // price uses the primary text color.
        if (DecimalUtils.signum(lastPrice) <= 0) {
            priceChangeView.setVisibility(View.GONE);
            priceView.setTextColor(getResources().getColor(R.color.color_text_primary));
        } else {
            priceChangeView.setVisibility(View.VISIBLE);
            // Must run before lastPrice is overwritten, because it measures the move from the old
            // value.
            updatePriceChange(newLast);
        }

        // Stored through toPlainScaled at moneyPrecision, and the next update compares against
        // this stored string.
        lastPrice = DecimalUtils.toPlainScaled(newLast, moneyPrecision);
        priceView.setText(DecimalUtils.toSubscriptDecimal(lastPrice));
    }

    /**
     * Example: lastPrice "100" and nowPrice "98" compare as a drop, so the down arrow, the volcano
     * color and "-" are used, and the absolute difference 2 gives the label "-2" at
     * moneyPrecision. The price text takes the same color. A higher price gets the rise arrow, the
     * bamboo color and "+".
     */
    private void updatePriceChange(String nowPrice) {
        int valueColor = getResources().getColor(R.color.color_bamboo_500);
        String plusSign = "+";
        String difference;
        if (DecimalUtils.compareTo2(nowPrice, lastPrice) < 0) {
            priceChangeView.setDrawableStart(arrowDownIcon);
            valueColor = getResources().getColor(R.color.color_volcano_500);
            plusSign = "-";
        } else {
            priceChangeView.setDrawableStart(arrowRiseIcon);
        }
        difference = DecimalUtils.absToPlainString(DecimalUtils.subtract(lastPrice, nowPrice));
        plusSign += DecimalUtils.toPlainScaled(difference, moneyPrecision);
        priceChangeView.setText(plusSign);
        priceChangeView.setTextColor(valueColor);
        priceView.setTextColor(valueColor);
    }

    /**
     * Lists marketInfo.getMerge() with the current accuracy selected; the local adapter here feeds
     * the popup list and hides the depth adapter field.
     */
    private void showDepthAccuracyMenu(View anchor) {
        if (!ComponentStateUtils.isActivityAlive(this)) return;

        if (marketInfo != null) {
            final ListPopupWindow popupWindow = new ListPopupWindow(this);
            PopupListAdapter adapter = new PopupListAdapter(this);
            adapter.setItems(marketInfo.getMerge());
            adapter.setSelectedItem(depthAccuracy);

            popupWindow.setAdapter(adapter);
            popupWindow.setAnchorView(anchor);
            popupWindow.setWidth(DensityUtils.dp2px(AppContext.getAppContext(), 110.0F));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setModal(true);
            popupWindow.setOnItemClickListener((parent, itemView, position, id) -> {
                popupWindow.dismiss();
                // The clicked position indexes the merge list; the choice is saved for this market
                // through MarketMergeUtils and posted as a PerpetualUpdateDepthAccuracyEvent for
                // other subscribers.
                List<String> mergeList = marketInfo.getMerge();
                if (mergeList != null && mergeList.size() > 0) {
                    depthAccuracy = marketInfo.getMerge().get(position);
                    MarketMergeUtils.putPerpetualMarketMerge(market, depthAccuracy);

                    EventBus.getDefault().post(new PerpetualUpdateDepthAccuracyEvent(market, depthAccuracy));
                }
                // Runs even when the merge list is empty, and then resubscribes with the unchanged
                // accuracy.
                refreshDepthData();
            });
            popupWindow.show();
        }
    }

    private void showDepthMenu(View anchor) {
        if (!ComponentStateUtils.isActivityAlive(this)) return;

        if (marketInfo != null) {
            final ListPopupWindow popupWindow = new ListPopupWindow(this);
            PopupListAdapter depthAdapter = new PopupListAdapter(this);
            depthAdapter.setItems(Arrays.asList(getResources().getStringArray(R.array.depth_stalls)));
            // Preselects the entry built from the current limit followed by the stalls string.
            depthAdapter.setSelectedItem(depthLimit + getString(R.string.stalls));

            popupWindow.setAdapter(depthAdapter);
            popupWindow.setAnchorView(anchor);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setModal(true);
            popupWindow.setOnItemClickListener((parent, itemView, position, id) -> {
                popupWindow.dismiss();
                // Position 0 selects 20 rows and position 1 selects 50; any other position keeps
                // the current limit.
                switch (position) {
                    case 0:
                        depthLimit = 20;
                        break;
                    case 1:
                        depthLimit = 50;
                        break;
                }
                refreshDepthData();
            });
            popupWindow.show();
        }
    }

    /**
     * Relabels the headers, updates the adapter's row cap and price step, then resubscribes
     * through the same socket choice as applyTitleAndIcons with the new limit and accuracy.
     */
    private void refreshDepthData() {
        updateDepthLabels();
        adapter.setMaxDepth(depthLimit);
        adapter.setPriceStep(depthAccuracy);

        if (transactionType == 3) {
            DemoTradingWsManager.INSTANCE.subscribeDepth(marketInfo.getName(), depthLimit, depthAccuracy);
        } else {
            PerpetualWsClient.getInstance().subscribeDepth(marketInfo.getName(), depthLimit, depthAccuracy);
        }
    }

    /**
     * Only 20 and 50 have labels; any other depthLimit leaves the row-count header empty.
     */
    private void updateDepthLabels() {
        String depthLimitLabel = "";
        switch (depthLimit) {
            case 20:
                depthLimitLabel = getString(R.string.depth_stalls_twenty);
                break;
            case 50:
                depthLimitLabel = getString(R.string.depth_stalls_fifty);
                break;
        }
        depthAccuracyView.setText(depthAccuracy);
        depthStallsView.setText(depthLimitLabel);
    }
}
