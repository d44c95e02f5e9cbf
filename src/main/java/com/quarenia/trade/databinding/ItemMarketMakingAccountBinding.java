/*
 * Binds the item_market_making_account layout, which has a ConstraintLayout root and twelve
 * children found by ID: two barriers, a guideline, two ImageViews, two UnderLineTextViews and five
 * TextViews. Both inflate overloads build the view tree and hand it to bind. bind resolves each
 * child in order and either builds the binding or throws, naming the first absent ID. One field
 * differs from the rest: layout is not looked up, because bind stores the root itself under that
 * name, so layout and getRoot return the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class ItemMarketMakingAccountBinding implements ViewBinding {
    /**
     * Returned by getRoot and, through bind, the same object as the public layout field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ConstraintLayout barriers that draw nothing but are still required, so bind throws if either
     * one is missing.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final Barrier barrier2;

    /**
     * Holds the root ConstraintLayout, not a child view. Changes made through layout therefore
     * apply to the whole item.
     */
    @NonNull
    public final ConstraintLayout layout;

    /**
     * Resolved from R.id.gl_center_vertical, so the field name and the layout ID differ. Edits to
     * the XML must keep that ID.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivMining;

    /**
     * Typed as UnderLineTextView, like tvYesterdayIncomeTitle, so that class's members are
     * reachable without a cast.
     */
    @NonNull
    public final UnderLineTextView tvApyTitle;

    @NonNull
    public final TextView tvApyValue;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvMyLiquidityTitle;

    @NonNull
    public final TextView tvMyLiquidityValue;

    @NonNull
    public final UnderLineTextView tvYesterdayIncomeTitle;

    @NonNull
    public final TextView tvYesterdayIncomeValue;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded. The constructor
     * stores references and performs no checks.
     */
    private ItemMarketMakingAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier1, @NonNull Barrier barrier2,
            @NonNull ConstraintLayout layout, @NonNull Guideline guideline,
            @NonNull ImageView ivCoin, @NonNull ImageView ivMining,
            @NonNull UnderLineTextView tvApyTitle, @NonNull TextView tvApyValue,
            @NonNull TextView tvMarket, @NonNull TextView tvMyLiquidityTitle,
            @NonNull TextView tvMyLiquidityValue,
            @NonNull UnderLineTextView tvYesterdayIncomeTitle,
            @NonNull TextView tvYesterdayIncomeValue) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.barrier2 = barrier2;
        this.layout = layout;
        this.guideline = guideline;
        this.ivCoin = ivCoin;
        this.ivMining = ivMining;
        this.tvApyTitle = tvApyTitle;
        this.tvApyValue = tvApyValue;
        this.tvMarket = tvMarket;
        this.tvMyLiquidityTitle = tvMyLiquidityTitle;
        this.tvMyLiquidityValue = tvMyLiquidityValue;
        this.tvYesterdayIncomeTitle = tvYesterdayIncomeTitle;
        this.tvYesterdayIncomeValue = tvYesterdayIncomeValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived LayoutParams and stays
     * detached.
     */
    @NonNull
    public static ItemMarketMakingAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used by the inflater only to generate layout parameters. Attaching is done
     * explicitly afterwards, which keeps root as the layout's own top view. When attachToParent is
     * true, parent must be non-null.
     */
    @NonNull
    public static ItemMarketMakingAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_market_making_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMarketMakingAccountBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the ID just
        // tried. For example, if both barriers are found but gl_center_vertical is not, id equals
        // R.id.gl_center_vertical and the message names it.
        missingId: {
            id = R.id.barrier1;
            Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }

            id = R.id.barrier2;
            Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
            if (barrier2 == null) {
                break missingId;
            }

            // The root is cast here, between lookups, and the cast does not change id. A root of
            // another type therefore throws ClassCastException before any later child is checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.gl_center_vertical;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.iv_mining;
            ImageView ivMining = ViewBindings.findChildViewById(rootView, id);
            if (ivMining == null) {
                break missingId;
            }

            // The lookup's generic result is checked against UnderLineTextView, so a view with
            // this ID but a different class throws ClassCastException rather than breaking.
            id = R.id.tv_apy_title;
            UnderLineTextView tvApyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvApyTitle == null) {
                break missingId;
            }

            id = R.id.tv_apy_value;
            TextView tvApyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvApyValue == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.tv_my_liquidity_title;
            TextView tvMyLiquidityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMyLiquidityTitle == null) {
                break missingId;
            }

            id = R.id.tv_my_liquidity_value;
            TextView tvMyLiquidityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMyLiquidityValue == null) {
                break missingId;
            }

            id = R.id.tv_yesterday_income_title;
            UnderLineTextView tvYesterdayIncomeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvYesterdayIncomeTitle == null) {
                break missingId;
            }

            id = R.id.tv_yesterday_income_value;
            TextView tvYesterdayIncomeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvYesterdayIncomeValue == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. rootView is cast again here, and
            // this second cast yields the same object already stored in layout.
            return new ItemMarketMakingAccountBinding((ConstraintLayout) rootView, barrier1,
                    barrier2, layout, guideline, ivCoin, ivMining, tvApyTitle, tvApyValue,
                    tvMarket, tvMyLiquidityTitle, tvMyLiquidityValue, tvYesterdayIncomeTitle,
                    tvYesterdayIncomeValue);
        }
        // Converts the numeric ID into a name of the form package:id/entry so the message
        // identifies the view as it appears in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
