/*
 * Shows how a perpetual market's index price is built from exchange sources, as a weight list,
 * together with a candlestick chart of either that market's index price or its sign price. The
 * market key (market name plus an "_INDEXPRICE" or "_SIGNPRICE" suffix) drives everything: the
 * same key is used for the websocket deal subscription, for the HTTP candle request, and for
 * dropping responses that arrive after the key has changed. Candles are fetched over HTTP, 300 at
 * a time. They are then kept live by deal events, and by a timer that opens a new candle whenever
 * a period passes. Changing the market, changing the price type, or reconnecting the websocket all
 * follow the same order: set needsDealReload, resubscribe, then reload candles. Deals that arrive
 * before the candles are cached in dealList and replayed once the candles are in.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.indexprice;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarenia.klinechart.KLineAdapter;
import com.quarenia.klinechart.KLineChartView;
import com.quarenia.klinechart.KLineEntry;
import com.quarenia.klinechart.KLineIndexSettingConfig;
import com.quarenia.klinechart.formatter.KLineDateFormatter;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.fragment.LazyLoadFragment;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient;
import com.quarenia.trade.event.perpetual.PerpetualDealUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent;
import com.quarenia.trade.model.marketinfo.KLineInterval;
import com.quarenia.trade.model.marketinfo.KLineSettingBean;
import com.quarenia.trade.model.perpetual.PerpetualIndexBean;
import com.quarenia.trade.model.perpetual.PerpetualIndexSourceBean;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.websocket.trade.DealItem;
import com.quarenia.trade.modules.quotation.kline.KLineChartTabLayout;
import com.quarenia.trade.modules.quotation.kline.KLineText;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ArrowRotateAnimator;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.KLineDataUtil;
import com.quarenia.trade.utils.KLineIndexSettingManager;
import com.quarenia.trade.utils.PerpetualMarketUtils;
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
import com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice.PerpetualIndexPriceExchangeWeightAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Taps on the interval tabs in the chart footer arrive through onIntervalSelected.
 */
public class PerpetualIndexPriceFragment extends LazyLoadFragment implements KLineChartTabLayout.OnTabClickListener {
    /**
     * Its body rows come from weightAdapter; the market picker sits in a header view and the price
     * toggles and chart sit in a footer view, so all of them scroll as one list.
     */
    @BindView(R.id.lv_exchange_weight)
    ListView mLvExchangeWeight;

    /**
     * These views are looked up in the inflated header and footer inside bindViews, not bound by
     * ButterKnife, so they stay null until bindViews has run with arguments.
     */
    TextView marketText;
    ImageView marketIcon;
    LinearLayout marketLayout;
    KLineChartTabLayout tabLayout;
    KLineChartView chartView;
    TextView indexPriceView;
    TextView signPriceView;
    private KLineAdapter klineAdapter;
    private KLineSettingBean klineSetting;
    private PerpetualIndexPriceExchangeWeightAdapter weightAdapter;

    /**
     * While this is null, loadKLineData returns at once and no candles are requested.
     */
    private PerpetualMarketInfo marketInfo;
    private List<PerpetualMarketInfo> marketInfoList;
    /**
     * Names of the online markets, in the order PerpetualMarketUtils returns them; they are the
     * choices in the market dialog.
     */
    private final List<String> exchangeNames = new ArrayList<>();
    /**
     * The first batch of deals after a reload, sorted and capped at 100 entries, kept so it can be
     * replayed once candles have arrived.
     */
    private final ArrayList<DealItem> dealList = new ArrayList<>();
    /**
     * Index composition for every market, keyed by market name; it stays null until fetchIndexMap
     * succeeds.
     */
    private HashMap<String, PerpetualIndexBean> indexBeanMap;

    /**
     * Set true only when a candle fetch succeeds, and reset by every full load, so deals are never
     * merged into candles from an older key or interval.
     */
    private boolean dealsReady;
    private String marketName;
    /**
     * Used for the websocket subscription and the HTTP request, and compared against in each
     * response callback to drop stale results.
     */
    private String marketKey;
    /**
     * 0 selects the index price key and 1 selects the sign price key.
     */
    private int priceType;
    /**
     * Server time in seconds, taken just before the last successful candle request; deals older
     * than this are skipped because the fetched candles already cover them.
     */
    private long lastFetchTime;
    /**
     * True from a reload until the next deal batch for the current key arrives; that batch
     * replaces dealList instead of being applied directly.
     */
    private boolean needsDealReload;
    private int tabIntervalOrdinal;
    /**
     * Candle period in seconds, matching the second-based timestamps used for the request window
     * and for deal times.
     */
    private int interval;
    private long fetchStartTime;
    private long fetchEndTime;
    private KLineIndexSettingConfig indexSettingConfig;
    /**
     * The single timer that opens new candles; startPolling replaces it and onDestroy disposes it.
     */
    private Disposable pollingDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perpetual_index_price;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        BaseBundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        marketName = bundle.getString("market");
        // Price type starts at 0, so the first key always carries the index price suffix.
        marketKey = marketName + "_INDEXPRICE";
        marketInfo = PerpetualMarketUtils.onlineMarketByName(marketName);
        // The header and footer are inflated with no parent and attached to the list below, so the
        // list owns their layout.
        View headerView = View.inflate(getContext(), R.layout.view_perpetual_index_price_header, null);
        View footerView = View.inflate(getContext(), R.layout.view_perpetual_index_price_footer, null);
        marketText = headerView.findViewById(R.id.tv_market);
        marketIcon = headerView.findViewById(R.id.iv_market);
        marketLayout = headerView.findViewById(R.id.ll_market);
        indexPriceView = footerView.findViewById(R.id.tv_index_price);
        signPriceView = footerView.findViewById(R.id.tv_sign_price);
        tabLayout = footerView.findViewById(R.id.kline_chart_tab_layout);
        chartView = footerView.findViewById(R.id.kline_chart_view);

        mLvExchangeWeight.addHeaderView(headerView);
        mLvExchangeWeight.addFooterView(footerView);

        chartView.resetChartState();
        marketText.setText(marketName);
        weightAdapter = new PerpetualIndexPriceExchangeWeightAdapter(getContext());
        mLvExchangeWeight.setAdapter(weightAdapter);

        // This must run before any load, because it sets the interval and tab ordinal that
        // loadKLineData and the success callback read.
        loadKLineSettings();
        klineAdapter = new KLineAdapter();
        chartView.setAdapter(klineAdapter);
        chartView.setDateTimeFormatter(new KLineDateFormatter());
        chartView.setGridRows(4);
        chartView.setGridColumns(5);
        chartView.setTextTypeface(FontUtils.getMediumTypeface(getContext()));
        chartView.resetChartState();

        // The stored indicator settings are passed to the adapter so that indicators computed from
        // the candles follow the user's configuration.
        indexSettingConfig = KLineIndexSettingManager.getConfig();
        klineAdapter.setIndexSettingConfig(indexSettingConfig);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Registering here lets onDealUpdate and onPerpetualWsConnected receive events on the main
        // thread.
        EventBus.getDefault().register(this);
        marketLayout.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                showExchangeDialog();
            }
        });
        tabLayout.setOnTabClickListener(this);
        chartView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the enclosing ListView from taking over drags that start on the chart;
                // returning false still lets the chart handle the touch itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        chartView.setLoadMoreListener(new KLineChartView.LoadMoreListener() {
            @Override
            public void onLoadMore(KLineChartView view) {
                // Called when the chart scrolls to its oldest candle; it fetches the page just
                // before that candle.
                loadKLineData(true);
            }
        });
        chartView.setSelectorPriceFormatter(KLineText.INSTANCE.getTextFormatter());

        indexPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a real switch does anything. The key is changed before resubscribing and
                // reloading, so any response still in flight for the old key fails the key check
                // and is dropped.
                if (priceType == 1) {
                    priceType = 0;
                    indexPriceView.setTextColor(getResources().getColor(R.color.color_text_primary));
                    signPriceView.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                    marketKey = marketName + "_INDEXPRICE";
                    needsDealReload = true;
                    PerpetualWsClient.getInstance().subscribeDeal(marketKey);
                    loadKLineData(false);
                }
            }
        });
        signPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the index price toggle: it acts only when switching from type 0 to
                // type 1.
                if (priceType == 0) {
                    priceType = 1;
                    indexPriceView.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                    signPriceView.setTextColor(getResources().getColor(R.color.color_text_primary));
                    marketKey = marketName + "_SIGNPRICE";
                    needsDealReload = true;
                    PerpetualWsClient.getInstance().subscribeDeal(marketKey);
                    loadKLineData(false);
                }
            }
        });
    }


    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // The market names must be loaded before the dialog can be opened, and the index map feeds
        // the weight list independently of the chart.
        loadExchangeNames();
        fetchIndexMap();
        needsDealReload = true;
        // Subscribing before the candle request lets deals that arrive during the fetch be cached
        // rather than lost.
        PerpetualWsClient.getInstance().subscribeDeal(marketKey);
        loadKLineData(false);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Resets the chart before the reload so candles from the old interval are not mixed with the
     * new ones; the success callback draws the chart as a line when the TIME tab is selected.
     */
    @Override
    public void onIntervalSelected(int position, int intervalValue) {
        chartView.resetChartState();
        tabIntervalOrdinal = position;
        interval = intervalValue;
        chartView.showLoading();
        loadKLineData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealUpdate(PerpetualDealUpdateEvent event) {
        // While a full reload is in flight, only the first batch is cached; it is replayed once
        // candles arrive.
        List<DealItem> deals = event.getDealList();
        String marketCode = event.getMarket();
        // Events for any other key, and empty batches, are ignored.
        if (StringMaskUtils.isNullOrEmpty(marketCode) || !marketCode.equals(marketKey) || !CollectionUtils.isNotEmpty(deals)) {
            return;
        }

        // The first batch after a reload replaces the cache, is sorted by DealItem's natural order
        // and is trimmed from the end; for example, 150 deals lose indices 149 down to 100,
        // leaving 100.
        if (needsDealReload) {
            dealList.clear();
            dealList.addAll(deals);
            needsDealReload = false;
            Collections.sort(dealList);
            if (dealList.size() > 100) {
                for (int i = dealList.size() - 1; i > 99; i--) {
                    dealList.remove(i);
                }
            }
            // If the candles are already in, the batch is applied now; otherwise the success
            // callback replays it.
            if (dealsReady) handleDeals(dealList);
        } else if (dealsReady) {
            Collections.sort(deals);
            handleDeals(deals);
        }
    }

    /**
     * HTTP requests end on their own through bindUntilEvent(DESTROY), so only the websocket
     * subscription and the timer need stopping here.
     */
    @Override
    public void onDestroy() {
        PerpetualWsClient.getInstance().unsubscribeDeal();
        if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
            pollingDisposable.dispose();
            pollingDisposable = null;
        }
        super.onDestroy();
    }

    /**
     * After a reconnect, deals may have been missed, so the subscription is renewed and the
     * candles are reloaded from scratch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualWsConnected(PerpetualWsConnectedEvent event) {
        needsDealReload = true;
        PerpetualWsClient.getInstance().subscribeDeal(marketKey);
        loadKLineData(false);
    }

    /**
     * Requests a window of 300 candles ending at fetchEndTime. For example, with an interval of 60
     * and an end of 1,000,000, the start is 1,000,000 − 299·60 = 982,060. When loading more with
     * an empty adapter, the previous fetchEndTime is reused.
     */
    private void loadKLineData(boolean loadMore) {
        if (marketInfo == null) {
            return;
        }

        chartView.showLoading();
        chartView.setScaleDecimal(marketInfo.getMoneyPrec());
        if (loadMore) {
            if (klineAdapter != null && klineAdapter.getCount() > 0 && klineAdapter.getItem(0) != null) {
                // Ends the page one period before the oldest candle shown, so the two pages do not
                // overlap; candle timestamps are stored as strings.
                fetchEndTime = Long.parseLong(((KLineEntry) klineAdapter.getItem(0)).timestamp) - interval;
            }
        } else {
            // A full load invalidates the current candles, so deals stop being applied until the
            // new candles arrive.
            dealsReady = false;
            chartView.showLoading();
            fetchEndTime = System.currentTimeMillis() / 1000;
        }
        fetchStartTime = fetchEndTime - 299 * interval;
        fetchKLineData(marketKey, fetchStartTime, fetchEndTime, interval, loadMore);
    }

    private void fetchKLineData(String market, long start, long end, int interval, boolean loadMore) {
        // Captured before the request is sent, so deals stamped after the request started still
        // count as newer than the fetched data.
        long serverTimeSeconds = TimeUtils.getServerTimeSeconds();
        ApiClient.getInstance().getApi().fetchPerpetualKLineData(market, start, end, interval)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<JsonArray>>() {
                               @Override
                               public void onFailure(ResponseError e) {
                                   // The market parameter is the key at call time; if the user has
                                   // switched since, this result belongs to another chart.
                                   if (!marketKey.equals(market)) {
                                       return;
                                   }

                                   ToastUtils2.showDefault(e.getMessage());
                                   chartView.hideLoading();
                               }

                               @Override
                               public void onSuccess(HttpResult<JsonArray> result) {
                                   if (!marketKey.equals(market)) {
                                       return;
                                   }

                                   JsonArray lineData = result.getData();
                                   chartView.setMainDrawLine(tabIntervalOrdinal == KLineInterval.TIME.ordinal());
                                   applyKLineData(lineData, loadMore);
                                   lastFetchTime = serverTimeSeconds;
                                   dealsReady = true;
                                   // Replays the cached first batch if it arrived during the
                                   // fetch; while needsDealReload is still true, no batch has come
                                   // yet and onDealUpdate will apply it.
                                   if (!needsDealReload) handleDeals(dealList);
                               }
                           }
                );
    }

    /**
     * A single request returns the index map for every market, so switching markets later needs no
     * further request once it has succeeded.
     */
    private void fetchIndexMap() {
        ApiClient.getInstance().getApi().fetchPerpetualMarketIndexMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<HashMap<String, PerpetualIndexBean>>>() {
                    @Override
                    public void onFailure(ResponseError e) {
                        ToastUtils2.showDefault(e.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<HashMap<String, PerpetualIndexBean>> result) {
                        indexBeanMap = result.getData();
                        refreshIndexSources();
                    }
                });
    }


    /**
     * If the map is not loaded yet, this requests it, and the success callback calls back in here;
     * a market with no entry leaves the list as it was.
     */
    private void refreshIndexSources() {
        if (indexBeanMap == null) {
            fetchIndexMap();
            return;
        }

        PerpetualIndexBean indexBean = indexBeanMap.get(marketName);
        if (indexBean == null) {
            return;
        }

        List<PerpetualIndexSourceBean> sources = indexBean.getSources();

        weightAdapter.setItems(sources);
    }

    /**
     * The saved tab ordinal is mapped to its period in seconds through KLineInterval.
     */
    private void loadKLineSettings() {
        klineSetting = KLineDataUtil.getKLineSetting();
        tabIntervalOrdinal = klineSetting.getTabIntervalOrdinal();
        interval = KLineInterval.getInterval(tabIntervalOrdinal);
    }

    /**
     * An empty response, from either a full load or a page load, marks the history as exhausted.
     */
    private void applyKLineData(JsonArray data, boolean loadMore) {
        if (data == null || data.size() == 0) {
            chartView.setNoMoreData();
            return;
        }

        JsonArray firstCandle = data.get(0).getAsJsonArray();
        if (firstCandle != null && firstCandle.size() != 0) {
            // With more than two candles, the first two must lie exactly one interval apart, or
            // the whole response is dropped. For example, at 900 s, times 1000 and 1900 pass,
            // while 1000 and 2000 are rejected. Monthly candles skip this check because months
            // differ in length.
            if (data.size() > 2) {
                JsonArray secondCandle = data.get(1).getAsJsonArray();
                if (secondCandle == null || secondCandle.size() == 0) {
                    return;
                }

                long firstCandleTime = firstCandle.get(0).getAsLong();
                long secondCandleTime = secondCandle.get(0).getAsLong();

                if (interval != KLineInterval.ONE_MONTH.getInterval() && secondCandleTime - firstCandleTime != interval) {
                    return;
                }
            }

            List<KLineEntry> newData = KLineDataUtil.parseKLineCandles(data, interval);
            for (int i = 0; i < newData.size(); i++) {
                KLineEntry kLineEntry = newData.get(i);
                // Every candle's volume is set to the same value, 1.
                kLineEntry.volume = 1f;
            }

            // A full load replaces the data and scrolls to the newest candle; fewer than 300
            // candles means there is no earlier history, so paging is turned off.
            if (!loadMore) {
                chartView.setScrollToEndColumn(true);
                klineAdapter.setData(newData);
                chartView.notifyDataReset();
                if (klineAdapter.getCount() < 300) {
                    chartView.setNoMoreData();
                } else {
                    chartView.hideLoading();
                }

                if (newData.size() > 0) {
                    String lastKLineTime = newData.get(newData.size() - 1).timestamp;
                    String currentTime = String.valueOf(TimeUtils.getServerTimeSeconds());
                    // Delay until the next candle boundary: last timestamp plus interval minus
                    // server time now. For example, 1,000,000 + 60 − 1,000,030 gives 30 s. The
                    // arithmetic is done on decimal strings and then parsed into a long.
                    long delayTime = Long.parseLong(DecimalUtils.subtract(DecimalUtils.add(lastKLineTime,
                            String.valueOf(interval)).toPlainString(), currentTime).toPlainString());
                    startPolling(delayTime, interval);
                }
            } else {
                // Earlier candles go in front. Paging stops once 30,000 candles are held.
                klineAdapter.prependData(newData);

                if (klineAdapter.getCount() >= 30000) {
                    chartView.setNoMoreData();
                } else {
                    chartView.hideLoading();
                }
            }
        } else {
            return;
        }
    }

    /**
     * Walks the list from its last element to its first. The deal time is truncated to int
     * seconds, and any deal older than lastFetchTime is skipped.
     */
    private synchronized void handleDeals(List<DealItem> deals) {
        if (deals == null) return;
        for (int i = deals.size() - 1; i >= 0; i--) {
            DealItem dealItem = deals.get(i);
            String price = dealItem.getPrice();
            String dealTime = String.valueOf((int) dealItem.getTime());
            if (DecimalUtils.compareTo2(String.valueOf(lastFetchTime), dealTime) > 0) {
                continue;
            }
            if (klineAdapter.getCount() > 0) {
                KLineEntry lastCandleData = (KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 1);
                String lastCandleTime = lastCandleData.timestamp;

                // Monthly candles are matched by calendar month instead of a fixed span.
                if (interval == KLineInterval.ONE_MONTH.getInterval()) {
                    if (TimeUtils.isSameMonth(Long.parseLong(lastCandleTime), Long.parseLong(dealTime))) {
                        //修改最后一个K线数据
                        klineAdapter.changeItem(klineAdapter.getCount() - 1, KLineDataUtil.updateCandle(lastCandleData, price, "1", true));
                    } else {
                        //新起一条K线
                        lastCandleData = KLineDataUtil.createCandleAtPrice(lastCandleData, dealTime, interval);
                        klineAdapter.insert(klineAdapter.getCount(), KLineDataUtil.updateCandle(lastCandleData, price, "1", true));
                    }
                } else {
                    // For example, with an interval of 60 and the last candle at 1200, a deal at
                    // 1250 (gap 50) updates that candle, while a deal at 1260 (gap 60) opens a new
                    // one.
                    if (DecimalUtils.compareTo2(dealTime, lastCandleTime) >= 0) {
                        String timeRange = DecimalUtils.subtract(dealTime, lastCandleTime).toPlainString();
                        if (DecimalUtils.compareTo2(timeRange, String.valueOf(interval)) < 0) {
                            //修改最后一个K线数据
                            klineAdapter.changeItem(klineAdapter.getCount() - 1, KLineDataUtil.updateCandle(lastCandleData, price, "1", true));
                        } else if (DecimalUtils.compareTo2(timeRange, String.valueOf(interval)) >= 0) {
                            //新起一条K线
                            lastCandleData = KLineDataUtil.rescaleCandle(lastCandleData, interval);
                            klineAdapter.insert(klineAdapter.getCount(), KLineDataUtil.updateCandle(lastCandleData, price, "1", true));
                        }
                    } else {
                        // A deal earlier than the last candle but within one period of it belongs
                        // to the candle before it, at index count − 2.
                        String timeRange = DecimalUtils.subtract(lastCandleTime, dealTime).toPlainString();
                        if (DecimalUtils.compareTo2(timeRange, String.valueOf(interval)) < 0) {
                            KLineEntry preCandleData = (KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 2);
                            if (preCandleData != null) {
                                klineAdapter.changeItem(klineAdapter.getCount() - 2, KLineDataUtil.updateCandle(preCandleData, price, "1", true));
                            }
                        } else {
                            // 成交时间早于最后一根K线至少一个周期，重新加载K线
                            loadKLineData(false);
                        }
                    }
                }
            } else {
                // 没有K线数据时重新加载K线
                loadKLineData(false);
            }
        }
    }

    /**
     * Only one timer runs at a time. The first tick comes after delayTime and the next ones every
     * interval seconds, all on the main thread.
     */
    private void startPolling(final long delayTime, final int interval) {
        if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
            pollingDisposable.dispose();
            pollingDisposable = null;
        }
        if (pollingDisposable == null) {
            pollingDisposable = io.reactivex.Observable.interval(delayTime, interval, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (klineAdapter.getCount() > 0) {
                                KLineEntry lastKLine = (KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 1);
                                String lastKLineTime = lastKLine.timestamp;
                                String currentTime = String.valueOf(TimeUtils.getServerTimeSeconds());
                                // Reads the interval field, not the parameter, so a tick always
                                // uses the current setting.
                                if (PerpetualIndexPriceFragment.this.interval == KLineInterval.ONE_MONTH.getInterval()) {
                                    if (!TimeUtils.isSameMonth(Long.parseLong(lastKLineTime), Long.parseLong(currentTime))) {
                                        //新起一条K线
                                        KLineEntry newLastKLine = KLineDataUtil.createCandleAtPrice(lastKLine, currentTime, PerpetualIndexPriceFragment.this.interval);
                                        klineAdapter.insert(klineAdapter.getCount(), newLastKLine);
                                    }
                                } else {
                                    String timeRange = DecimalUtils.subtract(currentTime, lastKLineTime).toPlainString();
                                    // Opens an empty candle once a full period has passed with no
                                    // deal, so the chart keeps moving; each tick adds at most one
                                    // candle.
                                    if (DecimalUtils.compareTo2(currentTime, lastKLineTime) >= 0 && DecimalUtils.compareTo2(timeRange, String.valueOf(PerpetualIndexPriceFragment.this.interval)) >= 0) {
                                        //新起一条K线
                                        KLineEntry newLastKLine = KLineDataUtil.rescaleCandle(lastKLine, PerpetualIndexPriceFragment.this.interval);
                                        klineAdapter.insert(klineAdapter.getCount(), newLastKLine);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * The price type currently selected is kept, so only the market part of the key changes. After
     * that, the weight list, the subscription and the candles are all refreshed.
     */
    private void selectMarket(int position, String market) {
        marketName = market;
        if (priceType == 0) {
            marketKey = marketName + "_INDEXPRICE";
        } else {
            marketKey = marketName + "_SIGNPRICE";
        }
        marketText.setText(marketName);
        marketInfo = PerpetualMarketUtils.onlineMarketByName(marketName);
        refreshIndexSources();
        needsDealReload = true;
        PerpetualWsClient.getInstance().subscribeDeal(marketKey);
        loadKLineData(false);
    }

    public void showExchangeDialog() {
        // The arrow points up while the dialog is open and is turned back down in
        // onDialogDismissed; the current market is shown as selected.
        ArrowRotateAnimator.rotateArrowUp(marketIcon);
        BottomListDialog dialog = new BottomListDialog(getContext());
        dialog.setItems(exchangeNames);
        dialog.setSelectedItem(marketName);
        dialog.setOnItemSelectedListener((position, value) -> selectMarket(position, value));
        dialog.setOnDismissListener(dialog1 -> onDialogDismissed(dialog1));
        dialog.show();
    }


    private void onDialogDismissed(DialogInterface dialog) {
        ArrowRotateAnimator.rotateArrowDown(marketIcon);
    }

    /**
     * Rebuilds the name list from the online markets; if that list is null, the dialog has no
     * entries.
     */
    private void loadExchangeNames() {
        exchangeNames.clear();
        marketInfoList = PerpetualMarketUtils.onlineMarkets();
        if (marketInfoList == null) {
            return;
        }

        for (int i = 0; i < marketInfoList.size(); i++) {
            exchangeNames.add(marketInfoList.get(i).getName());
        }
    }
}
