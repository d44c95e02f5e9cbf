/*
 * Turns the perpetual flat-position dialog layout
 * (R.layout.dialog_fragment_perpetual_flat_position) into one object that holds a typed, final
 * reference to each required child view. Control always ends in bind: the two inflate methods
 * build the view tree and pass its root to bind. bind looks up every id in a fixed order and hands
 * the views to the private constructor, which stores them. If any lookup finds nothing, no binding
 * is built and a NullPointerException naming that id is thrown. Three fields are second names for
 * views that are already bound, so each pair refers to one object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.widget.ProgressBar;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Callers reach the root through the ViewBinding getRoot method. Every view field is final and is
 * set only by the private constructor, which only bind calls, so a binding never exists with a
 * null field.
 */
public final class DialogFragmentPerpetualFlatPositionBinding implements ViewBinding {
  /**
   * This is the layout's outermost view, cast to LinearLayout in bind and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextView amountDisplayText;

  @NonNull
  public final TextView positionAmountText;

  @NonNull
  public final TextView quoteCurrencyText;

  @NonNull
  public final View sideTagBgAlt;

  @NonNull
  public final View sideTagBg;

  @NonNull
  public final TextView marginTypeText;

  @NonNull
  public final TextView marketNameText;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final RadioGroup orderTypeGroup;

  @NonNull
  public final TextView profitLossTitle;

  @NonNull
  public final TextView closeLeftText;

  @NonNull
  public final TextView availableTitle;

  @NonNull
  public final TextView moneyUnitText;

  @NonNull
  public final TextView estimatedValueText;

  /**
   * slider and seekBar are both RoundSliderSeekBar, but bind finds them under different ids,
   * R.id.slider and R.id.seekbar, so they are two separate widgets.
   */
  @NonNull
  public final RoundSliderSeekBar slider;

  @NonNull
  public final TextInputEditText priceInput;

  @NonNull
  public final ImageView amountClearIcon;


  /** amountClearIcon under the name its callers use. */

  @NonNull

  public final ImageView amountClear;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView priceClearIcon;


  /** priceClearIcon under the name its callers use. */

  @NonNull

  public final ImageView priceClear;

  @NonNull
  public final LinearLayout amountRow;

  @NonNull
  public final LinearLayout priceRow;

  @NonNull
  public final RadioButton limitPriceRadio;

  @NonNull
  public final RadioButton marketPriceRadio;

  @NonNull
  public final RadioGroup priceTypeGroup;

  @NonNull
  public final RoundSliderSeekBar seekBar;

  @NonNull
  public final TextInputLayout amountInputLayout;

  @NonNull
  public final TextInputLayout priceInputLayout;


  /** priceInputLayout under the name its callers use. */

  @NonNull

  public final TextInputLayout priceLayout;

  @NonNull
  public final TextView amountUnit;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView estimatedProfitAndLoss;

  @NonNull
  public final UnderLineTextView estimatedProfitAndLossLabel;

  @NonNull
  public final TextView flatAvailable;

  @NonNull
  public final UnderLineTextView flatAvailableLabel;

  @NonNull
  public final TextView leverage;

  @NonNull
  public final TextView market;

  @NonNull
  public final TextView positionAmount;

  @NonNull
  public final TextView positionAmountLabel;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView side;


  /** side under the name its callers use. */

  @NonNull

  public final TextView sideButton;

  @NonNull
  public final TextView title;

  /**
   * The parameter order here differs from the field order, and most parameters share the type
   * TextView. A call that swaps two same-typed arguments still compiles but binds the wrong views,
   * so the call in bind must follow this exact order.
   */
  private DialogFragmentPerpetualFlatPositionBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText amountInput, @NonNull TextInputEditText priceInput,
      @NonNull ImageView amountClearIcon, @NonNull ImageView closeIcon,
      @NonNull ImageView priceClearIcon, @NonNull LinearLayout amountRow,
      @NonNull LinearLayout priceRow, @NonNull RadioButton limitPriceRadio,
      @NonNull RadioButton marketPriceRadio, @NonNull RadioGroup priceTypeGroup,
      @NonNull RoundSliderSeekBar seekBar, @NonNull TextInputLayout amountInputLayout,
      @NonNull TextInputLayout priceInputLayout, @NonNull TextView amountUnit,
      @NonNull TextView confirmButton, @NonNull TextView estimatedProfitAndLoss,
      @NonNull UnderLineTextView estimatedProfitAndLossLabel, @NonNull TextView flatAvailable,
      @NonNull UnderLineTextView flatAvailableLabel, @NonNull TextView leverage,
      @NonNull TextView market, @NonNull TextView positionAmount,
      @NonNull TextView positionAmountLabel, @NonNull TextView priceUnit, @NonNull TextView side,
      @NonNull TextView title, @NonNull RoundSliderSeekBar slider, @NonNull TextView estimatedValueText, @NonNull TextView moneyUnitText, @NonNull TextView availableTitle, @NonNull TextView closeLeftText, @NonNull TextView profitLossTitle, @NonNull RadioGroup orderTypeGroup, @NonNull TextView closeButton, @NonNull TextView marketNameText, @NonNull TextView marginTypeText, @NonNull View sideTagBg, @NonNull View sideTagBgAlt, @NonNull TextView quoteCurrencyText, @NonNull TextView positionAmountText, @NonNull TextView amountDisplayText) {
    // Assignments follow no particular order and nothing reads the fields here. What matters is
    // that each field gets the parameter of the same name, apart from the three alias fields.
    this.amountDisplayText = amountDisplayText;
    this.positionAmountText = positionAmountText;
    this.quoteCurrencyText = quoteCurrencyText;
    this.sideTagBgAlt = sideTagBgAlt;
    this.sideTagBg = sideTagBg;
    this.marginTypeText = marginTypeText;
    this.marketNameText = marketNameText;
    this.closeButton = closeButton;
    this.orderTypeGroup = orderTypeGroup;
    this.profitLossTitle = profitLossTitle;
    this.closeLeftText = closeLeftText;
    this.availableTitle = availableTitle;
    this.moneyUnitText = moneyUnitText;
    this.estimatedValueText = estimatedValueText;
    this.slider = slider;
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.priceInput = priceInput;
    this.amountClearIcon = amountClearIcon;
    // amountClear gets the same ImageView as amountClearIcon, without a second lookup. A click
    // listener set through one name therefore replaces a listener set through the other.
    this.amountClear = amountClearIcon;
    this.closeIcon = closeIcon;
    this.priceClearIcon = priceClearIcon;
    this.priceClear = priceClearIcon;
    this.amountRow = amountRow;
    this.priceRow = priceRow;
    this.limitPriceRadio = limitPriceRadio;
    this.marketPriceRadio = marketPriceRadio;
    this.priceTypeGroup = priceTypeGroup;
    this.seekBar = seekBar;
    this.amountInputLayout = amountInputLayout;
    this.priceInputLayout = priceInputLayout;
    // priceLayout and priceInputLayout likewise refer to one TextInputLayout, so changing its hint
    // or error through either name shows on the same widget.
    this.priceLayout = priceInputLayout;
    this.amountUnit = amountUnit;
    this.confirmButton = confirmButton;
    this.estimatedProfitAndLoss = estimatedProfitAndLoss;
    this.estimatedProfitAndLossLabel = estimatedProfitAndLossLabel;
    this.flatAvailable = flatAvailable;
    this.flatAvailableLabel = flatAvailableLabel;
    this.leverage = leverage;
    this.market = market;
    this.positionAmount = positionAmount;
    this.positionAmountLabel = positionAmountLabel;
    this.priceUnit = priceUnit;
    this.side = side;
    // sideButton and side are the one TextView found under R.id.tv_side.
    this.sideButton = side;
    this.title = title;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers can use LinearLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater does not resolve the
   * root's layout_ attributes against a container.
   */
  @NonNull
  public static DialogFragmentPerpetualFlatPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static DialogFragmentPerpetualFlatPositionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the inflated root itself rather than
    // the parent. parent, when given, still supplies the layout params. Any attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_flat_position, parent, false);
    if (attachToParent) {
      // addView runs before bind, so when a required view is missing, the exception is thrown
      // after the root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id lookups and cast expect the tree built from the flat-position layout, or one with the
   * same ids and view classes. Every one of the listed ids must resolve, or nothing is returned.
   */
  @NonNull
  public static DialogFragmentPerpetualFlatPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Each failed check jumps past the end of this labeled block to the throw below. The return
    // inside the block is the only normal way out.
    missingId: {
      // Lookup order decides which id the error names. If both et_amount and et_price are missing,
      // only et_amount is reported, because the first break ends the search.
      id = R.id.et_amount;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.et_price;
      TextInputEditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.iv_amount_clear;
      ImageView amountClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (amountClearIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_price_clear;
      ImageView priceClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceClearIcon == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout amountRow = ViewBindings.findChildViewById(rootView, id);
      if (amountRow == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.rb_limit_price;
      RadioButton limitPriceRadio = ViewBindings.findChildViewById(rootView, id);
      if (limitPriceRadio == null) {
        break missingId;
      }

      id = R.id.rb_market_price;
      RadioButton marketPriceRadio = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceRadio == null) {
        break missingId;
      }

      id = R.id.rg_market_or_limit_price;
      RadioGroup priceTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceTypeGroup == null) {
        break missingId;
      }

      // This finds R.id.seekbar. The other RoundSliderSeekBar, slider, is looked up later under
      // R.id.slider.
      id = R.id.seekbar;
      RoundSliderSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.til_amount;
      TextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.til_price;
      TextInputLayout priceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      TextView amountUnit = ViewBindings.findChildViewById(rootView, id);
      if (amountUnit == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_estimated_profit_and_loss;
      TextView estimatedProfitAndLoss = ViewBindings.findChildViewById(rootView, id);
      if (estimatedProfitAndLoss == null) {
        break missingId;
      }

      // The generic result is cast to the declared local type. A view with this id that is not an
      // UnderLineTextView makes bind throw ClassCastException rather than the missing-view error.
      id = R.id.tv_estimated_profit_and_loss_label;
      UnderLineTextView estimatedProfitAndLossLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimatedProfitAndLossLabel == null) {
        break missingId;
      }

      id = R.id.tv_flat_available;
      TextView flatAvailable = ViewBindings.findChildViewById(rootView, id);
      if (flatAvailable == null) {
        break missingId;
      }

      id = R.id.tv_flat_available_label;
      UnderLineTextView flatAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (flatAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView leverage = ViewBindings.findChildViewById(rootView, id);
      if (leverage == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.tv_position_amount;
      TextView positionAmount = ViewBindings.findChildViewById(rootView, id);
      if (positionAmount == null) {
        break missingId;
      }

      id = R.id.tv_position_amount_label;
      TextView positionAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      // The one TextView found here is passed once to the constructor and stored as both side and
      // sideButton.
      id = R.id.tv_side;
      TextView side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.slider;
      RoundSliderSeekBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The lookups from here to the end follow the same find, check and break pattern. Each must
      // also pass before any binding is built.
      id = R.id.estimated_value_text;

      TextView estimatedValueText = ViewBindings.findChildViewById(rootView, id);

      if (estimatedValueText == null) {

        break missingId;

      }


      id = R.id.money_unit_text;


      TextView moneyUnitText = ViewBindings.findChildViewById(rootView, id);


      if (moneyUnitText == null) {


        break missingId;


      }



      id = R.id.available_title;



      TextView availableTitle = ViewBindings.findChildViewById(rootView, id);



      if (availableTitle == null) {



        break missingId;



      }




      id = R.id.close_left_text;




      TextView closeLeftText = ViewBindings.findChildViewById(rootView, id);




      if (closeLeftText == null) {




        break missingId;




      }





      id = R.id.profit_loss_title;





      TextView profitLossTitle = ViewBindings.findChildViewById(rootView, id);





      if (profitLossTitle == null) {





        break missingId;





      }






      // orderTypeGroup is a second RadioGroup, separate from priceTypeGroup
      // (R.id.rg_market_or_limit_price). The two are looked up under different ids and kept apart.
      id = R.id.order_type_group;






      RadioGroup orderTypeGroup = ViewBindings.findChildViewById(rootView, id);






      if (orderTypeGroup == null) {






        break missingId;






      }







      id = R.id.close_button;







      TextView closeButton = ViewBindings.findChildViewById(rootView, id);







      if (closeButton == null) {







        break missingId;







      }








      id = R.id.market_name_text;








      TextView marketNameText = ViewBindings.findChildViewById(rootView, id);








      if (marketNameText == null) {








        break missingId;








      }









      id = R.id.margin_type_text;









      TextView marginTypeText = ViewBindings.findChildViewById(rootView, id);









      if (marginTypeText == null) {









        break missingId;









      }










      // This is typed as plain View, so a view of any class under side_tag_bg passes, and no cast
      // can fail here.
      id = R.id.side_tag_bg;










      View sideTagBg = ViewBindings.findChildViewById(rootView, id);










      if (sideTagBg == null) {










        break missingId;










      }











      // Like sideTagBg, this is a plain View, so only its presence is checked.
      id = R.id.side_tag_bg_alt;











      View sideTagBgAlt = ViewBindings.findChildViewById(rootView, id);











      if (sideTagBgAlt == null) {











        break missingId;











      }












      id = R.id.quote_currency_text;












      TextView quoteCurrencyText = ViewBindings.findChildViewById(rootView, id);












      if (quoteCurrencyText == null) {












        break missingId;












      }













      id = R.id.position_amount_text;













      TextView positionAmountText = ViewBindings.findChildViewById(rootView, id);













      if (positionAmountText == null) {













        break missingId;













      }














      id = R.id.amount_display_text;














      TextView amountDisplayText = ViewBindings.findChildViewById(rootView, id);














      if (amountDisplayText == null) {














        break missingId;














      }















      // The cast needs the root itself to be a LinearLayout. Otherwise a ClassCastException is
      // thrown here, even after every child was found. The arguments follow the constructor's
      // parameter order, not the lookup order.
      return new DialogFragmentPerpetualFlatPositionBinding((LinearLayout) rootView, amountInput,
          priceInput, amountClearIcon, closeIcon, priceClearIcon, amountRow, priceRow,
          limitPriceRadio, marketPriceRadio, priceTypeGroup, seekBar, amountInputLayout,
          priceInputLayout, amountUnit, confirmButton, estimatedProfitAndLoss,
          estimatedProfitAndLossLabel, flatAvailable, flatAvailableLabel, leverage, market,
          positionAmount, positionAmountLabel, priceUnit, side, title, slider, estimatedValueText, moneyUnitText, availableTitle, closeLeftText, profitLossTitle, orderTypeGroup, closeButton, marketNameText, marginTypeText, sideTagBg, sideTagBgAlt, quoteCurrencyText, positionAmountText, amountDisplayText);
    }
    // This is reached only through a break, when id still holds the lookup that failed.
    // getResourceName gives the package:type/entry form, for example the app package followed by
    // :id/et_price.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout view is reported as NullPointerException, not as a resource error, with the
    // resolved name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
