/*
 * Binds a grid recommendation confirmation layout whose root is a ConstraintLayout, exposing a
 * divider, an ImageView and twelve TextViews as final fields. Inflation goes through the inflate
 * overloads into bind. bind resolves each id below the root in a fixed sequence and aborts at the
 * first miss with a NullPointerException naming that id. Most TextViews come in label/value pairs
 * for grid count, open price, per-grid profit, price range and volume, plus single market and
 * title texts.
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

public final class DialogSpotGridIntelligentRecommendationConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * The only image view in this binding; its id in the layout is iv_asset.
   */
  @NonNull
  public final ImageView asset;

  /**
   * Label fields from here on are bound by id like the value fields; the binding itself pairs
   * nothing, so filling in text is left to the caller.
   */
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
  public final TextView title;

  @NonNull
  public final TextView volumeLabel;

  @NonNull
  public final TextView volumeValue;

  /**
   * Parameters follow the same order as the lookups in bind, and bind passes its locals in that
   * order. Because twelve of them are TextView, swapping two arguments would still compile but
   * would wire a field to the wrong view.
   */
  private DialogSpotGridIntelligentRecommendationConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView asset, @NonNull TextView gridCountLabel,
      @NonNull TextView gridCountValue, @NonNull TextView market, @NonNull TextView openPriceLabel,
      @NonNull TextView openPriceValue, @NonNull TextView perGridProfitLabel,
      @NonNull TextView perGridProfitValue, @NonNull TextView priceRangeLabel,
      @NonNull TextView priceRangeValue, @NonNull TextView title, @NonNull TextView volumeLabel,
      @NonNull TextView volumeValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.asset = asset;
    this.gridCountLabel = gridCountLabel;
    this.gridCountValue = gridCountValue;
    this.market = market;
    this.openPriceLabel = openPriceLabel;
    this.openPriceValue = openPriceValue;
    this.perGridProfitLabel = perGridProfitLabel;
    this.perGridProfitValue = perGridProfitValue;
    this.priceRangeLabel = priceRangeLabel;
    this.priceRangeValue = priceRangeValue;
    this.title = title;
    this.volumeLabel = volumeLabel;
    this.volumeValue = volumeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpotGridIntelligentRecommendationConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root must be added to a container by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpotGridIntelligentRecommendationConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; attachment, when requested, happens through the addView
    // that follows.
    View root = inflater.inflate(R.layout.dialog_spot_grid_intelligent_recommendation_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpotGridIntelligentRecommendationConfirmBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Leaving this block through break skips the return and reaches the throw with id set to the
    // first absent view.
    missingId: {
      // The lookup sequence follows the alphabetical order of the resource names, not the
      // on-screen order. A root with none of the views therefore reports divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      // The result is cast to ImageView at assignment; a view with this id but of another type
      // throws ClassCastException rather than taking the missing-view path.
      ImageView asset = ViewBindings.findChildViewById(rootView, id);
      if (asset == null) {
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

      // Title is checked late because of the alphabetical ordering. If both tv_market and tv_title
      // are absent, only tv_market is reported.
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

      // This is the last check; a root lacking only tv_volume_value still completes thirteen
      // successful lookups before throwing.
      id = R.id.tv_volume_value;
      TextView volumeValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeValue == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogSpotGridIntelligentRecommendationConfirmBinding((ConstraintLayout) rootView,
          divider, asset, gridCountLabel, gridCountValue, market, openPriceLabel, openPriceValue,
          perGridProfitLabel, perGridProfitValue, priceRangeLabel, priceRangeValue, title,
          volumeLabel, volumeValue);
    }
    // The numeric id is converted to its resource name so the exception identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
