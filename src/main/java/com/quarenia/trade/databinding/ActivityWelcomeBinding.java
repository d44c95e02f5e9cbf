/*
 * Binds the activity_welcome layout, a ConstraintLayout root with a guideline and five text views,
 * to typed fields. inflate creates the tree and passes it to bind, which checks each required
 * child by ID in turn. bind throws on the first absent child and otherwise builds the binding
 * through the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityWelcomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    /**
     * Filled from R.id.tv_welcome_description, not from an ID matching this field name.
     */
    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvSkipWelcomePage;

    @NonNull
    public final TextView tvWelcomeToQuarenia;

    private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull TextView tvDescription, @NonNull TextView tvLogin, @NonNull TextView tvRegister,
            @NonNull TextView tvSkipWelcomePage, @NonNull TextView tvWelcomeToQuarenia) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.tvDescription = tvDescription;
        this.tvLogin = tvLogin;
        this.tvRegister = tvRegister;
        this.tvSkipWelcomePage = tvSkipWelcomePage;
        this.tvWelcomeToQuarenia = tvWelcomeToQuarenia;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View rootView) {
        // Tracks the ID under test so the code after the labeled block can report which view was
        // missing.
        int id;
        missingId:
        {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_register;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            id = R.id.tv_skip_welcome_page;
            TextView tvSkipWelcomePage = ViewBindings.findChildViewById(rootView, id);
            if (tvSkipWelcomePage == null) {
                break missingId;
            }

            // Checked after tvSkipWelcomePage though declared second, so the order of checks, not
            // of fields, decides which ID a failing bind reports.
            id = R.id.tv_welcome_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_welcome_to_quarenia;
            TextView tvWelcomeToQuarenia = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcomeToQuarenia == null) {
                break missingId;
            }

            // The cast to ConstraintLayout means bind also fails, with ClassCastException, if
            // handed a root of another type.
            return new ActivityWelcomeBinding((ConstraintLayout) rootView, guideline, tvDescription,
                    tvLogin, tvRegister, tvSkipWelcomePage, tvWelcomeToQuarenia);
        }
        // For example, a layout without tv_login passes the guideline check, breaks at the second
        // lookup, and reports the resource name of R.id.tv_login.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below keeps inflation from returning the parent
        // instead of the new root, so bind always receives the welcome layout's own root.
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
