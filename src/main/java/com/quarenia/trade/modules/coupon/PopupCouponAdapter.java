/*
 * Shows the coupons of a popup as RecyclerView rows and marks each one as received, successful or
 * failed once a claim returns. replaceItems fills the adapter's own list, onBindViewHolder styles
 * each row from its coupon type, the deadline flag and its receive state, and applyReceiveResults
 * matches claim results to items by id and counts the successes. Each mutator ends with
 * notifyDataSetChanged, so every visible row rebinds from the shared list and flag.
 */
package com.quarenia.trade.modules.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.coupon.PopupCouponItem;
import com.quarenia.trade.model.coupon.ReceiveCouponResult;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import com.quarenia.trade.utils.DateUtils;

public class PopupCouponAdapter extends RecyclerView.Adapter<PopupCouponAdapter.ViewHolder> {
    /**
     * Used to inflate rows and to resolve every string, color and drawable during binding.
     */
    private final Context context;

    private final List<PopupCouponItem> items = new ArrayList<>();
    /**
     * False by default, so rows show the receive deadline from getExpiredAt() until
     * setUseActivationDeadline(true) is called.
     */
    private boolean useActivationDeadline;

    /**
     * Counts one for each successful match made by applyReceiveResults since construction;
     * replaceItems does not reset it.
     */
    private int receivedSuccessCount = 0;

    public PopupCouponAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int getReceivedSuccessCount() {
        return receivedSuccessCount;
    }

    /**
     * Holders are recycled, so this method sets or resets every property that a later step may
     * change; the type branch picks the background, name, amount and unit, and the receive state
     * can then override colors and background.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PopupCouponItem item = items.get(position);

        // Every branch except CASHBACK_FEE hides the tag; CASHBACK_FEE decides the tag from its
        // trade type further down.
        if ("EXPERIENCE_FEE".equals(item.getCouponType())) {
            holder.mTvTag.setVisibility(View.GONE);
            holder.mClContent.setBackgroundResource(R.drawable.bg_coupon_experience_fee);
            holder.mTvCouponName.setText(context.getString(R.string.coupon_perpetual_experience_fee));
            holder.mTvUnit.setVisibility(View.VISIBLE);
            holder.mTvAmount.setText(item.getValue());
            holder.mTvUnit.setText(item.getValueType());

        } else if ("PERPETUAL_SUBSIDY".equals(item.getCouponType())) {
            holder.mTvTag.setVisibility(View.GONE);
            holder.mClContent.setBackgroundResource(R.drawable.bg_coupon_perpetual_subsidy);
            holder.mTvCouponName.setText(context.getString(R.string.coupon_perpetual_subsidy));
            holder.mTvUnit.setVisibility(View.VISIBLE);
            holder.mTvAmount.setText(item.getValue());
            holder.mTvUnit.setText(item.getValueType());

        } else if ("TRADING_GIFT".equals(item.getCouponType())) {
            holder.mTvTag.setVisibility(View.GONE);
            holder.mClContent.setBackgroundResource(R.drawable.bg_coupon_trading_gift);
            holder.mTvCouponName.setText(context.getString(R.string.coupon_trading_gift));
            // Needs a non-null extra for TRADING_GIFT items; a RANDOM amount shows a literal "?"
            // and hides the unit instead of showing value and value type.
            if ("RANDOM".equals(item.getExtra().getAmountType())) {
                holder.mTvUnit.setVisibility(View.GONE);
                holder.mTvAmount.setText("?");
            } else {
                holder.mTvUnit.setVisibility(View.VISIBLE);
                holder.mTvAmount.setText(item.getValue());
                holder.mTvUnit.setText(item.getValueType());
            }

        } else if ("INVESTMENT_INCREASE_RATE".equals(item.getCouponType())) {
            holder.mTvTag.setVisibility(View.GONE);
            holder.mClContent.setBackgroundResource(R.drawable.bg_coupon_invest_increase_rate);
            holder.mTvCouponName.setText(context.getString(R.string.coupon_invest_increase_rate));
            holder.mTvUnit.setVisibility(View.VISIBLE);
            // The value goes into a percent format string, and the unit comes from a fixed
            // resource rather than getValueType().
            holder.mTvAmount.setText(context.getString(R.string.percent_with_placeholder, item.getValue()));
            holder.mTvUnit.setText(context.getString(R.string.coupon_invest_increase_rate_unit));

        } else if ("CASHBACK_FEE".equals(item.getCouponType())) {
            holder.mClContent.setBackgroundResource(R.drawable.bg_coupon_fee_cashback);
            holder.mTvCouponName.setText(context.getString(R.string.coupon_fee_cashback));
            holder.mTvUnit.setVisibility(View.VISIBLE);
            holder.mTvAmount.setText(item.getValue());
            holder.mTvUnit.setText(item.getValueType());

            // The trade type picks the tag: "SPOT" shows a tag labeled exchange and "PERPETUAL"
            // shows one labeled perpetual, each with its own tint and text color, and "ALL" hides
            // it.
            PopupCouponItem.ExtraBean extra = item.getExtra();
            if ("ALL".equals(extra.getTradeType())) {
                holder.mTvTag.setVisibility(View.GONE);
            } else if ("SPOT".equals(extra.getTradeType())) {
                holder.mTvTag.setVisibility(View.VISIBLE);
                holder.mTvTag.setBackgroundTintList(
                        ContextCompat.getColorStateList(context, R.color.fee_cashback_coupon_exchange_tag_color));
                holder.mTvTag.setTextColor(context.getResources().getColor(R.color.fee_cashback_coupon_exchange_tag_text_color));
                holder.mTvTag.setText(context.getString(R.string.exchange));
            } else if ("PERPETUAL".equals(extra.getTradeType())) {
                holder.mTvTag.setVisibility(View.VISIBLE);
                holder.mTvTag.setBackgroundTintList(
                        ContextCompat.getColorStateList(context, R.color.fee_cashback_coupon_perpetual_tag_color));
                holder.mTvTag.setTextColor(context.getResources().getColor(R.color.fee_cashback_coupon_perpetual_tag_text_color));
                holder.mTvTag.setText(context.getString(R.string.tab_perpetual));
            } else if ("ALL".equals(extra.getTradeType())) {
                holder.mTvTag.setVisibility(View.GONE);
            }

        } else if ("VIP_UPGRADE".equals(item.getCouponType())) {
            holder.mTvTag.setVisibility(View.GONE);
            holder.mClContent.setBackgroundResource(R.drawable.bg_coupon_vip_upgrade);
            holder.mTvCouponName.setText(context.getString(R.string.coupon_vip_upgrade));
            holder.mTvUnit.setVisibility(View.VISIBLE);
            holder.mTvAmount.setText(item.getValue());
            holder.mTvUnit.setText(item.getValueType());
        }

        // Both deadlines use the same "yyyy-MM-dd HH:mm:ss" pattern; only the label string and the
        // source timestamp change with the flag.
        if (useActivationDeadline) {
            holder.mTvReceiveDeadlineLabel.setText(context.getString(R.string.popup_coupon_activation_deadline));
            holder.mTvReceiveDeadlineValue.setText(DateUtils.format(item.getActivationExpiredAt(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.mTvReceiveDeadlineLabel.setText(context.getString(R.string.popup_coupon_receive_deadline));
            holder.mTvReceiveDeadlineValue.setText(DateUtils.format(item.getExpiredAt(), "yyyy-MM-dd HH:mm:ss"));
        }

        // Restores the default look before the receive state is applied; without this reset, a
        // recycled holder that last showed a failed coupon would keep its error tips, badge and
        // gray text.
        holder.mLlErrorTips.setVisibility(View.GONE);
        holder.mTvReceiveStatus.setVisibility(View.GONE);

        holder.mTvAmount.setTextColor(context.getResources().getColor(R.color.color_text_primary));
        holder.mTvUnit.setTextColor(context.getResources().getColor(R.color.color_text_tertiary));
        holder.mTvCouponName.setTextColor(context.getResources().getColor(R.color.color_text_primary));
        holder.mTvReceiveDeadlineLabel.setTextColor(context.getResources().getColor(R.color.color_text_tertiary));
        holder.mTvReceiveDeadlineValue.setTextColor(context.getResources().getColor(R.color.color_text_secondary));

        // Items that were never received keep the default look; received items show a badge, and
        // only failed ones also get the reason text, the disabled background and
        // quaternary-colored text.
        if (item.isReceived()) {
            holder.mTvReceiveStatus.setVisibility(View.VISIBLE);
            if (item.isReceiveSuccess()) {
                holder.mTvReceiveStatus.setText(context.getString(R.string.success));
                holder.mTvReceiveStatus.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_bamboo_500));
            } else {
                holder.mTvReceiveStatus.setText(context.getString(R.string.failed));
                holder.mTvReceiveStatus.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_disable));

                holder.mLlErrorTips.setVisibility(View.VISIBLE);
                holder.mTvErrorTips.setText(item.getReceiveFailedReason());

                holder.mClContent.setBackgroundResource(R.drawable.bg_coupon_disable);
                holder.mTvAmount.setTextColor(context.getResources().getColor(R.color.color_text_quaternary));
                holder.mTvUnit.setTextColor(context.getResources().getColor(R.color.color_text_quaternary));
                holder.mTvCouponName.setTextColor(context.getResources().getColor(R.color.color_text_quaternary));
                holder.mTvReceiveDeadlineLabel.setTextColor(context.getResources().getColor(R.color.color_text_quaternary));
                holder.mTvReceiveDeadlineValue.setTextColor(context.getResources().getColor(R.color.color_text_quaternary));
            }
        }
    }

    /**
     * Passes the parent so the row gets its layout params, with attachToRoot false because
     * RecyclerView attaches the view itself.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popup_coupon, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A null or empty list is ignored: the current items stay and no refresh happens. Otherwise
     * each input is wrapped in a new PopupCouponItem, so the receive flags set later act on the
     * adapter's objects rather than on the caller's.
     */
    public void replaceItems(List<PopupCouponItem> data) {
        if (data != null && !data.isEmpty()) {
            items.clear();
            for (PopupCouponItem item : data) {
                items.add(new PopupCouponItem(item));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every row because the flag changes the deadline label and value of every item.
     */
    public void setUseActivationDeadline(boolean useActivationDeadline) {
        this.useActivationDeadline = useActivationDeadline;
        notifyDataSetChanged();
    }

    /**
     * Each result is compared against every item, and a matching item gets its received flag, its
     * success flag and the result's message, which is shown only on failure. For example, with
     * items a, b, c and the results (a, success) and (b, failed, "m"), a shows success and the
     * count rises by 1, b shows failed with "m", and c is untouched. An item with a null id throws
     * here.
     */
    public void applyReceiveResults(List<ReceiveCouponResult> results) {
        if (items.isEmpty() || results == null) {
            return;
        }

        for (int i = 0; i < results.size(); i++) {
            ReceiveCouponResult receiveCouponResult = results.get(i);
            String poolId = receiveCouponResult.getPoolId();
            for (int j = 0; j < items.size(); j++) {
                PopupCouponItem popupCouponItem = items.get(j);
                if (popupCouponItem.getId().equals(poolId)) {
                    popupCouponItem.setReceived(true);
                    popupCouponItem.setReceiveSuccess(receiveCouponResult.isSuccess());
                    if (receiveCouponResult.isSuccess()) {
                        receivedSuccessCount++;
                    }
                    popupCouponItem.setReceiveFailedReason(receiveCouponResult.getMessage());
                }
            }

        }
        notifyDataSetChanged();
    }

    /**
     * The package-private fields are assigned by PopupCouponAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_content)
        ConstraintLayout mClContent;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;
        @BindView(R.id.tv_unit)
        TextView mTvUnit;
        @BindView(R.id.tv_coupon_name)
        TextView mTvCouponName;
        @BindView(R.id.tv_receive_deadline_label)
        TextView mTvReceiveDeadlineLabel;
        @BindView(R.id.tv_receive_deadline_value)
        TextView mTvReceiveDeadlineValue;
        @BindView(R.id.tv_receive_status)
        TextView mTvReceiveStatus;
        @BindView(R.id.ll_error_tips)
        LinearLayout mLlErrorTips;
        @BindView(R.id.tv_error_tips)
        TextView mTvErrorTips;
        @BindView(R.id.tv_tag)
        TextView mTvTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are ready before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
