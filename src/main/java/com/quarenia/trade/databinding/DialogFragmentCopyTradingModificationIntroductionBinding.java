/*
 * Binds the dialog_fragment_copy_trading_modification_introduction layout, a LinearLayout root
 * containing a save button, an introduction EditText with its EmptyWarnLayout, a close icon, an
 * inner LinearLayout, a length text and a title. Both inflate overloads inflate the layout and
 * delegate to bind. bind resolves the seven children in a fixed order and builds the instance only
 * when none is missing.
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

public final class DialogFragmentCopyTradingModificationIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton saveButton;

  @NonNull
  public final EditText introductionEdit;

  @NonNull
  public final EmptyWarnLayout introductionWarnLayout;

  @NonNull
  public final ImageView closeButton;

  /**
   * A second LinearLayout inside the root, found by the ll_edit id; it is distinct from the root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView lengthText;

  @NonNull
  public final TextView titleText;

  private DialogFragmentCopyTradingModificationIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton saveButton, @NonNull EditText introductionEdit,
      @NonNull EmptyWarnLayout introductionWarnLayout, @NonNull ImageView closeButton,
      @NonNull LinearLayout editLayout, @NonNull TextView lengthText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.introductionEdit = introductionEdit;
    this.introductionWarnLayout = introductionWarnLayout;
    this.closeButton = closeButton;
    this.editLayout = editLayout;
    this.lengthText = lengthText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCopyTradingModificationIntroductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned detached, with only its XML
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCopyTradingModificationIntroductionBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so the root handed to bind is the layout's top
    // element and never the parent.
    View root = inflater.inflate(R.layout.dialog_fragment_copy_trading_modification_introduction, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCopyTradingModificationIntroductionBinding bind(
      @NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each check that finds null leaves this block with id still set to the failed id. If ll_edit
    // and tv_length were both missing, only ll_edit is reported, because it is tried first.
    missingId: {
      id = R.id.btn_save;
      FillButton saveButton = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.et_introduction;
      EditText introductionEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (introductionEdit == null) {
        break missingId;
      }

      id = R.id.ewl_introduction;
      EmptyWarnLayout introductionWarnLayout = (EmptyWarnLayout) ViewBindings.findChildViewById(rootView, id);
      if (introductionWarnLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout editLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView lengthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lengthText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DialogFragmentCopyTradingModificationIntroductionBinding((LinearLayout) rootView,
          saveButton, introductionEdit, introductionWarnLayout, closeButton, editLayout, lengthText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the full resource name of the first absent child instead of returning a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
