/*
 * Binds the item_auto_invest_order layout: nine text views and five plain views become final
 * fields of one instance. inflate creates the tree and delegates to bind. bind resolves the text
 * views first, then order_list, chart_data, line_chart, chart_frame and empty_frame, throwing a
 * NullPointerException that names the first id it cannot find. On success the views are passed by
 * position to the private constructor, which also fills timeText with the same object as tvTime.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemAutoInvestOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView averagePriceLabel;

  /**
   * The five fields typed as View hold whatever view class the layout uses for these ids, so any
   * list-specific or chart-specific call needs a cast by the caller.
   */
  @NonNull
  public final View emptyFrame;

  @NonNull
  public final View chartFrame;

  @NonNull
  public final View lineChart;

  @NonNull
  public final View chartData;

  @NonNull
  public final View orderList;

  @NonNull
  public final TextView averagePriceValue;

  @NonNull
  public final TextView buyAmountLabel;

  @NonNull
  public final TextView buyAmountValue;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView feeValue;

  @NonNull
  public final TextView tvTime;


  /** tvTime under the name its callers use. */

  @NonNull

  public final TextView timeText;

  @NonNull
  public final TextView volumeLabel;

  @NonNull
  public final TextView volumeValue;

  /**
   * Parameters follow the order in which bind passes them, not the field order. The five trailing
   * View arguments share one type, so swapping two of them would still compile and bind the wrong
   * views.
   */
  private ItemAutoInvestOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averagePriceLabel, @NonNull TextView averagePriceValue,
      @NonNull TextView buyAmountLabel, @NonNull TextView buyAmountValue,
      @NonNull TextView feeLabel, @NonNull TextView feeValue, @NonNull TextView tvTime,
      @NonNull TextView volumeLabel, @NonNull TextView volumeValue, @NonNull View orderList, @NonNull View chartData, @NonNull View lineChart, @NonNull View chartFrame, @NonNull View emptyFrame) {
    this.emptyFrame = emptyFrame;
    this.chartFrame = chartFrame;
    this.lineChart = lineChart;
    this.chartData = chartData;
    this.orderList = orderList;
    this.rootView = rootView;
    this.averagePriceLabel = averagePriceLabel;
    this.averagePriceValue = averagePriceValue;
    this.buyAmountLabel = buyAmountLabel;
    this.buyAmountValue = buyAmountValue;
    this.feeLabel = feeLabel;
    this.feeValue = feeValue;
    this.tvTime = tvTime;
    // Both names refer to one view, so text set through timeText or tvTime lands in the same
    // tv_time widget.
    this.timeText = tvTime;
    this.volumeLabel = volumeLabel;
    this.volumeValue = volumeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoInvestOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoInvestOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The addView below attaches once and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_auto_invest_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoInvestOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order and id keeps the last one tried. A layout lacking both
    // chart_frame and empty_frame therefore yields a message naming chart_frame, since the search
    // stops there.
    missingId: {
      id = R.id.tv_average_price_label;
      TextView averagePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (averagePriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_average_price_value;
      TextView averagePriceValue = ViewBindings.findChildViewById(rootView, id);
      if (averagePriceValue == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount_label;
      TextView buyAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount_value;
      TextView buyAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (buyAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_fee_label;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      id = R.id.tv_fee_value;
      TextView feeValue = ViewBindings.findChildViewById(rootView, id);
      if (feeValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_volume_label;
      TextView volumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (volumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_volume_value;
      TextView volumeValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeValue == null) {
        break missingId;
      }

      // The plain views are searched only after all nine text views were found, so a missing text
      // view is always reported ahead of a missing list or chart view.
      id = R.id.order_list;

      View orderList = ViewBindings.findChildViewById(rootView, id);

      if (orderList == null) {

        break missingId;

      }


      id = R.id.chart_data;


      View chartData = ViewBindings.findChildViewById(rootView, id);


      if (chartData == null) {


        break missingId;


      }



      id = R.id.line_chart;



      View lineChart = ViewBindings.findChildViewById(rootView, id);



      if (lineChart == null) {



        break missingId;



      }




      id = R.id.chart_frame;




      View chartFrame = ViewBindings.findChildViewById(rootView, id);




      if (chartFrame == null) {




        break missingId;




      }





      id = R.id.empty_frame;





      View emptyFrame = ViewBindings.findChildViewById(rootView, id);





      if (emptyFrame == null) {





        break missingId;





      }






      // The root is cast to ConstraintLayout; any other top-level type fails with a
      // ClassCastException.
      return new ItemAutoInvestOrderBinding((ConstraintLayout) rootView, averagePriceLabel,
          averagePriceValue, buyAmountLabel, buyAmountValue, feeLabel, feeValue, tvTime,
          volumeLabel, volumeValue, orderList, chartData, lineChart, chartFrame, emptyFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
