/*
 * Holds typed references to three child views of the item_p2p_choose_pay_channel layout, plus the
 * root exposed as container. bind casts the root first, then finds an AppCompatImageView, a
 * TextView and a plain View by ID in that order, and returns an instance only when all three
 * exist.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemP2pChoosePayChannelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView checkStatusIcon;

    @NonNull
    public final TextView payChannelName;

    @NonNull
    public final View shortTermView;

    private ItemP2pChoosePayChannelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                                           @NonNull AppCompatImageView checkStatusIcon, @NonNull TextView payChannelName,
                                           @NonNull View shortTermView) {
        this.rootView = rootView;
        this.container = container;
        this.checkStatusIcon = checkStatusIcon;
        this.payChannelName = payChannelName;
        this.shortTermView = shortTermView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemP2pChoosePayChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemP2pChoosePayChannelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_p2p_choose_pay_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemP2pChoosePayChannelBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when every child ID is present.
        ConstraintLayout clContainer = (ConstraintLayout) rootView;
        // id is set before each lookup so the exception below names the one that failed; for
        // example, a layout missing only view_short_term reports that ID after the first two
        // lookups succeed.
        int id = R.id.iv_check_status;
        AppCompatImageView checkStatus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (checkStatus != null) {
            id = R.id.tv_pay_channel_name;
            TextView channelName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (channelName != null) {
                id = R.id.view_short_term;
                View shortTermView = ViewBindings.findChildViewById(rootView, id);
                if (shortTermView != null) {
                    // The same object fills both the root slot and the container slot, so getRoot
                    // and container refer to one view.
                    return new ItemP2pChoosePayChannelBinding(clContainer, clContainer, checkStatus, channelName, shortTermView);
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the ID that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
