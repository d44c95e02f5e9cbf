/*
 * Binds every view of the layout R.layout.dialog_fragment_perpetual_take_profit_stop_loss to a
 * typed final field, so callers reach each one without repeating lookups. Control enters through
 * one of the two inflate overloads, which inflate the layout and hand its root to bind, or
 * directly through bind when a hierarchy from this layout already exists. bind looks up 58 child
 * views by id in a fixed order. Only when all of them are found does it pass them, with the root,
 * to the private constructor; otherwise it throws before any instance exists. The object holds no
 * state beyond these view references, and the views stay part of the hierarchy under getRoot.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class DialogFragmentPerpetualTakeProfitStopLossBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * LinearLayout, so it is the outermost view of this layout, not any parent the layout was added
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ConstraintLayout Barrier helpers draw nothing themselves. A Barrier sits at the outer edge of
   * the views it references, so resizing or hiding those views shifts anything constrained to the
   * Barrier.
   */
  @NonNull
  public final Barrier barrierAmountSignPrice;

  @NonNull
  public final Barrier barrierAmountSignPriceLabel;

  @NonNull
  public final Barrier barrierOpenPriceLiqPrice;

  @NonNull
  public final Barrier barrierOpenPriceLiqPriceLabel;

  @NonNull
  public final Barrier barrierSlLabels;

  @NonNull
  public final Barrier barrierSlState;

  @NonNull
  public final Barrier barrierTpLabels;

  @NonNull
  public final Barrier barrierTpState;

  /**
   * The dividers are typed only as View, so the layout may declare them as any View subclass, and
   * bind accepts whatever it finds under each id.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * The dots are declared as plain View, like the dividers. They come in Sl and Tp pairs, and
   * every Sl field below has a Tp counterpart of the same type.
   */
  @NonNull
  public final View dotSl1;

  @NonNull
  public final View dotSl2;

  @NonNull
  public final View dotTp1;

  @NonNull
  public final View dotTp2;

  /**
   * Typed as the app's DigitalFontEditText. If the layout places a different class under this id,
   * bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final DigitalFontEditText etSlTriggerPrice;

  @NonNull
  public final DigitalFontEditText etTpTriggerPrice;

  /**
   * ConstraintLayout Group helpers. Setting a Group's visibility applies it to every view the
   * Group references, so each of these four can show or hide a whole block of views with one call.
   */
  @NonNull
  public final Group groupSlStateSet;

  @NonNull
  public final Group groupSlStateUnset;

  @NonNull
  public final Group groupTpStateSet;

  @NonNull
  public final Group groupTpStateUnset;

  /**
   * A Guideline is a zero-size positioning helper, but it is still a required view: bind checks it
   * like every other view and throws if it is absent.
   */
  @NonNull
  public final Guideline guidelineBasicInfo;

  /**
   * This binding attaches no listeners and sets no images or text. It only holds references for
   * other code to use.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSlPriceClear;

  @NonNull
  public final ImageView ivTpPriceClear;

  /**
   * These are nested LinearLayouts, separate from rootView. findChildViewById searches beneath the
   * root, so they are descendants even though they share its type.
   */
  @NonNull
  public final LinearLayout llSlPrice;

  @NonNull
  public final LinearLayout llTpPrice;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvLiqPrice;

  @NonNull
  public final TextView tvLiqPriceLabel;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvOpenPrice;

  @NonNull
  public final TextView tvOpenPriceLabel;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvSignPrice;

  @NonNull
  public final TextView tvSignPriceLabel;

  @NonNull
  public final TextView tvSlConfirmOrUndo;

  @NonNull
  public final TextView tvSlPriceType;

  @NonNull
  public final TextView tvSlPriceTypeLabel;

  @NonNull
  public final TextView tvSlTips1;

  /**
   * Declared as UnderLineTextView, unlike the neighbouring TextViews, and its counterpart
   * tvTpTips2 has the same type, so the layout must use that class under both tips_2 ids.
   */
  @NonNull
  public final UnderLineTextView tvSlTips2;

  @NonNull
  public final TextView tvSlTipsCount;

  @NonNull
  public final TextView tvSlTriggerPriceLabel;

  @NonNull
  public final TextView tvSlTriggerType;

  @NonNull
  public final TextView tvSlTriggerTypeLabel;

  @NonNull
  public final TextView tvStopLoss;

  @NonNull
  public final TextView tvTakeProfit;

  /**
   * The title is a TextWithDrawableView, not a plain TextView, so the view under tv_title must be
   * of that class or a subclass.
   */
  @NonNull
  public final TextWithDrawableView tvTitle;

  @NonNull
  public final TextView tvTpConfirmOrUndo;

  @NonNull
  public final TextView tvTpPriceType;

  @NonNull
  public final TextView tvTpPriceTypeLabel;

  @NonNull
  public final TextView tvTpTips1;

  @NonNull
  public final UnderLineTextView tvTpTips2;

  @NonNull
  public final TextView tvTpTipsCount;

  @NonNull
  public final TextView tvTpTriggerPriceLabel;

  @NonNull
  public final TextView tvTpTriggerType;

  @NonNull
  public final TextView tvTpTriggerTypeLabel;

  /**
   * Takes the root first, then one argument per field in the order the fields are declared, and
   * bind passes its locals in exactly this order. Adding a view therefore means extending the
   * field list, this signature and that call together. Two adjacent parameters of the same type
   * can be swapped without any compile error, so the order has to be kept by hand.
   */
  private DialogFragmentPerpetualTakeProfitStopLossBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierAmountSignPrice, @NonNull Barrier barrierAmountSignPriceLabel,
      @NonNull Barrier barrierOpenPriceLiqPrice, @NonNull Barrier barrierOpenPriceLiqPriceLabel,
      @NonNull Barrier barrierSlLabels, @NonNull Barrier barrierSlState,
      @NonNull Barrier barrierTpLabels, @NonNull Barrier barrierTpState, @NonNull View divider1,
      @NonNull View divider2, @NonNull View dotSl1, @NonNull View dotSl2, @NonNull View dotTp1,
      @NonNull View dotTp2, @NonNull DigitalFontEditText etSlTriggerPrice,
      @NonNull DigitalFontEditText etTpTriggerPrice, @NonNull Group groupSlStateSet,
      @NonNull Group groupSlStateUnset, @NonNull Group groupTpStateSet,
      @NonNull Group groupTpStateUnset, @NonNull Guideline guidelineBasicInfo,
      @NonNull ImageView ivClose, @NonNull ImageView ivSlPriceClear, @NonNull ImageView ivTpPriceClear,
      @NonNull LinearLayout llSlPrice, @NonNull LinearLayout llTpPrice, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountLabel, @NonNull TextView tvLeverage, @NonNull TextView tvLiqPrice,
      @NonNull TextView tvLiqPriceLabel, @NonNull TextView tvMarket, @NonNull TextView tvOpenPrice,
      @NonNull TextView tvOpenPriceLabel, @NonNull TextView tvSide, @NonNull TextView tvSignPrice,
      @NonNull TextView tvSignPriceLabel, @NonNull TextView tvSlConfirmOrUndo,
      @NonNull TextView tvSlPriceType, @NonNull TextView tvSlPriceTypeLabel,
      @NonNull TextView tvSlTips1, @NonNull UnderLineTextView tvSlTips2,
      @NonNull TextView tvSlTipsCount, @NonNull TextView tvSlTriggerPriceLabel,
      @NonNull TextView tvSlTriggerType, @NonNull TextView tvSlTriggerTypeLabel,
      @NonNull TextView tvStopLoss, @NonNull TextView tvTakeProfit,
      @NonNull TextWithDrawableView tvTitle, @NonNull TextView tvTpConfirmOrUndo,
      @NonNull TextView tvTpPriceType, @NonNull TextView tvTpPriceTypeLabel,
      @NonNull TextView tvTpTips1, @NonNull UnderLineTextView tvTpTips2,
      @NonNull TextView tvTpTipsCount, @NonNull TextView tvTpTriggerPriceLabel,
      @NonNull TextView tvTpTriggerType, @NonNull TextView tvTpTriggerTypeLabel) {
    // Plain assignments with no checks. The @NonNull annotations hold only because bind is the
    // only way this constructor is reached.
    this.rootView = rootView;
    this.barrierAmountSignPrice = barrierAmountSignPrice;
    this.barrierAmountSignPriceLabel = barrierAmountSignPriceLabel;
    this.barrierOpenPriceLiqPrice = barrierOpenPriceLiqPrice;
    this.barrierOpenPriceLiqPriceLabel = barrierOpenPriceLiqPriceLabel;
    this.barrierSlLabels = barrierSlLabels;
    this.barrierSlState = barrierSlState;
    this.barrierTpLabels = barrierTpLabels;
    this.barrierTpState = barrierTpState;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dotSl1 = dotSl1;
    this.dotSl2 = dotSl2;
    this.dotTp1 = dotTp1;
    this.dotTp2 = dotTp2;
    this.etSlTriggerPrice = etSlTriggerPrice;
    this.etTpTriggerPrice = etTpTriggerPrice;
    this.groupSlStateSet = groupSlStateSet;
    this.groupSlStateUnset = groupSlStateUnset;
    this.groupTpStateSet = groupTpStateSet;
    this.groupTpStateUnset = groupTpStateUnset;
    this.guidelineBasicInfo = guidelineBasicInfo;
    this.ivClose = ivClose;
    this.ivSlPriceClear = ivSlPriceClear;
    this.ivTpPriceClear = ivTpPriceClear;
    this.llSlPrice = llSlPrice;
    this.llTpPrice = llTpPrice;
    this.tvAmount = tvAmount;
    this.tvAmountLabel = tvAmountLabel;
    this.tvLeverage = tvLeverage;
    this.tvLiqPrice = tvLiqPrice;
    this.tvLiqPriceLabel = tvLiqPriceLabel;
    this.tvMarket = tvMarket;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOpenPriceLabel = tvOpenPriceLabel;
    this.tvSide = tvSide;
    this.tvSignPrice = tvSignPrice;
    this.tvSignPriceLabel = tvSignPriceLabel;
    this.tvSlConfirmOrUndo = tvSlConfirmOrUndo;
    this.tvSlPriceType = tvSlPriceType;
    this.tvSlPriceTypeLabel = tvSlPriceTypeLabel;
    this.tvSlTips1 = tvSlTips1;
    this.tvSlTips2 = tvSlTips2;
    this.tvSlTipsCount = tvSlTipsCount;
    this.tvSlTriggerPriceLabel = tvSlTriggerPriceLabel;
    this.tvSlTriggerType = tvSlTriggerType;
    this.tvSlTriggerTypeLabel = tvSlTriggerTypeLabel;
    this.tvStopLoss = tvStopLoss;
    this.tvTakeProfit = tvTakeProfit;
    this.tvTitle = tvTitle;
    this.tvTpConfirmOrUndo = tvTpConfirmOrUndo;
    this.tvTpPriceType = tvTpPriceType;
    this.tvTpPriceTypeLabel = tvTpPriceTypeLabel;
    this.tvTpTips1 = tvTpTips1;
    this.tvTpTips2 = tvTpTips2;
    this.tvTpTipsCount = tvTpTipsCount;
    this.tvTpTriggerPriceLabel = tvTpTriggerPriceLabel;
    this.tvTpTriggerType = tvTpTriggerType;
    this.tvTpTriggerTypeLabel = tvTpTriggerTypeLabel;
  }

  /**
   * Returns the exact root that bind received. It can be declared as LinearLayout because Java
   * allows a narrower return type than ViewBinding's View when overriding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. LayoutInflater then has no parent from which to build
   * LayoutParams, so the root's layout_ attributes from XML are not turned into LayoutParams.
   */
  @NonNull
  public static DialogFragmentPerpetualTakeProfitStopLossBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build LayoutParams for the root, and LayoutInflater is never
   * allowed to attach the view itself. Attaching, if requested, happens below with addView.
   */
  @NonNull
  public static DialogFragmentPerpetualTakeProfitStopLossBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root itself. With true, LayoutInflater
    // would return parent instead, and bind would then search the parent's children and cast the
    // parent to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_take_profit_stop_loss, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The root is added before bind runs, so if a required view is missing, the
    // exception is thrown after the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so lookups stay inside this layout and cannot
    // match a sibling view in parent that shares an id.
    return bind(root);
  }

  /**
   * Works on any hierarchy already inflated from this layout. It can fail in three ways: a
   * NullPointerException naming the first missing id, a ClassCastException when a found view is
   * not of the field's declared type, or a ClassCastException when rootView itself is not a
   * LinearLayout.
   */
  @NonNull
  public static DialogFragmentPerpetualTakeProfitStopLossBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // A labeled block: a failed lookup breaks out to the code after the block and skips the
    // constructor call. Success can leave only by the return at the block's end, so the exception
    // code runs only after a break.
    missingId: {
      // id is assigned before each lookup and not changed on failure, so after a break it still
      // holds the id that was not found. Lookups run in field order; if both tv_side and tv_title
      // are absent, tv_side is reported because it is checked first.
      id = R.id.barrier_amount_sign_price;
      // findChildViewById returns null when the id is absent. Its generic return type means the
      // cast to Barrier happens at this assignment, so a view of the wrong type throws here
      // instead of breaking out.
      Barrier barrierAmountSignPrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierAmountSignPrice == null) {
        break missingId;
      }

      id = R.id.barrier_amount_sign_price_label;
      Barrier barrierAmountSignPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (barrierAmountSignPriceLabel == null) {
        break missingId;
      }

      id = R.id.barrier_open_price_liq_price;
      Barrier barrierOpenPriceLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierOpenPriceLiqPrice == null) {
        break missingId;
      }

      id = R.id.barrier_open_price_liq_price_label;
      Barrier barrierOpenPriceLiqPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (barrierOpenPriceLiqPriceLabel == null) {
        break missingId;
      }

      id = R.id.barrier_sl_labels;
      Barrier barrierSlLabels = ViewBindings.findChildViewById(rootView, id);
      if (barrierSlLabels == null) {
        break missingId;
      }

      id = R.id.barrier_sl_state;
      Barrier barrierSlState = ViewBindings.findChildViewById(rootView, id);
      if (barrierSlState == null) {
        break missingId;
      }

      id = R.id.barrier_tp_labels;
      Barrier barrierTpLabels = ViewBindings.findChildViewById(rootView, id);
      if (barrierTpLabels == null) {
        break missingId;
      }

      id = R.id.barrier_tp_state;
      Barrier barrierTpState = ViewBindings.findChildViewById(rootView, id);
      if (barrierTpState == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dot_sl_1;
      View dotSl1 = ViewBindings.findChildViewById(rootView, id);
      if (dotSl1 == null) {
        break missingId;
      }

      id = R.id.dot_sl_2;
      View dotSl2 = ViewBindings.findChildViewById(rootView, id);
      if (dotSl2 == null) {
        break missingId;
      }

      id = R.id.dot_tp_1;
      View dotTp1 = ViewBindings.findChildViewById(rootView, id);
      if (dotTp1 == null) {
        break missingId;
      }

      id = R.id.dot_tp_2;
      View dotTp2 = ViewBindings.findChildViewById(rootView, id);
      if (dotTp2 == null) {
        break missingId;
      }

      id = R.id.et_sl_trigger_price;
      DigitalFontEditText etSlTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (etSlTriggerPrice == null) {
        break missingId;
      }

      id = R.id.et_tp_trigger_price;
      DigitalFontEditText etTpTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (etTpTriggerPrice == null) {
        break missingId;
      }

      // Only the Group view itself is checked here. The views it references are each checked by
      // their own lookups.
      id = R.id.group_sl_state_set;
      Group groupSlStateSet = ViewBindings.findChildViewById(rootView, id);
      if (groupSlStateSet == null) {
        break missingId;
      }

      id = R.id.group_sl_state_unset;
      Group groupSlStateUnset = ViewBindings.findChildViewById(rootView, id);
      if (groupSlStateUnset == null) {
        break missingId;
      }

      id = R.id.group_tp_state_set;
      Group groupTpStateSet = ViewBindings.findChildViewById(rootView, id);
      if (groupTpStateSet == null) {
        break missingId;
      }

      id = R.id.group_tp_state_unset;
      Group groupTpStateUnset = ViewBindings.findChildViewById(rootView, id);
      if (groupTpStateUnset == null) {
        break missingId;
      }

      id = R.id.guideline_basic_info;
      Guideline guidelineBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBasicInfo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sl_price_clear;
      ImageView ivSlPriceClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSlPriceClear == null) {
        break missingId;
      }

      id = R.id.iv_tp_price_clear;
      ImageView ivTpPriceClear = ViewBindings.findChildViewById(rootView, id);
      if (ivTpPriceClear == null) {
        break missingId;
      }

      id = R.id.ll_sl_price;
      LinearLayout llSlPrice = ViewBindings.findChildViewById(rootView, id);
      if (llSlPrice == null) {
        break missingId;
      }

      id = R.id.ll_tp_price;
      LinearLayout llTpPrice = ViewBindings.findChildViewById(rootView, id);
      if (llTpPrice == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_liq_price;
      TextView tvLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPrice == null) {
        break missingId;
      }

      id = R.id.tv_liq_price_label;
      TextView tvLiqPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_open_price;
      TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tv_open_price_label;
      TextView tvOpenPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_sign_price;
      TextView tvSignPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSignPrice == null) {
        break missingId;
      }

      id = R.id.tv_sign_price_label;
      TextView tvSignPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSignPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_sl_confirm_or_undo;
      TextView tvSlConfirmOrUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvSlConfirmOrUndo == null) {
        break missingId;
      }

      id = R.id.tv_sl_price_type;
      TextView tvSlPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvSlPriceType == null) {
        break missingId;
      }

      id = R.id.tv_sl_price_type_label;
      TextView tvSlPriceTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSlPriceTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_sl_tips_1;
      TextView tvSlTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTips1 == null) {
        break missingId;
      }

      id = R.id.tv_sl_tips_2;
      // The local's declared type decides the cast, so this lookup requires an UnderLineTextView,
      // while the next one accepts any TextView.
      UnderLineTextView tvSlTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTips2 == null) {
        break missingId;
      }

      id = R.id.tv_sl_tips_count;
      TextView tvSlTipsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTipsCount == null) {
        break missingId;
      }

      id = R.id.tv_sl_trigger_price_label;
      TextView tvSlTriggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTriggerPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_sl_trigger_type;
      TextView tvSlTriggerType = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTriggerType == null) {
        break missingId;
      }

      id = R.id.tv_sl_trigger_type_label;
      TextView tvSlTriggerTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTriggerTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss;
      TextView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLoss == null) {
        break missingId;
      }

      id = R.id.tv_take_profit;
      TextView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfit == null) {
        break missingId;
      }

      // Because the cast targets TextWithDrawableView, a plain TextView under tv_title fails here
      // with a ClassCastException, not a missing-view error.
      id = R.id.tv_title;
      TextWithDrawableView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tp_confirm_or_undo;
      TextView tvTpConfirmOrUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvTpConfirmOrUndo == null) {
        break missingId;
      }

      id = R.id.tv_tp_price_type;
      TextView tvTpPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvTpPriceType == null) {
        break missingId;
      }

      id = R.id.tv_tp_price_type_label;
      TextView tvTpPriceTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTpPriceTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_tp_tips_1;
      TextView tvTpTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tp_tips_2;
      UnderLineTextView tvTpTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tp_tips_count;
      TextView tvTpTipsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTipsCount == null) {
        break missingId;
      }

      id = R.id.tv_tp_trigger_price_label;
      TextView tvTpTriggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTriggerPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_tp_trigger_type;
      TextView tvTpTriggerType = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTriggerType == null) {
        break missingId;
      }

      // This is the last lookup. Nothing is stored in fields until the constructor below runs, so
      // a failure at any step leaves no partly bound object behind.
      id = R.id.tv_tp_trigger_type_label;
      TextView tvTpTriggerTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTriggerTypeLabel == null) {
        break missingId;
      }

      // Reached only when all 58 lookups returned views. The cast is the first point where the
      // root's type is checked, so a root that is not a LinearLayout passes every lookup and only
      // then fails here with a ClassCastException.
      return new DialogFragmentPerpetualTakeProfitStopLossBinding((LinearLayout) rootView,
          barrierAmountSignPrice, barrierAmountSignPriceLabel, barrierOpenPriceLiqPrice,
          barrierOpenPriceLiqPriceLabel, barrierSlLabels, barrierSlState, barrierTpLabels,
          barrierTpState, divider1, divider2, dotSl1, dotSl2, dotTp1, dotTp2, etSlTriggerPrice,
          etTpTriggerPrice, groupSlStateSet, groupSlStateUnset, groupTpStateSet, groupTpStateUnset,
          guidelineBasicInfo, ivClose, ivSlPriceClear, ivTpPriceClear, llSlPrice, llTpPrice,
          tvAmount, tvAmountLabel, tvLeverage, tvLiqPrice, tvLiqPriceLabel, tvMarket, tvOpenPrice,
          tvOpenPriceLabel, tvSide, tvSignPrice, tvSignPriceLabel, tvSlConfirmOrUndo, tvSlPriceType,
          tvSlPriceTypeLabel, tvSlTips1, tvSlTips2, tvSlTipsCount, tvSlTriggerPriceLabel,
          tvSlTriggerType, tvSlTriggerTypeLabel, tvStopLoss, tvTakeProfit, tvTitle,
          tvTpConfirmOrUndo, tvTpPriceType, tvTpPriceTypeLabel, tvTpTips1, tvTpTips2, tvTpTipsCount,
          tvTpTriggerPriceLabel, tvTpTriggerType, tvTpTriggerTypeLabel);
    }
    // Reached only by a break, so id is the id of the failed lookup. getResourceName turns it into
    // a package:type/entry string, for example one ending in id/tv_side, so the message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no throws clause and
    // get no compile-time reminder of this failure path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
