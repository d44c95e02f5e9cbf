/*
 * Binds the leverage section: a leverage EditText with increase and reduce buttons, a TabLayout
 * with left and right scroll buttons, margin and append info rows, estimate texts for liquidation
 * price and total loss, and long, short and save views. inflate builds the layout from
 * R.layout.include_leverage_section and passes the root to bind. bind looks up seventeen children
 * in a fixed order, stops at the first one it cannot find and throws naming it; otherwise it
 * passes them all to the constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import com.quarenia.trade.play.R;

/**
 * The views of include leverage section that the code reads.
 */
public final class IncludeLeverageSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etLeverage;

  /**
   * This field, tvSave and llShortSection are typed as plain View, so callers must cast them to
   * reach anything beyond View methods.
   */
  @NonNull
  public final View llLongSection;

  @NonNull
  public final View tvSave;

  @NonNull
  public final View llShortSection;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivLeftScrollTab;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivRightScrollTab;

  @NonNull
  public final LinearLayout llAppendInfo;

  @NonNull
  public final LinearLayout llMarginInfo;

  /**
   * A Material Components TabLayout; the scroll buttons above are separate ImageViews, not part of
   * it.
   */
  @NonNull
  public final TabLayout tlLeverage;

  @NonNull
  public final TextView tvEstimateLiquidationPrice;

  @NonNull
  public final TextView tvEstimateTotalLoss;

  @NonNull
  public final TextView tvMarginInfo;

  @NonNull
  public final TextView tvMaxOpen;

  @NonNull
  public final TextView tvPositionAdorn;

  /**
   * Parameter order differs from field order: llShortSection, tvSave and llLongSection come last,
   * in that order, and the call at the end of bind must pass them the same way.
   */
  private IncludeLeverageSectionBinding(@NonNull FrameLayout rootView, @NonNull EditText etLeverage, @NonNull ImageView ivIncrease, @NonNull ImageView ivLeftScrollTab, @NonNull ImageView ivReduce, @NonNull ImageView ivRightScrollTab, @NonNull LinearLayout llAppendInfo, @NonNull LinearLayout llMarginInfo, @NonNull TabLayout tlLeverage, @NonNull TextView tvEstimateLiquidationPrice, @NonNull TextView tvEstimateTotalLoss, @NonNull TextView tvMarginInfo, @NonNull TextView tvMaxOpen, @NonNull TextView tvPositionAdorn, @NonNull View llShortSection, @NonNull View tvSave, @NonNull View llLongSection) {
    // Assignment order has no effect here; each field is final and set exactly once.
    this.llLongSection = llLongSection;
    this.tvSave = tvSave;
    this.llShortSection = llShortSection;
    this.rootView = rootView;
    this.etLeverage = etLeverage;
    this.ivIncrease = ivIncrease;
    this.ivLeftScrollTab = ivLeftScrollTab;
    this.ivReduce = ivReduce;
    this.ivRightScrollTab = ivRightScrollTab;
    this.llAppendInfo = llAppendInfo;
    this.llMarginInfo = llMarginInfo;
    this.tlLeverage = tlLeverage;
    this.tvEstimateLiquidationPrice = tvEstimateLiquidationPrice;
    this.tvEstimateTotalLoss = tvEstimateTotalLoss;
    this.tvMarginInfo = tvMarginInfo;
    this.tvMaxOpen = tvMaxOpen;
    this.tvPositionAdorn = tvPositionAdorn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLeverageSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLeverageSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.include_leverage_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLeverageSectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first miss ends the block, so the message names only
    // that one id.
    missingId: {
      id = R.id.et_leverage;
      EditText etLeverage = ViewBindings.findChildViewById(rootView, id);
      if (etLeverage == null) {
        break missingId;
      }

      id = R.id.iv_increase;
      ImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.iv_left_scroll_tab;
      ImageView ivLeftScrollTab = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftScrollTab == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.iv_right_scroll_tab;
      ImageView ivRightScrollTab = ViewBindings.findChildViewById(rootView, id);
      if (ivRightScrollTab == null) {
        break missingId;
      }

      id = R.id.ll_append_info;
      LinearLayout llAppendInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAppendInfo == null) {
        break missingId;
      }

      id = R.id.ll_margin_info;
      LinearLayout llMarginInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMarginInfo == null) {
        break missingId;
      }

      id = R.id.tl_leverage;
      // The variable's type is inferred from the assignment; a view of another class under
      // tl_leverage makes the assignment throw ClassCastException.
      TabLayout tlLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tlLeverage == null) {
        break missingId;
      }

      id = R.id.tv_estimate_liquidation_price;
      TextView tvEstimateLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.tv_estimate_total_loss;
      TextView tvEstimateTotalLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateTotalLoss == null) {
        break missingId;
      }

      id = R.id.tv_margin_info;
      TextView tvMarginInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginInfo == null) {
        break missingId;
      }

      id = R.id.tv_max_open;
      TextView tvMaxOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOpen == null) {
        break missingId;
      }

      id = R.id.tv_position_adorn;
      TextView tvPositionAdorn = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAdorn == null) {
        break missingId;
      }

      // The last three lookups run after all the typed views above are found, so a missing one
      // here is reported only when every earlier id exists.
      id = R.id.ll_short_section;

      View llShortSection = ViewBindings.findChildViewById(rootView, id);

      if (llShortSection == null) {

        break missingId;

      }


      id = R.id.tv_save;


      View tvSave = ViewBindings.findChildViewById(rootView, id);


      if (tvSave == null) {


        break missingId;


      }



      id = R.id.ll_long_section;



      View llLongSection = ViewBindings.findChildViewById(rootView, id);



      if (llLongSection == null) {



        break missingId;



      }




      // The last three arguments follow the constructor's order (short section, save, long
      // section), not the order of the fields.
      return new IncludeLeverageSectionBinding((FrameLayout) rootView, etLeverage, ivIncrease, ivLeftScrollTab, ivReduce, ivRightScrollTab, llAppendInfo, llMarginInfo, tlLeverage, tvEstimateLiquidationPrice, tvEstimateTotalLoss, tvMarginInfo, tvMaxOpen, tvPositionAdorn, llShortSection, tvSave, llLongSection);
    }
    // The id left from the last lookup is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
