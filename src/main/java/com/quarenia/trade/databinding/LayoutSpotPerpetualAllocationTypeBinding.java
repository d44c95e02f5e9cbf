/*
 * Binds layout_spot_perpetual_allocation_type: a ConstraintLayout root with an arrow ImageView and
 * two TextViews. bind finds iv_arrow, tv_type and tv_type_label in that order. The constructor
 * stores the arrow and tv_type views under two public names each, so ivArrow and arrowIcon always
 * refer to one view, as do tvAllocationType and typeText.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutSpotPerpetualAllocationTypeBinding implements ViewBinding {

    @NonNull
    public final ImageView arrowIcon;

    /** arrowIcon under the name its callers use. */
    @NonNull
    public final ImageView ivArrow;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView typeText;

    /** typeText under the name its callers use. */
    @NonNull
    public final TextView tvAllocationType;

    @NonNull
    public final TextView typeLabelText;

    private LayoutSpotPerpetualAllocationTypeBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView arrowIcon, @NonNull TextView typeText, @NonNull TextView typeLabelText) {
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        // Both names are final and get the same argument, so they cannot diverge; a change made
        // through one, such as setting an image, shows through the other.
        this.ivArrow = arrowIcon;
        this.typeText = typeText;
        this.tvAllocationType = typeText;
        this.typeLabelText = typeLabelText;
    }

    /**
     * The exception after the nested checks names the last id tried, so if iv_arrow is found but
     * tv_type is not, the message carries the resource name of tv_type.
     */
    @NonNull
    public static LayoutSpotPerpetualAllocationTypeBinding bind(@NonNull View rootView) {
        int id;
        View view;
        id = R.id.iv_arrow;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            ImageView arrowIcon = (ImageView) view;
            id = R.id.tv_type;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                TextView typeText = (TextView) view;
                id = R.id.tv_type_label;
                view = ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    TextView typeLabelText = (TextView) view;
                    // The ConstraintLayout cast of the root happens only after all three children
                    // are found.
                    return new LayoutSpotPerpetualAllocationTypeBinding((ConstraintLayout) rootView, arrowIcon, typeText, typeLabelText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutSpotPerpetualAllocationTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSpotPerpetualAllocationTypeBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_spot_perpetual_allocation_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
