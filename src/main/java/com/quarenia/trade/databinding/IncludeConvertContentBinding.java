/*
 * Binds the include_convert_content layout, a LinearLayout root, to the views of the convert form
 * and its lists: two EditTexts for the amounts, icon and arrow ImageViews, a ComposeView, a plain
 * RecyclerView, a WrapEmptyRecyclerView, and several TextViews and Views. inflate builds the tree
 * and passes it to bind. bind finds each of twenty-seven child views by R.id in a fixed order and
 * builds the object only when all of them are present. A missing ID ends binding with a
 * NullPointerException that names the first view not found. The binding keeps references only and
 * sets no text, listeners or adapters.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.recyclerview.WrapEmptyRecyclerView;

/**
 * The convert screen body: source and target coin with their amounts, the proposed price, the convert button, hot pairs and the latest orders.
 */
public final class IncludeConvertContentBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; headerLayout and titleLayout are separate
   * LinearLayouts found among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout llSourceAmount;

  @NonNull
  public final ImageView ivSourceAssetIcon;

  @NonNull
  public final TextView tvSourceAsset;

  @NonNull
  public final ImageView ivSourceArrow;

  /**
   * Must be an EditText or a subclass under this ID; the source and target amounts are separate
   * fields, and nothing here links them.
   */
  @NonNull
  public final EditText etSourceAmount;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvAmountWarning;

  @NonNull
  public final ImageView ivSwap;

  @NonNull
  public final ImageView ivTargetAssetIcon;

  @NonNull
  public final TextView tvTargetAsset;

  @NonNull
  public final ImageView ivTargetArrow;

  @NonNull
  public final EditText etTargetAmount;

  @NonNull
  public final TextView tvProposedPrice;

  @NonNull
  public final ImageView ivProposedPriceTip;

  /**
   * A Compose host inside a view layout. It is bound like any other view, and nothing here sets
   * its content.
   */
  @NonNull
  public final ComposeView layoutCashbackReward;

  /**
   * Declared as TextView although it is named as a button; any TextView subclass, such as Button,
   * satisfies the lookup in bind.
   */
  @NonNull
  public final TextView btnConvert;

  @NonNull
  public final FrameLayout flArrowDetail;

  @NonNull
  public final TextView hotPairsTitle;

  @NonNull
  public final RecyclerView hotPairsRecyclerView;

  /**
   * Typed as plain View, so any view class under this ID is accepted and no cast can fail.
   */
  @NonNull
  public final View hotPairsDivider;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView orderListButton;

  @NonNull
  public final View divider;

  /**
   * The project's WrapEmptyRecyclerView, unlike hotPairsRecyclerView, which is a plain
   * RecyclerView; a plain RecyclerView under recycler_view in this layout would fail the cast in
   * bind.
   */
  @NonNull
  public final WrapEmptyRecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  /**
   * Parameter order must match the single call in bind. Many neighbours share a type (TextView,
   * ImageView, EditText), so a swap such as etSourceAmount with etTargetAmount compiles and binds
   * the wrong field.
   */
  private IncludeConvertContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull LinearLayout llSourceAmount, @NonNull ImageView ivSourceAssetIcon, @NonNull TextView tvSourceAsset, @NonNull ImageView ivSourceArrow, @NonNull EditText etSourceAmount, @NonNull TextView tvAvailable, @NonNull TextView tvDeposit, @NonNull TextView tvAmountWarning, @NonNull ImageView ivSwap, @NonNull ImageView ivTargetAssetIcon, @NonNull TextView tvTargetAsset, @NonNull ImageView ivTargetArrow, @NonNull EditText etTargetAmount, @NonNull TextView tvProposedPrice, @NonNull ImageView ivProposedPriceTip, @NonNull ComposeView layoutCashbackReward, @NonNull TextView btnConvert, @NonNull FrameLayout flArrowDetail, @NonNull TextView hotPairsTitle, @NonNull RecyclerView hotPairsRecyclerView, @NonNull View hotPairsDivider, @NonNull LinearLayout titleLayout, @NonNull TextView orderListButton, @NonNull View divider, @NonNull WrapEmptyRecyclerView recyclerView, @NonNull View emptyView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.llSourceAmount = llSourceAmount;
    this.ivSourceAssetIcon = ivSourceAssetIcon;
    this.tvSourceAsset = tvSourceAsset;
    this.ivSourceArrow = ivSourceArrow;
    this.etSourceAmount = etSourceAmount;
    this.tvAvailable = tvAvailable;
    this.tvDeposit = tvDeposit;
    this.tvAmountWarning = tvAmountWarning;
    this.ivSwap = ivSwap;
    this.ivTargetAssetIcon = ivTargetAssetIcon;
    this.tvTargetAsset = tvTargetAsset;
    this.ivTargetArrow = ivTargetArrow;
    this.etTargetAmount = etTargetAmount;
    this.tvProposedPrice = tvProposedPrice;
    this.ivProposedPriceTip = ivProposedPriceTip;
    this.layoutCashbackReward = layoutCashbackReward;
    this.btnConvert = btnConvert;
    this.flArrowDetail = flArrowDetail;
    this.hotPairsTitle = hotPairsTitle;
    this.hotPairsRecyclerView = hotPairsRecyclerView;
    this.hotPairsDivider = hotPairsDivider;
    this.titleLayout = titleLayout;
    this.orderListButton = orderListButton;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeConvertContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeConvertContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; attaching is done by
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_convert_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeConvertContentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the one view that failed.
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ll_source_amount;
      LinearLayout llSourceAmount = ViewBindings.findChildViewById(rootView, id);
      if (llSourceAmount == null) {
        break missingId;
      }

      id = R.id.iv_source_asset_icon;
      ImageView ivSourceAssetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceAssetIcon == null) {
        break missingId;
      }

      id = R.id.tv_source_asset;
      TextView tvSourceAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAsset == null) {
        break missingId;
      }

      id = R.id.iv_source_arrow;
      ImageView ivSourceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceArrow == null) {
        break missingId;
      }

      // Found from rootView like every other view, not from llSourceAmount, so moving it to
      // another container in the layout does not break binding.
      id = R.id.et_source_amount;
      EditText etSourceAmount = ViewBindings.findChildViewById(rootView, id);
      if (etSourceAmount == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_amount_warning;
      TextView tvAmountWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountWarning == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      ImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.iv_target_asset_icon;
      ImageView ivTargetAssetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetAssetIcon == null) {
        break missingId;
      }

      id = R.id.tv_target_asset;
      TextView tvTargetAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAsset == null) {
        break missingId;
      }

      id = R.id.iv_target_arrow;
      ImageView ivTargetArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetArrow == null) {
        break missingId;
      }

      id = R.id.et_target_amount;
      EditText etTargetAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTargetAmount == null) {
        break missingId;
      }

      id = R.id.tv_proposed_price;
      TextView tvProposedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProposedPrice == null) {
        break missingId;
      }

      id = R.id.iv_proposed_price_tip;
      ImageView ivProposedPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (ivProposedPriceTip == null) {
        break missingId;
      }

      id = R.id.layout_cashback_reward;
      ComposeView layoutCashbackReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashbackReward == null) {
        break missingId;
      }

      id = R.id.btn_convert;
      TextView btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.fl_arrow_detail;
      FrameLayout flArrowDetail = ViewBindings.findChildViewById(rootView, id);
      if (flArrowDetail == null) {
        break missingId;
      }

      id = R.id.hot_pairs_title;
      TextView hotPairsTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotPairsTitle == null) {
        break missingId;
      }

      id = R.id.hot_pairs_recycler_view;
      RecyclerView hotPairsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotPairsRecyclerView == null) {
        break missingId;
      }

      id = R.id.hot_pairs_divider;
      View hotPairsDivider = ViewBindings.findChildViewById(rootView, id);
      if (hotPairsDivider == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.order_list_button;
      TextView orderListButton = ViewBindings.findChildViewById(rootView, id);
      if (orderListButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The same ID name as in the spot grid history binding, where it binds a plain RecyclerView:
      // the ID constant is shared while the expected class differs per layout.
      id = R.id.recycler_view;
      WrapEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Looked up last. If only empty_view were missing, all twenty-six earlier lookups would
      // succeed and the message would still name empty_view.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed; the cast fails with
      // ClassCastException if rootView is not a LinearLayout.
      return new IncludeConvertContentBinding((LinearLayout) rootView, headerLayout, llSourceAmount, ivSourceAssetIcon, tvSourceAsset, ivSourceArrow, etSourceAmount, tvAvailable, tvDeposit, tvAmountWarning, ivSwap, ivTargetAssetIcon, tvTargetAsset, ivTargetArrow, etTargetAmount, tvProposedPrice, ivProposedPriceTip, layoutCashbackReward, btnConvert, flArrowDetail, hotPairsTitle, hotPairsRecyclerView, hotPairsDivider, titleLayout, orderListButton, divider, recyclerView, emptyView);
    }
    // Produces the full resource name, so the message shows which of the twenty-seven IDs failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
