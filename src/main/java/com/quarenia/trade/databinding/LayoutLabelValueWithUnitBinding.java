/*
 * Gives typed access to the layout_label_value_with_unit layout: a LinearLayout root with label
 * and value TextViews, a question ImageView and an extra unit TextView. It uses the same generic
 * ids as the plain label and value binding plus R.id.unit. bind checks all four ids in order
 * before the private constructor stores them. A tree that has label, question and value but no
 * unit child therefore cannot be wrapped here.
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

/**
 * this class generate from {R.layout.layout_label_value_with_unit} layout.file
 * the origin of this class is View Binding
 */
public final class LayoutLabelValueWithUnitBinding implements ViewBinding {
    /**
     * The root is a LinearLayout, and bind casts the passed view to it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView question;

    /**
     * Found under R.id.unit. This is the one lookup the plain label and value binding does not
     * make.
     */
    @NonNull
    public final TextView unit;

    @NonNull
    public final TextView value;

    private LayoutLabelValueWithUnitBinding(@NonNull LinearLayout rootLayout,
                                            @NonNull TextView label, @NonNull ImageView question,
                                            @NonNull TextView unit, @NonNull TextView value) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.question = question;
        this.unit = unit;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutLabelValueWithUnitBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLabelValueWithUnitBinding inflate(@NonNull LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params unless attachToParent is true; then it must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.layout_label_value_with_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutLabelValueWithUnitBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, which is the failing one once a break happens.
        int id;
        missingId:
        {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.question;
            ImageView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            // Checked after label and question. A tree built for the plain label and value binding
            // passes the first two lookups and stops here.
            id = R.id.unit;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed.
            return new LayoutLabelValueWithUnitBinding((LinearLayout) rootView, label, question, unit,
                    value);
        }
        // Example: binding a tree with label, question and value but no unit breaks with id equal
        // to R.id.unit, so the message names unit, not value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
