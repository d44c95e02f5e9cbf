/*
 * Binds the item_edit_coin_position layout to typed fields: a guideline, the drag, icon and top
 * ImageViews, and a coin TextView. inflate creates the root view and passes it to bind. bind
 * checks that every child exists before constructing the binding. Callers then read the public
 * fields directly, and getRoot supplies the view to add to a list or container.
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

public final class ItemEditCoinPositionBinding implements ViewBinding {
    /**
     * The layout root, typed as ConstraintLayout because bind casts the incoming view to that
     * class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline draws nothing but is still required. Deleting it from the layout makes bind
     * throw at the first check.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivDrag;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tvCoin;

    private ItemEditCoinPositionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull ImageView ivDrag, @NonNull ImageView ivIcon,
            @NonNull ImageView ivTop, @NonNull TextView tvCoin) {
        // Plain field assignment from bind's lookups; the constructor is private, so no other code
        // can supply nulls.
        this.rootView = rootView;
        this.guideline = guideline;
        this.ivDrag = ivDrag;
        this.ivIcon = ivIcon;
        this.ivTop = ivTop;
        this.tvCoin = tvCoin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditCoinPositionBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no container: no LayoutParams come from a parent, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditCoinPositionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the returned view is always the layout root that
        // bind expects. The optional attach is done separately by addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_edit_coin_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditCoinPositionBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Lookups go guideline, iv_drag, iv_icon, iv_top, tv_coin. If iv_icon and tv_coin were
        // both missing, the exception would name iv_icon, because the block stops at the first
        // null.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_drag;
            ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
            if (ivDrag == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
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

            // The root cast fails with ClassCastException if the view passed in is not a
            // ConstraintLayout.
            return new ItemEditCoinPositionBinding((ConstraintLayout) rootView, guideline, ivDrag,
                    ivIcon, ivTop, tvCoin);
        }
        // id still holds the ID whose lookup returned null; its resource name makes the error
        // identify which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
