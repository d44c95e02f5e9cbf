/*
 * Shows the user's past orders in a paged list, filtered by market, a trade-type value, account
 * and order kind (normal or plan). Every filter change, refresh, login or order-update event
 * resets pageNumber to 1 and goes through loadOrders, which picks the normal or plan endpoint.
 * Both endpoints first map the account filter through resolveAccountType. The server's page is
 * then pruned by filterInvalidOrders on the background thread before it reaches the list
 * controller on the main thread. The three drop-down menus share one overlay, and updateMenuState
 * alone decides which menu is open and how the header labels look, while the filter fields are
 * shared state read by the loaders, the label updaters and the filter widgets.
 */
package com.quarenia.trade.modules.order.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.event.OrderUpdateEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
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
import com.quarenia.trade.utils.MarketStateUtils;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.OrderMarketRecorder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.modules.order.list.TradeOrderViewHolder;

public class HistoryOrderFragment extends BaseRefreshFragment implements View.OnClickListener {

    @BindView(R.id.tv_market)
    TextWithDrawableView mTvMarket;
    @BindView(R.id.tv_account)
    TextWithDrawableView mTvAccount;
    @BindView(R.id.tv_order_filter)
    TextWithDrawableView mTvOrderFilter;
    @BindView(R.id.ll_menu_market)
    LinearLayout mLlMenuMarket;
    @BindView(R.id.ll_menu_account)
    LinearLayout mLlMenuAccount;
    @BindView(R.id.ll_menu_order)
    LinearLayout mLlMenuOrderFilter;
    @BindView(R.id.fl_menu)
    FrameLayout mFlMenu;
    @BindView(R.id.order_filter_widget)
    OrderFilterWidget mOrderFilterWidget;
    @BindView(R.id.account_filter_widget)
    AccountFilterWidget mAccountFilterWidget;
    @BindView(R.id.market_filter_widget)
    MarketFilterWidget mMarketFilterWidget;

    /**
     * Trade-type filter; the value "all" is sent to the server as no filter (null).
     */
    private String assetFilter = "all";
    /**
     * 0 loads normal orders and 1 loads plan orders; loadOrders requests nothing for any other
     * value.
     */
    private int orderType = 0;
    /**
     * -1 means all accounts, 0 spot and 2 margin, going by the labels in updateAccountText; 2 is
     * rewritten by resolveAccountType before any request.
     */
    private int accountType = -1;
    /**
     * Null or empty means all markets; marketInfo is looked up from it and may stay null when the
     * config has no entry for the name.
     */
    private String marketName;
    private MarketInfoItem marketInfo;
    /**
     * 1-based number of the last requested page; load-more increments it before the request and a
     * failed load-more rolls it back.
     */
    private int pageNumber = 1;

    /**
     * Row holder whose order type is kept in step with orderType, so rows render for the kind of
     * order being listed.
     */
    private TradeOrderViewHolder orderTypeHelper;

    MultiHolderAdapter<TradeOrderItem> adapter;
    RecyclerViewWrapper<TradeOrderItem> listController;

    private Drawable arrowDownDrawable;
    private Drawable arrowUpDrawable;

    /**
     * Requests one page of up to 100 normal history orders. A result of -100 from
     * resolveAccountType means the chosen market has no margin account, so the list is emptied and
     * no request is made. An empty market and the "all" trade type become null so the server
     * applies no filter for them. The page is pruned by filterInvalidOrders on the io thread
     * before the observer runs on the main thread, and the subscription ends when the activity is
     * destroyed.
     */
    private void loadNormalOrders(final String market, final String asset, int accountType, final int pageNumber) {
        int finalAccountType = resolveAccountType(accountType, market);
        if (finalAccountType == -100) {
            listController.setData(Collections.emptyList());
            return;
        }
        String assetFilter = "all".equals(asset) ? null : asset;
        String marketFilter = StringUtils.isEmpty(market) ? null : market;
        ApiClient.getInstance().getApi().fetchHistoryNormalOrderList(String.valueOf(0), String.valueOf(0),
                marketFilter, assetFilter, finalAccountType, pageNumber, 100)
                .doOnNext(httpResult -> filterInvalidOrders(finalAccountType, httpResult))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<ExchangeOrderData>>() {
                    @Override
                    public void onError(ResponseError error) {
                        // Only a failed load-more undoes its increment, and only if no newer
                        // request has moved the field since. Example: load-more raises pageNumber
                        // to 3, the call fails, the field goes back to 2, and the next load-more
                        // asks for page 3 again; if a refresh had set it to 1 meanwhile, it stays
                        // at 1.
                        if (pageNumber > 1 && HistoryOrderFragment.this.pageNumber == pageNumber) {
                            HistoryOrderFragment.this.pageNumber--;
                        }
                        ToastUtils.show(error.getMessage());
                        listController.onDataChanged();
                    }

                    @Override
                    public void onSuccess(HttpResult<ExchangeOrderData> result) {
                        ExchangeOrderData order = result.getData();
                        if (order != null && order.getData() != null) {
                            List<TradeOrderItem> records = order.getData();
                            // The first argument is true only for page 1, and the last is false
                            // for an empty page, including one emptied by filterInvalidOrders, so
                            // a page of 100 orders that all sit in unavailable markets is reported
                            // like an empty one.
                            listController.updateData(pageNumber == 1, records, records.size() != 0);
                        }
                    }
                });
    }

    /**
     * Same flow as loadNormalOrders, including the -100 early return, the null filters and the
     * page rollback on error, but against the plan-order history endpoint.
     */
    private void loadPlanOrders(final String market, final String asset, int accountType, final int pageNumber) {
        int finalAccountType = resolveAccountType(accountType, market);
        if (finalAccountType == -100) {
            listController.setData(Collections.emptyList());
            return;
        }
        String assetFilter = "all".equals(asset) ? null : asset;
        String marketFilter = StringUtils.isEmpty(market) ? null : market;
        ApiClient.getInstance().getApi().fetchHistoryPlanOrderList(String.valueOf(0), String.valueOf(0),
                marketFilter, assetFilter, finalAccountType, pageNumber, 100)
                .doOnNext(httpResult -> filterInvalidOrders(finalAccountType, httpResult))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<ExchangeOrderData>>() {
                    @Override
                    public void onError(ResponseError error) {
                        if (pageNumber > 1 && HistoryOrderFragment.this.pageNumber == pageNumber) {
                            HistoryOrderFragment.this.pageNumber--;
                        }
                        ToastUtils.show(error.getMessage());
                        listController.onDataChanged();
                    }

                    @Override
                    public void onSuccess(HttpResult<ExchangeOrderData> result) {
                        ExchangeOrderData order = result.getData();
                        if (order != null && order.getData() != null) {
                            List<TradeOrderItem> records = order.getData();
                            listController.updateData(pageNumber == 1, records, records.size() != 0);
                        }
                    }
                });
    }

    /**
     * The market is passed to OrderMarketRecorder after every call, including when the load
     * stopped early because the market has no margin account.
     */
    private void loadOrders(final String market, final String asset, final int accountType, final int pageNumber) {
        if (orderType == 0) {
            loadNormalOrders(market, asset, accountType, pageNumber);
        } else if (orderType == 1) {
            loadPlanOrders(market, asset, accountType, pageNumber);
        }
        OrderMarketRecorder.getInstance().record(market);
    }

    /**
     * Edits the response list in place before it reaches the main thread, so onSuccess only ever
     * sees the pruned list; nothing is touched unless the code is 0 and the list is non-empty.
     */
    private void filterInvalidOrders(int accountType, HttpResult<ExchangeOrderData> httpResult) {
        if (httpResult.getCode() == 0) {
            ExchangeOrderData orderData = httpResult.getData();
            if (orderData != null && CollectionUtils.isNotEmpty(orderData.getData())) {
                // Both passes walk the list from the end so that removing index i does not shift
                // the items still to be checked.
                List<TradeOrderItem> list = orderData.getData();
                // 过滤掉无效订单
                for (int i = list.size() - 1; i >= 0; i--) {
                    TradeOrderItem item = list.get(i);
                    // An account id of 10000 or more drops the record just as an unavailable
                    // market does.
                    if (MarketStateUtils.isUnavailable(item.getMarket()) || item.getAccount_id() >= 10000) {
                        list.remove(i);
                    }
                }
                // 筛选杠杆账户且按全部账户查询时，去掉现货账户(account_id为0)的记录
                boolean shouldFilterSpotAccount = this.accountType == 2 && accountType == -1;
                // The parameter is the resolved account type while this.accountType is the user's
                // choice, so this second pass runs only when margin was chosen with no market,
                // which resolveAccountType turns into -1.
                if (shouldFilterSpotAccount) {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        TradeOrderItem item = list.get(i);
                        if (item.getAccount_id() == 0) {
                            list.remove(i);
                        }
                    }
                }
            }
        }
    }

    // 杠杆账户筛选：指定市场时换成该市场的杠杆账户，没有则返回-100；未指定市场时按全部账户查询
    private int resolveAccountType(int accountType, String market) {
        // Example: margin (2) with a market becomes that market's margin account id, or -100 if
        // the id is 0; margin with no market becomes -1; 0, -1 and any other value pass through
        // unchanged. Callers must check for -100 before sending a request.
        if (2 == accountType) {
            if (!StringUtils.isEmpty(market)) {
                accountType = MarketUtils.getMarginAccountId(market);
                if (accountType == 0) {
                    return -100;
                }
            } else {
                accountType = -1;
            }
        }
        return accountType;
    }

    private MultiHolderAdapter.ItemClickListener createItemClickListener() {
        // The row's order arrives in msg.obj; only view type 1 opens the detail screen and other
        // types are ignored.
        return (int position, int viewType, View view, Message msg) -> {
            TradeOrderItem order = (TradeOrderItem) msg.obj;
            if (viewType == 1) { // 点击item
                OrderDetailActivity.start(getContext(), order);
            }
        };
    }

    private EmptyLoadListener createLoadListener() {
        return new EmptyLoadListener() {
            @Override
            public void onLoadMore() {
                // Pre-increment: the field advances before the request, and the error path in the
                // load methods rolls it back if that page fails.
                loadOrders(marketName, assetFilter, accountType, ++pageNumber);
            }

            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the load pass true as the first argument of
                // updateData.
                pageNumber = 1;
                loadOrders(marketName, assetFilter, accountType, pageNumber);
            }
        };
    }

    private boolean isMarketMenuVisible() {
        return mLlMenuMarket.getVisibility() == View.VISIBLE;
    }

    private boolean isAccountMenuVisible() {
        return mLlMenuAccount.getVisibility() == View.VISIBLE;
    }

    private boolean isOrderFilterMenuVisible() {
        return mLlMenuOrderFilter.getVisibility() == View.VISIBLE;
    }

    private boolean isMenuVisible() {
        return mFlMenu.getVisibility() == View.VISIBLE;
    }

    /**
     * Menu 0 closes everything, 1 opens the market menu, 2 the account menu and 3 the order filter
     * menu. Every case sets all four containers and all three labels, so the result never depends
     * on the previous state; other values change nothing.
     */
    private void updateMenuState(int menu) {
        switch (menu) {
            case 0: // 处于隐藏菜单状态
                mFlMenu.setVisibility(View.GONE);
                mLlMenuMarket.setVisibility(View.GONE);
                mLlMenuAccount.setVisibility(View.GONE);
                mLlMenuOrderFilter.setVisibility(View.GONE);
                mTvMarket.setDrawableEnd(arrowDownDrawable);
                mTvMarket.setTextColor(getResources().getColor(R.color.text_color_3));
                mTvAccount.setDrawableEnd(arrowDownDrawable);
                mTvAccount.setTextColor(getResources().getColor(R.color.text_color_3));
                mTvOrderFilter.setDrawableEnd(arrowDownDrawable);
                mTvOrderFilter.setTextColor(getResources().getColor(R.color.text_color_3));
                break;
            case 1: // 处于市场菜单展示状态
                mFlMenu.setVisibility(View.VISIBLE);
                mLlMenuMarket.setVisibility(View.VISIBLE);
                mLlMenuAccount.setVisibility(View.GONE);
                mLlMenuOrderFilter.setVisibility(View.GONE);
                mTvMarket.setDrawableEnd(arrowUpDrawable);
                mTvMarket.setTextColor(getResources().getColor(R.color.text_color_1));
                mTvAccount.setDrawableEnd(arrowDownDrawable);
                mTvAccount.setTextColor(getResources().getColor(R.color.text_color_3));
                mTvOrderFilter.setDrawableEnd(arrowDownDrawable);
                mTvOrderFilter.setTextColor(getResources().getColor(R.color.text_color_3));
                break;
            case 2: // 处于账户菜单展示状态
                mFlMenu.setVisibility(View.VISIBLE);
                mLlMenuMarket.setVisibility(View.GONE);
                mLlMenuAccount.setVisibility(View.VISIBLE);
                mLlMenuOrderFilter.setVisibility(View.GONE);
                mTvMarket.setDrawableEnd(arrowDownDrawable);
                mTvMarket.setTextColor(getResources().getColor(R.color.text_color_3));
                mTvAccount.setDrawableEnd(arrowUpDrawable);
                mTvAccount.setTextColor(getResources().getColor(R.color.text_color_1));
                mTvOrderFilter.setDrawableEnd(arrowDownDrawable);
                mTvOrderFilter.setTextColor(getResources().getColor(R.color.text_color_3));
                break;
            case 3: // 处于订单筛选菜单状态
                mFlMenu.setVisibility(View.VISIBLE);
                mLlMenuMarket.setVisibility(View.GONE);
                mLlMenuAccount.setVisibility(View.GONE);
                mLlMenuOrderFilter.setVisibility(View.VISIBLE);
                mTvMarket.setDrawableEnd(arrowDownDrawable);
                mTvMarket.setTextColor(getResources().getColor(R.color.text_color_3));
                mTvAccount.setDrawableEnd(arrowDownDrawable);
                mTvAccount.setTextColor(getResources().getColor(R.color.text_color_3));
                mTvOrderFilter.setDrawableEnd(arrowUpDrawable);
                mTvOrderFilter.setTextColor(getResources().getColor(R.color.text_color_1));
                break;
            default:
                break;
        }
    }

    /**
     * Only 0, 2 and -1 have labels; any other value leaves the previous text in place.
     */
    private void updateAccountText() {
        // 更新筛选账户的文案
        switch (accountType) {
            case 0:
                mTvAccount.setText(R.string.filter_account_type_spot);
                break;
            case 2:
                mTvAccount.setText(R.string.filter_account_type_margin);
                break;
            case -1:
                mTvAccount.setText(R.string.filter_account_type_all);
                break;
            default:
                break;
        }
    }

    /**
     * With market info the label is the sell asset, a slash and the buy asset, so sell AAA and buy
     * BBB gives "AAA/BBB"; without it the raw market name is shown, or the "all" string when there
     * is no name.
     */
    private void updateMarketText() {
        // 更新筛选的市场名Text
        if (marketInfo == null) {
            mTvMarket.setText(StringUtils.isEmpty(marketName) ? getString(R.string.all) : marketName);
            return;
        }
        mTvMarket.setText(marketInfo.getSell_asset_type() + '/' + marketInfo.getBuy_asset_type());
    }

    /**
     * Order and account types are pushed every time, but the market selection only when marketInfo
     * is known. A buy asset found among the USD stable assets is passed to the market widget as
     * the fixed combined quote string instead of its own name.
     */
    private void syncFilterWidgets() {
        // 将当前的筛选条件同步到筛选widget
        mOrderFilterWidget.setOrderType(orderType);
        mAccountFilterWidget.setAccountType(accountType);
        if (marketInfo == null) {
            return;
        }
        List<String> stableAssets = SpotMarketConfig.getUsdStableAssets();
        String quote = marketInfo.getBuy_asset_type();
        if (CollectionUtils.isNotEmpty(stableAssets) && stableAssets.contains(marketInfo.getBuy_asset_type())) {
            quote = "USD\u24c8";
        }
        mMarketFilterWidget.setSelectedMarket(marketInfo.getMarket(), quote);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_order;
    }

    /**
     * Builds the adapter with the single row holder under view type 0, then wires the list
     * controller to the recycler, pull-to-refresh and empty views of the base layout.
     * listController must exist before any load runs, because every load path writes to it. The
     * last three calls bring the header labels and filter widgets in line with the current filter
     * fields.
     */
    @Override
    protected void initView() {
        super.initView();
        arrowDownDrawable = getResources().getDrawable(R.drawable.ic_arrow_down_gray_9_6);
        arrowUpDrawable = getResources().getDrawable(R.drawable.ic_arrow_up_9_6);

        adapter = new MultiHolderAdapter<>(getContext());
        orderTypeHelper = new TradeOrderViewHolder(0, orderType);
        orderTypeHelper.setOrderStatus(1);
        adapter.addHolder(0, orderTypeHelper);
        adapter.setOnItemClickListener(createItemClickListener());

        RecyclerViewBuilder<TradeOrderItem> builder = new RecyclerViewBuilder<>(rootView.findViewById(R.id.base_recyclerview));
        builder.setPullRefreshView(new SwipeRefreshWrapper(rootView.findViewById(R.id.base_pull_refresh_layout)));
        builder.setEmptyView(new EmptyViewWrapper(rootView.findViewById(R.id.base_emptyview)));
        builder.setListener(createLoadListener());
        builder.setAdapter(adapter);
        listController = builder.build();

        updateAccountText();
        updateMarketText();
        syncFilterWidgets();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mTvMarket.setOnClickListener(this);
        mTvAccount.setOnClickListener(this);
        mTvOrderFilter.setOnClickListener(this);
        mFlMenu.setOnClickListener(this);

        // Both callbacks store the new value even when shouldFilter is false, so the next load
        // uses it; a reload from page 1 happens only when shouldFilter is true, and the menu is
        // closed in every case.
        mOrderFilterWidget.setOnFilterOrderChangedListener(new OrderFilterWidget.OnFilterOrderChangedListener() {
            @Override
            public void onTradeTypeChanged(String tradeType, boolean shouldFilter) {
                assetFilter = tradeType;
                if (shouldFilter) {
                    pageNumber = 1;
                    loadOrders(marketName, assetFilter, accountType, pageNumber);
                }

                updateMenuState(0);
            }

            @Override
            public void onOrderTypeChanged(int orderType, boolean shouldFilter) {
                HistoryOrderFragment.this.orderType = orderType;
                // The holder gets the new type before the reload so rows render for the order kind
                // being fetched.
                orderTypeHelper.setOrderType(HistoryOrderFragment.this.orderType);
                if (shouldFilter) {
                    pageNumber = 1;
                    loadOrders(marketName, assetFilter, accountType, pageNumber);
                }

                updateMenuState(0);
            }
        });

        // The lambda parameter shadows the field, so the field is assigned first:
        // filterInvalidOrders and updateAccountText read the field, not the argument.
        mAccountFilterWidget.setOnFilterOrderChangedListener((accountType, shouldFilter) -> {
            HistoryOrderFragment.this.accountType = accountType;
            if (shouldFilter) {
                pageNumber = 1;
                loadOrders(marketName, assetFilter, accountType, pageNumber);
            }

            updateAccountText();
            updateMenuState(0);
        });

        mMarketFilterWidget.setOnFilterOrderMarketChangedListener(new MarketFilterWidget.OnFilterOrderMarketChangedListener() {
            @Override
            public void onTradeAreaAllSelected() {
                marketName = null;
                marketInfo = null;

                mTvMarket.setText(R.string.all);
                updateMenuState(0);

                pageNumber = 1;
                // An empty string, like null, becomes no market filter in the load methods and
                // skips the margin lookup in resolveAccountType.
                loadOrders("", assetFilter, accountType, pageNumber);
            }

            @Override
            public void onMarketSelected(String market, String tradeArea) {
                marketName = market;
                // The lookup may give null for a market missing from the config; updateMarketText
                // then falls back to the raw market name.
                marketInfo = SpotMarketConfig.getMarketInfo(marketName);

                updateMarketText();
                updateMenuState(0);
                pageNumber = 1;
                HistoryOrderFragment.this.marketName = market;
                loadOrders(market, assetFilter, accountType, pageNumber);
            }
        });

        // Registering here starts delivery of the login, logout and order-update events to the
        // handlers below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void updateTabBadge() {
    }

    @Override
    protected void refreshData() {
        super.refreshData();

        // Reloads from page 1, which replaces the list.
        pageNumber = 1;
        loadOrders(marketName, assetFilter, accountType, pageNumber);
    }

    /**
     * While the overlay is visible, a click on any header label closes it instead of switching
     * menus; a click on the overlay itself always closes it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_market:
                if (isMenuVisible()) { // 已经显示了菜单，需要将菜单隐藏起来
                    updateMenuState(0);
                } else {
                    updateMenuState(isMarketMenuVisible() ? 0 : 1);
                }
                break;
            case R.id.tv_account:
                if (isMenuVisible()) {
                    updateMenuState(0);
                } else {
                    updateMenuState(isAccountMenuVisible() ? 0 : 2);
                }
                break;
            case R.id.tv_order_filter:
                if (isMenuVisible()) {
                    updateMenuState(0);
                } else {
                    updateMenuState(isOrderFilterMenuVisible() ? 0 : 3);
                }
                break;
            case R.id.fl_menu:
                updateMenuState(0);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the handlers can touch the list directly; login and order
     * updates reload from page 1 with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        pageNumber = 1;
        loadOrders(marketName, assetFilter, accountType, pageNumber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logout empties the list without making a request.
        listController.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderUpdate(OrderUpdateEvent event) {
        pageNumber = 1;
        loadOrders(marketName, assetFilter, accountType, pageNumber);
    }

    /**
     * Bundle.getInt gives 0 for a missing key, so an absent account type means spot (0) rather
     * than the field's default of -1, and an absent order type means normal orders.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        marketName = arguments.getString("market");
        orderType = arguments.getInt("order_type");
        accountType = arguments.getInt("account_type");
        marketInfo = SpotMarketConfig.getMarketInfo(marketName);
    }
}
