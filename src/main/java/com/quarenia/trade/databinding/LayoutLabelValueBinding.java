/*
 * Gives typed access to the layout_label_value layout: a LinearLayout root with a label TextView,
 * a question ImageView and a value TextView. Both inflate overloads pass the inflated root to
 * bind. bind looks up the three generic ids in turn and throws at the first one it cannot find. It
 * requires only these three children and a LinearLayout root, so it also accepts a larger tree
 * that holds these ids.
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
 * this class generate from {R.layout.layout_label_value} layout.file
 * the origin of this class is View Binding
 */
public final class LayoutLabelValueBinding implements ViewBinding {
    /**
     * The root is a LinearLayout, and bind casts the passed view to it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Found under R.id.label, an app-wide id also used by the with-unit binding.
     */
    @NonNull
    public final TextView label;

    /**
     * Found under R.id.question as an ImageView.
     */
    @NonNull
    public final ImageView question;

    @NonNull
    public final TextView value;

    private LayoutLabelValueBinding(@NonNull LinearLayout rootLayout, @NonNull TextView label,
                                    @NonNull ImageView question, @NonNull TextView value) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.question = question;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutLabelValueBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLabelValueBinding inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_label_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutLabelValueBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it names the failed one.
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

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Reached only when label, question and value are all found below rootView.
            return new LayoutLabelValueBinding((LinearLayout) rootView, label, question, value);
        }
        // Example: if label is found but question is not, id holds R.id.question and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
