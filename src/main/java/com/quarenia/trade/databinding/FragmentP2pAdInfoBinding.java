/*
 * Wraps one inflated screen layout and holds typed, final references to its root ConstraintLayout
 * and to thirty-two of its child views, so callers reach each view through a field instead of
 * doing their own lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * can also be called directly on a tree that was inflated elsewhere. It resolves every child by
 * ID, one at a time in a fixed order, and passes them all to the private constructor. If any child
 * cannot be found, the walk stops and a NullPointerException names that ID, so a returned binding
 * never holds a null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.roundlayout.RoundFrameLayout;

/**
 * Implements ViewBinding so that shared code can ask any binding for its root through getRoot
 * without knowing which layout it wraps.
 */
public final class FragmentP2pAdInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is fixed by the cast at the end of
   * bind, so a root of any other class fails there and never reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Every public view field is final and set once by the constructor, so a binding refers to the
   * same view objects for as long as it lives.
   */
  @NonNull
  public final FillButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbEnableNotSubAmount;

  @NonNull
  public final AppCompatCheckBox checkDisclaimer;

  @NonNull
  public final AppCompatCheckBox checkRealNameDisclaimer;

  /**
   * bind only requires that a view with this ID exists and fits ComposeView. Nothing is placed in
   * it by this class.
   */
  @NonNull
  public final ComposeView composeWizardHeader;

  @NonNull
  public final DigitalFontEditText etAmount;

  @NonNull
  public final DigitalFontEditText etHighest;

  @NonNull
  public final DigitalFontEditText etLowest;

  @NonNull
  public final DigitalFontEditText etPrice;

  @NonNull
  public final RoundFrameLayout flFiat;

  @NonNull
  public final ImageView ivFiatArrow;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llAmountLabelRow;

  @NonNull
  public final LinearLayout llEnableNotSubAmount;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvAmountFiat;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvAmountUnit;

  /**
   * Unlike the other text fields, this one is a TextWithDrawableView. The view at
   * tv_amount_warning must be of that class, or bind fails with a ClassCastException instead of
   * the missing-view message.
   */
  @NonNull
  public final TextWithDrawableView tvAmountWarning;

  @NonNull
  public final TextView tvCurrencyLabel;

  @NonNull
  public final TextView tvDefaultLimit;

  @NonNull
  public final TextView tvEnableNotSubAmount;

  @NonNull
  public final TextView tvExchangeRate;

  @NonNull
  public final TextView tvFiat;

  @NonNull
  public final TextView tvHighestEstimation;

  @NonNull
  public final TextView tvLimitLabel;

  @NonNull
  public final TextView tvLimitUnit;

  @NonNull
  public final TextView tvLowestEstimation;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvSpotAvailable;

  @NonNull
  public final TextView tvTilde;

  /**
   * Private, so bind is the only way to get an instance. The constructor only stores the views it
   * receives and checks none of them, which is why bind must resolve and null-check each one
   * before calling it.
   */
  private FragmentP2pAdInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FillButton btnNext,
      @NonNull AppCompatCheckBox cbEnableNotSubAmount, @NonNull AppCompatCheckBox checkDisclaimer,
      @NonNull AppCompatCheckBox checkRealNameDisclaimer,
      @NonNull ComposeView composeWizardHeader, @NonNull DigitalFontEditText etAmount,
      @NonNull DigitalFontEditText etHighest, @NonNull DigitalFontEditText etLowest,
      @NonNull DigitalFontEditText etPrice, @NonNull RoundFrameLayout flFiat,
      @NonNull ImageView ivFiatArrow, @NonNull LinearLayout llAmount,
      @NonNull LinearLayout llAmountLabelRow, @NonNull LinearLayout llEnableNotSubAmount,
      @NonNull LinearLayout llPrice, @NonNull TextView tvAmountFiat, @NonNull TextView tvAmountLabel,
      @NonNull TextView tvAmountUnit, @NonNull TextWithDrawableView tvAmountWarning,
      @NonNull TextView tvCurrencyLabel, @NonNull TextView tvDefaultLimit,
      @NonNull TextView tvEnableNotSubAmount, @NonNull TextView tvExchangeRate,
      @NonNull TextView tvFiat, @NonNull TextView tvHighestEstimation,
      @NonNull TextView tvLimitLabel, @NonNull TextView tvLimitUnit,
      @NonNull TextView tvLowestEstimation, @NonNull TextView tvPriceLabel,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvSpotAvailable,
      @NonNull TextView tvTilde) {
    this.rootLayout = rootView;
    this.btnNext = btnNext;
    this.cbEnableNotSubAmount = cbEnableNotSubAmount;
    this.checkDisclaimer = checkDisclaimer;
    this.checkRealNameDisclaimer = checkRealNameDisclaimer;
    this.composeWizardHeader = composeWizardHeader;
    this.etAmount = etAmount;
    this.etHighest = etHighest;
    this.etLowest = etLowest;
    this.etPrice = etPrice;
    this.flFiat = flFiat;
    this.ivFiatArrow = ivFiatArrow;
    this.llAmount = llAmount;
    this.llAmountLabelRow = llAmountLabelRow;
    this.llEnableNotSubAmount = llEnableNotSubAmount;
    this.llPrice = llPrice;
    this.tvAmountFiat = tvAmountFiat;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAmountUnit = tvAmountUnit;
    this.tvAmountWarning = tvAmountWarning;
    this.tvCurrencyLabel = tvCurrencyLabel;
    this.tvDefaultLimit = tvDefaultLimit;
    this.tvEnableNotSubAmount = tvEnableNotSubAmount;
    this.tvExchangeRate = tvExchangeRate;
    this.tvFiat = tvFiat;
    this.tvHighestEstimation = tvHighestEstimation;
    this.tvLimitLabel = tvLimitLabel;
    this.tvLimitUnit = tvLimitUnit;
    this.tvLowestEstimation = tvLowestEstimation;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceUnit = tvPriceUnit;
    this.tvSpotAvailable = tvSpotAvailable;
    this.tvTilde = tvTilde;
  }

  /**
   * Returns the view that was passed to bind, already cast to ConstraintLayout. This root, not any
   * child, is what callers attach when showing the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the layout file are not resolved
   * against any container, and the tree is left detached.
   */
  @NonNull
  public static FragmentP2pAdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentP2pAdInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand below. This way the
    // returned view is the layout's own root rather than parent, which is what bind needs, while
    // parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_p2p_ad_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // layout parameters built during inflation stay on the root and are used by addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout that contains all thirty-two IDs, including
   * a tree inflated elsewhere. It does no inflation itself.
   */
  @NonNull
  public static FragmentP2pAdInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. At that point id
    // still holds the ID that was just tried, and that is the value the throw below reports.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // missing only the earliest one is named. For example, with et_amount and tv_tilde both
      // absent, the five lookups before et_amount succeed, id is left at et_amount, and tv_tilde
      // is never checked.
      id = R.id.btn_next;
      // findChildViewById returns null when no child has the ID. A child that has the ID but an
      // incompatible class fails differently: it throws ClassCastException at this assignment.
      FillButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_enable_not_sub_amount;
      AppCompatCheckBox cbEnableNotSubAmount = ViewBindings.findChildViewById(rootView, id);
      if (cbEnableNotSubAmount == null) {
        break missingId;
      }

      id = R.id.check_disclaimer;
      AppCompatCheckBox checkDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (checkDisclaimer == null) {
        break missingId;
      }

      id = R.id.check_real_name_disclaimer;
      AppCompatCheckBox checkRealNameDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (checkRealNameDisclaimer == null) {
        break missingId;
      }

      id = R.id.compose_wizard_header;
      ComposeView composeWizardHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeWizardHeader == null) {
        break missingId;
      }

      id = R.id.et_amount;
      DigitalFontEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_highest;
      DigitalFontEditText etHighest = ViewBindings.findChildViewById(rootView, id);
      if (etHighest == null) {
        break missingId;
      }

      id = R.id.et_lowest;
      DigitalFontEditText etLowest = ViewBindings.findChildViewById(rootView, id);
      if (etLowest == null) {
        break missingId;
      }

      id = R.id.et_price;
      DigitalFontEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.fl_fiat;
      RoundFrameLayout flFiat = ViewBindings.findChildViewById(rootView, id);
      if (flFiat == null) {
        break missingId;
      }

      id = R.id.iv_fiat_arrow;
      ImageView ivFiatArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFiatArrow == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_amount_label_row;
      LinearLayout llAmountLabelRow = ViewBindings.findChildViewById(rootView, id);
      if (llAmountLabelRow == null) {
        break missingId;
      }

      id = R.id.ll_enable_not_sub_amount;
      LinearLayout llEnableNotSubAmount = ViewBindings.findChildViewById(rootView, id);
      if (llEnableNotSubAmount == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_amount_fiat;
      TextView tvAmountFiat = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountFiat == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_amount_warning;
      TextWithDrawableView tvAmountWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountWarning == null) {
        break missingId;
      }

      id = R.id.tv_currency_label;
      TextView tvCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.tv_default_limit;
      TextView tvDefaultLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultLimit == null) {
        break missingId;
      }

      id = R.id.tv_enable_not_sub_amount;
      TextView tvEnableNotSubAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableNotSubAmount == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate;
      TextView tvExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      id = R.id.tv_fiat;
      TextView tvFiat = ViewBindings.findChildViewById(rootView, id);
      if (tvFiat == null) {
        break missingId;
      }

      id = R.id.tv_highest_estimation;
      TextView tvHighestEstimation = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestEstimation == null) {
        break missingId;
      }

      id = R.id.tv_limit_label;
      TextView tvLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitLabel == null) {
        break missingId;
      }

      id = R.id.tv_limit_unit;
      TextView tvLimitUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitUnit == null) {
        break missingId;
      }

      id = R.id.tv_lowest_estimation;
      TextView tvLowestEstimation = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestEstimation == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_spot_available;
      TextView tvSpotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_tilde;
      TextView tvTilde = ViewBindings.findChildViewById(rootView, id);
      if (tvTilde == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeed. The root is cast here, so a root that is
      // not a ConstraintLayout fails with ClassCastException even after every child was found.
      return new FragmentP2pAdInfoBinding((ConstraintLayout) rootView, btnNext, cbEnableNotSubAmount,
          checkDisclaimer, checkRealNameDisclaimer, composeWizardHeader, etAmount, etHighest,
          etLowest, etPrice, flFiat, ivFiatArrow, llAmount, llAmountLabelRow, llEnableNotSubAmount,
          llPrice, tvAmountFiat, tvAmountLabel, tvAmountUnit, tvAmountWarning, tvCurrencyLabel,
          tvDefaultLimit, tvEnableNotSubAmount, tvExchangeRate, tvFiat, tvHighestEstimation,
          tvLimitLabel, tvLimitUnit, tvLowestEstimation, tvPriceLabel, tvPriceUnit, tvSpotAvailable,
          tvTilde);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in something like id/et_amount rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor the inflate overloads declare it, yet all
    // three can throw it whenever the layout lacks one of the IDs above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
