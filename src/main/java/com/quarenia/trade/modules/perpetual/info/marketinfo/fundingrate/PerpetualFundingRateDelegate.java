/*
 * Binds one funding-rate row per item: a time cell and the theoretical and actual funding rates as
 * percentages, under column titles that name the item's asset. The row layout carries its own
 * header, shown only on the first row.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.fundingrate;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.model.perpetual.PerpetualFundingRate;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.TimeUtils;

public class PerpetualFundingRateDelegate extends ListMultiHolderAdapter.ViewTypeDelegate<PerpetualFundingRate> {

    @Override
    public int provideContentViewRes() {
        return R.layout.item_perpetual_funding_rate;
    }

    @Override
    public void bindViewHolder(Context context, int position, PerpetualFundingRate item, ListMultiHolderAdapter.ViewHolder holder, ListMultiHolderAdapter.ItemEventListener listener, int itemViewType) {
        Resources resources = context.getResources();

        View headerLayout = holder.findView(R.id.ll_header);
        TextView tvTitle2 = (TextView) holder.findView(R.id.tv_title2);
        TextView tvTitle3 = (TextView) holder.findView(R.id.tv_title3);
        TextView tvCell1 = (TextView) holder.findView(R.id.tv_cell1);
        TextView tvCell2 = (TextView) holder.findView(R.id.tv_cell2);
        TextView tvCell3 = (TextView) holder.findView(R.id.tv_cell3);

        // GONE on later rows means the header takes no space, so the titles appear once above the
        // table.
        headerLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        tvTitle2.setText(resources.getString(R.string.perpetual_theoretical_funding_rate, item.getAsset()));
        tvTitle3.setText(resources.getString(R.string.perpetual_actual_funding_rate, item.getAsset()));

        // The newline in the pattern puts the date and the time on separate lines.
        tvCell1.setText(TimeUtils.formatDoubleSeconds(item.getTime(), "yyyy-MM-dd\nHH:mm:ss"));

        // Scales the rate by 100 into a percentage, so 0.0001 becomes 0.01. The plain string then
        // goes through truncateToEightDecimals before filling the percent placeholder.
        String fundingRate = DecimalUtils.multiply2(item.getFundingRate(), "100").toPlainString();
        tvCell2.setText(resources.getString(R.string.percent_with_placeholder, DecimalUtils.truncateToEightDecimals(fundingRate)));

        // The actual rate is scaled and truncated the same way.
        String fundingRateReal = DecimalUtils.multiply2(item.getFundingRateReal(), "100").toPlainString();
        tvCell3.setText(resources.getString(R.string.percent_with_placeholder, DecimalUtils.truncateToEightDecimals(fundingRateReal)));
    }
}
