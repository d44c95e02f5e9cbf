/*
 * Creates a binding for the action-bar layout and holds direct references to its child views. The
 * inflate overloads create the layout and then hand the root to bind. bind finds each required
 * child by id and builds the immutable holder. If a child is missing, bind throws a
 * NullPointerException naming the resource. The root ConstraintLayout is reached through both
 * getRoot and the public container field, because bind passes the same object for both.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

public final class IncludePerpetualTransactionActionbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView. bind casts the root into this slot instead of looking it up,
     * because ViewBindings.findChildViewById searches only below the view it is given and would
     * never match the root itself.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivActivity;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivQuotation;

    @NonNull
    public final ImageView ivSwitchMarket;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final DrawableSizeableTextView tvMarket;

    /**
     * Like every field here, this is set once in the constructor and never reassigned, so the
     * binding always points at the views found by the bind call that created it.
     */
    @NonNull
    public final View viewMoreRedDot;

    private IncludePerpetualTransactionActionbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView ivActivity,
            @NonNull ImageView ivMore, @NonNull ImageView ivQuotation,
            @NonNull ImageView ivSwitchMarket, @NonNull TextView tvChange,
            @NonNull DrawableSizeableTextView tvMarket, @NonNull View viewMoreRedDot) {
        this.rootView = rootView;
        this.container = container;
        this.ivActivity = ivActivity;
        this.ivMore = ivMore;
        this.ivQuotation = ivQuotation;
        this.ivSwitchMarket = ivSwitchMarket;
        this.tvChange = tvChange;
        this.tvMarket = tvMarket;
        this.viewMoreRedDot = viewMoreRedDot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePerpetualTransactionActionbarBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root have no parent to create
        // LayoutParams, so the caller must supply them when adding getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePerpetualTransactionActionbarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent is used only to build LayoutParams and the
        // inflater returns the new root rather than parent. Attaching is done by hand afterwards.
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.include_perpetual_transaction_actionbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludePerpetualTransactionActionbarBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            // The cast runs before any lookup. A root that is not a ConstraintLayout therefore
            // fails with ClassCastException, not with the missing-view message.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Lookups follow field order. When several ids are absent, only the first is reported:
            // if iv_activity and tv_change are both missing, the message names iv_activity.
            id = R.id.iv_activity;
            ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
            if (ivActivity == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_quotation;
            ImageView ivQuotation = ViewBindings.findChildViewById(rootView, id);
            if (ivQuotation == null) {
                break missingId;
            }

            id = R.id.iv_switch_market;
            ImageView ivSwitchMarket = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchMarket == null) {
                break missingId;
            }

            id = R.id.tv_change;
            TextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tv_market;
            DrawableSizeableTextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            id = R.id.view_more_red_dot;
            View viewMoreRedDot = ViewBindings.findChildViewById(rootView, id);
            if (viewMoreRedDot == null) {
                break missingId;
            }

            return new IncludePerpetualTransactionActionbarBinding((ConstraintLayout) rootView,
                    container, ivActivity, ivMore, ivQuotation, ivSwitchMarket, tvChange, tvMarket,
                    viewMoreRedDot);
        }
        // This line is reached only through a break, so id still holds the lookup that failed.
        // getResourceName turns that id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
