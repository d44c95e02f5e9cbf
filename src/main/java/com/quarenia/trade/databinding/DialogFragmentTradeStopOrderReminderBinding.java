/*
 * Inflates or wraps R.layout.dialog_fragment_trade_stop_order_reminder and exposes its checkbox
 * and two text views. Both inflate paths end in bind. bind requires all three ids under a
 * LinearLayout root and throws, naming the first one missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind, so its three public view fields are non-null.
 */
public final class DialogFragmentTradeStopOrderReminderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbNoReminder;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvGoDetail;

    /**
     * Called only from bind with views it has already found and cast.
     */
    private DialogFragmentTradeStopOrderReminderBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox cbNoReminder, @NonNull TextView tvConfirm,
            @NonNull TextView tvGoDetail) {
        this.rootView = rootView;
        this.cbNoReminder = cbNoReminder;
        this.tvConfirm = tvConfirm;
        this.tvGoDetail = tvGoDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, no layout params are generated, so the root's XML layout_ attributes are not
     * applied.
     */
    @NonNull
    public static DialogFragmentTradeStopOrderReminderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentTradeStopOrderReminderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is returned rather than parent because attachToRoot is false; attaching happens
        // just below through addView.
        View root = inflater.inflate(R.layout.dialog_fragment_trade_stop_order_reminder, parent,
                false);
        // parent must be non-null when this flag is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentTradeStopOrderReminderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // Breaking out leaves id on the lookup that failed, and control skips the return.
        missingId:
        {
            id = R.id.cb_no_reminder;
            AppCompatCheckBox cbNoReminder = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbNoReminder == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_go_detail;
            TextView tvGoDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoDetail == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a LinearLayout.
            return new DialogFragmentTradeStopOrderReminderBinding((LinearLayout) rootView,
                    cbNoReminder,
                    tvConfirm, tvGoDetail);
        }
        // Example: if only tv_go_detail is missing, both earlier lookups pass and the message
        // names tv_go_detail's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
