/*
 * Binds the no-reminder checkbox and the AutoAlignmentTextView content of the
 * dialog_news_external_link_remind layout, whose root is a LinearLayout. inflate builds the tree
 * and bind resolves both views by ID, throwing a NullPointerException with the missing ID's name
 * if either is absent. The checkbox is also reachable as noReminderCheckBox, which holds the same
 * object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.AutoAlignmentTextView;

public final class DialogNewsExternalLinkRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbNoReminder;

  /** cbNoReminder under the name its callers use. */
  @NonNull
  public final AppCompatCheckBox noReminderCheckBox;

  @NonNull
  public final AutoAlignmentTextView tvContent;

  /**
   * Private; only bind constructs a binding, after both lookups succeed.
   */
  private DialogNewsExternalLinkRemindBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbNoReminder, @NonNull AutoAlignmentTextView tvContent) {
    this.rootView = rootView;
    this.cbNoReminder = cbNoReminder;
    this.noReminderCheckBox = cbNoReminder;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsExternalLinkRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsExternalLinkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; when attachToParent is true it is added to
    // parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_news_external_link_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsExternalLinkRemindBinding bind(@NonNull View rootView) {
    int id;
    // cb_no_reminder is checked first, so if both views are missing its ID is the one named.
    missingId: {
      id = R.id.cb_no_reminder;
      AppCompatCheckBox cbNoReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbNoReminder == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // Assigned to AutoAlignmentTextView, so a tv_content view of another class throws
      // ClassCastException here.
      AutoAlignmentTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the layout is not a LinearLayout.
      return new DialogNewsExternalLinkRemindBinding((LinearLayout) rootView, cbNoReminder,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
