/*
 * Fills one insurance fund list row with the creation time, the increase and decrease amounts,
 * their signed difference and the total balance. The balance title names the unit set through
 * setMarket. The owning activity registers this provider with a ListMultiHolderAdapter and updates
 * the unit when the user picks another asset.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.insurancefund;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.model.perpetual.PerpetualInsuranceFund;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.widget.trade.CellItemView;

public class FundItemProvider extends ListMultiHolderAdapter.ViewTypeDelegate<PerpetualInsuranceFund> {
    /**
     * Unit shown in the balance title; the activity passes its currency here, and null or empty
     * selects the title without a unit.
     */
    private String market;

    @Override
    public void bindViewHolder(
            Context context,
            int position,
            PerpetualInsuranceFund fund,
            ListMultiHolderAdapter.ViewHolder holder,
            ListMultiHolderAdapter.ItemEventListener clickListener,
            int viewType) {
        Resources resources = context.getResources();
        TextView timeView = holder.findView(R.id.tv_time);
        final CellItemView item11 = holder.findView(R.id.item11);
        final CellItemView item12 = holder.findView(R.id.item12);
        final CellItemView item21 = holder.findView(R.id.item21);
        final CellItemView item22 = holder.findView(R.id.item22);

        // createTime is read as seconds by formatSecondsString.
        timeView.setText(TimeUtils.formatSecondsString(fund.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        item11.setContent(fund.getIncreaseAmount());
        // Only the decrease amount is normalised to a plain 8-place string; the increase and the
        // total balance are shown as received.
        item12.setContent(DecimalUtils.toPlainScaled(DecimalUtils.toPlainStringSafe(fund.getDecreaseAmount()), 8));
        // Increase minus decrease at 8 places; e.g. increase 5 and decrease 2 give a positive
        // result that gets a leading "+", while zero or negative results keep their own form.
        String delta = DecimalUtils.subtractScaled(fund.getIncreaseAmount(), fund.getDecreaseAmount(), 8);
        if (DecimalUtils.signum(delta) > 0) {
            delta = "+" + delta;
        }
        item21.setContent(delta);
        item22.setContent(fund.getTotalBalance());
        if (!StringMaskUtils.isNullOrEmpty(market)) {
            item22.setTitle(resources.getString(R.string.perpetual_insurance_fund_balance_with_unit, market));
        } else {
            item22.setTitle(resources.getString(R.string.perpetual_insurance_fund_balance));
        }
    }

    @Override
    public int provideContentViewRes() {
        return R.layout.item_perpetual_insurance_fund;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
