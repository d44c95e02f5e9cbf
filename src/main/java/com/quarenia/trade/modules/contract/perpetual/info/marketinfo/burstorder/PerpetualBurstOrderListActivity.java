/*
 * Shows a paged list of perpetual burst orders for one market, switching between orders still
 * bursting and those finished in the last seven days. Two header tabs open a shared menu container
 * that holds either a market filter or the undealt/dealt filter. A choice in either filter updates
 * the market or showDealOrders field, closes the menu and reloads from page 1. loadOrders picks
 * the endpoint from showDealOrders. Both request paths hand their results to recyclerHelper on the
 * main thread, tagged with loadGeneration so that replies from before a reload are dropped.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.burstorder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewHelper;
import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualBurstOrder;
import com.quarenia.trade.modules.contract.perpetual.orderlist.widget.PerpetualMarketFilterWidget;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.base.server.http.CommonObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.modules.contract.perpetual.info.marketinfo.burstorder.PerpetualBurstOrderHolder;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.utils.TimeUtils;

public class PerpetualBurstOrderListActivity extends BaseActivity {

    private RecyclerViewHelper<PerpetualBurstOrder> recyclerHelper;
    private MultiHolderAdapter<PerpetualBurstOrder> adapter;
    private PerpetualBurstOrderHolder dataSource;

    private FrameLayout menuContainer;
    private TextWithDrawableView tab1View;
    private TextWithDrawableView tab2View;
    private PerpetualMarketFilterWidget marketFilterWidget;
    private PerpetualBurstOrderFilterWidget burstOrderFilterWidget;

    private Drawable arrowDownDrawable;
    private Drawable arrowUpDrawable;
    /**
     * Page numbers start at 1; load-more increments this before requesting, and a failed later
     * page steps it back.
     */
    private int pageIndex = 1;
    /** Advanced on every page-1 load; responses from an older generation are ignored. */
    private int loadGeneration;

    /**
     * handleIntent overwrites this with the "market" extra, which is null when that extra is
     * absent.
     */
    private String market = "BTCUSD";
    private boolean showDealOrders = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perpetual_burst_order;
    }

    @Override
    protected int getTitleId() {
        return R.string.perpetual_burst_order;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        market = intent.getStringExtra("market");
    }

    @Override
    protected void initViews() {
        super.initViews();

        arrowDownDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_gray_9_6);
        arrowUpDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6);

        menuContainer = findViewById(R.id.menu_container);
        tab1View = findViewById(R.id.tab1);
        tab2View = findViewById(R.id.tab2);
        marketFilterWidget = findViewById(R.id.market_filter_widget);
        burstOrderFilterWidget = findViewById(R.id.burst_order_filter_widget);

        adapter = new MultiHolderAdapter<>(this);
        dataSource = new PerpetualBurstOrderHolder();
        // The holder also receives the market, and onMarketChanged keeps it in step with the
        // field.
        dataSource.setMarket(market);
        adapter.addHolder(0, dataSource).setOnItemEventListener(createItemClickListener());

        recyclerHelper = new RecyclerViewBuilder<PerpetualBurstOrder>((RecyclerView) findViewById(R.id.base_recyclerview))
                .setRefreshHandler(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)))
                .setEmptyHandler(new EmptyViewWrapper((QuareNiaEmptyView) findViewById(R.id.base_emptyview)))
                .setLoadListener(createLoadMoreListener())
                .setAdapter(adapter)
                .build();
        updateMarketTitle();
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        tab1View.setOnClickListener(this);
        tab2View.setOnClickListener(this);
        menuContainer.setOnClickListener(this);
        marketFilterWidget.setOnMarketChangedListener(new PerpetualMarketFilterWidget.OnMarketChangedListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onMarketChanged(String market) {
                PerpetualBurstOrderListActivity.this.market = market;
                dataSource.setMarket(market);
                updateMarketTitle();
                updateTabs(R.id.menu_container);

                pageIndex = 1;
                loadOrders(pageIndex);
            }
        });
        burstOrderFilterWidget.setOnFuturesFilterOrdersListener(new PerpetualBurstOrderFilterWidget.OnFuturesFilterOrdersListener() {
            @Override
            public void onDealFilterChanged(boolean isDeal) {
                showDealOrders = isDeal;
                updateTab2Title();
                pageIndex = 1;
                loadOrders(pageIndex);
                updateTabs(R.id.menu_container);
            }
        });

    }

    @Override
    protected void requestData() {
        super.requestData();
        // Every call to requestData restarts paging at page 1, which also starts a new load
        // generation.
        pageIndex = 1;
        loadOrders(pageIndex);
    }

    /**
     * An empty market shows "all" on the tab. Otherwise the contract type chooses the label passed
     * to the filter widget: 1 for forward and 2 for inverse. Any other type leaves the widget's
     * selection as it was.
     */
    private void updateMarketTitle() {
        if (StringUtils.isEmpty(market)) {
            tab1View.setText(R.string.all);
            marketFilterWidget.setSelectedMarket(false, getString(R.string.all), market);
        } else {
            tab1View.setText(market);
            switch (PerpetualMarketUtils.getContractType(market)) {
                case 1:
                    marketFilterWidget.setSelectedMarket(false, getString(R.string.perpetual_type_forward_contract), market);
                    break;
                case 2:
                    marketFilterWidget.setSelectedMarket(false, getString(R.string.perpetual_type_inverse_contract), market);
                    break;
            }
        }
    }

    private void updateTab2Title() {
        tab2View.setText(showDealOrders ? R.string.perpetual_burst_order_deal : R.string.order_status_undeal);
    }

    /**
     * Requests one page of 10 orders still bursting on the io scheduler and handles the reply on
     * the main thread until the activity is destroyed. The generation is captured before the call.
     * If a page-1 load starts in the meantime, loadGeneration moves on and both callbacks return
     * without touching the list.
     */
    private void loadBurstingOrders(final int page) {
        final int generation = loadGeneration;
        ApiClient.getInstance().getApi().fetchPerpetualBurstingOrder(market, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page2<PerpetualBurstOrder>>>() {
                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualBurstOrder>> result) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        Page2<PerpetualBurstOrder> datas = result.getData();
                        // The first argument is true only for page 1, and the hasNext flag from
                        // the page tells the helper whether more can be loaded.
                        recyclerHelper.setData(page == 1, datas.getData(), datas.isHasNext());
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // On a failed later page, pageIndex steps back so the next load-more asks
                        // for the same page again. For example, a failed page 3 leaves pageIndex
                        // at 2, and the next onLoadMore requests 3 again. Page 1 needs no
                        // rollback.
                        if (page > 1) {
                            pageIndex = page - 1;
                        }
                        recyclerHelper.onLoadFailed();
                    }
                });
    }

    private void loadFinishedOrders(final int page) {
        // finished burst orders of the last 7 days (time in seconds)
        long now = TimeUtils.currentTimeSeconds();
        final int generation = loadGeneration;
        // The window runs from now minus 604800 seconds (7 × 24 × 3600) up to now, with the same
        // page size of 10 as the bursting list.
        ApiClient.getInstance().getApi().fetchPerpetualFinishedBurstOrder(market, page, 10, now - 604800, now)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page2<PerpetualBurstOrder>>>() {
                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualBurstOrder>> result) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        Page2<PerpetualBurstOrder> datas = result.getData();
                        recyclerHelper.setData(page == 1, datas.getData(), datas.isHasNext());
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        if (page > 1) {
                            pageIndex = page - 1;
                        }
                        recyclerHelper.onLoadFailed();
                    }
                });
    }

    /**
     * Only page-1 loads start a new generation. A reply for an older page or filter that is still
     * in flight is therefore dropped, while load-more pages share the current generation.
     */
    private void loadOrders(int page) {
        if (page == 1) {
            loadGeneration++;
        }
        if (showDealOrders) {
            loadFinishedOrders(page);
        } else {
            loadBurstingOrders(page);
        }
    }

    /**
     * onLoadMore advances pageIndex before requesting; onRefresh starts again at page 1, which
     * also begins a new generation.
     */
    private ListViewCallbackAdapter createLoadMoreListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onLoadMore() {
                pageIndex += 1;
                loadOrders(pageIndex);
            }

            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadOrders(pageIndex);
            }
        };
    }

    private MultiHolderAdapter.OnItemEventListener createItemClickListener() {
        return (position, type, view, data) -> {
            PerpetualBurstOrderListActivity.onItemClick(position, type, view, data);
        };
    }

    private static void onItemClick(int position, int type, View view, Message data) {
        // nothing to do here
    }

    /**
     * R.id.tab1 opens the menu with the market filter and R.id.tab2 opens it with the deal filter,
     * each marking only its own tab. R.id.menu_container hides the menu and resets both tabs to
     * the down arrow and the quaternary color. Any other id does nothing.
     */
    private void updateTabs(int focusTabViewId) {
        switch (focusTabViewId) {
            case R.id.tab1:
                menuContainer.setVisibility(View.VISIBLE);
                tab1View.setDrawableEnd(arrowUpDrawable);
                tab1View.setTextColor(getResources().getColor(R.color.color_text_primary));
                marketFilterWidget.setVisibility(View.VISIBLE);
                burstOrderFilterWidget.setVisibility(View.GONE);
                break;
            case R.id.tab2:
                menuContainer.setVisibility(View.VISIBLE);
                tab2View.setDrawableEnd(arrowUpDrawable);
                tab2View.setTextColor(getResources().getColor(R.color.color_text_primary));
                marketFilterWidget.setVisibility(View.GONE);
                burstOrderFilterWidget.setVisibility(View.VISIBLE);
                break;
            case R.id.menu_container:
                menuContainer.setVisibility(View.GONE);
                tab1View.setDrawableEnd(arrowDownDrawable);
                tab1View.setTextColor(getResources().getColor(R.color.color_text_quaternary));
                tab2View.setDrawableEnd(arrowDownDrawable);
                tab2View.setTextColor(getResources().getColor(R.color.color_text_quaternary));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // While the menu is open, a tap on either tab closes it, so moving from one filter to the
        // other takes two taps. A tap on the container itself also closes it.
        switch (v.getId()) {
            case R.id.tab1:
            case R.id.tab2:
                if (menuContainer.getVisibility() == View.VISIBLE) {
                    updateTabs(R.id.menu_container);
                } else {
                    updateTabs(v.getId());
                }

                break;
            case R.id.menu_container:
                updateTabs(v.getId());
        }
    }
}
