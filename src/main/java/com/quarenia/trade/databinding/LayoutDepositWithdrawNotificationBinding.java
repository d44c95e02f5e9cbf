/*
 * Gives typed access to a notification layout whose only required child is a ViewFlipper. inflate
 * builds the tree under an optional parent and passes it to bind, which throws with the missing
 * id's resource name when the flipper is absent and otherwise wraps the root and the flipper in a
 * binding whose references never change.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutDepositWithdrawNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewFlipper vfDepositWithdraw;

    private LayoutDepositWithdrawNotificationBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull ViewFlipper vfDepositWithdraw) {
        this.rootView = rootView;
        this.vfDepositWithdraw = vfDepositWithdraw;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDepositWithdrawNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDepositWithdrawNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies the root's layout params here; attaching happens through addView
        // when attachToParent is true, and that call then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_deposit_withdraw_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDepositWithdrawNotificationBinding bind(@NonNull View rootView) {
        ViewFlipper vfDepositWithdraw = ViewBindings.findChildViewById(rootView, R.id.vf_deposit_withdraw);
        if (vfDepositWithdraw == null) {
            // The message carries the full resource name, ending in ":id/vf_deposit_withdraw", so
            // a layout that lacks the flipper is easy to spot.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vf_deposit_withdraw)));
        }
        // The root must be a ConstraintLayout; any other type throws ClassCastException.
        return new LayoutDepositWithdrawNotificationBinding((ConstraintLayout) rootView, vfDepositWithdraw);
    }
}
