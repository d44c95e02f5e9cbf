/*
 * Binds the perpetual flat-all position dialog layout to nine typed child views, including a
 * ProgressBar and a text view shown with it, under a ConstraintLayout root. Both inflate methods
 * build the tree and pass its root to bind. bind finds every id in a fixed order and hands the
 * views to the private constructor. When a lookup returns null, it throws a NullPointerException
 * that names the resource id instead of building a partial binding. The binding only stores
 * references and sets no values on them.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentPerpetualPositionFlatAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * progressBar and progressText are independent views. Nothing here keeps the bar and the text in
   * step, so a caller that shows progress must update both.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView currentDelegationPriceLabel;

  @NonNull
  public final TextView currentDelegationPriceValue;

  @NonNull
  public final TextView flattedAmountLabel;

  @NonNull
  public final TextView flattedAmountValue;

  @NonNull
  public final TextView goDetailText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView title;

  /**
   * Six parameters are TextView, so swapping two of them in the call from bind still compiles but
   * binds the wrong views.
   */
  private DialogFragmentPerpetualPositionFlatAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView currentDelegationPriceLabel,
      @NonNull TextView currentDelegationPriceValue, @NonNull TextView flattedAmountLabel,
      @NonNull TextView flattedAmountValue, @NonNull TextView goDetailText,
      @NonNull TextView progressText, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.progressBar = progressBar;
    this.currentDelegationPriceLabel = currentDelegationPriceLabel;
    this.currentDelegationPriceValue = currentDelegationPriceValue;
    this.flattedAmountLabel = flattedAmountLabel;
    this.flattedAmountValue = flattedAmountValue;
    this.goDetailText = goDetailText;
    this.progressText = progressText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPerpetualPositionFlatAllBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualPositionFlatAllBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With false, LayoutInflater returns the inflated root, and attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_position_flat_all, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The root is attached before bind, so
      // a missing view throws with the root already added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualPositionFlatAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The first failed check breaks out of this block. Ids after it are never looked up, so only
    // one missing id is ever reported.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // This is typed as ProgressBar, so the view under progress_bar must be a ProgressBar or a
      // subclass, or bind throws ClassCastException.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_current_delegation_price_label;
      TextView currentDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentDelegationPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_current_delegation_price_value;
      TextView currentDelegationPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (currentDelegationPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_flatted_amount_label;
      TextView flattedAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (flattedAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_flatted_amount_value;
      TextView flattedAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (flattedAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_go_detail;
      TextView goDetailText = ViewBindings.findChildViewById(rootView, id);
      if (goDetailText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // tv_title is the last lookup. Its failure is reported only if every earlier view was found.
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast fails even though every child was
      // found. The arguments follow the constructor's parameter order.
      return new DialogFragmentPerpetualPositionFlatAllBinding((ConstraintLayout) rootView,
          closeIcon, progressBar, currentDelegationPriceLabel, currentDelegationPriceValue,
          flattedAmountLabel, flattedAmountValue, goDetailText, progressText, title);
    }
    // This is reached only by a break, so id is the failed lookup's id. getResourceName resolves
    // it to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
