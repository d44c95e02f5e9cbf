/*
 * Binds the dialog_fragment_payment_receive_share layout to typed references. inflate builds the
 * view tree and hands its root to bind, which looks up four children by id; one of them is itself
 * wrapped by LayoutPaymentShareContentBinding.bind. Lookups run in a fixed order, and the first
 * absent id ends binding with an exception that names it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentPaymentReceiveShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnShare;

  /**
   * Holds a nested binding instead of a plain view, giving access to the views inside the included
   * layout through that object's own fields.
   */
  @NonNull
  public final LayoutPaymentShareContentBinding includeContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentPaymentReceiveShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnShare, @NonNull LayoutPaymentShareContentBinding includeContent,
      @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.includeContent = includeContent;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPaymentReceiveShareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPaymentReceiveShareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_payment_receive_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPaymentReceiveShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_share;
      FillButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.include_content;
      // Looked up as a plain View, since only its presence is checked here; its own children are
      // resolved by the nested bind below.
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // The nested bind runs before iv_close and tv_title are checked. If its own children are
      // missing, its failure surfaces first, with its own message rather than the one built below.
      LayoutPaymentShareContentBinding binding_includeContent = LayoutPaymentShareContentBinding.bind(includeContent);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested binding object, not the raw included view, to the constructor.
      return new DialogFragmentPaymentReceiveShareBinding((ConstraintLayout) rootView, btnShare,
          binding_includeContent, ivClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
