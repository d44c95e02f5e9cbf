/*
 * Feeds a RecyclerView of trades, with incoming entries added at the front, where each row shows a
 * time, a price colored by buy or sell side and an abbreviated amount. setDeals replaces the list
 * and prependDeals grows it at the front. Both cap it at 100 entries, are synchronized on the
 * adapter and post change notifications matching what they did. Rows read the shared list at bind
 * time.
 */
package com.quarenia.trade.modules.quotation.marketinfo.adapter;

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
import com.quarenia.trade.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

public class DealListAdapter extends RecyclerView.Adapter<DealListAdapter.DealViewHolder> {

    private final Context context;

    /**
     * prependDeals swaps in a new list when it trims, while setDeals changes this one in place.
     */
    private List<DealItem> deals = new ArrayList<>();

    private final int priceDigits;
    private final int amountDigits;
    /**
     * Both colors are resolved once in the constructor. Buy rows get buyColor and every other type
     * gets sellColor.
     */
    private final int buyColor;
    private final int sellColor;

    public DealListAdapter(Context context, int priceDigits, int amountDigits) {
        this.context = context;
        this.priceDigits = priceDigits;
        this.amountDigits = amountDigits;
        buyColor = context.getResources().getColor(R.color.color_bamboo_500);
        sellColor = context.getResources().getColor(R.color.color_volcano_500);
    }

    @Override
    public int getItemCount() {
        return deals == null ? 0 : deals.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts whenever deals are prepended.
        return position;
    }

    /**
     * Example: with 95 deals held and 10 prepended, rows 0–9 are reported inserted and the list
     * reaches 105. It is then copied down to its first 100 entries and rows 100–104 are reported
     * removed.
     */
    public synchronized void prependDeals(List<DealItem> list) {
        deals.addAll(0, list);
        notifyItemRangeInserted(0, list.size());
        if (deals.size() > 100) {
            int oldSize = deals.size();
            // copy so the trimmed items are really dropped instead of kept by a sub-list view
            deals = new ArrayList<>(deals.subList(0, 100));
            notifyItemRangeRemoved(100, oldSize - 100);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DealViewHolder holder, int position) {
        final DealItem item = deals.get(position);
        if (item != null) {
            holder.timeView.setText(TimeUtils.formatDoubleSeconds(item.getTime(), "HH:mm:ss"));

            // Any type other than buy, in any letter case, is drawn in the sell color.
            final boolean isBuy = item.getType().equalsIgnoreCase("buy");
            holder.priceView.setTextColor(isBuy ? buyColor : sellColor);
            String fullPrice = DecimalUtils.toPlainScaled(item.getPrice(), priceDigits);
            holder.priceView.setText(DecimalUtils.toSubscriptDecimal(fullPrice));

            final String amount = item.getAmount();
            String amountText = DecimalUtils.formatAbbreviated(context, amount, amountDigits);
            ViewUtils2.setAutoSizeText(context, holder.volumeView, amountText);
        }
    }

    @NonNull
    @Override
    public DealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_deal, parent, false);
        return new DealViewHolder(view);
    }

    public synchronized void setDeals(List<DealItem> deals) {
        // Null or empty input returns early and leaves the shown list as it was, rather than
        // clearing it.
        if (!CollectionUtils.isNotEmpty(deals)) {
            return;
        }
        this.deals.clear();
        this.deals.addAll(deals);
        if (this.deals.size() > 100) {
            // Clearing the sub-list view removes entries 100 onward from the backing list in
            // place.
            this.deals.subList(100, this.deals.size()).clear();
        }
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
