/*
 * Binds the seller-side reason layout, whose root is a RadioGroup with four named RadioButtons.
 * inflate hands the inflated root to bind, which checks each button ID in alphabetical order and
 * stops at the first one that is missing. The group field is the root itself, cast once and stored
 * alongside the private root, so reasonGroup and getRoot() return the same object.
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

public final class LayoutP2pComplaintCreateSellerReasonBinding implements ViewBinding {
    /**
     * Same object as reasonGroup; exposed through getRoot.
     */
    @NonNull
    private final RadioGroup rootView;

    @NonNull
    public final RadioButton amountMismatchRadio;

    @NonNull
    public final RadioButton buyPayChannelErrorRadio;

    @NonNull
    public final RadioButton notReceivedRadio;

    @NonNull
    public final RadioButton otherRadio;

    /**
     * Comes from casting the root in bind, not from an ID lookup.
     */
    @NonNull
    public final RadioGroup reasonGroup;

    /**
     * Private; reached only through bind once all four buttons have been found.
     */
    private LayoutP2pComplaintCreateSellerReasonBinding(@NonNull RadioGroup rootView,
            @NonNull RadioButton amountMismatchRadio, @NonNull RadioButton buyPayChannelErrorRadio,
            @NonNull RadioButton notReceivedRadio, @NonNull RadioButton otherRadio,
            @NonNull RadioGroup reasonGroup) {
        this.rootView = rootView;
        this.amountMismatchRadio = amountMismatchRadio;
        this.buyPayChannelErrorRadio = buyPayChannelErrorRadio;
        this.notReceivedRadio = notReceivedRadio;
        this.otherRadio = otherRadio;
        this.reasonGroup = reasonGroup;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutP2pComplaintCreateSellerReasonBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root's layout_ attributes are left unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutP2pComplaintCreateSellerReasonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only supplies LayoutParams; attaching with a null parent
        // would throw NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_p2p_complaint_create_seller_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutP2pComplaintCreateSellerReasonBinding bind(@NonNull View rootView) {
        int id;
        // Every break skips the return and reaches the throw, with id set to the lookup that
        // failed.
        missingId: {
            // id is written before each search; for example, if only rb_seller_reason_not_received
            // is absent, the first two buttons are found and the error names that ID.
            id = R.id.rb_seller_reason_amount_mismatch;
            RadioButton amountMismatchRadio = ViewBindings.findChildViewById(rootView, id);
            if (amountMismatchRadio == null) {
                break missingId;
            }

            id = R.id.rb_seller_reason_buy_pay_channel_error;
            RadioButton buyPayChannelErrorRadio = ViewBindings.findChildViewById(rootView, id);
            if (buyPayChannelErrorRadio == null) {
                break missingId;
            }

            id = R.id.rb_seller_reason_not_received;
            RadioButton notReceivedRadio = ViewBindings.findChildViewById(rootView, id);
            if (notReceivedRadio == null) {
                break missingId;
            }

            id = R.id.rb_seller_reason_other;
            RadioButton otherRadio = ViewBindings.findChildViewById(rootView, id);
            if (otherRadio == null) {
                break missingId;
            }

            // The root is cast instead of searched, because findChildViewById only looks at
            // descendants; a non-RadioGroup root fails here with ClassCastException.
            RadioGroup reasonGroup = (RadioGroup) rootView;

            return new LayoutP2pComplaintCreateSellerReasonBinding((RadioGroup) rootView,
                    amountMismatchRadio, buyPayChannelErrorRadio, notReceivedRadio, otherRadio,
                    reasonGroup);
        }
        // Resource name of the failed ID, used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
