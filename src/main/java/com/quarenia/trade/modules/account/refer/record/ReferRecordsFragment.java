/*
 * Shows pages of referral records, 30 per request, filtered by optional email, refer code, time
 * range, trade flag and status. lazyLoad and pull-to-refresh fetch the refer codes and page 1, and
 * load-more fetches the next page. updateFilter replaces all filters and reloads when the view is
 * shown. Each fetched code list is also handed to the host activity, which must be a
 * ReferRecordsActivity. Requests run on the io scheduler, results come back on the main thread,
 * and subscriptions end at the fragment's DESTROY event.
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
import com.quarenia.trade.model.account.refer.ReferCodes;
import com.quarenia.trade.model.account.refer.ReferFilterCode;
import com.quarenia.trade.model.account.refer.ReferRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReferRecordsFragment extends LazyLoadFragment {
    /**
     * Holds the last page number requested. It is raised before each load-more request and stepped
     * back when that page fails.
     */
    private int pageNo = 1;
    private RecyclerViewWrapper<ReferRecord> listController;
    private ReferFilterCode selectedCode;
    private final List<ReferFilterCode> filterCodes = new ArrayList<>();
    /**
     * Each filter field uses null to mean the filter is not applied. updateFilter maps empty
     * strings, zero times and the ALL choices to null.
     */
    private String email = null;
    private String referCode = null;
    private Long startTime = null;
    private Long endTime = null;
    private Boolean hasTrade = null;
    private Boolean effectStatus = null;

    private void fetchReferCodes2() {
        ApiClient.getInstance().getApi()
                .fetchReferCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<ReferCodes>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // Unlike the commission list, a failed code fetch here shows the error
                        // message as a toast.
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<ReferCodes> result) {
                        ReferCodes referCodes = result.getData();
                        if (referCodes == null) {
                            return;
                        }

                        filterCodes.clear();
                        // The "all" entry from bindViews stays first, ahead of the converted
                        // server codes.
                        filterCodes.add(selectedCode);
                        filterCodes.addAll(ReferFilterCode.convertReferCodes(referCodes));

                        // The cast requires the host to be a ReferRecordsActivity, otherwise it
                        // throws ClassCastException. The null check covers a fragment that is no
                        // longer attached, where getActivity returns null.
                        ReferRecordsActivity activity = ((ReferRecordsActivity) getActivity());
                        if (activity != null) {
                            activity.setFilterCodes(filterCodes);
                        }
                    }
                });
    }

    /**
     * The pageNo parameter shadows the field, so the callbacks name the field through
     * ReferRecordsFragment.this.
     */
    private void fetchReferRecords2(int pageNo) {
        ApiClient.getInstance().getApi()
                .fetchReferRecords(email, referCode, startTime, endTime, hasTrade, effectStatus, pageNo, 30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page<ReferRecord>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // On failure the list is told to update its state, and a failed later
                        // page is asked for again on the next load. No rows are replaced.
                        if (pageNo > 1 && ReferRecordsFragment.this.pageNo == pageNo) {
                            // Example: a load-more for page 4 fails while pageNo is still 4, so
                            // pageNo becomes 3 and the next load-more asks for 4 again. If a
                            // refresh has already set pageNo to 1, it stays at 1.
                            ReferRecordsFragment.this.pageNo = pageNo - 1;
                        }
                        listController.onDataChanged();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page<ReferRecord>> result) {
                        Page<ReferRecord> data = result.getData();
                        // Replace versus append follows the page number the server reports, not
                        // the one requested. A response with currPage 1 replaces the rows, and any
                        // other page appends.
                        listController.updateData(data.getCurrPage() == 1, data.getData(), data.isHasNext());
                    }
                });
    }

    private RecyclerViewListener createLoadMoreListener() {
        return new EmptyLoadListener() {
            @Override
            public void onRefresh() {
                fetchReferCodes2();
                pageNo = 1;
                fetchReferRecords2(pageNo);
            }

            @Override
            public void onLoadMore() {
                fetchReferRecords2(++pageNo);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refer_records;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        selectedCode = new ReferFilterCode(getString(R.string.all), null, 1);
        filterCodes.add(selectedCode);
        MultiHolderAdapter adapter = new MultiHolderAdapter(getContext());
        adapter.registerViewType(0, new ReferRecordItem());

        SwipeRefreshWrapper swipeRefresh = new SwipeRefreshWrapper((SwipeRefreshLayout) rootView.findViewById(R.id.base_pull_refresh_layout));
        // The refresh gesture is switched on before the wrapper is given to the builder.
        swipeRefresh.setEnabled(true);

        listController = new RecyclerViewBuilder<ReferRecord>((RecyclerView) rootView.findViewById(R.id.base_recyclerview))
                .setPullRefreshView(swipeRefresh)
                .setEmptyView(new EmptyViewWrapper((QuareNiaEmptyView) rootView.findViewById(R.id.base_emptyview)))
                .setListener(createLoadMoreListener())
                .setAdapter(adapter)
                .build();
    }

    @Override
    public void lazyLoad() {
        fetchReferCodes2();
        pageNo = 1;
        fetchReferRecords2(pageNo);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Without "extra_code", the list starts with no refer-code filter.
        if (arguments.containsKey("extra_code")) {
            referCode = arguments.getString("extra_code");
        }
    }

    @Override
    protected boolean shouldLoadWhenVisible() {
        return true;
    }

    /**
     * hasTrade and effectStatus must not be null, because the log line calls getValue on them and
     * a switch on a null enum throws. The list restarts at page 1, but a request is sent only when
     * the fragment is visible and its view exists. Otherwise, the new filters wait in the fields
     * for the next fetch.
     */
    public void updateFilter(String email, String referCode, long startTime, long endTime, ReferTradeFilter hasTrade, ReferStatusFilter effectStatus) {
        Logger.logDebug("ReferRecordsFragment", "email = " + email
                + "\nreferCode=" + referCode
                + "\nstart = " + startTime
                + "\nend = " + endTime
                + "\nhasTrade = " + hasTrade.getValue()
                + "\neffectStatus = " + effectStatus.getValue());

        // Invite email filter
        if (StringMaskUtils.isNullOrEmpty(email)) {
            // A null or empty string is stored as null, so both mean no email filter.
            this.email = null;
        } else {
            this.email = email;
        }
        // Refer code filter
        if (StringMaskUtils.isNullOrEmpty(referCode)) {
            this.referCode = null;
        } else {
            this.referCode = referCode;
        }
        // A zero time means no bound on that side. For example, startTime 0 with a nonzero endTime
        // leaves only the upper bound set.
        if (startTime == 0) {
            this.startTime = null;
        } else {
            this.startTime = startTime;
        }
        if (endTime == 0) {
            this.endTime = null;
        } else {
            this.endTime = endTime;
        }
        switch (hasTrade) {
            case ALL:
                // ALL is stored as null, so no trade-flag filter is sent, while YES and NO become
                // true and false.
                this.hasTrade = null;
                break;
            case YES:
                this.hasTrade = true;
                break;
            case NO:
                this.hasTrade = false;
                break;
        }
        switch (effectStatus) {
            case ALL:
                this.effectStatus = null;
                break;
            // EFFECT maps to true and EXPIRED to false, and ALL above clears the status filter.
            case EFFECT:
                this.effectStatus = true;
                break;
            case EXPIRED:
                this.effectStatus = false;
                break;
        }
        // fetch data
        pageNo = 1;
        if (isVisibleToUser && isViewCreated) {
            fetchReferRecords2(pageNo);
        }
    }
}
