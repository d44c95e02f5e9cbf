/*
 * Binds the views of one inflated layout with a ConstraintLayout root to typed final fields. Those
 * views are a FillButton, an OutlineButton, an ImageView, two SelectorCommonView selectors, a
 * SwitchButton and four TextViews. Both inflate overloads inflate the layout and pass the root to
 * bind, and bind may also be called directly on a root inflated elsewhere. bind resolves the ten
 * children one by one in a fixed order and builds the binding through the private constructor only
 * when every one exists. If any is missing, it throws instead of returning a partly filled
 * binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentCopyTradingTraderFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final OutlineButton btnReset;

  @NonNull
  public final ImageView ivClose;

  /**
   * Both selectors share the SelectorCommonView type, so each is told apart only by its id. If the
   * two ids were swapped in the layout, they would bind to each other's fields without any error.
   */
  @NonNull
  public final SelectorCommonView scvPeriodSelect;

  @NonNull
  public final SelectorCommonView scvSortSelect;

  @NonNull
  public final SwitchButton swHideFullLabel;

  @NonNull
  public final TextView tvHideFullLabel;

  /**
   * The four TextView fields are matched purely by id in the same way, so a wrong id in the layout
   * binds the wrong label rather than failing.
   */
  @NonNull
  public final TextView tvPeriodLabel;

  @NonNull
  public final TextView tvSortLabel;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentCopyTradingTraderFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull OutlineButton btnReset, @NonNull ImageView ivClose,
      @NonNull SelectorCommonView scvPeriodSelect, @NonNull SelectorCommonView scvSortSelect,
      @NonNull SwitchButton swHideFullLabel, @NonNull TextView tvHideFullLabel,
      @NonNull TextView tvPeriodLabel, @NonNull TextView tvSortLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivClose = ivClose;
    this.scvPeriodSelect = scvPeriodSelect;
    this.scvSortSelect = scvSortSelect;
    this.swHideFullLabel = swHideFullLabel;
    this.tvHideFullLabel = tvHideFullLabel;
    this.tvPeriodLabel = tvPeriodLabel;
    this.tvSortLabel = tvSortLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCopyTradingTraderFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the caller places the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCopyTradingTraderFilterBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Attaching is done by addView only when requested,
    // so a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.dialog_fragment_copy_trading_trader_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCopyTradingTraderFilterBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. For example, if both btn_reset and tv_title
    // are missing, the search stops at btn_reset and only that id is named.
    missingId: {
      id = R.id.btn_confirm;
      FillButton btnConfirm = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      OutlineButton btnReset = (OutlineButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scv_period_select;
      // The cast is checked only at runtime. A view with this id that is not a SelectorCommonView
      // raises ClassCastException rather than the missing-view exception below.
      SelectorCommonView scvPeriodSelect = (SelectorCommonView) ViewBindings.findChildViewById(rootView, id);
      if (scvPeriodSelect == null) {
        break missingId;
      }

      id = R.id.scv_sort_select;
      SelectorCommonView scvSortSelect = (SelectorCommonView) ViewBindings.findChildViewById(rootView, id);
      if (scvSortSelect == null) {
        break missingId;
      }

      id = R.id.sw_hide_full_label;
      SwitchButton swHideFullLabel = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (swHideFullLabel == null) {
        break missingId;
      }

      id = R.id.tv_hide_full_label;
      TextView tvHideFullLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHideFullLabel == null) {
        break missingId;
      }

      id = R.id.tv_period_label;
      TextView tvPeriodLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodLabel == null) {
        break missingId;
      }

      id = R.id.tv_sort_label;
      TextView tvSortLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSortLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten children are non-null. The root cast fails with
      // ClassCastException if the view passed in is not a ConstraintLayout.
      return new DialogFragmentCopyTradingTraderFilterBinding((ConstraintLayout) rootView,
          btnConfirm, btnReset, ivClose, scvPeriodSelect, scvSortSelect, swHideFullLabel,
          tvHideFullLabel, tvPeriodLabel, tvSortLabel, tvTitle);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
