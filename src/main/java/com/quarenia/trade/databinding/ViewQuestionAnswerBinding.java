/*
 * Wraps a LinearLayout question-and-answer block made of a question icon, a question row layout,
 * an answer text and a question text. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and then call bind. bind requires each of the four ids in order
 * and throws, naming the first one it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView questionText;

  private ViewQuestionAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView questionIcon, @NonNull LinearLayout questionLayout,
      @NonNull TextView answerText, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.questionIcon = questionIcon;
    this.questionLayout = questionLayout;
    this.answerText = answerText;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build layout params only. Attaching is left to the explicit addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestionAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_question;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      // Checked after iv_question. The lookup expects a LinearLayout under ll_question, and a view
      // of a different class there would not match the declared type.
      id = R.id.ll_question;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root itself must be a LinearLayout for
      // the cast.
      return new ViewQuestionAnswerBinding((LinearLayout) rootView, questionIcon, questionLayout,
          answerText, questionText);
    }
    // The missing id is turned into its resource name, such as the name of tv_answer when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
