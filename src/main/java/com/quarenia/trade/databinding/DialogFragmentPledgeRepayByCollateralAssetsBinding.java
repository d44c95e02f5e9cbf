/*
 * Binds the repay-by-collateral-assets dialog layout to typed fields: two dividers, three
 * ImageViews and six TextViews, under a ConstraintLayout root. inflate builds the tree, then bind
 * finds the eleven required children in alphabetical order of resource name and passes them to the
 * private constructor, throwing on the first one missing. The class only stores references; the
 * owner sets any content on the returned views.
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

public final class DialogFragmentPledgeRepayByCollateralAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget under divider1 passes; only its presence is checked.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView closeIcon;

  /**
   * An ImageView is required under iv_pending_asset; a view of another type there makes the
   * assignment in bind throw ClassCastException rather than the NullPointerException.
   */
  @NonNull
  public final ImageView pendingAssetIcon;

  @NonNull
  public final ImageView processIcon;

  @NonNull
  public final TextView convertingText;

  @NonNull
  public final TextView pendingAmountText;

  @NonNull
  public final TextView pendingTitleText;

  @NonNull
  public final TextView processText;

  @NonNull
  public final TextView useText;

  @NonNull
  public final TextView useTitleText;

  private DialogFragmentPledgeRepayByCollateralAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView closeIcon,
      @NonNull ImageView pendingAssetIcon, @NonNull ImageView processIcon,
      @NonNull TextView convertingText, @NonNull TextView pendingAmountText,
      @NonNull TextView pendingTitleText, @NonNull TextView processText, @NonNull TextView useText,
      @NonNull TextView useTitleText) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.closeIcon = closeIcon;
    this.pendingAssetIcon = pendingAssetIcon;
    this.processIcon = processIcon;
    this.convertingText = convertingText;
    this.pendingAmountText = pendingAmountText;
    this.pendingTitleText = pendingTitleText;
    this.processText = processText;
    this.useText = useText;
    this.useTitleText = useTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPledgeRepayByCollateralAssetsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent: the root's XML layout params wait until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPledgeRepayByCollateralAssetsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root for bind; here parent is
    // consulted only for layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_pledge_repay_by_collateral_assets, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then fails in addView before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPledgeRepayByCollateralAssetsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step sets id, looks up the view and breaks on null; the successful path returns inside
    // the block, so falling out of it always means a miss.
    missingId: {
      // Checked first; for example, a layout missing both divider1 and tv_use reports divider1 and
      // looks up nothing else.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_pending_asset;
      ImageView pendingAssetIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingAssetIcon == null) {
        break missingId;
      }

      id = R.id.iv_process;
      ImageView processIcon = ViewBindings.findChildViewById(rootView, id);
      if (processIcon == null) {
        break missingId;
      }

      id = R.id.tv_converting;
      TextView convertingText = ViewBindings.findChildViewById(rootView, id);
      if (convertingText == null) {
        break missingId;
      }

      id = R.id.tv_pending_amount;
      TextView pendingAmountText = ViewBindings.findChildViewById(rootView, id);
      if (pendingAmountText == null) {
        break missingId;
      }

      id = R.id.tv_pending_title;
      TextView pendingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pendingTitleText == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView processText = ViewBindings.findChildViewById(rootView, id);
      if (processText == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView useText = ViewBindings.findChildViewById(rootView, id);
      if (useText == null) {
        break missingId;
      }

      id = R.id.tv_use_title;
      TextView useTitleText = ViewBindings.findChildViewById(rootView, id);
      if (useTitleText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, matching getRoot's return type.
      return new DialogFragmentPledgeRepayByCollateralAssetsBinding((ConstraintLayout) rootView,
          divider1, divider2, closeIcon, pendingAssetIcon, processIcon, convertingText,
          pendingAmountText, pendingTitleText, processText, useText, useTitleText);
    }
    // Uses the same package:type/entry name form as the messages of the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
