/*
 * Connects CoinQuotationListFragment's view fields to views in its inflated layout and routes taps
 * on the empty-state action to onEmptyActionClick. The constructor fills every field at once and
 * fails if any required view is absent. unbind reverses this by clearing the fields and the click
 * listener, and it may be called only once per binding.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.quarenia.trade.modules.quotation.home.CoinQuotationListTitleView;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoinQuotationListFragment_ViewBinding implements Unbinder {
    private CoinQuotationListFragment target;

    /**
     * Kept so that unbind can detach the click listener after the fragment's own field has been
     * cleared.
     */
    private View emptyActionView;

    public CoinQuotationListFragment_ViewBinding(final CoinQuotationListFragment target, View source) {
        this.target = target;

        // Each quoted description appears in the error raised when the id is missing from the
        // layout or the view has the wrong type.
        target.mCoinQuotationListTitleView = Utils.findRequiredViewAsType(source, R.id.coin_quotation_list_title_view, "field 'mCoinQuotationListTitleView'", CoinQuotationListTitleView.class);
        target.mRvQuotation = Utils.findRequiredViewAsType(source, R.id.rv_quotation, "field 'mRvQuotation'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
        target.mTvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'mTvEmptyTips'", TextView.class);
        View view;
        // One lookup serves both the mTvEmptyAction field and the click handler, so the view is
        // found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_empty_action, "field 'mTvEmptyAction' and method 'onEmptyActionClick'");
        target.mTvEmptyAction = Utils.castView(view, R.id.tv_empty_action, "field 'mTvEmptyAction'", TextView.class);
        emptyActionView = view;
        // A debouncing listener drops taps that arrive in quick succession, so a double tap does
        // not run onEmptyActionClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmptyActionClick();
            }
        });
        target.mRvRecommendCollection = Utils.findRequiredViewAsType(source, R.id.rv_recommend_collection, "field 'mRvRecommendCollection'", RecyclerView.class);
        target.mTvLabelDescription = Utils.findRequiredViewAsType(source, R.id.tv_label_description, "field 'mTvLabelDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        CoinQuotationListFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mCoinQuotationListTitleView = null;
            target.mRvQuotation = null;
            target.mSwipeRefreshLayout = null;
            target.mLlEmptyTips = null;
            target.mTvEmptyTips = null;
            target.mTvEmptyAction = null;
            target.mRvRecommendCollection = null;
            target.mTvLabelDescription = null;
            // The listener holds the fragment, so removing it lets the fragment be released
            // together with its views.
            this.emptyActionView.setOnClickListener(null);
            this.emptyActionView = null;
        }
    }
}
