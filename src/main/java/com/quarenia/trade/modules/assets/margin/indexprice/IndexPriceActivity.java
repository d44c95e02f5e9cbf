/*
 * Shows an index price screen: a list of per-source weights, with a header holding a market picker
 * and a footer holding a k-line chart. Loading starts with the market list and the index config
 * for the market taken from the intent. A successful config response fills the weight list and
 * then requests k lines over the WebSocket manager. History and live updates arrive as EventBus
 * events on the main thread, are filtered by the "_INDEX" market name, and are merged into the
 * chart adapter. requestTime, startTime and endTime are shared between requesting and applying
 * history, so each response can be told apart as a first page or an older page.
 */
package com.quarenia.trade.modules.assets.margin.indexprice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.klinechart.KLineDataAdapter;
import com.quarenia.klinechart.KLineEntry;
import com.quarenia.klinechart.KLineIndicator;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.model.WsError;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.WsErrorEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.assets.margin.IndexPriceConfigBean;
import com.quarenia.trade.model.marketinfo.KLineSettingBean;
import com.quarenia.trade.model.websocket.quotation.KLineResponse;
import com.quarenia.trade.model.websocket.quotation.KLineUpdate;
import com.quarenia.trade.modules.quotation.marketinfo.widget.KLineChartTabLayout;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ImageAnimationUtils;
import com.quarenia.uicommon.utils.FontUtils;
import com.quarenia.trade.utils.IndicatorUtils;
import com.quarenia.trade.utils.KLineDataUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.google.gson.JsonArray;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.modules.assets.margin.indexprice.MarketDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.klinechart.formatter.KLineDateFormatter;
import com.quarenia.trade.utils.WebSocketManager;

/**
 * Receives interval tab clicks through onIntervalChanged.
 */
public class IndexPriceActivity extends BaseActivity implements KLineChartTabLayout.OnTabClickListener {
    @BindView(R.id.lv_exchange_weight)
    ListView mLvExchangeWeight;

    /**
     * market is the plain name shown in the header and sent to the config request; indexMarket is
     * market plus "_INDEX", used for socket requests and to filter incoming events.
     */
    private String market;
    private String indexMarket;

    private IndexPriceConfigBean indexConfig;
    private MarketDialog marketDialog;
    private TextView marketNameView;
    private ImageView marketIconView;
    private KLineChartView chartView;
    private KLineChartTabLayout chartTabLayout;
    private LinearLayout marketLayout;

    /**
     * intervalPosition is the selected tab; position 0 makes the chart draw a line instead of
     * candles.
     */
    private int intervalPosition;
    /**
     * Seconds per candle requested. When the two-week tab is chosen this holds the one-week value
     * and isWeekly is true, so two one-week candles make one column.
     */
    private int interval;
    private boolean isWeekly;

    /**
     * Raw first week of the last two-week column, kept so a later second-week update can be merged
     * with it.
     */
    private JsonArray lastKLine;
    /**
     * Seconds timestamp of the latest fresh request; endTime equal to it marks a response as the
     * first page.
     */
    private long requestTime;

    private KLineDataAdapter klineAdapter;
    private KLineIndicator indicator;
    private List<String> markets;

    private KLineSettingBean klineSetting;
    private List<IndexPriceConfigBean.SourcesBean> sources;
    private IndexPriceExchangeWeightAdapter weightAdapter;

    /**
     * Bounds in seconds of the last requested range; loading more continues just before startTime.
     */
    private long startTime;
    private long endTime;

    /**
     * The market extra is read back in onIntentReceived.
     */
    public static void start(Context context, String market) {
        Intent intent = new Intent();
        intent.setClass(context, IndexPriceActivity.class);
        intent.putExtra("market", market);
        context.startActivity(intent);
    }

    /**
     * Fetches on the io thread, delivers on the main thread and disposes on destroy; until it
     * succeeds markets stays null and onMarketClick does nothing.
     */
    private void loadMarkets() {
        ApiClient.getInstance()
                .getApi()
                .fetchIndexMarketList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HttpResult<List<String>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<List<String>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<String>> result) {
                        markets = result.getData();
                    }
                });
    }

    /**
     * Same threading as loadMarkets; on success it stores the config, hands its sources to the
     * weight list and requests a fresh first page of k lines.
     */
    private void loadIndexConfig(String market) {
        ApiClient.getInstance()
                .getApi()
                .fetchIndexPriceConfig(market)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HttpResult<IndexPriceConfigBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<IndexPriceConfigBean>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<IndexPriceConfigBean> result) {
                        indexConfig = result.getData();
                        if (indexConfig != null) {
                            sources = indexConfig.getSources();
                            weightAdapter.c(sources);
                        }
                        // Runs even when the config is null; loadKLines then returns early and the
                        // chart is left as it is.
                        loadKLines(false);
                    }
                });
    }

    /**
     * Computes the time range and asks the socket for it. Example, fresh load with interval 3600:
     * endTime = now in seconds and startTime = endTime - 299 * 3600, a span of 300 candles
     * counting both ends. Loading more sets endTime = previous startTime - 3600, so pages do not
     * overlap. Weekly uses 599, giving 600 one-week candles for 300 two-week columns.
     */
    private void loadKLines(boolean isLoadMore) {
        if (indexConfig == null) {
            return;
        }
        // Only a fresh load clears the chart, so paging keeps the candles already shown.
        if (!isLoadMore) {
            chartView.clearData();
        }
        // Decimal places come from the config's prec.
        chartView.setScaleDecimal(indexConfig.getPrec());
        if (isLoadMore) {
            endTime = startTime - interval;
        } else {
            chartView.resetLoadMore();
            // Setting endTime to requestTime is what applyKLineHistory checks to treat the
            // response as a first page.
            requestTime = (int) (System.currentTimeMillis() / 1000);
            endTime = requestTime;
        }
        startTime = endTime - (isWeekly ? 599 : 299) * interval;
        WebSocketManager.getInstance().unsubscribeKLine(indexMarket, interval);
        WebSocketManager.getInstance().requestKLines(indexMarket, startTime, endTime, interval);
    }

    /**
     * Applies a history response either as the first page or as older data to prepend. Responses
     * with more than two entries are dropped when the gap between the first two times differs from
     * interval; the 2592000 interval is exempt. Example: with interval 3600, times 1000 and 4600
     * pass, but 1000 and 1900 are dropped as data for another interval.
     */
    private void applyKLineHistory(JsonArray data) {
        if (data.size() > 2) {
            JsonArray array0 = data.get(0).getAsJsonArray();
            JsonArray array1 = data.get(1).getAsJsonArray();
            if (array0 == null || array1 == null) {
                return;
            }
            long time0 = array0.get(0).getAsLong();
            long time1 = array1.get(0).getAsLong();
            if (interval != 2592000 && time1 - time0 != interval) {
                // the returned k lines don't match the selected interval
                return;
            }
        }
        List<KLineEntry> kLines;
        if (isWeekly) {
            if (data.size() > 1) {
                // Takes the entry at the even index nearest the end. For example, size 6 gives
                // index 4 and size 5 gives index 4, the first week of the last pair when entries
                // pair from index 0.
                int index = data.size() % 2 == 0 ? data.size() - 2 : data.size() - 1;
                lastKLine = data.get(index).getAsJsonArray();
            } else if (data.size() == 1) {
                lastKLine = data.get(0).getAsJsonArray();
            }
            kLines = KLineDataUtils.parseVolumeKLines(data, interval);
        } else {
            kLines = KLineDataUtils.parseKLines(data, interval);
        }
        // First page: replace all data and scroll to the newest candle. Fewer than 300 entries
        // means the server has nothing older, so paging stops.
        if (requestTime == endTime) {
            chartView.setScrollToEndColumn(true);
            klineAdapter.setData(kLines);
            chartView.scrollToEnd();
            if (klineAdapter.getCount() < 300) {
                chartView.setNoMoreData();
                return;
            }
        } else {
            // Older page: prepend it. Paging stops once the adapter holds 3000 entries.
            klineAdapter.prependData(kLines);
            if (klineAdapter.getCount() >= 3000) {
                chartView.setNoMoreData();
                chartView.notifyDataChanged();
                return;
            }
        }
        chartView.notifyDataChanged();
    }

    /**
     * Folds one live candle into the last column or appends a new one, based on the time
     * difference from the last column. Weekly example: last column time 1000000 and update 1604800
     * give a difference of 604800, equal to interval, so the second week is merged with lastKLine.
     * A difference of 1209600 starts a new column, 0 replaces the first week, and any other value
     * is ignored.
     */
    private void applyKLineUpdate(JsonArray data) {
        KLineEntry kLineEntry;
        if (isWeekly) {
            if (klineAdapter.getCount() <= 0) {
                return;
            }
            String val0 = ((KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 1)).time;
            String val1 = NumberUtils.subtract(data.get(0).getAsString(), val0).toPlainString();
            // Times are compared as numeric strings through NumberUtils, not as longs.
            if (NumberUtils.compare(val1, String.valueOf(interval)) == 0) {
                // second week of the last column: merge it with the first week
                kLineEntry = KLineDataUtils.mergeKLines(lastKLine, data, interval);
                klineAdapter.set(klineAdapter.getCount() - 1, kLineEntry);
                return;
            } else if (NumberUtils.compare(val1, String.valueOf(interval * 2)) == 0) {
                // a new two-week column starts
                kLineEntry = KLineDataUtils.createKLine(data, interval);
            } else if (NumberUtils.compare(val1, "0") == 0) {
                // first week updated: replace the last column and keep its data
                lastKLine = data;
                kLineEntry = KLineDataUtils.createKLine(data, interval);
                klineAdapter.set(klineAdapter.getCount() - 1, kLineEntry);
                return;
            } else {
                return;
            }
        } else {
            String time = data.get(0).getAsString();
            kLineEntry = KLineDataUtils.createKLine(data, interval);
            if (klineAdapter.getCount() <= 0) {
                return;
            }
            String val0 = ((KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 1)).time;
            String val1 = NumberUtils.subtract(time, val0).toPlainString();
            // Non-weekly: a difference of 0 replaces the last candle and a difference of exactly
            // interval appends one. For the 2592000 interval any nonzero difference appends.
            if (NumberUtils.compare(val1, "0") == 0) {
                // update the last kLine column
                klineAdapter.set(klineAdapter.getCount() - 1, kLineEntry);
                return;
            } else if (NumberUtils.compare(val1, String.valueOf(interval)) == 0
                    || interval == 2592000) {
                // add a new kLine column
            } else {
                return;
            }
        }
        // Appends at the end, after the newest column.
        klineAdapter.add(klineAdapter.getCount(), kLineEntry);
    }

    /**
     * Reads the saved chart setting, applying the same two-week mapping as onIntervalChanged.
     */
    private void initInterval() {
        klineSetting = KLineDataUtils.getSetting();
        intervalPosition = klineSetting.getIntervalCheckedPosition();
        interval = klineSetting.getInterval();
        // the two-week interval (1209600) is drawn from one-week (604800) k lines
        if (interval == 1209600) {
            interval = 604800;
            isWeekly = true;
        } else {
            isWeekly = false;
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        EventBus.getDefault().register(this);
        marketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMarketClick();
            }
        });
        chartView.setLoadMoreListener(new KLineChartView.LoadMoreListener() {
            @Override
            public void onLoadMore(KLineChartView view) {
                loadKLines(true);
            }
        });
        chartTabLayout.setOnTabClickListener(this);
    }

    /**
     * Both requests run independently; k lines are requested only after the config arrives.
     */
    @Override
    protected void loadData() {
        super.loadData();
        loadMarkets();
        loadIndexConfig(market);
    }

    /**
     * Maps the tab's interval the same way initInterval does, then clears the chart and reloads
     * from now.
     */
    @Override
    public void onIntervalChanged(int position, int interval) {
        chartView.showLoading();
        intervalPosition = position;
        if (interval == 1209600) {
            this.interval = 604800;
            isWeekly = true;
        } else {
            this.interval = interval;
            isWeekly = false;
        }
        chartView.clearData();
        loadKLines(false);
    }

    /**
     * Disconnects the shared socket before the activity finishes.
     */
    @Override
    public void finish() {
        WebSocketManager.getInstance().disconnect();
        super.finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_index_price;
    }

    @Override
    protected int getTitleRes() {
        return R.string.index_price;
    }

    /**
     * Index 7 of the first entry carries the market name, and responses for other markets are
     * ignored. A null or empty result stops further paging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKLineResponse(KLineResponse data) {
        if (data == null) {
            return;
        }
        JsonArray result = data.getResult();
        if (result != null && result.size() > 0) {
            JsonArray kline = result.get(0).getAsJsonArray();
            if (kline == null || kline.size() <= 0) { // invalid k line data returned
                return;
            }
            String market = kline.get(7).getAsString();
            // check whether the data is about current market
            if (StringUtils.isEmpty(market) || !market.equalsIgnoreCase(indexMarket)) {
                return;
            }
            chartView.setMainDrawLine(intervalPosition == 0);
            // deal with the ws response data
            applyKLineHistory(result);
        } else {
            chartView.setNoMoreData();
        }
    }

    /**
     * Only the first entry of the update params is applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKLineUpdate(KLineUpdate data) {
        if (data == null) {
            return;
        }
        JsonArray result = data.getParams();
        if (result != null && result.size() > 0) {
            JsonArray kline = result.get(0).getAsJsonArray();
            if (kline == null || kline.size() <= 0) { // invalid k line data returned
                return;
            }
            String market = kline.get(7).getAsString();
            // check whether the data is about current market
            if (StringUtils.isEmpty(market) || !market.equalsIgnoreCase(indexMarket)) {
                return;
            }
            applyKLineUpdate(kline);
        }
    }

    /**
     * Any open dialog is dismissed first, even when the market list is not loaded yet. Choosing a
     * market updates market, indexMarket and the header text, then reloads the config, which
     * reloads the k lines. The icon rotates up on open and back down on dismiss.
     */
    public void onMarketClick() {
        if (marketDialog != null && marketDialog.isShowing()) {
            marketDialog.dismiss();
        }
        if (markets == null || markets.isEmpty()) {
            return;
        }
        ImageAnimationUtils.rotateUp(marketIconView);
        marketDialog = new MarketDialog(this);
        marketDialog.setMarkets(markets);
        marketDialog.setSelectedMarket(market);
        marketDialog.setOnMarketSelectListener(new MarketDialog.OnMarketSelectListener() {
            @Override
            public void onMarketSelected(int position, String market) {
                IndexPriceActivity.this.market = market;
                indexMarket = IndexPriceActivity.this.market + "_INDEX";
                marketNameView.setText(IndexPriceActivity.this.market);
                loadIndexConfig(IndexPriceActivity.this.market);
            }
        });
        marketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ImageAnimationUtils.rotateDown(marketIconView);
            }
        });
        marketDialog.show();
    }

    /**
     * Each (re)connection reloads a fresh first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnected(WsConnectedEvent event) {
        loadKLines(false);
    }

    /**
     * For error events with id 9 and code 5, repeats the last kind of request. After paging,
     * endTime = startTime - interval differs from requestTime, so it loads more; otherwise it
     * reloads fresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsError(WsErrorEvent event) {
        if (event.getId() == 9) {
            WsError error = event.getError();
            if (error != null && error.getCode() == 5) {
                loadKLines(requestTime != endTime);
            }
        }
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // indexMarket is derived here, so both names follow the intent extra.
        market = intent.getStringExtra("market");
        indexMarket = market + "_INDEX";
    }

    /**
     * The header and footer are inflated into the weight list, so the chart scrolls as the list's
     * footer. The interval is set up before the adapter, and the indicator is attached to the
     * k-line adapter.
     */
    @Override
    protected void initViews() {
        super.initViews();
        View headerView = View.inflate(this, R.layout.view_index_price_header, null);
        View footerView = View.inflate(this, R.layout.view_index_price_footer, null);
        marketNameView = (TextView) headerView.findViewById(R.id.tv_market);
        marketIconView = (ImageView) headerView.findViewById(R.id.iv_market);
        marketLayout = (LinearLayout) headerView.findViewById(R.id.ll_market);
        chartTabLayout = footerView.findViewById(R.id.kline_chart_tab_layout);
        chartView = footerView.findViewById(R.id.kline_chart_view);
        mLvExchangeWeight.addHeaderView(headerView);
        mLvExchangeWeight.addFooterView(footerView);
        chartView.setShowVolume(false);
        chartView.initDefaults();
        marketNameView.setText(market);
        weightAdapter = new IndexPriceExchangeWeightAdapter(this);
        mLvExchangeWeight.setAdapter(weightAdapter);
        initInterval();

        klineAdapter = new KLineDataAdapter();
        chartView.setAdapter(klineAdapter);
        chartView.setDateTimeFormatter(new KLineDateFormatter());
        chartView.setGridRows(4);
        chartView.setGridColumns(5);
        chartView.setTextTypeface(FontUtils.getTypeface(this));
        chartView.showLoading();

        indicator = IndicatorUtils.createIndicator();
        klineAdapter.setIndicator(indicator);
    }
}
