/*
 * Wraps a layout whose root is a LinearLayout and references no child views, so the holder carries
 * only that root for getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class LayoutFloatingWindowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private LayoutFloatingWindowBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatingWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_floating_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFloatingWindowBinding bind(@NonNull View rootView) {
        // The root is checked explicitly because no child lookup would fail on null. A root that
        // is not a LinearLayout fails at the cast below with a ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutFloatingWindowBinding((LinearLayout) rootView);
    }
}
