/*
 * Binds the auto-invest market picker layout under a ConstraintLayout root: a search field, a
 * market list, market, price and change texts, and a close image. Inflation and binding meet in
 * bind, which resolves each id in turn and throws on the first one missing. The constructor keeps
 * the views in final fields, so a returned binding never needs another lookup.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of dialog fragment auto invest market select that the code reads.
 */
public final class DialogFragmentAutoInvestMarketSelectBinding implements ViewBinding {
  /**
   * The layout root bind received, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView marketList;

  @NonNull
  public final TextView marketText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final EditText searchEditText;

  private DialogFragmentAutoInvestMarketSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView changeText, @NonNull ImageView closeIcon, @NonNull RecyclerView marketList, @NonNull TextView marketText, @NonNull TextView priceText, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.changeText = changeText;
    this.closeIcon = closeIcon;
    this.marketList = marketList;
    this.marketText = marketText;
    this.priceText = priceText;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAutoInvestMarketSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAutoInvestMarketSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind requires, while the
    // parent still sets layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_auto_invest_market_select, parent, false);
    // A true attachToParent requires a non-null parent; the short overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAutoInvestMarketSelectBinding bind(@NonNull View rootView) {
    // After the labeled block, id is the lookup that returned null.
    int id;
    missingId: {
      id = R.id.change_text;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Example: if change_text and close_icon are found but market_list is not, the block is left
      // here, the three later lookups are skipped, and the message names market_list.
      id = R.id.market_list;
      RecyclerView marketList = ViewBindings.findChildViewById(rootView, id);
      if (marketList == null) {
        break missingId;
      }

      id = R.id.market_text;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      // Typed by this assignment, so a view with search_edit_text that is not an EditText fails
      // with ClassCastException.
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Views are passed in lookup order; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogFragmentAutoInvestMarketSelectBinding((ConstraintLayout) rootView, changeText, closeIcon, marketList, marketText, priceText, searchEditText);
    }
    // The full resource name is used so the message identifies the view without the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
