/*
 * Shows one trade order as a header above a paged list. The header holds side, leverage, pair,
 * prices, amounts, status and fees. The list holds either the order's deals (type "type_normal")
 * or its plan rows (type "type_plan"). handleIntent reads the order and type that Launcher puts in
 * the intent, initViews registers row holders for that type, and requestData starts the matching
 * fetch. Fetch callbacks hand results to the view model, and the handlers registered on it bind
 * the header and fill items. Rows wait in items while collapsed and reach the list only when
 * expanded is true; page and hasNextPage carry paging across refresh, load more and errors.
 */
package com.quarenia.trade.modules.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.base.component.listview.EmptyHolder;
import com.quarenia.trade.base.component.listview.EmptyListItem;
import com.quarenia.trade.base.component.listview.ErrorHolder;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.databinding.ActivityTradeHistoryOrderDetailBinding;
import com.quarenia.trade.databinding.ListViewHeaderHistoryOrderDetailBinding;
import com.quarenia.trade.model.http.QuareNiaApi;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.exchange.OrderDetailData;
import com.quarenia.trade.model.exchange.OrderPlanListData;
import com.quarenia.trade.model.exchange.StopOrderSummaryData;
import com.quarenia.trade.model.trade.TradeOrderItem;
import com.quarenia.trade.play.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.utils.BigDecimalUtils;
import com.quarenia.trade.utils.ClickUtils;
import com.quarenia.uicommon.utils.ClipboardUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.server.http.HttpCallback;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.MarketInfoUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.modules.trade.activity.OrderDealHolder;
import com.quarenia.trade.modules.trade.activity.PlanOrderHolder;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.modules.trade.activity.TradeOrderDetailViewModel;
import com.quarenia.trade.utils.extensions.ViewUtils;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelLazy;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.Unit;

public final class TradeOrderDetailActivity extends BaseViewBindingActivity<ActivityTradeHistoryOrderDetailBinding> {
    /**
     * Single entry point for opening this screen with an order and its type.
     */
    public static final Launcher launcher = new Launcher();

    private ListViewHeaderHistoryOrderDetailBinding headerBinding;
    private ListViewWrapper<ListMultiHolderAdapter.IListItem> listViewWrapper;

    /**
     * Rows fetched so far. They are kept while collapsed so that expanding can show them without a
     * new request.
     */
    private final ArrayList<ListMultiHolderAdapter.IListItem> items = new ArrayList<>();
    /**
     * Whether the row list is shown. It starts false, so fetched rows are only cached until the
     * header arrow is tapped.
     */
    private boolean expanded;
    /**
     * The 1-based page last requested. Load more increments it before fetching, and the error
     * callbacks step it back.
     */
    private int page = 1;
    /**
     * The server's has-next flag from the last normal detail page, reused when cached rows are
     * shown again.
     */
    private boolean hasNextPage;

    /**
     * Built on first getValue from the activity's view model store and default factory; the null
     * extras producer makes the default creation extras apply.
     */
    private final Lazy viewModel = new ViewModelLazy(Reflection.a(TradeOrderDetailViewModel.class),
            new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this),
            new CreationExtrasProvider(null, this));

    /**
     * Stays the normal type when the intent carries no type extra.
     */
    private String orderType = "type_normal";
    /**
     * Set only from the intent. initViews and every fetch dereference it, so it must be present
     * before they run.
     */
    private TradeOrderItem mTradeOrderItem;

    @Override
    protected void initViews() {
        ((ActivityTradeHistoryOrderDetailBinding) getBinding()).layoutTitleBar.ivBack.setOnClickListener(this::onBackClicked);

        // View types are 9 for the empty row, 8 for the error row, and 1 for deal rows or 0 for
        // plan rows depending on orderType. An unknown type registers no row holder.
        ListMultiHolderAdapter adapter = new ListMultiHolderAdapter(this);
        adapter.addHolder(9, new EmptyHolder<>());
        adapter.addHolder(8, new ErrorHolder<>());

        if ("type_normal".equals(orderType)) {
            OrderDealHolder delegator = new OrderDealHolder();
            delegator.setMarket(mTradeOrderItem.getMarket());
            adapter.addHolder(1, delegator);
        } else if ("type_plan".equals(orderType)) {
            PlanOrderHolder delegator = new PlanOrderHolder();
            delegator.setMarket(mTradeOrderItem.getMarket());
            adapter.addHolder(0, delegator);
        }

        listViewWrapper = new ListViewBuilder<ListMultiHolderAdapter.IListItem>(((ActivityTradeHistoryOrderDetailBinding) getBinding()).listView)
                .setRefreshLayout(new SwipeRefreshWrapper(((ActivityTradeHistoryOrderDetailBinding) getBinding()).refreshLayout))
                .setLoadListener(createLoadMoreListener())
                .setAdapter(adapter)
                .build();
        // Starts empty; rows appear only after the header arrow expands the list.
        listViewWrapper.setData(Collections.emptyList());

        // The header is attached here but bound only when data arrives.
        initHeaderView();
    }

    @Override
    protected void registerObservers() {
        super.registerObservers();
        // Normal orders are bound through the order detail handler, while plan orders use the
        // summary and plan list handlers.
        getViewModel().getOrderDetailLiveData().i(this, this::onOrderDetailLoaded);
        getViewModel().getOrderPlanListLiveData().i(this, this::onPlanListLoaded);
        getViewModel().getStopOrderSummaryLiveData().i(this, this::onSummaryLoaded);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Fetches at start even while collapsed, because the same responses fill the header.
        if ("type_normal".equals(orderType)) {
            fetchNormalDetail();
        } else if ("type_plan".equals(orderType)) {
            fetchPlanOrders();
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing type leaves the default normal type in place.
        String type = intent.getStringExtra("extra_type");
        if (type != null) {
            orderType = type;
        }

        Serializable item = intent.getSerializableExtra("extra_data");
        if (item != null) {
            // The cast throws ClassCastException if the extra is some other Serializable.
            mTradeOrderItem = (TradeOrderItem) item;
        }
    }

    private LoadListener createLoadMoreListener() {
        return new LoadListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts from the first page, so onOrderDetailLoaded clears
                // items instead of appending.
                page = 1;
                if ("type_normal".equals(orderType)) {
                    fetchNormalDetail();
                } else if ("type_plan".equals(orderType)) {
                    fetchPlanOrders();
                }
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so the fetch asks for the next page; the error
                // callbacks step it back on failure.
                page = page + 1;
                if ("type_normal".equals(orderType)) {
                    fetchNormalDetail();
                } else if ("type_plan".equals(orderType)) {
                    fetchPlanOrders();
                }
            }
        };
    }

    /**
     * Closes the screen unless ClickUtils.isFastClick returns true for this tap.
     */
    private void onBackClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        finish();
    }

    private TradeOrderDetailViewModel getViewModel() {
        return (TradeOrderDetailViewModel) viewModel.getValue();
    }

    private void initHeaderView() {
        // Inflated once, and every bind method writes into this same header, so a value from an
        // earlier bind stays until overwritten.
        headerBinding = ListViewHeaderHistoryOrderDetailBinding.inflate(getLayoutInflater());
        ((ActivityTradeHistoryOrderDetailBinding) getBinding()).listView.addHeaderView(headerBinding.getRoot());

        // The arrow toggles the row list rather than reloading it.
        headerBinding.ivExpand.setOnClickListener(this::onRefreshClicked);
    }

    private void onRefreshClicked(View view) {
        toggleExpanded();
    }

    /**
     * Binds the header for a normal order from the order inside the detail response. Market info
     * comes from MarketInfoUtils, with a fallback lookup when the first returns null. When both
     * return null only the raw market name is set, and the price, summary and fee views keep their
     * layout values.
     */
    private void bindHeader(TradeOrderItem item) {
        bindOrderSide(headerBinding, item.getType());
        bindLeverage(headerBinding, item.getAccountId(), item.getMarket());

        MarketInfoItem marketItem = MarketInfoUtils.getMarketInfo(item.getMarket());
        if (marketItem == null) {
            marketItem = MarketInfoUtils.getMarketInfoFallback(item.getMarket());
        }
        if (marketItem != null) {
            headerBinding.tvMarket.setText(getString(R.string.trade_pair_with_placeholders,
                    marketItem.getSellAssetType(), marketItem.getBuyAssetType()));
            bindNormalOrderTexts(headerBinding, marketItem, item);
            bindNormalSummary(headerBinding, marketItem, item);
            bindFeeRows(headerBinding, item, marketItem);
        } else {
            headerBinding.tvMarket.setText(item.getMarket());
        }
    }

    private void bindNormalSummary(ListViewHeaderHistoryOrderDetailBinding binding,
                                   MarketInfoItem marketItem, TradeOrderItem data) {
        binding.tvDelegationOrderId.setText(data.getOrderId());
        ViewUtils.setOnClick(binding.tvDelegationOrderId, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ClipboardUtils.copy(TradeOrderDetailActivity.this, data.getOrderId());
                return Unit.INSTANCE;
            }
        });

        // Only orders passing the "limit" check show a price scaled to the buy asset's places.
        // Every other type shows the market label in both the type and price fields.
        if (StringsKt.l("limit", data.getOrderType(), false)) {
            binding.tvDelegationType.setText(R.string.trade_type_limit);
            binding.tvDelegationPrice.setText(DecimalUtils.format(DecimalUtils.setScale(data.getPrice(), marketItem.getBuyAssetTypePlaces())));
        } else {
            binding.tvDelegationType.setText(R.string.trade_type_market);
            binding.tvDelegationPrice.setText(R.string.trade_type_market);
        }

        // Normal orders have no trigger price, delegated average price or plan amount, so these
        // values are hidden to match the titles hidden in bindNormalOrderTexts.
        binding.tvTriggerPrice.setVisibility(View.GONE);
        binding.tvDelegationAmount.setText(BigDecimalUtils.toDisplayString(data.getAmount()));
        binding.tvDelegationTime.setText(DateUtils.format(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        binding.tvDelegationAvgPrice.setVisibility(View.GONE);
        binding.tvPlanAmount.setVisibility(View.GONE);
        binding.tvDealAvgPrice.setText(DecimalUtils.format(DecimalUtils.setScale(data.getAvgPrice(), marketItem.getBuyAssetTypePlaces())));
        binding.tvDealAmount.setText(BigDecimalUtils.toDisplayString(data.getDealAmount()));
        binding.tvDealMoney.setText(BigDecimalUtils.toDisplayString(data.getDealMoney()));

        String dealRatio;
        // A "done" order shows as fully dealt at a fixed 100 percent; any other status shows as
        // partly dealt with the ratio computed below.
        if (Intrinsics.areEqual("done", data.getStatus())) {
            binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(binding.tvStatus.getContext(), R.color.color_bamboo_500));
            dealRatio = getString(R.string.order_status_all_deal) + getString(R.string.percent_brackets_with_placeholder,
                    BigDecimalUtils.setScale("100", 2));
        } else {
            BigDecimal percent;
            // The filled fraction divides filled quantity by order amount when the amount is in
            // the sell asset, and filled turnover by order amount otherwise. For example, amount 2
            // with dealAmount 0.5 gives 0.25, which times 100 fills the bracketed percent as 25.
            if (Intrinsics.areEqual(data.getAmountAsset(), marketItem.getSellAssetType())) {
                percent = BigDecimalUtils.divide(data.getDealAmount(), data.getAmount());
            } else {
                percent = BigDecimalUtils.divide(data.getDealMoney(), data.getAmount());
            }
            binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(binding.tvStatus.getContext(), R.color.color_sunset_500));
            dealRatio = getString(R.string.order_status_part_deal)
                    + getString(R.string.percent_brackets_with_placeholder,
                    BigDecimalUtils.multiply(percent.toString(), "100", 2));
        }
        binding.tvStatus.setText(dealRatio);
    }

    private void bindNormalOrderTexts(ListViewHeaderHistoryOrderDetailBinding binding,
                                      MarketInfoItem marketItem, TradeOrderItem data) {
        // Titles carry units: prices and turnover in the buy asset, dealt amount in the sell
        // asset, and order amount in its own amount asset.
        binding.tvTriggerPriceTitle.setVisibility(View.GONE);
        binding.tvDelegationPriceTitle.setText(getString(R.string.delegation_price_with_placeholder,
                marketItem.getBuyAssetType()));
        binding.tvDelegationAmountTitle.setText(getString(R.string.delegation_amount_with_placeholder,
                data.getAmountAsset()));
        binding.tvDelegationTimeTitle.setText(getString(R.string.delegation_time));
        binding.tvDealAvgPriceTitle.setText(getString(R.string.perpetual_order_delegation_average_price_with_unit,
                marketItem.getBuyAssetType()));
        binding.tvDealAmountTitle.setText(getString(R.string.deal_amount_with_placeholder,
                marketItem.getSellAssetType()));
        binding.tvDealMoneyTitle.setText(getString(R.string.trade_transaction_turnover,
                marketItem.getBuyAssetType()));
        binding.tvDelegationAvgPriceTitle.setVisibility(View.GONE);
        binding.tvPlanAmountTitle.setVisibility(View.GONE);
    }

    private void bindPlanSummary(ListViewHeaderHistoryOrderDetailBinding binding,
                                 TradeOrderItem item, StopOrderSummaryData summaryData, MarketInfoItem marketItem) {
        binding.tvDelegationOrderId.setText(item.getOrderId());
        ViewUtils.setOnClick(binding.tvDelegationOrderId, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ClipboardUtils.copy(TradeOrderDetailActivity.this, item.getOrderId());
                return Unit.INSTANCE;
            }
        });

        // Stop orders map the "limit" and "market" checks to stop type labels. An order type
        // passing neither leaves type and price as they were.
        if (StringsKt.l("limit", item.getOrderType(), false)) {
            binding.tvDelegationType.setText(R.string.trade_type_stop_limit);
            binding.tvDelegationPrice.setText(DecimalUtils.format(DecimalUtils.setScale(item.getPrice(), marketItem.getBuyAssetTypePlaces())));
        } else if (StringsKt.l("market", item.getOrderType(), false)) {
            binding.tvDelegationType.setText(R.string.trade_type_stop_market);
            binding.tvDelegationPrice.setText(R.string.trade_market_price);
        }

        // Direction 2 shows the stop price with the greater-or-equal template; every other
        // direction uses the less-or-equal template, both scaled to the buy asset's places.
        binding.tvTriggerPrice.setText(item.getDirection() == 2 ?
                getString(R.string.gt_or_equals, DecimalUtils.format(DecimalUtils.setScale(item.getStopPrice(), marketItem.getBuyAssetTypePlaces()))) :
                getString(R.string.lt_or_equals, DecimalUtils.format(DecimalUtils.setScale(item.getStopPrice(), marketItem.getBuyAssetTypePlaces())))
        );
        binding.tvDelegationAmount.setText(BigDecimalUtils.toDisplayString(item.getAmount()));
        binding.tvDelegationTime.setText(DateUtils.format(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

        // These averages come from the summary, not the order. When DecimalUtils.isEmpty reports
        // one empty, the double dash placeholder is shown instead.
        binding.tvDelegationAvgPrice.setText(DecimalUtils.isEmpty(summaryData.getAvgLimitPrice()) ? getString(R.string.double_dash_placeholder) :
                DecimalUtils.format(DecimalUtils.setScale(summaryData.getAvgLimitPrice(), marketItem.getBuyAssetTypePlaces())));
        binding.tvPlanAmount.setText(BigDecimalUtils.toDisplayString(summaryData.getAmount()));
        binding.tvDealAvgPrice.setText(DecimalUtils.isEmpty(summaryData.getAvgDealPrice()) ? getString(R.string.double_dash_placeholder) :
                DecimalUtils.format(DecimalUtils.setScale(summaryData.getAvgDealPrice(), marketItem.getBuyAssetTypePlaces())));
        binding.tvDealAmount.setText(BigDecimalUtils.toDisplayString(summaryData.getTotalDealAmount()));
        // Plan orders show no turnover; its title is hidden in bindPlanOrderTexts.
        binding.tvDealMoney.setVisibility(View.GONE);

        String status = item.getStatus();
        if (status != null) {
            // Only active, fail and cancel set the status text and color. A null or any other
            // status leaves tvStatus unchanged.
            switch (status) {
                case "active":
                    binding.tvStatus.setText(R.string.plan_had_trigger);
                    binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(binding.tvStatus.getContext(), R.color.color_primary));
                    break;
                case "fail":
                    binding.tvStatus.setText(R.string.plan_order_fail);
                    binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(binding.tvStatus.getContext(), R.color.color_error));
                    break;
                case "cancel":
                    binding.tvStatus.setText(R.string.cancelled);
                    binding.tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(binding.tvStatus.getContext(), R.color.color_sunset_500));
                    break;
                default:
                    break;
            }
        }
    }

    private void bindPlanOrderTexts(ListViewHeaderHistoryOrderDetailBinding binding,
                                    TradeOrderItem item, MarketInfoItem marketItem) {
        binding.tvTriggerPriceTitle.setText(getString(R.string.trigger_price_with_placeholder, marketItem.getBuyAssetType()));
        binding.tvDelegationPriceTitle.setText(getString(R.string.delegation_price_with_placeholder, marketItem.getBuyAssetType()));
        binding.tvDelegationAmountTitle.setText(getString(R.string.delegation_amount_with_placeholder, item.getAmountAsset()));
        binding.tvDelegationTimeTitle.setText(getString(R.string.delegation_time));
        // The delegated average price and plan amount rows, hidden for normal orders, get titles
        // here.
        binding.tvDelegationAvgPriceTitle.setText(getString(R.string.delegation_price_with_placeholder, marketItem.getBuyAssetType()));
        binding.tvPlanAmountTitle.setText(getString(R.string.delegation_amount_with_placeholder, item.getAmountAsset()));
        binding.tvDealAvgPriceTitle.setText(getString(R.string.perpetual_order_delegation_average_price_with_unit,
                marketItem.getBuyAssetType()));
        binding.tvDealAmountTitle.setText(getString(R.string.deal_amount_with_placeholder,
                marketItem.getSellAssetType()));
        binding.tvDealMoneyTitle.setVisibility(View.GONE);
        binding.tvOverviewTitle.setText(R.string.perpetual_order_plan_delegation_overview);
    }

    private void bindFeeRows(ListViewHeaderHistoryOrderDetailBinding binding, TradeOrderItem data,
                             MarketInfoItem marketItem) {
        // Each fee row is hidden when its value compares equal to zero. Otherwise the stock fee is
        // labelled with the sell asset and the money fee with the buy asset, while the asset fee
        // gets no unit here.
        if (BigDecimalUtils.compareToZero(data.getStockFee()) == 0) {
            binding.rlStockFee.setVisibility(View.GONE);
        } else {
            binding.tvStockFeeUnit.setText(marketItem.getSellAssetType());
            binding.tvStockFee.setText(BigDecimalUtils.toDisplayString(data.getStockFee()));
        }

        if (BigDecimalUtils.compareToZero(data.getMoneyFee()) == 0) {
            binding.rlMoneyFee.setVisibility(View.GONE);
        } else {
            binding.tvMoneyFeeUnit.setText(marketItem.getBuyAssetType());
            binding.tvMoneyFee.setText(BigDecimalUtils.toDisplayString(data.getMoneyFee()));
        }

        if (BigDecimalUtils.compareToZero(data.getAssetFee()) == 0) {
            binding.rlAssetFee.setVisibility(View.GONE);
        } else {
            binding.tvAssetFee.setText(BigDecimalUtils.toDisplayString(data.getAssetFee()));
        }

        // No row is made visible in this method, so this check reads the combined result. The fee
        // title shows if at least one row remains, and both title and divider are hidden when all
        // three fees were zero.
        if (binding.rlAssetFee.getVisibility() == View.VISIBLE || binding.rlStockFee.getVisibility() == View.VISIBLE
                || binding.rlMoneyFee.getVisibility() == View.VISIBLE) {
            binding.tvFeeTitle.setText(getString(R.string.deal_fee));
        } else {
            binding.tvFeeTitle.setVisibility(View.GONE);
            binding.dividerFee.setVisibility(View.GONE);
        }
    }

    private void bindOrderSide(ListViewHeaderHistoryOrderDetailBinding binding, String type) {
        // Only "buy" is shown as a buy; any other or null type is shown as a sell.
        if (Intrinsics.areEqual("buy", type)) {
            binding.tvType.setText(R.string.trade_type_buy);
            binding.tvType.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(binding.tvType.getContext(),
                    R.color.color_positive));
        } else {
            binding.tvType.setText(R.string.trade_type_sell);
            binding.tvType.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(binding.tvType.getContext(),
                    R.color.color_negative));
        }
    }

    private void bindLeverage(ListViewHeaderHistoryOrderDetailBinding binding, int accountId,
                              String market) {
        TextView tvLeverage = binding.tvLeverage;
        // Leverage shows only for a positive account id on a market MarginUtils treats as margin,
        // with a positive leverage. Every other case hides the label.
        if (accountId > 0 && MarginUtils.isMarginMarket(market)) {
            MarginMarket marginMarket = MarginUtils.getMarginMarket(market);
            if (marginMarket != null && marginMarket.getLeverage() > 0) {
                tvLeverage.setText(tvLeverage.getContext().getString(
                        R.string.perpetual_margin_leverage, String.valueOf(marginMarket.getLeverage())
                ));
                tvLeverage.setVisibility(View.VISIBLE);
            } else {
                tvLeverage.setVisibility(View.GONE);
            }
        } else {
            tvLeverage.setVisibility(View.GONE);
        }
    }

    /**
     * Expands or collapses the row list. Expanding fetches only when items is empty and otherwise
     * replays the cached rows with the saved hasNextPage. Collapsing clears the list view but
     * keeps items.
     */
    private void toggleExpanded() {
        // Clicks within 600 ms of the last accepted one are dropped
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            // Anything thrown inside is printed, logged to Crashlytics and swallowed, so a failed
            // toggle does not end the screen.
            try {
                if (expanded) {
                    expanded = false;
                    headerBinding.ivExpand.setImageResource(R.drawable.ic_arrow_down_color_quaternary);
                    listViewWrapper.setData(Collections.emptyList());
                } else {
                    expanded = true;
                    headerBinding.ivExpand.setImageResource(R.drawable.ic_arrow_up_color_quaternary);
                    if (items.isEmpty()) {
                        if (Intrinsics.areEqual(orderType, "type_normal")) {
                            fetchNormalDetail();
                        } else if (Intrinsics.areEqual(orderType, "type_plan")) {
                            fetchPlanOrders();
                        }
                    } else {
                        listViewWrapper.loadSuccess(true, items, hasNextPage);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Replaces items with the plan rows on every call, whatever the page, and adds one empty row
     * when there are none. Unlike the normal path, false is always passed as the next-page flag
     * here.
     */
    private void onPlanListLoaded(OrderPlanListData it) {
        items.clear();
        items.addAll(it.getData());
        if (items.isEmpty()) {
            items.add(new EmptyListItem());
        }

        if (expanded) {
            listViewWrapper.loadSuccess(page == 1, items, false);
        }
    }

    private void fetchNormalDetail() {
        QuareNiaApi api = ApiClient.getInstance().getApi();
        // Requests 10 rows per page for the order id and account id. The response carries both the
        // order for the header and the deal rows.
        ApiClient.request(this,
                api.fetchOrderDetailData(mTradeOrderItem.getOrderId(), String.valueOf(mTradeOrderItem.getAccountId()), page, 10),
                new HttpCallback<HttpResult<OrderDetailData>>() {
                    @Override
                    public void onError(ResponseError e) {
                        // Undoes the page increment made before this request. A failed later page
                        // keeps the rows already loaded; otherwise a single error row is shown.
                        page = page - 1;
                        // For example, if page 3 fails, page drops to 2, the rows stay and the
                        // list gets an empty success. If page 1 fails, page drops to 0 and items
                        // become one placeholder row.
                        if (page >= 1) {
                            if (expanded) {
                                listViewWrapper.loadSuccess(false, new ArrayList<>(), hasNextPage);
                            }
                            return;
                        }
                        items.clear();
                        items.add(new com.quarenia.trade.base.component.listview.PlaceholderListItem());
                        if (expanded) {
                            listViewWrapper.setData(items);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult<OrderDetailData> t) {
                        OrderDetailData data = t.getData();
                        if (data != null) {
                            // A response with null data is ignored, so the header and rows keep
                            // their previous state.
                            getViewModel().setOrderDetailData(data);
                        }
                    }
                }
        );
    }

    private void onOrderDetailLoaded(OrderDetailData data) {
        // The header is rebound on every page, since each response carries the order.
        TradeOrderItem order = data.getOrder();
        bindHeader(order);

        hasNextPage = data.isHasNext();

        // Page 1 starts over; later pages append after the existing rows.
        if (page == 1) {
            items.clear();
        }
        int start = items.size();
        items.addAll(data.getData());
        // An empty first page becomes a single empty-state row.
        if (items.isEmpty()) {
            items.add(new EmptyListItem());
        }
        if (expanded) {
            // A first page sends the whole list, and a later page sends only the rows it appended.
            // For example, 10 existing rows plus 4 new give start 10 and a slice of rows 10 to 13.
            listViewWrapper.loadSuccess(page == 1, new ArrayList<>(items.subList(page == 1 ? 0 : start, items.size())), data.isHasNext());
        }
    }

    private void onSummaryLoaded(StopOrderSummaryData data) {
        bindSummary(data);
    }

    /**
     * Side, leverage and pair come from the summary. Order id, type, prices, amount, time and
     * status come from the order in the intent.
     */
    private void bindSummary(StopOrderSummaryData data) {
        bindOrderSide(headerBinding, data.getType());
        bindLeverage(headerBinding, data.getAccountId(), data.getMarket());

        MarketInfoItem marketItem = MarketInfoUtils.getMarketInfo(data.getMarket());
        if (marketItem == null) {
            marketItem = MarketInfoUtils.getMarketInfoFallback(data.getMarket());
        }
        if (marketItem != null) {
            headerBinding.tvMarket.setText(getString(R.string.trade_pair_with_placeholders,
                    marketItem.getSellAssetType(), marketItem.getBuyAssetType()));
            bindPlanOrderTexts(headerBinding, mTradeOrderItem, marketItem);
            bindPlanSummary(headerBinding, mTradeOrderItem, data, marketItem);
            hideEmptyFeeRows(headerBinding);
        } else {
            headerBinding.tvMarket.setText(data.getMarket());
        }
        // This title is set only on the plan order path.
        headerBinding.tvDetailTitle.setText(getString(R.string.order_detail_delegation_detail));
    }

    /**
     * Plan orders hide only the fee title and divider; the three fee rows are not touched here.
     */
    private void hideEmptyFeeRows(ListViewHeaderHistoryOrderDetailBinding binding) {
        binding.tvFeeTitle.setVisibility(View.GONE);
        binding.dividerFee.setVisibility(View.GONE);
    }

    /**
     * Sends two independent requests: the summary for the header and one page of 10 plan rows.
     * Either response may arrive first.
     */
    private void fetchPlanOrders() {
        QuareNiaApi api = ApiClient.getInstance().getApi();
        ApiClient.request(
                this,
                api.fetchStopOrderSummary(mTradeOrderItem.getOrderId()),
                new HttpCallback<HttpResult<StopOrderSummaryData>>() {
                    // A failed summary request leaves the header unchanged.
                    @Override
                    public void onError(ResponseError e) {
                    }

                    @Override
                    public void onSuccess(HttpResult<StopOrderSummaryData> t) {
                        StopOrderSummaryData data = t.getData();
                        if (data != null) {
                            getViewModel().setStopOrderSummaryData(data);
                        }
                    }
                }
        );

        QuareNiaApi planApi = ApiClient.getInstance().getApi();
        ApiClient.request(this,
                planApi.fetchOrderPlanListData(mTradeOrderItem.getMarket(), mTradeOrderItem.getOrderId(),
                        String.valueOf(mTradeOrderItem.getAccountId()), page, 10),
                new HttpCallback<HttpResult<OrderPlanListData>>() {
                    @Override
                    public void onError(ResponseError e) {
                        // Steps the page back and, whatever the page, replaces all rows with one
                        // placeholder row. The normal detail path instead keeps its rows after a
                        // later page fails.
                        page = page - 1;
                        items.clear();
                        items.add(new com.quarenia.trade.base.component.listview.PlaceholderListItem());
                        if (expanded) {
                            listViewWrapper.setData(items);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult<OrderPlanListData> t) {
                        OrderPlanListData data = t.getData();
                        if (data != null) {
                            getViewModel().setOrderPlanListData(data);
                        }
                    }
                }
        );
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Puts the type and order under the extra keys handleIntent reads. Throws a
         * NullPointerException for any null argument.
         */
        public void start(Context context, TradeOrderItem data, String type) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(type, "type");
            Intent intent = new Intent(context, TradeOrderDetailActivity.class);
            intent.putExtra("extra_type", type);
            intent.putExtra("extra_data", data);
            context.startActivity(intent);
        }
    }
}
