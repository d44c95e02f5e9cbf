/*
 * Gives typed access to nine views of the on-chain risk protocol dialog layout, among them a
 * WebView, a CommonCheckBox, cancel and confirm buttons and a centre Guideline. Either inflate
 * overload passes the inflated root to bind. bind looks each view up in a fixed order and returns
 * a binding only when all are present; otherwise it throws, naming the first absent ID. Fields are
 * set once in the private constructor, and getRoot returns the view given to bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentOnChainRiskProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonCheckBox cbProtocol;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExplain;

  /**
   * Typed as OutlineButton, with tvConfirm typed as FillButton. The lookup result is assigned to
   * these classes, so a layout element of another class fails with a ClassCastException rather
   * than the missing-ID error.
   */
  @NonNull
  public final OutlineButton tvCancel;

  @NonNull
  public final FillButton tvConfirm;

  @NonNull
  public final TextView tvProtocolTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the reference is held; this class neither loads content into the WebView nor releases it.
   */
  @NonNull
  public final WebView wvProtocol;

  /**
   * Private, so instances come only from bind once all nine lookups have returned non-null.
   */
  private DialogFragmentOnChainRiskProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonCheckBox cbProtocol, @NonNull Guideline guidelineCenter,
      @NonNull ImageView ivClose, @NonNull ImageView ivExplain, @NonNull OutlineButton tvCancel,
      @NonNull FillButton tvConfirm, @NonNull TextView tvProtocolTips, @NonNull TextView tvTitle,
      @NonNull WebView wvProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.guidelineCenter = guidelineCenter;
    this.ivClose = ivClose;
    this.ivExplain = ivExplain;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvProtocolTips = tvProtocolTips;
    this.tvTitle = tvTitle;
    this.wvProtocol = wvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentOnChainRiskProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentOnChainRiskProtocolBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout's root as the value passed to bind. Attaching happens
    // afterwards through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_on_chain_risk_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentOnChainRiskProtocolBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the ID that was not found.
    int id;
    // Any null lookup breaks out of this block. The block ends in a return, so execution after it
    // always means a view was missing.
    missingId: {
      id = R.id.cb_protocol;
      CommonCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_explain;
      ImageView ivExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      OutlineButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FillButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_protocol_tips;
      TextView tvProtocolTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_protocol;
      WebView wvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (wvProtocol == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. ivClose and ivExplain share a type, as do
      // tvProtocolTips and tvTitle, so a swap would still compile.
      return new DialogFragmentOnChainRiskProtocolBinding((ConstraintLayout) rootView, cbProtocol,
          guidelineCenter, ivClose, ivExplain, tvCancel, tvConfirm, tvProtocolTips, tvTitle,
          wvProtocol);
    }
    // For example, if wv_protocol is absent, the eight earlier lookups succeed, id holds
    // R.id.wv_protocol, and the message ends with id/wv_protocol. A missing view is reported as a
    // NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
