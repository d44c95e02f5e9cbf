/*
 * Binds a ConstraintLayout panel holding a cancel text, a title text and a RecyclerView list. The
 * root itself doubles as the container field, so getRoot and container return the same object.
 * inflate hands the root to bind. bind looks up the list, the cancel text and the title in that
 * order and throws for the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutHotSearchMarketBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    /**
     * Not a child lookup: bind passes the cast root here, so this is the same view that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView hotSearchTitle;

    @NonNull
    public final RecyclerView hotSearchList;

    private LayoutHotSearchMarketBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView cancel,
                                         @NonNull ConstraintLayout container,
                                         @NonNull TextView hotSearchTitle,
                                         @NonNull RecyclerView hotSearchList) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.container = container;
        this.hotSearchTitle = hotSearchTitle;
        this.hotSearchList = hotSearchList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHotSearchMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHotSearchMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_hot_search_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHotSearchMarketBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws a
        // ClassCastException even when every child exists.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        missingId:
        {
            // rv_hot_search_market is checked first; if it and tv_cancel are both absent, only
            // rv_hot_search_market is reported.
            id = R.id.rv_hot_search_market;
            RecyclerView hotSearchList = ViewBindings.findChildViewById(rootView, id);
            if (hotSearchList != null) {
                id = R.id.tv_cancel;
                TextView cancel = ViewBindings.findChildViewById(rootView, id);
                if (cancel != null) {
                    id = R.id.tv_hot_search_title;
                    TextView hotSearchTitle = ViewBindings.findChildViewById(rootView, id);
                    if (hotSearchTitle != null) {
                        // container appears twice because the root fills both the rootView and
                        // container parameters.
                        return new LayoutHotSearchMarketBinding(container, cancel, container, hotSearchTitle, hotSearchList);
                    }
                }
            }
        }
        // id still holds the failed lookup, which is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
