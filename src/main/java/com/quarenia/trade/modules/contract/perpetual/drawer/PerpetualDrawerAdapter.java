/*
 * Lists perpetual contract markets in a RecyclerView, with an optional name filter, a highlighted
 * selected market and one of three right-hand columns chosen by showType. setMarkets copies the
 * full list into allMarkets, and setSearchKeyword rebuilds filteredMarkets from it. Both go
 * through filterMarkets, which also recomputes selectedPosition and refreshes the whole list. Rows
 * read live price and change figures from PerpetualDataManager each time they are bound. Row taps
 * go to the action listener and collection icon taps go to the click listener through
 * DebouncedClickListener. Taps on the right area store the next show type and post it on EventBus,
 * without changing showType here.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.event.perpetual.PerpetualDrawerShowTypeEvent;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.datamanager.PerpetualDataManager;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.StringUtils;

public class PerpetualDrawerAdapter extends RecyclerView.Adapter<PerpetualDrawerAdapter.ViewHolder> {

    private final Context context;
    /**
     * The list actually shown, and the one all positions refer to. getMarkets hands out this same
     * list, so callers see later filtering.
     */
    private final List<PerpetualMarketInfo> filteredMarkets = new ArrayList<>();
    /**
     * Unfiltered copy of the elements last passed to setMarkets.
     */
    private final List<PerpetualMarketInfo> allMarkets = new ArrayList<>();
    /**
     * selectedPosition indexes filteredMarkets and is -1 when the selected market is absent.
     * showType 0 shows daily change, 1 turnover and 2 monthly change; any other value leaves the
     * visibility and text of all three columns untouched.
     */
    private int selectedPosition = -1, showType = 0;
    private String selectedName, searchKeyword;
    /**
     * Package-private so DebouncedClickListener can read it on each tap.
     */
    OnItemClickListener clickListener;
    private OnItemActionListener actionListener;

    public PerpetualDrawerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The keyword is upper-cased with Locale.ROOT and matched as a substring of the market name as
     * stored. For example, "btc" becomes "BTC" and matches "BTCUSD".
     */
    private void filterMarkets() {
        if (StringUtils.isEmpty(searchKeyword)) {
            filteredMarkets.clear();
            filteredMarkets.addAll(allMarkets);
        } else {
            filteredMarkets.clear();
            for (int i = 0; i < allMarkets.size(); i++) {
                if (allMarkets.get(i).getName().contains(searchKeyword.toUpperCase(Locale.ROOT))) {
                    filteredMarkets.add(allMarkets.get(i));
                }
            }
        }
        // The selection is looked up again in the new filtered list, so a selected market that is
        // filtered out gives -1. When selectedName is empty, selectedPosition keeps its previous
        // value.
        if (!StringUtils.isEmpty(selectedName)) {
            selectedPosition = -1;
            for (int i = 0; i < filteredMarkets.size(); i++) {
                if (selectedName.equals(filteredMarkets.get(i).getName())) {
                    selectedPosition = i;
                    break;
                }
            }
        }

        // A full refresh, because both the rows and the highlighted row may have changed.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * position must lie within getItemCount(); List.get throws otherwise.
     */
    public PerpetualMarketInfo getMarket(int position) {
        return filteredMarkets.get(position);
    }

    public List<PerpetualMarketInfo> getMarkets() {
        return filteredMarkets;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Tags are set before the null check, so the click handlers can always read a position,
        // even for a null entry.
        holder.itemView.setTag(position);
        holder.mIvCollection.setTag(position);

        PerpetualMarketInfo marketInfo = filteredMarkets.get(position);
        // A null entry leaves the recycled holder showing whatever it showed before, apart from
        // the new tags.
        if (marketInfo == null) {
            return;
        }

        String market = marketInfo.getName();
        holder.mTvMarket.setText(market);

        // The highlight is decided by name, not by selectedPosition.
        if (market.equals(selectedName)) {
            holder.itemView.setBackgroundResource(R.color.color_bg_secondary);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_list_item_bg);
        }

        if (marketInfo.getCollectMarketInfoItem() != null) {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_collection);
        } else {
            holder.mIvCollection.setImageResource(R.drawable.ic_drawer_uncollection);
        }

        // Without state for the market, the price shows 0.00 and the change is "0", so the price
        // gets the neutral color.
        PerpetualStateData state = PerpetualDataManager.getInstance().getState(market);
        String last = state == null ? "0" : state.getLast();
        int moneyPrec = marketInfo.getMoneyPrec();
        String formatPrice = state == null ? "0.00" : NumberUtils.formatPrice(last, moneyPrec);
        holder.mTvPrice.setText(formatPrice);

        String change = state == null ? "0" : state.getChange();
        // The sign of the daily change picks the colors below: negative gives volcano, positive
        // gives bamboo, zero gives the primary text color.
        int changeSignum = NumberUtils.signum(change);
        holder.mTvPrice.setTextColor(changeSignum < 0 ? context.getResources().getColor(R.color.color_volcano) :
                changeSignum > 0 ? context.getResources().getColor(R.color.color_bamboo) :
                        context.getResources().getColor(R.color.color_text_primary));

        if (showType == 1) {
            holder.mTvMonthlyChange.setVisibility(View.GONE);
            holder.mTvChange.setVisibility(View.GONE);
            holder.mTvTurnover.setVisibility(View.VISIBLE);

            String turnover = "0";
            // Type 1 uses the state's deal value as is. Type 2 derives turnover from the
            // multiplier and volume. Any other type keeps "0".
            if (marketInfo.getType() == 1) {
                if (state != null) {
                    turnover = state.getDeal();
                }
            } else if (marketInfo.getType() == 2) {
                String multiplier = marketInfo.getMultiplier();
                String volume = state == null ? "0" : state.getVolume();

                BigDecimal turnoverDecimal = NumberUtils.multiply(multiplier, volume);
                turnover = turnoverDecimal.toPlainString();
            }

            String formatTurnover = NumberUtils.formatTurnover(context, turnover);
            holder.mTvTurnover.setText(formatTurnover);

            ColorStateList turnoverColor;
            // A zero change uses the disabled tint for the turnover badge.
            if (changeSignum >= 0) {
                turnoverColor = changeSignum > 0 ?
                        ContextCompat.getColorStateList(context, R.color.color_bamboo)
                        : ContextCompat.getColorStateList(context, R.color.color_disable);
            } else {
                turnoverColor = ContextCompat.getColorStateList(context, R.color.color_volcano);
            }
            holder.mTvTurnover.setBackgroundTintList(turnoverColor);
        } else if (showType == 0) {
            holder.mTvMonthlyChange.setVisibility(View.GONE);
            holder.mTvChange.setVisibility(View.VISIBLE);
            holder.mTvTurnover.setVisibility(View.GONE);

            ColorStateList changeColor;
            // A positive change gets a "+" prefix, so 1.5 shows as +1.5%. Zero always shows 0.00%
            // whatever its string form, and negative values are shown with their own sign.
            if (changeSignum >= 0) {
                if (changeSignum > 0) {
                    holder.mTvChange.setText("+" + change + "%");

                    changeColor = ContextCompat.getColorStateList(context, R.color.color_bamboo);
                } else {
                    holder.mTvChange.setText("0.00%");

                    changeColor = ContextCompat.getColorStateList(context, R.color.color_disable);
                }
            } else {
                holder.mTvChange.setText(change + "%");

                changeColor = ContextCompat.getColorStateList(context, R.color.color_volcano);
            }
            holder.mTvChange.setBackgroundTintList(changeColor);
        } else if (showType == 2) {
            holder.mTvMonthlyChange.setVisibility(View.VISIBLE);
            holder.mTvTurnover.setVisibility(View.GONE);
            holder.mTvChange.setVisibility(View.GONE);

            // The monthly figure is derived from getMonthlyChange with divisor 100 and scale 2.
            // Its sign is then taken from that derived string, not from the raw value.
            BigDecimal monthlyChangeDecimal = NumberUtils.divide(marketInfo.getMonthlyChange(), "100", 2);
            String monthlyChange = monthlyChangeDecimal.toPlainString();
            int monthlyChangeSignum = NumberUtils.signum(monthlyChange);
            if (monthlyChangeSignum < 0) {
                holder.mTvMonthlyChange.setText(monthlyChange + "%");

                holder.mTvMonthlyChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_volcano));
                // In this mode the price color follows the monthly change and overrides the
                // daily-change color set above.
                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_volcano));
            } else if (monthlyChangeSignum > 0) {
                holder.mTvMonthlyChange.setText("+" + monthlyChange + "%");

                holder.mTvMonthlyChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_bamboo));
                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_bamboo));
            } else {
                holder.mTvMonthlyChange.setText("0.00%");

                holder.mTvMonthlyChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
                holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_perpetual_drawer, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // Row taps read the position from the tag set in onBindViewHolder, so the position stays
        // correct after the holder is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    int position = (int) v.getTag();
                    actionListener.onItemAction(v, position);
                }
            }
        });
        // Each holder gets its own DebouncedClickListener, but all of them share one 600 ms
        // window.
        holder.mIvCollection.setOnClickListener(new DebouncedClickListener(this));
        holder.mTvRightArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next mode is chosen from whichever column is visible in this row: change (0)
                // leads to monthly (2), monthly to turnover (1), and turnover back to change (0).
                // showType itself changes only through setShowType.
                if (holder.mTvChange.getVisibility() == View.VISIBLE) {
                    PreferenceUtils.putInt("perpetual_drawer_show_type", 2);
                    EventBus.getDefault().post(new PerpetualDrawerShowTypeEvent(2));
                } else if (holder.mTvMonthlyChange.getVisibility() == View.VISIBLE) {
                    PreferenceUtils.putInt("perpetual_drawer_show_type", 1);
                    EventBus.getDefault().post(new PerpetualDrawerShowTypeEvent(1));
                } else if (holder.mTvTurnover.getVisibility() == View.VISIBLE) {
                    PreferenceUtils.putInt("perpetual_drawer_show_type", 0);
                    EventBus.getDefault().post(new PerpetualDrawerShowTypeEvent(0));
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return filteredMarkets.size();
    }

    /**
     * Neither recomputes selectedPosition nor refreshes; that happens on the next setMarkets or
     * setSearchKeyword.
     */
    public void setSelectedName(String name) {
        this.selectedName = name;
    }

    /**
     * A null list clears both lists and refreshes, leaving selectedPosition unchanged. Otherwise
     * the elements are copied into allMarkets, so later changes to the caller's list are not seen.
     */
    public void setMarkets(List<PerpetualMarketInfo> marketInfoList) {
        filteredMarkets.clear();
        allMarkets.clear();
        if (marketInfoList == null) {
            notifyDataSetChanged();
            return;
        }

        allMarkets.addAll(marketInfoList);
        filterMarkets();
    }

    /**
     * An empty keyword restores the full list.
     */
    public void setSearchKeyword(String keyword) {
        searchKeyword = keyword;
        filterMarkets();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Only stores the value, with no refresh; rows change when they are next bound.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemActionListener {
        void onItemAction(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_market)
        TextView mTvMarket;

        @BindView(R.id.tv_price)
        TextView mTvPrice;

        @BindView(R.id.tv_turnover)
        TextView mTvTurnover;

        @BindView(R.id.tv_change)
        TextView mTvChange;

        @BindView(R.id.tv_monthly_change)
        public TextView mTvMonthlyChange;

        @BindView(R.id.iv_collection)
        ImageView mIvCollection;

        @BindView(R.id.tv_right_area)
        TextView mTvRightArea;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields by id from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
