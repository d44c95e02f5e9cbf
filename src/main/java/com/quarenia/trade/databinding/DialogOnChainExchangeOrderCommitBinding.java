/*
 * Binds the on-chain exchange order confirmation dialog layout, exposing its root FrameLayout plus
 * every required child view as non-null fields: layout barriers, a guideline, buttons, coin and
 * chain icons, a progress bar, value and label text pairs, and a nested binding for an included
 * prompt section. Both inflate overloads lead into bind, which looks up each child by id in
 * declaration order and constructs the binding only after every lookup succeeds. The first missing
 * id ends the search and is reported as a NullPointerException carrying that resource's name. The
 * included prompt section is checked for presence here and then bound by its own binding class.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogOnChainExchangeOrderCommitBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to FrameLayout, so the layout's top
   * element must be a FrameLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * The eight barriers and the guideline below are constraint helpers rather than content views,
   * yet bind treats each as required exactly like the other views, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Barrier barrierOne;

  @NonNull
  public final Barrier barrierTwo;

  @NonNull
  public final Barrier barrierThree;

  @NonNull
  public final Barrier barrierFour;

  @NonNull
  public final Barrier barrierFive;

  @NonNull
  public final Barrier barrierSix;

  @NonNull
  public final Barrier barrierSeven;

  /**
   * The two buttons have different classes, OutlineButton here and FillButton for confirm; bind
   * assigns each generic lookup to the declared type, so a button of another class in the layout
   * raises ClassCastException.
   */
  @NonNull
  public final OutlineButton cancelButton;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final ConstraintLayout convertContent;

  @NonNull
  public final ConstraintLayout exchangeRateContent;

  @NonNull
  public final Guideline convertCenterGuideline;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView convertIcon;

  @NonNull
  public final ImageView fromCoinIcon;

  @NonNull
  public final ImageView fromCoinChainIcon;

  @NonNull
  public final ImageView toCoinIcon;

  @NonNull
  public final ImageView toCoinChainIcon;

  /**
   * Holds a nested binding instead of a View; bind finds the included view by ll_prompt_content
   * and passes it to that binding's own bind.
   */
  @NonNull
  public final IncludeOnChainExchangePromptBinding promptContent;

  @NonNull
  public final ProgressBar exchangeRateProgressBar;

  @NonNull
  public final TextView exchangeFeeText;

  /**
   * A custom view type rather than a plain TextView, so the view at tv_exchange_fee_desc must be
   * of this class for the assignment in bind to succeed.
   */
  @NonNull
  public final TextWithDrawableView exchangeFeeDescText;

  @NonNull
  public final TextView exchangeFeeLabel;

  @NonNull
  public final TextView exchangeRateText;

  @NonNull
  public final TextView exchangeRateLabel;

  /**
   * Most text fields come in value and label pairs whose ids differ only by a _label suffix; both
   * halves of a pair are looked up and required separately.
   */
  @NonNull
  public final TextView expectText;

  @NonNull
  public final TextView expectLabel;

  @NonNull
  public final TextView fromCoinText;

  @NonNull
  public final TextView minReceiveText;

  @NonNull
  public final TextView minReceiveLabel;

  @NonNull
  public final TextView orderExpireDateText;

  @NonNull
  public final TextView orderExpireDateLabel;

  @NonNull
  public final TextView orderTypeText;

  @NonNull
  public final TextView orderTypeLabel;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView payLabel;

  @NonNull
  public final TextView slippageLimitText;

  @NonNull
  public final TextView slippageLimitLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toCoinText;

  @NonNull
  public final TextView triggerPriceText;

  @NonNull
  public final TextView triggerPriceLabel;

  /**
   * Parameters are positional and many share the type TextView, so swapping two in this list or in
   * the call at the end of bind still compiles but wires fields to the wrong views; both lists
   * must keep the same order.
   */
  private DialogOnChainExchangeOrderCommitBinding(@NonNull FrameLayout root,
      @NonNull Barrier barrierTop, @NonNull Barrier barrierOne, @NonNull Barrier barrierTwo,
      @NonNull Barrier barrierThree, @NonNull Barrier barrierFour, @NonNull Barrier barrierFive,
      @NonNull Barrier barrierSix, @NonNull Barrier barrierSeven,
      @NonNull OutlineButton cancelButton, @NonNull FillButton confirmButton,
      @NonNull ConstraintLayout convertContent, @NonNull ConstraintLayout exchangeRateContent,
      @NonNull Guideline convertCenterGuideline, @NonNull ImageView closeIcon,
      @NonNull ImageView convertIcon, @NonNull ImageView fromCoinIcon,
      @NonNull ImageView fromCoinChainIcon, @NonNull ImageView toCoinIcon,
      @NonNull ImageView toCoinChainIcon, @NonNull IncludeOnChainExchangePromptBinding promptContent,
      @NonNull ProgressBar exchangeRateProgressBar, @NonNull TextView exchangeFeeText,
      @NonNull TextWithDrawableView exchangeFeeDescText, @NonNull TextView exchangeFeeLabel,
      @NonNull TextView exchangeRateText, @NonNull TextView exchangeRateLabel,
      @NonNull TextView expectText, @NonNull TextView expectLabel, @NonNull TextView fromCoinText,
      @NonNull TextView minReceiveText, @NonNull TextView minReceiveLabel,
      @NonNull TextView orderExpireDateText, @NonNull TextView orderExpireDateLabel,
      @NonNull TextView orderTypeText, @NonNull TextView orderTypeLabel, @NonNull TextView payText,
      @NonNull TextView payLabel, @NonNull TextView slippageLimitText,
      @NonNull TextView slippageLimitLabel, @NonNull TextView titleText,
      @NonNull TextView toCoinText, @NonNull TextView triggerPriceText,
      @NonNull TextView triggerPriceLabel) {
    // Only stores the references; non-null checks are not repeated here because bind returns a
    // binding only after every lookup succeeded.
    this.root = root;
    this.barrierTop = barrierTop;
    this.barrierOne = barrierOne;
    this.barrierTwo = barrierTwo;
    this.barrierThree = barrierThree;
    this.barrierFour = barrierFour;
    this.barrierFive = barrierFive;
    this.barrierSix = barrierSix;
    this.barrierSeven = barrierSeven;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.convertContent = convertContent;
    this.exchangeRateContent = exchangeRateContent;
    this.convertCenterGuideline = convertCenterGuideline;
    this.closeIcon = closeIcon;
    this.convertIcon = convertIcon;
    this.fromCoinIcon = fromCoinIcon;
    this.fromCoinChainIcon = fromCoinChainIcon;
    this.toCoinIcon = toCoinIcon;
    this.toCoinChainIcon = toCoinChainIcon;
    this.promptContent = promptContent;
    this.exchangeRateProgressBar = exchangeRateProgressBar;
    this.exchangeFeeText = exchangeFeeText;
    this.exchangeFeeDescText = exchangeFeeDescText;
    this.exchangeFeeLabel = exchangeFeeLabel;
    this.exchangeRateText = exchangeRateText;
    this.exchangeRateLabel = exchangeRateLabel;
    this.expectText = expectText;
    this.expectLabel = expectLabel;
    this.fromCoinText = fromCoinText;
    this.minReceiveText = minReceiveText;
    this.minReceiveLabel = minReceiveLabel;
    this.orderExpireDateText = orderExpireDateText;
    this.orderExpireDateLabel = orderExpireDateLabel;
    this.orderTypeText = orderTypeText;
    this.orderTypeLabel = orderTypeLabel;
    this.payText = payText;
    this.payLabel = payLabel;
    this.slippageLimitText = slippageLimitText;
    this.slippageLimitLabel = slippageLimitLabel;
    this.titleText = titleText;
    this.toCoinText = toCoinText;
    this.triggerPriceText = triggerPriceText;
    this.triggerPriceLabel = triggerPriceLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogOnChainExchangeOrderCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnChainExchangeOrderCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; attach
    // stays false because with attach true the inflater would return the parent rather than the
    // layout's root that bind needs.
    View root = inflater.inflate(R.layout.dialog_on_chain_exchange_order_commit, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnChainExchangeOrderCommitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is set before its lookup so that after a break it names the failing view; lookups
    // follow field order, and none after the first miss is attempted.
    missingId: {
      // This id constant is read from com.appsflyer.R rather than the app's R class; the lookup
      // only succeeds if that int matches the id on a view inside this layout.
      id = com.appsflyer.R.id.barrier;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrierOne = ViewBindings.findChildViewById(rootView, id);
      if (barrierOne == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrierTwo = ViewBindings.findChildViewById(rootView, id);
      if (barrierTwo == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrierThree = ViewBindings.findChildViewById(rootView, id);
      if (barrierThree == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrierFour = ViewBindings.findChildViewById(rootView, id);
      if (barrierFour == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrierFive = ViewBindings.findChildViewById(rootView, id);
      if (barrierFive == null) {
        break missingId;
      }

      id = R.id.barrier6;
      Barrier barrierSix = ViewBindings.findChildViewById(rootView, id);
      if (barrierSix == null) {
        break missingId;
      }

      id = R.id.barrier7;
      Barrier barrierSeven = ViewBindings.findChildViewById(rootView, id);
      if (barrierSeven == null) {
        break missingId;
      }

      // For example, if btn_cancel is absent, all eight barriers have already been found, id holds
      // R.id.btn_cancel, and the thrown message names that resource.
      id = R.id.btn_cancel;
      OutlineButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cl_convert_content;
      ConstraintLayout convertContent = ViewBindings.findChildViewById(rootView, id);
      if (convertContent == null) {
        break missingId;
      }

      id = R.id.cl_exchange_rate;
      ConstraintLayout exchangeRateContent = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateContent == null) {
        break missingId;
      }

      // The guideline is required too; its absence throws even though it only positions other
      // views.
      id = R.id.gl_convert_center;
      Guideline convertCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (convertCenterGuideline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_convert_icon;
      ImageView convertIcon = ViewBindings.findChildViewById(rootView, id);
      if (convertIcon == null) {
        break missingId;
      }

      id = R.id.iv_from_coin;
      ImageView fromCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_from_coin_chain;
      ImageView fromCoinChainIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromCoinChainIcon == null) {
        break missingId;
      }

      id = R.id.iv_to_coin;
      ImageView toCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (toCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_to_coin_chain;
      ImageView toCoinChainIcon = ViewBindings.findChildViewById(rootView, id);
      if (toCoinChainIcon == null) {
        break missingId;
      }

      // The included section is fetched as a plain View because only its presence is tested here;
      // its typed children are resolved by the nested bind that follows.
      id = R.id.ll_prompt_content;
      View promptContent = ViewBindings.findChildViewById(rootView, id);
      if (promptContent == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind propagates unchanged and is not turned into
      // this method's missing-id message; id still holds R.id.ll_prompt_content at that point.
      IncludeOnChainExchangePromptBinding binding_promptContent = IncludeOnChainExchangePromptBinding.bind(promptContent);

      // id is reassigned here, so a miss from this point on reports the new view, not the prompt
      // section.
      id = R.id.progress_bar_exchange_rate;
      ProgressBar exchangeRateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_exchange_fee;
      TextView exchangeFeeText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeFeeText == null) {
        break missingId;
      }

      id = R.id.tv_exchange_fee_desc;
      // The generic lookup is assigned to the custom type, so a plain TextView with this id would
      // throw ClassCastException rather than report a missing view.
      TextWithDrawableView exchangeFeeDescText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeFeeDescText == null) {
        break missingId;
      }

      id = R.id.tv_exchange_fee_label;
      TextView exchangeFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (exchangeFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate;
      TextView exchangeRateText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateText == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate_label;
      TextView exchangeRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_expect;
      TextView expectText = ViewBindings.findChildViewById(rootView, id);
      if (expectText == null) {
        break missingId;
      }

      id = R.id.tv_expect_label;
      TextView expectLabel = ViewBindings.findChildViewById(rootView, id);
      if (expectLabel == null) {
        break missingId;
      }

      id = R.id.tv_from_coin;
      TextView fromCoinText = ViewBindings.findChildViewById(rootView, id);
      if (fromCoinText == null) {
        break missingId;
      }

      id = R.id.tv_min_receive;
      TextView minReceiveText = ViewBindings.findChildViewById(rootView, id);
      if (minReceiveText == null) {
        break missingId;
      }

      id = R.id.tv_min_receive_label;
      TextView minReceiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (minReceiveLabel == null) {
        break missingId;
      }

      // The expiry date value and its label are separate required views, like every value and
      // label pair below.
      id = R.id.tv_order_expire_date;
      TextView orderExpireDateText = ViewBindings.findChildViewById(rootView, id);
      if (orderExpireDateText == null) {
        break missingId;
      }

      id = R.id.tv_order_expire_date_label;
      TextView orderExpireDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderExpireDateLabel == null) {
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

      id = R.id.tv_pay;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.tv_pay_label;
      TextView payLabel = ViewBindings.findChildViewById(rootView, id);
      if (payLabel == null) {
        break missingId;
      }

      id = R.id.tv_slippage_limit;
      TextView slippageLimitText = ViewBindings.findChildViewById(rootView, id);
      if (slippageLimitText == null) {
        break missingId;
      }

      id = R.id.tv_slippage_limit_label;
      TextView slippageLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (slippageLimitLabel == null) {
        break missingId;
      }

      // The dialog title is looked up among the other tv_ ids in the same order as its field
      // declaration.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_to_coin;
      TextView toCoinText = ViewBindings.findChildViewById(rootView, id);
      if (toCoinText == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price;
      TextView triggerPriceText = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceText == null) {
        break missingId;
      }

      // Last lookup; reaching past this check means all 43 child views were found.
      id = R.id.tv_trigger_price_label;
      TextView triggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceLabel == null) {
        break missingId;
      }

      // Passes the nested prompt binding, not the raw included view, in the promptContent
      // position; the order of the arguments must follow the constructor's parameter list.
      return new DialogOnChainExchangeOrderCommitBinding((FrameLayout) rootView, barrierTop,
          barrierOne, barrierTwo, barrierThree, barrierFour, barrierFive, barrierSix, barrierSeven,
          cancelButton, confirmButton, convertContent, exchangeRateContent, convertCenterGuideline,
          closeIcon, convertIcon, fromCoinIcon, fromCoinChainIcon, toCoinIcon, toCoinChainIcon,
          binding_promptContent, exchangeRateProgressBar, exchangeFeeText, exchangeFeeDescText,
          exchangeFeeLabel, exchangeRateText, exchangeRateLabel, expectText, expectLabel,
          fromCoinText, minReceiveText, minReceiveLabel, orderExpireDateText,
          orderExpireDateLabel, orderTypeText, orderTypeLabel, payText, payLabel,
          slippageLimitText, slippageLimitLabel, titleText, toCoinText, triggerPriceText,
          triggerPriceLabel);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
