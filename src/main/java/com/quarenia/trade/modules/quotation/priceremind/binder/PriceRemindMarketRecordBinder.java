/*
 * Renders one market's group of price alerts as a read-only card in a RecyclerView adapter. The
 * header shows the market name, the price, and the change coloured by its sign, with a divider
 * under all but the last card. The nested alert rows are rebuilt on each bind with their checkbox
 * and switch hidden. Tapping the card reports the market identifier to the listener, and rapid
 * repeat taps are filtered out.
 */
package com.quarenia.trade.modules.quotation.priceremind.binder;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.quotation.PriceRemindAllBean;
import com.quarenia.trade.model.quotation.PriceRemindBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.kyleduo.switchbutton.SwitchButton;

public class PriceRemindMarketRecordBinder extends MultiHolderAdapter.ItemViewRenderer<PriceRemindAllBean> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_price_remind_market_record;
    }

    @Override
    public void bind(final Context context, final int position, final PriceRemindAllBean bean, final MultiHolderAdapter.ItemViewHolder holder,
                               final MultiHolderAdapter.OnChildEventListener listener, int count) {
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
        // A null or empty change skips the block, so the view keeps any earlier text and colour.
        if (!StringMaskUtils.isNullOrEmpty(bean.getChange())) {
            // Positive values use the positive pattern in bamboo and negative values use the
            // placeholder pattern in volcano. Zero, such as "0.00", uses the placeholder pattern
            // in primary text colour.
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

        // The divider is hidden only on the final position, position == count - 1.
        if (position < count - 1) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // This card has no selection state; a tap only forwards the market to the listener.
        holder.itemView.setOnClickListener(view -> notifyMarketClick(listener, bean, position, holder, view));

        // Clears the alert rows left on a recycled holder before adding this market's rows.
        mLayoutRemind.removeAllViews();
        for (int i = 0; i < bean.getPriceRemindList().size(); i++) {
            addRemindView(context, mLayoutRemind, bean.getPriceRemindList().get(i), bean.getBuyAsset());
        }
    }

    /**
     * Sends event code 0 with the market identifier string in msg.obj so the receiver knows which
     * market was opened.
     */
    private static void notifyMarketClick(MultiHolderAdapter.OnChildEventListener listener, PriceRemindAllBean obj, int position, MultiHolderAdapter.ItemViewHolder holder, View view) {
        // When DeviceUtils.isFastClick() reports true the tap is dropped, so no event is sent.
        if (DeviceUtils.isFastClick()) return;

        if (listener != null) {
            Message msg = Message.obtain();
            msg.obj = obj.getMarket();
            listener.onChildEvent(position, 0, holder.itemView, msg);
        }
    }

    /**
     * Builds one detached alert row from the shared single-alert layout and appends it. For price
     * alerts the group's buy asset is the unit, for any trade type.
     */
    private void addRemindView(Context context, LinearLayout mLayoutRemind, final PriceRemindBean remindBean, String buyAsset) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View itemView = mInflater.inflate(R.layout.item_price_remind, mLayoutRemind, false);
        AppCompatCheckBox mCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_delete);
        ImageView imageRate = (ImageView) itemView.findViewById(R.id.iv_rate);
        TextView textRemindType = (TextView) itemView.findViewById(R.id.tv_remind_type);
        TextView textRemindFrequency = (TextView) itemView.findViewById(R.id.tv_remind_frequency);
        SwitchButton switchButton = (SwitchButton) itemView.findViewById(R.id.btn_open);

        // Alerts in this card can neither be selected nor toggled, so both controls are hidden.
        mCheckBox.setVisibility(View.GONE);
        switchButton.setVisibility(View.GONE);
        if (remindBean.getDirection().equals("RISE")) {
            imageRate.setImageResource(R.drawable.ic_remind_rise);
        } else {
            imageRate.setImageResource(R.drawable.ic_remind_down);
        }
        final StringBuilder param = new StringBuilder();
        // Price alerts read "<text> <value> <buyAsset>". Anything else reads "<text> <value> %",
        // for example "<daily drop text> 3 %".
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
        // An unrecognised ttl type leaves the frequency view's inflated text unchanged.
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
        mLayoutRemind.addView(itemView);
    }
}
