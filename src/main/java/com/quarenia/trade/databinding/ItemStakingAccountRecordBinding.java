/*
 * Holds the views of one staking-account record row. inflate builds item_staking_account_record
 * and passes the root to bind, which finds the amount, coin, creation-time and type text views by
 * id and stores them with the ConstraintLayout root. Binding either fills all four fields or
 * throws naming the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * 质押账户记录列表项
 */
public final class ItemStakingAccountRecordBinding implements ViewBinding {

    /**
     * Root returned by getRoot(); cast from rootView in bind, so the layout root must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvCreatedAt;

    @NonNull
    public final TextView tvType;

    /**
     * Argument order must match the lookup order in bind; all four views are TextViews, so a swap
     * would compile and show values in the wrong places.
     */
    private ItemStakingAccountRecordBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView tvAmount,
            @NonNull TextView tvCoin,
            @NonNull TextView tvCreatedAt,
            @NonNull TextView tvType) {
        this.rootLayout = rootLayout;
        this.tvAmount = tvAmount;
        this.tvCoin = tvCoin;
        this.tvCreatedAt = tvCreatedAt;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemStakingAccountRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached row whose root layout parameters have no parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStakingAccountRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; parent only supplies LayoutParams, and a true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.item_staking_account_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStakingAccountRecordBinding bind(@NonNull View rootView) {
        // On the first missing child view, breaks out with its id
        int id;
        missingId: {
            // Each lookup records its id first; with tv_coin and tv_type both absent, the break
            // happens at tv_coin and the message names it.
            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_created_at;
            TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatedAt == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Reached only when all four lookups found a view; the root cast can still throw
            // ClassCastException.
            return new ItemStakingAccountRecordBinding((ConstraintLayout) rootView, tvAmount,
                    tvCoin, tvCreatedAt, tvType);
        }
        // Reached only through a break from the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
