/*
 * Wraps the progress dialog layout, a LinearLayout root holding a ProgressBar and a TextView, and
 * exposes those two views as final fields. Both inflate overloads inflate the layout and end in
 * bind. A caller that already has the inflated view can call bind directly. bind looks up each
 * required child and builds the instance only when every one is found; otherwise it throws.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbarProgressDialog;

  @NonNull
  public final TextView txProgressLayoutRemindTips;

  private DialogProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbarProgressDialog,
      @NonNull TextView txProgressLayoutRemindTips) {
    this.rootView = rootView;
    this.progressbarProgressDialog = progressbarProgressDialog;
    this.txProgressLayoutRemindTips = txProgressLayoutRemindTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent's type. Attaching is then done by hand only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labelled block leaves
    // id holding the first view that was not found, and the code after the block reports exactly
    // that one.
    missingId: {
      id = R.id.progressbar_progress_dialog;
      ProgressBar progressbarProgressDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressbarProgressDialog == null) {
        break missingId;
      }

      id = R.id.tx_progress_layout_remind_tips;
      TextView txProgressLayoutRemindTips = ViewBindings.findChildViewById(rootView, id);
      if (txProgressLayoutRemindTips == null) {
        break missingId;
      }

      return new DialogProgressLayoutBinding((LinearLayout) rootView, progressbarProgressDialog,
          txProgressLayoutRemindTips);
    }
    // This line is reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
