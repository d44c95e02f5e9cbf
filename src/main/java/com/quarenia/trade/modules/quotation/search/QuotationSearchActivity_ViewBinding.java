/*
 * Connects QuotationSearchActivity's annotated fields to views found in the source layout. It
 * wires the cancel and clear-history views to onCancelClick and onClearHistoryClick through
 * debouncing listeners. unbind reverses this by clearing every field and both listeners, and it
 * refuses to run a second time.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuotationSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private QuotationSearchActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View cancelView;

  private View clearHistoryView;

  public QuotationSearchActivity_ViewBinding(QuotationSearchActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is absent or the view has a
    // different type.
    target.mClCoin = Utils.findRequiredViewAsType(source, R.id.cl_coin, "field 'mClCoin'", CoordinatorLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The cancel view is found once and then cast, so the same view gets both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    target.mClHistoryRecord = Utils.findRequiredViewAsType(source, R.id.cl_history_record, "field 'mClHistoryRecord'", ConstraintLayout.class);
    target.mClHistoryRecordArea = Utils.findRequiredViewAsType(source, R.id.cl_history_record_area, "field 'mClHistoryRecordArea'", ConstraintLayout.class);
    target.mFlowHistoryRecord = Utils.findRequiredViewAsType(source, R.id.flow_record, "field 'mFlowHistoryRecord'", Flow.class);
    target.mRvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'mRvCoin'", RecyclerView.class);
    target.mStlSearchResult = Utils.findRequiredViewAsType(source, R.id.stl_search_result, "field 'mStlSearchResult'", SmartTabLayout.class);
    target.mVpSearchResult = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'mVpSearchResult'", ViewPager.class);
    // The clear-history view has no field; it is found only to attach onClearHistoryClick.
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "method 'onClearHistoryClick'");
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearHistoryClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuotationSearchActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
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

    cancelView.setOnClickListener(null);
    cancelView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;

    // The superclass unbinds last, after this class has released its own views.
    super.unbind();
  }
}
