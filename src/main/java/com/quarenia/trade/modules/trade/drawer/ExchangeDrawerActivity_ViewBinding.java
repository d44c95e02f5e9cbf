/*
 * Butter Knife binding for ExchangeDrawerActivity. The constructor looks up each @BindView field's
 * view in the source view and assigns it to the activity, after the base class has bound its own
 * views. unbind nulls the same fields and then lets the base class clear its views, so the
 * activity holds no view references afterwards.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.modules.trade.component.customsorttab.SortTypeView;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class ExchangeDrawerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept only between construction and unbind; null marks the binding as cleared.
   */
  private ExchangeDrawerActivity target;

  public ExchangeDrawerActivity_ViewBinding(ExchangeDrawerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, if the id is missing from the layout or the view has another type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_area, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mVpTradingMarket = Utils.findRequiredViewAsType(source, R.id.vp_trading_area, "field 'mVpTradingMarket'", ViewPager.class);
    target.mRGChangeOrTurnover = Utils.findRequiredViewAsType(source, R.id.rg_change_or_turnover, "field 'mRGChangeOrTurnover'", RadioGroup.class);
    target.mRbChange = Utils.findRequiredViewAsType(source, R.id.rb_change, "field 'mRbChange'", RadioButton.class);
    target.mRbTurnover = Utils.findRequiredViewAsType(source, R.id.rb_turnover, "field 'mRbTurnover'", RadioButton.class);
    target.mSortTypeView = Utils.findRequiredViewAsType(source, R.id.sort_type_view, "field 'mSortTypeView'", SortTypeView.class);
    target.mCbSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'mCbSelected'", AppCompatCheckBox.class);
    target.mCbMargin = Utils.findRequiredViewAsType(source, R.id.cb_margin, "field 'mCbMargin'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    ExchangeDrawerActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mSmartTabLayout = null;
    target.mVpTradingMarket = null;
    target.mRGChangeOrTurnover = null;
    target.mRbChange = null;
    target.mRbTurnover = null;
    target.mSortTypeView = null;
    target.mCbSelected = null;
    target.mCbMargin = null;

    // Base-class bindings are cleared after this class's own fields.
    super.unbind();
  }
}
