/*
 * Binds the language-change reminder dialog layout, a LinearLayout root with a "not show again"
 * AppCompatCheckBox and title, content, cancel and confirm TextViews. Both inflate overloads end
 * in bind. bind resolves the five children in a fixed sequence and builds the binding only if all
 * exist; otherwise it throws NullPointerException carrying the resource name of the first missing
 * ID. Fields are final, so one binding stays tied to the views it was built with.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogRemindChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbNotShowAgain;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogRemindChangeLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbNotShowAgain, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbNotShowAgain = cbNotShowAgain;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves the root without parent-derived
    // layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so that attachment is decided only by the check below, which
    // calls parent.addView and therefore needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_remind_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindChangeLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is looked up first, then cancel, confirm, content and title; a layout lacking
      // both cb_not_show_again and tv_title reports only cb_not_show_again.
      id = R.id.cb_not_show_again;
      // The lookup searches descendants of rootView, not rootView itself, and returns null when no
      // view carries the ID.
      AppCompatCheckBox cbNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbNotShowAgain == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout once all five children are found; any other root type
      // throws ClassCastException here.
      return new DialogRemindChangeLanguageBinding((LinearLayout) rootView, cbNotShowAgain,
          tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // Reached only through a break, with id naming the first view that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
