/*
 * Wraps one inflated item_margin_account layout and holds typed references to its root
 * ConstraintLayout and its nineteen child views, so callers can reach them without repeated
 * findViewById calls. Both inflate overloads lead into bind. The inflater builds the view tree,
 * the tree is attached to a parent if requested, and bind then looks up every child ID in a fixed
 * order before calling the private constructor. If any child is missing, bind throws rather than
 * returning a partly filled binding, so every public field is non-null once an instance exists. An
 * instance holds no state beyond these view references.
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

public final class ItemMarginAccountBinding implements ViewBinding {
    /**
     * The layout's top-level view, private and reached through getRoot. bind casts the view it
     * receives to ConstraintLayout, so a layout whose root has another type fails at that cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Barriers and guidelines are ConstraintLayout positioning helpers that draw nothing. They are
     * still required children, and bind throws if any one of the four is absent.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final Barrier barrier2;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivEquityChange;

    @NonNull
    public final TextView tvAvailableTitle;

    @NonNull
    public final TextView tvCoinTitle;

    @NonNull
    public final TextView tvEquityTitle;

    @NonNull
    public final TextView tvEquityValue;

    @NonNull
    public final TextView tvMarketType;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvMoneyAvailableValue;

    @NonNull
    public final TextView tvMoneyUnrepaidValue;

    /**
     * Typed as UnderLineTextView to match the lookup in bind, so callers can use that class's
     * members without casting.
     */
    @NonNull
    public final UnderLineTextView tvRiskRateValue;

    @NonNull
    public final TextView tvStock;

    @NonNull
    public final TextView tvStockAvailableValue;

    @NonNull
    public final TextView tvStockUnrepaidValue;

    @NonNull
    public final TextView tvUnrepaidTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found. The constructor itself only stores references and validates nothing.
     */
    private ItemMarginAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
            @NonNull Barrier barrier2, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
            @NonNull ImageView ivCoin, @NonNull ImageView ivEquityChange,
            @NonNull TextView tvAvailableTitle, @NonNull TextView tvCoinTitle,
            @NonNull TextView tvEquityTitle, @NonNull TextView tvEquityValue,
            @NonNull TextView tvMarketType, @NonNull TextView tvMoney,
            @NonNull TextView tvMoneyAvailableValue, @NonNull TextView tvMoneyUnrepaidValue,
            @NonNull UnderLineTextView tvRiskRateValue, @NonNull TextView tvStock,
            @NonNull TextView tvStockAvailableValue, @NonNull TextView tvStockUnrepaidValue,
            @NonNull TextView tvUnrepaidTitle) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.barrier2 = barrier2;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivCoin = ivCoin;
        this.ivEquityChange = ivEquityChange;
        this.tvAvailableTitle = tvAvailableTitle;
        this.tvCoinTitle = tvCoinTitle;
        this.tvEquityTitle = tvEquityTitle;
        this.tvEquityValue = tvEquityValue;
        this.tvMarketType = tvMarketType;
        this.tvMoney = tvMoney;
        this.tvMoneyAvailableValue = tvMoneyAvailableValue;
        this.tvMoneyUnrepaidValue = tvMoneyUnrepaidValue;
        this.tvRiskRateValue = tvRiskRateValue;
        this.tvStock = tvStock;
        this.tvStockAvailableValue = tvStockAvailableValue;
        this.tvStockUnrepaidValue = tvStockUnrepaidValue;
        this.tvUnrepaidTitle = tvUnrepaidTitle;
    }

    /**
     * Returns the same ConstraintLayout that bind received, which is the view a caller adds to a
     * hierarchy or hands to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived LayoutParams and stays detached
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ItemMarginAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so that matching layout parameters are generated
     * for the root. Attaching happens separately below. When attachToParent is true, parent must
     * be non-null, or addView throws NullPointerException.
     */
    @NonNull
    public static ItemMarginAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_margin_account, parent, false);
        // Attaching here, rather than through the inflater's attach flag, keeps root as the
        // layout's own top view. With attachToRoot true, LayoutInflater.inflate returns the parent
        // instead, and bind would then look for children under the wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts an already inflated view, such as one being reused, and resolves each child by ID in
     * the order the fields are declared.
     */
    @NonNull
    public static ItemMarginAccountBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Any failed lookup breaks out of this labeled block and skips the constructor call.
        // Because id always holds the last ID tried, after a break it names the missing view. For
        // example, if barrier1 and barrier2 are found but guideline1 is absent, the break leaves
        // id equal to R.id.guideline1.
        missingId: {
            id = R.id.barrier1;
            // findChildViewById searches beneath rootView and returns null when no view has the
            // ID. Its generic result is checked against the local variable's type, so a view of
            // the wrong class throws ClassCastException instead of producing null.
            Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }

            id = R.id.barrier2;
            Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
            if (barrier2 == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.iv_equity_change;
            ImageView ivEquityChange = ViewBindings.findChildViewById(rootView, id);
            if (ivEquityChange == null) {
                break missingId;
            }

            id = R.id.tv_available_title;
            TextView tvAvailableTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableTitle == null) {
                break missingId;
            }

            id = R.id.tv_coin_title;
            TextView tvCoinTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinTitle == null) {
                break missingId;
            }

            id = R.id.tv_equity_title;
            TextView tvEquityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEquityTitle == null) {
                break missingId;
            }

            id = R.id.tv_equity_value;
            TextView tvEquityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvEquityValue == null) {
                break missingId;
            }

            id = R.id.tv_market_type;
            TextView tvMarketType = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketType == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_money_available_value;
            TextView tvMoneyAvailableValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyAvailableValue == null) {
                break missingId;
            }

            id = R.id.tv_money_unrepaid_value;
            TextView tvMoneyUnrepaidValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyUnrepaidValue == null) {
                break missingId;
            }

            id = R.id.tv_risk_rate_value;
            UnderLineTextView tvRiskRateValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRiskRateValue == null) {
                break missingId;
            }

            id = R.id.tv_stock;
            TextView tvStock = ViewBindings.findChildViewById(rootView, id);
            if (tvStock == null) {
                break missingId;
            }

            id = R.id.tv_stock_available_value;
            TextView tvStockAvailableValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStockAvailableValue == null) {
                break missingId;
            }

            id = R.id.tv_stock_unrepaid_value;
            TextView tvStockUnrepaidValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStockUnrepaidValue == null) {
                break missingId;
            }

            id = R.id.tv_unrepaid_title;
            TextView tvUnrepaidTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUnrepaidTitle == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException
            // if rootView is not a ConstraintLayout.
            return new ItemMarginAccountBinding((ConstraintLayout) rootView, barrier1, barrier2,
                    guideline1, guideline2, ivCoin, ivEquityChange, tvAvailableTitle, tvCoinTitle,
                    tvEquityTitle, tvEquityValue, tvMarketType, tvMoney, tvMoneyAvailableValue,
                    tvMoneyUnrepaidValue, tvRiskRateValue, tvStock, tvStockAvailableValue,
                    tvStockUnrepaidValue, tvUnrepaidTitle);
        }
        // Turns the numeric ID into a full resource name of the form package:id/entry, such as one
        // ending in id/guideline1, so the message identifies the view by its layout name.
        String missingId = rootView.getResources().getResourceName(id);
        // Every later bind of a root built from the same layout fails the same way until the
        // layout contains the view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
