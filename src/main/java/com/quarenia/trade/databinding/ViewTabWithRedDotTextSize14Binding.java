/*
 * Binds a tab layout with a ConstraintLayout root, a tab TextView and a dot view typed as a plain
 * View. inflate creates the tree and bind resolves tv_tab then view_dot. It returns a binding only
 * when both are found and otherwise throws a NullPointerException naming the ID that failed.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewTabWithRedDotTextSize14Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tabView;

    /**
     * Typed as View, so any view class under view_dot is accepted without a cast failure.
     */
    @NonNull
    public final View dotView;

    private ViewTabWithRedDotTextSize14Binding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tabView, @NonNull View dotView) {
        this.rootLayout = rootLayout;
        this.tabView = tabView;
        this.dotView = dotView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewTabWithRedDotTextSize14Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabWithRedDotTextSize14Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tab_with_red_dot_text_size_14, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabWithRedDotTextSize14Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_tab;
            // Unchecked cast to TextView; a different class under tv_tab throws
            // ClassCastException.
            TextView tabView = ViewBindings.findChildViewById(rootView, id);
            if (tabView != null) {
                id = R.id.view_dot;
                View dotView = ViewBindings.findChildViewById(rootView, id);
                if (dotView != null) {
                    return new ViewTabWithRedDotTextSize14Binding((ConstraintLayout) rootView, tabView, dotView);
                }
                // Jumps to the throw with id set to R.id.view_dot. A missing tv_tab reaches the
                // same throw with id still R.id.tv_tab.
                break missingId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
