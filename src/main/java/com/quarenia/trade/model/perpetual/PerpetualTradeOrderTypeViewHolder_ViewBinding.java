/*
 * Fills the twelve view fields of a PerpetualTradeOrderTypeViewHolder from a source view and
 * clears them again, as a ButterKnife Unbinder. The constructor does every lookup at once, so the
 * target's fields are usable as soon as it returns. unbind later drops this binding's hold on the
 * target and nulls the same twelve fields, and it may run only once.
 */
package com.quarenia.trade.model.perpetual;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import com.quarenia.trade.utils.extensions.ViewUtils;

public class PerpetualTradeOrderTypeViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, and that null is what marks the binding
   * as spent.
   */
  private PerpetualTradeOrderTypeViewHolder target;

  public PerpetualTradeOrderTypeViewHolder_ViewBinding(PerpetualTradeOrderTypeViewHolder target,
      View source) {
    this.target = target;

    target.ivAllOrders = ViewUtils.findViewAsType(source, R.id.iv_all_orders, "field 'ivAllOrders'", ImageView.class);
    target.tvCurrentOrder = ViewUtils.findViewAsType(source, R.id.tv_current_order, "field 'tvCurrentOrder'", TextView.class);
    // The indicator fields are looked up with findView and no class, so each takes the view as
    // returned, unlike the typed lookups around them.
    target.viewCurrentOrderIndicator = ViewUtils.findView(source, R.id.view_current_order_indicator, "field 'viewCurrentOrderIndicator'");
    target.tvHistoryOrder = ViewUtils.findViewAsType(source, R.id.tv_history_order, "field 'tvHistoryOrder'", TextView.class);
    target.viewHistoryOrderIndicator = ViewUtils.findView(source, R.id.view_history_order_indicator, "field 'viewHistoryOrderIndicator'");
    target.tvCurrentPosition = ViewUtils.findViewAsType(source, R.id.tv_current_position, "field 'tvCurrentPosition'", TextView.class);
    target.viewCurrentPositionIndicator = ViewUtils.findView(source, R.id.view_current_position_indicator, "field 'viewCurrentPositionIndicator'");
    target.rgOrder = ViewUtils.findViewAsType(source, R.id.rg_order, "field 'rgOrder'", RadioGroup.class);
    target.rbNormalOrder = ViewUtils.findViewAsType(source, R.id.rb_normal_order, "field 'rbNormalOrder'", RadioButton.class);
    target.rbPlanOrder = ViewUtils.findViewAsType(source, R.id.rb_plan_order, "field 'rbPlanOrder'", RadioButton.class);
    // The checkbox lookup passes the AppCompat class, so the layout at this id is expected to hold
    // an AppCompatCheckBox rather than a plain checkbox.
    target.cbHideOtherMarket = ViewUtils.findViewAsType(source, R.id.cb_hide_other_market, "field 'cbHideOtherMarket'", AppCompatCheckBox.class);
    target.tvCancelAll = ViewUtils.findViewAsType(source, R.id.tv_cancel_all, "field 'tvCancelAll'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before the fields are cleared means a second call
    // hits the null check and throws, instead of clearing again.
    PerpetualTradeOrderTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAllOrders = null;
    target.tvCurrentOrder = null;
    target.viewCurrentOrderIndicator = null;
    target.tvHistoryOrder = null;
    target.viewHistoryOrderIndicator = null;
    target.tvCurrentPosition = null;
    target.viewCurrentPositionIndicator = null;
    target.rgOrder = null;
    target.rbNormalOrder = null;
    target.rbPlanOrder = null;
    target.cbHideOtherMarket = null;
    target.tvCancelAll = null;
  }
}
