package com.quarenia.trade.modules.quotation.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import unnamed.OnSingleClickListener;
import unnamed.ViewBindingUtil;

/**
 * Connects the activity's annotated fields and the cancel and clear-history click handlers to
 * views in the source layout.
 */
public class QuotationSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuotationSearchActivity target;

  /**
   * Kept so unbind can detach this view's listener.
   */
  private View cancelView;

  /**
   * Kept for the same reason as cancelView. The clear-history button has no field on the activity.
   */
  private View clearHistoryView;

  public QuotationSearchActivity_ViewBinding(QuotationSearchActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mClCoin = ViewBindingUtil.findRequiredViewAsType(source, R.id.cl_coin, "field 'mClCoin'", CoordinatorLayout.class);
    target.mLlSearch = ViewBindingUtil.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mIvSearch = ViewBindingUtil.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mEtSearch = ViewBindingUtil.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = ViewBindingUtil.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
    target.mTvCancel = ViewBindingUtil.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    target.mClHistoryRecord = ViewBindingUtil.findRequiredViewAsType(source, R.id.cl_history_record, "field 'mClHistoryRecord'", ConstraintLayout.class);
    target.mClHistoryRecordArea = ViewBindingUtil.findRequiredViewAsType(source, R.id.cl_history_record_area, "field 'mClHistoryRecordArea'", ConstraintLayout.class);
    target.mFlowHistoryRecord = ViewBindingUtil.findRequiredViewAsType(source, R.id.flow_record, "field 'mFlowHistoryRecord'", Flow.class);
    target.mRvCoin = ViewBindingUtil.findRequiredViewAsType(source, R.id.rv_coin, "field 'mRvCoin'", RecyclerView.class);
    target.mStlSearchResult = ViewBindingUtil.findRequiredViewAsType(source, R.id.stl_search_result, "field 'mStlSearchResult'", SmartTabLayout.class);
    target.mVpSearchResult = ViewBindingUtil.findRequiredViewAsType(source, R.id.vp_search_result, "field 'mVpSearchResult'", ViewPager.class);
    view = ViewBindingUtil.findRequiredView(source, R.id.iv_clear_history, "method 'onClearHistoryClick'");
    clearHistoryView = view;
    view.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearHistoryClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuotationSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before anything else, so a second unbind hits the check above and
    // throws.
    this.target = null;

    target.mClCoin = null;
    target.mLlSearch = null;
    target.mIvSearch = null;
    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mClHistoryRecord = null;
    target.mClHistoryRecordArea = null;
    target.mFlowHistoryRecord = null;
    target.mRvCoin = null;
    target.mStlSearchResult = null;
    target.mVpSearchResult = null;

    // The anonymous listeners hold the activity. Clearing them stops the views from keeping it
    // reachable after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;

    // The base class is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
