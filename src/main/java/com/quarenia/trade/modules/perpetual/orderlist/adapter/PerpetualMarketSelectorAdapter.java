/*
 * Shows a filterable list of market choices in a RecyclerView and passes the tapped item to a
 * listener. setItems stores the full list and setFilterText stores the query, and both run
 * applyFilter, which rebuilds the displayed list from the full one and refreshes the whole view.
 * When nothing matches, a single empty-state row of view type 1 takes the place of the data rows.
 * Each row tap passes through an annotated join point; the click body then reads back the item
 * that onBindViewHolder put in the row's tag and reports it.
 */
package com.quarenia.trade.modules.perpetual.orderlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.flyjingfish.android_aop_annotation.aop_anno.a;
import com.flyjingfish.android_aop_annotation.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PerpetualMarketSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The subset of allItems now shown, in the same order, rebuilt from scratch on every filter
     * pass.
     */
    private final List<SelectorItem> displayedItems = new ArrayList<>();
    private final List<SelectorItem> allItems = new ArrayList<>();
    private String filterText;
    private OnItemSelectedListener itemClickListener;

    public PerpetualMarketSelectorAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty filter shows every item. Otherwise an item is kept when its display text
     * begins with the filter upper-cased in the root locale; for example, filter "bt" keeps
     * "BTCUSDT" but not "ETHBTC".
     */
    private void applyFilter() {
        if (StringMaskUtils.isNullOrEmpty(filterText)) {
            displayedItems.clear();
            displayedItems.addAll(allItems);
        } else {
            displayedItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i).getDisplayText().startsWith(filterText.toUpperCase(Locale.ROOT))) {
                    displayedItems.add(allItems.get(i));
                }
            }
        }
        // The whole list is refreshed because both the row set and the presence of the empty-state
        // row may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports one row even when nothing matches, so the empty-state layout can be shown;
        // getDisplayedCount gives the real number of matches.
        return displayedItems.isEmpty() ? 1 : displayedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 picks the empty-state layout in onCreateViewHolder, and it applies only at
        // position 0 while nothing is displayed.
        if (position == 0 && displayedItems.isEmpty()) return 1;
        return 0;
    }

    public int getDisplayedCount() {
        return displayedItems.size();
    }

    public void setItems(List<SelectorItem> dataList) {
        // A null list is ignored and the current items stay; an empty list clears them and leaves
        // only the empty-state row.
        if (dataList == null) return;
        allItems.clear();
        allItems.addAll(dataList);
        applyFilter();
    }

    public void setFilterText(String text) {
        filterText = text;
        applyFilter();
    }

    public void setItemClickListener(OnItemSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder viewHolder = (DataViewHolder) holder;
            SelectorItem item = displayedItems.get(position);
            // The click handler reads this tag back, so a recycled row reports the item it was
            // last bound to.
            viewHolder.itemView.setTag(item);
            viewHolder.mTvMarket.setText(item.getDisplayText());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_search_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        View view;
        view = LayoutInflater.from(context)
                .inflate(R.layout.item_perpetual_market_filter, parent, false);
        RecyclerView.ViewHolder viewHolder = new DataViewHolder(view);
        // One listener is set per created holder. It reads the item from the tag at click time
        // instead of capturing a position, so rebinding needs no new listener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            // The join point is built on the first click under double-checked locking; volatile
            // makes the fully built object visible to other threads.
            private volatile b joinPoint;

            // Routes the click through the AOP join point so the @FilterFastClick aspect can intercept it.
            @Override
            @FilterFastClick
            @a(keepName = "onClick")
            public void onClick(View view) {
                try {
                    if (joinPoint == null) {
                        synchronized (this) {
                            if (joinPoint == null) {
                                b newJoinPoint = new b("com_quarenia_trade_modules_perpetual_orderlist_adapter_PerpetualMarketSelectorAdapter$1$Invoke42d8f6a80730e2c36a53f796bbec22c3",
                                        getClass(), "onClick",
                                        "onClick$$fd440083467728374e4d1e7d4a24ce47$$AndroidAOP", false, this);
                                newJoinPoint.h(new String[0]);
                                newJoinPoint.g(new Class[]{View.class});
                                newJoinPoint.j(new String[]{"v"});
                                newJoinPoint.k(void.class);
                                newJoinPoint.i(new PerpetualMarketClickInvoker(), false);
                                joinPoint = newJoinPoint;
                            }
                        }
                    }
                    // Proceeding the join point lets the @FilterFastClick aspect decide whether
                    // the click body runs; PerpetualMarketClickInvoker then calls the body below
                    // with the view.
                    joinPoint.e(new Object[]{view}, null);
                } catch (Throwable thrown) {
                    // Rethrows whatever the join point raised, checked or not, unchanged, so
                    // callers see the original throwable.
                    throw rethrow(thrown);
                }
            }

            @a(keepName = "onClick$$fd440083467728374e4d1e7d4a24ce47$$AndroidAOP")
            public final void onClick$$fd440083467728374e4d1e7d4a24ce47$$AndroidAOP(View view) {
                // A missing tag or a missing listener makes the tap do nothing.
                SelectorItem selectorItem = (SelectorItem) view.getTag();
                if (selectorItem != null && PerpetualMarketSelectorAdapter.this.itemClickListener != null) {
                    PerpetualMarketSelectorAdapter.this.itemClickListener.onItemSelected(selectorItem);
                }
            }

            // Rethrows any throwable without wrapping it.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        return viewHolder;
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_market)
        TextView mTvMarket;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped item. It is set through setItemClickListener, and taps have no effect
     * while none is set.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(SelectorItem item);
    }
}
