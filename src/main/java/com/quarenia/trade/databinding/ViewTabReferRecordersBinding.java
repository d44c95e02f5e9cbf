/*
 * Wraps a layout whose root is itself a TextView and gives callers typed access to it. Both
 * inflate overloads end in bind, which casts the root and stores that one object as both the root
 * and the textView field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ViewTabReferRecordersBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private ViewTabReferRecordersBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTabReferRecordersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabReferRecordersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tab_refer_recorders, parent, false);
        // When attachToParent is true, parent must be non-null. The view is added only after
        // inflation, so the parent's layout params are applied without the inflater attaching it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabReferRecordersBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view passed in is not a TextView.
        TextView textView = (TextView) rootView;

        return new ViewTabReferRecordersBinding((TextView) rootView, textView);
    }
}
