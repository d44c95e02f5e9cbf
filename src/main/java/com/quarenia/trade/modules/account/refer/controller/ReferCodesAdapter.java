/*
 * Shows one card per referral code from a ReferCodes value. Each card gets the code, a remark, two
 * share percentages and two counts, and the default code is marked. The shared rate string and the
 * codes are set separately through setRate and setReferCodes, each of which rebinds every row.
 * Card actions go to OnReferCodeActionListener (set default, edit, poster), while tapping the
 * code's action copies it to the clipboard with a toast. ButterKnife binds the ViewHolder fields
 * when each holder is created.
 */
package com.quarenia.trade.modules.account.refer.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.model.account.refer.ReferCodes;
import com.quarenia.trade.modules.account.refer.CommonReferItemDataView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.PercentFormatUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.ClipboardUtils;
import com.quarenia.uicommon.view.button.FillButton;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class ReferCodesAdapter extends RecyclerView.Adapter<ReferCodesAdapter.ViewHolder> {

    private final Context context;
    private ReferCodes referCodes;
    /**
     * Stays "0" until setRate is called. It is combined with each code's share rate for both
     * percentage fields.
     */
    private String rate = "0";
    /**
     * Must be non-null, because the click handlers call it without a check.
     */
    private final OnReferCodeActionListener listener;

    public ReferCodesAdapter(Context context, OnReferCodeActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Has a Unit return type to match the listener lambda it is used from in onBindViewHolder.
     */
    private Unit copyCode(ReferCodes.ReferCode referCode, View view) {
        ClipboardUtils.copyWithToast(context, referCode.getCode());
        return null;
    }

    @Override
    public int getItemCount() {
        // The row count comes from getTotalCount while rows are read from getCodes(), so the two
        // must agree.
        return referCodes == null ? 0 : referCodes.getTotalCount();
    }


    @Override
    public void onBindViewHolder(
            @NonNull @NotNull ViewHolder holder, int position) {
        ReferCodes.ReferCode referCode = referCodes.getCodes().get(position);
        // Numbers the cards from the bottom: with 3 items, position 0 is titled 3 and position 2
        // is titled 1.
        holder.tvTitle.setText(context.getString(R.string.refer_recommend_link_with_serial_number, getItemCount() - position));
        // Holders are reused across codes, so both branches set every view they touch. The default
        // card gets the primary-colored stroke and the default label. Other cards get the thin
        // divider-colored stroke and a set-default box.
        if (referCode.isDefault()) {
            holder.clCardContainer.setBackgroundResource(R.drawable.shape_round_stroke_w1_r12);
            holder.clCardContainer.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_primary));
            holder.tvIsDefault.setVisibility(View.VISIBLE);
            holder.cbSetDefault.setVisibility(View.GONE);
            // Clears a listener left over from a non-default code this holder showed before.
            holder.cbSetDefault.setOnClickListener(null);

        } else {
            holder.clCardContainer.setBackgroundResource(R.drawable.shape_round_stroke_w05_r12);
            holder.clCardContainer.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.color_divider_line));
            holder.tvIsDefault.setVisibility(View.GONE);
            holder.cbSetDefault.setVisibility(View.VISIBLE);
            // Resets the box to unchecked so a recycled holder does not show a stale check.
            holder.cbSetDefault.setChecked(false);
            holder.cbSetDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                @FilterFastClick
                public void onClick(View v) {
                    listener.onSetDefault(referCode);
                }
            });
        }

        holder.itemRecommendCode.setData(referCode.getCode());
        // A null or empty remark shows the double-dash placeholder.
        holder.itemRemark.setData(StringMaskUtils.isNullOrEmpty(referCode.getRemark())
                ? context.getString(R.string.double_dash_placeholder) : referCode.getRemark());
        holder.itemYourReferProportion.setData(PercentFormatUtils.multiplyAsPercent(rate, referCode.getShareRate()));
        holder.itemFriendReferProportion.setData(PercentFormatUtils.getRatioPercentString(rate, referCode.getShareRate()));
        holder.itemReferFriendCount.setData(String.valueOf(referCode.getReferralCount()));
        holder.itemTradeFriendCount.setData(String.valueOf(referCode.getDealCount()));
        // Listeners are replaced on each bind so they capture the current code, not one from an
        // earlier position.
        holder.itemRecommendCode.setOnOtherActionClickListener(v -> copyCode(referCode, v));
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                listener.onEdit(referCode);
            }
        });
        holder.btnPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                listener.onPoster(referCode);
            }
        });

    }

    @NonNull
    @NotNull
    @Override
    public ReferCodesAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_refer_recommend_code, parent, false));
    }

    public void setRate(String rate) {
        this.rate = rate;
        // Rebinds all rows, because the rate affects every card.
        notifyDataSetChanged();
    }

    public void setReferCodes(ReferCodes referCodes) {
        this.referCodes = referCodes;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_card_container)
        LinearLayout clCardContainer;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_is_default)
        TextView tvIsDefault;

        @BindView(R.id.cb_set_default)
        AppCompatCheckBox cbSetDefault;

        @BindView(R.id.iv_edit)
        AppCompatImageView ivEdit;

        @BindView(R.id.item_data_recommend_code)
        CommonReferItemDataView itemRecommendCode;

        @BindView(R.id.item_data_remark)
        CommonReferItemDataView itemRemark;

        @BindView(R.id.item_data_your_refer_proportion)
        CommonReferItemDataView itemYourReferProportion;

        @BindView(R.id.item_data_friend_refer_proportion)
        CommonReferItemDataView itemFriendReferProportion;

        @BindView(R.id.item_data_refer_friend_count)
        CommonReferItemDataView itemReferFriendCount;

        @BindView(R.id.item_data_refer_trade_friend_count)
        CommonReferItemDataView itemTradeFriendCount;

        @BindView(R.id.btn_poster)
        FillButton btnPoster;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated
            // ReferCodesAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnReferCodeActionListener {
        void onSetDefault(ReferCodes.ReferCode referCode);
        void onEdit(ReferCodes.ReferCode referCode);
        void onPoster(ReferCodes.ReferCode referCode);
    }
}
