/*
 * Holds typed references to a tip layout's root LinearLayout, its close ImageView and its text
 * view, each found once by id so callers need no repeated lookups. Both inflate overloads build
 * the view tree from R.layout.layout_p2p_operations_tip and pass it to bind. bind looks up the two
 * children in a fixed order and calls the private constructor only when both exist; otherwise it
 * throws an exception naming the first missing id.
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

public final class LayoutP2pOperationsTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvOperationText;

    private LayoutP2pOperationsTipBinding(@NonNull LinearLayout rootView1, @NonNull ImageView ivClose1,
            @NonNull TextView tvOperationText1) {
        this.rootView = rootView1;
        this.ivClose = ivClose1;
        this.tvOperationText = tvOperationText1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutP2pOperationsTipBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on failure the exception message names exactly
        // the view that was not found.
        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.tv_operation_text;
            TextView tvOperationText = ViewBindings.findChildViewById(rootView, id);
            if (tvOperationText != null) {
                // The cast requires the bound root to be a LinearLayout; any other root type
                // throws ClassCastException even when both children exist.
                return new LayoutP2pOperationsTipBinding((LinearLayout) rootView, ivClose, tvOperationText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutP2pOperationsTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutP2pOperationsTipBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give root layout params from
        // parent without adding it; the view is added below only when asked, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_p2p_operations_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
