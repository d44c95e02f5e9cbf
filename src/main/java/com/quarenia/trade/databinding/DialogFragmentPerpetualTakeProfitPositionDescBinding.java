/*
 * Binds the take-profit position description dialog layout to typed fields for its view-more
 * button, close icon, attention text and title. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up the four ids in order and throws a NullPointerException naming
 * the first missing one, so a returned binding never holds a null view.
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

public final class DialogFragmentPerpetualTakeProfitPositionDescBinding implements ViewBinding {
  /**
   * bind casts the received view to LinearLayout, so this layout must have a LinearLayout at its
   * top.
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
   * The view under tv_title must be a TextWithDrawableView, because bind assigns the lookup result
   * to this type and a different view class fails with ClassCastException.
   */
  @NonNull
  public final TextWithDrawableView tvTitle;

  private DialogFragmentPerpetualTakeProfitPositionDescBinding(@NonNull LinearLayout rootView,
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
  public static DialogFragmentPerpetualTakeProfitPositionDescBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualTakeProfitPositionDescBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent is only used for layout params, and the addView
    // below requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_take_profit_position_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualTakeProfitPositionDescBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // A lookup that returns null breaks to the error path with id still naming it; for example, if
    // iv_close is missing, tv_attention and tv_title are never looked up.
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

      // Reached only when all four lookups found their views.
      return new DialogFragmentPerpetualTakeProfitPositionDescBinding((LinearLayout) rootView,
          btnViewMore, ivClose, tvAttention, tvTitle);
    }
    // Resolves the failed id to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
