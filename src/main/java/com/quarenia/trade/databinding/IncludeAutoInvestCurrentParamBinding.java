/*
 * Holds typed references to the views of the include_auto_invest_current_param layout, whose root
 * is a ConstraintLayout. Both inflate methods end in bind, and bind can also be called directly on
 * a view already inflated from that layout. bind looks up eleven child views by id and stops at
 * the first one absent; otherwise it hands them all to the private constructor. The constructor
 * stores each view once and six of them a second time under a shorter alias. Every field is final,
 * so the binding stays tied to the one view tree it was built from.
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

public final class IncludeAutoInvestCurrentParamBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view passed to bind, cast to ConstraintLayout once
   * every child is found, so a root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: visibility set on it is applied to all views it references in the
   * layout, not to one child.
   */
  @NonNull
  public final Group groupCollapse;

  @NonNull
  public final ImageView ivArrow;


  /** ivArrow under the name its callers use. */

  @NonNull

  public final ImageView arrowIcon;

  @NonNull
  public final TextView tvPeriodLabel;

  @NonNull
  public final TextView tvPeriodValue;


  /** tvPeriodValue under the name its callers use. */

  @NonNull

  public final TextView periodValue;

  @NonNull
  public final TextView tvProfitLabel;

  @NonNull
  public final TextView tvProfitValue;


  /** tvProfitValue under the name its callers use. */

  @NonNull

  public final TextView profitValue;

  @NonNull
  public final TextView tvTitle;


  /** tvTitle under the name its callers use. */

  @NonNull

  public final TextView title;

  @NonNull
  public final TextView tvTotalVolumeLabel;

  @NonNull
  public final TextView tvTotalVolumeValue;


  /** tvTotalVolumeValue under the name its callers use. */

  @NonNull

  public final TextView totalVolumeValue;

  @NonNull
  public final TextView tvVolumeLabel;

  @NonNull
  public final TextView tvVolumeValue;


  /** tvVolumeValue under the name its callers use. */

  @NonNull

  public final TextView volumeValue;

  /**
   * Only bind calls this, after all lookups succeed, so no argument is null here. Each alias field
   * receives the very object that its prefixed counterpart gets.
   */
  private IncludeAutoInvestCurrentParamBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupCollapse, @NonNull ImageView ivArrow, @NonNull TextView tvPeriodLabel,
      @NonNull TextView tvPeriodValue, @NonNull TextView tvProfitLabel,
      @NonNull TextView tvProfitValue, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalVolumeLabel, @NonNull TextView tvTotalVolumeValue,
      @NonNull TextView tvVolumeLabel, @NonNull TextView tvVolumeValue) {
    this.rootView = rootView;
    this.groupCollapse = groupCollapse;
    this.ivArrow = ivArrow;
    // Both fields are final and point at one ImageView, so anything done through arrowIcon is seen
    // through ivArrow. The same holds for the other five alias pairs below.
    this.arrowIcon = ivArrow;
    this.tvPeriodLabel = tvPeriodLabel;
    this.tvPeriodValue = tvPeriodValue;
    this.periodValue = tvPeriodValue;
    this.tvProfitLabel = tvProfitLabel;
    this.tvProfitValue = tvProfitValue;
    this.profitValue = tvProfitValue;
    this.tvTitle = tvTitle;
    this.title = tvTitle;
    this.tvTotalVolumeLabel = tvTotalVolumeLabel;
    this.tvTotalVolumeValue = tvTotalVolumeValue;
    this.totalVolumeValue = tvTotalVolumeValue;
    this.tvVolumeLabel = tvVolumeLabel;
    this.tvVolumeValue = tvVolumeValue;
    this.volumeValue = tvVolumeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root's layout
   * attributes are not resolved against any parent.
   */
  @NonNull
  public static IncludeAutoInvestCurrentParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAutoInvestCurrentParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. With true, LayoutInflater would return the parent instead of the
    // inflated root, and bind would search the wrong view. A non-null parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.include_auto_invest_current_param, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it by
    // hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAutoInvestCurrentParamBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every break jumps past the return with id still holding the id that was not found, so each
    // id must be assigned before its lookup.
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

      id = R.id.tv_period_label;
      TextView tvPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodLabel == null) {
        break missingId;
      }

      id = R.id.tv_period_value;
      TextView tvPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodValue == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_volume_label;
      TextView tvTotalVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_volume_value;
      TextView tvTotalVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVolumeValue == null) {
        break missingId;
      }

      id = R.id.tv_volume_label;
      TextView tvVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_volume_value;
      TextView tvVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeValue == null) {
        break missingId;
      }

      return new IncludeAutoInvestCurrentParamBinding((ConstraintLayout) rootView, groupCollapse,
          ivArrow, tvPeriodLabel, tvPeriodValue, tvProfitLabel, tvProfitValue, tvTitle,
          tvTotalVolumeLabel, tvTotalVolumeValue, tvVolumeLabel, tvVolumeValue);
    }
    // Example: if only tv_period_value is absent, the first three lookups pass and id is
    // R.id.tv_period_value at the break. The message then ends with that entry's full resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
