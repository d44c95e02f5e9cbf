/*
 * Binds the perpetual plan-order reminder dialog layout to a check box, a close icon and four text
 * views under a ConstraintLayout root. Both inflate methods end in bind. bind looks up the six ids
 * in a fixed order, then builds the binding through the private constructor, or throws a
 * NullPointerException naming the first id that is missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentPerpetualPlanOrderReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the view found under cb_no_reminder to AppCompatCheckBox. A view there that is not
   * that class or a subclass makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox noReminderCheckBox;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView attentionText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView goDetailText;

  @NonNull
  public final TextView reminderContentText;

  private DialogFragmentPerpetualPlanOrderReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox noReminderCheckBox, @NonNull ImageView closeIcon,
      @NonNull TextView attentionText, @NonNull TextView confirmButton,
      @NonNull TextView goDetailText, @NonNull TextView reminderContentText) {
    this.rootView = rootView;
    this.noReminderCheckBox = noReminderCheckBox;
    this.closeIcon = closeIcon;
    this.attentionText = attentionText;
    this.confirmButton = confirmButton;
    this.goDetailText = goDetailText;
    this.reminderContentText = reminderContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPerpetualPlanOrderReminderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualPlanOrderReminderBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself. parent only supplies layout params unless
    // attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_plan_order_reminder, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. Because the root is attached before bind
      // runs, a missing view throws with the root already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualPlanOrderReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Each null check breaks out of this block to the throw. The return at its end runs only when
    // all six views were found.
    missingId: {
      // This lookup runs first, so if several views are missing, cb_no_reminder is the one named
      // when it is among them.
      id = R.id.cb_no_reminder;
      AppCompatCheckBox noReminderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noReminderCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      // tv_confirm and iv_close also appear in other dialog layouts. The search is limited to this
      // root, so they resolve to this dialog's views.
      id = R.id.tv_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_go_detail;
      TextView goDetailText = ViewBindings.findChildViewById(rootView, id);
      if (goDetailText == null) {
        break missingId;
      }

      id = R.id.tv_reminder_content;
      TextView reminderContentText = ViewBindings.findChildViewById(rootView, id);
      if (reminderContentText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The arguments follow the constructor's
      // parameter order.
      return new DialogFragmentPerpetualPlanOrderReminderBinding((ConstraintLayout) rootView,
          noReminderCheckBox, closeIcon, attentionText, confirmButton, goDetailText,
          reminderContentText);
    }
    // This is reached only through a break. id still holds the failed lookup's id, which
    // getResourceName turns into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
