/*
 * Binds four views of the quotation list layout to fields of PerpetualDrawerQuotationListFragment:
 * the title view, the market list, the empty-state tips and the recommended-collection list.
 * unbind nulls them and throws if called a second time.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class PerpetualDrawerQuotationListFragment_ViewBinding implements Unbinder {
  private PerpetualDrawerQuotationListFragment target;

  public PerpetualDrawerQuotationListFragment_ViewBinding(
      PerpetualDrawerQuotationListFragment target, View source) {
    this.target = target;

    // Cast to PerpetualDrawerQuotationListTitleView, so the layout must declare that type under
    // this id or binding fails.
    target.mListTitleView = Utils.findRequiredViewAsType(source, R.id.quotation_list_title_view, "field 'mListTitleView'", PerpetualDrawerQuotationListTitleView.class);
    target.mRvPerpetual = Utils.findRequiredViewAsType(source, R.id.rv_perpetual, "field 'mRvPerpetual'", RecyclerView.class);
    target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
    target.mRvRecommendCollection = Utils.findRequiredViewAsType(source, R.id.rv_recommend_collection, "field 'mRvRecommendCollection'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PerpetualDrawerQuotationListFragment target = this.target;
    // A cleared target marks an earlier unbind, so a repeated call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListTitleView = null;
    target.mRvPerpetual = null;
    target.mLlEmptyTips = null;
    target.mRvRecommendCollection = null;
  }
}
