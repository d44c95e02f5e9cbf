/*
 * Shows the index-price or sign-price chart of one perpetual market, with a market picker and a
 * table of the exchange weights behind the index. The chart is first filled from a paged HTTP
 * kline request for the current subscription key. Deals pushed over the websocket and delivered by
 * EventBus then move it forward, and a timer opens a new candle at each interval boundary. The
 * market, the price type, the subscription key, the deal buffer and the flags needReloadDeals,
 * dataLoaded and lastFetchTime are shared by these paths. Each switch of market, price type,
 * interval or connection resubscribes and reloads the chart.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.indexprice;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.quarenia.trade.base.component.activity.BaseActivity;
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
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice.PerpetualIndexPriceExchangeWeightAdapter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerpetualIndexPriceActivity extends BaseActivity implements
        KLineChartTabLayout.OnTabClickListener {
    /**
     * Cap on the deals kept from the first push after subscribing; after sorting, items past index
     * 99 are removed.
     */
    private static final int MAX_DEAL_LENGTH = 100;

    /**
     * One list holds the inflated header (market picker), the exchange-weight rows and the footer
     * (price-type toggles and chart).
     */
    @BindView(R.id.lv_exchange_weight)
    ListView mLvExchangeWeight;

    TextView marketNameView;
    ImageView marketIconView;
    LinearLayout marketLayout;
    TextView indexPriceView;
    TextView signPriceView;
    KLineChartTabLayout klineTabLayout;
    KLineChartView klineChartView;

    private KLineSettingBean klineSettingBean;
    /**
     * Ordinal of the KLineInterval tab, used to pick line or candle drawing; klineInterval below
     * is the same choice in seconds, used in all time arithmetic.
     */
    private int klineIntervalOrdinal;
    private int klineInterval;
    private KLineAdapter klineAdapter;
    private KLineIndexSettingConfig klineSettingConfig;
    private String marketName;
    /**
     * The market name plus "_INDEXPRICE" or "_SIGNPRICE"; used for both the websocket subscription
     * and the HTTP kline request, and compared with every response and push to drop stale ones.
     */
    private String subscriptionKey;
    private PerpetualMarketInfo marketInfo;
    private final List<String> marketNames = new ArrayList<>();
    private List<PerpetualMarketInfo> marketInfoList;
    /**
     * 0 selects the index price and 1 the sign price; the toggles only act when the value actually
     * changes.
     */
    private int priceType;
    /**
     * Null until fetchIndexMap succeeds; refreshExchangeWeights fetches again while it is null.
     */
    private HashMap<String, PerpetualIndexBean> indexBeanMap;
    private PerpetualIndexPriceExchangeWeightAdapter exchangeWeightAdapter;
    /**
     * Deals from the first push after (re)subscribing, held so they can be replayed once the kline
     * response is drawn.
     */
    private final ArrayList<DealItem> dealList = new ArrayList<>();
    /**
     * True from each (re)subscription until the first matching push arrives; while true, that push
     * replaces dealList instead of being applied directly.
     */
    private boolean needReloadDeals;
    /**
     * False while a full reload is in flight and true once a response is drawn; until then
     * incremental deals are dropped.
     */
    private boolean dataLoaded;
    private Disposable dealTimerSubscription;
    /**
     * startTime and endTime bound the current request in epoch seconds; endTime is kept so paging
     * continues from the last page.
     */
    private long startTime;
    private long endTime;
    /**
     * Server time taken just before the last successful request; deals stamped before it are
     * skipped as already covered by the response.
     */
    private long lastFetchTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perpetual_index_price;
    }

    @Override
    protected int getTitleRes() {
        return R.string.index_price;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        // A missing market extra closes the screen at once, so later code reads marketInfo and
        // marketName only after this check has passed.
        super.onIntentReceived(intent);
        marketInfo = (PerpetualMarketInfo) intent.getSerializableExtra("market");
        if (marketInfo == null) {
            finish();
            return;
        }
        marketName = marketInfo.getName();
        // The key starts as the index-price series, matching the default priceType of 0.
        subscriptionKey = marketName + "_INDEXPRICE";
    }

    @Override
    public void onIntervalSelected(int kLineIntervalOrdinal, int kLineInterval) {
        // A new interval invalidates every loaded candle, so the load-more end state is cleared
        // and a full reload replaces the data.
        klineChartView.showLoading();
        klineIntervalOrdinal = kLineIntervalOrdinal;
        klineInterval = kLineInterval;

        klineChartView.resetLoadMoreEnd();
        loadMoreKLine(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        View headerView = View.inflate(this, R.layout.view_perpetual_index_price_header, null);
        View footerView = View.inflate(this, R.layout.view_perpetual_index_price_footer, null);
        marketNameView = headerView.findViewById(R.id.tv_market);
        marketIconView = headerView.findViewById(R.id.iv_market);
        marketLayout = headerView.findViewById(R.id.ll_market);

        indexPriceView = footerView.findViewById(R.id.tv_index_price);
        signPriceView = footerView.findViewById(R.id.tv_sign_price);
        klineTabLayout = footerView.findViewById(R.id.kline_chart_tab_layout);
        klineChartView = footerView.findViewById(R.id.kline_chart_view);

        // Header and footer are added before setAdapter, which older Android versions require for
        // ListView.
        mLvExchangeWeight.addHeaderView(headerView);
        mLvExchangeWeight.addFooterView(footerView);

        // Chart state is reset before the adapter and formatter are attached and before the first
        // load starts.
        klineChartView.resetChartState();

        marketNameView.setText(marketName);
        exchangeWeightAdapter = new PerpetualIndexPriceExchangeWeightAdapter(this);
        mLvExchangeWeight.setAdapter(exchangeWeightAdapter);

        klineSettingBean = KLineDataUtil.getKLineSetting();
        // The saved tab ordinal decides the first interval; KLineInterval converts it to seconds
        // for the request range.
        klineIntervalOrdinal = klineSettingBean.getTabIntervalOrdinal();
        klineInterval = KLineInterval.getInterval(klineIntervalOrdinal);

        klineAdapter = new KLineAdapter();
        klineChartView.setAdapter(klineAdapter);
        klineChartView.setDateTimeFormatter(new KLineDateFormatter());
        klineChartView.setGridRows(4);
        klineChartView.setGridColumns(5);
        klineChartView.setTextTypeface(FontUtils.getMediumTypeface(this));
        klineChartView.showLoading();

        klineSettingConfig = KLineIndexSettingManager.getConfig();
        // The shared indicator settings are handed to the adapter before any data arrives, so the
        // first draw already uses them.
        klineAdapter.setIndexSettingConfig(klineSettingConfig);
    }

    @Override
    public void finish() {
        // Leaves the deal stream before the activity closes, so the socket stops pushing for this
        // screen.
        PerpetualWsClient.getInstance().unsubscribeDeal();
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealUpdate(PerpetualDealUpdateEvent event) {
        // Deals are dropped until a kline response has been drawn, except the first push after
        // (re)subscribing, which is buffered. loadMoreKLine(false) clears this flag again on every
        // full reload.
        if (!dataLoaded && !needReloadDeals) {
            return;
        }

        List<DealItem> dealItemList = event.getDealList();
        String market = event.getMarket();

        if (StringMaskUtils.isNullOrEmpty(market)) {
            return;
        }
        // Pushes for an older key, left over after a switch of market or price type, fail this
        // test and are ignored.
        if (market.equals(subscriptionKey)) {
            if (CollectionUtils.isNotEmpty(dealItemList)) {
                if (needReloadDeals) {
                    dealList.clear();
                    dealList.addAll(dealItemList);
                    this.needReloadDeals = false;

                    // The buffered batch is sorted before trimming, so the deals kept are the
                    // first 100 in DealItem's sort order.
                    Collections.sort(dealList);
                    if (dealList.size() > MAX_DEAL_LENGTH) {
                        for (int i = dealList.size() - 1; i > MAX_DEAL_LENGTH - 1; i--) {
                            dealList.remove(i);
                        }

                    }
                    // If no response has been drawn yet, fetchKLineData replays the buffer on
                    // success instead.
                    if (dataLoaded) {
                        updateKLineWithDeals(dealList);
                    }
                } else {
                    // Later pushes skip the buffer; they are sorted and merged straight into the
                    // chart.
                    Collections.sort(dealItemList);
                    updateKLineWithDeals(dealItemList);
                }
            }
        }
    }

    public void onMarketClick() {
        // The arrow turns up while the dialog is open; onMarketDialogDismissed turns it back down.
        ArrowRotateAnimator.rotateArrowUp(marketIconView);

        BottomListDialog marketDialog = new BottomListDialog(this);
        marketDialog.setItems(marketNames);
        marketDialog.setSelectedItem(marketName);
        // The picked name is passed to selectMarket, which switches every market-bound piece of
        // state.
        marketDialog.setOnItemSelectedListener(this::selectMarket);
        marketDialog.setOnDismissListener(this::onMarketDialogDismissed);
        marketDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualWsConnected(PerpetualWsConnectedEvent event) {
        // After a reconnect the server-side subscription is gone, so the key is subscribed again
        // and the chart rebuilt, with the next push treated as a fresh buffer.
        this.needReloadDeals = true;
        PerpetualWsClient.getInstance().subscribeDeal(subscriptionKey);
        loadMoreKLine(false);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        // From here deal and connection events reach this activity on the main thread.
        EventBus.getDefault().register(this);

        marketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                onMarketClick();
            }
        });

        klineTabLayout.setOnTabClickListener(this);

        klineChartView.setLoadMoreListener(new KLineChartView.LoadMoreListener() {
            @Override
            public void onLoadMore(KLineChartView chartView) {
                loadMoreKLine(true);
            }
        });

        // The selector price text uses the shared KLineText formatter.
        klineChartView.setSelectorPriceFormatter(KLineText.INSTANCE.getTextFormatter());

        indexPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching back to the index price moves the highlight, rebuilds the key and
                // subscription, and does a full reload; a tap on the already active toggle does
                // nothing.
                if (priceType == 1) {
                    priceType = 0;
                    indexPriceView.setTextColor(getResources().getColor(R.color.color_text_primary));
                    signPriceView.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                    subscriptionKey = marketName + "_INDEXPRICE";
                    needReloadDeals = true;
                    PerpetualWsClient.getInstance().subscribeDeal(subscriptionKey);
                    loadMoreKLine(false);
                }
            }
        });

        signPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same switch as the index-price toggle, toward the "_SIGNPRICE" key.
                if (priceType == 0) {
                    priceType = 1;
                    indexPriceView.setTextColor(getResources().getColor(R.color.color_text_tertiary));
                    signPriceView.setTextColor(getResources().getColor(R.color.color_text_primary));
                    subscriptionKey = marketName + "_SIGNPRICE";
                    needReloadDeals = true;
                    PerpetualWsClient.getInstance().subscribeDeal(subscriptionKey);
                    loadMoreKLine(false);
                }
            }
        });
    }

    /**
     * Requests 300 candles ending at endTime: a full reload ends at the device's current time, a
     * page for older data ends one interval before the oldest loaded candle.
     */
    private void loadMoreKLine(boolean isMore) {
        if (marketInfo == null) {
            return;
        }

        klineChartView.resetLoadMoreEnd();
        klineChartView.setScaleDecimal(marketInfo.getMoneyPrec());
        long tempEndTime;
        if (isMore) {
            // With an empty adapter endTime keeps its last value, so the page repeats the previous
            // range.
            if (klineAdapter != null && klineAdapter.getCount() > 0 && klineAdapter.getItem(0) != null) {
                KLineEntry klineEntity = (KLineEntry) klineAdapter.getItem(0);

                // For example, oldest candle 1000000 with a 60-second interval gives endTime
                // 999940, so the new page stops just short of the loaded data.
                endTime = Long.parseLong(klineEntity.timestamp) - klineInterval;
            }
        } else {
            // Clearing dataLoaded makes onDealUpdate drop pushes until this reload is drawn.
            dataLoaded = false;
            klineChartView.showLoading();
            endTime = System.currentTimeMillis() / 1000;
        }

        tempEndTime = endTime;
        // 299 intervals back from endTime gives 300 bar slots including both ends; for example,
        // endTime 1000000 at 60 seconds gives startTime 982060.
        startTime = endTime - klineInterval * 299;

        fetchKLineData(subscriptionKey, startTime, tempEndTime, klineInterval, isMore);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();

        // Runs once the screen is built: fills the picker names, fetches the weights, subscribes
        // to deals and loads the first page.
        loadMarketNames();
        fetchIndexMap();

        // The flag is set before subscribing so the first push is buffered and not merged into an
        // empty chart.
        needReloadDeals = true;
        PerpetualWsClient.getInstance().subscribeDeal(subscriptionKey);
        loadMoreKLine(false);
    }

    private void selectMarket(int position, String marketName) {
        this.marketName = marketName;
        // The new market keeps the current price type, so only the name part of the key changes.
        if (priceType == 0) {
            subscriptionKey = this.marketName + "_INDEXPRICE";
        } else {
            subscriptionKey = this.marketName + "_SIGNPRICE";
        }
        marketNameView.setText(this.marketName);
        // marketInfo is looked up again by name, since loadMoreKLine reads its price precision and
        // refreshExchangeWeights its name.
        this.marketInfo = PerpetualMarketUtils.onlineMarketByName(this.marketName);
        refreshExchangeWeights();
        needReloadDeals = true;
        PerpetualWsClient.getInstance().subscribeDeal(subscriptionKey);
        loadMoreKLine(false);
    }

    private void onMarketDialogDismissed(DialogInterface dialogInterface) {
        ArrowRotateAnimator.rotateArrowDown(marketIconView);
    }

    private void fetchKLineData(String market, long start, long end, int interval, boolean isMore) {
        // Captured before the call, so lastFetchTime marks the server time the response is known
        // to cover.
        long finalNow = TimeUtils.getServerTimeSeconds();
        ApiClient.getInstance().getApi().fetchPerpetualKLineData(market, start, end, interval)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<JsonArray>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // A reply for a key that is no longer current, from a request made before
                        // a switch, is neither shown nor allowed to hide the loading state.
                        if (!subscriptionKey.equals(market)) {
                            return;
                        }
                        ToastUtils2.showDefault(error.getMessage());
                        klineChartView.hideLoading();
                    }

                    @Override
                    public void onSuccess(HttpResult<JsonArray> result) {
                        if (!subscriptionKey.equals(market)) {
                            return;
                        }
                        JsonArray data = result.getData();
                        // 是否显示折线
                        klineChartView.setMainDrawLine(klineIntervalOrdinal == KLineInterval.TIME.ordinal());

                        // processKLineArray may reject the data; dataLoaded is still set below, so
                        // later deals go to whatever the chart holds.
                        processKLineArray(data, isMore);
                        lastFetchTime = finalNow;
                        dataLoaded = true;
                        // Replays the deals buffered while the request was running, once the
                        // first push for this key has arrived.
                        if (!needReloadDeals) {
                            // If the first push has not yet arrived, needReloadDeals is still true
                            // and the push itself applies the buffer when it comes.
                            updateKLineWithDeals(dealList);
                        }
                    }
                });
    }

    private void fetchIndexMap() {
        ApiClient.getInstance().getApi().fetchPerpetualMarketIndexMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<HashMap<String, PerpetualIndexBean>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<HashMap<String, PerpetualIndexBean>> result) {
                        // The map covers all markets, so one fetch serves every later market
                        // switch.
                        indexBeanMap = result.getData();
                        if (indexBeanMap != null) {
                            refreshExchangeWeights();
                        }
                    }
                });
    }

    private void processKLineArray(JsonArray dataArray, boolean isMore) {
        // An empty response means no more history, which also ends load-more paging.
        if (dataArray == null || dataArray.size() == 0) {
            klineChartView.setNoMoreData();
            return;
        }
        JsonArray candleArray = dataArray.get(0).getAsJsonArray();
        if (candleArray == null || candleArray.size() == 0) {
            return;
        }

        // With three or more rows the spacing of the first two must equal the interval (monthly
        // bars are exempt, as months differ in length); for example, at 60 seconds rows at 1000
        // and 1300 fail the test and the whole response is dropped.
        if (dataArray.size() > 2) {
            JsonArray nextCandleArray = dataArray.get(1).getAsJsonArray();

            if (nextCandleArray == null || nextCandleArray.size() == 0) {
                return;
            }
            long timestamp = candleArray.get(0).getAsLong();
            long nextTimestamp = nextCandleArray.get(0).getAsLong();
            if (this.klineInterval != KLineInterval.ONE_MONTH.getInterval() &&
                    nextTimestamp - timestamp != this.klineInterval) {
                return;
            }
        }

        List<KLineEntry> candleEntryList = KLineDataUtil.parseKLineCandles(dataArray, klineInterval);
        for (int i = 0; i < candleEntryList.size(); i++) {
            // Every volume is forced to 1.0, since these price series carry no traded volume.
            candleEntryList.get(i).volume = 1.0f;
        }
        if (!isMore) {
            klineChartView.setScrollToEndColumn(true);
            klineAdapter.setData(candleEntryList);
            klineChartView.startAnimation();
            // Fewer than 300 candles means the range reached the start of the series, so load-more
            // is switched off.
            if (klineAdapter.getCount() < 300) {
                klineChartView.setNoMoreData();
            } else {
                klineChartView.hideLoading();
            }

            // 如果数组不为空，则添加一个定时器，更新当前的K线
            if (candleEntryList.size() > 0) {
                String timeStamp = candleEntryList.get(candleEntryList.size() - 1).timestamp;
                String currentTime = String.valueOf(TimeUtils.getServerTimeSeconds());
                // Delay until the last candle closes: last timestamp plus interval minus server
                // time, for example 1000 + 60 - 1030 = 30 seconds.
                long interval = Long.parseLong(DecimalUtils.subtract(
                        DecimalUtils.add(timeStamp, String.valueOf(klineInterval)).toPlainString(),
                        currentTime).toPlainString());
                scheduleKLineTick(interval, klineInterval);
            }
        } else {
            klineAdapter.prependData(candleEntryList);
            // Paging stops once 30000 candles are held.
            if (klineAdapter.getCount() >= 30000) {
                klineChartView.setNoMoreData();
            } else {
                klineChartView.hideLoading();
            }
        }
    }

    private void scheduleKLineTick(long delayInSeconds, int intervalInSeconds) {
        // Any earlier timer is disposed first, so only the timer set by the latest full load keeps
        // running.
        if (dealTimerSubscription != null) {
            dealTimerSubscription.dispose();
            dealTimerSubscription = null;
        }

        if (dealTimerSubscription != null) {
            return;
        }
        // Fires first after delayInSeconds, then once every interval, and stops when the activity
        // is destroyed.
        dealTimerSubscription = Observable.interval(delayInSeconds, intervalInSeconds, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Nothing to extend while the chart is empty.
                        if (klineAdapter.getCount() <= 0) {
                            return;
                        }
                        KLineEntry entity = (KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 1);
                        String timeStamp = entity.timestamp;
                        String currentTime = String.valueOf(TimeUtils.getServerTimeSeconds());
                        if (klineInterval == KLineInterval.ONE_MONTH.getInterval()) {
                            // For monthly bars a new candle is opened once the server time falls
                            // in a different month than the last candle.
                            if (!TimeUtils.isSameMonth(Long.parseLong(timeStamp), Long.parseLong(currentTime))) {
                                KLineEntry newBar = KLineDataUtil.createCandleAtPrice(entity, currentTime, klineInterval);
                                klineAdapter.insert(klineAdapter.getCount(), newBar);
                            }
                        } else {
                            String diffString = DecimalUtils.subtract(currentTime, timeStamp).toPlainString();
                            // For other intervals a candle is appended only when at least one full
                            // interval has passed since the last candle's timestamp, for example
                            // 1060 - 1000 = 60 >= 60.
                            if (DecimalUtils.compareTo2(currentTime, timeStamp) >= 0
                                    && DecimalUtils.compareTo2(diffString, String.valueOf(klineInterval)) >= 0) {
                                KLineEntry newEntity = KLineDataUtil.rescaleCandle(entity, klineInterval);
                                klineAdapter.insert(klineAdapter.getCount(), newEntity);
                            }
                        }
                    }
                });
    }

    private synchronized void updateKLineWithDeals(List<DealItem> dealList) {
        if (dealList == null) {
            return;
        }
        // Deals are walked from the end of the list to the start, and each is placed against the
        // chart's last candle at that moment.
        for (int i = dealList.size() - 1; i >= 0; i--) {
            DealItem dealItem = dealList.get(i);
            String priceString = dealItem.getPrice();
            // Deal times are cut to whole seconds as an int before any comparison.
            String timeStampString = String.valueOf((int) dealItem.getTime());
            // Deals stamped before lastFetchTime are skipped, for example a fetch at 1000 ignores
            // a deal at 990.
            if (DecimalUtils.compareTo2(String.valueOf(lastFetchTime), timeStampString) > 0) {
                continue;
            }
            if (klineAdapter.getCount() > 0) {
                KLineEntry entity = (KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 1);
                String currFrameTimeStamp = entity.timestamp;
                // Monthly bars are matched by calendar month: the same month updates the last
                // candle, any other month opens a new one at this deal.
                if (klineInterval == KLineInterval.ONE_MONTH.getInterval()) {
                    if (TimeUtils.isSameMonth(Long.parseLong(currFrameTimeStamp),
                            Long.parseLong(timeStampString))) {
                        KLineEntry updateEntry = KLineDataUtil.updateCandle(entity, priceString,
                                "1", true);
                        klineAdapter.changeItem(klineAdapter.getCount() - 1, updateEntry);
                    } else {
                        KLineEntry newBar = KLineDataUtil.createCandleAtPrice(entity, timeStampString, klineInterval);
                        KLineEntry updateEntry = KLineDataUtil.updateCandle(newBar, priceString, "1", true);
                        klineAdapter.insert(klineAdapter.getCount(), updateEntry);
                    }
                    continue;
                }
                if (DecimalUtils.compareTo2(timeStampString, currFrameTimeStamp) >= 0) {
                    String differenceString = DecimalUtils.subtract(timeStampString,
                            currFrameTimeStamp).toPlainString();
                    // A deal less than one interval after the last candle's start updates it, for
                    // example start 1200, deal 1230, interval 60; at 60 or more a new candle is
                    // appended and then updated with the deal.
                    if (DecimalUtils.compareTo2(differenceString, String.valueOf(klineInterval)) < 0) {
                        KLineEntry updateEntry = KLineDataUtil.updateCandle(entity, priceString, "1", true);
                        klineAdapter.changeItem(klineAdapter.getCount() - 1, updateEntry);
                    } else if (DecimalUtils.compareTo2(differenceString, String.valueOf(klineInterval)) >= 0) {
                        KLineEntry newBar = KLineDataUtil.rescaleCandle(entity, klineInterval);
                        KLineEntry updateEntry = KLineDataUtil.updateCandle(newBar, priceString, "1", true);
                        klineAdapter.insert(klineAdapter.getCount(), updateEntry);
                    }
                } else {
                    String differenceString = DecimalUtils.subtract(currFrameTimeStamp,
                            timeStampString).toPlainString();
                    // A deal up to one interval before the last candle belongs to the one before
                    // it, for example last 1200, deal 1170, difference 30, so index count-2 is
                    // updated.
                    if (DecimalUtils.compareTo2(differenceString, String.valueOf(klineInterval)) < 0) {
                        KLineEntry newBar = (KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 2);
                        if (newBar != null) {
                            KLineEntry updateEntry = KLineDataUtil.updateCandle(newBar, priceString, "1", true);
                            klineAdapter.changeItem(klineAdapter.getCount() - 2, updateEntry);
                        }
                    } else {
                        // A deal further back than one interval cannot be placed, so the whole
                        // chart is reloaded.
                        loadMoreKLine(false);
                    }
                }
            } else {
                // 如果k线是空的，应该重新加载k线数据
                loadMoreKLine(false);
            }
        }
    }

    private void loadMarketNames() {
        // The list is cleared first, so a null market list leaves the picker empty rather than
        // stale.
        marketNames.clear();
        marketInfoList = PerpetualMarketUtils.onlineMarkets();
        if (marketInfoList == null) {
            return;
        }
        for (int i = 0; i < marketInfoList.size(); i++) {
            marketNames.add(marketInfoList.get(i).getName());
        }
    }

    private void refreshExchangeWeights() {
        // Without the map a fetch is started; its success handler calls back here, so the weights
        // appear once it arrives.
        if (indexBeanMap == null) {
            fetchIndexMap();
            return;
        }
        // The map is keyed by market name. A market with no entry shows no weights.
        PerpetualIndexBean indexBean = indexBeanMap.get(marketInfo.getName());
        if (indexBean == null) {
            // Passing null clears rows left from the previous market.
            exchangeWeightAdapter.setItems(null);
            return;
        }

        List<PerpetualIndexSourceBean> sourceBeans = indexBean.getSources();
        exchangeWeightAdapter.setItems(sourceBeans);
    }
}
