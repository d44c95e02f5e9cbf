/*
 * Shows one coin's deposit records as a paged list under a header view, and opens a detail screen
 * when a row is tapped. The coin comes from the "coin" argument. bindViews builds the adapter and
 * the shared records list, setListeners wires the click handler, event bus and load-more listener,
 * and afterViewCreated makes the first request. Every load goes through requestRecords, which
 * reads pageNumber: bottom scrolling advances it, while pull-to-refresh and a
 * RefreshDepositWithdrawRecordEvent reset it to 1. Results are merged into records on the main
 * thread and handed back to the adapter.
 */
package com.quarenia.trade.modules.assets.spot.record.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.fragment.LazyLoadFragment;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.wallet.RefreshDepositWithdrawRecordEvent;
import com.quarenia.trade.model.assets.DepositRecord;
import com.quarenia.trade.modules.assets.spot.record.detail.DepositDetailActivity;
import com.quarenia.trade.modules.assets.spot.record.list.adater.DepositRecordRvAdapter;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderRecyclerView;
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinDepositRecordFragment extends LazyLoadFragment {

    @BindView(R.id.fhrv_record)
    FloatHeaderRecyclerView mRvRecord;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;

    protected String coinName;
    protected DepositRecordRvAdapter adapter;
    /**
     * One list is kept for the fragment's life. The adapter displays it and the click handler
     * indexes into it, so it is changed in place rather than replaced.
     */
    private List<DepositRecord> records;
    private View headerView;
    /**
     * This is the 1-based page for the next request.
     */
    protected int pageNumber = 1;

    protected OnScrollToBottomListener loadMoreListener = new OnScrollToBottomListener() {
        @Override
        public void onReachBottom() {
            // The page advances first so that requestRecords asks for the following page.
            pageNumber++;
            requestRecords();
        }
    };

    private void requestRecords() {
        // Requests the current page for coinName on an io thread and delivers the result on the
        // main thread. bindUntilEvent(DESTROY) drops the subscription when the fragment is
        // destroyed, so no callback runs against released views.
        ApiClient.getInstance().getApi()
                .fetchDepositRecordList(coinName, null, 0L, 0L, pageNumber, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page<DepositRecord>>>() {

                    @Override
                    public void onFailure(ResponseError error) {
                        // A failed load-more rolls back its page advance, so the next bottom reach
                        // asks for the same page again. For example, a failed page 3 leaves
                        // pageNumber at 2, while page 1 never goes below 1.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // Releases the load-more listener and hides the refresh and progress
                        // indicators once the request ends.
                        loadMoreListener.resetLoading();
                        stopRefresh();
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page<DepositRecord>> result) {
                        Page<DepositRecord> depositRecordList = result.getData();
                        // A response without a page body changes nothing, including the load-more
                        // state.
                        if (depositRecordList == null) {
                            return;
                        }
                        List<DepositRecord> records = depositRecordList.getData();
                        if (records != null && records.size() > 0) {
                            // A first-page result replaces what is shown, as on refresh. Later
                            // pages are appended after the earlier ones.
                            if (pageNumber == 1) {
                                CoinDepositRecordFragment.this.records.clear();
                            }
                            mLlEmptyTips.setVisibility(View.GONE);
                            CoinDepositRecordFragment.this.records.addAll(records);
                            adapter.bindHeader(headerView, 0);
                            adapter.setRecords(CoinDepositRecordFragment.this.records);
                        } else if (pageNumber == 1) {
                            mLlEmptyTips.setVisibility(View.VISIBLE);
                        }
                        // Whether further bottom reaches load more follows the page's hasNext
                        // flag.
                        loadMoreListener.setEnabled(depositRecordList.isHasNext());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coin_deposit_withdraw_record;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        coinName = arguments.getString("coin");
        // The header is inflated against mRvRecord without being attached. It is then given to the
        // recycler view as its floating header and to the adapter on each successful load.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_assets_history_month, mRvRecord, false);
        mRvRecord.setHeaderView(headerView);
        mRvRecord.setNestedScrollingEnabled(true);
        adapter = new DepositRecordRvAdapter(getContext());
        mRvRecord.setAdapter(adapter);
        records = new ArrayList<>();
        adapter.setRecords(records);
        // The 10 dp and 30 dp values are converted to pixels for the refresh indicator's start and
        // end offsets.
        swipeRefreshLayout.setProgressViewOffset(true, DensityUtils.dp2px(10.0F), DensityUtils.dp2px(30.0F));
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Paging restarts so that the reply replaces the list instead of being appended to it.
        pageNumber = 1;
        requestRecords();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        EventBus.getDefault().register(this);
        adapter.setOnItemClickListener(new DepositRecordRvAdapter.DepositItemClickListener() {
            @Override
            @FilterFastClick
            public void onItemClick(View v, int position) {
                // position indexes the same records list that the adapter was given.
                DepositRecord record = records.get(position);
                if (record != null) {
                    DepositDetailActivity.launch(requireContext(), record);
                }
            }
        });
        mRvRecord.addOnScrollListener(loadMoreListener);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // The first page loads as soon as the view exists.
        requestRecords();
    }

    @Override
    protected void lazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDepositWithdrawRecordEvent(RefreshDepositWithdrawRecordEvent event) {
        // This is the same first-page reload as onRefresh, triggered by a posted event and run on
        // the main thread.
        pageNumber = 1;
        requestRecords();
    }
}
