/*
 * Gives typed access to the four child views of the activity_mobile_bind layout: two FrameLayouts
 * and two ImageViews. inflate builds the tree and passes its root to bind. bind checks the ids in
 * a fixed order and either returns a complete instance or throws, naming the first id that is
 * absent.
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

public final class ActivityMobileBindBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so the layout's top element must be one, or binding
     * fails with ClassCastException.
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

    private ActivityMobileBindBinding(@NonNull ConstraintLayout rootView,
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
     * Parentless inflate, meant for cases such as setContentView where the caller places the root
     * itself.
     */
    @NonNull
    public static ActivityMobileBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root itself when asked, so bind always gets the layout root.
     * A null parent with attachToParent true throws on addView.
     */
    @NonNull
    public static ActivityMobileBindBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mobile_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if fl_action_bar is found but fragment_container_view is not, the block is left
     * with id set to R.id.fragment_container_view, and the exception names that entry. iv_back and
     * viewCircle are then never looked up.
     */
    @NonNull
    public static ActivityMobileBindBinding bind(@NonNull View rootView) {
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

            // The root cast happens only after all four children were found.
            return new ActivityMobileBindBinding((ConstraintLayout) rootView, flActionBar, fragmentContainerView, ivBack, viewCircle);
        }
        // id holds the last id tried, which is the missing one, since a break is the only way
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
