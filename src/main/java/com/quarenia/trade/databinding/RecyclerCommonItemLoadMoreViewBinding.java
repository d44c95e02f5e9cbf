/*
 * Binds the recycler_common_item_load_more_view layout: a LinearLayout root holding one TextView
 * with id recycler_load_more_text. inflate builds the tree and passes its root to bind. bind finds
 * the text child and returns a binding over both views, or throws naming the missing id.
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

public final class RecyclerCommonItemLoadMoreViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up among the root's descendants; the cast in bind requires recycler_load_more_text to
     * be a TextView.
     */
    @NonNull
    public final TextView loadMoreText;

    private RecyclerCommonItemLoadMoreViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView loadMoreText) {
        this.rootView = rootView;
        this.loadMoreText = loadMoreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerCommonItemLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so no container layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerCommonItemLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; attaching is left to addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_common_item_load_more_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerCommonItemLoadMoreViewBinding bind(@NonNull View rootView) {
        int id;
        // A missing child stores its id and breaks out; a found child returns from inside, so the
        // throw after the block runs only when a view is absent.
        missingId:
        {
            TextView loadMoreText = (TextView) ViewBindings.findChildViewById(rootView, R.id.recycler_load_more_text);
            if (loadMoreText == null) {
                id = R.id.recycler_load_more_text;
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new RecyclerCommonItemLoadMoreViewBinding((LinearLayout) rootView, loadMoreText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
