/*
 * Binds the views of the activity_kyc_introduction layout, a FrameLayout root with eighteen
 * required children, to typed final fields. Both inflate methods inflate the layout without
 * attaching, optionally add the root to a parent, and then call bind. bind looks up each child id
 * in a fixed order and casts the result to the field's type. It builds the object only when all of
 * them are found, and otherwise throws a NullPointerException naming the first id that was
 * missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * The private constructor means an instance only exists after bind has found every child.
 */
public final class ActivityKycIntroductionBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts its argument to that class after all child lookups
     * succeed.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from id cbKycPromise. The cast requires an AppCompatCheckBox or one of its subclasses.
     */
    @NonNull
    public final AppCompatCheckBox promiseCheckBox;

    /**
     * Bound from id clStatusAndAction. The steps binding reads the same id into a field of the
     * same name.
     */
    @NonNull
    public final ConstraintLayout statusAndActionLayout;

    /**
     * Bound from id iv_back in snake case, unlike the ivBack id read by the institution pass and
     * processing bindings.
     */
    @NonNull
    public final ImageView backIcon;

    /**
     * Bound from id nestedScrollView, cast to the androidx NestedScrollView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * firstText through eighthText are bound in order from textView13, textView15, textView19,
     * textView21, textView22, textView25, textView39 and textView48. The ordinals only reflect
     * this lookup order and are not derived from the id numbers.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView eighthText;

    /**
     * Bound from id tvAlreadyToVerify. The field name does not follow the id's wording.
     */
    @NonNull
    public final TextView alreadyVerifiedText;

    /**
     * Bound from id tvRight.
     */
    @NonNull
    public final TextView rightText;

    /**
     * Bound from id tv_tips_title.
     */
    @NonNull
    public final TextView tipsTitle;

    /**
     * firstDivider, secondDivider and thirdDivider are bound from view13, view14 and view2. Note
     * that view13 is a different id from textView13, which is bound to firstText.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    /**
     * The parameter order must match the argument order in bind. Twelve parameters are TextView,
     * so a swap would compile but bind the wrong views.
     */
    private ActivityKycIntroductionBinding(
        @NonNull FrameLayout rootView,
        @NonNull AppCompatCheckBox promiseCheckBox,
        @NonNull ConstraintLayout statusAndActionLayout,
        @NonNull ImageView backIcon,
        @NonNull NestedScrollView scrollView,
        @NonNull TextView firstText,
        @NonNull TextView secondText,
        @NonNull TextView thirdText,
        @NonNull TextView fourthText,
        @NonNull TextView fifthText,
        @NonNull TextView sixthText,
        @NonNull TextView seventhText,
        @NonNull TextView eighthText,
        @NonNull TextView alreadyVerifiedText,
        @NonNull TextView rightText,
        @NonNull TextView tipsTitle,
        @NonNull View firstDivider,
        @NonNull View secondDivider,
        @NonNull View thirdDivider
    ) {
        // Every field is final, so each is assigned exactly once here with the reference bind
        // found.
        this.rootView = rootView;
        this.promiseCheckBox = promiseCheckBox;
        this.statusAndActionLayout = statusAndActionLayout;
        this.backIcon = backIcon;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.alreadyVerifiedText = alreadyVerifiedText;
        this.rightText = rightText;
        this.tipsTitle = tipsTitle;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }

    /**
     * Returns the FrameLayout root with its concrete type, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and without attaching, so the root gets no parent-derived layout
     * params.
     */
    @NonNull
    public static ActivityKycIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityKycIntroductionBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater. A non-null parent still shapes the root's
        // layout params, and attaching happens on the next lines.
        View root = inflater.inflate(R.layout.activity_kyc_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws while the root is already in
        // parent.
        return bind(root);
    }

    /**
     * Looks up the children below rootView in the order cbKycPromise, clStatusAndAction, iv_back,
     * nestedScrollView, then the text views and the three dividers. The first id that cannot be
     * found is the one reported.
     */
    @NonNull
    public static ActivityKycIntroductionBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at the final throw it holds the id whose lookup
        // failed.
        int id = R.id.cbKycPromise;
        // findChildViewById returns null when nothing matches, and the cast passes null through. A
        // view of the wrong class under this id throws ClassCastException instead of the
        // missing-view error.
        AppCompatCheckBox promiseCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
        // Each nested if goes one step deeper only on success. For example, if both tvRight and
        // view2 are missing, only tvRight is named, because it comes first.
        if (promiseCheckBox != null) {
            id = R.id.clStatusAndAction;
            ConstraintLayout statusAndActionLayout =
                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (statusAndActionLayout != null) {
                id = R.id.iv_back;
                ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (backIcon != null) {
                    id = R.id.nestedScrollView;
                    NestedScrollView scrollView =
                        (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                        id = R.id.textView13;
                        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (firstText != null) {
                            id = R.id.textView15;
                            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (secondText != null) {
                                id = R.id.textView19;
                                TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (thirdText != null) {
                                    id = R.id.textView21;
                                    TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (fourthText != null) {
                                        id = R.id.textView22;
                                        TextView fifthText =
                                            (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (fifthText != null) {
                                            id = R.id.textView25;
                                            TextView sixthText =
                                                (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (sixthText != null) {
                                                id = R.id.textView39;
                                                TextView seventhText =
                                                    (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (seventhText != null) {
                                                    id = R.id.textView48;
                                                    TextView eighthText =
                                                        (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (eighthText != null) {
                                                        id = R.id.tvAlreadyToVerify;
                                                        TextView alreadyVerifiedText =
                                                            (TextView) ViewBindings.findChildViewById(
                                                                rootView,
                                                                id);
                                                        if (alreadyVerifiedText != null) {
                                                            id = R.id.tvRight;
                                                            TextView rightText =
                                                                (TextView) ViewBindings.findChildViewById(
                                                                    rootView,
                                                                    id);
                                                            if (rightText != null) {
                                                                id = R.id.tv_tips_title;
                                                                TextView tipsTitle =
                                                                    (TextView) ViewBindings.findChildViewById(
                                                                        rootView,
                                                                        id);
                                                                if (tipsTitle != null) {
                                                                    id = R.id.view13;
                                                                    // The dividers need no cast because their fields are
                                                                    // plain View.
                                                                    View firstDivider = ViewBindings.findChildViewById(rootView, id);
                                                                    if (firstDivider != null) {
                                                                        id = R.id.view14;
                                                                        View secondDivider = ViewBindings.findChildViewById(rootView, id);
                                                                        if (secondDivider != null) {
                                                                            id = R.id.view2;
                                                                            View thirdDivider = ViewBindings.findChildViewById(rootView, id);
                                                                            // Reaching this branch means all eighteen children
                                                                            // were found.
                                                                            if (thirdDivider != null) {
                                                                                // The root is cast to FrameLayout only here. A wrong
                                                                                // root class surfaces as ClassCastException after
                                                                                // all children have been found.
                                                                                return new ActivityKycIntroductionBinding((FrameLayout) rootView,
                                                                                    promiseCheckBox,
                                                                                    statusAndActionLayout,
                                                                                    backIcon,
                                                                                    scrollView,
                                                                                    firstText,
                                                                                    secondText,
                                                                                    thirdText,
                                                                                    fourthText,
                                                                                    fifthText,
                                                                                    sixthText,
                                                                                    seventhText,
                                                                                    eighthText,
                                                                                    alreadyVerifiedText,
                                                                                    rightText,
                                                                                    tipsTitle,
                                                                                    firstDivider,
                                                                                    secondDivider,
                                                                                    thirdDivider);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands id to package:type/entry form. For example, a missing view14
        // gives a message ending in id/view14.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
