/*
 * Gives typed access to the four child views of the activity_sign_off_captcha layout: two
 * FrameLayouts, a back image and an image named viewCircle. inflate creates the tree and passes
 * its root to bind. bind resolves the ids in order and either returns a filled instance or throws,
 * naming the first absent id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySignOffCaptchaBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so the layout's outer element must be that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flActionBar;

    @NonNull
    public final FrameLayout fragmentContainerView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView viewCircle;

    private ActivitySignOffCaptchaBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flActionBar, @NonNull FrameLayout fragmentContainerView,
            @NonNull ImageView ivBack, @NonNull ImageView viewCircle) {
        this.rootView = rootView;
        this.flActionBar = flActionBar;
        this.fragmentContainerView = fragmentContainerView;
        this.ivBack = ivBack;
        this.viewCircle = viewCircle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes are not turned into LayoutParams here.
     */
    @NonNull
    public static ActivitySignOffCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The caller must pass a non-null parent whenever attachToParent is true, since addView is
     * invoked on it directly.
     */
    @NonNull
    public static ActivitySignOffCaptchaBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the returned view is the layout root that bind expects,
        // not the parent.
        View root = inflater.inflate(R.layout.activity_sign_off_captcha, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: a tree holding fl_action_bar, fragment_container_view and iv_back but no viewCircle
     * ends the block at the last check. The exception then names viewCircle.
     */
    @NonNull
    public static ActivitySignOffCaptchaBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId:
        {
            id = R.id.fl_action_bar;
            FrameLayout flActionBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flActionBar == null) {
                break missingId;
            }

            id = R.id.fragment_container_view;
            FrameLayout fragmentContainerView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.viewCircle;
            ImageView viewCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewCircle == null) {
                break missingId;
            }

            // Every lookup returned a view, and the cast here needs the root to be a
            // ConstraintLayout.
            return new ActivitySignOffCaptchaBinding((ConstraintLayout) rootView, flActionBar,
                    fragmentContainerView, ivBack, viewCircle);
        }
        // A break is the only route here, so id is always the id that failed to resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
