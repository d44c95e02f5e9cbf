/*
 * Binds a layout whose single view is its root, exposing that same view both through getRoot() and
 * as dotMarker. bind does no child lookups, so it accepts any non-null view and never fails
 * because an id is missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class LayoutDotMarkerViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View dotMarker;

    private LayoutDotMarkerViewBinding(@NonNull View rootView, @NonNull View dotMarker) {
        this.rootView = rootView;
        this.dotMarker = dotMarker;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDotMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDotMarkerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dot_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDotMarkerViewBinding bind(@NonNull View rootView) {
        // No lookup touches rootView, so without this check a null root would go unnoticed; it
        // fails here with the message "rootView" instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root view is the marker itself.
        View dotMarker = rootView;

        // Both fields refer to one object, so any change made through dotMarker is a change to the
        // root.
        return new LayoutDotMarkerViewBinding(rootView, dotMarker);
    }
}
