/*
 * Exposes the views of the refer header, several of them project widget classes, as typed final
 * fields over a LinearLayout root. inflate creates the layout without attaching it, adds it to the
 * parent only on request, and passes the inflated root to bind. bind searches that root for each
 * child by resource ID and stops at the first one that is absent, reporting that ID in a
 * NullPointerException. When every child is present, bind casts the root and passes all views to
 * the private constructor. The root and contentLayout hold the same LinearLayout, so either
 * reference reaches the whole header.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DashLineView;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.OutlineButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class IncludeReferHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind stores the same cast object here and in contentLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is not a child found by ID but the root itself. Changes made to it, such as hiding it,
     * therefore affect the whole header.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final OutlineButton btnReapplyAmbassador;

    @NonNull
    public final TextWithDrawableView tvAllReferLink;

    @NonNull
    public final TextWithDrawableView tvBaseReferPercent;

    @NonNull
    public final TextView tvBaseReferPercentTitle;

    @NonNull
    public final TextView tvDefaultLink;

    @NonNull
    public final TextView tvDefaultLinkLabel;

    @NonNull
    public final UnderLineTextView tvFriendProportionLabel;

    @NonNull
    public final TextWithDrawableView tvFriendReferProportion;

    @NonNull
    public final TextWithDrawableView tvInviteCode;

    @NonNull
    public final TextView tvInviteCodeLabel;

    @NonNull
    public final TextView tvAccountType;

    @NonNull
    public final UnderLineTextView tvYourProportionLabel;

    @NonNull
    public final TextView tvYourReferProportion;

    @NonNull
    public final LinearLayout llUserIdentityContainer;

    @NonNull
    public final ImageView ivCopyLink;

    @NonNull
    public final DashLineView dlvDivider;

    @NonNull
    public final Guideline glHalf;

    @NonNull
    public final AppCompatImageView ivAccountVip;

    /**
     * Apart from rootView, the parameters are in alphabetical order of field name. This differs
     * from both the field declaration order and the assignment order below, and the call in bind
     * must follow this list.
     */
    private IncludeReferHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull OutlineButton btnReapplyAmbassador, @NonNull LinearLayout contentLayout,
            @NonNull DashLineView dlvDivider, @NonNull Guideline glHalf,
            @NonNull AppCompatImageView ivAccountVip, @NonNull ImageView ivCopyLink,
            @NonNull LinearLayout llUserIdentityContainer,
            @NonNull TextView tvAccountType, @NonNull TextWithDrawableView tvAllReferLink,
            @NonNull TextWithDrawableView tvBaseReferPercent,
            @NonNull TextView tvBaseReferPercentTitle,
            @NonNull TextView tvDefaultLink, @NonNull TextView tvDefaultLinkLabel,
            @NonNull UnderLineTextView tvFriendProportionLabel,
            @NonNull TextWithDrawableView tvFriendReferProportion,
            @NonNull TextWithDrawableView tvInviteCode,
            @NonNull TextView tvInviteCodeLabel,
            @NonNull UnderLineTextView tvYourProportionLabel,
            @NonNull TextView tvYourReferProportion) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.btnReapplyAmbassador = btnReapplyAmbassador;
        this.tvAccountType = tvAccountType;
        this.tvAllReferLink = tvAllReferLink;
        this.tvBaseReferPercent = tvBaseReferPercent;
        this.tvBaseReferPercentTitle = tvBaseReferPercentTitle;
        this.tvDefaultLink = tvDefaultLink;
        this.tvDefaultLinkLabel = tvDefaultLinkLabel;
        this.tvFriendProportionLabel = tvFriendProportionLabel;
        this.tvFriendReferProportion = tvFriendReferProportion;
        this.tvInviteCode = tvInviteCode;
        this.tvInviteCodeLabel = tvInviteCodeLabel;
        this.tvYourProportionLabel = tvYourProportionLabel;
        this.tvYourReferProportion = tvYourReferProportion;
        this.llUserIdentityContainer = llUserIdentityContainer;
        this.ivCopyLink = ivCopyLink;
        this.dlvDivider = dlvDivider;
        this.glHalf = glHalf;
        this.ivAccountVip = ivAccountVip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeReferHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeReferHeaderBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params only. Any attaching
        // is left to addView below.
        View root = inflater.inflate(R.layout.include_refer_header, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeReferHeaderBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing child view; its ID is reported below.
        int id;
        // Lookups run in ID name order, so the reported ID is the first absent one by name. For
        // example, if both dlv_divider and tv_invite_code are missing, dlv_divider is named.
        missingId: {
            // The button is looked up before the root is cast. A root that is not a LinearLayout
            // and also lacks this button therefore fails with the missing-view
            // NullPointerException and not with ClassCastException.
            id = R.id.btn_reapply_ambassador;
            // The generic return is cast at this assignment. A view with this ID that is not an
            // OutlineButton or a subclass of it throws ClassCastException; it is not treated as
            // missing. The same holds for every typed lookup below.
            OutlineButton btnReapplyAmbassador = ViewBindings.findChildViewById(rootView, id);
            if (btnReapplyAmbassador == null) {
                break missingId;
            }

            // contentLayout is the root itself, so it needs no ID lookup or null check. The cast
            // throws ClassCastException for any other root type.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.dlv_divider;
            DashLineView dlvDivider = ViewBindings.findChildViewById(rootView, id);
            if (dlvDivider == null) {
                break missingId;
            }

            id = R.id.gl_half;
            Guideline glHalf = ViewBindings.findChildViewById(rootView, id);
            if (glHalf == null) {
                break missingId;
            }

            id = R.id.iv_account_vip;
            AppCompatImageView ivAccountVip = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountVip == null) {
                break missingId;
            }

            id = R.id.iv_copy_link;
            ImageView ivCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyLink == null) {
                break missingId;
            }

            id = R.id.ll_user_identity_container;
            LinearLayout llUserIdentityContainer = ViewBindings.findChildViewById(rootView, id);
            if (llUserIdentityContainer == null) {
                break missingId;
            }

            id = R.id.tv_account_type;
            TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountType == null) {
                break missingId;
            }

            id = R.id.tv_all_refer_link;
            TextWithDrawableView tvAllReferLink = ViewBindings.findChildViewById(rootView, id);
            if (tvAllReferLink == null) {
                break missingId;
            }

            id = R.id.tv_base_refer_percent;
            TextWithDrawableView tvBaseReferPercent =
                    ViewBindings.findChildViewById(rootView, id);
            if (tvBaseReferPercent == null) {
                break missingId;
            }

            id = R.id.tv_base_refer_percent_title;
            TextView tvBaseReferPercentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseReferPercentTitle == null) {
                break missingId;
            }

            id = R.id.tv_default_link;
            TextView tvDefaultLink = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultLink == null) {
                break missingId;
            }

            id = R.id.tv_default_link_label;
            TextView tvDefaultLinkLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultLinkLabel == null) {
                break missingId;
            }

            id = R.id.tv_friend_proportion_label;
            UnderLineTextView tvFriendProportionLabel =
                    ViewBindings.findChildViewById(rootView, id);
            if (tvFriendProportionLabel == null) {
                break missingId;
            }

            id = R.id.tv_friend_refer_proportion;
            TextWithDrawableView tvFriendReferProportion =
                    ViewBindings.findChildViewById(rootView, id);
            if (tvFriendReferProportion == null) {
                break missingId;
            }

            id = R.id.tv_invite_code;
            TextWithDrawableView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteCode == null) {
                break missingId;
            }

            id = R.id.tv_invite_code_label;
            TextView tvInviteCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteCodeLabel == null) {
                break missingId;
            }

            id = R.id.tv_your_proportion_label;
            UnderLineTextView tvYourProportionLabel =
                    ViewBindings.findChildViewById(rootView, id);
            if (tvYourProportionLabel == null) {
                break missingId;
            }

            id = R.id.tv_your_refer_proportion;
            TextView tvYourReferProportion = ViewBindings.findChildViewById(rootView, id);
            if (tvYourReferProportion == null) {
                break missingId;
            }

            // Here the argument order matches both the lookups and the constructor list. Swapping
            // two same-typed arguments, such as two TextWithDrawableView fields, would compile but
            // bind the wrong views.
            return new IncludeReferHeaderBinding((LinearLayout) rootView, btnReapplyAmbassador, contentLayout,
                    dlvDivider, glHalf, ivAccountVip, ivCopyLink, llUserIdentityContainer,
                    tvAccountType, tvAllReferLink, tvBaseReferPercent, tvBaseReferPercentTitle,
                    tvDefaultLink, tvDefaultLinkLabel, tvFriendProportionLabel,
                    tvFriendReferProportion, tvInviteCode, tvInviteCodeLabel,
                    tvYourProportionLabel, tvYourReferProportion);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
