/*
 * Renders one commission record row: a circular coin logo looked up from the record's asset, the
 * amount at 8 decimal places followed by the asset, a date, the traded amount in USD, and spot,
 * perpetual and total fees at 2 decimals. The date pattern depends on the report type, which is a
 * field on the renderer. One value therefore applies to every row it binds until setReportType
 * changes it.
 */
package com.quarenia.trade.modules.account.refer.record;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.account.refer.CommissionRecord;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.modules.account.refer.CommonReferItemDataView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.ProjectItemUtils;
import com.quarenia.trade.utils.TimeUtils;

public class CommissionRecordItem extends MultiHolderAdapter.ItemViewRenderer<CommissionRecord> {
    /**
     * Only the exact string "DAILY" gives a day-level date. Any other value, including "MONTHLY",
     * gives year and month only.
     */
    private String reportType = "DAILY";

    @Override
    public int getLayoutResId() {
        return R.layout.list_item_commission_record;
    }

    @Override
    public void bind(Context context, int position, CommissionRecord item, MultiHolderAdapter.ItemViewHolder holder, MultiHolderAdapter.OnChildEventListener listener, int itemCount) {
        ImageView coinIcon = (ImageView) holder.findView(R.id.iv_coin_icon);
        TextView tvAmount = (TextView) holder.findView(R.id.tv_amount);
        View divider = holder.findView(R.id.view_divider);

        CommonReferItemDataView timeItem = (CommonReferItemDataView) holder.findView(R.id.item_time);
        CommonReferItemDataView totalFeeItem = (CommonReferItemDataView) holder.findView(R.id.item_total_fee);
        CommonReferItemDataView spotFeeItem = (CommonReferItemDataView) holder.findView(R.id.item_spot_fee);
        CommonReferItemDataView perpetualFeeItem = (CommonReferItemDataView) holder.findView(R.id.item_perpetual_fee);
        CommonReferItemDataView feeItem = (CommonReferItemDataView) holder.findView(R.id.item_total_invite_trade_amount);

        String asset = item.getAsset();
        String logo = ProjectItemUtils.getLogoByShortName(asset);
        GlideWith.with(context).load(logo).circleCrop().into(coinIcon);
        tvAmount.setText(DecimalUtils.toPlainScaled(item.getAmount(), 8) + " " + asset);

        if (reportType.equals("DAILY")) {
            timeItem.setData(TimeUtils.formatSeconds(item.getTime(), "yyyy-MM-dd"));
        } else {
            timeItem.setData(TimeUtils.formatSeconds(item.getTime(), "yyyy-MM"));
        }

        feeItem.setData(DecimalUtils.formatGrouped(item.getDealAmount(), 2) +" USD");

        String amountUnit = context.getString(R.string.refer_fee_usd);
        // The total is not read from the record. Spot and perpetual fees are added with addScaled
        // at 2 places and shown with the same unit string as the two fee rows below.
        totalFeeItem.setData(DecimalUtils.addScaled(item.getSpotFeeUsd(), item.getPerpetualFeeUsd(), 2).toString() +" "+ amountUnit);
        spotFeeItem.setData(DecimalUtils.toPlainScaled(item.getSpotFeeUsd(), 2) +" "+ amountUnit);
        perpetualFeeItem.setData(DecimalUtils.toPlainScaled(item.getPerpetualFeeUsd(), 2) +" "+ amountUnit);

        if (divider != null) {
            // The divider is hidden only under the last row. For example, with itemCount 5,
            // position 4 gets GONE and positions 0 to 3 get VISIBLE. The null check lets layouts
            // without a divider view still bind.
            divider.setVisibility(position == itemCount - 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * This must be called before rows are bound for the new date pattern to show. Rows already
     * bound keep their text until they are bound again.
     */
    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
