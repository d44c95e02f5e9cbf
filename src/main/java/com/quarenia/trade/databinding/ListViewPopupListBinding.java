/*
 * Binds the popup list row layout, whose one required child is the content TextView, to typed
 * fields, through the same inflate-then-bind path used for the other layouts.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ListViewPopupListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPopupWindowContent;

    private ListViewPopupListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvPopupWindowContent) {
        this.rootView = rootView;
        this.tvPopupWindowContent = tvPopupWindowContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListViewPopupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListViewPopupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the row's own root comes back; it is added to parent only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.list_view_popup_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListViewPopupListBinding bind(@NonNull View rootView) {
        int id;
        // With a single child there is one check, so any failure of bind names
        // tv_popup_window_content.
        missingId: {
            id = R.id.tv_popup_window_content;
            TextView tvPopupWindowContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPopupWindowContent == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root passed to bind is not a LinearLayout.
            return new ListViewPopupListBinding((LinearLayout) rootView, tvPopupWindowContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
