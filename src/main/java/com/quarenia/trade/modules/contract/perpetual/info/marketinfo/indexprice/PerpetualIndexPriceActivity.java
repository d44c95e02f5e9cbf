/*
 * Shows a perpetual market's index price or sign price in a ListView. The header holds a market
 * picker, the footer holds a price-type toggle and a K-line chart, and the rows are the index's
 * source weights. Candles are fetched over HTTP in windows of interval*299 seconds. Live deals
 * from EventBus are merged into the newest candles, but only once a load has finished and only if
 * they are not earlier than that load's request time. marketKey, built from the market name and
 * the price type, selects everything: each switch sets reloadFlag, resubscribes and reloads, and
 * responses or events for any other key are dropped.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.klinechart.KLineIndexSettingConfig;
import com.quarenia.trade.base.component.activity.BaseActivity;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.utils.ChartSettingsManager;
import com.quarenia.trade.utils.CollectionUtils;
import io.reactivex.functions.Consumer;
import com.quarenia.trade.utils.DecimalUtils;
import io.reactivex.disposables.Disposable;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.utils.IconAnimationHelper;
import com.quarenia.trade.utils.KLineIndexSettingManager;
import com.quarenia.klinechart.KLineAdapter;
import com.quarenia.klinechart.entity.KLineEntity;
import com.quarenia.klinechart.formatter.KLineDateFormatter;
import com.quarenia.trade.utils.KLineSubscriptionManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.modules.strategy.spotgrid.dialog.MarketSelectDialog;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringUtils;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.uicommon.utils.FontUtils;

public class PerpetualIndexPriceActivity extends BaseActivity
        implements KLineChartTabLayout.OnTabClickListener {

    /**
     * The rows are exchange weights; the market header and the price/chart footer are attached to
     * this list in initViews.
     */
    @BindView(R.id.lv_exchange_weight)
    ListView mLvExchangeWeight;

    TextView tvMarket;
    ImageView ivMarket;
    TextView indexPriceText;
    TextView signPriceText;
    LinearLayout marketLayout;

    KLineChartTabLayout klineTabLayout;
    KLineChartView klineChartView;
    private KLineAdapter klineAdapter;
    private KLineIndexSettingConfig indexSettingConfig;
    /**
     * Chosen K-line tab and its period in seconds. Both are seeded by loadKLineSetting and
     * replaced in onTabChanged; loadChartData, applyKLineData and applyDeals all read interval.
     */
    private int tabIntervalOrdinal;
    private int interval;
    /**
     * Request window in epoch seconds. endTime is kept between calls so that load-more can step
     * backwards from the earliest candle.
     */
    private long startTime;
    private long endTime;

    // 标记是否加载了一次 K 线数据，如未加载，则暂不处理成交数据。
    private boolean dataLoaded;
    // 用于与加载的K线数据之间同步，只刷新不早于 lastSyncTime 的数据。
    private long lastSyncTime;
    // 用于定时刷新最新的 K 线数据
    private Disposable refreshDisposable;
    // 为 true 时，下一批成交数据会替换缓存的成交列表（最多保留 100 条）。
    // 在订阅、切换市场或价格类型后置为 true。
    private boolean reloadFlag;
    /**
     * Market names from PerpetualMarketUtils, filled by loadMarketNames and passed as the picker
     * dialog's items.
     */
    private final List<String> marketNames = new ArrayList<>();
    /**
     * Last deal batch that arrived while reloadFlag was set, at most 100 items. It is replayed
     * into the chart after every successful K-line load.
     */
    private final ArrayList<DealItem> dealItems = new ArrayList<>();

    private PerpetualMarketInfo marketInfo;
    private String marketName;
    private String marketKey;
    private List<PerpetualMarketInfo> marketInfoList;
    /**
     * Index details keyed by market name. It stays null until requestIndexMap succeeds.
     */
    private HashMap<String, PerpetualIndexBean> indexBeanMap;
    private int priceType;  // 0.INDEX PRICE 1.SIGN PRICE
    private KLineSettingBean klineSetting;
    private PerpetualIndexPriceExchangeWeightAdapter exchangeWeightAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perpetual_index_price;
    }

    @Override
    protected int getTitleResId() {
        return R.string.index_price;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);

        // Without a market extra the activity finishes, and loadChartData later returns early
        // because marketInfo is null.
        marketInfo = (PerpetualMarketInfo) intent.getSerializableExtra("market");
        if (marketInfo == null) {
            finish();
            return;
        }
        marketName = marketInfo.getName();
        // Subscription and request key: the market name plus _INDEXPRICE or _SIGNPRICE. Deal
        // events and K-line responses are matched against it.
        marketKey = marketName + "_INDEXPRICE";
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The header and footer are inflated here and attached as list header and footer views, so
        // the market picker and the chart scroll together with the weight rows.
        final View headerContainer = View.inflate(this, R.layout.view_perpetual_index_price_header, null);
        final View footerContainer = View.inflate(this, R.layout.view_perpetual_index_price_footer, null);
        tvMarket = headerContainer.findViewById(R.id.tv_market);
        ivMarket = headerContainer.findViewById(R.id.iv_market);
        marketLayout = headerContainer.findViewById(R.id.ll_market);
        indexPriceText = footerContainer.findViewById(R.id.tv_index_price);
        signPriceText = footerContainer.findViewById(R.id.tv_sign_price);
        klineTabLayout = footerContainer.findViewById(R.id.kline_chart_tab_layout);
        klineChartView = footerContainer.findViewById(R.id.kline_chart_view);

        mLvExchangeWeight.addHeaderView(headerContainer);
        mLvExchangeWeight.addFooterView(footerContainer);

        klineChartView.setupChart();

        tvMarket.setText(marketName);
        exchangeWeightAdapter = new PerpetualIndexPriceExchangeWeightAdapter(this);
        mLvExchangeWeight.setAdapter(exchangeWeightAdapter);

        // Must run before any chart load, because it sets interval and tabIntervalOrdinal, which
        // loadChartData uses to build the request window.
        loadKLineSetting();
        klineAdapter = new KLineAdapter();
        klineChartView.setAdapter(klineAdapter);
        klineChartView.setDateTimeFormatter(new KLineDateFormatter());
        klineChartView.setGridRows(4);
        klineChartView.setGridColumns(5);
        klineChartView.setTextTypeface(FontUtils.getTypeface(this));
        klineChartView.resetChart();

        indexSettingConfig = KLineIndexSettingManager.loadConfig();
        klineAdapter.setSettings(indexSettingConfig);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        EventBus.getDefault().register(this);
        marketLayout.setOnClickListener(new MarketClickListener(this));
        klineTabLayout.setOnTabClickListener(this);
        // Scrolling to the chart's left edge fetches an older window that ends one interval before
        // the earliest candle shown.
        klineChartView.setLoadMoreListener(new KLineChartView.LoadMoreListener() {
            @Override
            public void onLoadMore(KLineChartView chartView) {
                loadChartData(true);
            }
        });
        // Acts only when switching from sign price to index price. It changes the key, sets
        // reloadFlag so the next deal batch replaces the cache, resubscribes, and reloads the
        // chart from the current time.
        indexPriceText.setOnClickListener(view -> {
            if (priceType == 1) {
                priceType = 0;
                indexPriceText.setTextColor(getResources().getColor(R.color.color_text_primary));
                signPriceText.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                marketKey = marketName + "_INDEXPRICE";
                reloadFlag = true;
                KLineSubscriptionManager.getInstance().subscribe(marketKey);
                loadChartData(false);
            }
        });
        // Mirror of the index-price handler: acts only when switching from index price to sign
        // price.
        signPriceText.setOnClickListener(view -> {
            if (priceType == 0) {
                priceType = 1;
                indexPriceText.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                signPriceText.setTextColor(getResources().getColor(R.color.color_text_primary));
                marketKey = marketName + "_SIGNPRICE";
                reloadFlag = true;
                KLineSubscriptionManager.getInstance().subscribe(marketKey);
                loadChartData(false);
            }
        });
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();

        // Names and the index map load independently. The chart starts with reloadFlag set, so the
        // first deal batch on marketKey becomes the cached list.
        loadMarketNames();
        requestIndexMap();

        reloadFlag = true;
        KLineSubscriptionManager.getInstance().subscribe(marketKey);
        loadChartData(false);
    }

    @Override
    public void finish() {
        // Drops every K-line subscription before the base class finishes the activity.
        KLineSubscriptionManager.getInstance().unsubscribeAll();
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealUpdate(PerpetualDealUpdateEvent event) {
        // Deals are ignored while a full reload is in flight, because loadChartData(false) clears
        // dataLoaded until a response succeeds.
        if (!dataLoaded) {
            return;
        }
        List<DealItem> items = event.getDealList();
        String eventMarketName = event.getMarket();
        // Batches that have no market, belong to another key, or are empty are skipped. For
        // example, _INDEXPRICE deals that arrive after switching to _SIGNPRICE do nothing.
        if (StringUtils.isEmpty(eventMarketName) || !eventMarketName.equals(marketKey)
                || !CollectionUtils.isNotEmpty(items)) {
            return;
        }

        // On a reload the batch replaces the cache, is sorted, and is trimmed to its first 100
        // items in sort order. For example, with 130 items, indices 129 down to 100 are removed.
        if (reloadFlag) {
            dealItems.clear();
            dealItems.addAll(items);
            reloadFlag = false;
            Collections.sort(dealItems);
            if (dealItems.size() > 100) {
                for (int i = dealItems.size() - 1; i > (100 - 1); i--) {
                    dealItems.remove(i);
                }
            }
            applyDeals(dealItems);
        } else {
            // Later batches are sorted and applied but are not added to dealItems, so a subsequent
            // reload replays only the cached reload batch.
            Collections.sort(items);
            applyDeals(items);
        }
    }

    /**
     * Opened through MarketClickListener. The icon animation started here is undone in
     * onMarketDialogDismiss.
     */
    public void onMarketClick() {
        IconAnimationHelper.start(ivMarket);
        MarketSelectDialog dialog = new MarketSelectDialog(this);
        dialog.setItems(marketNames);
        dialog.setSelected(marketName);
        dialog.setOnItemSelectedListener((position, item) -> onMarketSelected(position, item));
        dialog.setOnDismissListener(dialog1 -> onMarketDialogDismiss(dialog1));
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualWsConnected(PerpetualWsConnectedEvent event) {
        // After the socket reconnects, the subscription is renewed and the chart is fully
        // reloaded, with reloadFlag set so the next batch refills the cache.
        reloadFlag = true;
        KLineSubscriptionManager.getInstance().subscribe(marketKey);
        loadChartData(false);
    }

    @Override
    public void onTabChanged(int tabIntervalOrdinal, int interval) {
        klineChartView.resetChart();
        this.tabIntervalOrdinal = tabIntervalOrdinal;
        this.interval = interval;
        klineChartView.showLoading();
        loadChartData(false);
    }

    /**
     * For load-more, endTime becomes the earliest candle's time minus one interval. For a full
     * load it becomes the current time in seconds, and dataLoaded is cleared. Either way startTime
     * is 299 intervals earlier. For example, an earliest candle at 1,000,000 with an interval of
     * 60 gives endTime 999,940 and startTime 982,000.
     */
    private void loadChartData(boolean loadMore) {
        if (marketInfo == null) {
            return;
        }

        klineChartView.showLoading();
        klineChartView.setScaleDecimal(marketInfo.getMoneyPrec());

        if (loadMore) {
            if (klineAdapter != null && klineAdapter.getCount() > 0) {
                KLineEntity data = (KLineEntity) klineAdapter.getItem(0);
                if (data != null) {
                    endTime = Long.parseLong(data.time) - interval;
                }
            }
        } else {
            dataLoaded = false;
            klineChartView.hideLoading();
            endTime = System.currentTimeMillis() / 1000;
        }
        startTime = endTime - interval * (299);
        requestKLineData(marketKey, startTime, endTime, interval, loadMore);
    }

    private void requestKLineData(String market, long startTime, long endTime, int interval, boolean loadMore) {
        // Captured before the request, so deals stamped before the request went out are later
        // skipped as already covered by the loaded candles.
        final long requestSyncTime = TimeUtils.nowSeconds();
        // 获取指定市场的 K 线数据
        ApiClient.getInstance()
                .getApi()
                .fetchPerpetualKLineData(market, startTime, endTime, interval)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HttpResult<JsonArray>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<JsonArray>>() {
                    @Override
                    public void onError(ResponseError error) {
                        // 判断请求数据是否是当前的数据源
                        if (!PerpetualIndexPriceActivity.this.marketKey.equals(market)) {
                            return;
                        }
                        ToastUtils.show(error.getMessage());
                        klineChartView.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(HttpResult<JsonArray> result) {
                        if (!PerpetualIndexPriceActivity.this.marketKey.equals(market)) {
                            return;
                        }
                        JsonArray klines = result.getData();
                        // Line mode is used only when the selected tab is the TIME interval.
                        klineChartView.setMainDrawLine(tabIntervalOrdinal == KLineInterval.TIME.ordinal());
                        applyKLineData(klines, loadMore);
                        // lastSyncTime is set before dataLoaded and before the cached deals are
                        // replayed, so applyDeals filters the replay against this request's start
                        // time.
                        lastSyncTime = requestSyncTime;
                        dataLoaded = true;
                        applyDeals(dealItems);
                    }
                });
    }

    private void requestIndexMap() {
        ApiClient.getInstance()
                .getApi()
                .fetchPerpetualMarketIndexMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<HashMap<String, PerpetualIndexBean>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<HashMap<String, PerpetualIndexBean>> result) {
                        // Saving the map and then updating the rows shows the weights for the
                        // market selected at that moment.
                        indexBeanMap = result.getData();
                        updateExchangeWeights();
                    }
                });
    }

    private void applyKLineData(JsonArray klines, boolean loadMore) {
        // 数据为空
        if (klines == null || klines.size() == 0) {
            klineChartView.setNoMoreData();
            return;
        }

        // 判断数据的周期是否匹配
        final JsonArray item = klines.get(0).getAsJsonArray();
        if (item == null || item.size() == 0) {
            return;
        }
        // With more than two rows, the first two timestamps must differ by exactly interval,
        // otherwise the whole response is ignored. For example, with an interval of 3600, rows at
        // 7200 and 10800 pass, but rows at 7200 and 7260 are dropped. Monthly data skips this
        // check.
        if (klines.size() > 2) {
            final JsonArray item2 = klines.get(1).getAsJsonArray();
            if (item2 == null || item2.size() == 0) {
                return;
            }
            // 月K 由于每个月的时间不一样，因此不会判断时间
            final long time1 = item.get(0).getAsLong();
            final long time2 = item2.get(0).getAsLong();
            if (interval != KLineInterval.ONE_MONTH.getInterval() && (time2 - time1) != interval) {
                return;
            }
        }

        List<KLineEntity> klineDataList = ChartSettingsManager.parseKLines(klines, interval);

        for (int i = 0; i < klineDataList.size(); i++) {
            klineDataList.get(i).weight = 1f;
        }
        // A full load replaces the chart and scrolls to the newest candle. A result with fewer
        // than 300 candles means there is nothing older to page in.
        if (!loadMore) {
            klineChartView.resetChart();
            klineChartView.setScrollToEndColumn(true);
            klineAdapter.addAll(klineDataList);
            klineChartView.notifyDataSetChanged();

            if (klineAdapter.getCount() < 300) {
                klineChartView.setNoMoreData();
            } else {
                klineChartView.finishLoadMore();
            }

            // 定时刷新最新K线
            if (klineDataList.size() > 0) {
                String baseTime = klineDataList.get(klineDataList.size() - 1).time;
                final String now = String.valueOf(TimeUtils.nowSeconds());
                // The delay is the number of seconds until the last candle's period ends. For
                // example, a last candle at 1000, an interval of 60 and now at 1030 give a first
                // delay of 30, then a period of 60.
                String diff = String.valueOf(Long.parseLong(baseTime) + interval - Long.parseLong(now));
                scheduleRefresh(Long.parseLong(diff), interval);
            }
        } else {
            // Older candles go in front of the existing ones. Paging stops once the adapter holds
            // 30000 candles.
            klineAdapter.prependAll(klineDataList);
            if (klineAdapter.getCount() >= 30000) {
                klineChartView.setNoMoreData();
            } else {
                klineChartView.finishLoadMore();
            }
        }
    }

    /**
     * The list is cleared first, so a missing market list leaves the dialog with no names.
     */
    private void loadMarketNames() {
        marketNames.clear();
        marketInfoList = PerpetualMarketUtils.getMarketList();
        if (marketInfoList == null) {
            return;
        }
        for (int i = 0; i < marketInfoList.size(); i++) {
            marketNames.add(marketInfoList.get(i).getName());
        }
    }

    /**
     * The current price type is kept, only the market changes. marketInfo is looked up again so
     * the precision and weight lookup follow the new market.
     */
    private void onMarketSelected(int position, String item) {
        marketName = item;
        if (priceType == 0) {
            marketKey = marketName + "_INDEXPRICE";
        } else {
            marketKey = marketName + "_SIGNPRICE";
        }
        tvMarket.setText(marketName);
        marketInfo = PerpetualMarketUtils.onlineMarketByName(marketName);
        updateExchangeWeights();

        reloadFlag = true;
        KLineSubscriptionManager.getInstance().subscribe(marketKey);
        loadChartData(false);
    }

    private void onMarketDialogDismiss(DialogInterface dialog) {
        IconAnimationHelper.reset(ivMarket);
    }

    // 刷新DEAL数据
    private synchronized void applyDeals(List<DealItem> items) {
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            DealItem deal = items.get(i);
            String price = deal.getPrice();
            String volume = "1";
            String time = String.valueOf((int) deal.getTime());

            // 只更新不早于 lastSyncTime 的数据
            if (DecimalUtils.compare(String.valueOf(lastSyncTime), time) > 0) {
                continue;
            }

            // 如果还没有K线数据，调用 loadChartData(false) 加载K线数据
            if (klineAdapter.getCount() <= 0) {
                loadChartData(false);
                continue;
            }

            KLineEntity lastKLine = (KLineEntity) klineAdapter.getItem(klineAdapter.getCount() - 1);
            String lastTime = lastKLine.time;

            // 如果是月K，并且是同一个月，可以直接更新
            if (interval == KLineInterval.ONE_MONTH.getInterval()) {
                if (TimeUtils.isSameMonth(Long.parseLong(lastTime), Long.parseLong(time))) {
                    klineAdapter.set(klineAdapter.getCount() - 1,
                            ChartSettingsManager.updatePriceItem(lastKLine, price, volume, true));
                } else {
                    KLineEntity kLineData = ChartSettingsManager.updatePriceItem(
                            ChartSettingsManager.createNewItem(lastKLine, time, interval),
                            price, volume, true);
                    klineAdapter.insert(klineAdapter.getCount(), kLineData);
                }
                continue;
            }

            // 不早于最后一根的时间
            if (DecimalUtils.compare(time, lastTime) >= 0) {
                String diff = DecimalUtils.subtract(time, lastTime).toPlainString();
                // 与之差小于一个周期，更新
                if (DecimalUtils.compare(diff, String.valueOf(interval)) < 0) {
                    klineAdapter.set(klineAdapter.getCount() - 1,
                            ChartSettingsManager.updatePriceItem(lastKLine, price, volume, true));
                } else if (DecimalUtils.compare(diff, String.valueOf(interval)) >= 0) {
                    // 不小于一个周期，新增一根 K 线
                    KLineEntity kLineData = ChartSettingsManager.updatePriceItem(
                            ChartSettingsManager.createNextItem(lastKLine, interval),
                            price, volume, true);
                    klineAdapter.insert(klineAdapter.getCount(), kLineData);
                }
            } else {
                // 早于最后一根且相差小于一个周期，更新倒数第二根；否则重新加载K线数据
                String diff = DecimalUtils.subtract(lastTime, time).toPlainString();
                if (DecimalUtils.compare(diff, String.valueOf(interval)) < 0) {
                    KLineEntity oldLastKLine = (KLineEntity) klineAdapter.getItem(klineAdapter.getCount() - 2);
                    if (oldLastKLine != null) {
                        klineAdapter.set(klineAdapter.getCount() - 2,
                                ChartSettingsManager.updatePriceItem(oldLastKLine, price, volume, true));
                    }
                } else {
                    loadChartData(false);
                }
            }
        }
    }

    /**
     * Reads the saved chart setting and converts its tab ordinal to a period in seconds through
     * KLineInterval.
     */
    private void loadKLineSetting() {
        klineSetting = ChartSettingsManager.getSetting();
        tabIntervalOrdinal = klineSetting.getTabIntervalOrdinal();
        interval = KLineInterval.getInterval(tabIntervalOrdinal);
    }

    /**
     * Any running timer is disposed first, so each full load leaves at most one refresh timer,
     * tied to the activity's DESTROY event.
     */
    private void scheduleRefresh(long delay, int period) {
        // 如果已经开启了定时器，则停止掉定时器
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }

        if (refreshDisposable != null) {
            return;
        }

        refreshDisposable = io.reactivex.b.interval(delay, period, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 生成一根最新的 K 线
                        if (klineAdapter.getCount() <= 0) {
                            return;
                        }
                        KLineEntity lastKLine = (KLineEntity) klineAdapter.getItem(klineAdapter.getCount() - 1);
                        String lastTime = lastKLine.time;
                        KLineEntity newKLine;
                        String now = String.valueOf(TimeUtils.nowSeconds());

                        // 如果是月K，同一个月内不新增
                        if (interval == KLineInterval.ONE_MONTH.getInterval()) {
                            if (TimeUtils.isSameMonth(Long.parseLong(lastTime), Long.parseLong(now))) {
                                return;
                            }
                            newKLine = ChartSettingsManager.createNewItem(lastKLine, now, interval);
                        } else {
                            String diff = DecimalUtils.subtract(now, lastTime).toPlainString();
                            if (DecimalUtils.compare(now, lastTime) < 0
                                    || DecimalUtils.compare(diff, String.valueOf(interval)) < 0) {
                                return;
                            }
                            newKLine = ChartSettingsManager.createNextItem(lastKLine, interval);
                        }
                        klineAdapter.insert(klineAdapter.getCount(), newKLine);
                    }
                });
    }

    /**
     * When the map has not loaded yet, a new request is made, and its success calls back into this
     * method. A market that has no entry leaves the rows unchanged.
     */
    private void updateExchangeWeights() {
        if (indexBeanMap == null) {
            requestIndexMap();
            return;
        }

        PerpetualIndexBean bean = indexBeanMap.get(marketInfo.getName());
        if (bean == null) {
            return;
        }

        List<PerpetualIndexBean.SourcesBean> items = bean.getSources();
        exchangeWeightAdapter.setItems(items);
    }
}
