/*
 * Renders one price alert as a selectable row in a list that supports deleting alerts. The
 * direction picks the icon. The notice type and direction pick the label, and for price alerts the
 * unit comes from the spot or perpetual market config. The ttl type picks the frequency text. The
 * delete checkbox is the single source of selection: it writes the bean's delete flag, tints the
 * row and notifies the adapter listener, and tapping anywhere on the row toggles it.
 */
package com.quarenia.trade.modules.quotation.priceremind.binder;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.quotation.PriceRemindBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.kyleduo.switchbutton.SwitchButton;

public class PriceRemindItemBinder extends ListMultiHolderAdapter.ViewTypeDelegate<PriceRemindBean> {

    @Override
    public int provideContentViewRes() {
        return R.layout.item_price_remind;
    }

    @Override
    public void bindViewHolder(final Context context, final int position, final PriceRemindBean bean, final ListMultiHolderAdapter.ViewHolder holder,
                               final ListMultiHolderAdapter.ItemEventListener listener, int count) {
        AppCompatCheckBox mCheckBox = (AppCompatCheckBox) holder.findView(R.id.cb_delete);
        ImageView imageRate = (ImageView) holder.findView(R.id.iv_rate);
        TextView textRemindType = (TextView) holder.findView(R.id.tv_remind_type);
        TextView textRemindFrequency = (TextView) holder.findView(R.id.tv_remind_frequency);
        SwitchButton switchButton = (SwitchButton) holder.findView(R.id.btn_open);
        // Any direction other than "RISE" gets the drop icon.
        if (bean.getDirection().equals("RISE")) {
            imageRate.setImageResource(R.drawable.ic_remind_rise);
        } else {
            imageRate.setImageResource(R.drawable.ic_remind_down);
        }
        final StringBuilder param = new StringBuilder();
        // Any notice type other than "PRICE", null included, is shown as a daily percentage-change
        // alert.
        if ("PRICE".equals(bean.getNoticeType())) {
            String priceUnit;
            // Spot alerts take their unit from the buy asset in the market config, and every other
            // trade type reads the perpetual market's money field. If the market is not found, the
            // unit is an empty string and the label ends in a trailing space. For example, RISE
            // with value 30000 on a market whose buy asset is USDT gives "<rise text> 30000 USDT".
            if (bean.getTradeType().equals("SPOT")) {
                MarketInfoItem marketInfoItem = MarketConfigUtils.getMarketInfoItem(bean.getMarket());
                priceUnit = marketInfoItem != null ? marketInfoItem.getBuyAssetType() : "";
            } else {
                PerpetualMarketInfo perpetualMarketInfo = PerpetualMarketUtils.getPerpetualMarketInfo(bean.getMarket());
                priceUnit = perpetualMarketInfo != null ? perpetualMarketInfo.getMoney() : "";
            }

            if ("RISE".equals(bean.getDirection())) {
                param.append(context.getString(R.string.price_remind_type_rise));
                param.append(" ");
                param.append(bean.getValue());
                param.append(" ");
                param.append(priceUnit);
            } else {
                param.append(context.getString(R.string.price_remind_type_drop));
                param.append(" ");
                param.append(bean.getValue());
                param.append(" ");
                param.append(priceUnit);
            }
        } else {
            // Percentage alerts always end in " %", so a value of 5 renders as "<daily rise text>
            // 5 %".
            if ("RISE".equals(bean.getDirection())) {
                param.append(context.getString(R.string.price_remind_type_daily_rise));
                param.append(" ");
                param.append(bean.getValue());
                param.append(" ");
                param.append("%");
            } else {
                param.append(context.getString(R.string.price_remind_type_daily_drop));
                param.append(" ");
                param.append(bean.getValue());
                param.append(" ");
                param.append("%");
            }
        }
        textRemindType.setText(param.toString());

        // An unrecognised ttl type leaves the frequency view's existing text unchanged.
        switch (bean.getTtlType()) {
            case "ONCE":
                textRemindFrequency.setText(R.string.price_remind_frequency_only_one);
                break;
            case "DAILY":
                textRemindFrequency.setText(R.string.price_remind_frequency_once_day);
                break;
            case "ALWAYS":
                textRemindFrequency.setText(R.string.price_remind_frequency_every_time);
                break;
            default:
                break;
        }

        // This row only supports selection for deletion, so the enable switch from the shared
        // layout is hidden.
        switchButton.setVisibility(View.GONE);
        // The listener is attached before setChecked below. A binding that changes the checked
        // state therefore runs it too: it rewrites the same delete flag, applies the tint and
        // sends an event.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // set data
                bean.setDelete(isChecked);
                if (isChecked) {
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_bamboo_500_alpha_8));
                } else {
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
                }

                // The event carries code 0 and an empty pooled Message. The receiver has to read
                // isDelete() from the bean to learn the new state.
                if (listener != null) {
                    Message msg = Message.obtain();
                    listener.onItemEvent(position, 0, holder.itemView, msg);
                }
            }
        });
        mCheckBox.setChecked(bean.isDelete());

        // A tap on the row goes through the checkbox, so the flag, tint and listener update
        // exactly as for a direct checkbox tap.
        holder.itemView.setOnClickListener(view -> {
            toggleChecked(mCheckBox, view);
        });

    }

    /**
     * Flips the box's checked state, which fires onCheckedChanged with the new value.
     */
    private static void toggleChecked(AppCompatCheckBox appCompatCheckBox, View view) {
        appCompatCheckBox.setChecked(!appCompatCheckBox.isChecked());
    }
}
