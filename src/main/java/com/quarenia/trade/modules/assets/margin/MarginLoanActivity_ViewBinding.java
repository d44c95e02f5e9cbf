/*
 * Connects nine views in the activity's layout to click handlers on the activity, and later
 * detaches them. The constructor looks up each view by id in source, keeps it in a field, and
 * attaches a listener that forwards the click to a no-argument method on the target. unbind
 * reverses this for every stored view and then hands over to the base class. The constructor must
 * run before unbind, and unbind may succeed only once per instance.
 */
package com.quarenia.trade.modules.assets.margin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

public class MarginLoanActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, and checked there as the marker of whether bindings
     * are still live; the listeners do not read it.
     */
    private MarginLoanActivity target;

    /**
     * These views are kept only so unbind can reach them again to remove their listeners.
     */
    private View viewBack;
    private View viewLoan;
    private View viewRateTitle;
    private View viewRenew;
    private View viewAvailableLoanAmount;
    private View viewMarketType;
    private View viewInputAll;
    private View viewRecord;
    private View viewTradeTransfer;

    public MarginLoanActivity_ViewBinding(final MarginLoanActivity target, View source) {
        // The base class binds its own views from the same source before this class adds its
        // handlers.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the handler in that error; the local view is reused for each lookup and copied to
        // a field first.
        view = Utils.findRequiredView(source, R.id.iv_actionbar_back, "method 'onBackClick'");
        viewBack = view;
        // The debouncing listener ignores further clicks until its reset is posted back to the
        // main thread, so a quick double tap calls onBackClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This uses the captured final parameter, not the field, so nulling the field in
                // unbind would not stop it; removing the listener does.
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_loan, "method 'onLoanClick'");
        viewLoan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoanClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loan_rate_title, "method 'onRateTipsClick'");
        viewRateTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRateTipsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loan_renew, "method 'onRenewTipsClick'");
        viewRenew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRenewTipsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_available_loan_amount, "method 'onAvailableLoanAmountClick'");
        viewAvailableLoanAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAvailableLoanAmountClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_market_type, "method 'onMarketTypeClick'");
        viewMarketType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMarketTypeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_input_all, "method 'onInputAllClick'");
        viewInputAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInputAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_actionbar_right_one, "method 'onRecordClick'");
        viewRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_trade_transfer, "method 'onTradeTransferClick'");
        viewTradeTransfer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTradeTransferClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws instead of touching fields that are
        // already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            // Each listener is removed before its field is dropped, because after nulling the view
            // cannot be reached again.
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewLoan.setOnClickListener(null);
            viewLoan = null;
            viewRateTitle.setOnClickListener(null);
            viewRateTitle = null;
            viewRenew.setOnClickListener(null);
            viewRenew = null;
            viewAvailableLoanAmount.setOnClickListener(null);
            viewAvailableLoanAmount = null;
            viewMarketType.setOnClickListener(null);
            viewMarketType = null;
            viewInputAll.setOnClickListener(null);
            viewInputAll = null;
            viewRecord.setOnClickListener(null);
            viewRecord = null;
            viewTradeTransfer.setOnClickListener(null);
            viewTradeTransfer = null;
            // The base class releases its bindings last, after all of this class's handlers are
            // gone.
            super.unbind();
        }
    }
}
