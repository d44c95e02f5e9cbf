/*
 * Lists liquidation orders for one perpetual market, ten per page, with two drop-down filters for
 * market and status. Depending on showDealed it fetches either pending (bursting) orders or orders
 * finished in the last seven days. The first title setup, every filter change and pull-to-refresh
 * reset to page 1 and call loadOrdersByMode, which bumps loadGeneration so replies to earlier
 * requests are dropped. Load-more advances the page, and a failed page is rolled back. The chosen
 * market is also pushed to the row renderer, which formats prices and amounts with it.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.burstorder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewListener;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualBurstOrder;
import com.quarenia.trade.modules.perpetual.orderlist.widget.PerpetualMarketFilterWidget;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PerpetualBurstOrderListActivity extends BaseActivity {
    /**
     * Last page requested. onLoadMore increments it before fetching, and a failed fetch above page
     * 1 steps it back.
     */
    private int page = 1;
    /** Advanced on every page-1 load; responses from an older generation are ignored. */
    private int loadGeneration;
    /**
     * onIntentReceived replaces this default; getStringExtra gives null when the extra is absent,
     * and the label code shows null as all markets.
     */
    private String market = "BTCUSD";
    /**
     * False loads bursting orders and true loads finished ones, matching the filter widget passing
     * true for its second box.
     */
    private boolean showDealed = false;

    private RecyclerViewWrapper<PerpetualBurstOrder> listHelper;
    private MultiHolderAdapter<PerpetualBurstOrder> adapter;
    private PerpetualBurstOrderAdapter itemAdapter;

    private Drawable arrowDownDrawable;
    private Drawable arrowUpDrawable;
    private FrameLayout menuContainer;
    private TextWithDrawableView marketTab;
    private TextWithDrawableView statusTab;
    private PerpetualMarketFilterWidget marketFilterWidget;
    private PerpetualBurstOrderFilterWidget filterWidget;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perpetual_burst_order;
    }

    @Override
    protected int getTitleRes() {
        return R.string.perpetual_burst_order;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        market = intent.getStringExtra("market");
    }

    @Override
    protected void initViews() {
        super.initViews();
        arrowDownDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_gray_9_6);
        arrowUpDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6);
        menuContainer = findViewById(R.id.menu_container);
        //market label
        marketTab = findViewById(R.id.tab1);
        // status label
        statusTab = findViewById(R.id.tab2);
        // market filter
        marketFilterWidget = findViewById(R.id.market_filter_widget);
        // status filter
        filterWidget = findViewById(R.id.burst_order_filter_widget);

        adapter = new MultiHolderAdapter<>(this);
        // item render
        itemAdapter = new PerpetualBurstOrderAdapter();
        // The renderer needs the market before any row binds, since it looks up precision and
        // currency by this name.
        itemAdapter.setMarket(market);
        // Only view type 0 is registered, so every row is rendered by itemAdapter.
        adapter.registerViewType(0, itemAdapter)
                .setChildEventListener(createItemClickListener());
        listHelper = new RecyclerViewBuilder<PerpetualBurstOrder>(findViewById(R.id.base_recyclerview))
                .setPullRefreshView(new SwipeRefreshWrapper(findViewById(R.id.base_pull_refresh_layout)))
                .setEmptyView(new EmptyViewWrapper(findViewById(R.id.base_emptyview)))
                .setListener(createPagingListener())
                .setAdapter(adapter).build();

        // Puts the initial market on the tab and preselects it in the filter widget; no data is
        // requested here, because the first load happens in applyTitleAndIcons.
        updateMarketLabel();
    }

    @Override
    public void onClick(View v) {
        // Each tab toggles. If the drop-down is hidden it opens for that tab, otherwise any tab
        // tap closes it. So with the market menu open, tapping the status tab closes the menu
        // instead of switching to the status filter.
        switch (v.getId()) {
            case R.id.tab1:
                applyTab(menuContainer.getVisibility() != View.VISIBLE ? R.id.tab1 : R.id.menu_container);
                break;
            case R.id.tab2:
                applyTab(menuContainer.getVisibility() != View.VISIBLE ? R.id.tab2 : R.id.menu_container);
                break;
            case R.id.menu_container:
                // Tapping the container itself, outside the filters, closes the menu.
                applyTab(R.id.menu_container);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        marketTab.setOnClickListener(this);
        statusTab.setOnClickListener(this);
        menuContainer.setOnClickListener(this);
        marketFilterWidget.setOnMarketChangedListener(new PerpetualMarketFilterWidget.OnMarketChangedListener() {
            @Override
            public void onAllSelected() {

            }

            @Override
            public void onMarketSelected(String marketName) {
                // The activity and the renderer each keep the market, so both are updated before
                // the reload; then the menu closes and paging restarts at page 1.
                market = marketName;
                itemAdapter.setMarket(market);
                updateMarketLabel();
                applyTab(R.id.menu_container);
                page = 1;
                loadOrdersByMode(page);
            }
        });
        filterWidget.setOnFuturesFilterOrdersListener(new PerpetualBurstOrderFilterWidget.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(boolean dealed) {
                // Switches between bursting and finished orders, relabels the status tab and
                // reloads from page 1 before closing the menu.
                showDealed = dealed;
                updateStatusLabel();
                page = 1;
                loadOrdersByMode(page);
                applyTab(R.id.menu_container);
            }
        });

    }

    /**
     * menu_container hides the drop-down and resets both tabs to the down arrow and inactive
     * colour. tab1 or tab2 shows the drop-down with only that tab's filter and styles only that
     * tab. The other tab is already reset, because onClick opens a tab only from the closed state.
     */
    private void applyTab(int tabId) {
        switch (tabId) {
            case R.id.menu_container:
                menuContainer.setVisibility(View.GONE);
                marketTab.setDrawableEnd(arrowDownDrawable);
                marketTab.setTextColor(getResources().getColor(R.color.color_text_quaternary));
                statusTab.setDrawableEnd(arrowDownDrawable);
                statusTab.setTextColor(getResources().getColor(R.color.color_text_quaternary));
                break;
            case R.id.tab1:
                menuContainer.setVisibility(View.VISIBLE);
                marketTab.setDrawableEnd(arrowUpDrawable);
                marketTab.setTextColor(getResources().getColor(R.color.color_text_primary));
                marketFilterWidget.setVisibility(View.VISIBLE);
                filterWidget.setVisibility(View.GONE);
                break;
            case R.id.tab2:
                menuContainer.setVisibility(View.VISIBLE);
                statusTab.setDrawableEnd(arrowUpDrawable);
                statusTab.setTextColor(getResources().getColor(R.color.color_text_primary));
                marketFilterWidget.setVisibility(View.GONE);
                filterWidget.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // First data load of the screen, starting at page 1.
        page = 1;
        loadOrdersByMode(page);
    }

    private void updateMarketLabel() {
        // A null or empty market means all markets.
        if (StringMaskUtils.isNullOrEmpty(market)) {
            marketTab.setText(R.string.all);
            marketFilterWidget.selectMarket(false, getString(R.string.all),market);
        } else {
            marketTab.setText(market);
            // Type 1 selects the forward-contract group and type 2 the inverse group. For any
            // other type the tab shows the name, but the filter selection is left unchanged.
            int type = PerpetualMarketUtils.marketTypeByName(market);
            if (1 == type) {
                marketFilterWidget.selectMarket(false, getString(R.string.perpetual_type_forward_contract), market);
            } else if (2 == type) {
                marketFilterWidget.selectMarket(false, getString(R.string.perpetual_type_inverse_contract), market);
            }
        }
    }

    private void updateStatusLabel() {
        statusTab.setText(showDealed ? R.string.perpetual_burst_order_deal : R.string.order_status_undeal);
    }

    private void loadOrdersByMode(int page) {
        // Only page-1 loads start a new generation, so a load-more reply stays valid while a
        // refresh or filter change invalidates every request in flight. For example, page 2 is
        // loading under generation 3 when the user picks another market; the generation becomes 4
        // and the late page-2 reply is ignored.
        if (page == 1) {
            loadGeneration++;
        }
        if (showDealed) {
            fetchFinishedOrders(page);
        } else {
            fetchBurstingOrders(page);
        }
    }

    private void fetchBurstingOrders(int targetPage) {
        // Captured when the request is made and compared in both callbacks.
        final int generation = loadGeneration;
        // The request runs on the IO scheduler and results arrive on the main thread. The
        // subscription is bound to activity destruction, so callbacks stop being delivered after
        // DESTROY.
        ApiClient.getInstance().getApi()
                .fetchPerpetualBurstingOrder(market, targetPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page2<PerpetualBurstOrder>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Rolls page back so the next load-more asks for the same page again. For
                        // example, if page 3 fails, page becomes 2 and the next onLoadMore
                        // requests page 3 again; a failed page 1 leaves page at 1.
                        if (targetPage > 1) {
                            page = targetPage - 1;
                        }
                        listHelper.onDataChanged();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualBurstOrder>> result) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        Page2<PerpetualBurstOrder> page2 = result.getData();
                        // The first argument is true only for page 1, and hasNext is passed
                        // through from the response page.
                        listHelper.updateData(targetPage == 1, page2.getData(), page2.isHasNext());
                    }
                });
    }

    private void fetchFinishedOrders(int targetPage) {
        long end = TimeUtils.getServerTimeSeconds();
        // The window is seven days in seconds, 7 × 24 × 60 × 60 = 604800, ending at the time
        // returned by getServerTimeSeconds.
        long start = end - 7 * 24 * 60 * 60;
        final int generation = loadGeneration;
        ApiClient.getInstance().getApi()
                .fetchPerpetualFinishedBurstOrder(market, targetPage, 10, start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page2<PerpetualBurstOrder>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // Same generation check and page rollback as the bursting-order fetch.
                        if (generation != loadGeneration) {
                            return;
                        }
                        if (targetPage > 1) {
                            page = targetPage - 1;
                        }
                        listHelper.onDataChanged();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualBurstOrder>> result) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        Page2<PerpetualBurstOrder> page2 = result.getData();
                        listHelper.updateData(targetPage == 1, page2.getData(), page2.isHasNext());
                    }
                });
    }

    private MultiHolderAdapter.OnChildEventListener createItemClickListener() {
        return PerpetualBurstOrderListActivity::handleItemClick;
    }

    private RecyclerViewListener createPagingListener() {
        // Refresh restarts at page 1. Load-more advances page first and relies on the failure
        // handlers to step it back.
        return new EmptyLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadOrdersByMode(page);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadOrdersByMode(page);
            }
        };
    }

    private static void handleItemClick(int viewType, int viewId, View view, Message msg) {
    }
}
