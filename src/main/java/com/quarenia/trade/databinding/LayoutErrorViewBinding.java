/*
 * Gives typed access to an error-state layout whose one required child, tv_refresh, is exposed as
 * refreshText. inflate produces the tree and bind looks up that view, throwing with its resource
 * name if it is absent.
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

public final class LayoutErrorViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView refreshText;

    private LayoutErrorViewBinding(@NonNull LinearLayout rootView, @NonNull TextView refreshText) {
        this.rootView = rootView;
        this.refreshText = refreshText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only provides layout params; addView attaches the
        // root when the flag is set, and then parent must not be null.
        View root = inflater.inflate(R.layout.layout_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErrorViewBinding bind(@NonNull View rootView) {
        // The search covers the root's descendants only, so tv_refresh must sit below the
        // LinearLayout root.
        TextView refreshText = ViewBindings.findChildViewById(rootView, R.id.tv_refresh);
        if (refreshText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_refresh)));
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new LayoutErrorViewBinding((LinearLayout) rootView, refreshText);
    }
}
