/*
 * Binds the dialog_fragment_withdraw_address_remind layout. inflate loads it and bind finds two
 * buttons and a check box under the LinearLayout root. bind then returns an instance with all
 * three fields non-null, or throws NullPointerException naming the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/** This class has information about a referenced layout. */
public final class DialogFragmentWithdrawAddressRemindBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    @NonNull public final Button cancelButton;

    @NonNull public final Button confirmButton;

    /**
     * Typed as AppCompatCheckBox, so the element under cb_no_reminder must be that class or a
     * subclass for bind's assignment to succeed.
     */
    @NonNull public final AppCompatCheckBox noReminderCheckBox;

    private DialogFragmentWithdrawAddressRemindBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button cancelButton,
        @NonNull Button confirmButton,
        @NonNull AppCompatCheckBox noReminderCheckBox) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.noReminderCheckBox = noReminderCheckBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentWithdrawAddressRemindBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentWithdrawAddressRemindBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding below keeps the returned view the layout root; a non-null
        // parent still gives the root its layout params.
        View root =
            inflater.inflate(R.layout.dialog_fragment_withdraw_address_remind, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentWithdrawAddressRemindBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checked in the order btn_cancel, btn_confirm, cb_no_reminder, so a layout missing
            // both buttons reports btn_cancel.
            id = R.id.btn_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cb_no_reminder;
            AppCompatCheckBox noReminderCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (noReminderCheckBox == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new DialogFragmentWithdrawAddressRemindBinding((LinearLayout) rootView, cancelButton,
                confirmButton, noReminderCheckBox);
        }
        // Turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
