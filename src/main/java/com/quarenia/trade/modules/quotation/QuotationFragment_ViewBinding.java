/*
 * Wires the quotation fragment's views and click handlers by resource id. The edit-collection
 * image is both a field and a click target, while the share image is only a click target. Both
 * views are kept here so unbind can remove their listeners; unbind also nulls the fields and
 * throws if called twice.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuotationFragment_ViewBinding implements Unbinder {
    private QuotationFragment target;

    private View shareView;
    private View editCollectionView;

    public QuotationFragment_ViewBinding(QuotationFragment target, View source) {
        this.target = target;

        target.mRbExchange = Utils.findRequiredViewAsType(source, R.id.rb_exchange, "field 'mRbExchange'", RadioButton.class);
        target.mRbPerpetual = Utils.findRequiredViewAsType(source, R.id.rb_perpetual, "field 'mRbPerpetual'", RadioButton.class);
        target.mRgMarket = Utils.findRequiredViewAsType(source, R.id.rg_market, "field 'mRgMarket'", RadioGroup.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        View editCollectionView;
        // One lookup feeds both the field and the click listener. castView then checks that the
        // view is an ImageView, and the description names both the field and the method, so a
        // failure message points at both.
        target.mIvEditCollection = Utils.castView(editCollectionView = Utils.findRequiredView(source, R.id.iv_edit_collection, "field 'mIvEditCollection' and method 'onEditCollectionClick'"), R.id.iv_edit_collection, "field 'mIvEditCollection'", ImageView.class);
        this.editCollectionView = editCollectionView;
        // The debouncing listener filters out repeated clicks that arrive in quick succession.
        editCollectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditCollectionClick();
            }
        });

        View shareView;
        // The share image has no field, so this reference exists only to detach its listener in
        // unbind.
        this.shareView = shareView = Utils.findRequiredView(source, R.id.iv_share, "method 'onShareClick'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });
    }

    @Override
    public void unbind() {
        QuotationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRbExchange = null;
        target.mRbPerpetual = null;
        target.mRgMarket = null;
        target.mLlContainer = null;
        target.mIvEditCollection = null;

        // The anonymous listeners capture target, so clearing them stops the views from keeping
        // the fragment reachable.
        editCollectionView.setOnClickListener(null);
        editCollectionView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
