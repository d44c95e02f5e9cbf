/*
 * Connects the views of the dialog_fragment_payment_receive_setting layout to typed fields, so
 * callers reach them without doing their own lookups. Both inflate overloads build the layout and
 * pass its root to bind. bind looks up thirteen child views by id in a fixed order. It then either
 * returns a holder with all of them or throws, naming the first absent id. The object keeps no
 * state beyond these final references, which the private constructor sets once, so each bound
 * layout gets its own instance.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.trade.widget.SelectorView;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentPaymentReceiveSettingBinding implements ViewBinding {
  /**
   * Held privately and handed out only through getRoot; it is the same view object passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field below is final and assigned exactly once in the constructor; none can
   * be null, because bind constructs the object only after each lookup has returned a view.
   */
  @NonNull
  public final FillButton btnSave;

  @NonNull
  public final DigitalFontEditText etAmount;

  @NonNull
  public final DigitalFontEditText etRemark;

  @NonNull
  public final TextView etRemarkLength;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SelectorView svCoinType;

  @NonNull
  public final LinearLayout tvAmountContainer;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvCoinTypeTitle;

  @NonNull
  public final TextView tvCoinUnit;

  @NonNull
  public final TextWithDrawableView tvCurrency;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to build an instance, which keeps the non-null guarantee
   * on every field; arguments are stored as given, with no further checks.
   */
  private DialogFragmentPaymentReceiveSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnSave, @NonNull DigitalFontEditText etAmount,
      @NonNull DigitalFontEditText etRemark, @NonNull TextView etRemarkLength,
      @NonNull ImageView ivClose, @NonNull SelectorView svCoinType,
      @NonNull LinearLayout tvAmountContainer, @NonNull TextView tvAmountTitle,
      @NonNull TextView tvCoinTypeTitle, @NonNull TextView tvCoinUnit,
      @NonNull TextWithDrawableView tvCurrency, @NonNull TextView tvRemarkTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAmount = etAmount;
    this.etRemark = etRemark;
    this.etRemarkLength = etRemarkLength;
    this.ivClose = ivClose;
    this.svCoinType = svCoinType;
    this.tvAmountContainer = tvAmountContainer;
    this.tvAmountTitle = tvAmountTitle;
    this.tvCoinTypeTitle = tvCoinTypeTitle;
    this.tvCoinUnit = tvCoinUnit;
    this.tvCurrency = tvCurrency;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static DialogFragmentPaymentReceiveSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPaymentReceiveSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, so the inflater returns the layout root itself rather than
    // the parent; a given parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_fragment_payment_receive_setting, parent, false);
    // Attaching is done here instead; when attachToParent is true the parent must be non-null,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere, as long as it is a ConstraintLayout containing every
   * required id; otherwise the lookup checks below or the final cast throw.
   */
  @NonNull
  public static DialogFragmentPaymentReceiveSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored in the shared variable before its lookup, which is how the code after
      // the block knows which view was absent. Example: if both et_amount and tv_title are
      // missing, binding stops at et_amount, so only that name appears in the message.
      id = R.id.btn_save;
      // The lookup is generic, so the assignment casts the found view to FillButton; a view with
      // this id but of another class raises ClassCastException here instead of taking the null
      // branch.
      FillButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_amount;
      DigitalFontEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_remark;
      DigitalFontEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_remark_length;
      TextView etRemarkLength = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkLength == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sv_coin_type;
      SelectorView svCoinType = ViewBindings.findChildViewById(rootView, id);
      if (svCoinType == null) {
        break missingId;
      }

      id = R.id.tv_amount_container;
      LinearLayout tvAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountContainer == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_coin_type_title;
      TextView tvCoinTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_coin_unit;
      TextView tvCoinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinUnit == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextWithDrawableView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_remark_title;
      TextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast only here, so a root of
      // a different class fails after the children were found.
      return new DialogFragmentPaymentReceiveSettingBinding((ConstraintLayout) rootView, btnSave,
          etAmount, etRemark, etRemarkLength, ivClose, svCoinType, tvAmountContainer, tvAmountTitle,
          tvCoinTypeTitle, tvCoinUnit, tvCurrency, tvRemarkTitle, tvTitle);
    }
    // getResourceName turns the integer id into its full package-qualified resource name, so the
    // message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null makes a layout that lacks a required view fail at
    // binding time, not later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
