/*
 * Binds a layout whose LinearLayout root holds a FillButton, an OutlineButton, an ImageView, a
 * SelectorCommonView and two TextViews. inflate loads the layout and hands its root to bind. bind
 * looks up the six required children in a fixed order and throws on the first one missing, so no
 * binding is built with a null field. The fields are public and final, so callers read the views
 * straight from the returned object and the binding itself sets nothing on them.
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
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentHomeInsightReportTypeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final OutlineButton btnReset;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SelectorCommonView scvTypeSelect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Takes views that bind has already resolved; the root stays private and is exposed only through
   * getRoot.
   */
  private DialogFragmentHomeInsightReportTypeFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull OutlineButton btnReset, @NonNull ImageView ivClose,
      @NonNull SelectorCommonView scvTypeSelect, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivClose = ivClose;
    this.scvTypeSelect = scvTypeSelect;
    this.tvTitle = tvTitle;
    this.tvTypeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentHomeInsightReportTypeFilterBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, the first one checked is
      // the one reported. If btn_confirm and tv_title are both absent, the exception names
      // btn_confirm and the later lookups never run.
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      OutlineButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The lookup is generic, so a view under scv_type_select that is not a SelectorCommonView
      // fails with ClassCastException at this assignment, not with the NullPointerException below.
      id = R.id.scv_type_select;
      SelectorCommonView scvTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (scvTypeSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast without a check, so a root of
      // another type throws ClassCastException.
      return new DialogFragmentHomeInsightReportTypeFilterBinding((LinearLayout) rootView,
          btnConfirm, btnReset, ivClose, scvTypeSelect, tvTitle, tvTypeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentHomeInsightReportTypeFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentHomeInsightReportTypeFilterBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and addView runs separately, so bind receives the layout root
    // even when attachToParent is true; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_home_insight_report_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
