/*
 * Shows spot markets and perpetual markets in one RecyclerView list, spot rows first and perpetual
 * rows after them. Positions map onto the two lists by their sizes. getItemViewType picks the row
 * type, onCreateViewHolder inflates the matching layout and attaches a click listener once, and
 * onBindViewHolder fills the row from the item at that position. Callers supply the lists through
 * the setters and then push live price data through updateMarketStates and updatePerpetualStates.
 * Those write the data into the items and refresh only the rows that received it. Clicks read the
 * item back from the row's tag and hand it to OnMarketSelectListener.
 */
package com.quarenia.trade.modules.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.TextSpanUtils;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ExchangeSwitchMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values returned by getItemViewType. onCreateViewHolder tests only for TYPE_MARKET
     * and builds a perpetual holder for every other value.
     */
    private static final int TYPE_MARKET = 1;
    private static final int TYPE_PERPETUAL = 2;

    /**
     * Both holders have the same seven fields and ids, filled by ButterKnife.bind in their
     * constructors. They differ only in type, so onBindViewHolder can tell the two sections apart
     * with instanceof.
     */
    static class ExchangeMarketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_market)
        ConstraintLayout mClMarket;
        @BindView(R.id.tv_change)
        TextView mTvChange;
        @BindView(R.id.tv_divider)
        TextView mTvDivider;
        @BindView(R.id.tv_last_price)
        TextView mTvLastPrice;
        @BindView(R.id.tv_margin)
        TextView mTvMargin;
        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public ExchangeMarketViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class PerpetualMarketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_market)
        ConstraintLayout mClMarket;
        @BindView(R.id.tv_change)
        TextView mTvChange;
        @BindView(R.id.tv_divider)
        TextView mTvDivider;
        @BindView(R.id.tv_last_price)
        TextView mTvLastPrice;
        @BindView(R.id.tv_margin)
        TextView mTvMargin;
        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public PerpetualMarketViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Read on each click rather than captured when listeners are attached, so setListener may be
     * called before or after rows exist. While it is null, clicks do nothing.
     */
    private OnMarketSelectListener listener;
    private final Context context;
    /**
     * Either list may be null, which counts as zero rows. The adapter keeps the caller's list
     * object itself and writes state into its items.
     */
    private List<MarketInfoItem> marketItems;
    private List<PerpetualMarketInfo> perpetualMarkets;

    public ExchangeSwitchMarketAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the leverage label only when MarginUtils knows the market and returns a margin market
     * with positive leverage; for example, leverage 10 gives "10X". An unknown market, a null
     * result or a leverage of 0 or less hides it. Each branch sets visibility explicitly, because
     * a recycled row may still show an earlier label.
     */
    private void bindMargin(ExchangeMarketViewHolder holder, MarketInfoItem marketItem) {
        if (MarginUtils.hasMarketType(marketItem.getMarket())) {
            MarginMarket marginMarket = MarginUtils.findMarketByType(marketItem.getMarket());
            if (marginMarket == null || marginMarket.getLeverage() <= 0) {
                holder.mTvMargin.setVisibility(View.GONE);
                return;
            }
            holder.mTvMargin.setVisibility(View.VISIBLE);
            holder.mTvMargin.setText(marginMarket.getLeverage() + "X");
        } else {
            holder.mTvMargin.setVisibility(View.GONE);
        }
    }

    /**
     * The sign decides text and tint. "-1.25" becomes "-1.25%" on color_negative, "2.5" becomes
     * "+2.5%" on color_positive, and a zero value is shown as the fixed "0.00%" on color_disable
     * whatever its own digits.
     */
    private void bindMarketChange(ExchangeMarketViewHolder holder, StateData stateData) {
        String change = stateData.getChange();
        int signum = DecimalUtils.signum(change);
        if (signum < 0) {
            holder.mTvChange.setText(change + "%");
            holder.mTvChange.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.color_negative));
        } else if (signum > 0) {
            holder.mTvChange.setText("+" + change + "%");
            holder.mTvChange.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.color_positive));
        } else {
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.color_disable));
        }
    }

    /**
     * The last price is scaled with the buy asset's place count from the market item, then passed
     * through DecimalUtils.toSubscriptDecimal for display.
     */
    private void bindMarketLastPrice(ExchangeMarketViewHolder holder, MarketInfoItem marketItem, StateData stateData) {
        String last = stateData.getLast();
        holder.mTvLastPrice.setText(DecimalUtils.toSubscriptDecimal(
                DecimalUtils.toPlainScaled(last, marketItem.getBuyAssetTypePlaces())));
    }

    /**
     * Same sign rules as bindMarketChange, but perpetual rows tint negative changes with
     * color_volcano_500 and positive ones with color_bamboo_500.
     */
    private void bindPerpetualChange(PerpetualMarketViewHolder holder, PerpetualStateData stateData) {
        String change = stateData.getChange();
        int signum = DecimalUtils.signum(change);
        if (signum < 0) {
            holder.mTvChange.setText(change + "%");
            holder.mTvChange.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.color_volcano_500));
        } else if (signum > 0) {
            holder.mTvChange.setText("+" + change + "%");
            holder.mTvChange.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.color_bamboo_500));
        } else {
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, R.color.color_disable));
        }
    }

    /**
     * Perpetual prices take their scale from getMoneyPrec of the perpetual market rather than from
     * an asset place count.
     */
    private void bindPerpetualLastPrice(PerpetualMarketViewHolder holder, PerpetualMarketInfo perpetualMarketInfo, PerpetualStateData stateData) {
        String last = stateData.getLast();
        holder.mTvLastPrice.setText(DecimalUtils.toSubscriptDecimal(
                DecimalUtils.toPlainScaled(last, perpetualMarketInfo.getMoneyPrec())));
    }

    /**
     * Used while an item has no state data. It also resets the tint, since a recycled row could
     * otherwise keep the positive or negative tint of its previous item.
     */
    private void showMarketPlaceholder(ExchangeMarketViewHolder holder) {
        holder.mTvLastPrice.setText(R.string.double_dash_placeholder);
        holder.mTvChange.setText(R.string.double_dash_placeholder);
        holder.mTvChange.setBackgroundTintList(
                ContextCompat.getColorStateList(context, R.color.color_disable));
    }

    private void showPerpetualPlaceholder(PerpetualMarketViewHolder holder) {
        holder.mTvLastPrice.setText(R.string.double_dash_placeholder);
        holder.mTvChange.setText(R.string.double_dash_placeholder);
        holder.mTvChange.setBackgroundTintList(
                ContextCompat.getColorStateList(context, R.color.color_disable));
    }

    @Override
    public int getItemCount() {
        return getMarketCount() + getPerpetualCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 spot and 2 perpetual items, positions 0 to 2 give TYPE_MARKET and 3 and 4 give
        // TYPE_PERPETUAL. Any position outside 0 to 4 keeps the default -1.
        int type = -1;
        int marketCount = getMarketCount();
        int perpetualCount = getPerpetualCount();
        if (position >= 0 && position < marketCount) {
            type = TYPE_MARKET;
        } else if (position >= marketCount && position < marketCount + perpetualCount) {
            type = TYPE_PERPETUAL;
        }
        return type;
    }

    public int getMarketCount() {
        return marketItems == null ? 0 : marketItems.size();
    }

    /**
     * Returns the stored list itself, so a caller that changes it has to notify the adapter on its
     * own.
     */
    public List<MarketInfoItem> getMarketItems() {
        return marketItems;
    }

    public int getPerpetualCount() {
        return perpetualMarkets == null ? 0 : perpetualMarkets.size();
    }

    public List<PerpetualMarketInfo> getPerpetualMarkets() {
        return perpetualMarkets;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, chosen by getItemViewType when it was created, decides which list
        // the position is read from and at what offset.
        if (holder instanceof ExchangeMarketViewHolder) {
            ExchangeMarketViewHolder marketHolder = (ExchangeMarketViewHolder) holder;
            MarketInfoItem marketItem = marketItems.get(position);

            // Visibility is set in both branches because recycled holders keep whatever the
            // previous row left. Only position 0 shows the spot section title, and spot rows never
            // show the divider.
            if (position == 0) {
                marketHolder.mTvTitle.setVisibility(View.VISIBLE);
            } else {
                marketHolder.mTvTitle.setVisibility(View.GONE);
            }
            marketHolder.mTvDivider.setVisibility(View.GONE);

            // The tag carries the bound item to the click listener attached in onCreateViewHolder,
            // which reads it back with getTag.
            marketHolder.mClMarket.setTag(marketItem);
            // Builds the pair label in two styled parts. For example, sell type "AAA" and buy type
            // "BBB" give "AAA" in color_text_primary followed by "/BBB" in color_text_tertiary,
            // both at size 14.
            marketHolder.mTvMarket.setText(TextSpanUtils.buildBoldColorSizeSpan(
                    marketItem.getSellAssetType(), "/" + marketItem.getBuyAssetType(),
                    context.getResources().getColor(R.color.color_text_primary),
                    context.getResources().getColor(R.color.color_text_tertiary), 14, 14));
            bindMargin(marketHolder, marketItem);

            // Without state data the row shows placeholders and returns before price and change
            // are bound, so those helpers never receive a null state.
            StateData stateData = marketItem.getStateData();
            if (stateData == null) {
                showMarketPlaceholder(marketHolder);
                return;
            }
            bindMarketLastPrice(marketHolder, marketItem, stateData);
            bindMarketChange(marketHolder, stateData);
        } else if (holder instanceof PerpetualMarketViewHolder) {
            PerpetualMarketViewHolder perpetualHolder = (PerpetualMarketViewHolder) holder;
            // Perpetual positions start after the spot rows; with 3 spot items, position 4 reads
            // perpetualMarkets index 1.
            PerpetualMarketInfo marketItem = perpetualMarkets.get(position - getMarketCount());

            // The first perpetual row shows both the title and the divider, and every other
            // perpetual row hides both. Both are set explicitly for recycled holders.
            if (position == getMarketCount()) {
                perpetualHolder.mTvTitle.setVisibility(View.VISIBLE);
                perpetualHolder.mTvDivider.setVisibility(View.VISIBLE);
            } else {
                perpetualHolder.mTvTitle.setVisibility(View.GONE);
                perpetualHolder.mTvDivider.setVisibility(View.GONE);
            }

            perpetualHolder.mClMarket.setTag(marketItem);
            perpetualHolder.mTvMarket.setText(marketItem.getName());
            // The label uses the last entry of the list, so ["5", "10", "20"] gives "20X". A null
            // or empty list hides it.
            List<String> leverageList = marketItem.getLeverages();
            if (leverageList == null || leverageList.isEmpty()) {
                perpetualHolder.mTvMargin.setVisibility(View.GONE);
            } else {
                perpetualHolder.mTvMargin.setVisibility(View.VISIBLE);
                String text = leverageList.get(leverageList.size() - 1) + "X";
                perpetualHolder.mTvMargin.setText(text);
            }

            // Same placeholder path as the spot branch when no perpetual state data has arrived
            // yet.
            PerpetualStateData stateData = marketItem.getPerpetualStateData();
            if (stateData == null) {
                showPerpetualPlaceholder(perpetualHolder);
                return;
            }
            bindPerpetualLastPrice(perpetualHolder, marketItem, stateData);
            bindPerpetualChange(perpetualHolder, stateData);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Listeners are attached once per created holder, not on every bind. The item is looked up
        // through the tag at click time, so a holder recycled for another item needs no new
        // listener.
        if (viewType == TYPE_MARKET) {
            ExchangeMarketViewHolder holder = new ExchangeMarketViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_exchange_switch_market, parent, false));
            holder.mClMarket.setOnClickListener(new View.OnClickListener() {
                // volatile together with the two null checks below forms double-checked locking.
                // aopCall is therefore built once per listener, and any thread that reads it sees
                // it fully configured.
                private volatile com.flyjingfish.android_aop_annotation.b aopCall;

                @Override
                @FilterFastClick
                @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onClick")
                public void onClick(View v) {
                    try {
                        // Lazily set up the AOP call that wraps the original click handler below
                        if (aopCall == null) {
                            // Locks on this listener instance. The inner check stops a thread that
                            // waited for the lock from building a second call object.
                            synchronized (this) {
                                if (aopCall == null) {
                                    com.flyjingfish.android_aop_annotation.b call = new com.flyjingfish.android_aop_annotation.b(
                                            "com_quarenia_trade_modules_quotation_ExchangeSwitchMarketAdapter$1$Invoke4c39501b18500818a135f6f2e785156c",
                                            getClass(), "onClick",
                                            "onClick$$f2c37a3f66d974cf592f6e8bb6a5a239$$AndroidAOP", false, this);
                                    call.h(new String[0]);
                                    call.g(new Class[]{View.class});
                                    call.j(new String[]{"v"});
                                    call.k(void.class);
                                    call.i(new ExchangeSwitchMarketSpotClickInvoker(), false);
                                    aopCall = call;
                                }
                            }
                        }
                        // Every click, the first included, goes through aopCall.e with the clicked
                        // view wrapped in a one-element array. The call object names the handler
                        // method it is tied to by a string in its constructor.
                        aopCall.e(new Object[]{v}, null);
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                }

                @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onClick$$f2c37a3f66d974cf592f6e8bb6a5a239$$AndroidAOP")
                public final void onClick$$f2c37a3f66d974cf592f6e8bb6a5a239$$AndroidAOP(View v) {
                    // The cast holds because this listener is attached only to spot holders, whose
                    // cl_market tag is set to a MarketInfoItem in onBindViewHolder.
                    MarketInfoItem marketInfoItem = (MarketInfoItem) v.getTag();
                    if (listener != null) {
                        listener.onMarketClick(marketInfoItem);
                    }
                }

                // The unchecked cast to T lets any caught Throwable, checked ones included,
                // propagate unchanged from onClick, which declares no exceptions. The
                // RuntimeException return type only allows writing throw rethrow(...); the method
                // never returns.
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            return holder;
        }

        // Reached for TYPE_PERPETUAL and for any other view type value, inflating the perpetual
        // row layout.
        PerpetualMarketViewHolder holder = new PerpetualMarketViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_perpetual_switch_market, parent, false));
        holder.mClMarket.setOnClickListener(new View.OnClickListener() {
            private volatile com.flyjingfish.android_aop_annotation.b aopCall;

            @Override
            @FilterFastClick
            @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onClick")
            public void onClick(View v) {
                try {
                    // Lazily set up the AOP call that wraps the original click handler below
                    if (aopCall == null) {
                        synchronized (this) {
                            if (aopCall == null) {
                                com.flyjingfish.android_aop_annotation.b call = new com.flyjingfish.android_aop_annotation.b(
                                        "com_quarenia_trade_modules_quotation_ExchangeSwitchMarketAdapter$2$Invokee72d1c37e25aed7adb757c05cea2ae5a",
                                        getClass(), "onClick",
                                        "onClick$$8b90efa76ba11760782b14ea6f145297$$AndroidAOP", false, this);
                                call.h(new String[0]);
                                call.g(new Class[]{View.class});
                                call.j(new String[]{"v"});
                                call.k(void.class);
                                call.i(new ExchangeSwitchMarketPerpetualClickInvoker(), false);
                                aopCall = call;
                            }
                        }
                    }
                    // Same dispatch as the spot listener, but tied to the perpetual handler method
                    // named in the constructor and to ExchangeSwitchMarketPerpetualClickInvoker.
                    aopCall.e(new Object[]{v}, null);
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onClick$$8b90efa76ba11760782b14ea6f145297$$AndroidAOP")
            public final void onClick$$8b90efa76ba11760782b14ea6f145297$$AndroidAOP(View v) {
                // The tag here is the PerpetualMarketInfo set in onBindViewHolder; a null listener
                // drops the click.
                PerpetualMarketInfo marketInfoItem = (PerpetualMarketInfo) v.getTag();
                if (listener != null) {
                    listener.onPerpetualMarketClick(marketInfoItem);
                }
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        return holder;
    }

    /**
     * Replacing either list triggers a full refresh, since the positions of the perpetual rows
     * shift whenever the spot count changes.
     */
    public void setMarketItems(List<MarketInfoItem> marketItems) {
        this.marketItems = marketItems;
        notifyDataSetChanged();
    }

    public void setListener(OnMarketSelectListener listener) {
        this.listener = listener;
    }

    public void setPerpetualMarkets(List<PerpetualMarketInfo> perpetualMarkets) {
        this.perpetualMarkets = perpetualMarkets;
        notifyDataSetChanged();
    }

    /**
     * Looks up each spot item's state by getMarket and refreshes only the rows whose key was
     * found. Map entries without a matching item are ignored, and items without an entry keep
     * their old state. A null list or map does nothing.
     */
    public void updateMarketStates(HashMap<String, StateData> stateMap) {
        if (marketItems == null || stateMap == null) return;
        for (int i = 0; i < marketItems.size(); i++) {
            StateData stateData = stateMap.get(marketItems.get(i).getMarket());
            if (stateData != null) {
                marketItems.get(i).setStateData(stateData);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Perpetual state is keyed by getName instead, and the refreshed position is shifted by the
     * spot count; perpetual index 0 with 3 spot items refreshes position 3.
     */
    public void updatePerpetualStates(HashMap<String, PerpetualStateData> stateMap) {
        if (perpetualMarkets == null || stateMap == null) return;
        for (int i = 0; i < perpetualMarkets.size(); i++) {
            PerpetualStateData stateData = stateMap.get(perpetualMarkets.get(i).getName());
            if (stateData != null) {
                perpetualMarkets.get(i).setPerpetualStateData(stateData);
                notifyItemChanged(getMarketCount() + i);
            }
        }
    }

    /**
     * The listener receives the bound item itself: onMarketClick for spot rows,
     * onPerpetualMarketClick for perpetual rows.
     */
    public interface OnMarketSelectListener {
        void onMarketClick(MarketInfoItem marketInfoItem);
        void onPerpetualMarketClick(PerpetualMarketInfo perpetualMarketInfo);
    }
}
