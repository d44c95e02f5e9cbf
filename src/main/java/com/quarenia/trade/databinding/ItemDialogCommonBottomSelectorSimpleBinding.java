/*
 * Binds the item_dialog_common_bottom_selector_simple layout, whose root is itself the only view,
 * a TextView. There are no child lookups: bind only checks for null and casts the root, then
 * exposes it as both getRoot() and textView.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ItemDialogCommonBottomSelectorSimpleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private ItemDialogCommonBottomSelectorSimpleBinding(@NonNull TextView rootView,
                                                        @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogCommonBottomSelectorSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false and parent only for layout params; when attachToParent is true,
     * parent must be non-null for addView.
     */
    @NonNull
    public static ItemDialogCommonBottomSelectorSimpleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dialog_common_bottom_selector_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogCommonBottomSelectorSimpleBinding bind(@NonNull View rootView) {
        // This explicit check gives a NullPointerException with message "rootView" for a null
        // argument, in place of failing later on the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here. On success, textView and
        // rootView are the same object.
        TextView textView = (TextView) rootView;

        return new ItemDialogCommonBottomSelectorSimpleBinding((TextView) rootView, textView);
    }
}
