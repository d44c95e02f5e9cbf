/*
 * Holds typed references to every view of the segment-order confirmation dialog layout, so calling
 * code reaches them through fields instead of repeated lookups. Either inflate overload inflates
 * the layout and hands its root to bind. bind looks up each required child by id, stops at the
 * first one not found and throws with that id's resource name; otherwise it passes all of them to
 * the private constructor. Every field is final and set once, and getRoot returns the FrameLayout
 * the lookups started from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing the concrete layout; the
 * return type here is narrowed to FrameLayout.
 */
public final class DialogFragmentSegmentOrderConfirmBinding implements ViewBinding {
  /**
   * Field names differ from their layout ids: this one comes from tv_amount. Searching the layout
   * therefore needs the id shown in bind, not the field name.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView avgDelegationPrice;

  @NonNull
  public final TextView avgDelegationPriceLabel;

  /**
   * Found under the id tv_cancel even though it is an OutlineButton, not a TextView.
   */
  @NonNull
  public final OutlineButton cancelButton;

  @NonNull
  public final TextView cetAsFeeLabel;

  @NonNull
  public final SwitchButton cetAsFeesSwitch;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Found under the id tv_confirm and typed as FillButton.
   */
  @NonNull
  public final FillButton confirmButton;

  /**
   * Bound to cb_no_reminder, the first id that bind checks.
   */
  @NonNull
  public final CommonCheckBox noReminderCheckBox;

  @NonNull
  public final TextView orderCount;

  @NonNull
  public final TextView orderCountLabel;

  @NonNull
  public final TextView orderDetail;

  @NonNull
  public final TextView orderDetailLabel;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final TextView orderTypeLabel;

  @NonNull
  public final TextView pair;

  /**
   * Bound to the layout id guideline9; the field name drops the digit, so the two names do not
   * match.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView priceRange;

  @NonNull
  public final TextView priceRangeLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tradeType;

  /**
   * Typed as plain View, so bind accepts any view class under the ids divider and divider_margin.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerMargin;

  @NonNull
  public final TextView positionTypeLabel;

  @NonNull
  public final TextView positionType;

  @NonNull
  public final TextView positionMarginLabel;

  @NonNull
  public final TextView positionMargin;

  @NonNull
  public final TextView estPnlLabel;

  @NonNull
  public final TextView estPnl;

  /**
   * The same object bind received, narrowed to FrameLayout; bind's cast throws ClassCastException
   * if the layout root is any other type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so instances come only from bind after every view has been found. The parameters are
   * positional and mostly TextView, so swapping two of them here or at the call in bind still
   * compiles but wires the wrong views.
   */
  private DialogFragmentSegmentOrderConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull TextView amount, @NonNull TextView amountLabel,
      @NonNull TextView avgDelegationPrice, @NonNull TextView avgDelegationPriceLabel,
      @NonNull OutlineButton cancelButton, @NonNull TextView cetAsFeeLabel,
      @NonNull SwitchButton cetAsFeesSwitch, @NonNull ImageView closeIcon,
      @NonNull FillButton confirmButton, @NonNull CommonCheckBox noReminderCheckBox,
      @NonNull TextView orderCount, @NonNull TextView orderCountLabel,
      @NonNull TextView orderDetail, @NonNull TextView orderDetailLabel,
      @NonNull TextView orderType, @NonNull TextView orderTypeLabel, @NonNull TextView pair,
      @NonNull Guideline guideline, @NonNull TextView priceRange,
      @NonNull TextView priceRangeLabel, @NonNull TextView title, @NonNull TextView tradeType,
      @NonNull View divider, @NonNull View dividerMargin, @NonNull TextView positionTypeLabel,
      @NonNull TextView positionType, @NonNull TextView positionMarginLabel,
      @NonNull TextView positionMargin, @NonNull TextView estPnlLabel, @NonNull TextView estPnl) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountLabel = amountLabel;
    this.avgDelegationPrice = avgDelegationPrice;
    this.avgDelegationPriceLabel = avgDelegationPriceLabel;
    this.cancelButton = cancelButton;
    this.cetAsFeeLabel = cetAsFeeLabel;
    this.cetAsFeesSwitch = cetAsFeesSwitch;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.noReminderCheckBox = noReminderCheckBox;
    this.orderCount = orderCount;
    this.orderCountLabel = orderCountLabel;
    this.orderDetail = orderDetail;
    this.orderDetailLabel = orderDetailLabel;
    this.orderType = orderType;
    this.orderTypeLabel = orderTypeLabel;
    this.pair = pair;
    this.guideline = guideline;
    this.priceRange = priceRange;
    this.priceRangeLabel = priceRangeLabel;
    this.title = title;
    this.tradeType = tradeType;
    this.divider = divider;
    this.dividerMargin = dividerMargin;
    this.positionTypeLabel = positionTypeLabel;
    this.positionType = positionType;
    this.positionMarginLabel = positionMarginLabel;
    this.positionMargin = positionMargin;
    this.estPnlLabel = estPnlLabel;
    this.estPnl = estPnl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the outermost view of the layout, the one bind started its lookups from, not one of
    // its children.
    return rootView;
  }

  @NonNull
  public static DialogFragmentSegmentOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the layout root are not resolved against any container,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSegmentOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent, while a
    // non-null parent still supplies matching layout parameters. parent must be non-null when
    // attachToParent is true, or addView is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_segment_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a child is missing the exception is thrown while
    // the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Also wraps a view inflated elsewhere, as long as it contains every id below and its root is a
   * FrameLayout.
   */
  @NonNull
  public static DialogFragmentSegmentOrderConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Lookups run in alphabetical order of id name, and only the first missing id is reported. For
    // example, if tv_amount and tv_title are both absent, the message names tv_amount.
    missingId: {
      id = R.id.cb_no_reminder;
      // findChildViewById searches the children of rootView. The result type is inferred from the
      // variable, so a view of another class under this id throws ClassCastException here rather
      // than returning null.
      CommonCheckBox noReminderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noReminderCheckBox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_margin;
      View dividerMargin = ViewBindings.findChildViewById(rootView, id);
      if (dividerMargin == null) {
        break missingId;
      }

      // Guideline is a ConstraintLayout helper view, but it is still required: a layout without
      // guideline9 fails the whole bind.
      id = R.id.guideline9;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.sw_cet_as_fees;
      SwitchButton cetAsFeesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cetAsFeesSwitch == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.tv_avg_delegation_price;
      TextView avgDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (avgDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_avg_delegation_price_label;
      TextView avgDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (avgDelegationPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // Although the id carries the tv_ prefix, the cast succeeds only if the layout declares
      // OutlineButton or a subclass under it.
      OutlineButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_cet_as_fee_label;
      TextView cetAsFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cetAsFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_est_pnl;
      TextView estPnl = ViewBindings.findChildViewById(rootView, id);
      if (estPnl == null) {
        break missingId;
      }

      id = R.id.tv_est_pnl_label;
      TextView estPnlLabel = ViewBindings.findChildViewById(rootView, id);
      if (estPnlLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView orderCount = ViewBindings.findChildViewById(rootView, id);
      if (orderCount == null) {
        break missingId;
      }

      id = R.id.tv_order_count_label;
      TextView orderCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_detail;
      TextView orderDetail = ViewBindings.findChildViewById(rootView, id);
      if (orderDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_detail_label;
      TextView orderDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.tv_order_type_label;
      TextView orderTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      TextView pair = ViewBindings.findChildViewById(rootView, id);
      if (pair == null) {
        break missingId;
      }

      id = R.id.tv_position_margin;
      TextView positionMargin = ViewBindings.findChildViewById(rootView, id);
      if (positionMargin == null) {
        break missingId;
      }

      id = R.id.tv_position_margin_label;
      TextView positionMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionMarginLabel == null) {
        break missingId;
      }

      id = R.id.tv_position_type;
      TextView positionType = ViewBindings.findChildViewById(rootView, id);
      if (positionType == null) {
        break missingId;
      }

      id = R.id.tv_position_type_label;
      TextView positionTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      TextView priceRange = ViewBindings.findChildViewById(rootView, id);
      if (priceRange == null) {
        break missingId;
      }

      id = R.id.tv_price_range_label;
      TextView priceRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tradeType = ViewBindings.findChildViewById(rootView, id);
      if (tradeType == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed. The root is cast after the children, so a
      // layout with the wrong root type fails only after every id has been found.
      return new DialogFragmentSegmentOrderConfirmBinding((FrameLayout) rootView, amount,
          amountLabel, avgDelegationPrice, avgDelegationPriceLabel, cancelButton, cetAsFeeLabel,
          cetAsFeesSwitch, closeIcon, confirmButton, noReminderCheckBox, orderCount,
          orderCountLabel, orderDetail, orderDetailLabel, orderType, orderTypeLabel, pair,
          guideline, priceRange, priceRangeLabel, title, tradeType, divider, dividerMargin,
          positionTypeLabel, positionType, positionMarginLabel, positionMargin, estPnlLabel,
          estPnl);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the message names a single id even
    // when several views are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
