/*
 * Wraps the activity_coin_detail_land layout, whose root is a FrameLayout and which needs no child
 * lookups. bind casts the root and stores it twice, so getRoot and contentLayout return the same
 * object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ActivityCoinDetailLandBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * The same reference as rootView; no separate child view stands behind this field.
     */
    @NonNull
    public final FrameLayout contentLayout;

    private ActivityCoinDetailLandBinding(
        @NonNull final FrameLayout rootView,
        @NonNull final FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoinDetailLandBinding bind(@NonNull View view) {
        // This check throws a NullPointerException with the message rootView before the cast is
        // attempted.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout fails here with a ClassCastException.
        FrameLayout frameLayout = (FrameLayout) view;

        return new ActivityCoinDetailLandBinding(frameLayout, frameLayout);
    }

    @NonNull
    public static ActivityCoinDetailLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoinDetailLandBinding inflate(@NonNull LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_coin_detail_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
