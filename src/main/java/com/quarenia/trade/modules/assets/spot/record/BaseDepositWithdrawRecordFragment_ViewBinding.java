/*
 * Connects the fragment's bound view fields and its two header click handlers to views found in
 * the inflated layout, and undoes all of it in unbind. The constructor fills every field on the
 * target and attaches debounced click listeners to the asset and type containers; unbind clears
 * those fields and listeners and may run only once.
 */
package com.quarenia.trade.modules.assets.spot.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.filter.FilterView;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseDepositWithdrawRecordFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private BaseDepositWithdrawRecordFragment target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View assetContainerView;
    private View typeContainerView;

    public BaseDepositWithdrawRecordFragment_ViewBinding(final BaseDepositWithdrawRecordFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the view is absent from
        // the layout.
        target.mLvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'mLvRecord'", FloatHeaderListView.class);
        // One lookup serves both the field and the click handler, so the error description names
        // both.
        view = Utils.findRequiredView(source, R.id.ll_asset_container, "field 'mLlAssetContainer' and method 'onAssetContainerClick'");
        target.mLlAssetContainer = Utils.castView(view, R.id.ll_asset_container, "field 'mLlAssetContainer'", LinearLayout.class);
        assetContainerView = view;
        // The Butter Knife debouncing listener drops repeated clicks arriving in quick succession
        // before calling onAssetContainerClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAssetContainerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_type_container, "field 'mLlTypeContainer' and method 'onTypeContainerClick'");
        target.mLlTypeContainer = Utils.castView(view, R.id.ll_type_container, "field 'mLlTypeContainer'", LinearLayout.class);
        typeContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeContainerClick();
            }
        });
        target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'mTvAsset'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
        target.mFilterViewAsset = Utils.findRequiredViewAsType(source, R.id.filter_view_asset, "field 'mFilterViewAsset'", FilterView.class);
        target.mFilterViewType = Utils.findRequiredViewAsType(source, R.id.filter_view_type, "field 'mFilterViewType'", FilterView.class);
    }

    @Override
    public void unbind() {
        BaseDepositWithdrawRecordFragment target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvRecord = null;
        target.mLlAssetContainer = null;
        target.mLlTypeContainer = null;
        target.mTvAsset = null;
        target.mTvType = null;
        target.mLlFilter = null;
        target.mFilterViewAsset = null;
        target.mFilterViewType = null;

        // Listeners are removed before the references are dropped so the views no longer call into
        // the fragment.
        assetContainerView.setOnClickListener(null);
        assetContainerView = null;
        typeContainerView.setOnClickListener(null);
        typeContainerView = null;
    }
}
