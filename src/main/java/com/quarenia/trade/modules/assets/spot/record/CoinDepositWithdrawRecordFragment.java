/*
 * Shows one coin's deposit or withdrawal history, chosen by the "coin" and "type" arguments, in a
 * recycler view with a floating month header. A load, a pull-to-refresh or a
 * RefreshDepositWithdrawRecordEvent requests page 1, size 30, from the deposit or withdrawal API.
 * The result is handled on the main thread and is bound until the fragment is destroyed.
 * handleRecordResult fills each item's display fields and then puts the items into the records
 * list, which the adapter also reads. Page 1 replaces the list, and any other page appends to it.
 */
package com.quarenia.trade.modules.assets.spot.record;

import android.os.Bundle;
import com.quarenia.trade.base.server.http.CommonObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.wallet.RefreshDepositWithdrawRecordEvent;
import com.quarenia.trade.model.assets.record.DepositWithdrawRecord;
import com.quarenia.trade.model.assets.record.DepositWithdrawRecordItem;
import com.quarenia.trade.modules.assets.spot.record.detail.DepositDetailActivity;
import com.quarenia.trade.modules.assets.spot.record.detail.WithdrawDetailActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.schedulers.Schedulers;

/**
 * A simple {@link Fragment} subclass.
 */
public class CoinDepositWithdrawRecordFragment extends BaseRefreshFragment {

    @BindView(R.id.fhrv_record)
    FloatHeaderRecyclerView mRvRecord;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;
    /**
     * The adapter is built in initViews and shares the records list with this fragment.
     */
    protected CoinDepositWithdrawRecordAdapter adapter;
    List<DepositWithdrawRecordItem> records;
    protected String coin;
    private int type;
    private View headerView;
    /**
     * Page 1 means the next result replaces the list. Refresh and the refresh event reset it to 1.
     */
    protected int page = 1;

    public CoinDepositWithdrawRecordFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coin_deposit_withdraw_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        // Without arguments, initViews stops before the adapter and header are created.
        if (bundle == null) {
            return;
        }
        coin = bundle.getString("coin");
        type = bundle.getInt("type");

        // The header is inflated against mRvRecord for its layout parameters but is not attached
        // to it; the recycler view receives it through setHeaderView instead.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_assets_history_month, mRvRecord, false);
        mRvRecord.setHeaderView(headerView);
        mRvRecord.setNestedScrollingEnabled(true);
        adapter = new CoinDepositWithdrawRecordAdapter(getContext());
        adapter.setType(type);
        mRvRecord.setAdapter(adapter);
        records = new ArrayList<>();
        // The adapter keeps this same list instance, so every later clear or addAll on records
        // shows up in it after a notify call.
        adapter.setItems(records);

        swipeRefreshLayout.setProgressViewOffset(true, DensityUtils.dp2px(10f), DensityUtils.dp2px(30f));
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Registers for RefreshDepositWithdrawRecordEvent, which triggers a reload from page 1.
        EventBus.getDefault().register(this);
        adapter.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected void loadData() {
        super.loadData();
        fetchRecords();
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        page = 1;
        fetchRecords();
    }

    /**
     * Type 0 loads deposits and type 1 loads withdrawals. Any other type makes no request.
     */
    private void fetchRecords() {
        if (type == 0) {
            fetchDepositRecords();
        } else if (type == 1) {
            fetchWithdrawRecords();
        }
    }

    private void fetchDepositRecords() {
        ApiClient.getInstance().getApi().fetchDepositRecord(coin, null, page, 30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<DepositWithdrawRecord>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        CoinDepositWithdrawRecordFragment.this.finishRefresh();
                        CoinDepositWithdrawRecordFragment.this.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(HttpResult<DepositWithdrawRecord> rsp) {
                        DepositWithdrawRecord data = rsp.getData();
                        handleRecordResult(data);
                    }
                });
    }

    private void fetchWithdrawRecords() {
        ApiClient.getInstance().getApi().fetchWithdrawRecord(coin, null, page, 30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<DepositWithdrawRecord>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        CoinDepositWithdrawRecordFragment.this.finishRefresh();
                        CoinDepositWithdrawRecordFragment.this.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(HttpResult<DepositWithdrawRecord> rsp) {
                        DepositWithdrawRecord data = rsp.getData();
                        handleRecordResult(data);
                    }
                });
    }

    private void fillDisplayFields(List<DepositWithdrawRecordItem> items) {
        // The current time in seconds, the same unit as create_time as it is passed to
        // DateUtils.format.
        long now = new Date().getTime() / 1000;
        for (int i = 0; i < items.size(); i++) {
            DepositWithdrawRecordItem item = items.get(i);
            if (item != null) {
                long createTime = item.getCreate_time();
                String groupDay = DateUtils.format(createTime, "MM-dd");
                String time = DateUtils.format(createTime, "yyyy-MM-dd HH:mm:ss");
                String groupDate = DateUtils.format(createTime, "yyyy-MM-dd");
                String today = DateUtils.format(now, "yyyy-MM-dd");
                // Yesterday is taken as exactly 24 × 3600 = 86400 seconds before now.
                String yesterday = DateUtils.format(now - 24 * 3600, "yyyy-MM-dd");
                // The full date, year included, is compared against today and yesterday.
                if (today.equalsIgnoreCase(groupDate)) {
                    item.setDay(getString(R.string.today));
                } else if (yesterday.equalsIgnoreCase(groupDate)) {
                    item.setDay(getString(R.string.yesterday));
                } else {
                    // Items older than yesterday get a month-day label, while newer items get the
                    // localized "today" or "yesterday" word.
                    item.setDay(groupDay);
                }
                item.setDate(time);
                item.setMonth_display(DateUtils.formatMonth(getContext(), createTime));
            }
        }
    }

    /**
     * A null result changes nothing. An empty page 1 clears the list and shows the empty tips. An
     * empty later page keeps the rows already loaded.
     */
    protected void handleRecordResult(DepositWithdrawRecord result) {
        if (result == null) {
            return;
        }

        List<DepositWithdrawRecordItem> items = result.getData();
        if (items == null || items.size() <= 0) {
            if (page == 1) {
                records.clear();
                adapter.notifyDataSetChanged();
                mLlEmptyTips.setVisibility(View.VISIBLE);
            }
            return;
        }
        mLlEmptyTips.setVisibility(View.GONE);

        if (page == 1) {
            records.clear();
        }
        fillDisplayFields(items);
        records.addAll(items);
        // The floating header is refreshed from the first record so that it shows the month at the
        // top of the new list.
        adapter.bindHeader(headerView, 0);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDepositWithdrawRecordEvent(RefreshDepositWithdrawRecordEvent event) {
        page = 1;
        fetchRecords();
    }

    /**
     * Opens the deposit detail screen for type 0 and the withdrawal detail screen for type 1, each
     * with that record's own id.
     */
    final void onItemClicked(DepositWithdrawRecordItem item) {
        if (type == 0) {
            String recordId = item.getCoin_deposit_id();
            DepositDetailActivity.start(getContext(), recordId);
        } else if (type == 1) {
            String recordId = item.getCoin_withdraw_id();
            WithdrawDetailActivity.start(getContext(), recordId);
        }
    }
}
