package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Binding for dialog_modify_order_confirm. It holds the ConstraintLayout root, three LinearLayout
 * rows and nine TextViews. All twelve are required and fixed after bind.
 */
public final class DialogModifyOrderConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout triggerPriceLayout;

  @NonNull
  public final LinearLayout llDelegationAmount;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView sideText;

  @NonNull
  public final TextView delegationAmountText;

  @NonNull
  public final TextView delegationAmountLabel;

  @NonNull
  public final TextView delegationPriceText;

  @NonNull
  public final TextView delegationPriceLabel;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView triggerPriceText;

  @NonNull
  public final TextView triggerPriceLabel;

  @NonNull
  public final LinearLayout llDelegationPrice;


  /** llDelegationPrice under the name its callers use. */

  @NonNull

  public final LinearLayout delegationPriceLayout;

  @NonNull
  public final LinearLayout llTriggerPrice;

  @NonNull
  public final TextView tvDelegationAmount;

  @NonNull
  public final TextView tvDelegationAmountLabel;

  @NonNull
  public final TextView tvDelegationPrice;

  @NonNull
  public final TextView tvDelegationPriceLabel;

  @NonNull
  public final TextView tvMarket;


  /** tvMarket under the name its callers use. */

  @NonNull

  public final TextView marketText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTradeType;


  /** tvTradeType under the name its callers use. */

  @NonNull

  public final TextView tradeTypeText;

  @NonNull
  public final TextView tvTriggerPrice;

  @NonNull
  public final TextView tvTriggerPriceLabel;

  /**
   * Arguments are positional, and nine of them are TextView. Reordering them still compiles but
   * binds the wrong views, so this order must match the call in bind.
   */
  private DialogModifyOrderConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDelegationAmount, @NonNull LinearLayout llDelegationPrice,
      @NonNull LinearLayout llTriggerPrice, @NonNull TextView tvDelegationAmount,
      @NonNull TextView tvDelegationAmountLabel, @NonNull TextView tvDelegationPrice,
      @NonNull TextView tvDelegationPriceLabel, @NonNull TextView tvMarket,
      @NonNull TextView tvTitle, @NonNull TextView tvTradeType, @NonNull TextView tvTriggerPrice,
      @NonNull TextView tvTriggerPriceLabel, @NonNull TextView triggerPriceLabel, @NonNull TextView triggerPriceText, @NonNull LinearLayout priceContainer, @NonNull TextView delegationPriceLabel, @NonNull TextView delegationPriceText, @NonNull TextView delegationAmountLabel, @NonNull TextView delegationAmountText, @NonNull TextView sideText, @NonNull TextView priceLabel, @NonNull TextView priceText, @NonNull TextView amountLabel, @NonNull TextView amountText, @NonNull LinearLayout triggerPriceLayout) {
    this.triggerPriceLayout = triggerPriceLayout;
    this.amountText = amountText;
    this.amountLabel = amountLabel;
    this.priceText = priceText;
    this.priceLabel = priceLabel;
    this.sideText = sideText;
    this.delegationAmountText = delegationAmountText;
    this.delegationAmountLabel = delegationAmountLabel;
    this.delegationPriceText = delegationPriceText;
    this.delegationPriceLabel = delegationPriceLabel;
    this.priceContainer = priceContainer;
    this.triggerPriceText = triggerPriceText;
    this.triggerPriceLabel = triggerPriceLabel;
    this.rootView = rootView;
    this.llDelegationAmount = llDelegationAmount;
    this.llDelegationPrice = llDelegationPrice;
    this.delegationPriceLayout = llDelegationPrice;
    this.llTriggerPrice = llTriggerPrice;
    this.tvDelegationAmount = tvDelegationAmount;
    this.tvDelegationAmountLabel = tvDelegationAmountLabel;
    this.tvDelegationPrice = tvDelegationPrice;
    this.tvDelegationPriceLabel = tvDelegationPriceLabel;
    this.tvMarket = tvMarket;
    this.marketText = tvMarket;
    this.tvTitle = tvTitle;
    this.tvTradeType = tvTradeType;
    this.tradeTypeText = tvTradeType;
    this.tvTriggerPrice = tvTriggerPrice;
    this.tvTriggerPriceLabel = tvTriggerPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only resolves layout params during inflation. addView attaches the root when
   * attachToParent is true, and that needs a non-null parent.
   */
  @NonNull
  public static DialogModifyOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_modify_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyOrderConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in field order, and the first missing one ends the search. For
    // example, if only tv_trigger_price_label is absent, eleven lookups succeed, and then the
    // exception names that id.
    missingId: {
      id = R.id.ll_delegation_amount;
      LinearLayout llDelegationAmount = ViewBindings.findChildViewById(rootView, id);
      if (llDelegationAmount == null) {
        break missingId;
      }

      id = R.id.ll_delegation_price;
      LinearLayout llDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (llDelegationPrice == null) {
        break missingId;
      }

      id = R.id.ll_trigger_price;
      LinearLayout llTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (llTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount;
      TextView tvDelegationAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmount == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount_label;
      TextView tvDelegationAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price;
      TextView tvDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price_label;
      TextView tvDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price;
      TextView tvTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_label;
      TextView tvTriggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. The
      // argument order mirrors the constructor parameters exactly.
      id = R.id.trigger_price_label;
      TextView triggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceLabel == null) {
        break missingId;
      }

      id = R.id.trigger_price_text;

      TextView triggerPriceText = ViewBindings.findChildViewById(rootView, id);

      if (triggerPriceText == null) {

        break missingId;

      }


      id = R.id.price_container;


      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);


      if (priceContainer == null) {


        break missingId;


      }



      id = R.id.delegation_price_label;



      TextView delegationPriceLabel = ViewBindings.findChildViewById(rootView, id);



      if (delegationPriceLabel == null) {



        break missingId;



      }




      id = R.id.delegation_price_text;




      TextView delegationPriceText = ViewBindings.findChildViewById(rootView, id);




      if (delegationPriceText == null) {




        break missingId;




      }





      id = R.id.delegation_amount_label;





      TextView delegationAmountLabel = ViewBindings.findChildViewById(rootView, id);





      if (delegationAmountLabel == null) {





        break missingId;





      }






      id = R.id.delegation_amount_text;






      TextView delegationAmountText = ViewBindings.findChildViewById(rootView, id);






      if (delegationAmountText == null) {






        break missingId;






      }







      id = R.id.side_text;







      TextView sideText = ViewBindings.findChildViewById(rootView, id);







      if (sideText == null) {







        break missingId;







      }








      id = R.id.price_label;








      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);








      if (priceLabel == null) {








        break missingId;








      }









      id = R.id.price_text;









      TextView priceText = ViewBindings.findChildViewById(rootView, id);









      if (priceText == null) {









        break missingId;









      }










      id = R.id.amount_label;










      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);










      if (amountLabel == null) {










        break missingId;










      }











      id = R.id.amount_text;











      TextView amountText = ViewBindings.findChildViewById(rootView, id);











      if (amountText == null) {











        break missingId;











      }












      id = R.id.trigger_price_layout;
      LinearLayout triggerPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceLayout == null) {
        break missingId;
      }

      return new DialogModifyOrderConfirmBinding((ConstraintLayout) rootView, llDelegationAmount,
          llDelegationPrice, llTriggerPrice, tvDelegationAmount, tvDelegationAmountLabel,
          tvDelegationPrice, tvDelegationPriceLabel, tvMarket, tvTitle, tvTradeType, tvTriggerPrice,
          tvTriggerPriceLabel, triggerPriceLabel, triggerPriceText, priceContainer, delegationPriceLabel, delegationPriceText, delegationAmountLabel, delegationAmountText, sideText, priceLabel, priceText, amountLabel, amountText, triggerPriceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
