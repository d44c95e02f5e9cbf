/*
 * Renders one price alert as a row whose switch turns the alert on and off, in a list adapter. The
 * direction picks the icon. The notice type and direction pick the label, and for price alerts the
 * unit comes from the spot or perpetual market config. The ttl type picks the frequency text. The
 * switch reflects the bean's state, and a user toggle writes "OPEN" or "CLOSE" back to the bean
 * and passes the bean to the listener.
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

import java.util.Locale;

public class PriceRemindSwitchBinder extends ListMultiHolderAdapter.ViewTypeDelegate<PriceRemindBean> {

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
        SwitchButton mSwitchButton = (SwitchButton) holder.findView(R.id.btn_open);

        // The delete checkbox from the shared layout is hidden because this row is only for
        // switching alerts.
        mCheckBox.setVisibility(View.GONE);
        if (bean.getDirection().equals("RISE")) {
            imageRate.setImageResource(R.drawable.ic_remind_rise);
        } else {
            imageRate.setImageResource(R.drawable.ic_remind_down);
        }
        final StringBuilder param = new StringBuilder();
        // Any notice type other than "PRICE", null included, renders as a daily percentage alert.
        if ("PRICE".equals(bean.getNoticeType())) {
            String priceUnit;
            // Spot alerts use the market config's buy asset type and all others use the perpetual
            // money field. An unknown market gives an empty unit.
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
            // Percentage labels end in " %", so a value of 4 renders as "<daily rise text> 4 %".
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

        // An unrecognised ttl type leaves the frequency view's previous text in place.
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

        // The old listener is detached before the state is restored. Otherwise setChecked on a
        // recycled holder could fire the previous row's listener, rewrite that bean's state and
        // send a spurious event.
        mSwitchButton.setOnCheckedChangeListener(null);
        // Checked only when the state equals "OPEN" exactly. The comparison is case-sensitive, so
        // "open" or any other value shows as off.
        mSwitchButton.setChecked(bean.getState().equals("open".toUpperCase(Locale.ROOT)));
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean's state is only updated when a listener exists. Without one, the switch
                // moves but the bean keeps its old state.
                if (listener != null) {
                    Message msg = Message.obtain();
                    // Writes "OPEN" or "CLOSE" in upper case with the root locale, the same form
                    // the check above compares against.
                    bean.setState((isChecked ? "open" : "close").toUpperCase(Locale.ROOT));
                    // The updated bean is sent in msg.obj with event code 0, so the receiver can
                    // act on the new state directly.
                    msg.obj = bean;
                    listener.onItemEvent(position, 0, holder.itemView, msg);
                }
            }
        });

    }
}
