/*
 * Binds the views of the email verification info layout to typed fields. inflate builds the tree
 * from R.layout.activity_email_verification_info and passes its root to bind. bind requires seven
 * children by id: a header container, the back image, an operation frame and four text views. It
 * stores them with the root in a holder that cannot be created while any of them is missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityEmailVerificationInfoBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the root to LinearLayout, so a layout with
   * a different root type cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FrameLayout flEmailOperation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailOperationContent;

  @NonNull
  public final TextView tvEmailOperationTitle;

  @NonNull
  public final TextView tvTip;

  private ActivityEmailVerificationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull FrameLayout flEmailOperation,
      @NonNull ImageView ivBack, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailOperationContent, @NonNull TextView tvEmailOperationTitle,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.flEmailOperation = flEmailOperation;
    this.ivBack = ivBack;
    this.tvEmail = tvEmail;
    this.tvEmailOperationContent = tvEmailOperationContent;
    this.tvEmailOperationTitle = tvEmailOperationTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the returned root is not in any hierarchy yet.
   */
  @NonNull
  public static ActivityEmailVerificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView rather than by the inflater, so the inflater always
   * receives false. attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ActivityEmailVerificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email_verification_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches beneath rootView for one id and breaks out of the labeled block on the
   * first null, leaving that id in id for the error below. A view found under the right id but of
   * another class fails at the typed assignment instead.
   */
  @NonNull
  public static ActivityEmailVerificationInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_email_operation;
      FrameLayout flEmailOperation = ViewBindings.findChildViewById(rootView, id);
      if (flEmailOperation == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_operation_content;
      TextView tvEmailOperationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailOperationContent == null) {
        break missingId;
      }

      id = R.id.tv_email_operation_title;
      TextView tvEmailOperationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailOperationTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Only reached when all seven children were found, so the private constructor never receives
      // null.
      return new ActivityEmailVerificationInfoBinding((LinearLayout) rootView, clStatusAndAction,
          flEmailOperation, ivBack, tvEmail, tvEmailOperationContent, tvEmailOperationTitle, tvTip);
    }
    // The error names the first missing child in lookup order; for example, if tv_email is
    // missing, tv_tip is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
