/*
 * Supplies a RecyclerView list for picking a market, with perpetual markets stacked above exchange
 * markets. With P perpetual items and E exchange items, positions 0..P-1 map to perpetualMarkets
 * and positions P..P+E-1 map to exchangeMarkets at index position−P. getItemViewType,
 * onBindViewHolder and updateExchangeStates all depend on that offset. Each bind stores the row's
 * model object as the tag of its clickable layout, and the click handlers set in
 * onCreateViewHolder read that tag to report the chosen market to the listener. The setters
 * replace a whole list and redraw every row, while the two update methods merge new state into the
 * held items and refresh only the matching rows.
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

public class PerpetualSwitchMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Either list may be null until its setter runs; the count methods treat null as zero rows.
     */
    private List<MarketInfoItem> exchangeMarkets;
    private List<PerpetualMarketInfo> perpetualMarkets;
    /**
     * May be null, in which case row clicks are ignored. It is read at click time, so a listener
     * set later still applies to rows that already exist.
     */
    private OnMarketClickListener listener;

    public PerpetualSwitchMarketAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference. updateExchangeStates later writes state data into the
     * items of this same list.
     */
    public void setExchangeMarkets(List<MarketInfoItem> exchangeMarkets) {
        this.exchangeMarkets = exchangeMarkets;
        notifyDataSetChanged();
    }

    public void setPerpetualMarkets(List<PerpetualMarketInfo> perpetualMarkets) {
        this.perpetualMarkets = perpetualMarkets;
        notifyDataSetChanged();
    }

    public void setListener(OnMarketClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the held list itself, which may be null.
     */
    public List<MarketInfoItem> getExchangeMarkets() {
        return exchangeMarkets;
    }

    public List<PerpetualMarketInfo> getPerpetualMarkets() {
        return perpetualMarkets;
    }

    public int getExchangeCount() {
        return exchangeMarkets == null ? 0 : exchangeMarkets.size();
    }

    public int getPerpetualCount() {
        return perpetualMarkets == null ? 0 : perpetualMarkets.size();
    }

    // Perpetual markets come first (type 2), followed by exchange markets (type 1).
    @Override
    public int getItemViewType(int position) {
        int exchangeCount = getExchangeCount();
        int perpetualCount = getPerpetualCount();
        // Example with 3 perpetual and 2 exchange items: positions 0–2 give type 2, positions 3–4
        // give type 1, and any other position gives −1.
        if (position >= 0 && position < perpetualCount) {
            return 2;
        } else if (position >= perpetualCount && position < perpetualCount + exchangeCount) {
            return 1;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return getExchangeCount() + getPerpetualCount();
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Only type 1 builds an exchange row; every other value, including −1, gets the perpetual
        // layout.
        if (viewType == 1) {
            ExchangeMarketViewHolder exchangeMarketViewHolder = new ExchangeMarketViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_exchange_switch_market, parent, false)
            );
            // The listener is attached once per holder. It reads the tag at click time, so a
            // recycled holder reports whichever market was bound to it last.
            exchangeMarketViewHolder.mClMarket.setOnClickListener(new View.OnClickListener() {
                @FilterFastClick
                @Override
                public void onClick(View v) {
                    // The tag is set in onBindViewHolder. Exchange rows only ever receive
                    // MarketInfoItem tags, which makes this cast hold.
                    MarketInfoItem marketInfo = (MarketInfoItem) v.getTag();
                    if (listener != null) {
                        listener.onExchangeMarketClick(marketInfo);
                    }
                }
            });
            return exchangeMarketViewHolder;
        } else {
            PerpetualMarketViewHolder perpetualMarketViewHolder = new PerpetualMarketViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_perpetual_switch_market, parent, false)
            );
            perpetualMarketViewHolder.mClMarket.setOnClickListener(new View.OnClickListener() {
                @FilterFastClick
                @Override
                public void onClick(View v) {
                    PerpetualMarketInfo marketInfo = (PerpetualMarketInfo) v.getTag();
                    if (listener != null) {
                        listener.onPerpetualMarketClick(marketInfo);
                    }
                }
            });
            return perpetualMarketViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, so it follows the type that onCreateViewHolder
        // built.
        if (holder instanceof ExchangeMarketViewHolder) {
            ExchangeMarketViewHolder exchangeHolder = (ExchangeMarketViewHolder) holder;
            // Converts the list position to an index into exchangeMarkets; for example, with 3
            // perpetual rows, position 4 maps to index 1.
            int index = position - getPerpetualCount();
            MarketInfoItem exchangeMarket = exchangeMarkets.get(index);

            // Only the first exchange row shows the section title and divider. The GONE branch is
            // required because holders are recycled, and a reused first-row holder would otherwise
            // keep both visible.
            if (position == getPerpetualCount()) {
                exchangeHolder.mTvTitle.setVisibility(View.VISIBLE);
                exchangeHolder.mTvDivider.setVisibility(View.VISIBLE);
            } else {
                exchangeHolder.mTvTitle.setVisibility(View.GONE);
                exchangeHolder.mTvDivider.setVisibility(View.GONE);
            }

            exchangeHolder.mClMarket.setTag(exchangeMarket);
            // Shows the sell asset followed by "/" and the buy asset, both at size 14, in the
            // primary and tertiary text colors.
            exchangeHolder.mTvMarket.setText(
                    TextSpanUtils.buildBoldColorSizeSpan(
                            exchangeMarket.getSellAssetType(),
                            "/" + exchangeMarket.getBuyAssetType(),
                            context.getResources().getColor(R.color.color_text_primary),
                            context.getResources().getColor(R.color.color_text_tertiary),
                            14, 14));

            bindExchangeMargin(exchangeHolder, exchangeMarket);

            // State data stays null until updateExchangeStates supplies it, so the row shows
            // dashes instead of a price and change.
            StateData stateData = exchangeMarket.getStateData();
            if (stateData == null) {
                showExchangePlaceholder(exchangeHolder);
            } else {
                bindExchangeLastPrice(exchangeHolder, exchangeMarket, stateData);
                updateExchangeChange(exchangeHolder, stateData);
            }

        } else if (holder instanceof PerpetualMarketViewHolder) {
            PerpetualMarketViewHolder perpetualHolder = (PerpetualMarketViewHolder) holder;
            // The position is used directly as the index, because perpetual rows start at position
            // 0.
            PerpetualMarketInfo perpetualMarket = perpetualMarkets.get(position);

            if (position == 0) {
                perpetualHolder.mTvTitle.setVisibility(View.VISIBLE);
            } else {
                perpetualHolder.mTvTitle.setVisibility(View.GONE);
            }
            // Perpetual rows never show the divider; it is hidden on every bind.
            perpetualHolder.mTvDivider.setVisibility(View.GONE);

            perpetualHolder.mClMarket.setTag(perpetualMarket);
            perpetualHolder.mTvMarket.setText(perpetualMarket.getName());

            List<String> leverages = perpetualMarket.getLeverages();
            if (leverages == null || leverages.isEmpty()) {
                perpetualHolder.mTvMargin.setVisibility(View.GONE);
            } else {
                perpetualHolder.mTvMargin.setVisibility(View.VISIBLE);
                // Shows the last entry of the list with an "X" suffix; for example,
                // ["5","10","20"] becomes "20X". An empty or null list hides the badge.
                String maxLeverage = leverages.get(leverages.size() - 1);
                perpetualHolder.mTvMargin.setText(maxLeverage + "X");
            }

            PerpetualStateData perpetualStateData = perpetualMarket.getPerpetualStateData();
            if (perpetualStateData == null) {
                showPerpetualPlaceholder(perpetualHolder);
            } else {
                bindPerpetualLastPrice(perpetualHolder, perpetualMarket, perpetualStateData);
                updatePerpetualChange(perpetualHolder, perpetualStateData);
            }
        }
    }

    private void bindExchangeLastPrice(@NonNull @NotNull ExchangeMarketViewHolder holder, MarketInfoItem exchangeMarket, StateData stateData) {
        // The last price string is scaled to the buy asset's decimal places, then passed through
        // toSubscriptDecimal before it is displayed.
        String lastPrice = stateData.getLast();
        holder.mTvLastPrice.setText(DecimalUtils.toSubscriptDecimal(
                DecimalUtils.toPlainScaled(lastPrice, exchangeMarket.getBuyAssetTypePlaces())));
    }

    private void bindPerpetualLastPrice(@NonNull @NotNull PerpetualMarketViewHolder holder, PerpetualMarketInfo perpetualMarket, PerpetualStateData perpetualStateData) {
        String lastPrice = perpetualStateData.getLast();
        // Same formatting as exchange rows, but the scale comes from the market's getMoneyPrec
        // value.
        holder.mTvLastPrice.setText(DecimalUtils.toSubscriptDecimal(
                DecimalUtils.toPlainScaled(lastPrice, perpetualMarket.getMoneyPrec())));
    }

    private void bindExchangeMargin(@NonNull @NotNull ExchangeMarketViewHolder holder, MarketInfoItem exchangeMarket) {
        // The leverage badge appears only when MarginUtils knows this market and reports a
        // positive leverage; for example, leverage 5 shows "5X". Every branch sets the visibility,
        // so a recycled row never keeps a stale badge.
        if (MarginUtils.hasMarketType(exchangeMarket.getMarket())) {
            MarginMarket marginMarket = MarginUtils.findMarketByType(exchangeMarket.getMarket());
            if (marginMarket != null && marginMarket.getLeverage() > 0) {
                holder.mTvMargin.setVisibility(View.VISIBLE);
                holder.mTvMargin.setText(marginMarket.getLeverage() + "X");
            } else {
                holder.mTvMargin.setVisibility(View.GONE);
            }
        } else {
            holder.mTvMargin.setVisibility(View.GONE);
        }
    }

    /**
     * Dashes replace both the price and the change, and the change background takes the disabled
     * tint.
     */
    private void showExchangePlaceholder(@NonNull @NotNull ExchangeMarketViewHolder holder) {
        holder.mTvLastPrice.setText(R.string.double_dash_placeholder);
        holder.mTvChange.setText(R.string.double_dash_placeholder);
        holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
    }

    private void showPerpetualPlaceholder(@NonNull @NotNull PerpetualMarketViewHolder holder) {
        holder.mTvLastPrice.setText(R.string.double_dash_placeholder);
        holder.mTvChange.setText(R.string.double_dash_placeholder);
        holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
    }

    /**
     * The sign of the change picks both the text and the tint. For example, "-1.25" shows "-1.25%"
     * with the negative tint, "3.4" shows "+3.4%" with the positive tint, and zero shows the fixed
     * text "0.00%" with the disabled tint. Negative strings already carry their minus sign, so
     * only positive values get a prefix.
     */
    private void updateExchangeChange(@NonNull @NotNull ExchangeMarketViewHolder holder, StateData stateData) {
        String change = stateData.getChange();
        int signum = DecimalUtils.signum(change);
        if (signum < 0) {
            holder.mTvChange.setText(change + "%");
            holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
        } else if (signum > 0) {
            holder.mTvChange.setText("+" + change + "%");
            holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
        } else {
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
        }
    }

    /**
     * Follows the same sign rules as exchange rows but uses the volcano and bamboo color resources
     * for down and up.
     */
    private void updatePerpetualChange(@NonNull @NotNull PerpetualMarketViewHolder holder, PerpetualStateData perpetualStateData) {
        String change = perpetualStateData.getChange();
        int signum = DecimalUtils.signum(change);
        if (signum < 0) {
            holder.mTvChange.setText(change + "%");
            holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_volcano_500));
        } else if (signum > 0) {
            holder.mTvChange.setText("+" + change + "%");
            holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_bamboo_500));
        } else {
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
        }
    }

    /**
     * Looks up each exchange item by its market key. Items missing from the map keep their old
     * state and are not refreshed, and a null list or null map makes this a no-op.
     */
    public void updateExchangeStates(HashMap<String, StateData> stateDataMap) {
        if (exchangeMarkets == null || stateDataMap == null) return;
        for (int i = 0; i < exchangeMarkets.size(); i++) {
            StateData stateData = stateDataMap.get(exchangeMarkets.get(i).getMarket());
            if (stateData != null) {
                // Writes into the shared item object, so the new state is what onBindViewHolder
                // reads when the row refreshes.
                exchangeMarkets.get(i).setStateData(stateData);
                // Exchange rows are placed after the perpetual rows.
                notifyItemChanged(getPerpetualCount() + i);
            }
        }
    }

    /**
     * Perpetual items are matched by name, and their list index is also their adapter position, so
     * no offset is needed.
     */
    public void updatePerpetualStates(HashMap<String, PerpetualStateData> stateDataMap) {
        if (perpetualMarkets == null || stateDataMap == null) return;
        for (int i = 0; i < perpetualMarkets.size(); i++) {
            PerpetualStateData stateData = stateDataMap.get(perpetualMarkets.get(i).getName());
            if (stateData != null) {
                perpetualMarkets.get(i).setPerpetualStateData(stateData);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Holds the views of one perpetual row. ButterKnife.bind in the constructor fills the
     * annotated fields through the matching ViewBinding class.
     */
    static class PerpetualMarketViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_market)
        ConstraintLayout mClMarket;
        @BindView(R.id.tv_divider)
        TextView mTvDivider;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_margin)
        TextView mTvMargin;
        @BindView(R.id.tv_last_price)
        TextView mTvLastPrice;
        @BindView(R.id.tv_change)
        TextView mTvChange;

        public PerpetualMarketViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of one exchange row. It has the same view ids and fields as the perpetual
     * holder but a different layout.
     */
    static class ExchangeMarketViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_market)
        ConstraintLayout mClMarket;
        @BindView(R.id.tv_divider)
        TextView mTvDivider;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_margin)
        TextView mTvMargin;
        @BindView(R.id.tv_last_price)
        TextView mTvLastPrice;
        @BindView(R.id.tv_change)
        TextView mTvChange;

        public ExchangeMarketViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the model object stored as the tag of the tapped row, and is called only when a
     * listener has been set.
     */
    public interface OnMarketClickListener {
        void onPerpetualMarketClick(PerpetualMarketInfo market);

        void onExchangeMarketClick(MarketInfoItem market);
    }
}
