/*
 * Binds the views of the dialog_fragment_perpetual_tutorial layout, looking up eight required
 * children under a ConstraintLayout root. inflate creates the layout and passes its root to bind,
 * and bind builds the binding only when every child is found. If a child is absent, bind throws a
 * NullPointerException naming it, so every public field is non-null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Holds view references only; any content or click handling is set by the caller through these
 * fields.
 */
public final class DialogFragmentPerpetualTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAnswerQuestions;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTutorialTitle;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private DialogFragmentPerpetualTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAnswerQuestions, @NonNull FrameLayout flVideo,
      @NonNull ImageView ivLogo, @NonNull TextView tvCancel, @NonNull TextView tvStart,
      @NonNull TextView tvTitle, @NonNull TextView tvTutorialTitle, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.flAnswerQuestions = flAnswerQuestions;
    this.flVideo = flVideo;
    this.ivLogo = ivLogo;
    this.tvCancel = tvCancel;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvTutorialTitle = tvTutorialTitle;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPerpetualTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout_ attributes on the root element produce no LayoutParams until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, since the view is attached by hand below. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualTutorialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // On a failed lookup, break leaves id set to the missing child's ID for the message built
    // after the block.
    missingId: {
      id = R.id.fl_answer_questions;
      // The cast to the variable's type happens on assignment, so a child of the wrong class
      // throws ClassCastException.
      FrameLayout flAnswerQuestions = ViewBindings.findChildViewById(rootView, id);
      if (flAnswerQuestions == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_title;
      TextView tvTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and it is reached only after all
      // eight children have been found.
      return new DialogFragmentPerpetualTutorialBinding((ConstraintLayout) rootView,
          flAnswerQuestions, flVideo, ivLogo, tvCancel, tvStart, tvTitle, tvTutorialTitle,
          tvWelcome);
    }
    // If tv_welcome were missing, the resulting message would end in id/tv_welcome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
