/*
 * Binds a tab layout with a LinearLayout root holding a count TextView and a title TextView.
 * inflate builds the view tree and hands it to bind, which looks up both children by ID in order
 * and fails fast if either is absent, so a returned binding always holds both views.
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

public final class ViewTabRemindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView titleView;

    private ViewTabRemindBinding(@NonNull LinearLayout rootLayout, @NonNull TextView countView, @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.countView = countView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewTabRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabRemindBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tab_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabRemindBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to one shared throw, with id left holding
        // the ID that was not found; e.g. if tv_count is found but tv_title is not, id is
        // R.id.tv_title when the throw runs.
        missingId:
        {
            id = R.id.tv_count;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView != null) {
                id = R.id.tv_title;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    return new ViewTabRemindBinding((LinearLayout) rootView, countView, titleView);
                }
                break missingId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
