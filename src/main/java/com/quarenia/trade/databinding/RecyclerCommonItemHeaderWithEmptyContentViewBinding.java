/*
 * Wraps the recycler_common_item_header_with_empty_content_view layout: a ConstraintLayout root
 * holding a DrawableSizeableTextView with id tv_empty. inflate builds the view tree, optionally
 * attaches it to a parent, and delegates to bind. bind finds tv_empty and returns the binding, or
 * throws with the id's resource name.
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

public final class RecyclerCommonItemHeaderWithEmptyContentViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id as a descendant of the root; the cast in bind requires tv_empty to be a
     * DrawableSizeableTextView.
     */
    @NonNull
    public final DrawableSizeableTextView emptyText;

    private RecyclerCommonItemHeaderWithEmptyContentViewBinding(@NonNull ConstraintLayout rootView,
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
    public static RecyclerCommonItemHeaderWithEmptyContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root's layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerCommonItemHeaderWithEmptyContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater
                .inflate(R.layout.recycler_common_item_header_with_empty_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerCommonItemHeaderWithEmptyContentViewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup records its id and breaks out of this block; a success returns from
        // inside it, so the throw after the block runs only for a missing view.
        missingId:
        {
            DrawableSizeableTextView emptyText = (DrawableSizeableTextView) ViewBindings.findChildViewById(rootView, R.id.tv_empty);
            if (emptyText == null) {
                id = R.id.tv_empty;
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout; it runs only after tv_empty was found.
            return new RecyclerCommonItemHeaderWithEmptyContentViewBinding((ConstraintLayout) rootView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
