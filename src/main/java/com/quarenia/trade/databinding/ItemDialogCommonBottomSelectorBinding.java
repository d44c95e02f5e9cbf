/*
 * Binds the item_dialog_common_bottom_selector layout: a ConstraintLayout row with a divider, a
 * checker image and a text. inflate builds the tree and optionally adds it to a parent, then bind
 * looks up the three children in order. bind throws a NullPointerException naming the first
 * missing id; if all are found, it wraps them with the root.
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

public final class ItemDialogCommonBottomSelectorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class carrying the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView checkerImage;

    @NonNull
    public final TextView textView;

    private ItemDialogCommonBottomSelectorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View divider,
            @NonNull ImageView checkerImage,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.divider = divider;
        this.checkerImage = checkerImage;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogCommonBottomSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it. The inflater
     * receives false so it only derives layout params from parent.
     */
    @NonNull
    public static ItemDialogCommonBottomSelectorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dialog_common_bottom_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogCommonBottomSelectorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Order matters only for the error message: with both iv_checker and tv_text missing,
        // iv_checker is reported.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_checker;
            ImageView checkerImage = ViewBindings.findChildViewById(rootView, id);
            if (checkerImage == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Casts the root only after all three children are found; a non-ConstraintLayout root
            // throws ClassCastException here.
            return new ItemDialogCommonBottomSelectorBinding((ConstraintLayout) rootView, divider,
                    checkerImage, textView);
        }
        // Converts the failed id to its package:id/entry resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
