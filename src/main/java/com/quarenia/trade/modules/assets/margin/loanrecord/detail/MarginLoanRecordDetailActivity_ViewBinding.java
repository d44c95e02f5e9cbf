/*
 * Wires the activity's back icon, found as a required view, to onBackClick through a
 * DebouncingOnClickListener, on top of the bindings made by BaseActivity_ViewBinding. unbind
 * detaches that listener and drops the view before the base unbind runs; target is nulled first,
 * so a second unbind throws IllegalStateException.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class MarginLoanRecordDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MarginLoanRecordDetailActivity target;

  private View backView;

  public MarginLoanRecordDetailActivity_ViewBinding(final MarginLoanRecordDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_actionbar_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
