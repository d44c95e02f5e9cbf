/*
 * Binds a tab layout whose ConstraintLayout root holds an ImageView under iv_ai_icon and a tab
 * TextView under tv_tab. inflate builds the tree and passes it to bind, which looks up the icon
 * and then the text. The private constructor runs only when both lookups succeed.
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

public final class ViewTabWithAiIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView aiIconView;

    @NonNull
    public final TextView tabView;

    private ViewTabWithAiIconBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView aiIconView, @NonNull TextView tabView) {
        this.rootLayout = rootLayout;
        this.aiIconView = aiIconView;
        this.tabView = tabView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewTabWithAiIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabWithAiIconBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tab_with_ai_icon, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; attaching after inflation lets
            // the parent's layout params apply first.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabWithAiIconBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves the block with id naming that child, so the message below reports
        // the first missing one. If iv_ai_icon is missing, tv_tab is never looked up.
        missingId:
        {
            id = R.id.iv_ai_icon;
            ImageView aiIconView = ViewBindings.findChildViewById(rootView, id);
            if (aiIconView != null) {
                id = R.id.tv_tab;
                TextView tabView = ViewBindings.findChildViewById(rootView, id);
                if (tabView != null) {
                    // Cast to ConstraintLayout, so a layout root of another class throws
                    // ClassCastException.
                    return new ViewTabWithAiIconBinding((ConstraintLayout) rootView, aiIconView, tabView);
                }
                break missingId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
