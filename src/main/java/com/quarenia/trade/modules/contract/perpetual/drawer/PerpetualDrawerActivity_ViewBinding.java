/*
 * Wires the five views of PerpetualDrawerActivity from its layout into its fields, after the base
 * binding has done its own, and clears them again on unbind.
 */
package com.quarenia.trade.modules.contract.perpetual.drawer;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.modules.trade.component.customsorttab.SortTypeView;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class PerpetualDrawerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PerpetualDrawerActivity target;

  public PerpetualDrawerActivity_ViewBinding(PerpetualDrawerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must keep these ids and types.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRGChangeOrTurnover = Utils.findRequiredViewAsType(source, R.id.rg_change_or_turnover, "field 'mRGChangeOrTurnover'", RadioGroup.class);
    target.mSortTypeView = Utils.findRequiredViewAsType(source, R.id.sort_tab_view, "field 'mSortTypeView'", SortTypeView.class);
    target.mStlQuotation = Utils.findRequiredViewAsType(source, R.id.tab_layout_quotation, "field 'mStlQuotation'", SmartTabLayout.class);
    target.mVpQuotation = Utils.findRequiredViewAsType(source, R.id.vp_quotation, "field 'mVpQuotation'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PerpetualDrawerActivity target = this.target;
    // A second unbind fails at once instead of silently clearing nothing. target is nulled first,
    // so this binding drops its reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRGChangeOrTurnover = null;
    target.mSortTypeView = null;
    target.mStlQuotation = null;
    target.mVpQuotation = null;

    // The base binding is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
