/*
 * Keeps direct references to the views of the invest detail dialog layout, so callers can reach
 * them without repeated id lookups. Either inflate overload builds the layout and passes its root
 * to bind. bind looks up twenty child views by id, stops at the first one that is absent and
 * throws with that id's resource name; otherwise it hands every view to the private constructor.
 * The object holds only final references that are set once, so one instance stays tied to the
 * single view tree it was bound to.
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

public final class DialogFragmentInvestDetailBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout; bind casts the root to this type only after every child lookup has
     * succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView accountAccumulatedText;

    @NonNull
    public final TextView accountYesterdayIncomeText;

    @NonNull
    public final TextView accumulatedValueText;

    @NonNull
    public final TextView apyText;

    @NonNull
    public final TextView apyValueText;

    @NonNull
    public final RelativeLayout apyLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView fullNameText;

    /**
     * Typed as the app's TextWithDrawableView, so the view under tv_fund_trend must be of that
     * class or a subclass; a plain TextView there fails with a ClassCastException at its lookup in
     * bind.
     */
    @NonNull
    public final TextWithDrawableView fundTrendText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView shortNameText;

    /**
     * Bound from the id guideline2, while the field guideline is bound from the id guideline; they
     * are two distinct views.
     */
    @NonNull
    public final Guideline secondGuideline;

    @NonNull
    public final TextView totalAmountText;

    @NonNull
    public final TextView tradeText;

    @NonNull
    public final TextView transferText;

    @NonNull
    public final TextView valueCurrencyText;

    @NonNull
    public final TextView yesterdayIncomeValueText;

    /**
     * Private so that instances come only from bind, which has checked every argument for null
     * first. Many parameters share the type TextView and are matched by position alone, so
     * swapping two of them in the call in bind still compiles but wires a field to the wrong view.
     */
    private DialogFragmentInvestDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView accountAccumulatedText, @NonNull TextView accountYesterdayIncomeText,
            @NonNull TextView accumulatedValueText, @NonNull TextView apyText,
            @NonNull TextView apyValueText, @NonNull RelativeLayout apyLayout,
            @NonNull LinearLayout bottomLayout, @NonNull ImageView closeIcon,
            @NonNull ImageView coinIcon, @NonNull Guideline guideline,
            @NonNull TextView fullNameText, @NonNull TextWithDrawableView fundTrendText,
            @NonNull NestedScrollView scrollView, @NonNull TextView shortNameText,
            @NonNull Guideline secondGuideline, @NonNull TextView totalAmountText,
            @NonNull TextView tradeText, @NonNull TextView transferText,
            @NonNull TextView valueCurrencyText, @NonNull TextView yesterdayIncomeValueText) {
        this.rootView = rootView;
        this.accountAccumulatedText = accountAccumulatedText;
        this.accountYesterdayIncomeText = accountYesterdayIncomeText;
        this.accumulatedValueText = accumulatedValueText;
        this.apyText = apyText;
        this.apyValueText = apyValueText;
        this.apyLayout = apyLayout;
        this.bottomLayout = bottomLayout;
        this.closeIcon = closeIcon;
        this.coinIcon = coinIcon;
        this.guideline = guideline;
        this.fullNameText = fullNameText;
        this.fundTrendText = fundTrendText;
        this.scrollView = scrollView;
        this.shortNameText = shortNameText;
        this.secondGuideline = secondGuideline;
        this.totalAmountText = totalAmountText;
        this.tradeText = tradeText;
        this.transferText = transferText;
        this.valueCurrencyText = valueCurrencyText;
        this.yesterdayIncomeValueText = yesterdayIncomeValueText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is attached
     * nowhere; the caller must place getRoot() into a container itself.
     */
    @NonNull
    public static DialogFragmentInvestDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call below throws a NullPointerException.
     */
    @NonNull
    public static DialogFragmentInvestDetailBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater still lets it build layout params from parent, and
        // attaching separately keeps the inflated layout, not parent, as the view handed to bind.
        View root = inflater.inflate(R.layout.dialog_fragment_invest_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates nothing, so it can wrap a tree inflated elsewhere, as long as every listed id
     * exists below rootView and rootView itself is a RelativeLayout.
     */
    @NonNull
    public static DialogFragmentInvestDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // The labelled block gives every failed lookup one exit: a break skips the constructor
        // call and falls through to the exception below. Lookups run in the order written, so when
        // several views are absent only the first in this order is reported.
        missingId: {
            id = R.id.guideline;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has the id; a view with the id but the wrong class is not caught by the null check
            // and raises a ClassCastException on assignment.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
            if (secondGuideline == null) {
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

            id = R.id.ll_apy;
            RelativeLayout apyLayout = ViewBindings.findChildViewById(rootView, id);
            if (apyLayout == null) {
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

            id = R.id.tv_account_accumulated;
            TextView accountAccumulatedText = ViewBindings.findChildViewById(rootView, id);
            if (accountAccumulatedText == null) {
                break missingId;
            }

            id = R.id.tv_account_yesterday_income;
            TextView accountYesterdayIncomeText = ViewBindings.findChildViewById(rootView, id);
            if (accountYesterdayIncomeText == null) {
                break missingId;
            }

            id = R.id.tv_accumulated_value;
            TextView accumulatedValueText = ViewBindings.findChildViewById(rootView, id);
            if (accumulatedValueText == null) {
                break missingId;
            }

            id = R.id.tv_apy;
            TextView apyText = ViewBindings.findChildViewById(rootView, id);
            if (apyText == null) {
                break missingId;
            }

            id = R.id.tv_apy_value;
            TextView apyValueText = ViewBindings.findChildViewById(rootView, id);
            if (apyValueText == null) {
                break missingId;
            }

            id = R.id.tv_full_name;
            TextView fullNameText = ViewBindings.findChildViewById(rootView, id);
            if (fullNameText == null) {
                break missingId;
            }

            id = R.id.tv_fund_trend;
            TextWithDrawableView fundTrendText = ViewBindings.findChildViewById(rootView, id);
            if (fundTrendText == null) {
                break missingId;
            }

            id = R.id.tv_short_name;
            TextView shortNameText = ViewBindings.findChildViewById(rootView, id);
            if (shortNameText == null) {
                break missingId;
            }

            id = R.id.tv_total_amount;
            TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountText == null) {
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

            id = R.id.tv_value_currency;
            TextView valueCurrencyText = ViewBindings.findChildViewById(rootView, id);
            if (valueCurrencyText == null) {
                break missingId;
            }

            id = R.id.tv_yesterday_income_value;
            TextView yesterdayIncomeValueText = ViewBindings.findChildViewById(rootView, id);
            if (yesterdayIncomeValueText == null) {
                break missingId;
            }

            // Reached only when all twenty lookups found a view. The arguments follow the
            // constructor's order, not the lookup order above, and the cast fails if the layout
            // root is not a RelativeLayout.
            return new DialogFragmentInvestDetailBinding((RelativeLayout) rootView,
                    accountAccumulatedText, accountYesterdayIncomeText,
                    accumulatedValueText, apyText,
                    apyValueText, apyLayout,
                    bottomLayout, closeIcon,
                    coinIcon, guideline,
                    fullNameText, fundTrendText,
                    scrollView, shortNameText,
                    secondGuideline, totalAmountText,
                    tradeText, transferText,
                    valueCurrencyText, yesterdayIncomeValueText);
        }
        // Example: if tv_trade is absent but every view looked up before it exists, id still
        // equals R.id.tv_trade here, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null because the method is marked NonNull and callers use
        // the fields without checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
