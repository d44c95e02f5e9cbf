/*
 * Gives typed access to an empty-state layout that adds an OutlineButton to the
 * DrawableSizeableTextView. bind looks up btn_action and then tv_empty, storing each id before its
 * lookup so a failure reports the first one absent. Both views must exist and the root must be a
 * ConstraintLayout. The inflate overloads only produce the tree and then delegate to bind.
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
import com.quarenia.uicommon.view.button.OutlineButton;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

public final class LayoutEmptyViewWithActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OutlineButton actionButton;

    @NonNull
    public final DrawableSizeableTextView emptyText;

    private LayoutEmptyViewWithActionBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull OutlineButton actionButton, @NonNull DrawableSizeableTextView emptyText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyViewWithActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyViewWithActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent can supply layout params; the root is attached only
        // by the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_empty_view_with_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyViewWithActionBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; for example, if btn_action is found but tv_empty is
        // not, id is R.id.tv_empty when control leaves the ifs, and the message names tv_empty.
        int id;
        id = R.id.btn_action;
        OutlineButton actionButton = ViewBindings.findChildViewById(rootView, R.id.btn_action);
        if (actionButton != null) {
            id = R.id.tv_empty;
            DrawableSizeableTextView emptyText = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
            if (emptyText != null) {
                // The root is cast to ConstraintLayout only after both lookups succeed.
                return new LayoutEmptyViewWithActionBinding((ConstraintLayout) rootView, actionButton,
                        emptyText);
            }
        }
        // Reached only when a lookup returned null, because the success path returns inside the
        // nested ifs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
