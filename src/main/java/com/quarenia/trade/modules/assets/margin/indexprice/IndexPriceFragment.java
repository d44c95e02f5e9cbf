/*
 * Drives the index price screen of a margin market. The screen is a list of exchange weights, with
 * a market picker above it and interval tabs plus a candlestick chart below it. Loading runs in a
 * chain: the index config is fetched, then a window of candles, and once that window is applied a
 * timer starts that appends a new candle whenever the current period ends. Websocket deal events
 * are folded into the newest candles, but only after a candle load has succeeded (dataLoaded).
 * Changing the market, choosing an interval tab or reconnecting the socket resets this state and
 * reloads from the config or candle step.
 */
package com.quarenia.trade.modules.assets.margin.indexprice;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.quarenia.klinechart.KLineAdapter;
import com.quarenia.klinechart.KLineChartView;
import com.quarenia.klinechart.KLineEntry;
import com.quarenia.klinechart.KLineIndexSettingConfig;
import com.quarenia.klinechart.formatter.KLineDateFormatter;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.fragment.BaseVisibleFragment;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient;
import com.quarenia.trade.event.DealUpdateEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.assets.margin.IndexPriceConfigBean;
import com.quarenia.trade.model.marketinfo.KLineInterval;
import com.quarenia.trade.model.marketinfo.KLineSettingBean;
import com.quarenia.trade.model.websocket.trade.DealItem;
import com.quarenia.trade.modules.assets.margin.MarginDataViewModel;
import com.quarenia.trade.modules.quotation.kline.KLineChartTabLayout;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ArrowRotateAnimator;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.KLineDataUtil;
import com.quarenia.trade.utils.KLineIndexSettingManager;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.widget.dialog.BottomListDialog;
import com.quarenia.uicommon.utils.FontUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.google.gson.JsonArray;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexPriceFragment extends BaseVisibleFragment implements KLineChartTabLayout.OnTabClickListener {

    @BindView(R.id.lv_exchange_weight)
    ListView mLvExchangeWeight;
    TextView tvMarket;
    ImageView ivMarket;
    LinearLayout llMarket;
    KLineChartTabLayout klineTabLayout;
    KLineChartView klineChartView;
    /**
     * Holds the batch of deals taken after a reload, at most 100 of them. It is merged again after
     * every successful candle load, so deals that arrived while loading are not lost.
     */
    private final ArrayList<DealItem> dealItems = new ArrayList<>();
    private IndexPriceExchangeWeightAdapter exchangeWeightAdapter;
    private List<IndexPriceConfigBean.SourcesBean> sources;
    private MarginDataViewModel marketViewModel;
    private List<String> marketList;
    private IndexPriceConfigBean indexPriceConfig;
    private KLineAdapter klineAdapter;
    private KLineIndexSettingConfig indexSettingConfig;
    /**
     * When true, the next deal event replaces dealItems instead of being merged on its own.
     */
    private boolean needReloadDeals;
    private KLineSettingBean klineSetting;
    /**
     * interval is in seconds, matching the second-based timestamps used for candles and server
     * time.
     */
    private int tabIntervalOrdinal;
    private int interval;
    private long startTime;
    private long endTime;
    /**
     * Blocks deal events until a candle window for the current market and interval has been
     * applied.
     */
    private boolean dataLoaded;
    /**
     * Server time captured when the last candle request started. Deals older than this are
     * skipped, since the fetched candles already cover them.
     */
    private long lastDealTime;
    /**
     * The one running poll subscription. It is replaced on each fresh load and disposed when the
     * view is destroyed.
     */
    private Disposable pollDisposable;

    private void loadKLineSetting() {
        klineSetting = KLineDataUtil.getKLineSetting();
        tabIntervalOrdinal = klineSetting.getTabIntervalOrdinal();
        // The interval in seconds is derived from the saved tab ordinal, so both always describe
        // the same tab.
        interval = KLineInterval.getInterval(tabIntervalOrdinal);
    }

    /**
     * Cancels a running poll before subscribing a new one. On each tick, if the newest candle's
     * period has ended, one new candle derived from the last one is appended.
     */
    private void startPolling(long initialDelay, int repeatIntervalSeconds) {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
            pollDisposable = null;
        }

        if (pollDisposable == null) {
            pollDisposable = io.reactivex.n.interval(initialDelay, repeatIntervalSeconds, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (klineAdapter.getCount() > 0) {
                                KLineEntry lastEntry = (KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 1);
                                String klineLastTime = lastEntry.time;
                                String currentTime = String.valueOf(TimeUtils.getServerTimeSeconds());

                                // Monthly candles vary in length, so rollover is detected by
                                // calendar month instead of by subtracting seconds.
                                if (interval == KLineInterval.ONE_MONTH.getInterval()) {
                                    if (!TimeUtils.isSameMonth(Long.parseLong(klineLastTime), Long.parseLong(currentTime))) {
                                        KLineEntry newEntry = KLineDataUtil.createCandleAtPrice(lastEntry, currentTime, interval);
                                        klineAdapter.insert(klineAdapter.getCount(), newEntry);
                                    }
                                } else {
                                    // For example, with the last candle at 600, interval 60 and
                                    // now 660, the difference 60 is at least the interval, so a
                                    // candle is appended. At now 659 nothing happens. Only one
                                    // candle is added per tick.
                                    String timeDiff = DecimalUtils.subtract(currentTime, klineLastTime).toPlainString();
                                    if (DecimalUtils.compareTo2(currentTime, klineLastTime) >= 0 &&
                                            DecimalUtils.compareTo2(timeDiff, String.valueOf(interval)) >= 0) {
                                        KLineEntry newEntry = KLineDataUtil.rescaleCandle(lastEntry, interval);
                                        klineAdapter.insert(klineAdapter.getCount(), newEntry);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void fetchMarketList() {
        ApiClient.getInstance().getApi().fetchIndexMarketList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new CommonObserver<HttpResult<List<String>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<String>> httpResult) {
                        // The picker dialog stays closed until this list has arrived and is
                        // non-empty.
                        marketList = httpResult.getData();
                    }
                });
    }

    private void fetchIndexConfig(String market) {
        ApiClient.getInstance().getApi()
                .fetchIndexPriceConfig(market)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new CommonObserver<HttpResult<IndexPriceConfigBean>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<IndexPriceConfigBean> httpResult) {
                        // loadKLineData runs even when the config is null, but then returns at
                        // once. The chart needs the config's precision.
                        indexPriceConfig = httpResult.getData();
                        if (indexPriceConfig != null) {
                            sources = indexPriceConfig.getSources();
                            exchangeWeightAdapter.setSources(sources);
                        }
                        loadKLineData(false);
                    }
                });
    }

    /**
     * Computes the time window and requests candles. A fresh load clears the chart and ends the
     * window at the device clock. A load-more request ends one interval before the oldest shown
     * candle. Either way the window starts 299 intervals earlier. For example, endTime 100000 with
     * interval 60 gives startTime 82060, so 300 candle open times fit in the window.
     */
    private void loadKLineData(boolean isLoadMore) {
        if (indexPriceConfig == null) {
            return;
        }

        klineChartView.cancelLoading();
        klineChartView.setScaleDecimal(indexPriceConfig.getPrec());

        if (isLoadMore) {
            if (klineAdapter != null && klineAdapter.getCount() > 0) {
                KLineEntry firstEntry = (KLineEntry) klineAdapter.getItem(0);
                if (firstEntry != null) {
                    long firstTimestamp = Long.parseLong(firstEntry.time);
                    endTime = firstTimestamp - interval;
                }
            }
        } else {
            dataLoaded = false;
            klineChartView.clearData();
            endTime = System.currentTimeMillis() / 1000;
        }

        startTime = endTime - interval * 299;
        fetchKLineData(marketViewModel.getIndexName(), startTime, endTime, interval, isLoadMore);
    }

    /**
     * The market argument is the index name. Responses that arrive after the user has switched to
     * another index are dropped, so a slow reply cannot overwrite the new market's chart.
     */
    private void fetchKLineData(String market, long startTime, long endTime, int interval, boolean isLoadMore) {
        // Server time is read before the request. After success it becomes lastDealTime, so deals
        // from during the request are still merged.
        long currentServerTime = TimeUtils.getServerTimeSeconds();
        ApiClient.getInstance().getApi()
                .fetchExchangeKLineData(market, startTime, endTime, interval)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new CommonObserver<HttpResult<JsonArray>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        if (!marketViewModel.getIndexName().equals(market)) {
                            return;
                        }

                        ToastUtils2.showDefault(error.getMessage());
                        klineChartView.enableLoadMore();
                    }

                    @Override
                    public void onSuccess(HttpResult<JsonArray> httpResult) {
                        if (!marketViewModel.getIndexName().equals(market)) {
                            return;
                        }

                        JsonArray newData = httpResult.getData();
                        klineChartView.setMainDrawLine(tabIntervalOrdinal == KLineInterval.TIME.ordinal());
                        // Sets dataLoaded and re-merges the buffered deals only after the candles
                        // are in place, so deals always update the new window.
                        IndexPriceFragment.this.applyKLineData(newData, isLoadMore);
                        lastDealTime = currentServerTime;
                        dataLoaded = true;
                        mergeDeals(dealItems);
                    }
                });
    }

    /**
     * Turns the raw rows into chart entries and applies them. Empty data turns off load-more. When
     * there are more than two rows, the first two open times must differ by exactly the interval,
     * or the data is discarded; monthly candles skip this check. For example, with interval 300,
     * rows at 1000 and 1300 pass, and rows at 1000 and 1060 are dropped.
     */
    private void applyKLineData(JsonArray newData, boolean isLoadMore) {
        if (newData == null || newData.size() == 0) {
            klineChartView.disableLoadMore();
            return;
        }

        JsonArray firstArray = newData.get(0).getAsJsonArray();
        if (firstArray == null || firstArray.size() == 0) {
            return;
        }

        if (newData.size() > 2) {
            JsonArray secondArray = newData.get(1).getAsJsonArray();
            if (secondArray == null || secondArray.size() == 0) {
                return;
            }

            long t0 = firstArray.get(0).getAsLong();
            long t1 = secondArray.get(0).getAsLong();
            if (interval != KLineInterval.ONE_MONTH.getInterval() && t1 - t0 != interval) {
                return;
            }
        }

        List<KLineEntry> entries = KLineDataUtil.parseKLineCandles(newData, interval);
        for (int i = 0; i < entries.size(); i++) {
            KLineEntry entry = entries.get(i);
            entry.alpha = 1.0f;
        }

        if (!isLoadMore) {
            klineChartView.setScrollToEndColumn(true);
            klineAdapter.replaceAll(entries);
            klineChartView.refreshChart();
            // Fewer than 300 candles means the window was not full, so there is no older history
            // to load.
            if (klineAdapter.getCount() < 300) {
                klineChartView.disableLoadMore();
            } else {
                klineChartView.enableLoadMore();
            }

            if (entries.size() > 0) {
                KLineEntry lastEntry = entries.get(entries.size() - 1);
                String lastTimestamp = lastEntry.time;
                // The first poll tick is delayed until the next period starts. For example, with
                // the last candle at 600, interval 60 and now 630, the delay is 660 - 630 = 30
                // seconds, then ticks repeat every 60 seconds.
                String currentTimestamp = String.valueOf(TimeUtils.getServerTimeSeconds());
                String diff = DecimalUtils.subtract(DecimalUtils.add(lastTimestamp, String.valueOf(interval)).toPlainString(), currentTimestamp).toPlainString();
                startPolling(Long.parseLong(diff), interval);
            }
        } else {
            klineAdapter.prependAll(entries);
            // Load-more stops once 30000 candles are held.
            if (klineAdapter.getCount() >= 30000) {
                klineChartView.disableLoadMore();
            } else {
                klineChartView.enableLoadMore();
            }
        }
    }

    /**
     * The view model keeps two names. The index name is used for deal subscriptions and candle
     * requests, and the market name for the config request and the label. The reset flags make the
     * next deal batch replace the buffer and hold back deal events until the new candles arrive.
     */
    private void onMarketSelected(int position, String market) {
        marketViewModel.setMarketName(market);
        tvMarket.setText(marketViewModel.getMarketName());
        needReloadDeals = true;
        dataLoaded = false;
        ExchangeWsClient.getInstance().subscribeDeal(marketViewModel.getIndexName());
        fetchIndexConfig(marketViewModel.getMarketName());
    }

    private void onMarketDialogDismiss(DialogInterface dialog) {
        ArrowRotateAnimator.rotateArrowDown(ivMarket);
    }

    /**
     * Walks the list from its last element to its first and applies each deal's price to the
     * candles. Deals older than lastDealTime are skipped. An empty chart triggers a fresh load
     * instead.
     */
    private synchronized void mergeDeals(List<DealItem> dealList) {
        if (dealList == null) {
            return;
        }

        for (int i = dealList.size() - 1; i >= 0; i--) {
            DealItem dealItem = dealList.get(i);
            String price = dealItem.getPrice();
            String dealTime = String.valueOf((int) dealItem.getTime());

            if (DecimalUtils.compareTo2(String.valueOf(lastDealTime), dealTime) > 0) {
                continue;
            }

            if (klineAdapter.getCount() <= 0) {
                loadKLineData(false);
                continue;
            }

            KLineEntry lastEntry = (KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 1);
            String klineLastTime = lastEntry.time;

            // Monthly candles: a deal in the same calendar month as the newest candle updates it;
            // otherwise a new candle is created at the deal time and updated.
            if (interval == KLineInterval.ONE_MONTH.getInterval()) {
                if (TimeUtils.isSameMonth(Long.parseLong(klineLastTime), Long.parseLong(dealTime))) {
                    KLineEntry updated = KLineDataUtil.updateCandle(lastEntry, price, "1", true);
                    klineAdapter.set(klineAdapter.getCount() - 1, updated);
                } else {
                    KLineEntry base = KLineDataUtil.createCandleAtPrice(lastEntry, dealTime, interval);
                    KLineEntry updated = KLineDataUtil.updateCandle(base, price, "1", true);
                    klineAdapter.insert(klineAdapter.getCount(), updated);
                }
            } else {
                // For example, with the newest candle at 600 and interval 60, a deal at 630
                // (difference 30) updates that candle. A deal at 690 (difference 90) starts a new
                // candle.
                if (DecimalUtils.compareTo2(dealTime, klineLastTime) >= 0) {
                    String totalDiff = DecimalUtils.subtract(dealTime, klineLastTime).toPlainString();

                    if (DecimalUtils.compareTo2(totalDiff, String.valueOf(interval)) < 0) {
                        KLineEntry updated = KLineDataUtil.updateCandle(lastEntry, price, "1", true);
                        klineAdapter.set(klineAdapter.getCount() - 1, updated);
                    } else if (DecimalUtils.compareTo2(totalDiff, String.valueOf(interval)) >= 0) {
                        KLineEntry base = KLineDataUtil.rescaleCandle(lastEntry, interval);
                        KLineEntry updated = KLineDataUtil.updateCandle(base, price, "1", true);
                        klineAdapter.insert(klineAdapter.getCount(), updated);
                    }
                } else {
                    // A deal older than the newest candle, but within one interval of it, goes to
                    // the candle before it. For example, with the newest at 600, a deal at 570
                    // updates index count - 2. Anything older triggers a full reload.
                    String diff = DecimalUtils.subtract(klineLastTime, dealTime).toPlainString();

                    if (DecimalUtils.compareTo2(diff, String.valueOf(interval)) < 0) {
                        KLineEntry old = (KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 2);
                        if (old != null) {
                            KLineEntry updated = KLineDataUtil.updateCandle(old, price, "1", true);
                            klineAdapter.set(klineAdapter.getCount() - 2, updated);
                        }
                    } else {
                        loadKLineData(false);
                    }
                }
            }
        }
    }

    public void showMarketDialog() {
        if (marketList == null || marketList.isEmpty()) {
            return;
        }

        // The arrow rotates up while the dialog is open, and the dismiss listener rotates it back
        // down.
        ArrowRotateAnimator.rotateArrowUp(ivMarket);
        BottomListDialog marketDialog = new BottomListDialog(requireContext());
        marketDialog.setItems(marketList);
        marketDialog.setSelectedItem(marketViewModel.getMarketName());
        marketDialog.setOnItemSelectedListener((position, market) -> onMarketSelected(position, market));
        marketDialog.setOnDismissListener(dialog -> onMarketDialogDismiss(dialog));
        marketDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_price;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Scoped to the activity, so the selected market is shared with other fragments of the
        // same activity.
        marketViewModel = new ViewModelProvider(requireActivity()).get(MarginDataViewModel.class);
        View headerView = View.inflate(requireContext(), R.layout.view_index_price_header, null);
        View footerView = View.inflate(requireContext(), R.layout.view_index_price_footer, null);

        tvMarket = headerView.findViewById(R.id.tv_market);
        ivMarket = headerView.findViewById(R.id.iv_market);
        llMarket = headerView.findViewById(R.id.ll_market);
        klineTabLayout = footerView.findViewById(R.id.kline_chart_tab_layout);
        klineChartView = footerView.findViewById(R.id.kline_chart_view);

        // Header and footer are list rows, so the picker and the chart scroll together with the
        // weight rows. Both must be added before setAdapter.
        mLvExchangeWeight.addHeaderView(headerView);
        mLvExchangeWeight.addFooterView(footerView);
        klineChartView.initialize();
        tvMarket.setText(marketViewModel.getMarketName());
        exchangeWeightAdapter = new IndexPriceExchangeWeightAdapter(requireContext());
        mLvExchangeWeight.setAdapter(exchangeWeightAdapter);

        loadKLineSetting();
        klineAdapter = new KLineAdapter();
        klineChartView.setAdapter(klineAdapter);
        klineChartView.setDateTimeFormatter(new KLineDateFormatter());
        klineChartView.setGridRows(4);
        klineChartView.setGridColumns(5);
        klineChartView.setTextTypeface(FontUtils.getMediumTypeface(requireContext()));
        klineChartView.resetChart();
        indexSettingConfig = KLineIndexSettingManager.getConfig();
        // The adapter, chart and settings created here are used by every loading callback, so they
        // must exist before any fetch completes.
        klineAdapter.setSettings(indexSettingConfig);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Registration enables the deal and socket-connected handlers below.
        EventBus.getDefault().register(this);
        llMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                showMarketDialog();
            }
        });
        klineChartView.setLoadMoreListener(new KLineChartView.LoadMoreListener() {
            @Override
            public void onLoadMore(KLineChartView view) {
                loadKLineData(true);
            }
        });
        klineTabLayout.setOnTabClickListener(this);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        fetchMarketList();
        fetchIndexConfig(marketViewModel.getMarketName());
        // The first deal batch after startup replaces the buffer instead of being merged into an
        // empty one.
        needReloadDeals = true;
        ExchangeWsClient.getInstance().subscribeDeal(marketViewModel.getIndexName());
    }

    /**
     * The chart is reset and a fresh window is loaded for the new interval. The poll is restarted
     * with the new period once that window is applied.
     */
    @Override
    public void onIntervalSelected(int tabIntervalOrdinal, int interval) {
        klineChartView.resetChart();
        this.tabIntervalOrdinal = tabIntervalOrdinal;
        this.interval = interval;
        klineChartView.cancelLoading();
        loadKLineData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealUpdate(DealUpdateEvent event) {
        if (!dataLoaded) {
            return;
        }

        List<DealItem> newDealList = event.getDealList();
        String market = event.getMarket();
        if (StringMaskUtils.isNullOrEmpty(market) || !market.equals(marketViewModel.getIndexName())) {
            return;
        }

        // An empty or null batch is ignored.
        if (!CollectionUtils.isNotEmpty(newDealList)) {
            return;
        }

        // After a reset, the batch is sorted and cut to its first 100 items by removing from the
        // end down to index 100. For example, 150 deals keep indices 0 to 99. Later batches are
        // sorted and merged without buffering.
        if (needReloadDeals) {
            dealItems.clear();
            dealItems.addAll(newDealList);
            needReloadDeals = false;
            Collections.sort(dealItems);
            if (dealItems.size() > 100) {
                for (int i = dealItems.size() - 1; i > 99; i--) {
                    dealItems.remove(i);
                }
            }
            mergeDeals(dealItems);
        } else {
            Collections.sort(newDealList);
            mergeDeals(newDealList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExchangeWsClient.getInstance().unsubscribeDeal();
    }

    @Override
    public void onDestroyView() {
        // The poll updates the chart, so it is stopped together with the view.
        super.onDestroyView();
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
            pollDisposable = null;
        }
    }

    /**
     * After a reconnect, deals are subscribed again, the next batch replaces the buffer, and the
     * candles are reloaded to cover any deals missed while disconnected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnected(WsConnectedEvent event) {
        needReloadDeals = true;
        ExchangeWsClient.getInstance().subscribeDeal(marketViewModel.getIndexName());
        loadKLineData(false);
    }
}
