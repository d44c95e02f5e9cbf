/*
 * Binds the pledge reduce screen's layout to typed fields, with a LinearLayout root and
 * twenty-three required child views. Inflate builds the tree and hands its root to bind, which
 * looks each child up in a fixed order and throws an error naming the first id it cannot find.
 * Eight views are also stored under a second field name set from the same argument, so both names
 * reach one view. Two more fields, assetAmountEditText and maxReduceText, are found by their own
 * ids rather than taken from etAssetAmount or tvMaxReduce, and bind checks them last.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.TextButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class FragmentPledgeReduceBinding implements ViewBinding {

  /**
   * The layout's top view, which getRoot returns. Bind casts the given view to LinearLayout, so
   * any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  /**
   * Found by max_reduce_text, a separate lookup from tvMaxReduce, which uses tv_max_reduce. Bind
   * requires it, and it is the last view checked.
   */
  @NonNull
  public final TextView maxReduceText;

  /**
   * Found by asset_amount_edit_text, a separate lookup from etAssetAmount, which uses
   * et_asset_amount. Bind fails if it is absent.
   */
  @NonNull
  public final EditText assetAmountEditText;


  /** btnConfirm under the name its callers use. */

  @NonNull

  public final FillButton confirmButton;

  @NonNull
  public final View divider;

  @NonNull
  public final DigitalFontEditText etAssetAmount;

  @NonNull
  public final ImageView ivAmountArrow;

  @NonNull
  public final ImageView ivAsset;


  /** ivAsset under the name its callers use. */

  @NonNull

  public final ImageView assetIcon;

  @NonNull
  public final ImageView ivAssetArrow;


  /** ivAssetArrow under the name its callers use. */

  @NonNull

  public final ImageView assetArrowIcon;

  @NonNull
  public final ImageView ivLtvArrow;

  @NonNull
  public final LinearLayout llAsset;

  @NonNull
  public final TextView tvAdjustedAmount;


  /** tvAdjustedAmount under the name its callers use. */

  @NonNull

  public final TextView adjustedAmountText;

  @NonNull
  public final TextView tvAdjustedAmountTitle;

  @NonNull
  public final TextView tvAdjustedLtv;


  /** tvAdjustedLtv under the name its callers use. */

  @NonNull

  public final TextView adjustedLtvText;

  @NonNull
  public final TextView tvAdjustedLtvTitle;

  @NonNull
  public final TextButton tvAll;

  @NonNull
  public final TextView tvAsset;


  /** tvAsset under the name its callers use. */

  @NonNull

  public final TextView assetText;

  @NonNull
  public final TextView tvAssetError;

  @NonNull
  public final TextView tvCurrentAmount;


  /** tvCurrentAmount under the name its callers use. */

  @NonNull

  public final TextView currentAmountText;

  @NonNull
  public final TextView tvCurrentAmountTitle;

  @NonNull
  public final TextView tvCurrentLtv;


  /** tvCurrentLtv under the name its callers use. */

  @NonNull

  public final TextView currentLtvText;

  @NonNull
  public final TextView tvCurrentLtvTitle;

  @NonNull
  public final TextView tvMaxReduce;

  @NonNull
  public final UnderLineTextView tvMaxReduceLabel;

  /**
   * The parameters are positional. The last two follow tvMaxReduceLabel, matching the argument
   * order in bind. Many share TextView or ImageView as their type, so a swapped pair compiles and
   * silently binds the wrong view.
   */
  private FragmentPledgeReduceBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull View divider,
      @NonNull DigitalFontEditText etAssetAmount, @NonNull ImageView ivAmountArrow,
      @NonNull ImageView ivAsset, @NonNull ImageView ivAssetArrow, @NonNull ImageView ivLtvArrow,
      @NonNull LinearLayout llAsset, @NonNull TextView tvAdjustedAmount,
      @NonNull TextView tvAdjustedAmountTitle, @NonNull TextView tvAdjustedLtv,
      @NonNull TextView tvAdjustedLtvTitle, @NonNull TextButton tvAll, @NonNull TextView tvAsset,
      @NonNull TextView tvAssetError, @NonNull TextView tvCurrentAmount,
      @NonNull TextView tvCurrentAmountTitle, @NonNull TextView tvCurrentLtv,
      @NonNull TextView tvCurrentLtvTitle, @NonNull TextView tvMaxReduce,
      @NonNull UnderLineTextView tvMaxReduceLabel, @NonNull EditText assetAmountEditText, @NonNull TextView maxReduceText) {
    // The order of assignments here does not matter, because each final field is set once and none
    // is read in the constructor.
    this.maxReduceText = maxReduceText;
    this.assetAmountEditText = assetAmountEditText;
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    // This alias and the ones below copy the same parameter as their original, so an alias and its
    // original always refer to one view.
    this.confirmButton = btnConfirm;
    this.divider = divider;
    this.etAssetAmount = etAssetAmount;
    this.ivAmountArrow = ivAmountArrow;
    this.ivAsset = ivAsset;
    this.assetIcon = ivAsset;
    this.ivAssetArrow = ivAssetArrow;
    this.assetArrowIcon = ivAssetArrow;
    this.ivLtvArrow = ivLtvArrow;
    this.llAsset = llAsset;
    this.tvAdjustedAmount = tvAdjustedAmount;
    this.adjustedAmountText = tvAdjustedAmount;
    this.tvAdjustedAmountTitle = tvAdjustedAmountTitle;
    this.tvAdjustedLtv = tvAdjustedLtv;
    this.adjustedLtvText = tvAdjustedLtv;
    this.tvAdjustedLtvTitle = tvAdjustedLtvTitle;
    this.tvAll = tvAll;
    this.tvAsset = tvAsset;
    this.assetText = tvAsset;
    this.tvAssetError = tvAssetError;
    this.tvCurrentAmount = tvCurrentAmount;
    this.currentAmountText = tvCurrentAmount;
    this.tvCurrentAmountTitle = tvCurrentAmountTitle;
    this.tvCurrentLtv = tvCurrentLtv;
    this.currentLtvText = tvCurrentLtv;
    this.tvCurrentLtvTitle = tvCurrentLtvTitle;
    this.tvMaxReduce = tvMaxReduce;
    this.tvMaxReduceLabel = tvMaxReduceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPledgeReduceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPledgeReduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_pledge_reduce, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind throws, it stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPledgeReduceBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so when a lookup fails the throw below can name that
    // view.
    int id;
    // Any break leaves this block and skips the return, so the method either returns a complete
    // binding or throws.
    missingId: {
      // findChildViewById searches the root's children. The order of these lookups decides which
      // id is reported when several are missing.
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_asset_amount;
      DigitalFontEditText etAssetAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAssetAmount == null) {
        break missingId;
      }

      id = R.id.iv_amount_arrow;
      ImageView ivAmountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountArrow == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_asset_arrow;
      ImageView ivAssetArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetArrow == null) {
        break missingId;
      }

      id = R.id.iv_ltv_arrow;
      ImageView ivLtvArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLtvArrow == null) {
        break missingId;
      }

      id = R.id.ll_asset;
      LinearLayout llAsset = ViewBindings.findChildViewById(rootView, id);
      if (llAsset == null) {
        break missingId;
      }

      id = R.id.tv_adjusted_amount;
      TextView tvAdjustedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustedAmount == null) {
        break missingId;
      }

      id = R.id.tv_adjusted_amount_title;
      TextView tvAdjustedAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustedAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_adjusted_ltv;
      TextView tvAdjustedLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustedLtv == null) {
        break missingId;
      }

      id = R.id.tv_adjusted_ltv_title;
      TextView tvAdjustedLtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustedLtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextButton tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_asset_error;
      TextView tvAssetError = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetError == null) {
        break missingId;
      }

      id = R.id.tv_current_amount;
      TextView tvCurrentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAmount == null) {
        break missingId;
      }

      id = R.id.tv_current_amount_title;
      TextView tvCurrentAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_ltv;
      TextView tvCurrentLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLtv == null) {
        break missingId;
      }

      id = R.id.tv_current_ltv_title;
      TextView tvCurrentLtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_reduce;
      TextView tvMaxReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxReduce == null) {
        break missingId;
      }

      id = R.id.tv_max_reduce_label;
      UnderLineTextView tvMaxReduceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxReduceLabel == null) {
        break missingId;
      }

      // Checked only after every earlier view was found, so if it is missing, it is reported only
      // when all the views before it exist.
      id = R.id.asset_amount_edit_text;
      EditText assetAmountEditText = ViewBindings.findChildViewById(rootView, id);
      if (assetAmountEditText == null) {
        break missingId;
      }

      id = R.id.max_reduce_text;

      TextView maxReduceText = ViewBindings.findChildViewById(rootView, id);

      if (maxReduceText == null) {

        break missingId;

      }


      // Reached only when all twenty-three lookups returned a view. The arguments end with
      // assetAmountEditText and then maxReduceText, matching the constructor.
      return new FragmentPledgeReduceBinding((LinearLayout) rootView, btnConfirm, divider,
          etAssetAmount, ivAmountArrow, ivAsset, ivAssetArrow, ivLtvArrow, llAsset,
          tvAdjustedAmount, tvAdjustedAmountTitle, tvAdjustedLtv, tvAdjustedLtvTitle, tvAll,
          tvAsset, tvAssetError, tvCurrentAmount, tvCurrentAmountTitle, tvCurrentLtv,
          tvCurrentLtvTitle, tvMaxReduce, tvMaxReduceLabel, assetAmountEditText, maxReduceText);
    }
    // Converts the failed id to its full resource name. For example, if tv_all is absent, the
    // message ends with the package name, a colon and id/tv_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
