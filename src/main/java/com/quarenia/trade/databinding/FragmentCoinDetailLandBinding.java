/*
 * Binds the fragment_coin_detail_land layout, a ConstraintLayout holding twenty-three required
 * children. These are a barrier, a CoinQuotationTrendLineChart, two ImageViews, seven changeX
 * TextViews with seven matching labelX TextViews, four more texts and a divider view. inflate
 * always goes through bind, which looks up all twenty-three children in the same order the
 * constructor takes them. The first lookup that returns null ends the search and becomes a
 * NullPointerException carrying that ID's resource name, so a returned binding never has a null
 * field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.quarenia.trade.widget.linechart.CoinQuotationTrendLineChart;

public final class FragmentCoinDetailLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper; it is bound like any other child and must be present in the layout
   * for bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * findChildViewById is generic, so the assignment in bind casts the found view to this custom
   * type; a different view class under chart_quote_trend fails there with ClassCastException
   * rather than with the missing-view exception.
   */
  @NonNull
  public final CoinQuotationTrendLineChart quoteChart;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView coinIcon;

  /**
   * The change and label fields form two groups of seven with the same suffixes (1Month, 1Year,
   * 24h, 3Month, 6Month, 7Days, All); bind fills all seven changes before any label.
   */
  @NonNull
  public final TextView change1Month;

  @NonNull
  public final TextView change1Year;

  @NonNull
  public final TextView change24h;

  @NonNull
  public final TextView change3Month;

  @NonNull
  public final TextView change6Month;

  @NonNull
  public final TextView change7Days;

  @NonNull
  public final TextView changeAll;

  @NonNull
  public final TextView label1Month;

  @NonNull
  public final TextView label1Year;

  @NonNull
  public final TextView label24h;

  @NonNull
  public final TextView label3Month;

  @NonNull
  public final TextView label6Month;

  @NonNull
  public final TextView label7Days;

  @NonNull
  public final TextView labelAll;

  /**
   * nameText, priceText, quoteChangeText and shortNameText are looked up after all fourteen change
   * and label views.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quoteChangeText;

  @NonNull
  public final TextView shortNameText;

  /**
   * Typed as plain View, so whatever view sits under view12 is accepted without any cast.
   */
  @NonNull
  public final View divider;

  /**
   * Parameter order is fixed and must match the argument list in bind exactly. Most parameters
   * share the TextView type, so swapping two of them would still compile and would bind the wrong
   * view.
   */
  private FragmentCoinDetailLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull CoinQuotationTrendLineChart quoteChart,
      @NonNull ImageView closeButton, @NonNull ImageView coinIcon, @NonNull TextView change1Month,
      @NonNull TextView change1Year, @NonNull TextView change24h, @NonNull TextView change3Month,
      @NonNull TextView change6Month, @NonNull TextView change7Days, @NonNull TextView changeAll,
      @NonNull TextView label1Month, @NonNull TextView label1Year, @NonNull TextView label24h,
      @NonNull TextView label3Month, @NonNull TextView label6Month, @NonNull TextView label7Days,
      @NonNull TextView labelAll, @NonNull TextView nameText, @NonNull TextView priceText,
      @NonNull TextView quoteChangeText, @NonNull TextView shortNameText, @NonNull View divider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.quoteChart = quoteChart;
    this.closeButton = closeButton;
    this.coinIcon = coinIcon;
    this.change1Month = change1Month;
    this.change1Year = change1Year;
    this.change24h = change24h;
    this.change3Month = change3Month;
    this.change6Month = change6Month;
    this.change7Days = change7Days;
    this.changeAll = changeAll;
    this.label1Month = label1Month;
    this.label1Year = label1Year;
    this.label24h = label24h;
    this.label3Month = label3Month;
    this.label6Month = label6Month;
    this.label7Days = label7Days;
    this.labelAll = labelAll;
    this.nameText = nameText;
    this.priceText = priceText;
    this.quoteChangeText = quoteChangeText;
    this.shortNameText = shortNameText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinDetailLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinDetailLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the fully qualified app R for the layout. parent is given only to build layout
    // parameters; attachToRoot stays false, and attaching is done by addView below.
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.fragment_coin_detail_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinDetailLandBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip every remaining lookup and the return, landing
    // directly on the exception code after the block.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.chart_quote_trend;
      CoinQuotationTrendLineChart quoteChart = ViewBindings.findChildViewById(rootView, id);
      if (quoteChart == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.iv_coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      // The seven change lookups run 1month, 1year, 24, 3month, 6month, 7days, all, which matches
      // the constructor's parameter order rather than sorting by suffix length.
      id = com.quarenia.trade.play.R.id.tv_change_1month;
      TextView change1Month = ViewBindings.findChildViewById(rootView, id);
      if (change1Month == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_change_1year;
      TextView change1Year = ViewBindings.findChildViewById(rootView, id);
      if (change1Year == null) {
        break missingId;
      }

      // The ID here is tv_change_24 while the field is change24h. The matching label uses
      // tv_label_24h, so searches for the two IDs differ.
      id = com.quarenia.trade.play.R.id.tv_change_24;
      TextView change24h = ViewBindings.findChildViewById(rootView, id);
      if (change24h == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_change_3month;
      TextView change3Month = ViewBindings.findChildViewById(rootView, id);
      if (change3Month == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_change_6month;
      TextView change6Month = ViewBindings.findChildViewById(rootView, id);
      if (change6Month == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_change_7days;
      TextView change7Days = ViewBindings.findChildViewById(rootView, id);
      if (change7Days == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_change_all;
      TextView changeAll = ViewBindings.findChildViewById(rootView, id);
      if (changeAll == null) {
        break missingId;
      }

      // Label lookups follow the same suffix order as the change lookups above.
      id = com.quarenia.trade.play.R.id.tv_label_1month;
      TextView label1Month = ViewBindings.findChildViewById(rootView, id);
      if (label1Month == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_label_1year;
      TextView label1Year = ViewBindings.findChildViewById(rootView, id);
      if (label1Year == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_label_24h;
      TextView label24h = ViewBindings.findChildViewById(rootView, id);
      if (label24h == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_label_3month;
      TextView label3Month = ViewBindings.findChildViewById(rootView, id);
      if (label3Month == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_label_6month;
      TextView label6Month = ViewBindings.findChildViewById(rootView, id);
      if (label6Month == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_label_7days;
      TextView label7Days = ViewBindings.findChildViewById(rootView, id);
      if (label7Days == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_label_all;
      TextView labelAll = ViewBindings.findChildViewById(rootView, id);
      if (labelAll == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_quote_change;
      TextView quoteChangeText = ViewBindings.findChildViewById(rootView, id);
      if (quoteChangeText == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_short_name;
      TextView shortNameText = ViewBindings.findChildViewById(rootView, id);
      if (shortNameText == null) {
        break missingId;
      }

      // view12 backs the divider field; as a plain View it needs no cast.
      id = com.quarenia.trade.play.R.id.view12;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups returned non-null. Arguments mirror the
      // constructor order, and rootView must be a ConstraintLayout for the cast.
      return new FragmentCoinDetailLandBinding((ConstraintLayout) rootView, barrier, quoteChart,
          closeButton, coinIcon, change1Month, change1Year, change24h, change3Month, change6Month,
          change7Days, changeAll, label1Month, label1Year, label24h, label3Month, label6Month,
          label7Days, labelAll, nameText, priceText, quoteChangeText, shortNameText, divider);
    }
    // Example: if every view up to tv_price is present but tv_quote_change is missing, id holds
    // the tv_quote_change ID here and the message ends with its resource name. tv_short_name and
    // view12 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
