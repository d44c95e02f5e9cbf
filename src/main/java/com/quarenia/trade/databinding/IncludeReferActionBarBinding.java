/*
 * Holds typed references to the back icon, title and rule text of the refer action bar, all found
 * under a ConstraintLayout root. Either inflate overload builds the layout unattached, adds it to
 * a parent only when asked, and hands the inflated root to bind. bind casts the root, looks up
 * each child by ID and constructs the binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeReferActionBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView; bind fills both fields from one cast.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvTitle;

    private IncludeReferActionBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView ivBack,
            @NonNull TextView tvRule, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ivBack = ivBack;
        this.tvRule = tvRule;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeReferActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeReferActionBarBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params only. Attaching is
        // left to addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.include_refer_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeReferActionBarBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing child view; its ID is reported below.
        int id;
        missingId: {
            // This cast throws ClassCastException before any child lookup if the root is not a
            // ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The title field is looked up by the ID textView4, not by an ID that matches its
            // name.
            id = R.id.textView4;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            return new IncludeReferActionBarBinding((ConstraintLayout) rootView, container, ivBack,
                    tvRule, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
