/*
 * Binds the two children of the item_launch_pool_project layout, an ImageView and a TextView, to
 * final fields under a ConstraintLayout root. inflate builds the tree and hands its root to bind,
 * which finds both children by ID before calling the private constructor. getRoot returns that
 * root.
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

public final class ItemLaunchPoolProjectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView projectIcon;
    @NonNull
    public final TextView projectText;

    private ItemLaunchPoolProjectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView projectIcon,
            @NonNull TextView projectText) {
        this.rootView = rootView;
        this.projectIcon = projectIcon;
        this.projectText = projectText;
    }

    @NonNull
    public static ItemLaunchPoolProjectBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by its ID.
        int id;
        // id stays set to the last searched ID when a break leaves the block, so the code after it
        // names exactly the lookup that failed.
        missingId: {
            id = R.id.iv_project;
            ImageView projectIcon = ViewBindings.findChildViewById(rootView, id);
            if (projectIcon == null) {
                break missingId;
            }

            // Example: if iv_project is present but tv_project is not, this lookup returns null
            // and the error names id/tv_project.
            id = R.id.tv_project;
            TextView projectText = ViewBindings.findChildViewById(rootView, id);
            if (projectText == null) {
                break missingId;
            }

            return new ItemLaunchPoolProjectBinding((ConstraintLayout) rootView, projectIcon, projectText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemLaunchPoolProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLaunchPoolProjectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that bind gets the layout's root rather than parent; attaching
        // is done by addView below.
        View root = inflater.inflate(R.layout.item_launch_pool_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
