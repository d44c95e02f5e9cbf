/*
 * Shows a line chart of one perpetual market's open amount over roughly the last day, and lets the
 * user switch market from a picker. initViews reads the market from the "market" launch extra and
 * builds the chart helper. loadOpenAmount fetches the whole series off the main thread, keeps only
 * records from the last 86400 timestamp units, thins them to about five points and hands them to
 * the chart helper in reverse order. Picking a different market overwrites the market field and
 * repeats the fetch, so the chart follows the last selection.
 */
package com.quarenia.trade.modules.contract.perpetual.contractinfo.openamount;

import android.app.Activity;
import android.content.Intent;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualOpenAmount;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ContractUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import com.quarenia.trade.modules.setting.preference.floatingwindow.setting.OptionPickerDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class OpenAmountActivity extends BaseActivity {
    private static final String TAG = "OpenAmountActivity";

    private String market;

    private OpenAmountChartHelper chartAdapter;

    private TextWithDrawableView tabView;

    /**
     * Uses tabView, which is only assigned in initViews, so this has to run after initViews.
     */
    @Override
    protected void bindListeners() {
        super.bindListeners();

        tabView.setOnClickListener(v -> showMarketPicker(tabView));
    }

    @Override
    protected void initData() {
        super.initData();
        loadOpenAmount();
    }

    private void loadOpenAmount() {
        LogUtils.d(TAG, "fetchPerpetualPremiumIndex");
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // both callbacks can touch views directly.
        ApiClient.getInstance().getApi().fetchPerpetualOpenAmount(
                market).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(g(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<List<PerpetualOpenAmount>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        LogUtils.d(TAG, "fetchPerpetualPremiumIndex error: " + error.getMessage());
                        ToastUtils.showToast(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<PerpetualOpenAmount>> result) {
                        LogUtils.d(TAG, "fetchPerpetualHistoryPosition result: " + result.toString());
                        List<PerpetualOpenAmount> data = result.getData();
                        // An empty response leaves the chart unchanged.
                        if (CollectionUtils.isNotEmpty(data)) {
                            // The cutoff is 86400 units before now, and records whose create_time
                            // compares lower are dropped; that keeps exactly one day when the
                            // timestamps are in seconds.
                            long start = DateUtils.getCurrentTimestamp() - 86400;
                            // Walking from the end lets remove(i) run without shifting elements
                            // that have not been visited yet.
                            for (int i = data.size() - 1; i >= 0; i--) {
                                PerpetualOpenAmount openAmount = data.get(i);
                                if (NumberUtils.compare(openAmount.getCreate_time(),
                                        String.valueOf(start)) < 0) {
                                    data.remove(i);
                                }
                            }
                            // sample about five points of the last 24 hours
                            List<PerpetualOpenAmount> temp = new ArrayList<>();
                            int record = 5;
                            int size = data.size();
                            // For example, 12 remaining records give an interval of 12 / 5 = 2 and
                            // pick indices 0, 2, 4, 6, 8 and 10, which is six points. With fewer
                            // than five records the integer division yields 0, so max keeps the
                            // step at 1 and every record is kept. If filtering removed everything,
                            // the loop never runs and the chart receives an empty list.
                            int interval = Math.max(1, size / (record));
                            for (int i = 0; i < size; i = i + interval) {
                                PerpetualOpenAmount openAmount = data.get(i);
                                // Each sampled record gets an HH:mm label, derived from its
                                // create_time, for the chart to display.
                                openAmount.setDisplayTime(DateUtils.formatTime(openAmount.getCreate_time(), "HH:mm"));
                                temp.add(openAmount);
                            }
                            List<PerpetualOpenAmount> entries = new ArrayList<>();
                            // The sample is copied backwards, so the chart gets the records in the
                            // opposite order from the response.
                            for (int i = temp.size() - 1; i >= 0; i--) {
                                entries.add(temp.get(i));
                            }
                            chartAdapter.setData(OpenAmountActivity.this, entries);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_amount;
    }

    @Override
    protected int getTitleResId() {
        return R.string.perpetual_open_amount;
    }

    @Override
    protected void initViews() {
        super.initViews();
        market = getIntent().getStringExtra("market");
        tabView = findViewById(R.id.tv_tab);
        tabView.setText(market);

        LineChart chartView = findViewById(R.id.chart);
        chartAdapter = new OpenAmountChartHelper(this, chartView);
    }

    /**
     * Starts this screen with the given market in the "market" extra that initViews reads.
     */
    public static void start(Activity context, String market) {
        Intent intent = new Intent(context, OpenAmountActivity.class);
        intent.putExtra("market", market);
        context.startActivity(intent);
    }

    /**
     * Opens a picker over the markets from ContractUtils.getMarkets, with the current market
     * passed in. The tab's arrow points up while the dialog is open and turns back down once it is
     * dismissed.
     */
    private void showMarketPicker(TextWithDrawableView coinTypeText) {
        // Nothing is shown once the activity is no longer alive, because showing a dialog on a
        // finished activity fails.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        List<String> coinTypeNameList = ContractUtils.getMarkets();
        coinTypeText.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_up_9_6));
        final OptionPickerDialog marketPickerDialog = new OptionPickerDialog(this, coinTypeNameList, market);
        marketPickerDialog.setOnItemSelectListener((index, coinType) -> {
            marketPickerDialog.dismiss();
            // Reselecting the current market only closes the dialog and causes no new fetch.
            if (coinType.equals(market)) {
                return;
            }
            // The field is updated before loadOpenAmount because the request reads market.
            market = coinType;
            loadOpenAmount();
            coinTypeText.setText(coinType);
        });
        marketPickerDialog.show();
        marketPickerDialog.setOnDismissListener(dialog ->
                coinTypeText.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_down_9_6)));
    }
}
