/*
 * Keeps typed references to the two images of the view_newbie_benefits_float layout. inflate
 * creates the layout and passes its root to bind, which finds both images by id. bind returns a
 * binding only when both images are found, and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNewbieBenefitsFloatBinding implements ViewBinding {
    /**
     * The layout root. bind casts it to FrameLayout, so the layout's top element must be that
     * type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBenefitsArrow;

    @NonNull
    public final ImageView ivBenefitsGift;

    /**
     * Called only from bind once both images are found. The two ImageView parameters are
     * positional, so their order in the call decides which field gets which image.
     */
    private ViewNewbieBenefitsFloatBinding(@NonNull FrameLayout rootView,
                                           @NonNull ImageView ivBenefitsArrow,
                                           @NonNull ImageView ivBenefitsGift) {
        this.rootView = rootView;
        this.ivBenefitsArrow = ivBenefitsArrow;
        this.ivBenefitsGift = ivBenefitsGift;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNewbieBenefitsFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the call returns the layout root. It adds the root to the
     * parent afterwards only when attachToParent is true.
     */
    @NonNull
    public static ViewNewbieBenefitsFloatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_newbie_benefits_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNewbieBenefitsFloatBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block, and id then names the image that was not found.
        missingId:
        {
            id = R.id.iv_benefits_arrow;
            // The cast throws ClassCastException if the view under this id is not an ImageView.
            ImageView ivBenefitsArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBenefitsArrow == null) {
                break missingId;
            }
            id = R.id.iv_benefits_gift;
            ImageView ivBenefitsGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBenefitsGift == null) {
                break missingId;
            }
            return new ViewNewbieBenefitsFloatBinding((FrameLayout) rootView, ivBenefitsArrow, ivBenefitsGift);
        }
        // For example, with only iv_benefits_gift absent, the message ends in its
        // package:id/iv_benefits_gift resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
