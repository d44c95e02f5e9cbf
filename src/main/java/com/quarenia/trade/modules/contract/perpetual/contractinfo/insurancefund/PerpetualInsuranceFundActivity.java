/*
 * Shows the insurance fund of one currency as a line chart with yesterday's balance in the list
 * header, followed by a paged list of fund records. The currency comes from the market info of the
 * "market" extra and can be changed with a header picker listing assets. Each page request fetches
 * ten records behind a progress indicator; page 1 also refreshes the balance text and the chart,
 * and an empty page 1 replaces the header with a fresh one that shows the empty tips. Header views
 * and the chart helper are fields reassigned by every addHeaderView call, so they refer to the
 * latest header, and the page field follows the same advance and rollback rules as the paging
 * listener.
 */
package com.quarenia.trade.modules.contract.perpetual.contractinfo.insurancefund;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualInsuranceFund;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.AssetUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ContractUtils;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;

public class PerpetualInsuranceFundActivity extends BaseActivity {

    /**
     * Last requested page, shared by loadInsuranceFund, rollBackPage and the paging listener.
     */
    private int page = 1;
    private ListViewWrapper<PerpetualInsuranceFund> listHelper;
    private ListMultiHolderAdapter<PerpetualInsuranceFund> adapter;
    private String market;
    /**
     * Asset whose fund is shown and requested; stays null when no market info exists for the
     * market.
     */
    private String currency;
    private TextWithDrawableView marketView;
    private TextView balanceView;
    private View headerView;
    /**
     * Row holder kept as a field so a new currency can be passed to it when the picker changes it.
     */
    private PerpetualInsuranceFundHolder headerAdapter;
    private InsuranceFundChartHelper chartHelper;
    private LinearLayout emptyTipsLayout;

    public static void start(Activity activity, String market) {
        Intent intent = new Intent(activity, PerpetualInsuranceFundActivity.class);
        intent.putExtra("market", market);
        activity.startActivity(intent);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    /**
     * Loads one page of ten records for the current currency; onFinish hides the progress shown
     * here.
     */
    private void loadInsuranceFund(int page) {
        // keep the paging counter in step with the requested page, also on refresh
        this.page = page;
        showProgress();
        ApiClient.getInstance()
                .getApi()
                .fetchPerpetualInsuranceFund(currency, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new com.quarenia.trade.base.server.http.HttpObserver<HttpResult<Page2<PerpetualInsuranceFund>>>() {
                    @Override
                    public void onFinish() {
                        hideProgress();
                    }

                    @Override
                    public void onResponseSuccess(HttpResult<Page2<PerpetualInsuranceFund>> pageHttpResult) {
                        Page2<PerpetualInsuranceFund> response = pageHttpResult.getData();
                        // A missing page or item list is treated like an error response.
                        if (response == null || response.getData() == null) {
                            rollBackPage(page);
                            listHelper.showError();
                            return;
                        }
                        List<PerpetualInsuranceFund> datas = response.getData();
                        // Any later page is handed to the list even when empty; only an empty
                        // first page takes the empty-state branch. This also means datas.get(0)
                        // below is reached only with at least one record.
                        if (CollectionUtils.isNotEmpty(datas) || page != 1) {
                            listHelper.updateData(page == 1, datas, response.isHas_next());
                            if (page == 1) {
                                // The first record of page 1 supplies the balance shown in the
                                // header.
                                String yesterdayBalance = datas.get(0).getTotal_balance();
                                balanceView.setText(getResources().getString(R.string.perpetual_insurance_fund_yesterday_balance, yesterdayBalance, currency));
                                // the chart shows at most the six newest records, oldest first
                                int lastIndex = Math.min(6, datas.size());
                                // E.g. with ten records, items 0 to 5 are copied and then reversed
                                // to 5 down to 0; with four records all four are used.
                                List<PerpetualInsuranceFund> chartDatas = new ArrayList<>();
                                for (int i = 0; i < lastIndex; i++) {
                                    chartDatas.add(datas.get(i));
                                }
                                Collections.reverse(chartDatas);

                                chartHelper.setData(PerpetualInsuranceFundActivity.this, chartDatas);
                                chartHelper.setChartVisibility(View.VISIBLE);
                                emptyTipsLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // rebuild the header so that it shows the empty tips
                            listHelper.removeHeaderView(headerView);
                            // Clears the rows already shown.
                            listHelper.setData(Collections.emptyList());
                            // The new header starts with a balance of 0 and a new chart helper,
                            // which the next lines hide behind the empty tips.
                            addHeaderView();
                            chartHelper.setNoDataText(getString(R.string.progress_empty_remind));
                            chartHelper.setChartVisibility(View.GONE);
                            emptyTipsLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponseError(ResponseError responseError) {
                        rollBackPage(page);
                        listHelper.showError();
                    }
                });
    }

    /**
     * Steps page back after a failed later page, e.g. a failed page 4 leaves page at 3 so
     * load-more retries 4; page 1 and pages already overtaken by another request are left alone.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

    private LoadListener createPagingListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onLoadMore() {
                // page is raised first, so the field matches the request in flight.
                loadInsuranceFund(++page);
            }

            @Override
            public void onRefresh() {
                loadInsuranceFund(1);
            }
        };
    }

    @Override
    protected void requestData() {
        super.requestData();
        loadInsuranceFund(1);
    }

    @Override
    protected int getTitleResId() {
        return R.string.perpetual_insurance_fund;
    }

    /**
     * Inflates a new header and rebinds every header field to it, showing a placeholder balance of
     * 0 until page 1 arrives; called from initViews after the list exists and again for the empty
     * state.
     */
    protected void addHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.list_view_header_perpetual_insurance_fund, null, false);
        marketView = headerView.findViewById(R.id.tv_market);
        balanceView = headerView.findViewById(R.id.tv_balance);
        balanceView.setText(getResources().getString(R.string.perpetual_insurance_fund_yesterday_balance, "0", currency));
        marketView.setText(currency);
        marketView.setOnClickListener(view -> showCurrencyPicker(marketView));

        chartHelper = new InsuranceFundChartHelper(this, headerView.findViewById(R.id.line_chart));
        emptyTipsLayout = headerView.findViewById(R.id.ll_empty_tips);
        listHelper.addHeaderView(headerView);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_perpetual_insurance_fund;
    }

    @Override
    protected void initViews() {
        super.initViews();

        market = getIntent().getStringExtra("market");
        // Market info may be absent, leaving currency unset; when present, type 1 takes the money
        // asset and other types the stock asset.
        PerpetualMarketInfo perpetualMarketInfo = ContractUtils.getMarketInfo(market);
        if (perpetualMarketInfo != null) {
            currency = perpetualMarketInfo.getType() == 1 ? perpetualMarketInfo.getMoney() : perpetualMarketInfo.getStock();
        }

        adapter = new ListMultiHolderAdapter<>(this);
        headerAdapter = new PerpetualInsuranceFundHolder();
        // The holder gets the currency before any row is drawn.
        headerAdapter.setCurrency(currency);
        adapter.registerHolder(0, headerAdapter);

        ListViewBuilder listViewBuilder = new ListViewBuilder((ListView) findViewById(R.id.base_list));
        listViewBuilder.setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)));
        listViewBuilder.setListener(createPagingListener());
        listViewBuilder.setAdapter(adapter);
        listHelper = listViewBuilder.build();
        addHeaderView();
    }

    /**
     * Lets the user choose among assets with the current currency preselected; the selector arrow
     * points up while the dialog is open and back down on dismiss. Does nothing if the activity is
     * no longer alive.
     */
    private void showCurrencyPicker(TextWithDrawableView marketView) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        marketView.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_up_9_6));
        List<String> itemList = AssetUtils.getAssetList();
        SingleChoiceDialog pickerDialog = new SingleChoiceDialog(this, itemList, currency);
        pickerDialog.setOnItemSelectedListener((dialog1, currency) -> {
            pickerDialog.dismiss();
            // The lambda parameter hides the field, so this.currency is the current choice; an
            // unchanged choice just closes the dialog.
            if (currency.equals(this.currency)) {
                return;
            }
            this.currency = currency;
            // Holder and field are updated before the reload so new rows and the request both use
            // the new currency.
            headerAdapter.setCurrency(currency);
            loadInsuranceFund(1);
            marketView.setText(currency);
        });

        pickerDialog.show();
        pickerDialog.setOnDismissListener(dialog -> marketView.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_down_9_6)));
    }
}
