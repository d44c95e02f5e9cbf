/*
 * Binds the dialog_fragment_copy_trading_adjust_copy_amount layout to typed fields with a
 * ConstraintLayout root. The fields are a save FillButton, two amount EditTexts each paired with
 * an EmptyWarnLayout, a title bar with close icon and text, a warning text, and an untyped view.
 * Callers go through one of the inflate overloads or call bind on an existing tree. bind checks
 * that all ten children exist before anything is built, so a partly bound instance can never be
 * returned.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentCopyTradingAdjustCopyAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton saveButton;

  @NonNull
  public final EditText maxAmountEdit;

  @NonNull
  public final EditText minAmountEdit;

  @NonNull
  public final EmptyWarnLayout maxAmountWarnLayout;

  @NonNull
  public final EmptyWarnLayout minAmountWarnLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView warnText;

  /**
   * Held as a plain View. bind applies no cast to it, so any widget type carrying the view_range
   * id is accepted.
   */
  @NonNull
  public final View rangeView;

  private DialogFragmentCopyTradingAdjustCopyAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton saveButton, @NonNull EditText maxAmountEdit,
      @NonNull EditText minAmountEdit, @NonNull EmptyWarnLayout maxAmountWarnLayout,
      @NonNull EmptyWarnLayout minAmountWarnLayout, @NonNull FrameLayout titleLayout,
      @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull TextView warnText,
      @NonNull View rangeView) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.maxAmountEdit = maxAmountEdit;
    this.minAmountEdit = minAmountEdit;
    this.maxAmountWarnLayout = maxAmountWarnLayout;
    this.minAmountWarnLayout = minAmountWarnLayout;
    this.titleLayout = titleLayout;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.warnText = warnText;
    this.rangeView = rangeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCopyTradingAdjustCopyAmountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root keeps only the layout
    // params declared in the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCopyTradingAdjustCopyAmountBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is handled manually just below, so that bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_copy_trading_adjust_copy_amount, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCopyTradingAdjustCopyAmountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each null lookup jumps to the code after this block, with id still set to the id that
    // failed. Because the checks run in this order, a layout lacking both btn_save and tv_warn
    // reports only btn_save.
    missingId: {
      id = R.id.btn_save;
      FillButton saveButton = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.et_max_amount;
      EditText maxAmountEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (maxAmountEdit == null) {
        break missingId;
      }

      id = R.id.et_min_amount;
      EditText minAmountEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (minAmountEdit == null) {
        break missingId;
      }

      id = R.id.ewl_max_amount;
      EmptyWarnLayout maxAmountWarnLayout = (EmptyWarnLayout) ViewBindings.findChildViewById(rootView, id);
      if (maxAmountWarnLayout == null) {
        break missingId;
      }

      id = R.id.ewl_min_amount;
      EmptyWarnLayout minAmountWarnLayout = (EmptyWarnLayout) ViewBindings.findChildViewById(rootView, id);
      if (minAmountWarnLayout == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout titleLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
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

      id = R.id.tv_warn;
      TextView warnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warnText == null) {
        break missingId;
      }

      id = R.id.view_range;
      // Unlike the other lookups, this result is not cast, so only absence can make it fail.
      View rangeView = ViewBindings.findChildViewById(rootView, id);
      if (rangeView == null) {
        break missingId;
      }

      // Reached only after all ten children were found. A layout whose top element is not a
      // ConstraintLayout fails this cast with ClassCastException.
      return new DialogFragmentCopyTradingAdjustCopyAmountBinding((ConstraintLayout) rootView,
          saveButton, maxAmountEdit, minAmountEdit, maxAmountWarnLayout, minAmountWarnLayout,
          titleLayout, closeButton, titleText, warnText, rangeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error names the full resource name of the first child that was not found, so a broken
    // layout fails at binding time instead of later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
