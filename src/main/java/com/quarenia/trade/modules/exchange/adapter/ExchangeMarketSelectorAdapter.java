/*
 * Shows a searchable list of market selector items and reports the tapped item to a listener.
 * setItems and setKeyword each rebuild the visible list from the full list and refresh the whole
 * view, so the keyword can be set before or after the items. An empty result shows a single
 * placeholder row instead of data rows. Each data row carries its item as the view tag, and row
 * clicks go through the AOP invoker in ItemClickListener, which reads that tag and calls the
 * current listener.
 */
package com.quarenia.trade.modules.exchange.adapter;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExchangeMarketSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Full unfiltered copy of the last non-null list passed to setItems; filteredItems is always
     * rebuilt from it.
     */
    private final List<SelectorItem> allItems = new ArrayList<>();
    private final Context context;
    /**
     * Rows actually displayed; positions in onBindViewHolder index into this list.
     */
    private final List<SelectorItem> filteredItems = new ArrayList<>();
    /**
     * Null until setKeyword is called, which filterItems treats like an empty keyword.
     */
    private String keyword;
    private OnSelectListener listener;

    static class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_market)
        TextView mTvMarket;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills mTvMarket from the row's tv_market view through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSelectListener {
        void onSelect(SelectorItem selectorItem);
    }

    public ExchangeMarketSelectorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Example with keyword "bt": "BTC/USDT" has base "BTC", which starts with "BT", so it goes
     * first; "WBTC/USDT" only contains "BT", so it follows; "BTC" has no slash and is dropped.
     */
    private void filterItems() {
        // With no keyword every item is shown, including items whose text has no slash.
        if (StringMaskUtils.isNullOrEmpty(this.keyword)) {
            this.filteredItems.clear();
            this.filteredItems.addAll(this.allItems);
        } else {
            this.filteredItems.clear();

            List<SelectorItem> primaryResults = new ArrayList<>();

            for (int i = 0; i < this.allItems.size(); i++) {
                String itemName = this.allItems.get(i).getDisplayText();
                // Only the part before the first slash is searched, so quote names after the slash
                // never match.
                if (itemName.contains("/")) {
                    String validName = itemName.substring(0, itemName.indexOf("/"));
                    // Only the keyword is uppercased, with Locale.ROOT so locale-specific casing
                    // rules do not alter it; display text is compared as is, so lowercase base
                    // names never match.
                    if (validName.startsWith(this.keyword.toUpperCase(Locale.ROOT))) {
                        primaryResults.add(this.allItems.get(i));
                    } else if (validName.contains(this.keyword.toUpperCase(Locale.ROOT))) {
                        this.filteredItems.add(this.allItems.get(i));
                    }
                }

            }

            // Prefix matches are inserted ahead of substring matches, each group keeping the order
            // of allItems.
            this.filteredItems.addAll(0, primaryResults);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the placeholder row, used only when there is nothing to show.
        if (position == 0 && this.filteredItems.isEmpty()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty result so the placeholder row still appears.
        return this.filteredItems.isEmpty() ? 1 : this.filteredItems.size();
    }

    public void setItems(List<SelectorItem> items) {
        // A null list leaves the previous items and filtering untouched.
        if (items == null) {
            return;
        }
        this.allItems.clear();
        this.allItems.addAll(items);
        filterItems();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        filterItems();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            SelectorItem item = this.filteredItems.get(position);
            // The click listener reads this tag, so a row only reacts to clicks after it has been
            // bound.
            dataViewHolder.itemView.setTag(item);
            String marketName = item.getDisplayText();
            dataViewHolder.mTvMarket.setText(marketName);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The placeholder row gets no click listener, and onBindViewHolder leaves it unchanged.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_search_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_perpetual_market_filter, parent, false);
        RecyclerView.ViewHolder viewHolder = new DataViewHolder(view);
        // One listener per created holder; it looks up the item from the clicked view rather than
        // from a captured position.
        viewHolder.itemView.setOnClickListener(new ItemClickListener());
        return viewHolder;
    }

    class ItemClickListener implements View.OnClickListener {
        /**
         * Built once per listener instance; volatile makes the fully configured invoker visible to
         * threads that skip the lock.
         */
        private volatile com.flyjingfish.android_aop_annotation.b aopInvoker;

        @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onClick$$2a7e236279d34b7d3d65123fbeca3d47$$AndroidAOP")
        public final void onClick$$2a7e236279d34b7d3d65123fbeca3d47$$AndroidAOP(View view) {
            SelectorItem data = (SelectorItem) view.getTag();
            // An unbound row has no tag and is ignored.
            if (data == null) {
                return;
            }
            // The listener is read at click time, so one set after the rows were created still
            // receives clicks.
            if (getListener(ExchangeMarketSelectorAdapter.this) == null) {
                return;
            }
            getListener(ExchangeMarketSelectorAdapter.this).onSelect(data);
        }

        // Dispatches the click through the lazily created AOP invoker so the @FilterFastClick advice applies
        @FilterFastClick
        @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onClick")
        @Override
        public void onClick(View view) {
            try {
                // Second null check inside the lock stops two threads from each building an
                // invoker; the invoker is configured with a View parameter and a void return type
                // and is handed an ItemClickInvoker.
                if (aopInvoker == null) {
                    synchronized (this) {
                        if (aopInvoker == null) {
                            com.flyjingfish.android_aop_annotation.b invoker = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_exchange_adapter_ExchangeMarketSelectorAdapter$1$Invoke946f77909745bb70b1779993fb173b3e", ItemClickListener.class, "onClick", "onClick$$2a7e236279d34b7d3d65123fbeca3d47$$AndroidAOP", false, this);
                            invoker.h(new String[0]);
                            invoker.g(new Class[]{View.class});
                            invoker.j(new String[]{"v"});
                            invoker.k(void.class);
                            invoker.i(new ItemClickInvoker(), false);
                            aopInvoker = invoker;
                        }
                    }
                }
                aopInvoker.e(new Object[]{view}, null);
            } catch (Throwable throwable) {
                // Any throwable from the invoker reaches the caller unwrapped, checked ones
                // included.
                throw rethrow(throwable);
            }
        }

        // Rethrows a checked throwable without declaring it
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Lets the inner listener read the adapter's current listener; returns null when none has been
     * set.
     */
    static OnSelectListener getListener(ExchangeMarketSelectorAdapter adapter) {
        return adapter.listener;
    }
}
