/*
 * Holds typed references to the views of one list-item layout whose root is a ConstraintLayout, so
 * code that fills a row reaches each text, icon and layout helper without repeated id lookups.
 * Either inflate overload creates the layout and passes its root to bind, which resolves every
 * required id in a fixed order and throws on the first one it cannot find; bind can also be called
 * on a view inflated elsewhere. Every view field is final and set once by the private constructor,
 * and getRoot returns the root bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemOnChainCurrentOrderListBinding implements ViewBinding {
  /**
   * Barriers are invisible ConstraintLayout helpers whose edge follows the outermost of the views
   * they reference, so views placed against barrier1, barrier2, barrier4 or barrier5 shift when a
   * referenced text grows.
   */
  @NonNull
  public final Barrier barrier1;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field; it is the last
   * lookup in bind and the last constructor argument.
   */
  @NonNull
  public final View bindOrderSide;

  /**
   * Also typed as plain View; bind looks it up just before bindOrderSide, so when both are absent
   * the error names this one.
   */
  @NonNull
  public final View bindCurrentOrderSide;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final TextView cancelOrderText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView exchangeTypeText;

  @NonNull
  public final TextView expireDateLabel;

  @NonNull
  public final TextView expireDateText;

  /**
   * A Guideline is an invisible anchor whose position is set in the layout, so views constrained
   * to it keep their place whatever their text length.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A ConstraintLayout Group applies its own visibility to each view it references, so changing it
   * shows or hides that whole set at once, and a member's individual visibility can be overwritten
   * when the group updates before layout.
   */
  @NonNull
  public final Group marketGroup;

  @NonNull
  public final LinearLayout orderProcessingLayout;

  @NonNull
  public final TextView orderTypeText;

  @NonNull
  public final TextView payAmountLabel;

  @NonNull
  public final TextView payAmountText;

  @NonNull
  public final TextView perpetualAddressLabel;

  @NonNull
  public final TextView perpetualAddressLastLabel;

  @NonNull
  public final TextView perpetualAddressLastText;

  @NonNull
  public final TextView perpetualAddressText;

  /**
   * Works like marketGroup over its own set of referenced views; which views each group covers is
   * set in the layout file, not in this class.
   */
  @NonNull
  public final Group planMarketGroup;

  @NonNull
  public final ImageView processingIcon;

  /**
   * Private and exposed only through getRoot, so callers can read the root but never replace it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tokenNameText;

  @NonNull
  public final TextView triggerValueLabel;

  @NonNull
  public final TextView triggerValueText;

  /**
   * Parameter order differs from both the field order and bind's lookup order; because most
   * arguments share the type TextView, swapping two in a call still compiles and silently binds
   * the wrong views, so the call in bind must follow this signature exactly.
   */
  private ItemOnChainCurrentOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull Barrier barrier4,
      @NonNull Barrier barrier5, @NonNull TextView cancelOrderText,
      @NonNull TextView createTimeText, @NonNull TextView exchangeTypeText,
      @NonNull TextView expireDateLabel, @NonNull TextView expireDateText,
      @NonNull Guideline guideline, @NonNull Group marketGroup,
      @NonNull LinearLayout orderProcessingLayout, @NonNull TextView orderTypeText,
      @NonNull TextView payAmountLabel, @NonNull TextView payAmountText,
      @NonNull TextView perpetualAddressLabel, @NonNull TextView perpetualAddressLastLabel,
      @NonNull TextView perpetualAddressLastText, @NonNull TextView perpetualAddressText,
      @NonNull Group planMarketGroup, @NonNull ImageView processingIcon,
      @NonNull TextView tokenNameText, @NonNull TextView triggerValueLabel,
      @NonNull TextView triggerValueText, @NonNull View bindCurrentOrderSide, @NonNull View bindOrderSide) {
    this.bindOrderSide = bindOrderSide;
    this.bindCurrentOrderSide = bindCurrentOrderSide;
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.cancelOrderText = cancelOrderText;
    this.createTimeText = createTimeText;
    this.exchangeTypeText = exchangeTypeText;
    this.expireDateLabel = expireDateLabel;
    this.expireDateText = expireDateText;
    this.guideline = guideline;
    this.marketGroup = marketGroup;
    this.orderProcessingLayout = orderProcessingLayout;
    this.orderTypeText = orderTypeText;
    this.payAmountLabel = payAmountLabel;
    this.payAmountText = payAmountText;
    this.perpetualAddressLabel = perpetualAddressLabel;
    this.perpetualAddressLastLabel = perpetualAddressLastLabel;
    this.perpetualAddressLastText = perpetualAddressLastText;
    this.perpetualAddressText = perpetualAddressText;
    this.planMarketGroup = planMarketGroup;
    this.processingIcon = processingIcon;
    this.tokenNameText = tokenNameText;
    this.triggerValueLabel = triggerValueLabel;
    this.triggerValueText = triggerValueText;
  }

  /**
   * rootView must be a ConstraintLayout containing every id below; otherwise this throws
   * NullPointerException naming the first missing id, or, when all are found, ClassCastException
   * at the cast before construction.
   */
  @NonNull
  public static ItemOnChainCurrentOrderListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the last id tried, so at the throw it is the one that failed: with barrier1
    // through barrier5 found but group_market absent, id is R.id.group_market; finishing the block
    // normally means returning inside it, so the code after it runs only after a break.
    missingId: {
      id = R.id.barrier1;
      // findChildViewById searches the views beneath rootView, not rootView itself, and the result
      // is cast to the variable's type, so a view with this id but another class fails with
      // ClassCastException rather than yielding null.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      // Variable names do not mirror the ids (group_market becomes marketGroup, tv_cancel_order
      // becomes cancelOrderText), so renaming an id in the layout means editing the R.id reference
      // here, not the variable.
      id = R.id.group_market;
      Group marketGroup = ViewBindings.findChildViewById(rootView, id);
      if (marketGroup == null) {
        break missingId;
      }

      id = R.id.group_plan_market;
      Group planMarketGroup = ViewBindings.findChildViewById(rootView, id);
      if (planMarketGroup == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_processing;
      ImageView processingIcon = ViewBindings.findChildViewById(rootView, id);
      if (processingIcon == null) {
        break missingId;
      }

      id = R.id.ll_order_processing;
      LinearLayout orderProcessingLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderProcessingLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView cancelOrderText = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderText == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv_exchange_type;
      TextView exchangeTypeText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTypeText == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView expireDateText = ViewBindings.findChildViewById(rootView, id);
      if (expireDateText == null) {
        break missingId;
      }

      id = R.id.tv_expire_date_label;
      TextView expireDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (expireDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView orderTypeText = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeText == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView payAmountText = ViewBindings.findChildViewById(rootView, id);
      if (payAmountText == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount_label;
      TextView payAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (payAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_address;
      TextView perpetualAddressText = ViewBindings.findChildViewById(rootView, id);
      if (perpetualAddressText == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_address_label;
      TextView perpetualAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (perpetualAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_address_last;
      TextView perpetualAddressLastText = ViewBindings.findChildViewById(rootView, id);
      if (perpetualAddressLastText == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_address_last_label;
      TextView perpetualAddressLastLabel = ViewBindings.findChildViewById(rootView, id);
      if (perpetualAddressLastLabel == null) {
        break missingId;
      }

      id = R.id.tv_token_name;
      TextView tokenNameText = ViewBindings.findChildViewById(rootView, id);
      if (tokenNameText == null) {
        break missingId;
      }

      id = R.id.tv_trigger_value;
      TextView triggerValueText = ViewBindings.findChildViewById(rootView, id);
      if (triggerValueText == null) {
        break missingId;
      }

      id = R.id.tv_trigger_value_label;
      TextView triggerValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (triggerValueLabel == null) {
        break missingId;
      }

      id = R.id.bind_current_order_side;
      View bindCurrentOrderSide = ViewBindings.findChildViewById(rootView, id);
      if (bindCurrentOrderSide == null) {
        break missingId;
      }

      id = R.id.bind_order_side;

      View bindOrderSide = ViewBindings.findChildViewById(rootView, id);

      if (bindOrderSide == null) {

        break missingId;

      }


      // Arguments follow the constructor's parameter order, not the lookup order above; the cast
      // to ConstraintLayout runs only after every lookup has succeeded.
      return new ItemOnChainCurrentOrderListBinding((ConstraintLayout) rootView, barrier1, barrier2,
          barrier4, barrier5, cancelOrderText, createTimeText, exchangeTypeText, expireDateLabel,
          expireDateText, guideline, marketGroup, orderProcessingLayout, orderTypeText,
          payAmountLabel, payAmountText, perpetualAddressLabel, perpetualAddressLastLabel,
          perpetualAddressLastText, perpetualAddressText, planMarketGroup, processingIcon,
          tokenNameText, triggerValueLabel, triggerValueText, bindCurrentOrderSide, bindOrderSide);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the view as named in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent the inflater cannot build LayoutParams from the root's layout_ attributes, so
   * they are ignored at this point.
   */
  @NonNull
  public static ItemOnChainCurrentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainCurrentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches separately, so the value kept is the item view
    // itself rather than the parent that inflate returns when attaching; the parent still lets
    // LayoutParams be built from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.item_on_chain_current_order_list, parent, false);
    // attachToParent true requires a non-null parent, since parent.addView would otherwise throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the row is already attached to
    // parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
