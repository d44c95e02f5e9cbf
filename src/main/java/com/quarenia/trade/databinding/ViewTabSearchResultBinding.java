/*
 * Binds a search-result tab layout: a LinearLayout root with count and title TextViews. inflate
 * produces the tree and passes it to bind, which resolves tv_count first and tv_title second. A
 * binding is built only when both are found; otherwise a NullPointerException names the first ID
 * that failed.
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

public final class ViewTabSearchResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView titleView;

    private ViewTabSearchResultBinding(@NonNull LinearLayout rootLayout, @NonNull TextView countView, @NonNull TextView titleView) {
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
    public static ViewTabSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabSearchResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tab_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabSearchResultBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_count;
            // The result is cast unchecked to TextView, so a view of another class under tv_count
            // throws ClassCastException here.
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView != null) {
                id = R.id.tv_title;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    return new ViewTabSearchResultBinding((LinearLayout) rootView, countView, titleView);
                }
                // Skips to the throw with id still set to R.id.tv_title. If tv_count was absent,
                // control falls out of the block the same way with id set to R.id.tv_count.
                break missingId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
