/*
 * Shows the user's market-making profit history as a paged list of ten records per request.
 * initData builds the adapter with the logged-in user's currency code and loads page 1.
 * Pull-to-refresh resets to page 1, and load-more advances the page before fetching.
 * fetchProfitRecords runs the request on the IO scheduler, delivers the result on the main thread
 * and is bound until the activity's DESTROY event. A first page replaces the adapter's rows and a
 * later page is appended. The page field is the only paging state, and the request, onSuccess and
 * onError all read it.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.quarenia.trade.base.model.Page1;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.model.marketmaking.TotalMarketMakingProfitRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

import java.util.List;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TotalMarketMakingProfitRecordFragment extends BaseRefreshFragment {

    @BindView(R.id.lv_profit_record)
    FloatHeaderListView mLvProfitRecord;

    /**
     * The page most recently requested, starting at 1. onError steps it back when a later page
     * fails.
     */
    private int page = 1;
    private TotalMarketMakingProfitRecordAdapter adapter;
    private View headerView;

    public static TotalMarketMakingProfitRecordFragment newInstance() {
        return new TotalMarketMakingProfitRecordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_total_market_making_profit_record;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // Inflated against the list so the list's layout params apply, but left unattached; the
        // list places it as its floating month header.
        headerView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_assets_history_month, mLvProfitRecord, false);
        mLvProfitRecord.setHeaderView(headerView);
    }

    @Override
    protected void onRefresh() {
        page = 1;
        fetchProfitRecords();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mLvProfitRecord.setOnLoadMoreListener(() -> {
            // Example: with page 2 loaded, load-more asks for page 3. If that request fails,
            // onError drops page back to 2, so the next load-more asks for 3 again.
            page++;
            fetchProfitRecords();
        });
    }

    @Override
    protected void initData() {
        String currency = LoginUtils.getCurrencyCode();
        adapter = new TotalMarketMakingProfitRecordAdapter(getContext());
        adapter.setCurrency(currency);
        mLvProfitRecord.setAdapter(adapter);
        showLoading();
        fetchProfitRecords();
    }

    private void fetchProfitRecords() {
        ApiClient.getInstance().getApi()
                .fetchTotalMarketMakingProfitRecordList(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<Page1<TotalMarketMakingProfitRecord>>>() {

                    @Override
                    public void onError(ResponseError e) {
                        // Only a failed first page swaps in the error view. A failed later page
                        // keeps the loaded rows, steps the page back so it is requested again,
                        // and shows the toast.
                        if (page == 1) {
                            showErrorView();
                        } else {
                            page--;
                        }
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                        hideRefreshing();
                        mLvProfitRecord.onLoadFinished();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page1<TotalMarketMakingProfitRecord>> data) {
                        Page1<TotalMarketMakingProfitRecord> profitRecords = data.getData();
                        // A response with no page body is ignored, so the rows, empty view and
                        // result size all stay as they were.
                        if (profitRecords == null) {
                            return;
                        }
                        List<TotalMarketMakingProfitRecord> records = profitRecords.getData();
                        if (records != null && !records.isEmpty()) {
                            hideEmptyView();
                            // Month labels must be set before the rows reach the adapter, because
                            // getView compares them between rows and updateHeader shows them.
                            fillMonthDisplay(records);
                            if (page == 1) {
                                adapter.replaceRecords(records);
                            } else {
                                adapter.appendRecords(records);
                            }
                            adapter.bindHeader(headerView, 0);
                            // Reports how many rows this page brought to the list; an empty or
                            // missing page reports 0 below.
                            mLvProfitRecord.setResultSize(records.size());
                        } else {
                            // Only an empty first page shows the empty view. replaceRecords is not
                            // called here, so the adapter keeps its previous rows.
                            if (page == 1) {
                                showEmptyView();
                            }
                            mLvProfitRecord.setResultSize(0);
                        }
                    }
                });
    }

    private void fillMonthDisplay(List<TotalMarketMakingProfitRecord> profitRecords) {
        for (TotalMarketMakingProfitRecord profitRecord : profitRecords) {
            // Every record in the page gets a label; the adapter reads this label to group and
            // head the rows.
            profitRecord.setMonthDisplay(DateUtils.formatMonth(getContext(), profitRecord.getDate()));
        }
    }
}
