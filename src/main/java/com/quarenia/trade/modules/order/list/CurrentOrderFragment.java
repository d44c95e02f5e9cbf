/*
 * Shows the user's open orders as a paged, pull-to-refresh list, with three drop-down filter menus
 * above it for market, account and order filter. The filter state lives in fields (marketCode,
 * orderStatus, orderType, accountType, pageIndex) that every widget listener, click handler and
 * EventBus handler reads and writes. Nearly every change ends in loadOrders, which picks the
 * normal or plan endpoint by orderType, refreshes both order counts shown in the order filter
 * widget, and saves the market. Before each request the account filter is resolved to a margin
 * account id for the chosen market, and each response is pruned before it reaches the list.
 * Cancelling one order edits the list in place, while cancelling all orders reloads page 1.
 */
package com.quarenia.trade.modules.order.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.event.OrderUpdateEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.trade.CancelAllTradeOrderEvent;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.trade.CancelOrderData;
import com.quarenia.trade.model.exchange.ExchangeOrderData;
import com.quarenia.trade.model.trade.TradeOrderItem;
import com.quarenia.trade.modules.order.AccountFilterWidget;
import com.quarenia.trade.modules.order.MarketFilterWidget;
import com.quarenia.trade.modules.order.OrderFilterWidget;
import com.quarenia.trade.modules.order.detail.OrderDetailActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.SpotMarketConfig;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.HiddenMarketUtils;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.MarketSettings;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.utils.OrderTypeHelper;

/**
 * Hooks into BaseRefreshFragment's lifecycle through initView, bindListeners, readArguments,
 * refreshData and updateTabBadge, and acts as the click listener for the three filter labels and
 * the menu backdrop.
 */
public class CurrentOrderFragment extends BaseRefreshFragment implements View.OnClickListener {

    @BindView(R.id.tv_market)
    TextWithDrawableView mTvMarket;
    @BindView(R.id.tv_account)
    TextWithDrawableView mTvAccount;
    @BindView(R.id.tv_order_filter)
    TextWithDrawableView mTvOrderFilter;
    /**
     * Backdrop holding the three menus; showMenuByIndex makes it visible whenever any menu is
     * open, and tapping it closes them all.
     */
    @BindView(R.id.fl_menu)
    FrameLayout mFlMenu;
    @BindView(R.id.ll_menu_account)
    LinearLayout mLlMenuAccount;
    @BindView(R.id.ll_menu_market)
    LinearLayout mLlMenuMarket;
    @BindView(R.id.ll_menu_order_filter)
    LinearLayout mLlMenuOrderFilter;
    @BindView(R.id.market_filter_widget)
    MarketFilterWidget mMarketFilterWidget;
    @BindView(R.id.order_filter_widget)
    OrderFilterWidget mOrderFilterWidget;
    @BindView(R.id.account_filter_widget)
    AccountFilterWidget mAccountFilterWidget;

    /**
     * Looked up from SpotMarketConfig by marketCode; null when all markets are selected or the
     * lookup finds nothing, in which case the market label falls back to the raw code.
     */
    private MarketInfoItem currentMarketInfo;

    /**
     * showMenuByIndex gives the label of the open menu the up arrow and every other label the down
     * arrow.
     */
    private Drawable arrowDownIcon;
    private Drawable arrowUpIcon;

    /**
     * Has a single holder registered under type 0; its data list is read directly when an order is
     * removed and when deciding whether the activity's right title is shown.
     */
    MultiHolderAdapter<TradeOrderItem> orderAdapter;

    /**
     * Null or empty means all markets; the loaders turn an empty value into null before sending
     * it.
     */
    private String marketCode;
    /**
     * "all" is sent to the server as null, so no status or condition filter is applied.
     */
    private String orderStatus = "all";
    /**
     * 0 selects the normal order endpoints and 1 the plan order endpoints; any other value loads
     * no list, but loadOrders still refreshes the counts.
     */
    private int orderType = 0;
    /**
     * -1, 0 and 2 are the values updateAccountLabel names; 2 is turned into a market-specific
     * margin id only for requests and is never stored back here.
     */
    private int accountType = -1;
    /**
     * One-based page cursor; reset to 1 by assignments inside call arguments, pre-incremented on
     * load more and rolled back when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Created with holder type 0 and the current orderType, and told of each order type change
     * before the list reloads.
     */
    private OrderTypeHelper orderTypeHelper;
    /**
     * Built in initView and used by every load and cancel callback, so no request may complete
     * before initView has run.
     */
    RecyclerViewWrapper<TradeOrderItem> listHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_order;
    }

    /**
     * Assembles the list from the base layout's recycler view, swipe refresh layout and empty view
     * through RecyclerViewBuilder, then brings the labels and filter widgets in line with the
     * current filter fields.
     */
    @Override
    protected void initView() {
        super.initView();

        arrowDownIcon = getResources().getDrawable(R.drawable.ic_arrow_down_gray_9_6);
        arrowUpIcon = getResources().getDrawable(R.drawable.ic_arrow_up_9_6);
        orderAdapter = new MultiHolderAdapter<>(getContext());
        orderTypeHelper = new OrderTypeHelper(0, orderType);
        orderAdapter.addHolder(0, orderTypeHelper);
        orderAdapter.setOnItemClickListener(createItemClickListener());
        // The base list views are looked up through rootView by id rather than bound through
        // ButterKnife like the filter views.
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.base_recyclerview);
        SwipeRefreshWrapper pullRefreshHelper = new SwipeRefreshWrapper((SwipeRefreshLayout) rootView.findViewById(R.id.base_pull_refresh_layout));
        EmptyViewWrapper emptyViewHelper = new EmptyViewWrapper((QuareNiaEmptyView) rootView.findViewById(R.id.base_emptyview));
        RecyclerViewBuilder<TradeOrderItem> pageBuilder = new RecyclerViewBuilder<>(recyclerView);
        pageBuilder.setPullRefreshView(pullRefreshHelper);
        pageBuilder.setEmptyView(emptyViewHelper);
        pageBuilder.setListener(createPageLoadListener());
        pageBuilder.setAdapter(orderAdapter);
        // From here on, pulls and scroll-to-end events reach the listener from
        // createPageLoadListener, which drives pageIndex.
        listHelper = pageBuilder.build();

        updateAccountLabel();
        updateMarketLabel();
        updateFilterWidgets();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mTvMarket.setOnClickListener(this);
        mTvAccount.setOnClickListener(this);
        mTvOrderFilter.setOnClickListener(this);
        mFlMenu.setOnClickListener(this);
        mOrderFilterWidget.setOnFilterOrderChangedListener(new OrderFilterWidget.OnFilterOrderChangedListener() {
            @Override
            public void onTradeTypeChanged(String orderStatus, boolean updateList) {
                CurrentOrderFragment.this.orderStatus = orderStatus;
                if (updateList) {
                    // The assignment inside the argument resets the field and passes 1, so a later
                    // load more asks for page 2.
                    loadOrders(marketCode, CurrentOrderFragment.this.orderStatus, accountType, pageIndex = 1);
                }
                showMenuByIndex(0);
            }

            @Override
            public void onOrderTypeChanged(int orderType, boolean updateList) {
                CurrentOrderFragment.this.orderType = orderType;
                // The holder is updated before the reload so rows arriving for the new type meet
                // the new setting.
                orderTypeHelper.setOrderType(CurrentOrderFragment.this.orderType);
                if (updateList) {
                    loadOrders(marketCode, CurrentOrderFragment.this.orderStatus, accountType, pageIndex = 1);
                }
                showMenuByIndex(0);
            }
        });
        // The lambda parameter shadows the field; the field is written first, so the reload and
        // the label both see the new value.
        mAccountFilterWidget.setOnFilterOrderChangedListener((accountType, updateList) -> {
            CurrentOrderFragment.this.accountType = accountType;
            if (updateList) {
                loadOrders(marketCode, orderStatus, accountType, pageIndex = 1);
            }

            // The label is updated even when updateList is false, so it always reflects the chosen
            // account.
            updateAccountLabel();
            showMenuByIndex(0);
        });
        mMarketFilterWidget.setOnFilterOrderMarketChangedListener(new MarketFilterWidget.OnFilterOrderMarketChangedListener() {
            @Override
            public void onTradeAreaAllSelected() {
                // Clearing both fields marks all markets; loadOrders then receives "", which the
                // loaders send as null and which is also what gets saved as the market.
                marketCode = null;
                currentMarketInfo = null;
                mTvMarket.setText(R.string.all);
                ((OrderListActivity)getActivity()).setRightTitleVisibility(View.GONE);
                showMenuByIndex(0);
                loadOrders("", orderStatus, accountType, pageIndex = 1);
            }

            @Override
            public void onMarketSelected(String market, String tradeAreaLabel) {
                marketCode = market;
                // May be null when the config has no entry for this market; updateMarketLabel then
                // shows the code itself.
                currentMarketInfo = SpotMarketConfig.getMarketInfo(marketCode);
                updateMarketLabel();
                showMenuByIndex(0);
                marketCode = market;
                loadOrders(marketCode, orderStatus, accountType, pageIndex = 1);
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        marketCode = arguments.getString("market");
        orderType = arguments.getInt("order_type");
        accountType = arguments.getInt("account_type");
        currentMarketInfo = SpotMarketConfig.getMarketInfo(marketCode);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Reloads from page 1, resetting the page index.
        loadOrders(marketCode, orderStatus, accountType, pageIndex = 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelAllTradeOrderEvent(CancelAllTradeOrderEvent event) {
        cancelAllNormalOrders();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account:
                if (isMenuVisible()) {
                    showMenuByIndex(0);
                } else {
                    showMenuByIndex(isAccountMenuVisible() ? 0 : 2);
                }
                break;
            case R.id.tv_market:
                if (isMenuVisible()) {
                    showMenuByIndex(0);
                } else {
                    showMenuByIndex(isMarketMenuVisible() ? 0 : 1);
                }
                break;
            case R.id.tv_order_filter:
                if (isMenuVisible()) {
                    showMenuByIndex(0);
                } else {
                    showMenuByIndex(isOrderFilterMenuVisible() ? 0 : 3);
                }
                break;
            case R.id.fl_menu:
                showMenuByIndex(0);
                break;
            default:
                break;
        }
    }

    private boolean isOrderFilterMenuVisible() {
        return mLlMenuOrderFilter.getVisibility() == View.VISIBLE;
    }

    private boolean isAccountMenuVisible() {
        return mLlMenuAccount.getVisibility() == View.VISIBLE;
    }

    private boolean isMarketMenuVisible() {
        return mLlMenuMarket.getVisibility() == View.VISIBLE;
    }

    /**
     * The backdrop is visible exactly when showMenuByIndex last ran with 1, 2 or 3.
     */
    private boolean isMenuVisible() {
        return mFlMenu.getVisibility() == View.VISIBLE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        loadOrders(marketCode, orderStatus, accountType, pageIndex = 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        listHelper.reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderUpdate(OrderUpdateEvent event) {
        loadOrders(marketCode, orderStatus, accountType, pageIndex = 1);
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Every click carries the order in extra.obj, which is cast before the switch; action 0
     * cancels using extra.what as the order kind, action 1 opens the detail screen, and other
     * actions are ignored.
     */
    private MultiHolderAdapter.ItemClickListener createItemClickListener() {
        return (position, clickAction, view, extra) -> {
            TradeOrderItem item =(TradeOrderItem) extra.obj;
            switch (clickAction) {
                case 0:
                    cancelOrderByType(extra.what, item);
                    break;
                case 1:
                    OrderDetailActivity.start(getContext(), item);
                    break;
            }
        };
    }

    /**
     * Load more pre-increments the cursor, so from page 2 it requests page 3; if that request
     * fails, the error handler puts the cursor back to 2.
     */
    private EmptyLoadListener createPageLoadListener() {
        return new EmptyLoadListener() {
            @Override
            public void onLoadMore() {
                loadOrders(marketCode, orderStatus, accountType, ++pageIndex);
            }

            @Override
            public void onRefresh() {
                loadOrders(marketCode, orderStatus, accountType, pageIndex = 1);
            }
        };
    }

    /**
     * @param type  0-普通委托，1-计划委托
     * @param order 委托信息
     */
    private void cancelOrderByType(int type, TradeOrderItem order) {
        // Any type other than 0 goes to the plan cancel endpoint, not just 1.
        switch (type) {
            case 0:
                cancelPendingOrder(order);
                break;
            default:
                cancelStopLimitOrder2(order);
                break;
        }
    }

    /**
     * On success the order is removed locally rather than reloading the page; if that empties the
     * list, the right title is hidden and the empty view shown, and both counts are fetched again.
     */
    private void cancelPendingOrder(TradeOrderItem orderItem) {
        ApiClient.getInstance().getApi()
                .cancelPendingOrder(orderItem.getOrder_id(), orderItem.getMarket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<CancelOrderData>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<CancelOrderData> data) {
                        ToastUtils.show(getString(R.string.order_cancel_success));
                        ArrayList<TradeOrderItem> list = removeOrderFromList(orderItem);
                        // isNotEmpty false means the adapter list is null or empty.
                        if (!CollectionUtils.isNotEmpty(list)) {
                            ((OrderListActivity)getActivity()).setRightTitleVisibility(View.GONE);
                            listHelper.showEmpty();
                        }
                        refreshOrderCounts();
                    }
                });
    }

    /**
     * Same flow as cancelPendingOrder but through the plan cancel endpoint, whose result carries
     * no typed payload.
     */
    private void cancelStopLimitOrder2(TradeOrderItem orderItem) {
        ApiClient.getInstance().getApi()
                .cancelStopLimitOrder(orderItem.getOrder_id(), orderItem.getMarket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult data) {
                        ToastUtils.show(getString(R.string.order_cancel_success));
                        ArrayList<TradeOrderItem> list = removeOrderFromList(orderItem);
                        if (!CollectionUtils.isNotEmpty(list)) {
                            ((OrderListActivity)getActivity()).setRightTitleVisibility(View.GONE);
                            listHelper.showEmpty();
                        }
                        refreshOrderCounts();
                    }
                });
    }

    /**
     * The parameters are rewritten locally: the account is resolved to a margin id when needed,
     * "all" becomes null and an empty market becomes null. For example, account 2 with a market
     * whose margin id is 7 sends 7; account 2 on a market without a margin id clears the list and
     * sends nothing.
     */
    private void loadNormalOrders(String marketCode, String status, int accountType, final int pageIndex) {
        accountType = resolveAccountType(accountType, marketCode);
        // 未找到对应市场，清空后返回
        if (accountType == -100) {
            listHelper.setData(Collections.emptyList());
            return;
        }

        status = "all".equals(status) ? null : status;
        marketCode = !StringUtils.isEmpty(marketCode) ? marketCode : null;
        // A final copy is needed because accountType is reassigned and the lambda below may only
        // capture effectively final locals.
        final int finalAccountType = accountType;
        ApiClient.getInstance().getApi()
                .fetchCurrentNormalOrderList(marketCode, status, accountType, pageIndex, 100)
                .doOnNext(result -> filterOrderList(finalAccountType, result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<ExchangeOrderData>>() {
            @Override
            public void onError(ResponseError error) {
                // Rolls back only a failed later page that is still the newest request. Example:
                // the field is 3, page 3 fails, the field becomes 2 and the next load more asks
                // for 3 again; if a refresh had already set it to 1, it is left alone.
                if (pageIndex > 1 && CurrentOrderFragment.this.pageIndex == pageIndex) {
                    CurrentOrderFragment.this.pageIndex = pageIndex - 1;
                }
                ToastUtils.show(error.getMessage());
                listHelper.onDataChanged();
            }

            @Override
            public void onSuccess(HttpResult<ExchangeOrderData> data) {
                ExchangeOrderData orderData = data.getData();
                // A missing payload leaves the list exactly as it was, with no empty view or error
                // shown.
                if (orderData == null || orderData.getData() == null) {
                    return;
                }

                List<TradeOrderItem> orderList = orderData.getData();
                // Pagination continues while a page returns any item, so a page of 37 orders still
                // allows another load and only an empty page ends it.
                boolean hasMore = orderList.size() != 0;
                // The first argument is true only for page 1, the page requested by refreshes,
                // filter changes and events.
                listHelper.updateData(pageIndex == 1, orderList, hasMore);
                ((OrderListActivity)getActivity()).setRightTitleVisibility(!CollectionUtils.isNotEmpty(orderAdapter.getDataList()) || StringUtils.isEmpty(CurrentOrderFragment.this.marketCode) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Sends the same normal order query as the list from the current fields, keeps only the server
     * total, and ignores errors silently.
     */
    private void refreshNormalOrderCount() {
        int accountType = resolveAccountType(this.accountType, marketCode);
        // When the margin account cannot be resolved the count is shown as 0 without a request.
        if (accountType == -100) {
            mOrderFilterWidget.setNormalOrderCount(0);
            return;
        }

        String status = "all".equals(orderStatus) ? null : orderStatus;
        String market = !StringUtils.isEmpty(marketCode) ? marketCode : null;
        final int finalAccountType = accountType;
        ApiClient.getInstance().getApi().fetchCurrentNormalOrderList(market, status, accountType, pageIndex, 100)
                .doOnNext(result -> filterOrderList(finalAccountType, result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<ExchangeOrderData>>() {
            @Override
            public void onError(ResponseError error) {
            }

            @Override
            public void onSuccess(HttpResult<ExchangeOrderData> data) {
                ExchangeOrderData orderData = data.getData();
                // Uses the server's total rather than the size of the pruned page; a missing
                // payload counts as 0.
                int orderCount = (orderData != null) ? orderData.getTotal() :0;
                mOrderFilterWidget.setNormalOrderCount(orderCount);
            }
        });
    }

    /**
     * Mirrors loadNormalOrders on the plan endpoint, sending the status filter as the condition
     * type after two fixed "0" condition arguments.
     */
    private void loadPlanOrders(String marketCode, String conditionType, int accountType, final int pageIndex) {
        accountType = resolveAccountType(accountType, marketCode);
        // 未找到对应市场，清空后返回
        if (accountType == -100) {
            listHelper.setData(Collections.emptyList());
            return;
        }

        String StopCondition = "0";
        String markPriceCondition = "0";
        conditionType = "all".equals(conditionType) ? null : conditionType;
        marketCode = StringUtils.isEmpty(marketCode) ? null : marketCode;
        final int finalAccountType = accountType;
        ApiClient.getInstance().getApi()
                .fetchCurrentPlanOrderList(StopCondition, markPriceCondition, marketCode, conditionType, accountType, pageIndex, 100)
                .doOnNext(result -> filterOrderList(finalAccountType,result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<ExchangeOrderData>>() {
            @Override
            public void onError(ResponseError error) {
                if (pageIndex > 1 && CurrentOrderFragment.this.pageIndex == pageIndex) {
                    CurrentOrderFragment.this.pageIndex = pageIndex - 1;
                }
                ToastUtils.show(error.getMessage());
                listHelper.onDataChanged();
            }

            @Override
            public void onSuccess(HttpResult<ExchangeOrderData> data) {
                ExchangeOrderData orderData = data.getData();
                if (orderData == null || orderData.getData() == null) {
                    return;
                }

                List<TradeOrderItem> orderList = orderData.getData();
                boolean hasMore = orderList.size() != 0;
                listHelper.updateData(pageIndex == 1, orderList, hasMore);
                ((OrderListActivity)getActivity()).setRightTitleVisibility(!CollectionUtils.isNotEmpty(orderAdapter.getDataList()) || StringUtils.isEmpty(CurrentOrderFragment.this.marketCode) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Same as refreshNormalOrderCount for plan orders, except that an error is shown as a toast.
     */
    private void refreshPlanOrderCount() {
        int accountType = resolveAccountType(this.accountType, marketCode);
        if (accountType == -100) {
            mOrderFilterWidget.setPlanOrderCount(0);
            return;
        }

        String conditionType = "all".equals(orderStatus) ? null : orderStatus;
        String market = StringUtils.isEmpty(marketCode) ? null : marketCode;
        String StopCondition = "0";
        String markPriceCondition = "0";
        final int finalAccountType = accountType;
        ApiClient.getInstance().getApi()
                .fetchCurrentPlanOrderList(StopCondition, markPriceCondition, market, conditionType, accountType, pageIndex, 100)
                .doOnNext(result -> filterOrderList(finalAccountType, result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<ExchangeOrderData>>() {
            @Override
            public void onError(ResponseError error) {
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onSuccess(HttpResult<ExchangeOrderData> data) {
                ExchangeOrderData orderData = data.getData();
                int orderCount = (orderData != null) ? orderData.getTotal() : 0;
                mOrderFilterWidget.setPlanOrderCount(orderCount);
            }
        });
    }

    /**
     * Issues two independent requests; each updates its own count in the order filter widget
     * whenever it returns.
     */
    private void refreshOrderCounts() {
        refreshNormalOrderCount();
        refreshPlanOrderCount();
    }

    /**
     * Needs a selected market. For the current orderType it cancels spot orders (id 0) for account
     * 0, the market's margin account for account 2, and both for -1; if the market has no margin
     * id, account 2 cancels nothing and -1 cancels only spot.
     */
    private void cancelAllNormalOrders() {
        if (StringUtils.isEmpty(marketCode)) {
            return;
        }

        if (orderType == 0) {
            if (accountType == 0) {
                cancelAllNormalOrdersByType(0);
            } else if (2 == accountType) {
                // A margin id of 0 means the market has none, the same test resolveAccountType
                // uses.
                int marketId = MarketUtils.getMarginAccountId(marketCode);
                if (marketId == 0) {
                    return;
                }

                cancelAllNormalOrdersByType(marketId);
            } else if (-1 == accountType) {
                cancelAllNormalOrdersByType(0);

                int marketId = MarketUtils.getMarginAccountId(marketCode);
                if (marketId == 0) {
                    return;
                }

                cancelAllNormalOrdersByType(marketId);
            }
        } else if (orderType == 1) {
            if (accountType == 0) {
                cancelAllPlanOrdersByType(0);
            } else if (2 == accountType) {
                int marketId = MarketUtils.getMarginAccountId(marketCode);
                if (marketId == 0) {
                    return;
                }

                cancelAllPlanOrdersByType(marketId);
            } else if (-1 == accountType) {
                cancelAllPlanOrdersByType(0);

                int marketId = MarketUtils.getMarginAccountId(marketCode);
                if (marketId == 0) {
                    return;
                }

                cancelAllPlanOrdersByType(marketId);
            }
        }
    }

    /**
     * The parameter is the concrete account id, sent as a string, and shadows the field; the
     * current status filter goes along, as null for "all".
     */
    private void cancelAllNormalOrdersByType(int accountType) {
        final String status = "all".equals(orderStatus) ? null : orderStatus;
        ApiClient.getInstance().getApi()
                .cancelAllNormalOrder(marketCode, String.valueOf(accountType), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<CancelOrderData>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<CancelOrderData> data) {
                        ToastUtils.show(getString(R.string.order_cancel_success));
                        ((OrderListActivity)getActivity()).setRightTitleVisibility(View.GONE);
                        // Reloads with the field accountType, not the concrete id, so the list
                        // keeps the user's filter; in the -1 case each of the two successful calls
                        // triggers its own reload.
                        loadOrders(marketCode, orderStatus, CurrentOrderFragment.this.accountType, pageIndex = 1);
                        refreshOrderCounts();
                    }
                });
    }

    /**
     * Dispatcher used by all reloads, including load more; whatever the market argument is, null
     * or "" included, is saved through MarketSettings.
     */
    private void loadOrders(String marketCode, String status, int accountType, int pageIndex) {
        if (orderType == 0) {
            loadNormalOrders(marketCode, status, accountType, pageIndex);
        } else if (orderType == 1) {
            loadPlanOrders(marketCode, status, accountType, pageIndex);
        }

        refreshOrderCounts();
        MarketSettings.getInstance().saveMarket(marketCode);
    }

    /**
     * Plan order twin of cancelAllNormalOrdersByType, sending the current condition filter (null
     * for "all") and reloading page 1 on success.
     */
    private void cancelAllPlanOrdersByType(int accountType) {
        final String conditionType = "all".equals(orderStatus) ? null : orderStatus;
        ApiClient.getInstance().getApi()
                .cancelAllPlanOrder(marketCode, String.valueOf(accountType), conditionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult>() {
            @Override
            public void onError(ResponseError error) {
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onSuccess(HttpResult result) {
                ToastUtils.show(getString(R.string.order_cancel_success));
                ((OrderListActivity)getActivity()).setRightTitleVisibility(View.GONE);
                loadOrders(marketCode, orderStatus, CurrentOrderFragment.this.accountType, pageIndex = 1);
                refreshOrderCounts();
            }
        });
    }
    /**
     * Prunes the server's list in place before it reaches the UI, and only for a successful,
     * non-empty result. It walks backwards so each removal leaves the indices still to visit
     * unchanged.
     */
    private void filterOrderList(int accountType, HttpResult<ExchangeOrderData> result) {
        if (result.getCode() != 0 || result.getData() == null || !CollectionUtils.isNotEmpty(result.getData().getData())) {
            return;
        }

        // True only when the user chose margin (field 2) but resolution gave -1, which happens
        // with no market selected; spot orders (account id 0) are then dropped so only margin
        // orders remain.
        boolean excludeSpot = this.accountType == 2 && accountType == -1;
        List<TradeOrderItem> data = result.getData().getData();
        for (int index = data.size() - 1; index >= 0; index--) {
            TradeOrderItem item = data.get(index);
            // Orders in hidden markets and orders whose account id is 10000 or more are always
            // removed, whatever the filter.
            if (HiddenMarketUtils.isHidden(item.getMarket()) || item.getAccount_id() >= 10000) {
                data.remove(index);
                continue;
            }

            if (excludeSpot && item.getAccount_id() == 0) {
                data.remove(index);
            }
        }
    }

    /**
     * Only 2 is rewritten: with no market it becomes -1, with a market whose margin id is 0 it
     * becomes -100, otherwise the margin id, e.g. 7. Inputs 0 and -1 pass through unchanged.
     */
    private int resolveAccountType(int accountType, String marketCode) {
        if (2 == accountType) {
            if (StringUtils.isEmpty(marketCode)) {
                accountType = -1;
            } else {
                int tempAccountType = MarketUtils.getMarginAccountId(marketCode);
                if (tempAccountType == 0) {
                    // 未找到对应市场，返回-100, 用于list为空的case
                    accountType = -100;
                } else {
                    accountType = tempAccountType;
                }
            }
        }
        return accountType;
    }

    /**
     * Any other account value leaves the label text as it was.
     */
    private void updateAccountLabel() {
        switch (accountType) {
            case -1:
                mTvAccount.setText(R.string.filter_account_type_all);
                break;
            case 2:
                mTvAccount.setText(R.string.filter_account_type_margin);
                break;
            case 0:
                mTvAccount.setText(R.string.filter_account_type_spot);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the form sell asset / buy asset. Without market info it shows the market code, or "all"
     * when no market is set.
     */
    private void updateMarketLabel() {
        if (currentMarketInfo == null) {
            if (StringUtils.isEmpty(marketCode)) {
                mTvMarket.setText(R.string.all);
            } else {
                mTvMarket.setText(marketCode);
            }
            return;
        }
        mTvMarket.setText(currentMarketInfo.getSell_asset_type() + "/" + currentMarketInfo.getBuy_asset_type());
    }

    /**
     * Pushes orderType and accountType into their widgets; the market widget is preselected only
     * when market info is known, so with all markets it keeps its own state.
     */
    private void updateFilterWidgets() {
        mOrderFilterWidget.setOrderType(orderType);
        mAccountFilterWidget.setAccountType(accountType);
        if (currentMarketInfo == null) {
            return;
        }

        List<String> favoriteList = SpotMarketConfig.getUsdAssetList();
        String buyAssetType = currentMarketInfo.getBuy_asset_type();
        // When the buy asset is in the USD asset list, the widget receives a fixed label instead
        // of the asset name as the trade area to select.
        if (CollectionUtils.isNotEmpty(favoriteList) && favoriteList.contains(currentMarketInfo.getBuy_asset_type())) {
            buyAssetType = "USD\u24c8";
        }
        mMarketFilterWidget.applyFilter(currentMarketInfo.getMarket(), buyAssetType);
    }

    /**
     * Removes the first order with a matching order_id from the list returned by getDataList,
     * notifies the adapter, and returns that list so the caller can test it for emptiness; a null
     * or empty list is returned untouched.
     */
    private ArrayList<TradeOrderItem> removeOrderFromList(TradeOrderItem order) {
        ArrayList<TradeOrderItem> removedList = orderAdapter.getDataList();
        if (!CollectionUtils.isNotEmpty(removedList)) {
            return removedList;
        }

        for (int index = removedList.size() - 1; index >= 0; index--) {
            if (order.getOrder_id().equals(removedList.get(index).getOrder_id())) {
                removedList.remove(index);
                orderAdapter.notifyDataSetChanged();
                return removedList;
            }
        }

        return removedList;
    }

    /**
     * 0 closes everything, while 1, 2 and 3 open the market, account and order filter menus. The
     * open menu's label gets the up arrow and text_color_1, and the others get the down arrow and
     * text_color_3. Other values change nothing.
     */
    private void showMenuByIndex(int menuItem) {
        switch (menuItem) {
            case 1:
                mFlMenu.setVisibility(View.VISIBLE);
                mLlMenuMarket.setVisibility(View.VISIBLE);
                mLlMenuAccount.setVisibility(View.GONE);
                mLlMenuOrderFilter.setVisibility(View.GONE);

                mTvMarket.setDrawableEnd(arrowUpIcon);
                mTvMarket.setTextColor(getResources().getColor(R.color.text_color_1));

                mTvAccount.setDrawableEnd(arrowDownIcon);
                mTvAccount.setTextColor(getResources().getColor(R.color.text_color_3));

                mTvOrderFilter.setDrawableEnd(arrowDownIcon);
                mTvOrderFilter.setTextColor(getResources().getColor(R.color.text_color_3));
                break;
            case 2:
                mFlMenu.setVisibility(View.VISIBLE);
                mLlMenuMarket.setVisibility(View.GONE);
                mLlMenuAccount.setVisibility(View.VISIBLE);
                mLlMenuOrderFilter.setVisibility(View.GONE);

                mTvAccount.setDrawableEnd(arrowUpIcon);
                mTvAccount.setTextColor(getResources().getColor(R.color.text_color_1));

                mTvMarket.setDrawableEnd(arrowDownIcon);
                mTvMarket.setTextColor(getResources().getColor(R.color.text_color_3));

                mTvOrderFilter.setDrawableEnd(arrowDownIcon);
                mTvOrderFilter.setTextColor(getResources().getColor(R.color.text_color_3));
                break;
            case 3:
                mFlMenu.setVisibility(View.VISIBLE);
                mLlMenuMarket.setVisibility(View.GONE);
                mLlMenuAccount.setVisibility(View.GONE);
                mLlMenuOrderFilter.setVisibility(View.VISIBLE);

                mTvAccount.setDrawableEnd(arrowDownIcon);
                mTvAccount.setTextColor(getResources().getColor(R.color.text_color_3));

                mTvMarket.setDrawableEnd(arrowDownIcon);
                mTvMarket.setTextColor(getResources().getColor(R.color.text_color_3));

                mTvOrderFilter.setDrawableEnd(arrowUpIcon);
                mTvOrderFilter.setTextColor(getResources().getColor(R.color.text_color_1));
                break;
            case 0:
                mFlMenu.setVisibility(View.GONE);
                mLlMenuMarket.setVisibility(View.GONE);
                mLlMenuAccount.setVisibility(View.GONE);
                mLlMenuOrderFilter.setVisibility(View.GONE);

                mTvAccount.setDrawableEnd(arrowDownIcon);
                mTvAccount.setTextColor(getResources().getColor(R.color.text_color_3));

                mTvMarket.setDrawableEnd(arrowDownIcon);
                mTvMarket.setTextColor(getResources().getColor(R.color.text_color_3));

                mTvOrderFilter.setDrawableEnd(arrowDownIcon);
                mTvOrderFilter.setTextColor(getResources().getColor(R.color.text_color_3));
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateTabBadge() {
        if (orderAdapter != null) {
            ((OrderListActivity)getActivity()).setRightTitleVisibility(CollectionUtils.isNotEmpty(orderAdapter.getDataList()) && !StringUtils.isEmpty(marketCode) ? View.VISIBLE : View.GONE);
        }
    }
}
