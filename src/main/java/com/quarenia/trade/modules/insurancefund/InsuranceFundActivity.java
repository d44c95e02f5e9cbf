/*
 * Shows an insurance fund chart and a paged list for one coin type, with a header that lets the
 * user switch coin. initViews settles the coin type, builds the pull-to-refresh list and inflates
 * the header holding the chart and the picker; requestData then loads page 1 and the chart. The
 * page field tracks the last requested page: load-more increments it before asking, a failed later
 * page rolls it back, and refresh, first load and a coin change reset it to 1. Each request is
 * bound to the activity's DESTROY event, so replies stop arriving once it is destroyed.
 */
package com.quarenia.trade.modules.insurancefund;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.insurancefund.InsuranceFundBinder;
import com.quarenia.trade.model.insurancefund.InsuranceFundChart;
import com.quarenia.trade.model.insurancefund.InsuranceFundResponse;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.modules.insurancefund.chart.InsuranceFundChartHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;

public class InsuranceFundActivity extends BaseActivity {

    private List<String> coinTypeList;
    private String coinType;
    /**
     * Last page asked of the server, starting at 1; each page holds up to 10 rows.
     */
    private int page = 1;

    private InsuranceFundChartHelper insuranceChart;

    private TextWithDrawableView coinTypeView;

    private ListViewWrapper<InsuranceFundResponse.DataBeanWrapper.DataBean> pageList;
    private ListMultiHolderAdapter<InsuranceFundResponse.DataBeanWrapper.DataBean> listAdapter;

    public static void start(Activity activity, String coinType) {
        Intent intent = new Intent(activity, InsuranceFundActivity.class);
        intent.putExtra("coin_type", coinType);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_insurance_fund;
    }

    @Override
    protected int getTitleRes() {
        return R.string.insurance_fund;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Coin type from the intent, replaced below when the known list lacks it.
        coinType = getIntent().getStringExtra("coin_type");

        coinTypeList = MarketUtils.getCoinTypeList();

        // With no known coin types there is nothing to pick, so the activity closes before any
        // list or header is built.
        if (!CollectionUtils.isNotEmpty(coinTypeList)) {
            ToastUtils.show("can not find coinTypeList!");
            finish();

            return;
        }

        // An unknown or missing coin falls back to "BTC" when listed, else to the first listed
        // coin.
        if (!coinTypeList.contains(coinType)) {
            if (coinTypeList.contains("BTC")) {
                coinType = "BTC";
            } else {
                coinType = coinTypeList.get(0);
            }
        }

        // Every row uses the same binder, registered under type 0.
        listAdapter = new ListMultiHolderAdapter<>(this);
        listAdapter.registerDelegate(0, new InsuranceFundBinder());

        ListViewBuilder<InsuranceFundResponse.DataBeanWrapper.DataBean> builder = new ListViewBuilder<>((ListView) findViewById(R.id.base_list));
        builder.setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)));
        builder.setListener(createRefreshListener());
        builder.setAdapter(listAdapter);
        pageList = builder.build();

        // Runs after build, since the header is added to pageList.
        initHeaderView();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        coinTypeView.setOnClickListener(view -> showCoinTypePicker(coinTypeView));
    }

    @Override
    protected void requestData() {
        super.requestData();

        // Both loads use the same local copy of the coin type.
        String coinType = this.coinType;
        page = 1;
        loadList(coinType, page);
        loadChart(coinType);
    }

    private void loadChart(String coinType) {
        ApiClient.getInstance().getApi().fetchInsuranceFundChart(coinType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<InsuranceFundChart>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<InsuranceFundChart> response) {
                        List<InsuranceFundChart.DataBean> list = response.getData().getData();
                        if (CollectionUtils.isNotEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                InsuranceFundChart.DataBean dataBean = list.get(i);
                                // Drops the first five characters of each date, so a "yyyy-MM-dd"
                                // value keeps only "MM-dd" before the chart shows it.
                                dataBean.setDate(dataBean.getDate().substring(5));
                            }
                            insuranceChart.showData(InsuranceFundActivity.this, list);
                        }
                    }
                });
    }

    private void loadList(String coinType, final int page) {
        // Asks for the given page with 10 rows per page, matching the hasNext test below.
        ApiClient.getInstance().getApi().fetchInsuranceFundList(coinType, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<InsuranceFundResponse>>() {
                    @Override
                    public void onError(ResponseError error) {
                        // A failed later page gives its number back, so the next load-more asks for it again.
                        if (page > 1 && InsuranceFundActivity.this.page == page) {
                            InsuranceFundActivity.this.page = page - 1;
                        }
                        pageList.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<InsuranceFundResponse> response) {
                        InsuranceFundResponse data = response.getData();
                        // An empty body leaves the list as it is.
                        if (data == null || data.getData() == null) {
                            return;
                        }

                        InsuranceFundResponse.DataBeanWrapper data1 = data.getData();

                        boolean hasNext = false;
                        // A full page is taken to mean more may follow: exactly 10 rows enables
                        // load-more, and if the next page then returns none, hasNext turns false.
                        if (data1.getData().size() >= 10) {
                            hasNext = true;
                        }
                        // The first argument is whether the server reports page 1, which tells a
                        // fresh first page apart from a later one.
                        pageList.updateData(data.getPage() == 1, data1.getData(), hasNext);
                    }
                });
    }

    private LoadListener createRefreshListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onLoadMore() {
                // Pre-increments, so page already holds the new number while the request runs;
                // onError relies on that match to roll it back.
                loadList(coinType, ++page);
            }

            @Override
            public void onRefresh() {
                // Refresh reloads only the list; the chart stays as last loaded.
                String coinType = InsuranceFundActivity.this.coinType;
                page = 1;
                loadList(coinType, page);
            }
        };
    }

    protected void initHeaderView() {
        // Inflated without a parent, then attached as a list header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_view_header_insurance_fund, null, false);
        coinTypeView = headerView.findViewById(R.id.tv_coin_type);
        coinTypeView.setText(coinType);
        insuranceChart = new InsuranceFundChartHelper(
                this,
                (LineChart) headerView.findViewById(R.id.chart)
        );

        pageList.addHeaderView(headerView);
    }

    private void showCoinTypePicker(TextWithDrawableView tvCoinType) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        // The arrow points up while the dialog is open; the dismiss listener below turns it back
        // down.
        tvCoinType.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_up_9_6));

        SingleChoiceDialog<String> coinTypePickDialog = new SingleChoiceDialog<>(this, coinTypeList, coinType);
        coinTypePickDialog.setOnItemSelectedListener((SingleChoiceDialog.OnItemSelectedListener) (position, chooseCoin) -> {
            coinTypePickDialog.dismiss();
            // Choosing the current coin only closes the dialog.
            if (chooseCoin.equals(coinType)) {
                return;
            }
            // A new coin reloads the chart and restarts the list at page 1.
            coinType = chooseCoin;
            loadChart(coinType);
            page = 1;
            loadList(coinType, page);

            tvCoinType.setText(coinType);
        });
        coinTypePickDialog.show();

        // Set after show; it fires however the dialog closes, including after a selection.
        coinTypePickDialog.setOnDismissListener(dialog -> tvCoinType.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_down_gray_9_6)));
    }
}
