/*
 * Binds a LinearLayout-rooted tab layout whose single required child is an UnderLineTextView under
 * tv_tab. inflate creates the tree and delegates to bind, which either returns a binding holding
 * the root and that child or throws.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class ViewTabRwaWithUnderlineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final UnderLineTextView tabView;

    private ViewTabRwaWithUnderlineBinding(@NonNull LinearLayout rootLayout, @NonNull UnderLineTextView tabView) {
        this.rootLayout = rootLayout;
        this.tabView = tabView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewTabRwaWithUnderlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabRwaWithUnderlineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is only used here to work out layout params; attaching is done by addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_tab_rwa_with_underline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabRwaWithUnderlineBinding bind(@NonNull View rootView) {
        int id = R.id.tv_tab;
        UnderLineTextView tabView = ViewBindings.findChildViewById(rootView, id);
        if (tabView != null) {
            // The root cast assumes the layout's top element is a LinearLayout; any other root
            // type throws ClassCastException.
            return new ViewTabRwaWithUnderlineBinding((LinearLayout) rootView, tabView);
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
