/*
 * Connects ExchangeDrawerDialogFragment to its layout: the constructor looks up each required view
 * by id, stores it in the fragment's field, and attaches click listeners that call the fragment's
 * edit-collection, cancel and close handlers. unbind reverses this by nulling those fields and
 * detaching the listeners; it works once, and a second call throws IllegalStateException. A
 * required lookup fails when its id is missing from the layout.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExchangeDrawerDialogFragment_ViewBinding implements Unbinder {
  private ExchangeDrawerDialogFragment target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View editCollectionView;

  private View cancelView;

  private View closeView;

  public ExchangeDrawerDialogFragment_ViewBinding(final ExchangeDrawerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mStlQuotation = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mStlQuotation'", SmartTabLayout.class);
    target.mVpQuotation = Utils.findRequiredViewAsType(source, R.id.vp_quotation, "field 'mVpQuotation'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_collection, "field 'mIvEditCollection' and method 'onEditCollectionClick'");
    target.mIvEditCollection = Utils.castView(view, R.id.iv_edit_collection, "field 'mIvEditCollection'", ImageView.class);
    editCollectionView = view;
    // ButterKnife's DebouncingOnClickListener adds its own short debounce ahead of the fragment's
    // 600 ms check for edit and close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCollectionClick();
      }
    });
    target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
    target.mTvLabelDescription = Utils.findRequiredViewAsType(source, R.id.tv_label_description, "field 'mTvLabelDescription'", TextView.class);
    target.mClHotSearch = Utils.findRequiredViewAsType(source, R.id.cl_hot_search, "field 'mClHotSearch'", ConstraintLayout.class);
    // Cancel is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.mRvHotSearchMarket = Utils.findRequiredViewAsType(source, R.id.rv_hot_search_market, "field 'mRvHotSearchMarket'", RecyclerView.class);
    // The close button has no field in the fragment; it is looked up only to attach onCloseClick.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeDrawerDialogFragment target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtSearch = null;
    target.mStlQuotation = null;
    target.mVpQuotation = null;
    target.mIvEditCollection = null;
    target.mRvTag = null;
    target.mTvLabelDescription = null;
    target.mClHotSearch = null;
    target.mTvCancel = null;
    target.mRvHotSearchMarket = null;

    // Clearing the listeners drops their references to the fragment once the bindings are gone.
    editCollectionView.setOnClickListener(null);
    editCollectionView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
