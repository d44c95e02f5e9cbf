/*
 * Binds a reason-picker layout whose root is a RadioGroup holding five named RadioButtons. inflate
 * passes the inflated root to bind, which finds each button by ID and fails fast on the first one
 * that is absent. The RadioGroup is not looked up: the root itself is cast and stored twice, once
 * as the private root and once as the public reasonGroup field, so both refer to the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutP2pComplaintCreateBuyerReasonBinding implements ViewBinding {
    /**
     * Same object as reasonGroup; kept private and returned by getRoot.
     */
    @NonNull
    private final RadioGroup rootView;

    @NonNull
    public final RadioButton otherRadio;

    @NonNull
    public final RadioButton overPaidRadio;

    @NonNull
    public final RadioButton paidNotReleasedRadio;

    @NonNull
    public final RadioButton paidOrderCancelRadio;

    @NonNull
    public final RadioButton sellPayChannelErrorRadio;

    /**
     * Taken from the root in bind, not found by ID, so a listener set here or on getRoot() acts on
     * one and the same group.
     */
    @NonNull
    public final RadioGroup reasonGroup;

    /**
     * Private; bind calls it only after all five button lookups succeed.
     */
    private LayoutP2pComplaintCreateBuyerReasonBinding(@NonNull RadioGroup rootView,
            @NonNull RadioButton otherRadio, @NonNull RadioButton overPaidRadio,
            @NonNull RadioButton paidNotReleasedRadio, @NonNull RadioButton paidOrderCancelRadio,
            @NonNull RadioButton sellPayChannelErrorRadio, @NonNull RadioGroup reasonGroup) {
        this.rootView = rootView;
        this.otherRadio = otherRadio;
        this.overPaidRadio = overPaidRadio;
        this.paidNotReleasedRadio = paidNotReleasedRadio;
        this.paidOrderCancelRadio = paidOrderCancelRadio;
        this.sellPayChannelErrorRadio = sellPayChannelErrorRadio;
        this.reasonGroup = reasonGroup;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutP2pComplaintCreateBuyerReasonBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not resolved against any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutP2pComplaintCreateBuyerReasonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only shapes LayoutParams since attach is false; a true attachToParent with a null
        // parent throws NullPointerException on the next step.
        View root = inflater.inflate(R.layout.layout_p2p_complaint_create_buyer_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutP2pComplaintCreateBuyerReasonBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw, with id still holding the ID that was just tried.
        missingId: {
            // Lookups follow alphabetical ID order; for example, if only rb_buyer_reason_over_paid
            // is absent, the error names it, because rb_buyer_reason_other was already found.
            id = R.id.rb_buyer_reason_other;
            RadioButton otherRadio = ViewBindings.findChildViewById(rootView, id);
            if (otherRadio == null) {
                break missingId;
            }

            id = R.id.rb_buyer_reason_over_paid;
            RadioButton overPaidRadio = ViewBindings.findChildViewById(rootView, id);
            if (overPaidRadio == null) {
                break missingId;
            }

            id = R.id.rb_buyer_reason_paid_not_released;
            RadioButton paidNotReleasedRadio = ViewBindings.findChildViewById(rootView, id);
            if (paidNotReleasedRadio == null) {
                break missingId;
            }

            id = R.id.rb_buyer_reason_paid_order_cancel;
            RadioButton paidOrderCancelRadio = ViewBindings.findChildViewById(rootView, id);
            if (paidOrderCancelRadio == null) {
                break missingId;
            }

            id = R.id.rb_buyer_reason_sell_pay_channel_error;
            RadioButton sellPayChannelErrorRadio = ViewBindings.findChildViewById(rootView, id);
            if (sellPayChannelErrorRadio == null) {
                break missingId;
            }

            // findChildViewById searches only descendants and so could not find the root; the cast
            // reuses it directly and throws ClassCastException if the root is not a RadioGroup.
            RadioGroup reasonGroup = (RadioGroup) rootView;

            return new LayoutP2pComplaintCreateBuyerReasonBinding((RadioGroup) rootView, otherRadio,
                    overPaidRadio, paidNotReleasedRadio, paidOrderCancelRadio, sellPayChannelErrorRadio,
                    reasonGroup);
        }
        // The numeric ID is turned into its resource name so the error message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
