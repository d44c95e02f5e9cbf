/*
 * Binds the take-profit order description dialog layout, whose root is a LinearLayout, to typed
 * fields for its view-more button, close icon, attention text and title. The inflate overloads
 * inflate the layout and call bind on its root. bind checks the four ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentPerpetualTakeProfitOrderDescBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a layout with another top element fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnViewMore;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAttention;

  /**
   * Typed as TextWithDrawableView rather than TextView, so the view with id tv_title must be of
   * that type for bind's assignment to succeed.
   */
  @NonNull
  public final TextWithDrawableView tvTitle;

  private DialogFragmentPerpetualTakeProfitOrderDescBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnViewMore, @NonNull ImageView ivClose, @NonNull TextView tvAttention,
      @NonNull TextWithDrawableView tvTitle) {
    this.rootView = rootView;
    this.btnViewMore = btnViewMore;
    this.ivClose = ivClose;
    this.tvAttention = tvAttention;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPerpetualTakeProfitOrderDescBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualTakeProfitOrderDescBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_take_profit_order_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualTakeProfitOrderDescBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id on the lookup that failed; for
    // example, a missing tv_attention is reported and tv_title is never looked up.
    missingId: {
      id = R.id.btn_view_more;
      FillButton btnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextWithDrawableView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFragmentPerpetualTakeProfitOrderDescBinding((LinearLayout) rootView,
          btnViewMore, ivClose, tvAttention, tvTitle);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
