/*
 * Shows a line chart of one coin type's perpetual premium index over the last 24 hours, and lets
 * the user switch coin type from a drop-down on the tab. initViews reads the starting coin type
 * from the intent and sets up the chart and its percent formatter. requestData loads page 1, and
 * each new choice in the dialog loads page 1 again for the new coin. Every request raises
 * requestSeq, and a reply is drawn only if no newer request was made after it, so the chart keeps
 * the latest choice.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.premiumindex;

import android.content.DialogInterface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.klinechart.KLineIndexSettingConfig;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualPremium;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.util.ArrayList;
import java.util.List;

import com.quarenia.trade.utils.ActivityUtils;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.BigDecimalUtils;
import com.quarenia.trade.utils.ChartSettingsManager;
import com.quarenia.klinechart.base.ValueFormatter;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.klinechart.KLineAdapter;
import com.quarenia.klinechart.formatter.KLineDateFormatter;
import com.quarenia.klinechart.entity.KLineEntity;
import com.quarenia.trade.utils.KLineIndexSettingManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.uicommon.utils.FontUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PremiumIndexActivity extends BaseActivity {
    private TextWithDrawableView tabView;
    private KLineChartView chartView;
    private KLineAdapter chartAdapter;
    private KLineIndexSettingConfig indexSettingConfig;

    private String coinType;

    /**
     * Counts premium-index requests. fetchPremiumIndex raises it and keeps its own copy, so
     * replies that arrive out of order can be told apart.
     */
    private int requestSeq;

    /**
     * Turns the tab arrow back down whenever the coin-type dialog is dismissed.
     */
    private void onDropdownDismissed(TextWithDrawableView view, DialogInterface dialog) {
        view.setDrawableEnd(ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_9_6));
    }

    /**
     * Does nothing when ActivityUtils reports the activity inactive. Otherwise it turns the tab
     * arrow up and opens a single-choice list of coin types with the current one preselected.
     */
    private void showCoinTypeDialog(TextWithDrawableView view) {
        if (!ActivityUtils.isActive(this)) {
            return;
        }

        List<String> coinTypes = PerpetualMarketUtils.getCoinTypes();
        view.setDrawableEnd(ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6));
        SingleChoiceDialog dialog = new SingleChoiceDialog(this, coinTypes, coinType);
        dialog.setOnItemSelectedListener((position, selectedCoinType) -> onCoinTypeSelected(dialog, view, position, selectedCoinType));
        dialog.show();
        dialog.setOnDismissListener(dismissedDialog -> onDropdownDismissed(view, dismissedDialog));
    }

    private void onTabClick(View view) {
        showCoinTypeDialog(tabView);
    }

    /**
     * The dialog is dismissed in every case. Picking the coin already shown does nothing more; any
     * other coin becomes current, page 1 is loaded for it and the tab text follows.
     */
    private void onCoinTypeSelected(SingleChoiceDialog dialog, TextWithDrawableView view, int position, String coinType) {
        dialog.dismiss();
        if (coinType.equals(this.coinType)) {
            return;
        }

        this.coinType = coinType;
        fetchPremiumIndex(1);
        view.setText(coinType);
    }

    /**
     * Requests one page for the span from now minus 24 * 60 * 60 = 86400 seconds up to now; for
     * example, now = 1,000,000 gives a start of 913,600. The 1440 argument is passed unchanged.
     * The reply writes to chartAdapter and chartView, so initViews must have created them first.
     */
    private void fetchPremiumIndex(int page) {
        LogUtils.d("PremiumIndexActivity", "fetchPerpetualPremiumIndex");
        long now = TimeUtils.currentSeconds();
        final int seq = ++requestSeq;
        ApiClient.getInstance().getApi()
                .fetchPerpetualPremiumIndex(coinType, page, 1440, now - 24 * 60 * 60, now)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<Page2<PerpetualPremium>>>() {
                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualPremium>> result) {
                        LogUtils.d("PremiumIndexActivity", "fetchPerpetualHistoryPosition result: " + result.toString());
                        // Drops stale replies. If the user picks BTC (seq 2) and then ETH (seq 3),
                        // the BTC reply still arrives, but 2 != 3, so it cannot overwrite the ETH
                        // chart.
                        if (seq != requestSeq) {
                            return;
                        }

                        List<PerpetualPremium> dataList = result.getData().getData();
                        // An empty page clears the chart.
                        if (CollectionUtils.isNotEmpty(dataList)) {
                            // Builds the chart list in reverse, so the reply's last item becomes
                            // the first column. Each item also gets an HH:mm display time, set in
                            // place on the reply's own objects.
                            List<PerpetualPremium> reversePremiums = new ArrayList<>();
                            for (int i = dataList.size() - 1; i >= 0; i--) {
                                PerpetualPremium premium = dataList.get(i);
                                premium.setTimeDisplay(TimeUtils.format(premium.getTime(), "HH:mm"));
                                reversePremiums.add(premium);
                            }
                            List<KLineEntity> kLineEntities = ChartSettingsManager.toKLineEntities(reversePremiums);
                            chartAdapter.setData(kLineEntities);
                            // Moves the chart to its final column, ends any refresh state, then
                            // redraws with the new entities.
                            chartView.setScrollToEndColumn(true);
                            chartView.finishRefresh();
                            chartView.notifyDataChanged();
                        } else {
                            chartAdapter.setData(new ArrayList<>());
                            chartView.notifyDataChanged();
                        }
                    }

                    @Override
                    public void onError(ResponseError error) {
                        LogUtils.d("PremiumIndexActivity", "fetchPerpetualPremiumIndex error: " + error.getMessage());
                        ToastUtils.show(error.getMessage());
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

        // No default is applied when the "coin_type" extra is missing; whatever it holds becomes
        // the tab text and the first request's coin type.
        coinType = getIntent().getStringExtra("coin_type");

        tabView = (TextWithDrawableView) findViewById(R.id.tv_tab);
        tabView.setText(coinType);

        chartView = (KLineChartView) findViewById(R.id.chart);
        chartView.prepare();
        chartAdapter = new KLineAdapter();
        chartView.setAdapter(chartAdapter);
        chartView.setDateTimeFormatter(new KLineDateFormatter());
        chartView.setGridRows(4);
        chartView.setGridColumns(5);
        chartView.setTextTypeface(FontUtils.getTypeface(this));
        chartView.setMainDrawLine(true);//主图绘制线性图

        indexSettingConfig = KLineIndexSettingManager.load();
        chartAdapter.setIndexSettingConfig(indexSettingConfig);
        // Shows chart values as percent after dividing by 100 to three decimals; for example, 12.5
        // is shown as "0.125%".
        chartView.setValueFormatter(new ValueFormatter() {
            @Override
            public String format(float value) {
                return BigDecimalUtils.divide(String.valueOf(value), "100", 3, 4).toPlainString() + "%";
            }
        });
        chartView.showLoading();
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        // Every tap on the tab goes to the coin-type dialog, which is keyed to the current
        // coinType.
        tabView.setOnClickListener(view -> onTabClick(view));
    }

    @Override
    protected void requestData() {
        super.requestData();

        // Always starts at page 1; this class never asks for another page.
        fetchPremiumIndex(1);
    }
}
