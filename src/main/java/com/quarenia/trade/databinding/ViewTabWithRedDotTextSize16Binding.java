/*
 * Binds the view_tab_with_red_dot_text_size_16 layout: a ConstraintLayout root holding a tv_tab
 * TextView and a view_dot View. Its inflate and bind follow the same path as
 * ViewTabWithRedDotTextSize14Binding but load a different layout resource. bind looks up tv_tab
 * first and view_dot second, and a binding exists only when both were found.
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

public final class ViewTabWithRedDotTextSize16Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tabView;

    @NonNull
    public final View dotView;

    private ViewTabWithRedDotTextSize16Binding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tabView, @NonNull View dotView) {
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
    public static ViewTabWithRedDotTextSize16Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabWithRedDotTextSize16Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Only this layout resource differs from ViewTabWithRedDotTextSize14Binding. parent
        // supplies layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.view_tab_with_red_dot_text_size_16, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabWithRedDotTextSize16Binding bind(@NonNull View rootView) {
        int id;
        // The label lets a missing view_dot break straight to the throw, while a missing tv_tab
        // falls out of the block. Either way id holds the ID that was not found.
        missingId:
        {
            id = R.id.tv_tab;
            TextView tabView = ViewBindings.findChildViewById(rootView, id);
            if (tabView != null) {
                id = R.id.view_dot;
                View dotView = ViewBindings.findChildViewById(rootView, id);
                if (dotView != null) {
                    return new ViewTabWithRedDotTextSize16Binding((ConstraintLayout) rootView, tabView, dotView);
                }
                break missingId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
