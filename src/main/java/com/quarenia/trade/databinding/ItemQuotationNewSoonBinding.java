/*
 * Ties the item_quotation_new_soon layout, a FrameLayout root with one ImageView and three
 * TextViews, to public final fields. inflate passes the inflated root to bind, which resolves the
 * four children in order and either builds the binding or throws naming the first one it could not
 * find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemQuotationNewSoonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final TextView tvShortName;

    @NonNull
    public final TextView tvTime;

    private ItemQuotationNewSoonBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCoin,
            @NonNull TextView tvFullName, @NonNull TextView tvShortName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.tvFullName = tvFullName;
        this.tvShortName = tvShortName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuotationNewSoonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuotationNewSoonBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root, not the parent; parent only
        // supplies LayoutParams and addView below attaches it.
        View root = inflater.inflate(R.layout.item_quotation_new_soon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuotationNewSoonBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one breaks out with its id.
        int id;
        // With tv_short_name and tv_time both absent, the checks stop at tv_short_name, the third
        // lookup, so the message names only it.
        missingId: {
            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.tv_full_name;
            TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.tv_short_name;
            TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
            if (tvShortName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when bind is given a view that is not a
            // FrameLayout.
            return new ItemQuotationNewSoonBinding((FrameLayout) rootView, ivCoin, tvFullName,
                    tvShortName, tvTime);
        }
        // getResourceName renders the id as package:type/entry for the message, or throws
        // Resources.NotFoundException if the id has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
