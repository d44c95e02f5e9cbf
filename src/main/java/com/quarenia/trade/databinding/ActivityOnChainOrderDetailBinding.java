/*
 * Binds the order-detail screen's layout to typed fields so callers can reach its views without
 * looking up ids. Either inflate overload expands the layout resource and passes the root to bind.
 * bind looks up each required child by id, stops at the first one that is absent and throws, or
 * else hands every view to the private constructor. The resulting object holds final references
 * only; it keeps no other state and does nothing after construction.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityOnChainOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; bind
   * fills it by casting the inflated root, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Barrier fields are named by ordinal, but their ids run one behind from barrierFirst on:
   * barrierFirst binds barrier01, barrierSecond binds barrier1, and so on up to barrierNinth,
   * which binds barrier8. barrierBase binds the id named barrier taken from a different package's
   * R class than the others.
   */
  @NonNull
  public final Barrier barrierBase;

  @NonNull
  public final Barrier barrierFirst;

  @NonNull
  public final Barrier barrierSecond;

  @NonNull
  public final Barrier barrierThird;

  @NonNull
  public final Barrier barrierFourth;

  @NonNull
  public final Barrier barrierFifth;

  @NonNull
  public final Barrier barrierSixth;

  @NonNull
  public final Barrier barrierSeventh;

  @NonNull
  public final Barrier barrierEighth;

  @NonNull
  public final Barrier barrierNinth;

  /**
   * A nested ConstraintLayout inside the root; bind finds it by searching below rootView, so it is
   * a descendant and never the root itself.
   */
  @NonNull
  public final ConstraintLayout convertContentLayout;

  /**
   * A Guideline places nothing on screen itself; other views in the layout can constrain to the
   * position it marks.
   */
  @NonNull
  public final Guideline centerGuideline;

  /**
   * Each of the ten Group fields shares its name stem with one value text and one label text
   * below, such as dealAveragePriceText and dealAveragePriceLabel. A ConstraintLayout Group
   * applies its visibility to the views it references, so one call can show or hide a whole row.
   * Which views a Group covers is set by its referenced ids in the layout resource, not here.
   */
  @NonNull
  public final Group dealAveragePriceGroup;

  @NonNull
  public final Group effectiveTimeGroup;

  @NonNull
  public final Group exchangeFeeGroup;

  @NonNull
  public final Group exchangeHashGroup;

  @NonNull
  public final Group expireTimeGroup;

  @NonNull
  public final Group obtainAmountGroup;

  @NonNull
  public final Group orderTypeGroup;

  @NonNull
  public final Group payAmountGroup;

  @NonNull
  public final Group perpetualAddressGroup;

  @NonNull
  public final Group triggerValueGroup;

  /**
   * The ImageView fields are bound the same way as the text views; bind gives none of them any
   * listener or image, so callers set those.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView convertIcon;

  @NonNull
  public final ImageView fromChainIcon;

  @NonNull
  public final ImageView fromCoinIcon;

  @NonNull
  public final ImageView perpetualAddressCopyIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView toChainIcon;

  @NonNull
  public final ImageView toCoinIcon;

  /**
   * The TextView fields come in two kinds: ten value-and-label pairs named ...Text and ...Label,
   * and single texts such as createTimeText, fromNameText, toNameText and statusTitleText that
   * have no label partner.
   */
  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView dealAveragePriceText;

  @NonNull
  public final TextView dealAveragePriceLabel;

  @NonNull
  public final TextView effectiveTimeText;

  @NonNull
  public final TextView effectiveTimeLabel;

  @NonNull
  public final TextView exchangeFeeText;

  @NonNull
  public final TextView exchangeFeeLabel;

  @NonNull
  public final TextView exchangeHashText;

  @NonNull
  public final TextView exchangeHashLabel;

  @NonNull
  public final TextView expireTimeText;

  @NonNull
  public final TextView expireTimeLabel;

  @NonNull
  public final TextView fromNameText;

  @NonNull
  public final TextView obtainAmountText;

  @NonNull
  public final TextView obtainAmountLabel;

  @NonNull
  public final TextView orderTypeText;

  @NonNull
  public final TextView orderTypeLabel;

  @NonNull
  public final TextView payAmountText;

  @NonNull
  public final TextView payAmountLabel;

  @NonNull
  public final TextView perpetualAddressText;

  @NonNull
  public final TextView perpetualAddressLabel;

  @NonNull
  public final TextView statusTitleText;

  @NonNull
  public final TextView toNameText;

  @NonNull
  public final TextView triggerValueText;

  @NonNull
  public final TextView triggerValueLabel;

  /**
   * Declared as a plain View, so bind accepts any view type for this id and callers get only the
   * base View API.
   */
  @NonNull
  public final View dividerView;

  private ActivityOnChainOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBase, @NonNull Barrier barrierFirst, @NonNull Barrier barrierSecond,
      @NonNull Barrier barrierThird, @NonNull Barrier barrierFourth, @NonNull Barrier barrierFifth,
      @NonNull Barrier barrierSixth, @NonNull Barrier barrierSeventh,
      @NonNull Barrier barrierEighth, @NonNull Barrier barrierNinth,
      @NonNull ConstraintLayout convertContentLayout, @NonNull Guideline centerGuideline,
      @NonNull Group dealAveragePriceGroup, @NonNull Group effectiveTimeGroup,
      @NonNull Group exchangeFeeGroup, @NonNull Group exchangeHashGroup,
      @NonNull Group expireTimeGroup, @NonNull Group obtainAmountGroup,
      @NonNull Group orderTypeGroup, @NonNull Group payAmountGroup,
      @NonNull Group perpetualAddressGroup, @NonNull Group triggerValueGroup,
      @NonNull ImageView backIcon, @NonNull ImageView convertIcon, @NonNull ImageView fromChainIcon,
      @NonNull ImageView fromCoinIcon, @NonNull ImageView perpetualAddressCopyIcon,
      @NonNull ImageView statusIcon, @NonNull ImageView toChainIcon, @NonNull ImageView toCoinIcon,
      @NonNull TextView createTimeText, @NonNull TextView dealAveragePriceText,
      @NonNull TextView dealAveragePriceLabel, @NonNull TextView effectiveTimeText,
      @NonNull TextView effectiveTimeLabel, @NonNull TextView exchangeFeeText,
      @NonNull TextView exchangeFeeLabel, @NonNull TextView exchangeHashText,
      @NonNull TextView exchangeHashLabel, @NonNull TextView expireTimeText,
      @NonNull TextView expireTimeLabel, @NonNull TextView fromNameText,
      @NonNull TextView obtainAmountText, @NonNull TextView obtainAmountLabel,
      @NonNull TextView orderTypeText, @NonNull TextView orderTypeLabel,
      @NonNull TextView payAmountText, @NonNull TextView payAmountLabel,
      @NonNull TextView perpetualAddressText, @NonNull TextView perpetualAddressLabel,
      @NonNull TextView statusTitleText, @NonNull TextView toNameText,
      @NonNull TextView triggerValueText, @NonNull TextView triggerValueLabel,
      @NonNull View dividerView) {
    // rootView is stored under the name rootLayout; getRoot is the only way out for it.
    this.rootLayout = rootView;
    this.barrierBase = barrierBase;
    this.barrierFirst = barrierFirst;
    this.barrierSecond = barrierSecond;
    this.barrierThird = barrierThird;
    this.barrierFourth = barrierFourth;
    this.barrierFifth = barrierFifth;
    this.barrierSixth = barrierSixth;
    this.barrierSeventh = barrierSeventh;
    this.barrierEighth = barrierEighth;
    this.barrierNinth = barrierNinth;
    this.convertContentLayout = convertContentLayout;
    this.centerGuideline = centerGuideline;
    this.dealAveragePriceGroup = dealAveragePriceGroup;
    this.effectiveTimeGroup = effectiveTimeGroup;
    this.exchangeFeeGroup = exchangeFeeGroup;
    this.exchangeHashGroup = exchangeHashGroup;
    this.expireTimeGroup = expireTimeGroup;
    this.obtainAmountGroup = obtainAmountGroup;
    this.orderTypeGroup = orderTypeGroup;
    this.payAmountGroup = payAmountGroup;
    this.perpetualAddressGroup = perpetualAddressGroup;
    this.triggerValueGroup = triggerValueGroup;
    this.backIcon = backIcon;
    this.convertIcon = convertIcon;
    this.fromChainIcon = fromChainIcon;
    this.fromCoinIcon = fromCoinIcon;
    this.perpetualAddressCopyIcon = perpetualAddressCopyIcon;
    this.statusIcon = statusIcon;
    this.toChainIcon = toChainIcon;
    this.toCoinIcon = toCoinIcon;
    this.createTimeText = createTimeText;
    this.dealAveragePriceText = dealAveragePriceText;
    this.dealAveragePriceLabel = dealAveragePriceLabel;
    this.effectiveTimeText = effectiveTimeText;
    this.effectiveTimeLabel = effectiveTimeLabel;
    this.exchangeFeeText = exchangeFeeText;
    this.exchangeFeeLabel = exchangeFeeLabel;
    this.exchangeHashText = exchangeHashText;
    this.exchangeHashLabel = exchangeHashLabel;
    this.expireTimeText = expireTimeText;
    this.expireTimeLabel = expireTimeLabel;
    this.fromNameText = fromNameText;
    this.obtainAmountText = obtainAmountText;
    this.obtainAmountLabel = obtainAmountLabel;
    this.orderTypeText = orderTypeText;
    this.orderTypeLabel = orderTypeLabel;
    this.payAmountText = payAmountText;
    this.payAmountLabel = payAmountLabel;
    this.perpetualAddressText = perpetualAddressText;
    this.perpetualAddressLabel = perpetualAddressLabel;
    this.statusTitleText = statusTitleText;
    this.toNameText = toNameText;
    this.triggerValueText = triggerValueText;
    this.triggerValueLabel = triggerValueLabel;
    this.dividerView = dividerView;
  }

  /**
   * Returns the same root view that bind received, which is what an activity hands to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Convenience form for a screen with no parent: it passes a null parent and false, so the root
   * is created without parent layout params and added nowhere.
   */
  @NonNull
  public static ActivityOnChainOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must supply a non-null parent, because parent.addView
   * is then called on it directly. With a null parent and false, the root is inflated and returned
   * without being added anywhere.
   */
  @NonNull
  public static ActivityOnChainOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false still lets the inflater build layout
    // params from the parent. Adding the view separately below means the inflater's return value
    // is always the layout root, not the parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.activity_on_chain_order_detail, parent, false);
    // Attaching after inflation rather than inside inflate keeps root pointing at the layout's top
    // view in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required id; when attachToParent was true the
    // root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Checks every required child; with no fault it returns a binding whose fields are all non-null.
   * Any view can be passed, but the cast at the end needs a ConstraintLayout root, and each lookup
   * runs only over rootView's descendants, so a root whose own id matches is not counted.
   */
  @NonNull
  public static ActivityOnChainOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup after a
    // break leaves the block.
    int id;
    // Every lookup sets id first, searches, and on null breaks out of this labeled block; only if
    // all succeed is the return inside the block reached. Falling out of the block therefore
    // always means a view was missing, and id names the first missing one in lookup order.
    // Example: if barrier3 is absent, id equals R.id.barrier3 and the later lookups never run.
    missingId: {
      // This id comes from a different package's R class than every later id; the view must still
      // exist under it in this layout or bind fails at this first step.
      id = com.appsflyer.R.id.barrier;
      Barrier barrierBase = ViewBindings.findChildViewById(rootView, id);
      if (barrierBase == null) {
        break missingId;
      }

      // From here on each lookup follows the same three steps; a new required view needs all three
      // plus a field, a constructor parameter and a constructor argument, kept in matching order.
      id = R.id.barrier01;
      Barrier barrierFirst = ViewBindings.findChildViewById(rootView, id);
      if (barrierFirst == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrierSecond = ViewBindings.findChildViewById(rootView, id);
      if (barrierSecond == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrierThird = ViewBindings.findChildViewById(rootView, id);
      if (barrierThird == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrierFourth = ViewBindings.findChildViewById(rootView, id);
      if (barrierFourth == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrierFifth = ViewBindings.findChildViewById(rootView, id);
      if (barrierFifth == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrierSixth = ViewBindings.findChildViewById(rootView, id);
      if (barrierSixth == null) {
        break missingId;
      }

      id = R.id.barrier6;
      Barrier barrierSeventh = ViewBindings.findChildViewById(rootView, id);
      if (barrierSeventh == null) {
        break missingId;
      }

      id = R.id.barrier7;
      Barrier barrierEighth = ViewBindings.findChildViewById(rootView, id);
      if (barrierEighth == null) {
        break missingId;
      }

      id = R.id.barrier8;
      Barrier barrierNinth = ViewBindings.findChildViewById(rootView, id);
      if (barrierNinth == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById returns the found view already cast to the declared type,
      // so a view with this id but of another class would fail with a ClassCastException rather
      // than a null.
      id = R.id.cl_convert_content;
      ConstraintLayout convertContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (convertContentLayout == null) {
        break missingId;
      }

      id = R.id.gl_center;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.group_deal_average_price;
      Group dealAveragePriceGroup = ViewBindings.findChildViewById(rootView, id);
      if (dealAveragePriceGroup == null) {
        break missingId;
      }

      id = R.id.group_effective_time;
      Group effectiveTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (effectiveTimeGroup == null) {
        break missingId;
      }

      id = R.id.group_exchange_fee;
      Group exchangeFeeGroup = ViewBindings.findChildViewById(rootView, id);
      if (exchangeFeeGroup == null) {
        break missingId;
      }

      id = R.id.group_exchange_hash;
      Group exchangeHashGroup = ViewBindings.findChildViewById(rootView, id);
      if (exchangeHashGroup == null) {
        break missingId;
      }

      id = R.id.group_expire_time;
      Group expireTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeGroup == null) {
        break missingId;
      }

      id = R.id.group_obtain_amount;
      Group obtainAmountGroup = ViewBindings.findChildViewById(rootView, id);
      if (obtainAmountGroup == null) {
        break missingId;
      }

      id = R.id.group_order_type;
      Group orderTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeGroup == null) {
        break missingId;
      }

      id = R.id.group_pay_amount;
      Group payAmountGroup = ViewBindings.findChildViewById(rootView, id);
      if (payAmountGroup == null) {
        break missingId;
      }

      id = R.id.group_perpetual_address;
      Group perpetualAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (perpetualAddressGroup == null) {
        break missingId;
      }

      id = R.id.group_trigger_value;
      Group triggerValueGroup = ViewBindings.findChildViewById(rootView, id);
      if (triggerValueGroup == null) {
        break missingId;
      }

      // Lookup order, not position on screen, decides which missing id is reported when several
      // are absent.
      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_convert;
      ImageView convertIcon = ViewBindings.findChildViewById(rootView, id);
      if (convertIcon == null) {
        break missingId;
      }

      id = R.id.iv_from_chain;
      ImageView fromChainIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromChainIcon == null) {
        break missingId;
      }

      id = R.id.iv_from_coin;
      ImageView fromCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_perpetual_address_copy;
      ImageView perpetualAddressCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (perpetualAddressCopyIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.iv_to_chain;
      ImageView toChainIcon = ViewBindings.findChildViewById(rootView, id);
      if (toChainIcon == null) {
        break missingId;
      }

      id = R.id.iv_to_coin;
      ImageView toCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (toCoinIcon == null) {
        break missingId;
      }

      // The text views are looked up in the same order as the constructor lists them, which keeps
      // the parameter list and this sequence easy to check side by side.
      id = R.id.tv_create_time;
      TextView createTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv_deal_average_price;
      TextView dealAveragePriceText = ViewBindings.findChildViewById(rootView, id);
      if (dealAveragePriceText == null) {
        break missingId;
      }

      id = R.id.tv_deal_average_price_label;
      TextView dealAveragePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealAveragePriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_effective_time;
      TextView effectiveTimeText = ViewBindings.findChildViewById(rootView, id);
      if (effectiveTimeText == null) {
        break missingId;
      }

      id = R.id.tv_effective_time_label;
      TextView effectiveTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (effectiveTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_exchange_fee;
      TextView exchangeFeeText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeFeeText == null) {
        break missingId;
      }

      id = R.id.tv_exchange_fee_label;
      TextView exchangeFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (exchangeFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_exchange_hash;
      TextView exchangeHashText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeHashText == null) {
        break missingId;
      }

      id = R.id.tv_exchange_hash_label;
      TextView exchangeHashLabel = ViewBindings.findChildViewById(rootView, id);
      if (exchangeHashLabel == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView expireTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeText == null) {
        break missingId;
      }

      id = R.id.tv_expire_time_label;
      TextView expireTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_from_name;
      TextView fromNameText = ViewBindings.findChildViewById(rootView, id);
      if (fromNameText == null) {
        break missingId;
      }

      id = R.id.tv_obtain_amount;
      TextView obtainAmountText = ViewBindings.findChildViewById(rootView, id);
      if (obtainAmountText == null) {
        break missingId;
      }

      id = R.id.tv_obtain_amount_label;
      TextView obtainAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (obtainAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView orderTypeText = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeText == null) {
        break missingId;
      }

      id = R.id.tv_order_type_label;
      TextView orderTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeLabel == null) {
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

      id = R.id.tv_status_title;
      TextView statusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleText == null) {
        break missingId;
      }

      id = R.id.tv_to_name;
      TextView toNameText = ViewBindings.findChildViewById(rootView, id);
      if (toNameText == null) {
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

      // Last lookup; passing it means every required view was found.
      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast of rootView is unchecked; a root of another class throws ClassCastException here
      // even though every child was found.
      return new ActivityOnChainOrderDetailBinding((ConstraintLayout) rootView, barrierBase,
          barrierFirst, barrierSecond, barrierThird, barrierFourth, barrierFifth, barrierSixth,
          barrierSeventh, barrierEighth, barrierNinth, convertContentLayout, centerGuideline,
          dealAveragePriceGroup, effectiveTimeGroup, exchangeFeeGroup, exchangeHashGroup,
          expireTimeGroup, obtainAmountGroup, orderTypeGroup, payAmountGroup,
          perpetualAddressGroup, triggerValueGroup, backIcon, convertIcon, fromChainIcon,
          fromCoinIcon, perpetualAddressCopyIcon, statusIcon, toChainIcon, toCoinIcon,
          createTimeText, dealAveragePriceText, dealAveragePriceLabel, effectiveTimeText,
          effectiveTimeLabel, exchangeFeeText, exchangeFeeLabel, exchangeHashText,
          exchangeHashLabel, expireTimeText, expireTimeLabel, fromNameText, obtainAmountText,
          obtainAmountLabel, orderTypeText, orderTypeLabel, payAmountText, payAmountLabel,
          perpetualAddressText, perpetualAddressLabel, statusTitleText, toNameText,
          triggerValueText, triggerValueLabel, dividerView);
    }
    // getResourceName turns the numeric id into its package-qualified name, for example
    // package:id/tv_to_name, so the message names the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers of inflate or bind see the same exception type
    // for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
