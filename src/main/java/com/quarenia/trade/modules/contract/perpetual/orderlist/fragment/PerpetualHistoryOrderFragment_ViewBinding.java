/*
 * Binds the three radio views of PerpetualHistoryOrderFragment by id from the inflated layout,
 * failing if any is missing or of the wrong type; unbind clears them again.
 */
package com.quarenia.trade.modules.contract.perpetual.orderlist.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PerpetualHistoryOrderFragment_ViewBinding implements Unbinder {
  private PerpetualHistoryOrderFragment target;

  public PerpetualHistoryOrderFragment_ViewBinding(PerpetualHistoryOrderFragment target,
      View source) {
    this.target = target;

    target.mRgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'mRgOrder'", RadioGroup.class);
    target.mRbNormalOrder = Utils.findRequiredViewAsType(source, R.id.rb_normal_order, "field 'mRbNormalOrder'", RadioButton.class);
    target.mRbPlanOrder = Utils.findRequiredViewAsType(source, R.id.rb_plan_order, "field 'mRbPlanOrder'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PerpetualHistoryOrderFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgOrder = null;
    target.mRbNormalOrder = null;
    target.mRbPlanOrder = null;
  }
}
