/*
 * Shows a searchable list of SelectorItem markets in a RecyclerView, with a single placeholder row
 * when nothing matches. setItems replaces the full list and setKeyword changes the search text;
 * both rebuild the visible list from the full one and refresh every row. Rows whose name before
 * "/" starts with the upper-cased keyword come first, then rows that merely contain it. A row
 * click reads the item stored on the row's tag and hands it to the listener through a join point
 * built on the first click.
 */
package com.quarenia.trade.modules.assets.margin.dialog;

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

public class MarginMarketSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private final Context context;
    /**
     * Null or empty means no filtering; otherwise compared upper-cased against each market's name.
     */
    private String keyword;
    /**
     * The rows actually shown, in display order; rebuilt from allItems on every filter pass.
     */
    private final List<SelectorItem> filteredItems = new ArrayList<>();
    /**
     * Holds the elements of the last list given to setItems; the caller's list object itself is
     * not stored.
     */
    private final List<SelectorItem> allItems = new ArrayList<>();
    /**
     * May be null, in which case row clicks do nothing.
     */
    private SelectorListener listener;

    public MarginMarketSelectorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Filtering runs at once, so even repeating the same keyword rebuilds the list and refreshes
     * the view.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;

        filterItems();
    }

    private void filterItems() {
        // With no keyword every item is shown in its original order.
        if (StringMaskUtils.isNullOrEmpty(keyword)) {
            filteredItems.clear();
            filteredItems.addAll(allItems);
        } else {
            filteredItems.clear();
            // Prefix matches are collected apart so they can be placed ahead of the contains
            // matches while each group keeps its original order.
            List<SelectorItem> startItems = new ArrayList<>();

            for (int i = 0; i < allItems.size(); i++) {
                String market = allItems.get(i).getDisplayText();
                // Each display text must contain "/": for "BTC/USDT" the name is "BTC", but
                // without a slash indexOf gives -1 and substring throws.
                String tradeName = market.substring(0, market.indexOf("/"));

                // Only the keyword is upper-cased, so the name is matched as stored: keyword "bt"
                // becomes "BT" and matches "BTC/USDT" but not "btc/usdt". The else-if keeps a
                // prefix match from also being added as a contains match.
                if (tradeName.startsWith(keyword.toUpperCase(Locale.ROOT))) {
                    startItems.add(allItems.get(i));
                } else if (tradeName.contains(keyword.toUpperCase(Locale.ROOT))) {
                    filteredItems.add(allItems.get(i));
                }
            }

            // Example with keyword "t" and items "BTC/USDT", "TRX/USDT": "TRX" starts with "T" and
            // "BTC" only contains it, so the result is TRX/USDT, then BTC/USDT.
            filteredItems.addAll(0, startItems);
        }

        // Refreshes every row rather than reporting individual changes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty result still reports one row so the placeholder shows, both before any items
        // arrive and when nothing matches.
        return filteredItems.isEmpty() ? 1 : filteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is used only for the lone placeholder; every real row is type 0, matching the two
        // branches of onCreateViewHolder.
        if (position == 0 && filteredItems.isEmpty()) {
            return 1; // no data
        }

        return 0;
    }

    public void setItems(List<SelectorItem> items) {
        // A null list is ignored and the previous items stay; an empty list clears them and leaves
        // only the placeholder.
        if (items == null) {
            return;
        }

        allItems.clear();
        allItems.addAll(items);
        filterItems();
    }

    public void setListener(SelectorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder has nothing to bind, and filteredItems.get(0) would fail on an
        // empty list.
        if (holder instanceof DataViewHolder) {
            SelectorItem item = filteredItems.get(position);

            // The item is stored on the row so the click handler can read it; because the tag is
            // reset on every bind, a recycled row always reports its current item.
            holder.itemView.setTag(item);
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            dataViewHolder.mTvMarket.setText(item.getDisplayText());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Inflated against the parent for layout params but not attached, since RecyclerView
            // attaches rows itself.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_search_empty, parent, false);

            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_market_asset_filter, parent, false);
            RecyclerView.ViewHolder holder = new DataViewHolder(view);
            // The listener is attached once per created holder, not on each bind; this works only
            // because the current item travels on the tag.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                                   // Built on the first click and reused afterwards;
                                                   // volatile plus the re-check inside synchronized
                                                   // keep every click using one fully built instance.
                                                   private volatile com.flyjingfish.android_aop_annotation.b joinPoint;

                                                   // Routes the click through the AOP join point so the fast-click filter applies
                                                   @Override
                                                   @FilterFastClick
                                                   @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onClick")
                                                   public void onClick(View v) {
                                                       try {
                                                           if (joinPoint == null) {
                                                               synchronized (this) {
                                                                   if (joinPoint == null) {
                                                                       com.flyjingfish.android_aop_annotation.b newJoinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_assets_margin_dialog_MarginMarketSelectorAdapter$1$Invoke8305733989c9522ea6f1e628426568a2",
                                                                               getClass(), "onClick",
                                                                               "onClick$$cb513c9bc1044a40bad654d16109ee62$$AndroidAOP", false, this);
                                                                       newJoinPoint.h(new String[0]);
                                                                       newJoinPoint.g(new Class[]{View.class});
                                                                       newJoinPoint.j(new String[]{"v"});
                                                                       newJoinPoint.k(void.class);
                                                                       // MarginMarketSelectorClickInvoker looks up the body
                                                                       // method by its exact name with a View parameter, so
                                                                       // renaming
                                                                       // onClick$$cb513c9bc1044a40bad654d16109ee62$$AndroidAOP
                                                                       // makes every row click throw IllegalStateException.
                                                                       newJoinPoint.i(new MarginMarketSelectorClickInvoker(), false);
                                                                       joinPoint = newJoinPoint;
                                                                   }
                                                               }
                                                           }
                                                           // onClick never calls the body method directly; the
                                                           // clicked view v is handed to joinPoint as the only
                                                           // argument.
                                                           joinPoint.e(new Object[]{v}, null);
                                                       } catch (Throwable undeclared$) {
                                                           // Any Throwable, checked ones included, leaves
                                                           // onClick unwrapped, because rethrow$ throws it
                                                           // through an unchecked generic cast.
                                                           throw rethrow$(undeclared$);
                                                       }
                                                   }

                                                   @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onClick$$cb513c9bc1044a40bad654d16109ee62$$AndroidAOP")
                                                   public final void onClick$$cb513c9bc1044a40bad654d16109ee62$$AndroidAOP(View v) {
                                                       // The tag is null if the row was never bound; with
                                                       // no item or no listener the click is ignored.
                                                       SelectorItem item = (SelectorItem) v.getTag();
                                                       if (item != null && listener != null) {
                                                           listener.onItemSelected(item);
                                                       }
                                                   }

                                                   private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                                                       throw (T) thrown;
                                                   }
                                               }
            );

            return holder;
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife.bind fills mTvMarket through
     * MarginMarketSelectorAdapter$DataViewHolder_ViewBinding; the returned Unbinder is discarded,
     * so rows are never unbound.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_market)
        TextView mTvMarket;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the SelectorItem of the tapped row, taken from that row's tag.
     */
    public interface SelectorListener {
        void onItemSelected(SelectorItem item);
    }
}
