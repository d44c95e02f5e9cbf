/*
 * Connects MarginLoanRecordActivity's tab layout and view pager fields to views in the source
 * layout. It routes clicks on the action-bar back icon and right icon to onBack and onFilterClick
 * through debouncing listeners. unbind reverses this: it clears the fields, detaches both
 * listeners and then lets the base binding finish, and it may run only once per binding.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.SegmentedTabLayout;

public class MarginLoanRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind so it can null the activity's fields; null afterwards marks the binding as
   * cleared.
   */
  private MarginLoanRecordActivity target;

  /**
   * Kept so unbind can remove the click listener installed on this view.
   */
  private View backView;

  private View filterView;

  public MarginLoanRecordActivity_ViewBinding(final MarginLoanRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SegmentedTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_actionbar_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_actionbar_right_one, "method 'onFilterClick'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick();
      }
    });
  }

  @Override
  public void unbind() {
    MarginLoanRecordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
    filterView.setOnClickListener(null);
    filterView = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
