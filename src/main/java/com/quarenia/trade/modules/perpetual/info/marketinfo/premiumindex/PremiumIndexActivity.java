/*
 * Shows a chart of one perpetual market's premium index over the last day, with a tab that
 * switches markets. initViews builds the chart and its percent formatter. applyTitleAndIcons then
 * requests page 1, and each later market choice from the dialog requests again. Replies arrive on
 * the main thread and are dropped if a newer request has started. Kept replies are reordered,
 * turned into chart entries and replace the adapter data, and the subscription ends when the
 * activity is destroyed.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.premiumindex;

import android.content.DialogInterface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarenia.klinechart.KLineAdapter;
import com.quarenia.klinechart.KLineChartView;
import com.quarenia.klinechart.KLineEntry;
import com.quarenia.klinechart.KLineIndexSettingConfig;
import com.quarenia.klinechart.base.ValueFormatter;
import com.quarenia.klinechart.formatter.KLineDateFormatter;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualPremium;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.KLineDataUtil;
import com.quarenia.trade.utils.KLineIndexSettingManager;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.utils.FontUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*
 * description: 溢价指数
 */

public class PremiumIndexActivity extends BaseActivity {

    /**
     * Market name the chart shows; it starts from the coin_type intent extra and is replaced,
     * before the reload, when another market is picked in the dialog.
     */
    private String coinType;

    /**
     * Counter of issued requests. Each load takes the next number, and a success whose number no
     * longer matches is dropped, so a slow answer for an earlier market cannot overwrite the chart
     * of the current one.
     */
    private int requestSeq;
    private TextWithDrawableView tabView;
    private KLineChartView chartView;
    private KLineAdapter chartAdapter;
    private KLineIndexSettingConfig indexConfig;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_premium_index;
    }

    @Override
    protected int getTitleRes() {
        return R.string.perpetual_premium_index;
    }

    @Override
    protected void initViews() {
        super.initViews();
        coinType = getIntent().getStringExtra("coin_type");
        tabView = findViewById(R.id.tv_tab);
        tabView.setText(coinType);
        chartView = findViewById(R.id.chart);
        chartView.showLoading();
        chartAdapter = new KLineAdapter();
        chartView.setAdapter(chartAdapter);
        chartView.setDateTimeFormatter(new KLineDateFormatter());
        chartView.setGridRows(4);
        chartView.setGridColumns(5);
        chartView.setTextTypeface(FontUtils.getMediumTypeface(this));
        chartView.setMainDrawLine(true);
        // set index config
        indexConfig = KLineIndexSettingManager.getConfig();
        chartAdapter.setIndexSettingConfig(indexConfig);
        // Axis values are raw fractions; each is multiplied by 100, scaled and given a percent
        // sign, so 0.0012 is labelled from 0.12 with its digits set by the scaling.
        chartView.setValueFormatter(new ValueFormatter() {
            @Override
            public String format(float value) {
                return DecimalUtils.multiplyScaledWithMode(
                        String.valueOf(value), "100", 3, 4)
                        .toPlainString() + "%";
            }
        });
        chartView.invalidate();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        tabView.setOnClickListener(v -> onTabClick(v));
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // Starts the first load; it reads coinType and the chart adapter, both of which initViews
        // sets.
        loadPremiumIndex(1);
    }

    private void loadPremiumIndex(int page) {
        Logger.logDebug("PremiumIndexActivity", "fetchPerpetualPremiumIndex");
        // The pre-increment claims this request's number, and the callback captures it as seq for
        // the staleness check in onSuccess.
        final int seq = ++requestSeq;
        long serverTime = TimeUtils.getServerTimeSeconds();
        // The window is the last 86400 seconds (24 * 60 * 60) ending at the returned server time,
        // so the chart covers one day.
        long startTime = serverTime - 24 * 60 * 60;
        ApiClient.getInstance().getApi()
                .fetchPerpetualPremiumIndex(coinType, page, 60 * 24, startTime, serverTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page2<PerpetualPremium>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        Logger.logDebug("PremiumIndexActivity", "fetchPerpetualPremiumIndex error: " + error.getMessage());
                        // A failure only logs and shows a toast; the chart keeps whatever it
                        // showed before.
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualPremium>> result) {
                        Logger.logDebug("PremiumIndexActivity", "fetchPerpetualHistoryPosition result: " + result.toString());
                        // A newer load has started since this one. For example, picking two
                        // markets quickly issues seq 2 and then 3, and the reply to 2 that arrives
                        // after 3 began is ignored.
                        if (seq != requestSeq) {
                            return;
                        }
                        List<PerpetualPremium> premiumList = result.getData().getData();
                        // A null or empty page clears the chart.
                        if (CollectionUtils.isNotEmpty(premiumList)) {
                            List<PerpetualPremium> premiumList2 = new ArrayList<>();
                            // Walks the page from last to first, so the chart receives entries in
                            // the reverse of the server's order. Each time string is parsed as
                            // fractional seconds and formatted as HH:mm; a non-numeric time throws
                            // NumberFormatException.
                            for (int i = premiumList.size() - 1; i >= 0; i--) {
                                PerpetualPremium premium = premiumList.get(i);
                                premium.setTimeDisplay(TimeUtils.formatDoubleSeconds(Double.parseDouble(premium.getTime()), "HH:mm"));
                                premiumList2.add(premium);
                            }
                            // render
                            List<KLineEntry> candle = KLineDataUtil.toPremiumCandles(premiumList2);
                            chartAdapter.setData(candle);
                            // After new data the chart jumps to its last column and animates.
                            // setNoMoreData marks that no further pages follow, since both callers
                            // request only page 1.
                            chartView.setScrollToEndColumn(true);
                            chartView.startAnimation();
                            chartView.setNoMoreData();
                        } else {
                            chartAdapter.setData(new ArrayList<>());
                        }
                    }
                });
    }

    private void onTabClick(View view) {
        showCoinTypeDialog(tabView);
    }

    private void showCoinTypeDialog(TextWithDrawableView tabView) {
        // Returns without building a dialog when the activity is no longer alive.
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }

        List<String> coinTypeList = PerpetualMarketUtils.onlineMarketNames();
        // The arrow points up while the dialog is open, and the dismiss listener turns it back
        // down.
        tabView.setDrawableEnd(ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6));

        SingleChoiceDialog dialog = new SingleChoiceDialog(this, coinTypeList, coinType);
        dialog.setOnItemSelectedListener((pos, selectedItem) -> onCoinTypeSelected(dialog, tabView, pos, selectedItem));
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> resetTabArrow(tabView, dialog1));
    }

    private void onCoinTypeSelected(SingleChoiceDialog dialog,
                                    TextWithDrawableView tabView,
                                    int position, String selectedItem) {
        dialog.dismiss();
        // Dismissing first also resets the arrow through the dismiss listener. Picking the current
        // market changes nothing and skips the reload.
        if (selectedItem.equals(coinType)) {
            return;
        }
        coinType = selectedItem;
        loadPremiumIndex(1);
        tabView.setText(selectedItem);
    }

    private void resetTabArrow(TextWithDrawableView tabView, DialogInterface dialog) {
        tabView.setDrawableEnd(ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_9_6));
    }

}
