/*
 * Gives typed access to an empty-state layout that holds one DrawableSizeableTextView. inflate
 * creates the tree, and bind finds tv_empty beneath the root, throwing with its resource name when
 * it is missing. The resulting binding keeps the root and the text view as final fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

public final class LayoutEmptyViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DrawableSizeableTextView emptyText;

    private LayoutEmptyViewBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull DrawableSizeableTextView emptyText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is given it only shapes the root's layout params; the root is added to it
        // only if attachToParent is true, and with a null parent that path fails at addView.
        View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
        // The lookup searches only below the root, so tv_empty must be a descendant; the root is
        // not matched even if it carries that id.
        DrawableSizeableTextView emptyText = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_empty)));
        }
        // Requires a ConstraintLayout root; the cast throws ClassCastException for any other type.
        return new LayoutEmptyViewBinding((ConstraintLayout) rootView, emptyText);
    }
}
