/*
 * Binds the spot-grid detail action bar content, a ConstraintLayout root with an asset image, a
 * share image, and market and type texts. inflate creates the view tree from its own layout
 * resource and delegates to bind. bind requires all four children, checks them in the order the
 * fields are declared, and throws with the resource name of the first missing ID. References are
 * final and fixed at bind time.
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

public final class LayoutStrategySpotGridDetailActionBarContentBinding implements ViewBinding {
    /**
     * Returned by getRoot(); bind fills it by casting its argument, after all lookups succeed.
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

    private LayoutStrategySpotGridDetailActionBarContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAsset, @NonNull ImageView ivShare, @NonNull TextView tvMarket,
            @NonNull TextView tvType) {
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
    public static LayoutStrategySpotGridDetailActionBarContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the caller must add the returned root to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStrategySpotGridDetailActionBarContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot true would return the parent, so false is passed and addView
        // attaches the root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_strategy_spot_grid_detail_action_bar_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStrategySpotGridDetailActionBarContentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves this block by break. The block ends in a return, so the code
        // after it runs only when a view is missing.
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

            return new LayoutStrategySpotGridDetailActionBarContentBinding(
                    (ConstraintLayout) rootView, ivAsset, ivShare, tvMarket, tvType);
        }
        // For example, with iv_share absent, bind stops at the second lookup and the message
        // carries the resource name of iv_share, not of the later IDs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
