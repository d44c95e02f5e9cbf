/*
 * Binds the drawer dialog's views to fields of PerpetualDrawerDialogFragment. It routes clicks on
 * the edit-collection icon, the cancel text and the close icon to onEditCollectionClick,
 * onCancelClick and onCloseClick. The constructor must run against the inflated dialog layout.
 * unbind may be called only once; it nulls the ten view fields and removes the three click
 * listeners so the views no longer reference the fragment.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PerpetualDrawerDialogFragment_ViewBinding implements Unbinder {
  private PerpetualDrawerDialogFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View viewEditCollection;

  /**
   * The close icon is bound only for its click and has no matching fragment field.
   */
  private View viewClose;

  private View viewCancel;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public PerpetualDrawerDialogFragment_ViewBinding(final PerpetualDrawerDialogFragment target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mStlQuotation = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mStlQuotation'", SmartTabLayout.class);
    target.mVpQuotation = Utils.findRequiredViewAsType(source, R.id.vp_quotation, "field 'mVpQuotation'", ViewPager.class);
    // One local is reused for each view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_edit_collection, "field 'mIvEditCollection' and method 'onEditCollectionClick'");
    target.mIvEditCollection = Utils.castView(view, R.id.iv_edit_collection, "field 'mIvEditCollection'", ImageView.class);
    viewEditCollection = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one is handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCollectionClick();
      }
    });
    target.mClHotSearch = Utils.findRequiredViewAsType(source, R.id.cl_hot_search, "field 'mClHotSearch'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.mRvHotSearchMarket = Utils.findRequiredViewAsType(source, R.id.rv_hot_search_market, "field 'mRvHotSearchMarket'", RecyclerView.class);
    target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
    target.mTvLabelDescription = Utils.findRequiredViewAsType(source, R.id.tv_label_description, "field 'mTvLabelDescription'", TextView.class);
    // Looked up with findRequiredView because only a listener is attached; the layout must still
    // contain the id.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    PerpetualDrawerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtSearch = null;
    target.mStlQuotation = null;
    target.mVpQuotation = null;
    target.mIvEditCollection = null;
    target.mClHotSearch = null;
    target.mTvCancel = null;
    target.mRvHotSearchMarket = null;
    target.mRvTag = null;
    target.mTvLabelDescription = null;

    // Each anonymous listener holds the fragment, so the listeners are removed to keep the views
    // from keeping it reachable.
    viewEditCollection.setOnClickListener(null);
    viewEditCollection = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
