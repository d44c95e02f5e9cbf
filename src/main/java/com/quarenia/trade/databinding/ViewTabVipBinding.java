/*
 * Binds the view_tab_vip layout: a LinearLayout root with one required TextWithDrawableView under
 * tv_vip. inflate delegates to bind, which returns a binding holding both views or throws when the
 * child is absent.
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
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ViewTabVipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextWithDrawableView vipView;

    private ViewTabVipBinding(@NonNull LinearLayout rootLayout, @NonNull TextWithDrawableView vipView) {
        this.rootLayout = rootLayout;
        this.vipView = vipView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewTabVipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabVipBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tab_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabVipBinding bind(@NonNull View rootView) {
        int id = R.id.tv_vip;
        TextWithDrawableView vipView = ViewBindings.findChildViewById(rootView, id);
        // A single lookup needs no labeled block; a null result falls through to the throw.
        if (vipView != null) {
            return new ViewTabVipBinding((LinearLayout) rootView, vipView);
        }
        // The full resource name of tv_vip goes into the message so the missing view can be traced
        // in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
