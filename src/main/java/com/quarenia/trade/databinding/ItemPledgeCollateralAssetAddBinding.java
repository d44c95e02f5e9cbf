/*
 * Holds references to the views of the item_pledge_collateral_asset_add row: asset icon and name,
 * two amount fields, an all button, available and error text, and a selector indicator. inflate
 * builds the layout and hands its root to bind. bind looks up thirteen required children and
 * constructs the binding only when every one is present; otherwise it throws with the name of the
 * first missing ID. Five views (ivAsset, llEdit, tvAsset, tvAvailable, tvError) also have a second
 * field name that refers to the same instance.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.TextButton;

public final class ItemPledgeCollateralAssetAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextButton btnAll;

  /**
   * Typed as plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View selectorIndicator;

  @NonNull
  public final EditText editTextSuffix;

  /**
   * A plain EditText found under edit_amount. It is a different view from etAssetAmount, a
   * DigitalFontEditText under et_asset_amount, because the two have different IDs. Text set in one
   * does not appear in the other.
   */
  @NonNull
  public final EditText editAmount;

  @NonNull
  public final DigitalFontEditText etAssetAmount;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAsset;


  /** ivAsset under the name its callers use. */

  @NonNull

  public final ImageView assetIcon;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout llAsset;

  @NonNull
  public final LinearLayout llEdit;


  /** llEdit under the name its callers use. */

  @NonNull

  public final LinearLayout editLayout;

  @NonNull
  public final TextView tvAsset;


  /** tvAsset under the name its callers use. */

  @NonNull

  public final TextView assetText;

  @NonNull
  public final TextView tvAvailable;


  /** tvAvailable under the name its callers use. */

  @NonNull

  public final TextView availableText;

  @NonNull
  public final TextView tvError;


  /** tvError under the name its callers use. */

  @NonNull

  public final TextView errorText;

  /**
   * Parameter order differs from field order. The last three arguments are editAmount,
   * editTextSuffix and selectorIndicator, matching bind's final lookups. Swapping the two EditText
   * arguments would still compile and bind the wrong views.
   */
  private ItemPledgeCollateralAssetAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextButton btnAll, @NonNull DigitalFontEditText etAssetAmount,
      @NonNull ImageView ivArrow, @NonNull ImageView ivAsset, @NonNull ImageView ivMinus,
      @NonNull LinearLayout llAsset, @NonNull LinearLayout llEdit, @NonNull TextView tvAsset,
      @NonNull TextView tvAvailable, @NonNull TextView tvError, @NonNull EditText editAmount, @NonNull EditText editTextSuffix, @NonNull View selectorIndicator) {
    this.selectorIndicator = selectorIndicator;
    this.editTextSuffix = editTextSuffix;
    this.editAmount = editAmount;
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.etAssetAmount = etAssetAmount;
    this.ivArrow = ivArrow;
    this.ivAsset = ivAsset;
    // assetIcon and the other alias fields below receive the same argument as their iv/ll/tv
    // counterparts, so each pair is one view under two names.
    this.assetIcon = ivAsset;
    this.ivMinus = ivMinus;
    this.llAsset = llAsset;
    this.llEdit = llEdit;
    this.editLayout = llEdit;
    this.tvAsset = tvAsset;
    this.assetText = tvAsset;
    this.tvAvailable = tvAvailable;
    this.availableText = tvAvailable;
    this.tvError = tvError;
    this.errorText = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root element's layout_* attributes are not applied by the inflater.
   */
  @NonNull
  public static ItemPledgeCollateralAssetAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params here. Attaching is done separately with addView so the
   * inflater returns the row root, which bind requires. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ItemPledgeCollateralAssetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pledge_collateral_asset_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listed and stop at the first null. When several views are missing,
   * only the earliest is named; for example, btn_all is reported before edit_amount.
   */
  @NonNull
  public static ItemPledgeCollateralAssetAddBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_all;
      TextButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.et_asset_amount;
      DigitalFontEditText etAssetAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAssetAmount == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ll_asset;
      LinearLayout llAsset = ViewBindings.findChildViewById(rootView, id);
      if (llAsset == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.edit_amount;
      EditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.edit_text_suffix;

      EditText editTextSuffix = ViewBindings.findChildViewById(rootView, id);

      if (editTextSuffix == null) {

        break missingId;

      }


      id = R.id.selector_indicator;


      View selectorIndicator = ViewBindings.findChildViewById(rootView, id);


      if (selectorIndicator == null) {


        break missingId;


      }



      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here even though every child was found.
      return new ItemPledgeCollateralAssetAddBinding((ConstraintLayout) rootView, btnAll,
          etAssetAmount, ivArrow, ivAsset, ivMinus, llAsset, llEdit, tvAsset, tvAvailable, tvError, editAmount, editTextSuffix, selectorIndicator);
    }
    // The break leaves id at the failed lookup's value, which is why id is declared outside the
    // labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
