/*
 * Binds the manual grid creation confirmation layout, with a ConstraintLayout root, to
 * twenty-eight typed child fields: one plain View, two ImageViews and twenty-five TextViews.
 * inflate always ends in bind. bind resolves the ids in a fixed sequence: first nineteen ids
 * carrying tv_/iv_ prefixes or named divider, in alphabetical order, then nine more unprefixed ids
 * in a different order. It hands every result to the private constructor in that same sequence.
 * The first absent id stops the sequence and becomes the subject of a NullPointerException, so a
 * built instance always has every field non-null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogSpotGridManualCreateConfirmBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * The nine fields from buyInvestValue down to stopProfitTitle are declared in the exact reverse
   * of their constructor order. Declaration order has no effect; only the order of the
   * constructor's parameters and of bind's arguments must match.
   */
  @NonNull
  public final TextView buyInvestValue;

  @NonNull
  public final TextView triggerPriceValue;

  @NonNull
  public final TextView triggerPriceTitle;

  @NonNull
  public final TextView priceRangeTitle;

  @NonNull
  public final TextView marketNameText;

  /**
   * The second ImageView in this binding besides asset, looked up under market_icon.
   */
  @NonNull
  public final ImageView marketIcon;

  @NonNull
  public final TextView sellInvestValue;

  @NonNull
  public final TextView stopLossTitle;

  @NonNull
  public final TextView stopProfitTitle;

  @NonNull
  public final ImageView asset;

  @NonNull
  public final TextView buyVolumeValue;

  @NonNull
  public final TextView gridCountLabel;

  @NonNull
  public final TextView gridCountValue;

  @NonNull
  public final TextView market;

  @NonNull
  public final TextView openPriceLabel;

  @NonNull
  public final TextView openPriceValue;

  @NonNull
  public final TextView perGridProfitLabel;

  @NonNull
  public final TextView perGridProfitValue;

  @NonNull
  public final TextView priceRangeLabel;

  @NonNull
  public final TextView priceRangeValue;

  @NonNull
  public final TextView sellVolumeValue;

  @NonNull
  public final TextView stopLossLabel;

  @NonNull
  public final TextView stopLossValue;

  @NonNull
  public final TextView stopProfitLabel;

  @NonNull
  public final TextView stopProfitValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView volumeLabel;

  /**
   * Twenty-nine parameters: the root, the nineteen views in bind's first lookup run, then the nine
   * later ones in the order bind resolves them. Twenty-five are TextView, so a swapped pair of
   * arguments would compile and silently bind the wrong views.
   */
  private DialogSpotGridManualCreateConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView asset, @NonNull TextView buyVolumeValue,
      @NonNull TextView gridCountLabel, @NonNull TextView gridCountValue, @NonNull TextView market,
      @NonNull TextView openPriceLabel, @NonNull TextView openPriceValue,
      @NonNull TextView perGridProfitLabel, @NonNull TextView perGridProfitValue,
      @NonNull TextView priceRangeLabel, @NonNull TextView priceRangeValue,
      @NonNull TextView sellVolumeValue, @NonNull TextView stopLossLabel,
      @NonNull TextView stopLossValue, @NonNull TextView stopProfitLabel,
      @NonNull TextView stopProfitValue, @NonNull TextView title, @NonNull TextView volumeLabel, @NonNull TextView stopProfitTitle, @NonNull TextView stopLossTitle, @NonNull TextView sellInvestValue, @NonNull ImageView marketIcon, @NonNull TextView marketNameText, @NonNull TextView priceRangeTitle, @NonNull TextView triggerPriceTitle, @NonNull TextView triggerPriceValue, @NonNull TextView buyInvestValue) {
    // Assignment order does not matter, but each final field must be assigned exactly once or the
    // class will not compile.
    this.buyInvestValue = buyInvestValue;
    this.triggerPriceValue = triggerPriceValue;
    this.triggerPriceTitle = triggerPriceTitle;
    this.priceRangeTitle = priceRangeTitle;
    this.marketNameText = marketNameText;
    this.marketIcon = marketIcon;
    this.sellInvestValue = sellInvestValue;
    this.stopLossTitle = stopLossTitle;
    this.stopProfitTitle = stopProfitTitle;
    this.rootView = rootView;
    this.divider = divider;
    this.asset = asset;
    this.buyVolumeValue = buyVolumeValue;
    this.gridCountLabel = gridCountLabel;
    this.gridCountValue = gridCountValue;
    this.market = market;
    this.openPriceLabel = openPriceLabel;
    this.openPriceValue = openPriceValue;
    this.perGridProfitLabel = perGridProfitLabel;
    this.perGridProfitValue = perGridProfitValue;
    this.priceRangeLabel = priceRangeLabel;
    this.priceRangeValue = priceRangeValue;
    this.sellVolumeValue = sellVolumeValue;
    this.stopLossLabel = stopLossLabel;
    this.stopLossValue = stopLossValue;
    this.stopProfitLabel = stopProfitLabel;
    this.stopProfitValue = stopProfitValue;
    this.title = title;
    this.volumeLabel = volumeLabel;
  }

  /**
   * Overrides the ViewBinding method with the narrower ConstraintLayout return type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpotGridManualCreateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not turned into layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpotGridManualCreateConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, the addView below does the
    // attaching, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_spot_grid_manual_create_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpotGridManualCreateConfirmBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each failed lookup breaks out of this block with id set to that lookup's resource, skipping
    // construction and reaching the throw.
    missingId: {
      // The first lookup; a root missing every child reports divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView asset = ViewBindings.findChildViewById(rootView, id);
      if (asset == null) {
        break missingId;
      }

      // From here to tv_volume_label, the ids are checked in alphabetical order.
      id = R.id.tv_buy_volume_value;
      TextView buyVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (buyVolumeValue == null) {
        break missingId;
      }

      id = R.id.tv_grid_count_label;
      TextView gridCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (gridCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_grid_count_value;
      TextView gridCountValue = ViewBindings.findChildViewById(rootView, id);
      if (gridCountValue == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.tv_open_price_label;
      TextView openPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (openPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_open_price_value;
      TextView openPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (openPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_per_grid_profit_label;
      TextView perGridProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (perGridProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_per_grid_profit_value;
      TextView perGridProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (perGridProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_price_range_label;
      TextView priceRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_range_value;
      TextView priceRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeValue == null) {
        break missingId;
      }

      id = R.id.tv_sell_volume_value;
      TextView sellVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (sellVolumeValue == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_label;
      TextView stopLossLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopLossLabel == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_value;
      TextView stopLossValue = ViewBindings.findChildViewById(rootView, id);
      if (stopLossValue == null) {
        break missingId;
      }

      id = R.id.tv_stop_profit_label;
      TextView stopProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_stop_profit_value;
      TextView stopProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (stopProfitValue == null) {
        break missingId;
      }

      // If both tv_title and stop_profit_title are absent, tv_title is reported, because all
      // prefixed ids are checked before the unprefixed ones.
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_volume_label;
      TextView volumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (volumeLabel == null) {
        break missingId;
      }

      // Unprefixed ids start here and do not follow alphabetical order. Their sequence matches the
      // tail of the constructor's parameter list.
      id = R.id.stop_profit_title;
      TextView stopProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (stopProfitTitle == null) {
        break missingId;
      }

      id = R.id.stop_loss_title;

      TextView stopLossTitle = ViewBindings.findChildViewById(rootView, id);

      if (stopLossTitle == null) {

        break missingId;

      }


      id = R.id.sell_invest_value;


      TextView sellInvestValue = ViewBindings.findChildViewById(rootView, id);


      if (sellInvestValue == null) {


        break missingId;


      }



      // The result is cast to ImageView at assignment; a view with this id but of another type
      // throws ClassCastException instead of taking the missing-view path.
      id = R.id.market_icon;



      ImageView marketIcon = ViewBindings.findChildViewById(rootView, id);



      if (marketIcon == null) {



        break missingId;



      }




      // Paired by name with market_icon above, but each is looked up and checked on its own.
      id = R.id.market_name_text;




      TextView marketNameText = ViewBindings.findChildViewById(rootView, id);




      if (marketNameText == null) {




        break missingId;




      }





      // price_range_title is separate from tv_price_range_label, which is checked earlier; both
      // ids must be present.
      id = R.id.price_range_title;





      TextView priceRangeTitle = ViewBindings.findChildViewById(rootView, id);





      if (priceRangeTitle == null) {





        break missingId;





      }






      // trigger_price_title and trigger_price_value are checked back to back. A root lacking both
      // reports the title.
      id = R.id.trigger_price_title;






      TextView triggerPriceTitle = ViewBindings.findChildViewById(rootView, id);






      if (triggerPriceTitle == null) {






        break missingId;






      }







      id = R.id.trigger_price_value;







      TextView triggerPriceValue = ViewBindings.findChildViewById(rootView, id);







      if (triggerPriceValue == null) {







        break missingId;







      }








      // The final check; a root lacking only buy_invest_value completes twenty-seven successful
      // lookups before throwing.
      id = R.id.buy_invest_value;








      TextView buyInvestValue = ViewBindings.findChildViewById(rootView, id);








      if (buyInvestValue == null) {








        break missingId;








      }









      // Arguments are listed in lookup order, which matches the constructor's parameter order one
      // for one. The cast requires a ConstraintLayout root and otherwise throws
      // ClassCastException.
      return new DialogSpotGridManualCreateConfirmBinding((ConstraintLayout) rootView, divider,
          asset, buyVolumeValue, gridCountLabel, gridCountValue, market, openPriceLabel,
          openPriceValue, perGridProfitLabel, perGridProfitValue, priceRangeLabel, priceRangeValue,
          sellVolumeValue, stopLossLabel, stopLossValue, stopProfitLabel, stopProfitValue, title,
          volumeLabel, stopProfitTitle, stopLossTitle, sellInvestValue, marketIcon, marketNameText, priceRangeTitle, triggerPriceTitle, triggerPriceValue, buyInvestValue);
    }
    // getResourceName converts the numeric id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
