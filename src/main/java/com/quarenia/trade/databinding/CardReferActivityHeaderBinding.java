/*
 * Binds the card_refer_activity_header layout, a CardView root with seventeen required children:
 * three image views, twelve text views and two plain views. The inflate overloads build the tree
 * and route it through bind. bind resolves each child by ID in declaration order and stops at the
 * first absent one with a NullPointerException naming it. Only a fully resolved tree reaches the
 * private constructor, so every public field is non-null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class CardReferActivityHeaderBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivCopyCode;

    @NonNull
    public final ImageView ivCopyLink;

    @NonNull
    public final ImageView ivWaterMarker;

    @NonNull
    public final TextView tvDefaultCode;

    @NonNull
    public final TextView tvDefaultCodeLabel;

    @NonNull
    public final TextView tvDefaultLink;

    @NonNull
    public final TextView tvDefaultLinkLabel;

    @NonNull
    public final TextView tvDefaultRemark;

    @NonNull
    public final TextView tvFriendProportionLabel;

    @NonNull
    public final TextView tvFriendReferProportion;

    @NonNull
    public final TextView tvInviteNow;

    @NonNull
    public final TextView tvInvitePoster;

    @NonNull
    public final TextView tvRemarkLabel;

    @NonNull
    public final TextView tvYourProportionLabel;

    @NonNull
    public final TextView tvYourReferProportion;

    @NonNull
    public final View view;

    @NonNull
    public final View view3;

    /**
     * Private, so instances come only from bind after all seventeen lookups have succeeded; it
     * stores references and does no checking of its own.
     */
    private CardReferActivityHeaderBinding(@NonNull CardView rootView, @NonNull ImageView ivCopyCode,
            @NonNull ImageView ivCopyLink, @NonNull ImageView ivWaterMarker,
            @NonNull TextView tvDefaultCode, @NonNull TextView tvDefaultCodeLabel,
            @NonNull TextView tvDefaultLink, @NonNull TextView tvDefaultLinkLabel,
            @NonNull TextView tvDefaultRemark, @NonNull TextView tvFriendProportionLabel,
            @NonNull TextView tvFriendReferProportion, @NonNull TextView tvInviteNow,
            @NonNull TextView tvInvitePoster, @NonNull TextView tvRemarkLabel,
            @NonNull TextView tvYourProportionLabel, @NonNull TextView tvYourReferProportion,
            @NonNull View view, @NonNull View view3) {
        this.rootView = rootView;
        this.ivCopyCode = ivCopyCode;
        this.ivCopyLink = ivCopyLink;
        this.ivWaterMarker = ivWaterMarker;
        this.tvDefaultCode = tvDefaultCode;
        this.tvDefaultCodeLabel = tvDefaultCodeLabel;
        this.tvDefaultLink = tvDefaultLink;
        this.tvDefaultLinkLabel = tvDefaultLinkLabel;
        this.tvDefaultRemark = tvDefaultRemark;
        this.tvFriendProportionLabel = tvFriendProportionLabel;
        this.tvFriendReferProportion = tvFriendReferProportion;
        this.tvInviteNow = tvInviteNow;
        this.tvInvitePoster = tvInvitePoster;
        this.tvRemarkLabel = tvRemarkLabel;
        this.tvYourProportionLabel = tvYourProportionLabel;
        this.tvYourReferProportion = tvYourReferProportion;
        this.view = view;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same CardView object that bind received and cast.
        return rootView;
    }

    @NonNull
    public static CardReferActivityHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup leave with one break and reach the shared error
        // code, instead of repeating the throw seventeen times.
        missingId:
        {
            // Each lookup searches the views under rootView for the ID and yields null when none
            // matches, which is what the checks below test.
            id = R.id.iv_copy_code;
            // The result type is inferred from the ImageView variable, so a view with this ID but
            // of another class throws ClassCastException instead of returning null.
            ImageView ivCopyCode = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyCode == null) {
                break missingId;
            }

            id = R.id.iv_copy_link;
            ImageView ivCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyLink == null) {
                break missingId;
            }

            id = R.id.iv_water_marker;
            ImageView ivWaterMarker = ViewBindings.findChildViewById(rootView, id);
            if (ivWaterMarker == null) {
                break missingId;
            }

            id = R.id.tv_default_code;
            TextView tvDefaultCode = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultCode == null) {
                break missingId;
            }

            id = R.id.tv_default_code_label;
            TextView tvDefaultCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultCodeLabel == null) {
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

            id = R.id.tv_default_remark;
            TextView tvDefaultRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultRemark == null) {
                break missingId;
            }

            id = R.id.tv_friend_proportion_label;
            TextView tvFriendProportionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendProportionLabel == null) {
                break missingId;
            }

            id = R.id.tv_friend_refer_proportion;
            TextView tvFriendReferProportion = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendReferProportion == null) {
                break missingId;
            }

            id = R.id.tv_invite_now;
            TextView tvInviteNow = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteNow == null) {
                break missingId;
            }

            id = R.id.tv_invite_poster;
            TextView tvInvitePoster = ViewBindings.findChildViewById(rootView, id);
            if (tvInvitePoster == null) {
                break missingId;
            }

            id = R.id.tv_remark_label;
            TextView tvRemarkLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRemarkLabel == null) {
                break missingId;
            }

            id = R.id.tv_your_proportion_label;
            TextView tvYourProportionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvYourProportionLabel == null) {
                break missingId;
            }

            id = R.id.tv_your_refer_proportion;
            TextView tvYourReferProportion = ViewBindings.findChildViewById(rootView, id);
            if (tvYourReferProportion == null) {
                break missingId;
            }

            // Here the target type is plain View, so any view class carrying this ID satisfies the
            // lookup, unlike the typed lookups above.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Last check; passing it means all seventeen children exist.
            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters. Because many of them share
            // the TextView type, a swap would still compile yet bind the wrong views.
            return new CardReferActivityHeaderBinding((CardView) rootView, ivCopyCode, ivCopyLink,
                    ivWaterMarker, tvDefaultCode, tvDefaultCodeLabel, tvDefaultLink,
                    tvDefaultLinkLabel, tvDefaultRemark, tvFriendProportionLabel,
                    tvFriendReferProportion, tvInviteNow, tvInvitePoster, tvRemarkLabel,
                    tvYourProportionLabel, tvYourReferProportion, view, view3);
        }
        // If, say, tv_invite_now is absent, the ten lookups before it pass, id still equals
        // R.id.tv_invite_now, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardReferActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout root's layout attributes have no container to
        // be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardReferActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the card itself, which bind
        // needs; the addView below then attaches it when asked.
        View root = inflater.inflate(R.layout.card_refer_activity_header, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }
}
