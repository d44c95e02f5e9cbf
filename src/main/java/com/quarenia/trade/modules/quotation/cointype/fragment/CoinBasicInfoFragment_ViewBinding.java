/*
 * Connects CoinBasicInfoFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it, then wires the deposit and convert
 * buttons to the fragment's click methods. unbind reverses this, clearing every field and both
 * listeners so the fragment holds no views afterwards, and it may run only once per binding.
 */
package com.quarenia.trade.modules.quotation.cointype.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoinBasicInfoFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private CoinBasicInfoFragment fragment;

    /**
     * Kept so unbind can detach the deposit button's listener.
     */
    private View view;

    /**
     * Kept so unbind can detach the convert button's listener.
     */
    private View view2;

    public CoinBasicInfoFragment_ViewBinding(final CoinBasicInfoFragment fragment, View source) {
        this.fragment = fragment;
        // A missing id or a view of another type fails here with an exception naming the field, so
        // a layout change surfaces at bind time rather than as a later null.
        fragment.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
        fragment.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", DigitalFontTextView.class);
        fragment.mTvQuoteChange = Utils.findRequiredViewAsType(source, R.id.tv_quote_change, "field 'mTvQuoteChange'", DigitalFontTextView.class);
        fragment.mFlowTags = Utils.findRequiredViewAsType(source, R.id.flow_tags, "field 'mFlowTags'", Flow.class);
        fragment.mTvIssueDate = Utils.findRequiredViewAsType(source, R.id.tv_issue_date, "field 'mTvIssueDate'", DigitalFontTextView.class);
        fragment.mTv24HTurnoverLabel = Utils.findRequiredViewAsType(source, R.id.tv_24h_turnover_label, "field 'mTv24HTurnoverLabel'", TextView.class);
        fragment.mTv24HTurnover = Utils.findRequiredViewAsType(source, R.id.tv_24h_turnover, "field 'mTv24HTurnover'", DigitalFontTextView.class);
        fragment.mTvTotalMarketLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_market_value_label, "field 'mTvTotalMarketLabel'", TextView.class);
        fragment.mTvTotalMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_total_market_value, "field 'mTvTotalMarketValue'", DigitalFontTextView.class);
        fragment.mTvCirculationMarketValueLabel = Utils.findRequiredViewAsType(source, R.id.tv_tv_circulation_market_value_label, "field 'mTvCirculationMarketValueLabel'", TextView.class);
        fragment.mTvCirculationMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_circulation_market_value, "field 'mTvCirculationMarketValue'", DigitalFontTextView.class);
        fragment.mTvTotalIssuance = Utils.findRequiredViewAsType(source, R.id.tv_total_issuance, "field 'mTvTotalIssuance'", DigitalFontTextView.class);
        fragment.mTvTotalCirculationLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_circulation_label, "field 'mTvTotalCirculationLabel'", UnderLineTextView.class);
        fragment.mTvTotalCirculation = Utils.findRequiredViewAsType(source, R.id.tv_total_circulation, "field 'mTvTotalCirculation'", DigitalFontTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_deposit, "method 'onDepositClick'");
        // DebouncingOnClickListener adds its own click filtering in front of the fragment's 600 ms
        // check.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                fragment.onDepositClick();
            }
        });
        view2 = Utils.findRequiredView(source, R.id.tv_convert, "method 'onConcertClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                fragment.onConcertClick();
            }
        });
    }

    @Override
    public void unbind() {
        CoinBasicInfoFragment fragment = this.fragment;
        if (fragment == null) {
            // Calling unbind a second time throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the fragment reference first marks this binding as spent.
        this.fragment = null;
        fragment.mClContent = null;
        fragment.mTvPrice = null;
        fragment.mTvQuoteChange = null;
        fragment.mFlowTags = null;
        fragment.mTvIssueDate = null;
        fragment.mTv24HTurnoverLabel = null;
        fragment.mTv24HTurnover = null;
        fragment.mTvTotalMarketLabel = null;
        fragment.mTvTotalMarketValue = null;
        fragment.mTvCirculationMarketValueLabel = null;
        fragment.mTvCirculationMarketValue = null;
        fragment.mTvTotalIssuance = null;
        fragment.mTvTotalCirculationLabel = null;
        fragment.mTvTotalCirculation = null;
        // Listeners are removed before the references are dropped, so the buttons no longer call
        // into the fragment.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
