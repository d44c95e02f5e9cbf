/*
 * Binds the seven required children of the activity_spot_grid_creation layout, whose root must be
 * a FrameLayout, to typed final fields. inflate creates the tree and passes its root to bind,
 * which finds each child by id in field order. bind builds the binding only when every child is
 * present. A missing id stops the search and is named in a NullPointerException, so a binding that
 * is returned has no null fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivitySpotGridCreationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clStatusAndAction;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHelper;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SupportRTLViewPager viewPager;

    /**
     * Private; bind is the only caller, and it calls this only after confirming that each view
     * exists.
     */
    private ActivitySpotGridCreationBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clStatusAndAction, @NonNull ImageView ivBack,
            @NonNull ImageView ivHelper, @NonNull ImageView ivShare, @NonNull SmartTabLayout tabLayout,
            @NonNull TextView tvTitle, @NonNull SupportRTLViewPager viewPager) {
        this.rootView = rootView;
        this.clStatusAndAction = clStatusAndAction;
        this.ivBack = ivBack;
        this.ivHelper = ivHelper;
        this.ivShare = ivShare;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpotGridCreationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpotGridCreationBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root rather than parent; attaching
        // is done by hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_spot_grid_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, the exception is thrown here, after the root may already
        // have been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySpotGridCreationBinding bind(@NonNull View rootView) {
        // Always holds the id being searched for, so after a failed search it identifies the
        // missing view for the message below.
        int id;
        missingId: {
            id = R.id.cl_status_and_action;
            ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
            if (clStatusAndAction != null) {
                id = R.id.iv_back;
                ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
                if (ivBack != null) {
                    id = R.id.iv_helper;
                    ImageView ivHelper = ViewBindings.findChildViewById(rootView, id);
                    if (ivHelper != null) {
                        id = R.id.iv_share;
                        ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
                        if (ivShare != null) {
                            id = R.id.tab_layout;
                            // The generic lookup casts the found view to SmartTabLayout; a view of
                            // another class under tab_layout throws ClassCastException, not the
                            // missing-view error.
                            SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                            if (tabLayout != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    id = R.id.view_pager;
                                    SupportRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                    if (viewPager != null) {
                                        // Casting rootView fails with ClassCastException if the
                                        // layout's root is not a FrameLayout.
                                        return new ActivitySpotGridCreationBinding((FrameLayout) rootView, clStatusAndAction, ivBack, ivHelper, ivShare, tabLayout, tvTitle, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Only the first missing id is reported, since the search stops there; getResourceName
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
