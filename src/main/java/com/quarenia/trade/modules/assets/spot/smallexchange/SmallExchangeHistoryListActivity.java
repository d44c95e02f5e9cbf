/*
 * Paged list of past small-balance exchanges, fetched 100 records per page. The page field is the
 * last page requested. First load, pull-to-refresh and retry reset it to 1, and the load-more
 * listener increments it before each request. Each response either replaces the list (page 1) or
 * appends to it, and reports whether more pages exist. A failed load-more rolls the counter back
 * so the same page is asked for again.
 */
package com.quarenia.trade.modules.assets.spot.smallexchange;

import android.content.Context;
import com.quarenia.trade.base.server.http.CommonObserver;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExHistoryBean;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.modules.assets.spot.smallexchange.adapter.SmallExchangeHistoryHolder;
import com.quarenia.uicommon.utils.toast.ToastHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SmallExchangeHistoryListActivity extends BaseActivity implements MultiHolderAdapter.OnItemEventListener {

    /**
     * 1-based and only changed on the main thread: reset in the three reload hooks, incremented in
     * onLoadMore and decremented on failure.
     */
    private int page = 1;
    private MultiHolderAdapter adapter;
    private RecyclerViewWrapper<SmallExHistoryBean.DataBean> listHelper;
    private final List<SmallExHistoryBean.DataBean> items = new ArrayList<>();

    public SmallExchangeHistoryListActivity() {
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SmallExchangeHistoryListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The parameter shadows the field. The callbacks compare the requested page (parameter) with
     * the current one (field). The request is dropped when the activity reaches DESTROY.
     */
    private void loadPage(int page) {
        ApiClient.getInstance().getApi().getSmallExchangeHistory(page, 100).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<SmallExHistoryBean>>() {
                    @Override
                    public void onFinish() {
                        // Runs on success and on failure alike, ending any refresh or load-more
                        // indicator.
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(HttpResult<SmallExHistoryBean> response) {
                        SmallExHistoryBean smallExHistoryBean = response.getData();
                        if (smallExHistoryBean != null) {
                            int total = smallExHistoryBean.getTotal();
                            // A total of zero shows the empty view whichever page was asked for.
                            if (total == 0) {
                                showEmptyView();
                            } else {
                                List<SmallExHistoryBean.DataBean> dataBeans = smallExHistoryBean.getData();
                                // Page 1 replaces the existing rows and later pages append.
                                // has_next tells the wrapper whether load-more may fire again.
                                listHelper.updateData(1 == page, dataBeans, smallExHistoryBean.isHas_next());
                                showContentView();
                            }
                        } else {
                            showErrorView();
                        }
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        // Undo the increment only if no other load has changed the field since.
                        // Example: load-more sets page to 3, the request fails, page goes back to
                        // 2, and the next onLoadMore asks for 3 again. A failed page 1 stays at 1.
                        if (page > 1 && SmallExchangeHistoryListActivity.this.page == page) {
                            SmallExchangeHistoryListActivity.this.page = page - 1;
                        }
                        showErrorView();
                        ToastHelper.show(error.getMessage());
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_small_exchange_history;
    }

    @Override
    protected int getTitleRes() {
        return R.string.small_exchange_history;
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new MultiHolderAdapter<>(this);
        adapter.addItemHolder(0, new SmallExchangeHistoryHolder(adapter)).setOnItemEventListener(this);
        listHelper = new RecyclerViewBuilder<SmallExHistoryBean.DataBean>((RecyclerView) findViewById(R.id.recycler))
                .setListener(createLoadMoreListener())
                .setAdapter(adapter)
                .build();
    }

    @Override
    protected void onFirstLoad() {
        page = 1;
        loadPage(page);
    }

    @Override
    protected void onRefresh() {
        page = 1;
        loadPage(page);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    @Override
    protected void onRetryLoad() {
        super.onRetryLoad();
        page = 1;
        loadPage(page);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    protected EmptyLoadListener createLoadMoreListener() {
        return new EmptyLoadListener() {
            @Override
            public void onLoadMore() {
                // Pre-increment, so the field already holds the new page when the request goes
                // out, e.g. 1 becomes 2 and page 2 is fetched.
                loadPage(++page);
            }
        };
    }

    @Override
    public void onItemEvent(int viewId, int position, View convertView, Message message) {}
}
