/*
 * Binds the auto-invest detail action bar content, a ConstraintLayout root with two ImageViews and
 * two TextViews. inflate builds the tree and passes its root to bind. bind finds iv_asset,
 * iv_share, tv_market and tv_type in that order and builds the holder only when all four exist;
 * otherwise it throws naming the first absent ID. The fields match those of the spot-grid action
 * bar binding, but this class is tied to its own layout resource.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutStrategyAutoInvestDetailActionBarContentBinding implements ViewBinding {
    /**
     * Returned by getRoot(); filled by casting the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAsset;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvType;

    private LayoutStrategyAutoInvestDetailActionBarContentBinding(
            @NonNull ConstraintLayout rootView, @NonNull ImageView ivAsset,
            @NonNull ImageView ivShare, @NonNull TextView tvMarket, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivAsset = ivAsset;
        this.ivShare = ivShare;
        this.tvMarket = tvMarket;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStrategyAutoInvestDetailActionBarContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStrategyAutoInvestDetailActionBarContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout root.
        // addView attaches it afterwards and requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_strategy_auto_invest_detail_action_bar_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStrategyAutoInvestDetailActionBarContentBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that the error path knows which ID failed.
        int id;
        missingId: {
            id = R.id.iv_asset;
            ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
            if (ivAsset == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            return new LayoutStrategyAutoInvestDetailActionBarContentBinding((ConstraintLayout) rootView, ivAsset, ivShare, tvMarket, tvType);
        }
        // For example, if only tv_type is missing, the first three lookups succeed and id still
        // holds R.id.tv_type here, so that ID's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
