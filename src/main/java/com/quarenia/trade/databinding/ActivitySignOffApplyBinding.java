/*
 * Binds the activity_sign_off_apply layout to typed fields so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind, and
 * callers that already hold an inflated root can call bind directly. bind finds the four required
 * children by ID and stops at the first one absent, so a returned instance has every field
 * non-null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivitySignOffApplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clStatusAndAction;

    @NonNull
    public final FrameLayout fragmentContainerView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final NestedScrollView nestedScrollView;

    private ActivitySignOffApplyBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clStatusAndAction,
            @NonNull FrameLayout fragmentContainerView,
            @NonNull ImageView ivBack,
            @NonNull NestedScrollView nestedScrollView
    ) {
        this.rootView = rootView;
        this.clStatusAndAction = clStatusAndAction;
        this.fragmentContainerView = fragmentContainerView;
        this.ivBack = ivBack;
        this.nestedScrollView = nestedScrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignOffApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignOffApplyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root here. A non-null parent only supplies layout
        // parameters, and attaching is done below, which needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sign_off_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignOffApplyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a null result breaks out with id naming the missing view.
        // If cl_status_and_action and fragment_container_view are found but iv_back is not, the
        // throw below reports iv_back.
        missingId:
        {
            id = R.id.cl_status_and_action;
            ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
            if (clStatusAndAction == null) {
                break missingId;
            }

            id = R.id.fragment_container_view;
            FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            return new ActivitySignOffApplyBinding((LinearLayout) rootView, clStatusAndAction,
                    fragmentContainerView, ivBack, nestedScrollView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
