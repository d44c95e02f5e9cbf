/*
 * Renders one referral record: the referred user's id, which copies to the clipboard on tap, a
 * status badge, the registration time, yes/no flags for deposits and trades, spot and perpetual
 * traded amounts, and the spot and perpetual amounts of the first reward. The three status helpers
 * branch on the same test. Text, color and background therefore always agree for a given status.
 */
package com.quarenia.trade.modules.account.refer.record;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.model.account.refer.ReferRecord;
import com.quarenia.trade.modules.account.refer.CommonReferItemDataView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.utils.ClipboardUtils;

import java.util.Map;

import kotlin.Unit;

public class ReferRecordItem extends MultiHolderAdapter.ItemViewRenderer<ReferRecord> {

    //Status background
    private int getStatusBackground(String status) {
        // Only the exact string "VALID" counts as active. Null, a different case or any other
        // value gets the expired look. Comparing from the literal keeps a null status from
        // throwing.
        if ("VALID".equals(status)) {
            return R.drawable.shape_refer_status_bg;
        } else {
            return R.drawable.shape_refer_status_expired_bg;
        }
    }
    //Status text
    private String getStatusText(Context context, String status) {
        if ("VALID".equals(status)) {
            return context.getString(R.string.refer_status_effect);
        } else {
            return context.getString(R.string.refer_status_expired);
        }
    }
    //Status text color
    private int getStatusColor(String status) {
        if ("VALID".equals(status)) {
            return R.color.color_primary;
        } else {
            return R.color.color_text_tertiary;
        }
    }

    // Title clicks on the reward items do nothing
    private static Unit onSpotRewardTitleClick(View view) {
        // The Unit return type lets these methods serve as Kotlin functions returning Unit, and
        // null is returned as that value.
        return null;
    }

    private static Unit onPerpetualRewardTitleClick(View view) {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.list_item_refer_record;
    }

    @Override
    public void bind(Context context, int position, ReferRecord item, MultiHolderAdapter.ItemViewHolder holder, MultiHolderAdapter.OnChildEventListener listener, int itemCount) {
        TextWithDrawableView uidText = (TextWithDrawableView) holder.findView(R.id.tv_uid);
        TextView status = (TextView) holder.findView(R.id.tv_status);
        View divider = holder.findView(R.id.view_divider);

        CommonReferItemDataView registerTimeItem = (CommonReferItemDataView) holder.findView(R.id.item_register_time);
        CommonReferItemDataView hasRechargeItem = (CommonReferItemDataView) holder.findView(R.id.item_has_recharge);
        CommonReferItemDataView hasTradeItem = (CommonReferItemDataView) holder.findView(R.id.item_has_trade);
        CommonReferItemDataView tradeAmountItem = (CommonReferItemDataView) holder.findView(R.id.item_spot_trade_amount);
        CommonReferItemDataView kTradeAmountItem = (CommonReferItemDataView) holder.findView(R.id.item_perpetual_trade_amount);
        CommonReferItemDataView spotRewardItem = (CommonReferItemDataView) holder.findView(R.id.item_spot_reward);
        CommonReferItemDataView kRewardItem = (CommonReferItemDataView) holder.findView(R.id.item_perpetual_reward);

        String uid = item.getReferenceId();
        uidText.setText(uid);
        // The id is stored as the view's tag and read back in the click handler. The copied text
        // is therefore the id set by the latest bind, even when the row view is reused for another
        // record.
        uidText.setTag(uid);
        uidText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = (String) v.getTag();
                ClipboardUtils.copyWithToast(context, uid);
            }
        });

        String statusCurrent = item.getStatus();
        status.setText(getStatusText(context,statusCurrent));
        status.setTextColor(ContextCompat.getColor(context,getStatusColor(statusCurrent)));
        status.setBackgroundResource(getStatusBackground(statusCurrent));

        registerTimeItem.setData(TimeUtils.formatSeconds(item.getTime(), "yyyy-MM-dd HH:mm:ss"));
        hasRechargeItem.setData(context.getString(item.isHasDeposits() ? R.string.yes : R.string.no));
        hasTradeItem.setData(context.getString(item.isHasDeals() ? R.string.yes : R.string.no));
        Map<String, String> amount = item.getDeals();
        // Amounts are read under the keys "spot" and "perpetual". When the map is null, both
        // rows are cleared in this bind.
        if (amount != null) {
            // Trade amounts are grouped and rounded to 2 places with a fixed USD suffix. A missing
            // key makes Map.get return null, and that null is passed on to formatGrouped.
            tradeAmountItem.setData(DecimalUtils.formatGrouped(amount.get("spot"), 2) +" USD");
            kTradeAmountItem.setData(DecimalUtils.formatGrouped(amount.get("perpetual"), 2) +" USD");
        } else {
            tradeAmountItem.setData("");
            kTradeAmountItem.setData("");
        }
        // Only the first reward is shown, and its asset labels both amounts. A null or empty list
        // clears both reward rows.
        if (CollectionUtils.isNotEmpty(item.getRewards())) {
            ReferRecord.Reward reward = item.getRewards().get(0);
            // Reward amounts are shown as received, without the 2-place scaling used for the trade
            // amounts.
            spotRewardItem.setData(reward.getSpotAmount() + " " + reward.getAsset());
            kRewardItem.setData(reward.getPerpetualAmount() + " " + reward.getAsset());
        } else {
            spotRewardItem.setData("");
            kRewardItem.setData("");
        }

        if (divider != null) {
            // As in the commission rows, the divider is hidden only under the last row. For
            // example, with itemCount 3, position 2 is hidden.
            divider.setVisibility(position == itemCount - 1 ? View.GONE : View.VISIBLE);
        }
        // These listeners are set on every bind, so reused rows get them as well.
        spotRewardItem.setOnTitleClickListener(view -> onSpotRewardTitleClick(view));
        kRewardItem.setOnTitleClickListener(view -> onPerpetualRewardTitleClick(view));
    }
}
