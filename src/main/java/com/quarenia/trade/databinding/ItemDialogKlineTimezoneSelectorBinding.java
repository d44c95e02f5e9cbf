/*
 * Binds the item_dialog_kline_timezone_selector layout: a ConstraintLayout row with a divider, a
 * checker image and a tv_data text. The pattern is the same as the other bindings here: inflate
 * builds the tree and optionally adds it to parent, then bind requires the three children or
 * throws, naming the first one missing.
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

public final class ItemDialogKlineTimezoneSelectorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so the divider id may sit on a view of any class.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView checkerImage;

    /**
     * Bound from tv_data, not tv_text as in the common selector row, so the two bindings cannot be
     * swapped over each other's layouts.
     */
    @NonNull
    public final TextView dataText;

    private ItemDialogKlineTimezoneSelectorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View divider,
            @NonNull ImageView checkerImage,
            @NonNull TextView dataText) {
        this.rootView = rootView;
        this.divider = divider;
        this.checkerImage = checkerImage;
        this.dataText = dataText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogKlineTimezoneSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogKlineTimezoneSelectorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the explicit addView below decides attachment.
        // Passing true for attachToParent with a null parent fails there.
        View root = inflater.inflate(R.layout.item_dialog_kline_timezone_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogKlineTimezoneSelectorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Checks divider, then iv_checker, then tv_data; only the first absent id reaches the
        // message.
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

            id = R.id.tv_data;
            TextView dataText = ViewBindings.findChildViewById(rootView, id);
            if (dataText == null) {
                break missingId;
            }

            // Reached only when all three children exist; the root cast then throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemDialogKlineTimezoneSelectorBinding((ConstraintLayout) rootView, divider,
                    checkerImage, dataText);
        }
        // Builds the package:id/entry name of the failed id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
