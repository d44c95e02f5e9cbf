/*
 * Binds a QuotationSearchActivity to its view hierarchy. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the activity. It also gives the cancel
 * text a debounced click listener that forwards to onCancelClick. unbind reverses this: it nulls
 * every field, detaches the listener and then lets the base binding clear its own views. unbind
 * works once per binding, and a second call throws.
 */
package com.quarenia.trade.modules.quotation;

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
     * Kept so unbind can clear the same activity's fields. Setting it to null is what marks the
     * binding as already cleared.
     */
    private QuotationSearchActivity target;

    /**
     * Holds the cancel view apart from the activity's field, so its listener can still be removed
     * after mTvCancel has been nulled.
     */
    private View cancelView;

    public QuotationSearchActivity_ViewBinding(QuotationSearchActivity target, View source) {
        // The base binding runs first, so the views it binds are set before this class binds its
        // own.
        super(target, source);

        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has
        // another type. The quoted text names the field in that error message.
        target.mClCoin = Utils.findRequiredViewAsType(source, R.id.cl_coin, "field 'mClCoin'", CoordinatorLayout.class);
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        View view;
        // The cancel view is looked up once and then reused for the field, the stored reference
        // and the listener, so all three point at the same view.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        // Butter Knife's DebouncingOnClickListener drops taps that arrive before the main thread
        // re-enables clicks, so a quick burst of taps calls onCancelClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        target.mLLHistoryRecord = Utils.findRequiredViewAsType(source, R.id.ll_history_record, "field 'mLLHistoryRecord'", LinearLayout.class);
        target.mClHistoryRecordArea = Utils.findRequiredViewAsType(source, R.id.cl_history_record_area, "field 'mClHistoryRecordArea'", ConstraintLayout.class);
        target.mFlowHistoryRecord = Utils.findRequiredViewAsType(source, R.id.flow_record, "field 'mFlowHistoryRecord'", Flow.class);
        target.mRvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'mRvCoin'", RecyclerView.class);
        target.mStlSearchResult = Utils.findRequiredViewAsType(source, R.id.stl_search_result, "field 'mStlSearchResult'", SmartTabLayout.class);
        target.mVpSearchResult = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'mVpSearchResult'", ViewPager.class);
    }

    @Override
    public void unbind() {
        QuotationSearchActivity target = this.target;
        // A repeated unbind fails loudly instead of quietly nulling fields that are already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call is caught by the check above.
        this.target = null;

        target.mClCoin = null;
        target.mLlSearch = null;
        target.mIvSearch = null;
        target.mEtSearch = null;
        target.mTvCancel = null;
        target.mLLHistoryRecord = null;
        target.mClHistoryRecordArea = null;
        target.mFlowHistoryRecord = null;
        target.mRvCoin = null;
        target.mStlSearchResult = null;
        target.mVpSearchResult = null;

        // Detached through the stored reference, because the activity's own mTvCancel was already
        // nulled above.
        cancelView.setOnClickListener(null);
        cancelView = null;

        // Called last, so the base binding clears its views after this subclass has released its
        // own.
        super.unbind();
    }
}
