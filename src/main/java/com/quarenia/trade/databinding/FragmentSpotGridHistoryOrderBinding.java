/*
 * Binds the fragment_spot_grid_history_order layout to typed references: a ConstraintLayout root
 * holding one RecyclerView and twenty TextViews, most of them in label and value pairs. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up every child by its
 * R.id in a fixed order and passes them all to the private constructor. bind can also be called on
 * its own, on a tree inflated elsewhere. The finished object only holds references and sets no
 * text, listeners or adapters.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of fragment spot grid history order that the code reads.
 */
public final class FragmentSpotGridHistoryOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the root already typed as a
   * ConstraintLayout; bind casts the root to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null, because bind never calls the constructor unless each
   * lookup succeeded, so callers need no null checks.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDealAmountLabel;

  @NonNull
  public final TextView tvDealAmountValue;

  @NonNull
  public final TextView tvDealAvgPriceLabel;

  @NonNull
  public final TextView tvDealAvgPriceValue;

  @NonNull
  public final TextView tvDealValueLabel;

  @NonNull
  public final TextView tvDealValueValue;

  @NonNull
  public final TextView tvDelegationAmountLabel;

  @NonNull
  public final TextView tvDelegationAmountValue;

  @NonNull
  public final TextView tvDelegationPriceLabel;

  @NonNull
  public final TextView tvDelegationPriceValue;

  @NonNull
  public final TextView tvFeeLabel;

  @NonNull
  public final TextView tvFeeValue;

  @NonNull
  public final TextView tvGridProfitLabel;

  @NonNull
  public final TextView tvGridProfitValue;

  @NonNull
  public final TextView tvLatestMatchCount;

  @NonNull
  public final TextView tvMatchCount;

  @NonNull
  public final TextView tvProfitLabel;

  @NonNull
  public final TextView tvProfitValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTradeType;

  /**
   * Private so that instances come only from bind, which enforces the non-null contract. The
   * argument order must match the call in bind exactly: most parameters are TextViews, so swapping
   * two would still compile and bind the wrong view.
   */
  private FragmentSpotGridHistoryOrderBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvDealAmountLabel, @NonNull TextView tvDealAmountValue, @NonNull TextView tvDealAvgPriceLabel, @NonNull TextView tvDealAvgPriceValue, @NonNull TextView tvDealValueLabel, @NonNull TextView tvDealValueValue, @NonNull TextView tvDelegationAmountLabel, @NonNull TextView tvDelegationAmountValue, @NonNull TextView tvDelegationPriceLabel, @NonNull TextView tvDelegationPriceValue, @NonNull TextView tvFeeLabel, @NonNull TextView tvFeeValue, @NonNull TextView tvGridProfitLabel, @NonNull TextView tvGridProfitValue, @NonNull TextView tvLatestMatchCount, @NonNull TextView tvMatchCount, @NonNull TextView tvProfitLabel, @NonNull TextView tvProfitValue, @NonNull TextView tvTime, @NonNull TextView tvTradeType) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvDealAmountLabel = tvDealAmountLabel;
    this.tvDealAmountValue = tvDealAmountValue;
    this.tvDealAvgPriceLabel = tvDealAvgPriceLabel;
    this.tvDealAvgPriceValue = tvDealAvgPriceValue;
    this.tvDealValueLabel = tvDealValueLabel;
    this.tvDealValueValue = tvDealValueValue;
    this.tvDelegationAmountLabel = tvDelegationAmountLabel;
    this.tvDelegationAmountValue = tvDelegationAmountValue;
    this.tvDelegationPriceLabel = tvDelegationPriceLabel;
    this.tvDelegationPriceValue = tvDelegationPriceValue;
    this.tvFeeLabel = tvFeeLabel;
    this.tvFeeValue = tvFeeValue;
    this.tvGridProfitLabel = tvGridProfitLabel;
    this.tvGridProfitValue = tvGridProfitValue;
    this.tvLatestMatchCount = tvLatestMatchCount;
    this.tvMatchCount = tvMatchCount;
    this.tvProfitLabel = tvProfitLabel;
    this.tvProfitValue = tvProfitValue;
    this.tvTime = tvTime;
    this.tvTradeType = tvTradeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; for a binding made through inflate, this is the top
    // view of the newly inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentSpotGridHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotGridHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies
    // LayoutParams for the root, and attaching is done separately below, so that bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_spot_grid_history_order, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotGridHistoryOrderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labeled block, it still holds the
    // ID of the view that was not found.
    int id;
    // Any failed lookup breaks out of this block, past the return, straight to the exception
    // below. The label and the later String local can share a name because Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. The result is cast to the declared type, so a view
      // with this ID but another class fails with ClassCastException rather than null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_deal_amount_label;
      TextView tvDealAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_amount_value;
      TextView tvDealAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_deal_avg_price_label;
      TextView tvDealAvgPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAvgPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_avg_price_value;
      TextView tvDealAvgPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAvgPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_deal_value_label;
      TextView tvDealValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_value_value;
      TextView tvDealValueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDealValueValue == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount_label;
      TextView tvDelegationAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount_value;
      TextView tvDelegationAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price_label;
      TextView tvDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price_value;
      TextView tvDelegationPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPriceValue == null) {
        break missingId;
      }

      // Lookups stop at the first missing ID: if both tv_fee_label and tv_time were absent, only
      // tv_fee_label would be reported, because it is checked first.
      id = R.id.tv_fee_label;
      TextView tvFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_fee_value;
      TextView tvFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValue == null) {
        break missingId;
      }

      id = R.id.tv_grid_profit_label;
      TextView tvGridProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGridProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_grid_profit_value;
      TextView tvGridProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGridProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_latest_match_count;
      TextView tvLatestMatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestMatchCount == null) {
        break missingId;
      }

      id = R.id.tv_match_count;
      TextView tvMatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchCount == null) {
        break missingId;
      }

      id = R.id.tv_profit_label;
      TextView tvProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit_value;
      TextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitValue == null) {
        break missingId;
      }

      // R.id.tv_time is the same constant that the countdown binding uses; each search is limited
      // to its own root's descendants, so the two layouts do not clash.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout, before any field is set.
      return new FragmentSpotGridHistoryOrderBinding((ConstraintLayout) rootView, recyclerView, tvDealAmountLabel, tvDealAmountValue, tvDealAvgPriceLabel, tvDealAvgPriceValue, tvDealValueLabel, tvDealValueValue, tvDelegationAmountLabel, tvDelegationAmountValue, tvDelegationPriceLabel, tvDelegationPriceValue, tvFeeLabel, tvFeeValue, tvGridProfitLabel, tvGridProfitValue, tvLatestMatchCount, tvMatchCount, tvProfitLabel, tvProfitValue, tvTime, tvTradeType);
    }
    // Turns the numeric ID into its full resource name, in the form package:type/entry, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a binding is either complete or not created at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
