/*
 * RecyclerView adapter that draws one row per perpetual market. Each row shows the name, the last
 * price at the market's money precision, that price converted into the display currency, a tinted
 * percentage-change badge and a turnover figure. The host supplies the list, currency and click
 * listener. The adapter keeps the list reference it is given, so later changes to that list appear
 * after a notify call. Each row's position is stored as the item view's tag so the single click
 * listener made in onCreateViewHolder can report it.
 */
package com.quarenia.trade.modules.quotation.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;

import java.math.BigDecimal;
import java.util.List;

import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ExchangeRateUtils;

public class PerpetualQuotationAdapter extends RecyclerView.Adapter<PerpetualQuotationAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_market)
        TextView mTvMarket;
        @BindView(R.id.tv_turnover)
        TextView mTvTurnover;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_change)
        TextView mTvChange;
        @BindView(R.id.tv_divider)
        TextView mTvDivider;
        @BindView(R.id.tv_exchange_to_currency)
        TextView mTvExchangeToCurrency;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Null until setMarketInfos is called, and getItemCount reports 0 while null.
     */
    private List<PerpetualMarketInfo> marketInfos;
    private OnItemClickListener itemClickListener;
    /**
     * Target of the exchange rate lookup and the unit appended to converted prices.
     */
    private String currency;

    public PerpetualQuotationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return marketInfos == null ? 0 : marketInfos.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Set again on every bind, so a click reads the row's current position.
        holder.itemView.setTag(position);
        PerpetualMarketInfo marketInfo = marketInfos.get(position);
        // A null entry returns early and leaves the row's views as they were.
        if (marketInfo == null) {
            return;
        }
        final String name = marketInfo.getName();
        holder.mTvMarket.setText(name);
        // The last row hides its divider.
        holder.mTvDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        PerpetualStateData perpetualStateData = marketInfo.getPerpetualStateData();
        // Without state data the row shows zero placeholders and the neutral tint.
        if (perpetualStateData == null) {
            holder.mTvPrice.setText("0.00");
            holder.mTvTurnover.setText("0.00");
            holder.mTvExchangeToCurrency.setText("0.00 " + currency);
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
            return;
        }

        // 设置最新成交价格
        String price = perpetualStateData.getLast();
        int moneyPrec = marketInfo.getMoneyPrec();
        holder.mTvPrice.setText(DecimalUtils.formatWithPrecision(price, moneyPrec));

        String quote = marketInfo.getMoney();
        // Price times the rate from the quote unit to the display currency, at scale 8 with
        // trailing zeros trimmed, then shown at 2 decimals. For example, price 2.5 and rate 7.1
        // show as 17.75 followed by the currency.
        String quoteToCurrencyExRate = ExchangeRateUtils.getExchangeRate(quote, currency);
        BigDecimal exchangedToCurrency = DecimalUtils.multiplyWithScale(price, quoteToCurrencyExRate, 8);
        String exchangedToCurrencyStr = DecimalUtils.trimTrailingZeros(exchangedToCurrency.toPlainString());
        holder.mTvExchangeToCurrency.setText(DecimalUtils.formatDecimal(exchangedToCurrencyStr, 2) + " " + currency);

        String change = perpetualStateData.getChange();
        // A negative change keeps its own minus sign, zero is normalized to 0.00% in the neutral
        // tint, and a positive change gets a + prefix.
        if (DecimalUtils.compareToZero(change) < 0) {
            holder.mTvChange.setText(change + "%");
            holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_negative));
        } else if (DecimalUtils.compareToZero(change) <= 0) {
            holder.mTvChange.setText("0.00%");
            holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));
        } else {
            holder.mTvChange.setText("+" + change + "%");
            holder.mTvChange.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_positive));
        }

        String turnover;
        // Type 1 markets use deal directly as turnover. Type 2 markets derive it as multiplier
        // times volume, so multiplier 100 and volume 25 give 2500. Other types show 0.
        if (marketInfo.getType() == 1) {
            turnover = perpetualStateData.getDeal();
        } else if (marketInfo.getType() == 2) {
            BigDecimal deal = DecimalUtils.multiply(marketInfo.getMultiplier(), perpetualStateData.getVolume());
            turnover = deal.toPlainString();
        } else {
            turnover = "0";
        }
        String turnoverStr = DecimalUtils.formatWithUnit(context, turnover);
        holder.mTvTurnover.setText(turnoverStr);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_perpetual_quotation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped until a listener is set.
                if (itemClickListener != null) {
                    int position = (int) v.getTag();
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        return viewHolder;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Does not notify; callers refresh the adapter afterwards.
     */
    public void setMarketInfos(List<PerpetualMarketInfo> marketInfos) {
        this.marketInfos = marketInfos;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
