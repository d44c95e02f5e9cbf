/*
 * Binds the item_dialog_bottom layout, whose root is a LinearLayout holding one TextView with id
 * tv_text. bind exposes the root twice, as getRoot() and as rootLayout, and requires the text
 * child or throws.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemDialogBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView textView;

    private ItemDialogBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
                                    @NonNull TextView textView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogBottomBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dialog_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogBottomBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
        // before the tv_text check. rootLayout and rootView end up as the same object.
        LinearLayout rootLayout = (LinearLayout) rootView;

        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tv_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The same root is passed for both the private rootView and the public rootLayout.
            return new ItemDialogBottomBinding((LinearLayout) rootView, rootLayout, textView);
        }
        // Reached only when tv_text is absent; the id is turned into its package:id/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
