/*
 * Binds the include_auto_invest_data_overview layout, whose root is a ConstraintLayout, to final
 * fields for thirteen child views. inflate(inflater) delegates to the three-argument inflate,
 * which inflates the layout and passes the root to bind; bind can also take a view inflated
 * elsewhere from the same layout. bind resolves the children by id in a fixed order and throws on
 * the first missing one, so a binding object exists only when all thirteen were found. Eight of
 * the views are published twice, under a tv- or iv-prefixed name and under an alias, with both
 * fields holding the same instance.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeAutoInvestDataOverviewBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and never looked up. bind casts the view it receives only
   * after the thirteen lookups, so a missing child is reported before a wrong root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes every view it references in the
   * layout at once.
   */
  @NonNull
  public final Group groupCollapse;

  /**
   * The constructor also assigns this same ImageView to arrowIcon.
   */
  @NonNull
  public final ImageView ivArrow;


  /** ivArrow under the name its callers use. */

  @NonNull

  public final ImageView arrowIcon;

  /**
   * This label has an alias, as does tvLastPriceLabel, while tvBuyAveragePriceLabel,
   * tvBuyCountLabel and tvCreateTimeLabel do not. The constructor alone decides which fields are
   * paired.
   */
  @NonNull
  public final TextView tvBuyAmountLabel;


  /** tvBuyAmountLabel under the name its callers use. */

  @NonNull

  public final TextView buyAmountLabel;

  @NonNull
  public final TextView tvBuyAmountValue;


  /** tvBuyAmountValue under the name its callers use. */

  @NonNull

  public final TextView buyAmountValue;

  @NonNull
  public final TextView tvBuyAveragePriceLabel;

  @NonNull
  public final TextView tvBuyAveragePriceValue;


  /** tvBuyAveragePriceValue under the name its callers use. */

  @NonNull

  public final TextView buyAveragePriceValue;

  @NonNull
  public final TextView tvBuyCountLabel;

  @NonNull
  public final TextView tvBuyCountValue;


  /** tvBuyCountValue under the name its callers use. */

  @NonNull

  public final TextView buyCountValue;

  @NonNull
  public final TextView tvCreateTimeLabel;

  @NonNull
  public final TextView tvCreateTimeValue;


  /** tvCreateTimeValue under the name its callers use. */

  @NonNull

  public final TextView createTimeValue;

  @NonNull
  public final TextView tvLastPriceLabel;


  /** tvLastPriceLabel under the name its callers use. */

  @NonNull

  public final TextView lastPriceLabel;

  @NonNull
  public final TextView tvLastPriceValue;


  /** tvLastPriceValue under the name its callers use. */

  @NonNull

  public final TextView lastPriceValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, with views already checked for null and in the same order as the
   * lookups. Eight of the parameters are each written to two fields.
   */
  private IncludeAutoInvestDataOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupCollapse, @NonNull ImageView ivArrow, @NonNull TextView tvBuyAmountLabel,
      @NonNull TextView tvBuyAmountValue, @NonNull TextView tvBuyAveragePriceLabel,
      @NonNull TextView tvBuyAveragePriceValue, @NonNull TextView tvBuyCountLabel,
      @NonNull TextView tvBuyCountValue, @NonNull TextView tvCreateTimeLabel,
      @NonNull TextView tvCreateTimeValue, @NonNull TextView tvLastPriceLabel,
      @NonNull TextView tvLastPriceValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupCollapse = groupCollapse;
    this.ivArrow = ivArrow;
    // The alias and the prefixed field hold one object, so each pair is one view, and because both
    // are final they cannot drift apart.
    this.arrowIcon = ivArrow;
    this.tvBuyAmountLabel = tvBuyAmountLabel;
    this.buyAmountLabel = tvBuyAmountLabel;
    this.tvBuyAmountValue = tvBuyAmountValue;
    this.buyAmountValue = tvBuyAmountValue;
    this.tvBuyAveragePriceLabel = tvBuyAveragePriceLabel;
    this.tvBuyAveragePriceValue = tvBuyAveragePriceValue;
    this.buyAveragePriceValue = tvBuyAveragePriceValue;
    this.tvBuyCountLabel = tvBuyCountLabel;
    this.tvBuyCountValue = tvBuyCountValue;
    this.buyCountValue = tvBuyCountValue;
    this.tvCreateTimeLabel = tvCreateTimeLabel;
    this.tvCreateTimeValue = tvCreateTimeValue;
    this.createTimeValue = tvCreateTimeValue;
    this.tvLastPriceLabel = tvLastPriceLabel;
    this.lastPriceLabel = tvLastPriceLabel;
    this.tvLastPriceValue = tvLastPriceValue;
    this.lastPriceValue = tvLastPriceValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The returned root has no parent-based LayoutParams
   * until it is added somewhere.
   */
  @NonNull
  public static IncludeAutoInvestDataOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAutoInvestDataOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the argument, so inflate returns the layout's own root,
    // which bind needs. Passing the parent still lets the inflater build LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.include_auto_invest_data_overview, parent, false);
    // attachToParent true requires a non-null parent, since the root is attached only by this
    // addView after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAutoInvestDataOverviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The return at the end of this block is reached only when all thirteen lookups succeed. Any
    // break skips it with id naming the view that was not found.
    missingId: {
      id = R.id.group_collapse;
      Group groupCollapse = ViewBindings.findChildViewById(rootView, id);
      if (groupCollapse == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount_label;
      TextView tvBuyAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount_value;
      TextView tvBuyAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_buy_average_price_label;
      TextView tvBuyAveragePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAveragePriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_average_price_value;
      TextView tvBuyAveragePriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAveragePriceValue == null) {
        break missingId;
      }

      id = R.id.tv_buy_count_label;
      TextView tvBuyCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_count_value;
      TextView tvBuyCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCountValue == null) {
        break missingId;
      }

      id = R.id.tv_create_time_label;
      TextView tvCreateTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_create_time_value;
      TextView tvCreateTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_last_price_label;
      TextView tvLastPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_price_value;
      TextView tvLastPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeAutoInvestDataOverviewBinding((ConstraintLayout) rootView, groupCollapse,
          ivArrow, tvBuyAmountLabel, tvBuyAmountValue, tvBuyAveragePriceLabel,
          tvBuyAveragePriceValue, tvBuyCountLabel, tvBuyCountValue, tvCreateTimeLabel,
          tvCreateTimeValue, tvLastPriceLabel, tvLastPriceValue, tvTitle);
    }
    // Example: with tv_buy_count_value absent, seven lookups succeed and the break happens with id
    // set to R.id.tv_buy_count_value. getResourceName turns that id into the package:type/entry
    // name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
