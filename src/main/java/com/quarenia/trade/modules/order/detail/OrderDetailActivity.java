/*
 * Shows one exchange order: a list header that sums up the order (side, creation time, ordered and
 * filled price and amount, total and fees) above a paged list of the order's individual fills. The
 * order id, account id and market come from the launching Intent, and applyTitleAndIcons starts
 * the first load. Pull-to-refresh and load-more both re-enter fetchOrderDetail through the shared
 * page counter. Each response rebinds the header, gives the row delegate the order side, and
 * passes the fill rows to the list wrapper with a flag for whether this is page 1.
 */
package com.quarenia.trade.modules.order.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.exchange.ExchangeOrderItem;
import com.quarenia.trade.model.exchange.OrderDetailData;
import com.quarenia.trade.model.exchange.OrderDetailItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.widget.trade.OrderDetailItemView;
import com.quarenia.trade.widget.trade.OrderTradeDescribeItemView2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    private ListMultiHolderAdapter<OrderDetailItem> adapter;
    private ListViewWrapper<OrderDetailItem> listHelper;
    /**
     * The 1-based page of the next request. onRefresh and applyTitleAndIcons reset it to 1,
     * onLoadMore increments it before fetching, and a failed request steps it back by one.
     */
    private int page = 1;
    private String orderId;
    private String market;
    private String accountId;

    private TextView tradeTypeView;
    private TextView createTimeView;

    private OrderDetailItemView commissionedPriceView;
    private OrderDetailItemView commissionedAmountView;
    private OrderDetailItemView dealAvgPriceView;
    private OrderDetailItemView dealAmountView;
    private OrderDetailItemView dealTotalPriceView;
    private OrderTradeDescribeItemView2 feeView;

    /**
     * Kept as a field; all the header views below are looked up inside it rather than in the
     * activity layout.
     */
    private View headerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.order_detail_page_title;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // The extras are read under the keys orderId, account_id and market, and a missing extra
        // leaves its field null. initViews passes market to the row delegate, so rows only get a
        // market if this has run first.
        orderId = intent.getStringExtra("orderId");
        accountId = intent.getStringExtra("account_id");
        market = intent.getStringExtra("market");
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new ListMultiHolderAdapter<>(this);
        OrderDetailItemDelegate orderDetailItemDelegate = new OrderDetailItemDelegate();
        orderDetailItemDelegate.setMarket(market);
        // Registers the fill-row delegate under view type 0; onSuccess later fetches it back with
        // the same key to set the side.
        adapter.registerDelegate(0, orderDetailItemDelegate);
        // The list wrapper ties together the ListView, swipe-refresh layout, empty view, page
        // listener and adapter from the activity layout.
        this.listHelper = (new ListViewBuilder<>((ListView)this.findViewById(R.id.base_list)))
                .setPullRefreshView(
                        new SwipeRefreshWrapper((SwipeRefreshLayout)this.findViewById(R.id.base_pull_refresh_layout))
                ).setEmptyView(
                        new EmptyViewWrapper((QuareNiaEmptyView)this.findViewById(R.id.base_emptyview))
                ).setListener(this.createPageListener())
                .setAdapter(adapter).build();
        // This must follow build, because initHeaderViews adds the header through listHelper,
        // which is null until it is assigned above.
        this.initHeaderViews();
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // Resets paging before the first load, so opening the screen always asks for page 1.
        this.page = 1;
        this.fetchOrderDetail();
    }

    private void fetchOrderDetail() {
        this.showContentProgress();
        // Asks for the current page with 10 items per page. The call runs on the IO scheduler and
        // results arrive on the main thread, and the subscription ends when the activity is
        // destroyed, so no callback touches destroyed views.
        ApiClient.getInstance().getApi().fetchOrderDetailData(orderId, accountId, page, 10).subscribeOn(
                io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(
                new CommonObserver<HttpResult<OrderDetailData>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        // Steps page back so a failed load-more asks for the same page next time,
                        // then ends the refresh indicator; the rows already shown are left as they
                        // are.
                        --page;
                        OrderDetailActivity.this.listHelper.finishRefresh();
                    }

                    @Override
                    public void onSuccess(HttpResult<OrderDetailData> result) {
                        OrderDetailData data = result.getData();
                        ExchangeOrderItem order = data.getOrder();
                        // The header is rebound from the order in every page's response, not only
                        // in the first one.
                        bindOrderHeader(order);
                        List<OrderDetailItem> list = data.getData();
                        String side = order != null ? order.getType() : null;
                        // This is the same delegate instance registered under type 0 in initViews.
                        // Its side only changes when the response carries an order; otherwise the
                        // previous side stays.
                        OrderDetailItemDelegate delegate = (OrderDetailItemDelegate) adapter.getDelegate(0);
                        if (order != null) {
                            delegate.setSide(side);
                        }
                        // page == 1 marks the first page for updateData, and isHasNext tells the
                        // wrapper whether more pages can be loaded.
                        listHelper.updateData(page == 1, list, data.isHasNext());
                    }
                }
        );
    }

    private void bindOrderHeader(ExchangeOrderItem order) {
        // A null order leaves the whole header unchanged.
        if(order != null) {
            long createTime = order.getCreateTime();
            // getCreateTime goes to formatSeconds, so it is read as seconds, and it is shown as
            // year-month-day hour:minute.
            String createTimeStr = TimeUtils.formatSeconds(createTime, "yyyy-MM-dd HH:mm");
            createTimeView.setText(createTimeStr);
            String side = order.getType();
            String sideStr = null;
            Drawable sideBg = null;
            // Only the exact strings buy and sell get a label and a background. Any other type
            // sets both to null, which clears them.
            switch (side) {
                case "buy":
                    sideStr = getString(R.string.trade_type_buy);
                    sideBg = ContextCompat.getDrawable(this, R.drawable.shape_buy_normal_bg);
                    break;
                case "sell":
                    sideStr = getString(R.string.trade_type_sell);
                    sideBg = ContextCompat.getDrawable(this, R.drawable.shape_sell_normal_bg);
                    break;
                default:
                    break;
            }
            tradeTypeView.setText(sideStr);
            tradeTypeView.setBackground(sideBg);

            String market = order.getMarket();
            String price = order.getPrice();
            String amount = order.getAmount();
            String filledAmount = order.getDealAmount();
            String avgPrice = order.getAvgPrice();
            String filledValue = order.getDealMoney();
            String assetFee = order.getAssetFee();
            String assetFeeAsset = order.getFeeAsset();
            String takerAssetFee = order.getStockFee();
            String makerAssetFee = order.getMoneyFee();
            // When the market is not in the market config, the units fall back to empty strings
            // and the price scale to 8 decimal places.
            MarketInfoItem marketInfo = MarketConfigUtils.getMarketInfo(market);
            String buyAssetType = "";
            String sellAssetType = "";
            int buyAssetTypePlaces = 8;
            if (marketInfo != null) {
                buyAssetType = marketInfo.getBuyAssetType();
                sellAssetType = marketInfo.getSellAssetType();
                buyAssetTypePlaces = marketInfo.getBuyAssetTypePlaces();
            }
            // 委托价格
            commissionedPriceView.setTitleAndUnit(getString(R.string.delegation_price), buyAssetType, 12, 9);
            // 委托数量
            commissionedAmountView.setTitleAndUnit(getString(R.string.delegation_amount), order.getAmountAsset(), 12, 9);
            // 平均成交价
            dealAvgPriceView.setTitleAndUnit(getString(R.string.deal_avg_price), buyAssetType, 12, 9);
            // 已成交数量
            dealAmountView.setTitleAndUnit(getString(R.string.deal_amount), sellAssetType, 12, 9);
            // 成交总额
            dealTotalPriceView.setTitleAndUnit(getString(R.string.deal_total_price), buyAssetType, 12, 9);
            // 委托价格+委托数量
            String orderType = order.getOrderType();
            // Limit orders show the order price scaled to buyAssetTypePlaces decimals (8 if the
            // market is unknown), and market orders show the localized market-price label instead.
            // For any other order type, both views keep the text they already had.
            if ("limit".equalsIgnoreCase(orderType)) {
                commissionedPriceView.setAmountContent(DecimalUtils.toPlainScaled(price, buyAssetTypePlaces));
                commissionedAmountView.setAmountContent(DecimalUtils.formatEightDecimals(amount));
            } else if ("market".equalsIgnoreCase(orderType)) {
                commissionedPriceView.setAmountContent(getString(R.string.trade_market_price));
                commissionedAmountView.setAmountContent(DecimalUtils.formatEightDecimals(amount));
            }
            //平均成交价
            dealAvgPriceView.setAmountContent(DecimalUtils.toPlainScaled(avgPrice, buyAssetTypePlaces));
            // The filled amount always uses 8 decimals, whatever the market config says.
            dealAmountView.setAmountContent(DecimalUtils.toPlainScaled(filledAmount, 8));
            //成交额
            dealTotalPriceView.setAmountContent(DecimalUtils.formatEightDecimals(filledValue));
            // 手续费
            boolean hasFee1 = false;
            // A fee string that is null, empty or equal to zero counts as absent, and its slot is
            // hidden. hasFee1 records whether slot 1 now shows the order's own fee.
            if (!StringMaskUtils.isNullOrEmpty(assetFee) && DecimalUtils.compareToZero(assetFee) != 0) {
                feeView.setContent1(DecimalUtils.toPlainScaled(assetFee, 8));
                feeView.setContent1Unit(assetFeeAsset);
                feeView.setContent1Visibility(View.VISIBLE);
                hasFee1 = true;
            } else {
                feeView.setContent1Visibility(View.GONE);
            }
            if (!StringMaskUtils.isNullOrEmpty(makerAssetFee) && DecimalUtils.compareToZero(makerAssetFee) != 0) {
                // The money fee is treated as a buy-asset amount. If slot 1 already shows a fee in
                // that same asset, the two are summed into slot 1 and slot 2 is hidden; for
                // example, 0.1 plus 0.05 shows 0.15 in slot 1. Otherwise the money fee gets slot 2
                // with the buy-asset unit.
                if (hasFee1 && buyAssetType.equals(assetFeeAsset)) {
                    String add = DecimalUtils.add(assetFee, makerAssetFee).toPlainString();
                    feeView.setContent1(DecimalUtils.toPlainScaled(add, 8));
                    feeView.setContent1Unit(assetFeeAsset);
                    feeView.setContent2Visibility(View.GONE);
                } else {
                    feeView.setContent2(DecimalUtils.toPlainScaled(makerAssetFee, 8));
                    feeView.setContent2Unit(buyAssetType);
                    feeView.setContent2Visibility(View.VISIBLE);
                }
            } else {
                feeView.setContent2Visibility(View.GONE);
            }
            if (!StringMaskUtils.isNullOrEmpty(takerAssetFee) && DecimalUtils.compareToZero(takerAssetFee) != 0) {
                // The stock fee follows the same rule against the sell asset, using slot 3.
                // Merging adds it to the original assetFee, not to a sum written by the money-fee
                // step.
                if (hasFee1 && sellAssetType.equals(assetFeeAsset)) {
                    String add = DecimalUtils.add(assetFee, takerAssetFee).toPlainString();
                    feeView.setContent1(DecimalUtils.toPlainScaled(add, 8));
                    feeView.setContent1Unit(assetFeeAsset);
                    feeView.setContent3Visibility(View.GONE);
                } else {
                    feeView.setContent3(DecimalUtils.toPlainScaled(takerAssetFee, 8));
                    feeView.setContent3Unit(sellAssetType);
                    feeView.setContent3Visibility(View.VISIBLE);
                }
            } else {
                feeView.setContent3Visibility(View.GONE);
            }
        }
    }

    private LoadListener createPageListener() {
        // Refresh restarts from page 1. Load-more advances page before fetching, and onFailure
        // undoes that step.
        return new ListViewCallbackAdapter() {

            @Override
            public void onRefresh() {
                page = 1;
                fetchOrderDetail();
            }

            @Override
            public void onLoadMore() {
                ++page;
                fetchOrderDetail();
            }
        };
    }

    private void initHeaderViews() {
        // Inflated with no parent, so it is not attached here; listHelper.addHeaderView attaches
        // it to the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.list_view_order_detail_header, null, false);
        tradeTypeView = headerView.findViewById(R.id.tv_order_detail_trade_type);
        createTimeView = headerView.findViewById(R.id.tv_order_detail_create_time);
        commissionedPriceView = headerView.findViewById(R.id.order_describe_commissioned_price);
        commissionedAmountView = headerView.findViewById(R.id.order_describe_commissioned_amount);
        dealAvgPriceView = headerView.findViewById(R.id.order_describe_deal_avg_price);
        dealAmountView = headerView.findViewById(R.id.order_describe_deal_amount);
        dealTotalPriceView = headerView.findViewById(R.id.order_describe_deal_total_price);
        feeView = headerView.findViewById(R.id.order_describe_fee);
        listHelper.addHeaderView(headerView);
    }
}
