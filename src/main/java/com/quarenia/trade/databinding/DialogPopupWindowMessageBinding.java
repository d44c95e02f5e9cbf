/*
 * Binds the popup window message dialog layout, a LinearLayout root, to typed references. These
 * cover its title, content text, go-detail text, header and body images, close icon, a spacer, and
 * the got-it, previous and next buttons with their containers. Either inflate overload builds the
 * view tree and passes the root to bind. bind looks up thirteen required children in a fixed order
 * and throws NullPointerException naming the first one absent; otherwise the private constructor
 * stores each in a final field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogPopupWindowMessageBinding implements ViewBinding {
  /**
   * bind casts the received root to LinearLayout, so a layout with another root class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnGotIt and btnPrev are OutlineButton while btnNext is FillButton; each lookup is cast to its
   * field's class, so the layout must use these classes under these ids.
   */
  @NonNull
  public final OutlineButton btnGotIt;

  @NonNull
  public final FillButton btnNext;

  @NonNull
  public final OutlineButton btnPrev;

  @NonNull
  public final FrameLayout flTextContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llContent;

  /**
   * A Space draws nothing, yet bind still requires it, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space spaceHeader;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow bind's lookup order; many share a type, so a swapped argument compiles and
   * binds the wrong view.
   */
  private DialogPopupWindowMessageBinding(@NonNull LinearLayout rootView,
      @NonNull OutlineButton btnGotIt, @NonNull FillButton btnNext, @NonNull OutlineButton btnPrev,
      @NonNull FrameLayout flTextContent, @NonNull ImageView ivClose, @NonNull ImageView ivHeader,
      @NonNull ImageView ivImage, @NonNull LinearLayout llButtons, @NonNull LinearLayout llContent,
      @NonNull Space spaceHeader, @NonNull TextView tvContent, @NonNull TextView tvGoDetail,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.flTextContent = flTextContent;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.ivImage = ivImage;
    this.llButtons = llButtons;
    this.llContent = llContent;
    this.spaceHeader = spaceHeader;
    this.tvContent = tvContent;
    this.tvGoDetail = tvGoDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupWindowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupWindowMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, leaving parent only to supply layout params;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_popup_window_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupWindowMessageBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the first id that was not found.
    int id;
    missingId: {
      id = R.id.btn_got_it;
      // findChildViewById searches rootView's children and returns null when the id is absent; the
      // result is cast to the field's class.
      OutlineButton btnGotIt = ViewBindings.findChildViewById(rootView, R.id.btn_got_it);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.btn_next;
      FillButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      OutlineButton btnPrev = ViewBindings.findChildViewById(rootView, R.id.btn_prev);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.fl_text_content;
      FrameLayout flTextContent = ViewBindings.findChildViewById(rootView, R.id.fl_text_content);
      if (flTextContent == null) {
        break missingId;
      }

      // R.id constants are shared across the app, so iv_close and tv_title also appear in other
      // bindings; this lookup searches only under this binding's own root.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, R.id.iv_header);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, R.id.ll_buttons);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.space_header;
      Space spaceHeader = ViewBindings.findChildViewById(rootView, R.id.space_header);
      if (spaceHeader == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go_detail;
      TextView tvGoDetail = ViewBindings.findChildViewById(rootView, R.id.tv_go_detail);
      if (tvGoDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new DialogPopupWindowMessageBinding((LinearLayout) rootView, btnGotIt, btnNext,
          btnPrev, flTextContent, ivClose, ivHeader, ivImage, llButtons, llContent, spaceHeader,
          tvContent, tvGoDetail, tvTitle);
    }
    // Turns the failed id into its full resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported; if btn_next and tv_title are both
    // missing, btn_next is named because it is searched earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
