/*
 * Binds a layout made of a single TextView root, exposed through both getRoot and the textView
 * field, which refer to the same object. Both inflate overloads delegate to bind, so the cast and
 * null check there run for every binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ViewTabSelectedColorBlockUnselectedColorTransparentTextSize14Binding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private ViewTabSelectedColorBlockUnselectedColorTransparentTextSize14Binding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTabSelectedColorBlockUnselectedColorTransparentTextSize14Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabSelectedColorBlockUnselectedColorTransparentTextSize14Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tab_selected_color_block_unselected_color_transparent_text_size_14, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabSelectedColorBlockUnselectedColorTransparentTextSize14Binding bind(@NonNull View rootView) {
        // This explicit check still stops a null argument, because the @NonNull annotation is not
        // enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the root is any other view type.
        TextView textView = (TextView) rootView;

        return new ViewTabSelectedColorBlockUnselectedColorTransparentTextSize14Binding((TextView) rootView, textView);
    }
}
