/*
 * Wraps the insurance fund list header layout so callers use typed fields instead of ID lookups.
 * inflate builds the view tree and passes its root to bind, which finds the line chart and the
 * coin-type view and stores them with the root in one immutable object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.github.mikephil.charting.charts.LineChart;

public final class ListViewHeaderInsuranceFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextWithDrawableView tvCoinType;

  private ListViewHeaderInsuranceFundBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart, @NonNull TextWithDrawableView tvCoinType) {
    this.rootView = rootView;
    this.chart = chart;
    this.tvCoinType = tvCoinType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewHeaderInsuranceFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewHeaderInsuranceFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, while
    // a non-null parent still supplies layout parameters. Attaching happens separately so that
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.list_view_header_insurance_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewHeaderInsuranceFundBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID being sought. The
    // message below then names the first missing view: for example tv_coin_type when the chart is
    // found but the coin-type view is not.
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.tv_coin_type;
      TextWithDrawableView tvCoinType = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinType == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ListViewHeaderInsuranceFundBinding((LinearLayout) rootView, chart, tvCoinType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
