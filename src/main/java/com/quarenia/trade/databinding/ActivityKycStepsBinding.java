/*
 * Binds the activity_kyc_steps layout, a FrameLayout root with nine required children, to typed
 * final fields. The inflate methods build the tree and hand it to bind. bind looks up
 * clStatusAndAction, fragmentContainer, imageView3, iv_back, kycStepsIndexView, nestedScrollView,
 * textView13, tvCommit and view16 in that order. It returns an instance only when all of them
 * exist, and otherwise throws a NullPointerException naming the first missing id.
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
import androidx.core.widget.NestedScrollView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.kyc.KycStepsIndexView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityKycStepsBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts its argument to that class after every child is
     * found.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout statusAndActionLayout;

    /**
     * Bound from id fragmentContainer. It is a separate FrameLayout from rootView, since lookups
     * only search below the root.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Bound from id imageView3. backIcon, by contrast, comes from iv_back.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView backIcon;

    /**
     * Bound from id kycStepsIndexView. The cast requires exactly this view class or a subclass in
     * the layout.
     */
    @NonNull
    public final KycStepsIndexView stepsIndexView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Bound from id textView13. commitText comes from tvCommit and divider from view16.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView commitText;

    @NonNull
    public final View divider;

    /**
     * The argument order in bind must match this parameter list. Several types repeat, such as
     * FrameLayout, ImageView and TextView, so a swap would still compile.
     */
    private ActivityKycStepsBinding(
        @NonNull FrameLayout rootView,
        @NonNull ConstraintLayout statusAndActionLayout,
        @NonNull FrameLayout fragmentContainer,
        @NonNull ImageView imageView,
        @NonNull ImageView backIcon,
        @NonNull KycStepsIndexView stepsIndexView,
        @NonNull NestedScrollView scrollView,
        @NonNull TextView titleText,
        @NonNull TextView commitText,
        @NonNull View divider
    ) {
        this.rootView = rootView;
        this.statusAndActionLayout = statusAndActionLayout;
        this.fragmentContainer = fragmentContainer;
        this.imageView = imageView;
        this.backIcon = backIcon;
        this.stepsIndexView = stepsIndexView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.commitText = commitText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKycStepsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it before
     * bind.
     */
    @NonNull
    public static ActivityKycStepsBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A non-null parent only supplies layout params for the root
        // here.
        View root = inflater.inflate(R.layout.activity_kyc_steps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKycStepsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failure it still names the missing view
        // for the throw.
        int id = R.id.clStatusAndAction;
        ConstraintLayout statusAndActionLayout =
            (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (statusAndActionLayout != null) {
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer =
                (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer != null) {
                id = R.id.imageView3;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.iv_back;
                    ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (backIcon != null) {
                        // If the view under kycStepsIndexView is a different class, the cast
                        // throws ClassCastException rather than the missing-view error.
                        id = R.id.kycStepsIndexView;
                        KycStepsIndexView stepsIndexView =
                            (KycStepsIndexView) ViewBindings.findChildViewById(rootView, id);
                        if (stepsIndexView != null) {
                            id = R.id.nestedScrollView;
                            NestedScrollView scrollView =
                                (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = R.id.textView13;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = R.id.tvCommit;
                                    TextView commitText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (commitText != null) {
                                        id = R.id.view16;
                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                        // Reaching this branch means all nine children were found.
                                        if (divider != null) {
                                            // The root cast to FrameLayout happens only here,
                                            // after every lookup has succeeded.
                                            return new ActivityKycStepsBinding((FrameLayout) rootView,
                                                statusAndActionLayout,
                                                fragmentContainer,
                                                imageView,
                                                backIcon,
                                                stepsIndexView,
                                                scrollView,
                                                titleText,
                                                commitText,
                                                divider);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the full resource name. For example, a missing tvCommit gives a message
        // ending in id/tvCommit.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
