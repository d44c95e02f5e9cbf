/*
 * Binds the inflated layout to CoinBasicInfoFragment: the constructor looks up each required view,
 * assigns it to the fragment's field, and attaches debounced listeners that call the convert,
 * deposit and buy-crypto handlers. unbind reverses that by nulling the fields and detaching the
 * three listeners, and it may run only once per binding.
 */
package com.quarenia.trade.modules.coin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoinBasicInfoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind and used there as the marker that the bindings are already gone.
     */
    private CoinBasicInfoFragment target;

    /**
     * Click views are kept so unbind can remove their listeners; deposit and convert have no field
     * on the fragment.
     */
    private View viewBuyCrypto;
    private View viewDeposit;
    private View viewConvert;

    public CoinBasicInfoFragment_ViewBinding(CoinBasicInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // its message names the field given here.
        target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvQuoteChange = Utils.findRequiredViewAsType(source, R.id.tv_quote_change, "field 'mTvQuoteChange'", TextView.class);
        target.mFlowTags = Utils.findRequiredViewAsType(source, R.id.flow_tags, "field 'mFlowTags'", Flow.class);
        target.mTvIssueDate = Utils.findRequiredViewAsType(source, R.id.tv_issue_date, "field 'mTvIssueDate'", TextView.class);
        target.mTv24HTurnoverLabel = Utils.findRequiredViewAsType(source, R.id.tv_24h_turnover_label, "field 'mTv24HTurnoverLabel'", TextView.class);
        target.mTv24HTurnover = Utils.findRequiredViewAsType(source, R.id.tv_24h_turnover, "field 'mTv24HTurnover'", TextView.class);
        target.mTvTotalMarketLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_market_value_label, "field 'mTvTotalMarketLabel'", TextView.class);
        target.mTvTotalMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_total_market_value, "field 'mTvTotalMarketValue'", TextView.class);
        target.mTvCirculationMarketValueLabel = Utils.findRequiredViewAsType(source, R.id.tv_tv_circulation_market_value_label, "field 'mTvCirculationMarketValueLabel'", TextView.class);
        target.mTvCirculationMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_circulation_market_value, "field 'mTvCirculationMarketValue'", TextView.class);
        target.mTvTotalIssuance = Utils.findRequiredViewAsType(source, R.id.tv_total_issuance, "field 'mTvTotalIssuance'", TextView.class);
        target.mTvTotalCirculationLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_circulation_label, "field 'mTvTotalCirculationLabel'", UnderLineTextView.class);
        target.mTvTotalCirculation = Utils.findRequiredViewAsType(source, R.id.tv_total_circulation, "field 'mTvTotalCirculation'", TextView.class);

        // One lookup serves both the field and the click binding; castView then checks the type
        // for the field.
        final View buyCryptoView = Utils.findRequiredView(source, R.id.tv_buy_crypto, "field 'mTvBuyCrypto' and method 'onBuyCryptoClick'");
        target.mTvBuyCrypto = Utils.castView(buyCryptoView, R.id.tv_buy_crypto, "field 'mTvBuyCrypto'", TextView.class);
        viewBuyCrypto = buyCryptoView;
        // Butter Knife's debouncing listener sits in front of the fragment's own 600 ms filter, so
        // both must let a click through.
        buyCryptoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyCryptoClick();
            }
        });

        View depositView = Utils.findRequiredView(source, R.id.tv_deposit, "method 'onDepositClick'");
        viewDeposit = depositView;
        depositView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDepositClick();
            }
        });

        View convertView = Utils.findRequiredView(source, R.id.tv_convert, "method 'onConcertClick'");
        viewConvert = convertView;
        convertView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConcertClick();
            }
        });
    }

    @Override
    public void unbind() {
        CoinBasicInfoFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding's reference is dropped before the fragment's fields are cleared, so later
        // calls see it as unbound.
        this.target = null;

        target.mClContent = null;
        target.mTvPrice = null;
        target.mTvQuoteChange = null;
        target.mFlowTags = null;
        target.mTvIssueDate = null;
        target.mTv24HTurnoverLabel = null;
        target.mTv24HTurnover = null;
        target.mTvTotalMarketLabel = null;
        target.mTvTotalMarketValue = null;
        target.mTvCirculationMarketValueLabel = null;
        target.mTvCirculationMarketValue = null;
        target.mTvTotalIssuance = null;
        target.mTvTotalCirculationLabel = null;
        target.mTvTotalCirculation = null;
        target.mTvBuyCrypto = null;

        // Detaching listeners drops the anonymous classes' captured reference to the fragment from
        // the views.
        viewBuyCrypto.setOnClickListener(null);
        viewBuyCrypto = null;
        viewDeposit.setOnClickListener(null);
        viewDeposit = null;
        viewConvert.setOnClickListener(null);
        viewConvert = null;
    }
}
