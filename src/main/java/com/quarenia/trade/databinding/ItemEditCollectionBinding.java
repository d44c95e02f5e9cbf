/*
 * Binds the item_edit_collection layout to typed fields: a guideline, delete, drag and top
 * ImageViews, and a market TextView. Its shape matches the coin-collection binding, except that
 * the text field is tv_market. Either inflate overload produces the root and calls bind. bind
 * validates every child ID, then builds an object that cannot change afterwards.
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

public final class ItemEditCollectionBinding implements ViewBinding {
    /**
     * Private root exposed through getRoot; it is the same object bind was given, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Positions other children only, but counts as required: an absent guideline ID stops bind
     * before any other lookup.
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
    public final TextView tvMarket;

    private ItemEditCollectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull ImageView ivDelete, @NonNull ImageView ivDrag,
            @NonNull ImageView ivTop, @NonNull TextView tvMarket) {
        // Only bind invokes this constructor, with values already checked for null, so the fields
        // never hold null.
        this.rootView = rootView;
        this.guideline = guideline;
        this.ivDelete = ivDelete;
        this.ivDrag = ivDrag;
        this.ivTop = ivTop;
        this.tvMarket = tvMarket;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, for callers that add it to a
        // hierarchy themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only for LayoutParams; attachToRoot stays false, and
        // attaching, if requested, is done by addView. addView throws if attachToParent is true
        // while parent is null.
        View root = inflater.inflate(R.layout.item_edit_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditCollectionBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed check breaks to the code after this block, with id naming the failed lookup.
        // For example, with tv_market alone missing, the first four lookups succeed and the
        // message names tv_market.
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

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            // If the supplied view is not a ConstraintLayout, this cast throws ClassCastException
            // after all child lookups have passed.
            return new ItemEditCollectionBinding((ConstraintLayout) rootView, guideline, ivDelete,
                    ivDrag, ivTop, tvMarket);
        }
        // Converts the numeric ID into its resource name so the exception states which view the
        // layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
