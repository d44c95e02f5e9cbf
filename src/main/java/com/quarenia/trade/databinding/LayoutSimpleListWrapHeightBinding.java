/*
 * Wraps layout_simple_list_wrap_height, whose root is itself a RecyclerView. bind does no child
 * lookup and stores the cast root both as the private root and as the public recyclerView, which
 * are therefore one object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class LayoutSimpleListWrapHeightBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private LayoutSimpleListWrapHeightBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static LayoutSimpleListWrapHeightBinding bind(@NonNull View rootView) {
        // The only null guard here, since no lookup runs; it throws NullPointerException with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the inflated root is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new LayoutSimpleListWrapHeightBinding((RecyclerView) rootView, recyclerView);
    }

    @NonNull
    public static LayoutSimpleListWrapHeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSimpleListWrapHeightBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, because addView is called on it
        // otherwise.
        View root = inflater.inflate(R.layout.layout_simple_list_wrap_height, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }
}
