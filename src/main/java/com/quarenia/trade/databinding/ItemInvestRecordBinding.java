/*
 * Holds typed references for an item_invest_record row: a coin icon, seven text fields and a
 * divider view under a LinearLayout root. Inflation goes through bind, which resolves every child
 * by id in declaration order and constructs the binding only once all nine are present. The first
 * absent id ends the search and is reported in a NullPointerException, so later ids are never
 * checked.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemInvestRecordBinding implements ViewBinding {
@NonNull
private final LinearLayout root;

@NonNull
public final ImageView coinIcon;

@NonNull
public final TextView amount;

@NonNull
public final TextView coin;

@NonNull
public final TextView month;

@NonNull
public final TextView operation;

@NonNull
public final TextView statusTitle;

@NonNull
public final TextView statusValue;

@NonNull
public final TextView time;

/**
 * Declared as a plain View, so bind accepts any view type that carries the id view_divider.
 */
@NonNull
public final View divider;

/**
 * Private, so instances are created only by bind, which first checks that every argument was
 * found.
 */
private ItemInvestRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinIcon,
                                @NonNull TextView amount, @NonNull TextView coin,
                                @NonNull TextView month, @NonNull TextView operation,
                                @NonNull TextView statusTitle, @NonNull TextView statusValue,
                                @NonNull TextView time, @NonNull View divider) {
    this.root = rootView;
    this.coinIcon = coinIcon;
    this.amount = amount;
    this.coin = coin;
    this.month = month;
    this.operation = operation;
    this.statusTitle = statusTitle;
    this.statusValue = statusValue;
    this.time = time;
    this.divider = divider;
}

@Override
@NonNull
public LinearLayout getRoot() {
return root;
}

@NonNull
public static ItemInvestRecordBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ItemInvestRecordBinding inflate(@NonNull LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
    // The parent only supplies layout parameters; the row is attached afterwards when
    // attachToParent is true, which then requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_invest_record, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemInvestRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, and a null result breaks out of this block,
    // skipping the constructor and leaving id on the missing view.
    missingId:
    {
        id = R.id.iv_coin;
        ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
        if (coinIcon == null) {
            break missingId;
        }

        id = R.id.tv_amount;
        TextView amount = ViewBindings.findChildViewById(rootView, id);
        if (amount == null) {
            break missingId;
        }

        id = R.id.tv_coin;
        TextView coin = ViewBindings.findChildViewById(rootView, id);
        if (coin == null) {
            break missingId;
        }

        id = R.id.tv_month;
        TextView month = ViewBindings.findChildViewById(rootView, id);
        if (month == null) {
            break missingId;
        }

        id = R.id.tv_operation;
        TextView operation = ViewBindings.findChildViewById(rootView, id);
        if (operation == null) {
            break missingId;
        }

        id = R.id.tv_status_title;
        TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
        if (statusTitle == null) {
            break missingId;
        }

        id = R.id.tv_status_value;
        TextView statusValue = ViewBindings.findChildViewById(rootView, id);
        if (statusValue == null) {
            break missingId;
        }

        id = R.id.tv_time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time == null) {
            break missingId;
        }

        // Looked up last: a layout lacking only view_divider passes eight lookups and then breaks
        // with id still set to R.id.view_divider.
        id = R.id.view_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            break missingId;
        }

        // The root is cast rather than searched, so a root of another type throws
        // ClassCastException after all children were found.
        return new ItemInvestRecordBinding((LinearLayout) rootView, coinIcon, amount, coin, month,
                operation, statusTitle, statusValue, time, divider);
    }
    // getResourceName turns the numeric id into its package:type/name form, e.g.
    // "<package>:id/view_divider" for a missing divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
