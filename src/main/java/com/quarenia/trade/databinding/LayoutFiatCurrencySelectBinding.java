/*
 * Inflates or adopts a FrameLayout-rooted layout that holds an arrow image and a text view, and
 * keeps those two views as final fields so callers skip repeated lookups. Both inflate overloads
 * end in bind. bind resolves iv_arrow and then tv_content, and builds the holder only when both
 * exist; otherwise it throws, naming the first id it did not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutFiatCurrencySelectBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView content;

    private LayoutFiatCurrencySelectBinding(@NonNull FrameLayout rootView,
                                            @NonNull ImageView arrow,
                                            @NonNull TextView content) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFiatCurrencySelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root's layout_ attributes produce no LayoutParams
        // until the caller adds the view to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFiatCurrencySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root, which bind
        // casts; the parent only supplies LayoutParams. When attachToParent is true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.layout_fiat_currency_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFiatCurrencySelectBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow != null) {
                id = R.id.tv_content;
                TextView content = ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    return new LayoutFiatCurrencySelectBinding((FrameLayout) rootView, arrow, content);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
