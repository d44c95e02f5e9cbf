/*
 * Binds the view_kline_on_chain_tab_layout bar: a ConstraintLayout root with three ImageViews, the
 * ll_index and ll_interval LinearLayouts and four TextViews, held in final public fields. inflate
 * creates the views and always finishes through bind. bind looks up the nine children in a fixed
 * order and throws a NullPointerException naming the first missing ID, so a returned binding has
 * no null field.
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

public final class ViewKlineOnChainTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIndexArrow;

  /**
   * Together with llInterval and tvInterval, this takes the place of the six tv_ views and
   * view_interval_indicator in ViewKlineOnChainLandscapeTabLayoutBinding. The two classes share
   * ivIndexArrow, ivSetting, llIndex, tvCurrency, tvIndex and tvValueType with matching types.
   */
  @NonNull
  public final ImageView ivIntervalArrow;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvValueType;

  /**
   * Arguments follow the field order; only bind calls this constructor, after every lookup has
   * returned non-null.
   */
  private ViewKlineOnChainTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIndexArrow, @NonNull ImageView ivIntervalArrow,
      @NonNull ImageView ivSetting, @NonNull LinearLayout llIndex,
      @NonNull LinearLayout llInterval, @NonNull TextView tvCurrency, @NonNull TextView tvIndex,
      @NonNull TextView tvInterval, @NonNull TextView tvValueType) {
    this.rootView = rootView;
    this.ivIndexArrow = ivIndexArrow;
    this.ivIntervalArrow = ivIntervalArrow;
    this.ivSetting = ivSetting;
    this.llIndex = llIndex;
    this.llInterval = llInterval;
    this.tvCurrency = tvCurrency;
    this.tvIndex = tvIndex;
    this.tvInterval = tvInterval;
    this.tvValueType = tvValueType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKlineOnChainTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKlineOnChainTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the inflated ConstraintLayout. Attaching
    // here would make the inflater return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.view_kline_on_chain_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKlineOnChainTabLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Example: if only tv_interval is missing, the seven lookups before it succeed. The break
      // then leaves id at tv_interval, which getResourceName below turns into the message text.
      id = R.id.iv_index_arrow;
      ImageView ivIndexArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexArrow == null) {
        break missingId;
      }

      id = R.id.iv_interval_arrow;
      ImageView ivIntervalArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIntervalArrow == null) {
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

      id = R.id.ll_interval;
      LinearLayout llInterval = ViewBindings.findChildViewById(rootView, id);
      if (llInterval == null) {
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

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_value_type;
      TextView tvValueType = ViewBindings.findChildViewById(rootView, id);
      if (tvValueType == null) {
        break missingId;
      }

      return new ViewKlineOnChainTabLayoutBinding((ConstraintLayout) rootView, ivIndexArrow,
          ivIntervalArrow, ivSetting, llIndex, llInterval, tvCurrency, tvIndex, tvInterval,
          tvValueType);
    }
    // id is never unset here: each break follows an assignment, so it names the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
