/*
 * Binds one row of a selectable small-balance exchange list. The row is a ConstraintLayout with a
 * check box, start and end guidelines, and label/value text pairs for balance, exchange and market
 * value. inflate builds list_item_samll_exchange and hands it to bind, which resolves nine
 * children by id, stops at the first absent one and throws with its resource name. Four views are
 * exposed under two field names each, and the constructor points both names at the same view
 * object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ListItemSamllExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;


  /** cbSelect under the name its callers use. */

  @NonNull

  public final AppCompatCheckBox selectCheckBox;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final TextView tvBalanceValue;


  /** tvBalanceValue under the name its callers use. */

  @NonNull

  public final TextView balanceValue;

  @NonNull
  public final TextView tvExchangeLabel;

  @NonNull
  public final TextView tvExchangeValue;


  /** tvExchangeValue under the name its callers use. */

  @NonNull

  public final TextView exchangeValue;

  @NonNull
  public final TextView tvMarketValueLabel;

  @NonNull
  public final TextView tvMarketValueValue;


  /** tvMarketValueValue under the name its callers use. */

  @NonNull

  public final TextView marketValueValue;

  /**
   * The constructor takes only the nine looked-up views plus the root. The four alias fields are
   * not parameters; they are filled from the same arguments.
   */
  private ListItemSamllExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull TextView tvBalanceLabel,
      @NonNull TextView tvBalanceValue, @NonNull TextView tvExchangeLabel,
      @NonNull TextView tvExchangeValue, @NonNull TextView tvMarketValueLabel,
      @NonNull TextView tvMarketValueValue) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    // Gets the same reference as cbSelect, not a second view, so listeners or check state set
    // through either name affect the one check box.
    this.selectCheckBox = cbSelect;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvBalanceValue = tvBalanceValue;
    // Same object as tvBalanceValue; text set through balanceValue shows in the same view.
    this.balanceValue = tvBalanceValue;
    this.tvExchangeLabel = tvExchangeLabel;
    this.tvExchangeValue = tvExchangeValue;
    // Same object as tvExchangeValue.
    this.exchangeValue = tvExchangeValue;
    this.tvMarketValueLabel = tvMarketValueLabel;
    this.tvMarketValueValue = tvMarketValueValue;
    // Same object as tvMarketValueValue.
    this.marketValueValue = tvMarketValueValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSamllExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSamllExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_samll_exchange, parent, false);
    // Needs a non-null parent when attachToParent is true; the row is added before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSamllExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out with id still holding its own id, so the lookup order decides
    // which missing view gets reported.
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      // A Guideline is a view in the hierarchy, so it is looked up and required like the text
      // views; a layout without it fails here.
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tv_balance_label;
      TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_balance_value;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_exchange_label;
      TextView tvExchangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeLabel == null) {
        break missingId;
      }

      id = R.id.tv_exchange_value;
      TextView tvExchangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeValue == null) {
        break missingId;
      }

      id = R.id.tv_market_value_label;
      TextView tvMarketValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_market_value_value;
      TextView tvMarketValueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketValueValue == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The alias fields are filled inside the
      // constructor, so bind passes each view only once.
      return new ListItemSamllExchangeBinding((ConstraintLayout) rootView, cbSelect, endGuideline,
          startGuideline, tvBalanceLabel, tvBalanceValue, tvExchangeLabel, tvExchangeValue,
          tvMarketValueLabel, tvMarketValueValue);
    }
    // Reached only by break; the numeric id becomes a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
