/*
 * Binds the item_quotation_discovery_invest_staking layout's icon and three text views to final
 * fields under a LinearLayout root. inflate builds the tree, optionally adds it to a parent, and
 * passes the root to bind. bind checks all four IDs before calling the private constructor, so a
 * returned binding holds all four found views.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemQuotationDiscoveryInvestStakingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView assetIcon;
    @NonNull
    public final TextView apyText;
    @NonNull
    public final TextView assetText;
    @NonNull
    public final TextView chainText;

    private ItemQuotationDiscoveryInvestStakingBinding(@NonNull LinearLayout rootView, @NonNull ImageView assetIcon,
            @NonNull TextView apyText, @NonNull TextView assetText, @NonNull TextView chainText) {
        this.rootView = rootView;
        this.assetIcon = assetIcon;
        this.apyText = apyText;
        this.assetText = assetText;
        this.chainText = chainText;
    }

    @NonNull
    public static ItemQuotationDiscoveryInvestStakingBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by its ID.
        int id;
        // A break from any lookup leaves id set to the ID that came back null, for the error path
        // after the block.
        missingId: {
            id = R.id.iv_asset;
            ImageView assetIcon = ViewBindings.findChildViewById(rootView, id);
            if (assetIcon == null) {
                break missingId;
            }

            id = R.id.tv_apy;
            TextView apyText = ViewBindings.findChildViewById(rootView, id);
            if (apyText == null) {
                break missingId;
            }

            id = R.id.tv_asset;
            TextView assetText = ViewBindings.findChildViewById(rootView, id);
            if (assetText == null) {
                break missingId;
            }

            // Example: if only tv_chain is absent, the three lookups above succeed, this returns
            // null, and the error names id/tv_chain.
            id = R.id.tv_chain;
            TextView chainText = ViewBindings.findChildViewById(rootView, id);
            if (chainText == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemQuotationDiscoveryInvestStakingBinding((LinearLayout) rootView, assetIcon, apyText, assetText,
                    chainText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemQuotationDiscoveryInvestStakingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuotationDiscoveryInvestStakingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_quotation_discovery_invest_staking, parent, false);
        // parent must be non-null when attachToParent is true; bind then runs with the view
        // already attached, so a missing ID throws after addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
