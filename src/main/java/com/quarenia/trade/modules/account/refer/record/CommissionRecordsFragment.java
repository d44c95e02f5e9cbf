/*
 * Shows pages of commission records, 30 per request, for an optional refer code and a daily or
 * monthly report type. lazyLoad and pull-to-refresh both fetch the refer codes and restart at page
 * 1, while load-more asks for the next page. updateFilter changes the code and type and reloads
 * only when the view is shown. The fields pageNo, referCode and reportType are shared by these
 * paths and read when each request is built. Responses arrive on the main thread and are dropped
 * after the fragment's DESTROY event.
 */
package com.quarenia.trade.modules.account.refer.record;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.fragment.LazyLoadFragment;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewListener;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.refer.CommissionRecord;
import com.quarenia.trade.model.account.refer.ReferCodes;
import com.quarenia.trade.model.account.refer.ReferFilterCode;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.Logger;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommissionRecordsFragment extends LazyLoadFragment {
    /**
     * Holds the number of the last page requested. It is raised before each load-more request and
     * stepped back if that request fails.
     */
    private int pageNo = 1;
    private String reportType = "DAILY";
    private CommissionRecordItem commissionAdapter;
    private RecyclerViewWrapper<CommissionRecord> listController;
    /**
     * Begins with the "all" entry added in bindViews and is rebuilt after each successful code
     * fetch.
     */
    private final List<ReferFilterCode> filterCodes = new ArrayList<>();
    private ReferFilterCode selectedCode;
    /**
     * Null means no refer-code filter. It is set from the "extra_code" argument or by
     * updateFilter.
     */
    private String referCode = null;

    /**
     * The pageNo parameter shadows the field, which is why the callbacks reach the field through
     * CommissionRecordsFragment.this.
     */
    private void fetchCommissionRecords(int pageNo) {
        ApiClient.getInstance().getApi()
                .fetchCommissionRecord(referCode, reportType, pageNo, 30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page<CommissionRecord>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // Example: load-more raises pageNo to 3 and page 3 fails, so pageNo
                        // returns to 2 and the next load-more asks for 3 again. If a refresh has
                        // reset pageNo to 1 meanwhile, the values differ and 1 is kept. A failure
                        // on page 1 changes nothing.
                        if (pageNo > 1 && CommissionRecordsFragment.this.pageNo == pageNo) {
                            CommissionRecordsFragment.this.pageNo = pageNo - 1;
                        }
                        listController.onDataChanged();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page<CommissionRecord>> result) {
                        Page<CommissionRecord> data = result.getData();
                        // This reads the reportType field as it is when the response arrives,
                        // before the rows are handed over, so those rows get the matching date
                        // pattern.
                        commissionAdapter.setReportType(reportType);
                        // Replace or append is decided by the requested page number: page 1
                        // replaces the rows and later pages append.
                        listController.updateData(pageNo == 1, data.getData(), data.isHasNext());
                    }
                });
    }

    private void fetchReferCodes3() {
        ApiClient.getInstance().getApi()
                .fetchReferCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<ReferCodes>>() {
                    // Failures are ignored, leaving the previous code list in place.
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<ReferCodes> result) {
                        ReferCodes referCodes = result.getData();
                        if (referCodes == null) {
                            return;
                        }

                        filterCodes.clear();
                        // Keeps the "all" entry built in bindViews at the head of the rebuilt
                        // list.
                        filterCodes.add(selectedCode);
                        filterCodes.addAll(ReferFilterCode.convertReferCodes(referCodes));
                    }
                });
    }

    private RecyclerViewListener createLoadMoreListener() {
        return new EmptyLoadListener() {
            @Override
            public void onRefresh() {
                fetchReferCodes3();
                pageNo = 1;
                fetchCommissionRecords(pageNo);
            }

            @Override
            public void onLoadMore() {
                fetchCommissionRecords(++pageNo);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refer_commission;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        selectedCode = new ReferFilterCode(getString(R.string.all), null, 1);
        filterCodes.add(selectedCode);
        MultiHolderAdapter adapter = new MultiHolderAdapter(getContext());
        // The renderer is kept in commissionAdapter so that each response can pass it the current
        // report type.
        adapter.registerViewType(1, commissionAdapter = new CommissionRecordItem());
        listController = new RecyclerViewBuilder<CommissionRecord>((RecyclerView) rootView.findViewById(R.id.base_recyclerview))
                .setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) rootView.findViewById(R.id.base_pull_refresh_layout)))
                .setEmptyView(new EmptyViewWrapper((QuareNiaEmptyView) rootView.findViewById(R.id.base_emptyview)))
                .setListener(createLoadMoreListener())
                .setAdapter(adapter)
                .build();
    }

    @Override
    public void lazyLoad() {
        fetchReferCodes3();
        pageNo = 1;
        fetchCommissionRecords(pageNo);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (arguments.containsKey("extra_code")) {
            referCode = arguments.getString("extra_code");
        }
    }

    @Override
    protected boolean shouldLoadWhenVisible() {
        return true;
    }

    /**
     * reportType must not be null, because both the log line and the switch would throw. A value
     * matched by neither case keeps the previous type. The list restarts at page 1, but a request
     * is sent now only when the fragment is visible and its view exists. Otherwise, the stored
     * filter is used by the next fetch.
     */
    public void updateFilter(String referCode, ReportType reportType) {
        Logger.logDebug("CommissionRecordsFragment", "referCode = " + referCode
                + "\nreportType=" + reportType.getValue());
        switch (reportType) {
            case DAY:
                this.reportType = "DAILY";
                break;
            case MONTH:
                this.reportType = "MONTHLY";
                break;
        }

        // Refer code filter
        this.referCode = referCode;
        // fetch data
        pageNo = 1;
        if (isVisibleToUser && isViewCreated) {
            fetchCommissionRecords(pageNo);
        }
    }
}
