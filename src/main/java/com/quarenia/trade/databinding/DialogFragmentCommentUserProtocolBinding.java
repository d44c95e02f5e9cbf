/*
 * Binds the comment user-protocol dialog layout to typed fields. inflate builds the tree from
 * R.layout.dialog_fragment_comment_user_protocol and passes its root to bind. bind looks up each
 * required id under a ConstraintLayout root and either builds the binding or throws for the first
 * id not found. Most text and image views are also exposed under an alias field holding the same
 * instance. The protocol web content is reached through two fields resolved from two separate ids.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentCommentUserProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same instance as protocolCheckBox, since both are assigned from one constructor
   * parameter.
   */
  @NonNull
  public final AppCompatCheckBox cbProtocol;

  /**
   * Resolved from protocol_web_view, a different id from wvProtocol's wv_protocol, and typed as
   * plain View. The two fields come from separate lookups, and bind requires both ids to be
   * present.
   */
  @NonNull
  public final View protocolWebView;


  /** cbProtocol under the name its callers use. */

  @NonNull

  public final AppCompatCheckBox protocolCheckBox;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivClose;


  /** ivClose under the name its callers use. */

  @NonNull

  public final ImageView closeImage;

  @NonNull
  public final TextView tvCancel;


  /** tvCancel under the name its callers use. */

  @NonNull

  public final TextView cancelText;

  @NonNull
  public final TextView tvConfirm;


  /** tvConfirm under the name its callers use. */

  @NonNull

  public final TextView confirmText;

  @NonNull
  public final TextView tvProtocolTips;


  /** tvProtocolTips under the name its callers use. */

  @NonNull

  public final TextView protocolTipsText;

  @NonNull
  public final TextView tvTitle;


  /** tvTitle under the name its callers use. */

  @NonNull

  public final TextView titleText;

  @NonNull
  public final WebView wvProtocol;

  /**
   * Reachable only through bind, so every argument has already been checked for null.
   * protocolWebView is the last parameter and must stay last to match the call in bind.
   */
  private DialogFragmentCommentUserProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbProtocol, @NonNull Guideline guidelineCenter,
      @NonNull ImageView ivClose, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvProtocolTips, @NonNull TextView tvTitle, @NonNull WebView wvProtocol, @NonNull View protocolWebView) {
    // The order of these assignments has no effect: each final field is written once, and nothing
    // reads them here.
    this.protocolWebView = protocolWebView;
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.protocolCheckBox = cbProtocol;
    this.guidelineCenter = guidelineCenter;
    this.ivClose = ivClose;
    this.closeImage = ivClose;
    this.tvCancel = tvCancel;
    this.cancelText = tvCancel;
    this.tvConfirm = tvConfirm;
    this.confirmText = tvConfirm;
    this.tvProtocolTips = tvProtocolTips;
    this.protocolTipsText = tvProtocolTips;
    this.tvTitle = tvTitle;
    this.titleText = tvTitle;
    this.wvProtocol = wvProtocol;
  }

  /**
   * Narrows the return type to ConstraintLayout, matching the cast bind applies to the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCommentUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCommentUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the root gets LayoutParams for it, but does not attach. This way the
    // returned view is the layout's own root, which bind expects. Attachment follows only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_comment_user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCommentUserProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Ids are checked in the order below, so if both tv_confirm and wv_protocol are missing, the
    // error names tv_confirm and wv_protocol is never searched.
    missingId: {
      id = R.id.cb_protocol;
      AppCompatCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.protocol_web_view;
      View protocolWebView = ViewBindings.findChildViewById(rootView, id);
      if (protocolWebView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new DialogFragmentCommentUserProtocolBinding((ConstraintLayout) rootView, cbProtocol,
          guidelineCenter, ivClose, tvCancel, tvConfirm, tvProtocolTips, tvTitle, wvProtocol, protocolWebView);
    }
    // Converts the id to its full resource name for the message, for example one ending in
    // "id/cb_protocol" when the check box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
