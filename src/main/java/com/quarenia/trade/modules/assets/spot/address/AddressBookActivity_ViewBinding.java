/*
 * Binds the view pager and tab strip of AddressBookActivity after the base binding has run, and
 * clears both fields again on unbind before handing over to the base binding.
 */
package com.quarenia.trade.modules.assets.spot.address;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class AddressBookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressBookActivity target;

  public AddressBookActivity_ViewBinding(AddressBookActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_address, "field 'mSmartTabLayout'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    AddressBookActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSmartTabLayout = null;

    super.unbind();
  }
}
