/*
 * Binds the pledge order record list filter layout to typed fields: a close icon, a
 * SelectorCommonView and six TextViews, under a LinearLayout root. bind checks the eight children
 * in a fixed order and builds the instance only when all of them exist; both inflate overloads end
 * there. Because it holds only view references, the class leaves listeners and content to its
 * owner.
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

public final class DialogFragmentPledgeOrderRecordListFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * If the view under scv_status_select is of another type, the implicit cast of
   * findChildViewById's generic result throws ClassCastException in bind, before the null check.
   */
  @NonNull
  public final SelectorCommonView statusSelector;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView loanAssetText;

  @NonNull
  public final TextView loanAssetTitle;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final TextView statusLabelText;

  @NonNull
  public final TextView titleText;

  private DialogFragmentPledgeOrderRecordListFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull SelectorCommonView statusSelector,
      @NonNull TextView confirmText, @NonNull TextView loanAssetText,
      @NonNull TextView loanAssetTitle, @NonNull TextView resetText,
      @NonNull TextView statusLabelText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.statusSelector = statusSelector;
    this.confirmText = confirmText;
    this.loanAssetText = loanAssetText;
    this.loanAssetTitle = loanAssetTitle;
    this.resetText = resetText;
    this.statusLabelText = statusLabelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPledgeOrderRecordListFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPledgeOrderRecordListFilterBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps inflate's return value as the layout root for bind; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_pledge_order_record_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPledgeOrderRecordListFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is overwritten before each lookup, so at the break it holds the resource of the view that
    // was missing.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.scv_status_select;
      SelectorCommonView statusSelector = ViewBindings.findChildViewById(rootView, id);
      if (statusSelector == null) {
        break missingId;
      }

      // For example, a layout with iv_close and scv_status_select but no tv_confirm fails here,
      // and tv_loan_asset onward are never looked up.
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

      id = R.id.tv_status_label;
      TextView statusLabelText = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new DialogFragmentPledgeOrderRecordListFilterBinding((LinearLayout) rootView,
          closeIcon, statusSelector, confirmText, loanAssetText, loanAssetTitle, resetText,
          statusLabelText, titleText);
    }
    // The resource name in package:type/entry form makes the failure readable without looking up
    // the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
