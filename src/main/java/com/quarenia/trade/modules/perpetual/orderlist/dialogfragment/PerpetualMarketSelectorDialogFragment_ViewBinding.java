/*
 * Links the market selector sheet's fields to the views of its layout and connects the cancel text
 * to onCancelClick; unbind undoes both. Each lookup requires the view to exist with the expected
 * type, so a layout that drops or changes the type of one of these ids fails when the binding is
 * created. unbind clears the fields and the cancel listener and works only once, because the
 * target reference is set to null and a second call throws.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PerpetualMarketSelectorDialogFragment_ViewBinding implements Unbinder {
    private PerpetualMarketSelectorDialogFragment target;

    /**
     * Kept so that unbind can detach the click listener set on the cancel view.
     */
    private View cancelView;

    public PerpetualMarketSelectorDialogFragment_ViewBinding(final PerpetualMarketSelectorDialogFragment target, View source) {
        this.target = target;

        target.mClMarket = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'mClMarket'", CoordinatorLayout.class);
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        View view;
        // One lookup serves both the field and the click binding, and the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        // The debouncing wrapper lets a burst of rapid taps reach onCancelClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });
        target.mClHistoryRecord = Utils.findRequiredViewAsType(source, R.id.cl_history_record, "field 'mClHistoryRecord'", ConstraintLayout.class);
        target.mFlowHistoryRecord = Utils.findRequiredViewAsType(source, R.id.flow_history_record, "field 'mFlowHistoryRecord'", Flow.class);
        target.mRvMarket = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'mRvMarket'", RecyclerView.class);
        target.mStlSearchResult = Utils.findRequiredViewAsType(source, R.id.stl_search_result, "field 'mStlSearchResult'", SmartTabLayout.class);
        target.mVpSearchResult = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'mVpSearchResult'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PerpetualMarketSelectorDialogFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Setting the target to null first makes a second unbind throw instead of clearing the
        // fields twice.
        this.target = null;

        target.mClMarket = null;
        target.mLlSearch = null;
        target.mIvSearch = null;
        target.mEtSearch = null;
        target.mTvCancel = null;
        target.mClHistoryRecord = null;
        target.mFlowHistoryRecord = null;
        target.mRvMarket = null;
        target.mStlSearchResult = null;
        target.mVpSearchResult = null;

        // Detaching the listener stops the cancel view from holding the target through the
        // anonymous class, which captures it.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
