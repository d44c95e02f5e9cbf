/*
 * Renders one SelectorItem as a market-name row in item_perpetual_market_filter and reports taps
 * to the adapter's child event listener. Each tap sends event type 0 with the SelectorItem in
 * msg.obj, which is the shape MarginMarketSelectorDialogFragment.handleItemClick checks and casts
 * back.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list.binder;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.play.R;

public class MarketFilterItemBinder extends MultiHolderAdapter.ItemViewRenderer<SelectorItem> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_perpetual_market_filter;
    }

    /**
     * Skipped entirely when no listener is set; otherwise the item rides in a pooled Message.
     */
    private static void dispatchItemClick(MultiHolderAdapter.OnChildEventListener listener, SelectorItem data, int position, View v) {
        if (listener != null) {
            Message msg = Message.obtain();
            msg.obj = data;
            listener.onChildEvent(position, 0, v, msg);
        }
    }

    @Override
    public void bind(Context context,
                     int position,
                     SelectorItem data,
                     MultiHolderAdapter.ItemViewHolder holder,
                     MultiHolderAdapter.OnChildEventListener listener,
                     int totalCounts) {
        // The tag holds the bound item, so code that has only the row view can read the item back.
        holder.itemView.setTag(data);
        TextView tvMarket = (TextView) holder.findView(R.id.tv_market);
        tvMarket.setText(data.getDisplayText());

        // Rebound on each bind so the click reports the current item and position of a recycled
        // row.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(listener, data, position, v));
    }
}
