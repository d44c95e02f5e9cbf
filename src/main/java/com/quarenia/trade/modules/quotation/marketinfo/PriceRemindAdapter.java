/*
 * Backs the price-reminder list, keeping every loaded reminder in allReminders and a filtered copy
 * in visibleReminders, the only list the RecyclerView reads. Each change to allReminders, and each
 * toggle of showAllMarkets, ends in refreshVisibleItems, which rebuilds the filtered copy for the
 * current market and signals a full data change. Rows show the trading pair looked up from
 * SpotMarketConfig, a rise or fall icon, the price, and that price converted with quoteRate into
 * currency. Remove taps go to an OnRemoveListener by reminder id; the adapter deletes nothing
 * until removeReminderById is called.
 */
package com.quarenia.trade.modules.quotation.marketinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.quotation.PriceRemindBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.SpotMarketConfig;
import com.quarenia.trade.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceRemindAdapter extends RecyclerView.Adapter<PriceRemindAdapter.ViewHolder> {

    /**
     * Newest first when filled through addReminder; setReminders keeps the order it is given.
     */
    private List<PriceRemindBean> allReminders = new ArrayList<>();
    /**
     * Derived from allReminders by refreshVisibleItems and not edited anywhere else.
     */
    private List<PriceRemindBean> visibleReminders = new ArrayList<>();
    /**
     * Must be set before any call that filters or compares by market, since it is dereferenced
     * with equals.
     */
    private String market;
    /**
     * Until setQuoteRate is called, each converted price is the reminder price multiplied by 0.
     */
    private String quoteRate = "0";
    private String currency;
    private Context context;
    private boolean showAllMarkets;
    private OnRemoveListener removeListener;

    public PriceRemindAdapter(Context context) {
        this.context = context;
    }

    public void addReminder(PriceRemindBean priceRemindBean) {
        // Inserting at index 0 puts the new reminder at the top of the list.
        allReminders.add(0, priceRemindBean);
        refreshVisibleItems();
    }

    /**
     * Scans only visibleReminders but also requires the current market, so in either switch state
     * it reports whether this market already has a reminder with the same direction and a price
     * equal under NumberUtils.compare.
     */
    public boolean containsReminder(String price, String direction) {
        for (int i = 0; i < visibleReminders.size(); i++) {
            PriceRemindBean bean = visibleReminders.get(i);
            if (market.equals(bean.getMarket())
                    && NumberUtils.compare(price, bean.getPrice()) == 0
                    && direction.equals(bean.getDirection())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_price_remind, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // One listener per holder reads the reminder id from the view tag at click time, so a
        // recycled holder reports the id of the row it currently shows.
        viewHolder.mIvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = (String) view.getTag();
                // The listener is read on each click, so it may be set after holders already
                // exist.
                if (removeListener != null) {
                    removeListener.onRemove(id);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PriceRemindBean priceRemindBean = visibleReminders.get(position);
        if (priceRemindBean != null) {
            holder.mIvRemove.setTag(priceRemindBean.getId());
            // When SpotMarketConfig does not know the market, both pair labels are blanked so a
            // recycled row does not keep the previous pair.
            MarketInfoItem marketInfoItem = SpotMarketConfig.getMarketInfoItem(priceRemindBean.getMarket());
            if (marketInfoItem != null) {
                holder.mTvSellAssetType.setText(marketInfoItem.getSell_asset_type());
                holder.mTvBuyAssetType.setText("/" + marketInfoItem.getBuy_asset_type());
            } else {
                holder.mTvSellAssetType.setText("");
                holder.mTvBuyAssetType.setText("");
            }
            if ("rise".equals(priceRemindBean.getDirection())) {
                holder.mIvDirection.setImageResource(R.drawable.ic_rise_small);
            } else if ("fall".equals(priceRemindBean.getDirection())) {
                holder.mIvDirection.setImageResource(R.drawable.ic_fall_small);
            }

            holder.mTvPrice.setText(priceRemindBean.getPrice());

            // The price is multiplied by quoteRate with scale 8; for price 2 and rate 6.5 the
            // product is 13, which is then normalized, formatted and shown after an approximate
            // sign.
            String price = NumberUtils.normalize(
                    NumberUtils.multiply(priceRemindBean.getPrice(), quoteRate, 8).toPlainString());
            holder.mTvPriceToCurrency.setText("≈" + NumberUtils.formatDisplay(price) + " " + currency);
        }
    }

    @Override
    public int getItemCount() {
        return visibleReminders.size();
    }

    /**
     * true empties every market; false removes only the current market's reminders.
     */
    public void clearReminders(boolean isClearAll) {
        if (isClearAll) {
            allReminders.clear();
        } else {
            // Walks backwards so a removal never shifts an unchecked entry: with [A, A, B] and
            // market A, index 1 and then index 0 are removed, and B stays.
            for (int i = allReminders.size() - 1; i >= 0; i--) {
                if (market.equals(allReminders.get(i).getMarket())) {
                    allReminders.remove(i);
                }
            }
        }
        refreshVisibleItems();
    }

    public void removeReminderById(String id) {
        // Removes every entry carrying this id, not only the first; id must not be null.
        for (int i = allReminders.size() - 1; i >= 0; i--) {
            if (id.equals(allReminders.get(i).getId())) {
                allReminders.remove(i);
            }
        }
        refreshVisibleItems();
    }

    /**
     * Neither this nor setCurrency refreshes the list, so the new rate or currency appears only in
     * rows bound afterwards.
     */
    public void setQuoteRate(String quoteRate) {
        this.quoteRate = quoteRate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setReminders(List<PriceRemindBean> priceRemindBeans) {
        // A null list is ignored and the current reminders stay. Reminders whose market
        // SpotMarketConfig.containsMarket rejects are dropped.
        if (priceRemindBeans == null) {
            return;
        }
        allReminders.clear();
        for (int i = 0; i < priceRemindBeans.size(); i++) {
            if (SpotMarketConfig.containsMarket(priceRemindBeans.get(i).getMarket())) {
                allReminders.add(priceRemindBeans.get(i));
            }
        }

        refreshVisibleItems();
    }

    /**
     * Does not rebuild visibleReminders; the new market shows only after refreshVisibleItems or a
     * method that calls it.
     */
    public void setMarket(String market) {
        this.market = market;
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        removeListener = listener;
    }

    public void setShowAllMarkets(boolean showAllMarkets) {
        this.showAllMarkets = showAllMarkets;
        refreshVisibleItems();
    }

    public void refreshVisibleItems() {
        visibleReminders.clear();
        if (showAllMarkets) {
            // With all markets shown, the filtered list is a full copy in allReminders order.
            visibleReminders.addAll(allReminders);
        } else {
            for (int i = 0; i < allReminders.size(); i++) {
                if (market.equals(allReminders.get(i).getMarket())) {
                    visibleReminders.add(allReminders.get(i));
                }
            }
        }
        // A full data change is signalled, so every visible row is rebound.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sell_asset_type)
        TextView mTvSellAssetType;
        @BindView(R.id.tv_buy_asset_type)
        TextView mTvBuyAssetType;
        @BindView(R.id.iv_remove)
        ImageView mIvRemove;
        @BindView(R.id.iv_direction)
        ImageView mIvDirection;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_price_to_currency)
        TextView mTvPriceToCurrency;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields through
            // PriceRemindAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The id comes from the row's view tag, so it is whatever getId returned when that row was
     * last bound.
     */
    public interface OnRemoveListener {
        void onRemove(String id);
    }
}
