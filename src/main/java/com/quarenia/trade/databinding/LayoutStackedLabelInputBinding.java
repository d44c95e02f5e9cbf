/*
 * Binds the stacked label input layout, a LinearLayout root holding an AutoSizeEditText and a
 * label TextView. Both inflate overloads end in bind, which needs both children and throws naming
 * the first one it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.AutoSizeEditText;

public final class LayoutStackedLabelInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoSizeEditText etInput;

    @NonNull
    public final TextView tvLabel;

    private LayoutStackedLabelInputBinding(@NonNull LinearLayout rootView,
            @NonNull AutoSizeEditText etInput, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutStackedLabelInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the layout detached, with no parent to derive LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStackedLabelInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflated root, not the parent, reaches bind.
        // addView then attaches it and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_stacked_label_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStackedLabelInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // et_input is checked before tv_label, so if both are absent the error names et_input.
            id = R.id.et_input;
            AutoSizeEditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a root that is not a LinearLayout finds
            // both children and then throws ClassCastException.
            return new LayoutStackedLabelInputBinding((LinearLayout) rootView, etInput, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
