/*
 * Shows the detail screen for one perpetual history order, either a normal order or a plan order,
 * chosen by an integer extra that the two launch methods set. handleIntent reads the order first,
 * then initViews registers list holders, builds the list controller and binds a header that
 * describes the order, and requestData fetches the first page of records. Each response is kept in
 * mListItems and pushed to the list only while the header's arrow has expanded it, so toggling the
 * arrow either hides the list or shows the kept page. For plan orders, every page load also
 * fetches a stop-order summary that fills the header's average-price and amount fields.
 */
package com.quarenia.trade.modules.contract.perpetual.orderdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.EmptyHolderFactory;
import com.quarenia.trade.base.component.listview.EmptyListItem;
import com.quarenia.trade.base.component.listview.PlaceholderListItem;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.LoadingHolderFactory;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder;
import com.quarenia.trade.model.perpetual.PerpetualHistoryPlanOrder;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualOrderDetailItem;
import com.quarenia.trade.model.perpetual.PerpetualOrderPlanDetailItem;
import com.quarenia.trade.model.exchange.StopOrderSummaryData;
import com.quarenia.trade.play.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.uicommon.utils.ClipboardUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.base.server.http.HttpCallback;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.viewholder.PerpetualPlanOrderViewHolder;
import com.quarenia.trade.modules.contract.perpetual.orderdetail.PerpetualOrderHolder;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.extensions.ViewUtils;

/**
 * The mode is fixed for the life of the instance by orderType. handleIntent sets only the order
 * field that matches it (planOrder for 1, mHistoryOrder otherwise), and the other stays null, so
 * code reached in one mode must not read the other mode's field.
 */
public class PerpetualOrderDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. PARAM_ORDER holds the order as a Serializable, and PARAM_ORDER_TYPE holds
     * 0 or 1 as written by the launch methods.
     */
    private static final String PARAM_ORDER = "param_order";
    private static final String PARAM_ORDER_TYPE = "param_type";
    /**
     * Page size sent with both the normal and the plan detail requests.
     */
    private static final int PAGE_LIMIT = 10;

    /**
     * Adapter that maps list items to holders by integer view type keys registered in initViews.
     */
    private ListMultiHolderAdapter<ListMultiHolderAdapter.IListItem> mOrderAdapter;
    /**
     * Controller that owns the ListView, the pull-to-refresh wrapper and the header view, and
     * receives refresh and load-more callbacks.
     */
    private ListViewWrapper<ListMultiHolderAdapter.IListItem> mListController;
    /**
     * One-based number of the page last requested. It is raised before a load-more request and
     * lowered again if that request fails, so a retry asks for the same page.
     */
    private int pageNo = 1;
    private PerpetualHistoryOrder mHistoryOrder;
    private PerpetualHistoryPlanOrder planOrder;
    /**
     * Set only by bindPlanOrderHeader. bindOrderHeader inflates into a local of the same name, so
     * this stays null for normal orders, and bindStopOrderSummary, which reads it, runs only for
     * plan orders after initViews.
     */
    private View headerView;
    /**
     * Starts collapsed, so the first page loaded by requestData is stored in mListItems but not
     * shown until the arrow is tapped.
     */
    private Boolean mListExpanded = Boolean.FALSE;
    /**
     * hasNext flag from the last successful page, reused when toggleList shows the stored page
     * without a new request.
     */
    private Boolean mHasNextPage = Boolean.FALSE;
    /**
     * Holds only the latest response: the items of the most recent page, a single EmptyListItem
     * when that page was empty, or a single PlaceholderListItem after a failure. Each callback
     * clears it first, so pages never accumulate here.
     */
    private final List<ListMultiHolderAdapter.IListItem> mListItems = new ArrayList<>();
    // 1 for a plan order, 0 for a normal order
    private int orderType = 0;

    /**
     * Both callbacks branch on orderType to call the matching loader. Refresh restarts from page
     * 1, and load-more advances pageNo before requesting, relying on the error callbacks to step
     * it back.
     */
    private ListViewCallbackAdapter createPagingListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onRefresh() {
                if (orderType == 1) {
                    pageNo = 1;
                    loadPlanOrderDetailPage(pageNo);
                } else {
                    pageNo = 1;
                    loadOrderDetailPage(pageNo);
                }
            }

            @Override
            public void onLoadMore() {
                if (orderType == 1) {
                    pageNo++;
                    loadPlanOrderDetailPage(pageNo);
                } else {
                    pageNo++;
                    loadOrderDetailPage(pageNo);
                }
            }
        };
    }

    /**
     * Fetches one page of fill records for a normal order by its id. The request runs on the IO
     * scheduler, its result is delivered on the main thread, and the subscription is dropped at
     * DESTROY so callbacks never touch views of a destroyed activity.
     */
    private void loadOrderDetailPage(int page) {
        int limit = PAGE_LIMIT;
        String orderId = mHistoryOrder.getOrderId();
        ApiClient.getInstance().getApi()
                .fetchPerpetualOrderDetail(orderId, page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<Page2<PerpetualOrderDetailItem>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        // Undoes the increment made by onLoadMore. A failed first page leaves
                        // pageNo at 1, because requestData and onRefresh already set it to 1.
                        if (page > 1) pageNo--;
                        // The placeholder keeps mListItems non-empty, so after a failed first
                        // page, expanding the list hands this placeholder to the controller
                        // instead of starting a new request.
                        mListItems.clear();
                        mListItems.add(new PlaceholderListItem());
                        mListController.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualOrderDetailItem>> result) {
                        Page2<PerpetualOrderDetailItem> data = result.getData();
                        // Replaces the stored items with this page only. With PAGE_LIMIT 10,
                        // loading page 3 leaves at most 10 items here, not 30.
                        mListItems.clear();
                        mListItems.addAll(data.getData());
                        mHasNextPage = data.isHasNext();
                        // An empty page becomes a single EmptyListItem, which the adapter draws
                        // with the empty holder registered under key 8.
                        if (mListItems.isEmpty()) {
                            mListItems.add(new EmptyListItem());
                        }
                        // While collapsed, the result is only stored. The first argument is true
                        // only for page 1, which tells the controller whether this is a first-page
                        // load or a further page.
                        if (mListExpanded)
                            mListController.updateData(page == 1, mListItems, data.isHasNext());
                    }
                });
    }

    /**
     * Same paging flow as loadOrderDetailPage, but it identifies the plan order by id and market.
     * It also starts a second, independent summary request, so refresh and load-more fetch the
     * summary again each time.
     */
    private void loadPlanOrderDetailPage(int page) {
        int limit = PAGE_LIMIT;

        String orderId = planOrder.getOrderId();
        String market = planOrder.getMarket();
        ApiClient.getInstance().getApi()
                .fetchPerpetualPlanOrderDetail(orderId, market, page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<Page2<PerpetualOrderPlanDetailItem>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        if (page > 1) pageNo--;
                        mListItems.clear();
                        mListItems.add(new PlaceholderListItem());
                        mListController.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualOrderPlanDetailItem>> result) {
                        Page2<PerpetualOrderPlanDetailItem> data = result.getData();
                        mListItems.clear();
                        mListItems.addAll(data.getData());
                        mHasNextPage = data.isHasNext();
                        if (mListItems.isEmpty()) {
                            mListItems.add(new EmptyListItem());
                        }
                        if (mListExpanded)
                            mListController.updateData(page == 1, mListItems, data.isHasNext());
                    }
                });
        // Runs in parallel with the page request. Either request may finish first, because the
        // summary only writes header fields and never touches mListItems.
        ApiClient.getInstance().getApi()
                .fetchPlanStopOrderSummary(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpCallback<HttpResult<StopOrderSummaryData>>() {
                    // A failed summary leaves the average-price and amount fields of the header as
                    // they were bound by bindPlanOrderHeader.
                    @Override
                    public void onError(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<StopOrderSummaryData> result) {
                        StopOrderSummaryData data = result.getData();
                        // Writes into the header stored in headerView, which initViews has already
                        // created before any request can be made.
                        bindStopOrderSummary(data);
                    }
                });
    }

    /**
     * Opens the screen for a normal order. Type 0 sends handleIntent down the
     * PerpetualHistoryOrder branch.
     */
    public static void launchForOrder(@NonNull Activity activity, @NonNull PerpetualHistoryOrder order) {
        Intent intent = new Intent(activity, PerpetualOrderDetailActivity.class);
        intent.putExtra(PARAM_ORDER, order);
        intent.putExtra(PARAM_ORDER_TYPE, 0);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen for a plan order. Type 1 makes handleIntent cast the extra to
     * PerpetualHistoryPlanOrder.
     */
    public static void launchForPlanOrder(@NonNull Activity activity, @NonNull PerpetualHistoryPlanOrder order) {
        Intent intent = new Intent(activity, PerpetualOrderDetailActivity.class);
        intent.putExtra(PARAM_ORDER, order);
        intent.putExtra(PARAM_ORDER_TYPE, 1);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perpetual_orderdetail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing type extra defaults to 0, so the extra is then read as a normal order. The
        // cast to that order class must match what the launcher stored.
        orderType = getIntent().getIntExtra(PARAM_ORDER_TYPE, 0);
        if (orderType == 1) {
            planOrder = (PerpetualHistoryPlanOrder) getIntent().getSerializableExtra(PARAM_ORDER);
        } else {
            mHistoryOrder = (PerpetualHistoryOrder) getIntent().getSerializableExtra(PARAM_ORDER);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Keys 9 and 8 serve the loading and empty rows. Each mode then adds exactly one content
        // holder, key 1 for plan records or key 0 for normal records, and gives it the market for
        // formatting.
        mOrderAdapter = new ListMultiHolderAdapter<ListMultiHolderAdapter.IListItem>(this)
                .registerHolder(9, new LoadingHolderFactory<>())
                .registerHolder(8, new EmptyHolderFactory<>());

        if (orderType == 1) {
            PerpetualPlanOrderViewHolder holder = new PerpetualPlanOrderViewHolder();
            holder.setMarket(planOrder.getMarket());
            mOrderAdapter.registerHolder(1, holder);
        } else {
            PerpetualOrderHolder holder = new PerpetualOrderHolder();
            holder.setMarket(mHistoryOrder.getMarket());
            mOrderAdapter.registerHolder(0, holder);
        }


        // The controller wraps the base list and swipe layout, forwards refresh and load-more
        // events to the paging listener, and draws rows through mOrderAdapter.
        mListController = new ListViewBuilder<ListMultiHolderAdapter.IListItem>((ListView) findViewById(R.id.base_list))
                .setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)))
                .setListener(createPagingListener())
                .setAdapter(mOrderAdapter)
                .build();
        // The list starts empty to match the collapsed state. Records appear only after toggleList
        // expands it.
        mListController.setData(Collections.emptyList());

        // The header binding calls mListController.addHeaderView, so it must run after the
        // controller has been built above.
        if (orderType == 1) {
            bindPlanOrderHeader();
        } else {
            bindOrderHeader();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void requestData() {
        // Always restarts from page 1, whatever pageNo held. toggleList also calls this method
        // when it needs a fresh first page.
        super.requestData();
        int type = orderType;
        pageNo = 1;
        if (type == 1) {
            loadPlanOrderDetailPage(1);
        } else {
            loadOrderDetailPage(1);
        }
    }

    /**
     * Wired only in normal mode, where mHistoryOrder is set. The view argument is not used.
     */
    private void copyOrderId(View view) {
        ClipboardUtils.copyText(this, mHistoryOrder.getOrderId());
    }

    /**
     * Wired only in plan mode, where planOrder is set.
     */
    private void copyPlanOrderId(View view) {
        ClipboardUtils.copyText(this, planOrder.getOrderId());
    }

    /**
     * Arrow click handler attached in both header binders. The last-click time lives in
     * FilterFastClickAspect's static state, so an accepted click elsewhere that records the time
     * also blocks this one for 600 ms. Any Throwable from toggleList is printed and swallowed.
     */
    public void onListShowClick(View view) {
        // Clicks within 600 ms of the previous accepted click are ignored
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                toggleList(view);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void toggleList(View view) {
        LogUtils.log("PerpetualOrderDetailActivity", "onListShowClick");
        // Collapsing clears only what the controller shows. mListItems, pageNo and mHasNextPage
        // are kept, so expanding again restores a cached first page without a request.
        if (mListExpanded) {
            mListExpanded = false;
            ((ImageView) view).setImageResource(R.drawable.ic_arrow_down_color_quaternary);
            mListController.setData(Collections.emptyList());
        } else {
            mListExpanded = true;
            ((ImageView) view).setImageResource(R.drawable.ic_arrow_up_color_quaternary);
            // An empty cache means nothing has been loaded since the activity started, because
            // every finished request leaves at least one item. Past the first page the cache
            // lacks earlier pages, so the list is reloaded from page 1.
            if (mListItems.isEmpty() || pageNo != 1) {
                requestData();
            } else {
                // This branch is reached only when pageNo is 1, so the first argument is always
                // true here, and the stored page is shown with the stored hasNext flag.
                mListController.updateData(pageNo == 1, mListItems, mHasNextPage);
            }
        }
    }

    /**
     * Fills the shared header layout for a normal order. The local headerView hides the field of
     * the same name, so the field is left unset in this mode.
     */
    protected void bindOrderHeader() {
        @SuppressLint("InflateParams") View headerView = LayoutInflater.from(this).inflate(R.layout.view_header_perpetual_order_detail, null, false);

        Resources res = getResources();

        final TextView tvTradeType = headerView.findViewById(R.id.tv_trade_type);
        final TextView tvMarket = headerView.findViewById(R.id.tv_market);
        final TextView tvStatus = headerView.findViewById(R.id.tv_status);
        final TextView tvTriggerPriceLabel = headerView.findViewById(R.id.tv_trigger_price_label);
        final TextView tvTriggerPriceTypeLabel = headerView.findViewById(R.id.tv_trigger_price_type_label);
        final TextView tvDelegationPriceLabel = headerView.findViewById(R.id.tv_delegation_price_label);
        final TextView tvDelegationAmountLabel = headerView.findViewById(R.id.tv_delegation_amount_label);
        final TextView tvDelegationType = headerView.findViewById(R.id.tv_delegation_type);
        final TextView tvDelegationOrderId = headerView.findViewById(R.id.tv_delegation_order_id);
        final TextView tvTriggerPrice = headerView.findViewById(R.id.tv_trigger_price);
        final TextView tvTriggerPriceType = headerView.findViewById(R.id.tv_trigger_price_type);
        final TextView tvDelegationPrice = headerView.findViewById(R.id.tv_delegation_price);
        final TextView tvDelegationAmount = headerView.findViewById(R.id.tv_delegation_amount);
        final TextView tvDelegationTime = headerView.findViewById(R.id.tv_delegation_time);
        final TextView tvDelegationAverageLabel = headerView.findViewById(R.id.tv_delegation_average_price_label);
        final TextView tvOverviewDelegationAmountLabel = headerView.findViewById(R.id.tv_overview_delegation_amount_label);
        final TextView tvDealAverageLabel = headerView.findViewById(R.id.tv_deal_average_price_label);
        final TextView tvDealAmountLabel = headerView.findViewById(R.id.tv_deal_amount_label);
        final TextView tvDealSumLabel = headerView.findViewById(R.id.tv_deal_sum_label);
        final TextView tvDealFeeLabel = headerView.findViewById(R.id.tv_deal_fee_label);
        final TextView tvRealProfitLabel = headerView.findViewById(R.id.tv_perpetual_position_real_profit_label);
        final TextView tvDelegationAverage = headerView.findViewById(R.id.tv_delegation_average_price);
        final TextView tvOverviewDelegationAmount = headerView.findViewById(R.id.tv_overview_delegation_amount);
        final TextView tvDealAverage = headerView.findViewById(R.id.tv_deal_average_price);
        final TextView tvDealAmount = headerView.findViewById(R.id.tv_deal_amount);
        final TextView tvDealSum = headerView.findViewById(R.id.tv_deal_sum);
        final TextView tvDealFee = headerView.findViewById(R.id.tv_deal_fee);
        final TextView tvRealProfit = headerView.findViewById(R.id.tv_perpetual_position_real_profit);
        final ImageView ivList = headerView.findViewById(R.id.iv_list);
        // Side 2 is shown as buy with the bamboo tint, and side 1 as sell with the volcano tint.
        // Any other value leaves the label as the layout inflated it.
        int side = mHistoryOrder.getSide();
        if (2 == side) {
            tvTradeType.setText(R.string.trade_type_buy);
            @SuppressLint("ResourceType") ColorStateList csl = ContextCompat.getColorStateList(this, R.color.color_bamboo);
            tvTradeType.setBackgroundTintList(csl);
        } else if (1 == side) {
            tvTradeType.setText(R.string.trade_type_sell);
            @SuppressLint("ResourceType") ColorStateList csl2 = ContextCompat.getColorStateList(this, R.color.color_volcano);
            tvTradeType.setBackgroundTintList(csl2);
        }
        tvMarket.setText(mHistoryOrder.getMarket());

        String statusString;
        // Filled share, alreadyDeal divided by amount. For example, 3 filled of 4 gives 0.75,
        // which is passed to formatPercent with "100" and 2 for the partial-fill label.
        BigDecimal proportion = NumberUtils.divide(mHistoryOrder.getAlreadyDeal(), mHistoryOrder.getAmount());
        // Only the status "done" counts as fully filled and shows a fixed 100. Every other status,
        // including ones with nothing filled, uses the partial-fill text with the computed share.
        if ("done".equals(mHistoryOrder.getStatus())) {
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_bamboo));
            statusString = getString(R.string.order_status_all_deal)
                    + getString(R.string.percent_brackets_with_placeholder, "100");
        } else {

            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_sunset));
            statusString = getString(R.string.order_status_part_deal)
                    + getString(R.string.percent_brackets_with_placeholder, NumberUtils.formatPercent(proportion.toString(), "100", 2));
        }
        tvStatus.setText(statusString);

        String market = mHistoryOrder.getMarket();
        int type = 1;
        // The online market list is tried first, then the fallback lookup. If both return null,
        // money and stock stay empty, the precision stays 4 and type stays 1, so the labels show
        // blank units.
        PerpetualMarketInfo marketInfoResult = PerpetualMarketUtils.onlineMarketByName(market);
        if (marketInfoResult == null) {
            marketInfoResult = PerpetualMarketUtils.getMarketInfoFallback(market);
        }


        String money = "";
        String stock = "";
        int moneyPrec = 4;
        if (marketInfoResult != null) {
            money = marketInfoResult.getMoney();
            moneyPrec = marketInfoResult.getMoneyPrec();
            stock = marketInfoResult.getStock();
            type = marketInfoResult.getType();
        }

        // Order type 1 is a limit order, whose own price is shown. Any other type shows the
        // market-price text instead of a number.
        boolean isLimitOrder = mHistoryOrder.getType() == 1;
        tvDelegationOrderId.setText(mHistoryOrder.getOrderId());
        ViewUtils.setSafeClickListener(tvDelegationOrderId, this::copyOrderId);

        tvDelegationType.setText(mHistoryOrder.getTypeDetail());

        // Normal orders have no trigger, so both trigger rows are hidden.
        tvTriggerPriceLabel.setVisibility(View.GONE);
        tvTriggerPrice.setVisibility(View.GONE);
        tvTriggerPriceTypeLabel.setVisibility(View.GONE);
        tvTriggerPriceType.setVisibility(View.GONE);

        tvDelegationPriceLabel.setText(res.getString(R.string.delegation_price_with_placeholder_short, money));
        tvDelegationPrice.setText(isLimitOrder
                ? NumberUtils.formatNumber(mHistoryOrder.getPrice())
                : res.getString(R.string.trade_market_price));
        // Market type 1 counts amounts in the stock asset. Other types count them in contracts.
        // For example, a type 2 market shows the contract unit here, and its turnover label below
        // uses stock.
        tvDelegationAmountLabel.setText(type == 1
                ? res.getString(R.string.delegation_amount_with_placeholder_short, stock)
                : res.getString(R.string.delegation_amount_with_placeholder_short, res.getString(R.string.contract_unit)));
        tvDelegationAmount.setText(NumberUtils.formatNumber(mHistoryOrder.getAmount()));
        tvDelegationTime.setText(DateUtils.formatDate(mHistoryOrder.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        // The plan-only overview rows for delegation average price and amount are hidden in this
        // mode.
        tvDelegationAverageLabel.setVisibility(View.GONE);
        tvDelegationAverage.setVisibility(View.GONE);
        tvOverviewDelegationAmountLabel.setVisibility(View.GONE);
        tvOverviewDelegationAmount.setVisibility(View.GONE);


        tvDealAverageLabel.setText(res.getString(R.string.perpetual_order_delegation_average_price_with_unit, money));
        // The fill average price is rounded to the market's money precision, which is 4 when no
        // market info was found.
        tvDealAverage.setText(NumberUtils.formatWithPrecision(mHistoryOrder.getAveragePrice(), moneyPrec));
        tvDealAmountLabel.setText(type == 1
                ? res.getString(R.string.deal_amount_with_placeholder, stock)
                : res.getString(R.string.deal_amount_with_placeholder, res.getString(R.string.contract_unit)));
        tvDealAmount.setText(NumberUtils.formatNumber(mHistoryOrder.getAlreadyDeal()));

        // Turnover is labelled in money for type 1 markets and in stock for other types, the same
        // unit rule that the fee and profit labels below follow.
        tvDealSumLabel.setText(type == 1
                ? res.getString(R.string.trade_transaction_turnover, money)
                : res.getString(R.string.trade_transaction_turnover, stock));

        tvDealSum.setText(NumberUtils.formatNumber(mHistoryOrder.getValue()));

        String feeAsset = mHistoryOrder.getFeeAsset();
        String assetFee = mHistoryOrder.getDealAssetFee();
        // This branch applies when the fee was charged in a separate asset with a non-zero amount:
        // a fee block shows that asset and amount. Otherwise the single fee row shows dealFee.
        if (!StringUtils.isEmpty(feeAsset) && NumberUtils.signum(assetFee) != 0) {
            // INVISIBLE rather than GONE keeps the fee row's space in the layout while the
            // separate fee block is shown.
            tvDealFee.setVisibility(View.INVISIBLE);

            View fee = headerView.findViewById(R.id.ll_fee);
            View moneyFee = headerView.findViewById(R.id.rl_money_fee);
            TextView tvMoneyFeeLabel = headerView.findViewById(R.id.tv_money_fee_label);
            TextView tvMoneyFee = headerView.findViewById(R.id.tv_money_fee);
            TextView tvAssetFeeLabel = headerView.findViewById(R.id.tv_asset_fee_label);
            TextView tvAssetFee = headerView.findViewById(R.id.tv_asset_fee);
            fee.setVisibility(View.VISIBLE);
            tvAssetFeeLabel.setText(mHistoryOrder.getFeeAsset());
            tvAssetFee.setText(mHistoryOrder.getDealAssetFee());

            String dealFee = mHistoryOrder.getDealFee();
            // The money-fee row inside the block stays only when dealFee is non-empty and
            // non-zero, and its label is blanked. Otherwise the whole row is removed.
            if (!StringUtils.isEmpty(dealFee) && NumberUtils.signum(dealFee) != 0) {
                tvMoneyFeeLabel.setText("");
                tvMoneyFee.setText(NumberUtils.formatNumber(dealFee));
            } else {
                moneyFee.setVisibility(View.GONE);
            }

        } else {
            // Plain fee case, labelled in money for type 1 markets and in stock otherwise.
            tvDealFeeLabel.setText(res.getString(R.string.perpetual_order_detail_fee_rate_with_unit, type == 1 ? money : stock));
            tvDealFee.setText(NumberUtils.formatNumber(mHistoryOrder.getDealFee()));
        }

        tvRealProfitLabel.setText(res.getString(R.string.perpetual_position_real_profit, (type == 1 ? money : stock)));
        tvRealProfit.setText(NumberUtils.formatNumber(mHistoryOrder.getDealProfit()));

        // The arrow expands or collapses the record list below this header.
        ivList.setOnClickListener(this::onListShowClick);

        // The controller takes the header as its own, so it appears above the records in both the
        // collapsed and expanded states.
        mListController.addHeaderView(headerView);
    }

    /**
     * Fills the same header layout for a plan order and keeps it in the field, so
     * bindStopOrderSummary can later fill the overview rows from the summary response.
     */
    protected void bindPlanOrderHeader() {

        headerView = LayoutInflater.from(this).inflate(R.layout.view_header_perpetual_order_detail, null, false);

        Resources res = getResources();

        final TextView tvTradeType = headerView.findViewById(R.id.tv_trade_type);
        final TextView tvMarket = headerView.findViewById(R.id.tv_market);
        final TextView tvStatus = headerView.findViewById(R.id.tv_status);
        final TextView tvTriggerPriceLabel = headerView.findViewById(R.id.tv_trigger_price_label);
        final TextView tvTriggerPriceTypeLabel = headerView.findViewById(R.id.tv_trigger_price_type_label);
        final TextView tvDelegationPriceLabel = headerView.findViewById(R.id.tv_delegation_price_label);
        final TextView tvDelegationAmountLabel = headerView.findViewById(R.id.tv_delegation_amount_label);
        final TextView tvDelegationOrderId = headerView.findViewById(R.id.tv_delegation_order_id);
        final TextView tvDelegationType = headerView.findViewById(R.id.tv_delegation_type);
        final TextView tvTriggerPrice = headerView.findViewById(R.id.tv_trigger_price);
        final TextView tvTriggerPriceType = headerView.findViewById(R.id.tv_trigger_price_type);
        final TextView tvDelegationPrice = headerView.findViewById(R.id.tv_delegation_price);

        final TextView tvDelegationAmount = headerView.findViewById(R.id.tv_delegation_amount);
        final TextView tvDelegationTime = headerView.findViewById(R.id.tv_delegation_time);
        final ImageView ivList = headerView.findViewById(R.id.iv_list);

        final TextView tvOverview = headerView.findViewById(R.id.tv_overview);
        final TextView tvDealSumLabel = headerView.findViewById(R.id.tv_deal_sum_label);
        final TextView tvDealFeeLabel = headerView.findViewById(R.id.tv_deal_fee_label);
        final TextView tvRealProfitLabel = headerView.findViewById(R.id.tv_perpetual_position_real_profit_label);
        final TextView tvDealSum = headerView.findViewById(R.id.tv_deal_sum);
        final TextView tvDealFee = headerView.findViewById(R.id.tv_deal_fee);
        final TextView tvRealProfit = headerView.findViewById(R.id.tv_perpetual_position_real_profit);

        final TextView tvDetail = headerView.findViewById(R.id.tv_detail);

        int side = planOrder.getSide();
        if (2 == side) {
            tvTradeType.setText(R.string.trade_type_buy);
            @SuppressLint("ResourceType") ColorStateList csl = ContextCompat.getColorStateList(this, R.color.color_bamboo);
            tvTradeType.setBackgroundTintList(csl);
        } else if (1 == side) {
            tvTradeType.setText(R.string.trade_type_sell);
            @SuppressLint("ResourceType") ColorStateList csl2 = ContextCompat.getColorStateList(this, R.color.color_volcano);
            tvTradeType.setBackgroundTintList(csl2);
        }
        tvMarket.setText(planOrder.getMarket());

        // Only status 2 is shown as a failed plan in volcano. Every other status is shown as
        // triggered in bamboo.
        if (planOrder.getStatus() == 2) {
            tvStatus.setTextColor(res.getColor(R.color.color_volcano));
            tvStatus.setText(res.getString(R.string.plan_order_fail));
        } else {
            tvStatus.setTextColor(res.getColor(R.color.color_bamboo));
            tvStatus.setText(res.getString(R.string.plan_had_trigger));
        }

        // Unlike the normal header, no money precision is read here, because no value in this
        // header is rounded. The summary binder looks the market up again for its own rounding.
        String market = planOrder.getMarket();
        int type = 1;
        PerpetualMarketInfo marketInfoResult = PerpetualMarketUtils.onlineMarketByName(market);
        if (marketInfoResult == null) {
            marketInfoResult = PerpetualMarketUtils.getMarketInfoFallback(market);
        }
        String money = "";
        String stock = "";
        if (marketInfoResult != null) {
            money = marketInfoResult.getMoney();
            stock = marketInfoResult.getStock();
            type = marketInfoResult.getType();
        }
        boolean isLimitOrder = planOrder.getType() == 1;

        tvDelegationOrderId.setText(planOrder.getOrderId());
        ViewUtils.setSafeClickListener(tvDelegationOrderId, this::copyPlanOrderId);

        tvDelegationType.setText(planOrder.getTypeDetail());
        tvTriggerPriceLabel.setText(res.getString(R.string.perpetual_order_delegation_trigger_price_with_unit, money));
        String stopTypeLabel = "";
        // Target 10 has no trigger price, so both the price and its type show the double-dash
        // resource.
        if (planOrder.getTarget() == 10) {
            tvTriggerPrice.setText(res.getString(R.string.double_dash_placeholder));
            stopTypeLabel = res.getString(R.string.double_dash_placeholder);
        } else {
            // State 1 wraps the stop price in the lt_or_equals string, and state 2 in
            // gt_or_equals. Any other state shows the bare formatted price.
            String inq = NumberUtils.formatNumber(planOrder.getStopPrice());
            if (planOrder.getState() == 1) {
                inq = res.getString(R.string.lt_or_equals, NumberUtils.formatNumber(planOrder.getStopPrice()));
            } else if (planOrder.getState() == 2) {
                inq = res.getString(R.string.gt_or_equals, NumberUtils.formatNumber(planOrder.getStopPrice()));
            }
            tvTriggerPrice.setText(inq);
            // Stop type 1, 2 or 3 picks a price-source label. Other values fall back to the
            // literal "--".
            stopTypeLabel = getStopTypeLabel(res, planOrder.getStopType());
        }
        tvTriggerPriceType.setText(stopTypeLabel);
        tvDelegationPriceLabel.setText(res.getString(R.string.delegation_price_with_placeholder_short, money));
        tvDelegationPrice.setText(isLimitOrder
                ? NumberUtils.formatNumber(planOrder.getPrice())
                : res.getString(R.string.trade_market_price));
        tvDelegationAmountLabel.setText(type == 1
                ? res.getString(R.string.delegation_amount_with_placeholder_short, stock)
                : res.getString(R.string.delegation_amount_with_placeholder_short, res.getString(R.string.contract_unit)));

        tvDelegationAmount.setText(NumberUtils.formatNumber(planOrder.getAmount()));
        tvDelegationTime.setText(DateUtils.formatDate(planOrder.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        ivList.setOnClickListener(this::onListShowClick);

        // Turnover, fee and realised-profit rows do not apply to plan orders and are removed from
        // the layout.
        tvDealSumLabel.setVisibility(View.GONE);
        tvDealSum.setVisibility(View.GONE);
        tvDealFeeLabel.setVisibility(View.GONE);
        tvDealFee.setVisibility(View.GONE);
        tvRealProfitLabel.setVisibility(View.GONE);
        tvRealProfit.setVisibility(View.GONE);

        // The same layout serves both modes, so the overview and detail section titles are
        // replaced with the plan-order wording.
        tvOverview.setText(res.getString(R.string.perpetual_order_plan_delegation_overview));
        tvDetail.setText(res.getString(R.string.order_detail_delegation_detail));

        mListController.addHeaderView(headerView);
    }

    /**
     * Maps stop types 1 to 3 to string resources. Any other value returns the literal "--" without
     * a resource lookup.
     */
    private String getStopTypeLabel(Resources res, int stopType) {
        int resId;
        switch (stopType) {
            case 1:
                resId = R.string.perpetual_last_price;
                break;
            case 2:
                resId = R.string.index_price;
                break;
            case 3:
                resId = R.string.perpetual_sign_price;
                break;
            default:
                return "--";
        }
        return res.getString(resId);
    }

    /**
     * Fills the plan header's overview and fill rows from the summary response. It must run after
     * bindPlanOrderHeader, because headerView is null until then, and its units follow the same
     * market-type rule as the header.
     */
    private void bindStopOrderSummary(@NonNull StopOrderSummaryData data) {
        Resources res = getResources();

        final TextView tvDelegationAverageLabel = headerView.findViewById(R.id.tv_delegation_average_price_label);
        final TextView tvOverviewDelegationAmountLabel = headerView.findViewById(R.id.tv_overview_delegation_amount_label);
        final TextView tvDealAverageLabel = headerView.findViewById(R.id.tv_deal_average_price_label);
        final TextView tvDealAmountLabel = headerView.findViewById(R.id.tv_deal_amount_label);
        final TextView tvDelegationAverage = headerView.findViewById(R.id.tv_delegation_average_price);
        final TextView tvOverviewDelegationAmount = headerView.findViewById(R.id.tv_overview_delegation_amount);
        final TextView tvDealAverage = headerView.findViewById(R.id.tv_deal_average_price);
        final TextView tvDealAmount = headerView.findViewById(R.id.tv_deal_amount);

        String market = planOrder.getMarket();
        int type = 1;
        // The market lookup and its defaults repeat those in the header binders. Here moneyPrec is
        // needed, with 4 used when no market info was found.
        PerpetualMarketInfo marketInfoResult = PerpetualMarketUtils.onlineMarketByName(market);
        if (marketInfoResult == null) {
            marketInfoResult = PerpetualMarketUtils.getMarketInfoFallback(market);
        }
        String money = "";
        String stock = "";
        int moneyPrec = 4;
        if (marketInfoResult != null) {
            money = marketInfoResult.getMoney();
            moneyPrec = marketInfoResult.getMoneyPrec();
            stock = marketInfoResult.getStock();
            type = marketInfoResult.getType();
        }

        tvDelegationAverageLabel.setText(res.getString(R.string.perpetual_order_plan_delegation_average_price, money));
        // The same average price appears twice: here formatted by formatNumber, and in the fill
        // row below rounded to moneyPrec.
        tvDelegationAverage.setText(NumberUtils.formatNumber(data.getAvgDealPrice()));
        tvOverviewDelegationAmountLabel.setText(type == 1
                ? res.getString(R.string.delegation_amount_with_placeholder_short, stock)
                : res.getString(R.string.delegation_amount_with_placeholder_short, res.getString(R.string.contract_unit)));
        tvOverviewDelegationAmount.setText(NumberUtils.formatNumber(data.getAmount()));

        tvDealAverageLabel.setText(res.getString(R.string.perpetual_order_delegation_average_price_with_unit, money));
        tvDealAverage.setText(NumberUtils.formatWithPrecision(data.getAvgDealPrice(), moneyPrec));
        tvDealAmountLabel.setText(type == 1
                ? res.getString(R.string.deal_amount_with_placeholder, stock)
                : res.getString(R.string.deal_amount_with_placeholder, res.getString(R.string.contract_unit)));
        // The fill amount comes from the summary's total filled amount, while the overview amount
        // above uses the summary's amount field.
        tvDealAmount.setText(NumberUtils.formatNumber(data.getTotalDealAmount()));
    }
}
