/*
 * Binds ReferHeaderController fields to views under a root view. The constructor looks up each id,
 * casts it to the field's type, and wires the reapply button to target.reapplyAmbassador through a
 * DebouncingOnClickListener. unbind undoes this by nulling every field and detaching that
 * listener. The instance keeps the target and the button between the two calls. unbind may run
 * only once; a second call finds target null and throws IllegalStateException.
 */
package com.quarenia.trade.modules.account.refer.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DashLineView;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.OutlineButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public class ReferHeaderController_ViewBinding implements Unbinder {
    private ReferHeaderController target;

    private View reapplyView;

    public ReferHeaderController_ViewBinding(ReferHeaderController target, View view) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field description goes into that error message.
        target.mTvBaseReferPercent = Utils.findRequiredViewAsType(view, R.id.tv_base_refer_percent, "field 'mTvBaseReferPercent'", TextWithDrawableView.class);
        target.mTvYourReferProportion = Utils.findRequiredViewAsType(view, R.id.tv_your_refer_proportion, "field 'mTvYourReferProportion'", TextView.class);
        target.mTvFriendReferProportion = Utils.findRequiredViewAsType(view, R.id.tv_friend_refer_proportion, "field 'mTvFriendReferProportion'", TextView.class);
        target.mTvDefaultCode = Utils.findRequiredViewAsType(view, R.id.tv_invite_code, "field 'mTvDefaultCode'", TextView.class);
        target.mTvDefaultLink = Utils.findRequiredViewAsType(view, R.id.tv_default_link, "field 'mTvDefaultLink'", TextView.class);
        target.mTvMyReferRateLabel = Utils.findRequiredViewAsType(view, R.id.tv_your_proportion_label, "field 'mTvMyReferRateLabel'", UnderLineTextView.class);
        target.mTvFriendsReferRateLabel = Utils.findRequiredViewAsType(view, R.id.tv_friend_proportion_label, "field 'mTvFriendsReferRateLabel'", UnderLineTextView.class);
        // The button is fetched once as a plain View because it serves both a field and a click
        // method; castView then types it for the field.
        View view1 = Utils.findRequiredView(view, R.id.btn_reapply_ambassador, "field 'mBtnReapplyAmbassador' and method 'reapplyAmbassador'");
        target.mBtnReapplyAmbassador = Utils.castView(view1, R.id.btn_reapply_ambassador, "field 'mBtnReapplyAmbassador'", OutlineButton.class);
        // Kept so unbind can still detach the listener after the target's field is nulled.
        reapplyView = view1;
        // The debouncing listener collapses rapid repeated taps into a single call.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor's target parameter rather than this.target, so the call
                // keeps working until unbind detaches the listener.
                target.reapplyAmbassador();
            }
        });
        target.mLlUserIdentityContainer = Utils.findRequiredViewAsType(view, R.id.ll_user_identity_container, "field 'mLlUserIdentityContainer'", LinearLayout.class);
        target.mDlvDivider = Utils.findRequiredViewAsType(view, R.id.dlv_divider, "field 'mDlvDivider'", DashLineView.class);
    }

    @Override
    public void unbind() {
        ReferHeaderController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails the null check above.
        this.target = null;
        target.mTvBaseReferPercent = null;
        target.mTvYourReferProportion = null;
        target.mTvFriendReferProportion = null;
        target.mTvDefaultCode = null;
        target.mTvDefaultLink = null;
        target.mTvMyReferRateLabel = null;
        target.mTvFriendsReferRateLabel = null;
        target.mBtnReapplyAmbassador = null;
        target.mLlUserIdentityContainer = null;
        target.mDlvDivider = null;
        // Detaching the listener drops the view's reference to the controller.
        reapplyView.setOnClickListener(null);
        reapplyView = null;
    }
}
