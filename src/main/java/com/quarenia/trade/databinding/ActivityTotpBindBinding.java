/*
 * Gives typed access to the five child views of the activity_totp_bind layout: two FrameLayouts
 * and three ImageViews, one of them ivQuestionSupport. inflate builds the tree and hands its root
 * to bind. bind resolves each id in turn and either returns a complete instance or throws, naming
 * the first id that is absent. Fields are final and only reference views inside the inflated tree.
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

public final class ActivityTotpBindBinding implements ViewBinding {
    /**
     * The root must be a ConstraintLayout, because bind casts the view it receives to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flActionBar;

    @NonNull
    public final FrameLayout fragmentContainerView;

    @NonNull
    public final ImageView ivBack;

    /**
     * The only field here that the otherwise matching four-view bindings in this package lack, and
     * bind requires it like the others.
     */
    @NonNull
    public final ImageView ivQuestionSupport;

    @NonNull
    public final ImageView viewCircle;

    /**
     * Only bind calls this, and only once all five children were found.
     */
    private ActivityTotpBindBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flActionBar, @NonNull FrameLayout fragmentContainerView,
            @NonNull ImageView ivBack, @NonNull ImageView ivQuestionSupport,
            @NonNull ImageView viewCircle) {
        this.rootView = rootView;
        this.flActionBar = flActionBar;
        this.fragmentContainerView = fragmentContainerView;
        this.ivBack = ivBack;
        this.ivQuestionSupport = ivQuestionSupport;
        this.viewCircle = viewCircle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, which leaves the root without parent-derived LayoutParams, as
     * setContentView expects.
     */
    @NonNull
    public static ActivityTotpBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at addView. A parent with false only guides the
     * root's LayoutParams.
     */
    @NonNull
    public static ActivityTotpBindBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the return value the layout root, which bind needs to search.
        View root = inflater.inflate(R.layout.activity_totp_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if iv_question_support is missing while the first three ids resolve, id is
     * R.id.iv_question_support at the break. The exception names that entry, and viewCircle is
     * never looked up.
     */
    @NonNull
    public static ActivityTotpBindBinding bind(@NonNull View rootView) {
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

            id = R.id.iv_question_support;
            ImageView ivQuestionSupport = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQuestionSupport == null) {
                break missingId;
            }

            id = R.id.viewCircle;
            ImageView viewCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (viewCircle == null) {
                break missingId;
            }

            // All five lookups passed. The root cast still throws ClassCastException unless
            // rootView is a ConstraintLayout.
            return new ActivityTotpBindBinding((ConstraintLayout) rootView, flActionBar,
                    fragmentContainerView, ivBack, ivQuestionSupport, viewCircle);
        }
        // id is assigned before every check, so after a break it always names the view that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
