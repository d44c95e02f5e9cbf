/*
 * Binds the item_exchange_drawer_tag layout, whose root is a single TextView and which has no
 * children to look up. tagText and the root are the same object, so setting text on either updates
 * the one view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ItemExchangeDrawerTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tagText;

    private ItemExchangeDrawerTagBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExchangeDrawerTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeDrawerTagBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_exchange_drawer_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other bindings, this one searches for no children: it validates the root and
     * casts it.
     */
    @NonNull
    public static ItemExchangeDrawerTagBinding bind(@NonNull View rootView) {
        // Guards against a null argument despite the @NonNull annotation, throwing with the
        // parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the supplied view is not a TextView.
        TextView tagText = (TextView) rootView;

        return new ItemExchangeDrawerTagBinding((TextView) rootView, tagText);
    }
}
