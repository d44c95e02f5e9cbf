/*
 * Binds the redpacket_community_item_view layout: a RelativeLayout root with an ImageView iv_icon
 * and two TextViews, tv_msg and tv_title. inflate builds the tree and delegates to bind. bind
 * looks the children up in that order and stops at the first one missing. Callers fill the item
 * through the three public fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class RedpacketCommunityItemViewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each child field is a descendant found by id; the casts in bind require the matching view
     * classes in the layout.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    private RedpacketCommunityItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage, @NonNull TextView messageText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedpacketCommunityItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means nothing is attached and no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedpacketCommunityItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; addView below attaches, and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.redpacket_community_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedpacketCommunityItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id only on failure, then breaks out. For example, if iv_icon is found
        // but tv_msg is not, id becomes R.id.tv_msg and tv_title is never searched.
        missingId: {
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (iconImage == null) {
                id = R.id.iv_icon;
                break missingId;
            }

            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_msg);
            if (messageText == null) {
                id = R.id.tv_msg;
                break missingId;
            }

            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (titleText == null) {
                id = R.id.tv_title;
                break missingId;
            }

            // Reached only when all three children exist; the root cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new RedpacketCommunityItemViewBinding((RelativeLayout) rootView, iconImage, messageText, titleText);
        }
        // getResourceName turns the first missing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
