/*
 * Binds the view_actionbar_2 layout: a ConstraintLayout root with a back icon, an end icon and a
 * title text. inflate builds the tree and delegates to bind. bind checks iv_actionbar_back, iv_end
 * and tv_actionbar_title_left in that order, and returns the binding only when all three exist.
 * Otherwise it throws for the first one missing.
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

public final class ViewActionbar2Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each child field is found by id among the root's descendants; the casts in bind require an
     * ImageView for both icons and a TextView for the title.
     */
    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final TextView titleText;

    private ViewActionbar2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon, @NonNull ImageView endIcon, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewActionbar2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent nothing is attached, and the root's layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewActionbar2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is left to addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_actionbar_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewActionbar2Binding bind(@NonNull View rootView) {
        int id;
        // The search order decides what is reported: if both iv_end and tv_actionbar_title_left
        // are missing, id is set to R.id.iv_end and the break skips the title lookup.
        missingId: {
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_actionbar_back);
            if (backIcon == null) {
                id = R.id.iv_actionbar_back;
                break missingId;
            }

            ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_end);
            if (endIcon == null) {
                id = R.id.iv_end;
                break missingId;
            }

            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_actionbar_title_left);
            if (titleText == null) {
                id = R.id.tv_actionbar_title_left;
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout; it runs only after all three children were found.
            return new ViewActionbar2Binding((ConstraintLayout) rootView, backIcon, endIcon, titleText);
        }
        // getResourceName converts the first missing id into its full resource name so the
        // exception names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
