/*
 * Renders one market's group of price alerts as a selectable card in a RecyclerView adapter. The
 * header shows the market name, the price and the change coloured by its sign, with a divider
 * under every card except the last. The delete checkbox stores selection on the group bean and
 * reports it to the listener, and a row tap toggles it. The nested alert rows are rebuilt on each
 * bind from the single-alert layout with their own controls hidden, so selection happens only at
 * market level.
 */
package com.quarenia.trade.modules.quotation.priceremind.binder;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.quotation.PriceRemindAllBean;
import com.quarenia.trade.model.quotation.PriceRemindBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.kyleduo.switchbutton.SwitchButton;

public class PriceRemindMarketManagerBinder extends MultiHolderAdapter.ItemViewRenderer<PriceRemindAllBean> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_price_remind_market_manager;
    }

    @Override
    public void bind(final Context context, final int position, final PriceRemindAllBean bean, final MultiHolderAdapter.ItemViewHolder holder,
                               final MultiHolderAdapter.OnChildEventListener listener, int count) {
        AppCompatCheckBox mCheckBox = (AppCompatCheckBox) holder.findView(R.id.cb_delete);
        TextView textMarket = (TextView) holder.findView(R.id.tv_market);
        TextView textPrice = (TextView) holder.findView(R.id.tv_price);
        TextView textChange = (TextView) holder.findView(R.id.tv_change);
        LinearLayout mLayoutRemind = (LinearLayout) holder.findView(R.id.ll_price_remind);
        View dividerView = holder.findView(R.id.view_divider_bottom);

        // Spot markets show "sell/buy" through the slash format string. Any other trade type shows
        // the raw market identifier.
        if ("SPOT".equals(bean.getTradeType())) {
            textMarket.setText(context.getResources().getString(R.string.slash_two_params, bean.getSellAsset(), bean.getBuyAsset()));
        } else {
            textMarket.setText(bean.getMarket());
        }

        textPrice.setText(DecimalUtils.toSubscriptDecimal(bean.getPrice()));
        // A null or empty change leaves the change view untouched, so it keeps whatever text and
        // colour it had before.
        if (!StringMaskUtils.isNullOrEmpty(bean.getChange())) {
            // The sign picks both the format and the colour. "2.5" uses the positive pattern in
            // bamboo. "-1.2" uses the plain placeholder pattern, relying on the value's own minus
            // sign, in volcano. "0" uses the placeholder pattern in primary text colour.
            int trend = DecimalUtils.signum(bean.getChange());
            if (trend > 0) {
                textChange.setText(context.getResources().getString(R.string.percent_positive_value_pattern, bean.getChange()));
                textChange.setTextColor(context.getResources().getColor(R.color.color_bamboo_500));
            } else if (trend < 0) {
                textChange.setText(context.getResources().getString(R.string.percent_with_placeholder, bean.getChange()));
                textChange.setTextColor(context.getResources().getColor(R.color.color_volcano_500));
            } else {
                textChange.setText(context.getResources().getString(R.string.percent_with_placeholder, bean.getChange()));
                textChange.setTextColor(context.getResources().getColor(R.color.color_text_primary));
            }
        }

        // With count 5, positions 0 to 3 show the divider and position 4, the last card, hides it.
        if (position < count - 1) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // Attached before setChecked so that restoring a different state on a recycled holder also
        // updates the flag and tint and notifies the listener.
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

                if (listener != null) {
                    Message msg = Message.obtain();
                    // Event code 0 with an empty message. The receiver reads the group bean's
                    // delete flag to see what changed.
                    listener.onChildEvent(position, 0, holder.itemView, msg);
                }

            }
        });
        mCheckBox.setChecked(bean.isDelete());

        // A tap on the card goes through the checkbox, so selection logic stays in
        // onCheckedChanged.
        holder.itemView.setOnClickListener(view -> {
            toggleChecked(mCheckBox, view);
        });

        // Holders are reused, so the previous market's alert rows are cleared first. Without this,
        // alert rows would pile up across binds.
        mLayoutRemind.removeAllViews();
        for (int i = 0; i < bean.getPriceRemindList().size(); i++) {
            addRemindView(context, mLayoutRemind, bean.getPriceRemindList().get(i), bean.getBuyAsset());
        }
    }

    /**
     * Inflates a single-alert row without attaching it, fills it, then adds it to the container.
     * The price unit is the group's buy asset for every alert, whatever the trade type, unlike the
     * per-market config lookup done for standalone rows.
     */
    private void addRemindView(Context context, LinearLayout mLayoutRemind, final PriceRemindBean remindBean, String buyAsset) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View itemView = mInflater.inflate(R.layout.item_price_remind, mLayoutRemind, false);
        AppCompatCheckBox mCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_delete);
        ImageView imageRate = (ImageView) itemView.findViewById(R.id.iv_rate);
        TextView textRemindType = (TextView) itemView.findViewById(R.id.tv_remind_type);
        TextView textRemindFrequency = (TextView) itemView.findViewById(R.id.tv_remind_frequency);
        SwitchButton switchButton = (SwitchButton) itemView.findViewById(R.id.btn_open);

        // Both per-alert controls are hidden because this card is selected as a whole.
        mCheckBox.setVisibility(View.GONE);
        switchButton.setVisibility(View.GONE);
        if (remindBean.getDirection().equals("RISE")) {
            imageRate.setImageResource(R.drawable.ic_remind_rise);
        } else {
            imageRate.setImageResource(R.drawable.ic_remind_down);
        }
        final StringBuilder param = new StringBuilder();
        // Any notice type other than "PRICE" renders as a daily percentage alert ending in " %".
        if ("PRICE".equals(remindBean.getNoticeType())) {
            if ("RISE".equals(remindBean.getDirection())) {
                param.append(context.getString(R.string.price_remind_type_rise));
                param.append(" ");
                param.append(remindBean.getValue());
                param.append(" ");
                param.append(buyAsset);
            } else {
                param.append(context.getString(R.string.price_remind_type_drop));
                param.append(" ");
                param.append(remindBean.getValue());
                param.append(" ");
                param.append(buyAsset);
            }
        } else {
            if ("RISE".equals(remindBean.getDirection())) {
                param.append(context.getString(R.string.price_remind_type_daily_rise));
                param.append(" ");
                param.append(remindBean.getValue());
                param.append(" ");
                param.append("%");
            } else {
                param.append(context.getString(R.string.price_remind_type_daily_drop));
                param.append(" ");
                param.append(remindBean.getValue());
                param.append(" ");
                param.append("%");
            }
        }
        textRemindType.setText(param.toString());

        // An unrecognised ttl type leaves the text the inflated layout gave the frequency view.
        switch (remindBean.getTtlType()) {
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
        // Rows are added in list order, so the card shows alerts in the order getPriceRemindList()
        // returns them.
        mLayoutRemind.addView(itemView);
    }

    private static void toggleChecked(AppCompatCheckBox appCompatCheckBox, View view) {
        appCompatCheckBox.setChecked(!appCompatCheckBox.isChecked());
    }
}
