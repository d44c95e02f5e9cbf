/*
 * Lets the base activity binding bind its own views through super, then finds this screen's tab
 * strip and view pager by id. unbind clears these two fields before handing over to super.unbind,
 * and it throws if it is called twice.
 */
package com.quarenia.trade.modules.assets.spot.record;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class DepositWithdrawRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DepositWithdrawRecordActivity target;

  public DepositWithdrawRecordActivity_ViewBinding(DepositWithdrawRecordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mVpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'mVpRecord'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DepositWithdrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVpRecord = null;

    // The base binding is released after this class's own fields have been cleared.
    super.unbind();
  }
}
