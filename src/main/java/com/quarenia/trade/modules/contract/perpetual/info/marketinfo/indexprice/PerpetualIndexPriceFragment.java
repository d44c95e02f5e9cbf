/*
 * Shows a perpetual market's index or sign price as a K-line chart, placed beneath a list of the
 * exchanges that make up that index and their weights. loadData and any change of market, price
 * type or connection follow the same steps: set marketKey, raise needFullReload, subscribe to the
 * deal channel and call loadKLine(false), which requests up to 300 candles ending now. A change of
 * interval tab only resets the chart and reloads. Live deals from EventBus are merged into the
 * candles by applyDeals once dataLoaded is true, and a timer from scheduleRefresh appends candles
 * as time passes. Responses and deals for a marketKey that is no longer current are dropped.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.klinechart.KLineIndexSettingConfig;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.perpetual.PerpetualDealUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent;
import com.quarenia.trade.model.marketinfo.KLineInterval;
import com.quarenia.trade.model.marketinfo.KLineSettingBean;
import com.quarenia.trade.model.perpetual.PerpetualIndexBean;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.websocket.trade.DealItem;
import com.quarenia.trade.modules.quotation.marketinfo.widget.KLineChartTabLayout;
import com.quarenia.trade.play.R;
import com.google.gson.JsonArray;

import io.reactivex.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ChartSettingsManager;
import io.reactivex.disposables.Disposable;
import com.quarenia.trade.utils.DealSubscriptionManager;
import com.quarenia.uicommon.utils.FontUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.quarenia.trade.utils.IconAnimationHelper;
import com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice.IndexSettingFactory;
import com.quarenia.klinechart.KLineDataAdapter;
import com.quarenia.klinechart.formatter.KLineDateFormatter;
import com.quarenia.klinechart.entity.KLineEntity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.modules.strategy.spotgrid.dialog.MarketSelectDialog;
import com.quarenia.trade.utils.DecimalUtils;
import io.reactivex.functions.Consumer;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.base.server.http.HttpObserver;

public class PerpetualIndexPriceFragment extends BaseRefreshFragment
        implements KLineChartTabLayout.OnTabClickListener {
    @BindView(R.id.lv_exchange_weight)
    ListView mLvExchangeWeight;

    TextView tvMarket;
    ImageView ivMarket;
    TextView tvIndexPrice;
    TextView tvSignPrice;

    KLineChartTabLayout klineTabLayout;
    KLineChartView klineChartView;
    LinearLayout llMarket;

    /**
     * Market names offered by the selection dialog, refilled by loadMarketNames.
     */
    private final List<String> marketNames = new ArrayList<>();

    private PerpetualIndexPriceExchangeWeightAdapter weightAdapter;
    private KLineDataAdapter klineAdapter;
    private KLineIndexSettingConfig indexSettingConfig;

    private List<PerpetualMarketInfo> marketInfoList;
    /**
     * Index composition keyed by market name; it stays null until fetchIndexMap succeeds.
     */
    private HashMap<String, PerpetualIndexBean> indexBeanMap;
    /**
     * 当前激活的市场
     */
    private String marketName;
    /**
     * 当前订阅的市场 (市场 + _INDEXPRICE / _SIGNPRICE)
     */
    private String marketKey;
    /**
     * KLine 图表使用的市场精度
     */
    private PerpetualMarketInfo marketInfo;

    /**
     * 价格类型 INDEX/SIGN
     */
    private int priceType;

    // KLine Interval vars
    private int intervalOrdinal;
    /**
     * Candle length derived from intervalOrdinal. The time arithmetic below treats it as seconds,
     * for example when requestStartTime is derived from requestEndTime.
     */
    private int interval;

    private KLineSettingBean klineSetting;

    /**
     * Raised before each fresh subscription so that the next non-empty deal batch on marketKey is
     * taken as the snapshot. It is cleared once that batch is stored.
     */
    private boolean needFullReload;
    /**
     * True once a K-line response has been handled for the current load. loadKLine(false) clears
     * it, and until it is set again no deals reach the chart.
     */
    private boolean dataLoaded;
    /**
     * Snapshot deals kept for replay, sorted and capped at 100 entries.
     */
    private final ArrayList<DealItem> dealList = new ArrayList<>();

    private long requestStartTime;
    private long requestEndTime;

    /**
     * Timestamp in seconds taken just before the last successful K-line request. applyDeals skips
     * deals older than this.
     */
    private long lastFetchTime;

    /**
     * The single refresh timer, disposed by scheduleRefresh before it creates a new one and by
     * onDestroy.
     */
    private Disposable refreshDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perpetual_index_price;
    }

    @Override
    protected void initView() {
        super.initView();

        Bundle bundle = getArguments();
        // Without arguments no market is known, so nothing below is set up.
        if (bundle == null) return;

        marketName = bundle.getString("market");
        // The screen starts on the index price, which matches priceType's default of 0.
        marketKey = marketName + "_INDEXPRICE";
        marketInfo = PerpetualMarketUtils.getPerpetualMarket(marketName);

        View vHeader = View.inflate(getContext(), R.layout.view_perpetual_index_price_header, null);
        View vFooter = View.inflate(getContext(), R.layout.view_perpetual_index_price_footer, null);

        tvMarket = vHeader.findViewById(R.id.tv_market);
        ivMarket = vHeader.findViewById(R.id.iv_market);
        llMarket = vHeader.findViewById(R.id.ll_market);

        tvIndexPrice = vFooter.findViewById(R.id.tv_index_price);
        tvSignPrice = vFooter.findViewById(R.id.tv_sign_price);
        klineTabLayout = vFooter.findViewById(R.id.kline_chart_tab_layout);
        klineChartView = vFooter.findViewById(R.id.kline_chart_view);

        // The header and footer wrap the weight rows, so the market picker, the prices and the
        // chart all scroll with the list. Both are attached before setAdapter is called.
        mLvExchangeWeight.addHeaderView(vHeader);
        mLvExchangeWeight.addFooterView(vFooter);

        klineChartView.initChart();
        tvMarket.setText(marketName);

        weightAdapter = new PerpetualIndexPriceExchangeWeightAdapter(getContext());
        mLvExchangeWeight.setAdapter(weightAdapter);

        loadIntervalSetting();

        // setup K line chart view
        klineAdapter = new KLineDataAdapter();
        klineChartView.setAdapter(klineAdapter);
        klineChartView.setDateTimeFormatter(new KLineDateFormatter());
        klineChartView.setGridRows(4);
        klineChartView.setGridColumns(5);
        klineChartView.setTextTypeface(FontUtils.getTypeface(getContext()));
        klineChartView.resetChart();
        // The chart's indicator setting comes from IndexSettingFactory and is handed to the data
        // adapter.
        indexSettingConfig = IndexSettingFactory.create();
        klineAdapter.setConfig(indexSettingConfig);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Registration lets onDealUpdate and onPerpetualWsConnected receive events on the main
        // thread.
        EventBus.getDefault().register(this);

        llMarket.setOnClickListener(new MarketClickListener(this));
        klineTabLayout.setOnTabClickListener(this);
        klineChartView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the enclosing ListView from taking over drags that start inside the chart.
                // Returning false leaves the event for the chart itself to handle.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        klineChartView.setLoadMoreListener(new KLineChartView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(KLineChartView kLineChartView) {
                // Paging backwards requests the 300 candles that come before the oldest one shown.
                loadKLine(true);
            }
        });

        tvIndexPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch happens only when the other type is active, so repeated taps do not
                // reload. Switching moves the subscription to the _INDEXPRICE channel and reloads
                // from scratch.
                if (priceType == 1) {
                    priceType = 0;
                    tvIndexPrice.setTextColor(getResources().getColor(
                            R.color.color_text_primary));
                    tvSignPrice.setTextColor(getResources().getColor(
                            R.color.color_text_tertiary));
                    marketKey = marketName + "_INDEXPRICE";
                    needFullReload = true;
                    DealSubscriptionManager.getInstance().subscribe(marketKey);
                    loadKLine(false);
                }
            }
        });

        tvSignPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the index toggle, moving the subscription to the _SIGNPRICE channel.
                if (priceType == 0) {
                    priceType = 1;
                    tvIndexPrice.setTextColor(getResources().getColor(
                            R.color.color_text_tertiary));
                    tvSignPrice.setTextColor(getResources().getColor(
                            R.color.color_text_primary));
                    marketKey = marketName + "_SIGNPRICE";
                    needFullReload = true;
                    DealSubscriptionManager.getInstance().subscribe(marketKey);
                    loadKLine(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Market names are read right away, while fetchIndexMap runs asynchronously and does not
        // hold back the candle load.
        loadMarketNames();
        fetchIndexMap();
        needFullReload = true;
        DealSubscriptionManager.getInstance().subscribe(marketKey);
        loadKLine(false);
    }

    @Override
    protected void onLazyLoad() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealUpdate(PerpetualDealUpdateEvent event) {
        // While the candles load, only the snapshot batch is stored. It is replayed once the
        // K-line request succeeds.
        List<DealItem> data = event.getDealList();
        String channel = event.getMarket();

        // Only batches on the currently subscribed channel count, since a deal for the previous
        // market or price type would land in the wrong candles.
        if (StringUtils.isEmpty(channel)) return;
        if (!channel.equals(marketKey)) return;

        if (CollectionUtils.isNotEmpty(data)) {
            // The first non-empty batch after a fresh subscription replaces dealList. Batches that
            // arrive later while dataLoaded is false are not kept.
            if (needFullReload) {
                dealList.clear();
                dealList.addAll(data);
                needFullReload = false;

                Collections.sort(dealList);
                // After sorting, only the first 100 deals remain; with 130 entries, indices 129
                // down to 100 are removed.
                if (dealList.size() > 100) {
                    for (int i = dealList.size() - 1; i > 99; i--) {
                        dealList.remove(i);
                    }
                }

                // If the candles are already loaded, the snapshot is applied at once; otherwise
                // onSuccess replays it.
                if (dataLoaded) applyDeals(dealList);
            } else if (dataLoaded) {
                Collections.sort(data);
                applyDeals(data);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The deal subscription and the refresh timer are released before the base class tears the
        // fragment down.
        DealSubscriptionManager.getInstance().release();

        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }

        super.onDestroy();
    }

    public void onMarketClick() {
        // The arrow icon stays rotated while the dialog is open and is reset by
        // onMarketDialogDismiss.
        IconAnimationHelper.rotate(ivMarket);
        MarketSelectDialog dialog = new MarketSelectDialog(getContext());
        dialog.setMarkets(marketNames);
        dialog.setSelected(marketName);
        dialog.setOnMarketSelectedListener(this::onMarketSelected);
        dialog.setOnDismissListener(this::onMarketDialogDismiss);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualWsConnected(PerpetualWsConnectedEvent event) {
        // A reconnect is handled like a fresh market: the channel is subscribed again and both the
        // snapshot and the candles are reloaded.
        needFullReload = true;
        DealSubscriptionManager.getInstance().subscribe(marketKey);
        loadKLine(false);
    }

    @Override
    public void onTabClick(int intervalOrdinal, int interval) {
        // The chart is cleared first so candles of the old interval do not mix with the new
        // request. needFullReload is not raised, so onSuccess replays the stored dealList onto the
        // new candles.
        klineChartView.resetChart();
        this.intervalOrdinal = intervalOrdinal;
        this.interval = interval;
        klineChartView.prepareLoad();
        loadKLine(false);
    }

    private void onMarketDialogDismiss(DialogInterface dialog) {
        IconAnimationHelper.reset(ivMarket);
    }

    /**
     * Merges each deal's price into the candles by its timestamp. A deal either updates the last
     * candle, appends a new one or updates the one before last, and a deal that fits none of these
     * cases triggers a full reload.
     */
    private synchronized void applyDeals(List<DealItem> list) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            DealItem item = list.get(i);
            String price = item.getPrice();
            // The deal time is cast to int before being turned into a string, so it is compared as
            // whole seconds.
            String time = String.valueOf((int) item.getTime());

            // Deals older than lastFetchTime are skipped. For example, with lastFetchTime 1000, a
            // deal at 990 compares greater than 0 and is skipped, while a deal at 1000 is kept.
            if (DecimalUtils.compare(String.valueOf(lastFetchTime), time) > 0) {
                continue;
            }

            if (klineAdapter.getCount() > 0) {
                KLineEntity lastEntity = (KLineEntity) klineAdapter.getItem(klineAdapter.getCount() - 1);

                String lastTime = lastEntity.time;

                // Monthly candles have no fixed length, so the calendar month decides. A deal in
                // the same month updates the last candle; otherwise a new candle is created at the
                // deal's time.
                if (interval == KLineInterval.ONE_MONTH.getInterval()) {
                    if (TimeUtils.isSameMonth(Long.parseLong(lastTime), Long.parseLong(time))) {

                        klineAdapter.setItem(
                                klineAdapter.getCount() - 1,
                                ChartSettingsManager.updateEntity(lastEntity, price, "1", true));
                        continue;
                    } else {
                        KLineEntity newEntity =
                                ChartSettingsManager.createEntityAt(lastEntity, time, interval);
                        klineAdapter.addItem(
                                klineAdapter.getCount(),
                                ChartSettingsManager.updateEntity(newEntity, price, "1", true));
                        continue;
                    }
                } else {
                    // For fixed intervals, the gap from the last candle's start decides. With a
                    // last candle at 1200 and interval 60, a deal at 1250 (gap 50) updates it, and
                    // a deal at 1260 (gap 60) appends the next candle built from the last one.
                    if (DecimalUtils.compare(time, lastTime) >= 0) {
                        String duration = DecimalUtils.subtract(time, lastTime).toPlainString();
                        if (DecimalUtils.compare(duration, String.valueOf(interval)) < 0) {
                            klineAdapter.setItem(
                                    klineAdapter.getCount() - 1,
                                    ChartSettingsManager.updateEntity(lastEntity, price, "1", true));
                            continue;
                        } else if (DecimalUtils.compare(duration, String.valueOf(interval)) < 0) {
                            continue;
                        } else {
                            KLineEntity newEntity =
                                    ChartSettingsManager.createNextEntity(lastEntity, interval);
                            klineAdapter.addItem(
                                    klineAdapter.getCount(),
                                    ChartSettingsManager.updateEntity(newEntity, price, "1", true));
                            continue;
                        }
                    } else {
                        // A deal earlier than the last candle by less than one interval belongs to
                        // the candle before it. For example, with a last candle at 1200, interval
                        // 60 and a deal at 1170, the gap is 30 and the candle at count - 2 is
                        // updated.
                        String duration = DecimalUtils.subtract(lastTime, time).toPlainString();
                        if (DecimalUtils.compare(duration, String.valueOf(interval)) < 0) {
                            KLineEntity lastKlineEntity =
                                    (KLineEntity) klineAdapter.getItem(klineAdapter.getCount() - 2);
                            if (lastKlineEntity != null) {
                                klineAdapter.setItem(
                                        klineAdapter.getCount() - 2,
                                        ChartSettingsManager.updateEntity(
                                                lastKlineEntity, price, "1", true));
                            }
                            continue;
                        }
                    }
                }
            }

            // Reached when there are no candles yet, or when the deal lies one full interval or
            // more before the last candle. Each such deal calls loadKLine(false), which clears
            // dataLoaded and restarts the load.
            loadKLine(false);
        }
    }

    private void loadIntervalSetting() {
        // The saved tab ordinal picks the starting interval.
        klineSetting = ChartSettingsManager.loadSettings();
        intervalOrdinal = klineSetting.getTabIntervalOrdinal();
        interval = KLineInterval.getInterval(intervalOrdinal);
    }

    private void scheduleRefresh(long initialDelay, int period) {
        // Any running timer is disposed first, so only one at a time appends candles.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }

        if (refreshDisposable == null) {
            // Both arguments are in seconds. The timer is subscribed on an io scheduler, and its
            // callback runs on the main thread, where the adapter is touched.
            refreshDisposable =
                    b.interval(initialDelay, period, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            // Each callback appends at most one empty candle, once
                                            // the current time has passed the end of the last
                                            // candle, so the chart moves forward even when no
                                            // deals arrive.
                                            if (klineAdapter.getCount() > 0) {
                                                KLineEntity lastEntity = (KLineEntity) klineAdapter.getItem(klineAdapter.getCount() - 1);
                                                String lastTime = lastEntity.time;

                                                KLineEntity newEntity;
                                                String now = String.valueOf(TimeUtils.currentTimeSeconds());

                                                // A monthly candle is added only once the calendar
                                                // month has changed, and it starts at the current
                                                // time.
                                                if (interval == KLineInterval.ONE_MONTH.getInterval()) {
                                                    if (TimeUtils.isSameMonth(Long.parseLong(lastTime),
                                                            Long.parseLong(now))) {
                                                        return;
                                                    }

                                                    newEntity =
                                                            ChartSettingsManager.createEntityAt(lastEntity, now, interval);
                                                } else {
                                                    String duration = DecimalUtils.subtract(now,
                                                            lastTime).toPlainString();
                                                    // Nothing is added if the clock is behind the last
                                                    // candle or less than one interval has passed. For
                                                    // example, with a last candle at 1200 and interval
                                                    // 60, the time 1250 returns early and 1260 appends
                                                    // the candle after 1200.
                                                    if (DecimalUtils.compare(now, lastTime) < 0
                                                            || DecimalUtils.compare(duration,
                                                            String.valueOf(interval)) < 0) {
                                                        return;
                                                    }

                                                    newEntity =
                                                            ChartSettingsManager.createNextEntity(lastEntity,
                                                                    interval);
                                                }

                                                klineAdapter.addItem(klineAdapter.getCount(), newEntity);
                                            }
                                        }
                                    });
        }
    }

    private void loadMarketNames() {
        marketNames.clear();

        marketInfoList = PerpetualMarketUtils.getPerpetualMarkets();
        // A null market list leaves the dialog with no names.
        if (marketInfoList == null) return;

        for (int i = 0; i < marketInfoList.size(); i++) {
            marketNames.add(marketInfoList.get(i).getName());
        }
    }

    private void onMarketSelected(int position, String market) {
        marketName = market;
        // The current price type is kept, so the new market subscribes to the same kind of
        // channel.
        marketKey = priceType == 0 ? marketName + "_INDEXPRICE" :
                marketName + "_SIGNPRICE";
        tvMarket.setText(marketName);
        marketInfo = PerpetualMarketUtils.getPerpetualMarket(marketName);
        // The weights follow the new market, taken from the cached index map or from a fresh
        // fetch.
        updateExchangeWeights();
        needFullReload = true;
        DealSubscriptionManager.getInstance().subscribe(marketKey);
        loadKLine(false);
    }

    private void updateExchangeWeights() {
        // Until the map exists, each call fetches it, and fetchIndexMap calls back into this
        // method on success. A market missing from the map leaves the previous rows on screen.
        if (indexBeanMap == null) {
            fetchIndexMap();
        } else {
            PerpetualIndexBean indexBean = indexBeanMap.get(marketName);
            if (indexBean == null) return;
            List<PerpetualIndexBean.SourcesBean> items = indexBean.getSources();
            weightAdapter.setItems(items);
        }
    }

    private void loadKLine(boolean fetchNext) {
        // Without market info there is no precision to scale the chart, so no request is made.
        if (marketInfo == null) return;

        klineChartView.prepareLoad();
        klineChartView.setScaleDecimal(marketInfo.getMoneyPrec());

        if (fetchNext) {
            // A backward page ends one interval before the oldest loaded candle; an oldest candle
            // at 100000 with interval 60 gives an end of 99940. If the adapter is empty, the
            // previous requestEndTime is used again.
            if (klineAdapter != null && klineAdapter.getCount() > 0 &&
                    klineAdapter.getItem(0) != null) {
                requestEndTime = Long.parseLong(((KLineEntity) klineAdapter.getItem(0)).time) - interval;
            }
        } else {
            // A fresh load clears dataLoaded so that deals wait for the new candles, and it ends
            // at the current second.
            dataLoaded = false;
            klineChartView.showLoading();
            requestEndTime = System.currentTimeMillis() / 1000;
        }

        // The window covers 300 candle starts. For example, an end of 99940 with interval 60 gives
        // a start of 99940 - 17940 = 82000.
        requestStartTime = requestEndTime - (300 - 1) * interval;
        fetchKLineData(marketKey, requestStartTime, requestEndTime, interval, fetchNext);
    }

    private void fetchKLineData(String market, long start, long end,
            int interval, boolean fetchNext) {
        // Captured before the request is sent, so deals stamped after it started are still merged
        // once the response lands; it becomes lastFetchTime.
        final long fetchTime = TimeUtils.currentTimeSeconds();
        // The request runs on an io scheduler, reports on the main thread and is cut off when the
        // fragment is destroyed.
        ApiClient.getInstance()
                .getApi()
                .fetchPerpetualKLineData(market, start, end, interval)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<JsonArray>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // marketKey may have changed while the request was in flight, so a stale
                        // response or error is ignored.
                        if (!marketKey.equals(market)) return;

                        ToastUtils.show(error.getMessage());
                        klineChartView.refreshComplete();
                    }

                    @Override
                    public void onSuccess(HttpResult<JsonArray> result) {
                        if (!marketKey.equals(market)) return;

                        JsonArray data = result.getData();

                        // Only the TIME tab draws the main chart as a line.
                        klineChartView.setMainDrawLine(
                                intervalOrdinal == KLineInterval.TIME.ordinal());
                        applyKLineData(data, fetchNext);

                        // Both are set even when applyKLineData has discarded the data, so later
                        // deals are merged into whatever candles remain.
                        lastFetchTime = fetchTime;
                        dataLoaded = true;

                        // The stored snapshot is replayed here only if it has already arrived. If
                        // needFullReload is still true, onDealUpdate applies it when it comes,
                        // because dataLoaded is now true.
                        if (!needFullReload) applyDeals(dealList);
                    }
                });
    }

    private void fetchIndexMap() {
        ApiClient.getInstance()
                .getApi()
                .fetchPerpetualMarketIndexMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<HashMap<String, PerpetualIndexBean>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // On failure the map stays null, so the next updateExchangeWeights call
                        // fetches it again.
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<HashMap<String, PerpetualIndexBean>> result) {
                        indexBeanMap = result.getData();
                        updateExchangeWeights();
                    }
                });
    }

    private void applyKLineData(JsonArray data, boolean fetchNext) {
        if (data == null || data.size() == 0) {
            // An empty response tells the chart that there is nothing further to load.
            klineChartView.refreshEnd();
        } else {
            // Each row is a JSON array with its timestamp at index 0.
            JsonArray lastItem = data.get(0).getAsJsonArray();

            if (lastItem == null || lastItem.size() == 0) return;

            // With more than two rows, the first two must be exactly one interval apart, or the
            // whole response is discarded. Monthly data is exempt from the check. For example,
            // rows at 1200 and 1260 pass for interval 60, but rows at 1200 and 1320 do not.
            if (data.size() > 2) {
                JsonArray secondLastItem = data.get(1).getAsJsonArray();
                if (secondLastItem == null || secondLastItem.size() == 0) return;

                long lastTime = lastItem.get(0).getAsLong();
                long secondLastTime = secondLastItem.get(0).getAsLong();
                if (interval != KLineInterval.ONE_MONTH.getInterval()) {
                    if (secondLastTime - lastTime != interval) return;
                }
            }

            // scale is set to 1 on every parsed entity.
            List<KLineEntity> list = ChartSettingsManager.parseEntities(data, interval);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).scale = 1;
            }
            // A fresh load replaces all candles and scrolls to the newest. Fewer than 300 candles
            // is treated as the end of the history, so paging is turned off.
            if (!fetchNext) {
                klineChartView.setScrollToEndColumn(true);
                klineAdapter.setItems(list);
                klineChartView.notifyDataLoaded();

                if (klineAdapter.getCount() < 300) {
                    klineChartView.refreshEnd();
                } else {
                    klineChartView.refreshComplete();
                }

                // The timer's first delay ends where the last candle's interval ends, and its
                // period is the interval. For example, a last candle at 1200 with interval 60 and
                // the time 1230 gives a delay of 30.
                if (list.size() > 0) {
                    String lastTime = list.get(list.size() - 1).time;
                    String now = String.valueOf(TimeUtils.currentTimeSeconds());
                    long delay = Long.parseLong(
                            DecimalUtils.subtract(
                                    DecimalUtils.add(lastTime, String.valueOf(interval)).toPlainString(),
                                    now).toPlainString());
                    scheduleRefresh(delay, interval);
                }
            } else {
                klineAdapter.addItems(list);

                // Paging stops once 30000 candles are held.
                if (klineAdapter.getCount() >= 30000) {
                    klineChartView.refreshEnd();
                } else {
                    klineChartView.refreshComplete();
                }
            }
        }
    }
}
