/*
 * Binds the views of the margin tutorial dialog, including two FrameLayout containers, a logo
 * image and several text views, to final fields. inflate builds the layout and passes its root to
 * bind. bind checks eight ids in a fixed order, throws with the resource name of the first one it
 * cannot find, and otherwise casts the root to ConstraintLayout and builds the instance.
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

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentMarginTutorialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * answerQuestionsLayout and videoLayout are both FrameLayout, bound from the ids
     * fl_answer_questions and fl_video respectively; keep the two apart when changing the lookups
     * or the constructor call.
     */
    @NonNull
    public final FrameLayout answerQuestionsLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView startText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView logoIcon;

    @NonNull
    public final TextView tutorialTitleText;

    @NonNull
    public final FrameLayout videoLayout;

    @NonNull
    public final TextView welcomeText;

    /**
     * Private so that only bind creates instances; the FrameLayout and TextView parameters are
     * matched by position, so swapping two of the same type compiles but binds the wrong views.
     */
    private DialogFragmentMarginTutorialBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout answerQuestionsLayout, @NonNull TextView cancelText,
            @NonNull TextView startText, @NonNull TextView titleText,
            @NonNull ImageView logoIcon, @NonNull TextView tutorialTitleText,
            @NonNull FrameLayout videoLayout, @NonNull TextView welcomeText) {
        this.rootView = rootView;
        this.answerQuestionsLayout = answerQuestionsLayout;
        this.cancelText = cancelText;
        this.startText = startText;
        this.titleText = titleText;
        this.logoIcon = logoIcon;
        this.tutorialTitleText = tutorialTitleText;
        this.videoLayout = videoLayout;
        this.welcomeText = welcomeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentMarginTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent the
     * addView call throws a NullPointerException.
     */
    @NonNull
    public static DialogFragmentMarginTutorialBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so that the returned view is the inflated layout itself;
        // attaching, when requested, happens in the next step.
        View root = inflater.inflate(R.layout.dialog_fragment_margin_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentMarginTutorialBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it identifies the first view in
        // this order that was absent.
        int id;
        // Every break leaves this block, skipping the constructor call and reaching the exception
        // below.
        missingId: {
            id = R.id.fl_answer_questions;
            FrameLayout answerQuestionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (answerQuestionsLayout == null) {
                break missingId;
            }

            id = R.id.fl_video;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
            if (logoIcon == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView startText = ViewBindings.findChildViewById(rootView, id);
            if (startText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_tutorial_title;
            TextView tutorialTitleText = ViewBindings.findChildViewById(rootView, id);
            if (tutorialTitleText == null) {
                break missingId;
            }

            id = R.id.tv_welcome;
            TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view; the cast requires the layout root
            // to be a ConstraintLayout.
            return new DialogFragmentMarginTutorialBinding((ConstraintLayout) rootView, answerQuestionsLayout,
                    cancelText, startText,
                    titleText, logoIcon,
                    tutorialTitleText, videoLayout,
                    welcomeText);
        }
        // Example: if fl_video is absent but fl_answer_questions exists, id equals R.id.fl_video
        // here and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
