/*
 * Looks up each of the twelve ViewHolder fields by its layout id and assigns it. Every lookup
 * requires the view to be present and of the declared type, so a layout missing any of them fails
 * as soon as a holder is bound. unbind clears the same twelve fields so the holder stops
 * referencing its views.
 */
package com.quarenia.trade.modules.account.refer.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.modules.account.refer.CommonReferItemDataView;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public class ReferCodesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReferCodesAdapter.ViewHolder holder;

    public ReferCodesAdapter$ViewHolder_ViewBinding(ReferCodesAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // The description string names the field in the error message if the view is absent or of
        // another type.
        holder.clCardContainer = Utils.findRequiredViewAsType(source, R.id.cl_card_container, "field 'clCardContainer'", LinearLayout.class);
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        holder.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
        holder.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cbSetDefault'", AppCompatCheckBox.class);
        holder.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", AppCompatImageView.class);
        holder.itemRecommendCode = Utils.findRequiredViewAsType(source, R.id.item_data_recommend_code, "field 'itemRecommendCode'", CommonReferItemDataView.class);
        holder.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_data_remark, "field 'itemRemark'", CommonReferItemDataView.class);
        holder.itemYourReferProportion = Utils.findRequiredViewAsType(source, R.id.item_data_your_refer_proportion, "field 'itemYourReferProportion'", CommonReferItemDataView.class);
        holder.itemFriendReferProportion = Utils.findRequiredViewAsType(source, R.id.item_data_friend_refer_proportion, "field 'itemFriendReferProportion'", CommonReferItemDataView.class);
        holder.itemReferFriendCount = Utils.findRequiredViewAsType(source, R.id.item_data_refer_friend_count, "field 'itemReferFriendCount'", CommonReferItemDataView.class);
        holder.itemTradeFriendCount = Utils.findRequiredViewAsType(source, R.id.item_data_refer_trade_friend_count, "field 'itemTradeFriendCount'", CommonReferItemDataView.class);
        holder.btnPoster = Utils.findRequiredViewAsType(source, R.id.btn_poster, "field 'btnPoster'", FillButton.class);
    }

    @Override
    public void unbind() {
        // Reads the holder into a local before clearing the field, so a second call sees null and
        // throws.
        ReferCodesAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Nulling the fields means the holder no longer keeps these views reachable, even while
        // the holder object itself is still referenced.
        holder.clCardContainer = null;
        holder.tvTitle = null;
        holder.tvIsDefault = null;
        holder.cbSetDefault = null;
        holder.ivEdit = null;
        holder.itemRecommendCode = null;
        holder.itemRemark = null;
        holder.itemYourReferProportion = null;
        holder.itemFriendReferProportion = null;
        holder.itemReferFriendCount = null;
        holder.itemTradeFriendCount = null;
        holder.btnPoster = null;
    }
}
