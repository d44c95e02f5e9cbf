/*
 * Inflates the recycler_common_item_header_with_error_content_view layout and wraps it in a
 * binding that exposes its root and error view. inflate and bind share one path: inflate builds
 * the view tree, optionally adds it to a parent, then defers to bind. bind checks the required
 * child and either returns the binding or throws.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.play.R;

/**
 * Binds the list header that shows an error state through a QuareNiaEmptyView with id
 * base_emptyview, placed under a RelativeLayout root.
 */
public final class RecyclerCommonItemHeaderWithErrorContentViewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Always a descendant found by id, never the root itself.
     */
    @NonNull
    public final QuareNiaEmptyView emptyView;

    private RecyclerCommonItemHeaderWithErrorContentViewBinding(@NonNull RelativeLayout rootView, @NonNull QuareNiaEmptyView emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerCommonItemHeaderWithErrorContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached and the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerCommonItemHeaderWithErrorContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_common_item_header_with_error_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerCommonItemHeaderWithErrorContentViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast requires base_emptyview to be a QuareNiaEmptyView in this layout. If it is
            // absent, the id is reported by name.
            QuareNiaEmptyView emptyView = (QuareNiaEmptyView) ViewBindings.findChildViewById(rootView, R.id.base_emptyview);
            if (emptyView == null) {
                id = R.id.base_emptyview;
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a RelativeLayout;
            // it runs only after the child lookup succeeds.
            return new RecyclerCommonItemHeaderWithErrorContentViewBinding((RelativeLayout) rootView, emptyView);
        }
        // Reached only through the break above; getResourceName turns the numeric id into its full
        // resource name so the exception message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
