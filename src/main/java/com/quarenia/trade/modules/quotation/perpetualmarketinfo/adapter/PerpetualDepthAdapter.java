/*
 * A ListView adapter for an order-book ladder, where row i pairs the bid at index i with the ask
 * at index i. setDepthData stores a snapshot and refreshes, which recomputes maxTotal and the
 * per-side amount scales before redrawing. bindRow then writes each side's price, amount and
 * cumulative-depth bar, and shows a tag where an order passed to setOrders falls on that price
 * level. setPriceStep must run before any row with orders is bound, because the tag check divides
 * by priceStepValue. The lock keeps depthData steady while rows are counted and bound.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.model.perpetual.PerpetualDepthData;
import com.quarenia.trade.model.perpetual.PerpetualOrder;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.MarketMergeUtils;
import com.quarenia.trade.widget.trade.ViewPercentBgLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PerpetualDepthAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stays -1 until setPriceStep sets it. It is the scale used to format row prices.
     */
    private int priceScale = -1;
    /**
     * -1 means every level is shown. Any other value caps the row count and the levels counted
     * toward maxTotal.
     */
    private int maxDepth = -1;
    /**
     * 1 shows abbreviated amounts; any other value shows amounts cut to eight decimals.
     */
    private int displayMode = 1;
    private PerpetualDepthData depthData;
    private String priceStep;
    /**
     * Parsed from priceStep. Order prices are divided by it to snap them onto ladder levels; it is
     * null until setPriceStep runs.
     */
    private BigDecimal priceStepValue;
    private int askAmountScale = -1;//卖单数量精度
    private int bidAmountScale = -1;//买单数量精度
    private List<PerpetualOrder> orders;
    private List<PerpetualOrder> buyOrders; // 根据price由高到低排序
    private List<PerpetualOrder> sellOrders; // 根据price由低到高排序

    /**
     * Holds the larger of the two sides' summed amounts over the shown levels. It is the
     * denominator for every depth bar.
     */
    private double maxTotal;//更新最大值
    private String askLevelPrice = "0";
    private String bidLevelPrice = "0";
    /**
     * The scale used for small amounts when the abbreviated form would read as zero.
     */
    private int amountScale;
    private final Object lock = new Object();

    public PerpetualDepthAdapter(Context context) {
        this.context = context;
        buyOrders = new ArrayList<>();
        sellOrders = new ArrayList<>();
    }

    private static BigDecimal parseOrderPrice(PerpetualOrder order) {
        return new BigDecimal(order.getPrice());
    }

    public void refresh() {
        // maxTotal has to be recomputed before the redraw, otherwise the bars would be scaled
        // against the previous snapshot.
        updateMaxTotal();
        notifyDataSetChanged();
    }

    public void setPriceStep(String step) {
        priceStep = step;
        priceStepValue = new BigDecimal(priceStep);
        priceScale = DecimalUtils.countDecimals(step);
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    @Override
    public int getCount() {
        synchronized (lock) {
            int allSize = 0;
            if (depthData != null) {
                int askSize = depthData.getAsks() == null ? 0 : depthData.getAsks().size();
                int bidSize = depthData.getBids() == null ? 0 : depthData.getBids().size();
                // For example, 20 asks and 15 bids give 20 rows, or 10 rows when maxDepth is 10.
                // Missing levels on the shorter side bind as blanks.
                allSize = Math.max(askSize, bidSize);
                if (-1 != maxDepth && allSize > maxDepth) {
                    allSize = maxDepth;
                }
            }
            return allSize;
        }
    }

    @Override
    public Object getItem(int position) {
        // Rows read depthData directly in bindRow, so nothing is exposed through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepthViewHolder mHandler;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_trade_depth, null, false);
            mHandler = new DepthViewHolder(convertView);
            convertView.setTag(mHandler);
        } else {
            // A recycled row brings back its holder through the view tag, which avoids repeated
            // findViewById calls.
            mHandler = (DepthViewHolder) convertView.getTag();
        }
        try {
            // Any exception thrown while binding, such as one from a number string that will not
            // parse, blanks both sides of the row instead of escaping getView.
            bindRow(position, mHandler);
        } catch (Exception e) {
            Log.e("FindError", "PerpetualTradeDepthAdapter catch Exception");
            e.printStackTrace();
            mHandler.buyPriceView.setText(null);
            mHandler.buyAmountView.setText(null);
            mHandler.buyPercentBg.setPercent(0.0);
            mHandler.buyTagView.setVisibility(View.INVISIBLE);
            mHandler.sellPriceView.setText(null);
            mHandler.sellAmountView.setText(null);
            mHandler.sellPercentBg.setPercent(0.0);
            mHandler.sellTagView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private void bindRow(int position, DepthViewHolder mHandler) {
        synchronized (lock) {
            if (depthData.getBids() != null && depthData.getBids().size() > position) {
                String[] bid = depthData.getBids().get(position);
                if (bid != null) {
                    // Each level is a pair of strings: index 0 is the price and index 1 is the
                    // amount.
                    String price = bid[0];
                    String amount = bid[1];
                    String plainPrice = DecimalUtils.toPlainScaled(price, priceScale);
                    mHandler.buyPriceView.setText(DecimalUtils.toSubscriptDecimal(plainPrice));
                    if (displayMode == 1) {
                        String abbreviateAmount = DecimalUtils.formatAbbreviatedCopy(context, amount, bidAmountScale);
                        // If the amount is below 1000 and its abbreviated form comes out as zero
                        // at bidAmountScale, the amount is shown truncated at amountScale instead,
                        // so a small non-zero size does not read as zero.
                        if (DecimalUtils.compareTo2(amount, "1000") < 0
                                && DecimalUtils.signum(abbreviateAmount) == 0) {
                            mHandler.buyAmountView.setText(DecimalUtils.truncateTrimmed(amount, amountScale));
                        } else {
                            mHandler.buyAmountView.setText(abbreviateAmount);
                        }
                    } else {
                        mHandler.buyAmountView.setText(DecimalUtils.truncateToEightDecimals(amount));
                    }

                    // The bar fills to the cumulative amount from the best level through this row,
                    // divided by maxTotal. For bid amounts 2, 3 and 5 with maxTotal 10, row 1 gets
                    // (2+3)/10 = 0.5. Each row re-sums from index 0, so row n costs n+1 additions.
                    if (maxTotal > 0) {
                        BigDecimal total = new BigDecimal("0");
                        for (int i = 0; i <= position; i++) {
                            total = DecimalUtils.addNullSafe(total, new BigDecimal(depthData.getBids().get(i)[1]));
                        }
                        double result = total.doubleValue() / maxTotal;
                        mHandler.buyPercentBg.setPercent(result);
                    }
                    mHandler.buyTagView.setVisibility(View.INVISIBLE);
                    for (PerpetualOrder order : buyOrders) {
                        BigDecimal orderPrice = parseOrderPrice(order);
                        // Bid order prices are snapped down to the step. With a price of 100.37
                        // and a step of 0.1, the quotient is 1003, which gives 100.3; the tag
                        // appears if this row's price equals 100.3.
                        BigDecimal[] result = orderPrice.divideAndRemainder(priceStepValue);
                        BigDecimal optimizePrice = result[0].multiply(priceStepValue);
                        if (DecimalUtils.compareTo(new BigDecimal(plainPrice), optimizePrice) == 0) {
                            mHandler.buyTagView.setVisibility(View.VISIBLE);
                            break;
                        }
                        mHandler.buyTagView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                mHandler.buyPriceView.setText(null);
                mHandler.buyAmountView.setText(null);
                mHandler.buyPercentBg.setPercent(0.0);
                mHandler.buyTagView.setVisibility(View.INVISIBLE);
            }
            // Asks are bound the same way as bids, except for how order prices are snapped to
            // levels.
            if (depthData.getAsks() != null && depthData.getAsks().size() > position) {
                String[] ask = depthData.getAsks().get(position);
                if (ask != null) {
                    String price = ask[0];
                    String amount = ask[1];
                    String plainPrice = DecimalUtils.toPlainScaled(price, priceScale);
                    mHandler.sellPriceView.setText(DecimalUtils.toSubscriptDecimal(plainPrice));
                    if (displayMode == 1) {
                        String abbreviateAmount = DecimalUtils.formatAbbreviatedCopy(context, amount, askAmountScale);
                        if (DecimalUtils.compareTo2(amount, "1000") < 0
                                && DecimalUtils.signum(abbreviateAmount) == 0) {
                            mHandler.sellAmountView.setText(DecimalUtils.truncateTrimmed(amount, amountScale));
                        } else {
                            mHandler.sellAmountView.setText(abbreviateAmount);
                        }
                    } else {
                        mHandler.sellAmountView.setText(DecimalUtils.truncateToEightDecimals(amount));
                    }

                    if (maxTotal > 0) {
                        BigDecimal total = new BigDecimal("0");
                        for (int i = 0; i <= position; i++) {
                            total = DecimalUtils.addNullSafe(total, new BigDecimal(depthData.getAsks().get(i)[1]));
                        }
                        double result = total.doubleValue() / maxTotal;
                        mHandler.sellPercentBg.setPercent(result);
                    }
                    mHandler.sellTagView.setVisibility(View.INVISIBLE);
                    for (PerpetualOrder order : sellOrders) {
                        BigDecimal orderPrice = parseOrderPrice(order);
                        BigDecimal[] result = orderPrice.divideAndRemainder(priceStepValue);
                        BigDecimal optimizePrice = result[0].multiply(priceStepValue);
                        // Ask order prices are snapped up instead: 100.37 with a step of 0.1
                        // becomes 100.3 + 0.1 = 100.4. A price that is already a multiple of the
                        // step is left as it is.
                        if (DecimalUtils.signumDecimal(result[1]) != 0) {
                            optimizePrice = optimizePrice.add(priceStepValue);
                        }
                        if (DecimalUtils.compareTo(new BigDecimal(plainPrice), optimizePrice) == 0) {
                            mHandler.sellTagView.setVisibility(View.VISIBLE);
                            break;
                        }
                        mHandler.sellTagView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                mHandler.sellPriceView.setText(null);
                mHandler.sellAmountView.setText(null);
                mHandler.sellPercentBg.setPercent(0.0);
                mHandler.sellTagView.setVisibility(View.INVISIBLE);
            }
        }
    }

    // -------------------------------------- public --------------------------------------------

    public void setDepthData(PerpetualDepthData dataResult) {
        synchronized (lock) {
            // refresh runs while the lock is held and calls getCount, which takes the same lock
            // again. This is fine because Java monitors are reentrant.
            depthData = dataResult;
            refresh();
        }
    }

    public void setOrders(List<PerpetualOrder> orders) {
        this.orders = orders;
        buyOrders.clear();
        sellOrders.clear();
        // A null or empty list clears every tag on the next redraw.
        if (orders == null || orders.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        for (PerpetualOrder order : orders) {
            // Side 2 counts as a buy; every other side value is treated as a sell.
            if (order.getSide() == 2) {
                buyOrders.add(order);
            } else {
                sellOrders.add(order);
            }
        }

        Comparator<PerpetualOrder> ascComparator = Comparator.comparing(PerpetualDepthAdapter::parseOrderPrice);
        // Buys are sorted from high to low price and sells from low to high. Sorting only changes
        // which matching order ends the tag loop first, not whether a tag is shown.
        buyOrders.sort(ascComparator.reversed());
        sellOrders.sort(ascComparator);
        notifyDataSetChanged();
    }

    public void setAmountScale(int amountScale) {
        this.amountScale = amountScale;
    }

    /**
     * 深度数量最大显示条数，默认显示所有
     *
     * @param date 最大深度条数
     */
    public void setMaxDepth(int date) {
        // Passing -1 removes the cap. getCount uses the new value at once, but maxTotal only picks
        // it up at the next refresh.
        maxDepth = date;
    }

    /**
     * Each side's amounts are summed over the same capped level count that getCount uses. maxTotal
     * takes the larger sum, so the deeper side's last shown row fills its bar exactly. For
     * example, an ask total of 8 and a bid total of 12 give maxTotal 12, and the last ask row
     * fills to 8/12.
     */
    private void updateMaxTotal() {
        BigDecimal totalAsk = new BigDecimal("0");
        if (depthData != null && depthData.getAsks() != null) {
            // The current row count is the limit for picking the reference price. The padding
            // derived from that price becomes the ask-side abbreviation scale used in display mode
            // 1.
            askLevelPrice = MarketMergeUtils.getMaxPriceBelowLimit(depthData.getAsks(), getCount());
            askAmountScale = MarketMergeUtils.getPriceDecimalPadding(askLevelPrice);
            int askCount = depthData.getAsks().size();
            if (maxDepth != -1) {
                askCount = depthData.getAsks().size() > maxDepth ? maxDepth : depthData.getAsks().size();
            }
            for (int i = 0; i < askCount; i++) {
                totalAsk = DecimalUtils.addNullSafe(totalAsk, new BigDecimal(depthData.getAsks().get(i)[1]));
            }
        }

        BigDecimal totalBid = new BigDecimal("0");
        if (depthData != null && depthData.getBids() != null) {
            bidLevelPrice = MarketMergeUtils.getMaxPriceBelowLimit(depthData.getBids(), getCount());
            bidAmountScale = MarketMergeUtils.getPriceDecimalPadding(bidLevelPrice);
            int bidCount = depthData.getBids().size();
            if (maxDepth != -1) {
                bidCount = depthData.getBids().size() > maxDepth ? maxDepth : depthData.getBids().size();
            }
            for (int i = 0; i < bidCount; i++) {
                totalBid = DecimalUtils.addNullSafe(totalBid, new BigDecimal(depthData.getBids().get(i)[1]));
            }
        }

        // When the two totals are equal, the ask total is used, which has the same value.
        if (DecimalUtils.compareTo(totalAsk, totalBid) < 0) {
            maxTotal = totalBid.doubleValue();
        } else {
            maxTotal = totalAsk.doubleValue();
        }
    }

    /**
     * Holds the eight views of one ladder row and is stored as the row's tag for reuse.
     */
    public class DepthViewHolder {
        public TextView buyAmountView;
        public TextView buyPriceView;
        public TextView sellPriceView;
        public TextView sellAmountView;
        public ViewPercentBgLayout buyPercentBg;
        public ViewPercentBgLayout sellPercentBg;
        public ImageView buyTagView;
        public ImageView sellTagView;

        public DepthViewHolder(View convertView) {
            buyAmountView = convertView.findViewById(R.id.tv_trade_depth_buy_amount);
            buyPriceView = convertView.findViewById(R.id.tv_trade_depth_buy_price);
            sellPriceView = convertView.findViewById(R.id.tv_trade_depth_sell_price);
            sellAmountView = convertView.findViewById(R.id.tv_trade_depth_sell_amount);
            buyPercentBg = convertView.findViewById(R.id.view_percent_buy_bg);
            sellPercentBg = convertView.findViewById(R.id.view_percent_sell_bg);
            buyTagView = convertView.findViewById(R.id.iv_buy_order_tag);
            sellTagView = convertView.findViewById(R.id.iv_sell_order_tag);
        }
    }
}
