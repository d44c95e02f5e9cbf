/*
 * Binds one row of the position level table: amount range, margin rate, leverage and the initial
 * margin percent derived from leverage. The column titles inside the row appear only on the first
 * row, and the amount title carries the stock unit the activity passes in.
 */
package com.quarenia.trade.modules.perpetual.info.perpetualinfo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.model.perpetual.PerpetualPositionLevelItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;

public class PerpetualPositionLevelAdapter extends ListMultiHolderAdapter.ViewTypeDelegate<PerpetualPositionLevelItem> {
    private String stockUnit;

    public PerpetualPositionLevelAdapter(String stockUnit) {
        this.stockUnit = stockUnit;
    }

    @Override
    public int provideContentViewRes() {
        return R.layout.item_perpetual_position_level;
    }

    @Override
    public void bindViewHolder(Context context, int position, PerpetualPositionLevelItem item, ListMultiHolderAdapter.ViewHolder holder, ListMultiHolderAdapter.ItemEventListener itemEventListener, int size) {
        Resources resource = context.getResources();
        View headerView = holder.findView(R.id.ll_header);
        TextView title1Text = (TextView) holder.findView(R.id.tv_title1);
        TextView cell1Text = (TextView) holder.findView(R.id.tv_cell1);
        TextView cell2Text = (TextView) holder.findView(R.id.tv_cell2);
        TextView cell3Text = (TextView) holder.findView(R.id.tv_cell3);
        TextView cell4Text = (TextView) holder.findView(R.id.tv_cell4);

        // Only the first row shows the column titles, so the table header scrolls with the rows.
        headerView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        title1Text.setText(resource.getString(R.string.perpetual_position_level_amount, stockUnit));
        cell1Text.setText(DecimalUtils.truncateToEightDecimals(item.getStart()) + "-" + DecimalUtils.truncateToEightDecimals(item.getEnd()));
        // Margin rate to percent, e.g. 0.01 times 100 gives 1.
        cell2Text.setText(resource.getString(R.string.percent_with_placeholder, DecimalUtils.truncateToEightDecimals(
                DecimalUtils.multiply2(item.getMarginRate(), "100").toPlainString())));
        // Initial margin percent is 1 divided by leverage at 20 digits, then times 100 at two
        // digits: leverage 20 gives 0.05, then 5.00.
        cell3Text.setText(resource.getString(R.string.percent_with_placeholder, DecimalUtils.truncateToEightDecimals(
                DecimalUtils.multiplyScaled(DecimalUtils.divideScaled("1", item.getLeverage(), 20)
                        .toPlainString(), "100", 2).toPlainString())));
        cell4Text.setText(item.getLeverage());
    }

    /**
     * Affects rows bound afterwards; the activity calls it before setting new data.
     */
    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }
}
