/*
 * Provides a shared paged list screen for deposit and withdrawal records and leaves the actual
 * loading to subclasses through fetchRecords and fetchOnVisible. pageNumber is the state they
 * share: scrolling to the bottom advances it, while pull-to-refresh and a
 * RefreshDepositWithdrawRecordEvent reset it to 1, and each of these then calls fetchRecords. The
 * first load goes through fetchOnVisible once the view exists. Event bus registration happens in
 * setListeners and is undone in onDestroyView.
 */
package com.quarenia.trade.modules.assets.spot.record.list.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quarenia.trade.base.component.fragment.LazyLoadFragment;
import com.quarenia.trade.event.wallet.RefreshDepositWithdrawRecordEvent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderRecyclerView;
import com.quarenia.trade.widget.recyclerview.OnScrollToBottomListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDepositWithdrawRecordFragment extends LazyLoadFragment {

    @BindView(R.id.rv_record)
    FloatHeaderRecyclerView mRvRecord;
    @BindView(R.id.tv_deposit_not_received)
    TextView mTvDepositNotReceived;

    /**
     * This is the 1-based page that the next fetchRecords call should request. Subclasses read it
     * when they build a request.
     */
    protected int pageNumber = 1;
    protected int recordType;

    protected OnScrollToBottomListener loadMoreListener = new OnScrollToBottomListener() {
        @Override
        public void onReachBottom() {
            // The page advances before the fetch so that fetchRecords sees the new value, e.g. 1
            // becomes 2 on the first bottom reach.
            pageNumber++;
            fetchRecords();
        }
    };

    protected abstract void fetchOnVisible();

    protected abstract void fetchRecords();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_trade_record;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        mRvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRecord.setNestedScrollingEnabled(true);
    }

    @Override
    protected void onRefresh() {
        pageNumber = 1;
        fetchRecords();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // repeated setListeners call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRvRecord.addOnScrollListener(loadMoreListener);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        fetchOnVisible();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops refresh events from reaching a fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDepositWithdrawRecordEvent(RefreshDepositWithdrawRecordEvent event) {
        // This is the same reset as onRefresh, so a posted event reloads from the first page.
        pageNumber = 1;
        fetchRecords();
    }
}
