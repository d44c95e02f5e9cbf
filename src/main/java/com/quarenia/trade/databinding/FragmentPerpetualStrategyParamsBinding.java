/*
 * Holds typed references to the views of the perpetual strategy parameters layout, so callers can
 * fill label and value text without repeated id lookups. Callers get an instance from one of the
 * inflate overloads, which inflate the layout and pass its root to bind. They can also call bind
 * directly on a tree that is already inflated. bind looks up every child view by id in a fixed
 * order and either builds the binding from all of them or throws, naming the first id that is
 * missing, so a constructed binding never holds a null view. The root is a NestedScrollView
 * returned by getRoot, and the other fields pair each value text with its label text, next to
 * constraint barriers and a divider view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

/**
 * Every field is final and set once by the private constructor. Only bind calls that constructor,
 * and only after every lookup has succeeded, which is why all fields can carry NonNull and callers
 * need no null checks.
 */
public final class FragmentPerpetualStrategyParamsBinding implements ViewBinding {
  /**
   * The scrolling container at the top of the layout, kept private and exposed through getRoot; it
   * is the view bind received, cast to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Barrier fields come from ids of the form barrier_ plus the row name, so barrier_created_time
   * becomes createdTimeBarrier. As ConstraintLayout helpers they sit at the outer edge of the
   * views they reference and carry no text of their own.
   */
  @NonNull
  public final Barrier createdTimeBarrier;

  @NonNull
  public final Barrier dividerBarrier;

  @NonNull
  public final Barrier gridCountBarrier;

  @NonNull
  public final Barrier investedMarginBarrier;

  @NonNull
  public final Barrier leverageBarrier;

  @NonNull
  public final Barrier marketPriceBuildBarrier;

  @NonNull
  public final Barrier presetTriggerPriceBarrier;

  @NonNull
  public final Barrier priceRangeBarrier;

  @NonNull
  public final Barrier profitRatePerGridBarrier;

  @NonNull
  public final Barrier reservedMarginBarrier;

  @NonNull
  public final Barrier strategyDirectionBarrier;

  @NonNull
  public final Barrier strategyStartPriceBarrier;

  @NonNull
  public final Barrier takeProfitPriceBarrier;

  @NonNull
  public final Barrier terminateReasonBarrier;

  @NonNull
  public final Barrier terminatedTimeBarrier;

  /**
   * Each row has a value view with id tv_ plus the row name and a label view with the same id plus
   * _label. For example, tv_created_time and tv_created_time_label give createdTimeText and
   * createdTimeLabel.
   */
  @NonNull
  public final TextView createdTimeText;

  @NonNull
  public final TextView createdTimeLabel;

  @NonNull
  public final TextView gridCountText;

  @NonNull
  public final TextView gridCountLabel;

  @NonNull
  public final TextView investedMarginText;

  @NonNull
  public final TextView investedMarginLabel;

  @NonNull
  public final TextView leverageText;

  @NonNull
  public final TextView leverageLabel;

  @NonNull
  public final TextView marketPriceBuildText;

  @NonNull
  public final TextView marketPriceBuildLabel;

  /**
   * Typed as TextWithDrawableView rather than TextView, like reservedMarginText, stopLossPriceText
   * and stopProfitPriceText. The layout must declare these ids with that class or a subclass, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextWithDrawableView presetTriggerPriceText;

  @NonNull
  public final TextView presetTriggerPriceLabel;

  @NonNull
  public final TextView priceRangeText;

  @NonNull
  public final TextView priceRangeLabel;

  @NonNull
  public final TextView profitRatePerGridText;

  @NonNull
  public final TextView profitRatePerGridLabel;

  @NonNull
  public final TextWithDrawableView reservedMarginText;

  @NonNull
  public final TextView reservedMarginLabel;

  @NonNull
  public final TextWithDrawableView stopLossPriceText;

  @NonNull
  public final TextView stopLossPriceLabel;

  @NonNull
  public final TextWithDrawableView stopProfitPriceText;

  @NonNull
  public final TextView stopProfitPriceLabel;

  @NonNull
  public final TextView strategyDirectionText;

  @NonNull
  public final TextView strategyDirectionLabel;

  @NonNull
  public final TextView strategyStartPriceText;

  @NonNull
  public final TextView strategyStartPriceLabel;

  @NonNull
  public final TextView terminateReasonText;

  @NonNull
  public final TextView terminateReasonLabel;

  @NonNull
  public final TextView terminatedTimeText;

  @NonNull
  public final TextView terminatedTimeLabel;

  /**
   * A plain View, so any view class declared under view_divider satisfies the lookup; it is the
   * last id bind checks.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share the TextView or Barrier type, so swapping two still compiles and silently binds a label
   * to a value field or one row to another.
   */
  private FragmentPerpetualStrategyParamsBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier createdTimeBarrier, @NonNull Barrier dividerBarrier,
      @NonNull Barrier gridCountBarrier, @NonNull Barrier investedMarginBarrier,
      @NonNull Barrier leverageBarrier, @NonNull Barrier marketPriceBuildBarrier,
      @NonNull Barrier presetTriggerPriceBarrier, @NonNull Barrier priceRangeBarrier,
      @NonNull Barrier profitRatePerGridBarrier, @NonNull Barrier reservedMarginBarrier,
      @NonNull Barrier strategyDirectionBarrier, @NonNull Barrier strategyStartPriceBarrier,
      @NonNull Barrier takeProfitPriceBarrier, @NonNull Barrier terminateReasonBarrier,
      @NonNull Barrier terminatedTimeBarrier, @NonNull TextView createdTimeText,
      @NonNull TextView createdTimeLabel, @NonNull TextView gridCountText,
      @NonNull TextView gridCountLabel, @NonNull TextView investedMarginText,
      @NonNull TextView investedMarginLabel, @NonNull TextView leverageText,
      @NonNull TextView leverageLabel, @NonNull TextView marketPriceBuildText,
      @NonNull TextView marketPriceBuildLabel,
      @NonNull TextWithDrawableView presetTriggerPriceText,
      @NonNull TextView presetTriggerPriceLabel, @NonNull TextView priceRangeText,
      @NonNull TextView priceRangeLabel, @NonNull TextView profitRatePerGridText,
      @NonNull TextView profitRatePerGridLabel, @NonNull TextWithDrawableView reservedMarginText,
      @NonNull TextView reservedMarginLabel, @NonNull TextWithDrawableView stopLossPriceText,
      @NonNull TextView stopLossPriceLabel, @NonNull TextWithDrawableView stopProfitPriceText,
      @NonNull TextView stopProfitPriceLabel, @NonNull TextView strategyDirectionText,
      @NonNull TextView strategyDirectionLabel, @NonNull TextView strategyStartPriceText,
      @NonNull TextView strategyStartPriceLabel, @NonNull TextView terminateReasonText,
      @NonNull TextView terminateReasonLabel, @NonNull TextView terminatedTimeText,
      @NonNull TextView terminatedTimeLabel, @NonNull View viewDivider) {
    // Stores the references as given, with no lookups or checks, because bind has already proved
    // each one non-null.
    this.rootView = rootView;
    this.createdTimeBarrier = createdTimeBarrier;
    this.dividerBarrier = dividerBarrier;
    this.gridCountBarrier = gridCountBarrier;
    this.investedMarginBarrier = investedMarginBarrier;
    this.leverageBarrier = leverageBarrier;
    this.marketPriceBuildBarrier = marketPriceBuildBarrier;
    this.presetTriggerPriceBarrier = presetTriggerPriceBarrier;
    this.priceRangeBarrier = priceRangeBarrier;
    this.profitRatePerGridBarrier = profitRatePerGridBarrier;
    this.reservedMarginBarrier = reservedMarginBarrier;
    this.strategyDirectionBarrier = strategyDirectionBarrier;
    this.strategyStartPriceBarrier = strategyStartPriceBarrier;
    this.takeProfitPriceBarrier = takeProfitPriceBarrier;
    this.terminateReasonBarrier = terminateReasonBarrier;
    this.terminatedTimeBarrier = terminatedTimeBarrier;
    this.createdTimeText = createdTimeText;
    this.createdTimeLabel = createdTimeLabel;
    this.gridCountText = gridCountText;
    this.gridCountLabel = gridCountLabel;
    this.investedMarginText = investedMarginText;
    this.investedMarginLabel = investedMarginLabel;
    this.leverageText = leverageText;
    this.leverageLabel = leverageLabel;
    this.marketPriceBuildText = marketPriceBuildText;
    this.marketPriceBuildLabel = marketPriceBuildLabel;
    this.presetTriggerPriceText = presetTriggerPriceText;
    this.presetTriggerPriceLabel = presetTriggerPriceLabel;
    this.priceRangeText = priceRangeText;
    this.priceRangeLabel = priceRangeLabel;
    this.profitRatePerGridText = profitRatePerGridText;
    this.profitRatePerGridLabel = profitRatePerGridLabel;
    this.reservedMarginText = reservedMarginText;
    this.reservedMarginLabel = reservedMarginLabel;
    this.stopLossPriceText = stopLossPriceText;
    this.stopLossPriceLabel = stopLossPriceLabel;
    this.stopProfitPriceText = stopProfitPriceText;
    this.stopProfitPriceLabel = stopProfitPriceLabel;
    this.strategyDirectionText = strategyDirectionText;
    this.strategyDirectionLabel = strategyDirectionLabel;
    this.strategyStartPriceText = strategyStartPriceText;
    this.strategyStartPriceLabel = strategyStartPriceLabel;
    this.terminateReasonText = terminateReasonText;
    this.terminateReasonLabel = terminateReasonLabel;
    this.terminatedTimeText = terminatedTimeText;
    this.terminatedTimeLabel = terminatedTimeLabel;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the same root view bind received, so adding it to a container or reading its scroll
   * position acts on the live tree. The binding keeps references to every child, so holding the
   * binding longer than the view tree keeps those views reachable.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualStrategyParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and false. The null parent is allowed
    // only because attachToParent is false, so the root gets no layout params from a container and
    // the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from the parent's type
   * without attaching it. When attachToParent is true, parent must be non-null because addView is
   * called on it directly; when false, parent may be null.
   */
  @NonNull
  public static FragmentPerpetualStrategyParamsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself rather than
    // parent, and bind needs that root as its argument.
    View root = inflater.inflate(R.layout.fragment_perpetual_strategy_params, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a child id is missing the exception is thrown
      // with the root already attached to parent.
      parent.addView(root);
    }
    // Any missing child view makes bind throw, so inflate throws too and returns no binding.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, such as a view a Fragment already created. The root passed
   * in must be a NestedScrollView and hold every listed id among its descendants, since
   * findChildViewById searches below the given view and not the view itself.
   */
  @NonNull
  public static FragmentPerpetualStrategyParamsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // id that failed. The only normal exit from the block is the return, so reaching the code
    // after it always means a view was missing.
    missingId: {
      // Lookups run in the same order as the constructor parameters, and only the first missing id
      // is reported. For example, if barrier_divider and tv_grid_count are both absent, the error
      // names barrier_divider and the later lookups never run.
      id = R.id.barrier_created_time;
      // findChildViewById returns null when no descendant carries the id. A descendant with the id
      // but of an unrelated class fails the typed assignment with ClassCastException instead of
      // taking this null path.
      Barrier createdTimeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (createdTimeBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_divider;
      Barrier dividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_grid_count;
      Barrier gridCountBarrier = ViewBindings.findChildViewById(rootView, id);
      if (gridCountBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_invested_margin;
      Barrier investedMarginBarrier = ViewBindings.findChildViewById(rootView, id);
      if (investedMarginBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_leverage;
      Barrier leverageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leverageBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_market_price_build;
      Barrier marketPriceBuildBarrier = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceBuildBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_preset_trigger_price;
      Barrier presetTriggerPriceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (presetTriggerPriceBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_price_range;
      Barrier priceRangeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_profit_rate_per_grid;
      Barrier profitRatePerGridBarrier = ViewBindings.findChildViewById(rootView, id);
      if (profitRatePerGridBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_reserved_margin;
      Barrier reservedMarginBarrier = ViewBindings.findChildViewById(rootView, id);
      if (reservedMarginBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_strategy_direction;
      Barrier strategyDirectionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (strategyDirectionBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_strategy_start_price;
      Barrier strategyStartPriceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (strategyStartPriceBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_take_profit_price;
      Barrier takeProfitPriceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitPriceBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_terminate_reason;
      Barrier terminateReasonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (terminateReasonBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_terminated_time;
      Barrier terminatedTimeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (terminatedTimeBarrier == null) {
        break missingId;
      }

      // Text rows begin here and go value then label for each row, matching the order of the
      // fields and constructor parameters.
      id = R.id.tv_created_time;
      TextView createdTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createdTimeText == null) {
        break missingId;
      }

      id = R.id.tv_created_time_label;
      TextView createdTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (createdTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_grid_count;
      TextView gridCountText = ViewBindings.findChildViewById(rootView, id);
      if (gridCountText == null) {
        break missingId;
      }

      id = R.id.tv_grid_count_label;
      TextView gridCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (gridCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_invested_margin;
      TextView investedMarginText = ViewBindings.findChildViewById(rootView, id);
      if (investedMarginText == null) {
        break missingId;
      }

      id = R.id.tv_invested_margin_label;
      TextView investedMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (investedMarginLabel == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView leverageText = ViewBindings.findChildViewById(rootView, id);
      if (leverageText == null) {
        break missingId;
      }

      id = R.id.tv_leverage_label;
      TextView leverageLabel = ViewBindings.findChildViewById(rootView, id);
      if (leverageLabel == null) {
        break missingId;
      }

      id = R.id.tv_market_price_build;
      TextView marketPriceBuildText = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceBuildText == null) {
        break missingId;
      }

      id = R.id.tv_market_price_build_label;
      TextView marketPriceBuildLabel = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceBuildLabel == null) {
        break missingId;
      }

      id = R.id.tv_preset_trigger_price;
      TextWithDrawableView presetTriggerPriceText = ViewBindings.findChildViewById(rootView, id);
      if (presetTriggerPriceText == null) {
        break missingId;
      }

      id = R.id.tv_preset_trigger_price_label;
      TextView presetTriggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (presetTriggerPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      TextView priceRangeText = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeText == null) {
        break missingId;
      }

      id = R.id.tv_price_range_label;
      TextView priceRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate_per_grid;
      TextView profitRatePerGridText = ViewBindings.findChildViewById(rootView, id);
      if (profitRatePerGridText == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate_per_grid_label;
      TextView profitRatePerGridLabel = ViewBindings.findChildViewById(rootView, id);
      if (profitRatePerGridLabel == null) {
        break missingId;
      }

      id = R.id.tv_reserved_margin;
      TextWithDrawableView reservedMarginText = ViewBindings.findChildViewById(rootView, id);
      if (reservedMarginText == null) {
        break missingId;
      }

      id = R.id.tv_reserved_margin_label;
      TextView reservedMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (reservedMarginLabel == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_price;
      TextWithDrawableView stopLossPriceText = ViewBindings.findChildViewById(rootView, id);
      if (stopLossPriceText == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_price_label;
      TextView stopLossPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopLossPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_stop_profit_price;
      TextWithDrawableView stopProfitPriceText = ViewBindings.findChildViewById(rootView, id);
      if (stopProfitPriceText == null) {
        break missingId;
      }

      id = R.id.tv_stop_profit_price_label;
      TextView stopProfitPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (stopProfitPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_strategy_direction;
      TextView strategyDirectionText = ViewBindings.findChildViewById(rootView, id);
      if (strategyDirectionText == null) {
        break missingId;
      }

      id = R.id.tv_strategy_direction_label;
      TextView strategyDirectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (strategyDirectionLabel == null) {
        break missingId;
      }

      id = R.id.tv_strategy_start_price;
      TextView strategyStartPriceText = ViewBindings.findChildViewById(rootView, id);
      if (strategyStartPriceText == null) {
        break missingId;
      }

      id = R.id.tv_strategy_start_price_label;
      TextView strategyStartPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (strategyStartPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_terminate_reason;
      TextView terminateReasonText = ViewBindings.findChildViewById(rootView, id);
      if (terminateReasonText == null) {
        break missingId;
      }

      id = R.id.tv_terminate_reason_label;
      TextView terminateReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (terminateReasonLabel == null) {
        break missingId;
      }

      id = R.id.tv_terminated_time;
      TextView terminatedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (terminatedTimeText == null) {
        break missingId;
      }

      id = R.id.tv_terminated_time_label;
      TextView terminatedTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (terminatedTimeLabel == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every required child view has been found.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast is made only here, after all child lookups have passed. A root of the wrong
      // class is therefore reported as ClassCastException and not as a missing view, and only when
      // every child id is present.
      return new FragmentPerpetualStrategyParamsBinding((NestedScrollView) rootView,
          createdTimeBarrier, dividerBarrier, gridCountBarrier, investedMarginBarrier,
          leverageBarrier, marketPriceBuildBarrier, presetTriggerPriceBarrier, priceRangeBarrier,
          profitRatePerGridBarrier, reservedMarginBarrier, strategyDirectionBarrier,
          strategyStartPriceBarrier, takeProfitPriceBarrier, terminateReasonBarrier,
          terminatedTimeBarrier, createdTimeText, createdTimeLabel, gridCountText, gridCountLabel,
          investedMarginText, investedMarginLabel, leverageText, leverageLabel, marketPriceBuildText,
          marketPriceBuildLabel, presetTriggerPriceText, presetTriggerPriceLabel, priceRangeText,
          priceRangeLabel, profitRatePerGridText, profitRatePerGridLabel, reservedMarginText,
          reservedMarginLabel, stopLossPriceText, stopLossPriceLabel, stopProfitPriceText,
          stopProfitPriceLabel, strategyDirectionText, strategyDirectionLabel, strategyStartPriceText,
          strategyStartPriceLabel, terminateReasonText, terminateReasonLabel, terminatedTimeText,
          terminatedTimeLabel, viewDivider);
    }
    // getResourceName turns the numeric id into its resource name of the form package:type/entry,
    // so the message names the layout id instead of a bare number. If the id is not a known
    // resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with missing views and
    // must correct the layout or bind a different root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
