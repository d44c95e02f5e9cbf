/*
 * Binds the refresh_list_view_footer layout: a RelativeLayout root holding a TextView with id
 * tvFooterTip. inflate builds the view tree and hands the root to bind. bind finds the text child
 * and returns the binding, or throws naming the missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class RefreshListViewFooterBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found among the root's descendants by id; the cast in bind requires tvFooterTip to be a
     * TextView.
     */
    @NonNull
    public final TextView footerTipText;

    private RefreshListViewFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView footerTipText) {
        this.rootView = rootView;
        this.footerTipText = footerTipText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root keeps no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListViewFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; the addView below attaches, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.refresh_list_view_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListViewFooterBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup stores its id and breaks out; a success returns from inside the block.
        missingId: {
            TextView footerTipText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFooterTip);
            if (footerTipText == null) {
                id = R.id.tvFooterTip;
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new RefreshListViewFooterBinding((RelativeLayout) rootView, footerTipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
