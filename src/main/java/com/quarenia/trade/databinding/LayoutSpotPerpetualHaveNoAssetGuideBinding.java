/*
 * Wraps the no-asset guide layout so callers get typed references to its ConstraintLayout root, a
 * nested button container, an image, three button texts and two title texts. Both inflate
 * overloads end in bind, which looks up each required child by ID in a fixed order and throws on
 * the first one that is absent. Every reference is final and set once, so the holder reflects the
 * view tree at bind time. clContainer is not looked up by ID at all; it is the root itself.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutSpotPerpetualHaveNoAssetGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clButtons;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView ivNoAsset;

    @NonNull
    public final TextView tvCenterButton;

    @NonNull
    public final TextView tvLeftButton;

    @NonNull
    public final TextView tvRightButton;

    @NonNull
    public final TextView tvTitle1;

    @NonNull
    public final TextView tvTitle2;

    private LayoutSpotPerpetualHaveNoAssetGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clButtons, @NonNull ConstraintLayout clContainer,
            @NonNull ImageView ivNoAsset, @NonNull TextView tvCenterButton,
            @NonNull TextView tvLeftButton, @NonNull TextView tvRightButton,
            @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
        this.rootView = rootView;
        this.clButtons = clButtons;
        this.clContainer = clContainer;
        this.ivNoAsset = ivNoAsset;
        this.tvCenterButton = tvCenterButton;
        this.tvLeftButton = tvLeftButton;
        this.tvRightButton = tvRightButton;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSpotPerpetualHaveNoAssetGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root stays detached, and its layout_ attributes are not
        // turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSpotPerpetualHaveNoAssetGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the call returns the inflated root rather than the
        // parent. addView does the attaching and needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.layout_spot_perpetual_have_no_asset_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSpotPerpetualHaveNoAssetGuideBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        missingId: {
            id = R.id.cl_buttons;
            ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
            if (clButtons == null) {
                break missingId;
            }

            // This cast runs after cl_buttons is found, so a root of another type throws
            // ClassCastException here instead of the missing-view error.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.iv_no_asset;
            ImageView ivNoAsset = ViewBindings.findChildViewById(rootView, id);
            if (ivNoAsset == null) {
                break missingId;
            }

            id = R.id.tv_center_button;
            TextView tvCenterButton = ViewBindings.findChildViewById(rootView, id);
            if (tvCenterButton == null) {
                break missingId;
            }

            id = R.id.tv_left_button;
            TextView tvLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftButton == null) {
                break missingId;
            }

            id = R.id.tv_right_button;
            TextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
            if (tvRightButton == null) {
                break missingId;
            }

            id = R.id.tv_title_1;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_title_2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            return new LayoutSpotPerpetualHaveNoAssetGuideBinding((ConstraintLayout) rootView, clButtons,
                    clContainer, ivNoAsset, tvCenterButton, tvLeftButton, tvRightButton, tvTitle1,
                    tvTitle2);
        }
        // Reached only by a break. getResourceName turns the ID into its package:type/entry name,
        // so a missing tv_title_2 is reported with a name ending in id/tv_title_2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
