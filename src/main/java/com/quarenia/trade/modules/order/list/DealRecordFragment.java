/*
 * Shows a paged list of the user's deal records, filtered by market, account type and trade type,
 * with a drop-down menu for each filter. initViews builds the list controller, registerListener
 * wires the title taps, the three filter widgets and EventBus, and requestData issues the first
 * load. Every load goes through loadDealRecords, which maps the filter fields to request values
 * and feeds the result into listController. The fields market, marketInfo, tradeType, accountType
 * and page hold the current filter and page and are read by each later load, so the filter
 * callbacks that reload also reset page to 1. updateMenuState keeps at most one of the three menus
 * visible.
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

import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.exchange.DealRecordItem;
import com.quarenia.trade.model.trade.TradeOrderItem;
import com.quarenia.trade.modules.order.AccountFilterWidget;
import com.quarenia.trade.modules.order.MarketFilterWidget;
import com.quarenia.trade.modules.order.TradeTypeFilterWidget;
import com.quarenia.trade.modules.order.detail.OrderDetailActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.SpotMarketConfig;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.modules.order.list.HeaderHolder;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.modules.order.list.RefreshController;

public class DealRecordFragment extends BaseRefreshFragment implements View.OnClickListener {

    @BindView(R.id.tv_market)
    TextWithDrawableView mTvMarket;
    @BindView(R.id.tv_account)
    TextWithDrawableView mTvAccount;
    @BindView(R.id.tv_trade_type)
    TextWithDrawableView mTvTradeType;
    @BindView(R.id.ll_menu_market)
    LinearLayout mLlMenuMarket;
    @BindView(R.id.ll_menu_account)
    LinearLayout mLlMenuAccount;
    @BindView(R.id.ll_menu_trade_type)
    LinearLayout mLlMenuTradeType;
    @BindView(R.id.fl_menu)
    FrameLayout mFlMenu;
    @BindView(R.id.trade_type_filter_widget)
    TradeTypeFilterWidget mTradeTypeFilterWidget;
    @BindView(R.id.account_filter_widget)
    AccountFilterWidget mAccountFilterWidget;
    @BindView(R.id.market_filter_widget)
    MarketFilterWidget mMarketFilterWidget;

    /**
     * Loaded once in initViews. The down arrow marks a closed menu title and the up arrow marks
     * the open one.
     */
    private Drawable arrowDownDrawable;
    private Drawable arrowUpDrawable;

    /**
     * Market name, or null for all markets. marketInfo is looked up from it and is null when no
     * market is chosen or the lookup finds nothing.
     */
    private String market;
    private MarketInfoItem marketInfo;
    /**
     * "all" is a UI value only, and loadDealRecords sends null for it.
     */
    private String tradeType = "all";
    /**
     * -1 is shown as all account types, 0 as spot and 2 as margin. Before a request, 2 is further
     * resolved per market.
     */
    private int accountType = -1;
    /**
     * The 1-based page of the most recent request. Several call sites reset it inline with page =
     * 1 inside the argument list, so the field and the argument change together.
     */
    private int page = 1;

    MultiHolderAdapter<DealRecordItem> dealRecordAdapter;
    RecyclerViewWrapper<DealRecordItem> listController;
    private HeaderHolder headerHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal_record;
    }

    @Override
    protected void initViews() {
        super.initViews();

        arrowDownDrawable = getResources().getDrawable(R.drawable.ic_arrow_down_gray_9_6);
        arrowUpDrawable = getResources().getDrawable(R.drawable.ic_arrow_up_9_6);

        // The header holder is registered under item type 0.
        dealRecordAdapter = new MultiHolderAdapter<>(getContext());
        dealRecordAdapter.addHolder(0, (headerHolder = new HeaderHolder()));
        dealRecordAdapter.setOnItemClickListener(createItemClickListener());

        // The builder ties the recycler view, pull-to-refresh layout and empty view from the base
        // layout to this adapter and to the load-more and refresh callbacks. The listController
        // returned by build() receives every load result.
        RecyclerViewBuilder<DealRecordItem> pageBuilder = new RecyclerViewBuilder<>((RecyclerView) rootView.findViewById(R.id.base_recyclerview));
        pageBuilder.setPullRefreshView(new RefreshController((SwipeRefreshLayout) rootView.findViewById(R.id.base_pull_refresh_layout)));
        pageBuilder.setEmptyView(new EmptyViewWrapper((QuareNiaEmptyView) rootView.findViewById(R.id.base_emptyview)));
        pageBuilder.setListener(createPageListener());
        pageBuilder.setAdapter(dealRecordAdapter);
        listController = pageBuilder.build();

        // These three read market, accountType, tradeType and marketInfo, so the titles and
        // widgets show values from handleArguments only if it ran before this method.
        updateAccountText();
        updateMarketText();
        updateFilterWidgets();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mTvMarket.setOnClickListener(this);
        mTvAccount.setOnClickListener(this);
        mTvTradeType.setOnClickListener(this);
        mFlMenu.setOnClickListener(this);

        // The trade type is stored even when refresh is false, so the next load uses it. The menu
        // is hidden in both cases.
        mTradeTypeFilterWidget.setOnFilterTradeTypeChangedListener(new TradeTypeFilterWidget.OnFilterTradeTypeChangedListener() {
            @Override
            public void onTradeTypeChanged(String type, boolean refresh) {
                tradeType = type;
                if (refresh) {
                    loadDealRecords(market, tradeType, accountType, page = 1);
                }
                updateMenuState(MENU_STATE_HIDE);
            }
        });
        // Same pattern for the account filter. The title is refreshed from the new accountType
        // before the menu closes.
        mAccountFilterWidget.setOnFilterOrderChangedListener((type, refresh) -> {
            accountType = type;
            if (refresh) {
                loadDealRecords(market, tradeType, accountType, page = 1);
            }
            updateAccountText();
            updateMenuState(MENU_STATE_HIDE);
        });
        mMarketFilterWidget.setOnFilterOrderMarketChangedListener(new MarketFilterWidget.OnFilterOrderMarketChangedListener() {
            @Override
            public void onTradeAreaAllSelected() {
                // Clearing both fields makes later loads, including refresh and load-more, request
                // all markets.
                market = null;
                marketInfo = null;
                mTvMarket.setText(R.string.all);
                updateMenuState(MENU_STATE_HIDE);

                // Passing "" instead of the now-null field gives the same request, since
                // loadDealRecords sends null for either.
                loadDealRecords("", tradeType, accountType, page = 1);
            }

            @Override
            public void onMarketSelected(String market, String selectedTradeArea) {
                DealRecordFragment.this.market = market;
                // marketInfo may come back null, in which case updateMarketText shows the all
                // label.
                marketInfo = SpotMarketConfig.getMarketInfo(DealRecordFragment.this.market);

                updateMarketText();
                updateMenuState(MENU_STATE_HIDE);

                // The assignment inside the call stores the same market again before the first
                // page is loaded.
                loadDealRecords(DealRecordFragment.this.market = market, tradeType, accountType, page = 1);
            }
        });

        // Registration lets the login and logout handlers below receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Uses the current page rather than resetting it, so with the default state this loads
        // page 1.
        loadDealRecords(market, tradeType, accountType, page);
    }

    @Override
    public void onClick(View view) {
        // While the overlay is visible, tapping any title closes it instead of switching menus. A
        // second tap is then needed to open a different menu.
        switch (view.getId()) {
            case R.id.tv_market:
                if (isMenuShown()) {
                    updateMenuState(MENU_STATE_HIDE);
                } else {
                    updateMenuState(isMarketMenuShown() ? MENU_STATE_HIDE : MENU_STATE_MARKET);
                }
                break;
            case R.id.tv_account:
                if (isMenuShown()) {
                    updateMenuState(MENU_STATE_HIDE);
                } else {
                    updateMenuState(isAccountMenuShown() ? MENU_STATE_HIDE : MENU_STATE_ACCOUNT);
                }
                break;
            case R.id.tv_trade_type:
                if (isMenuShown()) {
                    updateMenuState(MENU_STATE_HIDE);
                } else {
                    updateMenuState(isTradeTypeMenuShown() ? MENU_STATE_HIDE : MENU_STATE_TRADE_TYPE);
                }
                break;
            // Tapping the overlay outside the menus closes whichever menu is open.
            case R.id.fl_menu:
                updateMenuState(MENU_STATE_HIDE);
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Reloads from page 1 after login, keeping the current filters.
        loadDealRecords(market, tradeType, accountType, page = 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Only clears the shown list. Filters and page keep their values for the next load.
        listController.clearData();
    }

    @Override
    protected void resetData() {
    }

    @Override
    protected void handleArguments(Bundle arg) {
        super.handleArguments(arg);
        // Bundle.getString yields null for a missing key and getInt yields 0, so a missing account
        // type selects spot rather than all.
        this.market = arg.getString("market");
        this.accountType = arg.getInt("account_type");
        marketInfo = SpotMarketConfig.getMarketInfo(this.market);
    }

    private void loadDealRecords(String market, String tradeType, int accountType, int page) {
        // Example: account type 2 with a market whose type is 0 gives -100, and the list is
        // emptied without any request.
        int resolvedAccountType = resolveAccountType(accountType, market);
        if (resolvedAccountType == -100) {
            listController.replaceData(Collections.<DealRecordItem>emptyList());
            return;
        }

        // Both "all" and an empty market are sent as null, so no filter is applied on that field.
        String requestTradeType = "all".equals(tradeType) ? null : tradeType;
        String requestMarket = StringUtils.isEmpty(market) ? null : market;
        // Pages are requested 100 records at a time. The request runs on the IO scheduler and
        // results arrive on the main thread. The stream is bound until the host activity's DESTROY
        // event, so no result reaches the views after that.
        ApiClient.getInstance().getApi().fetchDealRecordList(requestMarket, requestTradeType, resolvedAccountType, page, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<Page2<DealRecordItem>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                        // Rolls back the page counter only if no newer load has changed it
                        // meanwhile. Example: load-more raises page from 2 to 3 and fails, so page
                        // returns to 2 and the next load-more asks for 3 again. If a refresh had
                        // already set page to 1, the check fails and page stays 1.
                        if (page > 1 && DealRecordFragment.this.page == page) {
                            DealRecordFragment.this.page = page - 1;
                        }
                        // Tells the list controller about the failed load so it can update after
                        // the error.
                        listController.onDataChanged();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<DealRecordItem>> result) {
                        Page2<DealRecordItem> data = result.getData();
                        // A response with no page or no list leaves the shown list untouched.
                        if (data != null && data.getData() != null) {
                            List<DealRecordItem> list = data.getData();
                            // The first argument is true only for a page-1 result. The third is
                            // true whenever the returned page had any records, even fewer than
                            // 100.
                            listController.updateData(page == 1, list, list.size() != 0);
                        }
                    }
                });
    }

    // For the margin filter (2) the market's own type is sent; -100 means the market has none
    private int resolveAccountType(int accountType, String market) {
        // Example: filter 2 with an empty market returns -1, so the request covers all account
        // types. Filters -1 and 0 pass through unchanged.
        if (2 == accountType) {
            if (!StringUtils.isEmpty(market)) {
                int marketType = MarketUtils.getMarketType(market);
                if (marketType == 0) {
                    return -100;
                } else {
                    return marketType;
                }
            } else {
                return -1;
            }
        } else {
            return accountType;
        }
    }

    private MultiHolderAdapter.ItemClickListener createItemClickListener() {
        // Only clicks on items of type 1 open the order detail screen, with the object carried in
        // msg.obj.
        return (position, itemType, view, msg) -> {
            TradeOrderItem item = (TradeOrderItem) msg.obj;
            if (itemType == 1) {
                OrderDetailActivity.start(getContext(), item);
            }
        };
    }

    private EmptyLoadListener createPageListener() {
        return new EmptyLoadListener() {
            @Override
            public void onLoadMore() {
                // Pre-increments page so the request and the field both hold the next page number.
                // onFailure rolls it back if the load fails.
                loadDealRecords(market, tradeType, accountType, ++page);
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1 with the current filters.
                loadDealRecords(market, tradeType, accountType, page = 1);
            }
        };
    }

    /**
     * Each menu's visibility is the only record of which menu is open, and no separate state field
     * is kept.
     */
    private boolean isAccountMenuShown() {
        return mLlMenuAccount.getVisibility() == View.VISIBLE;
    }

    private boolean isMarketMenuShown() {
        return mLlMenuMarket.getVisibility() == View.VISIBLE;
    }

    private boolean isTradeTypeMenuShown() {
        return mLlMenuTradeType.getVisibility() == View.VISIBLE;
    }

    private boolean isMenuShown() {
        return mFlMenu.getVisibility() == View.VISIBLE;
    }

    /**
     * Every case sets all four visibilities, three arrows and three colours, so the result depends
     * only on menuState and not on what was showing before. The open menu's title gets the up
     * arrow and text_color_1, and the other titles get the down arrow and text_color_3.
     */
    private void updateMenuState(int menuState) {
        switch (menuState) {
            case MENU_STATE_HIDE:
                mFlMenu.setVisibility(View.GONE);
                mLlMenuMarket.setVisibility(View.GONE);
                mLlMenuAccount.setVisibility(View.GONE);
                mLlMenuTradeType.setVisibility(View.GONE);

                mTvMarket.setDrawableEnd(arrowDownDrawable);
                mTvMarket.setTextColor(getResources().getColor(R.color.text_color_3));

                mTvAccount.setDrawableEnd(arrowDownDrawable);
                mTvAccount.setTextColor(getResources().getColor(R.color.text_color_3));

                mTvTradeType.setDrawableEnd(arrowDownDrawable);
                mTvTradeType.setTextColor(getResources().getColor(R.color.text_color_3));

                break;
            case MENU_STATE_MARKET:
                mFlMenu.setVisibility(View.VISIBLE);
                mLlMenuMarket.setVisibility(View.VISIBLE);
                mLlMenuAccount.setVisibility(View.GONE);
                mLlMenuTradeType.setVisibility(View.GONE);

                mTvMarket.setDrawableEnd(arrowUpDrawable);
                mTvMarket.setTextColor(getResources().getColor(R.color.text_color_1));

                mTvAccount.setDrawableEnd(arrowDownDrawable);
                mTvAccount.setTextColor(getResources().getColor(R.color.text_color_3));

                mTvTradeType.setDrawableEnd(arrowDownDrawable);
                mTvTradeType.setTextColor(getResources().getColor(R.color.text_color_3));

                break;
            case MENU_STATE_ACCOUNT:
                mFlMenu.setVisibility(View.VISIBLE);
                mLlMenuMarket.setVisibility(View.GONE);
                mLlMenuAccount.setVisibility(View.VISIBLE);
                mLlMenuTradeType.setVisibility(View.GONE);

                mTvMarket.setDrawableEnd(arrowDownDrawable);
                mTvMarket.setTextColor(getResources().getColor(R.color.text_color_3));

                mTvAccount.setDrawableEnd(arrowUpDrawable);
                mTvAccount.setTextColor(getResources().getColor(R.color.text_color_1));

                mTvTradeType.setDrawableEnd(arrowDownDrawable);
                mTvTradeType.setTextColor(getResources().getColor(R.color.text_color_3));

                break;
            case MENU_STATE_TRADE_TYPE:
                mFlMenu.setVisibility(View.VISIBLE);
                mLlMenuMarket.setVisibility(View.GONE);
                mLlMenuAccount.setVisibility(View.GONE);
                mLlMenuTradeType.setVisibility(View.VISIBLE);

                mTvMarket.setDrawableEnd(arrowDownDrawable);
                mTvMarket.setTextColor(getResources().getColor(R.color.text_color_3));

                mTvAccount.setDrawableEnd(arrowDownDrawable);
                mTvAccount.setTextColor(getResources().getColor(R.color.text_color_3));

                mTvTradeType.setDrawableEnd(arrowUpDrawable);
                mTvTradeType.setTextColor(getResources().getColor(R.color.text_color_1));
                break;
            default:
        }
    }

    /**
     * Account types other than -1, 0 and 2 leave the title text as it was.
     */
    private void updateAccountText() {
        switch (accountType) {
            case -1:
                mTvAccount.setText(R.string.filter_account_type_all);
                break;
            case 0:
                mTvAccount.setText(R.string.filter_account_type_spot);
                break;
            case 2:
                mTvAccount.setText(R.string.filter_account_type_margin);
                break;
            default:
        }
    }

    /**
     * The trade type and account widgets are always synced. The market widget is only given a
     * selection when marketInfo is known.
     */
    private void updateFilterWidgets() {
        mTradeTypeFilterWidget.setTradeType(tradeType);
        mAccountFilterWidget.setAccountType(accountType);

        if (marketInfo == null) {
            return;
        }

        // If the market's buy asset is in the USD stable asset list, the widget gets the fixed
        // combined label as its trade area instead of the asset itself. An empty or null list
        // falls back to the buy asset.
        List<String> tradeAreas = SpotMarketConfig.getUsdStableAssets();
        mMarketFilterWidget.applyFilter(
                marketInfo.getMarket(),
                CollectionUtils.isNotEmpty(tradeAreas) && tradeAreas.contains(marketInfo.getBuy_asset_type()) ?
                        "USD\u24c8" : marketInfo.getBuy_asset_type()
        );
    }

    private void updateMarketText() {
        if (marketInfo == null) {
            mTvMarket.setText(R.string.all);
            return;
        }
        // Example: sell asset ABC and buy asset XYZ show as ABC/XYZ.
        mTvMarket.setText(marketInfo.getSell_asset_type() + "/" + marketInfo.getBuy_asset_type());
    }

    /**
     * Values for updateMenuState. Any other value leaves the menus unchanged.
     */
    private static final int MENU_STATE_HIDE = 0;
    private static final int MENU_STATE_MARKET = 1;
    private static final int MENU_STATE_ACCOUNT = 2;
    private static final int MENU_STATE_TRADE_TYPE = 3;
}
