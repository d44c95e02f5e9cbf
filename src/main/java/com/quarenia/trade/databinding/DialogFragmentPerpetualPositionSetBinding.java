/*
 * Wraps the perpetual position-setting dialog layout so that dialog code can reach its margin-type
 * radio controls, leverage list, input field, estimate labels and confirm button through typed
 * final fields. Code gets an instance by calling either inflate overload, which inflates the
 * layout and passes the root to bind, or by calling bind directly on a root that is already
 * inflated. bind looks up every child view by ID in a fixed order and stops at the first one it
 * cannot find, so an instance exists only once all its views are present. After construction
 * nothing is reassigned, so each field points at the same view for the life of the layout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;

/**
 * Instances come only from bind, because the constructor is private, so every field is known to be
 * non-null once an object exists.
 */
public final class DialogFragmentPerpetualPositionSetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower ConstraintLayout type
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's DigitalFontEditText, so the view under et_input must be of that class or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DigitalFontEditText etInput;

  @NonNull
  public final FrameLayout flInputLeverage;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final RadioButton rbCross;

  @NonNull
  public final RadioButton rbIsolated;

  @NonNull
  public final RadioGroup rgMarginType;

  @NonNull
  public final RecyclerView rvLeverage;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEstCost;

  @NonNull
  public final TextView tvEstCostLabel;

  @NonNull
  public final TextView tvEstimatedLiqPrice;

  @NonNull
  public final TextView tvEstimatedLiqPriceLabel;

  @NonNull
  public final TextView tvMarginType;

  @NonNull
  public final TextView tvMaxPosition;

  @NonNull
  public final TextView tvMaxPositionLabel;

  @NonNull
  public final TextView tvMultiple;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarn;

  /**
   * Stores each view that bind has already located, with no lookups or checks of its own.
   */
  private DialogFragmentPerpetualPositionSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull DigitalFontEditText etInput, @NonNull FrameLayout flInputLeverage,
      @NonNull ImageView ivAdd, @NonNull ImageView ivClose, @NonNull ImageView ivMinus,
      @NonNull RadioButton rbCross, @NonNull RadioButton rbIsolated,
      @NonNull RadioGroup rgMarginType, @NonNull RecyclerView rvLeverage,
      @NonNull TextView tvConfirm, @NonNull TextView tvEstCost, @NonNull TextView tvEstCostLabel,
      @NonNull TextView tvEstimatedLiqPrice, @NonNull TextView tvEstimatedLiqPriceLabel,
      @NonNull TextView tvMarginType, @NonNull TextView tvMaxPosition,
      @NonNull TextView tvMaxPositionLabel, @NonNull TextView tvMultiple, @NonNull TextView tvTitle,
      @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flInputLeverage = flInputLeverage;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivMinus = ivMinus;
    this.rbCross = rbCross;
    this.rbIsolated = rbIsolated;
    this.rgMarginType = rgMarginType;
    this.rvLeverage = rvLeverage;
    this.tvConfirm = tvConfirm;
    this.tvEstCost = tvEstCost;
    this.tvEstCostLabel = tvEstCostLabel;
    this.tvEstimatedLiqPrice = tvEstimatedLiqPrice;
    this.tvEstimatedLiqPriceLabel = tvEstimatedLiqPriceLabel;
    this.tvMarginType = tvMarginType;
    this.tvMaxPosition = tvMaxPosition;
    this.tvMaxPositionLabel = tvMaxPositionLabel;
    this.tvMultiple = tvMultiple;
    this.tvTitle = tvTitle;
    this.tvWarn = tvWarn;
  }

  /**
   * Returns the layout's top view, which a caller typically hands to the dialog or fragment as its
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left
   * unattached.
   */
  @NonNull
  public static DialogFragmentPerpetualPositionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualPositionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view yet; parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_position_set, parent, false);
    // Attaching is done here, after inflation; with attachToParent true and a null parent, addView
    // is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualPositionSetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the ID of the first view that was not found.
    missingId: {
      id = R.id.et_input;
      DigitalFontEditText etInput = ViewBindings.findChildViewById(rootView, id);
      // ViewBindings.findChildViewById yields null when no view under rootView carries the ID; one
      // null ends the whole lookup, so later views are never searched.
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_input_leverage;
      FrameLayout flInputLeverage = ViewBindings.findChildViewById(rootView, id);
      if (flInputLeverage == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.rb_cross;
      RadioButton rbCross = ViewBindings.findChildViewById(rootView, id);
      if (rbCross == null) {
        break missingId;
      }

      id = R.id.rb_isolated;
      RadioButton rbIsolated = ViewBindings.findChildViewById(rootView, id);
      if (rbIsolated == null) {
        break missingId;
      }

      id = R.id.rg_margin_type;
      RadioGroup rgMarginType = ViewBindings.findChildViewById(rootView, id);
      if (rgMarginType == null) {
        break missingId;
      }

      id = R.id.rv_leverage;
      RecyclerView rvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (rvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_est_cost;
      TextView tvEstCost = ViewBindings.findChildViewById(rootView, id);
      if (tvEstCost == null) {
        break missingId;
      }

      id = R.id.tv_est_cost_label;
      TextView tvEstCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstCostLabel == null) {
        break missingId;
      }

      id = R.id.tv_estimated_liq_price;
      TextView tvEstimatedLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedLiqPrice == null) {
        break missingId;
      }

      id = R.id.tv_estimated_liq_price_label;
      TextView tvEstimatedLiqPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedLiqPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_margin_type;
      TextView tvMarginType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginType == null) {
        break missingId;
      }

      id = R.id.tv_max_position;
      TextView tvMaxPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPosition == null) {
        break missingId;
      }

      id = R.id.tv_max_position_label;
      TextView tvMaxPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPositionLabel == null) {
        break missingId;
      }

      id = R.id.tv_multiple;
      TextView tvMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiple == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new DialogFragmentPerpetualPositionSetBinding((ConstraintLayout) rootView, etInput,
          flInputLeverage, ivAdd, ivClose, ivMinus, rbCross, rbIsolated, rgMarginType, rvLeverage,
          tvConfirm, tvEstCost, tvEstCostLabel, tvEstimatedLiqPrice, tvEstimatedLiqPriceLabel,
          tvMarginType, tvMaxPosition, tvMaxPositionLabel, tvMultiple, tvTitle, tvWarn);
    }
    // Turns the numeric ID into its resource name in the form package:id/entry. For example, if
    // every view through rb_cross is found but rb_isolated is not, id still equals
    // R.id.rb_isolated, and the message ends in id/rb_isolated.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used so that a missing view fails the same way as an unchecked null
    // dereference would, but with the view's name attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
