/*
 * Drives an order-book ListView in which row i shows the i-th bid on one side and the i-th ask on
 * the other. Each side has a price, an amount, a background bar for cumulative size and a marker
 * when an order passed to setOrders sits at that price level. setTickSize fixes price scaling and
 * setOrders splits orders by side. setDepthData stores a snapshot and runs refreshDisplay, which
 * derives per-side amount digits and the bar scale before notifying. The snapshot swap and row
 * binding share one lock, so a row is not bound while setDepthData replaces the data.
 */
package com.quarenia.trade.modules.quotation.marketinfo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.model.exchange.ExchangeOrderItem;
import com.quarenia.trade.model.websocket.trade.DepthData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.MarketMergeUtils;
import com.quarenia.trade.widget.trade.ViewPercentBgLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TradeDepthAdapter extends BaseAdapter {

    /**
     * Guards depthData across setDepthData, getCount and bindRow.
     */
    private final Object lock = new Object();
    private final Context context;
    private int pricePrecision = 0;
    /**
     * Set only by setTickSize. It must be set before rows with orders bind, since the marker check
     * divides by it.
     */
    private BigDecimal tickSize;
    private String tickSizeText;

    /**
     * -1 means no row limit. askAmountDigits and bidAmountDigits stay -1 until refreshDisplay
     * computes them from data.
     */
    private int depthLimit = -1;
    private int askAmountDigits = -1;
    private int bidAmountDigits = -1;

    /**
     * Larger cumulative amount of the two sides over the shown rows, computed by updateMaxTotal. A
     * value of 0 leaves the bars untouched in bindRow.
     */
    private double maxTotal;

    private DepthData depthData;
    private List<ExchangeOrderItem> orders;
    /**
     * Filled by setOrders: buys are sorted by descending price, everything else by ascending
     * price.
     */
    private List<ExchangeOrderItem> buyOrders = new ArrayList<>();
    private List<ExchangeOrderItem> sellOrders = new ArrayList<>();

    private int amountDigits;

    public TradeDepthAdapter(Context context) {
        this.context = context;
    }

    /**
     * Binds bid fields from bids[position] and ask fields from asks[position]. Each level is a
     * String pair, with the price at index 0 and the amount at index 1. A side with fewer levels
     * than the row index gets blank text, an empty bar and a hidden marker.
     */
    private void bindRow(int position, DepthViewHolder holder) {
        synchronized (lock) {
            if (depthData != null && depthData.getBids().size() > position) {
                final String[] depthItem = depthData.getBids().get(position);
                if (depthItem != null) {
                    String price = depthItem[0];
                    String amount = depthItem[1];

                    String fullPrice = DecimalUtils.toPlainScaled(price, pricePrecision);
                    holder.buyPriceView.setText(
                           DecimalUtils.toSubscriptDecimal(
                               DecimalUtils.toPlainStringSafe(fullPrice)));

                    String shortAmountText =
                            DecimalUtils.formatAbbreviatedCopy(context, amount, bidAmountDigits);
                    // When an amount below 1000 abbreviates to text whose sign is zero, the amount
                    // is instead truncated to amountDigits and shown that way.
                    boolean shouldFallback =
                            DecimalUtils.compareTo2(amount, "1000") < 0
                                    &&
                                    DecimalUtils.signum(shortAmountText) == 0;
                    if (shouldFallback) {

                        holder.buyAmountView.setText(
                                DecimalUtils.truncateTrimmed(amount, amountDigits));
                    } else {
                        holder.buyAmountView.setText(shortAmountText);
                    }

                    // The bar is cumulative from the top. With bids of 2, 3, 5 and asks of 4, 4,
                    // maxTotal is 10, and bid row 1 gets (2 + 3) / 10 = 0.5. Both sides share one
                    // scale, so only the deeper side reaches 1.0 at its last shown row.
                    if (maxTotal > 0) {
                        BigDecimal total = new BigDecimal("0");
                        for (int i = 0; i <= position; i++) {
                            total = DecimalUtils.addNullSafe(total, new BigDecimal(depthData.getBids().get(i)[1]));
                        }
                        double percent = total.doubleValue() / maxTotal;
                        holder.buyPercentBg.setPercent(percent);
                    }

                    // Hidden first so a recycled row does not keep a stale marker when no order
                    // matches.
                    holder.buyOrderTag.setVisibility(View.INVISIBLE);
                    for (ExchangeOrderItem order : buyOrders) {
                        BigDecimal orderPrice = parsePrice(order);
                        // The quotient from divideAndRemainder is the whole number of ticks, so
                        // buy prices drop to the tick grid. With tick 0.5 and price 10.3 this
                        // gives 20 ticks and level 10.0.
                        BigDecimal mod = orderPrice.divideAndRemainder(tickSize)[0];
                        BigDecimal tickPrice = mod.multiply(tickSize);
                        // compareTo ignores scale, so 10.0 and 10.00 match.
                        if (new BigDecimal(fullPrice).compareTo(tickPrice) == 0) {
                            holder.buyOrderTag.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            holder.buyOrderTag.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                holder.buyPriceView.setText(null);
                holder.buyAmountView.setText(null);
                holder.buyPercentBg.setPercent(0);
                holder.buyOrderTag.setVisibility(View.INVISIBLE);
            }


            if (depthData != null && depthData.getAsks().size() > position) {
                final String[] depthItem = depthData.getAsks().get(position);
                if (depthItem != null) {
                    String price = depthItem[0];
                    String amount = depthItem[1];
                    String fullPrice = DecimalUtils.toPlainScaled(price, pricePrecision);
                    holder.sellPriceView.setText(
                            DecimalUtils.toSubscriptDecimal(
                                    DecimalUtils.toPlainStringSafe(fullPrice)));

                    String shortAmountText =
                            DecimalUtils.formatAbbreviatedCopy(context, amount, askAmountDigits);
                    boolean shouldFallback =
                            DecimalUtils.compareTo2(amount, "1000") < 0 &&
                                    DecimalUtils.signum(shortAmountText) == 0;

                    if (shouldFallback) {
                        holder.sellAmountView.setText(
                                DecimalUtils.truncateTrimmed(amount, amountDigits));
                    } else {
                        holder.sellAmountView.setText(shortAmountText);
                    }

                    if (maxTotal > 0) {
                        BigDecimal total = new BigDecimal("0");
                        for (int i = 0; i <= position; i++) {
                            total = DecimalUtils.addNullSafe(total,
                                    new BigDecimal(depthData.getAsks().get(i)[1]));
                        }
                        double percent = total.doubleValue() / maxTotal;
                        holder.sellPercentBg.setPercent(percent);
                    }

                    holder.sellOrderTag.setVisibility(View.INVISIBLE);
                    for (ExchangeOrderItem order : sellOrders) {
                        BigDecimal orderPrice = parsePrice(order);
                        BigDecimal[] stepPrice = orderPrice.divideAndRemainder(tickSize);
                        BigDecimal mod = stepPrice[0];
                        BigDecimal remainder = stepPrice[1];
                        BigDecimal tickPrice = mod.multiply(tickSize);
                        // Sell prices round up instead. With tick 0.5 and price 10.3 the remainder
                        // is 0.3, so the level becomes 10.0 + 0.5 = 10.5. An exact multiple of the
                        // tick stays unchanged.
                        if (remainder.signum() != 0) {
                            tickPrice = tickPrice.add(tickSize);
                        }
                        if (new BigDecimal(fullPrice).compareTo(tickPrice) == 0) {
                            holder.sellOrderTag.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            holder.sellOrderTag.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                holder.sellPriceView.setText(null);
                holder.sellAmountView.setText(null);
                holder.sellPercentBg.setPercent(0);
                holder.sellOrderTag.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static BigDecimal priceOf(ExchangeOrderItem o) {
        return parsePrice(o);
    }

    /**
     * Sums the amounts of each side over at most depthLimit levels, or over all levels when the
     * limit is -1, and keeps the larger sum as maxTotal.
     */
    private void updateMaxTotal() {
        BigDecimal askTotal = new BigDecimal("0");
        if (depthData != null && depthData.getAsks() != null) {
            int count = depthData.getAsks().size();
            if (depthLimit != -1) {
                count = Math.min(depthData.getAsks().size(), depthLimit);
            }
            for (int i = 0; i < count; i++) {
                askTotal = DecimalUtils.addNullSafe(askTotal,
                        new BigDecimal(depthData.getAsks().get(i)[1]));
            }
        }

        BigDecimal bidTotal = new BigDecimal("0");
        if (depthData != null && depthData.getBids() != null) {
            int count = depthData.getBids().size();
            if (depthLimit != -1) {
                count = Math.min(depthData.getBids().size(), depthLimit);
            }
            for (int i = 0; i < count; i++) {
                bidTotal = DecimalUtils.addNullSafe(bidTotal,
                        new BigDecimal(depthData.getBids().get(i)[1]));
            }
        }

        if (askTotal.compareTo(bidTotal) < 0) {
            maxTotal = bidTotal.doubleValue();
        } else {
            maxTotal = askTotal.doubleValue();
        }
    }

    private static BigDecimal parsePrice(ExchangeOrderItem o) {
        return new BigDecimal(o.getPrice());
    }

    /**
     * depthSize is the row count getCount reports, so the digits are derived using the same number
     * of levels that will be shown.
     */
    public void refreshDisplay() {
        int depthSize = getCount();

        // Without data, the amount digits keep their previous values.
        if (depthData != null) {
            String askMaxPrice = MarketMergeUtils.getMaxPriceBelowLimit(depthData.getAsks(), depthSize);
            String bidMaxPrice = MarketMergeUtils.getMaxPriceBelowLimit(depthData.getBids(), depthSize);
            askAmountDigits = MarketMergeUtils.getPriceDecimalPadding(askMaxPrice);
            bidAmountDigits = MarketMergeUtils.getPriceDecimalPadding(bidMaxPrice);
        }

        updateMaxTotal();
        notifyDataSetChanged();
    }

    public void setTickSize(String tickSize) {
        this.tickSizeText = tickSize;
        // new BigDecimal throws on a null or non-numeric string. In that case tickSizeText is
        // updated but tickSize and pricePrecision keep their old values.
        this.tickSize = new BigDecimal(this.tickSizeText);
        this.pricePrecision = DecimalUtils.countDecimals(tickSize);
    }

    /**
     * The snapshot swap and the recomputation of digits and maxTotal run under one lock, so
     * bindRow never sees new data paired with old totals.
     */
    public void setDepthData(DepthData depthData) {
        synchronized (lock) {
            this.depthData = depthData;
            refreshDisplay();
        }
    }

    @Override
    public int getCount() {
        synchronized (lock) {
            if (depthData != null) {
                int askSize = depthData.getAsks() != null ? depthData.getAsks().size() : 0;
                int bidSize = depthData.getBids() != null ? depthData.getBids().size() : 0;
                // The side with more levels sets the row count, capped by depthLimit. For example,
                // 8 asks and 12 bids with a limit of 10 give 10 rows.
                int count = Math.max(askSize, bidSize);
                if (depthLimit != -1 && count > depthLimit) {
                    return depthLimit;
                } else {
                    return count;
                }
            } else {
                return 0;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound straight from depthData by position, so no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepthViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_view_trade_depth,
                    null, false);
            viewHolder = new DepthViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DepthViewHolder) convertView.getTag();
        }
        // Any exception while binding, such as an unparsable amount or an unset tick size, is
        // logged. The row is then returned with only the fields bound before the failure.
        try {
            bindRow(position, viewHolder);
        } catch (Exception e) {
            Log.e("FindError", "TradeDepthAdapter catch Exception");
            e.printStackTrace();
        }
        return convertView;
    }

    public void setOrders(List<ExchangeOrderItem> orders) {
        this.orders = orders;
        buyOrders.clear();
        sellOrders.clear();
        if (orders == null || orders.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        for (ExchangeOrderItem order : orders) {
            // The type match is case-sensitive here, so any value other than exactly buy lands in
            // sellOrders.
            if (order.getType().equals("buy")) {
                buyOrders.add(order);
            } else {
                sellOrders.add(order);
            }
        }

        Comparator<? super ExchangeOrderItem> comparator =
                Comparator.comparing(TradeDepthAdapter::priceOf);
        buyOrders.sort(comparator.reversed());
        sellOrders.sort(comparator);

        notifyDataSetChanged();
    }

    public void setAmountDigits(int amountDigits) {
        this.amountDigits = amountDigits;
    }

    /**
     * Takes effect on the next refreshDisplay or getCount call. It does not notify by itself.
     */
    public void setDepthLimit(int depthLimit) {
        this.depthLimit = depthLimit;
    }

    /**
     * Holds the eight views of one depth row, looked up once when the row is inflated.
     */
    public class DepthViewHolder {

        public TextView buyAmountView;
        public TextView sellPriceView;
        public TextView sellAmountView;
        public TextView buyPriceView;
        public ViewPercentBgLayout buyPercentBg;
        public ViewPercentBgLayout sellPercentBg;
        public ImageView buyOrderTag;
        public ImageView sellOrderTag;

        public DepthViewHolder(View itemView) {
            buyAmountView = itemView.findViewById(R.id.tv_trade_depth_buy_amount);
            buyPriceView = itemView.findViewById(R.id.tv_trade_depth_buy_price);
            sellPriceView = itemView.findViewById(R.id.tv_trade_depth_sell_price);
            sellAmountView = itemView.findViewById(R.id.tv_trade_depth_sell_amount);
            buyPercentBg = itemView.findViewById(R.id.view_percent_buy_bg);
            sellPercentBg = itemView.findViewById(R.id.view_percent_sell_bg);
            buyOrderTag = itemView.findViewById(R.id.iv_buy_order_tag);
            sellOrderTag = itemView.findViewById(R.id.iv_sell_order_tag);
        }
    }
}
