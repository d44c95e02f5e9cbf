/*
 * Shows a perpetual market's index price or sign price as a K-line chart, below a list of the
 * source exchanges and their weights. The launching intent must carry the market, and handleIntent
 * derives symbolKey from the market's name. initView builds the list with a header holding the
 * market picker and a footer holding the price toggles, interval tabs and chart. initData loads
 * the market names, fetches the source map over HTTP and requests the first chart page. Chart
 * pages and live updates are requested through PerpetualWsManager and come back as EventBus
 * events, each filtered by symbolKey before handleKLineResult or handleKLineUpdate changes the
 * chart adapter. Switching market, price type or interval reloads the chart from the current time.
 */
package com.quarenia.trade.modules.contract.perpetual.marketinfo;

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
import com.quarenia.klinechart.KLineStyle;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.model.WsError;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.perpetual.PerpetualKLineResponseEvent;
import com.quarenia.trade.event.perpetual.PerpetualKLineUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsErrorEvent;
import com.quarenia.trade.model.marketinfo.KLineSettingBean;
import com.quarenia.trade.model.perpetual.PerpetualIndexBean;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.modules.quotation.marketinfo.widget.KLineChartTabLayout;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ArrowUtils;
import com.quarenia.trade.utils.ChartStyleUtils;
import com.quarenia.trade.utils.ContractUtils;
import com.quarenia.uicommon.utils.FontUtils;
import com.quarenia.trade.utils.KLineDataUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.klinechart.formatter.KLineDateFormatter;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.modules.strategy.spotgrid.dialog.MarketSelectDialog;
import com.quarenia.trade.utils.PerpetualWsManager;
import io.reactivex.schedulers.Schedulers;

public class PerpetualIndexPriceActivity extends BaseActivity implements
        KLineChartTabLayout.OnTabClickListener {

    @BindView(R.id.lv_exchange_weight)
    ListView mLvExchangeWeight;

    /**
     * These views sit in the list's header and footer, so initView looks them up by hand instead
     * of binding them by annotation; they stay null until initView has run.
     */
    TextView tvMarket;
    LinearLayout llMarket;
    ImageView ivMarket;
    KLineChartTabLayout klineChartTabLayout;
    KLineChartView klineChartView;
    TextView tvIndexPrice;
    TextView tvSignPrice;

    private KLineDataAdapter klineAdapter;
    private KLineSettingBean klineSetting;
    private KLineStyle chartStyle;
    private PerpetualIndexPriceExchangeWeightAdapter exchangeWeightAdapter;
    private PerpetualMarketInfo marketInfo;
    private List<PerpetualMarketInfo> marketInfoList;
    /**
     * Names offered in the market picker, in the order of the cached perpetual market list; the
     * list stays empty when no market list is available.
     */
    private List<String> marketNames = new ArrayList<>();

    private String marketName;
    private int intervalPosition;
    /**
     * Seconds per candle requested from the server; a two-week selection is stored here as one
     * week (604800), and isTwoWeekInterval then joins weekly candles in pairs.
     */
    private int intervalSeconds;
    /**
     * Bounds of the most recent query, in epoch seconds; startTime is also the starting point for
     * the next load-more page.
     */
    private long startTime;
    private long endTime;
    /**
     * endTime of the latest fresh load; handleKLineResult compares it with endTime to tell a fresh
     * page (equal) from a load-more page (different).
     */
    private long anchorTime;
    private boolean isTwoWeekInterval;
    /**
     * Raw weekly row kept for the newest two-week candle, so that a later push for the second week
     * can be merged with it.
     */
    private JsonArray lastKLine;
    /**
     * Source data for each market name from the HTTP index map; null until the first fetch
     * succeeds.
     */
    private HashMap<String, PerpetualIndexBean> indexPriceMap;
    private MarketSelectDialog marketDialog;
    /**
     * 0 selects the index price series and 1 the sign price series; the suffix of symbolKey is
     * kept in step with it.
     */
    private int priceType;
    /**
     * Symbol used both for the socket query and for filtering incoming events: the market name
     * plus _INDEXPRICE or _SIGNPRICE.
     */
    private String symbolKey;

    /**
     * Opens the screen for one market, passed as a serializable extra under the "market" key that
     * handleIntent reads.
     */
    public static void start(Context context, PerpetualMarketInfo marketInfo) {
        Intent intent = new Intent();
        intent.setClass(context, PerpetualIndexPriceActivity.class);
        intent.putExtra("market", marketInfo);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        marketInfo = (PerpetualMarketInfo) intent.getSerializableExtra("market");
        // Nothing can be shown without a market, so the screen closes; loadKLine also returns
        // early while marketInfo is null.
        if (marketInfo == null) {
            finish();
            return;
        }
        marketName = marketInfo.getName();
        symbolKey = marketName + "_INDEXPRICE";
    }

    @Override
    protected int getTitleRes() {
        return R.string.index_price;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perpetual_index_price;
    }

    @Override
    protected void initView() {
        super.initView();
        // The header and footer are attached to the exchange weight list, so the market picker,
        // the price toggles and the chart scroll together with the weight rows.
        View header = View.inflate(this, R.layout.view_perpetual_index_price_header, null);
        View footer = View.inflate(this, R.layout.view_perpetual_index_price_footer, null);
        tvMarket = header.findViewById(R.id.tv_market);
        ivMarket = header.findViewById(R.id.iv_market);
        llMarket = header.findViewById(R.id.ll_market);
        tvIndexPrice = footer.findViewById(R.id.tv_index_price);
        tvSignPrice = footer.findViewById(R.id.tv_sign_price);
        klineChartTabLayout = footer.findViewById(R.id.kline_chart_tab_layout);
        klineChartView = footer.findViewById(R.id.kline_chart_view);

        mLvExchangeWeight.addHeaderView(header);
        mLvExchangeWeight.addFooterView(footer);

        klineChartView.setShowVolume(false);
        klineChartView.refreshDrawLayout();

        tvMarket.setText(marketName);
        exchangeWeightAdapter = new PerpetualIndexPriceExchangeWeightAdapter(this);
        mLvExchangeWeight.setAdapter(exchangeWeightAdapter);

        // Must run before the first loadKLine, which reads intervalSeconds and isTwoWeekInterval.
        initInterval();

        klineAdapter = new KLineDataAdapter();
        klineChartView.setAdapter(klineAdapter);
        klineChartView.setDateTimeFormatter(new KLineDateFormatter());
        klineChartView.setGridRows(4);
        klineChartView.setGridColumns(5);
        klineChartView.setTextTypeface(FontUtils.getTypeface(this));
        klineChartView.resetChart();

        chartStyle = ChartStyleUtils.createStyle();
        klineAdapter.setStyle(chartStyle);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Registering here lets the @Subscribe methods below receive socket results and connection
        // events on the main thread.
        EventBus.getDefault().register(this);

        llMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMarketClick();
            }
        });

        klineChartTabLayout.setOnTabClickListener(this);
        // Reaching the older end of the chart requests the page that ends one interval before
        // startTime.
        klineChartView.setLoadMoreListener(new KLineChartView.LoadMoreListener() {
            @Override
            public void onLoadMore(KLineChartView view) {
                loadKLine(true);
            }
        });

        tvIndexPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reacts only when switching away from sign price, so tapping the toggle that is
                // already active does not reload; the sign price toggle below works the same way
                // in reverse.
                if (priceType == 1) {
                    priceType = 0;
                    tvIndexPrice.setTextColor(getResources().getColor(R.color.text_color_1));
                    tvSignPrice.setTextColor(getResources().getColor(R.color.text_color_4));
                    symbolKey = marketName + "_INDEXPRICE";
                    loadKLine(false);
                }
            }
        });

        tvSignPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (priceType == 0) {
                    priceType = 1;
                    tvIndexPrice.setTextColor(getResources().getColor(R.color.text_color_4));
                    tvSignPrice.setTextColor(getResources().getColor(R.color.text_color_1));
                    symbolKey = marketName + "_SIGNPRICE";
                    loadKLine(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Market names load synchronously from the cache; the source map and the first chart page
        // load independently of each other.
        loadMarketNames();
        loadIndexPrices();
        loadKLine(false);
    }

    @Override
    public void onIntervalSelected(int index, int interval) {
        klineChartView.resetChart();
        intervalPosition = index;
        if (interval == 1209600) {
            intervalSeconds = 604800;
            isTwoWeekInterval = true;
        } else {
            intervalSeconds = interval;
            isTwoWeekInterval = false;
        }
        klineChartView.showLoading();
        loadKLine(false);
    }

    @Override
    public void finish() {
        // Drops the socket K-line subscription before the screen closes, so no further updates are
        // pushed for it.
        PerpetualWsManager.getInstance().unsubscribeKLine();
        super.finish();
    }

    private void initInterval() {
        klineSetting = KLineDataUtils.getSettings();
        intervalPosition = klineSetting.getIntervalCheckedPosition();
        intervalSeconds = klineSetting.getInterval();
        if (intervalSeconds == 1209600) {
            intervalSeconds = 604800;
            isTwoWeekInterval = true;
        } else {
            isTwoWeekInterval = false;
        }
    }

    /**
     * Fills the weight list for the current market. If the map has not been fetched yet, it starts
     * the fetch, and the fetch's success handler calls this method again. A market missing from
     * the map leaves the list unchanged.
     */
    private void refreshSources() {
        if (indexPriceMap == null) {
            loadIndexPrices();
            return;
        }
        PerpetualIndexBean indexBean = indexPriceMap.get(marketInfo.getName());
        if (indexBean == null) {
            return;
        }
        List<PerpetualIndexBean.SourcesBean> sources = indexBean.getSources();
        exchangeWeightAdapter.setSources(sources);
    }

    private void loadMarketNames() {
        marketNames.clear();
        // Rebuilds the picker names from the cached perpetual market list each time it is called.
        marketInfoList = ContractUtils.getPerpetualMarketInfoList();
        if (marketInfoList == null) {
            return;
        }
        for (int i = 0; i < marketInfoList.size(); i++) {
            marketNames.add(marketInfoList.get(i).getName());
        }
    }

    private void loadIndexPrices() {
        // Fetches the per-market source map on the io scheduler and handles the result on the main
        // thread; the subscription ends when the activity is destroyed, and an error only shows a
        // toast.
        ApiClient.getInstance().getApi()
                .fetchPerpetualMarketIndexMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HttpResult<HashMap<String, PerpetualIndexBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<HashMap<String, PerpetualIndexBean>>>() {
                    @Override
                    public void onError(ResponseError responseError) {
                        ToastUtils.show(responseError.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<HashMap<String, PerpetualIndexBean>> result) {
                        indexPriceMap = result.getData();
                        refreshSources();
                    }
                });
    }

    /**
     * Requests one page of symbolKey candles. A fresh load ends at the current time in seconds and
     * records that time in anchorTime; a load-more page ends one interval before the previous
     * startTime. A page spans 299 intervals (300 candles), or 599 weekly intervals in two-week
     * mode (600 weeks, joined into 300 candles). Example with 3600 s: endTime 10,000,000 gives
     * startTime 8,923,600, and the next load-more page runs from 7,843,600 to 8,920,000.
     */
    private void loadKLine(boolean loadMore) {
        if (marketInfo == null) {
            return;
        }

        klineChartView.showLoading();
        klineChartView.setScaleDecimal(marketInfo.getMoney_prec());

        if (loadMore) {
            endTime = startTime - intervalSeconds;
        } else {
            klineChartView.resetLoadMore();
            endTime = System.currentTimeMillis() / 1000;
            anchorTime = endTime;
        }
        startTime = endTime - intervalSeconds * (isTwoWeekInterval ? 599 : 299);

        // Subscribes to live updates for the same symbol and interval, then queries the history;
        // both results arrive later as EventBus events.
        PerpetualWsManager.getInstance().subscribeKLine(symbolKey, intervalSeconds);

        PerpetualWsManager.getInstance().queryKLine(symbolKey, startTime, endTime, intervalSeconds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKLineResponse(PerpetualKLineResponseEvent event) {
        if (event == null) {
            return;
        }
        JsonArray data = event.getResult();
        // An empty result means no more candles came back, so loading more is stopped.
        if (data == null || data.size() <= 0) {
            klineChartView.loadMoreEnd();
            return;
        }
        JsonArray first = data.get(0).getAsJsonArray();
        if (first == null || first.size() <= 0) {
            return;
        }
        // Column 7 of a row holds the symbol; rows for another market or price type, such as a
        // reply to a query sent before a switch, are ignored.
        String marketName = first.get(7).getAsString();
        if (StringUtils.isEmpty(marketName) || !marketName.equalsIgnoreCase(symbolKey)) {
            return;
        }

        // The main chart is drawn as a line only when the first interval tab is selected.
        klineChartView.setMainDrawLine(intervalPosition == 0);
        handleKLineResult(data);
    }

    private void handleKLineResult(JsonArray data) {
        // With at least three rows, the gap between the first two timestamps must equal
        // intervalSeconds, so a reply made for a different interval is dropped; the 30-day
        // interval skips this check.
        if (data.size() > 2) {
            JsonArray second = data.get(0).getAsJsonArray();
            JsonArray third = data.get(1).getAsJsonArray();
            if (second == null || third == null) {
                return;
            }
            // These locals shadow the startTime and endTime fields only inside this block; the
            // anchorTime comparison further down uses the fields.
            long startTime = second.get(0).getAsLong();
            long endTime = third.get(0).getAsLong();
            if (intervalSeconds != 30 * 24 * 60 * 60 && endTime - startTime != intervalSeconds) {
                return;
            }
        }

        List<KLineEntry> list;
        if (isTwoWeekInterval) {
            if (data.size() > 1) {
                // Keeps the weekly row at size-2 for an even count and at size-1 for an odd count;
                // handleKLineUpdate merges a second week into this row.
                if (data.size() % 2 == 0) {
                    // 双周线，由周线拼接
                    lastKLine = data.get(data.size() - 2).getAsJsonArray();
                } else {
                    lastKLine = data.get(data.size() - 1).getAsJsonArray();
                }
            } else if (data.size() == 1) {
                lastKLine = data.get(0).getAsJsonArray();
            }

            // 双周线，由周线拼接
            list = KLineDataUtils.parseTwoWeekKLines(data, intervalSeconds);
        } else {
            list = KLineDataUtils.parseKLines(data, intervalSeconds);
        }

        // A fresh page replaces all data and scrolls to the newest candle. A load-more page is
        // prepended instead, and loading older pages stops once the adapter holds 3000 entries.
        if (anchorTime == endTime) {
            klineChartView.setScrollToEndColumn(true);
            klineAdapter.setData(list);
            klineChartView.refreshChart();
            // 不足 300 条时没有更早的 K 线
            if (klineAdapter.getCount() < 300) {
                klineChartView.loadMoreEnd();
            } else {
                klineChartView.loadMoreComplete();
            }
        } else {
            klineAdapter.prependData(list);
            if (klineAdapter.getCount() >= 3000) {
                klineChartView.loadMoreEnd();
            } else {
                klineChartView.loadMoreComplete();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKLineUpdate(PerpetualKLineUpdateEvent event) {
        if (event == null) {
            return;
        }
        JsonArray params = event.getParams();
        if (params == null || params.size() <= 0) {
            return;
        }
        // Only the first row of the push is used, after the same column-7 symbol filter that
        // onKLineResponse applies.
        JsonArray first = params.get(0).getAsJsonArray();
        if (first == null || first.size() <= 0) {
            return;
        }
        String marketName = first.get(7).getAsString();
        if (StringUtils.isEmpty(marketName) || !marketName.equalsIgnoreCase(symbolKey)) {
            return;
        }

        // KLine update
        handleKLineUpdate(first);
    }

    /**
     * Applies one pushed row by its time offset from the newest candle. In two-week mode an offset
     * of one week merges the row with lastKLine into the last candle, two weeks starts a new
     * candle, and zero replaces the last candle with the pushed week; any other offset is ignored.
     * Example: last candle at T, push at T+604800, merge. Otherwise an offset of zero replaces the
     * last candle, and an offset of one interval appends a candle; with the 30-day interval any
     * nonzero offset appends.
     */
    private void handleKLineUpdate(JsonArray data) {
        KLineEntry kLineEntry;

        if (isTwoWeekInterval) {
            // 双周线，由周线拼接
            if (klineAdapter.getCount() <= 0) {
                return;
            }
            KLineEntry lastKLineEntry = (KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 1);
            String time = NumberUtils.subtract(data.get(0).getAsString(),
                    lastKLineEntry.time).toPlainString();
            if (NumberUtils.compare(time, String.valueOf(intervalSeconds)) == 0) {
                // 第二周，合并到最后一根双周线
                kLineEntry = KLineDataUtils.mergeKLine(lastKLine, data, intervalSeconds);
                klineAdapter.setItem(klineAdapter.getCount() - 1, kLineEntry);
            } else if (NumberUtils.compare(time, String.valueOf(intervalSeconds * 2)) == 0) {
                // 新的双周线
                lastKLine = data;
                kLineEntry = KLineDataUtils.parseKLine(data, intervalSeconds);
                klineAdapter.addItem(klineAdapter.getCount(), kLineEntry);
            } else if (NumberUtils.compare(time, "0") == 0) {
                // update last kline
                lastKLine = data;
                kLineEntry = KLineDataUtils.parseKLine(data, intervalSeconds);
                klineAdapter.setItem(klineAdapter.getCount() - 1, kLineEntry);
            }
        } else {
            String newTime = data.get(0).getAsString();
            kLineEntry = KLineDataUtils.parseKLine(data, intervalSeconds);
            if (klineAdapter.getCount() <= 0) {
                return;
            }
            KLineEntry lastKLineEntry = (KLineEntry) klineAdapter.getItem(klineAdapter.getCount() - 1);
            String time = NumberUtils.subtract(newTime, lastKLineEntry.time).toPlainString();
            if (NumberUtils.compare(time, "0") == 0) {
                // update last kline
                klineAdapter.setItem(klineAdapter.getCount() - 1, kLineEntry);
            } else if (NumberUtils.compare(time, String.valueOf(intervalSeconds)) == 0 ||
                    intervalSeconds == 30 * 24 * 60 * 60) {
                // append a kline
                klineAdapter.addItem(klineAdapter.getCount(), kLineEntry);
            }
        }
    }

    /**
     * Replaces any open picker with a new one; the arrow turns up while the picker is open and
     * back down when it is dismissed. Picking a market keeps the current price type, updates the
     * source list and reloads the chart from now.
     */
    public void onMarketClick() {
        if (marketDialog != null && marketDialog.isShowing()) {
            marketDialog.dismiss();
        }

        ArrowUtils.rotateUp(ivMarket);
        marketDialog = new MarketSelectDialog(this);
        marketDialog.setMarketList(marketNames);
        marketDialog.setSelectedMarket(marketName);
        marketDialog.setOnMarketSelectListener(new MarketSelectDialog.OnMarketSelectListener() {
            @Override
            public void onMarketSelected(int position, String marketName) {
                PerpetualIndexPriceActivity.this.marketName = marketName;
                symbolKey = priceType == 0 ? PerpetualIndexPriceActivity.this.marketName + "_INDEXPRICE" :
                        PerpetualIndexPriceActivity.this.marketName + "_SIGNPRICE";
                tvMarket.setText(PerpetualIndexPriceActivity.this.marketName);
                marketInfo = ContractUtils.getPerpetualMarketInfo(
                        PerpetualIndexPriceActivity.this.marketName);
                refreshSources();
                loadKLine(false);
            }
        });
        marketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ArrowUtils.rotateDown(ivMarket);
            }
        });
        marketDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualWsConnected(PerpetualWsConnectedEvent event) {
        loadKLine(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualWsError(PerpetualWsErrorEvent event) {
        // For event id 9 with error code 2003 a query is sent again, as a load-more page when the
        // stored endTime differs from anchorTime.
        if (event.getId() == 9) {
            WsError error = event.getError();
            if (error != null && error.getCode() == 2003) {
                loadKLine(anchorTime != endTime);
            }
        }
    }
}
