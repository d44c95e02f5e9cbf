/*
 * Gives typed access to the views of the margin detail dialog, including a buy section and a sell
 * section that each get their own nested binding. inflate builds the layout and delegates to bind.
 * bind looks up the direct views and the two sections by id, wraps each section with
 * ItemAssetsMarginDetailBinding.bind as soon as it is found, and throws with the resource name of
 * the first id it cannot find. Only the private constructor assigns the final fields, so each
 * instance reflects one bound view tree.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentMarginDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding rather than a plain view: its own fields reach the views inside the buy
     * section, and sellLayout holds a second instance of the same binding type for the sell
     * section.
     */
    @NonNull
    public final ItemAssetsMarginDetailBinding buyLayout;

    @NonNull
    public final TextView coinCurrencyText;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView equityText;

    /**
     * Like fundTrendText, typed as the app's TextWithDrawableView, so the view under its id must
     * be of that class or a lookup in bind fails with a ClassCastException.
     */
    @NonNull
    public final TextWithDrawableView equityUnitText;

    @NonNull
    public final ImageView equityChangeIcon;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView loanText;

    @NonNull
    public final TextWithDrawableView fundTrendText;

    @NonNull
    public final TextView marketText;

    @NonNull
    public final TextView repayText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ItemAssetsMarginDetailBinding sellLayout;

    @NonNull
    public final TextView tradeText;

    @NonNull
    public final TextView transferText;

    /**
     * Private so that only bind creates instances. buyLayout and sellLayout share a type, as do
     * many TextView parameters, so swapping two of them in the call in bind compiles but binds
     * fields to the wrong views.
     */
    private DialogFragmentMarginDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ItemAssetsMarginDetailBinding buyLayout, @NonNull TextView coinCurrencyText,
            @NonNull ImageView closeIcon, @NonNull ImageView coinIcon,
            @NonNull LinearLayout bottomLayout, @NonNull TextView equityText,
            @NonNull TextWithDrawableView equityUnitText, @NonNull ImageView equityChangeIcon,
            @NonNull Guideline guideline, @NonNull TextView loanText,
            @NonNull TextWithDrawableView fundTrendText, @NonNull TextView marketText,
            @NonNull TextView repayText, @NonNull NestedScrollView scrollView,
            @NonNull ItemAssetsMarginDetailBinding sellLayout, @NonNull TextView tradeText,
            @NonNull TextView transferText) {
        this.rootView = rootView;
        this.buyLayout = buyLayout;
        this.coinCurrencyText = coinCurrencyText;
        this.closeIcon = closeIcon;
        this.coinIcon = coinIcon;
        this.bottomLayout = bottomLayout;
        this.equityText = equityText;
        this.equityUnitText = equityUnitText;
        this.equityChangeIcon = equityChangeIcon;
        this.guideline = guideline;
        this.loanText = loanText;
        this.fundTrendText = fundTrendText;
        this.marketText = marketText;
        this.repayText = repayText;
        this.scrollView = scrollView;
        this.sellLayout = sellLayout;
        this.tradeText = tradeText;
        this.transferText = transferText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentMarginDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static DialogFragmentMarginDetailBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so that the returned view is the inflated layout and not parent;
        // attaching happens in the step below.
        View root = inflater.inflate(R.layout.dialog_fragment_margin_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must itself be a RelativeLayout, because the final cast runs after all lookups have
     * passed.
     */
    @NonNull
    public static DialogFragmentMarginDetailBinding bind(@NonNull View rootView) {
        int id;
        // Every break jumps past the constructor call to the exception below; with several views
        // absent, only the first in this lookup order is reported, since id holds the lookup in
        // progress.
        missingId: {
            id = R.id.buy_layout;
            // Kept as a plain View because its only use is to be handed to the nested bind.
            View buyLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyLayout == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so a view missing inside the buy
            // section makes ItemAssetsMarginDetailBinding.bind throw with its own inner id, even
            // if views checked later in this method are also absent.
            ItemAssetsMarginDetailBinding binding = ItemAssetsMarginDetailBinding.bind(buyLayout);

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.iv_equity_change;
            ImageView equityChangeIcon = ViewBindings.findChildViewById(rootView, id);
            if (equityChangeIcon == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sell_layout;
            View sellLayout = ViewBindings.findChildViewById(rootView, id);
            if (sellLayout == null) {
                break missingId;
            }
            // Same order rule as the buy section: a view missing inside the sell section aborts
            // binding here, before the text views below are checked.
            ItemAssetsMarginDetailBinding sellLayoutBinding = ItemAssetsMarginDetailBinding.bind(sellLayout);

            id = R.id.tv_coin_currency;
            TextView coinCurrencyText = ViewBindings.findChildViewById(rootView, id);
            if (coinCurrencyText == null) {
                break missingId;
            }

            id = R.id.tv_equity;
            TextView equityText = ViewBindings.findChildViewById(rootView, id);
            if (equityText == null) {
                break missingId;
            }

            id = R.id.tv_equity_unit;
            TextWithDrawableView equityUnitText = ViewBindings.findChildViewById(rootView, id);
            if (equityUnitText == null) {
                break missingId;
            }

            id = R.id.tv_fund_trend;
            TextWithDrawableView fundTrendText = ViewBindings.findChildViewById(rootView, id);
            if (fundTrendText == null) {
                break missingId;
            }

            id = R.id.tv_loan;
            TextView loanText = ViewBindings.findChildViewById(rootView, id);
            if (loanText == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView marketText = ViewBindings.findChildViewById(rootView, id);
            if (marketText == null) {
                break missingId;
            }

            id = R.id.tv_repay;
            TextView repayText = ViewBindings.findChildViewById(rootView, id);
            if (repayText == null) {
                break missingId;
            }

            id = R.id.tv_trade;
            TextView tradeText = ViewBindings.findChildViewById(rootView, id);
            if (tradeText == null) {
                break missingId;
            }

            id = R.id.tv_transfer;
            TextView transferText = ViewBindings.findChildViewById(rootView, id);
            if (transferText == null) {
                break missingId;
            }

            // Reached only when every lookup and both nested binds succeeded. The constructor
            // receives the nested bindings, not the section views, and its arguments follow the
            // constructor's order rather than the lookup order.
            return new DialogFragmentMarginDetailBinding((RelativeLayout) rootView, binding,
                    coinCurrencyText, closeIcon,
                    coinIcon, bottomLayout,
                    equityText, equityUnitText,
                    equityChangeIcon, guideline,
                    loanText, fundTrendText,
                    marketText, repayText, scrollView,
                    sellLayoutBinding, tradeText, transferText);
        }
        // Example: if buy_layout and its inner views exist but guideline does not, id equals
        // R.id.guideline here and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
