package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Holds the views of item_pledge_liq_ltv. Its root is a LinearLayout, unlike the ConstraintLayout
 * rows.
 */
public final class ItemPledgeLiqLtvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLiqLtv;

  @NonNull
  public final View pendingAssetsTitle;

  @NonNull
  public final View collateralAssetsTitle;

  @NonNull
  public final View pledgeTopicText;

  @NonNull
  public final View introductionText;

  @NonNull
  public final View searchLayout;

  @NonNull
  public final View assetsSecretIcon;

  @NonNull
  public final View convertCoinAmountText;

  @NonNull
  public final View searchIcon;

  @NonNull
  public final View pendingAssetsText;

  @NonNull
  public final View collateralAssetsText;

  @NonNull
  public final View approximateValueText;

  @NonNull
  public final View recordIcon;

  @NonNull
  public final View accountRecyclerView;

  @NonNull
  public final View convertCoinUnitText;

  @NonNull
  public final View onlyShowLoanedAssetsCheckBox;

  @NonNull
  public final View searchEditText;


  /** tvLiqLtv under the name its callers use. */

  @NonNull

  public final TextView liqLtvText;

  @NonNull
  public final TextView tvPending;


  /** tvPending under the name its callers use. */

  @NonNull

  public final TextView pendingText;

  /**
   * Typed as plain View, so any view under view_indicator matches.
   */
  @NonNull
  public final View viewIndicator;

  /** viewIndicator under the name its callers use. */
  @NonNull
  public final View indicatorView;

  private ItemPledgeLiqLtvBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLiqLtv,
      @NonNull TextView tvPending, @NonNull View viewIndicator, @NonNull View searchEditText, @NonNull View onlyShowLoanedAssetsCheckBox, @NonNull View convertCoinUnitText, @NonNull View accountRecyclerView, @NonNull View recordIcon, @NonNull View approximateValueText, @NonNull View collateralAssetsText, @NonNull View pendingAssetsText, @NonNull View searchIcon, @NonNull View convertCoinAmountText, @NonNull View assetsSecretIcon, @NonNull View searchLayout, @NonNull View introductionText, @NonNull View pledgeTopicText, @NonNull View collateralAssetsTitle, @NonNull View pendingAssetsTitle) {
    this.pendingAssetsTitle = pendingAssetsTitle;
    this.collateralAssetsTitle = collateralAssetsTitle;
    this.pledgeTopicText = pledgeTopicText;
    this.introductionText = introductionText;
    this.searchLayout = searchLayout;
    this.assetsSecretIcon = assetsSecretIcon;
    this.convertCoinAmountText = convertCoinAmountText;
    this.searchIcon = searchIcon;
    this.pendingAssetsText = pendingAssetsText;
    this.collateralAssetsText = collateralAssetsText;
    this.approximateValueText = approximateValueText;
    this.recordIcon = recordIcon;
    this.accountRecyclerView = accountRecyclerView;
    this.convertCoinUnitText = convertCoinUnitText;
    this.onlyShowLoanedAssetsCheckBox = onlyShowLoanedAssetsCheckBox;
    this.searchEditText = searchEditText;
    this.rootView = rootView;
    this.tvLiqLtv = tvLiqLtv;
    this.liqLtvText = tvLiqLtv;
    this.tvPending = tvPending;
    this.pendingText = tvPending;
    this.viewIndicator = viewIndicator;
    this.indicatorView = viewIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeLiqLtvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPledgeLiqLtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that inflate returns this row's root, not the parent.
    View root = inflater.inflate(R.layout.item_pledge_liq_ltv, parent, false);
    // Passing true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPledgeLiqLtvBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view, and only that ID is reported.
    missingId: {
      id = R.id.tv_liq_ltv;
      TextView tvLiqLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqLtv == null) {
        break missingId;
      }

      id = R.id.tv_pending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      id = R.id.search_edit_text;
      View searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.only_show_loaned_assets_check_box;

      View onlyShowLoanedAssetsCheckBox = ViewBindings.findChildViewById(rootView, id);

      if (onlyShowLoanedAssetsCheckBox == null) {

        break missingId;

      }


      id = R.id.convert_coin_unit_text;


      View convertCoinUnitText = ViewBindings.findChildViewById(rootView, id);


      if (convertCoinUnitText == null) {


        break missingId;


      }



      id = R.id.account_recycler_view;



      View accountRecyclerView = ViewBindings.findChildViewById(rootView, id);



      if (accountRecyclerView == null) {



        break missingId;



      }




      id = R.id.record_icon;




      View recordIcon = ViewBindings.findChildViewById(rootView, id);




      if (recordIcon == null) {




        break missingId;




      }





      id = R.id.approximate_value_text;





      View approximateValueText = ViewBindings.findChildViewById(rootView, id);





      if (approximateValueText == null) {





        break missingId;





      }






      id = R.id.collateral_assets_text;






      View collateralAssetsText = ViewBindings.findChildViewById(rootView, id);






      if (collateralAssetsText == null) {






        break missingId;






      }







      id = R.id.pending_assets_text;







      View pendingAssetsText = ViewBindings.findChildViewById(rootView, id);







      if (pendingAssetsText == null) {







        break missingId;







      }








      id = R.id.search_icon;








      View searchIcon = ViewBindings.findChildViewById(rootView, id);








      if (searchIcon == null) {








        break missingId;








      }









      id = R.id.convert_coin_amount_text;









      View convertCoinAmountText = ViewBindings.findChildViewById(rootView, id);









      if (convertCoinAmountText == null) {









        break missingId;









      }










      id = R.id.assets_secret_icon;










      View assetsSecretIcon = ViewBindings.findChildViewById(rootView, id);










      if (assetsSecretIcon == null) {










        break missingId;










      }











      id = R.id.search_layout;











      View searchLayout = ViewBindings.findChildViewById(rootView, id);











      if (searchLayout == null) {











        break missingId;











      }












      id = R.id.introduction_text;












      View introductionText = ViewBindings.findChildViewById(rootView, id);












      if (introductionText == null) {












        break missingId;












      }













      id = R.id.pledge_topic_text;













      View pledgeTopicText = ViewBindings.findChildViewById(rootView, id);













      if (pledgeTopicText == null) {













        break missingId;













      }














      id = R.id.collateral_assets_title;














      View collateralAssetsTitle = ViewBindings.findChildViewById(rootView, id);














      if (collateralAssetsTitle == null) {














        break missingId;














      }















      id = R.id.pending_assets_title;















      View pendingAssetsTitle = ViewBindings.findChildViewById(rootView, id);















      if (pendingAssetsTitle == null) {















        break missingId;















      }
















      return new ItemPledgeLiqLtvBinding((LinearLayout) rootView, tvLiqLtv, tvPending,
          viewIndicator, searchEditText, onlyShowLoanedAssetsCheckBox, convertCoinUnitText, accountRecyclerView, recordIcon, approximateValueText, collateralAssetsText, pendingAssetsText, searchIcon, convertCoinAmountText, assetsSecretIcon, searchLayout, introductionText, pledgeTopicText, collateralAssetsTitle, pendingAssetsTitle);
    }
    // id holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
