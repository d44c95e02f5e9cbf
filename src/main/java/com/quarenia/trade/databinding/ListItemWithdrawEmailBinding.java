/*
 * Wraps an inflated withdraw list row so callers reach its status icon and three text views as
 * typed fields instead of repeated lookups. Either inflate overload parses the row layout and
 * hands its root to bind. bind finds each child by id in a fixed order and fails at the first one
 * it cannot find. The resulting binding keeps the ConstraintLayout root for getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemWithdrawEmailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    private ListItemWithdrawEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus, @NonNull TextView tvAccount, @NonNull TextView tvName, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.tvAccount = tvAccount;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public static ListItemWithdrawEmailBinding bind(@NonNull View view) {
        // Tracks the id currently being looked up so a missing view can be reported by name
        int id = R.id.iv_status;
        // Lookups run in a fixed order, and id is advanced only after the previous child was
        // found, so the exception names exactly the first absent child; if tv_account is missing,
        // id holds R.id.tv_account when control falls out of the nest.
        ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_status);
        if (ivStatus != null) {
            id = R.id.tv_account;
            TextView tvAccount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_account);
            if (tvAccount != null) {
                id = R.id.tv_name;
                TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
                if (tvName != null) {
                    id = R.id.tv_status;
                    TextView tvStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tv_status);
                    if (tvStatus != null) {
                        // The root is cast rather than searched, so a layout whose top element is
                        // not a ConstraintLayout throws ClassCastException here even when all four
                        // children exist.
                        return new ListItemWithdrawEmailBinding((ConstraintLayout) view, ivStatus, tvAccount, tvName, tvStatus);
                    }
                }
            }
        }
        // getResourceName turns the stored int into a readable "package:id/name" string for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListItemWithdrawEmailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListItemWithdrawEmailBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it supply layout params for the row
        // while the row itself stays the returned view; attaching, if wanted, is done by hand
        // next.
        View root = layoutInflater.inflate(R.layout.list_item_withdraw_email, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
