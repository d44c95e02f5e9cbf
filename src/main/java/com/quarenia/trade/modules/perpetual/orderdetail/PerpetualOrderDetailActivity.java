/*
 * Shows the detail of one finished perpetual order, either a regular history order or a plan
 * order, as a header summary above a paged list of detail rows, for live or demo trading. A caller
 * starts it through openOrderDetail or openPlanOrderDetail. onIntentReceived reads the extras into
 * detailType, transactionType and the one matching order object. initViews then builds the list,
 * registers the detail delegate for that mode and builds the header, and applyTitleAndIcons issues
 * the first page request. Each request goes to the demo endpoint when transactionType is 3 and to
 * the live endpoint otherwise, and its result replaces the shared items buffer before being handed
 * to the list wrapper. For plan orders a second request fetches a summary that bindPlanSummary
 * writes into the header kept in the headerView field, so that header must exist before any plan
 * load runs.
 */
package com.quarenia.trade.modules.perpetual.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.EmptyHeaderItemDelegate;
import com.quarenia.trade.base.component.listview.EmptyListItem;
import com.quarenia.trade.base.component.listview.ErrorItemDelegate;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.base.component.listview.PlaceholderListItem;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.exchange.StopOrderSummaryData;
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder;
import com.quarenia.trade.model.perpetual.PerpetualHistoryPlanOrder;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualOrderDetailItem;
import com.quarenia.trade.model.perpetual.PerpetualOrderPlanDetailItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.PerpetualAmountUnitSettings;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.utils.extensions.perpetual.PerpetualOrderSideKtKt;
import com.quarenia.trade.utils.extensions.perpetual.PerpetualPositionUtilsKt;
import com.quarenia.uicommon.extension.ViewExtensionsKt;
import com.quarenia.uicommon.utils.ClipboardUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Detail screen for a perpetual history order or plan order.
 */
public class PerpetualOrderDetailActivity extends BaseActivity {

    /**
     * List with pull-to-refresh and load-more, built in initViews. Every load callback and both
     * header builders use it, so none of them may run before initViews has built it.
     */
    private ListViewWrapper<ListMultiHolderAdapter.IListItem> listWrapper;

    /**
     * The value 1 selects plan-order mode and any other value selects history-order mode. It
     * matches the param_type extra written by the two open methods.
     */
    private int detailType = 0;
    /**
     * Set only when detailType is not 1, while planOrder is set only when it is 1. The other field
     * stays null, so each code path must read only the order of its own mode.
     */
    private PerpetualHistoryOrder historyOrder;
    private PerpetualHistoryPlanOrder planOrder;

    private ListMultiHolderAdapter<ListMultiHolderAdapter.IListItem> adapter;
    /**
     * Next page that onLoadMore will request. It is set to 2 whenever page 1 is requested: the
     * first load asks for page 1 and sets 2, a load-more then asks for 2 and sets 3, and a failure
     * steps back to 2 but never below 1.
     */
    private int currentPage = 1;
    /**
     * Gates pushing results to listWrapper; nothing in this class sets it to false.
     */
    private Boolean updateList = true;
    /**
     * Last hasNext flag from the server; updateData receives its own copy straight from the
     * response.
     */
    private Boolean hasNext = false;
    /**
     * Reused buffer holding only the latest response page. It is cleared at the start of every
     * callback, and the wrapper receives this same list object each time.
     */
    private final List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>();
    /**
     * Trading mode from the intent, 1 by default. The value 3 sends every request to the demo
     * endpoints and every market lookup to the demo market table.
     */
    private int transactionType = 1;
    /**
     * Header inflated by buildPlanHeader and read later by bindPlanSummary. buildOrderHeader
     * inflates into a local of the same name, so this field stays null in history-order mode.
     */
    private View headerView;

    /**
     * Side 2 shows the buy text with the positive tint and side 1 the sell text with the negative
     * tint. Any other side leaves the view's text and tint as inflated.
     */
    private void applyTypeLabel(TextView tradeTypeView, int side) {
        if (2 == side) {
            tradeTypeView.setText(R.string.trade_type_buy);
            tradeTypeView.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_positive));
        } else if (1 == side) {
            tradeTypeView.setText(R.string.trade_type_sell);
            tradeTypeView.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_negative));
        }
    }

    /**
     * In demo mode (3) it prefers the action text from the order-side helper and tints by that
     * helper's buy test. When the text is null, or in any other mode, it falls back to the plain
     * side label.
     */
    private void applyOrderTypeLabel(TextView tradeTypeView, PerpetualHistoryOrder order) {
        if (transactionType == 3) {
            String actionText = PerpetualOrderSideKtKt.getHistoryOrderActionText(order, this);
            if (actionText != null) {
                tradeTypeView.setText(actionText);
                tradeTypeView.setBackgroundTintList(ContextCompat.getColorStateList(this,
                        PerpetualOrderSideKtKt.isHistoryOrderBuy(order)
                                ? R.color.color_positive : R.color.color_negative));
                return;
            }
        }
        applyTypeLabel(tradeTypeView, order.getSide());
    }

    /**
     * Same rule as applyOrderTypeLabel, applied to plan orders through the plan variants of the
     * helpers.
     */
    private void applyPlanOrderTypeLabel(TextView tradeTypeView, PerpetualHistoryPlanOrder order) {
        if (transactionType == 3) {
            String actionText = PerpetualOrderSideKtKt.getHistoryPlanOrderActionText(order, this);
            if (actionText != null) {
                tradeTypeView.setText(actionText);
                tradeTypeView.setBackgroundTintList(ContextCompat.getColorStateList(this,
                        PerpetualOrderSideKtKt.isHistoryPlanOrderBuy(order)
                                ? R.color.color_positive : R.color.color_negative));
                return;
            }
        }
        applyTypeLabel(tradeTypeView, order.getSide());
    }

    /**
     * Listener handed to the list wrapper; both callbacks choose the loader by detailType.
     */
    private LoadListener createLoadListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and resets the counter to 2, the page a
                // later load-more will ask for.
                if (detailType == 1) {
                    currentPage = 2;
                    loadPlanOrderDetail(1);
                } else {
                    currentPage = 2;
                    loadOrderDetail(1);
                }
            }

            @Override
            public void onLoadMore() {
                // Requests the current page, then advances the page counter
                if (detailType == 1) {
                    int page = currentPage;
                    currentPage = page + 1;
                    loadPlanOrderDetail(page);
                } else {
                    int page = currentPage;
                    currentPage = page + 1;
                    loadOrderDetail(page);
                }
            }
        };
    }

    /**
     * Requests one page of 10 detail rows for the history order. Results are delivered on the main
     * thread, and the subscription is disposed at DESTROY, so no callback reaches views after the
     * activity is destroyed.
     */
    private void loadOrderDetail(int page) {
        String orderId = historyOrder.getOrderId();
        io.reactivex.Observable<HttpResult<Page2<PerpetualOrderDetailItem>>> orderDetailRequest = transactionType == 3
                ? ApiClient.getInstance().getApi().fetchDemoTradingPerpetualOrderDetail(orderId, page, 10)
                : ApiClient.getInstance().getApi().fetchPerpetualOrderDetail(orderId, page, 10);
        orderDetailRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page2<PerpetualOrderDetailItem>>>() {
            @Override
            public void onFailure(ResponseError error) {
                // Undoes the advance made before the request so the same page is asked for again
                // next time. For example, after a failed first page the counter drops from 2 to 1,
                // so the next load-more asks for page 1 again; Math.max keeps it at 1 or above.
                currentPage = Math.max(1, currentPage - 1);
                items.clear();
                items.add(new PlaceholderListItem());
                // Stops the pull-to-refresh indicator so the user can retry.
                listWrapper.finishRefresh();
            }

            @Override
            public void onSuccess(HttpResult<Page2<PerpetualOrderDetailItem>> response) {
                Page2<PerpetualOrderDetailItem> orderDetailPage = response.getData();
                items.clear();
                // Items now hold only this page's rows, not the rows of earlier pages.
                items.addAll(orderDetailPage.getData());
                hasNext = orderDetailPage.isHasNext();
                // An empty page is shown as a single EmptyListItem rather than as an empty list.
                if (items.isEmpty()) {
                    items.add(new EmptyListItem());
                }
                if (updateList) {
                    // The first argument is true only for page 1, and the last one carries this
                    // response's hasNext flag.
                    listWrapper.updateData(page == 1, items, orderDetailPage.isHasNext());
                }
            }
        });
    }

    /**
     * Loads one page of 10 plan-order detail rows, keyed by order id and market. It also refetches
     * the plan summary on every call, including refresh and load-more, so the header overview is
     * rebound each time.
     */
    private void loadPlanOrderDetail(int page) {
        String orderId = planOrder.getOrderId();
        String market = planOrder.getMarket();

        io.reactivex.Observable<HttpResult<Page2<PerpetualOrderPlanDetailItem>>> planOrderDetailRequest = transactionType == 3
                ? ApiClient.getInstance().getApi().fetchDemoTradingPerpetualPlanOrderDetail(orderId, market, page, 10)
                : ApiClient.getInstance().getApi().fetchPerpetualPlanOrderDetail(orderId, market, page, 10);
        planOrderDetailRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page2<PerpetualOrderPlanDetailItem>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // Same page rollback and indicator handling as loadOrderDetail.
                        currentPage = Math.max(1, currentPage - 1);
                        items.clear();
                        items.add(new PlaceholderListItem());
                        listWrapper.finishRefresh();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualOrderPlanDetailItem>> response) {
                        Page2<PerpetualOrderPlanDetailItem> planOrderDetailPage = response.getData();
                        items.clear();
                        items.addAll(planOrderDetailPage.getData());
                        hasNext = planOrderDetailPage.isHasNext();
                        if (items.isEmpty()) {
                            items.add(new EmptyListItem());
                        }

                        if (updateList) {
                            // Same update rule as the history list: the first argument is true
                            // only for page 1.
                            listWrapper.updateData(page == 1, items, planOrderDetailPage.isHasNext());
                        }
                    }
                });

        // Summary request with the same demo or live choice. Its failure callback does nothing, so
        // the header keeps whatever it showed before.
        io.reactivex.Observable<HttpResult<StopOrderSummaryData>> summaryRequest = transactionType == 3
                ? ApiClient.getInstance().getApi().fetchDemoTradingPlanStopOrderSummary(orderId)
                : ApiClient.getInstance().getApi().fetchPlanStopOrderSummary(orderId);
        summaryRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<StopOrderSummaryData>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<StopOrderSummaryData> response) {
                        StopOrderSummaryData summaryData = response.getData();
                        // bindPlanSummary reads the headerView field, which only buildPlanHeader
                        // sets.
                        bindPlanSummary(summaryData);
                    }
                });
    }

    /**
     * Maps the plan's stopType to the label of the price that triggers it. Only 1, 2 and 3 have
     * labels; any other value shows "--".
     */
    private String getTriggerTypeText(Resources res, int stopType) {
        switch (stopType) {
            case 1:
                return res.getString(R.string.perpetual_last_price);
            case 2:
                return res.getString(R.string.index_price);
            case 3:
                return res.getString(R.string.perpetual_sign_price);
            default:
                return "--";
        }
    }

    /**
     * Opens the screen for a history order. The order goes in as the param_order extra, type 0
     * selects history mode in onIntentReceived, and transactionType is passed through unchanged.
     */
    public static void openOrderDetail(Context context, PerpetualHistoryOrder order, int transactionType) {
        Intent intent = new Intent(context, PerpetualOrderDetailActivity.class);
        intent.putExtra("param_order", order);
        intent.putExtra("param_type", 0);
        intent.putExtra("param_perpetual_transaction_type", transactionType);
        context.startActivity(intent);
    }

    /**
     * Plan-order variant that uses the same key for the order. Type 1 makes onIntentReceived cast
     * it to PerpetualHistoryPlanOrder.
     */
    public static void openPlanOrderDetail(Context context, PerpetualHistoryPlanOrder planOrder, int transactionType) {
        Intent intent = new Intent(context, PerpetualOrderDetailActivity.class);
        intent.putExtra("param_order", planOrder);
        intent.putExtra("param_type", 1);
        intent.putExtra("param_perpetual_transaction_type", transactionType);
        context.startActivity(intent);
    }

    /**
     * Click handler for the order id. It ignores the clicked view and takes the id from
     * historyOrder.
     */
    private void copyOrderId(View view) {
        ClipboardUtils.copyWithToast(this, historyOrder.getOrderId());
    }

    /**
     * Click handler for the plan order id; it takes the id from planOrder and ignores the view.
     */
    private void copyPlanOrderId(View view) {
        ClipboardUtils.copyWithToast(this, planOrder.getOrderId());
    }

    /**
     * Fills the plan header's overview rows from the summary: average limit price, delegated
     * amount, average deal price and dealt amount, each labelled with the unit it is shown in.
     */
    private void bindPlanSummary(StopOrderSummaryData summaryData) {
        Resources resources = getResources();

        TextView tvDelegationAvgPriceLabel = headerView.findViewById(R.id.tv_delegation_average_price_label);
        TextView tvOverviewDelegationAmountLabel = headerView.findViewById(R.id.tv_overview_delegation_amount_label);
        TextView tvDealAveragePriceLabel = headerView.findViewById(R.id.tv_deal_average_price_label);
        TextView tvDealAmountLabel = headerView.findViewById(R.id.tv_deal_amount_label);

        TextView tvDelegationAvgPrice = headerView.findViewById(R.id.tv_delegation_average_price);
        TextView tvOverviewDelegationAmount = headerView.findViewById(R.id.tv_overview_delegation_amount);
        TextView tvDealAveragePrice = headerView.findViewById(R.id.tv_deal_average_price);
        TextView tvDealAmount = headerView.findViewById(R.id.tv_deal_amount);

        // Demo mode looks only in the demo market table. Live mode tries online markets first and
        // falls back to offline ones, so a market missing from the online table can still supply
        // precisions and units.
        String market = planOrder.getMarket();
        PerpetualMarketInfo marketInfo = null;
        if (transactionType == 3) {
            marketInfo = PerpetualMarketUtils.demoMarketByName(market);
        } else {
            marketInfo = PerpetualMarketUtils.onlineMarketByName(market);
            if (marketInfo == null) {
                marketInfo = PerpetualMarketUtils.offlineMarketByName(market);
            }
        }

        // Defaults used when no market matches: price precision 4, empty unit names and forward
        // type 1. With no market, amounts that need conversion keep the text they were inflated
        // with.
        int assetPrecision = 4;
        String unit = "";
        String unit2 = "";
        int marketType = 1;
        if (marketInfo != null) {
            unit = marketInfo.getMoney();
            assetPrecision = marketInfo.getMoneyPrec();
            unit2 = marketInfo.getStock();
            marketType = marketInfo.getType();
        }

        tvDelegationAvgPriceLabel.setText(resources.getString(R.string.perpetual_order_plan_delegation_average_price, unit));
        // A zero average limit price shows "--"; any other value is scaled to the money precision
        // and then formatted with toSubscriptDecimal.
        tvDelegationAvgPrice.setText(DecimalUtils.signum(summaryData.getAvgLimitPrice()) == 0
                ? getString(R.string.double_dash_placeholder)
                : DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(summaryData.getAvgLimitPrice(), assetPrecision)));

        // Type 1 is treated as forward, and any other type takes the inverse branches below.
        boolean isForward = marketType == 1;
        boolean isLimit = planOrder.getType() == 1;

        // Unit for the amount labels. Forward markets use the stock name when the
        // transaction-asset setting is on and the money name otherwise. Inverse markets use the
        // contract unit string when the count setting is on and the stock name otherwise.
        String tradeUnit = unit2;
        if (isForward) {
            if (!PerpetualAmountUnitSettings.isForwardAmountUnitTransactionAsset()) {
                tradeUnit = unit;
            }
        } else if (PerpetualAmountUnitSettings.isInverseAmountUnitCount()) {
            tradeUnit = resources.getString(R.string.contract_unit);
        }

        tvOverviewDelegationAmountLabel.setText(resources.getString(R.string.delegation_amount_with_placeholder_short, tradeUnit));
        // When getAmountUnit is true, the summary amount is shown as is, cut to 8 decimals.
        // Otherwise it is converted, which needs marketInfo. Forward markets multiply by price, so
        // 0.5 at 30000 gives 15000 at money precision. Inverse markets multiply by the contract
        // multiplier and divide by price, so 100 with multiplier 10 at 25000 gives 0.04 at stock
        // precision.
        if (PerpetualAmountUnitSettings.getAmountUnit(isForward)) {
            tvOverviewDelegationAmount.setText(DecimalUtils.truncateToEightDecimals(summaryData.getAmount()));
        } else if (marketInfo != null) {
            // A limit plan (type 1) converts at its own order price; any other plan type converts
            // at its stop price.
            String price = isLimit ? planOrder.getPrice() : planOrder.getStopPrice();
            if (isForward) {
                tvOverviewDelegationAmount.setText(DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(summaryData.getAmount(), price).toPlainString(), marketInfo.getMoneyPrec()));
            } else {
                tvOverviewDelegationAmount.setText(DecimalUtils.truncateTrimmed(
                        DecimalUtils.divide(DecimalUtils.multiply2(summaryData.getAmount(), marketInfo.getMultiplier()).toPlainString(), price).toPlainString(),
                        marketInfo.getStockPrec()));
            }
        }

        // Deal figures in this summary use the average deal price, not the order or stop price.
        tvDealAveragePriceLabel.setText(resources.getString(R.string.perpetual_order_delegation_average_price_with_unit, unit));
        tvDealAveragePrice.setText(DecimalUtils.signum(summaryData.getAvgDealPrice()) == 0
                ? getString(R.string.double_dash_placeholder)
                : DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(summaryData.getAvgDealPrice(), assetPrecision)));
        tvDealAmountLabel.setText(resources.getString(R.string.deal_amount_with_placeholder, tradeUnit));

        // A zero total deal shows "--"; otherwise the total is shown or converted by the same unit
        // rule as the delegated amount.
        if (DecimalUtils.signum(summaryData.getTotalDealAmount()) == 0) {
            tvDealAmount.setText(getString(R.string.double_dash_placeholder));
        } else {
            if (PerpetualAmountUnitSettings.getAmountUnit(isForward)) {
                tvDealAmount.setText(DecimalUtils.truncateToEightDecimals(summaryData.getTotalDealAmount()));
            } else if (marketInfo != null) {
                if (isForward) {
                    tvDealAmount.setText(DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(summaryData.getTotalDealAmount(),
                            summaryData.getAvgDealPrice()).toPlainString(), marketInfo.getMoneyPrec()));
                } else {
                    tvDealAmount.setText(DecimalUtils.truncateTrimmed(
                            DecimalUtils.divide(DecimalUtils.multiply2(summaryData.getTotalDealAmount(), marketInfo.getMultiplier()).toPlainString(),
                                    summaryData.getAvgDealPrice()).toPlainString(), marketInfo.getStockPrec()));
                }
            }
        }
    }

    /**
     * Builds and attaches the header for a history order. It hides the trigger and overview rows
     * and fills type, market, status, id, prices, amount, time, deal figures, fee and realized
     * profit.
     */
    protected void buildOrderHeader() {
        // Local view: the headerView field is not set in this mode, so bindPlanSummary cannot be
        // used with this header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_header_perpetual_order_detail, null, false);
        Resources resources = getResources();

        TextView tvTradeType = headerView.findViewById(R.id.tv_trade_type);
        TextView tvMarket = headerView.findViewById(R.id.tv_market);
        TextView tvStatus = headerView.findViewById(R.id.tv_status);
        View tvTriggerPriceLabel = headerView.findViewById(R.id.tv_trigger_price_label);
        View tvTriggerPriceTypeLabel = headerView.findViewById(R.id.tv_trigger_price_type_label);
        TextView tvDelegationPriceLabel = headerView.findViewById(R.id.tv_delegation_price_label);
        TextView tvDelegationAmountLabel = headerView.findViewById(R.id.tv_delegation_amount_label);
        TextView tvDelegationType = headerView.findViewById(R.id.tv_delegation_type);
        TextView tvId = headerView.findViewById(R.id.tv_delegation_order_id);
        View tvTriggerPrice = headerView.findViewById(R.id.tv_trigger_price);
        View tvTriggerPriceType = headerView.findViewById(R.id.tv_trigger_price_type);
        TextView tvDelegationPrice = headerView.findViewById(R.id.tv_delegation_price);
        TextView tvDelegationAmount = headerView.findViewById(R.id.tv_delegation_amount);
        TextView tvDelegationTime = headerView.findViewById(R.id.tv_delegation_time);

        TextView tvDelegationAvgPriceLabel = headerView.findViewById(R.id.tv_delegation_average_price_label);
        TextView tvOverviewDelegationAmountLabel = headerView.findViewById(R.id.tv_overview_delegation_amount_label);
        TextView tvDealAveragePriceLabel = headerView.findViewById(R.id.tv_deal_average_price_label);
        TextView tvDealAmountLabel = headerView.findViewById(R.id.tv_deal_amount_label);
        TextView tvDealSumLabel = headerView.findViewById(R.id.tv_deal_sum_label);
        TextView tvDealFeeLabel = headerView.findViewById(R.id.tv_deal_fee_label);
        TextView tvPerpetualRealProfitLabel = headerView.findViewById(R.id.tv_perpetual_position_real_profit_label);

        View tvDelegationAvgPrice = headerView.findViewById(R.id.tv_delegation_average_price);
        View tvOverviewDelegationAmount = headerView.findViewById(R.id.tv_overview_delegation_amount);
        TextView tvDealAveragePrice = headerView.findViewById(R.id.tv_deal_average_price);
        TextView tvDealAmount = headerView.findViewById(R.id.tv_deal_amount);
        TextView tvDealSum = headerView.findViewById(R.id.tv_deal_sum);
        TextView tvDealFee = headerView.findViewById(R.id.tv_deal_fee);
        TextView tvPerpetualRealProfit = headerView.findViewById(R.id.tv_perpetual_position_real_profit);

        applyOrderTypeLabel(tvTradeType, historyOrder);
        tvMarket.setText(historyOrder.getMarket());

        // Fill ratio for the partial-deal status. For example, 0.3 dealt of 1.2 gives 0.25, which
        // is multiplied by 100 and scaled to two decimals for display as 25.00.
        BigDecimal percentage = DecimalUtils.divide(historyOrder.getAlreadyDeal(), historyOrder.getAmount());
        String status = historyOrder.getStatus();
        // Only status "done" shows the fully dealt text with a fixed 100. Every other status shows
        // the partial text with the computed percentage in the sunset color.
        if ("done".equals(status)) {
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary));
            String statusText = getString(R.string.order_status_all_deal) + getString(R.string.percent_brackets_with_placeholder, "100");
            tvStatus.setText(statusText);
        } else {
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_sunset_500));
            String statusText = getString(R.string.order_status_part_deal) +
                    getString(R.string.percent_brackets_with_placeholder,
                            DecimalUtils.multiplyScaled(percentage.toString(), "100", 2));
            tvStatus.setText(statusText);
        }

        String market = historyOrder.getMarket();
        PerpetualMarketInfo marketInfo = null;
        if (transactionType == 3) {
            marketInfo = PerpetualMarketUtils.demoMarketByName(market);
        } else {
            marketInfo = PerpetualMarketUtils.onlineMarketByName(market);
            if (marketInfo == null) {
                marketInfo = PerpetualMarketUtils.offlineMarketByName(market);
            }
        }

        // History-mode defaults when the market is unknown: price and amount precision are both 8,
        // unlike the plan header's price default of 4.
        int assetPrecision = 8;
        int amountPrec = 8;
        String unit = "";
        String unit2 = "";
        int marketType = 1;
        if (marketInfo != null) {
            unit = marketInfo.getMoney();
            assetPrecision = marketInfo.getMoneyPrec();
            unit2 = marketInfo.getStock();
            marketType = marketInfo.getType();
            amountPrec = marketInfo.getAmountPrec();
        }
        // Type 1 is limit. Only a limit order shows its own price; any other type shows the
        // market-price text.
        boolean isLimit = historyOrder.getType() == 1;

        tvId.setText(historyOrder.getOrderId());
        // Tapping the order id copies it to the clipboard.
        ViewExtensionsKt.setOnSafeClickListener(tvId, this::copyOrderId);
        tvDelegationType.setText(historyOrder.getTypeDetail());
        // Trigger price and trigger type apply only to plan orders, so all four views are hidden.
        tvTriggerPriceLabel.setVisibility(View.GONE);
        tvTriggerPrice.setVisibility(View.GONE);
        tvTriggerPriceTypeLabel.setVisibility(View.GONE);
        tvTriggerPriceType.setVisibility(View.GONE);
        tvDelegationPriceLabel.setText(resources.getString(R.string.delegation_price_with_placeholder_short, unit));
        tvDelegationPrice.setText(isLimit
                ? DecimalUtils.toSubscriptDecimal(DecimalUtils.trimTrailingZeros(DecimalUtils.toPlainScaled(historyOrder.getPrice(), assetPrecision)))
                : resources.getString(R.string.trade_market_price));

        boolean isForward = marketType == 1;
        // Same unit rule as the plan header, written as nested conditionals.
        String tradeUnit = isForward
                ? (PerpetualAmountUnitSettings.isForwardAmountUnitTransactionAsset() ? unit2 : unit)
                : (PerpetualAmountUnitSettings.isInverseAmountUnitCount()
                ? resources.getString(R.string.contract_unit) : unit2);
        tvDelegationAmountLabel.setText(resources.getString(R.string.delegation_amount_with_placeholder_short, tradeUnit));
        // Without conversion the raw amount is cut to the market's amount precision. With
        // conversion, forward markets use amount times price and inverse markets use amount times
        // multiplier divided by price, as in bindPlanSummary.
        if (PerpetualAmountUnitSettings.getAmountUnit(isForward)) {
            tvDelegationAmount.setText(DecimalUtils.truncateTrimmed(historyOrder.getAmount(), amountPrec));
        } else if (marketInfo != null) {
            // Non-limit history orders convert at their average deal price, because they have no
            // order price.
            String price = isLimit ? historyOrder.getPrice() : historyOrder.getAveragePrice();
            if (isForward) {
                tvDelegationAmount.setText(DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(historyOrder.getAmount(), price).toPlainString(),
                        marketInfo.getMoneyPrec()));
            } else {
                tvDelegationAmount.setText(DecimalUtils.truncateTrimmed(
                        DecimalUtils.divide(DecimalUtils.multiply2(historyOrder.getAmount(),
                                marketInfo.getMultiplier()).toPlainString(), price).toPlainString(),
                        marketInfo.getStockPrec()));
            }
        }
        // Create time is treated as seconds and formatted as full date and time.
        tvDelegationTime.setText(TimeUtils.formatSeconds(historyOrder.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        // The overview rows are filled only from a plan summary, so they are hidden here.
        tvDelegationAvgPriceLabel.setVisibility(View.GONE);
        tvDelegationAvgPrice.setVisibility(View.GONE);
        tvOverviewDelegationAmountLabel.setVisibility(View.GONE);
        tvOverviewDelegationAmount.setVisibility(View.GONE);
        tvDealAveragePriceLabel.setText(resources.getString(R.string.perpetual_order_delegation_average_price_with_unit, unit));
        tvDealAveragePrice.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(historyOrder.getAveragePrice(), assetPrecision)));
        // The deal amount label uses the stock name for forward markets and the contract unit for
        // the others, regardless of the amount-unit settings.
        tvDealAmountLabel.setText(marketType == 1 ?
                resources.getString(R.string.deal_amount_with_placeholder, unit2) :
                resources.getString(R.string.deal_amount_with_placeholder, resources.getString(R.string.contract_unit)));
        tvDealAmount.setText(DecimalUtils.truncateToEightDecimals(historyOrder.getAlreadyDeal()));
        // Turnover is labelled in money for forward markets and in stock for the others.
        tvDealSumLabel.setText(marketType == 1 ?
                resources.getString(R.string.trade_transaction_turnover, unit) :
                resources.getString(R.string.trade_transaction_turnover, unit2));
        tvDealSum.setText(DecimalUtils.truncateToEightDecimals(historyOrder.getValue()));

        String assetFeeName = historyOrder.getFeeAsset();
        String assetFee = historyOrder.getDealAssetFee();
        // When the fee was charged in a named asset with a nonzero amount, a fee block replaces
        // the single fee value. INVISIBLE rather than GONE keeps that value's space in the layout.
        if (!StringMaskUtils.isNullOrEmpty(assetFeeName) && DecimalUtils.signum(assetFee) != 0) {
            tvDealFee.setVisibility(View.INVISIBLE);
            View llFee = headerView.findViewById(R.id.ll_fee);
            View rlMoneyFee = headerView.findViewById(R.id.rl_money_fee);
            TextView tvMoneyFeeLabel = headerView.findViewById(R.id.tv_money_fee_label);
            TextView tvMoneyFee = headerView.findViewById(R.id.tv_money_fee);
            TextView tvAssetFeeLabel = headerView.findViewById(R.id.tv_asset_fee_label);
            TextView tvAssetFee = headerView.findViewById(R.id.tv_asset_fee);

            llFee.setVisibility(View.VISIBLE);

            tvAssetFeeLabel.setText(historyOrder.getFeeAsset());
            tvAssetFee.setText(historyOrder.getDealAssetFee());

            String deductedFee = historyOrder.getDealFee();
            // The money fee row appears only when a nonzero dealFee also exists, and its label is
            // blanked; otherwise the row is removed.
            if (!StringMaskUtils.isNullOrEmpty(deductedFee) && DecimalUtils.signum(deductedFee) != 0) {
                tvMoneyFeeLabel.setText("");
                tvMoneyFee.setText(DecimalUtils.truncateToEightDecimals(deductedFee));
            } else {
                rlMoneyFee.setVisibility(View.GONE);
            }
        } else {
            // Single fee value, labelled in money for forward markets and in stock for the others.
            tvDealFeeLabel.setText(resources.getString(R.string.perpetual_order_detail_fee_rate_with_unit, marketType == 1 ? unit : unit2));
            tvDealFee.setText(DecimalUtils.truncateToEightDecimals(historyOrder.getDealFee()));
        }

        // Realized profit in the same currency, truncated to the precision the position helper
        // returns for that currency and demo flag.
        tvPerpetualRealProfitLabel.setText(resources.getString(R.string.perpetual_position_real_profit, marketType == 1 ? unit : unit2));
        tvPerpetualRealProfit.setText(DecimalUtils.truncateTrimmed(historyOrder.getDealProfit(),
                PerpetualPositionUtilsKt.getCurrencyPrecision(marketType == 1 ? unit : unit2,
                        transactionType == 3)));


        // The header is attached only after every view in it has been filled.
        listWrapper.addHeaderView(headerView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perpetual_orderdetail;
    }

    /**
     * Builds the plan-order header and stores it in the headerView field, so bindPlanSummary can
     * fill the overview rows when the summary arrives. The deal sum, fee and profit rows are
     * hidden because plan orders do not show them.
     */
    protected void buildPlanHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.view_header_perpetual_order_detail, null, false);
        Resources resources = getResources();

        TextView tvTradeType = headerView.findViewById(R.id.tv_trade_type);
        TextView tvMarket = headerView.findViewById(R.id.tv_market);
        TextView tvStatus = headerView.findViewById(R.id.tv_status);
        TextView tvTriggerPriceLabel = headerView.findViewById(R.id.tv_trigger_price_label);
        TextView tvTriggerPriceTypeLabel = headerView.findViewById(R.id.tv_trigger_price_type_label);
        TextView tvDelegationPriceLabel = headerView.findViewById(R.id.tv_delegation_price_label);
        TextView tvDelegationAmountLabel = headerView.findViewById(R.id.tv_delegation_amount_label);
        TextView tvId = headerView.findViewById(R.id.tv_delegation_order_id);
        TextView tvDelegationType = headerView.findViewById(R.id.tv_delegation_type);
        TextView tvTriggerPrice = headerView.findViewById(R.id.tv_trigger_price);
        TextView tvTriggerPriceType = headerView.findViewById(R.id.tv_trigger_price_type);
        TextView tvDelegationPrice = headerView.findViewById(R.id.tv_delegation_price);
        TextView tvDelegationAmount = headerView.findViewById(R.id.tv_delegation_amount);
        TextView tvDelegationTime = headerView.findViewById(R.id.tv_delegation_time);
        TextView tvOverview = headerView.findViewById(R.id.tv_overview);
        View tvDealSumLabel = headerView.findViewById(R.id.tv_deal_sum_label);
        View tvDealFeeLabel = headerView.findViewById(R.id.tv_deal_fee_label);
        View tvPerpetualRealProfitLabel = headerView.findViewById(R.id.tv_perpetual_position_real_profit_label);
        View tvDealSum = headerView.findViewById(R.id.tv_deal_sum);
        View tvDealFee = headerView.findViewById(R.id.tv_deal_fee);
        View tvPerpetualRealProfit = headerView.findViewById(R.id.tv_perpetual_position_real_profit);
        TextView tvDetail = headerView.findViewById(R.id.tv_detail);

        applyPlanOrderTypeLabel(tvTradeType, planOrder);
        tvMarket.setText(planOrder.getMarket());
        // Status 2 shows the failure text in the error color; every other status is shown as
        // triggered.
        if (planOrder.getStatus() == 2) {
            tvStatus.setTextColor(resources.getColor(R.color.color_error));
            tvStatus.setText(resources.getString(R.string.plan_order_fail));
        } else {
            tvStatus.setTextColor(resources.getColor(R.color.color_text_primary));
            tvStatus.setText(resources.getString(R.string.plan_had_trigger));
        }

        String market = planOrder.getMarket();
        PerpetualMarketInfo marketInfo = null;
        if (transactionType == 3) {
            marketInfo = PerpetualMarketUtils.demoMarketByName(market);
        } else {
            marketInfo = PerpetualMarketUtils.onlineMarketByName(market);
            if (marketInfo == null) {
                marketInfo = PerpetualMarketUtils.offlineMarketByName(market);
            }
        }

        // Plan-mode defaults when the market is unknown: price precision 4 and amount precision 8.
        int assetPrecision = 4;
        int amountPrecision = 8;
        String unit = "";
        String unit2 = "";
        int marketType = 1;
        if (marketInfo != null) {
            unit = marketInfo.getMoney();
            unit2 = marketInfo.getStock();
            marketType = marketInfo.getType();
            assetPrecision = marketInfo.getMoneyPrec();
            amountPrecision = marketInfo.getAmountPrec();
        }
        boolean isLimit = planOrder.getType() == 1;

        tvId.setText(planOrder.getOrderId());
        ViewExtensionsKt.setOnSafeClickListener(tvId, this::copyPlanOrderId);
        tvDelegationType.setText(planOrder.getTypeDetail());
        tvTriggerPriceLabel.setText(resources.getString(R.string.perpetual_order_delegation_trigger_price_with_unit, unit));
        // Target 10 shows "--" for both trigger price and trigger type.
        if (planOrder.getTarget() == 10) {
            tvTriggerPrice.setText(resources.getString(R.string.double_dash_placeholder));
            tvTriggerPriceType.setText(resources.getString(R.string.double_dash_placeholder));
        } else {
            // State 1 wraps the stop price in the lt_or_equals string and state 2 in gt_or_equals,
            // scaled to money precision with trailing zeros trimmed. Any other state keeps the
            // plain stop price cut to 8 decimals.
            String triggerPrice = DecimalUtils.truncateToEightDecimals(planOrder.getStopPrice());
            if (planOrder.getState() == 1) {
                triggerPrice = resources.getString(R.string.lt_or_equals, DecimalUtils.toSubscriptDecimal(DecimalUtils.trimTrailingZeros(DecimalUtils.toPlainScaled(planOrder.getStopPrice(), assetPrecision))));
            } else if (planOrder.getState() == 2) {
                triggerPrice = resources.getString(R.string.gt_or_equals, DecimalUtils.toSubscriptDecimal(DecimalUtils.trimTrailingZeros(DecimalUtils.toPlainScaled(planOrder.getStopPrice(), assetPrecision))));
            }
            tvTriggerPrice.setText(triggerPrice);
            tvTriggerPriceType.setText(getTriggerTypeText(resources, planOrder.getStopType()));
        }

        tvDelegationPriceLabel.setText(resources.getString(R.string.delegation_price_with_placeholder_short, unit));
        // Only a limit plan (type 1) shows an order price; other types show the market-price text.
        tvDelegationPrice.setText(isLimit ? DecimalUtils.toSubscriptDecimal(DecimalUtils.trimTrailingZeros(DecimalUtils.toPlainScaled(planOrder.getPrice(), assetPrecision))) : resources.getString(R.string.trade_market_price));

        boolean isForward = marketType == 1;
        // Same unit rule as bindPlanSummary, so the header label and the overview label always
        // name the same unit.
        String tradeUnit = unit2;
        if (isForward) {
            if (!PerpetualAmountUnitSettings.isForwardAmountUnitTransactionAsset()) {
                tradeUnit = unit;
            }
        } else if (PerpetualAmountUnitSettings.isInverseAmountUnitCount()) {
            tradeUnit = resources.getString(R.string.contract_unit);
        }
        tvDelegationAmountLabel.setText(resources.getString(R.string.delegation_amount_with_placeholder_short, tradeUnit));
        if (PerpetualAmountUnitSettings.getAmountUnit(isForward)) {
            tvDelegationAmount.setText(DecimalUtils.truncateTrimmed(planOrder.getAmount(), amountPrecision));
        } else if (marketInfo != null) {
            // Conversion price: the order price for limit plans and the stop price for all other
            // plan types.
            String price = isLimit ? planOrder.getPrice() : planOrder.getStopPrice();
            if (isForward) {
                tvDelegationAmount.setText(DecimalUtils.truncateTrimmed(DecimalUtils.multiply2(planOrder.getAmount(), price).toPlainString(), marketInfo.getMoneyPrec()));
            } else {
                tvDelegationAmount.setText(DecimalUtils.truncateTrimmed(
                        DecimalUtils.divide(DecimalUtils.multiply2(planOrder.getAmount(), marketInfo.getMultiplier()).toPlainString(), price).toPlainString(),
                        marketInfo.getStockPrec()));
            }
        }
        tvDelegationTime.setText(TimeUtils.formatSeconds(planOrder.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // These rows are history-order only.
        tvDealSumLabel.setVisibility(View.GONE);
        tvDealSum.setVisibility(View.GONE);
        tvDealFeeLabel.setVisibility(View.GONE);
        tvDealFee.setVisibility(View.GONE);
        tvPerpetualRealProfitLabel.setVisibility(View.GONE);
        tvPerpetualRealProfit.setVisibility(View.GONE);

        // Renames the shared layout's section headings for plan orders.
        tvOverview.setText(resources.getString(R.string.perpetual_order_plan_delegation_overview));
        tvDetail.setText(resources.getString(R.string.order_detail_delegation_detail));


        listWrapper.addHeaderView(headerView);
    }

    /**
     * Reads the mode and the order. A missing type extra defaults to history mode (0) and a
     * missing transaction type to live (1). The order extra is cast to the class of the chosen
     * mode, so it must have been written by the matching open method.
     */
    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        detailType = getIntent().getIntExtra("param_type", 0);
        transactionType = getIntent().getIntExtra("param_perpetual_transaction_type", 1);
        if (detailType == 1) {
            planOrder = (PerpetualHistoryPlanOrder) getIntent().getSerializableExtra("param_order");
        } else {
            historyOrder = (PerpetualHistoryOrder) getIntent().getSerializableExtra("param_order");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Delegates are registered under keys 9 for the empty header and 8 for errors. Only one
        // detail delegate is added, under 1 for plan rows or 0 for history rows, and each is given
        // the market and whether demo mode is on.
        adapter = new ListMultiHolderAdapter<>(this);
        adapter.registerDelegate(9, new EmptyHeaderItemDelegate<>())
                .registerDelegate(8, new ErrorItemDelegate<>());
        if (detailType == 1) {
            PerpetualOrderPlanDetailAdapter planDetailAdapter = new PerpetualOrderPlanDetailAdapter();
            planDetailAdapter.setMarket(planOrder.getMarket());
            planDetailAdapter.setContractMode(transactionType == 3);
            adapter.registerDelegate(1, planDetailAdapter);
        } else {
            PerpetualOrderDetailAdapter orderDetailAdapter = new PerpetualOrderDetailAdapter();
            orderDetailAdapter.setMarket(historyOrder.getMarket());
            orderDetailAdapter.setContractMode(transactionType == 3);
            adapter.registerDelegate(0, orderDetailAdapter);
        }

        // The load listener created here reads detailType when it fires, so it follows the mode
        // already read from the intent.
        listWrapper = new ListViewBuilder<ListMultiHolderAdapter.IListItem>((ListView) findViewById(R.id.base_list))
                .setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)))
                .setListener(createLoadListener())
                .setAdapter(adapter)
                .build();
        // Starts with an empty list, before the header is attached and before any data arrives.
        listWrapper.setData(Collections.emptyList());

        // Both header builders call listWrapper.addHeaderView, so they must run after the build
        // above.
        if (detailType == 1) {
            buildPlanHeader();
        } else {
            buildOrderHeader();
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    /**
     * Issues the first page request. It needs listWrapper and, for plan orders, the headerView
     * field, so it must run after initViews.
     */
    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        if (detailType == 1) {
            // Same start as a refresh: page 1 is requested and the counter is set to 2.
            currentPage = 2;
            loadPlanOrderDetail(1);
        } else {
            currentPage = 2;
            loadOrderDetail(1);
        }
    }
}
