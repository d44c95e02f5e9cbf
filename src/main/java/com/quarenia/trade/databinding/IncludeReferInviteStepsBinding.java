/*
 * Gives typed access to a label view and a text view for each of three refer steps, plus two plain
 * views, inside a ConstraintLayout root. The inflate overloads inflate the layout unattached, add
 * it to a parent only on request, and pass the result to bind. bind resolves each child by ID in
 * turn. It returns a new binding only when all eight are found and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeReferInviteStepsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The tvReferStep*Label and txReferStep* fields are separate views for each step. Their names
     * differ by one letter, so take care not to confuse them when setting text.
     */
    @NonNull
    public final TextView tvReferStep1Label;

    @NonNull
    public final TextView tvReferStep2Label;

    @NonNull
    public final TextView tvReferStep3Label;

    @NonNull
    public final TextView txReferStep1;

    @NonNull
    public final TextView txReferStep2;

    @NonNull
    public final TextView txReferStep3;

    /**
     * Typed as plain View, so any view class with this ID satisfies bind. Only View methods are
     * available without a cast.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    /**
     * Parameters list the three labels, then the three step texts, then the two views; the call in
     * bind must keep this order because all six TextViews share one type.
     */
    private IncludeReferInviteStepsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvReferStep1Label, @NonNull TextView tvReferStep2Label,
            @NonNull TextView tvReferStep3Label, @NonNull TextView txReferStep1,
            @NonNull TextView txReferStep2, @NonNull TextView txReferStep3,
            @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.tvReferStep1Label = tvReferStep1Label;
        this.tvReferStep2Label = tvReferStep2Label;
        this.tvReferStep3Label = tvReferStep3Label;
        this.txReferStep1 = txReferStep1;
        this.txReferStep2 = txReferStep2;
        this.txReferStep3 = txReferStep3;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeReferInviteStepsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeReferInviteStepsBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. Any attaching is done by
        // addView below.
        View root = inflater.inflate(R.layout.include_refer_invite_steps, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeReferInviteStepsBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing child view; its ID is reported below.
        int id;
        // The first lookup that finds nothing ends the block, so later IDs are not checked. The
        // thrown message names only that first absent ID.
        missingId: {
            id = R.id.tv_refer_step1_label;
            TextView tvReferStep1Label = ViewBindings.findChildViewById(rootView, id);
            if (tvReferStep1Label == null) {
                break missingId;
            }

            id = R.id.tv_refer_step2_label;
            TextView tvReferStep2Label = ViewBindings.findChildViewById(rootView, id);
            if (tvReferStep2Label == null) {
                break missingId;
            }

            id = R.id.tv_refer_step3_label;
            TextView tvReferStep3Label = ViewBindings.findChildViewById(rootView, id);
            if (tvReferStep3Label == null) {
                break missingId;
            }

            id = R.id.tx_refer_step1;
            TextView txReferStep1 = ViewBindings.findChildViewById(rootView, id);
            if (txReferStep1 == null) {
                break missingId;
            }

            id = R.id.tx_refer_step2;
            TextView txReferStep2 = ViewBindings.findChildViewById(rootView, id);
            if (txReferStep2 == null) {
                break missingId;
            }

            id = R.id.tx_refer_step3;
            TextView txReferStep3 = ViewBindings.findChildViewById(rootView, id);
            if (txReferStep3 == null) {
                break missingId;
            }

            // Because the target type is View, no view with this ID can fail the generic cast.
            // Only its absence fails.
            id = R.id.view_1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view_2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed. A root that is not a
            // ConstraintLayout but has every child therefore throws ClassCastException here, at
            // the very end.
            return new IncludeReferInviteStepsBinding((ConstraintLayout) rootView, tvReferStep1Label, tvReferStep2Label,
                    tvReferStep3Label, txReferStep1, txReferStep2, txReferStep3, view1, view2);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
