/*
 * Shows a paged history of the insurance fund for one settlement currency, with a header holding
 * the latest balance, a line chart of up to six records and an empty-state tip. initViews derives
 * the currency from the "market" extra, builds the list and then adds the header, and
 * applyTitleAndIcons starts the first load. Each fetchPage result replaces or extends the list,
 * and page 1 also refreshes the header. Load-more advances the page counter, refresh or a currency
 * change resets it, and rollBackPage steps it back when a later page fails.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.insurancefund;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualInsuranceFund;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.PerpetualAssetsManager;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.github.mikephil.charting.charts.LineChart;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PerpetualInsuranceFundActivity extends BaseActivity {
    /**
     * Page size sent with every request.
     */
    private static final int DATA_COUNT = 10;

    private ListMultiHolderAdapter<PerpetualInsuranceFund> adapter;
    private ListViewWrapper<PerpetualInsuranceFund> listController;
    private String market;
    private String currency;
    private FundItemProvider fundItemProvider;

    private PerpetualInsuranceFundChart chart;
    private View headerView;
    private LinearLayout emptyTipsView;
    private TextView balanceView;
    private TextWithDrawableView marketView;

    /**
     * Highest page requested so far; onLoadMore raises it before fetching, so a failed load has to
     * lower it again through rollBackPage.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perpetual_insurance_fund;
    }

    @Override
    protected int getTitleRes() {
        return R.string.perpetual_insurance_fund;
    }

    @Override
    protected void initViews() {
        super.initViews();

        market = getIntent().getStringExtra("market");
        PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(market);
        if (marketInfo != null) {
            // Type 1 markets use the money currency and others the stock currency; an unknown
            // market leaves currency null, and that null is passed to the request and the header.
            currency = marketInfo.getType() == 1 ? marketInfo.getMoney() : marketInfo.getStock();
        }

        adapter = new ListMultiHolderAdapter<>(this);
        fundItemProvider = new FundItemProvider();
        // The provider gets the unit before any row is bound, so the balance title shows it from
        // the first row.
        fundItemProvider.setMarket(currency);
        adapter.registerDelegate(0, fundItemProvider);
        listController = new ListViewBuilder<PerpetualInsuranceFund>((ListView) findViewById(R.id.base_list))
                .setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)))
                .setListener(createRefreshListener())
                .setAdapter(adapter)
                .build();

        // Must follow the list build, since initHeader adds the header through listController.
        initHeader();
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // First load; refresh and currency changes also go through fetchPage(1).
        fetchPage(1);
    }

    private void fetchPage(final int pageIndex) {
        showProgress();
        ApiClient.getInstance().getApi()
                .fetchPerpetualInsuranceFund(currency, pageIndex, DATA_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page2<PerpetualInsuranceFund>>>() {
                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualInsuranceFund>> result) {
                        Page2<PerpetualInsuranceFund> pageResult = result.getData();
                        // A missing page body is handled like a failure: the page counter is
                        // stepped back and the refresh indicator stopped.
                        if (pageResult == null || pageResult.getData() == null) {
                            rollBackPage(pageIndex);
                            listController.finishRefresh();
                            return;
                        }
                        List<PerpetualInsuranceFund> items = pageResult.getData();
                        // Empty later pages still reach updateData with the server's hasNext flag;
                        // only an empty first page takes the empty-state branch.
                        if (CollectionUtils.isNotEmpty(items) || pageIndex != 1) {
                            listController.updateData(pageIndex == 1, items, pageResult.isHasNext());
                            if (pageIndex == 1) {
                                // headerView 之前已经添加到 list 中
                                String balance = items.get(0).getTotalBalance();
                                balanceView.setText(getResources().getString(R.string.space_middle, balance, currency));
                                // The chart takes at most the first 6 items, matching the x-axis
                                // range of -0.5 to 5.5 in PerpetualInsuranceFundChart.
                                int size = Math.min(6, items.size());
                                List<PerpetualInsuranceFund> itemsToShow = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    itemsToShow.add(items.get(i));
                                }
                                // Reversed so the first record of the response is drawn last, at x
                                // = size - 1; with six records, item 0 lands at x 5.
                                Collections.reverse(itemsToShow);
                                chart.showData(PerpetualInsuranceFundActivity.this, itemsToShow);
                                chart.setVisibility(View.VISIBLE);
                                emptyTipsView.setVisibility(View.GONE);
                            }
                        } else {
                            // 数据为空时不显示 list，增加合约币种的提示
                            listController.removeHeaderView(headerView);
                            listController.setData(Collections.emptyList());
                            initHeader();

                            chart.setEmptyText(getString(R.string.no_data));
                            chart.setVisibility(View.GONE);
                            emptyTipsView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        // Restores the page counter so the next load-more asks for the same page
                        // again.
                        rollBackPage(pageIndex);
                        listController.finishRefresh();
                    }
                });
    }

    private void rollBackPage(int failedPage) {
        // Only pages after the first roll back, and only while page still equals the failed index,
        // so a refresh that reset page to 1 during the request is not undone; e.g. page 3 failing
        // while page is 3 gives page 2, and the next load-more asks for 3 again.
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

    private LoadListener createRefreshListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onRefresh() {
                page = 1;
                fetchPage(1);
            }

            @Override
            public void onLoadMore() {
                // Pre-increment moves the counter before the request, e.g. from 1 to 2 for the
                // second page.
                fetchPage(++page);
            }
        };
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    protected void initHeader() {
        // Each call inflates new header views with no parent and creates a new chart wrapper,
        // replacing the fields; the header is added to the list at the end of this method.
        headerView = LayoutInflater.from(this).inflate(R.layout.list_view_header_perpetual_insurance_fund, null, false);
        marketView = headerView.findViewById(R.id.tv_market);
        balanceView = headerView.findViewById(R.id.tv_balance);
        balanceView.setText(getResources().getString(R.string.space_middle, "0", currency));
        marketView.setText(currency);
        marketView.setOnClickListener(this::onMarketClick);
        LineChart lineChart = headerView.findViewById(R.id.line_chart);
        chart = new PerpetualInsuranceFundChart(this, lineChart);
        emptyTipsView = headerView.findViewById(R.id.ll_empty_tips);
        listController.addHeaderView(headerView);
    }

    private void onMarketClick(View view) {
        showMarketPicker(marketView);
    }

    private void showMarketPicker(final TextWithDrawableView marketView) {
        // Skips the dialog when the activity is no longer alive.
        if (!ComponentStateUtils.isActivityAlive(this)) return;

        // The up arrow marks the open picker; onMarketDialogDismiss puts the down arrow back.
        marketView.setDrawableEnd(ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6));

        List<String> data = PerpetualAssetsManager.getAssetNames();
        // The current currency is passed as the preselected choice among the asset names.
        final SingleChoiceDialog dialog = new SingleChoiceDialog(this, data, currency);
        dialog.setOnItemSelectedListener((which, text) -> onMarketSelected(dialog, marketView, which, text));
        dialog.show();
        // The dismiss listener is set after show and restores the arrow however the dialog closes,
        // including after a selection.
        dialog.setOnDismissListener(dialog1 -> onMarketDialogDismiss(marketView, dialog1));
    }

    private void onMarketDialogDismiss(final TextWithDrawableView marketView, DialogInterface dialog) {
        marketView.setDrawableEnd(ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_9_6));
    }

    private void onMarketSelected(SingleChoiceDialog dialog1, TextWithDrawableView marketView, int which, String text) {
        dialog1.dismiss();
        // Picking the current currency only closes the dialog, without reloading.
        if (text.equals(currency)) return;

        // Only currency changes here, and the market field keeps the value from the intent; the
        // provider title, the page counter and the new request all follow the new currency.
        currency = text;
        fundItemProvider.setMarket(text);
        page = 1;
        fetchPage(1);
        marketView.setText(text);
    }
}
