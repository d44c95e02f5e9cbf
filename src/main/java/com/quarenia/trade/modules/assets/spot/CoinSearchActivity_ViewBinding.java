/*
 * Binds CoinSearchActivity's annotated fields to views found by id in the source view, and wires
 * the cancel and clear-history views to debounced listeners that call the activity's handlers.
 * unbind reverses this: it nulls each field, detaches both listeners and then calls the base
 * unbind, and a second call throws.
 */
package com.quarenia.trade.modules.assets.spot;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class CoinSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The bound activity; setting it to null in unbind marks the binding as cleared.
     */
    private CoinSearchActivity activity2;

    /**
     * Held only so unbind can detach its click listener.
     */
    private View cancelView;

    private View clearHistoryView;

    public CoinSearchActivity_ViewBinding(CoinSearchActivity target, View source) {
        super(target, source);

        activity2 = target;
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // The cancel view serves both as a field and as a click target, so it is found once and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.tv_cancel,
                "field 'mTvCancel' and method 'onCancelClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel,
                "field 'mTvCancel'", TextView.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        target.mClHistoryRecord = Utils.findRequiredViewAsType(source, R.id.cl_history_record,
                "field 'mClHistoryRecord'", ConstraintLayout.class);
        target.mClHistoryRecordArea = Utils.findRequiredViewAsType(source, R.id.cl_history_record_area,
                "field 'mClHistoryRecordArea'", ConstraintLayout.class);
        target.mFlowHistoryRecord = Utils.findRequiredViewAsType(source, R.id.flow_history_record,
                "field 'mFlowHistoryRecord'", Flow.class);
        target.mLlPopularCoin = Utils.findRequiredViewAsType(source, R.id.ll_popular_coin,
                "field 'mLlPopularCoin'", LinearLayout.class);
        target.mClPopularCoinArea = Utils.findRequiredViewAsType(source, R.id.cl_popular_coin_area,
                "field 'mClPopularCoinArea'", ConstraintLayout.class);
        target.mFlowPopularCoin = Utils.findRequiredViewAsType(source, R.id.flow_popular_coin,
                "field 'mFlowPopularCoin'", Flow.class);
        target.mRvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin,
                "field 'mRvCoin'", RecyclerView.class);
        // The clear-history view gets only a click handler, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_clear_history,
                "method 'onClearHistoryClick'");
        this.clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearHistoryClick();
            }
        });
    }

    @Override
    public void unbind() {
        CoinSearchActivity target = this.activity2;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity2 = null;

        target.mEtSearch = null;
        target.mTvCancel = null;
        target.mClHistoryRecord = null;
        target.mClHistoryRecordArea = null;
        target.mFlowHistoryRecord = null;
        target.mLlPopularCoin = null;
        target.mClPopularCoinArea = null;
        target.mFlowPopularCoin = null;
        target.mRvCoin = null;

        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.clearHistoryView.setOnClickListener(null);
        this.clearHistoryView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
