/*
 * Binds the item_edit_coin_collection layout to typed fields: a guideline, three ImageViews and
 * one TextView. Either inflate overload creates the root and hands it to bind. bind resolves each
 * child by ID and fails on the first absent one. The fields are fixed once construction finishes.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemEditCoinCollectionBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as ConstraintLayout, which is the type bind casts the supplied
     * view to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Guideline only positions other children, yet bind still requires it like
     * any visible view.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivDrag;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tvCoin;

    private ItemEditCoinCollectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull ImageView ivDelete, @NonNull ImageView ivDrag,
            @NonNull ImageView ivTop, @NonNull TextView tvCoin) {
        // Reached only from bind once every lookup has succeeded, so none of these assignments
        // receives null.
        this.rootView = rootView;
        this.guideline = guideline;
        this.ivDelete = ivDelete;
        this.ivDrag = ivDrag;
        this.ivTop = ivTop;
        this.tvCoin = tvCoin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditCoinCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root has no parent and
        // default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditCoinCollectionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView gives the same placement as
        // attaching directly. It also keeps root as the inflated layout's own root rather than the
        // parent. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_edit_coin_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditCoinCollectionBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // The break target is the exception code after the block, with id left on the failed
        // lookup. For example, if only iv_drag is missing, guideline and iv_delete are found
        // first, and the message names iv_drag.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_drag;
            ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
            if (ivDrag == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout, even when
            // every child ID was found.
            return new ItemEditCoinCollectionBinding((ConstraintLayout) rootView, guideline,
                    ivDelete, ivDrag, ivTop, tvCoin);
        }
        // getResourceName can itself throw Resources.NotFoundException if the ID is not known to
        // the view's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
