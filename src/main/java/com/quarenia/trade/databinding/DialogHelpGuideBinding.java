/*
 * Connects the help-guide dialog layout to typed view references: a ConstraintLayout root with a
 * close image, two logo images, four LinearLayout entry rows and five text views. inflate builds
 * the tree from the layout resource and hands it to bind. bind resolves twelve IDs in a fixed
 * order and builds the instance only if all twelve are found. Otherwise it throws an exception
 * naming the first ID in that order that was missing, so callers either receive every reference or
 * none.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogHelpGuideBinding implements ViewBinding {
  /**
   * Root of the dialog layout, kept private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so callers can store references
   * taken from this binding.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQuestionsLogo;

  @NonNull
  public final ImageView ivTopicLogo;

  @NonNull
  public final LinearLayout llFrequentlyAskedQuestions;

  @NonNull
  public final LinearLayout llNewbieGuide;

  @NonNull
  public final LinearLayout llTopicIntroduction;

  @NonNull
  public final LinearLayout llVideoTutorial;

  @NonNull
  public final TextView tvFrequentlyAskedQuestions;

  @NonNull
  public final TextView tvNewbie;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopicIntroduction;

  @NonNull
  public final TextView tvVideo;

  /**
   * Private, so instances exist only through bind, after every view has passed its null check.
   */
  private DialogHelpGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivQuestionsLogo, @NonNull ImageView ivTopicLogo,
      @NonNull LinearLayout llFrequentlyAskedQuestions, @NonNull LinearLayout llNewbieGuide,
      @NonNull LinearLayout llTopicIntroduction, @NonNull LinearLayout llVideoTutorial,
      @NonNull TextView tvFrequentlyAskedQuestions, @NonNull TextView tvNewbie,
      @NonNull TextView tvTitle, @NonNull TextView tvTopicIntroduction, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivQuestionsLogo = ivQuestionsLogo;
    this.ivTopicLogo = ivTopicLogo;
    this.llFrequentlyAskedQuestions = llFrequentlyAskedQuestions;
    this.llNewbieGuide = llNewbieGuide;
    this.llTopicIntroduction = llTopicIntroduction;
    this.llVideoTutorial = llVideoTutorial;
    this.tvFrequentlyAskedQuestions = tvFrequentlyAskedQuestions;
    this.tvNewbie = tvNewbie;
    this.tvTitle = tvTitle;
    this.tvTopicIntroduction = tvTopicIntroduction;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither measured against a container's layout
    // parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the result is the layout's own root whatever the parent
    // is; the parent contributes only layout parameters.
    View root = inflater.inflate(R.layout.dialog_help_guide, parent, false);
    // Manual attach: requires parent to be non-null whenever attachToParent is true, and it
    // happens before bind, so bind always sees the detached-or-attached root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpGuideBinding bind(@NonNull View rootView) {
    int id;
    // All twelve checks break to the same place; because id is reassigned before each lookup, it
    // names the failing view when control leaves the block.
    missingId: {
      // Example trace: with ll_newbie_guide absent, the three images and
      // ll_frequently_asked_questions are found, id becomes ll_newbie_guide, its lookup returns
      // null, and the exception reports ll_newbie_guide even if later views are also absent.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_questions_logo;
      ImageView ivQuestionsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionsLogo == null) {
        break missingId;
      }

      id = R.id.iv_topic_logo;
      ImageView ivTopicLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicLogo == null) {
        break missingId;
      }

      id = R.id.ll_frequently_asked_questions;
      LinearLayout llFrequentlyAskedQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llFrequentlyAskedQuestions == null) {
        break missingId;
      }

      id = R.id.ll_newbie_guide;
      LinearLayout llNewbieGuide = ViewBindings.findChildViewById(rootView, id);
      if (llNewbieGuide == null) {
        break missingId;
      }

      id = R.id.ll_topic_introduction;
      LinearLayout llTopicIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llTopicIntroduction == null) {
        break missingId;
      }

      id = R.id.ll_video_tutorial;
      LinearLayout llVideoTutorial = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTutorial == null) {
        break missingId;
      }

      id = R.id.tv_frequently_asked_questions;
      TextView tvFrequentlyAskedQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequentlyAskedQuestions == null) {
        break missingId;
      }

      id = R.id.tv_newbie;
      TextView tvNewbie = ViewBindings.findChildViewById(rootView, id);
      if (tvNewbie == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_introduction;
      TextView tvTopicIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the layout root is not a
      // ConstraintLayout.
      return new DialogHelpGuideBinding((ConstraintLayout) rootView, ivClose, ivQuestionsLogo,
          ivTopicLogo, llFrequentlyAskedQuestions, llNewbieGuide, llTopicIntroduction,
          llVideoTutorial, tvFrequentlyAskedQuestions, tvNewbie, tvTitle, tvTopicIntroduction,
          tvVideo);
    }
    // Runs only after a break out of the block above, converting the integer ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
