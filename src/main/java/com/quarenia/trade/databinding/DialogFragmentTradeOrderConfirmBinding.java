/*
 * Gives typed access to the views of R.layout.dialog_fragment_trade_order_confirm, either by
 * inflating that layout or by binding an existing tree. Both inflate overloads end in bind. bind
 * walks twenty-one required ids in a fixed order and stops at the first one that is absent,
 * throwing with its resource name; otherwise it passes every found view to the private
 * constructor. The root must be a ConstraintLayout. Fields are final and set once, so a binding
 * stays tied to the tree it was created from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only after bind has confirmed all twenty-one ids, so no public field can be
 * null.
 */
public final class DialogFragmentTradeOrderConfirmBinding implements ViewBinding {

    /**
     * The layout's top view, reachable from outside only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AppCompatCheckBox, so the element under cb_no_reminder must be that class or a
     * subclass, or bind's cast throws ClassCastException.
     */
    @NonNull
    public final AppCompatCheckBox cbNoReminder;

    /**
     * The same cast rule applies here: the element under sw_cet_as_fees must be a SwitchButton.
     */
    @NonNull
    public final SwitchButton swCetAsFees;

    /**
     * tvAmount, tvAutoLoan, tvDelegationPrice, tvTriggerPrice and tvVolume are cast to
     * DigitalFontTextView, while their *Label partners are cast to TextView. Giving any of them a
     * different element type in the layout makes bind throw ClassCastException.
     */
    @NonNull
    public final DigitalFontTextView tvAmount;

    @NonNull
    public final TextView tvAmountLabel;

    @NonNull
    public final DigitalFontTextView tvAutoLoan;

    @NonNull
    public final TextView tvAutoLoanLabel;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final DigitalFontTextView tvDelegationPrice;

    @NonNull
    public final TextView tvDelegationPriceLabel;

    @NonNull
    public final TextView tvOrderType;

    @NonNull
    public final TextView tvPair;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final DigitalFontTextView tvTriggerPrice;

    @NonNull
    public final TextView tvTriggerPriceLabel;

    @NonNull
    public final DigitalFontTextView tvVolume;

    @NonNull
    public final TextView tvVolumeLabel;

    /**
     * Called only from bind. Its arguments follow bind's lookup order, which lets the long call at
     * the end of bind be checked line by line against the lookups.
     */
    private DialogFragmentTradeOrderConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox cbNoReminder, @NonNull View divider,
            @NonNull Guideline guideline9, @NonNull SwitchButton swCetAsFees,
            @NonNull DigitalFontTextView tvAmount, @NonNull TextView tvAmountLabel,
            @NonNull DigitalFontTextView tvAutoLoan, @NonNull TextView tvAutoLoanLabel,
            @NonNull TextView tvCancel, @NonNull TextView tvCetAsFeeLabel,
            @NonNull TextView tvConfirm, @NonNull DigitalFontTextView tvDelegationPrice,
            @NonNull TextView tvDelegationPriceLabel, @NonNull TextView tvOrderType,
            @NonNull TextView tvOrderTypeLabel, @NonNull TextView tvPair,
            @NonNull TextView tvTitle, @NonNull DigitalFontTextView tvTriggerPrice,
            @NonNull TextView tvTriggerPriceLabel, @NonNull DigitalFontTextView tvVolume,
            @NonNull TextView tvVolumeLabel) {
        this.rootView = rootView;
        this.cbNoReminder = cbNoReminder;
        this.swCetAsFees = swCetAsFees;
        this.tvAmount = tvAmount;
        this.tvAmountLabel = tvAmountLabel;
        this.tvAutoLoan = tvAutoLoan;
        this.tvAutoLoanLabel = tvAutoLoanLabel;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDelegationPrice = tvDelegationPrice;
        this.tvDelegationPriceLabel = tvDelegationPriceLabel;
        this.tvOrderType = tvOrderType;
        this.tvPair = tvPair;
        this.tvTitle = tvTitle;
        this.tvTriggerPrice = tvTriggerPrice;
        this.tvTriggerPriceLabel = tvTriggerPriceLabel;
        this.tvVolume = tvVolume;
        this.tvVolumeLabel = tvVolumeLabel;
    }

    /**
     * Returns the view passed to bind, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater generates no layout params for the root, so the root's
     * layout_ attributes from the XML are not applied.
     */
    @NonNull
    public static DialogFragmentTradeOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls parent.addView.
     */
    @NonNull
    public static DialogFragmentTradeOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for
        // parent's type while still returning the inflated root, which bind needs rather than
        // parent.
        View root = inflater.inflate(R.layout.dialog_fragment_trade_order_confirm, parent, false);
        // Attaching is done here by addView instead of by the inflater, so root stays the layout's
        // own top view in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a failed lookup throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static DialogFragmentTradeOrderConfirmBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // Any break exits this block with id set to the id that failed, and the code after the
        // block then reports it.
        missingId:
        {
            // Checked first: when it is missing, no other id is looked up and this one is
            // reported.
            id = R.id.cb_no_reminder;
            AppCompatCheckBox cbNoReminder = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbNoReminder == null) {
                break missingId;
            }

            // divider is taken as a plain View with no cast, so any element type under this id is
            // accepted.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // A Guideline is a View, so it is found and null-checked the same way as the other
            // widgets; removing it from the layout makes bind throw.
            id = R.id.guideline9;
            Guideline guideline9 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline9 == null) {
                break missingId;
            }

            id = R.id.sw_cet_as_fees;
            SwitchButton swCetAsFees = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (swCetAsFees == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            DigitalFontTextView tvAmount = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_amount_label;
            TextView tvAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_auto_loan;
            DigitalFontTextView tvAutoLoan = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutoLoan == null) {
                break missingId;
            }

            id = R.id.tv_auto_loan_label;
            TextView tvAutoLoanLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAutoLoanLabel == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Required like every id here: removing tv_cet_as_fee_label from the layout makes
            // every bind fail with its name in the message.
            id = R.id.tv_cet_as_fee_label;
            TextView tvCetAsFeeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCetAsFeeLabel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_delegation_price;
            DigitalFontTextView tvDelegationPrice = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationPrice == null) {
                break missingId;
            }

            id = R.id.tv_delegation_price_label;
            TextView tvDelegationPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDelegationPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_order_type;
            TextView tvOrderType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }

            id = R.id.tv_order_type_label;
            TextView tvOrderTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTypeLabel == null) {
                break missingId;
            }

            id = R.id.tv_pair;
            TextView tvPair = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPair == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_trigger_price;
            DigitalFontTextView tvTriggerPrice = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTriggerPrice == null) {
                break missingId;
            }

            id = R.id.tv_trigger_price_label;
            TextView tvTriggerPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTriggerPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_volume;
            DigitalFontTextView tvVolume = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVolume == null) {
                break missingId;
            }

            id = R.id.tv_volume_label;
            TextView tvVolumeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeLabel == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups found a view. The cast of rootView throws
            // ClassCastException if the caller bound a root that is not a ConstraintLayout.
            return new DialogFragmentTradeOrderConfirmBinding((ConstraintLayout) rootView,
                    cbNoReminder,
                    divider, guideline9, swCetAsFees, tvAmount, tvAmountLabel, tvAutoLoan,
                    tvAutoLoanLabel,
                    tvCancel, tvCetAsFeeLabel, tvConfirm, tvDelegationPrice, tvDelegationPriceLabel,
                    tvOrderType, tvOrderTypeLabel, tvPair, tvTitle, tvTriggerPrice,
                    tvTriggerPriceLabel,
                    tvVolume, tvVolumeLabel);
        }
        // The failing int id becomes its full resource name, e.g. "<package>:id/tv_volume_label"
        // if that view alone is missing. An id unknown to these resources would make
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // With several ids missing, only the first in lookup order is reported: if cb_no_reminder
        // and tv_volume are both absent, the message names cb_no_reminder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
