/*
 * Gives typed access to a dialog layout whose root is a LinearLayout holding one
 * AutoAlignmentTextView. Both inflate overloads end in bind, and a caller can also pass an already
 * inflated root straight to bind. bind looks up the text view by id and either builds the holder
 * or throws, naming the id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.AutoAlignmentTextView;

public final class DialogServiceUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoAlignmentTextView content;

  private DialogServiceUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull AutoAlignmentTextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater builds layout params from the
    // parent without adding the view. The addView below attaches the view only when asked; with a
    // null parent and attachToParent true, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_service_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceUpdateBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still naming the lookup that failed.
    missingId: {
      id = R.id.tv_content;
      AutoAlignmentTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new DialogServiceUpdateBinding((LinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
