/*
 * Binds ten views of the exchange drawer dialog onto its fields and routes three clicks to its
 * handler methods. The edit-collection, cancel and close views are also kept here so unbind can
 * detach their listeners. unbind clears all of this once, and a second call fails. The close
 * button has no field on the target; it is bound only to onCloseClick.
 */
package com.quarenia.trade.modules.exchange.drawer;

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

public class ExchangeDrawerDialogFragment_ViewBinding implements Unbinder {

    private ExchangeDrawerDialogFragment target;

    /**
     * Held only so unbind can remove its click listener. The same applies to cancelView and
     * closeView.
     */
    private View editCollectionView;

    private View cancelView;

    private View closeView;

    public ExchangeDrawerDialogFragment_ViewBinding(ExchangeDrawerDialogFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mStlQuotation = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mStlQuotation'", SmartTabLayout.class);
        target.mVpQuotation = Utils.findRequiredViewAsType(source, R.id.vp_quotation, "field 'mVpQuotation'", ViewPager.class);
        // Reused for each view that needs a click handler. The lookup also requires the id, and
        // castView then checks the type for the field.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_edit_collection, "field 'mIvEditCollection' and method 'onEditCollectionClick'");
        target.mIvEditCollection = Utils.castView(view, R.id.iv_edit_collection, "field 'mIvEditCollection'", ImageView.class);
        editCollectionView = view;
        // ButterKnife's debouncing listener drops a rapid repeat tap, so onEditCollectionClick is
        // not run twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditCollectionClick();
            }
        });
        target.mRvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
        target.mTvLabelDescription = Utils.findRequiredViewAsType(source, R.id.tv_label_description, "field 'mTvLabelDescription'", TextView.class);
        target.mClHotSearch = Utils.findRequiredViewAsType(source, R.id.cl_hot_search, "field 'mClHotSearch'", ConstraintLayout.class);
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
        // The close lookup still requires the view, and its error text names only the handler
        // method.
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
        // A second unbind finds target already null and fails here.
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

        // Listeners are removed before the references are dropped, so a late tap cannot reach the
        // fragment's handlers after unbinding.
        editCollectionView.setOnClickListener(null);
        editCollectionView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
