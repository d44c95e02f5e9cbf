/*
 * Binds the sign-off warning layout, whose root is a ConstraintLayout, to a divider view, an alert
 * image and six text views. Both inflate overloads create the root and pass it to bind. bind looks
 * up eight children in a fixed order, from divider1 to tv_title, and throws with the resource name
 * of the first one it cannot find. Two of the text views are exposed under two field names each,
 * and both names point at the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentSignOffWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed as plain View, so any view class in the layout with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final TextView tvAccount;


  /** tvAccount under the name its callers use. */

  @NonNull

  public final TextView accountText;

  @NonNull
  public final TextView tvConfirm;


  /** tvConfirm under the name its callers use. */

  @NonNull

  public final TextView confirmText;

  @NonNull
  public final TextView tvRemindContent;

  @NonNull
  public final TextView tvRemindTips;

  @NonNull
  public final TextView tvRemindTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentSignOffWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull ImageView ivAlert, @NonNull TextView tvAccount,
      @NonNull TextView tvConfirm, @NonNull TextView tvRemindContent,
      @NonNull TextView tvRemindTips, @NonNull TextView tvRemindTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.ivAlert = ivAlert;
    this.tvAccount = tvAccount;
    // accountText and tvAccount hold one TextView, so text set through either shows on the same
    // view.
    this.accountText = tvAccount;
    this.tvConfirm = tvConfirm;
    // confirmText is likewise the same object as tvConfirm.
    this.confirmText = tvConfirm;
    this.tvRemindContent = tvRemindContent;
    this.tvRemindTips = tvRemindTips;
    this.tvRemindTitle = tvRemindTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignOffWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignOffWarningBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for parent while still
    // returning the layout root for bind. The root is added to parent only if attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_sign_off_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignOffWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break skips the constructor call. Because id is set just before each lookup, it names the
    // view that failed: a layout that has the five views before tv_remind_tips but lacks
    // tv_remind_tips reports tv_remind_tips.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_remind_content;
      TextView tvRemindContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindContent == null) {
        break missingId;
      }

      id = R.id.tv_remind_tips;
      TextView tvRemindTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTips == null) {
        break missingId;
      }

      id = R.id.tv_remind_title;
      TextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new FragmentSignOffWarningBinding((ConstraintLayout) rootView, divider1, ivAlert,
          tvAccount, tvConfirm, tvRemindContent, tvRemindTips, tvRemindTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
