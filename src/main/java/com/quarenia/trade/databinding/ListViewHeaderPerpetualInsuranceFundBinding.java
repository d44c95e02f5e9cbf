/*
 * Binds the perpetual insurance fund header layout: the chart, an empty-tips container and the
 * balance and market text views. inflate creates the tree and bind resolves the four children by
 * ID in order, building the binding only when all are found. Otherwise it throws with the name of
 * the first missing ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

public final class ListViewHeaderPerpetualInsuranceFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  /**
   * A LinearLayout child found by ID. It is distinct from rootView, which is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout emptyTips;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView market;

  private ListViewHeaderPerpetualInsuranceFundBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart, @NonNull LinearLayout emptyTips, @NonNull TextView balance,
      @NonNull TextView market) {
    this.rootView = rootView;
    this.chart = chart;
    this.emptyTips = emptyTips;
    this.balance = balance;
    this.market = market;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewHeaderPerpetualInsuranceFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewHeaderPerpetualInsuranceFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs.
    // Attaching to parent, when requested, happens on the next line.
    View root = inflater.inflate(R.layout.list_view_header_perpetual_insurance_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewHeaderPerpetualInsuranceFundBinding bind(@NonNull View rootView) {
    int id;
    // The break statements skip the return and fall through to the throw. id keeps the last ID
    // tried, so the message reports the first child that was not found.
    missingId: {
      // The chart field is bound from line_chart, and emptyTips, balance and market from
      // ll_empty_tips, tv_balance and tv_market. The field names differ from the IDs.
      id = R.id.line_chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ll_empty_tips;
      LinearLayout emptyTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyTips == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The root must be a LinearLayout for
      // the cast to succeed.
      return new ListViewHeaderPerpetualInsuranceFundBinding((LinearLayout) rootView, chart,
          emptyTips, balance, market);
    }
    // The full resource name, in package:type/entry form, makes the missing ID readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
