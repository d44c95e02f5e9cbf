/*
 * Holds the view lookups for one PopupCouponAdapter.ViewHolder: the constructor finds each child
 * of the row view by resource id and stores it in the matching holder field, and unbind() sets
 * those fields to null again. The binding keeps a reference to its holder between the two calls,
 * so unbind() works once per constructed binding.
 */
package com.quarenia.trade.modules.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class PopupCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() uses null here to detect that it
   * already ran.
   */
  private PopupCouponAdapter.ViewHolder target;

  public PopupCouponAdapter$ViewHolder_ViewBinding(PopupCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that quotes the field description when the id
    // is absent from source, so the layout must contain every id bound below.
    target.mClContent = Utils.findRequiredViewAsType(
        source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(
        source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    target.mTvReceiveDeadlineLabel = Utils.findRequiredViewAsType(
        source, R.id.tv_receive_deadline_label, "field 'mTvReceiveDeadlineLabel'", TextView.class);
    target.mTvReceiveDeadlineValue = Utils.findRequiredViewAsType(
        source, R.id.tv_receive_deadline_value, "field 'mTvReceiveDeadlineValue'", TextView.class);
    target.mTvReceiveStatus = Utils.findRequiredViewAsType(
        source, R.id.tv_receive_status, "field 'mTvReceiveStatus'", TextView.class);
    target.mLlErrorTips = Utils.findRequiredViewAsType(
        source, R.id.ll_error_tips, "field 'mLlErrorTips'", LinearLayout.class);
    target.mTvErrorTips = Utils.findRequiredViewAsType(
        source, R.id.tv_error_tips, "field 'mTvErrorTips'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the holder to a local before nulling the member, so the fields can still be cleared
    // after the binding drops its reference; a second unbind() finds null and throws.
    PopupCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClContent = null;
    target.mTvAmount = null;
    target.mTvUnit = null;
    target.mTvCouponName = null;
    target.mTvReceiveDeadlineLabel = null;
    target.mTvReceiveDeadlineValue = null;
    target.mTvReceiveStatus = null;
    target.mLlErrorTips = null;
    target.mTvErrorTips = null;
    target.mTvTag = null;
  }
}
