/*
 * Renders one market result in the list for picking a market to set price alerts on. A bell icon
 * shows when the bean says an alert already exists. Perpetual markets get a bold full name and
 * other markets a two-part styled base/quote label. A tap passes the whole bean to the listener,
 * with rapid repeat taps ignored.
 */
package com.quarenia.trade.modules.quotation.priceremind.binder;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.model.quotation.PriceRemindMarkerBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.TextSpanUtils;

public class PriceRemindMarketSearchBinder extends ListMultiHolderAdapter.ViewTypeDelegate<PriceRemindMarkerBean> {

    @Override
    public int provideContentViewRes() {
        return R.layout.item_price_remind_market_search;
    }

    @Override
    public void bindViewHolder(final Context context, final int position, final PriceRemindMarkerBean bean, final ListMultiHolderAdapter.ViewHolder holder,
                               final ListMultiHolderAdapter.ItemEventListener listener, final int count) {
        ImageView remindImage = (ImageView) holder.findView(R.id.iv_remind);
        TextView labelView = (TextView) holder.findView(R.id.tv_market);
        // Visibility is set on every bind, so a recycled row never keeps another market's icon.
        remindImage.setVisibility(bean.isHasRemind() ? View.VISIBLE : View.GONE);
        final SpannableString market;
        // Perpetual markets show the full market identifier in bold across its whole length.
        if ("PERPETUAL".equals(bean.getTradeType())) {
            market = new SpannableString(bean.getMarket());
            market.setSpan(new StyleSpan(Typeface.BOLD), 0, market.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Other markets get the sell asset in primary colour at size 16, followed by "
            // /buyAsset" in tertiary colour at size 14.
            market = TextSpanUtils.buildColorSizeSpan(bean.getSellAsset(), String.format(" %s%s", context.getString(R.string.slash_placeholder), bean.getBuyAsset()),
                    ContextCompat.getColor(context, R.color.color_text_primary), ContextCompat.getColor(context, R.color.color_text_tertiary), 16, 14, true);
        }
        labelView.setText(market);

        // A tap goes through the fast-click guard in onSearchItemClick before anything is
        // reported.
        holder.itemView.setOnClickListener(view -> onSearchItemClick(listener, bean, position, holder, view));
    }

    private static void onSearchItemClick(ListMultiHolderAdapter.ItemEventListener listener, PriceRemindMarkerBean obj, int position, ListMultiHolderAdapter.ViewHolder holder, View view) {

        // Taps reported as too fast by DeviceUtils.isFastClick() are ignored.
        if (DeviceUtils.isFastClick()) {
            return;
        }

        if (listener != null) {
            Message msg = Message.obtain();
            // The whole bean goes in msg.obj, so the receiver gets the trade type and assets as
            // well as the market.
            msg.obj = obj;
            listener.onItemEvent(position, 0, holder.itemView, msg);
        }
    }
}
