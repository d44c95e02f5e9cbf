/*
 * Shows a paged list of perpetual funding-rate records for one market, taken from the "market"
 * extra and changeable through a picker in the list header. initViews builds the list, its
 * pull-to-refresh, its paging listener and the header, and requestData then asks for page 1. Each
 * request fetches ten records on an IO thread, delivers them on the main thread and is dropped
 * when the activity is destroyed. The page field is shared by the load, paging and rollback
 * methods: onLoadMore advances it before the request, and a failed later page steps it back so the
 * next load-more asks for the same page again.
 */
package com.quarenia.trade.modules.contract.perpetual.contractinfo.fundingrate;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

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
import com.quarenia.trade.model.perpetual.PerpetualFundingRate;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.ContractUtils;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;

public class PerpetualFundingRateActivity extends BaseActivity {

    /**
     * Number of the last page requested; set by loadFundingRates and lowered again by rollBackPage
     * when a later page fails.
     */
    private int page = 1;
    private ListViewWrapper<PerpetualFundingRate> listHelper;
    private ListMultiHolderAdapter<PerpetualFundingRate> adapter;
    private String market;
    private TextWithDrawableView marketView;

    /**
     * Opens the screen for the given market name, passed under the "market" extra that initViews
     * reads.
     */
    public static void start(Activity activity, String market) {
        Intent intent = new Intent(activity, PerpetualFundingRateActivity.class);
        intent.putExtra("market", market);
        activity.startActivity(intent);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    /**
     * Requests one page of ten records for the current market; the first argument to updateData is
     * true only for page 1, and has_next tells the list whether more can be loaded.
     */
    private void loadFundingRates(int page) {
        // keep the paging counter in step with the requested page, also on refresh
        this.page = page;
        ApiClient.getInstance()
                .getApi()
                .fetchPerpetualFundingRate(market, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new com.quarenia.trade.base.server.http.HttpObserver<HttpResult<Page2<PerpetualFundingRate>>>() {
                    @Override
                    public void onResponseSuccess(HttpResult<Page2<PerpetualFundingRate>> pageHttpResult) {
                        Page2<PerpetualFundingRate> response = pageHttpResult.getData();
                        // A missing page or item list counts as a failure and is handled just like
                        // an error response.
                        if (response == null || response.getData() == null) {
                            rollBackPage(page);
                            listHelper.showError();
                        } else {
                            List<PerpetualFundingRate> datas = response.getData();
                            listHelper.updateData(page == 1, datas, response.isHas_next());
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
     * Undoes the advance made by onLoadMore when that page fails, e.g. page 3 failing sets page
     * back to 2, so the next load-more asks for 3 again. Page 1 is never rolled back, and nothing
     * changes if a newer request has already moved page on.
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
                // Pre-increment, so the field already holds the new page number when the request
                // starts.
                loadFundingRates(++page);
            }

            @Override
            public void onRefresh() {
                loadFundingRates(1);
            }
        };
    }

    @Override
    protected void requestData() {
        super.requestData();
        loadFundingRates(1);
    }

    @Override
    protected int getTitleResId() {
        return R.string.perpetual_funding_rate;
    }

    /**
     * Inflates the header holding the market selector, shows the current market and opens the
     * picker on tap; it needs listHelper, so it runs only after the list is built in initViews.
     */
    protected void addHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_view_header_perpetual_funding_rate, null, false);
        marketView = headerView.findViewById(R.id.tv_market);
        marketView.setText(market);
        marketView.setOnClickListener(view -> showMarketPicker(marketView));
        listHelper.addHeaderView(headerView);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_perpetual_funding_rate;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Read before the header is built, because addHeaderView shows it as the selector's text.
        market = getIntent().getStringExtra("market");

        adapter = new ListMultiHolderAdapter<>(this);
        // All rows use view type 0, drawn by PerpetualFundingRateHolder.
        adapter.registerHolder(0, new PerpetualFundingRateHolder());

        ListViewBuilder listViewBuilder = new ListViewBuilder((ListView) findViewById(R.id.base_list));
        listViewBuilder.setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)));
        listViewBuilder.setListener(createPagingListener());
        listViewBuilder.setAdapter(adapter);
        listHelper = listViewBuilder.build();
        addHeaderView();
    }

    /**
     * Shows the market list in a single-choice dialog with the current market preselected; the
     * selector arrow points up while the dialog is open and down again once it is dismissed.
     * Nothing happens if the activity is no longer alive.
     */
    private void showMarketPicker(TextWithDrawableView marketView) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        marketView.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_up_9_6));
        List<String> itemList = ContractUtils.getMarketList();
        SingleChoiceDialog pickerDialog = new SingleChoiceDialog(this, itemList, market);
        pickerDialog.setOnItemSelectedListener((dialog1, currency) -> {
            pickerDialog.dismiss();
            // Picking the market already shown only closes the dialog, without a new request.
            if (currency.equals(market)) {
                return;
            }
            market = currency;
            // The market field changes before the reload so the request uses the new market;
            // starting from page 1 also resets the paging counter.
            loadFundingRates(1);
            marketView.setText(currency);
        });

        pickerDialog.show();
        pickerDialog.setOnDismissListener(dialog -> marketView.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_down_9_6)));
    }
}
