/*
 * Binds the pledge-asset history filter layout to typed fields: a close icon, a SelectorCommonView
 * and eight TextViews, under a LinearLayout root. Callers get an instance from inflate or bind and
 * then read the public final fields; bind checks that all ten children exist before building it.
 * The class sets no listeners, text or state, so all behaviour is attached by whoever holds the
 * instance.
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
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public final class DialogFragmentPledgeAssetHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * bind only requires a view under scv_type_select and casts it to SelectorCommonView; it does
   * not configure the widget.
   */
  @NonNull
  public final SelectorCommonView typeSelector;

  @NonNull
  public final TextView collateralAssetText;

  @NonNull
  public final TextView collateralAssetTitle;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView loanAssetText;

  @NonNull
  public final TextView loanAssetTitle;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeLabelText;

  private DialogFragmentPledgeAssetHistoryFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull SelectorCommonView typeSelector,
      @NonNull TextView collateralAssetText, @NonNull TextView collateralAssetTitle,
      @NonNull TextView confirmText, @NonNull TextView loanAssetText,
      @NonNull TextView loanAssetTitle, @NonNull TextView resetText, @NonNull TextView titleText,
      @NonNull TextView typeLabelText) {
    // Plain copies; bind has already rejected every null, so each @NonNull field annotation holds.
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.typeSelector = typeSelector;
    this.collateralAssetText = collateralAssetText;
    this.collateralAssetTitle = collateralAssetTitle;
    this.confirmText = confirmText;
    this.loanAssetText = loanAssetText;
    this.loanAssetTitle = loanAssetTitle;
    this.resetText = resetText;
    this.titleText = titleText;
    this.typeLabelText = typeLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPledgeAssetHistoryFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params are not applied until it joins a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPledgeAssetHistoryFilterBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than parent; that
    // root is what bind must receive, and addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_pledge_asset_history_filter, parent, false);
    if (attachToParent) {
      // addView runs before bind, so a missing child throws with the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPledgeAssetHistoryFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Control leaves this labelled block only by the return or by a break, so the throw below sees
    // the id of the failed lookup.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.scv_type_select;
      SelectorCommonView typeSelector = ViewBindings.findChildViewById(rootView, id);
      if (typeSelector == null) {
        break missingId;
      }

      // Lookups follow alphabetical order of resource name, so the first absent view decides the
      // message; a layout lacking both tv_confirm and tv_reset reports tv_confirm.
      id = R.id.tv_collateral_asset;
      TextView collateralAssetText = ViewBindings.findChildViewById(rootView, id);
      if (collateralAssetText == null) {
        break missingId;
      }

      id = R.id.tv_collateral_asset_title;
      TextView collateralAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (collateralAssetTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset;
      TextView loanAssetText = ViewBindings.findChildViewById(rootView, id);
      if (loanAssetText == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset_title;
      TextView loanAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (loanAssetTitle == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      TextView typeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (typeLabelText == null) {
        break missingId;
      }

      return new DialogFragmentPledgeAssetHistoryFilterBinding((LinearLayout) rootView, closeIcon,
          typeSelector, collateralAssetText, collateralAssetTitle, confirmText, loanAssetText,
          loanAssetTitle, resetText, titleText, typeLabelText);
    }
    // The message carries the package:type/entry name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
