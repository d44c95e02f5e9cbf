/*
 * A RecyclerView adapter that lists recent trades, one row each for time, price and amount, with
 * the price coloured by trade side. prependDeals adds new trades at the top and replaceDeals swaps
 * in a whole new list; both keep at most 100 rows. Rows are formatted with the precisions and
 * amount mode given to the constructor.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.model.websocket.trade.DealItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PerpetualDealAdapter extends RecyclerView.Adapter<PerpetualDealAdapter.DealViewHolder> {

    private final Context context;
    private final int pricePrecision;
    private final int amountPrecision;
    /**
     * When this is 1, amounts are abbreviated at amountPrecision; any other value shows the amount
     * cut to eight decimals.
     */
    private final int amountMode;

    private final int buyColor;
    private final int sellColor;

    /**
     * Newest trades sit at index 0 because prepends insert at the front. Both mutators trim the
     * list back to 100 entries.
     */
    private List<DealItem> deals;

    public PerpetualDealAdapter(Context context, int amountMode, int pricePrecision, int amountPrecision) {
        this.deals = new ArrayList<>();
        this.context = context;
        this.amountMode = amountMode;
        this.pricePrecision = pricePrecision;
        this.amountPrecision = amountPrecision;
        buyColor = context.getResources().getColor(R.color.color_bamboo_500);
        sellColor = context.getResources().getColor(R.color.color_volcano_500);
    }

    @NonNull
    @Override
    public DealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_deal, parent, false);
        return new DealViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DealViewHolder holder, int position) {
        DealItem item = deals.get(position);
        if (item != null) {
            // The trade time is cast to long and treated as seconds, then shown as a 24-hour clock
            // time.
            holder.timeView.setText(TimeUtils.formatSeconds((long) item.getTime(), "HH:mm:ss"));
            // Any type other than "buy", in any letter case, is drawn in the sell colour.
            boolean isBuy = item.getType().equalsIgnoreCase("buy");
            holder.priceView.setTextColor(isBuy ? buyColor : sellColor);
            holder.priceView.setText(DecimalUtils.toSubscriptDecimal(DecimalUtils.toPlainScaled(item.getPrice(), pricePrecision)));
            if (amountMode == 1) {
                holder.volumeView.setText(DecimalUtils.formatAbbreviated(context, item.getAmount(), amountPrecision));
            } else {
                holder.volumeView.setText(DecimalUtils.truncateToEightDecimals(item.getAmount()));
            }
            holder.priceView.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        return deals.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the row's position, so a row's id shifts whenever a prepend moves it down.
        return position;
    }

    /**
     * 在头部插入，当插入时新条目大于100条，则以100条为限
     *
     * @param itemList 插入条目列表
     */
    public synchronized void prependDeals(List<DealItem> itemList) {
        deals.addAll(0, itemList);
        // The insert is announced before the trim so the RecyclerView sees both changes in order.
        // For example, 95 rows plus 10 new ones gives 105: first 10 rows are inserted at 0, then 5
        // rows are removed starting at index 100.
        notifyItemRangeInserted(0, itemList.size());
        int currentSize = deals.size();
        if (currentSize > 100) {
            deals.subList(100, currentSize).clear();
            notifyItemRangeRemoved(100, currentSize - 100);
        }
    }

    public synchronized void replaceDeals(List<DealItem> itemList) {
        // A null or empty list leaves the current rows in place instead of clearing them.
        if (!CollectionUtils.isNotEmpty(itemList)) {
            return;
        }
        this.deals.clear();
        this.deals.addAll(itemList);

        // max list size to 100
        if (this.deals.size() > 100) {
            deals.subList(100, deals.size()).clear();
        }

        // The whole list is refreshed because every row may have changed.
        notifyDataSetChanged();
    }

    public static class DealViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView priceView;
        public TextView volumeView;

        public DealViewHolder(View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.tv_time);
            priceView = itemView.findViewById(R.id.tv_price);
            volumeView = itemView.findViewById(R.id.tv_volume);
        }
    }
}
