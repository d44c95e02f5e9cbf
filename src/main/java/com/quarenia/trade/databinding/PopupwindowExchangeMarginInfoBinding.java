/*
 * Binds the popupwindow_exchange_margin_info layout, whose root is a ConstraintLayout, to a holder
 * of twenty-six child views. These are two Barriers, one Guideline, one plain View, one ImageView,
 * four LinearLayouts and seventeen text views, one of them an UnderLineTextView. Each inflate
 * overload inflates the layout and passes the root to bind, which looks up every child by id in a
 * fixed order and throws NullPointerException naming the first id not found. All fields are final
 * and set once by the private constructor, so a holder either has every view or is never created.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class PopupwindowExchangeMarginInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Barrier bound from barrier_label. A Barrier is a ConstraintLayout positioning helper that
     * draws nothing, yet bind still requires it, so deleting it from the XML makes every bind
     * fail.
     */
    @NonNull
    public final Barrier labelBarrier;

    @NonNull
    public final Barrier valueBarrier;

    /**
     * Typed only as View because bind assigns it from an untyped lookup, so a view of any class
     * carrying the id divider satisfies it.
     */
    @NonNull
    public final View divider;

    /**
     * Guideline bound from guideline_middle. Like the barriers, it must stay in the layout even
     * though it draws nothing, or bind throws.
     */
    @NonNull
    public final Guideline middleGuideline;

    /**
     * The only ImageView in the holder, bound from iv_exchange_account_right_type.
     */
    @NonNull
    public final ImageView accountRightTypeIcon;

    /**
     * One of four LinearLayouts, bound from ll_assets_label, ll_interest, ll_loaned and
     * ll_pending. bind only requires each to exist under its id and to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout assetsLabelLayout;

    @NonNull
    public final LinearLayout interestLayout;

    @NonNull
    public final LinearLayout loanedLayout;

    @NonNull
    public final LinearLayout pendingLayout;

    @NonNull
    public final TextView accountRightText;

    /**
     * The one field typed as UnderLineTextView. A plain TextView under tv_account_right_label
     * would fail the implicit cast in bind with ClassCastException instead of the missing-view
     * message.
     */
    @NonNull
    public final UnderLineTextView accountRightLabel;

    /**
     * The buy and sell fields are separate TextViews, each found under its own tv_buy_asset or
     * tv_sell_asset id. Nothing in the holder links a buy value to a sell value, so any pairing
     * exists only in how callers use them.
     */
    @NonNull
    public final TextView buyAssetText;

    @NonNull
    public final TextView buyAssetInterest;

    @NonNull
    public final TextView buyAssetLoaned;

    @NonNull
    public final TextView buyAssetPending;

    @NonNull
    public final TextView coinLoanText;

    @NonNull
    public final TextView coinRepaymentText;

    /**
     * The label TextViews are bound independently of the LinearLayouts above. Hiding a layout and
     * hiding a label are therefore separate calls as far as the holder is concerned.
     */
    @NonNull
    public final TextView interestLabel;

    @NonNull
    public final TextView liqPriceText;

    @NonNull
    public final TextView liqPriceLabel;

    @NonNull
    public final TextView loanedLabel;

    @NonNull
    public final TextView pendingLabel;

    @NonNull
    public final TextView sellAssetText;

    @NonNull
    public final TextView sellAssetInterest;

    @NonNull
    public final TextView sellAssetLoaned;

    @NonNull
    public final TextView sellAssetPending;

    /**
     * Parameters arrive in the same order as the fields and the bind lookups. With this many
     * TextView arguments of one type, swapping two positions in the call at the end of bind would
     * still compile but store views in the wrong fields.
     */
    private PopupwindowExchangeMarginInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier labelBarrier, @NonNull Barrier valueBarrier, @NonNull View divider,
            @NonNull Guideline middleGuideline, @NonNull ImageView accountRightTypeIcon,
            @NonNull LinearLayout assetsLabelLayout, @NonNull LinearLayout interestLayout,
            @NonNull LinearLayout loanedLayout, @NonNull LinearLayout pendingLayout,
            @NonNull TextView accountRightText, @NonNull UnderLineTextView accountRightLabel,
            @NonNull TextView buyAssetText, @NonNull TextView buyAssetInterest,
            @NonNull TextView buyAssetLoaned, @NonNull TextView buyAssetPending,
            @NonNull TextView coinLoanText, @NonNull TextView coinRepaymentText,
            @NonNull TextView interestLabel, @NonNull TextView liqPriceText,
            @NonNull TextView liqPriceLabel, @NonNull TextView loanedLabel,
            @NonNull TextView pendingLabel, @NonNull TextView sellAssetText,
            @NonNull TextView sellAssetInterest, @NonNull TextView sellAssetLoaned,
            @NonNull TextView sellAssetPending) {
        this.rootView = rootView;
        this.labelBarrier = labelBarrier;
        this.valueBarrier = valueBarrier;
        this.divider = divider;
        this.middleGuideline = middleGuideline;
        this.accountRightTypeIcon = accountRightTypeIcon;
        this.assetsLabelLayout = assetsLabelLayout;
        this.interestLayout = interestLayout;
        this.loanedLayout = loanedLayout;
        this.pendingLayout = pendingLayout;
        this.accountRightText = accountRightText;
        this.accountRightLabel = accountRightLabel;
        this.buyAssetText = buyAssetText;
        this.buyAssetInterest = buyAssetInterest;
        this.buyAssetLoaned = buyAssetLoaned;
        this.buyAssetPending = buyAssetPending;
        this.coinLoanText = coinLoanText;
        this.coinRepaymentText = coinRepaymentText;
        this.interestLabel = interestLabel;
        this.liqPriceText = liqPriceText;
        this.liqPriceLabel = liqPriceLabel;
        this.loanedLabel = loanedLabel;
        this.pendingLabel = pendingLabel;
        this.sellAssetText = sellAssetText;
        this.sellAssetInterest = sellAssetInterest;
        this.sellAssetLoaned = sellAssetLoaned;
        this.sellAssetPending = sellAssetPending;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowExchangeMarginInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent; the caller decides where the returned ConstraintLayout
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowExchangeMarginInfoBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the result is the layout's own root even when
        // attaching. addView then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.popupwindow_exchange_margin_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowExchangeMarginInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the field order: barriers, divider, guideline, icon, layouts, then text
        // views. With several ids missing, the message names the earliest; for example, with both
        // ll_pending and tv_liq_price absent it reports ll_pending.
        missingId: {
            id = R.id.barrier_label;
            // findChildViewById is generic, so the Barrier type comes from this assignment. A view
            // of another class under this id throws ClassCastException here, which bypasses the
            // missing-id message.
            Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
            if (labelBarrier == null) {
                break missingId;
            }

            id = R.id.barrier_value;
            Barrier valueBarrier = ViewBindings.findChildViewById(rootView, id);
            if (valueBarrier == null) {
                break missingId;
            }

            id = R.id.divider;
            // Unlike the other lookups, this one accepts any View subclass, since the target type
            // is View.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.guideline_middle;
            Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
            if (middleGuideline == null) {
                break missingId;
            }

            id = R.id.iv_exchange_account_right_type;
            ImageView accountRightTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (accountRightTypeIcon == null) {
                break missingId;
            }

            id = R.id.ll_assets_label;
            LinearLayout assetsLabelLayout = ViewBindings.findChildViewById(rootView, id);
            if (assetsLabelLayout == null) {
                break missingId;
            }

            id = R.id.ll_interest;
            LinearLayout interestLayout = ViewBindings.findChildViewById(rootView, id);
            if (interestLayout == null) {
                break missingId;
            }

            id = R.id.ll_loaned;
            LinearLayout loanedLayout = ViewBindings.findChildViewById(rootView, id);
            if (loanedLayout == null) {
                break missingId;
            }

            id = R.id.ll_pending;
            LinearLayout pendingLayout = ViewBindings.findChildViewById(rootView, id);
            if (pendingLayout == null) {
                break missingId;
            }

            id = R.id.tv_account_right;
            TextView accountRightText = ViewBindings.findChildViewById(rootView, id);
            if (accountRightText == null) {
                break missingId;
            }

            id = R.id.tv_account_right_label;
            // The cast to UnderLineTextView happens on this assignment, so the XML element for
            // tv_account_right_label must be that class or a subclass.
            UnderLineTextView accountRightLabel = ViewBindings.findChildViewById(rootView, id);
            if (accountRightLabel == null) {
                break missingId;
            }

            id = R.id.tv_buy_asset;
            TextView buyAssetText = ViewBindings.findChildViewById(rootView, id);
            if (buyAssetText == null) {
                break missingId;
            }

            id = R.id.tv_buy_asset_interest;
            TextView buyAssetInterest = ViewBindings.findChildViewById(rootView, id);
            if (buyAssetInterest == null) {
                break missingId;
            }

            id = R.id.tv_buy_asset_loaned;
            TextView buyAssetLoaned = ViewBindings.findChildViewById(rootView, id);
            if (buyAssetLoaned == null) {
                break missingId;
            }

            id = R.id.tv_buy_asset_pending;
            TextView buyAssetPending = ViewBindings.findChildViewById(rootView, id);
            if (buyAssetPending == null) {
                break missingId;
            }

            id = R.id.tv_coin_loan;
            TextView coinLoanText = ViewBindings.findChildViewById(rootView, id);
            if (coinLoanText == null) {
                break missingId;
            }

            id = R.id.tv_coin_repayment;
            TextView coinRepaymentText = ViewBindings.findChildViewById(rootView, id);
            if (coinRepaymentText == null) {
                break missingId;
            }

            id = R.id.tv_interest_label;
            TextView interestLabel = ViewBindings.findChildViewById(rootView, id);
            if (interestLabel == null) {
                break missingId;
            }

            id = R.id.tv_liq_price;
            TextView liqPriceText = ViewBindings.findChildViewById(rootView, id);
            if (liqPriceText == null) {
                break missingId;
            }

            id = R.id.tv_liq_price_label;
            TextView liqPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (liqPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_loaned_label;
            TextView loanedLabel = ViewBindings.findChildViewById(rootView, id);
            if (loanedLabel == null) {
                break missingId;
            }

            id = R.id.tv_pending_label;
            TextView pendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (pendingLabel == null) {
                break missingId;
            }

            id = R.id.tv_sell_asset;
            TextView sellAssetText = ViewBindings.findChildViewById(rootView, id);
            if (sellAssetText == null) {
                break missingId;
            }

            id = R.id.tv_sell_asset_interest;
            TextView sellAssetInterest = ViewBindings.findChildViewById(rootView, id);
            if (sellAssetInterest == null) {
                break missingId;
            }

            id = R.id.tv_sell_asset_loaned;
            TextView sellAssetLoaned = ViewBindings.findChildViewById(rootView, id);
            if (sellAssetLoaned == null) {
                break missingId;
            }

            id = R.id.tv_sell_asset_pending;
            TextView sellAssetPending = ViewBindings.findChildViewById(rootView, id);
            if (sellAssetPending == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. It is reached only after
            // all twenty-six lookups succeed.
            return new PopupwindowExchangeMarginInfoBinding((ConstraintLayout) rootView,
                labelBarrier, valueBarrier, divider, middleGuideline, accountRightTypeIcon,
                assetsLabelLayout, interestLayout, loanedLayout, pendingLayout, accountRightText,
                accountRightLabel, buyAssetText, buyAssetInterest, buyAssetLoaned, buyAssetPending,
                coinLoanText, coinRepaymentText, interestLabel, liqPriceText, liqPriceLabel,
                loanedLabel, pendingLabel, sellAssetText, sellAssetInterest, sellAssetLoaned,
                sellAssetPending);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        // Every break follows an assignment to id, so the name always belongs to the view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
