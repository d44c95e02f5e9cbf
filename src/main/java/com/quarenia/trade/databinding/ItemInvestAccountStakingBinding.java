/*
 * Holds typed references for the item_invest_account_staking layout: a ConstraintLayout root with
 * seven barriers, a vertical guideline, two icons, a coin type text and seven label and value text
 * pairs. Inflation always ends in bind, which looks up all twenty-five children by id in a fixed
 * order and builds the binding only when every one exists. The first id that cannot be found ends
 * the search and is reported in a NullPointerException, so later ids are never checked.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemInvestAccountStakingBinding implements ViewBinding {
@NonNull
private final ConstraintLayout root;

/**
 * Barriers are ConstraintLayout helpers that take their position from the views they reference;
 * bind still requires each one to exist as a child.
 */
@NonNull
public final Barrier barrier1;

@NonNull
public final Barrier barrier2;

@NonNull
public final Barrier barrier3;

@NonNull
public final Barrier barrier4;

@NonNull
public final Barrier barrier5;

@NonNull
public final Barrier barrier6;

@NonNull
public final Barrier barrier7;

/**
 * Bound to R.id.gl_center_vertical; the field name differs from the id, so searches of the layout
 * file need the id.
 */
@NonNull
public final Guideline centerVerticalGuideline;

/**
 * Bound to R.id.iv_coin, while glossaryIcon is bound to R.id.iv_glossary.
 */
@NonNull
public final ImageView coinIcon;

@NonNull
public final ImageView glossaryIcon;

/**
 * Label and value texts come in pairs with matching ids, such as tv_apy_label and tv_apy_value,
 * and bind looks up each label just before its value.
 */
@NonNull
public final TextView accumulatedIncomeLabel;

@NonNull
public final TextView accumulatedIncomeValue;

@NonNull
public final TextView apyLabel;

@NonNull
public final TextView apyValue;

/**
 * The only text without a label partner; bound to R.id.tv_coin_type.
 */
@NonNull
public final TextView coinType;

@NonNull
public final TextView effectiveLabel;

@NonNull
public final TextView effectiveValue;

@NonNull
public final TextView notActivatedLabel;

@NonNull
public final TextView notActivatedValue;

@NonNull
public final TextView redeemingLabel;

@NonNull
public final TextView redeemingValue;

@NonNull
public final TextView totalAmountLabel;

@NonNull
public final TextView totalAmountValue;

@NonNull
public final TextView yesterdayIncomeLabel;

@NonNull
public final TextView yesterdayIncomeValue;

/**
 * Parameters follow the field order, and bind passes its locals in the same order; many share a
 * type, so swapping two arguments still compiles but assigns the wrong view to a field.
 */
private ItemInvestAccountStakingBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull Barrier barrier1, @NonNull Barrier barrier2,
                                        @NonNull Barrier barrier3, @NonNull Barrier barrier4,
                                        @NonNull Barrier barrier5, @NonNull Barrier barrier6,
                                        @NonNull Barrier barrier7,
                                        @NonNull Guideline centerVerticalGuideline,
                                        @NonNull ImageView coinIcon,
                                        @NonNull ImageView glossaryIcon,
                                        @NonNull TextView accumulatedIncomeLabel,
                                        @NonNull TextView accumulatedIncomeValue,
                                        @NonNull TextView apyLabel, @NonNull TextView apyValue,
                                        @NonNull TextView coinType,
                                        @NonNull TextView effectiveLabel,
                                        @NonNull TextView effectiveValue,
                                        @NonNull TextView notActivatedLabel,
                                        @NonNull TextView notActivatedValue,
                                        @NonNull TextView redeemingLabel,
                                        @NonNull TextView redeemingValue,
                                        @NonNull TextView totalAmountLabel,
                                        @NonNull TextView totalAmountValue,
                                        @NonNull TextView yesterdayIncomeLabel,
                                        @NonNull TextView yesterdayIncomeValue) {
    this.root = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.barrier6 = barrier6;
    this.barrier7 = barrier7;
    this.centerVerticalGuideline = centerVerticalGuideline;
    this.coinIcon = coinIcon;
    this.glossaryIcon = glossaryIcon;
    this.accumulatedIncomeLabel = accumulatedIncomeLabel;
    this.accumulatedIncomeValue = accumulatedIncomeValue;
    this.apyLabel = apyLabel;
    this.apyValue = apyValue;
    this.coinType = coinType;
    this.effectiveLabel = effectiveLabel;
    this.effectiveValue = effectiveValue;
    this.notActivatedLabel = notActivatedLabel;
    this.notActivatedValue = notActivatedValue;
    this.redeemingLabel = redeemingLabel;
    this.redeemingValue = redeemingValue;
    this.totalAmountLabel = totalAmountLabel;
    this.totalAmountValue = totalAmountValue;
    this.yesterdayIncomeLabel = yesterdayIncomeLabel;
    this.yesterdayIncomeValue = yesterdayIncomeValue;
}

/**
 * Returns the same ConstraintLayout that bind received, cast once at construction.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
return root;
}

/**
 * With no parent, the root gets no parent layout parameters and is not attached; the caller adds
 * getRoot() to a hierarchy itself.
 */
@NonNull
public static ItemInvestAccountStakingBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ItemInvestAccountStakingBinding inflate(@NonNull LayoutInflater inflater,
                                                      ViewGroup parent,
                                                      boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters without attaching; the view is
    // added below only when asked, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_invest_account_staking, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemInvestAccountStakingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // below, with id still holding the id that was being searched.
    missingId:
    {
        // Barriers are checked first, so a layout missing both barrier1 and tv_apy_value reports
        // barrier1.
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

        id = R.id.barrier3;
        Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
        if (barrier3 == null) {
            break missingId;
        }

        id = R.id.barrier4;
        Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
        if (barrier4 == null) {
            break missingId;
        }

        id = R.id.barrier5;
        Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
        if (barrier5 == null) {
            break missingId;
        }

        id = R.id.barrier6;
        Barrier barrier6 = ViewBindings.findChildViewById(rootView, id);
        if (barrier6 == null) {
            break missingId;
        }

        id = R.id.barrier7;
        Barrier barrier7 = ViewBindings.findChildViewById(rootView, id);
        if (barrier7 == null) {
            break missingId;
        }

        // findChildViewById searches the children of rootView rather than rootView itself, so
        // every id here must belong to a descendant.
        id = R.id.gl_center_vertical;
        Guideline centerVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
        if (centerVerticalGuideline == null) {
            break missingId;
        }

        id = R.id.iv_coin;
        ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
        if (coinIcon == null) {
            break missingId;
        }

        id = R.id.iv_glossary;
        ImageView glossaryIcon = ViewBindings.findChildViewById(rootView, id);
        if (glossaryIcon == null) {
            break missingId;
        }

        // The whole lookup order is alphabetical by id name, from barrier1 through
        // tv_yesterday_income_value, so the exception reports the alphabetically first missing id.
        id = R.id.tv_accumulated_income_label;
        TextView accumulatedIncomeLabel = ViewBindings.findChildViewById(rootView, id);
        if (accumulatedIncomeLabel == null) {
            break missingId;
        }

        id = R.id.tv_accumulated_income_value;
        TextView accumulatedIncomeValue = ViewBindings.findChildViewById(rootView, id);
        if (accumulatedIncomeValue == null) {
            break missingId;
        }

        id = R.id.tv_apy_label;
        TextView apyLabel = ViewBindings.findChildViewById(rootView, id);
        if (apyLabel == null) {
            break missingId;
        }

        // If only tv_apy_value is absent, the thirteen earlier lookups succeed, the fourteenth
        // breaks with id set to R.id.tv_apy_value, and the message reads "Missing required view
        // with ID: <package>:id/tv_apy_value".
        id = R.id.tv_apy_value;
        TextView apyValue = ViewBindings.findChildViewById(rootView, id);
        if (apyValue == null) {
            break missingId;
        }

        id = R.id.tv_coin_type;
        TextView coinType = ViewBindings.findChildViewById(rootView, id);
        if (coinType == null) {
            break missingId;
        }

        id = R.id.tv_effective_label;
        TextView effectiveLabel = ViewBindings.findChildViewById(rootView, id);
        if (effectiveLabel == null) {
            break missingId;
        }

        id = R.id.tv_effective_value;
        TextView effectiveValue = ViewBindings.findChildViewById(rootView, id);
        if (effectiveValue == null) {
            break missingId;
        }

        id = R.id.tv_not_activated_label;
        TextView notActivatedLabel = ViewBindings.findChildViewById(rootView, id);
        if (notActivatedLabel == null) {
            break missingId;
        }

        id = R.id.tv_not_activated_value;
        TextView notActivatedValue = ViewBindings.findChildViewById(rootView, id);
        if (notActivatedValue == null) {
            break missingId;
        }

        id = R.id.tv_redeeming_label;
        TextView redeemingLabel = ViewBindings.findChildViewById(rootView, id);
        if (redeemingLabel == null) {
            break missingId;
        }

        id = R.id.tv_redeeming_value;
        TextView redeemingValue = ViewBindings.findChildViewById(rootView, id);
        if (redeemingValue == null) {
            break missingId;
        }

        id = R.id.tv_total_amount_label;
        TextView totalAmountLabel = ViewBindings.findChildViewById(rootView, id);
        if (totalAmountLabel == null) {
            break missingId;
        }

        id = R.id.tv_total_amount_value;
        TextView totalAmountValue = ViewBindings.findChildViewById(rootView, id);
        if (totalAmountValue == null) {
            break missingId;
        }

        id = R.id.tv_yesterday_income_label;
        TextView yesterdayIncomeLabel = ViewBindings.findChildViewById(rootView, id);
        if (yesterdayIncomeLabel == null) {
            break missingId;
        }

        // Last of the twenty-five lookups; getting past it means every field can be given a
        // non-null view.
        id = R.id.tv_yesterday_income_value;
        TextView yesterdayIncomeValue = ViewBindings.findChildViewById(rootView, id);
        if (yesterdayIncomeValue == null) {
            break missingId;
        }

        // Only the root cast can still fail here, with ClassCastException if the layout root is
        // not a ConstraintLayout.
        return new ItemInvestAccountStakingBinding((ConstraintLayout) rootView, barrier1, barrier2,
                barrier3, barrier4, barrier5, barrier6, barrier7, centerVerticalGuideline, coinIcon,
                glossaryIcon, accumulatedIncomeLabel, accumulatedIncomeValue, apyLabel, apyValue,
                coinType, effectiveLabel, effectiveValue, notActivatedLabel, notActivatedValue,
                redeemingLabel, redeemingValue, totalAmountLabel, totalAmountValue,
                yesterdayIncomeLabel, yesterdayIncomeValue);
    }
    // Reached only through a break, so id always holds the id of the failed lookup;
    // getResourceName renders it in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
