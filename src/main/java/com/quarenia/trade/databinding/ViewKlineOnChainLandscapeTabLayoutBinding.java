/*
 * Binds the view_kline_on_chain_landscape_tab_layout bar. Its ConstraintLayout root holds two
 * ImageViews, the ll_index LinearLayout, nine TextViews and a plain View, view_interval_indicator.
 * inflate builds the tree and passes its root to bind, which looks up all thirteen children by ID
 * in a fixed order and stores them with the root in final public fields. If any child is missing,
 * bind stops at the first gap and throws a NullPointerException naming that ID, so a returned
 * binding never holds a null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewKlineOnChainLandscapeTabLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIndexArrow;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llIndex;

  /**
   * The six fields tv15m through tv5m are separate TextViews, each looked up by its own ID. The
   * binding keeps no list or index over them.
   */
  @NonNull
  public final TextView tv15m;

  @NonNull
  public final TextView tv1d;

  @NonNull
  public final TextView tv1h;

  @NonNull
  public final TextView tv1m;

  @NonNull
  public final TextView tv4h;

  @NonNull
  public final TextView tv5m;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvValueType;

  /**
   * Typed as a plain View, so the lookup accepts any view class found under
   * view_interval_indicator.
   */
  @NonNull
  public final View viewIntervalIndicator;

  /**
   * Only bind calls this constructor, with arguments in field order. A new child must therefore be
   * added here, to the fields and to the final call in bind together.
   */
  private ViewKlineOnChainLandscapeTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIndexArrow, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llIndex, @NonNull TextView tv15m, @NonNull TextView tv1d,
      @NonNull TextView tv1h, @NonNull TextView tv1m, @NonNull TextView tv4h,
      @NonNull TextView tv5m, @NonNull TextView tvCurrency, @NonNull TextView tvIndex,
      @NonNull TextView tvValueType, @NonNull View viewIntervalIndicator) {
    this.rootView = rootView;
    this.ivIndexArrow = ivIndexArrow;
    this.ivSetting = ivSetting;
    this.llIndex = llIndex;
    this.tv15m = tv15m;
    this.tv1d = tv1d;
    this.tv1h = tv1h;
    this.tv1m = tv1m;
    this.tv4h = tv4h;
    this.tv5m = tv5m;
    this.tvCurrency = tvCurrency;
    this.tvIndex = tvIndex;
    this.tvValueType = tvValueType;
    this.viewIntervalIndicator = viewIntervalIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKlineOnChainLandscapeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKlineOnChainLandscapeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; addView below attaches instead. This way bind always sees
    // the inflated ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.view_kline_on_chain_landscape_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKlineOnChainLandscapeTabLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_index_arrow;
      ImageView ivIndexArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexArrow == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_index;
      LinearLayout llIndex = ViewBindings.findChildViewById(rootView, id);
      if (llIndex == null) {
        break missingId;
      }

      // Only the first missing view is reported. For example, if tv_1h and tv_5m are both absent,
      // the message names tv_1h because it is checked first.
      id = R.id.tv_15m;
      TextView tv15m = ViewBindings.findChildViewById(rootView, id);
      if (tv15m == null) {
        break missingId;
      }

      id = R.id.tv_1d;
      TextView tv1d = ViewBindings.findChildViewById(rootView, id);
      if (tv1d == null) {
        break missingId;
      }

      id = R.id.tv_1h;
      TextView tv1h = ViewBindings.findChildViewById(rootView, id);
      if (tv1h == null) {
        break missingId;
      }

      id = R.id.tv_1m;
      TextView tv1m = ViewBindings.findChildViewById(rootView, id);
      if (tv1m == null) {
        break missingId;
      }

      id = R.id.tv_4h;
      TextView tv4h = ViewBindings.findChildViewById(rootView, id);
      if (tv4h == null) {
        break missingId;
      }

      id = R.id.tv_5m;
      TextView tv5m = ViewBindings.findChildViewById(rootView, id);
      if (tv5m == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_value_type;
      TextView tvValueType = ViewBindings.findChildViewById(rootView, id);
      if (tvValueType == null) {
        break missingId;
      }

      // view_interval_indicator is checked last, so it is only reported when every other child was
      // found.
      id = R.id.view_interval_indicator;
      View viewIntervalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIntervalIndicator == null) {
        break missingId;
      }

      return new ViewKlineOnChainLandscapeTabLayoutBinding((ConstraintLayout) rootView, ivIndexArrow,
          ivSetting, llIndex, tv15m, tv1d, tv1h, tv1m, tv4h, tv5m, tvCurrency, tvIndex, tvValueType,
          viewIntervalIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
