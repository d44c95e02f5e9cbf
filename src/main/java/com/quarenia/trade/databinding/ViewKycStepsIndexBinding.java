/*
 * Binds the step-index layout view_kyc_steps_index, whose root is a ConstraintLayout, and exposes
 * typed references to the views inside it. Both inflate methods pass a freshly inflated tree to
 * bind, which can also be called on a tree the caller already has. bind checks each id in
 * declaration order and stops at the first absent one with a NullPointerException that names it.
 * When every id resolves, the private constructor stores the views once, and they never change.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewKycStepsIndexBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout to match getRoot; bind casts to this class, so the layout root
     * must be a ConstraintLayout or a subclass.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper that is itself a View, so findChildViewById can
     * return it like any other child.
     */
    @NonNull
    public final Barrier barrier6;

    /**
     * Only steps 1 and 2 have an ImageView field; step 3 has number, label and index views but no
     * image.
     */
    @NonNull
    public final ImageView ivStep1Ok;

    @NonNull
    public final ImageView ivStep2Ok;

    @NonNull
    public final TextView tvStepLabel1;

    @NonNull
    public final TextView tvStepLabel2;

    @NonNull
    public final TextView tvStepLabel3;

    @NonNull
    public final TextView tvStepNum1;

    @NonNull
    public final TextView tvStepNum2;

    @NonNull
    public final TextView tvStepNum3;

    /**
     * There are two dash views for the three steps; as plain View fields, they accept any view
     * class under their ids.
     */
    @NonNull
    public final View viewDash1;

    @NonNull
    public final View viewDash2;

    @NonNull
    public final View viewStepIndex1;

    @NonNull
    public final View viewStepIndex2;

    @NonNull
    public final View viewStepIndex3;

    /**
     * bind must pass the arguments in exactly this order; the nine TextView and five View
     * parameters would accept a swapped argument without a compile error.
     */
    private ViewKycStepsIndexBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier6,
            @NonNull ImageView ivStep1Ok, @NonNull ImageView ivStep2Ok,
            @NonNull TextView tvStepLabel1, @NonNull TextView tvStepLabel2,
            @NonNull TextView tvStepLabel3, @NonNull TextView tvStepNum1,
            @NonNull TextView tvStepNum2, @NonNull TextView tvStepNum3, @NonNull View viewDash1,
            @NonNull View viewDash2, @NonNull View viewStepIndex1, @NonNull View viewStepIndex2,
            @NonNull View viewStepIndex3) {
        this.rootView = rootView;
        this.barrier6 = barrier6;
        this.ivStep1Ok = ivStep1Ok;
        this.ivStep2Ok = ivStep2Ok;
        this.tvStepLabel1 = tvStepLabel1;
        this.tvStepLabel2 = tvStepLabel2;
        this.tvStepLabel3 = tvStepLabel3;
        this.tvStepNum1 = tvStepNum1;
        this.tvStepNum2 = tvStepNum2;
        this.tvStepNum3 = tvStepNum3;
        this.viewDash1 = viewDash1;
        this.viewDash2 = viewDash2;
        this.viewStepIndex1 = viewStepIndex1;
        this.viewStepIndex2 = viewStepIndex2;
        this.viewStepIndex3 = viewStepIndex3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes have no LayoutParams until some
     * container adds it.
     */
    @NonNull
    public static ViewKycStepsIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewKycStepsIndexBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root, which bind then casts to
        // ConstraintLayout; addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_kyc_steps_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewKycStepsIndexBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        // The block ends in a return, so the statements after it run only after a break, with id
        // holding the id that failed.
        missingId: {
            // These R.id field names are camelCase, such as ivStep1Ok, and must match the ids
            // declared in the layout exactly, or this file does not compile.
            id = R.id.barrier6;
            Barrier barrier6 = ViewBindings.findChildViewById(rootView, id);
            if (barrier6 == null) {
                break missingId;
            }

            id = R.id.ivStep1Ok;
            // The assignment casts the generic result, so a view that is not an ImageView under
            // ivStep1Ok throws ClassCastException here.
            ImageView ivStep1Ok = ViewBindings.findChildViewById(rootView, id);
            if (ivStep1Ok == null) {
                break missingId;
            }

            id = R.id.ivStep2Ok;
            ImageView ivStep2Ok = ViewBindings.findChildViewById(rootView, id);
            if (ivStep2Ok == null) {
                break missingId;
            }

            id = R.id.tvStepLabel1;
            TextView tvStepLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStepLabel1 == null) {
                break missingId;
            }

            id = R.id.tvStepLabel2;
            TextView tvStepLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStepLabel2 == null) {
                break missingId;
            }

            id = R.id.tvStepLabel3;
            TextView tvStepLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStepLabel3 == null) {
                break missingId;
            }

            // If both tvStepNum2 and viewDash1 were absent, tvStepNum2 is checked first, so it
            // alone is named in the error.
            id = R.id.tvStepNum1;
            TextView tvStepNum1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStepNum1 == null) {
                break missingId;
            }

            id = R.id.tvStepNum2;
            TextView tvStepNum2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStepNum2 == null) {
                break missingId;
            }

            id = R.id.tvStepNum3;
            TextView tvStepNum3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStepNum3 == null) {
                break missingId;
            }

            id = R.id.viewDash1;
            View viewDash1 = ViewBindings.findChildViewById(rootView, id);
            if (viewDash1 == null) {
                break missingId;
            }

            id = R.id.viewDash2;
            View viewDash2 = ViewBindings.findChildViewById(rootView, id);
            if (viewDash2 == null) {
                break missingId;
            }

            // The three index views are the last lookups; getting past viewStepIndex3 means every
            // id resolved.
            id = R.id.viewStepIndex1;
            View viewStepIndex1 = ViewBindings.findChildViewById(rootView, id);
            if (viewStepIndex1 == null) {
                break missingId;
            }

            id = R.id.viewStepIndex2;
            View viewStepIndex2 = ViewBindings.findChildViewById(rootView, id);
            if (viewStepIndex2 == null) {
                break missingId;
            }

            id = R.id.viewStepIndex3;
            View viewStepIndex3 = ViewBindings.findChildViewById(rootView, id);
            if (viewStepIndex3 == null) {
                break missingId;
            }

            // The root is cast only here, so a root of another class passes every child lookup and
            // then throws ClassCastException.
            return new ViewKycStepsIndexBinding((ConstraintLayout) rootView, barrier6, ivStep1Ok,
                    ivStep2Ok, tvStepLabel1, tvStepLabel2, tvStepLabel3, tvStepNum1, tvStepNum2,
                    tvStepNum3, viewDash1, viewDash2, viewStepIndex1, viewStepIndex2, viewStepIndex3);
        }
        // getResourceName turns the numeric id into a package:type/entry name, ending for example
        // in :id/viewDash2, and NullPointerException carries that name to the caller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
