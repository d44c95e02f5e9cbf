/*
 * Binds the dialog_fragment_copy_trading_adjust_profit_sharing_ratio layout, whose root is a
 * LinearLayout. The fields are a save button, one EditText with its EmptyWarnLayout, a close icon
 * and a title. Either inflate overload inflates the layout and delegates to bind. bind resolves
 * the five children in a fixed order and throws on the first one absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentCopyTradingAdjustProfitSharingRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton saveButton;

  @NonNull
  public final EditText rateEdit;

  @NonNull
  public final EmptyWarnLayout rateWarnLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  private DialogFragmentCopyTradingAdjustProfitSharingRatioBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton saveButton, @NonNull EditText rateEdit,
      @NonNull EmptyWarnLayout rateWarnLayout, @NonNull ImageView closeButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.rateEdit = rateEdit;
    this.rateWarnLayout = rateWarnLayout;
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCopyTradingAdjustProfitSharingRatioBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, for callers that add the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCopyTradingAdjustProfitSharingRatioBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which keeps the returned root equal to the
    // layout's top element.
    View root = inflater.inflate(R.layout.dialog_fragment_copy_trading_adjust_profit_sharing_ratio, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCopyTradingAdjustProfitSharingRatioBinding bind(
      @NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // On each null result control leaves the block with id holding the failed id. Example: if
    // et_rate and tv_title were both missing, only et_rate is reported, because it is checked
    // first.
    missingId: {
      id = R.id.btn_save;
      FillButton saveButton = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.et_rate;
      EditText rateEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rateEdit == null) {
        break missingId;
      }

      id = R.id.ewl_rate;
      EmptyWarnLayout rateWarnLayout = (EmptyWarnLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateWarnLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All five lookups succeeded at this point. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogFragmentCopyTradingAdjustProfitSharingRatioBinding((LinearLayout) rootView,
          saveButton, rateEdit, rateWarnLayout, closeButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing child by full resource name via NullPointerException; no binding is
    // returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
