/*
 * Binds the tab widget layout, a ConstraintLayout root holding a tab icon, a notice text and a tab
 * title. inflate delegates to bind, which requires all three children by ID and throws naming the
 * first missing one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutTabWidgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTabIcon;

    /**
     * Required like the other children: bind fails when the layout has no view with ID tv_notice.
     */
    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvTabTitle;

    private LayoutTabWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTabIcon,
            @NonNull TextView tvNotice, @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.ivTabIcon = ivTabIcon;
        this.tvNotice = tvNotice;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached, with no LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind. addView attaches
        // it only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_tab_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabWidgetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run icon, then notice, then title; with both the icon and the title missing,
            // the error names iv_tab_icon.
            id = R.id.iv_tab_icon;
            ImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIcon == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // The root cast happens last, so a root that is not a ConstraintLayout passes all
            // three lookups and then throws ClassCastException.
            return new LayoutTabWidgetBinding((ConstraintLayout) rootView, ivTabIcon, tvNotice,
                    tvTabTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
