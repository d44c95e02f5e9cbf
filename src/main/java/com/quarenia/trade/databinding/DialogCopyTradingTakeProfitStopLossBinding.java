/*
 * Binds the dialog_copy_trading_take_profit_stop_loss layout. It is a ConstraintLayout with two
 * DigitalFontEditText inputs and title and tip TextViews named for each, plus a save button, a
 * close icon, a divider and a dialog title. inflate builds the tree, and bind looks up all twelve
 * children by id. bind passes them to the private constructor or throws a NullPointerException
 * naming the first id not found, so an instance always has every field set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCopyTradingTakeProfitStopLossBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnSave;

  /**
   * A plain View with no cast in bind, so any view class under R.id.divider_tp is accepted.
   */
  @NonNull
  public final View dividerTp;

  /**
   * A project widget type. The cast in bind throws ClassCastException if the view under R.id.et_sl
   * is a plain EditText or any other class; etTp is treated the same way.
   */
  @NonNull
  public final DigitalFontEditText etSl;

  @NonNull
  public final DigitalFontEditText etTp;

  @NonNull
  public final ImageView ivClose;

  /**
   * The numbered tips fields map to ids with an underscore before the digit, for example tvSlTips1
   * to R.id.tv_sl_tips_1. Renaming an id means keeping that mapping in bind.
   */
  @NonNull
  public final TextView tvSlTips1;

  @NonNull
  public final TextView tvSlTips2;

  @NonNull
  public final TextView tvSlTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTpTips1;

  @NonNull
  public final TextView tvTpTips2;

  @NonNull
  public final TextView tvTpTitle;

  /**
   * Stores references only. It is private, so instances come from bind after all twelve lookups
   * pass.
   */
  private DialogCopyTradingTakeProfitStopLossBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnSave, @NonNull View dividerTp, @NonNull DigitalFontEditText etSl,
      @NonNull DigitalFontEditText etTp, @NonNull ImageView ivClose, @NonNull TextView tvSlTips1,
      @NonNull TextView tvSlTips2, @NonNull TextView tvSlTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTpTips1, @NonNull TextView tvTpTips2, @NonNull TextView tvTpTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dividerTp = dividerTp;
    this.etSl = etSl;
    this.etTp = etTp;
    this.ivClose = ivClose;
    this.tvSlTips1 = tvSlTips1;
    this.tvSlTips2 = tvSlTips2;
    this.tvSlTitle = tvSlTitle;
    this.tvTitle = tvTitle;
    this.tvTpTips1 = tvTpTips1;
    this.tvTpTips2 = tvTpTips2;
    this.tvTpTitle = tvTpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyTradingTakeProfitStopLossBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyTradingTakeProfitStopLossBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater uses the parent only for LayoutParams and returns
    // this layout's root. The addView above bind does the attaching, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_copy_trading_take_profit_stop_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyTradingTakeProfitStopLossBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_save;
      FillButton btnSave = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider_tp;
      View dividerTp = ViewBindings.findChildViewById(rootView, id);
      if (dividerTp == null) {
        break missingId;
      }

      id = R.id.et_sl;
      // The cast comes before the null check. A missing view yields null and reaches the break,
      // while a view of the wrong type throws here instead.
      DigitalFontEditText etSl = (DigitalFontEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSl == null) {
        break missingId;
      }

      id = R.id.et_tp;
      DigitalFontEditText etTp = (DigitalFontEditText) ViewBindings.findChildViewById(rootView, id);
      if (etTp == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_sl_tips_1;
      TextView tvSlTips1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlTips1 == null) {
        break missingId;
      }

      id = R.id.tv_sl_tips_2;
      TextView tvSlTips2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlTips2 == null) {
        break missingId;
      }

      id = R.id.tv_sl_title;
      TextView tvSlTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tp_tips_1;
      TextView tvTpTips1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tp_tips_2;
      TextView tvTpTips2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tp_title;
      TextView tvTpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpTitle == null) {
        break missingId;
      }

      // etSl and etTp are both DigitalFontEditText, and many TextViews share a type, so argument
      // order here is all that keeps each field on its own view.
      return new DialogCopyTradingTakeProfitStopLossBinding((ConstraintLayout) rootView, btnSave,
          dividerTp, etSl, etTp, ivClose, tvSlTips1, tvSlTips2, tvSlTitle, tvTitle, tvTpTips1,
          tvTpTips2, tvTpTitle);
    }
    // Resolves the id that broke out of the block to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
