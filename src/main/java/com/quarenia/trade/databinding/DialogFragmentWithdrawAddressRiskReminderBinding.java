/*
 * Binds the dialog_fragment_withdraw_address_risk_reminder layout, rooted in a ConstraintLayout.
 * inflate loads the layout and passes the root to bind. bind resolves eight children by id: an
 * OutlineButton, a FillButton, three CheckBoxes, a close icon and two TextViews. It then creates
 * the binding through the private constructor. Any instance returned has all fields non-null; a
 * missing id instead ends in a NullPointerException carrying that id's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

/** This class has information about a referenced layout. */
public final class DialogFragmentWithdrawAddressRiskReminderBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    /**
     * Cancel and confirm use different button classes, and bind requires each id to resolve to the
     * type declared here.
     */
    @NonNull public final OutlineButton cancelButton;

    @NonNull public final FillButton confirmButton;

    /**
     * Each of the three check boxes is its own field; nothing here combines their states, so any
     * rule over them lives with the caller.
     */
    @NonNull public final CheckBox addressSecurityCheckBox;

    @NonNull public final CheckBox disclaimerCheckBox;

    @NonNull public final CheckBox transfersIrreversibleCheckBox;

    @NonNull public final ImageView closeIcon;

    @NonNull public final TextView tipsText;

    @NonNull public final TextView titleText;

    private DialogFragmentWithdrawAddressRiskReminderBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull OutlineButton cancelButton,
        @NonNull FillButton confirmButton,
        @NonNull CheckBox addressSecurityCheckBox,
        @NonNull CheckBox disclaimerCheckBox,
        @NonNull CheckBox transfersIrreversibleCheckBox,
        @NonNull ImageView closeIcon,
        @NonNull TextView tipsText,
        @NonNull TextView titleText) {
        // Stores the views unchanged; bind has already ensured none is null.
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.addressSecurityCheckBox = addressSecurityCheckBox;
        this.disclaimerCheckBox = disclaimerCheckBox;
        this.transfersIrreversibleCheckBox = transfersIrreversibleCheckBox;
        this.closeIcon = closeIcon;
        this.tipsText = tipsText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentWithdrawAddressRiskReminderBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Uses a null parent with no attach, so the caller must place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentWithdrawAddressRiskReminderBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root; a non-null parent
        // still supplies layout params.
        View root =
            inflater.inflate(R.layout.dialog_fragment_withdraw_address_risk_reminder, parent, false);
        if (attachToParent) {
            // If parent is null and attachToParent is true, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentWithdrawAddressRiskReminderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups follow alphabetical id order, so with both cb_disclaimer and tv_tips
            // missing, the break happens at cb_disclaimer and that id is reported.
            id = R.id.btn_cancel;
            OutlineButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cb_address_security;
            CheckBox addressSecurityCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (addressSecurityCheckBox == null) {
                break missingId;
            }

            id = R.id.cb_disclaimer;
            CheckBox disclaimerCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (disclaimerCheckBox == null) {
                break missingId;
            }

            id = R.id.cb_transfers_irreversible;
            CheckBox transfersIrreversibleCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (transfersIrreversibleCheckBox == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Only reached once all eight views are found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new DialogFragmentWithdrawAddressRiskReminderBinding((ConstraintLayout) rootView,
                cancelButton, confirmButton, addressSecurityCheckBox, disclaimerCheckBox,
                transfersIrreversibleCheckBox, closeIcon, tipsText, titleText);
        }
        // The int id left by the break is turned into its package:id/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
