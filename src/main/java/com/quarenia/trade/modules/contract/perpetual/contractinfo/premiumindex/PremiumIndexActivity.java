/*
 * Plots one perpetual market's premium index over roughly the last day as a line chart and lets
 * the user switch market. initViews reads the market from the "coin_type" extra and configures the
 * chart view and its data adapter. On success, loadPremiumIndex reverses the returned points,
 * labels them HH:mm, converts them into chart entries and redraws. A sequence counter discards
 * responses from requests that a later request has superseded.
 */
package com.quarenia.trade.modules.contract.perpetual.contractinfo.premiumindex;

import android.graphics.Typeface;

import com.quarenia.klinechart.ChartStyle;
import com.quarenia.klinechart.KLineChartView;
import com.quarenia.klinechart.KLineDataAdapter;
import com.quarenia.klinechart.KLineEntry;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualPremium;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.ChartStyleUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ContractUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.uicommon.utils.FontUtils;
import com.quarenia.trade.utils.KLineDataUtils;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.util.ArrayList;
import java.util.List;

import com.quarenia.trade.modules.setting.preference.floatingwindow.setting.OptionPickerDialog;
import com.quarenia.trade.utils.TimeAxisFormatter;
import com.quarenia.klinechart.base.ValueFormatter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class PremiumIndexActivity extends BaseActivity {
    private static final String TAG = "PremiumIndexActivity";

    private String market;

    private KLineDataAdapter chartAdapter;
    private KLineChartView chartView;
    private ChartStyle chartStyle;

    private TextWithDrawableView tabView;

    /**
     * Incremented by every loadPremiumIndex call, and only a response carrying the current value
     * is drawn.
     */
    private int requestSeq;

    @Override
    protected void bindListeners() {
        super.bindListeners();

        // Uses tabView, so this depends on initViews having run first.
        tabView.setOnClickListener(v -> showMarketPicker(tabView));
    }

    @Override
    protected void initData() {
        super.initData();
        loadPremiumIndex(1);
    }

    private void loadPremiumIndex(int page) {
        LogUtils.d(TAG, "fetchPerpetualPremiumIndex");
        // The window runs from now back 24 * 3600 = 86400 timestamp units, which is one day when
        // timestamps are in seconds. The page, the constant 1440 and both bounds are passed to the
        // request.
        long end = DateUtils.getCurrentTimestamp();
        long start = end - 24 * 3600;
        // For example, the first load takes seq 1. Switching market before that load returns takes
        // seq 2, so the later seq 1 response no longer matches requestSeq and is ignored.
        final int seq = ++requestSeq;
        ApiClient.getInstance().getApi().fetchPerpetualPremiumIndex(
                market, page, 1440, start, end).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(g(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<Page2<PerpetualPremium>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        LogUtils.d(TAG, "fetchPerpetualPremiumIndex error: " + error.getMessage());
                        ToastUtils.showToast(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualPremium>> result) {
                        LogUtils.d(TAG, "fetchPerpetualHistoryPosition result: " + result.toString());
                        if (seq != requestSeq) {
                            return;
                        }
                        List<PerpetualPremium> data = result.getData().getData();
                        // An empty page clears the chart.
                        if (CollectionUtils.isNotEmpty(data)) {
                            List<PerpetualPremium> temp = new ArrayList<>();
                            // The page is walked from its end, so temp holds the points in reverse
                            // response order, each labelled HH:mm from its time.
                            for (int i = data.size() - 1; i >= 0; i--) {
                                PerpetualPremium premium = data.get(i);
                                premium.setTimeDisplay(DateUtils.formatTimestamp(premium.getTime(), "HH:mm"));
                                temp.add(premium);
                            }
                            List<KLineEntry> entries = KLineDataUtils.convertToEntries(temp);
                            chartAdapter.setEntries(entries);
                            // The chart is set to scroll to its last column before it is redrawn.
                            chartView.setScrollToEndColumn(true);
                            chartView.notifyDataChanged();
                            chartView.refreshChart();
                        } else {
                            // Clearing the entries keeps the previous market's line from staying
                            // on screen after a switch to a market with no data.
                            chartAdapter.setEntries(new ArrayList<>());
                            chartView.notifyDataChanged();
                            chartView.refreshChart();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_premium_index;
    }

    @Override
    protected int getTitleResId() {
        return R.string.perpetual_premium_index;
    }

    @Override
    protected void initViews() {
        super.initViews();

        market = getIntent().getStringExtra("coin_type");
        tabView = findViewById(R.id.tv_tab);
        tabView.setText(market);

        chartView = findViewById(R.id.chart);
        chartView.setShowVolume(false);
        chartView.prepareDraw();
        chartAdapter = new KLineDataAdapter();
        chartView.setAdapter(chartAdapter);
        chartView.setDateTimeFormatter(new TimeAxisFormatter());
        chartView.setGridRows(4);
        chartView.setGridColumns(5);
        Typeface typeFace = FontUtils.getTypeface(this);
        chartView.setTextTypeface(typeFace);

        chartView.setMainDrawLine(true);
        chartStyle = ChartStyleUtils.createDefaultStyle();
        chartAdapter.setChartStyle(chartStyle);
        // Axis values are multiplied by 100 and suffixed with "%", so a premium of 0.0005 reads as
        // about 0.05%. The exact digits depend on multiplyScaled.
        chartView.setValueFormatter(new ValueFormatter() {
            @Override
            public String format(float value) {
                String v = String.valueOf(value);
                String v2 = NumberUtils.multiplyScaled(v, "100", 3, 4).toPlainString();
                return v2 + "%";
            }
        });
        chartView.applyConfig();
    }

    /**
     * Choosing a new market replaces the field before loadPremiumIndex runs, since that call reads
     * market and also bumps the sequence. Reselecting the current market only closes the dialog.
     */
    private void showMarketPicker(TextWithDrawableView coinTypeText) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        List<String> coinTypeNameList = ContractUtils.getMarkets();
        coinTypeText.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_up_9_6));
        final OptionPickerDialog marketPickerDialog = new OptionPickerDialog(this, coinTypeNameList, market);
        marketPickerDialog.setOnItemSelectListener((index, coinType) -> {
            marketPickerDialog.dismiss();
            if (coinType.equals(market)) {
                return;
            }
            market = coinType;
            loadPremiumIndex(1);
            coinTypeText.setText(coinType);
        });
        marketPickerDialog.show();
        marketPickerDialog.setOnDismissListener(dialog ->
                coinTypeText.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_down_9_6)));
    }
}
