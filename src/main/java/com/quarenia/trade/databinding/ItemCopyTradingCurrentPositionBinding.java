/*
 * Resolves the twenty required children of the item_copy_trading_current_position row into typed
 * fields. These are a FillButton, a nested ConstraintLayout, an image view, and seventeen text
 * views that mostly come in label and value pairs for amount, average opening price, liquidation
 * price, margin ratio, position margin, profit and profit rate. Both inflate overloads create the
 * row and delegate to bind. bind walks the IDs in the sorted order of their names, one nested
 * check per child. It throws a NullPointerException naming the first absent ID, or casts the root
 * to ConstraintLayout and calls the private constructor with all twenty views.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCopyTradingCurrentPositionBinding implements ViewBinding {
  /**
   * The row's top ConstraintLayout, returned by getRoot. It is a different object from
   * bottomLayout, which is a nested child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Typed as FillButton, a widget from the shared UI module. The view at btn_market_price_flat
   * must be that class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final FillButton marketPriceFlatButton;

  /**
   * A nested ConstraintLayout found under cl_bottom_layout. The root is never searched for it, and
   * the root cannot stand in for it.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView addMarginIcon;

  /**
   * Each quantity has a label view and a value view with matching ID names. Both halves are
   * required, so a row missing only a label still fails bind.
   */
  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final TextView averageOpeningPriceLabel;

  @NonNull
  public final TextView averageOpeningPriceValue;

  @NonNull
  public final TextView liquidationPriceLabel;

  @NonNull
  public final TextView liquidationPriceValue;

  @NonNull
  public final TextView marginRatioLabel;

  @NonNull
  public final TextView marginRatioValue;

  /**
   * Unlike the paired fields, tv_market, tv_side and tv_type each resolve to a single text view
   * with no label partner.
   */
  @NonNull
  public final TextView marketText;

  @NonNull
  public final TextView positionMarginLabel;

  @NonNull
  public final TextView positionMarginValue;

  @NonNull
  public final TextView profitLabel;

  @NonNull
  public final TextView profitRateLabel;

  @NonNull
  public final TextView profitRateValue;

  @NonNull
  public final TextView profitValue;

  @NonNull
  public final TextView sideText;

  @NonNull
  public final TextView typeText;

  /**
   * The arguments are positional, and seventeen of them share the TextView type. Swapping two of
   * them in the call inside bind would still compile but would wire the wrong view to a field, so
   * the call's order must track this list.
   */
  private ItemCopyTradingCurrentPositionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FillButton marketPriceFlatButton, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView addMarginIcon, @NonNull TextView amountLabel,
      @NonNull TextView amountValue, @NonNull TextView averageOpeningPriceLabel,
      @NonNull TextView averageOpeningPriceValue, @NonNull TextView liquidationPriceLabel,
      @NonNull TextView liquidationPriceValue, @NonNull TextView marginRatioLabel,
      @NonNull TextView marginRatioValue, @NonNull TextView marketText,
      @NonNull TextView positionMarginLabel, @NonNull TextView positionMarginValue,
      @NonNull TextView profitLabel, @NonNull TextView profitRateLabel,
      @NonNull TextView profitRateValue, @NonNull TextView profitValue, @NonNull TextView sideText,
      @NonNull TextView typeText) {
    this.rootLayout = rootLayout;
    this.marketPriceFlatButton = marketPriceFlatButton;
    this.bottomLayout = bottomLayout;
    this.addMarginIcon = addMarginIcon;
    this.amountLabel = amountLabel;
    this.amountValue = amountValue;
    this.averageOpeningPriceLabel = averageOpeningPriceLabel;
    this.averageOpeningPriceValue = averageOpeningPriceValue;
    this.liquidationPriceLabel = liquidationPriceLabel;
    this.liquidationPriceValue = liquidationPriceValue;
    this.marginRatioLabel = marginRatioLabel;
    this.marginRatioValue = marginRatioValue;
    this.marketText = marketText;
    this.positionMarginLabel = positionMarginLabel;
    this.positionMarginValue = positionMarginValue;
    this.profitLabel = profitLabel;
    this.profitRateLabel = profitRateLabel;
    this.profitRateValue = profitRateValue;
    this.profitValue = profitValue;
    this.sideText = sideText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCopyTradingCurrentPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the row detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyTradingCurrentPositionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to here. The addView below runs
    // only when attachToParent is true, and needs a non-null parent in that case.
    View view = inflater.inflate(R.layout.item_copy_trading_current_position, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemCopyTradingCurrentPositionBinding bind(@NonNull View view) {
    // viewId is updated before every lookup. Whichever lookup first returns null leaves its ID
    // here for the exception message.
    int viewId = R.id.btn_market_price_flat;
    // A view of the wrong class under this ID raises ClassCastException at once rather than the
    // missing-view NullPointerException.
    FillButton marketPriceFlatButton = (FillButton) ViewBindings.findChildViewById(view, R.id.btn_market_price_flat);
    if (marketPriceFlatButton != null) {
      viewId = R.id.cl_bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_bottom_layout);
      if (bottomLayout != null) {
        viewId = R.id.iv_add_margin;
        ImageView addMarginIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_add_margin);
        if (addMarginIcon != null) {
          viewId = R.id.tv_amount_label;
          TextView amountLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_amount_label);
          if (amountLabel != null) {
            viewId = R.id.tv_amount_value;
            TextView amountValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_amount_value);
            if (amountValue != null) {
              // The long ID names still follow sorted order: tv_average_opening_price_label comes
              // right after the tv_amount pair and before tv_liquidation_price_label.
              viewId = R.id.tv_average_opening_price_label;
              TextView averageOpeningPriceLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_average_opening_price_label);
              if (averageOpeningPriceLabel != null) {
                viewId = R.id.tv_average_opening_price_value;
                TextView averageOpeningPriceValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_average_opening_price_value);
                if (averageOpeningPriceValue != null) {
                  viewId = R.id.tv_liquidation_price_label;
                  TextView liquidationPriceLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_liquidation_price_label);
                  if (liquidationPriceLabel != null) {
                    viewId = R.id.tv_liquidation_price_value;
                    TextView liquidationPriceValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_liquidation_price_value);
                    if (liquidationPriceValue != null) {
                      viewId = R.id.tv_margin_ratio_label;
                      TextView marginRatioLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_margin_ratio_label);
                      if (marginRatioLabel != null) {
                        viewId = R.id.tv_margin_ratio_value;
                        TextView marginRatioValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_margin_ratio_value);
                        if (marginRatioValue != null) {
                          // tv_market comes after tv_margin_ratio_value because, after the shared
                          // "mar", 'g' sorts before 'k'. The order is by ID name, not by where
                          // views sit on screen.
                          viewId = R.id.tv_market;
                          TextView marketText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_market);
                          if (marketText != null) {
                            viewId = R.id.tv_position_margin_label;
                            TextView positionMarginLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_position_margin_label);
                            if (positionMarginLabel != null) {
                              viewId = R.id.tv_position_margin_value;
                              TextView positionMarginValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_position_margin_value);
                              if (positionMarginValue != null) {
                                viewId = R.id.tv_profit_label;
                                TextView profitLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_profit_label);
                                if (profitLabel != null) {
                                  // The profit IDs are checked as tv_profit_label,
                                  // tv_profit_rate_label, tv_profit_rate_value and then
                                  // tv_profit_value, the sorted order, so the profit label and
                                  // value are not adjacent in the lookups.
                                  viewId = R.id.tv_profit_rate_label;
                                  TextView profitRateLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_profit_rate_label);
                                  if (profitRateLabel != null) {
                                    viewId = R.id.tv_profit_rate_value;
                                    TextView profitRateValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_profit_rate_value);
                                    if (profitRateValue != null) {
                                      viewId = R.id.tv_profit_value;
                                      TextView profitValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_profit_value);
                                      if (profitValue != null) {
                                        viewId = R.id.tv_side;
                                        TextView sideText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_side);
                                        if (sideText != null) {
                                          viewId = R.id.tv_type;
                                          TextView typeText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_type);
                                          if (typeText != null) {
                                            // Reached only after all twenty lookups succeed. The
                                            // root is cast here last, so a row whose root is not a
                                            // ConstraintLayout fails only after its children are
                                            // all found.
                                            return new ItemCopyTradingCurrentPositionBinding((ConstraintLayout) view, marketPriceFlatButton, bottomLayout, addMarginIcon, amountLabel, amountValue, averageOpeningPriceLabel, averageOpeningPriceValue, liquidationPriceLabel, liquidationPriceValue, marginRatioLabel, marginRatioValue, marketText, positionMarginLabel, positionMarginValue, profitLabel, profitRateLabel, profitRateValue, profitValue, sideText, typeText);
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only the first missing ID in lookup order is named. For example, if tv_side and
    // tv_amount_label are both absent, the nesting stops at tv_amount_label, the fourth lookup,
    // and tv_side is never reached.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
