/*
 * Binds the bidding_mode layout, whose RelativeLayout root holds two required text views,
 * tv_participate and tv_title. inflate creates the tree, and bind verifies both children, throwing
 * on the first one absent, before the private constructor stores them.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class BiddingModeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvParticipate;

    @NonNull
    public final TextView tvTitle;

    private BiddingModeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvParticipate,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvParticipate = tvParticipate;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BiddingModeBinding bind(@NonNull View rootView) {
        // Holds the ID being checked; after a break it names the missing view, e.g. R.id.tv_title
        // when only the second lookup fails.
        int id;
        missingId:
        {
            id = R.id.tv_participate;
            TextView tvParticipate = ViewBindings.findChildViewById(rootView, id);
            if (tvParticipate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root requires a RelativeLayout; another root type throws
            // ClassCastException.
            return new BiddingModeBinding((RelativeLayout) rootView, tvParticipate, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BiddingModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BiddingModeBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params here; attaching happens below so
        // that bind gets the inflated root itself.
        View root = inflater.inflate(R.layout.bidding_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
