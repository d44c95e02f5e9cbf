/*
 * Plots long and short open amounts of one perpetual market over the last 24 hours, with a tab
 * that shows the market and opens a market picker. initViews reads the "market" extra and creates
 * the chart helper before initListeners binds the tab, and requestData makes the first request.
 * Each response is checked against the market it was requested for, trimmed to the last day,
 * thinned to a handful of points, reversed and handed to the chart. Errors are shown as a toast
 * and leave the chart unchanged.
 */
package com.quarenia.trade.modules.contract.perpetual.contractinfo.longshortratio;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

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

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;

public class LongShortRatioActivity extends BaseActivity {

    private TextWithDrawableView tabView;
    private LongShortRatioChartHelper chartAdapter;
    private String market;

    public static void start(Activity activity, String market) {
        Intent intent = new Intent(activity, LongShortRatioActivity.class);
        intent.putExtra("market", market);
        activity.startActivity(intent);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        tabView.setOnClickListener(view -> showMarketPicker(tabView));
    }

    private void loadLongShortRatio() {
        LogUtils.debug("LongShortRatioActivity", "fetchPerpetualLongShortRatio");
        // Captures the market of this request so a late response can be matched against the market
        // selected when it arrives.
        final String requestMarket = market;
        ApiClient.getInstance()
                .getApi()
                .fetchPerpetualOpenAmount(requestMarket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<List<PerpetualOpenAmount>>>() {
                    @Override
                    public void onResponseSuccess(HttpResult<List<PerpetualOpenAmount>> listHttpResult) {
                        LogUtils.debug("LongShortRatioActivity", "fetchPerpetualHistoryPosition result: " + listHttpResult.toString());
                        List<PerpetualOpenAmount> response = listHttpResult.getData();
                        // A null or empty result, or one for a market no longer selected, leaves the chart as it was.
                        if (TextUtils.equals(requestMarket, LongShortRatioActivity.this.market)
                                && CollectionUtils.isNotEmpty(response)) {
                            // only need the last 24 hours
                            long appearTime = DateUtils.currentTimeSeconds() - 24 * 3600L;
                            // Walks from the end so removals don't shift the indices still to be
                            // visited; records with a create_time before the cutoff are dropped.
                            for (int i = response.size() - 1; i >= 0; i--) {
                                if (NumberUtils.compare(response.get(i).getCreate_time(), String.valueOf(appearTime)) < 0) {
                                    response.remove(i);
                                }
                            }

                            List<PerpetualOpenAmount> chartDatas = new ArrayList<>();
                            int size = response.size();
                            // Samples every interval-th record: e.g. 23 records give interval 4
                            // and indices 0, 4, 8, 12, 16, 20, six points; below ten records the
                            // interval is 1 and every record is kept. If all records were filtered
                            // out, size is 0 and the chart gets an empty list.
                            int interval = Math.max(1, size / 5);
                            for (int i = 0; i < size; i += interval) {
                                PerpetualOpenAmount perpetualOpenAmount = response.get(i);
                                // Each sampled record gets its create_time formatted as hours and
                                // minutes for the axis label.
                                perpetualOpenAmount.setDisplayTime(DateUtils.format(perpetualOpenAmount.getCreate_time(), "HH:mm"));
                                chartDatas.add(perpetualOpenAmount);
                            }
                            List<PerpetualOpenAmount> showChartDatas = new ArrayList<>();
                            // Reverses the sampled points so the chart gets them in the opposite
                            // order from the response.
                            for (int i = chartDatas.size() - 1; i >= 0; i--) {
                                showChartDatas.add(chartDatas.get(i));
                            }
                            chartAdapter.setData(LongShortRatioActivity.this, showChartDatas);
                        }
                    }

                    @Override
                    public void onResponseError(ResponseError responseError) {
                        LogUtils.debug("LongShortRatioActivity", "fetchPerpetualLongShortRatio error: " + responseError.getMessage());
                        // The server message is shown as a toast; the chart keeps its previous
                        // data.
                        ToastUtils.show(responseError.getMessage());
                    }
                });
    }

    @Override
    protected void requestData() {
        super.requestData();
        loadLongShortRatio();
    }

    @Override
    protected int getTitleResId() {
        return R.string.perpetual_long_short_ratio;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_long_short_ratio;
    }

    @Override
    protected void initViews() {
        super.initViews();

        market = getIntent().getStringExtra("market");
        tabView = findViewById(R.id.tv_tab);
        tabView.setText(market);
        // The chart helper must exist before requestData, since every accepted response is handed
        // to it.
        chartAdapter = new LongShortRatioChartHelper(this, findViewById(R.id.chart));
    }

    /**
     * Shows the market list in a dialog with the current market preselected; the arrow points up
     * while it is open and down after dismissal. Nothing happens if the activity is no longer
     * alive.
     */
    private void showMarketPicker(TextWithDrawableView marketView) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        List<String> itemList = ContractUtils.getMarketList();
        marketView.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_up_9_6));
        SingleChoiceDialog pickerDialog = new SingleChoiceDialog(this, itemList, market);
        pickerDialog.setOnItemSelectedListener((dialog1, market) -> {
            pickerDialog.dismiss();
            // The parameter hides the field; choosing the current market only closes the dialog.
            if (market.equals(this.market)) {
                return;
            }
            // The field is set before the reload so the request captures the new market and any
            // reply still pending for the old one is ignored.
            this.market = market;
            loadLongShortRatio();
            marketView.setText(market);
        });

        pickerDialog.show();
        pickerDialog.setOnDismissListener(dialog -> marketView.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_down_9_6)));
    }
}
