/*
 * Holds the views of a spot-account row for an asset under maintenance. inflate builds
 * item_spot_account_maintenance_assets and passes the root to bind, which finds four required
 * children by id and keeps them with the root in final fields. A missing child stops binding with
 * an exception naming that child's resource. The root must be a ConstraintLayout, because bind
 * casts it.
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

/**
 * 币币账户中正在维护的资产项
 */
public final class ItemSpotAccountMaintenanceAssetsBinding implements ViewBinding {

    /**
     * Root returned by getRoot(); set once by the constructor and cast from rootView in bind.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final TextView tvAvailableAmount;

    /**
     * A plain TextView, unlike the tv_coin of the spot-account row, which is an UnderLineTextView;
     * the id constant is shared, the required type is not.
     */
    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvMaintenanceTag;

    private ItemSpotAccountMaintenanceAssetsBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivCoin,
            @NonNull TextView tvAvailableAmount,
            @NonNull TextView tvCoin,
            @NonNull TextView tvMaintenanceTag) {
        this.rootLayout = rootLayout;
        this.ivCoin = ivCoin;
        this.tvAvailableAmount = tvAvailableAmount;
        this.tvCoin = tvCoin;
        this.tvMaintenanceTag = tvMaintenanceTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSpotAccountMaintenanceAssetsBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate; the row comes back detached, and its XML layout parameters have
        // nothing to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpotAccountMaintenanceAssetsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams here; attaching happens in the next step when asked
        // for, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_spot_account_maintenance_assets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpotAccountMaintenanceAssetsBinding bind(@NonNull View rootView) {
        // On the first missing child view, breaks out with its id
        int id;
        missingId: {
            // id is set before each lookup so the error path can report which view was absent. A
            // layout lacking only tv_maintenance_tag passes three lookups and leaves id at
            // R.id.tv_maintenance_tag.
            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.tv_available_amount;
            TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableAmount == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_maintenance_tag;
            TextView tvMaintenanceTag = ViewBindings.findChildViewById(rootView, id);
            if (tvMaintenanceTag == null) {
                break missingId;
            }

            // All four children were found; the cast throws ClassCastException if the root is not
            // a ConstraintLayout.
            return new ItemSpotAccountMaintenanceAssetsBinding((ConstraintLayout) rootView, ivCoin,
                    tvAvailableAmount, tvCoin, tvMaintenanceTag);
        }
        // Reached only by a break from the labeled block, with id holding the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
